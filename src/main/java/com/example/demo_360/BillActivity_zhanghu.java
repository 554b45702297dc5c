/*
 * Lists the change records of one account, picked by the SortID and NodeText extras, with totals
 * for income, expense and balance and a swipe menu on each row. A background thread queries table
 * zhanghubiandong for rows whose source or target sort id is the account's and whose userid is the
 * current book, then posts the Cursor to mHandler on the main thread. The handler sums the totals,
 * wraps the cursor in the inner CursorAdapter and binds it to the list. getView caches each drawn
 * row's fields by position, and the tap and swipe handlers read them back to fill a Bundle for
 * MainActivity, started with request code 13. A return from that screen, a deletion or a month
 * step reruns the same query.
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
 * Rows are classified by the first four characters of SortID0 and SortID1, as the code's own
 * comments name them: 1001 to 1003 is an expense, 1002 to 1001 an income, and 1001 to 1001 a
 * transfer between accounts. Any other pair matches none of the branches in the adapter, the
 * totals loop or the swipe menu.
 */
public class BillActivity_zhanghu  extends Activity implements View.OnTouchListener {


	/**
	 * Its db field serves both the query in runnable and the delete in the swipe menu.
	 */
	BilldbHelper billdb;
	/**
	 * Rebuilt on each successful query, so it always wraps the latest cursor, and read by the tap
	 * and swipe handlers for row fields. It stays null until the first MSG_SUCCESS arrives.
	 */
	CursorAdapter mAdapter;
	/**
	 * cur is overwritten by every query run; the same object is then handed to mHandler and to the
	 * adapter.
	 */
	Cursor cur, cur1;
	/**
	 * Every query gets a new Thread, and this field keeps only the most recent one.
	 */
	private Thread mThread;
	/**
	 * A message with this code carries, in obj, the Cursor of a query that found at least one row.
	 */
	private static final int MSG_SUCCESS = 0;// 获取目标成功的标识  
	/**
	 * A message with this code carries a String in obj and is sent when the query finds no rows.
	 */
	private static final int MSG_FAILURE = 1;// 获取目标失败的标识

	private static Calendar calendar;
	private LayoutInflater minflater;
	boolean bill=false;
	/**
	 * Holds the account name at first and the year-month string after a paging step; both handler
	 * toasts start with its text.
	 */
	private TextView title;
	private Button btnBack, btnForth, btnMenu;
	private Button btnDown;
	private TextView txtbillday;
	
	
	
	private View btn_billday_left;
	private View btn_billday_right;
	private View img_billday_back_menubar;
	private TextView shouru;
	private TextView zhichu;
	private TextView jieyu;
	private TextView txtSRZE;
	private TextView txtZCZE;
	private TextView txtZHMC;
	private TextView txtJY;
	String[] from;
	int[] to;
	/**
	 * Swipe-enabled list of the account's records; mHandler sets or clears its adapter after each
	 * query.
	 */
	ListViewCompat lv;
	public LinearLayout layoutHost;
	public PopupWindow mPop;
	/**
	 * These key strings name both the extras put into the Bundle for MainActivity and the entries
	 * of each row map in CursorAdapter.groupData, so one key serves both.
	 */
	private static final String C_id = "C_id";//表id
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
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";
	private static final String C_TEXT= "c_text";
	protected static final CursorAdapter CursorAdapter = null;
	private Intent mIntent;

    private String[] sumLC;
    private String[] sumLR;

	/**
	 * Sort id of the account on this screen; the query matches it against either side of a record,
	 * so transfers into and out of the account both appear.
	 */
	private String SortID;
	
	/**
	 * Taken from the NodeText extra and shown both in the account label and, at first, in the
	 * title.
	 */
	private String ZhangHuName;
	
    /**
     * It is parsed and reformatted with the same yyyy-MM pattern, so every paging step keeps the
     * year-month form.
     */
    private String chaxunyue;//查询的月份 年-月格式
    
    /**
     * Set from the screen height in pixels at the end of onCreate; for any height not listed there
     * it keeps the field default 0.
     */
    int day;//随着用户设置不同的分辨率，而变化的 底部距离

    
    /**
     * Requires an Intent whose extras hold SortID and NodeText, because the bundle is read at
     * once. The no-title feature is requested before setContentView, which Android requires. The
     * first query is started before the paging buttons are looked up; runnable only touches them
     * through runOnUiThread, which queues behind the rest of onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉系统标题栏

		setContentView(R.layout.billmonth_activity);
		/******************************获取账户名称开始*******************/
		Intent intent=getIntent();
       
