/*
 * Builds one of three entry pages for recording a money movement, chosen by the index argument
 * that instanse stores, each with an amount field, two tree-picked slots, a date and a remark.
 * Tapping the amount shows a keypad grid taken from the hosting activity; its keys edit the amount
 * through sBuffer, and one key opens Counter, whose result comes back to onActivityResult with
 * request code 1. The two slot rows open TreeActivity_del_new with request codes 2 and 3, and the
 * returned node fields are kept in the _...0 and _...1 fields, which the save button reads, passes
 * to BilldbHelper.zhanghubiandong_save and then clears. showEntry preloads those same fields and
 * _bdSJC so that the next save replaces an existing entry. showDateTimePicker writes the date text
 * in the same pattern used for the starting time.
 */
package com.example.sliding.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.Counter;
import com.example.demo_360.R;
import com.example.demo_360.TreeActivity_del_new;
import com.wheelview.NumericWheelAdapter;
import com.wheelview.OnWheelChangedListener;
import com.wheelview.WheelView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PageFragment extends Fragment {
	/**
	 * Arguments captured in onCreate; onCreateView branches on the index stored here, so it relies
	 * on onCreate having run first, as the fragment lifecycle ensures.
	 */
	Bundle args;
	private TextView showdoing;
	private ImageView btnHead;
	private Button btnBack, btnSave, btnBack1, btnSave1;
	private String _XiangMu, _DiDian, _beiZhu, _LiuRuJinE;
	/**
	 * Slot 0 holds the node returned for request code 2 (the row shown in txtSortA) and slot 1 the
	 * node for request code 3 (the row shown in txtAccount). IDs are kept as decimal strings and
	 * parsed back to ints on save; a null _NodeID0 or _NodeID1 means that pick is still missing.
	 */
	private String _NodeID0, _NodeText0, _SortID0, _pNodeID0, _NodeID1,
			_NodeText1, _SortID1, _pNodeID1;
	private EditText txtMoney;// 款额
	private EditText txtRemark;
	/**
	 * Range handed to the year wheel's adapter; START_YEAR is also the offset between a wheel
	 * index and the year it shows.
	 */
	private static int START_YEAR = 1900, END_YEAR = 2990;
	private TextView layoutSortLeiBbie;
	private TextView txtSortA, txtAccount, txtDate, txtItemA,
			txtItemB; // 类别
	private TextView txtItem, txtNewPayout;// 项目
	private TextView bqAccount;// 账户
	private String strRemark, strItemA, strItemB, strItem;// 备注、结算方式
	private String currentDate = "";
	private EditText et;
	List<String> s;

	private RelativeLayout layoutDate, layoutSort, layoutAccount;
	private Dialog dialog;
	private TextView biaoqian;
	/**
	 * Key labels in grid order; the keypad click handler switches on the position in this array,
	 * so reordering labels changes what each key does.
	 */
	String[] itemText = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".",
			"◀", "计算器", "取消", "保存" };
	private GridView gridView;
	/**
	 * Working copy of the amount text; each key press reloads it from the field, edits it and
	 * writes it back.
	 */
	StringBuffer sBuffer;
	BilldbHelper billdb;
	/**
	 * _bdSJC is non-null only after showEntry has loaded an entry; the save handler then deletes
	 * and rewrites under that key and clears it afterwards.
	 */
	private String _id, _userid, _bdSJC, _bianDongRiQi;
	/**
	 * Key stored with a save: the current time in milliseconds as a decimal string for a new
	 * entry, or _bdSJC when replacing one.
	 */
	private String bdSJC;

	/**
	 * Creates a page and records which of the three layouts onCreateView should build; an index
	 * other than 0, 1 or 2 makes onCreateView return null.
	 */
	public static PageFragment instanse(int index) {
		PageFragment channel = new PageFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("index", index);
		channel.setArguments(bundle);

		return channel;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		args = getArguments();
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Opened for every page; each save handler opens its own helper again and closes it after
		// saving.
		billdb = new BilldbHelper(getActivity());
		sBuffer = new StringBuffer();

		View view = null;
		// All three branches inflate the same layout and wire the same controls; they differ in
		// the label texts, the SortID extra sent with request code 2, and, for index 1, the order
		// in which the two slots go to the save call.
		if (args.getInt("index") == 0) {
			view = inflater.inflate(R.layout.lay1, null);
			txtMoney = (EditText) view.findViewById(R.id.txtMoney);
			txtSortA = (TextView) view.findViewById(R.id.txtSortA);
			txtAccount = (TextView) view.findViewById(R.id.txtAccount);
			txtDate = (TextView) view.findViewById(R.id.txtDate);
			txtRemark = (EditText) view.findViewById(R.id.txtRemark);
			biaoqian = (TextView) view.findViewById(R.id.biaoqian);
			biaoqian.setText("记  收 入");
			txtMoney.setText("0");
			txtSortA.setText("请点击");
			txtAccount.setText("请点击");
			Date date = new Date();
			// The starting date uses the same yyyy-MM-dd HH:mm form that the picker's OK button
			// produces, for example 2024-03-09 07:05.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			currentDate = sdf.format(date);
			txtDate.setText(currentDate);
			txtRemark.setText("备 注");
			// 计算器
			txtMoney.setInputType(InputType.TYPE_NULL);
			// With a null input type the system keyboard is not requested and digits come from the
			// keypad grid instead. The listener returns false, so the field still handles the
			// touch itself.
			txtMoney.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						txtMoney.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
						break;
					case MotionEvent.ACTION_UP:

						// opensoftkeyboard must run before the visibility check: it is what looks
						// up gridView in the activity, and the field stays null until the first
						// touch release.
						opensoftkeyboard(txtMoney);
						if (gridView.getVisibility() == View.INVISIBLE) {
							// The grid fades in over 500 ms only when it is hidden, so taps on an
							// already visible grid do not restart the animation.
							Animation animation = new AlphaAnimation(0.0f, 1.0f);
							animation.setDuration(500);
							gridView.setAnimation(animation);
							gridView.setVisibility(View.VISIBLE);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					}
					return false;
				}
			});
			// 计算器

			layoutSortLeiBbie = (TextView) view.findViewById(R.id.layoutSortLeiBbie);
			layoutSortLeiBbie.setText("收入类别");
			bqAccount = (TextView) view.findViewById(R.id.bqAccount);
			bqAccount.setText("占款账户");

			layoutSort = (RelativeLayout) view.findViewById(R.id.layoutSort);
			layoutSort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// 收入
					Intent ii = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle = new Bundle();
					bundle.putString("SortID", "1002");// 项目0
					ii.putExtras(bundle);
					// Request code 2 makes onActivityResult store the picked node in slot 0.
					startActivityForResult(ii, 2);
					
				}
			});
			layoutAccount = (RelativeLayout) view.findViewById(R.id.layoutAccount);
			layoutAccount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("SortID", "1001");
					i.putExtras(bundle1);
					// Request code 3 makes onActivityResult store the picked node in slot 1.
					startActivityForResult(i, 3);
				}
			});

			layoutDate = (RelativeLayout) view.findViewById(R.id.layoutDate);
			layoutDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker changes txtDate only when its OK button is pressed.
					showDateTimePicker();
				}
			});
			// 保存===============================================================================
			btnSave = (Button) view.findViewById(R.id.btnSave);
			btnSave.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Saving is allowed only with both picks made and a non-zero amount; otherwise a
					// message says what is missing.
					if (_NodeID0 == null || _NodeID1 == null) {
						Toast.makeText(getActivity(), "请点选收入类别和占款账户!", Toast.LENGTH_LONG).show();
					} else if (Float.parseFloat(txtMoney.getText().toString())!=0) {
					// A fresh key for a new entry; it is swapped for _bdSJC just below when an
					// existing entry is being edited.
					bdSJC = Long.toString(System.currentTimeMillis());
					billdb = new BilldbHelper(getActivity());
					// strItemA and strItemB are assigned only in showEntry and are not cleared
					// after a save, so they carry whatever the last shown entry set, or null if
					// none was shown.
					strRemark = txtRemark.getText().toString();
					// An entry shown for editing is replaced under its own bdSJC, not saved a second time.
					if (_bdSJC != null) {
						billdb.del_bdSJC(_bdSJC);
						bdSJC = _bdSJC;
					}
					// Both pickers have returned (checked above), so the slot IDs parse back to ints
					// here. Slot 0 comes from request code 2 and slot 1 from request code 3.
					billdb.zhanghubiandong_save(1, Integer
							.parseInt(_pNodeID0), Integer.parseInt(_NodeID0),
							_NodeText0, _SortID0, Float.parseFloat(txtMoney
									.getText().toString()), Integer
									.parseInt(_pNodeID1), Integer
									.parseInt(_NodeID1), _NodeText1,
							_SortID1, _userid, txtDate.getText().toString(),
							strItemA, strItemB, strRemark, bdSJC);
					Toast.makeText(getActivity(), "存了SR一次 " + "  hanghubiandong_save", Toast.LENGTH_LONG).show();
					System.out.println("1     "+
							Integer.parseInt(_pNodeID0)+"     "+
							Integer.parseInt(_NodeID0)+"     "+
							_NodeText0+"     "+
							_SortID0+"     "+
							Float.parseFloat(txtMoney.getText().toString())+"     "+
							Integer.parseInt(_pNodeID1)+"     "+
							Integer.parseInt(_NodeID1)+"     "+
							_NodeText1+"     "+
							_SortID1+"     "+
							_userid+"     "+
							txtDate.getText().toString()+"     "+
							strItemA+"     "+
							strItemB+"     "+
							strRemark+"     "+
							bdSJC);
					
					// After saving, the page returns to a blank state: the amount shows 0 and
					// every slot field is nulled, so the next save is refused until both rows are
					// picked again. _bdSJC is cleared too, so a later save creates a new entry.
					txtMoney.setText("0");
					txtSortA.setText("请点选");
					txtAccount.setText("请点选");
					_pNodeID0 = null;
					_NodeID0 = null;
					_NodeText0 = null;
					_SortID0 = null;
					_pNodeID1 = null;
					_NodeID1 = null;
					_NodeText1 = null;
					_SortID1 = null;
					bdSJC = null;
					_bdSJC = null;
					// Closes the helper opened for this save; the refusal paths open none, so they
					// have nothing to close.
					billdb.close();
					} else {
						// A zero amount, including the initial 0, is refused with a message.
						Toast.makeText(getActivity(), "款数不能为 '0'!", Toast.LENGTH_LONG)
						.show();
					}
				}
			});
			// 返回===============================================================================
			btnBack = (Button) view.findViewById(R.id.btnBack);
			btnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Back starts SlidingActivity with a plain intent; the current activity is not
					// finished here.
					Intent ii = new Intent(getActivity(), SlidingActivity.class);
					startActivity(ii);
				}
			});
		} else if (args.getInt("index") == 1) {// 支出
			view = inflater.inflate(R.layout.lay1, null);
			txtMoney = (EditText) view.findViewById(R.id.txtMoney);
			txtSortA = (TextView) view.findViewById(R.id.txtSortA);
			txtAccount = (TextView) view.findViewById(R.id.txtAccount);
			txtDate = (TextView) view.findViewById(R.id.txtDate);
			txtRemark = (EditText) view.findViewById(R.id.txtRemark);
			biaoqian = (TextView) view.findViewById(R.id.biaoqian);
			biaoqian.setText("记 支 出");
			txtMoney.setText("0");
			txtSortA.setText("请点击");
			txtAccount.setText("请点击");
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			currentDate = sdf.format(date);
			txtDate.setText(currentDate);
			txtRemark.setText("备 注");
			layoutSortLeiBbie = (TextView) view.findViewById(R.id.layoutSortLeiBbie);
			// Only the label texts and the SortID below set this page apart from index 0 until the
			// save call.
			layoutSortLeiBbie.setText("支出类别");
			bqAccount = (TextView) view.findViewById(R.id.bqAccount);
			bqAccount.setText("供款账户");
			// 计算器
			txtMoney = (EditText) view.findViewById(R.id.txtMoney);
			txtMoney.setInputType(InputType.TYPE_NULL);
			txtMoney.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						txtMoney.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
						break;
					case MotionEvent.ACTION_UP:

						opensoftkeyboard(txtMoney);
						if (gridView.getVisibility() == View.INVISIBLE) {
							Animation animation = new AlphaAnimation(0.0f, 1.0f);
							animation.setDuration(500);
							gridView.setAnimation(animation);
							gridView.setVisibility(View.VISIBLE);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					}
					return false;
				}
			});
			// 计算器

			layoutSort = (RelativeLayout) view.findViewById(R.id.layoutSort);
			layoutSort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent ii = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle = new Bundle();
					// Only the SortID extra differs from the other pages; the result still lands
					// in slot 0 through request code 2.
					bundle.putString("SortID", "1003");// 项目0
					ii.putExtras(bundle);
					startActivityForResult(ii, 2);
				}
			});
			layoutAccount = (RelativeLayout) view
					.findViewById(R.id.layoutAccount);
			layoutAccount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("SortID", "1001");
					i.putExtras(bundle1);
					startActivityForResult(i, 3);
				}
			});

			layoutDate = (RelativeLayout) view.findViewById(R.id.layoutDate);
			layoutDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDateTimePicker();
				}
			});
			// 保存===============================================================================
			btnSave = (Button) view.findViewById(R.id.btnSave);
			btnSave.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_NodeID0 == null || _NodeID1 == null) {
						Toast.makeText(getActivity(), "请点选支出类别和供款账户!", Toast.LENGTH_LONG).show();
					} else if (Float.parseFloat(txtMoney.getText().toString())!=0) {
					bdSJC = Long.toString(System.currentTimeMillis());
					billdb = new BilldbHelper(getActivity());
					strRemark = txtRemark.getText().toString();
					// An entry shown for editing is replaced under its own bdSJC, not saved a second time.
					if (_bdSJC != null) {
						billdb.del_bdSJC(_bdSJC);
						bdSJC = _bdSJC;
					}
					// On this page slot 1, picked with request code 3, goes in the first group of
					// arguments and slot 0 in the second, the reverse of the other two pages.
					billdb.zhanghubiandong_save(1, Integer
							.parseInt(_pNodeID1), Integer.parseInt(_NodeID1),
							_NodeText1, _SortID1, Float.parseFloat(txtMoney
									.getText().toString()), Integer
									.parseInt(_pNodeID0), Integer
									.parseInt(_NodeID0), _NodeText0,
							_SortID0, _userid, txtDate.getText().toString(),
							strItemA, strItemB, strRemark, bdSJC);
					Toast.makeText(getActivity(), "存了支出一次 " + "  hanghubiandong_save", Toast.LENGTH_LONG).show();
					System.out.println("1     "+
							Integer.parseInt(_pNodeID0)+"     "+
							Integer.parseInt(_NodeID0)+"     "+
							_NodeText0+"     "+
							_SortID0+"     "+
							Float.parseFloat(txtMoney.getText().toString())+"     "+
							Integer.parseInt(_pNodeID1)+"     "+
							Integer.parseInt(_NodeID1)+"     "+
							_NodeText1+"     "+
							_SortID1+"     "+
							_userid+"     "+
							txtDate.getText().toString()+"     "+
							strItemA+"     "+
							strItemB+"     "+
							strRemark+"     "+
							bdSJC);
					txtMoney.setText("0");
					txtSortA.setText("请点选");
					txtAccount.setText("请点选");
					_pNodeID0 = null;
					_NodeID0 = null;
					_NodeText0 = null;
					_SortID0 = null;
					_pNodeID1 = null;
					_NodeID1 = null;
					_NodeText1 = null;
					_SortID1 = null;
					bdSJC = null;
					_bdSJC = null;
					// Same reset and close as on the other pages, reached only after a successful
					// save.
					billdb.close();
					} else {
						Toast.makeText(getActivity(), "款数不能为 '0'!", Toast.LENGTH_LONG)
						.show();
					}
				}
			});
			// 返回===============================================================================
			btnBack = (Button) view.findViewById(R.id.btnBack);
			btnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent ii = new Intent(getActivity(), SlidingActivity.class);
					startActivity(ii);
				}
			});

		} else if (args.getInt("index") == 2) {// 转账
			view = inflater.inflate(R.layout.lay1, null);
			txtMoney = (EditText) view.findViewById(R.id.txtMoney);
			txtSortA = (TextView) view.findViewById(R.id.txtSortA);
			txtAccount = (TextView) view.findViewById(R.id.txtAccount);
			txtDate = (TextView) view.findViewById(R.id.txtDate);
			txtRemark = (EditText) view.findViewById(R.id.txtRemark);
			biaoqian = (TextView) view.findViewById(R.id.biaoqian);
			biaoqian.setText("记 转 账");
			txtMoney.setText("0");
			txtSortA.setText("请点击");
			txtAccount.setText("请点击");
			Date date = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			currentDate = sdf.format(date);
			txtDate.setText(currentDate);
			txtRemark.setText("备 注");
			layoutSortLeiBbie = (TextView) view.findViewById(R.id.layoutSortLeiBbie);
			layoutSortLeiBbie.setText("转出账户");
			bqAccount = (TextView) view.findViewById(R.id.bqAccount);
			bqAccount.setText("转入账户");
			// 计算器
			txtMoney = (EditText) view.findViewById(R.id.txtMoney);
			txtMoney.setInputType(InputType.TYPE_NULL);
			txtMoney.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						txtMoney.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
						break;
					case MotionEvent.ACTION_UP:

						opensoftkeyboard(txtMoney);
						if (gridView.getVisibility() == View.INVISIBLE) {
							Animation animation = new AlphaAnimation(0.0f, 1.0f);
							animation.setDuration(500);
							gridView.setAnimation(animation);
							gridView.setVisibility(View.VISIBLE);
						}
						break;
					case MotionEvent.ACTION_MOVE:
						break;
					}
					return false;
				}
			});
			// 计算器

			layoutSort = (RelativeLayout) view.findViewById(R.id.layoutSort);
			layoutSort.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent ii = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle = new Bundle();
					// Both rows of this page send the same SortID, so both pickers get the same
					// extra; request codes 2 and 3 still keep the two picks in separate slots.
					bundle.putString("SortID", "1001");// 项目0
					ii.putExtras(bundle);
					startActivityForResult(ii, 2);
				}
			});
			layoutAccount = (RelativeLayout) view
					.findViewById(R.id.layoutAccount);
			layoutAccount.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent i = new Intent(getActivity(),
							TreeActivity_del_new.class);
					Bundle bundle1 = new Bundle();
					bundle1.putString("SortID", "1001");
					i.putExtras(bundle1);
					startActivityForResult(i, 3);
				}
			});
			txtDate = (TextView) view.findViewById(R.id.txtDate);
			layoutDate = (RelativeLayout) view.findViewById(R.id.layoutDate);
			layoutDate.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					showDateTimePicker();
				}
			});
			// 保存===============================================================================
			btnSave = (Button) view.findViewById(R.id.btnSave);
			btnSave.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (_NodeID0 == null || _NodeID1 == null) {
						Toast.makeText(getActivity(), "请点选转出账户和转入账户!", Toast.LENGTH_LONG).show();
					} else if (Float.parseFloat(txtMoney.getText().toString())!=0) {
					bdSJC = Long.toString(System.currentTimeMillis());
					billdb = new BilldbHelper(getActivity());
					strRemark = txtRemark.getText().toString();
					// An entry shown for editing is replaced under its own bdSJC, not saved a second time.
					if (_bdSJC != null) {
						billdb.del_bdSJC(_bdSJC);
						bdSJC = _bdSJC;
					}
					// Same argument order as index 0: slot 0 first, then slot 1.
					billdb.zhanghubiandong_save(1, Integer
							.parseInt(_pNodeID0), Integer.parseInt(_NodeID0),
							_NodeText0, _SortID0, Float.parseFloat(txtMoney
									.getText().toString()), Integer
									.parseInt(_pNodeID1), Integer
									.parseInt(_NodeID1), _NodeText1,
							_SortID1, _userid, txtDate.getText().toString(),
							strItemA, strItemB, strRemark, bdSJC);
					Toast.makeText(getActivity(), "存了SR一次 " + "  hanghubiandong_save", Toast.LENGTH_LONG).show();
					System.out.println("1     "+
							Integer.parseInt(_pNodeID0)+"     "+
							Integer.parseInt(_NodeID0)+"     "+
							_NodeText0+"     "+
							_SortID0+"     "+
							Float.parseFloat(txtMoney.getText().toString())+"     "+
							Integer.parseInt(_pNodeID1)+"     "+
							Integer.parseInt(_NodeID1)+"     "+
							_NodeText1+"     "+
							_SortID1+"     "+
							_userid+"     "+
							txtDate.getText().toString()+"     "+
							strItemA+"     "+
							strItemB+"     "+
							strRemark+"     "+
							bdSJC);
					txtMoney.setText("0");
					txtSortA.setText("请点选");
					txtAccount.setText("请点选");
					_pNodeID0 = null;
					_NodeID0 = null;
					_NodeText0 = null;
					_SortID0 = null;
					_pNodeID1 = null;
					_NodeID1 = null;
					_NodeText1 = null;
					_SortID1 = null;
					bdSJC = null;
					_bdSJC = null;
					billdb.close();
					} else {
						Toast.makeText(getActivity(), "款数不能为 '0'!", Toast.LENGTH_LONG)
						.show();
					}
				}
			});
			// 返回===============================================================================
			btnBack = (Button) view.findViewById(R.id.btnBack);
			btnBack.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent ii = new Intent(getActivity(), SlidingActivity.class);
					startActivity(ii);
				}
			});

		}
		// Null when the index is not 0, 1 or 2.
		return view;
	}

	/**
	 * Shows an entry handed over for editing: amount, both slots as saved, date, items and remark.
	 * Saving then replaces the entry with that bdSJC.
	 */
	protected void showEntry(String LiuRuJinE, String pNodeID0, String NodeID0, String NodeText0, String SortID0,
			String pNodeID1, String NodeID1, String NodeText1, String SortID1, String userid, String XiangMu,
			String DiDian, String bianDongRiQi, String beiZhu, String bdSJC) {
		// The amount is written as given; the keypad and the save handler parse it from this text,
		// so it must be a number string for a save to go through.
		txtMoney.setText(LiuRuJinE);
		_pNodeID0 = pNodeID0;
		_NodeID0 = NodeID0;
		_NodeText0 = NodeText0;
		_SortID0 = SortID0;
		// Slot texts fill the visible rows while IDs stay as strings until the save parses them;
		// non-numeric IDs would make that Integer.parseInt throw.
		txtSortA.setText(NodeText0);
		_pNodeID1 = pNodeID1;
		_NodeID1 = NodeID1;
		_NodeText1 = NodeText1;
		_SortID1 = SortID1;
		txtAccount.setText(NodeText1);
		_userid = userid;
		strItemA = XiangMu;
		strItemB = DiDian;
		txtDate.setText(bianDongRiQi);
		txtRemark.setText(beiZhu);
		// Setting _bdSJC is what turns the next save into a replacement of this entry.
		_bdSJC = bdSJC;
	}

	/**
	 * Opens a dialog of five wheels preset from the current clock, not from txtDate, so reopening
	 * it does not show an earlier choice; only the OK button writes txtDate.
	 */
	private void showDateTimePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);

		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// Months are compared as 1-based strings, while Calendar.MONTH and the month wheel index
		// are 0-based, hence the +1 before each lookup.
		String months_big[] = { "1", "3", "5", "7", "8", "10", "12" };
		String months_little[] = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		// dialog
		dialog = new Dialog(getActivity());
		dialog.setTitle("请选择日期与时间");
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.time_layout, null);

		// year
		final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR));// 设置"年"的显示数据
		wv_year.setCyclic(true);// 可循环滚动
		wv_year.setLabel("年");// 添加文字
		// Wheel index from the year, for example 2024 − 1900 = 124.
		wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

		// month
		final WheelView wv_month = (WheelView) view.findViewById(R.id.month);
		wv_month.setAdapter(new NumericWheelAdapter(1, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");
		wv_month.setCurrentItem(month);

		// day
		final WheelView wv_day = (WheelView) view.findViewById(R.id.day);
		// The day count comes from the month: 31 or 30 from the two lists, otherwise February with
		// 29 in leap years. For example 1900 is divisible by 100 but not 400, so it gets 28; 2000
		// is divisible by 400, so it gets 29.
		wv_day.setCyclic(true);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (list_big.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			wv_day.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				wv_day.setAdapter(new NumericWheelAdapter(1, 29));
			else
				wv_day.setAdapter(new NumericWheelAdapter(1, 28));
		}
		wv_day.setLabel("日");
		// The day wheel index is the day minus 1; the OK handler adds the 1 back.
		wv_day.setCurrentItem(day - 1);

		// hour
		final WheelView wv_hours = (WheelView) view.findViewById(R.id.hour);
		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCyclic(true);
		wv_hours.setCurrentItem(hour);

		// mins
		final WheelView wv_mins = (WheelView) view.findViewById(R.id.mins);
		// The %02d format shows minute 5 as 05.
		wv_mins.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
		wv_mins.setCyclic(true);
		wv_mins.setCurrentItem(minute);

		// 添加"年"监听
		OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Recomputes only the day range from the month wheel's current index and the new
				// year; the result depends on the year only when the month is February.
				int year_num = newValue + START_YEAR;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(wv_month
						.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(wv_month
						.getCurrentItem() + 1))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0)
							|| year_num % 400 == 0)
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					else
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
				}
			}
		};

		// 添加"月"监听
		OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Wheel index to month number, for example index 1 is February, whose length then
				// depends on the year wheel.
				int month_num = newValue + 1;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 31));
				} else if (list_little.contains(String.valueOf(month_num))) {
					wv_day.setAdapter(new NumericWheelAdapter(1, 30));
				} else {
					if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
							.getCurrentItem() + START_YEAR) % 100 != 0)
							|| (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
						wv_day.setAdapter(new NumericWheelAdapter(1, 29));
					else
						wv_day.setAdapter(new NumericWheelAdapter(1, 28));
				}

			}
		};

		// Without these listeners the day wheel would keep the range chosen for the starting month
		// when the month or year changes.
		wv_year.addChangingListener(wheelListener_year);
		wv_month.addChangingListener(wheelListener_month);

		// All five wheels get the same text size of 30.
		int textSize = 30;
		wv_day.TEXT_SIZE = textSize;
		wv_hours.TEXT_SIZE = textSize;
		wv_mins.TEXT_SIZE = textSize;
		wv_month.TEXT_SIZE = textSize;
		wv_year.TEXT_SIZE = textSize;

		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);

		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);

		// 确定
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				StringBuilder sb = new StringBuilder();
				// The 00 pattern pads single digits; year index 124, month 2, day 8, hour 7 and
				// minute 5 give 2024-03-09 07:05.
				DecimalFormat decimal = new DecimalFormat("00");

				txtDate.setText(sb.append(wv_year.getCurrentItem() + START_YEAR)
						.append("-")
						.append(decimal.format(wv_month.getCurrentItem() + 1))
						.append("-")
						.append(decimal.format((wv_day.getCurrentItem() + 1)))
						.append(" ")
						.append(decimal.format(wv_hours.getCurrentItem()))
						.append(":")
						.append(decimal.format(wv_mins.getCurrentItem()))
						.toString());
				// The dialog closes only after the text is set; Cancel below only closes it,
				// leaving txtDate as it was.
				dialog.dismiss();

			}
		});

		// 取消
		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		dialog.show();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result without data (Back from the calculator or the tree) changes nothing; otherwise
		// only requestCode is checked, not resultCode.
		if (data == null)
			return;
		// Case 1 is the Counter result: its OK extra replaces the amount and the keypad grid is
		// hidden, which relies on gridView having been found when the keypad was opened.
		switch (requestCode) {
		case 1:// 页面1
			Bundle b = data.getExtras();
			String txt = b.getString("OK");
			txtMoney.setText(txt);
			gridView.setVisibility(View.INVISIBLE);
			break;
		case 2:// 页面2
			Bundle nodeBundle0 = data.getExtras();
			// Node IDs arrive as ints and are kept as strings; a missing key gives 0 from getInt.
			_pNodeID0 = String.valueOf(nodeBundle0.getInt("pNodeID"));
			_NodeID0 = String.valueOf(nodeBundle0.getInt("NodeID"));
			_NodeText0 = nodeBundle0.getString("NodeText");
			_SortID0 = nodeBundle0.getString("SortID");
			// userid is overwritten by whichever picker returns last.
			_userid = nodeBundle0.getString("userid");
			txtSortA.setText(_NodeText0);
			break;
		case 3:// 页面3
			Bundle nodeBundle1 = data.getExtras();
			_pNodeID1 = String.valueOf(nodeBundle1.getInt("pNodeID"));
			_NodeID1 = String.valueOf(nodeBundle1.getInt("NodeID"));
			_NodeText1 = nodeBundle1.getString("NodeText");
			_SortID1 = nodeBundle1.getString("SortID");
			_userid = nodeBundle1.getString("userid");
			txtAccount.setText(_NodeText1);
			break;
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Looks up the grid in the hosting activity's layout, not in this fragment's view, and rebinds
	 * its adapter and click listener on each call; the listener edits the EditText passed in.
	 */
	public void opensoftkeyboard(EditText editText) {
		gridView = (GridView) getActivity().findViewById(R.id.gridview_softkeyboard);
		gridView.setAdapter(getMenuAdapter(itemText));

		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions follow the order of itemText. Positions 0–8 fall to the default branch
				// and append position + 1, the digits 1–9. Position 9 is "0", 10 ".", 11
				// backspace, 12 calculator, 13 clear and 14 hides the keypad.
				// The keys go on from the amount shown, which a save or the calculator may have set.
				sBuffer.replace(0, sBuffer.length(), editText.getText().toString());
				switch (position) {
				case 9:
					sBuffer.append("0");
					break;
				case 10:
					// A second point is ignored, so 5. stays 5.
					if (sBuffer.indexOf(".") < 0)
						sBuffer.append(".");
					break;

				case 11:
					// Backspace never leaves the field empty: 12 becomes 1, and a single character
					// such as 7 becomes 0.
					if (sBuffer.length() > 0) {
						if (sBuffer.length() > 1) {
							sBuffer.deleteCharAt(sBuffer.length() - 1);
						} else if (sBuffer.length() == 1) {
							sBuffer.deleteCharAt(sBuffer.length() - 1);
							sBuffer.append("0");
						}
					}
					break;
				case 12:
					// The calculator gets the current amount and returns its result under request
					// code 1.
					Intent ii = new Intent(getActivity(), Counter.class);
					Bundle bundle = new Bundle();
					bundle.putString("txtMoney", txtMoney.getText().toString());
					ii.putExtras(bundle);
					startActivityForResult(ii, 1);
					break;
				case 13:
					// Clear resets the amount to 0 rather than to an empty text, which would not
					// parse on save.
					sBuffer.delete(0, sBuffer.length());
					sBuffer.append("0");
					break;
				case 14:
					// Hides the grid with a 500 ms fade; the amount is written back unchanged
					// below.
					Animation animation = new AlphaAnimation(1.0f, 0.0f);
					animation.setDuration(500);
					gridView.setAnimation(animation);
					gridView.setVisibility(View.INVISIBLE);
					break;
				
				default:
					// A lone 0 is replaced rather than extended: pressing 5 on 0 gives 5, and on
					// 12 gives 125.
					if (!sBuffer.toString().equals("0")) {
						sBuffer.append(position + 1);
					} else {
						sBuffer.delete(0, sBuffer.length());
						sBuffer.append(position + 1);
					}
					break;
				}
				// Every branch, including hide and calculator, writes the buffer back and moves
				// the cursor to its end.
				editText.setText(sBuffer);
				editText.setSelection(sBuffer.length());

			}
		});

	}

	/**
	 * One map per label with the single key itemText, bound to the item's text view; the list
	 * keeps array order, so a grid position equals the label's index in itemText.
	 */
	private ListAdapter getMenuAdapter(String[] keyLabels) {
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < keyLabels.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemText", keyLabels[i]);
			data.add(map);
		}
		return new SimpleAdapter(getActivity(), data,
				R.layout.softkeyboard_item_menu, new String[] { "itemText" },
				new int[] { R.id.item_text_softkeyboard });

	}

	/**
	 * Back is consumed here and not forwarded; menu, home and any other key go on to the
	 * activity's onKeyDown, whose return value is passed back.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.out.println("按了 返回建：KEYCODE_BACK一次");
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			System.out.println("按了菜单： KEYCODE_MENU一次");
			return super.getActivity().onKeyDown(keyCode, event);
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			System.out.println("按了HOME： KEYCODE_HOME一次");
		}
		return super.getActivity().onKeyDown(keyCode, event);
	}

	/**
	 * Sets the activity's window type to TYPE_KEYGUARD and then calls the activity's
	 * onAttachedToWindow; it acts on the activity's window, not on a view of this fragment.
	 */
	public void onAttachedToWindow() {
		this.getActivity().getWindow()
				.setType(WindowManager.LayoutParams.TYPE_KEYGUARD);

		super.getActivity().onAttachedToWindow();
	}
}
