/*
 * Abstract animation set whose constructor has the subclass add either show animations or hide
 * animations for the given views, chosen by direction, and then gives the whole set one duration.
 */
package com.example.demo_360.demo.view.animation;

import android.view.View;
import android.view.animation.AnimationSet;

public abstract class InOutAnimation extends AnimationSet
{
	// 一个枚举类，它代表了该动画的显示方向
	public enum Direction
	{
		// 一个枚举值，该值代表该动画是将控件从无到有的显示出来
		IN,
		// 一个枚举值，该值代表改动画是将控件从有到无的隐藏起来
		OUT
	}
	public Direction direction;

	public InOutAnimation(Direction direction, long durationMillis ,View[] views)
	{
		// Passing true makes every child animation use this set's interpolator.
		super(true);
		this.direction = direction;
		switch (this.direction)
		{
			case IN:
				addInAnimation(views);
				break;
			case OUT:
				addOutAnimation(views);
				break;
		}
		setDuration(durationMillis);
	}

	protected abstract void addInAnimation(View[] views);

	protected abstract void addOutAnimation(View[] views);
}
