/*
 * Shows the money coming into the current account book as an expandable list grouped by source.
 * Each group is one distinct NodeText1 value with its summed LiuRuJinE, and its children are the
 * individual zhanghubiandong rows with that NodeText1. onResume calls loadData, which refills the
 * groupData and childData lists shared with the inner ExAdapter and then attaches a new adapter
 * that reads those lists by position. Tapping a child opens a dialog that either deletes the row
 * by its bdSJC value and reloads, or passes all of the row's fields to MainActivity in a Bundle. A
 * popup can list the account books in the Tree table and switch the current one through
 * zhangtao.setzhangbenId.
 */
package com.example.demo_360;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sliding.activity.SlidingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExListView_laiyuan extends Activity {

	/**
	 * Keys for the entries of each group map in groupData; the same strings serve as Bundle keys
	 * when a row is edited. loadData fills only G_SumLiuRuJinE and G_NodeText.
	 */
	private static final String G_SumLiuRuJinE = "G_SumLiuRuJinE"; // 大项显示
	private static final String G_NodeText = "G_NodeText";
	private static final String G_SortID = "G_SortID";
	private static final String G_pNodeID = "G_pNodeID";
	private static final String G_TEXT = "G_TEXT";
	private static final String G_LiuRuJinE = "G_LiuRuJinE";
	private static final String G_liuChuJinE = "G_liuChuJinE";
	private static final String G_DiDian = "G_DiDian";
	private static final String G_beiZhu = "G_beiZhu";
	private static final String G_bianDongRiQi = "G_bianDongRiQi";
	private static final String G_NodeID = "G_NodeID";
	private static final String G_id = "G_id";
	private static final String G_userid = "G_userid";
	private static final String G_XiangMu = "G_XiangMu";
	private static final String G_bdSJC = "G_bdSJC";

	/**
	 * Keys for the entries of each child map in childData, reused unchanged as Bundle keys for
	 * MainActivity, so the receiver must read the same literal strings. Every value is stored as a
	 * String converted from its column.
	 */
	private static final String C_LiuRuJinE = "C_LiuRuJinE";
	private static final String C_DiDian = "C_DiDian";
	private static final String C_beiZhu = "C_beiZhu";
	private static final String C_bianDongRiQi = "C_bianDongRiQi";
	private static final String C_id = "C_id";
	private static final String C_userid = "C_userid";
	private static final String C_XiangMu = "C_XiangMu";
	private static final String C_bdSJC = "C_bdSJC";

	private static final String C_pNodeID0 = "C_pNodeID0";// 小项
	private static final String C_NodeID0 = "C_NodeID0";
	private static final String C_NodeText0 = "C_NodeText0";
	private static final String C_SortID0 = "C_SortID0";

	private static final String C_pNodeID1 = "C_pNodeID1";// 记账项
	private static final String C_NodeID1 = "C_NodeID1";
	private static final String C_NodeText1 = "C_NodeText1";
	private static final String C_SortID1 = "C_SortID1";

	/**
	 * Display copies: C_TEXT holds the amount, C_TEXT1 NodeID0 and C_TEXT2 NodeText0, which is the
	 * child's shown title; loadData does not fill C_TEXT3.
	 */
	private static final String C_TEXT = "c_text";
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";

	/**
	 * Index-aligned pair: groupData.get(i) describes group i and childData.get(i) holds that
	 * group's children. loadData appends to both in the same loop pass, and the adapter's
	 * positions index straight into them.
	 */
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
	private Button btnMenu;
	private Button btnBack;
	private PopupWindow mPop;
	private FragmentManager manager;
	private FragmentTransaction transaction;
	ExpandableListView exList;
	ExAdapter adapter;
	/**
	 * Used only by the account-book popup in showRightMenu.
	 */
	SimpleCursorAdapter mAdapter;
	BilldbHelper billdb;
	Cursor cur;
	String[] from;
	int[] to;
	private TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laiyuan_activity);

		title = (TextView) findViewById(R.id.txtYearReckoning);
		title.setText("款项来源");

		// The returned id is not kept here; loadData asks for it again for each query.
		zhangtao.getzhangbenId(); // 读入当前ID

		// 1、添加按钮
		btnBack = (Button) findViewById(R.id.btnBack);
		// Starts SlidingActivity without finishing this activity, so this screen stays on the back
		// stack.
		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ExListView_laiyuan.this, SlidingActivity.class);
				startActivity(intent);
			}
		});
		// 2、添加按钮
		btnMenu = (Button) findViewById(R.id.btnMenu);
		// Opens MainActivity with an empty Bundle, unlike the edit path, which fills the Bundle
		// with a row's fields.
		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(ExListView_laiyuan.this,
						MainActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	// 读出当前账本的数据，重建列表
	private void loadData() {
		// Clearing first makes each reload replace the lists instead of appending, since loadData
		// runs on every onResume and again after a delete.
		groupData.clear();
		childData.clear();
		Log.v("cola", "来源标志-1");
		// The helper's db is queried directly and the helper is closed only after both the group
		// and child queries are done.
		billdb = new BilldbHelper(this);
		// One result row per distinct NodeText1 of the current book, with LiuRuJinE summed under
		// the alias SumLiuRuJinE. An empty book returns no rows, which leaves both lists empty and
		// the list blank.
		Cursor c = billdb.db
				.query("zhanghubiandong",
						new String[] { "sum(LiuRuJinE) as  SumLiuRuJinE" ,"NodeText1"},
						"userid=?",new String[] { String.valueOf(zhangtao.getzhangbenId()) },"NodeText1",null,null);  
		Toast.makeText(ExListView_laiyuan.this,
				" 没有333记" + c.getCount() +"个记录+", Toast.LENGTH_LONG).show();
		Log.v("cola", "来源标志-2，记录数：" + c.getCount());
		int i = 0;
		// On an empty cursor moveToFirst fails and isAfterLast is already true, so the body never
		// runs.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			i += 1;
			Map<String, String> curGroupMap = new HashMap<String, String>();
			Log.v("cola", "来源标志-3，次数：" + i);
			// The sum is read as a float and stored as text, e.g. rows of 10, 20 and 5 give
			// "35.0", shown later as "￥35.0".
			curGroupMap.put(G_SumLiuRuJinE, Float.toString(c.getFloat(c
					.getColumnIndex("SumLiuRuJinE"))));
			curGroupMap.put(G_NodeText, c.getString(c.getColumnIndex("NodeText1")));
			groupData.add(curGroupMap);
			// A fresh children list is built for each group and appended after the inner loop, so
			// childData keeps one entry per group even when it is empty.
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();

			// Reads the full rows of the same book whose NodeText1 equals the current group's
			// value, taken from the outer cursor's current row.
			Cursor c1 = billdb.db
					.query("zhanghubiandong",
							new String[] { "_id", "pNodeID0", "NodeID0",
									"NodeText0", "SortID0", "LiuRuJinE",
									"pNodeID1", "NodeID1", "NodeText1",
									"SortID1", "userid", "bianDongRiQi",
									"XiangMu", "DiDian", "beiZhu", "bdSJC" },
									"userid=? and NodeText1=?",
									new String[] {
											String.valueOf(zhangtao.getzhangbenId()),
											String.valueOf(c.getString(c.getColumnIndex("NodeText1"))) },
									null, null,null);
			Log.v("cola", "来源标志-4，记录数SumLiuRuJinE：" + c.getCount() +"=-="+ Float.toString
					(c.getFloat(c.getColumnIndex("SumLiuRuJinE"))));
			Toast.makeText(ExListView_laiyuan.this, "来源标志-4，记录数SumLiuRuJinE：" + c.getCount() + 
					Float.toString(c.getFloat(c.getColumnIndex("SumLiuRuJinE"))), Toast.LENGTH_LONG).show();

			int j = 0;
			// The map is added to children before it is filled; the list holds the same map
			// object, so the later puts still show through it.
			for (c1.moveToFirst(); !c1.isAfterLast(); c1.moveToNext()) {
				j += 1;
				Map<String, String> curChildMap = new HashMap<String, String>();
				children.add(curChildMap);
				// The amount is stored twice, under C_TEXT and C_LiuRuJinE; the child view reads
				// C_LiuRuJinE.
				curChildMap.put(C_TEXT, Float.toString(c1.getFloat(c1
						.getColumnIndex("LiuRuJinE"))));
				curChildMap.put(C_TEXT1, Integer.toString(c1.getInt(c1
						.getColumnIndex("NodeID0"))));
				curChildMap.put(C_TEXT2, c1.getString(c1
						.getColumnIndex("NodeText0")));

				// Integer columns go through getInt, so a NULL column becomes "0"; text columns go
				// through getString, so a NULL stays null in the map.
				curChildMap.put(C_id,
						Integer.toString(c1.getInt(c1.getColumnIndex("_id"))));
				curChildMap.put(C_pNodeID0, Integer.toString(c1.getInt(c1
						.getColumnIndex("pNodeID0"))));
				curChildMap.put(C_NodeID0, Integer.toString(c1.getInt(c1
						.getColumnIndex("NodeID0"))));
				curChildMap.put(C_NodeText0, c1.getString(c1
						.getColumnIndex("NodeText0")));
				curChildMap.put(C_SortID0, c1.getString(c1
						.getColumnIndex("SortID0")));

				Log.v("cola", "来源标志-4，次数：" + j);
				curChildMap.put(C_LiuRuJinE, Float.toString(c1.getFloat(c1
						.getColumnIndex("LiuRuJinE"))));
				curChildMap.put(C_pNodeID1, Integer.toString(c1.getInt(c1
						.getColumnIndex("pNodeID1"))));
				curChildMap.put(C_NodeID1, Integer.toString(c1.getInt(c1
						.getColumnIndex("NodeID1"))));
				curChildMap.put(C_NodeText1, c1.getString(c1
						.getColumnIndex("NodeText1")));
				curChildMap.put(C_SortID1, c1.getString(c1
						.getColumnIndex("SortID1")));
				curChildMap.put(C_userid,
						c1.getString(c1.getColumnIndex("userid")));
				curChildMap.put(C_bianDongRiQi, c1.getString(c1
						.getColumnIndex("bianDongRiQi")));
				curChildMap.put(C_XiangMu,
						c1.getString(c1.getColumnIndex("XiangMu")));
				curChildMap.put(C_DiDian,
						c1.getString(c1.getColumnIndex("DiDian")));
				curChildMap.put(C_beiZhu,
						c1.getString(c1.getColumnIndex("beiZhu")));
				curChildMap.put(C_bdSJC,
						c1.getString(c1.getColumnIndex("bdSJC")));
			}
			// Appended after the inner loop so the child list lands at the same index as its group
			// map.
			childData.add(children);
			c1.close();
		}
		c.close();

		billdb.close();

		// Each load creates a new adapter, so groups that were expanded before the reload come
		// back collapsed.
		adapter = new ExAdapter(this);
		exList = (ExpandableListView) findViewById(R.id.lylist);
		exList.setAdapter(adapter);
		// The default expand arrow is removed; the ImageView in each group row stands in for it.
		exList.setGroupIndicator(null);
		exList.setDivider(null);

		Log.v("cola", "来源标志-4，次数：" + "-1");

		exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			public boolean onChildClick(ExpandableListView parent, View v,
					final int groupPosition, final int childPosition, long id) {
				// Marks the tapped row while the dialog is shown.
				v.setBackgroundColor(Color.GRAY);
				// 警告对话框
				new AlertDialog.Builder(ExListView_laiyuan.this)
						.setPositiveButton("删除",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) { // 确定

										Log.v("cola", "来源标志-4，次数：" + "-2");

										// A new helper is opened for the delete, because loadData
										// closed the previous one.
										billdb = new BilldbHelper(ExListView_laiyuan.this);
										// The row is found by its bdSJC value, not by position;
										// loadData then rebuilds both lists so the positions match
										// the database again.
										billdb.del_bdSJC(adapter.getbdSJC(
												groupPosition, childPosition));
										loadData();
									}
								})
						.setNeutralButton("修改",
								new DialogInterface.OnClickListener() {
							// 进入输入账项叶面
									public void onClick(DialogInterface dialog,
											int whichButton) {
										Intent intent = new Intent(
												ExListView_laiyuan.this,
												MainActivity.class);
										Bundle bundle = new Bundle();
										Log.v("cola", "来源标志-3，次数：" + "-1");
										// A fixed string is passed under "bdSJCzf", alongside the
										// row's real bdSJC value.
										bundle.putString("bdSJCzf", "张三-测试");
										bundle.putString("bdSJC",
												adapter.getbdSJC(groupPosition,
														childPosition));
										// ----------------------------------大项
										bundle.putString(G_SumLiuRuJinE,
												adapter.getG_SumLiuRuJinE(groupPosition));
										bundle.putString(G_NodeText,
												adapter.getG_NodeText(groupPosition));
										// ----------------------------------小项
										bundle.putString(
												C_id,
												adapter.getC_id(groupPosition,
														childPosition));
										bundle.putString(
												C_pNodeID0,
												adapter.getC_pNodeID0(groupPosition,
														childPosition));
										bundle.putString(
												C_NodeID0,adapter.getC_NodeID0(groupPosition,
														childPosition));
										bundle.putString(
												C_NodeText0,adapter.getC_NodeText0(groupPosition,
														childPosition));
										bundle.putString(
												C_SortID0,adapter.getC_SortID0(groupPosition,
														childPosition));

										bundle.putString(
												C_LiuRuJinE,adapter.getC_LiuRuJinE(groupPosition,
														childPosition));
										bundle.putString(
												C_pNodeID1,adapter.getC_pNodeID1(groupPosition,
														childPosition));
										bundle.putString(
												C_NodeID1,adapter.getC_NodeID1(groupPosition,
														childPosition));
										bundle.putString(
												C_NodeText1,adapter.getC_NodeText1(groupPosition,
														childPosition));
										bundle.putString(
												C_SortID1,adapter.getC_SortID1(groupPosition,
														childPosition));

										bundle.putString(
												C_userid,adapter.getC_userid(groupPosition,
														childPosition));
										bundle.putString(
												C_bianDongRiQi,adapter.getC_bianDongRiQi(groupPosition,
														childPosition));
										bundle.putString(
												C_XiangMu,adapter.getC_XiangMu(groupPosition,
														childPosition));
										bundle.putString(
												C_DiDian,adapter.getC_DiDian(groupPosition,
														childPosition));
										bundle.putString(
												C_beiZhu,adapter.getC_beiZhu(groupPosition,
														childPosition));
										bundle.putString(
												C_bdSJC,adapter.getC_bdSJC(groupPosition,
														childPosition));
										Log.v("cola", "来源标志-4，次数：" + "-4");
										intent.putExtras(bundle);
										// Request code 3. When the user returns, the list is
										// reread through onResume rather than a result callback.
										startActivityForResult(intent, 3);
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() { // 点击"退后键"
							public void onCancel(DialogInterface dialog) {
								// Pressing back rebinds the visible rows through
								// notifyDataSetChanged.
								adapter.notifyDataSetChanged();
							}
						})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() { // 取消
									public void onClick(DialogInterface dialog,
											int whichButton) {
										Log.v("cola", "来源标志-4，次数：" + "-5");
									}
								}).show();

				// Returning false reports the click as not handled, so the list's default
				// child-click handling still runs.
				return false;
			}
		});

		Log.v("cola", "来源标志-6，次数：" + "-1");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The lists are read from the database on every return to this screen, the first
		// included.
		loadData();
	}

	/**
	 * Shows str with three buttons whose handlers do nothing, so each button only closes the
	 * dialog.
	 */
	private void showDialog(String str) {
		new AlertDialog.Builder(this)
				.setPositiveButton("删除",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						})
				.setMessage(str)
				.setNegativeButton("修改",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setNeutralButton("取消",
						new DialogInterface.OnClickListener() { // 取消

							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).show();
	}

	// 显示账本选择的下拉式列表
	private void showRightMenu() {
		// Builds a popup listing the account books: the Tree query groups by userid, giving one
		// row per distinct userid. The _id column is included because SimpleCursorAdapter needs
		// it.
		RelativeLayout centerLayout = (RelativeLayout) getLayoutInflater()
				.inflate(R.layout.ad_zhangtao, null);
		ListView JZmuobanlistView = (ListView) centerLayout
				.findViewById(R.id.JZmuobanlistView);
		billdb = new BilldbHelper(this);
		cur = billdb.db.query("Tree", new String[] { "_id", "userid" },
				null, null, "userid", null, null);
		Log.v("cola", cur.getCount() + "查询当前账本 ");
		from = new String[] { "_id", "userid" };
		to = new int[] { R.id.item1, R.id.item2 };
		mAdapter = new SimpleCursorAdapter(this, R.layout.zhangtao_items,
				cur, from, to);
		JZmuobanlistView.setAdapter(mAdapter);
		JZmuobanlistView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// For a cursor adapter this returns the adapter's cursor moved to the
						// tapped row. The loop copies every userid into an array indexed by cursor
						// position, and userid[position] then picks the tapped one, e.g. rows A,
						// B, C with position 1 give B.
						Cursor c = (Cursor) parent.getItemAtPosition(position);
						String[] userid = new String[c.getCount()];
						for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
							Log.v("cola", "查询当前账本-1");
							userid[c.getPosition()] = c.getString(c
									.getColumnIndex("userid"));
							Log.v("cola", userid.length + "查询当前账本-2");
						}
						// The title shows the chosen book's id before the fixed label.
						title.setText(userid[position] + ":款项来源");
						zhangtao application = (zhangtao) getApplication();
						// Makes the chosen id current, so later loadData queries filter on it.
						zhangtao.setzhangbenId(userid[position]);
						c.close();
						mPop.dismiss();
						cur.close();
						billdb.close();
						// Rebinds the list to the existing adapter; groupData and childData are
						// reread from the database only by loadData.
						exList.setAdapter(adapter);
					}
				});
		// Focusable and outside-touchable, so a tap outside closes the popup; it drops down under
		// the title, shifted 100 pixels right.
		mPop = new PopupWindow(this);
		mPop.setContentView(centerLayout);
		mPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		mPop.setFocusable(true);
		mPop.setOutsideTouchable(true);
		mPop.showAsDropDown(title, 100, 0);
	}

	/**
	 * Reads the outer activity's groupData and childData by position; it keeps no copy, so it
	 * shows whatever the lists hold when the list view asks.
	 */
	class ExAdapter extends BaseExpandableListAdapter {
		ExListView_laiyuan exlistview;

		public ExAdapter(ExListView_laiyuan activity) { // init costructor
			exlistview = activity;
		}

		@Override
		@SuppressLint("InflateParams")
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			Log.v("cola", "来源标志-7，次数：" + "-1");
			View view = convertView;
			if (view == null) {
				// A row is inflated only when no recycled view is offered; a reused view has its
				// texts and image overwritten below.
				view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.laiyuan_member_listview, null);
			}
			Log.v("cola", "来源标志-5");
			TextView shijian = (TextView) view.findViewById(R.id.content_001);
			// The group label is the source's NodeText1 followed by a fixed suffix.
			shijian.setText(getG_NodeText(groupPosition).toString() + " 总占款:");

			TextView view1 = (TextView) view.findViewById(R.id.content_002);
			TextView kuan = (TextView) view.findViewById(R.id.content_003);

			// The summed amount is shown with a currency sign prefix, e.g. "￥35.0".
			kuan.setText("￥" + getG_SumLiuRuJinE(groupPosition).toString()); // 从数据库上得

			ImageView image = (ImageView) view.findViewById(R.id.tubiao); // 标识
			// The image follows the expanded state and replaces the indicator removed in loadData.
			if (isExpanded)
				image.setBackgroundResource(R.drawable.btn_browser2);
			else
				image.setBackgroundResource(R.drawable.btn_browser);

			Log.v("cola", "来源标志-6");
			return view;
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, so they change whenever loadData reorders or removes
			// groups.
			return groupPosition;
		}

		public String getG_SumLiuRuJinE(int groupPosition) {
			return groupData.get(groupPosition).get(G_SumLiuRuJinE);
		}

		public String getG_NodeText(int groupPosition) {
			return groupData.get(groupPosition).get(G_NodeText).toString();
		}

		public String getG_SortID(int groupPosition) {
			return groupData.get(groupPosition).get(G_SortID).toString();
		}

		/**
		 * The list shows one group per map in groupData, which is one per distinct NodeText1.
		 */
		public int getGroupCount() {
			return groupData.size();
		}

		@Override
		@SuppressLint("InflateParams")
		public View getChildView(int groupPosition, int childPosition,
				boolean isExpanded, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.laiyuan_member_childitem, null);
			}

			// This local title hides the activity's title field inside this method.
			TextView title = (TextView) view.findViewById(R.id.child_text);
			// The child's label is its NodeText0, stored under C_TEXT2.
			title.setText(childData.get(groupPosition).get(childPosition)
					.get(C_TEXT2).toString());

			ImageView view1 = (ImageView) view.findViewById(R.id.child_image2);

			TextView title1 = (TextView) view.findViewById(R.id.child_text1);
			// Amount line with the same currency prefix as the group row.
			title1.setText("￥" + getC_LiuRuJinE(groupPosition, childPosition));
			Log.v("cola", "来源标志-7");
			TextView view2 = (TextView) view.findViewById(R.id.child_text2);
			TextView title3 = (TextView) view.findViewById(R.id.child_text3); // 备注
			// The row's remark, from the beiZhu column.
			title3.setText(getC_beiZhu(groupPosition, childPosition));
			return view;
		};

		@Override
		public String getChild(int groupPosition, int childPosition) {
			// Returns the same NodeText0 label the child row displays.
			return childData.get(groupPosition).get(childPosition).get(C_TEXT2)
					.toString();
		}

		/**
		 * Returns the same entry as getC_bdSJC; the delete button passes this value to del_bdSJC.
		 */
		public String getbdSJC(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_bdSJC)
					.toString();
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// A group whose child query matched no rows reports 0 children.
			return childData.get(groupPosition).size();
		}

		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int group, int child) {
			return true;
		}

		/**
		 * Each getter reads one key of the child map at the given positions and returns it through
		 * toString.
		 */
		public String getC_id(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_id)
					.toString();
		}

		public String getC_pNodeID0(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_pNodeID0).toString();
		}

		public String getC_NodeID0(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_NodeID0).toString();
		}

		public String getC_NodeText0(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_NodeText0).toString();
		}

		public String getC_SortID0(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_SortID0).toString();
		}

		public String getC_LiuRuJinE(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_LiuRuJinE).toString();
		}

		public String getC_pNodeID1(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_pNodeID1).toString();
		}

		public String getC_NodeID1(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_NodeID1).toString();
		}

		public String getC_NodeText1(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_NodeText1).toString();
		}

		public String getC_SortID1(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_SortID1).toString();
		}

		public String getC_userid(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_userid)
					.toString();
		}

		public String getC_bianDongRiQi(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_bianDongRiQi).toString();
		}

		/**
		 * Unlike most getters, this returns the stored value without toString, so a NULL XiangMu
		 * comes back as null.
		 */
		public String getC_XiangMu(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get(C_XiangMu);
		}

		/**
		 * Returns the stored DiDian value directly, null included, like getC_XiangMu.
		 */
		public String getC_DiDian(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_DiDian);
		}

		public String getC_beiZhu(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_beiZhu)
					.toString();
		}

		public String getC_bdSJC(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_bdSJC)
					.toString();
		}

		@Override
		public Object getGroup(int groupPosition) {
			// Group data is reached through the typed getters such as getG_NodeText, not through
			// this method.
			return null;
		}
	}

	public static void main(String[] args) {

	}

}
