/*
 * Covers the remaining SMS screens under Robolectric: the inbox watcher, the conversation with one
 * number, and the SmsjzActivity_Copy import. Messages go into the registered phone store by box
 * (inbox or sent) with no type column, so the box named in the URI is what separates received from
 * sent messages. The import tests reuse SmsImportTest's helpers and expected rows, so this import
 * is held to the same bookings, card nodes and list as the other one.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.PhoneStoreProvider;
import com.galnorel.smsjz.SmsObsActivity;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/** The other SMS screens: the inbox watcher, the conversation with one number, the older import. */
@RunWith(RobolectricTestRunner.class)
public class SmsScreensTest {
	/**
	 * Same time base as SmsImportTest, so its at() and its expected rows apply here unchanged.
	 */
	static final long T = SmsImportTest.T;

	@Before
	public void store() {
		StartApp.registerPhoneStore();
	}

	static void sms(String box, String address, String body, long date) {
		ContentValues values = new ContentValues();
		values.put("address", address);
		values.put("body", body);
		values.put("date", date);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/" + box), values);
	}

	@Test
	public void inboxWatcherShowsTheInboxWhenAMessageArrives() throws Exception {
		// One inbox message and one sent message exist before the screen opens.
		sms("inbox", "95588", "工资到账", T);
		sms("sent", "95588", "查询余额", T + 60000);
		Activity screen = StartApp.open(StartApp.launchIntent("com.galnorel.smsjz.SmsObsActivity"));

		// This message arrives after the screen has started. Idling the main looper delivers the
		// change to the screen's observer.
		sms("inbox", "10086", "本月话费58元", T + 120000);
		shadowOf(Looper.getMainLooper()).idle();
		String shown = ((EditText) screen.findViewById(R.id.smsoutboxContent)).getText().toString();
		// The whole inbox is rewritten, newest first. Each entry has no separator before 信息内容 and
		// ends in a newline, and the sent message is absent.
		assertEquals("发件人手机号码: 10086信息内容: 本月话费58元\n发件人手机号码: 95588信息内容: 工资到账\n", shown);
	}

