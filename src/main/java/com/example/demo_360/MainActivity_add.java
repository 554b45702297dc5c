/*
 * Hosts a three-page ViewPager of entry fragments under a tab strip whose underline slides between
 * the tabs, plus a popup number pad and a date picker that write into the page currently shown.
 * onCreate prepares the database helper, measures the underline and screen to compute tab offsets,
 * wires the tab labels, then builds the pager; the page-change listener combines those offsets
 * with currIndex to animate the underline and recolor the labels. initPopComputerMenu and
 * createPayoutIncomeDateDialog both look up their target views inside the fragment at mPager's
 * current item, so they only work once that fragment has created its view. The pad's key handlers
 * share a small two-operand add/subtract state in estimate, sum_one, sum_two, amount and
 * btnOk_OnOff.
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
 * Screen for adding an entry; most fields are view references and UI state filled in by the
 * methods below, while the static fields such as mPager and the screen sizes belong to the class
 * rather than to one instance.
 */
public class MainActivity_add extends FragmentActivity {
	int c;
	ListView code_list;
	public int id;
	
	private static final String TAG = "MainActivity";
	
	public static final int CASE_SOURU = 10;
	public static int CASE_ZHICHU;
	public static final int CASE_tvZhiChu = 11;
	public static final int CASE_ZHUANZHANG = 12;
	public static final int CASE_JIEDAI = 13;
	
	/**
	 * Written in onWindowFocusChanged, so both stay 0 until the window first gains or loses focus.
	 */
	public static double screenWidth = 0;  //屏幕宽度（像素）
	public static double screenHeight = 0;  //屏幕高度（像素）
	public static double grid_linear_width = 0; //描述头布局界面宽度
	public static double grid_linear_height = 0;  //描述头布局界面高度  
	private LinearLayout grid_linearLayout;  //图片头布局
	
	/**
	 * Set in InitViewPager; the tab listeners, the number pad and the date dialog all read its
	 * current item to find the page to work on.
	 */
	public static ViewPager mPager;//页卡内容
	/**
	 * Index of the last selected page; onPageSelected reads it as the underline's starting tab
	 * before overwriting it, and its initial 0 matches the setCurrentItem(0) in InitViewPager.
	 */
	private int currIndex = 0;//当前页卡编号
	private int bottomLineWidth;//标签宽度
	/**
	 * Left margin that centers the underline under the first tab; computed in InitWidth.
	 */
	private int offset = 0;//图片偏移量
	/**
	 * Both are derived in InitWidth: position_one is one tab width, (screen width + 6) / 3, and
	 * position_two is twice that; they are the x targets for tabs 1 and 2.
	 */
	private int position_one;//页卡1 -> 页卡2 偏移量
	private int position_two;//页卡1 -> 页卡3 偏移量
	private int position_three;
	private ImageView ivBottomLine;
	private TextView tvShouRu, tvZhiChu,tvZhuanZhang;
	private TextView tvJieDai;
	private Resources resources;
	/**
	 * The three pages in tab order, so a list index equals both the tab index given to
	 * MyOnClickListener and the position passed to onPageSelected.
	 */
	private ArrayList<Fragment> fragmentsList;
	protected Object fragments;
	
	private int imageWidth = 0;
	private int imageHeight = 0;
	
	private GridView gridView;
	private byte[] mContent;
	private Intent mIntent;

	private LinearLayout toolBar;
	
	private ImageButton imgBack;
	private ImageButton imgPayout;
	private ImageButton imgIncome;
	
	private RelativeLayout layoutSort;
	private RelativeLayout layoutAccount;
	private RelativeLayout layoutDate;
	private LinearLayout layoutPayoutItem;
	private LinearLayout layoutIncomeItem;
	
	private EditText txtRemark;
	private TextView txtMoney;
	private TextView txtDate;
	private TextView bqAccount;
	private TextView txtItemA;
	private TextView txtItemB;
	private TextView txtItem;
	private TextView textview_lay3;
	private TextView textview_lay4;
	
	private LinearLayout layoutPayoutIncome;
	private ImageView btnHead;
	private TextView txtNewPayout;
	private LinearLayout layoutFormBg;
	private TextView layoutSortLeiBbie;
	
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
	private Button btnAdd;
	
	private Button btnBack;
	private Button btnSave;
	
