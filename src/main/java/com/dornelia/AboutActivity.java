/*
 * Shows a plain text page titled 关于XCL-Charts: a padded TextView holding the app name, a blank
 * line, then one sentence about the income and expense pie charts.
 */
package com.dornelia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.example.demo_360.R;

/*
 * 类名:AboutActivity
 * 关于：图表菜单的“关于XCL-Charts”打开的说明页
 */
public class AboutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("关于XCL-Charts");
		TextView about = new TextView(this);
		about.setPadding(20, 20, 20, 20);
		about.setText(getString(R.string.app_name) + "\n\n收入、支出饼图：每个类别一块，按其在合计中所占的百分比画出。");
		setContentView(about);
	}
}
