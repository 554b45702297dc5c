/*
 * Animates every InOutImageButton child of a group between the group's corner and its laid-out
 * place; each button gets its own instance built around that one view.
 */
package com.example.demo_360.demo.view.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.animation.TranslateAnimation;

import com.example.demo_360.demo.view.InOutImageButton;

/**
 * 组合按钮从显示/隐藏按钮处飞出（IN）或飞回（OUT）
 */
public class ComposerButtonAnimation extends InOutAnimation {
	private static final int DURATION = 300;

	/**
	 * Private: instances come only from startAnimations.
	 */
	private ComposerButtonAnimation(Direction direction, View view) {
		super(direction, DURATION, new View[] { view });
	}

	public static void startAnimations(ViewGroup viewgroup, InOutAnimation.Direction direction) {
		// Children of other types are skipped and keep their state.
		for (int i = 0; i < viewgroup.getChildCount(); i++) {
			View child = viewgroup.getChildAt(i);
			if (child instanceof InOutImageButton) {
				child.startAnimation(new ComposerButtonAnimation(direction, child));
			}
		}
	}

	// 按钮布局在左下角：左边距、下边距就是它离显示/隐藏按钮的距离
	@Override
	protected void addInAnimation(View[] views) {
		MarginLayoutParams mlp = (MarginLayoutParams) views[0].getLayoutParams();
		// The cast needs MarginLayoutParams. e.g. leftMargin 120 and bottomMargin 80: the button
		// starts 120 px left and 80 px down, at the corner, and slides to its place.
		addAnimation(new TranslateAnimation(-mlp.leftMargin, 0, mlp.bottomMargin, 0));
	}

	@Override
	protected void addOutAnimation(View[] views) {
		MarginLayoutParams mlp = (MarginLayoutParams) views[0].getLayoutParams();
		// The reverse path: from its place back to the corner.
		addAnimation(new TranslateAnimation(0, -mlp.leftMargin, 0, mlp.bottomMargin));
	}
}