	private Button btnSub;
	private Button btnOk;
	
	private FragmentManager fragmentManager; 
	private FragmentManager manager;
	private FragmentTransaction transaction; 
	
	private Context context;
	private Dialog dialog;
	AlertDialog createDialog = null;
	private View.OnClickListener imgViewListener;
	
	private String url = "http://agent1.pconline.com.cn:8941/photolib/iphone_cate_json.jsp?id=25";
	
	
/***======================运用显示UI界面的数据list、adpter、textView、====================*/
	private ListView listView;
	
	private ListView listView_treeview;
	
	private static Node root = null; 
	public int nodeIndex;
	
	public  final static int GRID_THREAD = 0;
	public static final int LIST_THREAD = 1;
	public static final int GALLERY_THREAD = 5;
	
	public int _id ;
	BilldbHelper billdb;  //请求数据局数据库的申明
	private static SQLiteDatabase db;
	
	 private Handler handler;
	 private ListAdapter listAdapter;
	 
	
/***====================底部添加项弹出框内容呈现模式================*/
	boolean booleanSort = true;
	boolean booleanAccount = true;
	boolean booleanDate = true;
	boolean booleanItemA = true;
	boolean booleanItemB = true;
	boolean booleanRemark = true;
	boolean booleanItem = true;	
	boolean OnOff = false;
	boolean boolSort = true;
	
	
	/**
	 * 初始化变量
	 */

	public static final int ITEMA_PAYOUT = -6;
	public static final int ITEMB_INCOME = -7;
	
	private String ShouZhiLeiBie;
	private String ZhangHu;
	private String BiaoQian;

	private Integer NodeID1 ;
	private Integer pNodeID1 ;
	private String NodeText1;
	private Integer NodeID2; 
	private Integer pNodeID2 ;
	private String NodeText2;
	private String SortID1 ;
	private String SortID2 ;
	private String userid1;  
	private String userid2;  
	
	private String strMoney;
	private String strSortA;
	private String strSortB;
	private String strAccount;
	private String strDate;
	private String strItemA;
	private String strItemB;
	private String strItem;
	private String strRemark;
	
	private int num;
	
	private View view;
	private static final View Mcty = null;
	
	
	/**
	 * Holds ITEMA_PAYOUT or ITEMB_INCOME; the pad's payout and income buttons switch it on
	 * release.
	 */
	private int tabPayoutIncome = ITEMA_PAYOUT;

	public static ArrayList<Integer> dialogImagePayoutIncomeItem = new ArrayList<Integer>();
	public static ArrayList<String> dialogPayoutIncomeItem = new ArrayList<String>(); 
	public static int ChoiceID = -1;

	public static final int SORT_DIALOG = 1;
	public static final int ACCOUNT_DIALOG = 2;
	public static final int DATE_DIALOG = 3;
	public static final int ITEMA_DIALOG = 4;
	public static final int ITEMB_DIALOG = 5;
	public static final int ITEM_DIALOG = 6;
	
	private static int START_YEAR = 1990, END_YEAR = 2100;
	
	private PopupWindow mPop;
	public PopupWindow mPopMoney;
	
	private LayoutInflater minflater;
	
	String[] change = {"相机", "相册"};
	
	private ImageView imageView;
	private View img_addexpend_back_menubar;
	private View btn_addexpend_keep;
	private View btn_addexpend_receive;
	private View btn_addexpend_transfer;
	private View btn_addexpend_payout;
	private Bitmap myBitmap;
	private Button buttonSR;
	
	
	private int defaultNum = -1;
	private double defaultWidth = 30;
	private double defaultHeight = 30;
	
	private long bdSJC;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform refuses window features once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除窗口标题
		setContentView(R.layout.main_frag);
		
		// Runs before any view lookup; it only opens and closes the database helper.
		initApp();
		
		// Fetched before the pager exists so onPageSelected can read tab colors as soon as any
		// page change fires.
		resources = this.getResources(); 
		// InitWidth must run before InitViewPager so offset and the tab positions are ready when
		// the first page change animates the underline.
		InitWidth();
		InitTextView();
		
