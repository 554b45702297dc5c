/*
 * Scales a view up from nothing to full size around its center, as an IN animation.
 */
package com.example.demo_360.demo.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 按钮以中心变大出现
 */
public class ComposerButtonGrowAnimationIn extends InOutAnimation {

	public ComposerButtonGrowAnimationIn(long duration) {
		// No views are passed; the scale acts on whatever view runs it.
		super(Direction.IN, duration, new View[0]);
	}

	@Override
	protected void addInAnimation(View[] views) {
		addAnimation(new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}

	@Override
	protected void addOutAnimation(View[] views) {
	}
}
