/*
 * Runs every touch through one state machine in dispatchTouchEvent before the list sees it. A down
 * on the open menu enters menu mode; any other down closes it and records the row. Movement then
 * picks a swipe, which builds the row's menu, cancels the list's touch and slides the row, or a
 * vertical scroll left to the list. On release a swipe snaps open or closed and a tap on an item
 * reports it. row, menu and menuWidth are shared: dispatchDraw paints the menu in the gap the row
 * leaves, and menuIndexAt hit-tests it.
 */
package com.example.slideviewdemo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under a horizontal swipe and show the menu that the
 * {@link SwipeMenuCreator} builds for that row. Tapping a menu item calls the
 * {@link OnMenuItemClickListener} and closes the menu; other taps and long presses go to the list.
 */
public class ListViewCompat extends ListView {

	public interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	/**
	 * Mode of the current gesture, set on ACTION_DOWN and advanced on ACTION_MOVE.
	 */
	private static final int TOUCH_LIST = 0, TOUCH_SWIPE = 1, TOUCH_MENU = 2, TOUCH_SCROLL = 3;

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener listener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int touchSlop;
	private int touchMode;
	private int touchPosition;
	private float downX, downY;
	private View row;	// the row that shows its menu, null when none does
	private int rowPosition;
	private SwipeMenu menu;
	private int menuWidth;

	public ListViewCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Resets any slid row first, since that view belongs to the old adapter's rows.
		closeMenu();
		super.setAdapter(adapter);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX(), y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			// A down inside the open menu is consumed, so the list gets no down and stays out of
			// the gesture.
			touchMode = menuIndexAt(x, y) >= 0 ? TOUCH_MENU : TOUCH_LIST;
			if (touchMode == TOUCH_MENU)
				return true;
			closeMenu();
			touchPosition = pointToPosition((int) x, (int) y);
			break;
		case MotionEvent.ACTION_MOVE:
			// Horizontal travel must pass the slop and beat vertical travel; the child index is
			// the position minus the first visible position.
			if (touchMode == TOUCH_LIST && creator != null && touchPosition != INVALID_POSITION
					&& Math.abs(x - downX) > touchSlop && Math.abs(x - downX) > Math.abs(y - downY)) {
				row = getChildAt(touchPosition - getFirstVisiblePosition());
				rowPosition = touchPosition;
				menu = new SwipeMenu();
				creator.create(menu);
				// e.g. items 90 and 120 px wide give a menuWidth of 210.
				menuWidth = 0;
				for (SwipeMenuItem item : menu.items)
					menuWidth += item.width;
				// the list lets go of the touch: no click, no long press, no scroll
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				touchMode = TOUCH_SWIPE;
			} else if (touchMode == TOUCH_LIST && Math.abs(y - downY) > touchSlop) {
				// Once vertical, the gesture stays a list scroll and no swipe can start later in
				// it.
				touchMode = TOUCH_SCROLL;
			}
			if (touchMode == TOUCH_SWIPE) {
				// Clamped to [-menuWidth, 0]: with menuWidth 210, a drag of -300 stops at -210 and
				// a drag to the right stays at 0.
				row.setTranslationX(Math.max(-menuWidth, Math.min(0, x - downX)));
				invalidate();
			}
			if (touchMode == TOUCH_SWIPE || touchMode == TOUCH_MENU)
				return true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (touchMode == TOUCH_SWIPE) {
				// Integer half: 210 gives 105, so a row at -100 closes and one at -110 opens
				// fully.
				if (row.getTranslationX() > -menuWidth / 2)
					closeMenu();
				else
					row.setTranslationX(-menuWidth);
				return true;
			}
			if (touchMode == TOUCH_MENU) {
				int index = menuIndexAt(x, y);
				if (ev.getActionMasked() == MotionEvent.ACTION_UP && index >= 0) {
					// Copied first, because closeMenu clears row and menu before the listener
					// runs.
					int position = rowPosition;
					SwipeMenu clicked = menu;
					closeMenu();
					if (listener != null)
						listener.onMenuItemClick(position, clicked, index);
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** The index of the shown menu's item under (x, y), or -1. */
	private int menuIndexAt(float x, float y) {
		// The menu starts at the row's right edge plus its translation: right 720 at -210 gives
		// 510, so x from 510 to 599 hits item 0 and 600 to 719 item 1.
		if (row == null || y < row.getTop() || y >= row.getBottom())
			return -1;
		float left = row.getRight() + row.getTranslationX();
		for (int i = 0; i < menu.items.size(); i++) {
			if (x >= left && x < left + menu.items.get(i).width)
				return i;
			left += menu.items.get(i).width;
		}
		return -1;
	}

	private void closeMenu() {
		if (row != null)
			row.setTranslationX(0);
		row = null;
		menu = null;
		// Repaints so dispatchDraw stops drawing the menu.
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (row == null)
			return;
		// Items are laid out left to right from where the row's content now ends.
		int left = (int) (row.getRight() + row.getTranslationX());
		for (SwipeMenuItem item : menu.items) {
			Rect r = new Rect(left, row.getTop(), left + item.width, row.getBottom());
			left += item.width;
			if (item.background != null) {
				item.background.setBounds(r);
				item.background.draw(canvas);
			}
			if (item.icon != null) {
				int w = item.icon.getIntrinsicWidth(), h = item.icon.getIntrinsicHeight();
				// With a title the icon ends at the center line, leaving the lower half for the
				// text.
				int top = item.title == null ? r.centerY() - h / 2 : r.centerY() - h;
				item.icon.setBounds(r.centerX() - w / 2, top, r.centerX() + w / 2, top + h);
				item.icon.draw(canvas);
			}
			if (item.title != null) {
				paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.titleSize,
						getResources().getDisplayMetrics()));
				paint.setColor(item.titleColor);
				// Without an icon the text is centered vertically; with one, its top sits at the
				// center line under the icon.
				canvas.drawText(item.title, r.centerX(), item.icon == null
						? r.centerY() - (paint.ascent() + paint.descent()) / 2 : r.centerY() - paint.ascent(), paint);
			}
		}
	}
}
