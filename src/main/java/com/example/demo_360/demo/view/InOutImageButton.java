/*
 * Ties the button's visibility to the direction of any InOutAnimation set on it.
 */
package com.example.demo_360.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;

import com.example.demo_360.demo.view.animation.InOutAnimation;

/**
 * 由InOutAnimation显示或隐藏的按钮：IN动画时显示；OUT动画时设为不可见，
 * 父视图仍会画完带动画的子视图，动画结束后按钮就隐藏了
 */
public class InOutImageButton extends ImageButton {

	public InOutImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAnimation(Animation animation) {
		// View.startAnimation goes through setAnimation, so
		// ComposerButtonAnimation.startAnimations lands here; other animation types leave
		// visibility alone.
		super.setAnimation(animation);
		if (animation instanceof InOutAnimation) {
			setVisibility(((InOutAnimation) animation).direction == InOutAnimation.Direction.IN ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
