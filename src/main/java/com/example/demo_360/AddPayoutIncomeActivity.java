/*
 * Collects one bookkeeping entry (amount, two tree nodes, date, summary items, remark) and saves
 * it through BilldbHelper.zhanghubiandong_save, in payout, income or transfer mode. The mode lives
 * in tabPayoutIncome and in the title text of txtNewPayout; the dropdown menu, the composer
 * buttons and the keypad's payout and income keys all rewrite both, and onClick reads the title
 * text to choose the SortID it sends to TreeActivity. Picks come back through onActivityResult:
 * request 4 fills the node-1 fields and txtAccount, request 3 fills the node-2 fields and
 * txtSortA, and 0 and 1 set the head picture. The amount is typed on a popup keypad that can do
 * one add or subtract step. Saving needs a nonzero amount and both nodes picked; "保存再记" keeps the
 * form open, and the menu's keep button closes the activity about a second later.
 */
package com.example.demo_360;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo_360.demo.view.InOutImageButton;
import com.example.demo_360.demo.view.animation.ComposerButtonAnimation;
import com.example.demo_360.demo.view.animation.ComposerButtonGrowAnimationIn;
import com.example.demo_360.demo.view.animation.ComposerButtonGrowAnimationOut;
import com.example.demo_360.demo.view.animation.ComposerButtonShrinkAnimationOut;
import com.example.demo_360.demo.view.animation.InOutAnimation;
import com.example.sliding.activity.SlidingActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增支出/收入界面
 */
public class AddPayoutIncomeActivity extends Activity implements OnTouchListener, View.OnClickListener, OnItemClickListener, AdapterView.OnItemLongClickListener 
{

    /**
     * Holds a column index, not a row id: createPayoutIncomeDialog stores here the position of the
     * "_id" column of whichever cursor it last read.
     */
    public  int _id;
    /**
     * Each use assigns a new BilldbHelper here, and most paths close it right after their query or
     * save, so the field only points at the latest helper.
     */
    BilldbHelper billdb;
    private ImageView btnHead;
    private ImageView btnHead1;
    private Button btnBack;
    private Button btnMenu;
    private TextView txtMoney;
    private TextView txtSortA;
    private TextView txtAccount;
    private TextView txtDate;
    private TextView txtItemA;
    private TextView txtItemB;
    private TextView txtItem;
    private TextView txtRemark;
    
    private Button btnAgain;
    /**
     * The picked or captured picture, set in onActivityResult and shown in btnHead.
     */
    private Bitmap myBitmap;
    /**
     * The picture's bytes: the raw file for a gallery pick, or a quality-100 JPEG re-encoding of
     * the camera thumbnail.
     */
    private byte[] mContent;
    /**
     * Save stamp written by 保存再记: System.currentTimeMillis() as decimal text, passed as the last
     * argument of the save.
     */
    private String bdSJC;
    
    private String ShouZhiLeiBie;
    private String BiaoQian;
    /**
     * Template name typed into CreatDialog when it is called with type 4.
     */
    private String JZMBmc;
    private String ZhangHu;

    //下拉菜单
    private PopupWindow mPop;
   
    /**
     * The menu's four buttons. Each menu build inflates a new layout and repoints these fields, so
     * onTouch's cases for their ids act on the views of the latest menu.
     */
    private View btn_addexpend_payout;
    private View btn_addexpend_receive;
    private View btn_addexpend_transfer;
    private View btn_addexpend_keep;
    
    /**
     * The keypad's income, payout and close keys, set each time initPopComputerMenu builds the
     * keypad.
     */
    private ImageButton imgIncome;
    private ImageButton imgPayout;
    private ImageButton imgBack;

    
    /**
     * Snapshots of the form's texts, read just before a save; strMoney is the text parsed as the
     * amount.
     */
    private String strDate;
    private String strMoney;
    private String strSortA;
    private String strAccount;
    private String strItemA;
    private String strItemB;
    private String strItem;
    private String strRemark;
    
	/**
	 * Highlight toggles of the form rows: true means the next click highlights the row, false
	 * means it clears it. Each click flips only its own flag, even when it also clears the
	 * backgrounds of other rows.
	 */
	boolean booleanSort = true;
	boolean booleanAccount = true;
	boolean booleanDate = true;
	boolean booleanItemA = true;
	boolean booleanItemB = true;
	boolean booleanItem = true;
	boolean booleanRemark = true;
	
    /**
     * Starts false, with no menu shown.
     */
    boolean OnOff = false;
    //存有tabPayout等值，表示支出和收入
    private int tabPayoutIncome = ITEMA_PAYOUT;
    
	/**
	 * Node picked from the laiyanAccount row (request code 4): parent id, id, text, sort id and
	 * user of a TreeActivity node. NodeID1 stays null until the first such pick, and both save
	 * buttons check for that.
	 */
	private String NodeText1; 
    private Integer pNodeID1;
    private String SortID1;
    private Integer NodeID1;
    private String userid1;
	/**
	 * Node picked from the layoutSort row (request code 3), filled the same way; a null NodeID2
	 * means nothing has been picked yet.
	 */
	private String NodeText2; 
    private Integer pNodeID2;
    private String SortID2;
    private Integer NodeID2;
    private String userid2;
	/**
	 * Row labels whose texts change with the mode, e.g. 付款账户 and 支出项目 for payout, 收入项目 and 收款账户
	 * for income.
	 */
	private TextView LaiYuan;
	private TextView ZhanYong;
	private View textView1;
	private LinearLayout laiyanAccount;
	private LinearLayout layoutSort;
	private LinearLayout layoutDate;
	
	/**
	 * Kinds passed to createPayoutIncomeDialog as sortDialogs and matched again in its item-click
	 * handler.
	 */
	public static final int SORT_DIALOG = 1;
	public static final int ACCOUNT_DIALOG = 2;
	public static final int DATE_DIALOG = 3;
	public static final int ITEMA_DIALOG = 4;
	public static final int ITEMB_DIALOG = 5;
	public static final int ITEM_DIALOG = 6;
	/**
	 * Mode values kept in tabPayoutIncome. A transfer also uses ITEMB_INCOME and is told apart
	 * only by the title text.
	 */
	public static final int ITEMA_PAYOUT = -6;
	public static final int ITEMB_INCOME = -7;
	/**
	 * Sort id used by setPreson for its query and its choice of root; showTreeMenu sets it to
	 * "1002".
	 */
	private String SortID;
	private String strSortB;
    /**
     * createPayoutIncomeDialog works on a local of the same name, not on this field.
     */
    AlertDialog createDialog = null;
	private TextView txtNewPayout;
    /**
     * While this is true, a pick in the SORT_DIALOG list does not write into txtSortA; the row
     * highlight is cleared either way.
     */
    boolean boolSort = true;
    /**
     * Anchor for the keypad popup, which opens at its bottom edge.
     */
    private LinearLayout layoutPayoutIncome;
    private LinearLayout layoutPayoutItem;
    private LinearLayout layoutIncomeItem;
	/**
	 * Form background, swapped between payout and income drawables according to the screen height.
	 */
	private LinearLayout layoutFormBg;
	//是否显示键盘
	private boolean txtMoney_OnOff = true;
	
	/**
	 * Column names and view ids for the SimpleCursorAdapter: the i-th column fills the view with
	 * the i-th id. All four fields are rewritten each time a menu list is filled.
	 */
	String[] from;  
    int[] to;  
    Cursor cur;  
	SimpleCursorAdapter mAdapter;
	private LayoutInflater minflater;
	String today;
	
    /**
     * Composer menu: the wrapper whose children are the mode buttons, the show/hide button and its
     * rotating icon, plus the icon's rotate-in and rotate-out animations.
     */
    private ViewGroup composerButtonsWrapper;
    private View composerButtonsShowHideButtonIcon;
    private View composerButtonsShowHideButton;
    private Animation rotateStoryAddButtonIn;
    private Animation rotateStoryAddButtonOut;
	/**
	 * Set in onCreate from the screen height: -15 for 480, -23 for 800 and -25 for 854 pixels, and
	 * left at 0 for any other height.
	 */
	int c;
    /**
     * Whether the composer buttons are out. Starts false, is flipped by toggleComposerButtons and
     * is set to false when one of them is clicked.
     */
    private boolean areButtonsShowing;
	/**
	 * Keypad popup, built anew by initPopComputerMenu each time it is opened from txtMoney.
	 */
	public PopupWindow mPopMoney;
	/**
	 * Index of the NodeID column in the last node cursor read by either setPreson.
	 */
	public int nodeIndex; //节点 
	private PopupWindow mRightMenu;
	private View list;
	private View JZmuobanlistView;
	private Button JZmuoban;
	private String MuobanMC;
	/**
	 * Tree list inside the popup from showTreeMenu. setPreson puts its TreeAdapter here, so this
	 * must be set before setPreson runs.
	 */
	ListView code_list;
    public int id;

    //记录字义栏目列表视图的图片
    public static ArrayList<Integer> dialogImagePayoutIncomeItem = new ArrayList<Integer>();
    //记录字义栏目列表视图的文字
    public static ArrayList<String> dialogPayoutIncomeItem = new ArrayList<String>();
    /**
     * Static, so the last picked position is shared by every instance of this activity and
     * outlives it.
     */
    public static int ChoiceID = -1;//记录当前选中的列表项 
	/**
	 * Static root of the last tree a setPreson built. A build that finds no root keeps the one
	 * from an earlier build, even one made by another instance.
	 */
	private static Node root = null;
	/**
	 * Reference to the activity, used where an inner context is needed, as for setPreson's
	 * TreeAdapter.
	 */
	AddPayoutIncomeActivity oThis = this;
	
	
	//用于计算器的类型判断
	private int estimate = 0;
	/**
	 * Calculator state: sum_one is the operand stored when + or − is pressed, sum_two the operand
	 * read on OK, and amount the result. btnOk_OnOff stays true while no operator is pending, so
	 * OK closes the keypad; pressing + or − sets it false, so OK computes instead.
	 */
	private double sum_one = 0;
	private double sum_two = 0;
	private double amount = 0;
	private boolean btnOk_OnOff = true;
	/**
	 * Keypad keys, looked up in the keypad layout each time it is built.
	 */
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
	private Button btnOk;
	
