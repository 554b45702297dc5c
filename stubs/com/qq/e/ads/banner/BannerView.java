package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the GDT banner SDK. There is no ad network here: the banner stays empty and loadAD()
 * tells the listener that there is no ad.
 */
public class BannerView extends FrameLayout {
	/** The error code a load without an ad network reports. */
	public static final int NO_AD = 501;
	private AbstractBannerADListener listener;

	public BannerView(Activity activity, ADSize size, String appId, String posId) {
		super(activity);
	}

	public void setRefresh(int seconds) {
	}

	public void setADListener(AbstractBannerADListener listener) {
		this.listener = listener;
	}

	public void loadAD() {
		if (listener != null) {
			listener.onNoAD(NO_AD);
		}
	}

	public void destroy() {
		listener = null;
	}
}