		InitViewPager();
	}

	/**
	 * 初始化头标
	 */
	private void InitTextView() {
		// Each label is bound to a page index 0, 1 or 2; a tap only changes the pager's item, and
		// the underline and colors follow from the page-change listener.
		tvShouRu = (TextView) findViewById(R.id.tv_tab_shouru);
		tvZhiChu = (TextView) findViewById(R.id.tv_tab_zhichu);
		tvZhuanZhang = (TextView) findViewById(R.id.tv_tab_zhuanzhang);
		
		tvShouRu.setOnClickListener(new MyOnClickListener(0));
		tvZhiChu.setOnClickListener(new MyOnClickListener(1));
		tvZhuanZhang.setOnClickListener(new MyOnClickListener(2));
	}
	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		
		Fragment fragment1 = new fragment_SR_add();
		Fragment fragment2 = new fragment_ZC_add();
		Fragment fragment3 = new fragment_ZZ_add();
		//将页面加入到ViewPager中
		fragmentsList.add(fragment1);
		fragmentsList.add(fragment2);
		fragmentsList.add(fragment3);
		
		// The listener is attached before the adapter and the initial item are set, so every later
		// selection reaches it.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		//给ViewPager 绑定一个适配器，也是采用Fragment加载页面
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		// Starts on page 0, which agrees with currIndex's initial value.
		mPager.setCurrentItem(0);
	}
	
	/**
	 * 只有执行OnWindowFocusChanged：后才能获取到view的宽高
	 * 这时获取标题布局的宽高
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		//此处获取屏幕的宽度和高度信息
		super.onWindowFocusChanged(hasFocus);
		// The title layout's size is only meaningful after layout has run, which is why it is read
		// in this callback rather than in onCreate.
		DisplayMetrics dm = new DisplayMetrics();    
		//获取窗口的宽度和高度信息
	    getWindowManager().getDefaultDisplay().getMetrics(dm);    
	    screenWidth = dm.widthPixels;    
	    screenHeight = dm.heightPixels;  
	    Log.d("xiaomi", "screenW="+screenWidth+",screenH="+screenHeight);
	    
	    
	    grid_linearLayout = (LinearLayout)findViewById(R.id.title_linearLayout);
		// These locals have the same names as the static fields and hide them, so the measured
		// size is only logged here.
		int grid_linear_width = grid_linearLayout.getWidth();
		int grid_linear_height = grid_linearLayout.getHeight();
		Log.d("xiaomi","linear_width="+grid_linear_width+",linear_height="+grid_linear_height); 
		Log.d("xiaomi","grid_image_width="+grid_linear_width+",grid_image_height="+grid_linear_height);    	    	    
	}

	/**
	 * 初始化动画
	 */
	private void InitWidth() {
		ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
		// The underline's width is taken from its layout params, i.e. the width declared for it,
		// since it has not been measured yet in onCreate.
		bottomLineWidth = ivBottomLine.getLayoutParams().width;
		Log.d("MainActivity", "cursor imageview width=" + bottomLineWidth);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// Worked example on a 720-pixel screen with a 60-pixel line: (726 / 3.0 − 60) / 2.0 = (242
		// − 60) / 2 = 91, the gap that centers the line in the first of three equal tabs.
		offset = (int) (((screenW + 6) / 3.0 - bottomLineWidth) / 2.0);
		
		// With the same 720-pixel screen, position_one is 242 and position_two is 484, the x
		// offsets the underline animates to for the second and third tabs.
		position_one = (int) ((screenW  +6)/ 3.0);
		position_two = position_one*2;
	}
	
	public void initApp() {
		// A local helper shadows the billdb field; it is opened, FirstStart is called, and it is
		// closed at once, so no connection stays open and the field is not set here.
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
	 * 头标点击监听 
	 */
	public class MyOnClickListener implements View.OnClickListener {
		/**
		 * Page number this label switches to, fixed when the listener is built.
		 */
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			// Only moves the pager; the resulting onPageSelected call slides the underline and
			// recolors the labels.
			mPager.setCurrentItem(index);
		}
	};

	/**
	 * 页卡切换监听
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			// The start x comes from currIndex and the end x from the new position; for example on
			// a 720-pixel screen going from tab 0 to tab 1 slides from 91 to 242, and tab 1 to tab
			// 2 slides from 242 to 484.
			Animation animation = null;
			switch (position) {
			case 0:
				if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, 0, 0, 0);
					// Only the previously selected label is dimmed to lightwhite; the third label
					// is left as it was.
					tvZhiChu.setTextColor(resources.getColor(R.color.lightwhite));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, 0, 0, 0);
					tvZhuanZhang.setTextColor(resources.getColor(R.color.lightwhite));
				}
				// The newly selected label turns white after the old one has been dimmed.
				tvShouRu.setTextColor(resources.getColor(R.color.white));
				break;
			case 1:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_one, 0, 0);
					tvShouRu.setTextColor(resources.getColor(R.color.lightwhite));
				} else if (currIndex == 2) {
					animation = new TranslateAnimation(position_two, position_one, 0, 0);
					tvZhuanZhang.setTextColor(resources.getColor(R.color.lightwhite));
				}
				tvZhiChu.setTextColor(resources.getColor(R.color.white));
				break;
			case 2:
				if (currIndex == 0) {
					animation = new TranslateAnimation(offset, position_two, 0, 0);
					tvShouRu.setTextColor(resources.getColor(R.color.lightwhite));
				} else if (currIndex == 1) {
					animation = new TranslateAnimation(position_one, position_two,0, 0);
					tvZhiChu.setTextColor(resources.getColor(R.color.lightwhite));
				}
				tvZhuanZhang.setTextColor(resources.getColor(R.color.white));
				break;
			}
			// Updated before the animation starts so the next selection knows which tab the line
			// now sits under.
			currIndex = position;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);// 动画存在时间
			// The 300 ms translation moves the line; setFillAfter keeps it at the end instead of
			// jumping back.
			ivBottomLine.startAnimation(animation);
		}
		
		/**
		 * Left empty, so the underline only moves when a page is selected, not while the user
		 * drags.
		 */
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
			
		}
	}
	
	 /**
     * 电脑键盘菜单
     */
    public void initPopComputerMenu(){
        // 获取自定义布局文件的视图
        View layout = LayoutInflater.from(getBaseContext()).inflate(R.layout.payout_income_computer_menu, null);
        // 创建PopupWindow实例，宽度占满，高度自适应
        mPopMoney = new PopupWindow(layout, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        // 实例化组件 (the amount of the page shown)
        txtMoney = (TextView) fragmentsList.get(mPager.getCurrentItem()).getView().findViewById(R.id.txtMoney);
        // txtMoney is looked up in the current page's view each time the pad is built, so every
        // key writes into the amount of whichever page was shown then; that fragment must already
        // have its view, since getView() is null before it is created.
        txtMoney.getText().toString();//获取txtMoney中的数字
        
        //退出事件
        imgBack = (ImageButton) layout.findViewById(R.id.imgBack);
        // On release the back key restores its image, marks txtMoney_OnOff and dismisses the pad;
        // returning false lets the button's own touch handling run as well.
        imgBack.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				 switch (event.getAction()) {
				 case MotionEvent.ACTION_DOWN: 
					 imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_selected);
					 break;  
		        case MotionEvent.ACTION_UP:
		        	imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_normal);
		        	txtMoney_OnOff = true;
		        	mPopMoney.dismiss();
		        	break;
        }
		        return false;
			}
        });
        //按钮1
        btnOne = (Button) layout.findViewById(R.id.btnOne);
        // Every digit key follows this pattern: press highlights it, release restores it and
        // appends the digit; a display of "0" or "0.00" is replaced instead, so pressing 1 on "0"
        // gives "1" and on "12" gives "121".
        btnOne.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:			
					//1.改变按钮背景和字体颜色
					btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnOne.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnOne.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零					
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "1";}
					else{strnum = strnum + "1";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					// The font shrinks only when the text reaches exactly 11 characters (to 24) or
					// exactly 15 (to 20); the clear key puts it back to 28.
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮2
        btnTwo = (Button) layout.findViewById(R.id.btnTwo);
        // Same handling as key 1, appending or starting with 2.
        btnTwo.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnTwo.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnTwo.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "2";}
					else{strnum = strnum + "2";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮3
        btnThree = (Button) layout.findViewById(R.id.btnThree);
        // Same handling as key 1, appending or starting with 3.
        btnThree.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnThree.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnThree.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "3";}
					else{strnum = strnum + "3";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮4
        btnFour = (Button) layout.findViewById(R.id.btnFour);
        // Same handling as key 1, appending or starting with 4.
        btnFour.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnFour.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnFour.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "4";}
					else{strnum = strnum + "4";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮5
        btnFive = (Button) layout.findViewById(R.id.btnFive);
        // Same handling as key 1, appending or starting with 5.
        btnFive.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnFive.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnFive.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "5";}
					else{strnum = strnum + "5";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮6
        btnSix = (Button) layout.findViewById(R.id.btnSix);
        // Same handling as key 1, appending or starting with 6.
        btnSix.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnSix.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnSix.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "6";}
					else{strnum = strnum + "6";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮7
        btnSeven = (Button) layout.findViewById(R.id.btnSeven);
        // Same handling as key 1, appending or starting with 7.
        btnSeven.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;//临时变量
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnSeven.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnSeven.setTextColor(Color.BLACK);	
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "7";}
					else{strnum = strnum + "7";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮8
        btnEight = (Button) layout.findViewById(R.id.btnEight);
        // Same handling as key 1, appending or starting with 8.
        btnEight.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnEight.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
					btnEight.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "8";}
					else{strnum = strnum + "8";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮9
        btnNine = (Button) layout.findViewById(R.id.btnNine);
        // Same handling as key 1, appending or starting with 9.
        btnNine.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnNine.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnNine.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					// Shows the text as it was before 9 is appended; only this key shows such a
					// toast.
					Toast.makeText(MainActivity_add.this.getBaseContext(),strnum,100).show();
					//判断文本框是否为零
					if(strnum.equals("0") || strnum.equals("0.00")){strnum = "9";}
					else{strnum = strnum + "9";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮0
        btnZero = (Button) layout.findViewById(R.id.btnZero);
        // Unlike the other digits, only "0.00" is replaced here; any other text, "0" included,
        // gets a 0 appended.
        btnZero.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnZero.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnZero.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//判断文本框是否为零
					if(strnum.equals("0.00")){strnum = "0";}
					else{strnum = strnum + "0";}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮.
        btnDot = (Button) layout.findViewById(R.id.btnDot);
        // The empty text left by + or − counts as 0.
        btnDot.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
					btnDot.setTextColor(Color.WHITE);
					break;
				case MotionEvent.ACTION_UP:						
					btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_normal);	
					btnDot.setTextColor(Color.BLACK);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					//先将字符串转换为数字
					double s=strnum.length()==0?0:Double.parseDouble(strnum);		
					// Zero, negative or empty text becomes "0."; otherwise a dot is added only if
					// none is present, and "0." is appended instead when the text starts with 0.
					// Examples: "12" becomes "12.", "3.5" stays "3.5", "-4" becomes "0.".
					if(s==0||s<0){strnum = "0.";}
					if(strnum.contains(".")){
							
					}else{
						if(!strnum.startsWith("0")){strnum = strnum + ".";}
						else{strnum = strnum + "0.";}
					}
					//将内容输入液晶显示屏
					txtMoney.setText(String.valueOf(strnum));
					if(txtMoney.length() == 11){
						txtMoney.setTextSize(24);
					}
					if(txtMoney.length() == 15){
						txtMoney.setTextSize(20);
					}
				break;
				}				
				return false;
			}
        });
        //按钮清零
        btnClear = (Button) layout.findViewById(R.id.btnClear);
        // Clear resets the display to "0" and the font to 28 but leaves estimate and sum_one
        // alone, so an operator already pressed still applies at the next equals.
        btnClear.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:	
					btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_highlighted);
					break;
				case MotionEvent.ACTION_UP:
					btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_normal);
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					strnum = "0";
					txtMoney.setText(String.valueOf(strnum));
					txtMoney.setTextSize(28);
				break;
				}				
				return false;
			}
        });
        //按钮减号
        btnSub = (Button) layout.findViewById(R.id.btnSubtract);
        // Pressing minus sets btnOk_OnOff to false, so the next press of the equals key shows the
        // equals image and computes instead of closing the pad.
        btnSub.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_highlighted);
					btnOk_OnOff = false;
					break;
				case MotionEvent.ACTION_UP:						
					btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_normal);	
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					// The display is parsed into sum_one and emptied for the second operand; if
					// parsing fails, for example on the empty text left by a previous operator,
					// the exception is swallowed before estimate is assigned, so sum_one and
					// estimate keep their earlier values.
					try {//将字符串转换为数字
						if(strnum != null){							
							sum_one = Double.parseDouble(strnum);
							txtMoney.setText("");
						}
						// 1 tells the equals key to subtract.
						estimate = 1;
					} catch (Exception e) {
						e.getMessage();
					}
				break;
				}				
				return false;
			}
        });
        //按钮加号
        btnAdd = (Button) layout.findViewById(R.id.btnAdd);
        // Same flow as minus, but marks addition.
        btnAdd.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:				
					//1.改变按钮背景和字体颜色
					btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_highlighted);
					btnOk_OnOff = false;
					break;
				case MotionEvent.ACTION_UP:						
					btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_normal);
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					try {//将字符串转换为数字
						if(strnum != null){							
							sum_one = Double.parseDouble(strnum);	
							txtMoney.setText("");
						}
						// 2 tells the equals key to add.
						estimate = 2;
					} catch (Exception e) {	
						e.getMessage();
					}
				break;
				}
				return false;
			}
        });
        //按钮等号
        btnOk = (Button) layout.findViewById(R.id.btnOk);
        // On press, if an operator was used since the last equals the key just highlights;
        // otherwise the press acts as confirm, closing the pad and marking txtMoney_OnOff.
        btnOk.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				String strnum;
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:	
					if(!btnOk_OnOff){
						btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_highlighted);
					}else{
						btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_highlighted);
						mPopMoney.dismiss();
						txtMoney_OnOff = true;
					}
					break;
				// Release always runs the calculation, even after a confirming press has closed
				// the pad.
				case MotionEvent.ACTION_UP:	
					btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_normal);
					//2.加上输入的内容	
					//设置金额为液晶显示屏内容
					strnum = txtMoney.getText().toString();//获取txtMoney中的数字
					try {//将字符串转换为数字								
							// Example: 12, minus, 5, equals gives sum_one 12, sum_two 5, estimate
							// 1, so amount is 7.0 and the display reads "7.0"; with no operator
							// amount is just sum_two, so "12" turns into "12.0".
							sum_two = Double.parseDouble(strnum);
							/**==========计算加减===============*/
							if(estimate == 1){//减法系统
								amount = sum_one - sum_two;							
							}else if(estimate == 2){
								amount = sum_one + sum_two;	
							}else{
								amount = sum_two;
							}
							estimate = 0;// an operator is used once
							txtMoney.setText(String.valueOf(amount));
					} catch (Exception e) {	
						e.getMessage();//异常!
					}
					// Back in confirm mode, so the next press of this key without a new operator
					// closes the pad.
					btnOk_OnOff = true;
					break;
				}
				return false;
				
			}
        });
        //按钮支出
        imgPayout = (ImageButton) layout.findViewById(R.id.imgPayout);
        // Only the release is handled: it selects the payout image, deselects income, and turns
        // the amount green on the payout background.
        imgPayout.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					imgPayout.setImageResource(R.drawable.keyboard_payout_rb_selected);
					imgIncome.setImageResource(R.drawable.keyboard_income_rb_normal);					
		        	//改变字体颜色
		        	txtMoney.setTextColor(Color.GREEN);
		        	txtMoney.setBackgroundResource(R.drawable.add_trans_cost_payout_btn_selected);
		        	//改变背景颜色
		    		DisplayMetrics dm = new DisplayMetrics();
		    		getWindowManager().getDefaultDisplay().getMetrics(dm);
		    		int height = dm.heightPixels;

		    		// The exact screen height in pixels picks the form background; 480, 800 and
		    		// 854 all get the same drawable here, and any other height keeps the current
		    		// background.
		    		switch (height){
		    		case 480:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_bg);
		    			break;
		    		case 800:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_bg);
		    			break;
		    		case 854:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_bg);
		    			break;
		    		default:
		    			
		    			break;
		    		} 
		    		// Records the payout tab and sets the category label text.
		    		tabPayoutIncome = ITEMA_PAYOUT;
		    		layoutSortLeiBbie.setText("收入类别");
					break;
				}
				return false;
			}
        });
        //按钮收入
        imgIncome = (ImageButton) layout.findViewById(R.id.imgIncome);
        // Mirror of the payout button: selects income, and the amount turns red on the income
        // background.
        imgIncome.setOnTouchListener(new OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					imgIncome.setImageResource(R.drawable.keyboard_income_rb_selected);
					imgPayout.setImageResource(R.drawable.keyboard_payout_rb_normal);
		        	//改变字体颜色
		        	txtMoney.setTextColor(Color.RED);
		        	txtMoney.setBackgroundResource(R.drawable.add_trans_cost_income_btn_selected);
		        	//改变背景颜色
		    		DisplayMetrics dm = new DisplayMetrics();
		    		getWindowManager().getDefaultDisplay().getMetrics(dm);
		    		int height = dm.heightPixels;
		    	
		    		// Here 854-pixel screens get their own drawable while 480 and 800 share one;
		    		// other heights keep the current background.
		    		switch (height){
		    		case 480:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_income_bg);
		    			break;
		    		case 800:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_income_bg);
		    			break;
		    		case 854:
		    			layoutFormBg.setBackgroundResource(R.drawable.form_layout_income_bg_854);
		    			break;
		    		default:
		    			
		    			break;
		    		} 
		    		// Records the income tab and sets the category label text.
		    		tabPayoutIncome = ITEMB_INCOME;
		    		layoutSortLeiBbie.setText("支出类别");
					break;
				}
				return false;
			}
        });
    }
    /**
     * Set to true whenever the pad is closed by the back key or by a confirming press of the
     * equals key.
     */
    private boolean txtMoney_OnOff = true;
    /**
     * True means the equals key is in confirm mode; it starts true, so with no operator pressed
     * the first press of equals closes the pad.
     */
    private boolean btnOk_OnOff = true;
    
    /**
     * 0 means no pending operator, 1 subtract, 2 add; the equals key resets it to 0 after each
     * calculation.
     */
    private int estimate = 0;//判断加减
    /**
     * Left operand, captured when plus or minus is released.
     */
    private double sum_one = 0;//第一个数
    /**
     * Right operand, parsed from the display when equals is released.
     */
    private double sum_two = 0;//第二个数
    private double amount = 0;//和
    
    /**
	 * 输入日期弹出框
	 * */
	public void createPayoutIncomeDateDialog(){				
		 // The picker opens on today's date.
		 Calendar calendar = Calendar.getInstance();
		 // The picked date goes into the date of the page shown.
		 View page = fragmentsList.get(mPager.getCurrentItem()).getView();
		 // The date views are taken from the page shown when the dialog is created, so the picked
		 // date is written there.
		 txtDate = (TextView) page.findViewById(R.id.txtDate);
		 layoutDate = (RelativeLayout) page.findViewById(R.id.layoutDate);
		 DatePickerDialog datePickerDialog = new DatePickerDialog(this,
		   new DatePickerDialog.OnDateSetListener() {
		    @Override
		    public void onDateSet(DatePicker view, int year,
		      int monthOfYear, int dayOfMonth) {
		     //点了确定后要做的事写在这里
		        Calendar c = Calendar.getInstance();
		        c.set(Calendar.YEAR, year);                
		        c.set(Calendar.MONTH, monthOfYear);
		        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		        // Calendar months are zero-based, hence the +1; single digits get a leading zero,
		        // so monthOfYear 2 becomes "03" and day 7 becomes "07", while day 15 stays "15".
		        int _month = Integer.valueOf(c.get(Calendar.MONTH))+1;
	        	String strMonth = "";
	        	if(_month<10){
	        			strMonth= "0"+(Integer.valueOf(c.get(Calendar.MONTH))+1);
	        	}else{
			             strMonth= String.valueOf(Integer.valueOf(c.get(Calendar.MONTH))+1);
	        	}  
	        	int _date = Integer.valueOf(c.get(Calendar.DATE));  
	        	String strDate = "";  
	        	if(_date<10){  
	                    strDate= "0"+c.get(Calendar.DATE);  
	        	}else{  
	                    strDate= String.valueOf(Integer.valueOf(c.get(Calendar.DATE)));  
	        	} 
		        // The text is year, month and day joined by dashes, each of month and day two
		        // digits wide.
		        txtDate.setText(c.get(Calendar.YEAR)+"-"+strMonth+"-"+strDate);
		        // Resource id 0 removes the date row's background once a date has been chosen.
		        layoutDate.setBackgroundResource(0);		       
		     }
		    }, 
		    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
		    calendar.get(Calendar.DAY_OF_MONTH));
		 // txtDate changes only if the user confirms, since the text is written in onDateSet.
		 datePickerDialog.show();		 
		}
}
