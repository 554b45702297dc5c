/*
 * Drives three expandable-list screens started by class name, ExListView_laiyuan,
 * ExListView_quxiang and ExListView_zhanghuliushui, on Robolectric. Each test reaches the hub from
 * the app's start and records movements through the hub's record pages so they are stored. It then
 * opens a screen and compares a flat text of its groups and children, built by shown. Next it
 * deletes a child through the tap dialog's positive button and checks the stored count by remark.
 * Last it edits another child through the neutral button: edited saves the MainActivity the screen
 * started and resumes the screen, after which shown must reflect the new amount.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSystemClock;
import com.example.sliding.activity.SlidingActivity;

@RunWith(RobolectricTestRunner.class)
public class MoneyFlowListTest {

	/** The app from its start (splash, then MainActivity), then MainActivity's back button: the hub. */
	public static FragmentActivity hub() throws Exception {
		Activity main = StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		main.findViewById(R.id.btnBack).performClick();
		// follow runs after the click because it reads the start that the click recorded.
		return (FragmentActivity) StartApp.follow(main);
	}

	/** The view of the hub's page (0 home, 1-3 记收入/记支出/记转账, 4 function menu). */
	public static View page(FragmentActivity hub, int page) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". A page the
		// pager has not created has no fragment, and getView on that null result throws.
		return hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.hubPager + ":" + page).getView();
	}

	/** Records a movement on the hub's record page (0 income, 1 expense): amount, both pickers, remark, 保存. */
	public static void record(FragmentActivity hub, int page, String amount, String sort, String account, String remark)
			throws Exception {
		// Hub page 1 holds income and page 2 expense, so page 0 maps to 1 and page 1 to 2.
		View v = page(hub, page + 1);
		((TextView) v.findViewById(R.id.txtRemark)).setText(remark);
		RecordEntryTest.record(hub, v, amount, sort, account);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the next save gets its own bdSJC
	}

	/** The texts of a row's views, joined by "|". */
	static String texts(View row, int... ids) {
		StringBuilder s = new StringBuilder();
		for (int id : ids) {
			// The separator goes before every text but the first, and an empty text still keeps
			// its place: the quxiang group rows give "工资收入 总占款:||￥100" because their middle view
			// is empty.
			s.append(s.length() > 0 ? "|" : "").append(((TextView) row.findViewById(id)).getText());
		}
		return s.toString();
	}

	/** Each group row's texts, with its child rows' texts below it (indented). */
	static String shown(ExpandableListView list, int[] groupIds, int[] childIds) {
		// Rows come from the adapter with no recycled view, so each is built fresh from current
		// data, and children are listed whether or not their group is expanded.
		ExpandableListAdapter a = list.getExpandableListAdapter();
		StringBuilder s = new StringBuilder();
		for (int g = 0; g < a.getGroupCount(); g++) {
			s.append(texts(a.getGroupView(g, false, null, list), groupIds)).append("\n");
			for (int c = 0; c < a.getChildrenCount(g); c++) {
				s.append("  ").append(texts(a.getChildView(g, c, false, null, list), childIds)).append("\n");
			}
		}
		// An adapter with no groups yields "", as after switching to an empty book.
		return s.toString();
	}

	/** Position of the group whose row shows the given text first. */
	static int group(ExpandableListView list, int textId, String text) {
		ExpandableListAdapter a = list.getExpandableListAdapter();
		for (int g = 0; g < a.getGroupCount(); g++) {
			// startsWith is used because a group row shows the name followed by a label, such as
			// "现金钱包 总占款:"; the first match wins.
			if (((TextView) a.getGroupView(g, false, null, list).findViewById(textId)).getText().toString().startsWith(text)) {
				return g;
			}
		}
		// The missing text becomes the failure message.
		throw new AssertionError(text);
	}

	/** Taps a child row and answers the dialog it offers with the given button. */
	static void tapChild(ExpandableListView list, int g, int c, int button) {
		// A child of a collapsed group has no flat list position, so the group is opened before
		// one is looked up.
		list.expandGroup(g);
		int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
		// Clicking at the flat position lets ExpandableListView route the click to its child-click
		// listener, with c passed as the id.
		list.performItemClick(list.getExpandableListAdapter().getChildView(g, c, false, null, list), flat, c);
		// Lets the dialog that the click posts appear before it is fetched.
		shadowOf(Looper.getMainLooper()).idle();
		// In these tests the positive button deletes the movement and the neutral one starts
		// MainActivity to edit it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs what the button's handler posts, so the list is refreshed before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Stored movements with this remark. */
	static int stored(String remark) {
		// A separate helper on the application context reads what has been committed, independent
		// of the screen's own helper.
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		// Counting by beiZhu is why each test gives every movement a distinct remark.
		Cursor c = billdb.db.rawQuery("select count(*) from zhanghubiandong where beiZhu=?", new String[] { remark });
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		billdb.close();
		return n;
	}

	/**
	 * Opens MainActivity as the screen started it, saves its record page with the new amount and comes back to the
	 * screen; returns what the page showed: amount, both sides, remark.
	 */
	static String edited(Activity screen, int page, String amount) throws Exception {
		// Consumes the MainActivity start left by the neutral button; without one this is null and
		// the next line fails.
		Intent edit = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
		// Opened from that very intent, so the record page is filled with the movement being
		// edited; its texts are read before the amount is replaced.
		FragmentActivity main = (FragmentActivity) StartApp.open(edit);
		// MainActivity's pages sit in vPager, not hubPager; here page 0 is income and page 1
		// expense.
		View v = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + page).getView();
		String shown = texts(v, R.id.txtMoney, R.id.txtSortA, R.id.txtAccount, R.id.txtRemark);
		((TextView) v.findViewById(R.id.txtMoney)).setText(amount);
		v.findViewById(R.id.btnSave).performClick();
		// The screen reloads its list on resume, so shown reflects the saved amount only after
		// this call.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(screen);
		return shown;
	}

	@Test
	public void sourcesListTheMovementsIntoEachDestination() throws Exception {
		FragmentActivity hub = hub();
		record(hub, 0, "100", "工资收入", "现金钱包", "工资");
		record(hub, 0, "30", "奖金收入", "现金钱包", "奖金");
		record(hub, 1, "12", "早午晚餐", "现金钱包", "午饭");
		// Saved into the book 家庭, which the listing leaves out: 现金钱包 totals 100 + 30 = 130, not
		// 170.
		BillListTest.save("家庭", "奖金收入", "现金钱包", "40", "2020-01-02 08:00", "other book");
		Activity screen = StartApp.open(StartApp.launchIntent("com.example.demo_360.ExListView_laiyuan"));
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lylist);
		int[] groupIds = { R.id.content_001, R.id.content_003 };
		int[] childIds = { R.id.child_text, R.id.child_text1, R.id.child_text3 };
		// 早午晚餐 is the first group, so this is position 1; its children follow record order, 工资收入
		// then 奖金收入.
		int cash = group(list, R.id.content_001, "现金钱包");
		assertEquals("早午晚餐 总占款:|￥12.0\n  现金钱包|￥12.0|午饭\n"
				+ "现金钱包 总占款:|￥130.0\n  工资收入|￥100.0|工资\n  奖金收入|￥30.0|奖金\n", shown(list, groupIds, childIds));

		// Child 0 is the 100 from 工资收入, so only that row goes and the 奖金 row stays.
		tapChild(list, cash, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored("工资"));
		assertEquals(1, stored("奖金"));
		String lunch = "早午晚餐 总占款:|￥12.0\n  现金钱包|￥12.0|午饭\n";
		assertEquals(lunch + "现金钱包 总占款:|￥30.0\n  奖金收入|￥30.0|奖金\n", shown(list, groupIds, childIds));

		// After the delete, child 0 is 奖金收入. edited reads 30.0 from the page and saves 35, which
		// becomes both the group total and the child's amount.
		tapChild(list, cash, 0, AlertDialog.BUTTON_NEUTRAL);
		assertEquals("30.0|奖金收入|现金钱包|奖金", edited(screen, 0, "35"));
		assertEquals(lunch + "现金钱包 总占款:|￥35.0\n  奖金收入|￥35.0|奖金\n", shown(list, groupIds, childIds));

		// btnMenu starts a MainActivity with no C_bdSJC extra, that is, a new entry rather than an
		// edit.
		screen.findViewById(R.id.btnMenu).performClick();
		Intent add = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), add.getComponent().getClassName());
		assertNull(add.getStringExtra("C_bdSJC"));
		// btnBack starts SlidingActivity, the hub.
		screen.findViewById(R.id.btnBack).performClick();
		assertEquals(SlidingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void destinationsListTheMovementsOutOfEachSourceAndTheBookPopupSwitchesBooks() throws Exception {
		FragmentActivity hub = hub();
		record(hub, 0, "100", "工资收入", "现金钱包", "工资");
		record(hub, 1, "12", "早午晚餐", "现金钱包", "午饭");
		record(hub, 1, "8", "行车交通", "现金钱包", "公交");
		record(hub, 1, "4.5", "水果零食", "现金钱包", "苹果");
		Activity screen = StartApp.open(StartApp.launchIntent("com.example.demo_360.ExListView_quxiang"));
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.qxlist);
		int[] groupIds = { R.id.content_001, R.id.content_002, R.id.content_003 };
		int[] childIds = { R.id.child_text, R.id.child_text1, R.id.child_text3 };
		// quxiang prints amounts without a trailing ".0", unlike laiyuan: ￥100 and ￥4.5.
		String pay = "工资收入 总占款:||￥100\n  现金钱包 供款：|￥100|工资\n";
		// The 现金钱包 total is 12 + 8 + 4.5 = 24.5, with its three expenses listed in record order.
		assertEquals("现金钱包 总占款:||￥24.5\n  早午晚餐 供款：|￥12|午饭\n  行车交通 供款：|￥8|公交\n  水果零食 供款：|￥4.5|苹果\n"
				+ pay, shown(list, groupIds, childIds));

		int cash = group(list, R.id.content_001, "现金钱包");
		// Child 0 is deleted twice: first 午饭, then 公交, which has moved up to position 0.
		tapChild(list, cash, 0, AlertDialog.BUTTON_POSITIVE);
		tapChild(list, cash, 0, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored("午饭") + stored("公交"));
		assertEquals(1, stored("苹果"));
		// The total drops to the one remaining 4.5.
		assertEquals("现金钱包 总占款:||￥4.5\n  水果零食 供款：|￥4.5|苹果\n" + pay, shown(list, groupIds, childIds));

		tapChild(list, cash, 0, AlertDialog.BUTTON_NEUTRAL);
		// The expense sits on MainActivity's page 1; saving 6 turns both the total and the child
		// into ￥6.
		assertEquals("4.5|水果零食|现金钱包|苹果", edited(screen, 1, "6"));
		assertEquals("现金钱包 总占款:||￥6\n  水果零食 供款：|￥6|苹果\n" + pay, shown(list, groupIds, childIds));

		// Adds a second book before the menu opens, so the popup lists two, with 家庭 in row 0.
		BilldbHelper billdb = new BilldbHelper(screen);
		billdb.new_Tree("家庭");
		billdb.close();
		screen.findViewById(R.id.btnMenu).performClick();
		// The book list lives in a PopupWindow, found through the application's shadow as the
		// latest one shown.
		ListView books = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.JZmuobanlistView);
		assertEquals(2, books.getAdapter().getCount());
		Cursor first = (Cursor) books.getAdapter().getItem(0);
		assertEquals("家庭", first.getString(first.getColumnIndex("userid")));
		// Choosing row 0 makes 家庭 the current book in zhangtao; it holds no movements, so the list
		// empties.
		books.performItemClick(books.getAdapter().getView(0, null, books), 0, 0);
		assertEquals("家庭", zhangtao.getzhangbenId());
		assertEquals("", shown(list, groupIds, childIds));
	}

	@Test
	public void accountFlowsShowEachAccountsInflowOutflowAndBalance() throws Exception {
		FragmentActivity hub = hub();
		record(hub, 0, "100", "工资收入", "现金钱包", "工资");
		record(hub, 0, "50", "奖金收入", "现金钱包", "奖金");
		record(hub, 1, "12", "早午晚餐", "现金钱包", "午饭");
		// The 15th of last month, for a movement seen only after stepping back with ◀.
		Calendar month = Calendar.getInstance();
		month.add(Calendar.MONTH, -1);
		String last = new SimpleDateFormat("yyyy-MM").format(month.getTime()) + "-15";
		BillListTest.save("工资收入", "现金钱包", "5", last + " 08:00", "上月");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
		// Dated today but in the book 家庭, so it stays out of every total below.
		BillListTest.save("家庭", "奖金收入", "工行卡", "40", today + " 08:00", "other book");
		Activity screen = StartApp.open(StartApp.launchIntent("com.example.demo_360.ExListView_zhanghuliushui"));
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lylist);
		// The four group views read as name, inflow, outflow and balance.
		int[] groupIds = { R.id.content_001, R.id.content_003, R.id.content_004, R.id.content_002 };
		int[] childIds = { R.id.child_text, R.id.child_text12, R.id.child_text1 };
		// 现金钱包 takes in 100 + 50 = 150 and pays out 12, leaving 150 − 12 = 138; the category 早午晚餐
		// shows the 12 as its inflow.
		assertEquals("早午晚餐|流入：12.0元|流出:0.0元|12.0元\n  现金钱包|" + today + "|12.0\n"
				+ "现金钱包|流入：150.0元|流出:12.0元|138.0元\n  工资收入|" + today + "|100.0\n  奖金收入|" + today + "|50.0\n",
				shown(list, groupIds, childIds));
		screen.findViewById(R.id.btnZhuo).performClick(); // ◀
		// Last month holds only the 5 from 工资收入, so inflow and balance are both 5.
		assertEquals("现金钱包|流入：5.0元|流出:0.0元|5.0元\n  工资收入|" + last + "|5.0\n", shown(list, groupIds, childIds));
		// Steps back to the current month before the delete.
		screen.findViewById(R.id.btnYou).performClick(); // ▶

		int cash = group(list, R.id.content_001, "现金钱包");
		// Child 1 is 奖金收入, so the 50 leaves: inflow becomes 100 and the balance 100 − 12 = 88.
		tapChild(list, cash, 1, AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, stored("奖金"));
		String lunch = "早午晚餐|流入：12.0元|流出:0.0元|12.0元\n  现金钱包|" + today + "|12.0\n";
		assertEquals(lunch + "现金钱包|流入：100.0元|流出:12.0元|88.0元\n  工资收入|" + today + "|100.0\n", shown(list, groupIds, childIds));

		tapChild(list, cash, 0, AlertDialog.BUTTON_NEUTRAL);
		// Editing the salary to 90 gives a balance of 90 − 12 = 78.
		assertEquals("100.0|工资收入|现金钱包|工资", edited(screen, 0, "90"));
		assertEquals(lunch + "现金钱包|流入：90.0元|流出:12.0元|78.0元\n  工资收入|" + today + "|90.0\n", shown(list, groupIds, childIds));
	}
}
