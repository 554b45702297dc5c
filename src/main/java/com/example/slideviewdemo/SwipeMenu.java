package com.example.slideviewdemo;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of one row's swipe menu, left to right in the order added.
 */
public class SwipeMenu {

	List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
