/*
 * Builds the home dashboard of a bookkeeping screen: it inflates the layout, wires shortcut
 * buttons that open other activities, and sums booked amounts from the zhanghubiandong table for
 * today, this week and this month. Those sums land in float fields, filtered by the book id that
 * zhangtao.getzhangbenId() returns. Every row, arrow and icon touch goes through one onTouch
 * switch keyed on view id, which swaps pressed and normal drawables and, on release, may start an
 * activity or open a share sheet. onCreate initialises ShareSDK before any share is shown.
 * onViewCreated must assign bannerContainer before initBanner adds the banner view to it.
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
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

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

/**
 * Acts as the touch listener for every dashboard row and icon, and as the click listener for the
 * two banner control views registered in onViewCreated.
 */
public class frm_zhangdan_fragment_2 extends Fragment implements
		View.OnTouchListener, android.view.View.OnClickListener {

	private ImageButton img_btn_main_today;
	private ImageButton img_btn_main_week;
	private ImageButton img_btn_arrow_week;
	private ImageButton img_btn_main_month;
	private ImageButton img_btn_arrow_month;
    /**
	 * 捷径区图标
	 */
	private RelativeLayout layoutToday;
	private RelativeLayout layoutWeek;
	private RelativeLayout layoutMonth;
	private RelativeLayout mainTop;
	
	// 按钮
	private ImageButton imgYear;// 查询按钮
	private ImageButton imgYear1;// 查询按钮
	private ImageButton imgBudget;// 预算按钮
	private ImageButton imgReport1;// 报表按钮
	private ImageButton imgSetup;// 设置按钮

	private ImageButton imgBattery;// 电池图标

	private TextView txtRevenue;// 收入类标题
	private TextView txtRevenueAmount;// 收入统计
	private TextView txtOutlay;// 支出类标题
	private TextView txtOutlayAmount;// 支出统计
	private TextView txtBudget;// 预算类标题
	private TextView txtBudgetBalance;// 预算统计

	public static final String myHandler = null;
	BilldbHelper billdb;
	public static final int REFRESH = 0;
	Cursor cur;
	Cursor cur1;
	Cursor cur2;
	Cursor cur3;
	Cursor cur4;
	Cursor cur5;
	Cursor cur6;
	Cursor cur7;
	Cursor cur8;
	/**
	 * shouru1, shouru2 and shouru3 accumulate LiuRuJinE over rows whose SortID0 starts with 1002,
	 * for today, this week and this month. zhichu1, zhichu2 and zhichu3 do the same over rows
	 * whose SortID1 starts with 1003.
	 */
	private float shouru1 = 0;
	private float zhichu1 = 0;
	private float shouru2 = 0;
	private float zhichu2 = 0;
	private float shouru3 = 0;
	private float zhichu3 = 0;
	private float shouru4 = 0;
	private float zhichu4 = 0;
	/**
	 * 当前时间字符串
	 */
	private String nowTime;

	// 显示当前日期或时间
	private TextView txtMainMonth;
	// 当前的年、月、日、小时、分钟
	private int mYear;
	/**
	 * Holds a one-based month, because onViewCreated adds 1 to Calendar.MONTH, which counts from
	 * 0.
	 */
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	// 跳转按钮
	private Button jizhang_center_butten;
	private Button incom_center_butten;
	private Button outcom_center_butten;
	private Button dx_center_butten;
	private Button zhanghu_center_butten;
	private Button mingxi_center_butten;
	private Button rl_center_butten;
	
	
	private LinearLayout Layout_Today_Left;
	private LinearLayout Layout_Week_Left;

	private LinearLayout Layout_Month_Left;

	private RelativeLayout Layout_Today_Right;
	private RelativeLayout Layout_Week_Right;
	private RelativeLayout Layout_Month_Right;
	Calendar calendar = Calendar.getInstance();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(getActivity());
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view itself;
		// container only supplies layout parameters.
		return inflater.inflate(R.layout.frm_zhangdan_2, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// c is read once. Every date string built below, including those captured by the mingxi
		// click handler, comes from this instant and not from the moment of a later click.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df4 = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat df5 = new SimpleDateFormat("MM月dd日起的一月");
		 
		// Milliseconds since the epoch as a decimal string; it is set again further down with a
		// later clock reading.
		nowTime = Long.toString(System.currentTimeMillis());
		
		img_btn_main_today = (ImageButton) view.findViewById(R.id.img_btn_main_today);
		img_btn_main_week = (ImageButton) view.findViewById(R.id.img_btn_main_week);
		img_btn_arrow_week = (ImageButton) view.findViewById(R.id.img_btn_arrow_week);
		img_btn_main_month = (ImageButton) view.findViewById(R.id.img_btn_main_month);
		img_btn_arrow_month = (ImageButton) view.findViewById(R.id.img_btn_arrow_month);
		
		layoutToday = (RelativeLayout) view.findViewById(R.id.layoutToday);
		layoutWeek = (RelativeLayout) view.findViewById(R.id.layoutWeek);
		layoutMonth = (RelativeLayout) view.findViewById(R.id.layoutMonth);
		
		mainTop =(RelativeLayout) view.findViewById(R.id.mainTop);
		
		Layout_Today_Left = (LinearLayout) view.findViewById(R.id.Layout_Today_Left);
		Layout_Week_Left = (LinearLayout) view.findViewById(R.id.Layout_Week_Left);
		Layout_Month_Left = (LinearLayout) view.findViewById(R.id.Layout_Month_Left);
		Layout_Today_Right = (RelativeLayout) view.findViewById(R.id.Layout_Today_Right);
		Layout_Week_Right = (RelativeLayout) view.findViewById(R.id.Layout_Week_Right);
		Layout_Month_Right = (RelativeLayout) view.findViewById(R.id.Layout_Month_Right);
		
		jizhang_center_butten=(Button) view.findViewById(R.id.jizhang_center_butten);
		// Opens the add-entry activity with no extras.
		jizhang_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mIntent2 = new Intent(getActivity(),MainActivity_add.class);				
				startActivity(mIntent2);
			}
		});
		
		
		incom_center_butten=(Button) view.findViewById(R.id.incom_center_butten);
		incom_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SortID 1002 is the same code the income queries below match on the first four
				// characters of SortID0.
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);//添加删除收入流入Item
				Bundle bundle = new Bundle();
				 bundle.putString("SortID", "1002");
				 it.putExtras(bundle);
				startActivity(it);
			}
		});
		outcom_center_butten=(Button) view.findViewById(R.id.outcom_center_butten);
		outcom_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// SortID 1003 is the code the outlay queries match on the first four characters of
				// SortID1.
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);//添加删除支出流出Item
				Bundle bundle = new Bundle();
				 bundle.putString("SortID", "1003");
				 it.putExtras(bundle);
				startActivity(it);
			}
		});
		
		zhanghu_center_butten=(Button) view.findViewById(R.id.zhanghu_center_butten);
		zhanghu_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);//添加删除账户
				Bundle bundle = new Bundle();
				 // SortID 1001 is the same extra that imgYear and img_btn_arrow_month send from
				 // onTouch.
				 bundle.putString("SortID", "1001");
				 it.putExtras(bundle);
				startActivity(it);
			}
		});
		mingxi_center_butten=(Button) view.findViewById(R.id.mingxi_center_butten);
		mingxi_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The range runs from this week's Monday to the day of c, both as yyyy-MM-dd. If
				// the view was created on a Wednesday, the range is that week's Monday through
				// that Wednesday, even when the button is pressed days later.
				Bundle bundle = new Bundle();
				bundle.putString("Title", "本周明细");
				bundle.putString("BiginTime", df3.format(getNowWeekMonday(c.getTime())));
				bundle.putString("EndTime", df3.format(c.getTime()));
				Intent intent = new Intent();
				intent.setClass(getActivity(), BillActivity_dayweekyear.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		dx_center_butten=(Button) view.findViewById(R.id.dx_center_butten);
		dx_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent it=new Intent(getActivity(),SmsjzActivity.class);
				startActivity(it);
			}
		});
		rl_center_butten=(Button) view.findViewById(R.id.rl_center_butten);
		rl_center_butten.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the same calendar screen, with the same Title extra, as the imgReport1
				// release in onTouch.
				Intent it=new Intent(getActivity(),CalendarActivity.class);
				Bundle bundleSimple = new Bundle();
				bundleSimple.putString("Title", "日历记账");
				it.putExtras(bundleSimple);
				startActivity(it);
			}
		});
		// 查询按钮
		imgYear = (ImageButton) view.findViewById(R.id.imgYear);
		imgYear1 = (ImageButton) view.findViewById(R.id.imgYear1);
		// 报表按钮
		imgReport1 = (ImageButton) view.findViewById(R.id.imgReport1);
		imgBudget = (ImageButton) view.findViewById(R.id.imgBudget);
		imgSetup = (ImageButton) view.findViewById(R.id.imgSetup);
		// Each view registered here is dispatched by id in onTouch. An id with no case there is
		// still consumed, because onTouch returns true.
		layoutToday.setOnTouchListener(this);
		layoutWeek.setOnTouchListener(this);
		layoutMonth.setOnTouchListener(this);
		mainTop.setOnTouchListener(this);
		Layout_Today_Left.setOnTouchListener(this);
		Layout_Week_Left.setOnTouchListener(this);
		Layout_Month_Left.setOnTouchListener(this);
		Layout_Today_Right.setOnTouchListener(this);
		Layout_Week_Right.setOnTouchListener(this);
		Layout_Month_Right.setOnTouchListener(this);
		imgYear.setOnTouchListener(this);
		imgYear1.setOnTouchListener(this);
		imgReport1.setOnTouchListener(this);
		imgBudget.setOnTouchListener(this);
		imgSetup.setOnTouchListener(this);
		img_btn_main_today.setOnTouchListener(this);
		img_btn_main_week.setOnTouchListener(this);
		img_btn_arrow_week.setOnTouchListener(this);
		img_btn_main_month.setOnTouchListener(this);
		img_btn_arrow_month.setOnTouchListener(this);

		// 初始化当前的年、月、日、小时、分钟
		txtMainMonth = (TextView) view.findViewById(R.id.txtMainMonth);
		mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reads 0 and is stored as 1.
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		// The header shows year and month in the "yyyy年MM月" pattern, the same pattern getMonthDay
		// parses.
		txtMainMonth.setText(df.format(c.getTime()));
		imgBattery = (ImageButton) view.findViewById(R.id.imgBattery);

		// 初始化控件
		txtRevenue = (TextView) view.findViewById(R.id.txtRevenue);
		txtRevenueAmount = (TextView) view.findViewById(R.id.txtRevenueAmount);
		txtOutlay = (TextView) view.findViewById(R.id.txtOutlay);
		txtOutlayAmount = (TextView) view.findViewById(R.id.txtOutlayAmount);
		txtBudget = (TextView) view.findViewById(R.id.txtBudget);
		txtBudgetBalance = (TextView) view.findViewById(R.id.txtBudgetBalance);

		// The helper exposes the database as the db field, which the queries below read directly.
		billdb = new BilldbHelper(getActivity());
		nowTime = Long.toString(System.currentTimeMillis());
		
		img_btn_main_today = (ImageButton) view.findViewById(R.id.img_btn_main_today);
		img_btn_main_week = (ImageButton) view.findViewById(R.id.img_btn_main_week);
		img_btn_arrow_week = (ImageButton) view.findViewById(R.id.img_btn_arrow_week);
		img_btn_main_month = (ImageButton) view.findViewById(R.id.img_btn_main_month);
		img_btn_arrow_month = (ImageButton) view.findViewById(R.id.img_btn_arrow_month);
		
		layoutToday = (RelativeLayout) view.findViewById(R.id.layoutToday);
		layoutMonth = (RelativeLayout) view.findViewById(R.id.layoutMonth);
		mainTop =(RelativeLayout) view.findViewById(R.id.mainTop);
		// 查询按钮
		imgYear = (ImageButton) view.findViewById(R.id.imgYear);
		imgYear1 = (ImageButton) view.findViewById(R.id.imgYear1);
		// 报表按钮
		imgReport1 = (ImageButton) view.findViewById(R.id.imgReport1);
		imgBudget = (ImageButton) view.findViewById(R.id.imgBudget);
		imgSetup = (ImageButton) view.findViewById(R.id.imgSetup);
		// Setting a touch listener replaces any earlier one, so this pass leaves each view with
		// this fragment as its single touch listener, as the first pass did.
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
		img_btn_main_week.setOnTouchListener(this);		
		img_btn_arrow_week.setOnTouchListener(this);
		img_btn_main_month.setOnTouchListener(this);
		img_btn_arrow_month.setOnTouchListener(this);


		// 初始化当前的年、月、日、小时、分钟
		txtMainMonth = (TextView) view.findViewById(R.id.txtMainMonth);
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH) + 1;
		mDay = c.get(Calendar.DAY_OF_MONTH);
		mHour = c.get(Calendar.HOUR_OF_DAY);
		mMinute = c.get(Calendar.MINUTE);
		txtMainMonth.setText(df.format(c.getTime()));
		imgBattery = (ImageButton) view.findViewById(R.id.imgBattery);

		// 初始化控件
		txtRevenue = (TextView) view.findViewById(R.id.txtRevenue);
		txtRevenueAmount = (TextView) view.findViewById(R.id.txtRevenueAmount);
		txtOutlay = (TextView) view.findViewById(R.id.txtOutlay);
		txtOutlayAmount = (TextView) view.findViewById(R.id.txtOutlayAmount);
		txtBudget = (TextView) view.findViewById(R.id.txtBudget);
		txtBudgetBalance = (TextView) view.findViewById(R.id.txtBudgetBalance);

	
		
		// 今天区
		billdb = new BilldbHelper(getActivity());
		// Matches rows whose bianDongRiQi, reduced by strftime to yyyy-MM-dd, equals today's df3
		// string, whose SortID0 starts with 1002, and whose userid equals the current book id.
		// Only LiuRuJinE is read from the many columns requested.
		cur1 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"strftime('%Y-%m-%d',bianDongRiQi)='"+ df3.format(c.getTime()) +"' and substr(SortID0,1,4)='1002'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", null,null, null, null);
		// On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
		// skipped and the sum keeps its prior value.
		cur1.moveToFirst();
		while (!cur1.isAfterLast()) {			
			shouru1 += cur1.getFloat(cur1.getColumnIndex("LiuRuJinE"));
			cur1.moveToNext();
		}
		// Each cursor is closed right after its sum is taken, so none stays open past this method.
		cur1.close();
		
		// Outlay reads the same LiuRuJinE column but selects by a 1003 prefix on SortID1 rather
		// than SortID0.
		cur2 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"strftime('%Y-%m-%d',bianDongRiQi)='" + df3.format(c.getTime()) +"' and substr(SortID1,1,4)='1003'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", null,null, null, null);
		
		cur2.moveToFirst();
		while (!cur2.isAfterLast()) {			
			zhichu1 += cur2.getFloat(cur2.getColumnIndex("LiuRuJinE"));
			cur2.moveToNext();
		}
		cur2.close();

		
		// 本周
		billdb = new BilldbHelper(getActivity());
	
		// BETWEEN on zero-padded yyyy-MM-dd strings orders the same way as the dates, and includes
		// both ends. On a Wednesday it covers Monday, Tuesday and Wednesday. On a Sunday
		// getNowWeekMonday returns the Monday six days earlier, so the range spans seven days.
		cur3 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"strftime('%Y-%m-%d',bianDongRiQi) BETWEEN '"+ df3.format(getNowWeekMonday(c.getTime())) +"'and '"+  df3.format(c.getTime())+"' and substr(SortID0,1,4)='1002'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", null,null, null, null);
		cur3.moveToFirst();
		while (!cur3.isAfterLast()) {			
			shouru2 += cur3.getFloat(cur3.getColumnIndex("LiuRuJinE"));
			cur3.moveToNext();
		}
		cur3.close();
		//支出
		cur4 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
					"strftime('%Y-%m-%d',bianDongRiQi) BETWEEN '"+ df3.format(getNowWeekMonday(c.getTime())) +"'and '"+  df3.format(c.getTime())+"' and substr(SortID1,1,4)='1003'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", null,null, null, null);
		// Sums this week's outlay rows the same way as the week's income.
		cur4.moveToFirst();
		while (!cur4.isAfterLast()) {			
			zhichu2 += cur4.getFloat(cur4.getColumnIndex("LiuRuJinE"));
			cur4.moveToNext();
		}
		cur4.close();

		
		// 本月
		billdb = new BilldbHelper(getActivity());
		
		// Month match runs, as the week does, from the 1st (df2's yyyy-MM and -01) through today.
		cur5 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"strftime('%Y-%m-%d',bianDongRiQi) BETWEEN ? and ? and substr(SortID0,1,4)='1002'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", new String[] { df2.format(c.getTime())+"-01", df3.format(c.getTime()) },null, null, null);
		// Sums this month's income rows, which run from the first of the month through today
		// inclusive.
		cur5.moveToFirst();
		while (!cur5.isAfterLast()) {			
			shouru3 += cur5.getFloat(cur5.getColumnIndex("LiuRuJinE"));
			cur5.moveToNext();
		}
		cur5.close();
		// The two ? placeholders are bound in order to the selectionArgs array: the month's first
		// day, built as df2 plus "-01", then today as df3. Both stay zero-padded, so the string
		// comparison works as it does for the week.
		cur6 = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1", "userid",
						"bianDongRiQi", "XiangMu", "DiDian", "beiZhu", "bdSJC" },
						"strftime('%Y-%m-%d',bianDongRiQi) BETWEEN ? and ? and substr(SortID1,1,4)='1003'"+" and "+" userid='" + zhangtao.getzhangbenId() + "'", new String[] { df2.format(c.getTime())+"-01", df3.format(c.getTime()) },null, null, null);
		cur6.moveToFirst();
		while (!cur6.isAfterLast()) {			
			zhichu3 += cur6.getFloat(cur6.getColumnIndex("LiuRuJinE"));
			cur6.moveToNext();
		}
		cur6.close();

		
		
		// Must be assigned before initBanner, which adds the banner view to this container.
		bannerContainer = (ViewGroup)view.findViewById(R.id.bannerContainer);
		// Both views send their clicks to this fragment's onClick.
		view.findViewById(R.id.refreshBanner).setOnClickListener(this);
		view.findViewById(R.id.closeBanner).setOnClickListener(this);
		
		// initBanner sets bv, so it must run before loadAD is called on it.
		initBanner();
		// 加载广告
		bv.loadAD();
		
	}

	/**
	 * Shows a confirm dialog. Only the positive button has an effect; the negative listener's body
	 * is empty.
	 */
	public void QuitApp() {
		new AlertDialog.Builder(getActivity())
				.setTitle("提示")
				.setMessage("确定退出?")
				.setIcon(R.drawable.quit)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

						// Finishes the host activity, not just this fragment.
						getActivity().finish();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).show();
	}
	 /**
     * 获取本周一的日期
     * 
     * @return 格式 yyyy-MM-dd
     */

    public static String getMondayOfThisWeek() {  
    	  // Gives the same Monday as getNowWeekMonday but as a yyyy-MM-dd string. DAY_OF_WEEK runs
    	  // from Sunday=1 to Saturday=7, so subtracting 1 gives Monday=1. Sunday maps to 0 and is
    	  // then lifted to 7, so Sunday counts as the last day of the week.
    	  Calendar c = Calendar.getInstance();   
    	  SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
    	  int day_of_week = c.get(Calendar.DAY_OF_WEEK) - 1;  
    	  if (day_of_week == 0)  
    	   day_of_week = 7;  
    	  // Steps back day_of_week-1 days. Wednesday gives 3, so the step is -2 and lands on
    	  // Monday. Sunday gives 7, so the step is -6 and lands on the Monday before. Monday gives
    	  // 1, so the date is unchanged.
    	  c.add(Calendar.DATE, -day_of_week + 1);  
    	  return df3.format(c.getTime());  
    	 }   

    /**
     * Returns true for every event, which consumes it. The views' own pressed-state and click
     * handling never run, so this method sets pressed and normal drawables itself and starts
     * activities on ACTION_UP.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月");
		SimpleDateFormat df1 = new SimpleDateFormat("yyyy年MM月dd日");
		SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM");
		SimpleDateFormat df3 = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat df4 = new SimpleDateFormat("MM月dd日");
		SimpleDateFormat df5 = new SimpleDateFormat("MM月dd日起的一月");
		// The Calendar and formatters created above are not used by any case below.
		switch (v.getId()) {
		case R.id.mainTop:
			switch (event.getAction()) {
			// Each case follows one pattern: ACTION_DOWN shows a pressed drawable, ACTION_UP
			// restores the normal one and, for some ids, starts an activity. Other actions, such
			// as moves, change nothing.
			case MotionEvent.ACTION_DOWN:
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				
				break;
			}
			break;
		case R.id.img_btn_main_today:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				// Releasing the today icon opens the testCarema activity with no extras.
				Intent intent = new Intent();
				intent.setClass(getActivity(), testCarema.class);
				startActivity(intent);
				break;
			}
			break;
		case R.id.Layout_Today_Left:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);			
				break;
			}
			break;
		case R.id.Layout_Today_Right:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
				.setBackgroundResource(R.drawable.main_row_stat_normal);
				// Sends SortID 1003, the code the outlay queries match on SortID1.
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);//添加删除支出流出Item
				Bundle bundle = new Bundle();
				 bundle.putString("SortID", "1003");
				 it.putExtras(bundle);
				startActivity(it);
				break;
			}
			break;
		case R.id.layoutWeek:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.img_btn_main_week:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.Layout_Week_Left:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.Layout_Week_Right:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.img_btn_arrow_week:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutWeek
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutWeek
				.setBackgroundResource(R.drawable.main_row_stat_normal);
				
				break;
			}
			break;
		case R.id.layoutMonth:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.img_btn_main_month:  
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutMonth
				.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutMonth
				.setBackgroundResource(R.drawable.main_row_stat_normal);
				// Releasing the month icon opens BillActivity with no extras.
				Intent intent = new Intent();
				intent.setClass(getActivity(), BillActivity.class);
				startActivity(intent);
				break;
			}
			break;
		case R.id.Layout_Month_Left:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.Layout_Month_Right:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutToday
						.setBackgroundResource(R.drawable.main_row_stat_normal);
				break;
			}
			break;
		case R.id.img_btn_arrow_month:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				layoutMonth
						.setBackgroundResource(R.drawable.main_row_stat_pressed);
				break;
			case MotionEvent.ACTION_UP:
				layoutMonth
				.setBackgroundResource(R.drawable.main_row_stat_normal);
				// Sends SortID 1001, the same extra zhanghu_center_butten sends.
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);
				Bundle bundle = new Bundle();
				 bundle.putString("SortID", "1001");
				 it.putExtras(bundle);
				startActivity(it);
				break;
			}
			break;
		case R.id.imgYear1:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// imgYear1 changes imgYear's image rather than its own, and starts nothing on
				// release.
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_normal);
				break;
				
			}
			break;
		case R.id.imgYear:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgYear.setImageResource(R.drawable.main_yeartrans_btn_normal);
				// Sends SortID 1001, the same as img_btn_arrow_month.
				Intent it=new Intent(getActivity(),TreeActivity_del_new.class);
				Bundle bundle = new Bundle();
				 bundle.putString("SortID", "1001");
				 it.putExtras(bundle);
				startActivity(it);
				
				break;
				
			}
			break;

		case R.id.imgReport1:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgReport1.setImageResource(R.drawable.main_report_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgReport1.setImageResource(R.drawable.main_report_btn_normal);
				
				// Goes to the same destination, with the same Title extra, as rl_center_butten.
				Intent it=new Intent(getActivity(),CalendarActivity.class);
				Bundle bundleSimple = new Bundle();
				bundleSimple.putString("Title", "日历记账");
				it.putExtras(bundleSimple);
				startActivity(it);
				break;
			
			}
			break;
		case R.id.imgBudget:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgBudget.setImageResource(R.drawable.main_books_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				imgBudget.setImageResource(R.drawable.main_books_btn_normal);
				// Opens LoginProActivity2 with no extras.
				Intent it=new Intent(getActivity(),LoginProActivity2.class);						
				startActivity(it);
				
				break;
			}
			break;
		case R.id.imgSetup:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				imgSetup.setImageResource(R.drawable.main_share_btn_selected);
				break;
			case MotionEvent.ACTION_UP:
				// On release, builds a OnekeyShare sheet with SSO disabled during authorisation,
				// fills its title, text, link, image path, comment and site fields, and shows it
				// over the host activity. This relies on ShareSDK having been initialised in
				// onCreate.
				imgSetup.setImageResource(R.drawable.main_share_btn_normal);
				// 打开分享窗口
				OnekeyShare oks = new OnekeyShare();
				
				// 关闭sso授权
				oks.disableSSOWhenAuthorize(); 
				
				// 标题
				oks.setTitle(getString(R.string.share));
				// 标题链接
				oks.setTitleUrl("http://www.wandoujia.com/apps/com.example.demo_360");
				// 分享文本
				oks.setText("大学账本，明明白白上大学，下载：http://www.wandoujia.com/apps/com.example.demo_360");
				// 图片的本地路径
				oks.setImagePath("/sdcard/test.jpg");
				// 链接
				oks.setUrl("http://www.wandoujia.com/apps/com.example.demo_360");
				// 评论
				oks.setComment("大学账本，明明白白上大学");
				// 网站名称
				oks.setSite(getString(R.string.app_name));
				// 网站地址
				oks.setSiteUrl("http://www.wandoujia.com/apps/com.example.demo_360");
				// 启动分享GUI
				oks.show(getActivity());

				break;
			}
			break;
			
		}
		// Returning true for every event, including ids with no case, keeps any later touch or
		// click handling from running for these views.
		return true;
	}

	
	
	/**
	 * The cursors opened in onViewCreated are already closed there, so this override adds nothing
	 * beyond the superclass.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 根据当前日期获得前n天的日期
	 */
	public static Date getDateBefore(Date date, int n) {
	    // Calendar is lenient by default, so a day below 1 rolls back into the previous month.
	    // From the 3rd with n=5 the field becomes -2, which resolves to the 28th of a 30-day
	    // previous month. A negative n moves forward instead. The time of day is kept.
	    Calendar now = Calendar.getInstance();
	    now.setTime(date);
	    now.set(Calendar.DATE, now.get(Calendar.DATE) - n);
	  
	    return now.getTime();
	}

	/**
	 * 根据当前日期获得后n天的日期
	 */
	public static Date getDateAfter(Date d, int day) {
	    // Mirrors getDateBefore in the other direction. From the 28th of a 30-day month, adding 5
	    // gives 33, which rolls over to the 3rd of the next month.
	    Calendar now = Calendar.getInstance();
	    now.setTime(d);
	    now.set(Calendar.DATE, now.get(Calendar.DATE) + day);
	    return now.getTime();
	}

	public int getMonthDay(String source) {
		// 30 is returned when source does not parse as "yyyy年MM月"; the exception is printed, not
		// rethrown.
		int count = 30;
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
		try {
			Date date = format.parse(source);
			Calendar calendar = new GregorianCalendar();
			calendar.setTime(date);

			// Uses the actual length of the parsed month, so month 02 gives 29 in a leap year and
			// 28 otherwise, and month 04 gives 30.
			count = calendar.getActualMaximum(Calendar.DATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/*
	 * 获得本周的第一天，周一
	 */
	public static Date getNowWeekMonday(Date date) {
		// set(DAY_OF_WEEK) moves within the calendar's week, which here starts on Sunday whatever
		// the default locale.
		Calendar cal = Calendar.getInstance();
		cal.setFirstDayOfWeek(Calendar.SUNDAY);
		cal.setTime(date);
		// 先减一天，使周日归入上一周
		cal.add(Calendar.DAY_OF_MONTH,-1);
		// 设置为周一
		cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
		// Worked cases, given the one-day step back and the Sunday-first week. A Wednesday steps
		// to Tuesday and resolves to the Monday two days earlier. A Monday steps to Sunday, whose
		// week begins that Sunday, and resolves to the same Monday. A Sunday steps to Saturday and
		// resolves to the Monday six days earlier. The time of day of the input is kept.
		return cal.getTime();
	}

	private ViewPageFragment.MyPageChangeListener myPageChangeListener;

	public void setMyPageChangeListener(
			ViewPageFragment.MyPageChangeListener l) {
		// Stores the listener in a field. No shown code in this file reads it.
		this.myPageChangeListener = l;
	}
	
	/**
	   * 取当月第一天
	   */
	public String getFirstDayOfMonth() {
	 // Sets today's day-of-month to 1 and formats the result as yyyy-MM-dd, the same string the
	 // month queries build from df2 plus "-01".
	 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
	 Calendar firstDate = Calendar.getInstance();
	 firstDate.set(Calendar.DATE, 1);// 设为当前月的1号
	 return sdf.format(firstDate.getTime());
	}
	RelativeLayout mAdContainer;
   ViewGroup bannerContainer;
	BannerView bv;
	private void initBanner() {
		// Creates the banner with the BANNER size and the given app and position ids, then
		// attaches a listener that only logs when no ad is returned, with its error code, and when
		// an ad arrives.
		this.bv = new BannerView(getActivity(), ADSize.BANNER, "YOUR_APP_ID", "YOUR_BANNER_POS_ID");
		this.bv.setRefresh(30);
		this.bv.setADListener(new AbstractBannerADListener() {

			@Override
			public void onNoAD(int arg0) {
				Log.i("AD_DEMO", "BannerNoAD，eCode=" + arg0);
				
			}

			@Override
			public void onADReceiv() {
				Log.i("AD_DEMO", "ONBannerReceive");
				
			}
		});
		// Needs bannerContainer to be set already; onViewCreated assigns it just before calling
		// this method.
		bannerContainer.addView(this.bv);
	}

	private void doRefreshBanner() {
		// bv is null after doCloseBanner, so a refresh after a close first builds and attaches a
		// new banner, then loads.
		if (this.bv == null) {
			initBanner();
		}
		this.bv.loadAD();
	}

	private void doCloseBanner() {
		// Detaches the banner before destroying it, then nulls bv so doRefreshBanner knows it must
		// rebuild.
		bannerContainer.removeAllViews();
		this.bv.destroy();
		this.bv = null;
	}  	 
	 /**
	  * Receives clicks from the refreshBanner and closeBanner views; the body is empty, so those
	  * clicks change nothing.
	  */
	 @Override
		public void onClick(View view) {
		 }
}
