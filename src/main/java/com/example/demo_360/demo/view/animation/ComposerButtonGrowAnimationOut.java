/*
 * An OUT animation that grows a view to three times its size around its center while fading it
 * out.
 */
package com.example.demo_360.demo.view.animation;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 按钮以中心变大消失
 */
public class ComposerButtonGrowAnimationOut extends InOutAnimation {

	public ComposerButtonGrowAnimationOut(long duration) {
		super(Direction.OUT, duration, new View[0]);
	}

	@Override
	protected void addInAnimation(View[] views) {
	}

	@Override
	protected void addOutAnimation(View[] views) {
		// Both parts are added to this one animation, so the view grows and fades together.
		addAnimation(new ScaleAnimation(1f, 3f, 1f, 3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
		addAnimation(new AlphaAnimation(1f, 0f));
	}
}
