/*
 * Drives the SMS import screen under Robolectric. Each test seeds the phone's SMS store through
 * the content resolver, starts the app, opens the import screen from the hub and taps its button.
 * The import runs on its own thread, so importAll and importTwice poll the status field or the
 * list for up to 30 seconds, idling the main looper between polls. Results are read back from the
 * zhanghubiandong and Tree tables through BilldbHelper and flattened to '|'-joined rows, so whole
 * bookings can be compared as strings.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sliding.activity.SlidingActivity_frm;
import com.galnorel.smsjz.SmsjzActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 短信记账: the 导入 button books the bank messages of the phone's SMS store; the pen opens the hub. */
@RunWith(RobolectricTestRunner.class)
public class SmsImportTest {
	/**
	 * Fixed base time in milliseconds for message dates. Tests add whole minutes (60000 ms) to
	 * order the messages, and the same value comes back as the last column of a booked row.
	 */
	static final long T = 1760500000000L;
	/**
	 * Message bodies as the 95588 and 95533 senders send them. The expected rows below embed them
	 * verbatim as the note column, so editing one changes those expectations too.
	 */
	static final String ICBC = "您尾号1234卡10月15日12:30支出(消费)1,234.56元，余额8,000.00元。【工商银行】";
	static final String ICBC_ATM = "您尾号1234卡10月15日13:00支出(ATM取款)500元，余额7,500.00元。【工商银行】";
	static final String CCB = "您尾号5678卡10月15日14:00收入人民币1,234.56元，余额9,234.56元。[建设银行]";

	@Before
	public void store() {
		// Registers the SMS and contacts providers before every test, so that sms() and the
		// screens under test read and write the same store.
		StartApp.registerPhoneStore();
	}

