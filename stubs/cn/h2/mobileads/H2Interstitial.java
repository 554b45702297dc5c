package cn.h2.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the splash-ad SDK's interstitial. There is no ad network here: load() reports "no ad"
 * to the listener on the main thread, as a real failed request would, and nothing is ever ready.
 */
public class H2Interstitial {
	private final String adUnitId;
	private InterstitialAdListener listener;

	public H2Interstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onInterstitialFailed(adUnitId, H2Interstitial.this, H2ErrorCode.NO_FILL);
				}
			}
		});
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	public void destroy() {
		listener = null;
	}
}
