/*
 * Exercises the account tree screens under Robolectric on a book seeded by the app start plus two
 * movements on 现金钱包. Each screen is opened by class name with a SortID extra and fills its list on
 * a thread, so awaitTree polls until a new adapter replaces the shown one. Rows are found by node
 * text and driven with synthetic touches: a tap returns the node as the activity result, swipe
 * menu items start ZHxg_del or BillActivity_zhanghu, and a long press starts ZHxg. ZHxg_del's
 * result is fed back with receiveResult so the tree reloads.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The earlier account tree screens: TreeActivity, TreeActivity_1, TreeActivity_del, TreeActivity_del_thread and ZHxg. */
@RunWith(RobolectricTestRunner.class)
public class TreeScreensTest {

	/** The app's own start seeds book 账本1; then 100 comes into 现金钱包 and 30 goes out of it. */
	static void startApp() throws Exception {
		// This class has no @Before step, so startApp registers the providers itself.
		StartApp.registerPhoneStore();
		Activity main = StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		BilldbHelper db = new BilldbHelper(main);
		// An income of 100 from node 16 into node 5 and an expense of 30 from node 5 to node 26.
		// These give 现金钱包 its expected 70.0, 100.0 and -30.0.
		db.zhanghubiandong_save(1, 15, 16, "工资收入", "1002001001", 100, 2, 5, "现金钱包", "1001001", "账本1",
				"2024-03-09 08:00", "", "", "工资", "1");
		db.zhanghubiandong_save(1, 2, 5, "现金钱包", "1001001", 30, 25, 26, "早午晚餐", "1003001001", "账本1",
				"2024-03-09 12:00", "", "", "午饭", "2");
		db.close();
	}

	static Activity openTree(String screen, String sortID) throws Exception {
		// SortID selects the subtree to show, 1001 in most tests.
		return StartApp.open(StartApp.launchIntent("com.example.demo_360." + screen).putExtra("SortID", sortID));
	}