    	// getExtras returns null when the Intent carries no extras, and the next line would then
    	// throw.
    	Bundle bundle=intent.getExtras();
    	
    	SortID=bundle.getString("SortID");
    	ZhangHuName=bundle.getString("NodeText");
    	TextView ZhangHu=(TextView)findViewById(R.id.ZhangHuName);
    	ZhangHu.setText(ZhangHuName);
    	
    	/**********************************获取账户名称结束*****************************************/
		//收入总额 
        shouru=(TextView)findViewById(R.id.shouru); 
        //支出总额 
        zhichu=(TextView)findViewById(R.id.zhichu); 
        //结余总金额 
        jieyu=(TextView)findViewById(R.id.jieyu);
        //标题
        title=(TextView)findViewById(R.id.txtYearReckoning);
        //获取系统当前日期yyyy-MM格式串 
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        // format takes the millisecond value as a Number and gives the present year and month; the
        // same sdf object is used later by the paging listeners.
        chaxunyue=sdf.format(System.currentTimeMillis());
        title.setText(ZhangHuName);
        //当前账目明细列表对象
        lv=(ListViewCompat)findViewById(R.id.mingxilistVivew);
        //创建数据库的帮助类
        billdb = new BilldbHelper(this);
        
        // Ids of the five text views of a row; getView finds the same ids in its own row layout.
        to = new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4,
				R.id.item5};
        
        //item1  日期
        //item2  收入/支出类别
        //item3  账户
        //item4  金额
        //item5  备注

		// 1. 创建处理侧滑菜单项的回调对象
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			// The order of the addMenuItem calls sets the index the click listener receives: 0
			// edit as income, 1 edit as expense, 2 edit as transfer, 3 delete. Reordering the
			// items here changes which switch case runs. Each item is 80dp wide, converted with
			// dp2px.
			@Override
			public void create(SwipeMenu menu) {
				// create "改收入" item
				SwipeMenuItem openItem1 = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem1.setBackground(new ColorDrawable(Color.rgb(0xFF, 0xA5,
						0x00)));
				// set item width
				openItem1.setWidth(dp2px(80));
				// set item title
				openItem1.setTitle("改收入");
				// set item title fontsize
				openItem1.setTitleSize(12);
				// set item title font color
				openItem1.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem1);

				// create "改支出" item
				SwipeMenuItem openItem2 = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem2.setBackground(new ColorDrawable(Color.rgb(0x83, 0x6F,
						0xFF)));
				// set item width
				openItem2.setWidth(dp2px(80));
				// set item title
				openItem2.setTitle("改支出");
				// set item title fontsize
				openItem2.setTitleSize(12);
				// set item title font color
				openItem2.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem2);

				// create "改转账" item
				SwipeMenuItem openItem3 = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				openItem3.setBackground(new ColorDrawable(Color.rgb(0xFF, 0x83,
						0xFA)));
				// set item width
				openItem3.setWidth(dp2px(80));
				// set item title
				openItem3.setTitle("改转账");
				// set item title fontsize
				openItem3.setTitleSize(12);
				// set item title font color
				openItem3.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem3);

				// create "删除" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				// set item deleteItem fontsize
				deleteItem.setTitleSize(12);
				// set item deleteItem title
				deleteItem.setTitle("删 除");
				// set item deleteItem font color
				deleteItem.setTitleColor(Color.WHITE);
				// set item width
				deleteItem.setWidth(dp2px(80));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// set creator
		lv.setMenuCreator(creator);
		
		
		// step 2. listener item click event
		lv.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {
			// position is the list row and index the menu item. Each case tests the row's SortID
			// pair with separate ifs; a pair can match only one of them, so at most one edit
			// screen starts. substring(0, 4) needs sort ids of at least four characters.
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// Each edit case sends the row to MainActivity with its pair rewritten to the
				// chosen type, and a row already of that type goes unchanged. The amount, record
				// id, date and other fields are always copied as they are.
				switch (index) {

				// Edit as income: an income row goes as it is, a transfer row gets the pending
				// income category as its source, and an expense row is reshaped as the comment
				// below it says.
				case 0:// 改收入
					Log.v("cola", "来源标志-3，次数：-1");
					Log.v("cola", "来源标志-3，次数：-1张三-测试");
					Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_bdSJC(position));
					//收入
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1002")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						
					  	// Apart from the C_* fields, each Bundle carries a fixed marker string
					  	// under bdSJCzf, the row's bdSJC under a second key, and the amount before
					  	// editing under G_SumLiuRuJinE.
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
			            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						// Request code 13 is shared by every edit launch; onActivityResult does
						// not check it and simply runs the query again.
						startActivityForResult(mIntent,13);
					}
					
					
					//转账
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						
					  	// Transfer row: only side 0 is changed, and the receiving account on side
					  	// 1 is kept.
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
						// Side 0 becomes the pending income category with pNodeID 3, NodeID 24 and
						// SortID 1002006. A transfer 1001 to 1001 thus goes out as 1002006 to the
						// same target account, which is an income pair.
						bundle2.putString(C_pNodeID0, "3");
			            bundle2.putString(C_NodeID0, "24");
			            bundle2.putString(C_NodeText0, "收入类别待定");
			            bundle2.putString(C_SortID0, "1002006");						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));				            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					
					//支出
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1003")) {
						// The row is an expense. After the toast, the edit is still launched, with
						// the source account moved to the target side and the source replaced by the
						// pending income category: the income pair 1002/1001 MainActivity reads.
						Toast.makeText(BillActivity_zhanghu.this, "支出不能改收入！",
								Toast.LENGTH_LONG).show();   
						
						Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
			            // The four side-0 fields move to side 1 before side 0 is filled with the
			            // pending income category; the record id and the amount stay the same.
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID0(position));
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            
			            bundle2.putString(C_pNodeID0, "3");//改为 收入类别待定
			            bundle2.putString(C_NodeID0, "24");
			            bundle2.putString(C_NodeText0, "收入类别待定");
			            bundle2.putString(C_SortID0, "1002006");
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);

					}
					// Ends case 0 whichever branch ran, or none if the pair matched no type.
					break;

				// Edit as expense: an expense row goes as it is, a transfer row gets the pending
				// expense category as its target, and an income row is reshaped as the comment
				// below it says.
				case 1:// 改支出
					
					//支出
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1003")) {
						
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
			            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					//转账
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
			            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            // Side 1 becomes the pending expense category with pNodeID 4, NodeID 33
			            // and SortID 1003007. A transfer 1001 to 1001 thus goes out as the same
			            // source account to 1003007, an expense pair.
			            bundle2.putString(C_pNodeID1, "4");//改为 支出类别待定
			            bundle2.putString(C_NodeID1, "33");
			            bundle2.putString(C_NodeText1, "支出类别待定");
			            bundle2.putString(C_SortID1, "1003007");
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					//收入
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1002")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						// The row is an income. After the toast, the edit is launched with the
						// target account moved to the source side and the target replaced by the
						// pending expense category: the expense pair 1001/1003 MainActivity reads.
						Toast.makeText(BillActivity_zhanghu.this, "收入不能改支出！",
								Toast.LENGTH_LONG).show();
						Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
						// Side 1 gets the pending expense category, and the next block moves the
						// row's receiving account to side 0; the Bundle is new, so the order of
						// these puts does not matter.
						bundle2.putString(C_pNodeID1, "4");//改为 支出类别待定
			            bundle2.putString(C_NodeID1, "33");
			            bundle2.putString(C_NodeText1, "支出类别待定");
			            bundle2.putString(C_SortID1, "1003007");
						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					break;

				// Edit as transfer: a transfer row goes as it is, while income and expense rows
				// get the generic account (pNodeID 1, NodeID 2, text 账户, SortID 1001) on their
				// category side, so both become 1001 to 1001.
				case 2:// 改转账
					Log.v("cola", "来源标志-3，次数："+"-1");
					
					//转账
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
						bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					//收入
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1002")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1001")) {
						
					  	Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
						// An income 1002 to 1001 keeps its receiving account on side 1 and gets
						// the generic account as its source.
						bundle2.putString(C_pNodeID0, "1");//改为 账户
			            bundle2.putString(C_NodeID0, "2");
			            bundle2.putString(C_NodeText0, "账户");
			            bundle2.putString(C_SortID0, "1001");						
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
			            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
			            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
			            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					//支出
					if (mAdapter.getC_SortID0(position).substring(0, 4).equals(
							"1001")
							&& mAdapter.getC_SortID1(position).substring(0, 4).equals(
									"1003")) {
						Toast.makeText(BillActivity_zhanghu.this, "改转账！",
								Toast.LENGTH_LONG).show();
						Bundle bundle2=new Bundle();	//账户变动参数				  	
						bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
					  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
					  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
						bundle2.putString(C_id, mAdapter.getC_id(position));//表id
			            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
			            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
			            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
			            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));
			            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
			            // An expense 1001 to 1003 keeps its paying account on side 0 and gets the
			            // generic account as its target in place of the category.
			            bundle2.putString(C_pNodeID1, "1");//改为 账户
			            bundle2.putString(C_NodeID1, "2");
			            bundle2.putString(C_NodeText1, "账户");
			            bundle2.putString(C_SortID1, "1001");
			            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
			            
			            bundle2.putString(C_userid, mAdapter.getC_userid(position));
			            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
			            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
			            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
			            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
			            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
			            
			            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
			            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
			            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
					  	mIntent.putExtras(bundle2);
						startActivityForResult(mIntent,13);
					}
					
					
					
					break;

				// Delete: removes the record by the _id cached for this position, then starts a
				// new query. notifyDataSetChanged redraws with the adapter's existing cursor, and
				// the query's MSG_SUCCESS or MSG_FAILURE then replaces the adapter or clears the
				// list.
				case 3:// 删除
					// The id string is the _id column formatted with Integer.toString in getView.
					billdb.db.execSQL(
							"delete from zhanghubiandong where _id="
									+ mAdapter.getC_id(position));
					mAdapter.notifyDataSetChanged();
					
					mThread = new Thread(runnable); 
					mThread.start();
					break;
				}
			}
		});

		
		
        //创建一个线程查询账户变动数据
        mThread = new Thread(runnable);  // 启动线程，在子线程中执行操作
        // The handler receives the result later, so the list and totals stay empty until the query
        // has run.
        mThread.start();

 
        //返回上一个月
        btnBack = (Button) findViewById(R.id.btnBack);
		// Steps one month back. Calendar.add rolls the year, so going back from January gives
		// December of the previous year. The title then shows the month instead of the account
		// name. The query in runnable selects by SortID and the current book; the month appears in
		// the title and the count toast.
		btnBack.setOnClickListener(new View.OnClickListener() {
			// sdf parses and formats, so the string keeps its year-month form. On a ParseException
			// the stack trace is printed, and chaxunyue, the title and the list stay as they were.
			public void onClick(View v) {
				// 2，变化日期
				try {
				Date dt=sdf.parse(chaxunyue);
	            Calendar rightNow = Calendar.getInstance();
	            rightNow.setTime(dt);
	            rightNow.add(Calendar.MONTH,-1);//月份减1
	            Date dt1=rightNow.getTime();
	            chaxunyue = sdf.format(dt1);
                title.setText(chaxunyue);
        		// 3，重新查数据
                mThread = new Thread(runnable); 
                mThread.start();
				} catch (ParseException e1) {
                    e1.printStackTrace();
				}
			}
		});  
		//进入下一个月
		btnForth = (Button) findViewById(R.id.btnForth);
		// Same as btnBack but adds one month; Calendar.add rolls month 12 over to month 01 of the
		// next year.
		btnForth.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 2，变化日期
				try {
				Date dt=sdf.parse(chaxunyue);
	            Calendar rightNow = Calendar.getInstance();
	            rightNow.setTime(dt);
	            rightNow.add(Calendar.MONTH,+1);//月份加1  
	            Date dt1=rightNow.getTime();
	            chaxunyue = sdf.format(dt1);
                title.setText(chaxunyue);
        		// 3，重新查数据
                mThread = new Thread(runnable); 
                mThread.start();
				} catch (ParseException e1) {
                    e1.printStackTrace();
				}

			}
		});
		//跳转到MainActivity_add并关闭本页面
		btnMenu = (Button) findViewById(R.id.btnMenu);
		// Opens MainActivity_add and finishes this activity, so Back from that screen does not
		// return here. The back button's background is switched to its selected drawable first.
		btnMenu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				btnBack.setBackgroundResource(R.drawable.common_titlebar_back_btn_selected);
				Intent addIntent = new Intent();
				addIntent.setClass(BillActivity_zhanghu.this, MainActivity_add.class);
				startActivity(addIntent);
				finish();
			}
		});
		
		//根据屏幕高度设置底部距离
        DisplayMetrics dm = new DisplayMetrics(); 
        // getMetrics fills dm with the display size in pixels, which the switch below reads.
        getWindowManager().getDefaultDisplay().getMetrics(dm); 
        int height = dm.heightPixels; // 屏幕高度（像素）
        // Only three heights set day: 854 gives -25, 480 gives -15 and 800 gives -23. Any other
        // height, such as 1280, leaves the field at 0.
        switch (height) {
        case 854: day=-25; break;
        case 480: day=-15; break;
        case 800: day=-23; break;
		}
        
	}

	/**
	 * Converts dp to pixels using the display density and truncates the result with the int cast.
	 * At density 1.5, 80dp gives 120 pixels; at density 2.0 it gives 160.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
    
	/**
	 * Returns false, so no touch is ever consumed here and the event goes on to other handlers.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	//编辑页返回后重新查询
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs the query again after every return from MainActivity, whatever the request or
		// result code, so any edit there shows in the list and totals.
		mThread = new Thread(runnable);
		mThread.start();
	}

    //在子线程中查询当前账户的所有变动记录
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// query(table, columns, selection, args, groupBy, having, orderBy) with no ORDER BY.
			// The three ? take SortID twice and the current book id from zhangtao.getzhangbenId(),
			// so a record is listed when this account is its source or its target.
			cur = billdb.db.query("zhanghubiandong",
				new String[] { "_id", "pNodeID0", "NodeID0", "NodeText0", "SortID0","LiuRuJinE","pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC"}, "(SortID0=? or SortID1=?) and userid=?", new String[] { String.valueOf(SortID), String.valueOf(SortID), String.valueOf(zhangtao.getzhangbenId()) }, null,null, null);		
			// Views are touched on the main thread only, after onCreate has found them.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					LinearLayout ZHLinearLayout =(LinearLayout)findViewById(R.id.ZHLinearLayout);
					// The account layout and both paging buttons are hidden and give up their space.
					ZHLinearLayout.setVisibility(View.GONE);

					btnBack.setVisibility(View.GONE);
					btnForth.setVisibility(View.GONE);
				}
			});
			
			
			// getCount runs the query. A zero count goes to MSG_FAILURE, which empties the list.
			if (cur.getCount() > 0) {
				// The Cursor itself goes to the main thread in msg.obj; the handler sums it and
				// then keeps this same object as the adapter's data.
				mHandler.obtainMessage(MSG_SUCCESS, cur).sendToTarget();
			} else
				mHandler.obtainMessage(MSG_FAILURE, "没有账目记录!").sendToTarget();
			}
	};

	/**
	 * Created as a field while the activity is built on the main thread, so handleMessage runs
	 * there and may touch views. It turns each query result into totals, the list adapter and a
	 * toast.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
     				// The title text is the account name at first and a month after paging.
     				Toast.makeText(BillActivity_zhanghu.this, title.getText().toString() +  "月" + ((Cursor) msg.obj).getCount() + "条记录", Toast.LENGTH_LONG).show();
     				
					// 统计收入、支出及结余
     				int i=0;//序号
     				// Totals are floats, so they print with a decimal point: an expense of 30.5
     				// and an income of 100 show ¥100.0 income, ¥30.5 expense and ¥69.5 balance.
     				float zhiChu=0;//支出
     				float shouRu=0;//收入
     				
     		
     				// The outer loop runs once: the inner pass adds one to i per row, so with
     				// three rows i reaches 3 and the test 3 < 3 ends it. moveToFirst sets the
     				// cursor on the first row before that pass.
     				while (i<((Cursor) msg.obj).getCount()){	
     					((Cursor) msg.obj).moveToFirst();
     					while (((Cursor) msg.obj).isAfterLast() == false) {     						
                         i++;
							//支出：账户流向支出类别
							if (((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001") && ((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1003")) {
								 // getFloat reads the LiuRuJinE column; only expense pairs add to
								 // zhiChu and only income pairs add to shouRu.
								 zhiChu+=((Cursor) msg.obj).getFloat(((Cursor) msg.obj).getColumnIndex("LiuRuJinE"));
							 }
							//收入：收入类别流向账户
							if (((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1002") && ((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")) {
										 shouRu+=((Cursor) msg.obj).getFloat(((Cursor) msg.obj).getColumnIndex("LiuRuJinE"));
									 }	
							//账户间转账不计入收支
							if (((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")) {
								if(((Cursor) msg.obj).getString(((Cursor) msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
									}
								}
							//显示统计结果
						    shouru.setText("¥"+shouRu);
	     					zhichu.setText("¥"+zhiChu );
	     					jieyu.setText("¥"+(shouRu-zhiChu) );
							((Cursor) msg.obj).moveToNext();
							}
					
     					}
     					
     					

     				
                  // After the totals loop the cursor stands past its last row; getView moves it to
                  // each position it draws, so it must stay open while the list shows it.
                  mAdapter=new CursorAdapter(BillActivity_zhanghu.this,(Cursor) msg.obj);
     				
				 // 3. 绑定数据
				lv.setAdapter(mAdapter); 
				
				
				
				//创建ListView可以点击事件监听器       
				lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {		               	
	                  // A plain tap sends the row unchanged to MainActivity for editing, with the
	                  // same Bundle as the swipe edits and request code 13. A tapped row is on
	                  // screen, so getView has drawn it and its fields are cached.
	                  public void onItemClick(AdapterView<?> parent, View view,
	                          int position, long id) { 
	                  
	                	  Bundle bundle2=new Bundle();	//账户变动参数				  	
							Log.v("cola", "来源标志-3，次数："+"-1");
							Log.v("cola", "来源标志-3，次数："+"-1"+"张三-测试");
							Log.v("cola", "来源标志-3，次数："+"-1"+mAdapter.getC_bdSJC(position));
							bundle2.putString("bdSJCzf", "张三-测试");	//标志由哪个账户发起的改账户 
						  	bundle2.putString("bdSJC", mAdapter.getC_bdSJC(position));    //标志由哪个账户发起的改账户
						  	bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));//修改前的值							  									  
							bundle2.putString(C_id, mAdapter.getC_id(position));//表id
				            bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position));
				            bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position));
				            bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position));
				            bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));
				            bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
				            bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position));
				            bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position));
				            bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position));
				            bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position));
				            Log.v("cola", "来源标志-3，次数：-1"+mAdapter.getC_SortID1(position));			            
				            
				            bundle2.putString(C_userid, mAdapter.getC_userid(position));
				            bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
				            bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
				            bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
				            bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
				            bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));
				            
				            Log.v("cola", mAdapter.getC_DiDian(position)+"来源标志-3，次数："+"-1");
				            Toast.makeText(BillActivity_zhanghu.this, mAdapter.getC_NodeText0(position)+"  "+mAdapter.getC_LiuRuJinE(position)+"  "+mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG).show();
				            Intent mIntent=new Intent(BillActivity_zhanghu.this,MainActivity.class);
						  	mIntent.putExtras(bundle2);
							startActivityForResult(mIntent,13);
	                	  
	                  }
				});
				
				
				
				break;
			// The String in msg.obj is not read; the toast builds its own text from the title.
			case MSG_FAILURE:
				// With no records, the list is empty and all three totals show "¥0".
				lv.setAdapter(null);
				shouru.setText("¥"+0);
				zhichu.setText("¥"+0);  
				jieyu.setText("¥"+0);	      			
				Toast.makeText(BillActivity_zhanghu.this, title.getText().toString() +  "月0条记录！", Toast.LENGTH_LONG).show();   
				break;
				default:
				break;
			}
		};
	};
	
	/**
	 * Holds the five text views and the icon of one row layout; it is stored as the layout's tag,
	 * so a reused row gets its views back without findViewById.
	 */
	public class ClassUserListViewHolder
	{
		public TextView item1;
		public TextView item2;
		public TextView item3;
		public TextView item4;
		public TextView item5;
		public ImageView image;    
	}
	
	/**
	 * BaseAdapter over one query's cursor: the row count is the cursor's count, each position is
	 * drawn by moving the cursor there, and each drawn row's fields are cached in groupData for
	 * the tap and swipe handlers.
	 */
	public class CursorAdapter extends BaseAdapter {
		private static final String TAG = "CursorAdapter";  
		private Cursor cursor;  
		private LayoutInflater inflater;  
		HashMap<Integer, View> lmap=new HashMap<Integer,View>();  
		private Context context;
		private LayoutInflater mInflater=null;
		private LinearLayout pageLayout;
		 /**
		  * Maps a position to the fields of the row last drawn there. Only getView fills it, so
		  * the getters below need a position that has been drawn.
		  */
		 Map<Integer,Map<String,String>> groupData = new HashMap<Integer,Map<String,String>>();
          
		// construct  
		public CursorAdapter(Context context, Cursor cursor) {  
			super();  
			this.context=context;
			this.cursor = cursor; 
			this.inflater = LayoutInflater.from(context);  
		}  
          
		@Override  
		public int getCount() {  
			Log.d(TAG, "Count-记录 :"+cursor.getCount());  
			return cursor.getCount();  
		}  
          
		@Override  
		public Object getItem(int position) {  
			Log.d(TAG, "Item :"+position);  
			return position;  
		}  
          
		@Override  
		public long getItemId(int position) {  
			Log.d(TAG, "ItemId :"+position);  
			return position;  
		}  
          
		@Override  
		public View getView(int position, View convertView, ViewGroup parent) {  
			cursor.moveToPosition(position);  
			pageLayout = (LinearLayout)inflater.inflate(R.layout.laiyuan_grid_items, null);//绑定布局文件
			// reuse views  
			if (convertView == null) {
				ClassUserListViewHolder holder = new ClassUserListViewHolder();  
				holder.item1=(TextView)pageLayout.findViewById(R.id.item1); 
				holder.item2=(TextView)pageLayout.findViewById(R.id.item2);  
				holder.item3=(TextView)pageLayout.findViewById(R.id.item3);  
				holder.item4=(TextView)pageLayout.findViewById(R.id.item4);
				holder.item5=(TextView)pageLayout.findViewById(R.id.item5);
				holder.image=(ImageView)pageLayout.findViewById(R.id.child_image2);
				lmap.put(position, pageLayout);  
				pageLayout.setTag(holder);//holder 内部类的实例
				Log.d(TAG, "Addr能到这儿 :"+ cursor.getString(1));  
				// Expense rows: item2 shows the source name, which is the account, item3 the
				// expense category, and the amount is green with the expense icon.
				if ( (cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1003")) {
					Log.d(TAG, "ItemId 1:" + cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4));
					Log.d(TAG, "ItemId 2:" + cursor.getString(cursor.getColumnIndex("SortID1")) + "士大夫");
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
					Log.d(TAG, "Addr 第1次:" + cursor.getString(1));// 这里仅仅是为了查看结果没有重复  
					holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
				 	holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.GREEN);
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu)); //支出
					}
				// Transfer rows drawn into a new layout: source name in item2, target name in
				// item3, and the amount in black with the transfer icon.
				if ((cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
					Log.d(TAG, "Addr 第3次  :"+ cursor.getString(1));// 这里仅仅是为了查看结果没有重复
					holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
					holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.BLACK);
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang)); //转账
					}
				// Income rows swap the sides: item2 shows NodeText1, the receiving account, and
				// item3 the income category, with the amount in red. For expenses and incomes
				// alike, item2 therefore holds the account name.
				if ((cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1002")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));					
					Log.d(TAG, "Addr 第4次  :"+ cursor.getString(1));// 这里仅仅是为了查看结果没有重复
					holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.RED);				
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru)); //收入   
					}
				}
			else {  
				// A reused row is convertView itself, with its holder from convertView's tag.
				pageLayout = (LinearLayout) convertView;  
				ClassUserListViewHolder holder = (ClassUserListViewHolder) convertView.getTag();
				Log.d(TAG, "Addr能到 else 这儿 :"+ cursor.getString(1));// 这里仅仅是为了查看结果是否重复
				if ((cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1003")) {
					Log.d(TAG, "ItemId 1:" + cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4));
					Log.d(TAG, "ItemId 2:" + cursor.getString(cursor.getColumnIndex("SortID1")) + "士大夫");			
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
					Log.d(TAG, "Addr 第1次:" + cursor.getString(1));// 这里仅仅是为了查看结果没有重复  
					holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
					holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.GREEN);					
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhichu)); //支出
					}
				// Transfer rows drawn into a reused view show a blank item2 and both names in
				// item3, joined as source 转入 target.
				if ((cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1001")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));					
					Log.d(TAG, "Addr 第3次  :"+ cursor.getString(1));// 这里仅仅是为了查看结果没有重复
					holder.item2.setText(" ");
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0"))+" 转入 "+cursor.getString(cursor.getColumnIndex("NodeText1")));
					holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.BLACK);					
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1zhuangzhang)); //转账
					}
				// Income rows in a reused view are filled the same way as in a new layout: account
				// in item2, category in item3, and a red amount.
				if ((cursor.getString(cursor.getColumnIndex("SortID0")).substring(0, 4).equals("1002")) && cursor.getString(cursor.getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
					holder.item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));					
					Log.d(TAG, "Addr 第4次  :"+ cursor.getString(1));// 这里仅仅是为了查看结果没有重复
					holder.item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
					holder.item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
					holder.item4.setText(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))+"");
					holder.item4.setTextColor(Color.RED);					
					holder.item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
					holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_1shouru)); //收入   					
					}
			}		
			
            // groupData keeps the row last drawn at each position. The getters read
            // groupData.get(position).
            Map<String,String> curGroupMap = new HashMap<String,String>();
            
            Log.v("cola", "来源标志-3，次数："+"");
            // Every value is read again from the cursor at this position, so the map matches the
            // row on screen. Numbers become strings: a NodeID0 of 24 is stored as "24" and an
            // amount of 30.5 as "30.5".
            curGroupMap.put(C_TEXT, Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
            curGroupMap.put(C_TEXT1, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID0"))));
            curGroupMap.put(C_TEXT2, cursor.getString(cursor.getColumnIndex("NodeText0")));
            
            
            curGroupMap.put(C_id, Integer.toString(cursor.getInt(cursor.getColumnIndex("_id"))));//表id
            curGroupMap.put(C_pNodeID0, Integer.toString(cursor.getInt(cursor.getColumnIndex("pNodeID0"))));
            curGroupMap.put(C_NodeID0, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID0"))));
            curGroupMap.put(C_NodeText0, cursor.getString(cursor.getColumnIndex("NodeText0")));
            curGroupMap.put(C_SortID0, cursor.getString(cursor.getColumnIndex("SortID0")));
            Log.v("cola", "来源标志-6，次数："+""+position);
            curGroupMap.put(C_LiuRuJinE, Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
            curGroupMap.put(C_pNodeID1, Integer.toString(cursor.getInt(cursor.getColumnIndex("pNodeID1"))));
            curGroupMap.put(C_NodeID1, Integer.toString(cursor.getInt(cursor.getColumnIndex("NodeID1"))));
            curGroupMap.put(C_NodeText1, cursor.getString(cursor.getColumnIndex("NodeText1")));
            curGroupMap.put(C_SortID1, cursor.getString(cursor.getColumnIndex("SortID1")));
            
            curGroupMap.put(C_userid, cursor.getString(cursor.getColumnIndex("userid")));
            curGroupMap.put(C_bianDongRiQi, cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
            curGroupMap.put(C_XiangMu, cursor.getString(cursor.getColumnIndex("XiangMu")));
            curGroupMap.put(C_DiDian, cursor.getString(cursor.getColumnIndex("DiDian")));
            curGroupMap.put(C_beiZhu, cursor.getString(cursor.getColumnIndex("beiZhu")));//备注
            curGroupMap.put(C_bdSJC, cursor.getString(cursor.getColumnIndex("bdSJC")));//标识           
			
            // A redraw of the same position replaces its map, so the getters always see the last
            // values drawn there.
            groupData.put(position, curGroupMap);
            
			return pageLayout;  
		}
		
		//按位置读取记录字段
		public String getId(int position) {			
			return groupData.get(position).get(C_id);
		}
		/**
		 * Each getter returns one cached field of the row drawn at position, as a String; integer
		 * columns come back in Integer.toString form.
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
		/**
		 * The amount in Float.toString form, such as "30.5"; the handlers also send this string as
		 * the old amount under G_SumLiuRuJinE.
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

		/**
		 * userid was read with getString, so it comes back exactly as stored, unlike the integer
		 * id fields.
		 */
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
		/**
		 * bdSJC was read with getString as stored; the handlers send it under both bdSJC and
		 * C_bdSJC.
		 */
		public String getC_bdSJC(int position) {			
			return groupData.get(position).get(C_bdSJC);
		}		
	   
	}
}
