/*
 * Drives the account-book screen through Robolectric, which is reached from the hub's function
 * page. books() presses imgBudget and follows the activity it starts. bookList() opens the popup
 * of books, and names() reads each row's userid. The tests share two kinds of state: the current
 * book held statically by zhangtao, and the database opened through BilldbHelper. Each test builds
 * its hub with MoneyFlowListTest.hub() and moves between screens with StartApp.follow, which
 * returns the activity the previous one started.
 */
package com.example.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.example.demo_360.BilldbHelper;
import com.example.demo_360.MoneyFlowListTest;
import com.example.demo_360.R;
import com.example.demo_360.StartApp;
import com.example.demo_360.zhangtao;
import com.example.sliding.activity.SlidingActivity_frm;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountBooksTest {

	/** The hub's function menu, its 账套 button (imgBudget): LoginProActivity2. */
	static Activity books(FragmentActivity hub) throws Exception {
		View button = MoneyFlowListTest.page(hub, 4).findViewById(R.id.imgBudget);
		// The press is sent as a raw down-then-up touch pair at (0,0) rather than as a
		// performClick.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		return StartApp.follow(hub);
	}

	/** Taps the book field and returns the popup's list of books. */
	static ListView bookList(Activity books) {
		books.findViewById(R.id.et_Num).performClick();
		// Takes the application's latest popup window, so it must run right after the click that
		// opened it.
		return (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.JZmuobanlistView);
	}

	/**
	 * Returns the books in adapter order; each adapter item is a Cursor already positioned on its
	 * row.
	 */
	static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Cursor c = (Cursor) list.getAdapter().getItem(i);
			names.add(c.getString(c.getColumnIndex("userid")));
		}
		return names;
	}

	@Test
	public void choosingABookMakesItCurrentAndOpensTheHubOnItsTotals() throws Exception {
		FragmentActivity hub = MoneyFlowListTest.hub();
		// Records 25 before 家庭 exists or is chosen, so the amount belongs to 账本1.
		MoneyFlowListTest.record(hub, 0, "25", "工资收入", "现金钱包", "工资");
		BilldbHelper billdb = new BilldbHelper(hub);
		billdb.new_Tree("家庭");
		billdb.close();
		// Makes 家庭 current first, so picking 账本1 below is a real switch.
		zhangtao.setzhangbenId("家庭");

		Activity books = books(hub);
		ListView list = bookList(books);
		assertEquals(List.of("家庭", "账本1"), names(list));
		int first = names(list).indexOf("账本1");
		// performItemClick needs a row view; getView with a null convertView builds one, and the
		// index serves as both position and id.
		list.performItemClick(list.getAdapter().getView(first, null, list), first, first);

		assertEquals("账本1", zhangtao.getzhangbenId());
		Activity next = StartApp.follow(books);
		assertEquals(SlidingActivity_frm.class, next.getClass());
		View home = MoneyFlowListTest.page((FragmentActivity) next, 0);
		// The hub reopens on 账本1, so today's income shows the 25 recorded at the start as +￥25.0.
		assertEquals("+￥25.0", ((TextView) home.findViewById(R.id.txtTodayIn)).getText().toString());
	}

	@Test
	public void aChosenBookRecordsIntoItselfAndStaysChosen() throws Exception {
		FragmentActivity hub = MoneyFlowListTest.hub();
		BilldbHelper billdb = new BilldbHelper(hub);
		billdb.new_Tree("旅行账");
		Activity books = books(hub);
		ListView list = bookList(books);
		int travel = names(list).indexOf("旅行账");
		list.performItemClick(list.getAdapter().getView(travel, null, list), travel, travel);
		FragmentActivity travelHub = (FragmentActivity) StartApp.follow(books);
		MoneyFlowListTest.record(travelHub, 1, "30", "早午晚餐", "现金钱包", "午饭");
		// The join matches an entry only when its NodeID0 is a node of the tree with the same
		// userid, so the first row proves the meal went into 旅行账's own tree.
		Cursor saved = billdb.db.rawQuery("select z.userid from zhanghubiandong z, Tree t where t.NodeID=z.NodeID0 and t.userid=z.userid", null);
		assertTrue(saved.moveToFirst());
		assertEquals("旅行账", saved.getString(0));
		saved.close();
		billdb.close();

		MoneyFlowListTest.page(travelHub, 4).findViewById(R.id.jizhang_center_butten).performClick();
		StartApp.follow(travelHub);
		assertEquals("旅行账", zhangtao.getzhangbenId());
		// A whole new launch through StartApp.open must still see 旅行账 as current.
		StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
		assertEquals("旅行账", zhangtao.getzhangbenId());
	}

	@Test
	public void registeringStoresTheBookWithTheDefaultTreeAndListsIt() throws Exception {
		Activity books = books(MoneyFlowListTest.hub());
		books.findViewById(R.id.btn_More).performClick();
		Activity dialog = StartApp.follow(books);
		dialog.findViewById(R.id.regist).performClick();
		Activity register = StartApp.follow(dialog);
		TextView name = (TextView) register.findViewById(R.id.regist_Num);
		TextView pwd = (TextView) register.findViewById(R.id.regist_Pwd);
		View save = register.findViewById(R.id.btn_regist);

		// Two saves with a missing field follow: first both fields empty, then the name set but
		// the password empty. Each is refused with a toast, starts no activity and leaves the
		// zhangtao table empty.
		save.performClick();
		assertEquals("号码不能为空 ", ShadowToast.getTextOfLatestToast());
		name.setText("家庭");
		save.performClick();
		assertEquals("密码不能为空 ", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(register).getNextStartedActivity());
		BilldbHelper billdb = new BilldbHelper(register);
		Cursor stored = billdb.db.rawQuery("select name, pwd from zhangtao", null);
		assertEquals(0, stored.getCount());
		stored.close();

		pwd.setText("123");
		save.performClick();
		assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
		stored = billdb.db.rawQuery("select name, pwd from zhangtao", null);
		assertTrue(stored.moveToFirst());
		assertEquals("家庭|123", stored.getString(0) + "|" + stored.getString(1));
		assertEquals(1, stored.getCount());
		stored.close();
		// The new book has the same node count as 账本1, so registering gives it a copy of the
		// default tree.
		Cursor tree = billdb.getallNode("家庭");
		Cursor first = billdb.getallNode("账本1");
		assertEquals(first.getCount(), tree.getCount());
		tree.close();
		first.close();
		billdb.close();

		// After saving, the register screen goes back to LoginProActivity2, whose popup now lists
		// 家庭.
		Activity back = StartApp.follow(register);
		assertEquals(LoginProActivity2.class, back.getClass());
		assertTrue(names(bookList(back)).contains("家庭"));
	}

	@Test
	public void forgottenPasswordOpensTheWebAddressAndCancelCloses() throws Exception {
		Activity books = books(MoneyFlowListTest.hub());
		books.findViewById(R.id.btn_More).performClick();
		Activity dialog = StartApp.follow(books);
		dialog.findViewById(R.id.logOff).performClick();
		// logOff opens a web page through an ACTION_VIEW intent rather than a screen of the app.
		Intent web = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://3g.qq.com/", web.getDataString());
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void backAsksBeforeClosing() throws Exception {
		Activity books = books(MoneyFlowListTest.hub());
		books.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		books.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key only posts the confirm dialog; the main looper must be idled before
		// getLatestAlertDialog can see it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出?", shadowOf(ask).getMessage().toString());
		// Back alone does not close the screen; it finishes only after the positive button is
		// pressed and the looper runs again.
		assertFalse(books.isFinishing());
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(books.isFinishing());
	}
}
