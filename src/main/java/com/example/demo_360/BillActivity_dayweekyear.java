/*
 * Shows the bill records of one date range for the current ledger, keeps their income, expense and
 * balance totals, and lets each record be opened, re-typed or deleted. Every load runs the same
 * Runnable on a new thread: it queries the zhanghubiandong table between BiginTime and EndTime,
 * then posts the Cursor to mHandler. On the main thread, mHandler sums the totals and wraps the
 * Cursor in a CursorAdapter. The adapter copies each row it binds into groupData, keyed by list
 * position, and the click and swipe handlers read record fields back from there. Each screen this
 * activity starts returns through onActivityResult, which starts a fresh load.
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
 * Activity for the record list. It registers itself as an OnTouchListener whose onTouch never
 * consumes an event.
 */
public class BillActivity_dayweekyear extends Activity implements View.OnTouchListener {

	private LinearLayout ZHLinearLayout;

	/**
	 * Ledger name from the "NodeText" extra. onCreate only shows it in the ZhangHuName view.
	 */
	private String ZhangHuName;// 账户全名
	/**
	 * Inclusive lower bound of the query, read from the "BiginTime" extra. The SQL compares it as
	 * text with strftime('%Y-%m-%d', bianDongRiQi), so it must use the same zero-padded
	 * year-month-day form for the order to hold.
	 */
	private String BiginTime;
	/**
	 * Inclusive upper bound of the query, from the "EndTime" extra, in the same text form as
	 * BiginTime.
	 */
	private String EndTime;
	private String SortID;
	/**
	 * Header text from the "Title" extra. Each load writes it into the title view on the main
	 * thread, replacing the month that onCreate shows first.
	 */
	private String Title;

	private Button btnBack;
	private Button btnMenu;
	private Button btnForth;
	/**
	 * Database helper built in onCreate. The load thread queries its db and swipe case 3 deletes
	 * through it.
	 */
	BilldbHelper billdb;
	/**
	 * Cursor from the latest query. Each load replaces it, and the same object goes to mHandler in
	 * the message and ends up in mAdapter.
	 */
	Cursor cur;
	Cursor cur1;
	/**
	 * Swipe-enabled list of records. Its adapter is replaced on each successful load and cleared
	 * on an empty one.
	 */
	ListViewCompat lv;
	/**
	 * Adapter over the latest Cursor. The click and swipe handlers read record fields through its
	 * getC_* accessors, so it must exist and have bound the touched row first.
	 */
	CursorAdapter mAdapter;
	private TextView txtbillday;
	private Intent mIntent;

	private TextView shouru;

	private View img_billday_back_menubar;
	private TextView title;
	private TextView zhichu;
	private TextView jieyu;
	private TextView txtZCZE;
	private TextView txtSRZE;
	private TextView txtZHMC;
	private TextView txtJY;
	private View btn_billday_left;
	private View btn_billday_right;
	private Button btnDown;

	/**
	 * Month shown before the first load, as "yyyy-MM". The previous/next month handlers parse it,
	 * shift it by one month and write it back.
	 */
	private String chaxunyue;
	/**
	 * Because this static field is named Calendar, an unqualified Calendar in an expression would
	 * resolve to the field rather than the class. The month handlers therefore write
	 * java.util.Calendar in full.
	 */
	private static Calendar Calendar;

	public PopupWindow mPop;

	/**
	 * Map keys for groupData. C_TEXT holds the amount, C_TEXT1 the NodeID0 value and C_TEXT2 the
	 * NodeText0 text, which duplicate entries stored under the record keys below.
	 */
	private static final String C_TEXT = "c_text";
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";
	/**
	 * Keys used in two places: for the per-position maps in groupData and for the extras passed to
	 * MainActivity. A record's field therefore travels to the edit screen under the same name.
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

	/**
	 * Keys for the remaining record columns, used the same way in groupData and in the edit
	 * extras.
	 */
	private static final String C_userid = "C_userid";
	private static final String C_bianDongRiQi = "C_bianDongRiQi";
	private static final String C_XiangMu = "C_XiangMu";
	private static final String C_DiDian = "C_DiDian";
	private static final String C_beiZhu = "C_beiZhu";
	private static final String C_bdSJC = "C_bdSJC";
	String[] from;
	int[] to;

