/*
 * Lists one month's account movements for the current book, grouped by NodeText1, and lets the
 * user step the month, delete a row or open it for editing. loadData fills groupData and childData
 * from zhanghubiandong, then attaches a new ExAdapter that reads those two lists by position. Each
 * group view also runs two queries of its own to show inflow, outflow and balance. Every query
 * filters on the same shared state: chaxunyue (the title month) and zhangtao.getzhangbenId(). The
 * month buttons and the delete action each change that state or the table and then call loadData
 * again.
 */
package com.example.demo_360;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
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
import android.view.WindowManager;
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

import com.example.sliding.activity.SlidingActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen listing account movements ("zhanghubiandong" rows) as expandable groups, one per distinct
 * NodeText1 value, each holding that value's rows for the current zhangbenId in the month of the
 * title (chaxunyue, "yyyy年MM月", matched against bianDongRiQi). Both lists are read again by
 * loadData on every onResume, after a delete and after a month button.
 */
public class ExListView_zhanghuliushui extends Activity {

	/**
	 * Keys of each child map built in loadData; each holds the string form of the matching
	 * zhanghubiandong column, read back by the ExAdapter getC_ getters and copied into the edit
	 * Intent.
	 */
	private static final String C_id = "C_id";
	private static final String C_pNodeID0 = "C_pNodeID0";
	private static final String C_NodeID0 = "C_NodeID0";
	private static final String C_NodeText0 = "C_NodeText0";
	private static final String C_SortID0 = "C_SortID0";
	private static final String C_LiuRuJinE = "C_LiuRuJinE";
	private static final String C_pNodeID1 = "C_pNodeID1";
	private static final String C_NodeID1 = "C_NodeID1";
	private static final String C_NodeText1 = "C_NodeText1";
	private static final String C_SortID1 = "C_SortID1";
	private static final String C_userid = "C_userid";
	private static final String C_bianDongRiQi = "C_bianDongRiQi";
	private static final String C_XiangMu = "C_XiangMu";
	private static final String C_DiDian = "C_DiDian";
	private static final String C_beiZhu = "C_beiZhu";
	private static final String C_bdSJC = "C_bdSJC";

	/**
	 * Extra child keys that repeat other columns: c_text holds LiuRuJinE, c_text1 holds NodeID0
	 * and c_text2 holds NodeText0, which getChild returns.
	 */
	private static final String C_TEXT = "c_text";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";
	private static final String C_TEXT1 = "c_text1";

	
	/**
	 * Group map keys; loadData stores only G_SumLiuRuJinE and G_NodeText in each group map.
	 */
	private static final String G_NodeID = "G_NodeID";
	private static final String G_NodeText =  "G_NodeText";
	
	private static final String G_LiuRuJinE = "G_LiuRuJinE";
	private static final String G_SumLiuRuJinE = "G_SumLiuRuJinE";
	private static final String G_liuChuJinE = "G_liuChuJinE";
	private static final String G_userid = "G_userid";
	private static final String G_sumLR = "G_sumLR";
	private static final String G_sumLC = "G_sumLC";

	private static final String G_pNodeID = "G_pNodeID";
	private static final String G_SortID0 = "G_SortID0";
	private static final String G_SortID1 = "G_SortID1";
	private static final String G_bianDongRiQi = "G_bianDongRiQi";
	private static final String G_XiangMu = "G_XiangMu";
	private static final String G_DiDian = "G_DiDian";
	private static final String G_beiZhu = "G_beiZhu";
	private static final String G_bdSJC = "G_bdSJC";
	private static final String G_TEXT = "G_TEXT";
	private static final String G_id = "G_id";
	/**
	 * With this static field named Calendar, a simple name Calendar in an expression resolves to
	 * the field, so the code calls the class's static members through java.util.Calendar.
	 */
	private static Calendar Calendar;

