/*
 * An activity for adding a child account node under the node whose fields arrive in the launching
 * intent's extras. The radio group changes the prompt text, and the confirm button acts on the
 * checked option. For an add, the click handler reads the largest NodeID in the database and
 * counts Tree rows that already use the entered name for the current book id. If that count is
 * zero, it reads the largest SortID among the node's children and inserts a new Tree row.
 */
package com.example.demo_360;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ZHxg extends Activity {
	private int maxNode;
	private Intent mIntent;
	/**
	 * Reassigned with a new helper at each query step of the add branch; the last one assigned is
	 * closed at the end of that branch.
	 */
	BilldbHelper billdb;

	
	 
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhanghuxiugai);
		setTitle("调整账户，请慎重增、改、删！");
		final TextView dangqianzhanghu=(TextView)findViewById(R.id.dangqianzhanghu);
		final Button addbutton= (Button)findViewById(R.id.addbutton);
		final Button renamebutten=(Button)findViewById(R.id.renamebutten);
		final Button delbutten=(Button)findViewById(R.id.delbutten);	
		Button button1=(Button)findViewById(R.id.button1);
		final AutoCompleteTextView autoTextView1=(AutoCompleteTextView)findViewById(R.id.autoTextView1);
		final TextView textView2=(TextView)findViewById(R.id.textView2);
		mIntent = getIntent();
		Bundle bundle = mIntent.getExtras();
		// The intent must carry extras, because getExtras() returns null otherwise and this call
		// would then throw.
		dangqianzhanghu.setText(bundle.getString("NodeText"));
		int _id = bundle.getInt("_id");
		int pNodeID = bundle.getInt("pNodeID");
	    // NodeID becomes the parent of any added node, and SortID is the prefix given to its first
	    // child.
	    final int NodeID = bundle.getInt("NodeID");
	    String NodeText = bundle.getString("NodeText");
	    final String SortID = bundle.getString("SortID");
	    final String userid = bundle.getString("userid");
	    final String owner= bundle.getString("owner");
	
		//单选按钮的组件
		final RadioGroup RG = (RadioGroup) findViewById(R.id.RG);
		//为RadioGroup组件中选中事件添加监听事件	
		RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Checking add or rename rewrites the prompt above the input box; checking delete
				// only shows a toast.
				switch (checkedId) {
				case R.id.addbutton:
					Toast.makeText(ZHxg.this, "You: 1",Toast.LENGTH_SHORT).show();
					textView2.setText("请输入"+dangqianzhanghu.getText()+"的子账户名:");
					break;
				case R.id.renamebutten:
					Toast.makeText(ZHxg.this, "You: 2",Toast.LENGTH_SHORT).show();
					textView2.setText("请输入新账户名:");
					break;
				case R.id.delbutten:
					Toast.makeText(ZHxg.this, "You:3 ",Toast.LENGTH_SHORT).show();
					break;
				
				default:
					break;
				}
				
			}
		});
		button1.setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View v) {
	            if (RG.getCheckedRadioButtonId() == addbutton.getId()){
	            	// An empty name ends the click before any database work is done.
	            	if(autoTextView1.getText().toString().equals("")){
	            		return;
	            	}
			    billdb = new BilldbHelper(ZHxg.this);
				Cursor MaxidCursor= billdb.get_maxNodeID();
				
				ArrayList<Integer> MaxNodelist=new ArrayList<Integer>();
				
				// Only the first collected value is used: it is the base for the new node's
				// NodeID, so a maximum of 41 gives the new node 42. The cursor must return at
				// least one row, or get(0) throws.
				MaxidCursor.moveToFirst();
				 while (!MaxidCursor.isAfterLast()) {
					 MaxNodelist.add(MaxidCursor.getInt((MaxidCursor.getColumnIndex("maxNodeID"))));
			            MaxidCursor.moveToNext();
			        }
				 MaxidCursor.close();
				 billdb.close();
				
				billdb = new BilldbHelper(ZHxg.this);
				SQLiteDatabase db=billdb.db;
			    String[] columns = new String[] {"count()  as count"};													//选择的字段			
				String selection="NodeText=? and userid=?";												//查询条件			
				// Duplicates are checked only within the book id returned by
				// zhangtao.getzhangbenId(), not across all rows.
				String[] selectionArgs = new String[] {String.valueOf(autoTextView1.getText()), String.valueOf(zhangtao.getzhangbenId())};
				zhangtao application=(zhangtao) getApplication();
				Cursor billcCursor = db.query("Tree", columns, selection, selectionArgs, null, null, null);		
				
				ArrayList<Integer>  countlist=new ArrayList<Integer>();
				
				billcCursor.moveToFirst();
				while(!billcCursor.isAfterLast()) {
			    	countlist.add(billcCursor.getInt((billcCursor.getColumnIndex("count"))));
			    	billcCursor.moveToNext();
				}
				billcCursor.close();
				
               // The insert happens only when no row with this name exists; otherwise a toast
               // shows the matching count.
               if(countlist.get(0)<=0){
            	   	//查找当前NodeID的顶子
            	   	billdb = new BilldbHelper(ZHxg.this);
            		application=(zhangtao)ZHxg.this.getApplication();
            		Cursor  bsCursor= billdb.get_ChildMaxSortID(NodeID,zhangtao.getzhangbenId());
            		ArrayList<String>  billslist=new ArrayList<String>();
            		bsCursor.moveToFirst();
            		 while (!bsCursor.isAfterLast()) {
            			billslist.add(bsCursor.getString((bsCursor.getColumnIndex("maxChildSortID"))));
    			    	bsCursor.moveToNext();
            		            }
            		 // A non-null maximum child SortID is parsed as a long and incremented, so
            		 // "101003" gives "101004". When the value is null, the node's own SortID gets
            		 // "001" appended, so "101" gives "101001".
            		 if(billslist.get(0)!=null){
            			 long Newlistid= Long.parseLong(billslist.get(0).toString())+1;
            			 billdb.insert_Tree(NodeID,MaxNodelist.get(0).intValue()+1,autoTextView1.getText().toString(),Long.toString(Newlistid),R.drawable.ic_launcher,userid,owner);
            			 Log.v("TAG-插入1","");
            		 }
            		 else
            		 {
            			 String  NewlistNo= SortID+"001";
            			 billdb.insert_Tree(NodeID,MaxNodelist.get(0).intValue()+1,autoTextView1.getText().toString(),NewlistNo,R.drawable.ic_launcher,userid,owner);
            			 Log.v("TAG-插入2","");
            		 }
            		 
            		 bsCursor.close();	
           		}
            else
            {Toast.makeText(ZHxg.this, "名称重复！"+String.valueOf(countlist.get(0)), Toast.LENGTH_SHORT).show();}
           // Runs after both the insert path and the duplicate toast, closing the helper assigned
           // last.
           billdb.close();
	         }   
	        else if (RG.getCheckedRadioButtonId() == renamebutten.getId())
	       {
			   Toast.makeText(ZHxg.this, "男性", Toast.LENGTH_SHORT).show();
	         }else if (RG.getCheckedRadioButtonId() == delbutten.getId())

	        {
	            // deleting is not handled
	        }
	}
	});
	}
}
