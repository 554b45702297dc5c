/*
 * Lists the zhanghubiandong rows for one userid in a swipeable list, with income, expense and
 * balance totals above it. runnable queries the table on a fresh Thread and posts the Cursor to
 * mHandler. On the main thread, mHandler sums the totals, wraps the Cursor in a new CursorAdapter
 * and sets the item-click handler. getView copies each drawn row into groupData, and the click and
 * swipe handlers read the columns back by list position to fill a Bundle for MainActivity, started
 * with request code 13. The first four characters of SortID0 and SortID1 decide, through the same
 * three pairs, how a row is totalled, drawn and rewritten. Deletes, month steps and any activity
 * result each start a new query.
 */
package com.example.demo_360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.slideviewdemo.ListViewCompat;
import com.example.slideviewdemo.SwipeMenu;
import com.example.slideviewdemo.SwipeMenuCreator;
import com.example.slideviewdemo.SwipeMenuItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onTouch at the end returns false, so a view given this activity as its touch listener still runs
 * its own touch handling.
 */
public class BillActivity extends Activity implements View.OnTouchListener{
	/**
	 * Gets its swipe menus from the creator set in onCreate. Its adapter is swapped on each query
	 * result and set to null when a query finds no rows.
	 */
	ListViewCompat lv;	//这个是年月日方框下面的明细列表。
	/**
	 * Replaced by a new adapter on each MSG_SUCCESS. The click and swipe handlers read row data
	 * from whichever adapter this field holds when they run.
	 */
	CursorAdapter mAdapter;
	/* 帐本数据库帮助器 */
	BilldbHelper billdb;
	
	private TextView txtZCZE;
	private TextView txtSRZE;
	private TextView txtJY;
	private TextView txtZHMC;
	
	int [] to;
    String[]from;
    /**
     * Set by the worker thread on each run and passed to mHandler as msg.obj. The adapter built
     * there keeps reading rows from this Cursor afterwards.
     */
    Cursor cur;
    Cursor cur1;
    int day;
    boolean bill =false;
    
    /* 定义Calendar */
    private static Calendar Calendar = null;
    /* 外部调用时传入的参数 */
    private String Title;
	private String BiginTime;
	private String EndTime;
	/**
	 * Shown in the ZhangHuName TextView. When the NodeText extra is absent it is null, and
	 * TextView.setText shows null as empty text.
	 */
	private String  ZhangHuName;
	private String SortID;
	/**
	 * Written only on the main thread, by mHandler: each is set to ¥ followed by a float total, or
	 * to ¥0 for an empty result.
	 */
	private TextView shouru;
	private TextView zhichu;
	private TextView jieyu;
	/**
	 * Starts as the current yyyy-MM month and is changed by the month buttons. Each query run
	 * overwrites it with the Title extra, and the result toasts use its text as a prefix.
	 */
	private TextView ttitle;
	private String []sumLR;
	private String []sumLC;
	private Button btnBack;
	private Button btnForth;
	private Button btnDown;
	/**
	 * The shown month as yyyy-MM text. The month buttons parse it, move it by one month and format
	 * it back with the same pattern.
	 */
	private String chaxunyue ;
	private LinearLayout ZHLinearLayout;
	private View btn_billday_left;
	private View btn_billday_right;
	private Button btnMenu;
	private View  img_billday_back_menubar;
	private  TextView  txtbillday;
	protected static final CursorAdapter CursorAdapter = null;
		/**
		 * Keys of each row map in groupData. The Bundle extras sent to MainActivity use the same
		 * strings, written as literals.
		 */
		private static final String C_id                  ="C_id";
	    private static final String C_pNodeID0            ="C_pNodeID0";
	    private static final String C_NodeID0             ="C_NodeID0";
	    private static final String C_NodeText0           ="C_NodeText0";
	    private static final String C_SortID0             ="C_SortID0";
	    private static final String C_LiuRuJinE           ="C_LiuRuJinE";
	    private static final String C_pNodeID1            ="C_pNodeID1";
	    private static final String C_NodeID1             ="C_NodeID1";
	    private static final String C_NodeText1           ="C_NodeText1";
	    private static final String C_SortID1             ="C_SortID1";
	    private static final String C_userid              ="C_userid";
	    private static final String C_bianDongRiQi        ="C_bianDongRiQi";
	    private static final String C_XiangMu             ="C_XiangMu";
	    private static final String C_DiDian             ="C_DiDian";
	    private static final String C_beiZhu              ="C_beiZhu";
	    private static final String C_bdSJC              ="C_bdSJC";
	    /**
	     * Extra row-map keys that repeat the amount, NodeID0 and NodeText0 under shorter names.
	     */
	    private final static String C_TEXT ="c_text";
	    private final static String C_TEXT1="c_text1";
	    private final static String C_TEXT2="c_text2";
	    public PopupWindow mPop;
	    public LinearLayout layoutHost;
	    private static final String C_TEXT3="c_text3";
	    private Intent mIntent;
	    private LayoutInflater minflater;
	    
