/*
 * Shows the home page of a bookkeeping screen: the current month, today's date, and this week's
 * and this month's date ranges, together with inflow and outflow totals for today, this week and
 * this month, summed from the zhanghubiandong table for the current zhangtao account. onCreateView
 * inflates the layout, and onViewCreated binds the views, routes their touches to onTouch, writes
 * the date labels and starts a banner ad. The totals are rebuilt by showHeji from onResume, and
 * again when the page becomes visible while the fragment is resumed. onTouch shows a pressed image
 * or background on ACTION_DOWN, restores it on ACTION_UP, and for most views then starts an
 * activity, often with Title, BiginTime and EndTime date extras.
 */
package com.example.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;


import com.galnorel.smsjz.SmsjzActivity;
import com.example.demo_360.BillActivity;
import com.example.demo_360.BillActivity_dayweekyear;
import com.example.demo_360.BilldbHelper;
import com.example.demo_360.MainActivity_add;
import com.example.demo_360.R;
import com.example.demo_360.TreeActivity_del_new;
import com.example.demo_360.zhangtao;
import com.example.sliding.activity.ViewPageFragment;
import com.pwp.activity.CalendarActivity;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class frm_zhangdan_fragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
	public static final int REFRESH = 0;

	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;

	/**
	 * Database helper whose db field the totals are read from; showHeji replaces it with a new
	 * helper at its start and again before the week and month queries.
	 */
	BilldbHelper billdb;
	
	private String nowTime;
	/**
	 * Pairs of running sums: shouru1/zhichu1 hold today's inflow and outflow, 2 holds this week
	 * and 3 holds this month; showHeji zeroes pairs 1 to 3 before summing, so repeated calls don't
	 * pile up.
	 */
	private float shouru1 = 0;
	private float zhichu1 = 0;
	private float shouru2 = 0;
	private float zhichu2 = 0;
	private float shouru3 = 0;
	private float zhichu3 = 0;
	private float shouru4 = 0;
	private float zhichu4 = 0;

	
	private ImageButton img_btn_main_today;
	private ImageButton img_btn_arrow_today;
	private ImageButton img_btn_main_week;
	private ImageButton img_btn_arrow_week;
	private ImageButton img_btn_main_month;
	private ImageButton img_btn_arrow_month;
	private TextView txtRevenue,txtRevenueAmount;
	private TextView txtOutlay,txtOutlayAmount;
	private TextView txtBudget,txtBudgetBalance;
	Calendar calendar = Calendar.getInstance();
	private ImageButton imgMainAccount;
	private ImageButton imgYear;
	private ImageButton imgYear1;
	private ImageButton imgReport1;
	private ImageButton imgBudget;
	private ImageButton imgSetup;
	private ImageButton imgBattery;
	private TextView  txtMainMonth,txtTodayTime,txtWeekTime,txtMonthTime;
	private RelativeLayout layoutToday;
	private RelativeLayout layoutWeek;
	private RelativeLayout layoutMonth;
	private RelativeLayout mainTop;
	public static final String myHandler = null;
	private ViewPageFragment.MyPageChangeListener myPageChangeListener;
	private TextView txtTodayOut;
	private TextView txtTodayIn;
	private TextView txtWeekOut;
	private TextView txtWeekIn;
	private TextView txtMonthOut;
	private TextView txtMonthIn;
	RelativeLayout mAdContainer;
	/**
	 * cur1 to cur6 are filled by showHeji, one query each, and each is closed right after its
	 * summing loop.
	 */
	Cursor cur;//帐户变动
	Cursor cur1;//流入
	Cursor cur2;//流出

	Cursor cur3;//流入
	Cursor cur4;//流出

	Cursor cur5;//流入
	Cursor cur6;//流出

	Cursor cur7;
	Cursor cur8;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself; attaching it here as well would give the view a parent twice.
		return inflater.inflate(R.layout.frm_zhangdan, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Current epoch milliseconds as a decimal string; it is assigned again further down with
		// the same expression.
		nowTime = Long.toString(System.currentTimeMillis());
		
		// 主账本按钮
		imgMainAccount = (ImageButton) view.findViewById(R.id.imgMainAccount);
		// 日周月按钮增加点击事件
		img_btn_main_today = (ImageButton) view
				.findViewById(R.id.img_btn_main_today);
		img_btn_arrow_today = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_today);
		img_btn_main_week = (ImageButton) view
				.findViewById(R.id.img_btn_main_week);
		img_btn_arrow_week = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_week);
		img_btn_main_month = (ImageButton) view
				.findViewById(R.id.img_btn_main_month);
		img_btn_arrow_month = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_month);

		// 日周月布局文件选中效果
		layoutToday = (RelativeLayout) view.findViewById(R.id.layoutToday);
		layoutWeek = (RelativeLayout) view.findViewById(R.id.layoutWeek);
		layoutMonth = (RelativeLayout) view.findViewById(R.id.layoutMonth);
		mainTop=(RelativeLayout) view.findViewById(R.id.mainTop);

		txtTodayTime = (TextView) view.findViewById(R.id.txtTodayTime);
		txtTodayOut = (TextView) view.findViewById(R.id.txtTodayOut);
		txtTodayIn = (TextView) view.findViewById(R.id.txtTodayIn);

		txtWeekTime = (TextView) view.findViewById(R.id.txtWeekTime);
		txtWeekOut = (TextView) view.findViewById(R.id.txtWeekOut);
		txtWeekIn = (TextView) view.findViewById(R.id.txtWeekIn);

		txtMonthTime = (TextView) view.findViewById(R.id.txtMonthTime);
		txtMonthOut = (TextView) view.findViewById(R.id.txtMonthOut);
		txtMonthIn = (TextView) view.findViewById(R.id.txtMonthIn);

		// 主功能区浏览
		imgYear = (ImageButton) view.findViewById(R.id.imgYear);
		imgYear1 = (ImageButton) view.findViewById(R.id.imgYear1);
		imgReport1 = (ImageButton) view.findViewById(R.id.imgReport1);
		imgBudget = (ImageButton) view.findViewById(R.id.imgBudget);
		imgSetup = (ImageButton) view.findViewById(R.id.imgSetup);
		// 主账本按钮点击事件
		imgMainAccount.setOnTouchListener(this);
		// 日周月按钮点击事件
		layoutToday.setOnTouchListener(this);
		layoutWeek.setOnTouchListener(this);
		layoutMonth.setOnTouchListener(this);
		mainTop.setOnTouchListener(this);
		// 主功能区点击事件
		imgYear.setOnTouchListener(this);
		imgYear1.setOnTouchListener(this);
		imgReport1.setOnTouchListener(this);
		imgBudget.setOnTouchListener(this);
		imgSetup.setOnTouchListener(this);
		img_btn_main_today.setOnTouchListener(this);
		img_btn_arrow_today.setOnTouchListener(this);
		img_btn_main_week.setOnTouchListener(this);
		img_btn_arrow_week.setOnTouchListener(this);
		img_btn_main_month.setOnTouchListener(this);
		img_btn_arrow_month.setOnTouchListener(this);
		txtMainMonth = (TextView) view.findViewById(R.id.txtMainMonth);

		// One Calendar snapshot feeds every label below, so the month, day, week and month-range
		// texts all describe the same moment.
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat wdf = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat wdf1 = new SimpleDateFormat("MM月dd日起的一月");

		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based (March gives 2), so adding 1 makes mMonth the month number
		// people read (3).
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		txtMainMonth.setText(df.format(c.getTime()));

		txtTodayTime.setText(df1.format(c.getTime()));
		// The week label runs from this week's Monday to today, both as MM月dd日; on a Monday both
		// ends show the same day.
		txtWeekTime.setText(wdf.format(getNowWeekMonday(c.getTime())) + "-"+ wdf.format(c.getTime()));
		// mMonth is not zero-padded while wdf is, so on day 9 of March the label reads
		// 3月1日-03月09日.
		txtMonthTime.setText(mMonth + "月1日-" + wdf.format(c.getTime()));

		
		imgBattery = (ImageButton) view.findViewById(R.id.imgBattery);
		txtRevenue = (TextView) view.findViewById(R.id.txtRevenue);
		txtRevenueAmount = (TextView) view.findViewById(R.id.txtRevenueAmount);
		txtOutlay = (TextView) view.findViewById(R.id.txtOutlay);
		txtOutlayAmount = (TextView) view.findViewById(R.id.txtOutlayAmount);
		txtBudget = (TextView) view.findViewById(R.id.txtBudget);
		txtBudgetBalance = (TextView) view.findViewById(R.id.txtBudgetBalance);

		// Helper built on the host activity; getActivity() is non-null here because the view has
		// just been created inside it.
		billdb = new BilldbHelper(getActivity());

		// 再次初始化控件与日期显示
		nowTime = Long.toString(System.currentTimeMillis());
		imgMainAccount = (ImageButton) view.findViewById(R.id.imgMainAccount);
		img_btn_main_today = (ImageButton) view
				.findViewById(R.id.img_btn_main_today);
		img_btn_arrow_today = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_today);
		img_btn_main_week = (ImageButton) view
				.findViewById(R.id.img_btn_main_week);
		img_btn_arrow_week = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_week);
		img_btn_main_month = (ImageButton) view
				.findViewById(R.id.img_btn_main_month);
		img_btn_arrow_month = (ImageButton) view
				.findViewById(R.id.img_btn_arrow_month);
		layoutToday = (RelativeLayout) view.findViewById(R.id.layoutToday);
		layoutWeek = (RelativeLayout) view.findViewById(R.id.layoutWeek);
		layoutMonth = (RelativeLayout) view.findViewById(R.id.layoutMonth);
		mainTop=(RelativeLayout) view.findViewById(R.id.mainTop);
		txtTodayTime = (TextView) view.findViewById(R.id.txtTodayTime);
		txtTodayOut = (TextView) view.findViewById(R.id.txtTodayOut);
		txtTodayIn = (TextView) view.findViewById(R.id.txtTodayIn);
		txtWeekTime = (TextView) view.findViewById(R.id.txtWeekTime);
		txtWeekOut = (TextView) view.findViewById(R.id.txtWeekOut);
		txtWeekIn = (TextView) view.findViewById(R.id.txtWeekIn);
		txtMonthTime = (TextView) view.findViewById(R.id.txtMonthTime);
		txtMonthOut = (TextView) view.findViewById(R.id.txtMonthOut);
		txtMonthIn = (TextView) view.findViewById(R.id.txtMonthIn);
		imgYear = (ImageButton) view.findViewById(R.id.imgYear);
		imgYear1 = (ImageButton) view.findViewById(R.id.imgYear1);
		imgReport1 = (ImageButton) view.findViewById(R.id.imgReport1);
		imgBudget = (ImageButton) view.findViewById(R.id.imgBudget);
		imgSetup = (ImageButton) view.findViewById(R.id.imgSetup);
		imgMainAccount.setOnTouchListener(this);
		layoutToday.setOnTouchListener(this);
		layoutWeek.setOnTouchListener(this);
		layoutMonth.setOnTouchListener(this);
		mainTop.setOnTouchListener(this);
		imgYear.setOnTouchListener(this);
		imgYear1.setOnTouchListener(this);
		imgReport1.setOnTouchListener(this);
		imgBudget.setOnTouchListener(this);
		imgSetup.setOnTouchListener(this);
		img_btn_main_today.setOnTouchListener(this);
		img_btn_arrow_today.setOnTouchListener(this);
		img_btn_main_week.setOnTouchListener(this);
		img_btn_arrow_week.setOnTouchListener(this);
		img_btn_main_month.setOnTouchListener(this);
		img_btn_arrow_month.setOnTouchListener(this);
		txtMainMonth = (TextView) view.findViewById(R.id.txtMainMonth);

		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);

		txtMainMonth.setText(df.format(c.getTime()));

		txtTodayTime.setText(df1.format(c.getTime()));
		txtWeekTime.setText(wdf.format(getNowWeekMonday(c.getTime())) + "-"+ wdf.format(c.getTime()));
		txtMonthTime.setText(mMonth + "月1日-" + wdf.format(c.getTime()));

		imgBattery = (ImageButton) view.findViewById(R.id.imgBattery);
		txtRevenue = (TextView) view.findViewById(R.id.txtRevenue);
		txtRevenueAmount = (TextView) view.findViewById(R.id.txtRevenueAmount);
		txtOutlay = (TextView) view.findViewById(R.id.txtOutlay);
		txtOutlayAmount = (TextView) view.findViewById(R.id.txtOutlayAmount);
		txtBudget = (TextView) view.findViewById(R.id.txtBudget);
		txtBudgetBalance = (TextView) view.findViewById(R.id.txtBudgetBalance);

	
		// bannerContainer has to be assigned before initBanner runs, since initBanner adds the
		// banner view to it; the two banner buttons go through onClick, not onTouch.
		bannerContainer = (ViewGroup) view.findViewById(R.id.bannerContainer);
		view.findViewById(R.id.refreshBanner).setOnClickListener(this);
		view.findViewById(R.id.closeBanner).setOnClickListener(this);
		initBanner();
		// bv was just created by initBanner, so it is non-null here.
		bv.loadAD();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputing on every resume lets the totals include records added in the activities
		// launched from this page once the user comes back.
		showHeji();
	}

	// 首页每次显示时（回到首页页卡）重算合计
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// ViewPager can call setUserVisibleHint before onViewCreated has assigned the text views;
		// requiring isResumed() keeps showHeji from running while they are still null, and
		// onResume covers the first display.
		if (isVisibleToUser && isResumed())
			showHeji();
	}

	// 今日、本周、本月合计，每次从0算起
	private void showHeji() {
		// One snapshot supplies today's yyyy-MM-dd (df3) and the yyyy-MM prefix (df2) that the
		// month queries turn into the 1st of the month.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		shouru1 = 0;
		zhichu1 = 0;
		shouru2 = 0;
		zhichu2 = 0;
		shouru3 = 0;
		zhichu3 = 0;
		billdb = new BilldbHelper(getActivity());
        
        //1 日流水
         cur1 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi)='"+df3.format(c.getTime())+"' and substr(SortID0,1,4)='1002' and  userid='"+zhangtao.getzhangbenId()+"'", null, null, null, null);
 		// The query above keeps rows whose bianDongRiQi, reformatted by strftime to yyyy-MM-dd,
 		// equals today, whose SortID0 starts with 1002 and whose userid is the current zhangtao
 		// id. On an empty result moveToFirst fails and isAfterLast is true, so the loop never runs
 		// and the sum stays 0.
 		for (cur1.moveToFirst(); !cur1.isAfterLast(); cur1.moveToNext()) {
 			shouru1=shouru1+cur1.getFloat(cur1.getColumnIndex("LiuRuJinE"));
 		}
 		cur1.close();
 		// A float is written with Java's default formatting, so 12.5 shows as +￥12.5 and no rows
 		// show as +￥0.0.
 		txtTodayIn.setText("+￥" + shouru1);
 		
        //2日流出
        cur2 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi)='"+df3.format(c.getTime())+"' and substr(SortID1,1,4)='1003' and  userid='"+zhangtao.getzhangbenId()+"'", null, null, null, null);
		// The outflow query above is the same except that it tests the prefix of SortID1 against
		// 1003; it still sums the LiuRuJinE column.
		for (cur2.moveToFirst(); !cur2.isAfterLast(); cur2.moveToNext()) {
			zhichu1=zhichu1+cur2.getFloat(cur2.getColumnIndex("LiuRuJinE"));
		}
		cur2.close();
		// Outflow is shown with a minus prefix while the stored amount is summed as it is.
		txtTodayOut.setText("-￥" + zhichu1);
		
		//3周流入
		billdb = new BilldbHelper(getActivity());//重建对象
        // BETWEEN is inclusive and compares yyyy-MM-dd text, which orders the same way as the
        // dates because every field is zero-padded; the range runs from this week's Monday, taken
        // from getNowWeekMonday, through today.
        cur3 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi) BETWEEN '" +df3.format(getNowWeekMonday(c.getTime()))+"'and '"+df3.format(c.getTime())+"' and substr(SortID0,1,4)='1002' and  userid='"+zhangtao.getzhangbenId()+"'", null, null, null, null);
    		
		// Sums this week's inflow amounts into shouru2, starting from the 0 set at the top of the
		// method.
		for (cur3.moveToFirst(); !cur3.isAfterLast(); cur3.moveToNext()) {
			shouru2=shouru2+cur3.getFloat(cur3.getColumnIndex("LiuRuJinE"));
		}
		cur3.close();
		txtWeekIn.setText("+￥" + shouru2);
		
		//4周流出
		cur4 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi) BETWEEN '" +df3.format(getNowWeekMonday(c.getTime()))+"'and '"+df3.format(c.getTime())+"' and substr(SortID1,1,4)='1003' and  userid='"+zhangtao.getzhangbenId()+"'", null, null, null, null);
		// Same Monday-to-today range as the week inflow, filtered on the SortID1 prefix instead of
		// SortID0.
		for (cur4.moveToFirst(); !cur4.isAfterLast(); cur4.moveToNext()) {
			zhichu2=zhichu2+cur4.getFloat(cur4.getColumnIndex("LiuRuJinE"));
		}
		cur4.close();
		txtWeekOut.setText("-￥" + zhichu2);
		
		
		//5月流入
		billdb = new BilldbHelper(getActivity());//重建对象
        // Month totals run, as the week totals do, from the 1st of the month through today.
        cur5 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi) BETWEEN ? and ? and substr(SortID0,1,4)='1002' and  userid='"+zhangtao.getzhangbenId()+"'", new String[] { df2.format(c.getTime())+"-01", df3.format(c.getTime()) }, null, null, null);
    		
		// The first bound is df2 plus "-01", e.g. the yyyy-MM of today followed by -01, which is
		// the 1st of the current month as yyyy-MM-dd; both bounds are passed as bind arguments for
		// the two ? marks.
		for (cur5.moveToFirst(); !cur5.isAfterLast(); cur5.moveToNext()) {
			shouru3=shouru3+cur5.getFloat(cur5.getColumnIndex("LiuRuJinE"));
		}
		cur5.close();
		txtMonthIn.setText("+￥" + shouru3);
		
		//6月流出
		cur6 = billdb.db.query("zhanghubiandong", new String[] { "_id", "pNodeID0", "NodeID0","NodeText0", "SortID0", "LiuRuJinE","pNodeID1", "NodeID1", "NodeText1", "SortID1","userid", "bianDongRiQi", "XiangMu","DiDian", "beiZhu","bdSJC" }, "strftime('%Y-%m-%d',bianDongRiQi) BETWEEN ? and ? and substr(SortID1,1,4)='1003' and  userid='"+zhangtao.getzhangbenId()+"'", new String[] { df2.format(c.getTime())+"-01", df3.format(c.getTime()) }, null, null, null);
		// Same 1st-of-month-to-today bounds as the month inflow, filtered on the SortID1 prefix.
		for (cur6.moveToFirst(); !cur6.isAfterLast(); cur6.moveToNext()) {
			zhichu3=zhichu3+cur6.getFloat(cur6.getColumnIndex("LiuRuJinE"));
		}
		cur6.close();
		txtMonthOut.setText("-￥" + zhichu3);
	}
	
	
	/**
	 * Asks for confirmation before quitting: the positive button finishes the host activity, and
	 * the negative button leaves everything as it is, apart from the dialog closing.
	 */
	public void QuitApp(){
		//确认对话框
		new AlertDialog.Builder(getActivity())
		.setTitle("提示").setMessage("确定退出?")
		.setIcon(R.drawable.quit)
		.setPositiveButton("确定",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				getActivity().finish();
			}
		}).setNegativeButton("取消",new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				//不做操作
			}
		}).show();
	}
	
	
	/**
	 * DAY_OF_WEEK runs from Sunday=1 to Saturday=7; subtracting 1 and mapping Sunday's 0 to 7
	 * numbers the days Monday=1 to Sunday=7. Moving back by that number minus one lands on Monday,
	 * e.g. Wednesday gives 3 and moves back 2 days, and Sunday gives 7 and moves back 6 days to
	 * the Monday before it.
	 */
	public static String getMondayOfThisWeek() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;
		if (day_of_week == 0)
			day_of_week = 7;
		c.add(Calendar.DATE, -day_of_week + 1);

		return df3.format(c.getTime());
	}
	

		@Override
	public boolean onTouch(View v, MotionEvent event) {
		Calendar c = Calendar.getInstance();

		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat wdf = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat wdf1 = new SimpleDateFormat("MM月dd日起的一月");
		
		
		switch (v.getId()) {
		case R.id.imgMainAccount:// 主账本
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				imgMainAccount
						.setImageResource(R.drawable.main_add_expense_quickly_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				imgMainAccount
						.setImageResource(R.drawable.main_add_expense_quickly_normal);

				// Opens the add-record screen with no extras.
				Intent mIntent2 = new Intent(getActivity(),
						MainActivity_add.class);
				startActivity(mIntent2);

				break;
			}
			break;
		case R.id.layoutToday:// 今日明细
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				// For today both BiginTime and EndTime are today's yyyy-MM-dd, so the detail
				// screen gets a one-day range; the key spelling BiginTime is the same in every
				// case here.
				Bundle bundle = new Bundle();
				bundle.putString("Title", "今日明细");
				bundle.putString("BiginTime", df3.format(c.getTime()));
				bundle.putString("EndTime", df3.format(c.getTime()));
				Intent intent = new Intent();
				intent.putExtras(bundle);
				intent.setClass(getActivity(), BillActivity_dayweekyear.class);
				startActivity(intent);

				break;
			default:
				break;
			}
			break;
		case R.id.img_btn_main_today:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				Intent intent = new Intent();
				// testCarema is not imported, so it resolves to a class in this same
				// com.example.login package.
				intent.setClass(getActivity(), testCarema.class);
				startActivity(intent);

				break;
			default:
				break;
			}
			break;
		// The arrow only toggles layoutToday's background and opens nothing.
		case R.id.img_btn_arrow_today:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				break;
			default:
				break;
			}
			break;
		case R.id.layoutWeek:// 本周明细
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				 Bundle bundle = new Bundle();
				 bundle.putString("Title", "本周明细");
				 // The week range starts at getNowWeekMonday of the same snapshot, matching the
				 // range the week totals in showHeji are summed over.
				 bundle.putString("BiginTime", df3.format(getNowWeekMonday(c.getTime())));
				 bundle.putString("EndTime", df3.format(c.getTime()));
				 Intent intent = new Intent();
				 intent.setClass(getActivity(),
				 BillActivity_dayweekyear.class); 
				 intent.putExtras(bundle);
				 startActivity(intent);
				
				break;
			default:
				break;
			}
			break;
		// Only gives pressed feedback on layoutWeek; no activity is started.
		case R.id.img_btn_main_week:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			default:
				break;
			}
			break;
		case R.id.img_btn_arrow_week:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				break;
			default:
				break;
			}
			break;
		case R.id.layoutMonth:// 本月明细
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				Bundle bundlem = new Bundle();
				bundlem.putString("Title", "本月明细");
				// getFirstDayOfMonth gives the same 1st-of-month string that showHeji builds from
				// df2 plus "-01".
				bundlem.putString("BiginTime", getFirstDayOfMonth());
				bundlem.putString("EndTime", df3.format(c.getTime()));
				Intent intentm = new Intent();
				intentm.setClass(getActivity(),
						BillActivity_dayweekyear.class);
				intentm.putExtras(bundlem);
				startActivity(intentm);
				break;
			default:
				break;
			}
			break;
		case R.id.img_btn_main_month:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				// Opens BillActivity without extras; img_btn_arrow_month below does the same.
				Intent intent=new Intent();  
                intent.setClass(getActivity(),BillActivity.class);  
                startActivity(intent);
				break;
			default:
				break;
			}
			break;
		case R.id.img_btn_arrow_month:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_normal);

				
				Intent intent=new Intent();  
                intent.setClass(getActivity(),BillActivity.class);  
                startActivity(intent);
				
				break;
			default:
				break;
			}
			break;
		// The pressed and normal images are set on imgYear, not on imgYear1; on release
		// BillActivity opens with the same month range and title as the month detail row.
		case R.id.imgYear1:// 流水
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_selected);
				break;
			case MotionEvent.ACTION_UP:// 释放
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_normal);

				Bundle bundle = new Bundle();
				bundle.putString("Title", "本月明细");
				bundle.putString("BiginTime", getFirstDayOfMonth());
				bundle.putString("EndTime", df3.format(c.getTime()));
				Intent intent = new Intent();
				intent.setClass(getActivity(), BillActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);

				break;
			default:
				break;
			}
			break;
		case R.id.imgYear:// 分析
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_selected);
				break;
			case MotionEvent.ACTION_UP:// 释放
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_normal);

				Intent it = new Intent(getActivity(), TreeActivity_del_new.class);
				Bundle bundle = new Bundle();
				// Passes SortID 1001 as the only extra to the tree screen.
				bundle.putString("SortID", "1001");
				it.putExtras(bundle);
				startActivity(it);// 打开另一个Activity
				break;
			default:
				break;
			}
			break;
		case R.id.imgReport1: // 报表
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgReport1.setImageResource(R.drawable.main_report_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgReport1.setImageResource(R.drawable.main_report_btn_normal);

				// The calendar screen gets only a Title extra, with no date range.
				Intent it1 = new Intent(getActivity(), CalendarActivity.class);
				Bundle bundleSimple = new Bundle();
				bundleSimple.putString("Title", "日历记账");
				it1.putExtras(bundleSimple);
				startActivity(it1);// 打开另一个Activity
				break;
			default:
				break;
			}
			break;
		case R.id.imgBudget:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgBudget.setImageResource(R.drawable.main_budget_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgBudget.setImageResource(R.drawable.main_budget_btn_normal);

				Intent it = new Intent(getActivity(), SmsjzActivity.class);
				startActivity(it);
				break;
			default:
				break;
			}
			break;
		case R.id.imgSetup:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgSetup.setImageResource(R.drawable.main_setting_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				// Only swaps the settings button image; nothing is started on release.
				imgSetup.setImageResource(R.drawable.main_setting_btn_normal);
				break;
			default:
				break;
			}
			break;
		// Touching the top area gives pressed feedback on the month row's background and starts
		// nothing.
		case R.id.mainTop:

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 按下
				layoutMonth
				.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:// 释放
            	layoutMonth
				.setBackgroundResource(R.drawable.main_row_stat_normal);
            	
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// Returning true for every view consumes the gesture, so the later MOVE and UP events of
		// the same touch keep arriving here.
		return true;
	}

		
	@Override
	public void onClick(View v) {
		// Dispatches clicks by view id: the refresh button reloads the banner, rebuilding it first
		// if it was closed, and the close button removes it.
		switch (v.getId()) {
		case R.id.imgBattery:
			Toast.makeText(getActivity().getApplicationContext(), "您点地了电池！",
					Toast.LENGTH_SHORT).show();
			break;

		case R.id.refreshBanner:
			doRefreshBanner();
			break;
		case R.id.closeBanner:
			doCloseBanner();
			break;

		default:
			break;
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Setting DATE to a value below 1 is normalised by the lenient Calendar into the earlier
	 * month, so day 3 minus 5 becomes the 26th or 27th of the month before; a negative days count
	 * moves forward instead.
	 */
	public static Date getDateBefore(Date date, int days) {
		Calendar now = Calendar.getInstance();
		now.setTime(date);
		now.set(Calendar.DATE, now.get(Calendar.DATE) - days);
		return now.getTime();
	}

	/**
	 * Days past the month's end roll into the next month, e.g. day 30 plus 5 in a 31-day month
	 * becomes day 4 of the next month; the time of day is kept.
	 */
	public static Date getDateAfter(Date d, int day) {
		Calendar now = Calendar.getInstance();
		now.setTime(d);
		now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
		return now.getTime();
	}

	/**
	 * Parses text such as yyyy年MM月 and returns the real length of that month, e.g. 28 or 29 for 02
	 * depending on the year; if parsing fails the stack trace is printed and the default of 30 is
	 * returned.
	 */
	public int getMonthDay(String source) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		Date date;
		int count = 30;

		try {
			date = format.parse(source);

			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);
			count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * 获取本周一的日期
	 */
	public static java.util.Date getNowWeekMonday(java.util.Date date) {
		// Works on its own Calendar, so the caller's Date is left unchanged and the time of day is
		// kept. Tracing a Monday: the step back gives Sunday, which opens its Sunday-first week,
		// so setting MONDAY returns the input day; a Wednesday becomes Tuesday and then that
		// week's Monday.
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		cal.setTime(date);
		// Step back one day before jumping to Monday. Setting DAY_OF_WEEK stays inside the
		// calendar's current week, which starts on Sunday whatever the locale. A Sunday input
		// would otherwise land on the following day; after the step it is Saturday, and the result
		// is the Monday six days earlier.
		cal.add(Calendar.DATE, -1);
		// 时间调整到星期一
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		return cal.getTime();
	}

	public void setMyPageChangeListener(ViewPageFragment.MyPageChangeListener listener) {

		// Stores the listener given by the page host.
		myPageChangeListener = listener;
	}
	

	/**
	 * Only DATE is changed, so the year and month of today are kept; the time of day is dropped by
	 * the yyyy-MM-dd format.
	 */
	public String getFirstDayOfMonth(){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar firstDate = Calendar.getInstance();
		firstDate.set(Calendar.DATE,1);//设为当前月的1号 
		return sdf.format(firstDate.getTime());

	}
		
	
	// ================广点通广告================
	ViewGroup bannerContainer;
	/**
	 * bv is null after doCloseBanner; doRefreshBanner uses that null to know it must build a new
	 * banner.
	 */
	BannerView bv;

	/**
	 * Creates a banner with the given size and id strings, sets 30 as its refresh value, and adds
	 * a listener that only logs. Each call adds one more view to bannerContainer, but it runs only
	 * from onViewCreated and after doCloseBanner has emptied the container, so along these paths
	 * the container holds one banner.
	 */
	private void initBanner() {
		bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		bv.setRefresh(30);
		bv.setADListener(new AbstractBannerADListener() {

			@Override
			public void onNoAD(int arg0) {
				Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0);
			}

			@Override
			public void onADReceiv() {
				Log.i("AD_DEMO", "ONBannerReceive");
			}
		});
		bannerContainer.addView(bv);

	}

	/**
	 * A closed banner is rebuilt before loading, so refresh works both while the banner is shown
	 * and after it has been closed.
	 */
	private void doRefreshBanner() {
		if (bv == null) {
			initBanner();
		}
		bv.loadAD();
	}

	/**
	 * The view is removed before the banner is destroyed, and bv is cleared afterwards; a second
	 * call finds bv null and only clears the already empty container.
	 */
	private void doCloseBanner() {
		bannerContainer.removeAllViews();
		if (bv != null) {
			bv.destroy();
		}
		bv = null;
	}
	
}
