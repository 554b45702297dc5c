/*
 * Hosts a three-page bookkeeping entry screen: a ViewPager holds fragment_SR, fragment_ZC and
 * fragment_ZZ under three clickable tab labels, and a bottom line image slides to the selected
 * tab. On creation it prepares the database through BilldbHelper, measures the tab positions and
 * wires the tabs. If the starting intent carries a record, it then opens the matching page and
 * copies the record's fields into that fragment class's static fields. It also builds a popup
 * number keypad with add and subtract that edits the amount text of the page shown, and a date
 * picker that writes into that page's date text. Both find the page through mPager, so its
 * fragment view must already exist.
 */
package com.example.demo_360;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Most fields are shared by the listeners created below. The keypad fields hold views only after
 * initPopComputerMenu has run. txtMoney, txtDate and layoutDate point into whichever page was
 * shown when the keypad or the date dialog was last opened.
 */
public class MainActivity extends FragmentActivity {
	private static final String TAG = "MainActivity";
	/**
	 * These are plain int codes. LIST_THREAD and SORT_DIALOG share the value 1, and ITEMB_DIALOG
	 * and GALLERY_THREAD share 5, so one switch statement cannot list both members of either pair
	 * as case labels.
	 */
	public static final int GRID_THREAD = 0x000;
	public static final int LIST_THREAD = 0x001;
	public static final int SORT_DIALOG = 0x001;
	public static final int ACCOUNT_DIALOG = 0x002;
	public static final int DATE_DIALOG = 0x003;
	public static final int ITEMA_DIALOG = 0x004;
	public static final int ITEMB_DIALOG = 0x005;
	public static final int ITEM_DIALOG = 0x006;
	public static final int GALLERY_THREAD = 0x005;
	/**
	 * These are the two values tabPayoutIncome takes. It starts as ITEMA_PAYOUT, and the keypad's
	 * payout and income switches move it between the two.
	 */
	public static final int ITEMA_PAYOUT = -6;
	public static final int ITEMB_INCOME = -7;
	private LayoutInflater minflater;
	public int _id;
	public int id;
	private static SQLiteDatabase db;
	/**
	 * Filled from the display metrics in onWindowFocusChanged; both read 0 until that method first
	 * runs.
	 */
	public static double screenWidth = 0, screenHeight = 0;
	public static double grid_linear_width = 0, grid_linear_height = 0;
	/**
	 * Static, so it holds the pager of the most recently created instance. The tab listeners, the
	 * keypad and the date dialog all use it to find the page shown.
	 */
	public static ViewPager mPager;// 页卡内容
	private FragmentManager manager;
	private static Node root = null;
	private static final View Mcty = null;
	public static final int CASE_SOURU = 10;
	public static final int CASE_tvZhiChu = 11;
	public static int CASE_ZHICHU = 0;
	public static final int CASE_ZHUANZHANG = 12;
	public static final int CASE_JIEDAI = 13;
	public static ArrayList<Integer> dialogImagePayoutIncomeItem = new ArrayList<Integer>();
	public static ArrayList<String> dialogPayoutIncomeItem = new ArrayList<String>();
	public static int ChoiceID = -1;
	private static int START_YEAR = 1990, END_YEAR = 2100;
	private String BiaoQian;
	private Integer NodeID1;
	private Integer NodeID2;
	private String NodeText1;
	private String NodeText2;
	private String ShouZhiLeiBie;
	private String SortID1;
	private String SortID2;
	private String ZhangHu;
	private Integer pNodeID1;
	private Integer pNodeID2;
	private ImageButton imgIncome;
	private ImageButton imgPayout;
	private Button btnSave;
	private Button btnBack;
	private ImageButton imgBack;
	private Button btnOne;
	private Button btnTwo;
	private Button btnThree;
	private Button btnFour;
	private Button btnFive;
	private Button btnSix;
	private Button btnSeven;
	private Button btnEight;
	private Button btnNine;
	private Button btnZero;
	private Button btnDot;
	private Button btnClear;
	private Button btnSub;
	private Button btnAdd;
	private ListView listView_treeview;
	private PopupWindow mPop;
	/**
	 * Created by initPopComputerMenu and null before it runs; the keypad's back and OK keys
	 * dismiss it.
	 */
	public PopupWindow mPopMoney;
	private ListAdapter listAdapter;
	private ListView listView;
	ListView code_list;
	private RelativeLayout layoutAccount;
	private RelativeLayout layoutSort;
	private long bdSJC;
	private String strAccount;
	private String strDate;
	private String strItemA;
	private String strItemB;
	private String strRemark;
	private String strMoney;
	private String strItem;
	private String strSortA;
	private String strSortB;
	private TextView layoutSortLeiBbie;
	private RelativeLayout layoutDate;
	private LinearLayout layoutIncomeItem;
	private LinearLayout layoutPayoutIncome;
	private LinearLayout layoutPayoutItem;
	private Resources resources;
	private View view;
	private ImageView ivBottomLine;
	/**
	 * Page last selected. onPageSelected reads it to choose where the slide starts and which tab
	 * to dim, then overwrites it with the new page.
	 */
	private int currIndex = 0;
	/**
	 * Set in InitWidth: bottomLineWidth is the line image's declared layout width, and offset is
	 * the margin that centres that line inside the first tab's share of the screen.
	 */
	private int bottomLineWidth;
	private int offset = 0;
	private FragmentTransaction transaction;
	private LinearLayout grid_linearLayout;
	private TextView tvZhuanZhang;
	private TextView tvZhiChu;
	private TextView tvJieDai;
	private TextView tvShouRu;
	/**
	 * Left edges of the second and third tabs in pixels, set in InitWidth and used as slide start
	 * and end points in onPageSelected.
	 */
	private int position_one;
	private int position_two;
	private int position_three;
	private String userid1;
	private String userid2;
	private TextView textview_lay3;
	private TextView textview_lay4;
	/**
	 * Result of the last equals calculation on the keypad; only the OK key's release writes it.
	 */
	private double amount = 0.00;
	public int nodeIndex;
	private int defaultNum = -1;
	private double defaultWidth = 30;
	private double defaultHeight = 30;
	private TextView txtDate;
	private EditText txtRemark;
	private TextView txtMoney;
	private TextView txtNewPayout;
	private TextView txtItem;
	private TextView txtItemA;
	private TextView txtItemB;
	private Button buttonSR;
	BilldbHelper billdb;
	private Handler handler;
	private View.OnClickListener imgViewListener;
	private Button btnOk;
	private ImageView imageView;
	private int imageWidth;
	private int imageHeight;
	private String url = "http://agent1.pconline.com.cn:8941/photolib/iphone_cate_json.jsp?id=25";
	private byte[] mContent;
	private Bitmap myBitmap;
	private Intent mIntent;
	private ArrayList<Fragment> fragmentsList;
	private ImageView btnHead;
	private FragmentManager fragmentManager;
	private LinearLayout toolBar;
	protected Object fragments;
	boolean booleanSort = true, booleanAccount = true, booleanDate = true,
			booleanItemA = true, booleanItemB = true, booleanRemark = true,
			booleanItem = true;
	private TextView bqAccount;
	boolean OnOff = false;
	private LinearLayout layoutFormBg;
	private int tabPayoutIncome = ITEMA_PAYOUT;
	private int num;
	int c;
	private GridView gridView;
	AlertDialog createDialog = null;
	private View btn_addexpend_payout,btn_addexpend_keep,btn_addexpend_transfer,btn_addexpend_receive;
	boolean boolSort = true;
	String[] change = { "相机", "相册" };
	private Context context;
	private View img_addexpend_back_menubar;
	private Dialog dialog;
	// 计算器键盘状态
	private boolean txtMoney_OnOff = true;
	/**
	 * True when no operator is pending, so pressing OK closes the keypad. The add and subtract
	 * keys set it false so the next OK press acts as equals, and the OK key's release sets it true
	 * again.
	 */
	private boolean btnOk_OnOff = true;
	/**
	 * Pending operator: 0 for none, 1 for subtract, 2 for add. The operator keys set it, and each
	 * equals that parses resets it to 0.
	 */
	private int estimate = 0;
	/**
	 * sum_one is the left operand, saved when an operator key is released; sum_two is the number
	 * on display when OK is released.
	 */
	private double sum_one = 0.0;
	private double sum_two = 0.0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, because Android throws if a
		// window feature is requested after content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.main_frag);
		this.initApp();
		resources = getResources();
		// 初始化数据
		this.InitWidth();
		this.InitTextView();
		this.InitViewPager();
	}

	// 初始化头标
	private void InitTextView() {
		// Each label gets a listener that holds its page index (0, 1 or 2), so a tap only moves
		// the pager. The tab colours and the line slide happen in onPageSelected.
		tvShouRu = (TextView) findViewById(R.id.tv_tab_shouru);
		tvZhiChu = (TextView) findViewById(R.id.tv_tab_zhichu);
		tvZhuanZhang = (TextView) findViewById(R.id.tv_tab_zhuanzhang);

		tvShouRu.setOnClickListener(new MyOnClickListener(0));
		tvZhiChu.setOnClickListener(new MyOnClickListener(1));
		tvZhuanZhang.setOnClickListener(new MyOnClickListener(2));
	}

	/**
	 * Creates the fragments in page order: index 0 is fragment_SR, 1 is fragment_ZC and 2 is
	 * fragment_ZZ. The keypad and the date dialog index fragmentsList by mPager.getCurrentItem(),
	 * so this order must match the pages. The intent's extras then decide which page opens.
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		fragmentsList.add(new fragment_SR());
		fragmentsList.add(new fragment_ZC());
		fragmentsList.add(new fragment_ZZ());

		// The listener is installed before any setCurrentItem below, so a page change made here
		// also slides the line and recolours the tabs.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList));
		mPager.setCurrentItem(0);
		mIntent = getIntent();
		// getExtras returns null when the starting intent carries no extras; an empty bundle then
		// stands in, so a start without an entry goes to the 新增记账 branch below.
		Bundle b = mIntent.getExtras() != null ? mIntent.getExtras() : new Bundle();

		// Every value is read as a String. The two sort IDs default to "0000" when absent, so the
		// prefix checks below always receive four characters in that case.
		String bdSJC = b.getString("bdSJC");// 流水号
		String bdSJCzf = b.getString("bdSJCzf");// 帐扳流水号
		String bdSJC2 = b.getString("bdSJC");// 新数据流水号
		String G_SumLiuRuJinE = b.getString("G_SumLiuRuJinE");// 总金额
		String G_NodeText = b.getString("G_NodeText");// 账名
		String C_id = b.getString("C_id");// id
		String C_pNodeID0 = b.getString("C_pNodeID0");//pID,1号ID==>0
		String C_NodeID0 = b.getString("C_NodeID0");//分类ID
		String C_NodeText0 = b.getString("C_NodeText0");//流入账名
		String C_SortID0 = b.getString("C_SortID0", "0000");//树ID,配对顺序  
		String C_LiuRuJinE = b.getString("C_LiuRuJinE");//流入金额 
		String C_pNodeID1 = b.getString("C_pNodeID1");//pID,2号ID==>1
		String C_NodeID1 = b.getString("C_NodeID1");//分类ID
		String C_NodeText1 = b.getString("C_NodeText1");//流出账名
		String C_SortID1 = b.getString("C_SortID1", "0000");//树ID 配对顺序
		String C_userid = b.getString("C_userid");//用户id
		String C_bianDongRiQi = b.getString("C_bianDongRiQi");//日期 
		String C_XiangMu = b.getString("C_XiangMu");//项目名
		String C_DiDian = b.getString("C_DiDian");//地点 
		String C_beiZhu = b.getString("C_beiZhu");//备注 
		String C_bdSJC = b.getString("C_bdSJC");//流水号 

		// String concatenation prints a missing extra as "null", so a start without extras logs
		// and toasts "null" for each value.
		System.out.println("传来数据：" + b.getString("bdSJC")
				+ b.getString("G_SumLiuRuJinE") + b.getString("G_NodeText")
				+ b.getString("C_id") + b.getString("C_pNodeID0")
				+ b.getString("C_NodeID0") + " 款 " + b.getString("C_LiuRuJinE")
				+ b.getString("C_NodeText0") + b.getString("C_NodeID1")
				+ b.getString("C_NodeText1") + b.getString("C_SortID1")
				+ b.getString("C_userid") + b.getString("C_bianDongRiQi")
				+ b.getString("C_XiangMu") + b.getString("C_DiDian")
				+ b.getString("C_beiZhu") + b.getString("C_bdSJC"));
		Toast.makeText(getBaseContext(),
				b.getString("C_NodeText0") + " 传来账号：" + b.getString("C_NodeText1"),
				Toast.LENGTH_LONG).show();

		// The first four characters of both sort IDs pick the page. "1001" with "1001" opens the
		// third page, "1001" with "1003" opens the second, and "1002" with "1001" opens the first.
		// Any other pair, or none handed over, opens the first page with nothing handed over.
		if (C_SortID0.substring(0, 4).equals("1001")
				&& C_SortID1.substring(0, 4).equals("1001")) {
			mPager.setCurrentItem(2);
			// 转账
			fragment_ZZ.num1 = bdSJCzf;                //账扳流水号
			// textMoney1 and C_LiuRuJinE both receive the inflow amount. The + "" turns a missing
			// amount into the text "null" rather than a null reference.
			fragment_ZZ.textMoney1 = C_LiuRuJinE + ""; // 流动款总额
			fragment_ZZ.C_id = C_id;//id 
			//流入账
			fragment_ZZ.C_pNodeID0 = C_pNodeID0;//pID,1号ID==>0
			fragment_ZZ.C_NodeID0 = C_NodeID0; //分类ID
			fragment_ZZ.C_NodeText0 = C_NodeText0;//流入账名
			fragment_ZZ.C_SortID0 = C_SortID0;//树ID,配对顺序
			fragment_ZZ.C_LiuRuJinE = C_LiuRuJinE;//流入金额
			//流出
			fragment_ZZ.C_pNodeID1 = C_pNodeID1;//pID,2号ID==>1
			fragment_ZZ.C_NodeID1 = C_NodeID1; //分类ID
			fragment_ZZ.C_NodeText1 = C_NodeText1;//流出账名
			fragment_ZZ.C_SortID1 = C_SortID1;//树ID 配对顺序
			fragment_ZZ.C_userid = C_userid;//用户id
			fragment_ZZ.C_XiangMu = C_XiangMu;//项目名
			fragment_ZZ.C_DiDian = C_DiDian;//地点 
			fragment_ZZ.C_bianDongRiQi = C_bianDongRiQi;//日期
			fragment_ZZ.C_beiZhu = C_beiZhu;//备注  
			fragment_ZZ.C_bdSJC = C_bdSJC;//流水号
			System.out.println(bdSJCzf + "\t转账1（\t 账户1流出；账户2流入;[0]出,[1]入");
		} else if (C_SortID0.substring(0, 4).equals("1001")
				&& C_SortID1.substring(0, 4).equals("1003")) {
			mPager.setCurrentItem(1);
			// 支出
			fragment_ZC.num1 = bdSJCzf;    //账扳流水号
            fragment_ZC.textMoney1 = C_LiuRuJinE + ""; // 流动款总额
			fragment_ZC.C_id = C_id;//id 
			//与转账反向 流出账
			fragment_ZC.C_pNodeID0 = C_pNodeID1;//pID,2号ID==>1
			fragment_ZC.C_NodeID0 = C_NodeID1; //分类ID
			fragment_ZC.C_NodeText0 = C_NodeText1;//流出账名
			fragment_ZC.C_SortID0 = C_SortID1;//树ID,配对顺序
			fragment_ZC.C_LiuRuJinE = C_LiuRuJinE;//流入金额
			//与转账反向 流入账 
			fragment_ZC.C_pNodeID1 = C_pNodeID0;//pID,1号ID==>0
			fragment_ZC.C_NodeID1 = C_NodeID0; //分类ID
			fragment_ZC.C_NodeText1 = C_NodeText0;//流入账名
			fragment_ZC.C_SortID1 = C_SortID0;//树ID 配对顺序
			fragment_ZC.C_userid = C_userid;//用户id 
			fragment_ZC.C_XiangMu = C_XiangMu;//项目名
			fragment_ZC.C_DiDian = C_DiDian;//地点 
			fragment_ZC.C_bianDongRiQi = C_bianDongRiQi;//日期
			fragment_ZC.C_beiZhu = C_beiZhu;//备注  
			fragment_ZC.C_bdSJC = C_bdSJC;//流水号
			System.out.println(bdSJCzf + "支出1（\t 账户1流入；账户2流出;[1]出,[0]入,");
		} else if (C_SortID0.substring(0, 4).equals("1002")
				&& C_SortID1.substring(0, 4).equals("1001")) {
			mPager.setCurrentItem(0);
			// 收入
			fragment_SR.num1 = bdSJCzf;                //账扳流水号
			fragment_SR.textMoney1 = C_LiuRuJinE + ""; // 流动款总额
			fragment_SR.C_id = C_id;//id 
			//流出账
			fragment_SR.C_pNodeID0 = C_pNodeID0;//pID,1号ID==>0
			fragment_SR.C_NodeID0 = C_NodeID0; //分类ID
			fragment_SR.C_NodeText0 = C_NodeText0;//流入账名
			fragment_SR.C_SortID0 = C_SortID0;//树ID,配对顺序
			fragment_SR.C_LiuRuJinE = C_LiuRuJinE;//流入金额
			//流入账 
			fragment_SR.C_pNodeID1 = C_pNodeID1;//pID,2号ID==>1
			fragment_SR.C_NodeID1 = C_NodeID1; //分类ID
			fragment_SR.C_NodeText1 = C_NodeText1;//流出账名
			fragment_SR.C_SortID1 = C_SortID1;//树ID 配对顺序 
			fragment_SR.C_userid = C_userid;//用户id 
			fragment_SR.C_XiangMu = C_XiangMu;//项目名
			fragment_SR.C_DiDian = C_DiDian;//地点 
			fragment_SR.C_bianDongRiQi = C_bianDongRiQi;//日期
			fragment_SR.C_beiZhu = C_beiZhu;//备注  
			fragment_SR.C_bdSJC = C_bdSJC;//流水号
			System.out.println(bdSJCzf + "支出2（\t 账户1流入；账户2流出;[1]出,[0]入,");
		} else {
			// Nothing is copied into any fragment, so their static fields keep whatever an earlier
			// start of this screen left in them.
			System.out.println(bdSJCzf + "新增记账===（\t 账户1流入；账户2流出;[1]出,[0]入,");
			mPager.setCurrentItem(0);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, gained or lost, because hasFocus is not checked, and each
		// run refreshes the static screen size. By then the views have been laid out, so getWidth
		// and getHeight of title_linearLayout return real sizes rather than 0; those sizes are
		// only logged.
		super.onWindowFocusChanged(hasFocus);

		// 获取手机屏幕
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;

		Log.d("xiaomi", "screenW=" + screenWidth + ",screenH=" + screenHeight);

		// 测GridView布局宽和高
		grid_linearLayout = (LinearLayout) findViewById(R.id.title_linearLayout);

		int linear_width = grid_linearLayout.getWidth();
		int linear_height = grid_linearLayout.getHeight();
		Log.d("xiaomi", "linear_width=" + linear_width + ",linear_height="
				+ linear_height);

		// GridView所放图片宽和高
		int grid_image_width = linear_width;
		int grid_image_height = linear_height;
		Log.d("xiaomi", "grid_image_width=" + grid_image_width
				+ ",grid_image_height=" + grid_image_height);

	}

	// 初始化图片的位移像素
	private void InitWidth() {
		// Divides screenW plus 6 pixels into three tab widths. Example: with screenW 480 and a
		// 100-pixel line, the tab width is 486 / 3.0 = 162, so position_one is 162, position_two
		// is 324 and offset is (162 - 100) / 2 = 31. The int casts drop any fraction. The width
		// read here is the declared layout width, which is available before layout, unlike
		// getWidth.
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		Log.d(TAG, "cursor imageview width=" + bottomLineWidth);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		offset = (int) (((screenW + 6) / 3.0 - bottomLineWidth) / 2);
		position_one = (int) ((screenW + 6) / 3.0);
		position_two = position_one * 2;
	}

	public void initApp() {
		// Runs the helper's FirstStart on each onCreate and closes the helper right away. The
		// helper is a local variable, so the billdb field is left as it was.
		BilldbHelper billdb = new BilldbHelper(this);
		billdb.FirstStart();
		billdb.close();
		System.out.println("第二种触发按钮Button方式");

	}

	
	public ArrayList<Fragment> getFragmentsList() {
		return fragmentsList;
	}

	public void setFragmentsList(ArrayList<Fragment> fragmentsList) {
		this.fragmentsList = fragmentsList;
	}

	/**
	 * Inflates the keypad into mPopMoney at full width and content height and wires every key, but
	 * does not show the popup. txtMoney is taken from the fragment at the pager's current index,
	 * so that fragment's view must exist. The keys keep writing to that page until this method
	 * runs again.
	 */
	public void initPopComputerMenu() {
		View layout = LayoutInflater.from(getBaseContext()).inflate(
				R.layout.payout_income_computer_menu, null);
		mPopMoney = new PopupWindow(layout, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		String strnum = "";
		// The keypad writes into the amount of the page shown.
		txtMoney = (TextView) fragmentsList.get(mPager.getCurrentItem()).getView().findViewById(R.id.txtMoney);
		strnum = txtMoney.getText().toString();
		imgBack = (ImageButton) layout.findViewById(R.id.imgBack);
		// Back key: swaps the arrow image while pressed and, on release, closes the keypad without
		// changing the amount.
		imgBack.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_selected);
					break;
				}
				case MotionEvent.ACTION_UP: {
					imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_normal);
					txtMoney_OnOff = true;
					mPopMoney.dismiss();
					break;
				}
				default:
					break;
				}
				// Returning false leaves the event unconsumed, so the view's own touch handling
				// still runs after this listener. Every key below does the same.
				return false;

			}
		});
		// Keys one to nine share one pattern. A press highlights the key. A release replaces a
		// shown "0" or "0.00" with the digit or otherwise appends it, so "12" then 3 gives "123"
		// and "0" then 1 gives "1". The text size drops to 24 when the text reaches exactly 11
		// characters and to 20 at exactly 15. Both checks test equality, so each applies only on
		// the key press that lands on that length.
		btnOne = (Button) layout.findViewById(R.id.btnOne);
		btnOne.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnOne.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnOne.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "1";
					} else {
						strnum += "1";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnTwo = (Button) layout.findViewById(R.id.btnTwo);
		btnTwo.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnTwo.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnTwo.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "2";
					} else {
						strnum += "2";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnThree = (Button) layout.findViewById(R.id.btnThree);
		btnThree.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnThree.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnThree.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "3";
					} else {
						strnum += "3";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnFour = (Button) layout.findViewById(R.id.btnFour);
		btnFour.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnFour.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnFour.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "4";
					} else {
						strnum += "4";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnFive = (Button) layout.findViewById(R.id.btnFive);
		btnFive.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnFive.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnFive.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "5";
					} else {
						strnum += "5";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnSix = (Button) layout.findViewById(R.id.btnSix);
		btnSix.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnSix.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnSix.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "6";
					} else {
						strnum += "6";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnSeven = (Button) layout.findViewById(R.id.btnSeven);
		btnSeven.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnSeven.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnSeven.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "7";
					} else {
						strnum += "7";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnEight = (Button) layout.findViewById(R.id.btnEight);
		btnEight.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnEight.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnEight.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "8";
					} else {
						strnum += "8";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnNine = (Button) layout.findViewById(R.id.btnNine);
		btnNine.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnNine.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnNine.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					// Of all the digit keys, only nine also toasts the text it read, before the
					// digit is added.
					Toast.makeText(getBaseContext(), strnum, 100).show();
					if (strnum.equals("0") || strnum.equals("0.00")) {
						strnum = "9";
					} else {
						strnum += "9";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		// Here only "0.00" is replaced. Any other text, "0" included, gets a 0 appended, so "0"
		// becomes "00" and "12" becomes "120".
		btnZero = (Button) layout.findViewById(R.id.btnZero);
		btnZero.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnZero.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnZero.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					if (strnum.equals("0.00")) {
						strnum = "0";
					} else {
						strnum += "0";
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnDot = (Button) layout.findViewById(R.id.btnDot);
		btnDot.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				double s = 0;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnDot.setTextColor(Color.WHITE);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnDot.setTextColor(Color.BLACK);
					strnum = txtMoney.getText().toString();
					// 按下加减号后金额为空,按0处理
					s = strnum.length() == 0 ? 0 : Double.parseDouble(strnum);
					// Zero or a negative value restarts as "0."; otherwise a dot is added only
					// when none is present. For example, "" or "-3" gives "0.", "12" gives "12."
					// and "12.5" stays as it is. A text that parses above zero but starts with "0"
					// and has no dot gets "0." appended instead of ".".
					if (s == 0 || s < 0) {
						strnum = "0.";
					}
					if (!strnum.contains(".")) {
						if (!strnum.startsWith("0")) {
							strnum += ".";
						} else {
							strnum += "0.";
						}
					}
					txtMoney.setText(String.valueOf(strnum));
					if (txtMoney.length() == 11) {
						txtMoney.setTextSize(24);
					}
					if (txtMoney.length() == 15) {
						txtMoney.setTextSize(20);
					}
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnClear = (Button) layout.findViewById(R.id.btnClear);
		btnClear.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_highlighted);
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_normal);
					// Resets the amount to "0" and sets the size back to 28, which replaces any
					// smaller size set at 11 or 15 characters.
					strnum = "0";
					txtMoney.getText().toString();
					txtMoney.setText(String.valueOf(strnum));
					txtMoney.setTextSize(28);
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnSub = (Button) layout.findViewById(R.id.btnSubtract);
		// Operator key. The press turns the OK key into equals. The release saves the shown value
		// as sum_one, blanks the text for the second number and records the operator (1 here, 2
		// for add). If the text does not parse, as when it is empty after an earlier operator, the
		// exception is caught before the text is cleared or estimate is set. The earlier operator
		// and sum_one then stay.
		btnSub.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_highlighted);
					btnOk_OnOff = false;
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_normal);
					// btnOk is assigned further down this method; this listener reads it only when
					// touched, by which time it is set.
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
					strnum = txtMoney.getText().toString();
					try {
						if (strnum != null) {
							sum_one = Double.parseDouble(strnum);
							txtMoney.setText("");
						}
						estimate = 1;
					} catch (Exception e) {
						e.getMessage();
					}

					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		btnAdd = (Button) layout.findViewById(R.id.btnAdd);
		// Same as subtract, but records 2, so the next equals adds.
		btnAdd.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_highlighted);
					btnOk_OnOff = false;
					break;
				}
				case MotionEvent.ACTION_UP: {
					btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_normal);
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
					strnum = txtMoney.getText().toString();
					try {
						if (strnum != null) {
							sum_one = Double.parseDouble(strnum);
							txtMoney.setText("");
						}
						estimate = 2;
					} catch (Exception e) {
						e.getMessage();
					}

					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		// The press decides the key's role. With an operator pending it only highlights as equals;
		// otherwise it closes the keypad at once.
		btnOk = (Button) layout.findViewById(R.id.btnOk);
		btnOk.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				String strnum = "";
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					if (btnOk_OnOff == false) {
						btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_highlighted);
					} else {
						btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_highlighted);
						mPopMoney.dismiss();
						txtMoney_OnOff = true;
					}
					break;
				}
				case MotionEvent.ACTION_UP: {
					// The release always recomputes, even after its press closed the keypad, so a
					// plain "12" is rewritten as "12.0". btnOk_OnOff becomes true whether or not
					// parsing worked, so the next press closes the keypad. A failed parse, such as
					// on empty text, leaves estimate pending.
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_normal);
					strnum = txtMoney.getText().toString();
					try {
						// Example: sum_one 10, typed "3" and estimate 1 give amount 7.0. It is
						// shown as "7.0", since String.valueOf prints a double with at least one
						// decimal. With no operator pending the typed amount stays; an operator
						// is used once.
						sum_two = Double.parseDouble(strnum);
						if (estimate == 1) {
							amount = sum_one - sum_two;
						} else if (estimate == 2) {
							amount = sum_one + sum_two;
						} else {
							amount = sum_two;
						}
						estimate = 0;
						txtMoney.setText(String.valueOf(amount));
					} catch (Exception e) {
						e.getMessage();
					}
					btnOk_OnOff = true;
					break;
				}
				default:
					break;
				}
				return false;

			}
		});

		
		imgPayout = (ImageButton) layout.findViewById(R.id.imgPayout);
		// Payout and income switches act on release only. Each shows its own image as selected and
		// the other as normal, recolours and re-backgrounds the amount, sets tabPayoutIncome and
		// rewrites the sort label. The form background is chosen by screen height in pixels; any
		// height other than 480, 800 and 854 keeps the current background.
		imgPayout.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP: {
					imgPayout
							.setImageResource(R.drawable.keyboard_payout_rb_selected);
					// imgIncome is assigned just below; this listener reads it only at touch time.
					imgIncome
							.setImageResource(R.drawable.keyboard_income_rb_normal);
					txtMoney.setTextColor(Color.GREEN);
					txtMoney.setBackgroundResource(R.drawable.add_trans_cost_payout_btn_selected);
					// 获取手机屏幕
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					int height = dm.heightPixels;
					switch (height) {
					case 480:
						layoutFormBg.setBackgroundResource(R.drawable.form_layout_bg);
						break;
					case 800:
						layoutFormBg
								.setBackgroundResource(R.drawable.form_layout_bg);
						break;
					case 854:// 854*480
						layoutFormBg
								.setBackgroundResource(R.drawable.form_layout_bg);
						break;
					default:
						break;
					}
					tabPayoutIncome = ITEMA_PAYOUT;
					layoutSortLeiBbie.setText("收入类别");
					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		imgIncome = (ImageButton) layout.findViewById(R.id.imgIncome);
		// Mirror of the payout switch. Only at height 854 does it use a separate background
		// drawable.
		imgIncome.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP: {
					imgIncome
							.setImageResource(R.drawable.keyboard_income_rb_selected);
					imgPayout
							.setImageResource(R.drawable.keyboard_payout_rb_normal);
					txtMoney.setTextColor(Color.RED);
					txtMoney.setBackgroundResource(R.drawable.add_trans_cost_income_btn_selected);
					// 获取手机屏幕
					DisplayMetrics dm = new DisplayMetrics();
					getWindowManager().getDefaultDisplay().getMetrics(dm);
					int height = dm.heightPixels;
					switch (height) {
					case 480:
						layoutFormBg
								.setBackgroundResource(R.drawable.form_layout_income_bg);
						break;
					case 800:
						layoutFormBg.setBackgroundResource(R.drawable.form_layout_income_bg);
								
						break;
					case 854:// 854*480
						layoutFormBg
								.setBackgroundResource(R.drawable.form_layout_income_bg_854);
						break;
					default:
						break;
					}
					tabPayoutIncome = ITEMB_INCOME;
					layoutSortLeiBbie.setText("支出类别");

					break;
				}
				default:
					break;
				}
				return false;

			}
		});
		
	
	}
	

  	
	// 选择日期
	public void createPayoutIncomeDateDialog() {
		// Opens a DatePickerDialog preset to today's year, month and day. The page's txtDate and
		// layoutDate are looked up once, when the dialog opens, and kept in fields that the date
		// listener reads later. The local dialog hides the field of the same name.
		Calendar calendar = Calendar.getInstance();
		// The picked date goes into the date of the page shown.
		View page = fragmentsList.get(mPager.getCurrentItem()).getView();
		txtDate = (TextView) page.findViewById(R.id.txtDate);
		layoutDate = (RelativeLayout) page.findViewById(R.id.layoutDate);

		DatePickerDialog dialog = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// Calendar months count from 0, so one is added before printing. Month
						// index 2 prints as "03" and day 7 as "07"; values of 10 and above print
						// unchanged, giving a year-MM-dd text.
						Calendar c = Calendar.getInstance();
						c.set(Calendar.YEAR, year);
						c.set(Calendar.MONTH, monthOfYear);
						c.set(Calendar.DAY_OF_MONTH, dayOfMonth);

						String strMonth;
						if (Integer.valueOf(c.get(Calendar.MONTH)) + 1 < 10) {
							strMonth = "0"
									+ (Integer.valueOf(c.get(Calendar.MONTH)) + 1);
						} else {
							strMonth = String.valueOf(Integer.valueOf(c
									.get(Calendar.MONTH)) + 1);
						}
						String strDate;
						if (Integer.valueOf(c.get(Calendar.DATE)) < 10) {
							strDate = "0" + c.get(Calendar.DATE);
						} else {
							strDate = String.valueOf(Integer.valueOf(c
									.get(Calendar.DATE)));
						}
						txtDate.setText(String.valueOf(c.get(Calendar.YEAR))
								+ "-" + strMonth + "-" + strDate);
						// Resource id 0 removes the date row's background once a date is chosen.
						layoutDate.setBackgroundResource(0);
					}
				}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DATE));
		dialog.show();

	}


	/**
	 * 头标点击监听
	 */
	public class MyOnClickListener implements OnClickListener {

		/**
		 * Page index set at construction: 0, 1 or 2 for the three tabs.
		 */
		private int index = 0;

		public MyOnClickListener(int pageIndex) {
			index = pageIndex;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements OnPageChangeListener {
		/**
		 * Slides the bottom line from the old tab's position to the new one, turns the new tab
		 * white and dims the old one to lightwhite. Leaving page 0 starts the slide at offset, but
		 * returning to page 0 ends it at 0. For example, with screenW 480, going from 0 to 2
		 * animates 31 to 324, and going from 2 to 1 animates 324 to 162.
		 */
		public void onPageSelected(int position) {
			Animation animation = null;
			switch (position) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					tvZhiChu.setTextColor(resources
							.getColor(R.color.lightwhite));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					tvZhuanZhang.setTextColor(resources
							.getColor(R.color.lightwhite));
				}
				tvShouRu.setTextColor(resources.getColor(R.color.white));
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_one, 0,
							0);
					tvShouRu.setTextColor(resources
							.getColor(R.color.lightwhite));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two,
							position_one, 0, 0);
					tvZhuanZhang.setTextColor(resources
							.getColor(R.color.lightwhite));
				}
				tvZhiChu.setTextColor(resources.getColor(R.color.white));
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_two, 0,
							0);
					tvShouRu.setTextColor(resources
							.getColor(R.color.lightwhite));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one,
							position_two, 0, 0);
					tvZhiChu.setTextColor(resources
							.getColor(R.color.lightwhite));
				}
				tvZhuanZhang.setTextColor(resources.getColor(R.color.white));
				break;
			}
			// currIndex is updated before the animation starts, so the next selection slides from
			// this page.
			currIndex = position;
			// setFillAfter keeps the line at the end of the slide, because a view animation does
			// not move the view's layout position. The slide lasts 300 ms.
			animation.setFillAfter(true);
			animation.setDuration(300);
			ivBottomLine.startAnimation(animation);
		}

		/**
		 * Scroll progress is ignored; only the final page selection moves the line.
		 */
		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

}
