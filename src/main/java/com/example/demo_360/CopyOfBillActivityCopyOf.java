/*
 * Shows one month of rows from the zhanghubiandong table in a swipeable list, with three totals
 * above it. A background thread queries the rows whose bianDongRiQi falls in the month shown in
 * the title, then posts the cursor, or a failure message, to a main-thread Handler. The Handler
 * sums LiuRuJinE by the four-character prefixes of SortID0/SortID1, fills the totals and installs
 * a CursorAdapter on the list. The back and forward buttons move the month by one and rerun the
 * same query. The adapter records each drawn row's values by position, and a tap copies them into
 * a Bundle that opens MainActivity.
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
 * Implements View.OnTouchListener only through onTouch below, which declines every event.
 */
public class CopyOfBillActivityCopyOf extends Activity implements View.OnTouchListener{
	boolean bill = false;
	BilldbHelper billdb;
	CursorAdapter mAdapter;
	protected static final CursorAdapter CursorAdapter = null;
	private Button btnBack;
	private Button btnDown;
	private Button btnForth;
	private View img_billday_back_menubar;
	private View btn_billday_left;
	private View btn_billday_right;
	private TextView title;
	private TextView txtZHMC;
	private TextView txtJY;
	private TextView txtZCZE;
	private TextView txtSRZE;
	private TextView txtbillday;
	private TextView shouru;
	private TextView zhichu;
	private TextView jieyu;
	private String ZhangHuName;
	private Thread mThread;
	String[] from;
	int[] to;
	private String chaxunyue;
	Cursor cur;
	Cursor cur1;
	private LayoutInflater minflater;
	private Intent mIntent;
	private String[] sumLR;
	private String[] sumLC;
	/**
	 * The `what` codes the query runnable sends to mHandler: MSG_SUCCESS carries the Cursor, and
	 * MSG_FAILURE carries a String that the handler never reads.
	 */
	private static final int MSG_SUCCESS = 0;
	private static final int MSG_FAILURE = 1;
	private static Calendar Calendar;
	int day;
	/**
	 * These constants serve as keys in both the adapter's per-row maps and the Bundle built on row
	 * click, so a receiver must read extras under these exact names.
	 */
	private static final String C_id			 = "C_id";					
	private static final String C_pNodeID0		 = "C_pNodeID0";
	private static final String C_NodeID0       = "C_NodeID0";    			
	private static final String C_NodeText0     = "C_NodeText0";
	private static final String C_SortID0       = "C_SortID0";
	private static final String C_LiuRuJinE     = "C_LiuRuJinE";
	private static final String C_pNodeID1		= "C_pNodeID1";
	private static final String C_NodeID1 		= "C_NodeID1";
	private static final String C_NodeText1		= "C_NodeText1";
	private static final String C_SortID1		= "C_SortID1";
	private static final String C_userid 		= "C_userid"; 				
	private static final String C_bianDongRiQi	= "C_bianDongRiQi";
	private static final String C_XiangMu 		= "C_XiangMu";
	private static final String C_DiDian		= "C_DiDian";
	private static final String C_beiZhu		= "C_beiZhu";
	private static final String C_bdSJC 		= "C_bdSJC";
	/**
	 * Only C_TEXT, C_TEXT1 and C_TEXT2 are written, as extra keys in each row map; no shown getter
	 * reads them.
	 */
	private static final String C_TEXT = "c_text";
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT3 = "c_text3";