	    /**
	     * runnable sends MSG_SUCCESS with the Cursor as obj. It sends MSG_FAILURE with a String
	     * obj that handleMessage does not read.
	     */
	    private static final int MSG_SUCCESS = 0;// 获取目录成功的标识
		private static final int MSG_FAILURE = 1;// 获取目录失败的标识
		/**
		 * Reassigned before every start, because a Java Thread can be started only once; a second
		 * start throws IllegalThreadStateException.
		 */
		private Thread mThread;// 获取目录列表的线程
		private LayoutInflater mInflater  = null;
		/**
		 * Built with the no-argument constructor while the activity object is created on the main
		 * thread. Its messages are therefore handled on the main looper, where views may be
		 * changed.
		 */
		private Handler mHandler = new Handler() {			
			@Override
			public void handleMessage(Message msg) {
				
				switch (msg.what) {
				case MSG_SUCCESS:// 获取目录列表成功
					// The row count comes from getCount, which does not depend on where the cursor
					// is positioned.
					Toast.makeText(BillActivity.this, 
							ttitle.getText().toString() + ((Cursor)msg.obj).getCount() + "条记录", Toast.LENGTH_LONG)
							.show();
					// Totals are kept as float. Example: rows of 50 with pair 1001/1003, 200 with
					// 1002/1001 and 30 with 1001/1001 give zhiChu 50.0 and shouRu 200.0, because
					// the third pair adds to neither. The labels then read ¥200.0, ¥50.0 and
					// ¥150.0.
					float shouRu = 0,zhiChu = 0;
					int i = 0;
					((Cursor)msg.obj).moveToFirst();
					// moveToFirst followed by moveToNext until isAfterLast visits each row once
					// and leaves the cursor past the last row. getView repositions the shared
					// cursor itself before every read.
					while(!((Cursor)msg.obj).isAfterLast()){
						 i++;
						 // substring(0, 4) needs SortID0 and SortID1 values of at least four
						 // characters. A shorter value throws StringIndexOutOfBoundsException and
						 // a null one throws NullPointerException, inside the main-thread handler.
						 if(   ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
						       ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1003")){
							 // A 1001 source paired with a 1003 target is added to spending.
							 zhiChu+=((Cursor)msg.obj).getFloat(((Cursor)msg.obj).getColumnIndex("LiuRuJinE"));
						 }else 	if(   ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1002")&&
							          ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
							// A 1002 source paired with a 1001 target is added to income.
							shouRu+=((Cursor)msg.obj).getFloat(((Cursor)msg.obj).getColumnIndex("LiuRuJinE"));
						}else if(((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
								 ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
						}
						// The labels are rewritten for every row, so after the loop they show the
						// full totals. MSG_FAILURE sets them back to ¥0.
						shouru.setText("¥"+shouRu);
			       		zhichu.setText("¥"+zhiChu);
			       		// The balance is income minus spending and can go negative: a single
			       		// spending row of 50 shows ¥-50.0.
			       		jieyu.setText("¥"+(shouRu-zhiChu));
				        ((Cursor)msg.obj).moveToNext();
					}
					
			        // Wraps the same Cursor the loop just walked. The adapter moves it to each
			        // position it draws, so the loop leaving it past the end does not affect
			        // drawing.
			        mAdapter = new CursorAdapter(BillActivity.this,(Cursor)msg.obj );
			       	mAdapter.notifyDataSetChanged();
			         //绑定XML中的ListView，作为Item的容器
					lv.setAdapter(mAdapter);
	            	   //设置列表项的单击事件
					lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            	 // Copies every value groupData holds for the tapped position into the Bundle
            	 // unchanged, then opens MainActivity with request code 13. The amount goes in
            	 // under both G_SumLiuRuJinE and C_LiuRuJinE, and bdSJC under both bdSJC and
            	 // C_bdSJC.
            	 public void onItemClick(AdapterView<?> parent,
            			 View view, int position,long id) {
            		   // A new Bundle is made for each tap, so no values carry over between taps.
            		   Bundle mBundle = new Bundle();

   					  Log.v("cola", "来源标志-3，次数：-1");

					  Log.v("cola", "来源标志-3，次数：-1" + "张三-测试");

					  Log.v("cola", "来源标志-3，次数：-1" + mAdapter.getC_bdSJC(position));
						 mBundle.putString("bdSJCzf", "张三-测试");	
						 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
						 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
						 mBundle.putString("C_id", mAdapter.getC_id(position));
						 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
						 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
						 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
						 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
						 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
						 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
						 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
						 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
						 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
						 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
						 mBundle.putString("C_userid", mAdapter.getC_userid(position));
						 // bianDongRiQi, XiangMu, DiDian and beiZhu pass through as the text
						 // getView stored.
						 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
						 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
					
						 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
						 
						
						 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
						 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));
						 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
					        // Shows the tapped row's NodeText0, amount and NodeText1 before
					        // MainActivity opens.
					        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();
					   Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
							mIntent.putExtras(mBundle);
							// The request code is not checked on return: onActivityResult reruns
							// the query for any code.
							startActivityForResult(mIntent, 13);
            	}
            	 });
					
					break;
				// Shown for an empty result, which empties the list and the totals.
				case MSG_FAILURE:// 获取目录列表失败
					// Setting a null adapter makes lv show no rows.
					lv.setAdapter(null);
					shouru.setText("¥0");
					zhichu.setText("¥0");
					jieyu.setText("¥0");
					Toast.makeText(BillActivity.this,
							ttitle.getText().toString()  + "有0条记录！", Toast.LENGTH_LONG)
							.show();
					break;
				}
			}
		};
		
		/**
		 * Each run happens on a new Thread: once at creation, after each delete, on each month
		 * step and when the edit screen returns. Every run posts its own result message to mHandler.
		 */
		Runnable runnable = new Runnable() {
			// Selects the sixteen columns that the totals loop and getView read by name, for rows
			// whose userid equals zhangtao.getzhangbenId() as text. Rows are ordered by
			// bianDongRiQi descending on the stored values, so text dates sort by character order.
			@Override
			public void run() {

				//构建查询语句，并执行查询操作 
				cur = billdb.db.query("zhanghubiandong", 
												  new String[]{"_id","pNodeID0","NodeID0","NodeText0","SortID0","LiuRuJinE",
												  "pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu",
												  "DiDian","beiZhu","bdSJC"},
												  "userid"+"=?",new String[]{String.valueOf(zhangtao.getzhangbenId())},null,null,"bianDongRiQi"+"  desc");

				
				
				// Views are touched on the main thread only, after onCreate has found them.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// On every run the Title extra replaces the month text, leaving it empty
						// when that extra is absent.
						ttitle.setText(Title);
						// Each query run hides the account row and both month buttons.
						LinearLayout ZHLinearLayout = (LinearLayout)findViewById(R.id.ZHLinearLayout);
						ZHLinearLayout.setVisibility(View.GONE);
						btnBack.setVisibility(View.GONE);
						btnForth.setVisibility(View.GONE);
					}
				});
				// getCount makes SQLite fill the cursor, so the query work happens on this worker
				// thread. A non-empty result replaces the adapter; with zero rows the list and
				// totals are emptied.
				if (cur.getCount() > 0) {
					mHandler.obtainMessage(MSG_SUCCESS, cur)
							.sendToTarget(); // 获取目录列表成功
				} else {
					
					mHandler.obtainMessage(MSG_FAILURE, "没有账目记录!")
							.sendToTarget();// 获取目录列表失败
				}
	        
			}
		};
		
		/**
		 * Runs for every request and result code, cancelled returns included. It always starts a
		 * new query, so edits made in MainActivity appear in the list and the totals.
		 */
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			mThread = new Thread(runnable);
			mThread.start();
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// requestWindowFeature must come before setContentView; called afterwards, it throws
			// AndroidRuntimeException.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The layout must contain every id looked up below. findViewById returns null for a
			// missing id, and the first use of that view would then throw.
			setContentView(R.layout.billmonth_activity_slide);			
			
			// The extras Title, BiginTime, EndTime and NodeText are optional: the home summary's
			// month tiles start this screen without extras, and an empty bundle then stands in.
			Intent intent = this.getIntent();
			Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
			// getString returns null for each key the launching Intent did not supply.
			Title = bundle.getString("Title");
			BiginTime = bundle.getString("BiginTime");
			EndTime = bundle.getString("EndTime");	
			ZhangHuName = bundle.getString("NodeText");
		
		    TextView ZhangHu = (TextView)findViewById(R.id.ZhangHuName);	//点中某个分类后界面那个TextView，比如：现金账本
		    ZhangHu.setText(ZhangHuName);
		    
			// These views are found before the first query thread starts further down, because
			// mHandler writes to them as soon as a result arrives.
			shouru = (TextView)findViewById(R.id.shouru);
			zhichu = (TextView)findViewById(R.id.zhichu);
			jieyu  = (TextView)findViewById(R.id.jieyu);
			ttitle = (TextView) findViewById(R.id.txtYearReckoning);	//ttitle是第二行那个textview
		    // One formatter serves both the initial month and the month buttons, which capture it.
		    // It is never reassigned after this line.
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		    // DateFormat.format accepts a Number as epoch milliseconds, so the Long formats as the
		    // current year and month in the default time zone.
		    chaxunyue = sdf.format(Long.valueOf(System.currentTimeMillis()));	//获取系统当前年月
		    // Shown only until the first query's runOnUiThread block, which runs after onCreate
		    // returns, replaces it with Title.
		    ttitle.setText(chaxunyue);
		    
			// 绑定listview组件
			lv  = (ListViewCompat)this.findViewById(R.id.mingxiListViewCompat);	//这个是下面显示明细的listview
        	// 创建SQLiteOpenHelper子类对象
    		billdb = new BilldbHelper(this);
        	
			// 设置适配器要绑定到的视图
			to = new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4,R.id.item5};
		    // step 1. create a MenuCreator  
	        SwipeMenuCreator creator = new SwipeMenuCreator() {  
	            // Adds four 80dp items in fixed order: index 0 改收入, 1 改支出, 2 改转账, 3 删 除.
	            // onMenuItemClick switches on this index, so reordering the items changes which
	            // action each one triggers.
	            @Override  
	            public void create(SwipeMenu menu) {  
	                // create "income" item  
	                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());  
	                // set item background  
	                openItem.setBackground(new ColorDrawable(Color.rgb(255, 165, 0)));  
	                // set item width  
	                openItem.setWidth(dp2px(80));  
	                // set item title  
	                openItem.setTitle("改收入");  
	                // set item title fontsize  
	                openItem.setTitleSize(12);  
	                // set item title font color  
	                openItem.setTitleColor(Color.WHITE);  
	                // add to menu  
	                menu.addMenuItem(openItem);  
	                
	                // create "expense" item  
	                SwipeMenuItem expenseItem = new SwipeMenuItem(getApplicationContext());  
	                // set item background  
	                expenseItem.setBackground(new ColorDrawable(Color.rgb(131, 111, 255))); 
	                // set item width  
	                expenseItem.setWidth(dp2px(80));  
	                // Same width, title size and title colour as the other items; only the
	                // background and title differ.
	                expenseItem.setTitle("改支出");  
	                // set item title fontsize  
	                expenseItem.setTitleSize(12);  
	                expenseItem.setTitleColor(Color.WHITE);  
	                // add to menu  
	                menu.addMenuItem(expenseItem);  
	                
	                // create "transfer" item  
	                SwipeMenuItem transferItem = new SwipeMenuItem(getApplicationContext());  
	                // set item background  
	                transferItem.setBackground(new ColorDrawable(Color.rgb(255, 131, 250)));  
	                // set item width  
	                transferItem.setWidth(dp2px(80));  
	                // set item title  
	                transferItem.setTitle("改转账");  
	                // set item title fontsize  
	                transferItem.setTitleSize(12);  
	                // set item title font color  
	                transferItem.setTitleColor(Color.WHITE);  
	                // add to menu  
	                menu.addMenuItem(transferItem); 
	               
	                // create "delete" item  
	                SwipeMenuItem delete = new SwipeMenuItem(getApplicationContext());  
	                // set item background  
	                delete.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));  
	                delete.setTitleSize(12);  
	                // set item width  
	                delete.setWidth(dp2px(80));  
	                // This is the only item that also gets an icon, set two lines below.
	                delete.setTitle("删 除");  
	                  
	                delete.setTitleColor(Color.WHITE);  
	                // set a icon  
	                delete.setIcon(R.drawable.ic_delete);
	                // add to menu  
	                menu.addMenuItem(delete);  
	            }  
	        };  
	        lv.setMenuCreator(creator); 
	        //设置MenuItem监听器
	        lv.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {
            // position is the list position and index is the item order from the creator. The
            // getters read groupData, so the row at position must already have been drawn by
            // getView, which is true of any row on screen.
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Each case rebuilds the full Bundle from groupData. Only the keys of the side
                // being rewritten get fixed values.
                switch (index) {
                // Income edit. The three checks test distinct SortID pairs, so at most one Bundle
                // is built; a row matching none of them does nothing.
                case 0:
                	 Log.v("cola", "来源标志-3，次数：-1");
					  Log.v("cola", "来源标志-3，次数：-1" + "张三-测试");
                	 Log.v("cola", "来源标志-3，次数：-1" + mAdapter.getC_bdSJC(position));
					// 改收入
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1002")&&
       			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                	 // An income row already has the income pair and is sent unchanged.
                	 Bundle mBundle = new Bundle();
                	 mBundle.putString("bdSJCzf", "张三-测试");	
					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
					 mBundle.putString("C_id", mAdapter.getC_id(position));
					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
					 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
					 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
					 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
					 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
				
					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
					 
					
					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
					mIntent.putExtras(mBundle);
					// Every branch opens MainActivity with request code 13, so any return leads to
					// onActivityResult's requery.
					startActivityForResult(mIntent, 13);
                	}
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
     			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                		 // A 1001/1001 row gets fixed side-0 values 3, 24, 收入类别待定 and 1002006.
                		 // 1002006 begins with 1002 and SortID1 still begins with 1001, so the row
                		 // now has the income pair.
                		 Bundle mBundle = new Bundle();
                		 mBundle.putString("bdSJCzf", "张三-测试");	
    					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
    					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_id", mAdapter.getC_id(position));
    					 mBundle.putString("C_pNodeID0","3");
    					 mBundle.putString("C_NodeID0","24");
    					 mBundle.putString("C_NodeText0", "收入类别待定");
    					 // The checks in this class compare only the first four characters of
    					 // these fixed SortIDs.
    					 mBundle.putString("C_SortID0", "1002006");
    					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
    					 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
    					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
    					 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
    					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
    					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
    					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
    					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
    				
    					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
    					 
    					
    					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
    					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

    					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
    		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

    					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
    					mIntent.putExtras(mBundle);
    					startActivityForResult(mIntent, 13);
                    	}
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
     			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")){
                		 // For a 1001/1003 row, the side-0 values move to the side-1 keys and side
                		 // 0 gets the fixed income values. For example, SortID0 starting 1001 and
                		 // SortID1 starting 1003 become SortID0 1002006 and SortID1 starting 1001,
                		 // which is the income pair.
                		 Bundle mBundle = new Bundle();
                		 mBundle.putString("bdSJCzf", "张三-测试");	
    					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
    					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_id", mAdapter.getC_id(position));
    					 // Each key is still put once; only the order of the puts differs from the
    					 // other branches.
    					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID0(position));
    					 mBundle.putString("C_NodeID1",mAdapter. getC_NodeID0(position));
    					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText0(position));
    					 mBundle.putString("C_SortID1", mAdapter.getC_SortID0(position));
    					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_pNodeID0", "3");
    					 mBundle.putString("C_NodeID0", "24");
    					 mBundle.putString("C_NodeText0", "收入类别待定");
    					 mBundle.putString("C_SortID0", "1002006");
    					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
    					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
    					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
    					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
    				
    					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
    					 
    					
    					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
    					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

    					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
    		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

    					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
    					mIntent.putExtras(mBundle);
    					startActivityForResult(mIntent, 13);
                    	}
                    break;
                // Expense edit, with the same at-most-one rule over the three pairs.
                case 1:
                  // 改支出
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
          			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")){
                    	 // An expense row already has the expense pair and is sent unchanged.
                    	 Bundle mBundle = new Bundle();
                		 mBundle.putString("bdSJCzf", "张三-测试");	
    					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
    					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_id", mAdapter.getC_id(position));
    					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
    					 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
    					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
    					 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
    					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
    					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
    					 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
    					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
    					 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
    					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
    					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
    					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
    					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
    				
    					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
    					 
    					
    					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
    					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

    					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
    		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

    					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
    					mIntent.putExtras(mBundle);
    					startActivityForResult(mIntent, 13);
                        }
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
            			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                   	 // A 1001/1001 row gets fixed side-1 values 4, 33, 支出类别待定 and 1003007, so its
                   	 // pair becomes 1001/1003, the expense pair.
                   	 Bundle mBundle = new Bundle();
                   		 mBundle.putString("bdSJCzf", "张三-测试");	
       					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
       					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_id", mAdapter.getC_id(position));
       					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
       					 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
       					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
       					 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
       					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_pNodeID1","4");
       					 mBundle.putString("C_NodeID1","33");
       					 mBundle.putString("C_NodeText1", "支出类别待定");
       					 mBundle.putString("C_SortID1", "1003007");
       					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
       					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
       					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
       					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
       				
       					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
       					 
       					
       					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
       					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

       					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
       		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

       					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
       					mIntent.putExtras(mBundle);
       					startActivityForResult(mIntent, 13);
                           }
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1002")&&
            			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                		// After the 收入不能改支出！ toast, a Bundle is built in which the row's side-1
                		// values move to the side-0 keys and side 1 gets the fixed expense values.
                		// This turns 1002/1001 into 1001/1003.
                		Toast.makeText(BillActivity.this,"收入不能改支出！",Toast.LENGTH_LONG).show();
                	 Bundle mBundle = new Bundle();
                		 mBundle.putString("bdSJCzf", "张三-测试");	
       					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
       					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_id", mAdapter.getC_id(position));
       					 mBundle.putString("C_pNodeID1","4");
       					 mBundle.putString("C_NodeID1","33");
       					 mBundle.putString("C_NodeText1","支出类别待定");
       					 mBundle.putString("C_SortID1","1003007");
       					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID1(position));
       					 mBundle.putString("C_NodeID0", mAdapter.getC_NodeID1(position));
       					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText1(position));
       					 mBundle.putString("C_SortID0", mAdapter.getC_SortID1(position));
       					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
       					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
       					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
       					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
       				
       					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
       					 
       					
       					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
       					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

       					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
       		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

       					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
       					mIntent.putExtras(mBundle);
       					startActivityForResult(mIntent, 13);
                           }
                    break;
                // Transfer edit. Every matching branch ends with both SortIDs starting 1001.
                case 2:
             	   // 改转账
                	Log.v("cola", "来源标志-3，次数："+ "-1");
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
           			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                		 // A transfer row already has the transfer pair and is sent unchanged.
                		 Bundle mBundle = new Bundle();
                 		 mBundle.putString("bdSJCzf", "张三-测试");	
        					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
        					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
        					 mBundle.putString("C_id", mAdapter.getC_id(position));
        					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
        					 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
        					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
        					 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
        					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
        					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
        					 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
        					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
        					 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
        					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
        					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
        					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
        					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
        				
        					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
        					 
        					
        					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
        					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

        					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
        		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

        					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
        					mIntent.putExtras(mBundle);
        					startActivityForResult(mIntent, 13);
                	}
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1002")&&
          			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")){
                 	 // An income row gets side 0 set to 1, 2, 账户 and 1001, so 1002/1001 becomes
                 	 // 1001/1001.
                 	 Bundle mBundle = new Bundle();
                 		 mBundle.putString("bdSJCzf", "张三-测试");	
        					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
        					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
        					 mBundle.putString("C_id", mAdapter.getC_id(position));
        					 mBundle.putString("C_pNodeID0","1");
        					 mBundle.putString("C_NodeID0","2");
        					 mBundle.putString("C_NodeText0", "账户");
        					 mBundle.putString("C_SortID0", "1001");
        					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
        					 mBundle.putString("C_pNodeID1",mAdapter. getC_pNodeID1(position));
        					 mBundle.putString("C_NodeID1", mAdapter.getC_NodeID1(position));
        					 mBundle.putString("C_NodeText1", mAdapter.getC_NodeText1(position));
        					 mBundle.putString("C_SortID1", mAdapter.getC_SortID1(position));
        					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
        					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
        					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
        					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
        				
        					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
        					 
        					
        					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
        					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

        					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
        		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

        					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
        					mIntent.putExtras(mBundle);
        					startActivityForResult(mIntent, 13);
                       }
                	if(mAdapter.getC_SortID0(position).substring(0, 4).equals("1001")&&
            			       mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")){
                		Toast.makeText(BillActivity.this,"改转账！",Toast.LENGTH_LONG).show();
                	 // An expense row gets side 1 set to 1, 2, 账户 and 1001, so 1001/1003 becomes
                	 // 1001/1001.
                	 Bundle mBundle = new Bundle();
                		 mBundle.putString("bdSJCzf", "张三-测试");	
       					 mBundle.putString("bdSJC", mAdapter.getC_bdSJC(position));	
       					 mBundle.putString("G_SumLiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_id", mAdapter.getC_id(position));
       					 mBundle.putString("C_pNodeID0",mAdapter. getC_pNodeID0(position));
       					 mBundle.putString("C_NodeID0",mAdapter. getC_NodeID0(position));
       					 mBundle.putString("C_NodeText0", mAdapter.getC_NodeText0(position));
       					 mBundle.putString("C_SortID0", mAdapter.getC_SortID0(position));
       					 mBundle.putString("C_LiuRuJinE", mAdapter.getC_LiuRuJinE(position));
       					 mBundle.putString("C_pNodeID1","1");
       					 mBundle.putString("C_NodeID1","2");
       					 mBundle.putString("C_NodeText1", "账户");
       					 mBundle.putString("C_SortID1", "1001");
       					 Log.v("cola", "来源标志-3，次数：-1"+ mAdapter.getC_SortID1(position));
       					 mBundle.putString("C_userid", mAdapter.getC_userid(position));
       					 mBundle.putString("C_bianDongRiQi", mAdapter.getC_bianDongRiQi(position));
       					 mBundle.putString("C_XiangMu", mAdapter.getC_XiangMu(position));
       				
       					 mBundle.putString("C_DiDian",mAdapter. getC_DiDian(position));
       					 
       					
       					 mBundle.putString("C_beiZhu", mAdapter.getC_beiZhu(position));
       					 mBundle.putString("C_bdSJC", mAdapter.getC_bdSJC(position));

       					 Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+ "-1");
       		        Toast.makeText(BillActivity.this,""+mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),Toast.LENGTH_LONG).show();

       					 Intent mIntent = new Intent(BillActivity.this, MainActivity.class);
       					mIntent.putExtras(mBundle);
       					startActivityForResult(mIntent, 13);
                           }
                    break;
                case 3:
                	 
                	// The _id text is getView's Integer.toString of the _id column, spliced into
                	// the statement. The delete runs on the main thread before the requery starts.
                	billdb.db.execSQL("delete from zhanghubiandong where _id="+ mAdapter.getC_id(position));
                	// The current Cursor still contains the deleted row. The list and totals
                	// change only when the new query's adapter or empty result replaces this one.
                	mAdapter.notifyDataSetChanged();
                	// The requery recomputes the totals without the deleted amount.
                	mThread = new Thread(runnable);
                	mThread.start();
                    break;
                }
            }
        });
			// 创建并启动查询线程
			mThread = new Thread(runnable);
			// The first query thread starts before btnBack and btnForth are looked up below. The
			// runOnUiThread block that hides them is queued to the main thread, as are mHandler's
			// messages, so it runs only after onCreate returns and the buttons are set.
			mThread.start();
			
			// 加入点击监听
			btnBack = (Button) findViewById(R.id.btnBack);
			// Steps the shown month back by one and starts a new query thread.
			btnBack.setOnClickListener(new Button.OnClickListener(){
				public void onClick(View v) {
					try {
						// chaxunyue is only ever written through sdf, so parsing succeeds; a
						// ParseException would only be printed.
						Date dt = sdf.parse(chaxunyue);	
						Calendar rightNow = Calendar.getInstance();
						// Parsing yyyy-MM gives the first day of that month, so adding months
						// never has to clip the day of the month.
						rightNow.setTime(dt);
						// Calendar.add carries into the year: month 01 minus one gives month 12 of
						// the year before.
						rightNow.add(Calendar.MONTH, -1);
						Date dt1 = rightNow.getTime();
						chaxunyue = sdf.format(dt1);
						ttitle.setText(chaxunyue);
						mThread = new Thread(runnable);
						mThread.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}	
				});
			
			btnForth = (Button) findViewById(R.id.btnForth);	
			// The same steps as btnBack, moving one month forward.
			btnForth.setOnClickListener(new Button.OnClickListener(){
				public void onClick(View v) {
					try {
						Date dt = sdf.parse(chaxunyue);	
						Calendar rightNow = Calendar.getInstance();
						rightNow.setTime(dt);
						// Month 12 plus one gives month 01 of the following year.
						rightNow.add(Calendar.MONTH, 1);
						Date dt1 = rightNow.getTime();
						chaxunyue = sdf.format(dt1);
						ttitle.setText(chaxunyue);
						mThread = new Thread(runnable);
						mThread.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}	
				});

			// 加入点击监听
			btnMenu = (Button) findViewById(R.id.btnMenu);
			// Opens MainActivity_add and finishes this activity, so leaving MainActivity_add does
			// not come back here. The btnBack background change happens just before this screen
			// closes.
			btnMenu.setOnClickListener(new Button.OnClickListener() {
				public void onClick(View v) {
					btnBack
							.setBackgroundResource(R.drawable.common_titlebar_back_btn_selected);
					Intent intent = new Intent();
					intent.setClass(BillActivity.this,
							MainActivity_add.class);
					startActivity(intent);
					BillActivity.this.finish();
				}

			});
			// Fills dm with the default display's metrics; heightPixels is the height in physical
			// pixels.
			DisplayMetrics dm=new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(dm); 
	        int height = dm.heightPixels;
				 // Only heights of exactly 480, 800 and 854 pixels set day to -15, -23 and -25.
				 // Any other height leaves it at 0.
				 switch(height){
				 case 480:
					 day = -15;
					 break;
				 case 800:
					 day = -23;
					 break;
				 case 854:
					 day = -25;
					 break;
		    }
		}
		
		/**
		 * Attached as the tag of each row layout built when convertView is null. A recycled row's
		 * views can then be reached without findViewById.
		 */
		public class ClassUserListViewHolder{   
			   public TextView item1;
			   public TextView item2;
			   public TextView item3;
			   public TextView item4;   
			   public TextView item5;
			   public ImageView image; 
			  }  
		/**
		 * Adapts the query Cursor so that each cursor row is one list row, drawn by getView.
		 * getView also copies the row's columns into groupData for the position getters.
		 */
		public class CursorAdapter extends BaseAdapter  {

			private static final String TAG = "CursorAdapter";
			private Context context;
			private Cursor cursor;
			/**
			 * Maps a position to its layout. It is filled only for layouts built when no recycled
			 * view was passed.
			 */
			HashMap<Integer, View> lmap = new HashMap<Integer, View>();
			private LinearLayout pageLayout;
			private LayoutInflater inflater;
			private LayoutInflater mInflater  = null;
			/**
			 * Written only by getView. A position that has never been drawn has no entry.
			 */
			Map<Integer, Map<String, String>> groupData = new HashMap<Integer, Map<String, String>>();
			
			/**
			 * Keeps the Cursor as given; getView sets its position on each call.
			 */
			public CursorAdapter(Context context, Cursor cursor) {
				this.context = context;
				this.cursor = cursor;
				inflater = LayoutInflater.from(context);

			}
			
			/**
			 * One list row per cursor row. An empty result never reaches an adapter, because
			 * runnable sends MSG_FAILURE instead.
			 */
			public int getCount() {
				Log.d(TAG, "Count-记录 :" + cursor.getCount());
				return cursor.getCount();

			}

			/**
			 * Returns the boxed position, not row data; row values come from the getC_ getters.
			 */
			public Object getItem(int position) {
				Log.d(TAG, "Item :" + position);
				return position;
			}

			/**
			 * The id equals the position, so onItemClick receives the same number twice.
			 */
			public long getItemId(int position) {
				Log.d(TAG, "ItemId :" + position);
				return position;
			}
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// Every read below uses the cursor's current row, and the totals loop left the
				// cursor past the last row, so this move must come first.
				cursor.moveToPosition(position);

                // A new row layout is inflated on every call. When convertView is null, that
                // layout is filled and stored in lmap under position. Otherwise convertView is
                // returned, with the texts written into the holder tagged on it.
                pageLayout = (LinearLayout) this.inflater.inflate(
                                                                R.layout.laiyuan_grid_items, null);
				
				if(convertView==null){
					ClassUserListViewHolder holder = new ClassUserListViewHolder();
					holder.item1 = (TextView) pageLayout
							.findViewById(R.id.item1);		
					holder.item2 = (TextView) pageLayout
							.findViewById(R.id.item2);
					holder.item3 = (TextView) pageLayout      
							.findViewById(R.id.item3);
					holder.item4 = (TextView) pageLayout
							.findViewById(R.id.item4);
					holder.item5 = (TextView) pageLayout
							.findViewById(R.id.item5);
					holder.image = (ImageView)pageLayout.findViewById(R.id.child_image2);
				
					 // Stored under this position, although ListView may later pass the same
					 // layout back as convertView for another position.
					 lmap.put(position, pageLayout);
					// The recycled-view branch reads this tag back.
					pageLayout.setTag(holder);
					Log.d(TAG, "Addr能到这儿 :" +cursor.getString(1));
				// Expense pair 1001/1003: shows the date, NodeText0, NodeText1, the amount in
				// green and the spending icon.
				if(   cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
				      cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1003")){

					Log.d(TAG, "ItemId 1:"+ cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4) );
                    Log.d(TAG, "ItemId 2:"+ cursor.getString(cursor.getColumnIndex("SortID1"))+"士大夫" );
					  holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
					  Log.d(TAG, "Addr 第1次:" +cursor.getString(1));
					  holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					   holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
						// getFloat plus an empty string gives Float.toString text, so a stored 20
						// shows as 20.0 and 12.5 as 12.5.
						holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
						holder.item4.setTextColor(Color.GREEN);
						holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu));
					}
				// Transfer pair 1001/1001: shows the names in source-then-target order, with the
				// amount in black.
				if(cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
						      cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
						  holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
						  Log.d(TAG, "Addr 第3次  :" +cursor.getString(1));
						  holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
						  holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
						holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
						holder.item4.setTextColor(Color.BLACK);
						holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang));
						}

					    // Income pair 1002/1001: NodeText1 goes in item2 and NodeText0 in item3,
					    // the reverse of the other pairs, with the amount in red.
					    if(   cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1002")&&
							  cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
	                         holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
							  Log.d(TAG, "Addr 第4次  :" +cursor.getString(1));
							  holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
							  holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
								holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
								holder.item4.setTextColor(Color.RED);
								holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
								holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru));
							}

				}else{
					
                    // The layout inflated above is dropped and the recycled view is filled
                    // instead, through the holder tagged on it when it was first built. A row
                    // matching none of the three pairs keeps the texts that view already showed.
                    pageLayout = (LinearLayout)convertView;
					ClassUserListViewHolder holder = ( ClassUserListViewHolder) convertView.getTag();    
					Log.d(TAG, "Addr能到 else 这儿 :" +cursor.getString(1));
					if(   cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
						  cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1003")){

						Log.d(TAG, "ItemId 1:"+ cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4) );
                        Log.d(TAG, "ItemId 2:"+ cursor.getString(cursor.getColumnIndex("SortID1"))+"士大夫" );
						  holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
						  Log.d(TAG, "Addr 第1次:" +cursor.getString(1));
						  holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
						   holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
							holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
							holder.item4.setTextColor(Color.GREEN);
							holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
							holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu));
						}
					if(cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")&&
							      cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
							  holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
							  Log.d(TAG, "Addr 第3次  :" +cursor.getString(1));
							  // On a recycled view, a transfer shows a blank in item2 and
							  // NodeText0 转入 NodeText1 in item3.
							  holder.item2.setText(" ");
							  holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0"))+" 转入 "+cursor.getString(cursor.getColumnIndex("NodeText1")));
							holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
							holder.item4.setTextColor(Color.BLACK);
							holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
							holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang));
							}

						    if(   cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1002")&&
								  cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
		                         holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));	
								  Log.d(TAG, "Addr 第4次  :" +cursor.getString(1));
								  holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
								  holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
									holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
									holder.item4.setTextColor(Color.RED);
									holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
									holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru));
								}
				}

				// 构造要绑定的数据
				Map<String, String> curGroupMap = new HashMap<String, String>();
				Log.v("cola","来源标志-3，次数："+ "");
				// The row map is built on every call, on both branches, after the texts are set.
				curGroupMap.put(C_TEXT,Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));	
				// C_TEXT1 and C_NodeID0 hold the same NodeID0 text.
				curGroupMap.put(C_TEXT1, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID0"))));
				curGroupMap.put(C_TEXT2, cursor.getString(cursor.getColumnIndex("NodeText0")));
			    // The id columns are read as int and stored as decimal text. The value under C_id
			    // is what the delete statement uses.
			    curGroupMap.put(C_id, Integer.toString(cursor.getInt(cursor.getColumnIndex("_id"))));
			    curGroupMap.put(C_pNodeID0, Integer.toString(cursor.getInt(cursor.getColumnIndex("pNodeID0"))));
			    curGroupMap.put(C_NodeID0, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID0"))));
			    curGroupMap.put(C_NodeText0, cursor.getString(cursor.getColumnIndex("NodeText0")));
			    curGroupMap.put(C_SortID0, cursor.getString(cursor.getColumnIndex("SortID0")));
			    Log.v("cola","来源标志-6，次数："+ position);
			    curGroupMap.put(C_LiuRuJinE,Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));	
			    curGroupMap.put(C_pNodeID1, Integer.toString(cursor.getInt(cursor.getColumnIndex("pNodeID1"))));
			    curGroupMap.put(C_NodeID1, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID1"))));
			    curGroupMap.put(C_NodeText1, cursor.getString(cursor.getColumnIndex("NodeText1")));
			    curGroupMap.put(C_SortID1, cursor.getString(cursor.getColumnIndex("SortID1")));
			    // userid is stored as read, in text form.
			    curGroupMap.put(C_userid, cursor.getString(cursor.getColumnIndex("userid")));
			    curGroupMap.put(C_bianDongRiQi, cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
			    curGroupMap.put(C_XiangMu, cursor.getString(cursor.getColumnIndex("XiangMu")));
			    curGroupMap.put(C_DiDian, cursor.getString(cursor.getColumnIndex("DiDian")));
			    curGroupMap.put(C_beiZhu, cursor.getString(cursor.getColumnIndex("beiZhu")));
			    curGroupMap.put(C_bdSJC, cursor.getString(cursor.getColumnIndex("bdSJC")));

				// groupData holds the row last bound at each position; the getC_* getters below
				// read it by list position.
				groupData.put(position, curGroupMap);
			    // Returns the layout that was filled: the fresh one when convertView was null,
			    // otherwise convertView.
			    return pageLayout;
			}
			
			/**
			 * Same lookup as getC_id. Both throw NullPointerException for a position whose row has
			 * not been bound yet.
			 */
			public String getId(int position) {
				return groupData.get(position).get(C_id);
			}
			public String getC_id(int position) {
				return groupData.get(position).get(C_id);
			}
			public String getC_pNodeID0(int position) {
				return groupData.get(position).get(C_pNodeID0);
			}
			public String getC_NodeID0(int position) {
				return groupData.get(position).get(C_NodeID0);
			}
			public String getC_NodeText0(int position) {
				return groupData.get(position).get(C_NodeText0);
			}
			/**
			 * Returns the full SortID0 text; the swipe handlers compare only its first four
			 * characters.
			 */
			public String getC_SortID0(int position) {
				return groupData.get(position).get(C_SortID0);
			}
			/**
			 * Returns the Float.toString form, so MainActivity receives 20.0 for a stored 20.
			 */
			public String getC_LiuRuJinE(int position) {
				return groupData.get(position).get(C_LiuRuJinE);
			}
			public String getC_pNodeID1(int position) {
				return groupData.get(position).get(C_pNodeID1);
			}
			public String getC_NodeID1(int position) {
				return groupData.get(position).get(C_NodeID1);
			}
			public String getC_NodeText1(int position) {
				return groupData.get(position).get(C_NodeText1);
			}
			public String getC_SortID1(int position) {
				return groupData.get(position).get(C_SortID1);
			}
			public String getC_userid(int position) {
				return groupData.get(position).get(C_userid);
			}
			public String getC_bianDongRiQi(int position) {
				return groupData.get(position).get(C_bianDongRiQi);
			}
			public String getC_XiangMu(int position) {
				return groupData.get(position).get(C_XiangMu);
			}
			public String getC_DiDian(int position) {
				return groupData.get(position).get(C_DiDian);
			}
			public String getC_beiZhu(int position) {
				return groupData.get(position).get(C_beiZhu);
			}
			public String getC_bdSJC(int position) {
				return groupData.get(position).get(C_bdSJC);
			}
		}
		/**
		 * Returning false leaves the event unconsumed.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
		
		/**
		 * Scales dp by the display density and truncates the result: 80dp gives 160 px at density
		 * 2.0 and 120 px at density 1.5.
		 */
		private int dp2px(int dp) { 
			return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());  
		} 
		
	}