	@Test
	public void inboxWatcherRecreatedWatchesOnce() {
		Robolectric.buildActivity(SmsObsActivity.class).setup().recreate();
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getContentObservers(Uri.parse("content://sms")).size());
	}

	@Test
	public void conversationOpensEmptyWhenTheSmsStoreFails() throws Exception {
		// Replaces the sms provider with one whose query always throws SQLiteException. The screen
		// must still open, with an empty list.
		ShadowContentResolver.registerProviderInternal("sms", new PhoneStoreProvider() {
			@Override
			public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
				throw new SQLiteException("disk I/O error");
			}
		});
		Activity screen = StartApp.open(StartApp.launchIntent("com.demo.xclcharts.view.SmsDetailActivity").putExtra("phoneNumber", "95588"));
		assertEquals(0, ((ListView) screen.findViewById(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void conversationShowsBothSidesWithTheContactAndCalls() throws Exception {
		sms("inbox", "13912345678", "明天几点", T);
		sms("sent", "13912345678", "九点", T + 60000);
		sms("inbox", "13800000000", "别的号码", T + 120000);
		// A contacts lookup row maps the number to a name. The header shows the full name, its
		// last character and the number.
		ContentValues contact = new ContentValues();
		contact.put("number", "13912345678");
		contact.put("display_name", "张小明");
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://com.android.contacts/phone_lookup"), contact);
		Activity screen = StartApp.open(StartApp.launchIntent("com.demo.xclcharts.view.SmsDetailActivity").putExtra("phoneNumber", "13912345678"));

		assertEquals("张小明", ((TextView) screen.findViewById(R.id.tv_sms_name)).getText().toString());
		assertEquals("明", ((TextView) screen.findViewById(R.id.tv_sms_name_last)).getText().toString());
		assertEquals("13912345678", ((TextView) screen.findViewById(R.id.tv_sms_number)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.listView1);
		// Only the two messages with this number are listed: the received one, then the sent one,
		// in date order.
		assertEquals(2, list.getAdapter().getCount());
		// Each row is a bare TextView holding the body, a newline and the minute date. Received
		// rows are left-aligned and sent rows right-aligned.
		TextView received = (TextView) list.getAdapter().getView(0, null, list);
		TextView sent = (TextView) list.getAdapter().getView(1, null, list);
		assertEquals("明天几点\n" + SmsImportTest.at(T), received.getText().toString());
		assertEquals(Gravity.LEFT, received.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals("九点\n" + SmsImportTest.at(T + 60000), sent.getText().toString());
		assertEquals(Gravity.RIGHT, sent.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

		// The call icon starts ACTION_CALL with a tel: URI built from the number.
		screen.findViewById(R.id.iv_sms_call).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals(Uri.parse("tel:13912345678"), call.getData());
	}

	@Test
	public void olderImportBooksMatchingMessagesOnTodaysTables() throws Exception {
		// The 10086 message is skipped, and the two bank messages are expected to be booked newest
		// first, exactly as the other import books them.
		sms("inbox", "10086", "本月话费58元", T);
		sms("inbox", "95588", SmsImportTest.ICBC, T + 60000);
		sms("inbox", "95533", SmsImportTest.CCB, T + 120000);
		// The app start runs first, and this screen is then opened by class name rather than from
		// the hub.
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		Activity screen = StartApp.open(StartApp.launchIntent("com.galnorel.smsjz.SmsjzActivity_Copy"));

		SmsImportTest.importAll(screen);

		assertEquals(List.of(
				"3|24|收入类别待定|1002006|1234.56|6|34|建行尾号5678卡|1001002004|账本1|" + SmsImportTest.at(T + 120000) + "|请确定收入项目|银行收入|" + SmsImportTest.CCB + "|" + (T + 120000) + "|",
				"6|35|工行尾号1234卡|1001002005|1234.56|4|33|支出类别待定|1003007|账本1|" + SmsImportTest.at(T + 60000) + "|请确定支出项目|银行转账|" + SmsImportTest.ICBC + "|" + (T + 60000) + "|"),
				SmsImportTest.movements());
		BilldbHelper billdb = new BilldbHelper(screen);
		// getallNode lists nodes of SortID 1001002 in book 账本1. Positions 4 and 5 of that list
		// must be the two new cards.
		assertEquals(List.of("6,34,建行尾号5678卡,1001002004", "6,35,工行尾号1234卡,1001002005"),
				BilldbHelperTest.nodes(billdb.getallNode("1001002", "账本1")).subList(4, 6));
		billdb.close();
		assertEquals(List.of(SmsImportTest.CCB, SmsImportTest.ICBC), SmsImportTest.listed((ListView) screen.findViewById(R.id.lv_sms)));
	}

	@Test
	public void olderImportPressedAgainWhileRunningBooksEachMessageOnce() throws Exception {
		// Thirty messages keep the first run busy so the second tap overlaps it. 30 rows means no
		// message was booked twice.
		for (int i = 0; i < 30; i++) {
			sms("inbox", "95533", SmsImportTest.CCB, T + i * 60000);
		}
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		SmsImportTest.importTwice(StartApp.open(StartApp.launchIntent("com.galnorel.smsjz.SmsjzActivity_Copy")));
		assertEquals(30, SmsImportTest.movements().size());
	}

	@Test
	public void olderImportAddsTheFirstCardUnderACardNodeWithoutCards() throws Exception {
		sms("inbox", "95533", SmsImportTest.CCB, T);
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		BilldbHelper billdb = new BilldbHelper(RuntimeEnvironment.getApplication());
		// With node 6's children removed, the card must become its first child, 1001002001.
		billdb.db.delete("Tree", "pNodeID=6", null);
		billdb.close();
		SmsImportTest.importAll(StartApp.open(StartApp.launchIntent("com.galnorel.smsjz.SmsjzActivity_Copy")));
		assertTrue(SmsImportTest.movements().get(0).contains("|6|34|建行尾号5678卡|1001002001|"));
	}
}
