/*
 * Activity that does nothing beyond showing the fk_aaa layout when it is created.
 */
package com.example.demo_360.fankui;

import android.app.Activity;
import android.os.Bundle;

import com.example.demo_360.R;

public class aaa extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.fk_aaa);
	}
}