	SimpleCursorAdapter mAdapter;
	Cursor cur;
	private PopupWindow mPop;
	private FragmentTransaction transaction;
	private FragmentManager manager;
	private TextView title;
	/**
	 * Must stay in "yyyy年MM月" form: it is parsed by the month buttons and compared with
	 * strftime('%Y年%m月', bianDongRiQi) in every query.
	 */
	private String chaxunyue; // 查询月
	String[] from;
	int[] to;
	private Button btnBack;
	private Button btnMenu;

	/**
	 * Replaced with a new helper by each loadData and by showRightMenu; getGroupView and the
	 * delete action use whichever helper was assigned last.
	 */
	BilldbHelper billdb;
	// 父选项列表
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	// 子选项列表
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();

	/**
	 * Sets the title month and wires the buttons but loads nothing; onResume, which follows
	 * onCreate, makes the first loadData call.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laiyuan_zhanghu_mingxi);
		// 标题处理
		title = (TextView) findViewById(R.id.txtYearReckoning);
		// 查询月
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
		// System.currentTimeMillis()
		// 返回当前时间，返回值是long型的
		chaxunyue = sdf.format(System.currentTimeMillis());
		title.setText(chaxunyue);
		Button btnZhuo = (Button) findViewById(R.id.btnZhuo);
		btnZhuo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Previous month: parsing the title gives midnight on the first of that month, and
				// subtracting one month rolls across the year, so month 01 becomes month 12 of the
				// year before.
				try {
					// 查询月 --1 ，取得查询月份Date
					Date dt = sdf.parse(chaxunyue);
					// 查询月 --2，月份减1
					Calendar rightNow = java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					rightNow.add(java.util.Calendar.MONTH, -1);
					Date dt1 = rightNow.getTime();
					// 查询月 --3，当前月份显示标题栏
					chaxunyue = sdf.format(dt1);
					title.setText(chaxunyue);
					// Called after chaxunyue is updated, because every query in loadData and
					// getGroupView reads that field.
					loadData();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

		Button btnYou = (Button) findViewById(R.id.btnYou);
		btnYou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Next month, the mirror of the previous-month button: month 12 becomes month 01
				// of the following year.
				try {
					// 查询月 --1 ，取得查询月份Date
					Date dt = sdf.parse(chaxunyue);
					// 查询月 --2，月份加1
					Calendar rightNow = java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					rightNow.add(java.util.Calendar.MONTH, 1);
					Date dt1 = rightNow.getTime();
					// 查询月 --3，当前月份显示标题栏
					chaxunyue = sdf.format(dt1);
					title.setText(chaxunyue);
					loadData();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		// get userid value
		zhangtao.getzhangbenId();
		// 增加返回事件
		btnBack = (Button) findViewById(R.id.btnBack);
		// Starts SlidingActivity on top of this screen; this activity is not finished.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Intent intent = new Intent();
				intent.setClass(ExListView_zhanghuliushui.this,
						SlidingActivity.class);
				startActivity(intent);
			}
		});
		// 增加左栏事件
		btnMenu = (Button) findViewById(R.id.btnMenu);
		// Also starts SlidingActivity, with an empty Bundle as extras.
		btnMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ExListView_zhanghuliushui.this,
						SlidingActivity.class);
				Bundle bundle = new Bundle();
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	// 读出当前账本的数据，重建列表
	private void loadData() {
		// Both lists are cleared first, so repeated calls replace the rows instead of appending
		// duplicates.
		groupData.clear();
		childData.clear();
		// 组数据的初始化
		billdb = new BilldbHelper(this);
		// One row per distinct NodeText1, with LiuRuJinE summed over the current book's rows of the
		// month sharing that NodeText1. Each group's G_SumLiuRuJinE and G_NodeText come from this row.
		Cursor c = billdb.db.query("zhanghubiandong",
				new String[] { "sum(LiuRuJinE) as  SumLiuRuJinE", "NodeText1" },
				"userid=? and strftime('%Y年%m月',bianDongRiQi)=?",
				new String[] { String.valueOf(zhangtao.getzhangbenId()), chaxunyue }, "NodeText1", null, null);
		Log.v("cola", "来源标志-2，记录数：" + c.getCount());
		// i only numbers the log lines.
		int i = 0;
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			// for循环逐一处理查询结果
			i = i + 1;
			Map<String, String> curGroupMap = new HashMap<String, String>();
			Log.v("cola", "来源标志-3，次数：" + i);
			// Float.toString gives a decimal string, so a sum of 100 is stored as "100.0" and a
			// sum of 12.5 as "12.5".
			curGroupMap.put(G_SumLiuRuJinE, Float.toString(c.getFloat(c
					.getColumnIndex("SumLiuRuJinE"))));
			curGroupMap.put(G_NodeText,
					c.getString(c.getColumnIndex("NodeText1")));
			// The group is added before its children are read, and childData gets exactly one list
			// per group, so childData.get(k) always belongs to groupData.get(k); every getter in
			// ExAdapter relies on this pairing.
			groupData.add(curGroupMap);
			System.out.println("能到这儿,标志-2");
			// Like the group query, the children are limited to the current zhangbenId and the
			// month, and to this group's NodeText1.
			Cursor c1 = billdb.db.query(
					"zhanghubiandong",
					new String[] { "_id", "pNodeID0", "NodeID0", "NodeText0",
							"SortID0", "LiuRuJinE", "pNodeID1", "NodeID1",
							"NodeText1", "SortID1", "userid", "bianDongRiQi",
							"XiangMu", "DiDian", "beiZhu", "bdSJC" },
					"userid=? and NodeText1=? and strftime('%Y年%m月',bianDongRiQi)=?",
					new String[] { String.valueOf(zhangtao.getzhangbenId()),
							String.valueOf(c.getString(c.getColumnIndex("NodeText1"))), chaxunyue },
					null, null, null );
			Log.v("cola", "来源标志-4，记录数"+"SumLiuRuJinE："+c.getCount()+"=-=" + Float.toString(c.getFloat(c.getColumnIndex("SumLiuRuJinE"))));
			System.out.println("能到这儿,标志-3");
			// child的List
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			// j only numbers the log lines.
			int j = 0;
			for (c1.moveToFirst(); !c1.isAfterLast(); c1.moveToNext()) {
				j = j + 1;
				Map<String, String> curChildMap = new HashMap<String, String>();
				// The map is added to the list before it is filled; the list holds the same
				// object, so the puts below still show up in it.
				children.add(curChildMap);
				curChildMap.put(C_TEXT,
						Float.toString(c1.getFloat(c1.getColumnIndex("LiuRuJinE"))));
				curChildMap.put(C_TEXT1,
						Integer.toString(c1.getInt(c1.getColumnIndex("NodeID0"))));
				curChildMap.put(C_TEXT2,
						c1.getString(c1.getColumnIndex("NodeText0")));
				// Id columns are read with getInt and stored as decimal strings; text columns are
				// read with getString and stored unchanged.
				curChildMap.put(C_id,Integer.toString(c1.getInt(c1.getColumnIndex("_id"))));
				curChildMap.put(C_pNodeID0,Integer.toString(c1.getInt(c1.getColumnIndex("pNodeID0"))));
				curChildMap.put(C_NodeID0,Integer.toString(c1.getInt(c1.getColumnIndex("NodeID0"))));
				curChildMap.put(C_NodeText0,c1.getString(c1.getColumnIndex("NodeText0")));
				curChildMap.put(C_SortID0,c1.getString(c1.getColumnIndex("SortID0")));
				Log.v("cola", "来源标志-6，次数：" + j);
				curChildMap.put(C_LiuRuJinE,Float.toString(c1.getFloat(c1.getColumnIndex("LiuRuJinE"))));
				curChildMap.put(C_pNodeID1,Integer.toString(c1.getInt(c1.getColumnIndex("pNodeID1"))));
				curChildMap.put(C_NodeID1,Integer.toString(c1.getInt(c1.getColumnIndex("NodeID1"))));
				curChildMap.put(C_NodeText1,c1.getString(c1.getColumnIndex("NodeText1")));
				curChildMap.put(C_SortID1,c1.getString(c1.getColumnIndex("SortID1")));
				curChildMap.put(C_userid,c1.getString(c1.getColumnIndex("userid")));
				curChildMap.put(C_bianDongRiQi,c1.getString(c1.getColumnIndex("bianDongRiQi")));
				curChildMap.put(C_XiangMu,c1.getString(c1.getColumnIndex("XiangMu")));
				curChildMap.put(C_DiDian,c1.getString(c1.getColumnIndex("DiDian")));
				curChildMap.put(C_beiZhu,c1.getString(c1.getColumnIndex("beiZhu")));
				curChildMap.put(C_bdSJC,c1.getString(c1.getColumnIndex("bdSJC")));
			}
			// Added even when the child query returned no rows, so the index pairing with
			// groupData holds and getChildrenCount returns 0 for that group.
			childData.add(children);
			// Each child cursor is closed before the next group's query is run.
			c1.close();
		}
		c.close();
		// A new adapter is built on every reload and set on the list, replacing the previous one.
		adapter = new ExAdapter(this);
		// 获得ExpandableListView
		exList = (ExpandableListView) findViewById(R.id.lylist);
		// 设置ExpandableListView的适配器
		exList.setAdapter(adapter);
		// The default indicator and divider are turned off; getGroupView draws its own expand
		// arrow in the tubiao image.
		exList.setGroupIndicator(null);
		exList.setDivider(null);
		// 为项监听增加事件监听器，仅仅当一个项被单击的时候，才添加，并进行设置
		exList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			/**
			 * 单击childitem事件 参数解释：ExpandableListView parent：为ExpandableListView
			 * extView:为选中项的视图 groupPosition:为组的编号 childPosition:子项的编号
			 */
			@Override
			public boolean onChildClick(ExpandableListView parent, View view,
					final int groupPosition, final int childPosition, long id) {
				// Greys the tapped row to mark it while the dialog is open.
				view.setBackgroundColor(Color.GRAY);
				new AlertDialog.Builder(ExListView_zhanghuliushui.this)
						.setPositiveButton("删除",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// The row is found through its bdSJC value taken from
										// childData. loadData is then called, which reads the
										// lists again, so the group and child positions match the
										// table after the delete.
										billdb.del_bdSJC(adapter.getC_bdSJC(groupPosition,childPosition));
										loadData();
									}
								})
						.setNeutralButton("修改",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										// Edit: opens MainActivity with request code 12 and every
										// field of the tapped row as a string extra. This class
										// handles no result; the list is read again by onResume
										// when the screen comes back to the front.
										Intent intent = new Intent(
												ExListView_zhanghuliushui.this,
												MainActivity.class);
										Bundle bundle = new Bundle();
										Log.v("cola", "来源标志-3，次数：" + "-1");
										bundle.putString("bdSJCzf", "张三-测试");
										// The same bdSJC value is sent under both the "bdSJC" and
										// the "C_bdSJC" keys.
										bundle.putString("bdSJC", adapter.getC_bdSJC(groupPosition,childPosition));
										bundle.putString("G_SumLiuRuJinE", adapter.getG_SumLiuRuJinE(groupPosition));
										bundle.putString("G_NodeText", adapter.getG_NodeText(groupPosition));
										bundle.putString("C_id", adapter.getC_id(groupPosition,childPosition));
										bundle.putString("C_pNodeID0", adapter.getC_pNodeID0(groupPosition,childPosition));
										bundle.putString("C_NodeID0", adapter.getC_NodeID0(groupPosition,childPosition));
										bundle.putString("C_NodeText0", adapter.getC_NodeText0(groupPosition,childPosition));
										bundle.putString("C_SortID0", adapter.getC_SortID0(groupPosition,childPosition));
										bundle.putString("C_LiuRuJinE", adapter.getC_LiuRuJinE(groupPosition,childPosition));
										bundle.putString("C_pNodeID1", adapter.getC_pNodeID1(groupPosition,childPosition));
										bundle.putString("C_NodeID1", adapter.getC_NodeID1(groupPosition,childPosition));
										bundle.putString("C_NodeText1", adapter.getC_NodeText1(groupPosition,childPosition));
										bundle.putString("C_SortID1",adapter.getC_SortID1(groupPosition,childPosition));
										bundle.putString("C_userid", adapter.getC_userid(groupPosition,childPosition));
										bundle.putString("C_bianDongRiQi", adapter.getC_bianDongRiQi(groupPosition,childPosition));
										bundle.putString("C_XiangMu", adapter.getC_XiangMu(groupPosition,childPosition));										
										bundle.putString("C_DiDian", adapter.getC_DiDian(groupPosition,childPosition));
										bundle.putString("C_beiZhu", adapter.getC_beiZhu(groupPosition,childPosition));										
										bundle.putString("C_bdSJC", adapter.getC_bdSJC(groupPosition,childPosition));
										Log.v("cola", "来源标志-7");
										intent.putExtras(bundle);
										startActivityForResult(intent, 12);
									}
								})
						.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								// Cancelling the dialog only redraws the list; no data is read
								// again.
								adapter.notifyDataSetChanged();								
							}
						})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
									}
								}).show();

				// Returning false tells ExpandableListView that the click was not handled here.
				return false;
			}
		});
	}

	ExAdapter adapter;
	ExpandableListView exList;

	// 再次显示数据时直接刷新
	@Override
	protected void onResume() {
		super.onResume();
		// Groups and child rows are read from the database again, and redrawing group views
		// re-runs the inflow and outflow queries in getGroupView.
		loadData();
	}

	/**
	 * Shows mess with three buttons whose listeners are empty, so each button only closes the
	 * dialog.
	 */
	private void showDialog(String mess) {
		new AlertDialog.Builder(this)
				.setPositiveButton("删除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setMessage(mess)
				.setNegativeButton("修改", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				})
				.setNeutralButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
	}

	// popupwindow下拉弹出窗口
	private void showRightMenu() {
		// 创建ListView
		RelativeLayout centerLayout = (RelativeLayout) (getLayoutInflater()
				.inflate(R.layout.ad_zhangtao, null));

		// Builds a dropdown listing the books: the Tree query groups by userid, so each userid
		// appears once, next to one _id.
		ListView JZmuobanlistView = (ListView) centerLayout
				.findViewById(R.id.JZmuobanlistView);
		billdb = new BilldbHelper(this);
		cur = billdb
				.db.query("Tree", new String[] {
						"_id", "userid" }, null,
						null,	"userid", null, null);
		Log.v("cola",	cur.getCount()+"查询当前账本 ");
				// 创建一个SimpleCursorAdapter
				from = new String[] { "_id",
						"userid" };
				to = new int[] { R.id.item1, R.id.item2 };
				mAdapter = new SimpleCursorAdapter(this,
						R.layout.zhangtao_items, cur, from, to);
				JZmuobanlistView.setAdapter(mAdapter);
				//获取点选情况下的那一行Item
				JZmuobanlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// For a SimpleCursorAdapter this is the adapter's own cursor, moved to the
						// tapped row.
						Cursor c = (Cursor) parent.getItemAtPosition(position);
						//帐本
						String[] userid=new String[c.getCount()];
						// 游标遍历所有数据
						for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()){
							Log.v("cola","查询当前账本"); 
							//所有帐本
							userid[c.getPosition()]=c.getString(c.getColumnIndex("userid"));
							Log.v("cola",	userid.length+"查询当前账本");
						}
						// 标题处理
						title.setText(userid[position]+":款项来源");
						//保存当前账本userid
						//获取上下文,转换为应用程序
						zhangtao application = (zhangtao) getApplication();
						// Stores the chosen book id through zhangtao; every later query filters on
						// getzhangbenId().
						zhangtao.setzhangbenId(userid[position]);
						c.close();
						// 关闭弹窗
						mPop.dismiss();
						cur.close();
						billdb.close();
						// 刷新当前账本
						exList.setAdapter(adapter);
					}
				});

				// 创建PopuWindow对象
				mPop = new PopupWindow(this);
				// 绑定布局
				mPop.setContentView(centerLayout);
				// The popup is sized to its content and made focusable and outside-touchable.
				mPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
				mPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
				mPop.setFocusable(true);
				mPop.setOutsideTouchable(true);
				// 显示弹窗
				mPop.showAsDropDown(title, 100, 0);
	}

	// 条件查询开始时间
	private static String getFirstDaySJC(String chaxunyue) throws ParseException {

		// Parsing with a month-only pattern gives midnight on the first day of the month.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		// 查询月 --1 ，取得查询月份Date
		Date dt = format.parse(chaxunyue);
		// 查询月 --2，当前天加1
		Calendar rightNow = java.util.Calendar.getInstance();
		rightNow.setTime(dt);
		// Moves to the second day of the month. Formatting with the month-only pattern drops the
		// day again, so the parse below returns the same first-of-month instant; the result is
		// that instant's epoch milliseconds as a decimal string.
		rightNow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		// 条件查询开始时间
		String day_first = format.format(rightNow.getTime());

		Date date = format.parse(day_first);

		return Long.toString(date.getTime());
	}

	// 条件查询结束时间
	private static String getLastDaySJC(String chaxunyue) throws ParseException {

		// Same month-only pattern, so parsing gives the first day of the month.
		final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		// 查询月 --1 ，取得查询月份Date
		Date dt = format.parse(chaxunyue);
		// 查询月 --2，
		Calendar rightNow = java.util.Calendar.getInstance();
		rightNow.setTime(dt);
		// Adding the month's day count to its first day lands on the first day of the following
		// month; after the format-and-parse round trip, the result is the epoch milliseconds of
		// that next month's start.
		rightNow.add(java.util.Calendar.DATE,
				rightNow.getActualMaximum(java.util.Calendar.DATE));
		// 条件查询结束时间
		String day_last = format.format(rightNow.getTime());
		Date date = format.parse(day_last);

		return Long.toString(date.getTime());
	}

	// 分级的ExpandableListAdapter
	class ExAdapter extends BaseExpandableListAdapter {

		/**
		 * Holds the activity passed in; as an inner class, the adapter reads groupData, childData,
		 * billdb and chaxunyue straight from the enclosing activity.
		 */
		ExListView_zhanghuliushui exlistview;
		// 定义组向上下文对象activity

		public ExAdapter(ExListView_zhanghuliushui activity) {
			exlistview = activity;
		}

		 //重写ExpandableListAdapter中的各个方法
		@Override
		public int getGroupCount() {

			// One group per distinct NodeText1 that loadData found; zero when the month has no
			// rows for the current book.
			return groupData.size();
		}

		@Override
		public String getChild(int groupPosition, int childPosition) {
			// The child item value is the row's NodeText0.
			return childData.get(groupPosition).get(childPosition).get(C_TEXT2)
					.toString();
		}
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		// ExpandableListAdapter各个位置的获取方法
		public Object getGroup(int groupPosition) {
			// The group item value is the group's NodeText1 text.
			return groupData.get(groupPosition).get(G_NodeText).toString();
		}
		public String getG_SumLiuRuJinE(int groupPosition) {
			// Returns the stored string without calling toString, so a missing value comes back as
			// null instead of throwing.
			return (groupData.get(groupPosition).get(G_SumLiuRuJinE));

		}
		public String getG_NodeText(int groupPosition) {
			return groupData.get(groupPosition).get(G_NodeText).toString();
		}
		public String getG_pNodeID(int groupPosition) {
			return groupData.get(groupPosition).get(G_pNodeID).toString();
		}
		public String getG_NodeID(int groupPosition) {
			return groupData.get(groupPosition).get(G_NodeID).toString();
		}
		/**
		 * Same value as getG_SumLiuRuJinE, but toString is called on it.
		 */
		public String G_SumLiuRuJinE(int groupPosition) {
			return groupData.get(groupPosition).get(G_SumLiuRuJinE).toString();
		}
		public String getG_SortID0(int groupPosition) {
			return groupData.get(groupPosition).get(G_SortID0).toString();
		}
		public String getG_SortID1(int groupPosition) {
			return groupData.get(groupPosition).get(G_SortID1).toString();
		}
		public String getG_userid(int groupPosition) {
			return groupData.get(groupPosition).get(G_userid).toString();
		}
		public String getG_sumLR(int groupPosition) {
			return groupData.get(groupPosition).get(G_sumLR).toString();
		}
		public String getG_sumLC(int groupPosition) {
			return groupData.get(groupPosition).get(G_sumLC).toString();
		}
		//====================================================================================================//
		@Override
		@SuppressLint("InflateParams")
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			// A recycled view is filled in again; inflating happens only when none is passed in.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.laiyuan_zhanghu_dabiaoqian,null);
			}
			// text
			TextView group3 = (TextView) convertView.findViewById(R.id.content_001);
			group3.setText(getG_NodeText(groupPosition).toString());
			// Both totals are recomputed from the table on every redraw of this group, using the
			// same book and month filters as loadData.
			float sumLR=0;
			float sumLC=0;
			// Outflow: the month's rows of the current zhangbenId whose NodeText0 equals this group's text.
			Cursor c2 = billdb.db.query("zhanghubiandong",
					new String[] { "_id", "pNodeID0", "NodeID0", "NodeText0",
						"SortID0", "LiuRuJinE", "pNodeID1", "NodeID1",
						"NodeText1", "SortID1", "userid", "bianDongRiQi",
						"XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"userid=? and  NodeText0=? and strftime('%Y年%m月',bianDongRiQi)=?",
						new String[] { String.valueOf(zhangtao.getzhangbenId()),
								getG_NodeText(groupPosition).toString(), chaxunyue },
						null, null, null);
			for (c2.moveToFirst(); !c2.isAfterLast(); c2.moveToNext()) {
				// Outflow adds LiuRuJinE of the rows whose NodeText0 is this group's text.
				sumLC += c2.getFloat(c2.getColumnIndex("LiuRuJinE"));
			}
			c2.close();
			
			// Inflow: the month's rows of the current zhangbenId whose NodeText1 equals this group's text.
			Cursor c3 = billdb.db.query("zhanghubiandong",
					new String[] { "_id", "pNodeID0", "NodeID0", "NodeText0",
						"SortID0", "LiuRuJinE", "pNodeID1", "NodeID1",
						"NodeText1", "SortID1", "userid", "bianDongRiQi",
						"XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"userid=? and  NodeText1=? and strftime('%Y年%m月',bianDongRiQi)=?",
						new String[] { String.valueOf(zhangtao.getzhangbenId()),
								getG_NodeText(groupPosition).toString(), chaxunyue },
						null, null, null);
			for (c3.moveToFirst(); !c3.isAfterLast(); c3.moveToNext()) {
				// Inflow covers the same rows as the group's G_SumLiuRuJinE from loadData
				// (NodeText1 equals the group text); here it is summed in Java as floats.
				sumLR += c3.getFloat(c3.getColumnIndex("LiuRuJinE"));
			}
			c3.close();

			// yuE
			TextView group4 = (TextView) convertView.findViewById(R.id.content_002);
			// Balance is inflow minus outflow as a float, so an inflow of 300.0 and an outflow of
			// 120.5 show as "179.5元".
			float yuE =sumLR - sumLC;
			group4.setText(yuE + "元");
            //color transform
            group4.setTextColor(getResources().getColor(R.color.white));
            
            // liuru
			TextView group5 = (TextView) convertView.findViewById(R.id.content_003);
			group5.setText("流入："+sumLR+"元");
            //color transform
			group5.setTextColor(getResources().getColor(R.color.dimgrey));
            
            // liucu
			TextView group6 = (TextView) convertView.findViewById(R.id.content_004);
			group6.setText("流出:"+sumLC+"元");
						
			ImageView image = (ImageView) convertView.findViewById(R.id.tubiao);
			// This image replaces the group indicator that loadData turned off.
			if (isExpanded)// 根据isExpanded的值设置ImageView的图片
				image.setBackgroundResource(R.drawable.btn_browser2);
			else
				image.setBackgroundResource(R.drawable.btn_browser);
			return convertView;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// Inflates only when no view is passed in for recycling; every field is set again
			// below.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.laiyuan_member_childitem_zhanghu, null);
			}
	        //对应value的TextView
	        TextView itext = (TextView) convertView.findViewById(R.id.child_text);
	        itext.setText(getC_NodeText0(groupPosition, childPosition));
			// date
			TextView group7 = (TextView) convertView.findViewById(R.id.child_text12);
			// The movement's date, the yyyy-MM-dd part of bianDongRiQi.
			String dateString = getC_bianDongRiQi(groupPosition, childPosition).substring(0, 10);
			group7.setText(dateString);
	        //金额TextView
	        TextView itext1 = (TextView) convertView.findViewById(R.id.child_text1);
	        // Shows the amount in the Float.toString form stored by loadData, such as "25.0".
	        itext1.setText(getC_LiuRuJinE(groupPosition, childPosition));
	        //备注TextView
	        TextView itext3 = (TextView) convertView.findViewById(R.id.child_text3);
	        // Calls getC_beiZhu, which calls toString and so throws when beiZhu was stored as
	        // null.
	        itext3.setText("备注:"+getC_beiZhu(groupPosition, childPosition));
			// NodeText1/分享类型
			TextView group13 = (TextView) convertView.findViewById(R.id.child_text13);
			group13.setText(getC_NodeText1(groupPosition, childPosition));
			return convertView;
		}

		/**
		 * Returns the same value as getC_bdSJC.
		 */
		public String getbdSJC(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition).get(C_bdSJC)
					.toString();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// The size of the list added for this group in loadData, possibly zero.
			return childData.get(groupPosition).size();
		}
		
		/**
		 * Like the getters below but getC_XiangMu and getC_DiDian (which entries may leave NULL),
		 * this calls toString on the stored value. A column read with
		 * getString that was SQL NULL was stored as null and throws NullPointerException here.
		 */
		public String getC_id(int groupPosition,int childPosition) {
			// Throws IndexOutOfBoundsException when a position is outside the lists that loadData
			// last built.
			return childData.get(groupPosition)
					.get(childPosition).get(C_id).toString();
		}

		public String getC_pNodeID0(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_pNodeID0).toString();
		}

		public String getC_NodeID0(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_NodeID0).toString();
		}

		public String getC_NodeText0(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_NodeText0).toString();
		}

		public String getC_SortID0(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_SortID0).toString();
		}

		public String getC_LiuRuJinE(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_LiuRuJinE).toString();
		}

		public String getC_pNodeID1(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_pNodeID1).toString();
		}

		public String getC_NodeID1(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_NodeID1).toString();
		}

		public String getC_NodeText1(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_NodeText1).toString();
		}

		public String getC_SortID1(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_SortID1).toString();
		}

		public String getC_userid(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_userid).toString();
		}
		/**
		 * getChildView calls this and then cuts the result to its first 10 characters.
		 */
		public String getC_bianDongRiQi(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_bianDongRiQi).toString();
		}
		public String getC_XiangMu(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_XiangMu);
		}
		public String getC_DiDian(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_DiDian);
		}
		public String getC_beiZhu(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_beiZhu).toString();
		}
		/**
		 * The delete action and the edit Intent both identify the tapped row by this value.
		 */
		public String getC_bdSJC(int groupPosition,int childPosition) {
			return childData.get(groupPosition)
					.get(childPosition).get(C_bdSJC).toString();
		}

		@Override
		// 其中groupPosition代表选择了哪个group，childPosition代表选择了Group中的哪个child。
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Must stay true for the OnChildClickListener set in loadData to receive taps on child
			// rows.
			return true;
		}

		@Override
		public boolean hasStableIds() {
			// Group and child ids are their positions, as returned by getGroupId and getChildId.
			return true;
		}
	}
}
