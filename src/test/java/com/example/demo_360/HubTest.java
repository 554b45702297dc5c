/*
 * Robolectric tests of the SlidingActivity hub. Entries are saved through the add pages and
 * through BilldbHelper, and the home summary's today, week and month totals are checked against
 * them. opened() fires a tile's touch or click and reduces the started intent to the simple class
 * name plus any Title, BiginTime, EndTime and SortID extras, so each expected launch is a single
 * string. The other tests cover the function menu page and its share chooser, the calendar grid's
 * day tap, the camera screen's photo result, and the exit dialog on Back. Page lookup, key taps,
 * pickers and looper idling come from RecordEntryTest.
 */
package com.example.demo_360;

import static com.example.demo_360.RecordEntryTest.K0;
import static com.example.demo_360.RecordEntryTest.K1;
import static com.example.demo_360.RecordEntryTest.K3;
import static com.example.demo_360.RecordEntryTest.idle;
import static com.example.demo_360.RecordEntryTest.keys;
import static com.example.demo_360.RecordEntryTest.page;
import static com.example.demo_360.RecordEntryTest.pick;
import static com.example.demo_360.RecordEntryTest.text;
import static com.example.demo_360.RecordEntryTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.example.login.frm_zhangdan_fragment;
import com.example.login.frm_zhangdan_fragment_2;
import com.example.login.testCarema;
import com.example.sliding.activity.SlidingActivity;
import com.pwp.activity.CalendarActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home hub: its home summary, function menu, the calendar and camera screens, and Back. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {

	/**
	 * The yyyy-MM-dd form that the date extras and entry dates use.
	 */
	static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	static FragmentActivity hub() throws Exception {
		return (FragmentActivity) StartApp.open(StartApp.launchIntent(SlidingActivity.class.getName()));
	}

	/** The activity the view's touch or click started: its class, then Title, BiginTime, EndTime, SortID as given. */
	static String opened(Activity host, View tile, boolean click) {
		// Menu buttons react to a click, while the home summary's views react through onTouch, so
		// the caller chooses which to fire.
		if (click) {
			tile.performClick();
		} else {
			touch(tile);
		}
		Intent next = shadowOf(host).getNextStartedActivity();
		// Drops everything up to the last dot, for example "com.example.demo_360.BillActivity"
		// becomes "BillActivity".
		String s = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
		// Only extras the intent carries are appended, always in this order.
		for (String key : new String[] { "Title", "BiginTime", "EndTime", "SortID" }) {
			if (next.hasExtra(key)) {
				s += " " + next.getStringExtra(key);
			}
		}
		return s;
	}

	@Test
	public void homeSummaryAddsUpTheSavedEntriesAndItsTilesOpenTheirScreens() throws Exception {
		// Follows the default launch to the screen it starts, whose vPager holds the income and
		// expense pages.
		FragmentActivity main = (FragmentActivity) StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		View income = page(main, R.id.vPager, 0);
		// Keys 1, 0, 0 enter 100. The expense below is 3, 0, which enters 30.
		keys(main, income, K1, K0, K0);
		pick(main, income.findViewById(R.id.layoutSort), "工资收入");
		pick(main, income.findViewById(R.id.layoutAccount), "现金钱包");
		income.findViewById(R.id.btnSave).performClick();
		View expense = page(main, R.id.vPager, 1);
		keys(main, expense, K3, K0);
		pick(main, expense.findViewById(R.id.layoutSort), "早午晚餐");
		pick(main, expense.findViewById(R.id.layoutAccount), "现金钱包");
		expense.findViewById(R.id.btnSave).performClick();
		// btnBack leaves the add screen, and the hub it starts is followed next.
		expense.findViewById(R.id.btnBack).performClick();
		FragmentActivity hub = (FragmentActivity) StartApp.follow(main);
		assertEquals(SlidingActivity.class, hub.getClass());

		View home = page(hub, R.id.hubPager, 0);
		// Both entries are dated today, so today, week and month all show the same +100 and -30.
		for (int id : new int[] { R.id.txtTodayIn, R.id.txtWeekIn, R.id.txtMonthIn }) {
			assertEquals("+￥100.0", text(home, id));
		}
		for (int id : new int[] { R.id.txtTodayOut, R.id.txtWeekOut, R.id.txtMonthOut }) {
			assertEquals("-￥30.0", text(home, id));
		}

		Date now = new Date();
		String today = DAY.format(now);
		String monday = DAY.format(frm_zhangdan_fragment.getNowWeekMonday(now));
		// The first eight characters of "yyyy-MM-dd" keep the year and month, so "2024-05-17"
		// gives "2024-05-01".
		String first = today.substring(0, 8) + "01";
		assertEquals("BillActivity_dayweekyear 今日明细 " + today + " " + today, opened(hub, home.findViewById(R.id.layoutToday), false));
		assertEquals("BillActivity_dayweekyear 本周明细 " + monday + " " + today, opened(hub, home.findViewById(R.id.layoutWeek), false));
		assertEquals("BillActivity_dayweekyear 本月明细 " + first + " " + today, opened(hub, home.findViewById(R.id.layoutMonth), false));
		// imgYear1 opens BillActivity rather than BillActivity_dayweekyear, over the same month
		// range.
		assertEquals("BillActivity 本月明细 " + first + " " + today, opened(hub, home.findViewById(R.id.imgYear1), false));
		assertEquals("MainActivity_add", opened(hub, home.findViewById(R.id.imgMainAccount), false));
		assertEquals("TreeActivity_del_new 1001", opened(hub, home.findViewById(R.id.imgYear), false));
		assertEquals("CalendarActivity 日历记账", opened(hub, home.findViewById(R.id.imgReport1), false));
		assertEquals("SmsjzActivity", opened(hub, home.findViewById(R.id.imgBudget), false));
		assertEquals("testCarema", opened(hub, home.findViewById(R.id.img_btn_main_today), false));
	}

	@Test
	public void homeSummaryShowsTheTotalsUpToTodayEachTimeItIsShown() throws Exception {
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DATE, 1);
		BilldbHelper billdb = new BilldbHelper(StartApp.follow(StartApp.open(StartApp.launchIntent(null))));
		// An income of 50 dated tomorrow, written straight to the table. The summary must leave it
		// out of today's and this month's totals.
		billdb.zhanghubiandong_save(1, 15, 16, "工资收入", "1002001001", 50, 2, 5, "现金钱包", "1001001", "账本1",
				DAY.format(tomorrow.getTime()) + " 08:00", "", "", "明天", "1");
		billdb.close();
		FragmentActivity hub = hub();
		ViewPager pager = (ViewPager) hub.findViewById(R.id.hubPager);
		// Hub page 1 is an income page inside the hub itself.
		pager.setCurrentItem(1);
		View income = page(hub, R.id.hubPager, 1);
		keys(hub, income, K1, K0, K0);
		pick(hub, income.findViewById(R.id.layoutSort), "工资收入");
		pick(hub, income.findViewById(R.id.layoutAccount), "现金钱包");
		income.findViewById(R.id.btnSave).performClick();
		pager.setCurrentItem(0);
		// Switching back to page 0 and idling lets the summary read the totals again as it is
		// shown.
		idle();
		View home = page(hub, R.id.hubPager, 0);
		assertEquals("+￥100.0", text(home, R.id.txtTodayIn));
		assertEquals("+￥100.0", text(home, R.id.txtMonthIn)); // not the entry dated tomorrow
	}

	@Test
	public void aMondayIsItsOwnWeeksMondayWhereWeeksStartOnMonday() {
		Locale locale = Locale.getDefault();
		// In the German locale weeks start on Monday. The locale is restored in finally so later
		// tests keep their own.
		Locale.setDefault(Locale.GERMANY);
		try {
			Calendar monday = Calendar.getInstance();
			monday.set(2024, Calendar.MAY, 6);
			// 2024-05-06 is a Monday, and both getNowWeekMonday versions must return that same
			// day.
			assertEquals("2024-05-06", DAY.format(frm_zhangdan_fragment.getNowWeekMonday(monday.getTime())));
			assertEquals("2024-05-06", DAY.format(frm_zhangdan_fragment_2.getNowWeekMonday(monday.getTime())));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void functionMenuButtonsOpenTheirScreensAndShareOffersTheAppsText() throws Exception {
		FragmentActivity hub = hub();
		// Hub page 4 is the function menu.
		View menu = page(hub, R.id.hubPager, 4);
		String today = DAY.format(new Date());
		String monday = DAY.format(frm_zhangdan_fragment.getNowWeekMonday(new Date()));
		assertEquals("MainActivity_add", opened(hub, menu.findViewById(R.id.jizhang_center_butten), true));
		assertEquals("TreeActivity_del_new 1002", opened(hub, menu.findViewById(R.id.incom_center_butten), true));
		assertEquals("TreeActivity_del_new 1003", opened(hub, menu.findViewById(R.id.outcom_center_butten), true));
		assertEquals("TreeActivity_del_new 1001", opened(hub, menu.findViewById(R.id.zhanghu_center_butten), true));
		assertEquals("BillActivity_dayweekyear 本周明细 " + monday + " " + today, opened(hub, menu.findViewById(R.id.mingxi_center_butten), true));
		assertEquals("SmsjzActivity", opened(hub, menu.findViewById(R.id.dx_center_butten), true));
		assertEquals("CalendarActivity 日历记账", opened(hub, menu.findViewById(R.id.rl_center_butten), true));
		// On the menu page, the view with id imgBudget opens LoginProActivity2. On the home page,
		// the view with the same id opens SmsjzActivity.
		assertEquals("LoginProActivity2", opened(hub, menu.findViewById(R.id.imgBudget), false));

		touch(menu.findViewById(R.id.imgSetup));
		// Sharing starts a chooser that wraps an ACTION_SEND intent, and only the start of its
		// text is checked.
		Intent chooser = shadowOf(hub).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("大学账本，明明白白上大学，下载：http://"));
	}

	@Test
	public void calendarDayOpensThatDaysEntriesAndTheCameraShowsThePhoto() throws Exception {
		FragmentActivity hub = hub();
		View home = page(hub, R.id.hubPager, 0);
		touch(home.findViewById(R.id.imgReport1));
		Activity calendar = StartApp.follow(hub);
		assertEquals(CalendarActivity.class, calendar.getClass());
		assertEquals("日历记账", text(calendar.getWindow().getDecorView(), R.id.txtCalendarTitle));
		GridView days = (GridView) calendar.findViewById(R.id.gridCalendar);
		// The scan starts at cell 7 and stops at the first cell whose item is "15".
		int fifteenth = 7;
		while (!"15".equals(days.getAdapter().getItem(fifteenth))) {
			fifteenth++;
		}
		// A null view is passed, so the grid's handler must work from the position alone.
		days.performItemClick(null, fifteenth, fifteenth);
		Calendar c = Calendar.getInstance();
		// The 15th of the current month, the day the tapped cell stands for.
		c.set(Calendar.DAY_OF_MONTH, 15);
		String day = DAY.format(c.getTime());
		Intent bills = shadowOf(calendar).getNextStartedActivity();
		assertEquals(BillActivity_dayweekyear.class.getName(), bills.getComponent().getClassName());
		assertEquals(day + "明细", bills.getStringExtra("Title"));
		assertEquals(day, bills.getStringExtra("BiginTime"));
		assertEquals(day, bills.getStringExtra("EndTime"));

		touch(home.findViewById(R.id.img_btn_main_today));
		Activity camera = StartApp.follow(hub);
		assertEquals(testCarema.class, camera.getClass());
		camera.findViewById(R.id.btnTakePhoto).performClick();
		IntentForResult shot = shadowOf(camera).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
		Bitmap photo = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
		// An 8 by 6 bitmap is returned as the "data" extra of an OK result, the way a camera app
		// returns a thumbnail.
		shadowOf(camera).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		// imgPhoto must show that very bitmap instance.
		assertSame(photo, ((BitmapDrawable) ((ImageView) camera.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap());
	}

	@Test
	public void backOnTheHubAsksAndOkClosesIt() throws Exception {
		FragmentActivity hub = hub();
		hub.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定退出?", shadowOf(dialog).getMessage().toString());
		// Back only asks, so the hub must not be finishing until OK is pressed.
		assertFalse(hub.isFinishing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the OK button's handling before isFinishing is checked.
		idle();
		assertTrue(hub.isFinishing());
	}
}
