/*
 * Tests the app's start and its record pages. The launcher test follows SplashActivity into a
 * blank income page on MainActivity. The other tests fill pages on MainActivity, MainActivity_add
 * and the hub, using the soft keypad, the calculator, TreeActivity_del_new pickers, the date
 * dialogs and 保存, then read zhanghubiandong back through rows. The helpers build on one another:
 * touch and idle drive the UI and drain the main looper, keys opens the keypad by touching the
 * amount, pick carries a picker round trip by hand, and record chains amount, two picks and save;
 * MoneyFlowListTest also calls record.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.h2.sample.SplashActivity;
import com.example.sliding.activity.SlidingActivity;
import com.wheelview.WheelView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start, and recording an entry on the record pages (MainActivity_add and the hub's pages). */
@RunWith(RobolectricTestRunner.class)
public class RecordEntryTest {

	// Keypad positions (PageFragment.itemText)
	static final int K1 = 0, K2 = 1, K3 = 2, K5 = 4, K0 = 9, DOT = 10, DEL = 11, CALC = 12;

	/**
	 * Runs everything queued on the main looper; helpers call it after an action so posted UI work
	 * is done before anything is checked.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A finger down and up on the view, as its touch listener hears it. */
	static void touch(View v) {
		// Both events share the down time t, the up is stamped 50 ms later, and both hit point
		// (1,1) of the view.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** The view of a pager's page, as FragmentPagerAdapter tags it. */
	public static View page(FragmentActivity host, int pagerId, int position) {
		// Same tag rule as MoneyFlowListTest.page, but with the pager id passed in, so it serves
		// both vPager and hubPager.
		return host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + position).getView();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/** Opens the page's keypad by touching the amount, then presses the keys. */
	static void keys(FragmentActivity host, View page, int... positions) {
		// Touching the amount is what shows the keypad; the next assertion fails if it stays
		// hidden.
		touch(page.findViewById(R.id.txtMoney));
		GridView keypad = (GridView) host.findViewById(R.id.gridview_softkeyboard);
		assertEquals(View.VISIBLE, keypad.getVisibility());
		for (int p : positions) {
			// No view is passed, so the keypad's listener works from the position alone. For K1,
			// K2, K3, DEL, DOT, K5 the amount goes "123", "12", "12.", "12.5".
			keypad.performItemClick(null, p, p);
		}
		idle();
	}

	/** The picker's tree, once its thread has read the database and the main looper has built the list. */
	public static ListView loaded(Activity picker) throws InterruptedException {
		ListView list = (ListView) picker.findViewById(R.id.code_list);
		// The picker reads the database on another thread, so this polls up to 500 times at 10 ms,
		// about five seconds, running the looper each time; after that it returns the list as it
		// stands.
		for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
			Thread.sleep(10);
			idle();
		}
		return list;
	}

