package com.qq.e.ads.banner;

/** Stand-in for the GDT banner SDK (no ad network here): what the app hears of a banner. */
public abstract class AbstractBannerADListener {
	public abstract void onNoAD(int errorCode);

	public abstract void onADReceiv();
}
