package cn.h2.sample;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import cn.h2.mobileads.H2ErrorCode;
import cn.h2.mobileads.H2Interstitial;
import cn.h2.mobileads.H2SplashInterstitial;
import cn.h2.mobileads.InterstitialAdListener;

import com.example.demo_360.MainActivity;
import com.example.demo_360.R;

/**
 * Splash screen that loads one splash interstitial and leaves through jump() when the ad fails or
 * is dismissed.
 */
public class SplashActivity extends Activity
{

	private String LOG_TAG = "SplashActivity";
	private H2SplashInterstitial mH2SplashInterstitial;
	String adUnitId = "1464";
	private boolean jumpFlag = false;
	/**
	 * True when MainActivity launched this splash, so leaving must not start another MainActivity.
	 */
	private boolean isFromMainActivity = false;
	RelativeLayout mLayout;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h2splash);
		
		mLayout = (RelativeLayout) this.findViewById(R.id.splash);
		
		isFromMainActivity = getIntent().getBooleanExtra("isFromMainActivity", false);
		Log.d(LOG_TAG, "请求开屏："+adUnitId);
		try
		{
			mH2SplashInterstitial = new H2SplashInterstitial(SplashActivity.this, adUnitId);//广告位
			mH2SplashInterstitial.setInterstitialAdListener(new SplashListener());
			mH2SplashInterstitial.setShowLogo(true);
			// 跳过按钮显示在右上角
			mH2SplashInterstitial.setJumpButtonLocation("TopRight");
			mH2SplashInterstitial.load(); // 请求
		}
		catch (IllegalArgumentException e)
		{
			String message = e.getMessage();
			if(message != null)
			{
				Log.d(LOG_TAG, "请求插屏报错("+message+")");

			}
			// No ad and no callback will come: go on to the next screen.
			jump();

		}
		
		
	}
	
	@Override
    protected void onPause()
    {
        super.onPause();
        Log.d(LOG_TAG, "Splash onPause");
    }

	@Override
	protected void onDestroy()
	{
		// Null check covers the case where the constructor threw and the field was never assigned.
		if (mH2SplashInterstitial != null)
		{
			mH2SplashInterstitial.destroy();
		}
		super.onDestroy();
		Log.d(LOG_TAG, "onDestroy");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is swallowed so the splash cannot be left until the ad calls back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			//对开屏处理返回键没有处理，将back事件拦截
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	class SplashListener implements InterstitialAdListener{

		@Override
		public void onInterstitialLoaded(String adUnitId,H2Interstitial h2Interstitial)
		{
			Log.d(LOG_TAG, SplashActivity.this.adUnitId + "("+ adUnitId +") Loaded");
			// Shows only when the ad reports ready; otherwise it just logs and does not call
			// jump().
			if (mH2SplashInterstitial != null && mH2SplashInterstitial.isReady())
			{					

				mH2SplashInterstitial.show();
				Log.d(LOG_TAG, "Loaded: show Intersitial");
			}
			else
			{
				Log.d(LOG_TAG, "Loaded: Interstitial was not ready. Try reloading.");
			}			
		}

		@Override
		public void onInterstitialFailed(String adUnitId,H2Interstitial h2Interstitial, H2ErrorCode errorCode)
		{
			Log.d(LOG_TAG, SplashActivity.this.adUnitId + "("+ adUnitId +") Failed("+errorCode.toString()+")");
            // Failure goes straight on to the next screen.
            jump();
		}

		@Override
		public void onInterstitialShown(String adUnitId, H2Interstitial h2Interstitial)
		{
			Log.d(LOG_TAG, SplashActivity.this.adUnitId + "("+ adUnitId +") Shown");
			
		}

		@Override
		public void onInterstitialClicked(String adUnitId,H2Interstitial h2Interstitial)
		{
			Log.d(LOG_TAG, SplashActivity.this.adUnitId + "("+ adUnitId +") Clicked");
			if(mH2SplashInterstitial != null && mLayout != null)
			{
				// Hides the splash layout once the ad is clicked.
				mLayout.setVisibility(View.INVISIBLE);
			}	
		}

		@Override
		public void onInterstitialDismissed(String adUnitId,H2Interstitial h2Interstitial)
		{
			Log.d(LOG_TAG, SplashActivity.this.adUnitId + "("+ adUnitId +") Dismissed");
			jump();
		}

	}

	/**
	 * jumpFlag makes this run at most once, even if both the failed and the dismissed callbacks
	 * fire.
	 */
	private void jump(){
		if(!jumpFlag){
			jumpFlag = true;
			// When opened from MainActivity, finishing alone returns to the existing instance.
			if(!isFromMainActivity){
				startActivity(new Intent(SplashActivity.this, MainActivity.class));
			}
			SplashActivity.this.finish();
		}
	}

}