	/** Clicks the page's row, waits for the TreeActivity_del_new picker to load, taps the node, hands the result back. */
	public static Activity pick(Activity host, View row, String nodeText) throws Exception {
		row.performClick();
		// The picker is started for result, and that start is drained from both shadow records so
		// later getNextStartedActivity calls see only newer starts.
		IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
		shadowOf(host).getNextStartedActivity(); // the same start, from the list StartApp.follow reads
		assertEquals(TreeActivity_del_new.class.getName(), started.intent.getComponent().getClassName());
		Activity picker = StartApp.open(started.intent);
		ListView list = loaded(picker);
		int index = -1;
		// There is no break, so if texts repeat, the last matching row is used.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((Node) list.getAdapter().getItem(i)).getNodeText().equals(nodeText)) {
				index = i;
			}
		}
		list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		// Clicking a node finishes the picker with its result set.
		assertTrue(picker.isFinishing());
		// Delivers the picker's result to the host as a real return would, so the page shows the
		// picked name; for example, txtSortA becomes 工资收入.
		shadowOf(host).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		idle();
		return picker;
	}

	/** Records on a record page: the amount, both pickers, 保存. */
	public static void record(FragmentActivity host, View page, String amount, String sort, String account) throws Exception {
		((TextView) page.findViewById(R.id.txtMoney)).setText(amount);
		pick(host, page.findViewById(R.id.layoutSort), sort);
		pick(host, page.findViewById(R.id.layoutAccount), account);
		// The save needs both picks; without them it shows a toast instead, as the zero-amount
		// test shows.
		page.findViewById(R.id.btnSave).performClick();
		idle();
	}

	/** Rows of zhanghubiandong as "NodeText0>NodeText1 SortID0>SortID1 amount date remark book", in saved order. */
	static List<String> rows() {
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		// _id order is insertion order, so rows come out as they were saved.
		Cursor c = billdb.db.rawQuery("select * from zhanghubiandong order by _id", null);
		List<String> rows = new ArrayList<String>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// Every row's bdSJC must be exactly 13 digits.
			assertTrue(c.getString(c.getColumnIndex("bdSJC")).matches("\\d{13}"));
			rows.add(c.getString(c.getColumnIndex("NodeText0")) + ">" + c.getString(c.getColumnIndex("NodeText1")) + " "
					+ c.getString(c.getColumnIndex("SortID0")) + ">" + c.getString(c.getColumnIndex("SortID1")) + " "
					+ c.getFloat(c.getColumnIndex("LiuRuJinE")) + " " + c.getString(c.getColumnIndex("bianDongRiQi")) + " "
					+ c.getString(c.getColumnIndex("beiZhu")) + " " + c.getString(c.getColumnIndex("userid")));
		}
		c.close();
		billdb.close();
		return rows;
	}

	@Test
	public void launcherGoesThroughTheSplashToANewIncomeOnMainActivity() throws Exception {
		StartApp.registerPhoneStore();
		// A static field outlives a test, so it is cleared before the splash opens MainActivity,
		// whose blank income page is checked next.
		fragment_SR.C_bdSJC = null;
		Activity splash = StartApp.open(StartApp.launchIntent(null));
		assertTrue(splash instanceof SplashActivity);
		Activity main = StartApp.follow(splash);
		// The splash finishes itself once MainActivity is started.
		assertTrue(splash.isFinishing());
		assertEquals(MainActivity.class, main.getClass());
		assertEquals(0, MainActivity.mPager.getCurrentItem());
		View income = page((FragmentActivity) main, R.id.vPager, 0);
		assertEquals("记  收 入", text(income, R.id.biaoqian));
		assertEquals("0", text(income, R.id.txtMoney));
		assertEquals("请点击", text(income, R.id.txtSortA));
		assertEquals("请点击", text(income, R.id.txtAccount));
	}

	@Test
	public void recordsAnIncomeAnExpenseAndATransfer() throws Exception {
		FragmentActivity hub = (FragmentActivity) StartApp.open(StartApp.launchIntent(SlidingActivity.class.getName()));
		// Touching imgMainAccount on the hub's home page starts MainActivity_add, which follow
		// opens.
		touch(page(hub, R.id.hubPager, 0).findViewById(R.id.imgMainAccount));
		FragmentActivity add = (FragmentActivity) StartApp.follow(hub);
		assertEquals(MainActivity_add.class, add.getClass());

		// 收入: keypad, calculator, pickers, wheel date, remark
		View income = page(add, R.id.vPager, 0);
		keys(add, income, K1, K2, K3, DEL, DOT, K5);
		assertEquals("12.5", text(income, R.id.txtMoney));
		((GridView) add.findViewById(R.id.gridview_softkeyboard)).performItemClick(null, CALC, CALC);
		IntentForResult calc = shadowOf(add).getNextStartedActivityForResult();
		Activity counter = StartApp.open(calc.intent);
		counter.onBackPressed(); // Back hands no result data: the amount stays
		shadowOf(add).receiveResult(calc.intent, shadowOf(counter).getResultCode(), shadowOf(counter).getResultIntent());
		assertEquals("12.5", text(income, R.id.txtMoney));
		((GridView) add.findViewById(R.id.gridview_softkeyboard)).performItemClick(null, CALC, CALC);
		calc = shadowOf(add).getNextStartedActivityForResult();
		counter = StartApp.open(calc.intent);
		// The calculator opens showing the amount handed in.
		assertEquals("12.5", text(counter.getWindow().getDecorView(), R.id.sf));
		// Presses + 2 . 5 = and then exit: 12.5 + 2.5 = 15, which exit hands back.
		for (int id : new int[] { R.id.add, R.id.two, R.id.point, R.id.five, R.id.dengyu, R.id.exit }) {
			counter.findViewById(id).performClick();
		}
		shadowOf(add).receiveResult(calc.intent, shadowOf(counter).getResultCode(), shadowOf(counter).getResultIntent());
		idle();
		assertEquals("15", text(income, R.id.txtMoney));
		// Taking the returned amount also hides the keypad.
		assertEquals(View.INVISIBLE, add.findViewById(R.id.gridview_softkeyboard).getVisibility());
		keys(add, income, K0);
		// The keypad goes on from "15": 0 appends, giving "150".
		assertEquals("150", text(income, R.id.txtMoney));
		pick(add, income.findViewById(R.id.layoutSort), "工资收入");
		pick(add, income.findViewById(R.id.layoutAccount), "现金钱包");
		assertEquals("工资收入", text(income, R.id.txtSortA));
		income.findViewById(R.id.layoutDate).performClick();
		Dialog wheels = ShadowDialog.getLatestDialog();
		// Pairs of wheel id and item index. By the text asserted below, the year item is years
		// since 1900, the month and day items are one less than the value shown, and the hour and
		// minute items equal it.
		int[] at = { R.id.year, 2025 - 1900, R.id.month, 2, R.id.day, 6, R.id.hour, 9, R.id.mins, 5 };
		for (int i = 0; i < at.length; i += 2) {
			((WheelView) wheels.findViewById(at[i])).setCurrentItem(at[i + 1]);
		}
		wheels.findViewById(R.id.btn_datetime_sure).performClick();
		assertEquals("2025-03-07 09:05", text(income, R.id.txtDate));
		((TextView) income.findViewById(R.id.txtRemark)).setText("三月工资");
		income.findViewById(R.id.btnSave).performClick();
		// Saving resets the amount to "0".
		assertEquals("0", text(income, R.id.txtMoney));

		// 支出: the account is saved first
		add.findViewById(R.id.tv_tab_zhichu).performClick();
		// Lets the tab switch the pager before its expense page is read.
		idle();
		View expense = page(add, R.id.vPager, 1);
		// 3 then 0 give "30".
		keys(add, expense, K3, K0);
		pick(add, expense.findViewById(R.id.layoutSort), "早午晚餐");
		pick(add, expense.findViewById(R.id.layoutAccount), "支付宝");
		((TextView) expense.findViewById(R.id.txtRemark)).setText("午饭");
		// The expense keeps the page's default date, read here so the stored row can be matched.
		String today = text(expense, R.id.txtDate);
		expense.findViewById(R.id.btnSave).performClick();

		// 转账 on the hub's own page
		View transfer = page(hub, R.id.hubPager, 3);
		// The hub's page 3 is the transfer page; 2, 0, 0 give "200".
		keys(hub, transfer, K2, K0, K0);
		pick(hub, transfer.findViewById(R.id.layoutSort), "工行卡");
		pick(hub, transfer.findViewById(R.id.layoutAccount), "现金钱包");
		((TextView) transfer.findViewById(R.id.txtRemark)).setText("取现");
		// As with the expense, the transfer keeps the date shown when the page opened.
		String opened = text(transfer, R.id.txtDate);
		transfer.findViewById(R.id.btnSave).performClick();

		// In NodeText0 the income row has its sort, the expense row its account and the transfer
		// its layoutSort pick; NodeText1 holds the other side. 账本1 is the book each row was saved
		// in.
		List<String> rows = rows();
		assertEquals(3, rows.size());
		assertEquals("工资收入>现金钱包 1002001001>1001001 150.0 2025-03-07 09:05 三月工资 账本1", rows.get(0));
		assertEquals("支付宝>早午晚餐 1001004001>1003001001 30.0 " + today + " 午饭 账本1", rows.get(1));
		assertEquals("工行卡>现金钱包 1001002001>1001001 200.0 " + opened + " 取现 账本1", rows.get(2));
	}

	@Test
	public void saveRefusesAZeroAmountOrAMissingPickAndTheKeypadGoesOnFromTheAmountShown() throws Exception {
		FragmentActivity main = (FragmentActivity) StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		View income = page(main, R.id.vPager, 0);
		pick(main, income.findViewById(R.id.layoutSort), "奖金收入");
		pick(main, income.findViewById(R.id.layoutAccount), "现金钱包");
		// The amount is still "0", so the save is refused with a toast and nothing is stored.
		income.findViewById(R.id.btnSave).performClick();
		assertEquals("款数不能为 '0'!", ShadowToast.getTextOfLatestToast());
		assertTrue(rows().isEmpty());

		// 5 makes the amount 5, and the save stores one row.
		keys(main, income, K5);
		income.findViewById(R.id.btnSave).performClick();
		assertEquals(1, rows().size());
		// The first key replaces the "0" left by the save and the second dot is ignored: "3",
		// "3.", "3.", "3.5".
		keys(main, income, K3, DOT, DOT, K5);
		assertEquals("3.5", text(income, R.id.txtMoney));
		income.findViewById(R.id.btnSave).performClick(); // the picks were cleared by the save
		assertEquals("请点选收入类别和占款账户!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows().size());
	}

	@Test
	public void theKeypadPopupAndTheDateDialogWriteIntoThePageShown() throws Exception {
		// Both classes declare a public initPopComputerMenu and mPopMoney, which getMethod and
		// getField require, so one loop checks both.
		for (Class<?> c : new Class<?>[] { MainActivity.class, MainActivity_add.class }) {
			FragmentActivity host = (FragmentActivity) StartApp.open(StartApp.launchIntent(c.getName()));
			View income = page(host, R.id.vPager, 0);
			c.getMethod("initPopComputerMenu").invoke(host);
			View pop = ((PopupWindow) c.getField("mPopMoney").get(host)).getContentView();
			// The popup's buttons are pressed with touch, down and up, so their touch listeners
			// run.
			for (int id : new int[] { R.id.btnOne, R.id.btnTwo, R.id.btnOk, R.id.btnAdd, R.id.btnDot, R.id.btnFive, R.id.btnOk, R.id.btnOk }) {
				touch(pop.findViewById(id));
			}
			assertEquals("12.5", text(income, R.id.txtMoney)); // 12, then + 0.5, then OK closes
			// Opens a DatePickerDialog on the host.
			c.getMethod("createPayoutIncomeDateDialog").invoke(host);
			DatePickerDialog dates = (DatePickerDialog) ShadowDialog.getLatestDialog();
			// DatePicker months count from 0, so 2 is March and the page reads "2025-03-07".
			dates.updateDate(2025, 2, 7);
			dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Drains the looper before the page's date is read.
			idle();
			assertEquals("2025-03-07", text(income, R.id.txtDate));
		}
	}
}