	/** Puts a received message into the phone's SMS store. */
	static void sms(String address, String body, long date) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		// Type 1 is the Android SMS column value for an inbox message.
		values.put("type", 1);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"), values);
	}

	/** The app's start (which seeds the first book), then the hub's 短信记账 button. */
	static Activity openImport() throws Exception {
		// A null name yields the launcher intent. follow opens every activity that start chain
		// launches, so whatever the start screens write is in place before the hub is opened by
		// class name.
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		Activity hub = StartApp.open(StartApp.launchIntent("com.example.sliding.activity.SlidingActivity"));
		// The click only records the started intent. follow then opens it and returns the import
		// screen.
		hub.findViewById(R.id.dx_center_butten).performClick();
		return StartApp.follow(hub);
	}

	/** Taps 导入 and waits for the import thread's message to reach the screen. */
	static void importAll(Activity screen) throws InterruptedException {
		screen.findViewById(R.id.mbutton).performClick();
		EditText status = (EditText) screen.findViewById(R.id.ui_txt);
		// Wall-clock deadline of 30 s. The import thread's status reaches the EditText through the
		// main looper, so each pass sleeps 20 ms for the thread and then idles the looper to
		// deliver what it posted.
		long end = System.currentTimeMillis() + 30000;
		while (!"导入完成!".equals(status.getText().toString()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// If the deadline passes first, this assertion fails and shows the last status text.
		assertEquals("导入完成!", status.getText().toString());
	}

	/** Taps 导入 twice in a row and waits until the second import has shown its (empty) list. */
	static void importTwice(Activity screen) throws InterruptedException {
		// The first click starts a run, and importAll clicks again right away, so two runs can
		// overlap.
		screen.findViewById(R.id.mbutton).performClick();
		importAll(screen);
		ListView list = (ListView) screen.findViewById(R.id.lv_sms);
		// The status alone does not show that the second run has finished, so the wait goes on
		// until the list is empty: a run over messages that are all booked lists none.
		for (long end = System.currentTimeMillis() + 30000; list.getAdapter().getCount() > 0 && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, list.getAdapter().getCount());
	}

	/** The booked movements in the order booked, columns pNodeID0..bdSJC joined by '|'. */
	static List<String> movements() {
		// Rows are read in _id order, which is booking order. The cursor and helper are closed
		// before returning.
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		Cursor c = billdb.db.rawQuery("select * from zhanghubiandong order by _id", null);
		List<String> rows = new ArrayList<String>();
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			// Column 0 (_id) is skipped. Column 5 is the amount and is read with getDouble, so 500
			// prints as 500.0, as the expected rows write it.
			for (int i = 1; i < c.getColumnCount(); i++) {
				row.append(i == 5 ? String.valueOf(c.getDouble(i)) : c.getString(i)).append('|');
			}
			rows.add(row.toString());
		}
		c.close();
		billdb.close();
		return rows;
	}

	static String at(long date) {
		// Minute-precision time in the default time zone, in the form the import writes for a
		// message's date.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date));
	}

	static List<String> listed(ListView list) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView with a null convertView builds a fresh row for every position, not only for
			// rows laid out on screen.
			texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_sms_content)).getText().toString());
		}
		return texts;
	}

	@Test
	public void importBooksEachBankMessageOnItsCard() throws Exception {
		// Dates rise with insertion, so the 95533 message is the newest and is booked first.
		sms("95588", ICBC, T + 60000);
		sms("95588", ICBC_ATM, T + 120000);
		sms("95533", CCB, T + 180000);
		Activity screen = openImport();
		assertTrue(screen instanceof SmsjzActivity);

		importAll(screen);

		// newest first: the 建行 message adds its card (NodeID 34), the ATM message the 工行 card (35)
		assertEquals(List.of(
				"3|24|收入类别待定|1002006|1234.56|6|34|建行尾号5678卡|1001002004|账本1|" + at(T + 180000) + "|请确定收入项目|银行收入|" + CCB + "|" + (T + 180000) + "|",
				"6|35|工行尾号1234卡|1001002005|500.0|2|5|现金钱包|1001001|账本1|" + at(T + 120000) + "|请确定支出项目|银行转账|" + ICBC_ATM + "|" + (T + 120000) + "|",
				"6|35|工行尾号1234卡|1001002005|1234.56|4|33|支出类别待定|1003007|账本1|" + at(T + 60000) + "|请确定支出项目|银行转账|" + ICBC + "|" + (T + 60000) + "|"),
				movements());
		// The import creates card nodes under pNodeID 6 with owner 用户设置, with SortIDs 1001002004
		// and then 1001002005.
		BilldbHelper billdb = new BilldbHelper(screen);
		assertEquals(List.of("6,34,建行尾号5678卡,1001002004", "6,35,工行尾号1234卡,1001002005"),
				BilldbHelperTest.nodes(billdb.db.rawQuery("select * from Tree where owner='用户设置' order by NodeID", null)));
		// Each new card's icon depends on its sender: NodeID 34 is the 95533 card and 35 the 95588
		// card.
		Cursor icons = billdb.db.rawQuery("select pictureId from Tree where NodeID>=34 order by NodeID", null);
		icons.moveToFirst();
		assertEquals(R.drawable.ps_ccb, icons.getInt(0));
		icons.moveToNext();
		assertEquals(R.drawable.ps_icbc, icons.getInt(0));
		icons.close();
		billdb.close();
		assertTrue(ShadowToast.showedToast("已增加了账户--建行尾号5678卡"));
		assertTrue(ShadowToast.showedToast("已增加了账户--工行尾号1234卡"));
		// The list holds the message bodies, newest first.
		assertEquals(List.of(CCB, ICBC_ATM, ICBC), listed((ListView) screen.findViewById(R.id.lv_sms)));
	}

	@Test
	public void importedMessagesAndOtherSendersAreNotBooked() throws Exception {
		// Only the 95588 message is booked. The 10086 body reads like a bank message, but its
		// sender is not one the import books.
		sms("95588", ICBC, T);
		sms("10086", "您尾号1234卡支出(消费)100元", T + 60000);
		Activity screen = openImport();
		importAll(screen);
		List<String> booked = movements();
		assertEquals(1, booked.size());
		// The last column is the message date, so this shows the T message was the one booked.
		assertTrue(booked.get(0).endsWith("|" + T + "|"));

		// A second import on the same screen must leave the table unchanged and list nothing,
		// because the only bank message is already booked.
		importAll(screen);
		assertEquals(booked, movements());
		assertEquals(0, ((ListView) screen.findViewById(R.id.lv_sms)).getAdapter().getCount());
	}

	@Test
	public void importedEntriesEditedOnEachPageAreNotBookedAgain() throws Exception {
		// Dates are taken from the real clock a few seconds back, so the bookings fall on today
		// and appear under layoutToday.
		long now = System.currentTimeMillis();
		sms("95533", CCB, now - 3000);
		sms("95588", ICBC_ATM, now - 2000);
		sms("95588", ICBC, now - 1000);
		Activity screen = openImport();
		importAll(screen);
		Activity bill = BillListTest.press(BillListTest.hub(), R.id.layoutToday);
		ListView list = BillListTest.list(bill);
		String pages = "";
		// Opens each of the three bookings in the edit screen, notes which ViewPager page it opens
		// on, and saves it from that page.
		for (int i = 0; i < 3; i++) {
			list.performItemClick(list.getChildAt(i), i, i);
			FragmentActivity edit = (FragmentActivity) StartApp.follow(bill);
			int at = ((ViewPager) edit.findViewById(R.id.vPager)).getCurrentItem();
			pages += at;
			RecordEntryTest.page(edit, R.id.vPager, at).findViewById(R.id.btnSave).performClick();
		}
		// The first listed entry opens on page 1, the second on page 2 and the third on page 0.
		assertEquals("120", pages);
		// After each entry has been saved through the edit screen, importing again must still book
		// nothing new.
		importAll(screen);
		assertEquals(3, movements().size());
	}

	@Test
	public void icbcExpensesStayPendingAfterTheUserAddsAnExpenseCategory() throws Exception {
		// The two messages have identical bodies and differ only in date, and both are booked.
		sms("95588", ICBC, T);
		sms("95588", ICBC, T + 60000);
		Activity screen = openImport();
		BilldbHelper billdb = new BilldbHelper(screen);
		// Adds a user expense category (NodeID 34, SortID 1003008) under pNodeID 4 before
		// importing. Both bookings must still go to the pending node 33, 1003007.
		billdb.insert_Tree(4, 34, "旅游", "1003008", R.drawable.ic_launcher, "账本1", "用户设置");
		billdb.close();
		importAll(screen);
		List<String> booked = movements();
		assertEquals(2, booked.size());
		for (String row : booked) {
			assertTrue(row, row.contains("|4|33|支出类别待定|1003007|"));
		}
	}

	@Test
	public void zhangjiakouAndPufaMessagesBookTheWholeAmountAndEveryPufaWithdrawalAsAnExpense() throws Exception {
		// Sender and body pairs, inserted one minute apart. They mix withdrawal and deposit
		// wordings, with and without 元, a thousands separator and a trailing bracketed tag.
		String[][] messages = { { "10690333196368", "您尾号为1234的卡10月15日取现1,234.56元" },
				{ "10690333196368", "您尾号为1234的卡10月15日存入3000.00元" }, { "95528", "您尾号5678卡10月15日取出80.00元" },
				{ "95528", "您尾号5678卡10月15日存款1200.00[浦发银行]" }, { "95528", "您尾号5678卡10月15日取1,050.50" },
				{ "95528", "您尾号5678卡10月15日取出500.00元" } };
		for (int i = 0; i < messages.length; i++) {
			sms(messages[i][0], messages[i][1], T + i * 60000);
		}
		importAll(openImport());
		List<String> booked = new ArrayList<String>();
		// Each row becomes "from>to amount": f[2] is the source name, f[7] the target name and
		// f[4] the amount.
		for (String row : movements()) {
			String[] f = row.split("\\|");
			booked.add(f[2] + ">" + f[7] + " " + f[4]);
		}
		// Newest first. 1,050.50 is booked as 1050.5. Deposits run from 收入类别待定 to the card, and
		// withdrawals from the card to 支出类别待定.
		assertEquals(List.of("浦发行尾号5678卡>支出类别待定 500.0", "浦发行尾号5678卡>支出类别待定 1050.5", "收入类别待定>浦发行尾号5678卡 1200.0",
				"浦发行尾号5678卡>支出类别待定 80.0", "收入类别待定>张家口行尾号为1234的卡 3000.0", "张家口行尾号为1234的卡>支出类别待定 1234.56"), booked);
	}

	@Test
	public void aCardAddedUnderACardNodeWithoutCardsIsItsFirstChild() throws Exception {
		sms("95533", CCB, T);
		Activity screen = openImport();
		BilldbHelper billdb = new BilldbHelper(screen);
		// Removing every child of node 6 leaves it without cards. The new card then takes the
		// first child SortID, 1001002001, while its NodeID is still 34.
		billdb.db.delete("Tree", "pNodeID=6", null);
		billdb.close();
		importAll(screen);
		List<String> booked = movements();
		assertEquals(1, booked.size());
		assertTrue(booked.get(0), booked.get(0).contains("|6|34|建行尾号5678卡|1001002001|"));
	}

	@Test
	public void importPressedAgainWhileRunningBooksEachMessageOnce() throws Exception {
		// Thirty messages keep the first run busy longer, so the second tap comes while it is
		// running. Exactly 30 rows afterwards means each message was booked once.
		for (int i = 0; i < 30; i++) {
			sms("95533", CCB, T + i * 60000);
		}
		importTwice(openImport());
		assertEquals(30, movements().size());
	}

	@Test
	public void penOpensTheHub() throws Exception {
		Activity screen = openImport();
		// The pen view's click starts the hub, which follow opens.
		screen.findViewById(R.id.writer).performClick();
		assertTrue(StartApp.follow(screen) instanceof SlidingActivity_frm);
	}
}
