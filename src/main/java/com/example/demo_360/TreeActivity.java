/*
 * Shows the accounts under one SortID as a tree and lets the user pick one. onCreate reads the
 * SortID extra and calls setPreson, which loads account rows through BilldbHelper.getallNode and
 * totals each account's amounts from the zhanghubiandong table. It then turns every row into a
 * Node, links the nodes by NodeID and pNodeID, and hands the node with the requested SortID to a
 * TreeAdapter. A tap sends the chosen node's fields back as the activity result and finishes; a
 * long press opens ZHxg with the same fields under request code 2.
 */
package com.example.demo_360;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class TreeActivity extends Activity implements  AdapterView.OnItemClickListener,
AdapterView.OnItemLongClickListener{
	
	public int nodeIndex ;
	 public   int aa;
	public int bb;
	public String cc;
	public String dd;
	public String ee;
	public String ff;
	ListView code_list;
	/**
	 * The SortID extra from the starting intent; it selects both the rows loaded and the root
	 * node.
	 */
	private String SortID;
	private static String zhName= null;
	protected static final Context dlg = null;
	private static final String autoCompleteTextView1 = null;
	BilldbHelper billdb;

	 private LinearLayout toolBar;
	 private RadioGroup.OnCheckedChangeListener listener;
    /**
     * Static, so it outlives this activity. setPreson clears it first, so if no row matches SortID
     * the list stays empty.
     */
    private static Node root = null;
    TreeActivity oThis=this;
 @Override
    public void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
  
        setContentView(R.layout.tree_del_1);	
    //调用activity标题
        setTitle("请选择账户");
     //获取上一个画面传递过来的数据
	    Intent intent = getIntent();
	    Bundle data=intent.getExtras();
	    // getExtras returns null when the intent has no extras, and then this call throws
	    // NullPointerException.
	    SortID= data.getString("SortID");
	    Log.v("记录！", SortID);  

    	code_list = (ListView)findViewById(R.id.code_list);
    	code_list.setOnItemClickListener(this);
    	code_list.setOnItemLongClickListener(this);
        // setPreson runs after the listeners are attached, and it sets an adapter only if a root
        // is found.
        setPreson();
	
    }
	
    
    private void setPreson() {
    //查询记录，并调用Node
        billdb = new BilldbHelper(this);
        // Rows are fetched by getallNode with the activity's SortID and the fixed string "账本1";
        // each row becomes one Node below.
        Cursor allnodeCursor=billdb.getallNode(SortID,"账本1") ;//查询所有内容  
        Log.v(allnodeCursor.getCount()+"个记录！", "提示");  
        ArrayList<Node> list = new ArrayList<Node>();
        allnodeCursor.moveToFirst();
          while (!allnodeCursor.isAfterLast()){     	

      	// These locals hold column indexes, not values; inside this loop SortID names the local
      	// index and hides the field, which is visible again after the loop.
      	int _id=0, pNodeID=0, NodeID=0, SortID=0, userid=0,owner=0;
      	int NodeText;
      	float sumLR, sumLC;
         // 取得每一列的列索引，注意这里列索引是从0开始   
         _id= allnodeCursor.getColumnIndex("_id");
         pNodeID=allnodeCursor.getColumnIndex("pNodeID");
         NodeID= allnodeCursor.getColumnIndex("NodeID");
         NodeText= allnodeCursor.getColumnIndex("NodeText");
         SortID= allnodeCursor.getColumnIndex("SortID");
         userid= allnodeCursor.getColumnIndex("userid");
         owner= allnodeCursor.getColumnIndex("owner");
         sumLR=0;
         sumLC=0;
         // c2 sums LiuRuJinE over zhanghubiandong rows whose userid is zhangtao.getzhangbenId()
         // and whose SortID0 equals this account's SortID, and the total becomes sumLC. Example:
         // two matching rows of 10 and 5.5 give sumLC 15.5, and no matching rows leave it at 0
         // because isAfterLast is true on an empty cursor.
         Cursor  c2= billdb.db.query("zhanghubiandong", 
         		new String[] {"_id", 
         				"pNodeID0", "NodeID0", "NodeText0", "SortID0",
         				"LiuRuJinE",
         				"pNodeID1", "NodeID1", "NodeText1", "SortID1",  
         				"userid", "bianDongRiQi","XiangMu", "DiDian", "beiZhu", "bdSJC",
         				}, 
                 "userid=? and  SortID0=?",
                 new String[] {String.valueOf(zhangtao.getzhangbenId()),
                         String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))},
                 null, null, null);
         
         c2.moveToFirst();//移动到第一项 
         while (!c2.isAfterLast()) { 
         	//累加的过程
        	sumLC += c2.getFloat(c2.getColumnIndex("LiuRuJinE"));

             c2.moveToNext(); 

         } 
         c2.close();
         
         // c3 totals the same column over rows whose SortID1 matches instead, and that total is
         // stored as sumLR.
         Cursor  c3= billdb.db.query("zhanghubiandong", 
         		new String[] {"_id", 
         				"pNodeID0", "NodeID0", "NodeText0", "SortID0",
         				"LiuRuJinE",
         				"pNodeID1", "NodeID1", "NodeText1", "SortID1",  
         				"userid", "bianDongRiQi","XiangMu", "DiDian", "beiZhu", "bdSJC",
         				}, 
                 "userid=? and  SortID1=?",
                 new String[] {String.valueOf(zhangtao.getzhangbenId()),
                         String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))},
                 null, null, null);
         
         c3.moveToFirst();//移动到第一项 
         while (!c3.isAfterLast()) { 
         	//累加的过程
        	sumLR += c3.getFloat(c3.getColumnIndex("LiuRuJinE"));

             c3.moveToNext(); 

         } 
         c3.close();
         
         System.out.println( "sumLC ="+sumLC); 
         System.out.println( "sumLR ="+sumLR); 
         
         // Every node gets the same picture resource, ps_citic; the two totals go in as sumLR,
         // then sumLC.
         list.add(new Node(allnodeCursor.getInt(_id),
        		 allnodeCursor.getInt(pNodeID),
        		 allnodeCursor.getInt(NodeID),
        		 allnodeCursor.getString(NodeText),
        		 allnodeCursor.getString(SortID),
        		 R.drawable.ps_citic,
        		 allnodeCursor.getString(userid),
        		 allnodeCursor.getString(owner),
        		 sumLR,
        		 sumLC
         		 ));

         allnodeCursor.moveToNext();
         
     }
        allnodeCursor.close();	
        billdb.close();
        
        Log.v("list.size()="+list.size()+"个记录！", "treeACT-list.size()提示 ");  
        // Cleared before the scan; if several rows carry the requested SortID, the last one in
        // cursor order becomes root.
        root = null;
        for(int i = 0; i < list.size(); i++) {
       	if (list.get(i).getSortIDValue().equals(SortID)) {
				root = list.get(i);
				Log.v(list.get(i).getNodeText()+i+"root记录！", list.get(i).getNodeText()+" root");  
			}
   		// Each unordered pair is checked once, in both directions, so a child is attached whether
   		// its row comes before or after its parent's. Example: parent NodeID 1 and child pNodeID
   		// 1; with the child at i and the parent at j, the second test matches and links them. add
   		// drops a repeat link to the same child.
   		for(int j = i + 1; j < list.size(); j++) {

   			// 成员变量pNodeID指向第i个账户   			
   			if((list.get(i).getNodeIDValue()) == list.get(j).getpNodeIDValue()) {

   				list.get(j).setParent(list.get(i));
   				list.get(i).add(list.get(j));
   				Log.v(list.get(i).getNodeText()+i+"个记录！", list.get(j).getNodeText()+j+"  ??");  

   			}
   			
   			// 成员变量pNodeID指向第j个账户   			
   			if((list.get(j).getNodeIDValue()) == list.get(i).getpNodeIDValue()) {
   				list.get(i).setParent(list.get(j));
   				list.get(j).add(list.get(i));
   				Log.v(list.get(i).getNodeText()+i+"个记录！", list.get(j).getNodeText()+j+"  ??");  

			   }

          }

    }
	        

        if (root == null) {
        	return;
        }
        // ta shows the tree starting at root, with checkboxes on and an expand level of 10.
        TreeAdapter ta = new TreeAdapter(oThis,root);
        ta.setCheckBox(true);
        ta.setExpandedCollapsedIcon(R.drawable.tree_ex, R.drawable.tree_ec);
        ta.setExpandLevel(10);
        code_list.setAdapter( ta );

    
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tvText1 = (TextView) view.findViewById(R.id.tvText1);
		TextView tvText2 = (TextView) view.findViewById(R.id.tvText2);

		// The adapter set in setPreson resolves the position to a Node; rows only exist once that
		// adapter is set, so the cast has an adapter to work on.
		TreeAdapter mTreeAdapter=(TreeAdapter)code_list.getAdapter();
		Node clickNode = mTreeAdapter.getNode(position);
		
		// The caller reads the picked account from these keys: pNodeID and NodeID as ints, the
		// rest as strings.
		Bundle data =new Bundle();
		data.putInt("pNodeID", clickNode.getpNodeIDValue());
		data.putInt("NodeID", clickNode.getNodeIDValue());
		data.putString("NodeText", clickNode.getNodeText());
		data.putString("SortID", clickNode.getSortIDValue());
		data.putString("userid", clickNode.getuseridValue());
		data.putString("owner", clickNode.getowner());

		Toast.makeText(getApplicationContext(), "7788"+clickNode.getNodeText(), Toast.LENGTH_SHORT).show();



		Intent mIntent = new Intent();
		mIntent.putExtras(data);
