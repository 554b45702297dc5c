/*
 * Shows, for the ledger id held by zhangtao, where money went. Each group is one source account
 * from table zhanghubiandong with its summed amount, and each child is the destination side of one
 * movement out of that source. loadData rebuilds the parallel lists groupData and childData from
 * three nested queries and binds a fresh ExAdapter, which reads those lists by index. It runs on
 * every onResume, after a delete and after a ledger is picked. Tapping a child opens a dialog that
 * deletes the movement by its bdSJC or sends its fields to MainActivity for editing, and the
 * title-bar menu switches the ledger from a popup list.
 */
package com.example.demo_360;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.sliding.activity.SlidingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onCreate only wires the title bar; the list itself is filled in onResume through loadData, so it
 * is built after onCreate and rebuilt whenever the activity comes back to the foreground.
 */
public class ExListView_quxiang extends Activity{
	/**
	 * Keys of the group maps in groupData. ExAdapter's getters look them up by matching string
	 * literals such as "G_NodeText", so a changed value here must be changed in those literals
	 * too.
	 */
	private static final String G_TEXT = "G_TEXT";
	private static final String G_id = "G_id";
	private static final String G_pNodeID = "G_pNodeID";
	private static final String G_NodeID = "G_NodeID";
	private static final String G_NodeText = "G_NodeText";
	private static final String G_SortID = "G_SortID";
	private static final String G_userid = "G_userid";
	private static final String G_beiZhu = "G_beiZhu";
	private static final String G_DiDian = "G_DiDian";
	private static final String G_liuChuJinE = "G_liuChuJinE";
	private static final String G_liuRuJinE = "G_liuRuJinE";
	private static final String G_SumliuRuJinE = "G_SumliuRuJinE";
	private static final String G_bdSJC = "G_bdSJC";
	private static final String G_XiangMu = "G_XiangMu";
	private static final String G_bianDongRiQi = "G_bianDongRiQi";
	/**
	 * Keys of the child maps. C_TEXT2 ("c_text2") holds the destination NodeText read by getChild
	 * and getChildView, and both getbdSJC and getC_bdSJC read the "C_bdSJC" entry.
	 */
	private static final String C_TEXT1 = "c_text1";
	private static final String C_TEXT2 = "c_text2";
	private static final String C_TEXT = "c_text";
	private static final String C_TEXT3 = "c_text3";
	private static final String C_id = "C_id";
	private static final String C_pNodeID = "C_pNodeID";
	private static final String C_NodeID = "C_NodeID";
	private static final String C_NodeText = "C_NodeText";
	private static final String C_SortID = "C_SortID";
	private static final String C_userid = "C_userid";
	private static final String C_beiZhu = "C_beiZhu";
	private static final String C_DiDian = "C_DiDian";
	private static final String C_liuChuJinE = "C_liuChuJinE";
	private static final String C_liuRuJinE = "C_liuRuJinE";
	private static final String C_bdSJC = "C_bdSJC";
	private static final String C_XiangMu = "C_XiangMu";
	private static final String C_bianDongRiQi = "C_bianDongRiQi";
	/**
	 * childData.get(i) holds the children of groupData.get(i), because loadData appends exactly
	 * one child list per group. Both lists are cleared and refilled by loadData, and ExAdapter
	 * reads them directly through the enclosing instance.
	 */
	List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
	List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();// 生成二级列表

	ExAdapter adapter;// 适配器
	ExpandableListView exList;
	
	/**
	 * cur, from, to and mAdapter back the ledger list inside the popup built by showRightMenu.
	 */
	Cursor cur;
	BilldbHelper billdb;
	SimpleCursorAdapter mAdapter;
	String [] from;
	int [] to;
	private Button btnBack;//返回按钮
	private TextView title;//标题
	private Button btnMenu;//右侧操作菜单
	private PopupWindow mPop;//菜单	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		zhangtao.getzhangbenId();
		
