package cn.h2.mobileads;

import android.app.Activity;

/** Stand-in for the splash-ad SDK's splash ad (no ad network here: see H2Interstitial). */
public class H2SplashInterstitial extends H2Interstitial {

	public H2SplashInterstitial(Activity activity, String adUnitId) {
		super(activity, adUnitId);
	}

	public void setShowLogo(boolean showLogo) {
	}

	public void setJumpButtonLocation(String location) {
	}
}