//			设置返回数据 (int resultCode, Intent data)
		TreeActivity.this.setResult(RESULT_OK, mIntent);
//			关闭Activity
		TreeActivity.this.finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		Toast.makeText(this, "You: "+position, Toast.LENGTH_SHORT).show();
		TreeAdapter mTreeAdapter=(TreeAdapter)code_list.getAdapter();
		Node longClickNode = mTreeAdapter.getNode(position);
		Bundle data =new Bundle();
		data.putInt("pNodeID", longClickNode.getpNodeIDValue());
		data.putInt("NodeID", longClickNode.getNodeIDValue());
		data.putString("NodeText", longClickNode.getNodeText());
		data.putString("SortID", longClickNode.getSortIDValue());
		data.putString("userid", longClickNode.getuseridValue());
		data.putString("owner", longClickNode.getowner());

		// ZHxg receives the same keys a tap returns; request code 2 is the one onActivityResult
		// checks.
		Intent mIntent = new Intent(oThis, ZHxg.class);
		mIntent.putExtras(data);

					startActivityForResult(mIntent,2);

		TreeActivity.this.finish();
		
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 // Only request code 2 is handled. On RESULT_OK, "zhName" goes into the static
	 // zhName field.
	 switch (requestCode) {
	 case 2:
		 if (resultCode == RESULT_OK) {
			 Toast.makeText(getApplicationContext(), "5566", Toast.LENGTH_SHORT).show();

			 if (data != null) {
				 Bundle bundle = data.getExtras();
				 if (bundle != null) {
					 
					 zhName= bundle.getString("zhName");
					 Log.v("TAG1", "from success activity return. resultCode=" + resultCode);
				 }
			 }
			 Log.v("TAG2", "from failure activity return. resultCode="+ resultCode);


		 }
		 		break;
	 default:
		 		break;
	 }



	}
	
	private void showDialog(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).show();
		}		
}
