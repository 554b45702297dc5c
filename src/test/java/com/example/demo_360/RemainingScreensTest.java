/*
 * Opens screens by class name, as a launcher intent with an optional txtMoney extra, and checks
 * each one by its texts, its list or the result it finishes with. The keypad ComputerActivity and
 * the calculator in com.example.c are driven key by key and checked through result: finishing,
 * result code 1, a PageFragment target and the "OK" extra. Counter is checked by its display. The
 * month list, the backup list and FileManager work on movements written straight through
 * BilldbHelper by save, and shown polls the month list until its query thread delivers.
 */
package com.example.demo_360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.backupdemo.FileManager;
import com.example.sliding.activity.PageFragment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The screens nothing in the app starts (opened as the start command's -Dactivity does) and FileManager. */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

	private static Activity open(String activity, String txtMoney) throws Exception {
		Intent intent = StartApp.launchIntent(activity);
		// The extra is added only when given; an empty string is passed as is and opens the screen
		// blank.
		if (txtMoney != null) {
			intent.putExtra("txtMoney", txtMoney);
		}
		return StartApp.open(intent);
	}

	/**
	 * Unlike RecordEntryTest.touch, the events use fixed times of 0 and 10 ms, and the looper is
	 * not drained afterwards.
	 */
	private static void tap(Activity a, int id) {
		View v = a.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String result(Activity a) {
		ShadowActivity s = shadowOf(a);
		// The screen must have finished with result code 1 and an intent naming PageFragment; the
		// amount is that intent's "OK" extra.
		assertTrue(a.isFinishing());
		assertEquals(1, s.getResultCode());
		assertEquals(PageFragment.class.getName(), s.getResultIntent().getComponent().getClassName());
		return s.getResultIntent().getStringExtra("OK");
	}

	private static void save(BilldbHelper billdb, String SortID0, float money, String SortID1, String date, String bdSJC) {
		// Only the two SortIDs, the amount, the date and bdSJC vary; the remark is "备注" followed
		// by bdSJC, so bdSJC "99" stores "备注99".
		billdb.zhanghubiandong_save(1, 2, 5, "现金钱包", SortID0, money, 4, 26, "餐饮", SortID1, "账本1", date, "项目",
				"地点", "备注" + bdSJC, bdSJC);
	}

	@Test
	public void keypadEditsTheAmountAndReturnsItOnDoneOrTheOneHandedInOnCancel() throws Exception {
		Activity keypad = open("com.example.demo_360.ComputerActivity", "12.5");
		// The keypad opens showing the amount passed in.
		assertEquals("12.5", text(keypad, R.id.txtNumber));
		// The first digit replaces 12.5: 4, 5, 6 give "456", delete leaves "45", and dot and 7
		// give "45.7".
		tap(keypad, R.id.btnFour);
		tap(keypad, R.id.btnFive);
		tap(keypad, R.id.btnSix);
		tap(keypad, R.id.imgDelete);
		tap(keypad, R.id.btnDot);
		tap(keypad, R.id.btnSeven);
		assertEquals("45.7", text(keypad, R.id.txtNumber));
		tap(keypad, R.id.imgDone);
		assertEquals("45.7", result(keypad));

		// A fresh keypad: 9 is typed, but cancel hands back the amount it was opened with.
		keypad = open("com.example.demo_360.ComputerActivity", "12.5");
		tap(keypad, R.id.btnNine);
		tap(keypad, R.id.imgCancel);
		assertEquals("12.5", result(keypad));
	}

	@Test
	public void keypadTakesOneDotAfterAZero() throws Exception {
		Activity keypad = open("com.example.demo_360.ComputerActivity", "12.5");
		// A dot on a fresh number gives "0.", the second dot is ignored, and 5 makes "0.5".
		tap(keypad, R.id.btnDot);
		tap(keypad, R.id.btnDot);
		tap(keypad, R.id.btnFive);
		tap(keypad, R.id.imgDone);
		assertEquals("0.5", result(keypad));
	}

	@Test
	public void calculatorComputesKeepsItsHistoryAndSavesTheDisplay() throws Exception {
		Activity calc = open("com.example.c.MainActivity", "3");
		// 3, then point and 5, give 3.5; 3.5 × 2 = 7.0.
		click(calc, R.id.point);
		click(calc, R.id.five);
		click(calc, R.id.mul);
		click(calc, R.id.two);
		click(calc, R.id.sum);
		assertEquals("7.0", text(calc, R.id.input));
		// − 1 9 followed by backspace leaves − 1, so 7.0 − 1 = 6.0.
		click(calc, R.id.sub);
		click(calc, R.id.one);
		click(calc, R.id.nine);
		click(calc, R.id.Backspace);
		click(calc, R.id.sum);
		assertEquals("6.0", text(calc, R.id.input));
		// A long press shows the results so far, newest first; the second long press leaves 6.0,
		// which SaveNumber returns.
		calc.findViewById(R.id.input).performLongClick();
		assertEquals("6.0\n7.0\n", text(calc, R.id.input));
		calc.findViewById(R.id.input).performLongClick();
		click(calc, R.id.SaveNumber);
		assertEquals("6.0", result(calc));
	}

	@Test
	public void calculatorTakesAnOperatorOnAnEmptyDisplay() throws Exception {
		Activity calc = open("com.example.c.MainActivity", "");
		// An operator on an empty display shows "0".
		click(calc, R.id.plus);
		assertEquals("0", text(calc, R.id.input));
		click(calc, R.id.plus);
		click(calc, R.id.sum);
		assertEquals("1.0", text(calc, R.id.input));
	}

	@Test
	public void calculatorTakesTheLastOfTwoOperators() throws Exception {
		Activity calc = open("com.example.c.MainActivity", "3");
		// × replaces +, so 3 × 2 = 6.0.
		click(calc, R.id.plus, R.id.mul, R.id.two, R.id.sum);
		assertEquals("6.0", text(calc, R.id.input));
	}

	@Test
	public void calculatorTakesOnePointOnly() throws Exception {
		Activity calc = open("com.example.c.MainActivity", "");
		// The second point is ignored: .5 + 1 = 1.5.
		click(calc, R.id.point, R.id.point, R.id.five, R.id.plus, R.id.one, R.id.sum);
		assertEquals("1.5", text(calc, R.id.input));
	}

	@Test
	public void calculatorDeletesANegativeResultToEmpty() throws Exception {
		Activity calc = open("com.example.c.MainActivity", "1");
		// 1 − 4 gives a negative result; backspacing empties the display, so + shows "0" as on an
		// empty start.
		click(calc, R.id.sub, R.id.four, R.id.sum, R.id.Backspace, R.id.Backspace, R.id.Backspace, R.id.plus);
		assertEquals("0", text(calc, R.id.input));
	}

	@Test
	public void counterTakesOnePointOnly() throws Exception {
		Activity counter = open("com.example.demo_360.Counter", "");
		// Counter also takes one point only: .5 + 1 = 1.5.
		click(counter, R.id.point, R.id.point, R.id.five, R.id.add, R.id.one, R.id.dengyu);
		assertEquals("1.5", text(counter, R.id.sf));
	}

	@Test
	public void counterTakesTheLastOfTwoOperators() throws Exception {
		Activity counter = open("com.example.demo_360.Counter", "2");
		// × replaces +, so 2 × 3 = 6, shown without ".0".
		click(counter, R.id.add, R.id.chen, R.id.three, R.id.dengyu);
		assertEquals("6", text(counter, R.id.sf));
	}

	@Test
	public void counterStartsANewNumberAfterEquals() throws Exception {
		Activity counter = open("com.example.demo_360.Counter", "2");
		// After =, a digit starts a new number instead of extending the 5; a second = has no
		// pending operation and leaves 4.
		click(counter, R.id.add, R.id.three, R.id.dengyu, R.id.four);
		assertEquals("4", text(counter, R.id.sf));
		click(counter, R.id.dengyu);
		assertEquals("4", text(counter, R.id.sf));
	}

	@Test
	public void counterDeletesANegativeResultToZero() throws Exception {
		Activity counter = open("com.example.demo_360.Counter", "1");
		// 1 − 4 = −3; cancle brings it to 0, and 0 + 2 = 2.
		click(counter, R.id.jian, R.id.four, R.id.dengyu, R.id.cancle, R.id.add, R.id.two, R.id.dengyu);
		assertEquals("2", text(counter, R.id.sf));
	}

	@Test
	public void monthListTotalsTheMonthStepsMonthsAndOpensAnEntry() throws Exception {
		SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
		Calendar c = Calendar.getInstance();
		String thisMonth = month.format(c.getTime());
		c.add(Calendar.MONTH, -1);
		String lastMonth = month.format(c.getTime());
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		// This month holds 300 listed as income and 120 as expense, so the balance is 300 − 120 =
		// 180.
		save(billdb, "1002001", 300f, "1001001", thisMonth + "-01 09:00", "1");
		save(billdb, "1001001", 120f, "1003001", thisMonth + "-02 10:00", "2");
		save(billdb, "1001001", 40f, "1003001", lastMonth + "-03 11:00", "3");
		save(billdb, "1003001", 5f, "1001001", lastMonth + "-04 11:00", "4"); // listed as expense
		save(billdb, "1001001", 10f, "1002001", lastMonth + "-05 11:00", "5"); // listed as income
		billdb.close();

		// The list fills from a query thread, so shown waits for this month's two rows.
		Activity bills = open("com.example.demo_360.CopyOfBillActivityCopyOf", null);
		ListView list = shown(bills, 2);
		assertEquals(thisMonth, text(bills, R.id.txtYearReckoning));
		assertEquals("楼300.0", text(bills, R.id.shouru));
		assertEquals("楼120.0", text(bills, R.id.zhichu));
		assertEquals("楼180.0", text(bills, R.id.jieyu));

		// btnBack steps one month back, where three rows are listed: income 10 and expense 40 + 5
		// = 45.
		click(bills, R.id.btnBack);
		list = shown(bills, 3);
		assertEquals(lastMonth, text(bills, R.id.txtYearReckoning));
		assertEquals("楼10.0", text(bills, R.id.shouru));
		assertEquals("楼45.0", text(bills, R.id.zhichu));

		// Row 0 is the 40 movement with bdSJC "3". peek leaves that start in place for follow,
		// which opens MainActivity on page 1.
		View row = list.getAdapter().getView(0, null, list);
		list.performItemClick(row, 0, 0);
		Intent entry = shadowOf(bills).peekNextStartedActivity();
		assertEquals(MainActivity.class.getName(), entry.getComponent().getClassName());
		assertEquals("3", entry.getStringExtra("C_bdSJC"));
		assertEquals("40.0", entry.getStringExtra("C_LiuRuJinE"));
		StartApp.follow(bills);
		assertEquals(1, MainActivity.mPager.getCurrentItem());

		// btnForth steps forward to this month's two rows again.
		click(bills, R.id.btnForth);
		shown(bills, 2);
		assertEquals(thisMonth, text(bills, R.id.txtYearReckoning));
	}

	/** Waits for the month list's query thread to hand over a list of that many rows. */
	private static ListView shown(Activity bills, int rows) throws InterruptedException {
		ListView list = (ListView) bills.findViewById(R.id.mingxiListViewCompat);
		// Polls up to 500 times at 10 ms, draining the looper each time; unlike
		// RecordEntryTest.loaded, it waits for the exact count and fails if that never comes.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			ListAdapter adapter = list.getAdapter();
			if (adapter != null && adapter.getCount() == rows) {
				return list;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("no list of " + rows + " rows");
	}

	@Test
	public void backupListShowsEveryMovementWithAllItsColumns() throws Exception {
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		save(billdb, "1001001", 12.5f, "1003001", "2024-05-06 07:08", "99");
		billdb.close();

		Activity shown = open("com.example.backupdemo.ShowListActivity", null);
		ListView list = (ListView) shown.findViewById(R.id.listview);
		assertEquals(1, list.getAdapter().getCount());
		ViewGroup row = (ViewGroup) list.getAdapter().getView(0, null, list);
		// The sixteen views show the stored columns in save's argument order, ending with remark
		// "备注99" and bdSJC "99".
		int[] ids = { R.id.neirong1, R.id.neirong2, R.id.neirong3, R.id.neirong4, R.id.neirong5, R.id.neirong6,
				R.id.neirong7, R.id.neirong8, R.id.neirong9, R.id.neirong10, R.id.neirong11, R.id.neirong12,
				R.id.neirong13, R.id.neirong14, R.id.neirong15, R.id.neirong16 };
		String[] texts = new String[ids.length];
		for (int i = 0; i < ids.length; i++) {
			texts[i] = ((TextView) row.findViewById(ids[i])).getText().toString();
		}
		assertArrayEquals(new String[] { "1", "2", "5", "现金钱包", "1001001", "12.5", "4", "26", "餐饮", "1003001",
				"账本1", "2024-05-06 07:08", "项目", "地点", "备注99", "99" }, texts);
	}

	@Test
	public void feedbackScreenShowsItsLayout() throws Exception {
		Activity feedback = open("com.example.demo_360.fankui.aaa", null);
		ViewGroup content = (ViewGroup) feedback.findViewById(android.R.id.content);
		// The content frame holds one child, the inflated layout's root.
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void nativeListShowsItsHundredRowsWithoutAds() throws Exception {
		Activity natives = open("cn.h2.sample.NativeListViewActivity", null);
		// The list is filled only after the load button is clicked.
		click(natives, R.id.load_button);
		ListView list = (ListView) natives.findViewById(R.id.native_list_view);
		assertEquals(100, list.getAdapter().getCount());
		assertEquals("Item 0", list.getAdapter().getItem(0));
		assertEquals("Item 99", ((TextView) list.getAdapter().getView(99, null, list)).getText().toString());
	}

	@Test
	public void databaseBacksUpToExternalStorageAndRestores() throws Exception {
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		save(billdb, "1001001", 120f, "1003001", "2024-05-06 07:08", "7");
		billdb.close();
		FileManager files = new FileManager(RuntimeEnvironment.getApplication());
		// A backup of "cola" returns 0 and copies cola.db byte for byte into colasBackup on
		// external storage.
		assertEquals(0, files.dbFileOperation("backup", "cola"));
		File backup = new File(Environment.getExternalStorageDirectory(), "colasBackup/cola.db");
		File db = RuntimeEnvironment.getApplication().getDatabasePath("cola.db");
		assertArrayEquals(Files.readAllBytes(db.toPath()), Files.readAllBytes(backup.toPath()));

		billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		// The movement is deleted after the backup. Finding it again once restore returns 1 shows
		// that the backed-up file replaced the live one.
		billdb.del_bdSJC("7");
		billdb.close();
		assertEquals(1, files.dbFileOperation("restore", "cola"));
		billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		assertEquals(1, billdb.db.rawQuery("select * from zhanghubiandong where bdSJC=?", new String[] { "7" }).getCount());
		billdb.close();

		// A database name other than "cola" gives -1.
		assertEquals(-1, files.dbFileOperation("backup", "other"));

		Files.delete(backup.toPath());
		Files.createSymbolicLink(backup.toPath(), new File("/dev/full").toPath()); // the storage is full
		// Writes to /dev/full fail, so the copy through the link fails and the backup reports -1.
		assertEquals(-1, files.dbFileOperation("backup", "cola"));
	}
}
