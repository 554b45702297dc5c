package com.example.slideviewdemo;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe-menu list under the other name the screens use.
 */
public class SwipeMenuListView extends ListViewCompat {

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
