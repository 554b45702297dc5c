/*
 * Builds and shows the account tree for the SortID passed in, then returns the account the user
 * taps. setPreson reads the rows from getallNode and totals each account's LiuRuJinE amounts from
 * zhanghubiandong into two sums. It creates one Node per row and links a child to a parent only
 * when the parent's row comes earlier. The Node whose SortID matches the requested one becomes the
 * root handed to TreeAdapter; a tap sets the result and finishes, and a long press starts ZHxg
 * under request code 2.
 */
package com.example.demo_360;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Same account picker as TreeActivity, except it links children in one direction only.
 */
public class TreeActivity_1 extends Activity implements  AdapterView.OnItemClickListener,
AdapterView.OnItemLongClickListener{
	
	public int nodeIndex ;
	 public   int aa;
	public int bb;
	public String cc;
	public String dd;
	public String ee;
	public String ff;
	private ListView code_list;
	private String SortID;
	private static String zhName= null;
	protected static final Context dlg = null;
	private static final String autoCompleteTextView1 = null;
	BilldbHelper billdb;
	/**
	 * Kept as a field, but opened and closed within one setPreson call.
	 */
	Cursor allnodeCursor;
	 private RadioGroup.OnCheckedChangeListener listener;
	 /**
	  * Screen width in pixels, read in onCreate.
	  */
	 private int width;
	int _Id;
    /**
     * Static; setPreson clears it first, so if no row matches SortID the list stays empty.
     */
    private static Node root = null;
    TreeActivity_1 oThis=this;
 @Override
    public void onCreate(Bundle savedInstanceState) {
       
        super.onCreate(savedInstanceState);
  
        setContentView(R.layout.copymain2);
        DisplayMetrics dm = new DisplayMetrics();
    	this.getWindowManager().getDefaultDisplay().getMetrics(dm);
    	width = dm.widthPixels;
    	setTitle("请选择账户");
	    
	    Intent intent = getIntent();
	    Bundle data=intent.getExtras();
	    // Throws NullPointerException if the intent carries no extras, since getExtras then
	    // returns null.
	    SortID= data.getString("SortID");
	    Log.v("treeACT-Y记录！", SortID);  

    	code_list = (ListView)findViewById(R.id.code_list);
    	code_list.setOnItemClickListener(this);
    	code_list.setOnItemLongClickListener(this);

        
        setPreson();

    }
	
    
    private void setPreson() {
    //查询记录，并调用Node
        billdb = new BilldbHelper(this);
        allnodeCursor=billdb.getallNode(SortID,"账本1") ;//查询所有内容
        Log.v(allnodeCursor.getCount()+"个记录！", "treeACT-Y提示-1");  
        // getColumnIndexOrThrow fails with IllegalArgumentException if the cursor has no NodeID
        // column; the loop below uses getColumnIndex, which returns -1 instead.
        nodeIndex= allnodeCursor.getColumnIndexOrThrow("NodeID");
        ArrayList<Node> list = new ArrayList<Node>();//保存添加的node
        allnodeCursor.moveToFirst();//游标放到最前面
         while (!allnodeCursor.isAfterLast()){       

		// Column indexes, looked up again on every row; their values do not change between rows of
		// one cursor.
		int _idColumn=0, pNodeColumn=0, NodeColumn=0, SortIDColumn=0, useridColumn=0,ownerColumn=0;
      	int NodetextColumn;
      	float sumLR, sumLC;
         // 取得每一列的列索引，注意这里列索引是从0开始   
        _idColumn= allnodeCursor.getColumnIndex("_id");
        pNodeColumn=allnodeCursor.getColumnIndex("pNodeID");
        NodeColumn= allnodeCursor.getColumnIndex("NodeID");
        NodetextColumn= allnodeCursor.getColumnIndex("NodeText");
        SortIDColumn= allnodeCursor.getColumnIndex("SortID");
        useridColumn= allnodeCursor.getColumnIndex("userid");
        ownerColumn= allnodeCursor.getColumnIndex("owner");
        sumLR=0;
        sumLC=0;
        // Total of LiuRuJinE over zhanghubiandong rows whose userid is zhangtao.getzhangbenId()
        // and whose SortID0 is this row's SortID, stored as sumLC; c3 below does the same for
        // SortID1 and sumLR. Example: matches of 20 and 30 give 50, and no matches leave 0.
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
        
        System.out.println( "sumLC ="+sumLC+"sumLR ="+sumLR); 
        
        // The summed amounts are fixed when the node is built; the node does not follow later
        // changes to zhanghubiandong.
        list.add(new Node(allnodeCursor.getInt(_idColumn),
        		 allnodeCursor.getInt(pNodeColumn),
        		 allnodeCursor.getInt(NodeColumn),
        		 allnodeCursor.getString(NodetextColumn),
        		 allnodeCursor.getString(SortIDColumn),
        		 R.drawable.ps_citic,
        		 allnodeCursor.getString(useridColumn),
        		 allnodeCursor.getString(ownerColumn),
        		 sumLR,
        		 sumLC
        		 ));

         allnodeCursor.moveToNext();
         
     }	        
        allnodeCursor.close();
        
        // k is the row count, fixed before linking; linking never changes the list's size, so it
        // equals list.size() throughout.
        int k=list.size();
        root = null;
        for(int i = 0; i < k; i++) { 
     	   Log.e(k+"k个记录！", k+"??");  
        // The last row whose SortID equals the requested one wins as root.
        if (list.get(i).getSortIDValue().equals(SortID)) {
			Log.e(list.get(i).get_id()+"个记录！", "list.get(i)??");  
			 root = list.get(i);
			}

         
        // Only the forward test is made: row i becomes the parent of a later row j whose pNodeID
        // is i's NodeID. Example: a parent at index 0 with NodeID 3 and a child at index 2 with
        // pNodeID 3 get linked. With the child at 0 and the parent at 2 the child is never
        // attached, so it and its subtree stay out of the tree under root.
        for(int j = i + 1; j < list.size(); j++) {  
      	   Log.e(j+"j个记录！", j+"??");  


      	// 成员变量pNodeID指向第i个账户
      			if(list.get(i).getNodeIDValue() == list.get(j).getpNodeIDValue()) {
      				list.get(j).setParent(list.get(i));
      				list.get(i).add(list.get(j));
              }
			
           }

		
        }
        

        if (root == null) {
        	return;
        }
        // The tree starts at root with checkboxes on and an expand level of 5.
        TreeAdapter ta = new TreeAdapter(oThis,root);
        ta.setCheckBox(true);
        ta.setExpandedCollapsedIcon(R.drawable.tree_ex, R.drawable.tree_ec);
        ta.setExpandLevel(5);
        code_list.setAdapter(ta);
        ta.notifyDataSetChanged();

        // Log line only: the row count plus the value of zhangtao.getzhangbenId(); the cast means
        // the application object must be a zhangtao.
        StringBuilder sNoteBuilder =new StringBuilder();
        sNoteBuilder.append(list.size()).append("可以到这里！");
        zhangtao application=(zhangtao)getApplication();
        sNoteBuilder.append(zhangtao.getzhangbenId()).append("((zhangtao)getApplication()).getzhangbenId()");
        Log.e(sNoteBuilder+"", "treeACT-Y提示-2");  

        
    
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		TextView tvText1 = (TextView) view.findViewById(R.id.tvText1);
		TextView tvText2 = (TextView) view.findViewById(R.id.tvText2);

		// The position is resolved through the adapter set in setPreson; clicks only happen once
		// it is set.
		TreeAdapter mTreeAdapter=(TreeAdapter)code_list.getAdapter();
		Node clickNode = mTreeAdapter.getNode(position);
		
		// The keys match those TreeActivity returns, so a caller can read either picker's result
		// the same way.
		Bundle data =new Bundle();
		data.putInt("pNodeID", clickNode.getpNodeIDValue());
		data.putInt("NodeID", clickNode.getNodeIDValue());
		data.putString("NodeText", clickNode.getNodeText().toString());
		data.putString("SortID", clickNode.getSortIDValue().toString());
		data.putString("userid", clickNode.getuseridValue().toString());
		data.putString("owner", clickNode.getuseridValue().toString());


		Intent mIntent = new Intent();
		mIntent.setClass(this, fragment_SR.class);
		
		// The bundle travels with RESULT_OK to the caller's onActivityResult, and this activity
		// then closes.
		mIntent.putExtras(data);
//			设置返回数据 (int resultCode, Intent data)
		TreeActivity_1.this.setResult(RESULT_OK, mIntent);
//			关闭Activity
		TreeActivity_1.this.finish();
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
		TreeAdapter mTreeAdapter=(TreeAdapter)code_list.getAdapter();
		Node longClickNode = mTreeAdapter.getNode(position);
		Bundle data =new Bundle();
		data.putInt("pNodeID", longClickNode.getpNodeIDValue());
		data.putInt("NodeID", longClickNode.getNodeIDValue());
		data.putString("NodeText", longClickNode.getNodeText());
		data.putString("SortID", longClickNode.getSortIDValue());
		data.putString("userid", longClickNode.getuseridValue());
		data.putString("owner", longClickNode.getuseridValue());

		// ZHxg gets the same bundle a tap would return, under request code 2.
		Intent mIntent = new Intent(oThis, ZHxg.class);
		mIntent.putExtras(data);

					startActivityForResult(mIntent,2);

		TreeActivity_1.this.finish();
		
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	 // Request code 2 matches the ZHxg launch; with RESULT_OK and a bundle present, zhName is
	 // overwritten, while TAG2 is logged for any RESULT_OK.
	 switch (requestCode) {
	 case 2:
		 if (resultCode == RESULT_OK) {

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
