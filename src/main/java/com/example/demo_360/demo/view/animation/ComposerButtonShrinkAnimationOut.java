/*
 * An OUT animation that shrinks a view to nothing around its center.
 */
package com.example.demo_360.demo.view.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * 按钮以中心缩小消失
 */
public class ComposerButtonShrinkAnimationOut extends InOutAnimation {

	public ComposerButtonShrinkAnimationOut(long duration) {
		// No views are passed; it acts on the view it is started on.
		super(Direction.OUT, duration, new View[0]);
	}

	@Override
	protected void addInAnimation(View[] views) {
	}

	@Override
	protected void addOutAnimation(View[] views) {
		// A pivot of 0.5 of the view's own size on each axis is its center.
		addAnimation(new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
	}
}
