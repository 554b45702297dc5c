package com.example.slideviewdemo;

/**
 * Builds the menu that a swipe reveals on a row of a {@link ListViewCompat}.
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
