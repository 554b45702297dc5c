/*
 * Robolectric tests for the bill list screens. Entries are stored either by driving the add screen
 * (record) or by calling BilldbHelper.zhanghubiandong_save directly (save). A list is opened by
 * simulated touches on the hub, or through the account tree for a ledger. Each test then checks
 * the visible row texts, the three totals, and the zhanghubiandong table read back by rows(). All
 * helpers share the one app database. The lists load off the main thread, so every read of a list
 * goes through waitFor, which idles the main looper until the rows arrive.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wheelview.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bill lists (流水, 今日/本周/本月, an account's ledger) opened from the hub, tapping a row into the
 * edit screen and swiping a row's menu, on entries saved through the app.
 */
@RunWith(RobolectricTestRunner.class)
public class BillListTest {

	/** Runs the main looper until the condition holds; the lists load on a thread of their own. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 2000 times with a 10 ms sleep, about 20 seconds in all. The sleep lets the
		// loading thread run, and idling the main looper delivers whatever it posts back.
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more after the loop, so running out of tries fails the test with "timed out"
		// instead of carrying on with a half-filled list.
		assertTrue("timed out", done.getAsBoolean());
	}

	static View page(FragmentActivity host, int page) {
		// Finds the page fragment by the tag built from the vPager id and the page index, then
		// returns its view. The fragment must already be attached, or getView is called on null.
		return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + page).getView();
	}

	static void touch(View v, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are both the current uptime and meta state is 0. The event
		// comes from the MotionEvent pool, hence the recycle after dispatch.
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		v.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/**
	 * Records one entry as a user would on the add screen: tab, the date wheel moved yearsBack years,
	 * the remark, then amount, both pickers and 保存.
	 */
	static void record(FragmentActivity host, int tab, String sort, String account, String amount, int yearsBack, String remark)
			throws Exception {
		// tab picks, in array order, tv_tab_shouru, tv_tab_zhichu or tv_tab_zhuanzhang, and the
		// same index is used below as the pager page. Any index above 2 throws.
		host.findViewById(new int[] { R.id.tv_tab_shouru, R.id.tv_tab_zhichu, R.id.tv_tab_zhuanzhang }[tab]).performClick();
		// Idling lets the pager switch pages so the page fragment exists before page() looks it
		// up.
		shadowOf(Looper.getMainLooper()).idle();
		View page = page(host, tab);
		page.findViewById(R.id.layoutDate).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) dialog.findViewById(R.id.year);
		// Moves the year wheel back from the year it currently shows. yearsBack 0 leaves the year
		// as it is.
		year.setCurrentItem(year.getCurrentItem() - yearsBack);
		dialog.findViewById(R.id.btn_datetime_sure).performClick();
		((TextView) page.findViewById(R.id.txtRemark)).setText(remark);
		// Amount entry, both pickers and the save are left to RecordEntryTest.record.
		RecordEntryTest.record(host, page, amount, sort, account);
	}

	static FragmentActivity addScreen() throws Exception {
		return (FragmentActivity) StartApp.open(StartApp.launchIntent("com.example.demo_360.MainActivity_add"));
	}

	static List<String> rows() {
		BilldbHelper db = new BilldbHelper(RuntimeEnvironment.getApplication());
		// Rows come back in _id order, so assertions can compare them in the order the entries
		// were stored.
		Cursor c = db.db.rawQuery("select NodeText0, NodeText1, LiuRuJinE, beiZhu from zhanghubiandong order by _id", null);
		List<String> rows = new ArrayList<String>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
			rows.add(c.getString(0) + ">" + c.getString(1) + " " + c.getFloat(2) + " " + c.getString(3));
		c.close();
		db.close();
		return rows;
	}

	/** Saves an entry from one tree node to another as PageFragment's 保存 does. */
	static void save(String from, String to, String amount, String date, String remark) {
		save("账本1", from, to, amount, date, remark);
	}

	/** The same in the book named (a new book's tree is 账本1's default tree). */
	static void save(String book, String from, String to, String amount, String date, String remark) {
		BilldbHelper db = new BilldbHelper(RuntimeEnvironment.getApplication());
		// FirstStart seeds the default tree. BilldbHelperTest shows that a second call leaves the
		// tree unchanged, so calling it on every save is harmless.
		db.FirstStart();
		int[][] ids = new int[2][];
		String[] sort = new String[2];
		String[] names = { from, to };
		for (int i = 0; i < 2; i++) {
			// Node ids are always looked up in 账本1's tree, even when the entry goes to another
			// book. The first row with a matching NodeText is the one used.
			Cursor c = db.db.rawQuery("select pNodeID, NodeID, SortID from Tree where NodeText=? and userid='账本1'",
					new String[] { names[i] });
			c.moveToFirst();
			// ids[i] holds {pNodeID, NodeID} for the from node (i = 0) and the to node (i = 1);
			// sort[i] holds their SortIDs.
			ids[i] = new int[] { c.getInt(0), c.getInt(1) };
			sort[i] = c.getString(2);
			c.close();
		}
		// Arguments in order: 1, the from node's parent id, id, text and SortID, the parsed
		// amount, the same four values for the to node, the book, the date, two nulls, the remark,
		// and a new System.nanoTime string as the last argument.
		db.zhanghubiandong_save(1, ids[0][0], ids[0][1], from, sort[0], Float.parseFloat(amount), ids[1][0], ids[1][1], to,
				sort[1], book, date, null, null, remark, Long.toString(System.nanoTime()));
		db.close();
	}

	/** The entries income 100, expense 30 and transfer 20, oldest first. */
	static void threeEntries() {
		// The dates rise from entry to entry, so a list sorted newest first shows them in reverse:
		// move, lunch, pay.
		save("工资收入", "现金钱包", "100", "2020-01-02 08:00", "pay");
		save("现金钱包", "早午晚餐", "30", "2020-01-03 12:00", "lunch");
		save("现金钱包", "工行卡", "20", "2020-01-04 12:00", "move");
	}

	static Activity hub() throws Exception {
		// Sets the current book before the hub starts, so the hub reads 账本1.
		zhangtao.setzhangbenId("账本1");
		return StartApp.open(StartApp.launchIntent("com.example.sliding.activity.SlidingActivity"));
	}

	/** Presses a view of the home summary (its onTouch handler) and opens what it starts. */
	static Activity press(Activity hub, int id) throws Exception {
		View v = hub.findViewById(id);
		// A down and then an up at (1,1), inside the view's top-left corner, reach the view's
		// onTouch handler. follow then opens the activity the hub started.
		touch(v, MotionEvent.ACTION_DOWN, 1, 1);
		touch(v, MotionEvent.ACTION_UP, 1, 1);
		return StartApp.follow(hub);
	}

	/** The ledger of an account, opened by the tree's 查账 from the home summary's 分析. */
	static Activity ledger(String account) throws Exception {
		// imgYear on the home summary opens the account tree (HubTest shows it starting
		// TreeActivity_del_new with SortID 1001).
		Activity tree = press(hub(), R.id.imgYear);
		ListView accounts = (ListView) tree.findViewById(R.id.code_list);
		waitFor(() -> accounts.getChildCount() > 0);
		int at = -1;
		// The last row with a matching name wins. If no row matches, at stays -1.
		for (int i = 0; i < accounts.getCount(); i++)
			if (((Node) accounts.getItemAtPosition(i)).getNodeText().equals(account))
				at = i;
		// Menu item 2 of the account's row is the 查账 entry that opens the ledger.
		swipe(accounts, at, 2);
		return StartApp.follow(tree);
	}

	/** Swipes the row at position open and taps its menu item index (items 80dp wide, here 80px). */
	static void swipe(ListView list, int position, int index) {
		// Converts the adapter position to a child index, so the row must be on screen at the
		// time.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		float y = (row.getTop() + row.getBottom()) / 2f;
		int right = list.getWidth();
		// A drag starting 10 px inside the right edge and moving 300 px to the left opens the
		// row's menu.
		touch(list, MotionEvent.ACTION_DOWN, right - 10, y);
		touch(list, MotionEvent.ACTION_MOVE, right - 310, y);
		touch(list, MotionEvent.ACTION_UP, right - 310, y);
		// Then taps the middle of the index-th 80 px slot, counted from the list's left edge.
		// Index 3, for example, taps x = 280.
		touch(list, MotionEvent.ACTION_DOWN, 80 * index + 40, y);
		touch(list, MotionEvent.ACTION_UP, 80 * index + 40, y);
		// Idling runs the handling of the menu tap before the caller inspects the result.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ListView list(Activity bill) throws InterruptedException {
		// BillActivity_zhanghu holds its rows in mingxilistVivew, and the other bill screens hold
		// them in mingxiListViewCompat.
		ListView list = (ListView) bill.findViewById(bill instanceof BillActivity_zhanghu ? R.id.mingxilistVivew
				: R.id.mingxiListViewCompat);
		// Waits for at least one row, so calling this on an empty list fails after the timeout.
		waitFor(() -> list.getChildCount() > 0);
		return list;
	}

	/** The texts of the list's rows: item2|item3|amount|remark. */
	static List<String> shown(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Reads only the attached children, which are the rows currently on screen.
		for (int i = 0; i < list.getChildCount(); i++)
			rows.add(shown(list.getChildAt(i)));
		return rows;
	}

	static String shown(View row) {
		String r = "";
		for (int id : new int[] { R.id.item2, R.id.item3, R.id.item4, R.id.item5 })
			r += ((TextView) row.findViewById(id)).getText() + "|";
		return r;
	}

	static String totals(Activity bill) {
		// Three values joined by spaces: shouru, zhichu and jieyu. In these tests jieyu is income
		// minus expense, for example ¥100.0 ¥30.0 ¥70.0.
		return ((TextView) bill.findViewById(R.id.shouru)).getText() + " " + ((TextView) bill.findViewById(R.id.zhichu)).getText()
				+ " " + ((TextView) bill.findViewById(R.id.jieyu)).getText();
	}

	/** The edit screen's page and what it shows: amount|slot 0|slot 1|date|remark. */
	static String entryShown(FragmentActivity edit) {
		// The page the edit screen opened on shows what kind of entry it is, and it becomes the
		// "page:" prefix of the result.
		int at = ((ViewPager) edit.findViewById(R.id.vPager)).getCurrentItem();
		View page = page(edit, at);
		String r = at + ":";
		// Slot 0 is txtSortA and slot 1 is txtAccount.
		for (int id : new int[] { R.id.txtMoney, R.id.txtSortA, R.id.txtAccount, R.id.txtDate, R.id.txtRemark })
			r += ((TextView) page.findViewById(id)).getText() + "|";
		return r;
	}

	@Test
	public void monthTileListsTheBookNewestFirstWithTotals() throws Exception {
		FragmentActivity add = addScreen();
		record(add, 0, "工资收入", "现金钱包", "100", 2, "pay");
		record(add, 1, "早午晚餐", "现金钱包", "30", 1, "lunch");
		record(add, 2, "现金钱包", "工行卡", "20", 0, "move");
		// The tile opens the month list even though record dated the entries one and two years
		// back. All three entries appear.
		Activity bill = press(hub(), R.id.img_btn_main_month);
		ListView list = list(bill);
		// Newest first: the transfer recorded last comes first.
		assertEquals("[现金钱包|工行卡|20.0|move|, 现金钱包|早午晚餐|30.0|lunch|, 现金钱包|工资收入|100.0|pay|]", shown(list).toString());
		// Income 100 and expense 30 give 70 left. The transfer of 20 counts in neither total.
		assertEquals("¥100.0 ¥30.0 ¥70.0", totals(bill));
	}

	@Test
	public void todayTileListsTodaysEntriesWithTotals() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		save("工资收入", "现金钱包", "100", today + " 08:00", "pay");
		save("现金钱包", "早午晚餐", "30", today + " 12:00", "lunch");
		// An entry dated 2001 must not appear in today's list or its totals.
		save("现金钱包", "早午晚餐", "7", "2001-01-01 12:00", "old");
		Activity bill = press(hub(), R.id.layoutToday);
		ListView list = list(bill);
		assertEquals("[现金钱包|工资收入|100.0|pay|, 现金钱包|早午晚餐|30.0|lunch|]", shown(list).toString());
		assertEquals("¥100.0 ¥30.0 ¥70.0", totals(bill));
	}

	@Test
	public void accountLedgerListsBothSidesOfThatAccount() throws Exception {
		save("工资收入", "现金钱包", "100", "2020-01-02 08:00", "pay");
		save("现金钱包", "早午晚餐", "30", "2020-01-03 12:00", "lunch");
		save("工行卡", "现金钱包", "50", "2020-01-04 12:00", "cash");
		// This entry touches only 工行卡, not 现金钱包, so the ledger must leave it out.
		save("奖金收入", "工行卡", "9", "2020-01-05 12:00", "bonus");
		// The same account in the book 家庭, which the ledger of 账本1 must also leave out.
		save("家庭", "奖金收入", "现金钱包", "40", "2020-01-06 12:00", "other book");
		Activity bill = ledger("现金钱包");
		ListView list = list(bill);
		// The ledger shows entries with 现金钱包 on either side, oldest first. The transfer of 50 from
		// 工行卡 counts in neither total, so the result is still 100, 30 and 70.
		assertEquals("[现金钱包|工资收入|100.0|pay|, 现金钱包|早午晚餐|30.0|lunch|, 工行卡|现金钱包|50.0|cash|]", shown(list).toString());
		assertEquals("¥100.0 ¥30.0 ¥70.0", totals(bill));
	}

	@Test
	public void tapOpensTheEntryOnItsPageAndSavingReplacesIt() throws Exception {
		threeEntries();
		Activity bill = press(hub(), R.id.img_btn_main_month);
		ListView list = list(bill);
		// Each entry opens on the page for its kind: transfer on 2, expense on 1, income on 0. For
		// the expense, slot 0 holds the category and slot 1 the account, which is the reverse of
		// the list row.
		String[] pages = { "2:20.0|现金钱包|工行卡|2020-01-04 12:00|move|", "1:30.0|早午晚餐|现金钱包|2020-01-03 12:00|lunch|",
				"0:100.0|工资收入|现金钱包|2020-01-02 08:00|pay|" };
		FragmentActivity edit = null;
		for (int i = 0; i < 3; i++) {
			// Every tap starts a new edit screen. After the loop, edit is the income entry's
			// screen, on page 0.
			list.performItemClick(list.getChildAt(i), i, i);
			edit = (FragmentActivity) StartApp.follow(bill);
			assertEquals(pages[i], entryShown(edit));
		}
		View page = page(edit, 0);
		((TextView) page.findViewById(R.id.txtMoney)).setText("45");
		((TextView) page.findViewById(R.id.txtRemark)).setText("bonus");
		page.findViewById(R.id.btnSave).performClick();
		// The edited entry now comes last in _id order, shows 45.0 and bonus, and the table still
		// has three rows.
		assertEquals("[现金钱包>早午晚餐 30.0 lunch, 现金钱包>工行卡 20.0 move, 工资收入>现金钱包 45.0 bonus]", rows().toString());
	}

	@Test
	public void aListIsReadAgainWhenTheEditScreenComesBackAndEmptiesAfterTheLastDelete() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Activity hub = hub();
		// 流水 (month tile), 今日 (today tile), and 0 for the ledger of 现金钱包
		for (int screen : new int[] { R.id.img_btn_main_month, R.id.layoutToday, 0 }) {
			save("现金钱包", "早午晚餐", "30", today + " 12:00", "lunch");
			Activity bill = screen == 0 ? ledger("现金钱包") : press(hub, screen);
			ListView list = list(bill);
			list.performItemClick(list.getChildAt(0), 0, 0);
			FragmentActivity edit = (FragmentActivity) StartApp.follow(bill);
			((TextView) page(edit, 1).findViewById(R.id.txtMoney)).setText("45");
			page(edit, 1).findViewById(R.id.btnSave).performClick();
			IntentForResult started = shadowOf(bill).getNextStartedActivityForResult();
			// Answering the request for result with RESULT_CANCELED acts like Back. The list must
			// then reload from the database to show the amount saved as 45.
			shadowOf(bill).receiveResult(started.intent, Activity.RESULT_CANCELED, null); // Back
			waitFor(() -> shown(list).toString().equals("[现金钱包|早午晚餐|45.0|lunch|]"));
			// Menu item 3 deletes the row.
			swipe(list, 0, 3);
			waitFor(() -> list.getChildCount() == 0);
			// With no entries left, the totals read ¥0, not ¥0.0.
			assertEquals("¥0 ¥0 ¥0", totals(bill));
			assertTrue(rows().isEmpty());
		}
	}

	@Test
	public void swipeEditsAsTheMenuSaysAndDeletesTheSwipedRow() throws Exception {
		threeEntries();
		Activity bill = press(hub(), R.id.img_btn_main_month);
		ListView list = list(bill);
		// Row 1 is lunch. Menu item 0 opens it on the income page with 收入类别待定 in slot 0.
		swipe(list, 1, 0);
		assertEquals("0:30.0|收入类别待定|现金钱包|2020-01-03 12:00|lunch|", entryShown((FragmentActivity) StartApp.follow(bill)));
		// Item 1 on row 2 (pay) opens it on the expense page with 支出类别待定. Item 2 on lunch opens
		// the transfer page with 账户 in slot 1.
		swipe(list, 2, 1);
		assertEquals("1:100.0|支出类别待定|现金钱包|2020-01-02 08:00|pay|", entryShown((FragmentActivity) StartApp.follow(bill)));
		swipe(list, 1, 2);
		assertEquals("2:30.0|现金钱包|账户|2020-01-03 12:00|lunch|", entryShown((FragmentActivity) StartApp.follow(bill)));
		// Deleting lunch leaves income 100 and expense 0.0, so 100.0 is left.
		swipe(list, 1, 3);
		waitFor(() -> list.getChildCount() == 2);
		assertEquals("[现金钱包|工行卡|20.0|move|, 现金钱包|工资收入|100.0|pay|]", shown(list).toString());
		assertEquals("¥100.0 ¥0.0 ¥100.0", totals(bill));
		assertEquals("[工资收入>现金钱包 100.0 pay, 现金钱包>工行卡 20.0 move]", rows().toString());
	}

	@Test
	public void ledgerEditsAnExpenseAsIncomeAndAnIncomeAsExpenseWithThePairsMainActivityReads() throws Exception {
		save("工资收入", "现金钱包", "100", "2020-01-02 08:00", "pay");
		save("现金钱包", "早午晚餐", "30", "2020-01-03 12:00", "lunch");
		Activity bill = ledger("现金钱包");
		ListView list = list(bill);
		// The ledger lists oldest first, so here lunch is row 1 and pay is row 0, the reverse of
		// the month list.
		swipe(list, 1, 0);
		assertEquals("0:30.0|收入类别待定|现金钱包|2020-01-03 12:00|lunch|", entryShown((FragmentActivity) StartApp.follow(bill)));
		swipe(list, 0, 1);
		assertEquals("1:100.0|支出类别待定|现金钱包|2020-01-02 08:00|pay|", entryShown((FragmentActivity) StartApp.follow(bill)));
	}

	@Test
	public void aLongListScrolledDownUpAndDownHandsOnTheTappedRow() throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		for (int i = 10; i < 30; i++)
			save("现金钱包", "早午晚餐", "1" + i, today + " 10:" + i, "r" + i);
		Activity hub = hub();
		// 流水 (month tile), 今日 (today tile), and 0 for the ledger of 现金钱包
		for (int screen : new int[] { R.id.img_btn_main_month, R.id.layoutToday, 0 }) {
			Activity bill = screen == 0 ? ledger("现金钱包") : press(hub, screen);
			ListView list = list(bill);
			int row = list.getChildAt(0).getHeight();
			// Scrolls down one row, back up one, then down two, using the first row's height as
			// the unit.
			for (int by : new int[] { row, -row, 2 * row }) {
				list.scrollListBy(by);
				shadowOf(Looper.getMainLooper()).idle();
			}
			int last = list.getLastVisiblePosition();
			View tapped = list.getChildAt(last - list.getFirstVisiblePosition());
			list.performItemClick(tapped, last, last);
			Intent edit = shadowOf(bill).getNextStartedActivity();
			// The intent's C_LiuRuJinE and C_beiZhu extras must match the amount and remark shown
			// in the tapped row. After scrolling, the position handed to the click must still
			// point at that row's entry.
			assertEquals(shown(tapped), "现金钱包|早午晚餐|" + edit.getStringExtra("C_LiuRuJinE") + "|" + edit.getStringExtra("C_beiZhu") + "|");
		}
	}
}
