/*
 * Drives AddPayoutIncomeActivity under Robolectric after a normal app start has seeded the book.
 * It switches the form between income, expense and transfer through the title menu, the menu
 * button and the composer buttons; checks the amount keypad's arithmetic; picks accounts and
 * categories from TreeActivity; fills date, item and photo rows; and saves entries, reading the
 * zhanghubiandong table back. Touch helpers dispatch down and up events and then run the main
 * looper, since the form reacts in onTouch handlers and posted work. Each test repeats the start
 * and opens its own form.
 */
package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPayoutIncomeTest {

	/** The app's own start (which seeds the book), then the screen the start command opens. */
	static AddPayoutIncomeActivity open() throws Exception {
		// The full start runs first so the book is seeded before the form is opened directly.
		StartApp.registerPhoneStore();
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		return (AddPayoutIncomeActivity) StartApp.open(StartApp.launchIntent(AddPayoutIncomeActivity.class.getName()));
	}

	/** A finger down and up on the view, as its onTouch handler sees it. */
	static void tap(View v) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			long now = SystemClock.uptimeMillis();
			// Both events land at (1, 1), inside the view, with the same time for down and up.
			MotionEvent ev = MotionEvent.obtain(now, now, action, 1, 1, 0);
			v.dispatchTouchEvent(ev);
			ev.recycle();
		}
		// Runs whatever the handlers posted, such as showing the popup.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static PopupWindow popup() {
		// The latest popup the application has shown; callers rely on the one they just opened
		// being the latest.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	@Test
	public void titleMenuAndMenuButtonSwitchTheFormAndListTheAccounts() throws Exception {
		AddPayoutIncomeActivity a = open();
		BilldbHelper db = new BilldbHelper(a);
		// One account row is saved straight to the database, so the menu's account list has
		// exactly one entry, whose item2 text should read 3.
		db.zhanghu_save(2, 3, 0, "张三", "2012-05-25");
		db.close();

		tap(a.findViewById(R.id.txtNewPayout));
		PopupWindow menu = popup();
		assertTrue(menu.isShowing());
		ListView accounts = (ListView) menu.getContentView().findViewById(R.id.JZmuobanlistView);
		assertEquals(1, accounts.getAdapter().getCount());
		View row = accounts.getAdapter().getView(0, null, accounts);
		assertEquals("3", ((TextView) row.findViewById(R.id.item2)).getText().toString());

		// Choosing receive closes the menu and relabels the form for income: amount in opaque red
		// (0xffff0000), income item row shown, expense item row gone.
		tap(menu.getContentView().findViewById(R.id.btn_addexpend_receive));
		assertFalse(menu.isShowing());
		assertEquals("新增收入", text(a, R.id.txtNewPayout));
		assertEquals("收入项目", text(a, R.id.LaiYuan));
		assertEquals("收款账户", text(a, R.id.ZhanYong));
		assertEquals(0xffff0000, ((TextView) a.findViewById(R.id.txtMoney)).getCurrentTextColor());
		assertEquals(View.VISIBLE, a.findViewById(R.id.layoutIncomeItem).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layoutPayoutItem).getVisibility());

		// The menu button reopens the same popup instance, which is why menu is reused.
		tap(a.findViewById(R.id.btnMenu));
		assertTrue(menu.isShowing());
		tap(menu.getContentView().findViewById(R.id.btn_addexpend_transfer));
		assertEquals("新增转账", text(a, R.id.txtNewPayout));
		assertEquals("转出账户", text(a, R.id.LaiYuan));
		assertEquals("转入账户", text(a, R.id.ZhanYong));

		tap(a.findViewById(R.id.btnMenu));
		tap(menu.getContentView().findViewById(R.id.btn_addexpend_payout));
		assertEquals("新增支出", text(a, R.id.txtNewPayout));
		assertEquals("付款账户", text(a, R.id.LaiYuan));
		assertEquals("支出项目", text(a, R.id.ZhanYong));
		assertEquals("其它杂项", text(a, R.id.txtSortA));
		// Back in expense mode the amount is opaque green and the category row reads 其它杂项.
		assertEquals(0xff00ff00, ((TextView) a.findViewById(R.id.txtMoney)).getCurrentTextColor());
		assertEquals(View.VISIBLE, a.findViewById(R.id.layoutPayoutItem).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.layoutIncomeItem).getVisibility());
	}

	@Test
	public void menuButtonFirstOpensTheMenuAndAfterAnOutsideTapTheTitleOpensIt() throws Exception {
		AddPayoutIncomeActivity a = open();
		tap(a.findViewById(R.id.btnMenu));
		assertTrue(popup().isShowing());
		long now = SystemClock.uptimeMillis();
		// An ACTION_OUTSIDE event on the popup's root view is how a tap outside reaches it; it
		// closes the popup, and the title then opens it again.
		popup().getContentView().getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertFalse(popup().isShowing());
		tap(a.findViewById(R.id.txtNewPayout));
		assertTrue(popup().isShowing());
	}

	static void keys(View pad, int... ids) {
		for (int id : ids) {
			tap(pad.findViewById(id));
		}
	}

	@Test
	public void keypadTypesAddsAndSubtractsWithOkAsEquals() throws Exception {
		AddPayoutIncomeActivity a = open();
		a.findViewById(R.id.txtMoney).performClick();
		// With no operation pending, 2 then 5 shows 25 and OK only closes the keypad, so the text
		// has no decimal.
		keys(a.mPopMoney.getContentView(), R.id.btnTwo, R.id.btnFive, R.id.btnOk); // nothing pending: OK only closes
		assertEquals("25", text(a, R.id.txtMoney));
		a.findViewById(R.id.txtMoney).performClick();
		assertTrue(a.mPopMoney.isShowing());
		View pad = a.mPopMoney.getContentView();
		// Clear, 12 + 5, OK: OK works as equals and shows the sum as a float, 17.0; then - 2.5
		// gives 14.5, and the keypad stays open after OK computes.
		keys(pad, R.id.btnClear, R.id.btnOne, R.id.btnTwo, R.id.btnAdd, R.id.btnFive, R.id.btnOk);
		assertEquals("17.0", text(a, R.id.txtMoney));
		keys(pad, R.id.btnSubtract, R.id.btnTwo, R.id.btnDot, R.id.btnFive, R.id.btnOk);
		assertEquals("14.5", text(a, R.id.txtMoney));
		assertTrue(a.mPopMoney.isShowing());
		keys(pad, R.id.btnClear);
		assertEquals("0", text(a, R.id.txtMoney));
		// After clear shows 0, a leading dot keeps the 0 in front: .09 shows as 0.09.
		keys(pad, R.id.btnDot, R.id.btnZero, R.id.btnNine);
		assertEquals("0.09", text(a, R.id.txtMoney));
		// After 2 + the display shows only the new operand, so the dot shows 0.; then 5 and OK
		// give 2 + 0.5 = 2.5.
		keys(pad, R.id.btnClear, R.id.btnTwo, R.id.btnAdd, R.id.btnDot); // the empty number after + counts as 0
		assertEquals("0.", text(a, R.id.txtMoney));
		keys(pad, R.id.btnFive, R.id.btnOk, R.id.btnOk); // a second OK computes nothing again
		assertEquals("2.5", text(a, R.id.txtMoney));
	}

	/** Opens the tree the row started, taps the node named, and hands the result back to the form. */
	static void pick(Activity form, ShadowActivity.IntentForResult started, String nodeText) throws Exception {
		// The tree is opened from the intent the form started, and the loop walks the adapter
		// until the node's text matches.
		Activity tree = StartApp.open(started.intent);
		ListView list = (ListView) tree.findViewById(R.id.code_list);
		int position = 0;
		while (!((Node) list.getAdapter().getItem(position)).getNodeText().equals(nodeText)) {
			position++;
		}
		// Clicking a node must finish the tree; its result is then handed to the form by hand, as
		// Robolectric does not pass results between activities itself.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		assertTrue(tree.isFinishing());
		shadowOf(form).receiveResult(started.intent, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a form row, checks it started TreeActivity for a result with the given request code
	 * and SortID extra, and returns that start for pick.
	 */
	static ShadowActivity.IntentForResult clickRow(Activity a, int id, int requestCode, String sortID) {
		a.findViewById(id).performClick();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(TreeActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		assertEquals(sortID, started.intent.getStringExtra("SortID"));
		return started;
	}

	@Test
	public void rowsOpenTheTreeForTheModeAndTakeBackTheTappedNode() throws Exception {
		AddPayoutIncomeActivity a = open();
		// In expense mode the category row asks for SortID 1003 with request 3; in transfer mode
		// the from-account row asks for 1001 with request 4.
		pick(a, clickRow(a, R.id.layoutSort, 3, "1003"), "早午晚餐");
		assertEquals("早午晚餐", text(a, R.id.txtSortA));

		tap(a.findViewById(R.id.txtNewPayout));
		tap(popup().getContentView().findViewById(R.id.btn_addexpend_transfer));
		pick(a, clickRow(a, R.id.laiyanAccount, 4, "1001"), "现金钱包");
		assertEquals("现金钱包", text(a, R.id.txtAccount));
	}

	static void pickItem(Activity a, int row, int position) {
		a.findViewById(row).performClick();
		// The row opens a dialog whose listMsg list is clicked at the position directly, with no
		// row view.
		ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listMsg);
		items.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pickersFillTheirRowsAndThePhotoRowShowsThePicture() throws Exception {
		AddPayoutIncomeActivity a = open();
		a.findViewById(R.id.layoutDate).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from 0, so 2 is March and the row shows 2024-03-09.
		date.updateDate(2024, 2, 9);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-03-09", text(a, R.id.txtDate));
		pickItem(a, R.id.txtItemA, 1);
		assertEquals("出差", text(a, R.id.txtItemA));
		pickItem(a, R.id.txtItemB, 2);
		assertEquals("饭堂", text(a, R.id.txtItemB));
		pickItem(a, R.id.layoutIncomeItem, 4);
		assertEquals("旅游", text(a, R.id.txtItem));

		ImageView head = (ImageView) a.findViewById(R.id.btnHead);
		tap(head);
		// Item 0 of the photo dialog starts the camera; its result carries a 4×3 Bitmap in the
		// data extra, and the head view must show it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)));
		assertEquals(4, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

		tap(head);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/jpeg", gallery.intent.getType());
		// Item 1 starts a JPEG content picker; a real 5×2 JPEG written to the cache directory is
		// returned as a file URI, and the head must show a 5-pixel-wide picture read from it.
		File jpeg = new File(a.getCacheDir(), "picked.jpg");
		ImageIO.write(new BufferedImage(5, 2, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		assertEquals(5, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void composerButtonShowsAndHidesTheButtonsAndATapRelabelsTheForm() throws Exception {
		AddPayoutIncomeActivity a = open();
		View toggle = a.findViewById(R.id.composer_buttons_show_hide_button);
		int[] buttons = { R.id.composer_button_photo, R.id.composer_button_people, R.id.composer_button_place };
		// The first click shows the three composer buttons and the second hides them as INVISIBLE,
		// not GONE.
		toggle.performClick();
		for (int id : buttons) {
			assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
		}
		toggle.performClick();
		for (int id : buttons) {
			assertEquals(View.INVISIBLE, a.findViewById(id).getVisibility());
		}
		// labelled as the menu labels them
		String[] labels = { "新增收入 收入项目 收款账户", "新增支出 付款账户 支出项目", "新增转账 转出账户 转入账户" };
		// Each round opens the buttons and taps one: photo, people and place relabel the form for
		// income, expense and transfer in that order.
		for (int i = 0; i < buttons.length; i++) {
			toggle.performClick();
			a.findViewById(buttons[i]).performClick();
			assertEquals(labels[i], text(a, R.id.txtNewPayout) + " " + text(a, R.id.LaiYuan) + " " + text(a, R.id.ZhanYong));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the + shrinks, the tap's thread waits 400 ms
		// A real sleep is needed because the wait runs on another thread, which idling the looper
		// does not advance.
		Thread.sleep(700);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertNull(toggle.getAnimation()); // and the + has grown back
	}

	@Test
	public void saveAndNewAndTheMenuSaveStoreTheEntry() throws Exception {
		AddPayoutIncomeActivity a = open();
		tap(a.findViewById(R.id.btnAgain));
		// Save-and-new with no amount is refused with a toast.
		assertEquals("款为0！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.txtMoney).performClick();
		keys(a.mPopMoney.getContentView(), R.id.btnTwo, R.id.btnAdd, R.id.imgBack); // + empties the amount, the arrow closes the keypad
		tap(a.findViewById(R.id.btnAgain));
		assertEquals("款为0！", ShadowToast.getTextOfLatestToast());
		a.findViewById(R.id.txtMoney).performClick();
		keys(a.mPopMoney.getContentView(), R.id.btnTwo, R.id.btnFive);
		// With 25 typed but no account or category picked, a different toast refuses the save.
		tap(a.findViewById(R.id.btnAgain)); // nothing picked yet
		assertEquals("请先点选账户和项目！", ShadowToast.getTextOfLatestToast());

		pick(a, clickRow(a, R.id.laiyanAccount, 4, "1001"), "现金钱包");
		pick(a, clickRow(a, R.id.layoutSort, 3, "1003"), "早午晚餐");
		tap(a.findViewById(R.id.btnAgain));
		// A successful save-and-new resets the amount to 0 and leaves the form open for the next
		// entry.
		assertEquals("0", text(a, R.id.txtMoney));
		tap(a.findViewById(R.id.txtNewPayout));
		tap(popup().getContentView().findViewById(R.id.btn_addexpend_keep));
		// The menu's keep item refuses an amount of 0 with its combined toast; typing 8 on the
		// keypad and pressing keep again saves.
		assertEquals("款为0或未点选账户和项目！", ShadowToast.getTextOfLatestToast());
		keys(a.mPopMoney.getContentView(), R.id.btnEight);
		tap(popup().getContentView().findViewById(R.id.btn_addexpend_keep));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		BilldbHelper db = new BilldbHelper(a);
		// The table should hold exactly the two entries saved, 25 then 8.
		Cursor c = db.db.rawQuery("select * from zhanghubiandong", null);
		assertEquals(2, c.getCount());
		for (String amount : new String[] { "25.0", "8.0" }) {
			c.moveToNext();
			String row = "";
			// Compares every column except the first and the last; column 5 is read as a float so
			// the amount prints as 25.0, and bdSJC is only checked to be a positive number.
			for (int i = 1; i < c.getColumnCount() - 1; i++) {
				row += (i == 5 ? c.getFloat(i) : c.getString(i)) + ",";
			}
			// Both entries share account 现金钱包 and category 早午晚餐 with their codes, book 账本1, the
			// form's date and its default project, place and note texts.
			assertEquals("2,5,现金钱包,1001001," + amount + ",25,26,早午晚餐,1003001001,账本1," + text(a, R.id.txtDate) + ",项目,地点,备注,", row);
			assertTrue(Long.parseLong(c.getString(c.getColumnIndex("bdSJC"))) > 0);
		}
		c.close();
		db.close();
		// The form does not finish at once, so the test polls isFinishing with real sleeps for up
		// to 5 seconds (50 × 100 ms).
		for (int i = 0; i < 50 && !a.isFinishing(); i++) {
			Thread.sleep(100);
		}
		assertTrue(a.isFinishing());
	}
}
