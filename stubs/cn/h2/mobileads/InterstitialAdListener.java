package cn.h2.mobileads;

/** Stand-in for the splash-ad SDK (no ad network here): what the app hears of an interstitial. */
public interface InterstitialAdListener {
	void onInterstitialLoaded(String adUnitId, H2Interstitial h2Interstitial);

	void onInterstitialFailed(String adUnitId, H2Interstitial h2Interstitial, H2ErrorCode errorCode);

	void onInterstitialShown(String adUnitId, H2Interstitial h2Interstitial);

	void onInterstitialClicked(String adUnitId, H2Interstitial h2Interstitial);

	void onInterstitialDismissed(String adUnitId, H2Interstitial h2Interstitial);
}
