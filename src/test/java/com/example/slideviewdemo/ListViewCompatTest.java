package com.example.slideviewdemo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListViewCompatTest {

	private ListViewCompat list;
	private List<String> calls = new ArrayList<String>();
	private SwipeMenu created;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		list = new SwipeMenuListView(activity, null);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				new String[] { "a", "b", "c", "d" }));
		list.setMenuCreator(new SwipeMenuCreator() {
			public void create(SwipeMenu menu) {
				SwipeMenuItem edit = new SwipeMenuItem(list.getContext());
				edit.setBackground(new ColorDrawable(Color.BLUE));
				edit.setWidth(100);
				edit.setTitle("edit");
				edit.setTitleSize(12);
				edit.setTitleColor(Color.WHITE);
				menu.addMenuItem(edit);
				SwipeMenuItem delete = new SwipeMenuItem(list.getContext());
				delete.setWidth(100);
				delete.setIcon(android.R.drawable.ic_delete);
				menu.addMenuItem(delete);
				created = menu;
			}
		});
		list.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				calls.add("menu " + position + " " + index + " " + (menu == created));
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				calls.add("item " + position);
			}
		});
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void touch(int action, float x, View row) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, (row.getTop() + row.getBottom()) / 2f, 0);
		list.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void swipeRevealsMenuAndTapCallsListener() {
		View row = list.getChildAt(2);
		int right = list.getWidth();
		touch(MotionEvent.ACTION_DOWN, right - 10, row);
		touch(MotionEvent.ACTION_MOVE, right - 240, row);
		touch(MotionEvent.ACTION_UP, right - 240, row);
		assertEquals(-200f, row.getTranslationX(), 0);
		touch(MotionEvent.ACTION_DOWN, right - 50, row);
		touch(MotionEvent.ACTION_UP, right - 50, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[menu 2 1 true]", calls.toString());
		assertEquals(0f, row.getTranslationX(), 0);
	}

	@Test
	public void plainTapReachesItemClickListener() {
		View row = list.getChildAt(1);
		touch(MotionEvent.ACTION_DOWN, 50, row);
		touch(MotionEvent.ACTION_UP, 50, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("[item 1]", calls.toString());
	}
}