		setContentView(R.layout.qvxiang_activity);
		// 添加标题栏
		title = (TextView) this.findViewById(R.id.txtYearReckoning);
		title.setText("款项去向");
		btnBack=(Button)this.findViewById(R.id.btnBack);//返回
		// The back button starts SlidingActivity without calling finish, so this activity stays on
		// the back stack beneath it.
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(ExListView_quxiang.this, SlidingActivity.class);
				startActivity(intent);
				
			}
		});
		
	   btnMenu=(Button)this.findViewById(R.id.btnMenu);//点击操作菜单
               
		btnMenu.setOnClickListener(new OnClickListener() {
           @Override
           public void onClick(View v) {
               showRightMenu();

           }
       });      
	}

	/**
	 * Loading here rather than in onCreate refreshes the list each time the activity returns to
	 * the foreground, including after MainActivity, started for result with request code 3,
	 * closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	// 读出当前账本的数据，重建列表
	private void loadData() {
		// Clearing first keeps the two lists aligned; without it each reload would append a second
		// copy of every group after the old ones.
		groupData.clear();
		childData.clear();
          billdb=new BilldbHelper(ExListView_quxiang.this);
		// 生成数据
		Cursor c=billdb.db.query("zhanghubiandong", new String[]{"_id","pNodeID0 AS pNodeID","NodeID0 AS NodeID","NodeText0 AS NodeText","SortID0 AS SortID",
				"userid","beiZhu","Sum(LiuRuJinE) AS SumliuChuJinE","bdSJC"},"LiuRuJinE>0"+"  and userid=?", new String[]{String.valueOf(zhangtao.getzhangbenId())},
		"pNodeID0, NodeID0, NodeText0", "Sum(LiuRuJinE)>0", null);
		// The query above makes one group per distinct source (pNodeID0, NodeID0, NodeText0, read
		// as pNodeID, NodeID, NodeText) among this ledger's rows with LiuRuJinE>0. _id, SortID,
		// beiZhu and bdSJC are not grouped, so SQLite fills each from one row of the group. Because
		// WHERE keeps only positive amounts, the HAVING clause holds for every group. For example,
		// 30 and 20 leaving source "A" give SumliuChuJinE 50.0. An empty cursor skips the loop and
		// leaves both lists empty.
		c.moveToFirst();
		int i=0;
			while(c.isAfterLast()==false){
				i++;
                Map<String, String> curGroupMap = new HashMap<String, String>();
                groupData.add(curGroupMap);
                // G_TEXT joins the source name and its sum, e.g. 现金 with 50.0 gives "现金总供款：50.0元".
                // getGroupView builds its own label from G_NodeText and G_SumliuRuJinE instead.
                curGroupMap.put(G_TEXT, c.getString(c.getColumnIndex("NodeText"))+"总供款："+c.getString(c.getColumnIndex("SumliuChuJinE"))+"元");
                curGroupMap.put(G_id, c.getString(c.getColumnIndex("_id")));
		        curGroupMap.put(G_pNodeID, c.getString(c.getColumnIndex("pNodeID")));
		        curGroupMap.put(G_NodeID, c.getString(c.getColumnIndex("NodeID")));
		        curGroupMap.put(G_NodeText, c.getString(c.getColumnIndex("NodeText")));
		        curGroupMap.put(G_SortID, c.getString(c.getColumnIndex("SortID")));
		        curGroupMap.put(G_userid, c.getString(c.getColumnIndex("userid")));
		        curGroupMap.put(G_beiZhu, c.getString(c.getColumnIndex("beiZhu")));
		        // G_SumliuRuJinE takes the column aliased SumliuChuJinE, the summed LiuRuJinE, and
		        // is the total that the group row and the edit bundle show.
		        curGroupMap.put(G_SumliuRuJinE, c.getString(c.getColumnIndex("SumliuChuJinE")));
		        curGroupMap.put(G_bdSJC, c.getString(c.getColumnIndex("bdSJC")));
		     // 生成子数据
                List<Map<String, String>> children = new ArrayList<Map<String, String>>();
                // Children of a group are this ledger's rows whose NodeText0 equals the group's
                // NodeText and whose LiuRuJinE is positive. pNodeID0 and NodeID0 take no part in
                // the match, so two sources with the same text get the same children.
                Cursor c1=billdb.db.query("zhanghubiandong", new String[]{"_id","pNodeID0","NodeID0","NodeText0","SortID0",
        				"userid","bdSJC"},"userid=? and LiuRuJinE>0"+" and NodeText0=?", new String[]{String.valueOf(zhangtao.getzhangbenId()),c.getString((c.getColumnIndex("NodeText")))},
        		null, null, null);
        		c1.moveToFirst();
        		int j=0;//检验循环次数
        		while(c1.isAfterLast()==false){
        			j++;
        		// One map is added per c1 row before c2 is read, so a group's child count equals
        		// its number of c1 rows.
        		Map<String, String> curChildMap = new HashMap<String, String>();
                children.add(curChildMap); 
    		    		
    		    // For each movement out of the source, this reads its destination side (side 1) from
    		    // the row with the same bdSJC. bdSJC is appended as a number read with getLong, while
    		    // userid is bound as a parameter.
    		    Cursor c2=billdb.db.query("zhanghubiandong", new String[]{"_id","pNodeID1 AS pNodeID","NodeID1 AS NodeID","NodeText1 AS NodeText","SortID1 AS SortID","userid",
    		    		"bianDongRiQi","LiuRuJinE AS liuChuJinE","LiuRuJinE AS liuRuJinE","beiZhu","bdSJC","XiangMu","DiDian"},"userid=? and  LiuRuJinE>0"+" and  bdSJC="+c1.getLong(c1.getColumnIndex("bdSJC")), new String[]{String.valueOf(zhangtao.getzhangbenId())},
        		         null, null, null);
        		     c2.moveToFirst();
        		     // Every c2 row writes into the same curChildMap, so when several rows share
        		     // the bdSJC the last one's values remain. The adapter's getters call toString
        		     // on each value, so they expect these keys to be present.
        		     while(c2.isAfterLast()==false){
                         // C_TEXT, C_liuChuJinE and C_liuRuJinE all carry LiuRuJinE, because the
                         // query aliases that one column as both liuChuJinE and liuRuJinE.
                         curChildMap.put(C_TEXT, c2.getString(c2.getColumnIndex("liuChuJinE")));
                         curChildMap.put(C_TEXT1, c2.getString(c2.getColumnIndex("NodeID")));
                         curChildMap.put(C_TEXT2, c2.getString(c2.getColumnIndex("NodeText")));
                          //进行数据交换
                          curChildMap.put(C_id, c.getString(c.getColumnIndex("_id")));
                          curChildMap.put(C_pNodeID, c2.getString(c2.getColumnIndex("pNodeID")));
                          curChildMap.put(C_NodeID, c2.getString(c2.getColumnIndex("NodeID")));
                          curChildMap.put(C_NodeText, c2.getString(c2.getColumnIndex("NodeText")));
                          curChildMap.put(C_SortID, c2.getString(c2.getColumnIndex("SortID")));
                          curChildMap.put(C_userid, c2.getString(c2.getColumnIndex("userid")));
                          curChildMap.put(C_bianDongRiQi, c2.getString(c2.getColumnIndex("bianDongRiQi")));
                          curChildMap.put(C_beiZhu, c2.getString(c2.getColumnIndex("beiZhu")));
                          curChildMap.put(C_liuChuJinE, c2.getString(c2.getColumnIndex("liuChuJinE")));
                          curChildMap.put(C_liuRuJinE, c2.getString(c2.getColumnIndex("liuRuJinE")));
                          curChildMap.put(C_bdSJC, c2.getString(c2.getColumnIndex("bdSJC")));                     
                          curChildMap.put(C_XiangMu, c2.getString(c2.getColumnIndex("XiangMu")));
                          curChildMap.put(C_DiDian, c2.getString(c2.getColumnIndex("DiDian")));
                          c2.moveToNext();
        		     }
        		     // Each c2 and c1 is a fresh query per child or group, so closing it here
        		     // keeps one cursor from being left open per iteration.
        		     c2.close();//添加c2.close();关闭游标                         
                                              
                     c1.moveToNext();
             			    
        		}
        		      // Added once per group after its inner loop, even when c1 found no rows.
        		      // This keeps childData index-aligned with groupData and makes
        		      // getChildrenCount return 0 for such a group.
        		      childData.add(children); 
        		    c1.close();//最后关闭游标， 
        		    c.moveToNext();

			}
		c.close();

		//构造适配器
		adapter= new ExAdapter(this);
		//为列表绑定适配器
		exList= (ExpandableListView) findViewById(R.id.qxlist);
		exList.setAdapter(adapter);			
		//去掉默认带的箭头
		exList.setGroupIndicator(null);
		//取消分割线
		exList.setDivider(null);		
        //点击子项弹出删除/修改对话框
        exList.setOnChildClickListener(new OnChildClickListener() {

			// The positions are final so the dialog callbacks, which run after this method
			// returns, can read them. They index the lists as they were when tapped, and loadData
			// rebuilds those lists only after the delete.
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					final int groupPosition, final int childPosition, long id) {
				// Marks the tapped row gray while the dialog is shown.
				v.setBackgroundColor(Color.GRAY);
				new AlertDialog.Builder(ExListView_quxiang.this).setPositiveButton("删除",
						 new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int whichButton) {
				                	// The toast reads the deleted entry's bdSJC before the lists
				                	// are read again.
				                	billdb=new BilldbHelper(ExListView_quxiang.this);
				                	// Deletes by the child's bdSJC, the value its c2 query matched
				                	// on; this helper is closed right after, and loadData opens
				                	// its own.
				                	billdb.del_bdSJC(adapter.getbdSJC(groupPosition, childPosition));
				                	billdb.close();
									Toast.makeText(ExListView_quxiang.this,adapter.getbdSJC(groupPosition, childPosition) , Toast.LENGTH_LONG).show();
									// Reloading rebuilds both lists and the adapter, so the
									// deleted entry no longer appears.
									loadData();
				                }
				            }).setNeutralButton("修改",
						 new DialogInterface.OnClickListener() {
				                @Override
				                public void onClick(DialogInterface dialog, int whichButton) {
				                	
						               // Editing opens MainActivity with request code 3. This
						               // class has no onActivityResult, so the list refreshes
						               // through onResume when control returns.
						               Intent intent =new Intent();
						               intent.setClass(ExListView_quxiang.this,MainActivity.class);
						               Bundle bundle = new Bundle();
						               // Bundle keys are those MainActivity reads: side 0 (the
						               // source) from the group, side 1 (the destination) from the
						               // child. bdSJC and C_bdSJC carry the same value.
						               bundle.putString("bdSJC", adapter.getbdSJC(groupPosition, childPosition));
						               bundle.putString("G_SumliuRuJinE", adapter.getG_SumliuRuJinE(groupPosition));
						               bundle.putString("C_NodeText0", adapter.getG_NodeText(groupPosition));
						               bundle.putString("C_NodeID0", adapter.getG_NodeID(groupPosition));
						               bundle.putString("C_pNodeID0", adapter.getG_pNodeID(groupPosition));
						               bundle.putString("G_pNodeID", adapter.getG_pNodeID(groupPosition));
						               bundle.putString("C_SortID0", adapter.getG_SortID(groupPosition));
						               bundle.putString("G_userid", adapter.getG_userid(groupPosition));
						               bundle.putString("G_beiZhu", adapter.getG_beiZhu(groupPosition));
						               bundle.putString("G_bdSJC", adapter.getG_bdSJC(groupPosition));
						               // C_LiuRuJinE gets the liuChuJinE value and C_liuRuJinE the
						               // liuRuJinE value; both come from the same LiuRuJinE
						               // column, and the keys differ only in the case of the L.
						               bundle.putString("C_LiuRuJinE", adapter.getC_liuChuJinE(groupPosition,childPosition));
						               bundle.putString("C_liuRuJinE", adapter.getC_liuRuJinE(groupPosition,childPosition));
						               bundle.putString("C_bdSJC", adapter.getC_bdSJC(groupPosition,childPosition));
						               bundle.putString("C_pNodeID1", adapter.getC_pNodeID(groupPosition,childPosition));
						               bundle.putString("C_NodeID1", adapter.getC_NodeID(groupPosition,childPosition));
						               bundle.putString("C_NodeText1", adapter.getC_NodeText(groupPosition,childPosition));
						               bundle.putString("C_SortID1", adapter.getC_SortID(groupPosition,childPosition));
						               bundle.putString("C_userid", adapter.getC_userid(groupPosition,childPosition));
						               bundle.putString("C_bianDongRiQi", adapter.getC_bianDongRiQi(groupPosition,childPosition));
						               bundle.putString("C_beiZhu", adapter.getC_beiZhu(groupPosition,childPosition));
						               // C_XiangMu and C_DiDian have no adapter getter and are
						               // read straight from childData. They are null when the
						               // row's XiangMu or DiDian is NULL, and Bundle.putString
						               // stores null as given.
						               bundle.putString("C_XiangMu", childData.get(groupPosition).get(childPosition).get(C_XiangMu));
						               bundle.putString("C_DiDian", childData.get(groupPosition).get(childPosition).get(C_DiDian));
						               bundle.putString("bdSJCzf","小王-测试");
						               intent.putExtras(bundle);
							           startActivityForResult(intent,3);
				                }
				            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
				    	        //用手势取消dialog执行的方法
				                @Override
				                public void onCancel(DialogInterface dialog) {
				                	// Cancelling by the back key or an outside touch only redraws
				                	// the list; nothing is deleted or changed.
				                	adapter.notifyDataSetChanged();

				                }
				    	    }).setNegativeButton("取消", 	new DialogInterface.OnClickListener() {

				                @Override
				                public void onClick(DialogInterface dialog, int whichButton) {
                                    // The 取消 button only shows a toast; the dialog closes and no
                                    // data changes.
                                    Toast.makeText(ExListView_quxiang.this," 没2222记" , Toast.LENGTH_LONG).show();

				                }
				
		                 }).show();
		// 刷新该ExpandableListView
				adapter.notifyDataSetChanged();
				// Returning false reports the click to ExpandableListView as not handled.
				return false;
			}
	     });
	}
	   //组建右侧菜单
    private void showRightMenu()
    {
       // 获得右侧菜单布局文件
       RelativeLayout centerLayout=(RelativeLayout)getLayoutInflater().inflate(
               R.layout.ad_zhangtao, null);
         // A new popup, adapter and cursor are built each time the menu button is pressed.
         ListView JZmuobanlistView=(ListView) centerLayout.findViewById(R.id.JZmuobanlistView);    
         
       //从查询当前账本 
         billdb=new BilldbHelper(ExListView_quxiang.this);
     	 // Grouping Tree by userid gives one row per distinct ledger id, and SQLite fills _id from
     	 // one row of each group. SimpleCursorAdapter needs an _id column in its cursor, which is
     	 // why _id is selected.
     	 cur=billdb.db.query("Tree", new String[]{"_id","userid"}, null, null, "userid", null, null);
     	 Log.v("cola",cur.getCount()+"查询当前账本 ");
    	
		   from=new String []{"_id","userid"};
			to=new int []{R.id.item1,R.id.item2};
			// Binds _id to item1 and userid to item2 of each zhangtao_items row.
			mAdapter=new SimpleCursorAdapter(ExListView_quxiang.this, R.layout.zhangtao_items, cur, from, to);
			JZmuobanlistView.setAdapter(mAdapter);
		    JZmuobanlistView.setOnItemClickListener(new OnItemClickListener() {
			  @Override
			  public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For a cursor-backed adapter, getItemAtPosition returns the adapter's own cursor
				// moved to that position, so c is the same cursor as cur and the loop below walks
				// every ledger row.
				Cursor c=(Cursor) parent.getItemAtPosition(position);//强制转换
				String [] userid=new String[c.getCount()];//创建空数组
				// Copies each row's userid into the slot of its cursor position, so
				// userid[position] is the tapped ledger; with rows A, B, C and position 1 it picks
				// B.
				for(c.moveToFirst();!c.isAfterLast();c.moveToNext()){
					Log.v("cola","查询当前账本");
					userid[c.getPosition()]=c.getString(c.getColumnIndex("userid"));
					Log.v("cola",userid.length+"查询当前账本");
				  }
					//账本名称显示在标题上
					title.setText(userid[position]+":款项来源");
					// The id is stored through zhangtao's static setter before loadData runs,
					// because loadData reads it back with zhangtao.getzhangbenId. loadData assigns
					// billdb a new helper, so the billdb.close() at the end acts on that helper.
					// Closing c also closes cur, since they are the same cursor.
					zhangtao sc=(zhangtao) getApplication();
                	 //将数据保存到全局量中
                	zhangtao.setzhangbenId(userid[position]);
					//刷新适配器
					loadData();
					//关闭游标
					c.close();
					//关闭菜单
					mPop.dismiss();
					//关闭游标
					cur.close();
					//关闭数据库
					billdb.close();

		      }
			}); 

       // Focusable and outside-touchable let the popup take input and react to touches outside it;
       // showAsDropDown places it under the title, shifted 100 pixels right.
       mPop = new PopupWindow(ExListView_quxiang.this);
       mPop.setContentView(centerLayout);
       mPop.setWidth(LayoutParams.WRAP_CONTENT);
       mPop.setHeight(LayoutParams.WRAP_CONTENT);
       mPop.setFocusable(true);
       mPop.setOutsideTouchable(true);
       //在标题下方弹出菜单
       mPop.showAsDropDown(title,100, 0);

    }
	/**
	 * Serves the enclosing activity's groupData and childData by index. Each getter returns the
	 * string stored under a key written by loadData and calls toString on it, so every key it
	 * reads must be present in the map.
	 */
	class ExAdapter extends BaseExpandableListAdapter {
		ExListView_quxiang exlistview;

		public ExAdapter(ExListView_quxiang exlistview) {
			this.exlistview = exlistview;
		}
		//获得某个父项的某个子项
		@Override
		public String getChild(int groupPosition, int childPosition) {
			// Returns the destination NodeText stored under c_text2, not the whole child map.
			return childData.get(groupPosition).get(childPosition)
					.get("c_text2").toString();
		}
		/**
		 * getbdSJC and getC_bdSJC read the same C_bdSJC entry, the bdSJC that links a movement's
		 * rows.
		 */
		public String getbdSJC(int groupPosition, int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_bdSJC").toString();
		}
		//获得某个子项的id
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
		//获得子项显示要使用的view
		@SuppressLint("InflateParams")
		@Override
		public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent) {
			
			View v = convertView;
			if (v == null) {
				// convertView is reused when given; a new row is inflated only when none is, with
				// no parent passed, so the root layout parameters from the XML are not applied.
				v = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qvxing_member_childitem, null);
			}
			TextView text = (TextView) v.findViewById(R.id.child_text);
			//设置标题
			text.setText(childData.get(groupPosition).get(childPosition)
					.get("c_text2").toString()+" 供款："+"");
			//根据流入金额是否大于0设置图标
			ImageView im=(ImageView) v.findViewById(R.id.child_image2);
			//设置子项
			TextView text1 = (TextView) v.findViewById(R.id.child_text1);
			// parseFloat needs numeric text such as "12.5"; an empty string throws
			// NumberFormatException.
			if(Float.parseFloat(getC_liuRuJinE(groupPosition,childPosition))>0){
				// Rows loaded by loadData all have LiuRuJinE>0, so they take this branch: "12.5"
				// shows as ￥12.5 in red with icon_1zhichu. The else branch serves zero or negative
				// amounts.
				im.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_1zhichu));
				//设置支出颜色
				text1.setText("￥"+getC_liuRuJinE(groupPosition,childPosition));
				text1.setTextColor(getResources().getColor(R.color.red));
			}else{		
				im.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_1shouru));
				text1.setTextColor(getResources().getColor(R.color.white));
				text1.setText("￥"+getC_liuRuJinE(groupPosition,childPosition));}
			
			TextView text2 = (TextView) v.findViewById(R.id.child_text2);
			// The date and note come from side 1 of the movement, the row matched by bdSJC.
			text2.setText(getC_bianDongRiQi(groupPosition, childPosition));

			TextView text3 = (TextView) v.findViewById(R.id.child_text3);
			text3.setText(getC_beiZhu(groupPosition,childPosition));
			return v;
		}
		@Override
		public int getGroupCount() {
			// The group count follows groupData, and getChildrenCount relies on childData having
			// an entry at each group index.
			return groupData.size();
		}
		//获得某个父项的子项数目
		@Override
		public int getChildrenCount(int groupPosition) {
			return childData.get(groupPosition).size();
		}
		//获得某个父项
		@Override
		public Object getGroup(int groupPosition) {
			return groupData.get(groupPosition).get("G_NodeText").toString();
		}
		

		/**
		 * Group getters return strings stored by loadData under the G_ keys. G_bdSJC is taken from
		 * one row of the grouped query, not from any particular child.
		 */
		public String getG_bdSJC(int groupPosition) {
			return groupData.get(groupPosition).get("G_bdSJC").toString();
		}
		
		public String getG_NodeText(int groupPosition) {
			return groupData.get(groupPosition).get("G_NodeText").toString();
		}
		public String getG_SumliuRuJinE(int groupPosition) {
			return groupData.get(groupPosition).get("G_SumliuRuJinE").toString();
		}
		public String getG_pNodeID(int groupPosition) {
			return groupData.get(groupPosition).get("G_pNodeID").toString();
		}
		public String getG_NodeID(int groupPosition) {
			return groupData.get(groupPosition).get("G_NodeID").toString();
		}
		public String getG_SortID(int groupPosition) {
			return groupData.get(groupPosition).get("G_SortID").toString();
		}
		public String getG_userid(int groupPosition) {
			return groupData.get(groupPosition).get("G_userid").toString();
		}
		public String getG_beiZhu(int groupPosition) {
			return groupData.get(groupPosition).get("G_beiZhu").toString();
		}
		
		
		
		//子项编号
		public String getC_pNodeID(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_pNodeID").toString();
		}
		public String getC_NodeID(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_NodeID").toString();
		}
		public String getC_NodeText(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_NodeText").toString();
		}
		public String getC_SortID(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_SortID").toString();
		}
		public String getC_userid(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_userid").toString();
		}
		
		public String getC_bianDongRiQi(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_bianDongRiQi").toString();
		}
		
		public String getC_beiZhu(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_beiZhu").toString();
		}
		/**
		 * getC_liuChuJinE and getC_liuRuJinE return the same amount, both copied from LiuRuJinE.
		 */
		public String getC_liuChuJinE(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_liuChuJinE").toString();
		}
		public String getC_liuRuJinE(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_liuRuJinE").toString();
		}
		public String getC_bdSJC(int groupPosition,int childPosition) {
			return childData.get(groupPosition).get(childPosition)
					.get("C_bdSJC").toString();
		}
		//获得父项的id
		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
		//为某个组项显示view组件
		@SuppressLint("InflateParams")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				v = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.qvxiang_member_listview, null);
			}
			//设置事件
			TextView t = (TextView) v.findViewById(R.id.content_001);
			// The label uses G_NodeText; the account field below stays empty, as in 款项来源.
			t.setText(getG_NodeText(groupPosition).toString()+" 总占款:");
			//设置账户
			TextView zh = (TextView) v.findViewById(R.id.content_002);
			//设置款
			TextView k = (TextView) v.findViewById(R.id.content_003);
			// Shows the summed amount, e.g. ￥50.0 for movements of 30 and 20.
			k.setText("￥"+getG_SumliuRuJinE(groupPosition).toString());
			
			ImageView image = (ImageView) v.findViewById(R.id.tubiao);
			//设置图标
			if (isExpanded)// 当前是扩展的，应该设置成合并的状态
			{
				// btn_browser2 marks an expanded group and btn_browser a collapsed one. The image
				// is set on each call because convertView may come from a group in the other
				// state.
				image.setBackgroundResource(R.drawable.btn_browser2);
			} else {
				image.setBackgroundResource(R.drawable.btn_browser);
			}
			return v;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable for the OnChildClickListener set in loadData to receive
			// taps.
			return true;
		}
		

	}
}
