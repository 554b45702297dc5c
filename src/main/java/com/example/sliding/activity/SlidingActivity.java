/*
 * Hosts the main screen: it drops the title bar, inflates its layout and places a new
 * ViewPageFragment in the hub_content container, whose home page then handles the back key.
 */
package com.example.sliding.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.example.demo_360.R;

/*
 * 类名:SlidingActivity
 * 主界面：内容是ViewPageFragment（首页、记收入、记支出、记转账、功能菜单）
 */
public class SlidingActivity extends FragmentActivity {
	private ViewPageFragment viewPageFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sliding_activity);
		viewPageFragment = new ViewPageFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.hub_content, viewPageFragment).commit();
	}

	// 返回键：由首页确认退出
	@Override
	public void onBackPressed() {
		// Back is handed to the home page's QuitApp instead of the default finish; home is
		// assigned when the fragment's view is created.
		viewPageFragment.home.QuitApp();
	}
}