	protected static final CursorAdapter CursorAdapter = null;
	/**
	 * Message codes sent from the load thread. On MSG_SUCCESS msg.obj is the Cursor. On
	 * MSG_FAILURE it is a String that the handler does not read.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;

	/**
	 * Thread of the latest load. Each trigger overwrites the field with a new Thread without
	 * joining or stopping the one before.
	 */
	private Thread mThread;
	private LayoutInflater minflater;
	public LinearLayout layoutHost;
	/**
	 * Offset picked in onCreate from the screen height in pixels. It stays 0 for heights outside
	 * the listed cases.
	 */
	int day;
	private String [] sumLR;
	private String [] sumLC ;
	boolean bill = false;
	
	
	
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * main thread and may touch views.
	 */
	private Handler mHandler = new Handler() {

		// 接收查询线程发来的结果
        public void handleMessage(Message msg) {
        	
        	// Counts the rows walked in the loop. Nothing else in the handler reads it.
        	int i = 0;
			switch (msg.what) {
			case MSG_SUCCESS:
				 // The count comes from the Cursor itself. The title text here is already Title,
				 // because the load thread posts the title update before it sends this message and
				 // both go to the main looper in that order.
				 Toast.makeText(BillActivity_dayweekyear.this,title.getText().toString()+"月"+ ((Cursor) msg.obj).getCount()+"条记录", Toast.LENGTH_LONG).show();//此处显示有多少条数据
			    
				// Both sums start at zero for each load. Float text later gives forms such as
				// "¥30.0".
				float zc=0;// 统计数据-支出总额
				float sr=0;//统计数据-收入总额
				
			     ((Cursor) msg.obj).moveToFirst();
	        		// Walks every row once, from first to after-last. On success the Cursor has at
	        		// least one row.
	        		while (!((Cursor) msg.obj).isAfterLast()) {
	        			
	        			i++;
						
	        			// A SortID0 prefix of "1001" with a SortID1 prefix of "1003" adds the
	        			// amount to zc, the expense total. substring(0, 4) needs both IDs to be at
	        			// least four characters long, or it throws and stops the handler.
	        			if (((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID0"))).substring(0, 4).equals("1001")
	        					&&  ((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID1"))).substring(0, 4).equals("1003")) 
	        			{
	        				
	        				zc =zc +((Cursor) msg.obj).getFloat(((Cursor) msg.obj).getColumnIndex("LiuRuJinE"));

	        			}
	        			
	        			else if (((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID0"))).substring(0, 4).equals("1002")
	        					&&  ((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID1"))).substring(0, 4).equals("1001")) 
	        			{
	        				
	        				sr=sr +((Cursor) msg.obj).getFloat(((Cursor) msg.obj).getColumnIndex("LiuRuJinE"));

	        			}
	        			
	        			else if (((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID0"))).substring(0, 4).equals("1001")) {
	        				
	        				String x1001 = ((Cursor) msg.obj).getString((((Cursor) msg.obj).getColumnIndex("SortID1"))).substring(0, 4);
	        			
	        				
	        				if (x1001.equals("1001")) 
	        				{
	        				
	        			
	        				}
	        			}
	        			
	        			// Rewritten on every row, so after the loop the views show the final
	        			// totals. Example: one expense row of 30 and one income row of 100 end
	        			// with shouru "¥100.0", zhichu "¥30.0" and jieyu "¥70.0".
	        			shouru.setText("¥"+sr);
	        			zhichu.setText("¥"+zc);
	        			jieyu.setText("¥"+(sr-zc));
	        			
	        			((Cursor) msg.obj).moveToNext();
	        			
	        		}
	        		
	        		
	        		// The loop left the Cursor after its last row. The adapter repositions it with
	        		// moveToPosition for each row it binds, so the walk does not need undoing.
	        		mAdapter = new CursorAdapter(BillActivity_dayweekyear.this, ((Cursor) msg.obj));
	        		lv.setAdapter(mAdapter);
				
				
				// Installed again on every successful load, replacing the previous listener. A tap
				// copies the tapped record out of groupData and opens MainActivity with it
				// unchanged.
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Bundle bundle = new Bundle();
				        
						Log.v("cola", "来源标志-3，次数："+"-1");
	        			Log.v("cola", "来源标志-3，次数："+"-1"+"张三-测试");
	        			Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_bdSJC(position));
	        			bundle.putString("bdSJCzf","张三-测试");
	        			// "bdSJC" and "G_SumLiuRuJinE" repeat the bdSJC and amount values that are
	        			// also stored under the record keys below.
	        			bundle.putString("bdSJC",mAdapter.getC_bdSJC(position));
	        			bundle.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
	        			
					    bundle.putString(C_id,mAdapter.getC_id(position));
					    bundle.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
					    bundle.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
				     	bundle.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
				    	bundle.putString(C_SortID0,mAdapter.getC_SortID0(position));
				    	bundle.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
				    	bundle.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
				     	bundle.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
				    	bundle.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
						bundle.putString(C_SortID1,mAdapter.getC_SortID1(position));
						Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
						

						bundle.putString(C_userid,mAdapter.getC_userid(position));
					    bundle.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
					    bundle.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
					    bundle.putString(C_DiDian,mAdapter.getC_DiDian(position));
					    bundle.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
					    bundle.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
						
				     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
				    
						Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
								Toast.LENGTH_LONG).show();
						Intent intent = new Intent(BillActivity_dayweekyear.this,
								MainActivity.class);
						intent.putExtras(bundle);
						// Request code 13. Whatever the result, onActivityResult reloads the list
						// on return.
						startActivityForResult(intent, 13);
					}
				});

				break;
			case MSG_FAILURE:
				 Toast.makeText(BillActivity_dayweekyear.this, title.getText().toString()+"月0条记录！", Toast.LENGTH_LONG).show();
				 // An empty result empties the list and the totals.
				 lv.setAdapter(null);
				 shouru.setText("¥0");
				 zhichu.setText("¥0");
				 jieyu.setText("¥0");
				break;
			}

        }
    };
	
	
    // 定义线程体
    Runnable runnable = new Runnable() {
        // Runs on a new thread for every load: first display, month change, delete and the edit
        // screen's return. Each start replaces mThread without waiting for the previous one. The
        // result is posted to mHandler rather than used here.
        public void run() {           
        	
        	   // Selects all sixteen record columns for rows whose bianDongRiQi date lies between
        	   // BiginTime and EndTime, both ends included, and whose userid equals
        	   // zhangtao.getzhangbenId(). It runs on the load thread, and its result replaces the
        	   // shared cur field.
        	   cur = billdb.db.query("zhanghubiandong",
					new String[] { "_id","pNodeID0","NodeID0", "NodeText0", "SortID0","LiuRuJinE","pNodeID1","NodeID1", "NodeText1", "SortID1","userid",
					"bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC"},"strftime('%Y-%m-%d',bianDongRiQi)" +" BETWEEN ? and ? and userid=?",
					new String[] { String.valueOf(BiginTime), String.valueOf(EndTime), String.valueOf(zhangtao.getzhangbenId()) }, null, null,
					null);
			
        	// Views are touched on the main thread only, after onCreate has found them.
        	runOnUiThread(new Runnable() {
        		// Each load also resets the header to Title and hides ZHLinearLayout and both
        		// month buttons.
        		public void run() {
        			title.setText(Title);
        			LinearLayout ZHLinearLayout = (LinearLayout) findViewById(R.id.ZHLinearLayout);
        			ZHLinearLayout.setVisibility(View.GONE);
        	
        			btnBack.setVisibility(View.GONE);

        			btnForth.setVisibility(View.GONE);
        		}
        	});
			
			// A Cursor with at least one row goes to the success path. An empty result sends only
			// a failure message, and the handler then clears the list.
			if(cur.getCount()>0){
				mHandler.obtainMessage(MSG_SUCCESS, cur).sendToTarget();
			}else mHandler.obtainMessage(MSG_FAILURE, "没有账目记录!").sendToTarget();
        }
    };

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads on every return from a started screen, for any request code and any result code,
		// including a cancel. The query runs again with the same BiginTime, EndTime and ledger id.
		mThread = new Thread(runnable);
		mThread.start();
	}

	@Override

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window feature can no longer be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.billmonth_activity_slide);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		
		// getExtras returns null when the starting Intent carries no extras, and these calls then
		// throw. So the caller must pass the Title, BiginTime, EndTime and NodeText extras.
		Title= bundle.getString("Title");
		BiginTime= bundle.getString("BiginTime");
		EndTime= bundle.getString("EndTime");
		ZhangHuName= bundle.getString("NodeText");
		TextView ZhangHu=(TextView)findViewById(R.id.ZhangHuName);
		ZhangHu.setText(ZhangHuName);

		
		shouru = (TextView) findViewById(R.id.shouru);
		zhichu = (TextView) findViewById(R.id.zhichu);
		jieyu = (TextView) findViewById(R.id.jieyu);
		title = (TextView) findViewById(R.id.txtYearReckoning);
		
	    
        // Shared by the first title and both month handlers. Parsing and formatting with the same
        // pattern keeps chaxunyue in "yyyy-MM" form.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        chaxunyue = sdf.format(System.currentTimeMillis());
        title.setText(chaxunyue);
		
		lv= (ListViewCompat) findViewById(R.id.mingxiListViewCompat);
		

		billdb = new BilldbHelper(BillActivity_dayweekyear.this);
		
		// View ids of the five text columns in a row. They match the holder fields that getView
		// fills.
		to = new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4, R.id.item5 };
		
		
		// Builds the same four actions for every row, in a fixed order: 改收入, 改支出, 改转账 and 删 除. The
		// order of addMenuItem calls sets the index that onMenuItemClick switches on.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

		    @Override
		    public void create(SwipeMenu menu) {
		        // create "改收入" item
		        SwipeMenuItem openItem = new SwipeMenuItem(
		                getApplicationContext());
		        // Each item is 80dp wide, turned into pixels for the current density by dp2px.
		        openItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xA5,
		                0X00)));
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

		        // create "改支出" item
		        SwipeMenuItem expenseItem = new SwipeMenuItem(
		                getApplicationContext());
		        expenseItem
		                .setBackground(new ColorDrawable(Color.rgb(0x83, 0x6F,
		                        0xFF)));
		        expenseItem.setWidth(dp2px(80));
		        expenseItem.setTitle("改支出");
		        expenseItem.setTitleSize(12);
		        expenseItem.setTitleColor(Color.WHITE);
		        menu.addMenuItem(expenseItem);

		        // create "改转账" item
		        SwipeMenuItem transferItem = new SwipeMenuItem(
		                getApplicationContext());
		        transferItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x83,
		                0xFA)));
		        transferItem.setWidth(dp2px(80));
		        transferItem.setTitle("改转账");
		        transferItem.setTitleSize(12);
		        transferItem.setTitleColor(Color.WHITE);
		        menu.addMenuItem(transferItem);
		        
		        // create "delete" item
		        SwipeMenuItem deleteItem = new SwipeMenuItem(
		                getApplicationContext());
		        // set item background
		        deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
                        0x25)));
		        // set item title fontsize
		        deleteItem.setTitleSize(12);
		        // set item title
		        deleteItem.setTitle("删 除");
		        // set item title color
		        deleteItem.setTitleColor(Color.WHITE);
		        deleteItem.setWidth(dp2px(80));
		        // set a icon
		        deleteItem.setIcon(R.drawable.ic_delete);
		        menu.addMenuItem(deleteItem);
		    }
		};
		
		
		// The creator must be set before rows are swiped, because the list builds each row's menu
		// from it.
		lv.setMenuCreator(creator);

		// The position is a list position, so each case reads the record through the groupData
		// accessors. That row must have been bound by getView first.
		lv.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {
		    @Override
		   @SuppressWarnings("static-access")

			public void onMenuItemClick(final int position, SwipeMenu menu,
		            final int index) {
		        // Indexes 0 to 3 are the menu items in the order they were added. The three if
		        // blocks in a case test different prefix pairs, so at most one of them runs.
		        switch (index) {
		        // 改收入. Each branch rewrites the record so that its ID prefixes become "1002" and
		        // "1001", the pair that the first branch passes through unchanged.
		        case 0:
        				Log.v("cola", "来源标志-3，次数："+"-1");
        				Log.v("cola", "来源标志-3，次数："+"-1"+"张三-测试");
	        			Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_bdSJC(position));
	        			
	        			// A record that already has the pair "1002" and "1001" goes to the edit
	        			// screen unchanged.
	        			if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1002") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
	        			{
	        				Bundle bundle0 = new Bundle();
	        				bundle0.putString("bdSJCzf","张三-测试");
		        			bundle0.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle0.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle0.putString(C_id,mAdapter.getC_id(position));
						    bundle0.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
						    bundle0.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
					     	bundle0.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
					    	bundle0.putString(C_SortID0,mAdapter.getC_SortID0(position));
					    	bundle0.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle0.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
					     	bundle0.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
					    	bundle0.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
							bundle0.putString(C_SortID1,mAdapter.getC_SortID1(position));
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle0.putString(C_userid,mAdapter.getC_userid(position));
						    bundle0.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle0.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle0.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle0.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle0.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent0 = new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent0.putExtras(bundle0);
							BillActivity_dayweekyear.this.startActivityForResult(intent0, 13);

	        			}
	        			// The pair "1001" and "1001": side 0 is replaced with fixed literal values
	        			// whose SortID0 starts with "1002". Side 1 is kept, which gives the pair
	        			// "1002" and "1001".
	        			if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
	        			{
	        				Bundle bundle0 = new Bundle();
	        				bundle0.putString("bdSJCzf","张三-测试");
		        			bundle0.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle0.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle0.putString(C_id,mAdapter.getC_id(position));
						    bundle0.putString(C_pNodeID0,"3");
						    bundle0.putString(C_NodeID0,"24");
					     	bundle0.putString(C_NodeText0,"收入类别待定");
					    	bundle0.putString(C_SortID0,"1002006");
					    	bundle0.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle0.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
					     	bundle0.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
					    	bundle0.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
							bundle0.putString(C_SortID1,mAdapter.getC_SortID1(position));
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle0.putString(C_userid,mAdapter.getC_userid(position));
						    bundle0.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle0.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle0.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle0.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle0.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent0 = new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent0.putExtras(bundle0);
							BillActivity_dayweekyear.this.startActivityForResult(intent0, 13);

	        			}
	        			
						// The pair "1001" and "1003": a notice is shown, yet the edit screen still
						// opens. Side 0 becomes the fixed values and side 1 takes the record's old
						// side-0 fields, whose SortID0 starts with "1001". The result is the pair
						// "1002" and "1001".
						if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")) 
	        			{
	        				Toast.makeText(BillActivity_dayweekyear.this, "支出不能改收入！",
									Toast.LENGTH_LONG).show();
	        				Bundle bundle0 = new Bundle();
	        				bundle0.putString("bdSJCzf","张三-测试");
		        			bundle0.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle0.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle0.putString(C_id,mAdapter.getC_id(position));
						    bundle0.putString(C_pNodeID0,"3");
						    bundle0.putString(C_NodeID0,"24");
					     	bundle0.putString(C_NodeText0,"收入类别待定");
					    	bundle0.putString(C_SortID0,"1002006");
					    	bundle0.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle0.putString(C_pNodeID1,mAdapter.getC_pNodeID0(position));
					     	bundle0.putString(C_NodeID1,mAdapter.getC_NodeID0(position));
					    	bundle0.putString(C_NodeText1,mAdapter.getC_NodeText0(position));
							bundle0.putString(C_SortID1,mAdapter.getC_SortID0(position));
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle0.putString(C_userid,mAdapter.getC_userid(position));
						    bundle0.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle0.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle0.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle0.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle0.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent0= new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent0.putExtras(bundle0);
							BillActivity_dayweekyear.this.startActivityForResult(intent0, 13);
	        			} 
						break;
		        // 改支出. Each branch leads to the pair "1001" and "1003", which the first branch
		        // passes through unchanged.
		        case 1:
	        			if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")) 
	        			{
	        				Bundle bundle1 = new Bundle();
	        				bundle1.putString("bdSJCzf","张三-测试");
		        			bundle1.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle1.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle1.putString(C_id,mAdapter.getC_id(position));
						    bundle1.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
						    bundle1.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
					     	bundle1.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
					    	bundle1.putString(C_SortID0,mAdapter.getC_SortID0(position));
					    	bundle1.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle1.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
					     	bundle1.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
					    	bundle1.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
							bundle1.putString(C_SortID1,mAdapter.getC_SortID1(position));
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle1.putString(C_userid,mAdapter.getC_userid(position));
						    bundle1.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle1.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle1.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle1.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle1.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent1 = new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent1.putExtras(bundle1);
							BillActivity_dayweekyear.this.startActivityForResult(intent1, 13);

	        			}
	        			// The pair "1001" and "1001": side 1 is replaced with fixed literal values
	        			// whose SortID1 starts with "1003". Side 0 is kept, which gives the pair
	        			// "1001" and "1003".
	        			if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
	        			{
	        				Bundle bundle1 = new Bundle();
	        				bundle1.putString("bdSJCzf","张三-测试");
		        			bundle1.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle1.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle1.putString(C_id,mAdapter.getC_id(position));
						    bundle1.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
						    bundle1.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
					     	bundle1.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
					    	bundle1.putString(C_SortID0,mAdapter.getC_SortID0(position));
					    	bundle1.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle1.putString(C_pNodeID1,"4");
					     	bundle1.putString(C_NodeID1,"33");
					    	bundle1.putString(C_NodeText1,"支出类别待定");
							bundle1.putString(C_SortID1,"1003007");
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle1.putString(C_userid,mAdapter.getC_userid(position));
						    bundle1.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle1.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle1.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle1.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle1.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent1 = new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent1.putExtras(bundle1);
							BillActivity_dayweekyear.this.startActivityForResult(intent1, 13);

	        			}
	        			
	        			
	        			// The pair "1002" and "1001": a notice is shown, then side 0 takes the
	        			// record's old side-1 fields ("1001") and side 1 takes the fixed values
	        			// ("1003").
	        			if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1002") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
	        			{
	        				Toast.makeText(BillActivity_dayweekyear.this, "收入不能改支出！",
									Toast.LENGTH_LONG).show();
	        				Bundle bundle1 = new Bundle();
	        				bundle1.putString("bdSJCzf","张三-测试");
		        			bundle1.putString("bdSJC",mAdapter.getC_bdSJC(position));
		        			bundle1.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
		        			   
						    bundle1.putString(C_id,mAdapter.getC_id(position));
						    bundle1.putString(C_pNodeID0,mAdapter.getC_pNodeID1(position));
						    bundle1.putString(C_NodeID0,mAdapter.getC_NodeID1(position));
					     	bundle1.putString(C_NodeText0,mAdapter.getC_NodeText1(position));
					    	bundle1.putString(C_SortID0,mAdapter.getC_SortID1(position));
					    	bundle1.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
					    	bundle1.putString(C_pNodeID1,"4");
					     	bundle1.putString(C_NodeID1,"33");
					    	bundle1.putString(C_NodeText1,"支出类别待定");
							bundle1.putString(C_SortID1,"1003007");
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
							
	
							bundle1.putString(C_userid,mAdapter.getC_userid(position));
						    bundle1.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
						    bundle1.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
						    bundle1.putString(C_DiDian,mAdapter.getC_DiDian(position));
						    bundle1.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
						    bundle1.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
							
					     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
					    
							Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
									Toast.LENGTH_LONG).show();
							Intent intent1= new Intent(BillActivity_dayweekyear.this,
									MainActivity.class);
							intent1.putExtras(bundle1);
							BillActivity_dayweekyear.this.startActivityForResult(intent1, 13);
	        			} 
		        	            
		            break;
		        // 改转账. Each branch leads to the pair "1001" and "1001", which the first branch
		        // passes through unchanged.
		        case 2:
					Log.v("cola", "来源标志-3，次数："+"-1");
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
        			{
        				Bundle bundle2 = new Bundle();
        				bundle2.putString("bdSJCzf","张三-测试");
	        			bundle2.putString("bdSJC",mAdapter.getC_bdSJC(position));
	        			bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
	        			   
					    bundle2.putString(C_id,mAdapter.getC_id(position));
					    bundle2.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
					    bundle2.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
				     	bundle2.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
				    	bundle2.putString(C_SortID0,mAdapter.getC_SortID0(position));
				    	bundle2.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
				    	bundle2.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
				     	bundle2.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
				    	bundle2.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
						bundle2.putString(C_SortID1,mAdapter.getC_SortID1(position));
						Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
						

						bundle2.putString(C_userid,mAdapter.getC_userid(position));
					    bundle2.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
					    bundle2.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
					    bundle2.putString(C_DiDian,mAdapter.getC_DiDian(position));
					    bundle2.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
					    bundle2.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
						
				     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
				    
						Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
								Toast.LENGTH_LONG).show();
						Intent intent2= new Intent(BillActivity_dayweekyear.this,
								MainActivity.class);
						intent2.putExtras(bundle2);
						BillActivity_dayweekyear.this.startActivityForResult(intent2, 13);

        			}
					
					// The pair "1002" and "1001": side 0 is set to fixed values with SortID0
					// "1001". Side 1 is kept, which gives the pair "1001" and "1001".
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1002") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1001")) 
        			{
        				Bundle bundle2 = new Bundle();
        				bundle2.putString("bdSJCzf","张三-测试");
	        			bundle2.putString("bdSJC",mAdapter.getC_bdSJC(position));
	        			bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
	        			   
					    bundle2.putString(C_id,mAdapter.getC_id(position));
					    bundle2.putString(C_pNodeID0,"1");
					    bundle2.putString(C_NodeID0,"2");
				     	bundle2.putString(C_NodeText0,"账户");
				    	bundle2.putString(C_SortID0,"1001");
				    	bundle2.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
				    	bundle2.putString(C_pNodeID1,mAdapter.getC_pNodeID1(position));
				     	bundle2.putString(C_NodeID1,mAdapter.getC_NodeID1(position));
				    	bundle2.putString(C_NodeText1,mAdapter.getC_NodeText1(position));
						bundle2.putString(C_SortID1,mAdapter.getC_SortID1(position));
						Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
						

						bundle2.putString(C_userid,mAdapter.getC_userid(position));
					    bundle2.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
					    bundle2.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
					    bundle2.putString(C_DiDian,mAdapter.getC_DiDian(position));
					    bundle2.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
					    bundle2.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
						
				     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
				    
						Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
								Toast.LENGTH_LONG).show();
						Intent intent2= new Intent(BillActivity_dayweekyear.this,
								MainActivity.class);
						intent2.putExtras(bundle2);
						BillActivity_dayweekyear.this.startActivityForResult(intent2, 13);

        			}
					
					// The pair "1001" and "1003": side 1 is set to fixed values with SortID1
					// "1001". Side 0 is kept, which gives the pair "1001" and "1001".
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals("1001") &&  mAdapter.getC_SortID1(position).substring(0, 4).equals("1003")) 
        			{
        				Toast.makeText(BillActivity_dayweekyear.this, "改转账！",
        						Toast.LENGTH_LONG).show();
        				Bundle bundle1 = new Bundle();
        				bundle1.putString("bdSJCzf","张三-测试");
	        			bundle1.putString("bdSJC",mAdapter.getC_bdSJC(position));
	        			bundle1.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
	        			   
					    bundle1.putString(C_id,mAdapter.getC_id(position));
					    bundle1.putString(C_pNodeID0,mAdapter.getC_pNodeID0(position));
					    bundle1.putString(C_NodeID0,mAdapter.getC_NodeID0(position));
				     	bundle1.putString(C_NodeText0,mAdapter.getC_NodeText0(position));
				    	bundle1.putString(C_SortID0,mAdapter.getC_SortID0(position));
				    	bundle1.putString(C_LiuRuJinE,mAdapter.getC_LiuRuJinE(position));
				    	bundle1.putString(C_pNodeID1,"1");
				     	bundle1.putString(C_NodeID1,"2");
				    	bundle1.putString(C_NodeText1,"账户");
						bundle1.putString(C_SortID1,"1001");
						Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_SortID1(position));
						

						bundle1.putString(C_userid,mAdapter.getC_userid(position));
					    bundle1.putString(C_bianDongRiQi,mAdapter.getC_bianDongRiQi(position));
					    bundle1.putString(C_XiangMu,mAdapter.getC_XiangMu(position));
					    bundle1.putString(C_DiDian,mAdapter.getC_DiDian(position));
					    bundle1.putString(C_beiZhu,mAdapter.getC_beiZhu(position));
					    bundle1.putString(C_bdSJC,mAdapter.getC_bdSJC(position));
						
				     	Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
				    
						Toast.makeText(BillActivity_dayweekyear.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position),
								Toast.LENGTH_LONG).show();
						Intent intent1 = new Intent(BillActivity_dayweekyear.this,
								MainActivity.class);
						intent1.putExtras(bundle1);
						BillActivity_dayweekyear.this.startActivityForResult(intent1, 13);

        			} 
		            break;
		        case 3:
		        	// The id comes from Integer.toString in getView, so the statement reads
		        	// "delete from zhanghubiandong where _id=<number> ". It runs on the main
		        	// thread.
		        	billdb.db.execSQL("delete from " + "zhanghubiandong" + " where "
							+ "_id" + "="
							+ mAdapter.getC_id(position)+ " ");

					// Redraws from the old Cursor, which still holds the deleted row until the
					// reload below posts a new Cursor.
					mAdapter.notifyDataSetChanged();

		            // Reloads on a new thread, so the list and the totals no longer include the
		            // deleted row.
		            mThread = new Thread(runnable);
		            mThread.start();
		            break;
		        }
		    }
		});

		//--------------------------------首次加载数据--------------------------

		mThread = new Thread(runnable);
		// Starts the first load before btnBack and btnForth are looked up below. The runnable
		// hides both of them on the main thread, once onCreate has returned.
		mThread.start();
		
		//-------------------------------------左右按钮----------------------------------
		
		btnBack = (Button) findViewById(R.id.btnBack);
		// -------------------上月-----------------------------
		btnBack.setOnClickListener(new View.OnClickListener() {

			// Moves the month back by one and starts a load. The query bounds stay BiginTime and
			// EndTime, and the load then writes Title over the title view.
			public void onClick(View v) {
				try {
					Date   dt=sdf.parse(chaxunyue);
					java.util.Calendar rightNow = java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					// Calendar.add carries the year, so a January value becomes December of the
					// year before.
					rightNow.add(java.util.Calendar.MONTH, -1);

					
					java.util.Date   dt1=rightNow.getTime();
					chaxunyue  = sdf.format(dt1);
			        title.setText(chaxunyue);

						mThread = new Thread(runnable);
						mThread.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}
			}
		});
		// -----------------下月-------------------------------
		btnForth = (Button) findViewById(R.id.btnForth);
		btnForth.setOnClickListener(new View.OnClickListener() {

			// Same steps as the previous-month handler, with the month moved forward by one.
			// December rolls over into January of the next year.
			public void onClick(View v) {
				try {
					Date   dt=sdf.parse(chaxunyue);
					java.util.Calendar rightNow = java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					rightNow.add(java.util.Calendar.MONTH, 1);

					
					java.util.Date   dt1=rightNow.getTime();
					chaxunyue  = sdf.format(dt1);
			        title.setText(chaxunyue);
						

						mThread = new Thread(runnable);
						mThread.start();
					} catch (ParseException e) {
						e.printStackTrace();
					}
			}
		});
		
		
		
		// Opens MainActivity_add and closes this screen. Because finish is called, no result comes
		// back here.
		btnMenu = (Button) findViewById(R.id.btnMenu);
		btnMenu.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				btnBack.setBackgroundResource(R.drawable.common_titlebar_back_btn_selected);
				Intent intent = new Intent();
				intent.setClass(BillActivity_dayweekyear.this, MainActivity_add.class);
				BillActivity_dayweekyear.this.startActivity(intent);
				BillActivity_dayweekyear.this.finish();
			}
			
		});
		
		
		//---------------------------------适应机型-----------------------------------------
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the display size in pixels. Only heightPixels is used below.
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		// An exact match only: heights 480, 800 and 854 set day to -15, -23 and -25. Height 540
		// and every other height leave day at its default of 0.
		switch (height) {
		case 480:day=-15;
			break;
		case 540:
			break;
		case 800:day=-23;
			break;
		case 854:day=-25;
			break;		
		}
		
	}
	/**
	 * Holds the six views of one row layout. It is stored as the row's tag, so a recycled row can
	 * be bound again without calling findViewById.
	 */
	public class ClassUserListViewHolder {
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public ImageView image;
	}
	/**
	 * Converts dp to pixels with the display density, and the int cast truncates. With a density
	 * of 2.0, the 80 passed by the menu gives 160 pixels. With a density of 1.5 it gives 120.
	 */
	private int dp2px(int dp) {

	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,

	            BillActivity_dayweekyear.this.getResources().getDisplayMetrics());

	}
	
	//=================================自定义适配器==================================
	public class CursorAdapter extends BaseAdapter {
		/**
		 * Log tag for the adapter's debug output.
		 */
		private static final String TAG = "CursorAdapter";// 调试目的
		private LinearLayout pageLayout;
		private Context context;
		private Cursor cursor;
		private LayoutInflater inflater;

		
		
		/**
		 * Maps a list position to the layout first inflated for it. Only the branch for a new view
		 * writes to it, and nothing in the adapter reads it back.
		 */
		HashMap<Integer, View> lmap = new HashMap<Integer, View>();
		
		private LayoutInflater mInflater=null;
		
		/**
		 * Keeps the Cursor without copying it. getCount and getView read the live Cursor, so they
		 * follow whatever state the same object is in.
		 */
		public CursorAdapter(Context context, Cursor cursor) {
			
			
			this.context = context;
			this.cursor = cursor;
			this.inflater = LayoutInflater.from(context);
		}

		
		/**
		 * The row count is the Cursor's count, which is at least one for any adapter built on the
		 * success path.
		 */
		public int getCount() {
			Log.d(TAG, "Count-记录 :" + cursor.getCount());
			return cursor.getCount();
		}

		/**
		 * Returns the position itself, not a record. Callers get record fields through the getC_*
		 * accessors instead.
		 */
		public Object getItem(int position) {
			Log.d(TAG, "Item :" + position);
			return position;
		}

		public long getItemId(int position) {
			Log.d(TAG, "ItemId :" + position);
			return position;
		}
		/**
		 * Holds the row last bound at each list position, in both branches. The getC_* accessors
		 * below read it by list position.
		 */
		Map<Integer, Map<String, String>> groupData = new HashMap<Integer, Map<String, String>>();
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		
			// Must run before any column read, because every getString and getFloat below reads
			// the row at the Cursor's current position.
			cursor.moveToPosition(position);// 把光标移动到当前索引的记录上
				// Inflated on every call. When convertView is not null, this layout is replaced by
				// convertView below and is never shown.
				this.pageLayout = (LinearLayout) inflater.inflate(R.layout.laiyuan_grid_items, null);
				// A null convertView means a new row: the fresh layout gets a holder, is cached in
				// lmap and is tagged, so that a later recycle finds the holder.
				if (convertView == null) {
				ClassUserListViewHolder holder = new ClassUserListViewHolder();
				holder.item1 = (TextView) pageLayout.findViewById(R.id.item1);
				holder.item2 = (TextView) pageLayout.findViewById(R.id.item2);
				holder.item3 = (TextView) pageLayout.findViewById(R.id.item3);
				holder.item4 = (TextView) pageLayout.findViewById(R.id.item4);
				holder.item5 = (TextView) pageLayout.findViewById(R.id.item5);
				holder.image = (ImageView) pageLayout.findViewById(R.id.child_image2);
					
					
			// The new layout is cached by position. The recycled branch returns convertView.
			lmap.put(position, pageLayout);
			
			pageLayout.setTag(holder);
			
				// Column 1 of the query is pNodeID0, so the log shows that value for the row.
				Log.d(TAG, "Addr能到这儿 :" + cursor.getString(1));
				
				// The three blocks test different prefix pairs, so at most one sets the texts. A
				// pair outside these three leaves the views as the layout or the earlier binding
				// left them.
				if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1001")&&
						cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1003")) 	
				
				{
					
					Log.d(TAG, "ItemId 1:" + cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4));
					Log.d(TAG, "ItemId 2:" + cursor.getString((cursor.getColumnIndex("SortID1")))+"士大夫");
					holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
					Log.d(TAG, "Addr 第1次:" + cursor.getString(1));
					holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
					holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
					holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
					holder.item4.setTextColor(Color.GREEN);
					holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu));
				}
					
					// The pair "1001" and "1001": same column order as the first block, with the
					// amount in black and the icon_1zhuangzhang image.
					if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1001")&&
							cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1001")) 	
					{

						holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
						Log.d(TAG, "Addr 第3次  :" + cursor.getString(1));
						holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
						holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
						holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
						holder.item4.setTextColor(Color.BLACK);
						holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang));
					}
					
					
					// The pair "1002" and "1001": NodeText1 goes in the second column and
					// NodeText0 in the third, the reverse of the other two blocks. The amount is
					// red and the image is icon_1shouru.
					if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1002")&&
							cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1001")) 	
					{

						holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
						Log.d(TAG, "Addr 第4次  :" + cursor.getString(1));
						holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
						holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
						holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
						holder.item4.setTextColor(Color.RED);
						holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru));
					}
 

				// Copies the whole row as strings, so the handlers can read it after the Cursor
				// has moved to another row. Integer columns go through getInt and then
				// Integer.toString. Amounts go through Float.toString, so a stored 30 becomes
				// "30.0".
				Map<String, String> curGroupMap = new HashMap<String, String>();
		      Log.v("cola", "来源标志-3，次数："+"");
		      curGroupMap.put(C_TEXT, Float.toString(cursor .getFloat(cursor.getColumnIndex("LiuRuJinE"))));
		        curGroupMap.put(C_TEXT1, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID0"))));
				curGroupMap.put(C_TEXT2, cursor .getString(cursor.getColumnIndex("NodeText0")));
				
				
				curGroupMap.put(C_id, Integer.toString( cursor.getInt(cursor.getColumnIndex("_id"))));
				curGroupMap.put(C_pNodeID0, Integer.toString( cursor.getInt(cursor.getColumnIndex("pNodeID0"))));
				curGroupMap.put(C_NodeID0, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID0"))));
				curGroupMap.put(C_NodeText0, cursor .getString(cursor.getColumnIndex("NodeText0")));
				curGroupMap.put(C_SortID0, cursor .getString(cursor.getColumnIndex("SortID0")));
				Log.v("cola", "来源标志-6，次数："+position);
				curGroupMap.put(C_LiuRuJinE, Float.toString(cursor .getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				curGroupMap.put(C_pNodeID1, Integer.toString( cursor.getInt(cursor.getColumnIndex("pNodeID1"))));
				curGroupMap.put(C_NodeID1, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID1"))));
				curGroupMap.put(C_NodeText1, cursor .getString(cursor.getColumnIndex("NodeText1")));
				curGroupMap.put(C_SortID1, cursor .getString(cursor.getColumnIndex("SortID1")));

				curGroupMap.put(C_userid, cursor .getString(cursor.getColumnIndex("userid")));
				curGroupMap.put(C_bianDongRiQi, cursor .getString(cursor.getColumnIndex("bianDongRiQi")));
				curGroupMap.put(C_XiangMu, cursor .getString(cursor.getColumnIndex("XiangMu")));
		    	curGroupMap.put(C_DiDian, cursor .getString(cursor.getColumnIndex("DiDian")));
				curGroupMap.put(C_beiZhu, cursor .getString(cursor.getColumnIndex("beiZhu")));
				curGroupMap.put(C_bdSJC, cursor .getString(cursor.getColumnIndex("bdSJC")));

				// Overwrites any map left at this position by an earlier binding. groupData
				// therefore holds the row most recently bound at each position.
				groupData.put(position, curGroupMap);              
		      
			
			}else {			
				    
				// Returns convertView, whose holder takes the texts below.
				pageLayout  = (LinearLayout) convertView;
				
				// The holder was set as the tag when this view was first built in the branch
				// above. A view from any other source would have no holder here.
				ClassUserListViewHolder holder=(ClassUserListViewHolder) convertView.getTag();
				Log.d(TAG, "Addr能到 else 这儿 :" + cursor.getString(1));
				// The same three prefix tests and texts as the new-view branch. A row whose pair
				// matches none of them keeps the texts of whatever row this view showed before.
				if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1001")&&
						cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1003")) 	
				
				{
					
					Log.d(TAG, "ItemId 1:" + cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4));
					Log.d(TAG, "ItemId 2:" + cursor.getString((cursor.getColumnIndex("SortID1")))+"士大夫");
					holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
					Log.d(TAG, "Addr 第1次:" + cursor.getString(1));
					holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
					holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
					holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
					holder.item4.setTextColor(Color.GREEN);
					holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu));
				}
					
					if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1001")&&
							cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1001")) 	
					{

						holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
						Log.d(TAG, "Addr 第3次  :" + cursor.getString(1));
						holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
						holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
						holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
						holder.item4.setTextColor(Color.BLACK);
						holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang));
					}
					
					
					if (cursor.getString((cursor.getColumnIndex("SortID0"))).substring(0, 4).equals("1002")&&
							cursor.getString((cursor.getColumnIndex("SortID1"))).substring(0, 4).equals("1001")) 	
					{

						holder.item1.setText(cursor.getString((cursor.getColumnIndex("bianDongRiQi"))));
						Log.d(TAG, "Addr 第4次  :" + cursor.getString(1));
						holder.item2.setText(cursor.getString((cursor.getColumnIndex("NodeText1"))));
						holder.item3.setText(cursor.getString((cursor.getColumnIndex("NodeText0"))));
						holder.item4.setText(cursor.getFloat((cursor.getColumnIndex("LiuRuJinE")))+"");
						holder.item4.setTextColor(Color.RED);
						holder.item5.setText(cursor.getString((cursor.getColumnIndex("beiZhu"))));
						holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru));
					}


			
				// The same copy of the row into groupData as in the new-view branch, so a recycled
				// row can be clicked and swiped as well.
				Map<String, String> curGroupMap = new HashMap<String, String>();
		      Log.v("cola", "来源标志-3，次数："+"");
		      curGroupMap.put(C_TEXT, Float.toString(cursor .getFloat(cursor.getColumnIndex("LiuRuJinE"))));
		        curGroupMap.put(C_TEXT1, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID0"))));
				curGroupMap.put(C_TEXT2, cursor .getString(cursor.getColumnIndex("NodeText0")));
				
				
				curGroupMap.put(C_id, Integer.toString( cursor.getInt(cursor.getColumnIndex("_id"))));
				curGroupMap.put(C_pNodeID0, Integer.toString( cursor.getInt(cursor.getColumnIndex("pNodeID0"))));
				curGroupMap.put(C_NodeID0, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID0"))));
				curGroupMap.put(C_NodeText0, cursor .getString(cursor.getColumnIndex("NodeText0")));
				curGroupMap.put(C_SortID0, cursor .getString(cursor.getColumnIndex("SortID0")));
				Log.v("cola", "来源标志-6，次数："+position);
				curGroupMap.put(C_LiuRuJinE, Float.toString(cursor .getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				curGroupMap.put(C_pNodeID1, Integer.toString( cursor.getInt(cursor.getColumnIndex("pNodeID1"))));
				curGroupMap.put(C_NodeID1, Integer.toString( cursor.getInt(cursor.getColumnIndex("NodeID1"))));
				curGroupMap.put(C_NodeText1, cursor .getString(cursor.getColumnIndex("NodeText1")));
				curGroupMap.put(C_SortID1, cursor .getString(cursor.getColumnIndex("SortID1")));

				curGroupMap.put(C_userid, cursor .getString(cursor.getColumnIndex("userid")));
				curGroupMap.put(C_bianDongRiQi, cursor .getString(cursor.getColumnIndex("bianDongRiQi")));
				curGroupMap.put(C_XiangMu, cursor .getString(cursor.getColumnIndex("XiangMu")));
		    	curGroupMap.put(C_DiDian, cursor .getString(cursor.getColumnIndex("DiDian")));
				curGroupMap.put(C_beiZhu, cursor .getString(cursor.getColumnIndex("beiZhu")));
				curGroupMap.put(C_bdSJC, cursor .getString(cursor.getColumnIndex("bdSJC")));

				groupData.put(position, curGroupMap);  

			}


			// Returns either the new layout or convertView, each now showing the row at this
			// position.
			return pageLayout;

		}



		/**
		 * Same lookup as getC_id. Both throw for a position whose row has not been bound yet.
		 */
		public String getId(int position) {
			return groupData.get(position).get(C_id);
		}
		/**
		 * Every accessor reads the map stored by getView. groupData.get returns null for a
		 * position never bound, and the chained get then throws a NullPointerException.
		 */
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
		public String getC_SortID0(int position) {
			return groupData.get(position).get(C_SortID0);
		}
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
	 * Returning false leaves the event unconsumed, so other handlers of the touched view still
	 * receive it.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