    /**
     * Sets up the form and the composer menu. infoUI must run after setContentView because it
     * looks up views in that layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content; Android throws
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_new_payout_income_activity);
        
        //获取界面信息
        infoUI();
        
        // Only exact heights of 480, 800 and 854 pixels choose a value for c; a height of 1280,
        // for example, falls to default and leaves c at 0.
        DisplayMetrics dm = new DisplayMetrics();    
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    int height = dm.heightPixels;
    
      switch (height)   
           {    
		    case 480:    
		    	c = -15;
		        break;  
		    case 800:    
		    	c = -23;
		        break;    
		     case 854:    
		    	 c = -25;
		         break;    
		     default:    
		         break;    
           }    
        
        // 获取 View 组件
        composerButtonsWrapper = (ViewGroup) findViewById(R.id.composer_buttons_wrapper);
        composerButtonsShowHideButton = findViewById(R.id.composer_buttons_show_hide_button);
        composerButtonsShowHideButtonIcon = findViewById(R.id.composer_buttons_show_hide_button_icon);

        // 加载动画
        rotateStoryAddButtonIn = AnimationUtils.loadAnimation(this,  R.anim.rotate_story_add_button_in);
        rotateStoryAddButtonOut = AnimationUtils.loadAnimation(this, R.anim.rotate_story_add_button_out);

        // 显示或隐藏按钮动画的事件
        composerButtonsShowHideButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                toggleComposerButtons();
			}
		});

        // 各个按钮的点击事件
        for (int i = 0; i < composerButtonsWrapper.getChildCount(); i++) {
            // Every child gets a launcher with no activity class, so a click only plays the
            // clicked-button animations. When the shrink ends, the runnable starts a thread that
            // waits 400 ms and then regrows the show/hide button.
            composerButtonsWrapper.getChildAt(i).setOnClickListener(new ComposerLauncher(null, new Runnable() {
                @Override
                public void run() {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The wait runs on its own thread, so the UI thread keeps drawing
                                // the click effect in the meantime.
                                Thread.sleep(400);// 把点击按钮效果为400毫秒显示
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Views may only be touched on the UI thread, so the regrow is posted
                            // back with runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    reshowComposer();
                                }
                            });
                        }
                    }).start();
                }
            }));
        }

        // 打开时添加动画
        final Animation anim = new ComposerButtonGrowAnimationIn(200);
        // Grows the show/hide button in over 200 ms when the screen opens.
        composerButtonsShowHideButton.startAnimation(anim);
    }

    /**
     * Regrows the show/hide button over 300 ms. The overshoot interpolator with tension 2 takes it
     * past full size before it settles.
     */
    private void reshowComposer() {
        Animation growAnimation = new ComposerButtonGrowAnimationIn(300);
        growAnimation.setInterpolator(new OvershootInterpolator(2));
        composerButtonsShowHideButton.startAnimation(growAnimation);
    }

    /**
     * Opens or closes the composer buttons according to the current flag, then flips the flag, so
     * two calls in a row return to the starting state.
     */
    private void toggleComposerButtons() {
        if (!areButtonsShowing) {
            ComposerButtonAnimation.startAnimations(composerButtonsWrapper, InOutAnimation.Direction.IN);
            composerButtonsShowHideButtonIcon.startAnimation(rotateStoryAddButtonIn);
        } else {
            ComposerButtonAnimation.startAnimations(composerButtonsWrapper, InOutAnimation.Direction.OUT);
            composerButtonsShowHideButtonIcon.startAnimation(rotateStoryAddButtonOut);
        }
        areButtonsShowing = !areButtonsShowing;
    }