	/**
	 * Inflates the slide layout and hides the account-name row. It sets the title to the current
	 * month as yyyy-MM, wires the list's click and swipe menus, starts the first query and binds
	 * the month buttons. The title must be set before mThread starts, because the runnable builds
	 * its WHERE clause from the title text.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.billmonth_activity_slide);
		TextView ZhangHu = (TextView) findViewById(R.id.ZhangHuName);
		ZhangHu.setVisibility(View.GONE);
		LinearLayout ZHLinearLayout = (LinearLayout) findViewById(R.id.ZHLinearLayout);
		ZHLinearLayout.setVisibility(View.GONE);

		billdb = new BilldbHelper(this);
		{
			// Five row-layout view ids, in the order item1 to item5 that getView fills.
			to = new int[] { R.id.item1, R.id.item2, R.id.item3, R.id.item4,R.id.item5 };
		}
		shouru = (TextView) findViewById(R.id.shouru);
		zhichu = (TextView) findViewById(R.id.zhichu);
		jieyu = (TextView) findViewById(R.id.jieyu);
		title = (TextView) findViewById(R.id.txtYearReckoning);
		// One formatter handles formatting the title and parsing it again in both button handlers,
		// so every month value stays in yyyy-MM form and parses back without error.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		chaxunyue = sdf.format(Long.valueOf(System.currentTimeMillis()));
		title.setText(chaxunyue);
		// The field lv is declared lower in the class; it must be assigned before the listeners
		// below are attached.
		lv = (ListViewCompat) findViewById(R.id.mingxiListViewCompat);
				 // Reads the clicked row's values from mAdapter's stored maps rather than from the
				 // cursor. This works because a row can only be clicked after getView has drawn it
				 // and stored its map.
				 lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 @Override
				 public void onItemClick(AdapterView<?> parent, View
				 view, int position, long id) {
					 Bundle bundle2 = new Bundle();
						Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30-1");
						Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30-1\u6d7c\u71b8\u76af-\u5a34\u5b2d\u762f");
						Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30-1"+mAdapter.getC_bdSJC(position));
						bundle2.putString("bdSJCzf", "\u6d7c\u71b8\u76af-\u5a34\u5b2d\u762f");
						// bdSJC and the amount go in under extra keys as well as under the C_
						// constants further down, so the receiver can read either name.
						bundle2.putString("bdSJC",mAdapter.getC_bdSJC(position));
						bundle2.putString("G_SumLiuRuJinE",mAdapter.getC_LiuRuJinE(position));
						 bundle2.putString(C_id, mAdapter.getC_id(position)); 
						 bundle2.putString(C_pNodeID0, mAdapter.getC_pNodeID0(position)); 
						 bundle2.putString(C_NodeID0, mAdapter.getC_NodeID0(position)); 
						 bundle2.putString(C_NodeText0, mAdapter.getC_NodeText0(position)); 
						 bundle2.putString(C_SortID0, mAdapter.getC_SortID0(position));
						 bundle2.putString(C_LiuRuJinE, mAdapter.getC_LiuRuJinE(position));
						 bundle2.putString(C_pNodeID1, mAdapter.getC_pNodeID1(position)); 
						 bundle2.putString(C_NodeID1, mAdapter.getC_NodeID1(position)); 
						 bundle2.putString(C_NodeText1, mAdapter.getC_NodeText1(position)); 
						 bundle2.putString(C_SortID1, mAdapter.getC_SortID1(position)); 
						 Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30-1"+mAdapter.getC_SortID1(position));
						 bundle2.putString(C_userid, mAdapter.getC_userid(position)); 
						 bundle2.putString(C_bianDongRiQi, mAdapter.getC_bianDongRiQi(position));
						 bundle2.putString(C_XiangMu, mAdapter.getC_XiangMu(position));
						 bundle2.putString(C_DiDian, mAdapter.getC_DiDian(position));
						 bundle2.putString(C_beiZhu, mAdapter.getC_beiZhu(position));
						 bundle2.putString(C_bdSJC, mAdapter.getC_bdSJC(position));

						Log.v("cola", mAdapter.getC_DiDian(position)+"\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30-1");
						
						// Shows the first account text, the amount and the second account text of
						// the tapped row before leaving.
						Toast.makeText(
								CopyOfBillActivityCopyOf.this,
								mAdapter.getC_NodeText0(position) + "  "
										+ mAdapter.getC_LiuRuJinE(position)
											+ "  "+ mAdapter.getC_NodeText1(position), Toast.LENGTH_LONG)
										.show();
					// This local mIntent hides the field of the same name; the field is not
					// touched here.
					Intent mIntent = new Intent(CopyOfBillActivityCopyOf.this,
								MainActivity.class);
						mIntent.putExtras(bundle2);
						// The request code 13 comes back to onActivityResult when MainActivity
						// finishes.
						startActivityForResult(mIntent, 13);
				 }
				});
			// Builds the same four items for every row: three titled items and one icon-only item,
			// each 80 dp wide, so the menu is 320 dp wide when fully open.
			SwipeMenuCreator creator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					
					SwipeMenuItem mubiaoItem = new SwipeMenuItem(getApplicationContext());
					mubiaoItem.setBackground(new ColorDrawable(Color.rgb(0xC9,
							0xC9, 0xCE)));
					mubiaoItem.setWidth(dp2px(80));
					mubiaoItem.setTitle("\u5a23\u8bf2\u74d9\u7490\ufe3d\u57db");
					mubiaoItem.setTitleSize(12);
					mubiaoItem.setTitleColor(Color.WHITE);
					menu.addMenuItem(mubiaoItem);

					SwipeMenuItem bianjiItem = new SwipeMenuItem(getApplicationContext());
					bianjiItem.setBackground(new ColorDrawable(Color.rgb(0xCE,
							0xC9, 0xCE)));
					bianjiItem.setWidth(dp2px(80));
					bianjiItem.setTitle("\u93c0\u7470\u6095");
					bianjiItem.setTitleSize(12);
					bianjiItem.setTitleColor(Color.WHITE);
					menu.addMenuItem(bianjiItem);

					SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
					deleteItem.setBackground(new ColorDrawable(Color.rgb(0xCE,
							0xC9, 0xCE)));
					deleteItem.setWidth(dp2px(80));
					deleteItem.setTitle("\u93cc\u30e8\u5904");
					deleteItem.setTitleSize(12);
					deleteItem.setTitleColor(Color.GREEN);
					menu.addMenuItem(deleteItem);
					// The fourth item has no title and shows only the ic_delete icon on a
					// red-orange background.
					SwipeMenuItem item4 = new SwipeMenuItem(getApplicationContext());
					item4.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
							0x25)));
					item4.setWidth(dp2px(80));
					item4.setIcon(R.drawable.ic_delete);
					menu.addMenuItem(item4);
				}
			};
			
			// The menu creator must be set before any row is swiped, because ListViewCompat builds
			// each row's menu through it.
			lv.setMenuCreator(creator);
			lv.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					
					 // index is the item's position in the order added in create(): 0 and 1 print
					 // a log line, while 2 and 3 do nothing.
					 switch (index) {
             	 
                 case 0:
                
                	 System.out.println(" lv.setOnMenuItemClickL ce\u9473\u85c9\u57cc\u6769\u6b0f\u52b9!!! ");
                     break;
                 case 1:
                	 
                
                	 System.out.println(" lv.setOnMenuItemClickL ce\u9473\u85c9\u57cc\u6769\u6b0f\u52b9!!! ");
                     break;
                 }
				
				}

				
			});
		// The first query runs for the current month set above; each later query runs on a new
		// Thread built from the same runnable.
		mThread = new Thread(runnable);
		mThread.start();
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The title is parsed back into a Date so Calendar can do the month
					// arithmetic, which rolls over years: going back from month 01 gives month 12
					// of the previous year.
					Date dt = sdf.parse(chaxunyue);
					Calendar rightNow =
					 java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					// Calendar.MONTH is a static constant, so it resolves to the same value here
					// even though a static field of this class is also named Calendar.
					rightNow.add(Calendar.MONTH, -1);
					Date dt1 = rightNow.getTime();
					// The title must be updated before the new thread starts, because the runnable
					// reads the month from the title, not from chaxunyue.
					chaxunyue
					= sdf.format(dt1);
					title.setText(chaxunyue);

					mThread = new Thread(runnable);
					mThread.start();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});
		// The same steps as btnBack, but one month forward; month 12 rolls over to month 01 of the
		// next year.
		btnForth = (Button) findViewById(R.id.btnForth);
		btnForth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Date dt = sdf.parse(chaxunyue);
					Calendar rightNow = java.util.Calendar.getInstance();
					rightNow.setTime(dt);
					rightNow.add(Calendar.MONTH, 1);
					Date dt1 = rightNow.getTime();
					chaxunyue = sdf.format(dt1);
					title.setText(chaxunyue);
					mThread = new Thread(runnable);
					mThread.start();
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		});

		// Picks a value for day from the screen height in pixels. Heights 800, 480 and 854 map to
		// -23, -15 and -25, and any other height leaves day at 0.
		DisplayMetrics dm = new DisplayMetrics();   
	       getWindowManager().getDefaultDisplay().getMetrics(dm);   
	       int height = dm.heightPixels;  
	       switch(height) {     
	       case 800:  
	    	   
	       day = -23;
	      	  break;
	      case 480:
	    	   day = -15; 
		     	 break;
	      case 854: 
	    	  day = -25; 
	     	  break;
	       }
	  }
	
	/**
	 * Converts density-independent pixels to whole pixels for this screen, truncating any
	 * fraction; for example, 80 dp at density 1.5 gives 120 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
						.getDisplayMetrics());
	}

	ListViewCompat lv;

	/**
	 * Returning false leaves every touch to the view's own handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	/**
	 * Runs on the main thread, so it is the only place in the class that touches the totals and
	 * the list after a query.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// On success msg.obj is the query Cursor, which the handler reads before handing it on
			// to a new adapter.
			switch (msg.what) {
			case MSG_SUCCESS:
				Toast.makeText(
						CopyOfBillActivityCopyOf.this,
						title.getText().toString() + "好" + ((Cursor) msg.obj).getCount()
								+ "页面", Toast.LENGTH_LONG).show();
				// Totals are kept as float, so large or fractional sums can round; jieyu shows
				// shouRu minus zhiChu.
				float zhiChu =0 ; 
				float shouRu = 0;
				int j=0;
				((Cursor)msg.obj).moveToFirst();
				while (!((Cursor)msg.obj).isAfterLast()) {
					j++;
				if(((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")
				&&((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1003")
				|| ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1003")
				&&((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
				// The pairs the list shows as expense (1001/1003, 1003/1001) add to zhiChu, and
				// those it shows as income (1002/1001, 1001/1002) add to shouRu. Every other
				// pair, including the empty 1001/1001 branch, leaves both totals unchanged.
				zhiChu += ((Cursor)msg.obj).getFloat(((Cursor)msg.obj).getColumnIndex("LiuRuJinE"));
				}else if(((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1002")
						&&((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")
						|| ((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")
						&&((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1002"))	{
					shouRu += ((Cursor)msg.obj).getFloat(((Cursor)msg.obj).getColumnIndex("LiuRuJinE"));
				}else if(((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID0")).substring(0, 4).equals("1001")
				&&((Cursor)msg.obj).getString(((Cursor)msg.obj).getColumnIndex("SortID1")).substring(0, 4).equals("1001")){
					
					} 
					 // The three text fields are rewritten on every pass, so after the loop they
					 // hold the full totals behind a fixed prefix.
					 shouru.setText("楼" + Float.toString(shouRu));
					 zhichu.setText("楼" + Float.toString(zhiChu));
					 jieyu.setText("楼" + Float.toString(shouRu-zhiChu));
				((Cursor)msg.obj).moveToNext();
				}
				// The loop leaves the cursor after its last row. That does no harm, because
				// getView moves to each position explicitly.
				mAdapter = new CursorAdapter(CopyOfBillActivityCopyOf.this,(Cursor) msg.obj);
				lv.setAdapter(mAdapter);
				break;
			// An empty month clears the list and resets all three totals to a prefixed zero, so
			// figures from the previous month never stay on screen.
			case MSG_FAILURE:
				lv.setAdapter(null);
						 shouru.setText("楼0");
						 zhichu.setText("楼0");
						 jieyu.setText("楼0");															
				Toast.makeText(
						CopyOfBillActivityCopyOf.this,
						title.getText().toString() +  "\u93c8?\u93c9\u00a4\ue187\u8930\u66ea\u7d12"
								, Toast.LENGTH_LONG).show();
				break;
				
			default:
				break;
			}
		}
	};

	/**
	 * Runs the month query off the main thread and only posts the result, leaving every view
	 * update to mHandler.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Selects all listed columns from rows where SQLite's strftime('%Y-%m', bianDongRiQi)
			// equals the title text. bianDongRiQi must therefore hold a date string that strftime
			// accepts, and the title must stay in the same yyyy-MM format.
			cur = billdb.db
					.query("zhanghubiandong",
							new String[] {
									"_id",
									"pNodeID0",	
									"NodeID0",
									"NodeText0",
									"SortID0",
									"LiuRuJinE",
									"pNodeID1",
									"NodeID1",
									"NodeText1",
									"SortID1",
									"userid",
									"bianDongRiQi",
									"XiangMu",
									"DiDian",
									"beiZhu",
									"bdSJC"}
							,
							"strftime('%Y-%m',bianDongRiQi)='"
									+ title.getText().toString() + "'", null,
							null, null, null);

			// A cursor with rows goes to the handler, which keeps it as the adapter's data; a zero
			// count sends MSG_FAILURE.
			if (cur.getCount() > 0) {
				{
					mHandler.obtainMessage(MSG_SUCCESS, cur)
							.sendToTarget();
				}
			} else {

				mHandler.obtainMessage(MSG_FAILURE, "\u5a0c\u2103\u6e41\u7490\ufe3e\u6d30\u7481\u677f\u7d8d!").sendToTarget();
			}
		}
	};
	
	public LinearLayout layoutHost;
	public PopupWindow mPop;

	/**
	 * Adapts a raw Cursor to row views for ListViewCompat and keeps a per-position map of each
	 * drawn row's columns for the click handler. The cursor is shared with the handler that
	 * created this adapter, and every read depends on the moveToPosition call in getView.
	 */
	public class CursorAdapter extends BaseAdapter {
		private static final String TAG = "CursorAdapter";
		private Context context;
		private Cursor cursor;
		private LayoutInflater inflater;
		private LinearLayout pageLayout;
		/**
		 * Filled lazily by getView: an index holds a map only after that position has been drawn,
		 * and any earlier gaps hold null.
		 */
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();