	/** Waits for the screen's thread to hand over a tree other than the one shown, and shows it. */
	static ListView awaitTree(Activity a, ListAdapter shown) throws Exception {
		ListView list = (ListView) a.findViewById(R.id.code_list);
		// At most 100 rounds of a 20 ms sleep plus 20 ms of looper time, about 4 s in all. Passing
		// null as shown waits only for a first adapter.
		for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter() == shown); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// A further 100 ms of looper time lets work posted after the adapter change run before the
		// rows are read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(list.getAdapter() != shown);
		return list;
	}

	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((Node) list.getAdapter().getItem(i)).getNodeText());
		}
		return names;
	}

	static View row(ListView list, String name) {
		// Turns the adapter position into a child index by subtracting the first visible position.
		// The row must be laid out, or getChildAt returns null.
		return list.getChildAt(names(list).indexOf(name) - list.getFirstVisiblePosition());
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event with down time and event time both set to now. It is recycled
		// after dispatch.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	@Test
	public void eachTreeShowsTheBalancesAndATapReturnsTheNode() throws Exception {
		startApp();
		// Pairs each screen with the owner its returned node must carry.
		String[][] screens = { { "TreeActivity_1", "账本1" }, { "TreeActivity_del", "系统设置" }, { "TreeActivity_del_thread", "系统设置" } };
		for (String[] screen : screens) {
			Activity tree = openTree(screen[0], "1001");
			ListView list = awaitTree(tree, null);
			assertEquals("账户", names(list).get(0));
			View cash = row(list, "现金钱包");
			// tvText2 to tvText4 hold balance, income and expense: 100 in minus 30 out gives 70.0.
			assertEquals("70.0元", text(cash, R.id.tvText2));
			assertEquals("100.0元", text(cash, R.id.tvText3));
			assertEquals("-30.0元", text(cash, R.id.tvText4));

			int position = names(list).indexOf("现金钱包");
			// A tap finishes the screen with RESULT_OK and the node's fields as extras.
			list.performItemClick(cash, position, position);
			assertTrue(tree.isFinishing());
			assertEquals(Activity.RESULT_OK, shadowOf(tree).getResultCode());
			Bundle node = shadowOf(tree).getResultIntent().getExtras();
			assertEquals("2,5,现金钱包,1001001,账本1," + screen[1], node.getInt("pNodeID") + "," + node.getInt("NodeID") + ","
					+ node.getString("NodeText") + "," + node.getString("SortID") + "," + node.getString("userid") + ","
					+ node.getString("owner"));
		}
	}

	@Test
	public void aSortIDWithoutRowsShowsAnEmptyTreeNotTheLastOne() throws Exception {
		startApp();
		for (String screen : new String[] { "TreeActivity", "TreeActivity_1", "TreeActivity_del", "TreeActivity_del_thread" }) {
			// Loads the 1001 tree first, then opens 1004, which has no rows. The count must be 0,
			// not the 1001 tree shown again.
			awaitTree(openTree(screen, "1001"), null);
			Activity tree = openTree(screen, "1004");
			// Only the _del screens are awaited. The others are checked as soon as they open.
			if (screen.contains("_del"))
				awaitTree(tree, null);
			assertEquals(screen, 0, ((ListView) tree.findViewById(R.id.code_list)).getCount());
		}
	}

	/** Swipes the row open and taps the menu item: the items are 80dp each from the row's right. */
	static void swipeMenu(ListView list, String name, int item) {
		View row = row(list, name);
		// Swipes right to left across the row's vertical middle, from 2 px inside the right edge
		// to x = 2.
		float y = (row.getTop() + row.getBottom()) / 2f, right = list.getWidth();
		touch(list, MotionEvent.ACTION_DOWN, right - 2, y);
		touch(list, MotionEvent.ACTION_MOVE, 2, y);
		touch(list, MotionEvent.ACTION_UP, 2, y);
		float width = 80 * list.getResources().getDisplayMetrics().density;
		// After the swipe the row is shifted left, and the menu starts at its right edge plus that
		// translation. Item n's centre is n and a half widths further right; at density 1, item 1
		// is 80 + 40 = 120 px right of that point.
		float x = row.getRight() + row.getTranslationX() + width * item + width / 2;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		touch(list, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs ZHxg_del as the swipe item started it, with the name typed, and hands its result back. */
	static ListView zhxgDel(Activity tree, String work, String name) throws Exception {
		// Checks that the swipe item started ZHxg_del for a result with the expected work extra,
		// then runs ZHxg_del as its own activity.
		ShadowActivity.IntentForResult started = shadowOf(tree).getNextStartedActivityForResult();
		assertEquals(ZHxg_del.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(work, started.intent.getStringExtra("work"));
		Activity edit = StartApp.open(started.intent);
		((TextView) edit.findViewById(R.id.autoTextView1)).setText(name);
		edit.findViewById(R.id.button1).performClick();
		assertTrue(edit.isFinishing());
		// Keeps the current adapter so that awaitTree waits for the reload the result causes, not
		// for the old tree.
		ListAdapter shown = ((ListView) tree.findViewById(R.id.code_list)).getAdapter();
		// Delivers ZHxg_del's result code and intent to the tree screen, as Android would when
		// that activity finishes.
		shadowOf(tree).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		return awaitTree(tree, shown);
	}

	@Test
	public void swipeItemsAddRenameAndDeleteAndTheTreeShowsIt() throws Exception {
		startApp();
		String[] screens = { "TreeActivity_del", "TreeActivity_del_thread" };
		for (String screen : screens) {
			Activity tree = openTree(screen, "1001");
			ListView list = awaitTree(tree, null);
			swipeMenu(list, "现金钱包", 0);
			list = zhxgDel(tree, "添加", "零钱包");
			// The added account is placed directly after 现金钱包 in the shown order.
			assertEquals(names(list).indexOf("现金钱包") + 1, names(list).indexOf("零钱包"));
			swipeMenu(list, "零钱包", 1);
			list = zhxgDel(tree, "改名", "硬币罐");
			assertTrue(names(list).contains("硬币罐"));
			assertFalse(names(list).contains("零钱包"));
			// The delete item is index 3 on TreeActivity_del and index 2 on
			// TreeActivity_del_thread. On TreeActivity_del, index 2 opens the account ledger,
			// which the steps below test.
			swipeMenu(list, "硬币罐", screen.equals("TreeActivity_del") ? 3 : 2);
			list = zhxgDel(tree, "删除", "硬币罐");
			assertFalse(names(list).contains("硬币罐"));
		}

		Activity tree = openTree("TreeActivity_del", "1001");
		swipeMenu(awaitTree(tree, null), "现金钱包", 2);
		Intent started = shadowOf(tree).getNextStartedActivity();
		assertEquals(BillActivity_zhanghu.class.getName(), started.getComponent().getClassName());
		Activity ledger = StartApp.open(started);
		assertEquals("现金钱包", text(ledger.getWindow().getDecorView(), R.id.ZhangHuName));
		ListView entries = (ListView) ledger.findViewById(R.id.mingxilistVivew);
		// The ledger fills its list on a thread, and the two movements from startApp are expected.
		for (int i = 0; i < 100 && entries.getAdapter() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(2, entries.getAdapter().getCount());
	}

	@Test
	public void zhxgFromALongPressAddsAChildWithTheNextSortIDAndRefusesAKnownName() throws Exception {
		startApp();
		Activity tree = openTree("TreeActivity_1", "1001");
		ListView list = (ListView) tree.findViewById(R.id.code_list);
		View cash = row(list, "工行卡");	// a third-level account: its children's SortIDs have 13 digits
		float y = (cash.getTop() + cash.getBottom()) / 2f;
		// Holding DOWN for twice the long-press timeout of looper time fires the long press before
		// UP arrives.
		touch(list, MotionEvent.ACTION_DOWN, 10, y);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2));
		touch(list, MotionEvent.ACTION_UP, 10, y);
		ShadowActivity.IntentForResult started = shadowOf(tree).getNextStartedActivityForResult();
		assertEquals(ZHxg.class.getName(), started.intent.getComponent().getClassName());

		Activity zhxg = StartApp.open(started.intent);
		// After addbutton, each save adds a child of the pressed node: NodeIDs 34 and 35, with
		// SortIDs ending 001 and then 002.
		zhxg.findViewById(R.id.addbutton).performClick();
		TextView name = (TextView) zhxg.findViewById(R.id.autoTextView1);
		BilldbHelper db = new BilldbHelper(zhxg);
		for (String child : new String[] { "工资卡", "房贷卡" }) {
			name.setText(child);
			zhxg.findViewById(R.id.button1).performClick();
		}
		assertEquals("[7,34,工资卡,1001002001001, 7,35,房贷卡,1001002001002]",
				BilldbHelperTest.nodes(db.db.rawQuery("select * from Tree where pNodeID=7", null)).toString());
		// A name already in the tree is refused with a toast, and no row is added, so two children
		// remain.
		name.setText("现金钱包");
		zhxg.findViewById(R.id.button1).performClick();
		assertEquals("名称重复！1", ShadowToast.getTextOfLatestToast());
		assertEquals(2, BilldbHelperTest.nodes(db.db.rawQuery("select * from Tree where pNodeID=7", null)).size());
		db.close();
	}
}