    /**
     * Hides the menu after a child is clicked: the show/hide button shrinks with an anticipate
     * effect, the other children shrink, and the clicked child sets the mode and labels. The
     * runnable runs only when the shrink of the show/hide button ends.
     */
    private void startComposerButtonClickedAnimations(View clickedButton, Runnable runnable) {
        // Cleared at once, so the next press of the show/hide button opens the menu again.
        areButtonsShowing = false;

        Animation anim = new ComposerButtonShrinkAnimationOut(300);// 收缩动画
        // A single animation object is shared by all the other children, so they shrink in step.
        Animation otherOut = new ComposerButtonShrinkAnimationOut(300);
        Animation clickOut = new ComposerButtonGrowAnimationOut(300);

        // Anticipate with tension 2 pulls the button back a little before it shrinks.
        anim.setInterpolator(new AnticipateInterpolator(2));

        anim.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Drops the rotation the icon got from toggleComposerButtons before the runnable
                // runs.
                composerButtonsShowHideButtonIcon.clearAnimation();
                if (runnable != null)
                    runnable.run();
            }
        });

        composerButtonsShowHideButton.startAnimation(anim);

        for (int i = 0; i < composerButtonsWrapper.getChildCount(); i++) {
            View child = composerButtonsWrapper.getChildAt(i);
            // Only InOutImageButton children are animated or checked; other child views are passed
            // over. The clicked view is matched by comparing ids.
            if (child instanceof InOutImageButton) {
                if (child.getId() != clickedButton.getId())
                    child.setAnimation(otherOut);
                else{
                	// The titles and tabPayoutIncome change as the menu's buttons change them,
                	// so saving follows the picked button (transfer reuses ITEMB_INCOME).
                	switch (child.getId())
                    {
                        case R.id.composer_button_photo:
                        	txtNewPayout.setText("新增收入");
                        	LaiYuan.setText("收入项目");
                        	ZhanYong.setText("收款账户");
                        	tabPayoutIncome = ITEMB_INCOME;
                            break;
                        case R.id.composer_button_people:
                        	txtNewPayout.setText("新增支出");
                        	LaiYuan.setText("付款账户");
                        	ZhanYong.setText("支出项目");
                        	tabPayoutIncome = ITEMA_PAYOUT;
                            break;
                        case R.id.composer_button_place:
			            	txtNewPayout.setText("新增转账");
			            	LaiYuan.setText("转出账户");
			            	ZhanYong.setText("转入账户");
			            	tabPayoutIncome = ITEMB_INCOME;
                            break;
                    }
                }
            }
        }
    }
    
    /**
     * Click handler for a composer child: onClick runs the clicked-button animations and hands
     * them this launcher's runnable. DEFAULT_RUN, when used as that runnable, starts cls for a
     * result with request code 1.
     */
    private class ComposerLauncher implements View.OnClickListener {

        public final Runnable DEFAULT_RUN = new Runnable() {

            @Override
            public void run() {
                startActivityForResult(new Intent(AddPayoutIncomeActivity.this, cls), 1);
            }
        };
        /**
         * Activity that DEFAULT_RUN starts; it is null in the launchers built by onCreate.
         */
        private final Class<? extends Activity> cls;
        private final Runnable runnable;

        private ComposerLauncher(Class<? extends Activity> launchClass, Runnable runnable) {
            this.cls = launchClass;
            this.runnable = runnable;
        }

        @Override
        public void onClick(View v) {
            startComposerButtonClickedAnimations(v, runnable);
        }
    }
    
    /**
     * Fills the date with today, looks up the form views and registers listeners: touch listeners
     * for views that show a pressed look (handled in onTouch) and click listeners for the form
     * rows (handled in onClick).
     */
    private void infoUI()
    {
    	//获取系统当前日期
    	txtDate = (TextView) findViewById(R.id.txtDate);
        // Local calendar; it hides the field c inside this method.
        Calendar c = Calendar.getInstance();
        /*yyyy-MM-dd是年月日，
         * yyyy-MM是年月*/
        SimpleDateFormat     df2=new SimpleDateFormat("yyyy年MM月");  
        SimpleDateFormat     df1=new SimpleDateFormat("yyyy年MM月dd日");  
        SimpleDateFormat     df =new SimpleDateFormat("yyyy-MM");   
        SimpleDateFormat     df3=new SimpleDateFormat("yyyy-MM-dd");   
        SimpleDateFormat     df4=new SimpleDateFormat("MM月dd日");   
        SimpleDateFormat     df5=new SimpleDateFormat("MM月dd日起的一月"); 
        // Writes yyyy-MM-dd with zero-padded month and day. The date dialog writes the same text,
        // so strDate has one format however it was set.
        txtDate.setText(df3.format(c.getTime()));  
    	
		// 获取控件的实例
		this.btnBack = (Button) this.findViewById(R.id.btnBack);
		this.btnMenu = (Button) this.findViewById(R.id.btnMenu);
		this.btnHead = (ImageView) this.findViewById(R.id.btnHead);
		this.txtMoney = (TextView) this.findViewById(R.id.txtMoney);
		this.layoutSort = (LinearLayout) this.findViewById(R.id.layoutSort);
		this.laiyanAccount = (LinearLayout) this.findViewById(R.id.laiyanAccount);
		this.layoutDate = (LinearLayout) this.findViewById(R.id.layoutDate);
		this.ZhanYong = (TextView) this.findViewById(R.id.ZhanYong);
		this.txtSortA = (TextView) this.findViewById(R.id.txtSortA);
		// Placeholder that stays until a node is picked through layoutSort.
		this.txtSortA.setText("请点选");
		this.LaiYuan = (TextView) this.findViewById(R.id.LaiYuan);
		this.txtAccount = (TextView) this.findViewById(R.id.txtAccount);
		this.txtItemA = (TextView) this.findViewById(R.id.txtItemA);
		this.txtItemB = (TextView) this.findViewById(R.id.txtItemB);
		this.txtItem = (TextView) this.findViewById(R.id.txtItem);
		this.txtRemark = (TextView) this.findViewById(R.id.txtRemark);
		this.JZmuoban = (Button) this.findViewById(R.id.JZmuoban);
		this.btnAgain = (Button) this.findViewById(R.id.btnAgain);
		this.txtNewPayout = (TextView) this.findViewById(R.id.txtNewPayout);
		this.layoutPayoutIncome = (LinearLayout) this.findViewById(R.id.layoutPayoutIncome);
		this.layoutPayoutItem = (LinearLayout) this.findViewById(R.id.layoutPayoutItem);
		this.layoutIncomeItem = (LinearLayout) this.findViewById(R.id.layoutIncomeItem);
		this.layoutFormBg = (LinearLayout) this.findViewById(R.id.layoutFormBg);
		
		//注册
        this.txtNewPayout.setOnTouchListener(this);
        // onTouch returns true for these views, so they receive DOWN and UP and no click is
        // generated for them.
        this.btnBack.setOnTouchListener(this);
        this.btnMenu.setOnTouchListener(this);
        this.btnHead.setOnTouchListener(this);
        this.btnAgain.setOnTouchListener(this);
        // These rows and texts use clicks, which are dispatched in onClick.
        this.layoutSort.setOnClickListener(this);
        this.laiyanAccount.setOnClickListener(this);
        this.layoutDate.setOnClickListener(this);
        this.txtItemA.setOnClickListener(this);
        this.txtItemB.setOnClickListener(this);
        this.txtMoney.setOnClickListener(this);
        this.layoutIncomeItem.setOnClickListener(this);
        this.txtRemark.setOnClickListener(this);
    }

    
	
    /**
     * Dispatches by view id, then by action: DOWN sets the pressed drawable, and UP restores it
     * and acts. Other actions are ignored. Returning true consumes every event, so click listeners
     * on these views would not fire.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) 
    {
    	switch (v.getId())
    	{
    		// The menu's textView1: on UP it fills a list from the zhanghu table, one row per
    		// record, in a new inflation of the menu layout.
    		case R.id.textView1:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btn_addexpend_transfer.setBackgroundResource(R.drawable.common_transfer_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btn_addexpend_transfer.setBackgroundResource(R.drawable.common_transfer_btn_normal);
                        Toast.makeText(getBaseContext(), "34254343", Toast.LENGTH_LONG).show();
        				LayoutInflater inflater = getLayoutInflater();
        				RelativeLayout centerLayout = (RelativeLayout) inflater.inflate(R.layout.add_new_payout_income_menu, null);
        				ListView JZmuobanlistView= (ListView) centerLayout.findViewById(R.id.JZmuobanlistView);
        				
        		        billdb = new BilldbHelper(this);
        		        // Reads all rows of zhanghu with no filter or order. SimpleCursorAdapter
        		        // needs an "_id" column in its cursor, so that column is queried too.
        		        cur = billdb.db.query("zhanghu", new String[] { "_id", "Zhmc","Zhye","Cyr","Rzsj"}, null, null, null, null, null);
        		        from= new String[] {"_id","Zhmc","Zhye","Cyr","Rzsj"};
        		        to= new int[] {R.id.item1,R.id.item2,R.id.item3,R.id.item4,R.id.item5};
        		        mAdapter = new SimpleCursorAdapter(this, R.layout.grid_items, cur, from, to);
        		        JZmuobanlistView.setAdapter(mAdapter);
        		        // Tapping a row writes a fixed text into textView1.
        		        JZmuobanlistView.setOnItemClickListener(new OnItemClickListener() {
        					//当用户点击列表项时， 将触发此方法执行
    						public void onItemClick(AdapterView<?> parent, View view,
    								int position, long id) 
    						{
    	                        ((TextView) textView1).setText("dsafsddsdfsaf");

    						}
        		        });
        		        break;
    			}
    			break;

    		// UP starts SlidingActivity without finishing this one, so this form stays below it in
    		// the back stack.
    		case R.id.btnBack:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btnBack.setBackgroundResource(R.drawable.common_titlebar_back_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btnBack.setBackgroundResource(R.drawable.common_titlebar_back_btn_normal);

                        Intent intent = new Intent();
                        intent.setClass(AddPayoutIncomeActivity.this, SlidingActivity.class);
                        startActivity(intent);
                        break;
    			}
    			break;

    		case R.id.txtNewPayout:
    			switch (event.getAction()) 
    			{
    				case MotionEvent.ACTION_UP:
    					// OnOff mirrors whether mPop is showing. It changes only here, on btnMenu
    					// and in the menu buttons. A popup closed by an outside touch leaves it
    					// true, so isShowing is asked too and the next tap opens the menu.
    					if(OnOff && mPop.isShowing())
        				{
    						// btnHead1 is checked for null before use because it may never have
    						// been set.
    						if(btnHead1 != null)
    						{
    		    				btnHead1.setBackgroundResource(R.drawable.jiantouxia);
    						}
        					mPop.dismiss();
        					OnOff = false;
								
        				}
        				else
        				{
        					// showRightMenu builds a fresh popup, fills its list and shows it
        					// under the title.
        					showRightMenu();
    		    			mPop.showAsDropDown(v, 100, 0);
        					OnOff = true;
        				}
        				break;
    			}
    			break;
    			
    		// UP offers 相机 (camera) and 相册 (album) from change. The two picks start activities
    		// with request codes 1 and 0, which onActivityResult handles.
    		case R.id.btnHead:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btnHead.setBackgroundResource(R.drawable.expense_camera_btn_pressed);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btnHead.setBackgroundResource(R.drawable.expense_camera_btn_normal);
                    	
                    	  AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    	  dialog.setTitle("图库");
                    	  dialog.setItems(change, new DialogInterface.OnClickListener() 
                    	  {
                    	   public void onClick(DialogInterface dialog, int which) 
                    	   {
		                    	    switch(which)
		                    	    {
		                    	    	// 通过相机拍照获取图片
                    	    			case 0:
		                    	    		// Without EXTRA_OUTPUT the camera app returns a small
		                    	    		// bitmap in the "data" extra, which is what the
		                    	    		// request-1 branch of onActivityResult reads.
		                    	    		try {
		                    	    			//利用Intent调用系统提供的相机应用程序
		                    	    			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);    
		                    	    			
		                    	    			//调用intent，开启相机应用
		                    	    			AddPayoutIncomeActivity.this.startActivityForResult(i, 1);  
		                    	    			} 
		                    	    		catch (Exception e) {
		                    	    			e.printStackTrace();
		                    	    			}  
                    	    			break;
                    	    			// 从相册选择图片
                    	    			case 1:
		                    	    		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);  
		                    	    		// CATEGORY_OPENABLE asks for content that
		                    	    		// openInputStream can read, and the type limits the
		                    	    		// choice to JPEG images.
		                    	    		intent.addCategory(Intent.CATEGORY_OPENABLE);  
		                    	    		intent.setType("image/jpeg");  
		                    	    		startActivityForResult(intent, 0);
                    	    			break;
                    	    			default:
                    	    			break;
		                    	    	}
                    	   }
                    	  });

                    	  dialog.show();
                    	  break;
    			}
    			break;
    			
    		case R.id.btnMenu:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btnMenu.setBackgroundResource(R.drawable.common_titlebar_common_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	// OnOff is shared with the title, so a menu opened from either one can be
                    	// closed from the other.
                    	this.btnMenu.setBackgroundResource(R.drawable.common_titlebar_common_btn_normal);
            			// mPop is created only by showRightMenu, so it is built here when the
            			// title has not opened the menu yet.
            			if( OnOff )
        				{
    		    			
        					mPop.dismiss();
        					OnOff = false;
        				}
        				else
        				{
        					if (mPop == null)
        						showRightMenu();
    		    			mPop.showAsDropDown(v, 100, 0);
        					OnOff = true;
        				}
            			break;
    			}
    			break;
    			
    		// UP snapshots the form and inserts one fixed zhanghu row with _id 2 in its own helper
    		// session. The insert does not use the snapshot.
    		case R.id.JZmuoban:
    			switch (event.getAction()) 
    			{
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
    				strMoney = this.txtMoney.getText().toString();
    				strSortA = this.txtSortA.getText().toString();
    				strAccount = this.txtAccount.getText().toString();
    				strDate = this.txtDate.getText().toString();
    				strItemA = this.txtItemA.getText().toString();
    				strItemB = this.txtItemB.getText().toString();
    				strItem = this.txtItem.getText().toString();
    				strRemark = this.txtRemark.getText().toString();
                	
    				// A helper is opened only for this one statement and closed right after it.
    				billdb = new BilldbHelper(this);
    				//在zhanghu中添加一条记录
    				billdb.db.execSQL(
    						"insert into zhanghu " +
			   			"values (2,'工行卡(1150)',0,'张三','2012-05-25')"); 
                    billdb.close();   
                    break;
    			}
    			
    			break;
    			
    		// Save and stay: after a save the form remains open for the next entry.
    		case R.id.btnAgain:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btnAgain.setBackgroundResource(R.drawable.add_trans_save_and_new_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btnAgain.setBackgroundResource(R.drawable.add_trans_save_and_new_btn_normal);
            			//连续添加
    					strMoney = this.txtMoney.getText().toString();
    					strSortA = this.txtSortA.getText().toString();
    					strAccount = this.txtAccount.getText().toString();
    					strDate = this.txtDate.getText().toString();
    					strItemA = this.txtItemA.getText().toString();
    					strItemB = this.txtItemB.getText().toString();
    					strItem = this.txtItem.getText().toString();
    					strRemark = this.txtRemark.getText().toString();
            			
    					// An empty amount (after + or −) counts as 0, as on the point key. An amount
    					// equal to zero, whether "", "0", "0.00" or "0.", stops here before anything
    					// else happens.
    					if( this.txtMoney.length() == 0 || Float.parseFloat(this.txtMoney.getText().toString()) == 0)
						{
							Toast.makeText(getBaseContext(), "款为0！", Toast.LENGTH_LONG).show();
							break;
						}
						// Both sides are picked from the tree first; the save takes their ids as ints.
						if (NodeID1 == null || NodeID2 == null)
						{
							Toast.makeText(getBaseContext(), "请先点选账户和项目！", Toast.LENGTH_LONG).show();
							break;
						}
						
						// The stamp is taken once here and passed as the save's last argument.
						this.bdSJC = System.currentTimeMillis()+""; 
						
						// Arguments in order: 1, node 1 (pNodeID, NodeID, text, SortID), the
						// amount as a float, node 2 in the same order, book id, date, the two
						// summary items, remark and stamp. A float keeps about 7 significant
						// digits, so 12345678.9 is passed as 12345679.
						billdb = new BilldbHelper(this);
						// getApplication must return a zhangtao for this cast; its getzhangbenId
						// gives the book the entry goes into.
						zhangtao application = (zhangtao)getApplication();
						// laiyanAccount行（请求码4）为0方，layoutSort行（请求码3）为1方
						billdb.zhanghubiandong_save(1, pNodeID1, NodeID1, NodeText1, SortID1, Float.parseFloat(strMoney),
								pNodeID2, NodeID2, NodeText2, SortID2, application.getzhangbenId(), strDate, strItemA, strItemB, strRemark, bdSJC);
					
		    			//清空数据
		    			this.txtMoney.setText("0");
		    			// The amount was set back to "0", the text the digit keys replace, so the
		    			// next entry starts from a clean amount. Accounts, items, date and remark
		    			// are kept for reuse.
		    			billdb.close(); 
		    			break;
    			}
    			
    			break;
    			
    		// Switches to payout mode when the button is released.
    		case R.id.btn_addexpend_payout:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	// Only this tab takes its on look at DOWN; the receive tab is turned off
                    	// at UP.
                    	this.btn_addexpend_payout.setBackgroundResource(R.drawable.add_trans_tab_payout_rb_on);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btn_addexpend_receive.setBackgroundResource(R.drawable.add_trans_tab_income_rb_off);
                    	// Green amount text marks payout; receive and transfer use red.
                    	this.txtMoney.setTextColor(0xff00ff00);
                    	this.txtSortA.setText("其它杂项");
                		this.layoutPayoutItem.setVisibility(View.VISIBLE);
                		this.layoutIncomeItem.setVisibility(View.GONE);

                        // The screen height picks the background. All three known heights use the
                        // same drawable here, and any other height keeps the current one.
                        DisplayMetrics dm = new DisplayMetrics();    
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    
                      switch (height)   
                           {    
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
        				        				
        						// Decides the keep button's save branch, the dialog lists and
        						// which tab initPopTopMenu draws as on.
        						this.tabPayoutIncome = ITEMA_PAYOUT;
        						
                				this.txtNewPayout.setText("新增支出");
                            	this.LaiYuan.setText("付款账户");
                            	this.ZhanYong.setText("支出项目");
        				//关闭下拉菜单
    				
        				this.mPop.dismiss();
        				// mPop is the popup this button sits in, because the menu build repointed
        				// the button fields together with mPop.
        				this.OnOff = false;
        				break;
    			}
    			break;				   
    				
               // Switches to income mode when released. It mirrors the payout case with red text,
               // the income item row and a separate background for 854 pixels.
               case R.id.btn_addexpend_receive:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btn_addexpend_receive.setBackgroundResource(R.drawable.add_trans_tab_income_rb_on);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btn_addexpend_payout.setBackgroundResource(R.drawable.add_trans_tab_payout_rb_off);
                    	this.txtMoney.setTextColor(0xffff0000);
                    	this.txtSortA.setText("请点选");
                		this.layoutPayoutItem.setVisibility(View.GONE);
                		this.layoutIncomeItem.setVisibility(View.VISIBLE);

                        DisplayMetrics dm = new DisplayMetrics();    
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int height = dm.heightPixels;
                    
                      switch (height)   
                           {    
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
        				
        						this.tabPayoutIncome = ITEMB_INCOME;
                				this.txtNewPayout.setText("新增收入");
                            	this.LaiYuan.setText("收入项目");
                            	this.ZhanYong.setText("收款账户");
        				//关闭下拉菜单
    				
        				this.mPop.dismiss();
        				this.OnOff = false;
        				break;
    			}
    			break;		
    			
    		// Transfer looks like income and keeps ITEMB_INCOME; only the title 新增转账 tells it
    		// apart. With that title, onClick sends SortID 1001 from both tree rows.
    		case R.id.btn_addexpend_transfer:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btn_addexpend_transfer.setBackgroundResource(R.drawable.common_transfer_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btn_addexpend_transfer.setBackgroundResource(R.drawable.common_transfer_btn_normal);
                    	this.txtMoney.setTextColor(0xffff0000);
                    	this.txtSortA.setText("请点选");
                		this.layoutPayoutItem.setVisibility(View.GONE);
                		this.layoutIncomeItem.setVisibility(View.VISIBLE);
                           DisplayMetrics dm = new DisplayMetrics();    
                           getWindowManager().getDefaultDisplay().getMetrics(dm);
                       int height = dm.heightPixels;
                       
                         switch (height)   
                              {    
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

    					
    						this.tabPayoutIncome = ITEMB_INCOME; 
    						this.txtNewPayout.setText("新增转账");
                        	this.LaiYuan.setText("转出账户");
                        	this.ZhanYong.setText("转入账户");
    				
    				//关闭下拉菜单
    				this.mPop.dismiss();
    				this.OnOff = false;
    				break;
    			}
    			
    			break;
    			
    		// Save and close.
    		case R.id.btn_addexpend_keep:
    			switch (event.getAction()) 
    			{
                    case MotionEvent.ACTION_DOWN:
                    	this.btn_addexpend_keep.setBackgroundResource(R.drawable.dropdown_menu_save_btn_selected);
                    	break;
    			
                    case MotionEvent.ACTION_UP:
                    	this.btn_addexpend_keep.setBackgroundResource(R.drawable.dropdown_menu_save_btn_normal);
                    	// As on 保存再记, an amount of 0 (or empty) or a side not picked is not saved.
                    	if (this.txtMoney.length() == 0 || Float.parseFloat(this.txtMoney.getText().toString()) == 0 || NodeID1 == null || NodeID2 == null)
                    	{
                    		Toast.makeText(getBaseContext(), "款为0或未点选账户和项目！", Toast.LENGTH_LONG).show();
                    		break;
                    	}
                    	//按保存键后退出
                    	final ProgressDialog my_ADialog = new ProgressDialog(this);
                    	//对话框显示的信息
        				my_ADialog.setMessage("正在保存数据...");		

        			    // The dialog and the thread start before the save below, so the save runs
        			    // on the UI thread while the dialog is up.
        			    my_ADialog.show();
        			    
        			// The thread waits 1000 ms, then dismisses the dialog and finishes the
        			// activity. Any exception inside it is swallowed.
        			new Thread(new Runnable()
                    {    
                            public void run() 
            		        {    
                                    try 
                                    {
                            			Thread.sleep(1000);   //延迟1秒后关闭
                                		//关闭对话框
                                        my_ADialog.dismiss();
                                        finish();
                                    } 
                                    catch (Exception e) 
                                    {
                                    	
                                    }
                    
            		         }    
                    }).start();
    					
            			//保存数据
    					strMoney = this.txtMoney.getText().toString();
    					strSortA = this.txtSortA.getText().toString();
    					strAccount = this.txtAccount.getText().toString();
    					strDate = this.txtDate.getText().toString();
    					strItemA = this.txtItemA.getText().toString();
    					strItemB = this.txtItemB.getText().toString();
    					strItem = this.txtItem.getText().toString();
    					strRemark = this.txtRemark.getText().toString();
        				
    					// Both modes make the same call with the picked nodes; the mode only
    					// decides that one of them runs.
    					switch(this.tabPayoutIncome)
    					{
    						case ITEMA_PAYOUT:
								//更新数据
    							this.billdb = new BilldbHelper(this);
    							this.billdb.zhanghubiandong_save(1, pNodeID1, NodeID1, NodeText1, SortID1, Float.parseFloat(strMoney), pNodeID2, NodeID2, NodeText2,
    									SortID2, ((zhangtao) getApplication()).getzhangbenId(), strDate, strItemA, strItemB, strRemark, System.currentTimeMillis() + "");
    							this.billdb.close();
    							
    							break;
    						case ITEMB_INCOME:
    							//更新数据
    							this.billdb = new BilldbHelper(this);
    							this.billdb.zhanghubiandong_save(1, pNodeID1, NodeID1, NodeText1, SortID1, Float.parseFloat(strMoney), pNodeID2, NodeID2, NodeText2,
    									SortID2, ((zhangtao) getApplication()).getzhangbenId(), strDate, strItemA, strItemB, strRemark, System.currentTimeMillis() + "");
    							this.billdb.close();
    							
    							break;
    					}
						// Shown after the save call returns.
						Toast.makeText(getBaseContext(), "保存成功", Toast.LENGTH_LONG).show();	
						break;
    			}
    			
    			break;
    		
    			
    		}

        // Every touch on a registered view is consumed here.
        return true;
    }

    /**
     * Handles the form rows: each click toggles that row's highlight, clears the others and opens
     * the row's picker. The pickers return through onActivityResult or through dialog callbacks
     * that write the row's text.
     */
    @Override
    public void onClick(View v) 
    {
		switch (v.getId()) 
		{
		case R.id.txtMoney:
			// true means the keypad is closed, so a click opens a new one at the bottom of
			// layoutPayoutIncome and the next click closes it. imgBack and OK also set the flag
			// back to true when they close the keypad.
			if(this.txtMoney_OnOff)
			{
				initPopComputerMenu();
				mPopMoney.showAtLocation(layoutPayoutIncome, Gravity.BOTTOM, 0, 0);
				this.txtMoney_OnOff = false;
				
			}
			else 
			{
				this.mPopMoney.dismiss();
				this.txtMoney_OnOff = true;
			}
			break;
			
		case R.id.layoutSort:
			 {
				// The highlight flips on every click, but the picker opens on every click whatever
				// the highlight.
				if(this.booleanSort)
				{
					this.layoutSort.setBackgroundResource(R.drawable.add_trans_paper_middle_row_selected);
					this.laiyanAccount.setBackgroundResource(0);
					this.layoutDate.setBackgroundResource(0);
					this.txtItemA.setBackgroundResource(0);
					this.txtItemB.setBackgroundResource(0);
					booleanSort = false;
	        	}else
	        	{
	        		this.layoutSort.setBackgroundResource(0);
	        		booleanSort = true;
	        	}

			
			    // Request code 3: the result fills node 2 and txtSortA.
			    Intent ii = new Intent(this,TreeActivity.class);
			    Bundle bundle = new Bundle();  
			    // The SortID depends on the exact title text: 新增收入 sends 1001, 新增支出 sends 1003 and
			    // 新增转账 sends 1001. Any other title sends no SortID.
			    if (this.txtNewPayout.getText().equals("新增收入"))
			    {
			        //将要传递的值保存在bundle中  
			    	bundle.putString("SortID", "1001");
			     }
			    else if (this.txtNewPayout.getText().equals("新增支出"))
				{
			    	bundle.putString("SortID", "1003");
				}
			    else if (this.txtNewPayout.getText().equals("新增转账"))
				{
			    	bundle.putString("SortID", "1001");
				}
			     ii.putExtras(bundle);   
			    startActivityForResult(ii,3);
			}
			break;
			
		case R.id.layoutIncomeItem:
	        // Opens the ITEM_DIALOG list for the current mode; the pick goes into txtItem.
	        if(this.booleanItem)
	        {
	        	this.layoutIncomeItem.setBackgroundResource(R.drawable.add_trans_paper_middle_row_selected);
	        	this.layoutSort.setBackgroundResource(0);
	        	this.laiyanAccount.setBackgroundResource(0);
	        	this.layoutDate.setBackgroundResource(0);
	        	booleanItem = false;
	        }else
	        {
	        	this.layoutIncomeItem.setBackgroundResource(0);
	        	booleanItem = true;
	        }
	        this.createPayoutIncomeDialog(ITEM_DIALOG, this.tabPayoutIncome);
	    	
			break;

		case R.id.laiyanAccount:
	        if(this.booleanAccount)
	        {
	        	this.laiyanAccount.setBackgroundResource(R.drawable.add_trans_paper_middle_row_selected);
	        	this.layoutSort.setBackgroundResource(0);
	        	this.layoutDate.setBackgroundResource(0);
				this.txtItemA.setBackgroundResource(0);
				this.txtItemB.setBackgroundResource(0);
	        	booleanAccount = false;
	        }else
	        {
	        	this.laiyanAccount.setBackgroundResource(0);
	        	booleanAccount = true;
	        }
	        
		        // Request code 4: the result fills node 1 and txtAccount. Income sends 1002, while
		        // payout and transfer send 1001.
		        Intent i = new Intent(this,TreeActivity.class);
			    Bundle bundle1 = new Bundle();  
			    if (this.txtNewPayout.getText().equals("新增收入"))
			    {
			        //将要传递的值保存在bundle中  
			    	bundle1.putString("SortID", "1002");
			     }
			    else if (this.txtNewPayout.getText().equals("新增支出"))
				{
			    	bundle1.putString("SortID", "1001");
				}
			    else if (this.txtNewPayout.getText().equals("新增转账"))
				{
			    	bundle1.putString("SortID", "1001");
				}
			    i.putExtras(bundle1);   
			    startActivityForResult(i,4);
	    	
			break;

		case R.id.layoutDate:
	        if(this.booleanDate)
	        {
	        	this.layoutDate.setBackgroundResource(R.drawable.add_trans_paper_middle_row_selected);
	        	this.layoutSort.setBackgroundResource(0);
	        	this.laiyanAccount.setBackgroundResource(0);
				this.txtItemA.setBackgroundResource(0);
				this.txtItemB.setBackgroundResource(0);
	        	booleanDate = false;
	        }else
	        {
	        	this.layoutDate.setBackgroundResource(0);
	        	booleanDate = true;
	        }
	        // The date dialog clears this row's highlight once a date is set.
	        this.createPayoutIncomeDateDialog();
			break;
			
		// Left summary item, chosen from the fixed ITEMA_DIALOG list.
		case R.id.txtItemA:
			if(this.booleanItemA)
			{
				this.txtItemA.setBackgroundResource(R.drawable.add_trans_paper_middle_row_left_side_selected);
				this.layoutSort.setBackgroundResource(0);
				this.laiyanAccount.setBackgroundResource(0);
				this.layoutDate.setBackgroundResource(0);
				this.txtItemB.setBackgroundResource(0);
				booleanItemA = false;
			}else
			{
				this.txtItemA.setBackgroundResource(0);
				booleanItemA = true;
			}
			this.createPayoutIncomeDialog(ITEMA_DIALOG, this.tabPayoutIncome);
			break;
			
		// Right summary item, chosen from the fixed ITEMB_DIALOG list.
		case R.id.txtItemB:
			if(this.booleanItemB)
			{
				this.txtItemB.setBackgroundResource(R.drawable.add_trans_paper_middle_row_right_side_selected);
				this.layoutSort.setBackgroundResource(0);
				this.laiyanAccount.setBackgroundResource(0);
				this.layoutDate.setBackgroundResource(0);
				this.txtItemA.setBackgroundResource(0);
				booleanItemB = false;
				
			}else
			{
				this.txtItemB.setBackgroundResource(0);
				booleanItemB = true;
			}
			this.createPayoutIncomeDialog(ITEMB_DIALOG, this.tabPayoutIncome);
			break;

		// A click only empties the remark. CreatDialog with type 3 writes into the same view.
		case R.id.txtRemark:
			this.txtRemark.setText("");
			break;
		
		}
    }

	/**
	 * Builds a tree of all nodes in the current book and puts it into code_list. Rows become Node
	 * objects with one fixed icon, then each pair of nodes is compared and linked. code_list must
	 * already be set.
	 */
	private void setPreson(Context context)
	{
		//打开本地数据库
		this.billdb = new BilldbHelper(this);

		zhangtao application = (zhangtao)getApplication();
		Cursor allnodeCursor = this.billdb.getallNode(application.getzhangbenId());
		// Throws when the cursor has no NodeID column.
		nodeIndex = allnodeCursor.getColumnIndexOrThrow("NodeID");
		
		ArrayList<Node> list = new ArrayList<Node>();
		
		// On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
		// list stays empty.
		allnodeCursor.moveToFirst();
		while (!allnodeCursor.isAfterLast())
		{  
		  int _idColumn = allnodeCursor
          .getColumnIndex("_id");           
		  int pNodeColumn = allnodeCursor
          .getColumnIndex("pNodeID");           
		  int NodeColumn = allnodeCursor
	      .getColumnIndex("NodeID");           
		  int NodetextColumn = allnodeCursor
	      .getColumnIndex("NodeText");           
		  int SortIDColumn = allnodeCursor
	      .getColumnIndex("SortID");              
			int useridColumn = allnodeCursor
				.getColumnIndex("userid");           
			int ownerColumn = allnodeCursor
				.getColumnIndex("owner");              
		  
		  list.add(new Node(
				  allnodeCursor.getInt(_idColumn),
				  allnodeCursor.getInt(pNodeColumn),
				  allnodeCursor.getInt(NodeColumn),
					  allnodeCursor.getString(NodetextColumn),
					  allnodeCursor.getString(SortIDColumn),
					  R.drawable.ps_citic,
					  allnodeCursor.getString(useridColumn),
					  allnodeCursor.getString(ownerColumn),
					  ownerColumn,
					  ownerColumn
					  ));
		  allnodeCursor.moveToNext();
		}
		
		// A node is linked only under a node that comes earlier in the list, so children must
		// follow their parent in cursor order. For A (NodeID 10, parent 0), B (11, parent 10), C
		// (12, parent 11): the pair A,B puts B under A, the pair B,C puts C under B, and root is
		// A. If C came before B, C would stay unlinked.
		for(int i=0;i<list.size();i++)
		{
			for(int j=i+1;j<list.size();j++)
			{
				// Any node with parent id 0 can become root; the last one met in the comparisons
				// wins. With a single node the inner loop never runs, and root keeps its old
				// value.
				if(list.get(i).getpNodeIDValue()==0){ root=list.get(i);  }
				if(list.get(j).getpNodeIDValue()==0){ root=list.get(j);  }
				
				if(list.get(i).getNodeIDValue()==list.get(j).getpNodeIDValue())
				{
					list.get(j).setParent(list.get(i));
					list.get(i).add(list.get(j));
				}
			}
		}
		
		TreeAdapter ta = new TreeAdapter(context,root);
		ta.setCheckBox(true);
		ta.setExpandedCollapsedIcon(R.drawable.tree_ex,R.drawable.tree_ec);  //分别设置展开折叠状态时的图标，分级图标
		// The tree shows expanded two levels deep.
		ta.setExpandLevel(2);
		
		code_list.setAdapter(ta);
		this.billdb.close();
		}
	
	
	/**
     * 时间对话框
     */
	public void createPayoutIncomeDateDialog()
	{
		// 取得日历对象...
    	Calendar calendar = Calendar.getInstance();
		// The picker opens on today, not on the date already in txtDate. When a date is set, it is
		// written as yyyy-MM-dd.
		DatePickerDialog dialog = new DatePickerDialog(
											this,
											new DatePickerDialog.OnDateSetListener() 
											{
												@Override
												public void onDateSet(DatePicker view,
														int year, int monthOfYear,
														int dayOfMonth)
												{
													// Calendar months count from 0, so the month is
													// shown as MONTH + 1.
													Calendar  c   =   Calendar.getInstance();  
													c.set(Calendar.YEAR, year);   
													c.set(Calendar.MONTH,monthOfYear); 
													c.set(Calendar.DAY_OF_MONTH, dayOfMonth);  
													
													
													/*
													 * 日期设置，月和日补足两位
													 */
												    String monthnow;
												    String datenow;

													// Pads month and day to two digits: month index 2
													// gives "03", index 11 gives "12", and day 7 gives
													// "07".
													if (  (Integer.valueOf(c.get(Calendar.MONTH)).intValue()+1)<10)
														{
														monthnow = "0"+ (Integer.valueOf(c.get(Calendar.MONTH)).intValue()+1);
														}else
														monthnow = String.valueOf

														(Integer.valueOf(c.get(Calendar.MONTH)).intValue()+1);

														if ( (Integer.valueOf(c.get(Calendar.DATE)).intValue())<10)
														{
														datenow = "0"+c.get(Calendar.DATE);
														}else
														datenow = String.valueOf

														(Integer.valueOf(c.get(Calendar.DATE)));
													
											        // The year is appended as it is, followed by the
											        // padded month and day.
											        txtDate.setText(new StringBuilder()  
											        .append("")
											        .append(c.get(Calendar.YEAR))  
													.append("-").append(monthnow).append("-").append(datenow).toString());  
					
											        // Only the background is cleared; booleanDate keeps
											        // its value.
											        layoutDate.setBackgroundResource(0);														
												}
											}, 
											calendar.get(Calendar.YEAR), 
											calendar.get(Calendar.MONTH), 
											calendar.get(Calendar.DAY_OF_MONTH));

		dialog.show();
	}
	/**
	 * 收入支出对话框
	 */
	public void createPayoutIncomeDialog(final int sortDialogs, final int tabPayoutIncomes)
	{
		// Fills the static item lists for the kind in sortDialogs (reading the database for the
		// sort and account kinds), shows them in a dialog, and writes a tapped item into that
		// kind's text view. show runs before setContentView because AlertDialog installs its own
		// layout when it is first shown, which would replace any content set earlier.
		final AlertDialog createDialog = new AlertDialog.Builder(this).create();

		createDialog.show(); 

		createDialog.setContentView(R.layout.payout_income_dialog);  
		final ListView listMsg = (ListView) createDialog.findViewById(R.id.listMsg);
		
    	// Each branch clears both static lists before adding to them, so icon and text stay paired
    	// by position.
    	switch (sortDialogs)
        {
            case SORT_DIALOG://账本类
            	// The sort kind lists payout categories for ITEMA_PAYOUT and income categories for
            	// ITEMB_INCOME; any other mode leaves both lists cleared.
            	switch (tabPayoutIncomes)
                {
            		case ITEMA_PAYOUT: //支出
            			/*
            			 * 取支出logo图片ID和logo图片名称
            			 */
            			dialogImagePayoutIncomeItem.clear();
            			dialogPayoutIncomeItem.clear();
            			this.billdb = new BilldbHelper(this);
                               Cursor all1 = billdb.get_zhiChuZhongLei();

                               // Stores the index of the "_id" column, and throws if that column
                               // is absent.
                               _id = all1.getColumnIndexOrThrow("_id");
                               Toast.makeText(getApplicationContext(),all1.getCount() + "zhiChuZhongLei", Toast.LENGTH_SHORT).show();
                               all1.moveToFirst();
                           while(!all1.isAfterLast())
                           {
                               // Every row gets the same icon, one icon for each text, so both
                               // lists keep the same length.
                               dialogImagePayoutIncomeItem.add(R.drawable.icon_xxjx_sbzz);
                            int zhichuzhonglei = all1.getColumnIndexOrThrow("zhichuzhonglei");

                            String zhichuzhonglei1 = all1.getString(zhichuzhonglei);

                            dialogPayoutIncomeItem.add(zhichuzhonglei1);
                            all1.moveToNext();

                           }
                           // The cursor and helper are closed once every name has been copied into
                           // the lists.
                           all1.close();
                           
               			   this.billdb.close();
            							
            			break;
            		case ITEMB_INCOME: //收入
            			dialogImagePayoutIncomeItem.clear();
            			dialogPayoutIncomeItem.clear();
            			/*
            			 * 取收入logo图片ID和logo图片名称
            			 */
            			this.billdb = new BilldbHelper(this);
                               Cursor all = billdb.get_shouRuZhongLei();

                               _id = all.getColumnIndexOrThrow("_id");
                               
                               Toast.makeText(getApplicationContext(),all.getCount() + "shouruzhonglei", Toast.LENGTH_SHORT).show();
                               all.moveToFirst();
                               while(!all.isAfterLast())
                               {
                                   dialogImagePayoutIncomeItem.add(R.drawable.icon_xxjx_sbzz);
                                int shouruzhonglei = all.getColumnIndexOrThrow("shouruzhonglei");


                                String shouruzhonglei1 = all.getString(shouruzhonglei);

                                dialogPayoutIncomeItem.add(shouruzhonglei1);
                                all.moveToNext();
                               }
                               all.close();
                          
                                this.billdb.close(); 
            			break;
            	}
            	
    			break;
            // The account kind lists each Zhmc from get_zhanghu, with the shared icon for every
            // name.
            case ACCOUNT_DIALOG:
            	/*
            	 * 取账户logo图片ID和logo图片名称
            	 */
            	dialogImagePayoutIncomeItem.clear();
            	dialogPayoutIncomeItem.clear();
            	this.billdb = new BilldbHelper(this);
                   Cursor allCur = billdb.get_zhanghu();

                   _id = allCur.getColumnIndexOrThrow("_id");
                   
                   Toast.makeText(getApplicationContext(),allCur.getCount()+ "Zhmc", Toast.LENGTH_SHORT).show();
                   allCur.moveToFirst();
                   while(!allCur.isAfterLast())
                   {
                       dialogImagePayoutIncomeItem.add(
                    		   R.drawable.icon_xxjx_sbzz
                    		   );
                    int Zhanghu = allCur.getColumnIndexOrThrow("Zhmc");

                    String zhanghu = allCur.getString(Zhanghu);

                    dialogPayoutIncomeItem.add(zhanghu);
                    
                    allCur.moveToNext();
                   }
                   allCur.close();
                   this.billdb.close();
            		break;
            // Six fixed icons, paired by position with six fixed project names.
            case ITEMA_DIALOG://第一个摘要分类
            {
            	dialogImagePayoutIncomeItem.clear();
            	dialogPayoutIncomeItem.clear();
            	
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_yfsp);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_spjs);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_qtsr_zjsr);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_jjwy);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_spjs_zwwc);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_xcjt);
            	
            		dialogPayoutIncomeItem.add("无项目");
            		dialogPayoutIncomeItem.add("出差");
            		dialogPayoutIncomeItem.add("公司报销");
            		dialogPayoutIncomeItem.add("装修");
            		dialogPayoutIncomeItem.add("旅游");
            		dialogPayoutIncomeItem.add("腐败");
            		
            		break;
            }
            // Seven fixed icons, paired by position with seven fixed merchant names.
            case ITEMB_DIALOG://第二个摘要分类
            	dialogImagePayoutIncomeItem.clear();
            	dialogPayoutIncomeItem.clear();
            	
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_jltx);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_jjwy_rcyp);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_spjs_sgls);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_jrbx);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_qtzx_ywds);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_rqwl);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_xcjt_ggjt);
            		dialogPayoutIncomeItem.add("无商家");
            		dialogPayoutIncomeItem.add("其他");
            		dialogPayoutIncomeItem.add("饭堂");
            		dialogPayoutIncomeItem.add("银行");
            		dialogPayoutIncomeItem.add("商场");
            		dialogPayoutIncomeItem.add("超市");
            		dialogPayoutIncomeItem.add("公交");
            		
            		break;
            // The same six pairs as in ITEMA_DIALOG.
            case ITEM_DIALOG://描述
            	dialogImagePayoutIncomeItem.clear();
            	dialogPayoutIncomeItem.clear();
            	
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_yfsp);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_spjs);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_qtsr_zjsr);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_jjwy);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_spjs_zwwc);
            		dialogImagePayoutIncomeItem.add(R.drawable.icon_xcjt);
            	
            		dialogPayoutIncomeItem.add("无项目");
            		dialogPayoutIncomeItem.add("出差");
            		dialogPayoutIncomeItem.add("公司报销");
            		dialogPayoutIncomeItem.add("装修");
            		dialogPayoutIncomeItem.add("旅游");
            		dialogPayoutIncomeItem.add("腐败");
            		break;
        }

		// The adapter gets the static lists themselves, which hold the entries of the dialog built
		// last.
		listMsg.setAdapter(new PayoutIncomeBaesadapter(
				AddPayoutIncomeActivity.this, dialogImagePayoutIncomeItem, dialogPayoutIncomeItem));

		//列表添加点击事件，监听listview中的条目是否被点击了
		listMsg.setOnItemClickListener(new OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
            {
                // The position is stored in the static ChoiceID before the dialog closes.
                ChoiceID = position;
                // The local createDialog is captured by this handler. The picked text is read from
                // the list by position.
                createDialog.dismiss();
            	//根据dialogs的值，来判断是哪一个listview
            	switch(sortDialogs)
                {
            		case SORT_DIALOG:
            		    // With boolSort true, this pick leaves txtSortA as it was.
            		    if (!boolSort)
            	        {
            		    txtSortA.setText(dialogPayoutIncomeItem.get(position));
            	        }
            	        
            		    layoutSort.setBackgroundResource(0);
            			break;
            		case ACCOUNT_DIALOG:
            			txtAccount.setText(dialogPayoutIncomeItem.get(position));
            			laiyanAccount.setBackgroundResource(0);
            			break;
            		case ITEMA_DIALOG:
            			txtItemA.setText(dialogPayoutIncomeItem.get(position));
            			txtItemA.setBackgroundResource(0);
            			break;
            		case ITEMB_DIALOG:
            			txtItemB.setText(dialogPayoutIncomeItem.get(position));
            			txtItemB.setBackgroundResource(0);
            			break;
            		case ITEM_DIALOG:
                		txtItem.setText(dialogPayoutIncomeItem.get(position));
                		layoutIncomeItem.setBackgroundResource(0);
            			break;
                }
            }
        });
	}
    
	/**
	 * 初始化菜单PopupWindow
	 */
	private void initPopTopMenu() 
	{
		// Builds a menu popup that lists MuoBan records. The popup left in mPop at the end is a
		// new one over tm, full width and 410 pixels tall; tm is the inflation whose buttons carry
		// the listeners.
		mPop = new PopupWindow(
				getLayoutInflater().inflate(R.layout.add_new_payout_income_menu,
						null), 
						LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);
		
        mPop.setOutsideTouchable(false);
		
		mPop.setTouchable(true);  
		mPop.setFocusable(true);
		
		
		// A second inflation of the menu layout; its views are the ones wired up below.
		minflater = LayoutInflater.from(this);
		View tm =  minflater.inflate(R.layout.add_new_payout_income_menu,null);
        
        this.btn_addexpend_payout = (Button) tm.findViewById(R.id.btn_addexpend_payout);
		this.btn_addexpend_payout.setOnTouchListener(this);
		this.btn_addexpend_receive = (Button) tm.findViewById(R.id.btn_addexpend_receive);
		this.btn_addexpend_receive.setOnTouchListener(this);
		this.btn_addexpend_transfer = (Button) tm.findViewById(R.id.btn_addexpend_transfer);
		this.btn_addexpend_transfer.setOnTouchListener(this);
		this.btn_addexpend_keep = (Button) tm.findViewById(R.id.btn_addexpend_keep);
		this.btn_addexpend_keep.setOnTouchListener(this);
		this.textView1 = (Button) tm.findViewById(R.id.textView1);
		this.textView1.setOnTouchListener(this);
		this.JZmuobanlistView= (ListView) tm.findViewById(R.id.JZmuobanlistView);
		this.JZmuobanlistView.setOnTouchListener(this);
		mPop.setOutsideTouchable(false);
		
		this.billdb = new BilldbHelper(this);
        // Template rows: _id, name, and the node-2 ids and text, one list row each.
        cur = this.billdb.db.query("MuoBan", new String[] { "_id", "MuobanMC","pNodeID2","NodeID2","NodeText2"}, null, null, null, null, null);
        from= new String[] {"_id","MuobanMC","pNodeID2","NodeID2","NodeText2"};
    	to= new int[] {R.id.item1,R.id.item2,R.id.item3,R.id.item4,R.id.item5};
        mAdapter = new SimpleCursorAdapter(this, R.layout.grid_items, cur, from, to);
        ((ListView) JZmuobanlistView).setAdapter(mAdapter);
        
        mPop.setFocusable(true);
    	JZmuobanlistView.setBackgroundColor(android.R.color.black);  
    	JZmuobanlistView.setFocusable(true);  
    	((ListView) JZmuobanlistView).setItemsCanFocus(true);
    	
    	((ListView) JZmuobanlistView).setAdapter(mAdapter);  
        ((AdapterView<?>) JZmuobanlistView).setOnItemClickListener(new OnItemClickListener() {  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                    long id) {
            	 Toast.makeText(getApplicationContext(), "1默认Toast样式", Toast.LENGTH_SHORT).show();
            }  
        });
        
		// Draws the tabs for the current mode. Transfer shares ITEMB_INCOME and so shows the
		// income tab as on.
		switch(this.tabPayoutIncome)
		{
			case ITEMB_INCOME:
				//收入
				this.btn_addexpend_payout.setBackgroundResource(R.drawable.add_trans_tab_payout_rb_off);
				this.btn_addexpend_receive.setBackgroundResource(R.drawable.add_trans_tab_income_rb_on);
				break;
			case ITEMA_PAYOUT:
				//支出
				this.btn_addexpend_payout.setBackgroundResource(R.drawable.add_trans_tab_payout_rb_on);
				this.btn_addexpend_receive.setBackgroundResource(R.drawable.add_trans_tab_income_rb_off);
				break;
		}
		
		mPop = new PopupWindow(tm, LayoutParams.FILL_PARENT, 410);
	}
    
    
    
    

	/**
	 * Builds and shows the dropdown menu. Each call inflates a new layout, repoints the button
	 * fields and textView1 at it, fills its list from zhanghu and replaces mPop, so earlier popups
	 * can no longer be reached through mPop.
	 */
	private void showRightMenu() 
	{
		
		LayoutInflater inflater = getLayoutInflater();
		RelativeLayout centerLayout = (RelativeLayout) inflater.inflate(R.layout.add_new_payout_income_menu, null);

		this.btn_addexpend_payout = (Button) centerLayout.findViewById(R.id.btn_addexpend_payout);
		this.btn_addexpend_payout.setOnTouchListener(this);
		this.btn_addexpend_receive = (Button) centerLayout.findViewById(R.id.btn_addexpend_receive);
		this.btn_addexpend_receive.setOnTouchListener(this);
		this.btn_addexpend_transfer = (Button) centerLayout.findViewById(R.id.btn_addexpend_transfer);
		this.btn_addexpend_transfer.setOnTouchListener(this);
		this.btn_addexpend_keep = (Button) centerLayout.findViewById(R.id.btn_addexpend_keep);
		this.btn_addexpend_keep.setOnTouchListener(this);
		this.textView1 = (TextView) centerLayout.findViewById(R.id.textView1);
		this.textView1.setOnTouchListener(this);
        ListView JZmuobanlistView= (ListView) centerLayout.findViewById(R.id.JZmuobanlistView);
        
        // The cursor stays with the adapter, which reads it as the rows are drawn.
        billdb = new BilldbHelper(this);
        cur = billdb.db.query("zhanghu", new String[] { "_id", "Zhmc","Zhye","Cyr","Rzsj"}, null, null, null, null, null);
        from= new String[] {"_id","Zhmc","Zhye","Cyr","Rzsj"};
        to= new int[] {R.id.item1,R.id.item2,R.id.item3,R.id.item4,R.id.item5};
        mAdapter = new SimpleCursorAdapter(this, R.layout.grid_items, cur, from, to);
        JZmuobanlistView.setAdapter(mAdapter);
        JZmuobanlistView.setOnItemClickListener(new OnItemClickListener() 
        {  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                    long id) { 
            	 Toast.makeText(getApplicationContext(), "2默认Toast样式", Toast.LENGTH_SHORT).show();
            }  
        });
		// The size follows the content. The popup is focusable, so it takes key events, and a
		// touch outside it dismisses it.
		mPop = new PopupWindow(this);
	    //设置弹出窗口中要显示的View
		mPop.setContentView(centerLayout);
	    //设置弹出窗口的显示大小
		mPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPop.setFocusable(true);	
		mPop.setOutsideTouchable(true);	//设置点击窗口外边窗口消失	
		//在txtNewPayout下方弹出，水平偏移100
		mPop.showAsDropDown(txtNewPayout, 100, 0);
	}
	
	/**
	 * Shows the tree of SortID 1002 nodes in a popup under layoutSort. code_list first gets
	 * mAdapter, then setPreson replaces that with the tree.
	 */
	private void showTreeMenu() 
	{
		LayoutInflater inflater = getLayoutInflater();
		RelativeLayout centerLayout = (RelativeLayout) inflater.inflate(R.layout.copymain2, null);

		this.SortID = "1002";
		code_list = (ListView) centerLayout.findViewById(R.id.code_list);
		
		code_list.setOnItemClickListener(this);
		code_list.setOnItemLongClickListener(this);
		code_list.setItemsCanFocus(true);
		code_list.setAdapter(mAdapter);
		
	    // This listener replaces the activity set just above, so taps show a toast; long clicks
	    // still reach onItemLongClick.
	    code_list.setOnItemClickListener(new OnItemClickListener() {  
            public void onItemClick(AdapterView<?> parent, View view, int position,  
                    long id) {

            	 Toast.makeText(getApplicationContext(), "222默认Toast样式", Toast.LENGTH_SHORT).show();
            }  
        });
	    
		// Must run after code_list is found, because it sets the tree adapter there.
		setPreson();
		mPop = new PopupWindow(this);
	    //设置弹出窗口中要显示的View
		mPop.setContentView(centerLayout);
	    //设置弹出窗口的显示大小
		mPop.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		mPop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		mPop.setFocusable(true);
		mPop.setOutsideTouchable(true);	//设置点击窗口外边窗口消失	
		
		//在layoutSort下方弹出，水平偏移100
		mPop.showAsDropDown(this.layoutSort,100,0);
		mPop.setTouchable(true);
	}	

	/**
	 * Builds the tree for SortID in the current book and puts it into code_list. The cursor and
	 * helper are closed once the rows are copied and before linking, which works on the in-memory
	 * list alone.
	 */
	private void setPreson()
	{
		//打开本地数据库
		this.billdb = new BilldbHelper(this);

		zhangtao application = (zhangtao)getApplication();
		Cursor allnodeCursor = this.billdb.getallNode(SortID,application.getzhangbenId());
		// The record count is logged as the tag.
		Log.v(allnodeCursor.getCount()+"个记录！","treeACT-Y提示");
		nodeIndex = allnodeCursor.getColumnIndexOrThrow("NodeID");
		
		ArrayList<Node> list = new ArrayList<Node>();
		
		allnodeCursor.moveToFirst();
		while (!allnodeCursor.isAfterLast())
		{  
		  int _idColumn = allnodeCursor
          .getColumnIndex("_id");           
		  int pNodeColumn = allnodeCursor
          .getColumnIndex("pNodeID");           
		  int NodeColumn = allnodeCursor
	      .getColumnIndex("NodeID");           
		  int NodetextColumn = allnodeCursor
	      .getColumnIndex("NodeText");           
		  int SortIDColumn = allnodeCursor
	      .getColumnIndex("SortID");              
			int useridColumn = allnodeCursor
				.getColumnIndex("userid");           
			int ownerColumn = allnodeCursor
				.getColumnIndex("owner");              
		  
		  list.add(new Node(allnodeCursor.getInt(_idColumn),
				  allnodeCursor.getInt(pNodeColumn),
				  allnodeCursor.getInt(NodeColumn),
				  allnodeCursor.getString(NodetextColumn),
				  allnodeCursor.getString(SortIDColumn),
				  R.drawable.ps_cmbc,
				  allnodeCursor.getString(useridColumn),
				  allnodeCursor.getString(ownerColumn),
				  ownerColumn,
				  ownerColumn
					  ));
		  allnodeCursor.moveToNext();
		}
		//结束Cursor
		allnodeCursor.close();
		//关闭数据库
		this.billdb.close();
		
		for(int i=0;i<list.size();i++)
		{
			Log.e(i+"i个记录！",i+"??");
			// Root is the last node whose sort id equals SortID. When none matches, root keeps its
			// previous value.
			if(list.get(i).getSortIDValue().equals(SortID)){ Log.e(list.get(i).get_id()+"个记录！","list.get(i)??"); root=list.get(i);}
			for(int j=i+1;j<list.size();j++)
			{
				Log.e(j+"j个记录！",j+"??");
				
				
				// The same ordering rule as in the other setPreson applies: a child is linked only
				// if it comes after its parent.
				if(list.get(i).getNodeIDValue()==list.get(j).getpNodeIDValue())
				{
					list.get(j).setParent(list.get(i));
					list.get(i).add(list.get(j));
				}
			}
		}
		Log.e(allnodeCursor.getCount()+"可以到这里！"+root,"treeACT-Y提示");
		TreeAdapter ta = new TreeAdapter(oThis,root);
		ta.setCheckBox(true);
		ta.setExpandedCollapsedIcon(R.drawable.tree_ex,R.drawable.tree_ec);  //分别设置展开折叠状态时的图标，分级图标
		// The tree shows expanded five levels deep.
		ta.setExpandLevel(5);
		
		code_list.setAdapter(ta);
	}	

	/**输出计算器键盘
	 * 
	 */
    private void initPopComputerMenu()
    {
		// Builds the keypad popup at full width and the height of its content. Each key's listener
		// returns false, so the event goes on to the view itself. Digit keys edit txtMoney, + and
		// − store the first operand, and OK either computes or closes the keypad.
		View layout = LayoutInflater.from(getBaseContext()).inflate(
				R.layout.payout_income_computer_menu, null);
                mPopMoney = new PopupWindow(layout, LayoutParams.FILL_PARENT,
		LayoutParams.WRAP_CONTENT);
		 
		String strnum = this.txtMoney.getText().toString();
	    imgBack = (ImageButton) layout.findViewById(R.id.imgBack);
		// Releasing the arrow closes the keypad and sets the flag, so the next click on the amount
		// reopens it.
		imgBack.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_selected);
							break;
						case MotionEvent.ACTION_UP:
			            	imgBack.setImageResource(R.drawable.add_trans_tab_ok_arrow_btn_normal);
			            	txtMoney_OnOff = true;
			            	mPopMoney.dismiss();
						break;
						
					default:
						break;
					}
					return false;
				}

			});
		
		
		
		
		
		    // Releasing a digit key replaces "0" or "0.00" with the digit and otherwise appends
		    // it: "12" becomes "121" and "0." becomes "0.1". The text shrinks to size 24 at 11
		    // characters and to 20 at 15. Each key adds one character, so both lengths are passed
		    // on the way up; btnClear restores size 28.
		    btnOne = (Button) layout.findViewById(R.id.btnOne);
			btnOne.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnOne.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnOne.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnOne.setTextColor(0xff000000);
							String strnum = txtMoney.getText().toString();
							if(strnum.equals("0") || strnum.equals("0.00"))
								strnum="1";
							else
								strnum = strnum+"1";
							
							txtMoney.setText(String.valueOf(strnum));
							if(txtMoney.length()==11)
							{
								txtMoney.setTextSize(24);
							}
							if(txtMoney.length()==15)
							{
								txtMoney.setTextSize(20);
							}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
		
			// Same handling as btnOne, with the digit 2.
			btnTwo = (Button) layout.findViewById(R.id.btnTwo);
			btnTwo.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnTwo.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnTwo.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnTwo.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="2";
						else
							strnum = strnum+"2";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			// btnThree to btnEight repeat the btnOne handling, each with its own digit.
			btnThree = (Button) layout.findViewById(R.id.btnThree);
			btnThree.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnThree.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnThree.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnThree.setTextColor(0xff000000);
							String strnum = txtMoney.getText().toString();
							if(strnum.equals("0") || strnum.equals("0.00"))
								strnum="3";
							else
								strnum = strnum+"3";
							
							txtMoney.setText(String.valueOf(strnum));
							if(txtMoney.length()==11)
							{
								txtMoney.setTextSize(24);
							}
							if(txtMoney.length()==15)
							{
								txtMoney.setTextSize(20);
							}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			btnFour = (Button) layout.findViewById(R.id.btnFour);
			btnFour.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnFour.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnFour.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnFour.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="4";
						else
							strnum = strnum+"4";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			btnFive = (Button) layout.findViewById(R.id.btnFive);
			btnFive.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnFive.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnFive.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnFive.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="5";
						else
							strnum = strnum+"5";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			
			btnSix = (Button) layout.findViewById(R.id.btnSix);
			btnSix.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnSix.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnSix.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnSix.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="6";
						else
							strnum = strnum+"6";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			
			btnSeven = (Button) layout.findViewById(R.id.btnSeven);
			btnSeven.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnSeven.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnSeven.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnSeven.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="7";
						else
							strnum = strnum+"7";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			btnEight = (Button) layout.findViewById(R.id.btnEight);
			btnEight.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnEight.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnEight.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnEight.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0") || strnum.equals("0.00"))
							strnum="8";
						else
							strnum = strnum+"8";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			btnNine = (Button) layout.findViewById(R.id.btnNine);
			btnNine.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnNine.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnNine.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnNine.setTextColor(0xff000000);
							String strnum = txtMoney.getText().toString();
							// Shows the text as it was before the 9 is added.
							Toast.makeText(getBaseContext(), strnum, 100).show();
							if(strnum.equals("0") || strnum.equals("0.00"))
								strnum="9";
							else
								strnum = strnum+"9";
							
							txtMoney.setText(String.valueOf(strnum));
							if(txtMoney.length()==11)
							{
								txtMoney.setTextSize(24);
							}
							if(txtMoney.length()==15)
							{
								txtMoney.setTextSize(20);
							}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			// For zero, only "0.00" is turned into "0"; any other text gets a 0 appended, so "5"
			// becomes "50" and "0.5" becomes "0.50".
			btnZero = (Button) layout.findViewById(R.id.btnZero);
			btnZero.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnZero.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnZero.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnZero.setTextColor(0xff000000);
						String strnum = txtMoney.getText().toString();
						if(strnum.equals("0.00"))
							strnum="0";
						else
							strnum = strnum+"0";
						
						txtMoney.setText(String.valueOf(strnum));
						if(txtMoney.length()==11)
						{
							txtMoney.setTextSize(24);
						}
						if(txtMoney.length()==15)
						{
							txtMoney.setTextSize(20);
						}
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			btnDot = (Button) layout.findViewById(R.id.btnDot);
			btnDot.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_highlighted);
							btnDot.setTextColor(0xffffffff);
							break;
						case MotionEvent.ACTION_UP:
							btnDot.setBackgroundResource(R.drawable.currency_keyboard_button_normal);
							btnDot.setTextColor(0xff000000);
							// An empty field (after + or −) counts as 0, as in MainActivity's
							// keypad. Zero or negative values restart as "0.". A value without a
							// point gets one appended, so "12" becomes "12." and "3.5" stays as it is.
							String strnum = txtMoney.getText().toString();
							double s = strnum.length() == 0 ? 0 : Double.parseDouble(strnum);
							if (s == 0 || s < 0) 
							{
								strnum = "0.";
							}
							if (!strnum.contains(".")) 
							{
								if (!strnum.startsWith("0")) 
								{
									strnum = strnum + ".";
								} 
								else 
								{
									strnum = strnum + "0.";
								}
								
							}
							txtMoney.setText(String.valueOf(strnum));
							if(txtMoney.length()==11)
							{
								txtMoney.setTextSize(24);
							}
							if(txtMoney.length()==15)
							{
								txtMoney.setTextSize(20);
							}
							break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			// Clear sets the text to "0" and the size back to 28. estimate and sum_one are kept,
			// so 12, −, clear, 5, OK still shows "7.0".
			btnClear = (Button) layout.findViewById(R.id.btnClear);
			btnClear.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_highlighted);
							break;
						case MotionEvent.ACTION_UP:
							btnClear.setBackgroundResource(R.drawable.currency_keyboard_clear_normal);
							String strnum = txtMoney.getText().toString();
						
							strnum="0";
							txtMoney.setText(String.valueOf(strnum));
							txtMoney.setTextSize(28);
						
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			// Subtract: DOWN clears btnOk_OnOff so that OK will compute; UP stores the shown value
			// in sum_one, empties the field and sets estimate to 1.
			btnSub = (Button) layout.findViewById(R.id.btnSubtract);
			btnSub.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_highlighted);
							btnOk_OnOff = false;
							break;
						case MotionEvent.ACTION_UP:
							btnSub.setBackgroundResource(R.drawable.currency_keyboard_subtract_normal);
							btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
							String strnum = txtMoney.getText().toString();
							try 
							{
								if (strnum != null) 
								{
									// Empty text, as after a second operator press, makes
									// parseDouble throw; the catch keeps sum_one and the earlier
									// estimate.
									sum_one = Double.parseDouble(strnum);
									txtMoney.setText("");
								}
								estimate = 1;
							} 
							catch (Exception e) 
							{
								e.getMessage();
							}
							
							
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			// Add works like subtract but sets estimate to 2; for example, 3, +, 4, OK shows
			// "7.0".
			btnAdd = (Button) layout.findViewById(R.id.btnAdd);
			btnAdd.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_DOWN:
							btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_highlighted);
							btnOk_OnOff = false;
							break;
						case MotionEvent.ACTION_UP:
							btnAdd.setBackgroundResource(R.drawable.currency_keyboard_add_normal);
							btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_normal);
							String strnum = txtMoney.getText().toString();
							try {
								if (strnum != null) 
								{
									sum_one = Double.parseDouble(strnum);
									txtMoney.setText("");
								}
								estimate = 2;
							} catch (Exception e) 
							{
								e.getMessage();
							}
							
							
							
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			
			btnOk = (Button) layout.findViewById(R.id.btnOk);
			btnOk.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						// With no operator pending, OK closes the keypad already on DOWN. Its UP
						// still runs, but with estimate 0 it changes nothing.
						case MotionEvent.ACTION_DOWN:
							if(!btnOk_OnOff)
							{
								btnOk.setBackgroundResource(R.drawable.currency_keyboard_equal_highlighted);
							}
							 else
							{
								btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_highlighted);
								mPopMoney.dismiss();
								txtMoney_OnOff = true;
							}
							break;
							
						// Runs the pending operation once: estimate 1 subtracts and 2 adds. For
						// example, 12, then −, then 5 gives sum_one 12 and sum_two 5, and shows
						// "7.0", the form String.valueOf gives for a double. estimate is then
						// reset, so a later OK, like an OK with nothing pending, leaves the shown
						// value. Empty or unparsable text throws in parseDouble; the catch leaves
						// the field as it was, and btnOk_OnOff is still set back to true.
						case MotionEvent.ACTION_UP:
							btnOk.setBackgroundResource(R.drawable.currency_keyboard_vertical_ok_normal);
							String strnum = txtMoney.getText().toString();
							try {
								sum_two = Double.parseDouble(strnum);
								if (estimate == 1) 
								{
									amount = sum_one - sum_two;
								} 
								else if (estimate == 2) {
									amount = sum_one + sum_two;
								}
								if (estimate != 0)
									txtMoney.setText(String.valueOf(amount));
								estimate = 0;
							} catch (Exception e) 
							{
								e.getMessage();
							}
							
							
							// Set back even when parsing failed, so the next OK press closes the
							// keypad.
							btnOk_OnOff = true;
						
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			// Payout key: on release it switches to payout mode, with the keypad's own labels 支出账户
			// and 支出类别. It does not change which item rows are visible.
			this.imgPayout = (ImageButton) layout.findViewById(R.id.imgPayout);
			imgPayout.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_UP:
							imgPayout.setImageResource(R.drawable.keyboard_payout_rb_selected);
							imgIncome.setImageResource(R.drawable.keyboard_income_rb_normal);
							// Green text and the payout amount background mark payout mode.
							txtMoney.setTextColor(0xff00ff00);
							txtMoney.setBackgroundResource(R.drawable.add_trans_cost_payout_btn_selected);
	    	                txtNewPayout.setText("新增支出");
	    	                txtSortA.setText("请点选");

                            DisplayMetrics dm = new DisplayMetrics();    
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int height = dm.heightPixels;
                        
                          switch (height)   
                               {    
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
                                 
	    	                tabPayoutIncome = ITEMA_PAYOUT;
	    	                LaiYuan.setText("支出账户");
	    	                ZhanYong.setText("支出类别");
	    	                
						break;
						
					default:
						break;
					}
					return false;
				}

			});
			
			// Income key: the income counterpart, with red text, the labels 收入类别 and 收入账户, and
			// txtSortA reset to the placeholder.
			this.imgIncome = (ImageButton) layout.findViewById(R.id.imgIncome);
			imgIncome.setOnTouchListener(new OnTouchListener() 
			{

				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					
					switch (event.getAction()) 
					{
						case MotionEvent.ACTION_UP:
							imgIncome.setImageResource(R.drawable.keyboard_income_rb_selected);
							imgPayout.setImageResource(R.drawable.keyboard_payout_rb_normal);
	    	                txtMoney.setTextColor(0xffff0000);
							txtMoney.setBackgroundResource(R.drawable.add_trans_cost_income_btn_selected);

                            DisplayMetrics dm = new DisplayMetrics();    
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                        int height = dm.heightPixels;
                        
                          switch (height)   
                               {    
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
                              
	    	                tabPayoutIncome = ITEMB_INCOME;
	    	                txtNewPayout.setText("新增收入");
	    	                LaiYuan.setText("收入类别");
	    	                ZhanYong.setText("收入账户");
	    	                txtSortA.setText("请点选");
						break;
						
					default:
						break;
					}
					return false;
				}

			});
	}

		/**
		 * Routes results by request code: 0 is a gallery picture, 1 a camera thumbnail, 3 a node
		 * from the layoutSort tree and 4 a node from the laiyanAccount tree. Codes 3 and 4 need
		 * RESULT_OK; codes 0 and 1 do not check the result code.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
		{

			super.onActivityResult(requestCode, resultCode, data);
			ContentResolver resolver = getContentResolver();
			
			// 判断requestCode值
			if(requestCode == 0)
			{   
			    // Reads the whole stream into memory, then decodes it with default options. When
			    // data is null, as on a cancelled pick, the exception is caught and printed, and
			    // btnHead stays as it was.
			    try
			    {   
			        // 获得图片的uri   
			        Uri originalUri = data.getData();   
			        // 将图片内容读取成字节数组  
			        mContent = readStream(resolver.openInputStream(Uri.parse(originalUri.toString())));
			        // 将字节数组转换为ImageView可调用的Bitmap对象    
			        myBitmap = getPicFromBytes(mContent, null);   
			        
			        //把得到的图片绑定在控件上显示   
			        btnHead.setImageBitmap(myBitmap);  
			    } 
			    catch (Exception e)
			    {
			        System.out.println(e.getMessage());
			    }
			}
			else if(requestCode==1)
			{
				try {  
					super.onActivityResult(requestCode, resultCode, data);
		            // A cancelled capture makes this throw. The exception is caught, and btnHead
		            // then shows whatever myBitmap held before, or nothing if that was null.
		            myBitmap = (Bitmap) data.getExtras().get("data");  
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Re-encodes at quality 100, so mContent holds JPEG bytes just as it does
					// after a gallery pick.
					myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		            mContent = baos.toByteArray();
		        } catch (Exception e) {  
		            e.printStackTrace();  
		        } 
			    
			    btnHead.setImageBitmap(myBitmap);  

			}
			else if(requestCode==3)
			{
				if(resultCode==RESULT_OK)
				{
					Toast.makeText(getApplicationContext(), "7788", Toast.LENGTH_SHORT).show();
					if(data!=null)   
					{   
					    //取得bundle   
					    Bundle bundle=data.getExtras();   
					    if(bundle!=null){   
					    // getInt returns 0 for a missing key, so NodeID2 is non-null after any OK
					    // result that has extras, and the save check then passes.
					    this.pNodeID2 = bundle.getInt("pNodeID");
					    this.NodeID2 = bundle.getInt("NodeID");
						this.NodeText2 = bundle.getString("NodeText");
						this.SortID2 = bundle.getString("SortID");
						this.userid2 = bundle.getString("userid");
						
						txtSortA.setText(NodeText2);
						Toast.makeText(getApplicationContext(), "7788"+NodeText2, Toast.LENGTH_SHORT).show();
					    }   
					    Log.v("TAG1", "from success activity return. resultCode=" + resultCode);   
					 }                   
				}
			}
			else if(requestCode==4)
			{
				if(resultCode==RESULT_OK){
					Toast.makeText(getApplicationContext(), "5566", Toast.LENGTH_SHORT).show();
				        
					if(data!=null)   
					{   
					    //取得bundle   
					    Bundle bundle=data.getExtras();   
					    if(bundle!=null){   
					    // As for node 2: a missing key still leaves NodeID1 as 0, not null.
					    this.pNodeID1 = bundle.getInt("pNodeID");
					    this.NodeID1 = bundle.getInt("NodeID");
						this.NodeText1 = bundle.getString("NodeText");
						this.SortID1 = bundle.getString("SortID");
						this.userid1 = bundle.getString("userid");
						
						txtAccount.setText(NodeText1);
						Toast.makeText(getApplicationContext(), "7788"+NodeText1, Toast.LENGTH_SHORT).show();
					    }   
					    Log.v("TAG1", "from success activity return. resultCode=" + resultCode);   
					 }                   
				}
				// Logged for every request-4 result, whether it succeeded or not.
				Log.v("TAG2", "from failure activity return. resultCode=" + resultCode);   
			}
		}
		

	    
	    /**
	     * Returns null for null bytes; otherwise decodes all the bytes, using opts when given.
	     * decodeByteArray itself returns null for data it cannot decode.
	     */
	    public static Bitmap getPicFromBytes(byte[] bytes, BitmapFactory.Options opts) 
	    {   
	    	if (bytes != null)
	    	{
	    	if (opts != null) 
	    	{   
	    	return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,opts);
	    	}
	    	else
	    		{   
	    		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	    		}
	    	}
	    return null;
	    }
	    
	    /**
	     * Copies the stream in 1024-byte reads until read returns -1, then closes both streams. A
	     * 2500-byte stream takes reads of 1024, 1024 and 452 bytes, and only the len bytes of each
	     * read are written.
	     */
	    public static byte[] readStream(InputStream inStream) throws Exception
	    {
	    byte[] buffer = new byte[1024];
	    int len = -1;
	    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
	    while ((len = inStream.read(buffer)) != -1) 
	    {
	    outStream.write(buffer, 0, len);
	    }
	    byte[] data = outStream.toByteArray();
	    outStream.close();
	    inStream.close();
	    return data;
	    }

        // 图库所需内容
        String[] change = { "相机","相册" };
        
		/**
		 * Shows a text-entry dialog. Type 3 gets a remark title, type 4 a template-name title, and
		 * type 5 no title. On OK the text goes to txtRemark (3), JZMBmc (4) or MuobanMC (5);
		 * cancel just closes the dialog.
		 */
		public void CreatDialog(int type) 
		{

			AlertDialog.Builder builder = new AlertDialog.Builder(AddPayoutIncomeActivity.this);
			// 取得自定义视图
			LayoutInflater factory = LayoutInflater.from(AddPayoutIncomeActivity.this);
			final View textEntryView = factory.inflate(R.layout.test11, null);
			builder.setIcon(R.drawable.icon);
			if(type==3)
			{
				builder.setTitle("请输入备注");
			}
			else if(type==4)
			{
				builder.setTitle("请输记账模板名称");

			}
			// 设置对话框显示内容为这里定义的视图
			builder.setView(textEntryView);
			// 对话框确定按钮
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() 
			{
				// The edit text is looked up when OK is pressed, inside the view inflated for this
				// dialog.
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// 取得编辑框中的内容
					EditText userName = (EditText) textEntryView.findViewById(R.id.etUserName);
					if(type==3)
					{
						txtRemark.setText(userName.getText().toString());
					}
					else if(type==4)
					{
						JZMBmc = userName.getText().toString();
					}
					else if(type==5)
					{
						MuobanMC = userName.getText().toString();
					}

				}
			});
			
			// 对话框取消按钮
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
				}
			});
			builder.create().show();
		}

		/**
		 * 弹出提示框
		 * 
		 * @param str
		 *            :弹出信息内容
		 */
		private void showDialog(String str) 
		{
			
			// A message-only dialog with no buttons; it closes on back.
			new AlertDialog.Builder(this).setMessage(str).show();
		}
		
		/**
		 * Returns three maps, each holding one "info" string.
		 */
		private List<Map<String, Object>> getData() 
		{
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("info", "google 1");
			list.add(map);

			map = new HashMap<String, Object>();
			map.put("info", "google 2");
			list.add(map);

			map = new HashMap<String, Object>();
			map.put("info", "google 3");
			list.add(map);

			return list;
		}
		
		/**
		 * Returning false leaves long clicks unconsumed.
		 */
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
				long id) 
		{
			return false;
		}

		/**
		 * Taps on the tree list go to the listener set in showTreeMenu, which replaces this one.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			
		}

		

	}
