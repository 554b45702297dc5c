/*
 * Checks WheelView's drag handling after a real measure and layout at 100x250. dragTwoRows builds
 * a wheel over a NumericWheelAdapter, logs each change as "old>new" in changes, and sends one
 * upward drag of 100 px.
 */
package com.wheelview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

	/**
	 * JUnit makes a fresh instance for each test, so each test starts with an empty log.
	 */
	private List<String> changes = new ArrayList<String>();

	/** A 100x250 wheel (rows 50 px high) on items min..max, at item start, dragged up by two rows. */
	private WheelView dragTwoRows(int min, int max, boolean cyclic, int start) {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication(), null);
		wheel.setAdapter(new NumericWheelAdapter(min, max));
		wheel.setCyclic(cyclic);
		wheel.setCurrentItem(start);
		wheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView w, int oldValue, int newValue) {
				changes.add(oldValue + ">" + newValue);
			}
		});
		wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY));
		wheel.layout(0, 0, 100, 250);
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++) {
			// The down event is at y 200, and the move and up events are at y 100, 500 ms apart:
			// 100 px upward over 50 px rows is two rows.
			MotionEvent ev = MotionEvent.obtain(0, i * 500, actions[i], 50, i == 0 ? 200 : 100, 0);
			wheel.dispatchTouchEvent(ev);
			ev.recycle();
		}
		return wheel;
	}

	@Test
	public void dragMovesCurrentItem() {
		WheelView wheel = dragTwoRows(1, 12, false, 3);
		assertEquals(5, wheel.getCurrentItem());
		// The whole drag fires one change, from 3 to 5, rather than one per row.
		assertEquals("[3>5]", changes.toString());
	}

	@Test
	public void cyclicWheelWrapsPastItsEnd() {
		WheelView wheel = dragTwoRows(0, 59, true, 59);
		// On the cyclic 0..59 wheel, two rows on from 59 go 59 to 0 to 1.
		assertEquals(1, wheel.getCurrentItem());
		assertEquals("[59>1]", changes.toString());
	}
}
