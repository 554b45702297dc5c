package com.example.slideviewdemo;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of a swipe menu: its width in px, background, title (size in sp, colour) and icon.
 */
public class SwipeMenuItem {

	private Context context;
	Drawable background;
	Drawable icon;
	String title;
	int width;
	int titleSize;
	int titleColor;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleSize(int titleSize) {
		this.titleSize = titleSize;
	}

	public void setTitleColor(int titleColor) {
		this.titleColor = titleColor;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}
}