		public CursorAdapter(Context context, Cursor cursor) {
			this.context = context;
			this.cursor = cursor;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * The row count is the cursor's row count, so the list shows every row of the month.
		 */
		@Override
		public int getCount() {
			Log.d(TAG, "Count :" + cursor.getCount());
			return cursor.getCount();

		}

		/**
		 * Returns the position itself and not row data; callers use the getC_ methods to get
		 * column values.
		 */
		@Override
		public Object getItem(int position) {
			Log.d(TAG, "Item :" + position);
			return position;
		}

		@Override
		public long getItemId(int position) {
			Log.d(TAG, "ItemId :" + position);
			return position;
		}

		/**
		 * Inflates a new row layout on each call without reusing convertView. It fills the layout
		 * by the SortID0/SortID1 prefix pair and records the row's columns in groupData.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView item1;
			TextView item2;
			TextView item3;
			TextView item4;
			TextView item5;

			// This must come first, because every column read below uses the cursor's current row.
			cursor.moveToPosition(position);
			pageLayout = (LinearLayout) inflater.inflate(
					R.layout.laiyuan_grid_items, null);
			item1 = (TextView) pageLayout.findViewById(R.id.item1);
			item2 = (TextView) pageLayout.findViewById(R.id.item2);
			item3 = (TextView) pageLayout.findViewById(R.id.item3);
			item4 = (TextView) pageLayout.findViewById(R.id.item4);
			item5 = (TextView) pageLayout.findViewById(R.id.item5);
			ImageView image = (ImageView) pageLayout
					.findViewById(R.id.child_image2);
			// For 1001 to 1003, the text is shown in red with the zhichu icon, NodeText0 before
			// NodeText1. A prefix pair that matches none of the five branches leaves the row's
			// text views and image as inflated.
			if (cursor.getString(
					cursor.getColumnIndex("SortID0"))
					.substring(0, 4).equals("1001")
					&& cursor.getString(
							cursor.getColumnIndex("SortID1"))
							.substring(0, 4).equals("1003")) {
				Log.d(TAG,
						"ItemId 1:"
								+ cursor.getString(
										cursor.getColumnIndex("SortID0"))
										.substring(0, 4));
				Log.d(TAG,
						"ItemId 2:"
								+ cursor.getString(cursor
										.getColumnIndex("SortID1"))
								+ "页面");
				item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
				Log.d(TAG, "Addr :" + cursor.getString(1));
				item2.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
				item3.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
				item4.setText(Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				item4.setTextColor(Color.RED);
				item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
				 image.setImageDrawable(context.getResources().
						 getDrawable(R.drawable.icon_1zhichu)); 

			} else if (cursor.getString(
					cursor.getColumnIndex("SortID0"))
					.substring(0, 4).equals("1001")
					&& cursor.getString(
							cursor.getColumnIndex("SortID1"))
							.substring(0, 4).equals("1002")) {
				// For 1001 to 1002, the text is shown in green with the shouru icon, and NodeText1
				// is placed before NodeText0.
				item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
				Log.d(TAG, "Addr :" + cursor.getString(1));
				item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
				item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
				item4.setText(Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				item4.setTextColor(Color.GREEN);
				item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
				 image.setImageDrawable(context.getResources().
						 getDrawable(R.drawable.icon_1shouru)); 
			} else if (cursor.getString(
					cursor.getColumnIndex("SortID0"))
					.substring(0, 4).equals("1001")
					&& cursor.getString(
							cursor.getColumnIndex("SortID1"))
							.substring(0, 4).equals("1001")) {
				// For 1001 to 1001, the row is light gray with the zhuangzhang icon, item2 is
				// blank and both account texts are joined in item3. The handler's totals skip this
				// pair.
				item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
				Log.d(TAG, "Addr :" + cursor.getString(1));
				item2.setText(" ");
				item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")) + " \u675e\ue100\u53c6 "
						+ cursor.getString(cursor.getColumnIndex("NodeText1")));
				item4.setText(Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				item4.setTextColor(Color.LTGRAY);
				item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
				 image.setImageDrawable(context.getResources().
						 getDrawable(R.drawable.icon_1zhuangzhang)); 
			} else if (cursor.getString(
					cursor.getColumnIndex("SortID0"))
					.substring(0, 4).equals("1002")
					&& cursor.getString(
							cursor.getColumnIndex("SortID1"))
							.substring(0, 4).equals("1001")) {
				// For 1002 to 1001, the row is drawn like 1001 to 1002: green, with NodeText1
				// first.
				item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
				Log.d(TAG, "Addr :" + cursor.getString(1));
				item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
				item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
				item4.setText(Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				item4.setTextColor(Color.GREEN);
				item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
				 image.setImageDrawable(context.getResources().
						 getDrawable(R.drawable.icon_1shouru)); 
			} else if (cursor.getString(
					cursor.getColumnIndex("SortID0"))
					.substring(0, 4).equals("1003")
					&& cursor.getString(
							cursor.getColumnIndex("SortID1"))
							.substring(0, 4).equals("1001")) {
				// For 1003 to 1001, the row is drawn in red with the zhichu icon, NodeText1 first;
				// the handler adds this pair to zhiChu.
				item1.setText(cursor.getString(cursor.getColumnIndex("bianDongRiQi")));
				Log.d(TAG, "Addr :" + cursor.getString(1));
				item2.setText(cursor.getString(cursor.getColumnIndex("NodeText1")));
				item3.setText(cursor.getString(cursor.getColumnIndex("NodeText0")));
				item4.setText(Float.toString(cursor.getFloat(cursor.getColumnIndex("LiuRuJinE"))));
				item4.setTextColor(Color.RED);
				item5.setText(cursor.getString(cursor.getColumnIndex("beiZhu")));
				 image.setImageDrawable(context.getResources().
						 getDrawable(R.drawable.icon_1zhichu)); 
			}

			// Numeric columns are stored as strings through getInt or getFloat, so the click
			// Bundle receives text such as "12.5" for an amount.
			Map<String, String> curGroupMap = new HashMap<String, String>();
			Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-3\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30");
			curGroupMap.put(C_TEXT, Float.toString(cursor.getFloat(cursor
					.getColumnIndex("LiuRuJinE"))));
			curGroupMap.put(C_TEXT1,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("NodeID0"))));
			curGroupMap.put(C_TEXT2, cursor.getString(cursor
					.getColumnIndex("NodeText0")));

			curGroupMap.put(C_id,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("_id"))));
			curGroupMap.put(C_pNodeID0,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("pNodeID0"))));
			curGroupMap.put(C_NodeID0,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("NodeID0"))));
			curGroupMap.put(C_NodeText0, cursor.getString(cursor
					.getColumnIndex("NodeText0")));
			curGroupMap.put(C_SortID0, cursor.getString(cursor
					.getColumnIndex("SortID0")));
			Log.v("cola", "\u93c9\u30e6\u7c2e\u93cd\u56e7\u7e54-6\u951b\u5c7e\ue0bc\u93c1\u5e2e\u7d30"+position);
			curGroupMap.put(C_LiuRuJinE, Float.toString(cursor.getFloat(cursor
					.getColumnIndex("LiuRuJinE"))));
			curGroupMap.put(C_pNodeID1,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("pNodeID1"))));
			curGroupMap.put(C_NodeID1,
					Integer.toString(cursor.getInt(cursor
							.getColumnIndex("NodeID1"))));
			curGroupMap.put(C_NodeText1, cursor.getString(cursor
					.getColumnIndex("NodeText1")));
			curGroupMap.put(C_SortID1, cursor.getString(cursor
					.getColumnIndex("SortID1")));
			curGroupMap.put(C_userid, cursor.getString(cursor
					.getColumnIndex("userid")));
			curGroupMap.put(C_bianDongRiQi, cursor.getString(cursor
					.getColumnIndex("bianDongRiQi")));
			curGroupMap.put(C_XiangMu, cursor.getString(cursor
					.getColumnIndex("XiangMu")));
			curGroupMap.put(C_DiDian, cursor.getString(cursor
					.getColumnIndex("DiDian")));
			curGroupMap.put(C_beiZhu, cursor.getString(cursor
					.getColumnIndex("beiZhu")));
			curGroupMap.put(C_bdSJC, cursor.getString(cursor
					.getColumnIndex("bdSJC")));

			// Store the row data at its list position so the getters match the clicked row
			while (groupData.size() <= position) {
				// Pads with nulls so set() can target any position, even when rows are drawn out
				// of order. For example, drawing position 3 first leaves indices 0 to 2 as null.
				groupData.add(null);
			}
			// Redrawing a position replaces its map, so the stored values always match the cursor
			// row last shown there.
			groupData.set(position, curGroupMap);

			return pageLayout;
		}

		/**
		 * Each getter returns the stored map's value for one key. Calling one for an index that is
		 * not yet drawn fails, either with a null map or with an index past the list's end.
		 */
		public String getId(int index) {
			return groupData.get(index).get(C_id);
		}
		/**
		 * Returns the same value as getId; the click handler uses this one.
		 */
		public String getC_id(int index) {
			return groupData.get(index).get(C_id);
		}

		public String getC_pNodeID0(int index) {
			return groupData.get(index).get(C_pNodeID0);
		}

		public String getC_NodeID0(int index) {
			return groupData.get(index).get(C_NodeID0);
		}

		public String getC_NodeText0(int index) {
			return groupData.get(index).get(C_NodeText0);
		}

		public String getC_SortID0(int index) {
			return groupData.get(index).get(C_SortID0);
		}

		public String getC_LiuRuJinE(int index) {
			return groupData.get(index).get(C_LiuRuJinE);
		}

		public String getC_pNodeID1(int index) {
			return groupData.get(index).get(C_pNodeID1);
		}

		public String getC_NodeID1(int index) {
			return groupData.get(index).get(C_NodeID1);
		}

		public String getC_NodeText1(int index) {
			return groupData.get(index).get(C_NodeText1);
		}

		public String getC_SortID1(int index) {
			return groupData.get(index).get(C_SortID1);
		}

		public String getC_userid(int index) {
			return groupData.get(index).get(C_userid);
		}

		public String getC_bianDongRiQi(int index) {
			return groupData.get(index).get(C_bianDongRiQi);
		}

		public String getC_XiangMu(int index) {
			return groupData.get(index).get(C_XiangMu);
		}

		public String getC_DiDian(int index) {
			return groupData.get(index).get(C_DiDian);
		}
		public String getC_beiZhu(int index) {
			return groupData.get(index).get(C_beiZhu);
		}
		public String getC_bdSJC(int index) {
			return groupData.get(index).get(C_bdSJC);
		}
	}
}
