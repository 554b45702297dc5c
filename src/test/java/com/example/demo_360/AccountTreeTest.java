package com.example.demo_360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTreeTest {

	/** The app from its launcher to the record screen (MainActivity, page 0 收入). */
	static MainActivity startApp() throws Exception {
		StartApp.registerPhoneStore();
		return (MainActivity) StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
	}

	/** The record page's view of the given tab. */
	static View page(MainActivity main, int index) {
		return main.getFragmentsList().get(index).getView();
	}

	/** Opens the tree the host has started and waits for its thread's message to fill the list. */
	static ListView openTree(IntentForResult started) throws Exception {
		return reloaded(StartApp.open(started.intent), null);
	}

	/** Waits until the tree's list holds an adapter other than before, then lays it out. */
	static ListView reloaded(Activity tree, ListAdapter before) throws Exception {
		ListView list = (ListView) tree.findViewById(R.id.code_list);
		for (int i = 0; i < 500 && list.getAdapter() == before; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list;
	}

	/** Each row of the tree as the screen shows it: name|balance|inflow|outflow. */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			rows.add(text(row, R.id.tvText1) + "|" + text(row, R.id.tvText2) + "|" + text(row, R.id.tvText3) + "|"
					+ text(row, R.id.tvText4));
		}
		return rows;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static void touch(ListView list, int action, float x, View row) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, (row.getTop() + row.getBottom()) / 2f, 0);
		list.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** Scrolls the row at position into view, as a finger would. */
	static View show(ListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/** Swipes a shown row left to its full menu and taps the menu item at index. */
	static void swipeMenu(ListView list, int position, int index) {
		View row = show(list, position);
		int right = list.getWidth();
		touch(list, MotionEvent.ACTION_DOWN, right - 10, row);
		touch(list, MotionEvent.ACTION_MOVE, right - 10 - right, row);
		touch(list, MotionEvent.ACTION_UP, right - 10 - right, row);
		float x = row.getRight() + row.getTranslationX() + index * (-row.getTranslationX() / 4) + 10;	// four items
		touch(list, MotionEvent.ACTION_DOWN, x, row);
		touch(list, MotionEvent.ACTION_UP, x, row);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/**
	 * Swipes the tree's row to a ZHxg_del menu item (0 添子账户, 1 改名, 3 delete), taps the icon at gridPosition
	 * (-1 for none) and enters name (null keeps the field) there, confirms, and hands its result back to the tree
	 * as Android would. Returns the ZHxg_del screen; the tree's list has reloaded when it reloads on that result.
	 */
	static Activity edit(ListView list, int position, int index, int gridPosition, String name) throws Exception {
		Activity tree = (Activity) list.getContext();
		ListAdapter before = list.getAdapter();
		swipeMenu(list, position, index);
		IntentForResult started = shadowOf(tree).getNextStartedActivityForResult();
		Activity zhxg = StartApp.open(started.intent);
		if (gridPosition >= 0) {
			GridView grid = (GridView) zhxg.findViewById(R.id.gridView);
			grid.performItemClick(grid.getChildAt(gridPosition), gridPosition, gridPosition);
		}
		if (name != null)
			((TextView) zhxg.findViewById(R.id.autoTextView1)).setText(name);
		zhxg.findViewById(R.id.button1).performClick();
		shadowOf(tree).receiveResult(started.intent, shadowOf(zhxg).getResultCode(), shadowOf(zhxg).getResultIntent());
		reloaded(tree, before);
		return zhxg;
	}

	/** The app from its start to the account tree, opened from the record page's account row. */
	static ListView accountTree(MainActivity main) throws Exception {
		page(main, 0).findViewById(R.id.layoutAccount).performClick();
		return openTree(shadowOf(main).getNextStartedActivityForResult());
	}

	/** The names the tree's rows show, in order. */
	static String names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
			names.add(text(list.getAdapter().getView(i, null, list), R.id.tvText1));
		return String.join(",", names);
	}

	static final String ACCOUNTS = "账户,现金钱包,银行卡,工行卡,建行卡,农行卡,信用卡,中信信用卡,网络账户,支付宝,公交卡";

	@Test
	public void treeShowsEverySubtreeNodeWithItsTotals() throws Exception {
		MainActivity main = startApp();
		RecordEntryTest.record(main, page(main, 0), "100", "工资收入", "现金钱包");
		RecordEntryTest.record(main, page(main, 1), "30", "早午晚餐", "现金钱包");
		ListView tree = accountTree(main);
		assertEquals("[账户|||, 现金钱包|70.0元|100.0元|-30.0元, 银行卡|||, 工行卡|||, 建行卡|||, 农行卡|||, 信用卡|||, "
				+ "中信信用卡|||, 网络账户|||, 支付宝|||, 公交卡|||]", rows(tree).toString());
		assertEquals(WindowManager.LayoutParams.TYPE_BASE_APPLICATION, ((Activity) tree.getContext()).getWindow().getAttributes().type);
	}

	@Test
	public void aSortIdWithoutAccountsShowsAnEmptyTreeNotTheLastOne() throws Exception {
		accountTree(startApp());
		Activity tree = StartApp.open(StartApp.launchIntent(TreeActivity_del_new.class.getName()).putExtra("SortID", "1004"));
		assertEquals(0, reloaded(tree, null).getCount());
	}

	@Test
	public void tappedNodeReturnsToTheRecordPage() throws Exception {
		MainActivity main = startApp();
		Activity tree = RecordEntryTest.pick(main, page(main, 0).findViewById(R.id.layoutSort), "工资收入");
		Bundle b = shadowOf(tree).getResultIntent().getExtras();
		assertEquals(Activity.RESULT_OK, shadowOf(tree).getResultCode());
		assertEquals("15 16 工资收入 1002001001 账本1 系统设置 " + R.drawable.icon_1shouru, b.getInt("pNodeID") + " "
				+ b.getInt("NodeID") + " " + b.getString("NodeText") + " " + b.getString("SortID") + " "
				+ b.getString("userid") + " " + b.getString("owner") + " " + b.getInt("pictureId"));
		assertEquals("工资收入", text(page(main, 0), R.id.txtSortA));
	}

	@Test
	public void addChildGivesTheNextSortIdAndChosenIcon() throws Exception {
		ListView tree = accountTree(startApp());
		Activity zhxg = edit(tree, 2, 0, 4, "招行卡");	// under 银行卡, icon ps_ccb
		assertEquals(R.drawable.ps_ccb, shadowOf(zhxg.findViewById(R.id.Iconimage).getBackground()).getCreatedFromResId());
		assertEquals(ACCOUNTS.replace("农行卡", "农行卡,招行卡"), names(tree));
		Node added = (Node) tree.getItemAtPosition(6);
		assertEquals("6 34 1001002004 用户设置 " + R.drawable.ps_ccb, added.getpNodeIDValue() + " " + added.getNodeIDValue()
				+ " " + added.getSortIDValue() + " " + added.getowner() + " " + added.get_pictureId());
	}

	@Test
	public void renameRenamesAUserMadeNode() throws Exception {
		ListView tree = accountTree(startApp());
		edit(tree, 1, 0, -1, "零钱");	// a child of 现金钱包, at row 2
		edit(tree, 2, 1, -1, "零用钱");
		assertEquals(ACCOUNTS.replace("现金钱包", "现金钱包,零用钱"), names(tree));
	}

	@Test
	public void billsOpensTheAccountsLedger() throws Exception {
		ListView tree = accountTree(startApp());
		swipeMenu(tree, 1, 2);
		Activity ledger = StartApp.open(shadowOf((Activity) tree.getContext()).getNextStartedActivity());
		assertEquals(BillActivity_zhanghu.class, ledger.getClass());
		assertEquals("现金钱包", text(ledger.getWindow().getDecorView(), R.id.ZhangHuName));
	}

	@Test
	public void deleteRefusesANodeWithMovementsOrSubAccountsAndDeletesOneWithout() throws Exception {
		MainActivity main = startApp();
		RecordEntryTest.record(main, page(main, 0), "100", "工资收入", "现金钱包");
		ListView tree = accountTree(main);
		edit(tree, 1, 3, -1, null);	// 现金钱包
		assertTrue(ShadowToast.showedToast("因有下级账户或已经入账,不能删除！"));
		edit(tree, 6, 3, -1, null);	// 信用卡, over 中信信用卡
		assertEquals(ACCOUNTS, names(tree));
		edit(tree, 3, 3, -1, null);	// 工行卡
		assertEquals(ACCOUNTS.replace("工行卡,", ""), names(tree));
	}

	@Test
	public void addAndRenameRefuseADuplicateOrEmptyName() throws Exception {
		ListView tree = accountTree(startApp());
		edit(tree, 2, 0, -1, "建行卡");	// under 银行卡
		assertTrue(ShadowToast.showedToast("名称重复！1"));
		assertEquals(ACCOUNTS, names(tree));
		edit(tree, 1, 0, -1, "零钱");	// a child of 现金钱包, at row 2
		edit(tree, 2, 1, -1, "");
		assertTrue(ShadowToast.showedToast("名称不能为空!"));
		assertEquals(ACCOUNTS.replace("现金钱包", "现金钱包,零钱"), names(tree));
	}

	@Test
	public void aFourthLevelNodeTakesASecondChild() throws Exception {
		ListView tree = accountTree(startApp());
		edit(tree, 3, 0, -1, "工资卡");	// under 工行卡 (1001002001)
		edit(tree, 3, 0, -1, "房贷卡");
		assertEquals("1001002001001 1001002001002", ((Node) tree.getItemAtPosition(4)).getSortIDValue() + " "
				+ ((Node) tree.getItemAtPosition(5)).getSortIDValue());
	}
}
