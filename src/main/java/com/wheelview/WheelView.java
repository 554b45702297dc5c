/*
 * Draws a vertical picker over a NumericWheelAdapter and turns drags and flings into changes of
 * the current item. Touch moves and scroller steps both go through turn, which adds to offset,
 * moves currentItem by whole rows and keeps the remainder in offset. setCurrentItem wraps or
 * clamps the index and notifies each listener on a real change. When a fling ends, computeScroll
 * scrolls the leftover offset back to zero so the wheel rests on a row. An adapter must be set
 * before setCurrentItem, touches or scrolling, as they call it directly.
 */
package com.wheelview;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

/**
 * A vertical wheel of numbers: the current item in the middle row with its label, its neighbours
 * above and below. Dragging or flinging turns it; a cyclic wheel wraps round, another stops at its ends.
 */
public class WheelView extends View {

	/**
	 * Each row is a fifth of the view height; drawing also covers one extra row above and below.
	 */
	private static final int VISIBLE_ITEMS = 5;

	/** Text size in px. */
	public int TEXT_SIZE = 24;

	private NumericWheelAdapter adapter;
	private boolean cyclic;
	private String label;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Scroller scroller;
	private VelocityTracker velocityTracker;
	private int lastY;
	private int lastScrollY;
	private int offset;	// px the wheel is turned past the current item, down is positive

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setAdapter(NumericWheelAdapter adapter) {
		this.adapter = adapter;
		// Keeps the current index inside a smaller adapter, without notifying listeners; an
		// adapter with no items makes it -1.
		currentItem = Math.min(currentItem, adapter.getItemsCount() - 1);
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		// Cyclic wheels wrap with a double modulo so negatives land in range: -1 with 12 items
		// gives (-1 % 12 + 12) % 12 = 11. Otherwise the index is clamped to 0..count-1.
		index = cyclic ? (index % count + count) % count : Math.max(0, Math.min(count - 1, index));
		if (index == currentItem)
			return;
		int old = currentItem;
		currentItem = index;
		for (OnWheelChangedListener listener : changingListeners)
			listener.onChanged(this, old, currentItem);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Turns the wheel by dy px, moving the current item by each whole row passed. */
	private void turn(int dy) {
		int itemHeight = getHeight() / VISIBLE_ITEMS, count = adapter.getItemsCount();
		offset += dy;
		// Example with 40 px rows: offset 50 rounds 1.25 to 1, moving one row on and leaving
		// offset 10; offset -30 rounds to -1 and leaves 10.
		int target = currentItem + Math.round((float) offset / itemHeight);
		// At an end of a non-cyclic wheel the leftover offset is dropped and any fling stopped, so
		// the wheel cannot be dragged past its first or last item.
		if (!cyclic && (target < 0 || target >= count)) {
			target = Math.max(0, Math.min(count - 1, target));
			offset = 0;
			scroller.forceFinished(true);
		} else {
			offset -= (target - currentItem) * itemHeight;
		}
		setCurrentItem(target);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A tracker is taken on the first event of a gesture and released at up or cancel;
		// computeScroll reads a null tracker as the finger being lifted.
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(event);
		int y = (int) event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger up gives a positive dy, which brings higher items to the middle,
			// as rows are drawn at baseline + i * itemHeight - offset.
			turn(lastY - y);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			lastScrollY = 0;
			// The fling starts at 0 with the velocity negated so its Y grows the same way as a
			// drag's dy; lastScrollY is reset because computeScroll feeds the steps as differences
			// from it.
			scroller.fling(0, 0, 0, (int) -velocityTracker.getYVelocity(), 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
			velocityTracker.recycle();
			velocityTracker = null;
			invalidate();
			break;
		}
		// Updated after every action, so the first move after a down is measured from the down
		// point; returning true keeps the whole gesture here.
		lastY = y;
		return true;
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// turn invalidates the view, which brings the next computeScroll while the scroller
			// runs.
			turn(scroller.getCurrY() - lastScrollY);
			lastScrollY = scroller.getCurrY();
		} else if (offset != 0 && velocityTracker == null) {	// let go: settle on the nearest row
			lastScrollY = 0;
			// Scrolling by -offset takes the part-row back to zero: offset 10 scrolls by -10, and
			// turn reduces it to 0.
			scroller.startScroll(0, 0, 0, -offset);
			invalidate();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		paint.setTextSize(TEXT_SIZE);
		// Width assumes the last item is the widest number, then adds the label and one text size;
		// height asks for two text sizes per visible row, 240 px at size 24.
		String widest = (adapter == null ? "" : adapter.getItem(adapter.getItemsCount() - 1)) + (label == null ? "" : label);
		setMeasuredDimension(resolveSize((int) paint.measureText(widest) + TEXT_SIZE, widthMeasureSpec),
				resolveSize(TEXT_SIZE * 2 * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null)
			return;
		int itemHeight = getHeight() / VISIBLE_ITEMS, count = adapter.getItemsCount();
		paint.setTextSize(TEXT_SIZE);
		paint.setTextAlign(Paint.Align.CENTER);
		// The number column moves left by half the label's width, so number and label together sit
		// centred.
		float centerX = (getWidth() - (label == null ? 0 : paint.measureText(label))) / 2;
		// ascent is negative, so this puts the text's vertical middle on the view's centre line.
		float baseline = getHeight() / 2 - (paint.ascent() + paint.descent()) / 2;
		// Runs i from -3 to 3, one row past each visible edge, so rows sliding in with offset are
		// already drawn; a non-cyclic wheel skips indices outside the adapter.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = cyclic ? ((currentItem + i) % count + count) % count : currentItem + i;
			if (index < 0 || index >= count)
				continue;
			paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(adapter.getItem(index), centerX, baseline + i * itemHeight - offset, paint);
		}
		paint.setColor(Color.GRAY);
		canvas.drawLine(0, (getHeight() - itemHeight) / 2, getWidth(), (getHeight() - itemHeight) / 2, paint);
		canvas.drawLine(0, (getHeight() + itemHeight) / 2, getWidth(), (getHeight() + itemHeight) / 2, paint);
		if (label != null) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.LEFT);
			// The label starts just right of the current number on the middle baseline and does
			// not move with offset.
			canvas.drawText(label, centerX + paint.measureText(adapter.getItem(currentItem)) / 2, baseline, paint);
		}
	}
}
