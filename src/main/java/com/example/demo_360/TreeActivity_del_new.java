/*
 * Shows the account nodes for one SortID as an expandable tree and returns the tapped node to the
 * caller. onCreate starts a worker thread that loads the node rows through BilldbHelper and hands
 * the cursor to mHandler. On its thread, mHandler totals each node's inflow and outflow from the
 * zhanghubiandong table, links parents and children, and installs a new TreeAdapter_del_new. The
 * adapter fills the activity's shared alls list, and swipe-menu and row clicks look nodes up by
 * position in that list. Add, rename and delete results come back through onActivityResult, which
 * runs the load again.
 */
package com.example.demo_360;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.slideviewdemo.ListViewCompat;
import com.example.slideviewdemo.SwipeMenu;
import com.example.slideviewdemo.SwipeMenuCreator;
import com.example.slideviewdemo.SwipeMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own row click and long-click listener; swipe-menu clicks are handled by an
 * anonymous listener set in onCreate.
 */
public class TreeActivity_del_new extends Activity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	
	/**
	 * Swipe-enabled list, so each row can reveal the four-button menu built in onCreate.
	 */
	private ListViewCompat code_list;

	/**
	 * Rows currently visible, in list order; a list position is an index into this list for
	 * getView, the menu listener and onItemClick alike. Only the adapter fills it.
	 */
	private List<Node> alls = new ArrayList<Node>();
	/**
	 * Static, so it outlives this instance. Each load clears it first, so if no loaded row
	 * matches SortID the tree is empty.
	 */
	private static Node root=null;
	/**
	 * Taken from the launching intent; it both filters the node query and picks which loaded row
	 * becomes root.
	 */
	private String SortID;
	private String FangShi;
	BilldbHelper	billdb;
	Cursor allnodeCursor,cur ;
	int _Id;

	  public int aa;
	  public String cc;
	  public String dd;
	  public String ee;
	  public String ff;
	  public int bb;
	  private static final int MSG_SUCCESS = 0;// 获取Zhang目成功的标识
	  private static final int MSG_FAILURE = 1;// 获取目失的标识
	  private Thread mThread;
	  /**
	   * Outer-activity reference for building intents inside the anonymous listeners, where a bare
	   * this would be the listener.
	   */
	  TreeActivity_del_new oThis=TreeActivity_del_new.this;
	  private int width;
	  protected static final Context dlg = null;
	  private RadioGroup.OnCheckedChangeListener listener;
	  
	  public int nodeIndex;

	private static final String autoCompleteTextView1=null;

	private static String zhName=null;
	
	public TreeActivity_del_new() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.tree_del_new);
		
		   DisplayMetrics dm = new DisplayMetrics();  
		   getWindowManager().getDefaultDisplay().getMetrics(dm);  
		   width =  dm.widthPixels; //获取手机屏幕分辨率宽度  
		
		this.setTitle("请选择账户");

		//****BilldbHelper.java数据库帮助类的实例化
		billdb = new BilldbHelper(this);  
		
		Intent intent=getIntent();
		// The caller must supply a SortID extra; getExtras() is dereferenced directly.
		SortID=intent.getExtras().getString("SortID");//从上个页面传值过来
		Log.v("treeACT-Y记录！",SortID);//在名为'treeACT-Y记录！'的项目中，只显示SortID的Log消息
		
	    code_list = (ListViewCompat) this.findViewById(R.id.code_list);
	    code_list.setOnItemClickListener(this);
	    code_list.setOnItemLongClickListener(this);
	    
		// Builds four items in a fixed order: add child, rename, view bill, delete. The index
		// passed to onMenuItemClick follows this order, so reordering the items changes which
		// action each index triggers.
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			
			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem item2 = new SwipeMenuItem(getApplicationContext());
				item2.setBackground(new ColorDrawable(Color.rgb(255, 165, 0)));
				item2.setWidth(dp2px(80));
				item2.setTitle("添子账户");
				item2.setTitleSize(12);
				item2.setTitleColor(Color.WHITE);
				menu.addMenuItem(item2);
				
				SwipeMenuItem item5 = new SwipeMenuItem(getApplicationContext());
				item5.setBackground(new ColorDrawable(Color.rgb(131, 111, 255)));
				item5.setWidth(dp2px(80));
				item5.setTitle("改名");
				item5.setTitleSize(12);
				item5.setTitleColor(Color.WHITE);
				menu.addMenuItem(item5);

				SwipeMenuItem item3 = new SwipeMenuItem(getApplicationContext());
				item3.setBackground(new ColorDrawable(Color.rgb(255, 131, 250)));
				item3.setWidth(dp2px(80));
				item3.setTitle("查账");
				item3.setTitleSize(12);
				item3.setTitleColor(Color.WHITE);
				menu.addMenuItem(item3);
				
				SwipeMenuItem item4 = new SwipeMenuItem(getApplicationContext());
				item4.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
				item4.setWidth(dp2px(80));
				item4.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(item4);
			}
		};
		// set creator
		code_list.setMenuCreator(creator);
		
		// Every case sends the same node fields and differs only in the "work" value, the target
		// activity and whether a result is requested.
		code_list.setOnMenuItemClickListener(new ListViewCompat.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(final int position, SwipeMenu menu,
					int index) {
				
				// position indexes alls, which mirrors the adapter's rows only while both read the
				// same list.
				Node item = alls.get(position);
						
				switch (index) {
				// Request code 0 makes onActivityResult reload the tree when ZHxg_del returns.
				case 0:
			           System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");

					Bundle bundle00;
					bundle00 = new Bundle();
					bundle00.putInt("pNodeID", item.getpNodeIDValue());
					bundle00.putInt("NodeID", item.getNodeIDValue());
					bundle00.putString("NodeText", item.getNodeText());
					bundle00.putString("SortID", item.getSortIDValue());
					bundle00.putInt("pictureId", item.get_pictureId());
					bundle00.putString("userid", item.getuseridValue());  //取得账簿ID
					bundle00.putString("owner", item.getowner().toString());
					bundle00.putString("work", "添加");
					
					Intent mIntent00 = new Intent(oThis, ZHxg_del.class);
					mIntent00.putExtras(bundle00);
					startActivityForResult(mIntent00, 0);  //请求码：0，添
					
					break;
				// Same bundle as case 0 but with work set to rename; request code 1 also triggers
				// a reload on return.
				case 1:
					System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");

					Bundle bundle11;
					bundle11 = new Bundle();
					bundle11.putInt("pNodeID", item.getpNodeIDValue());
					bundle11.putInt("NodeID", item.getNodeIDValue());
					bundle11.putString("NodeText", item.getNodeText());
					bundle11.putString("SortID", item.getSortIDValue());
					bundle11.putInt("pictureId", item.get_pictureId());
					bundle11.putString("userid", item.getuseridValue());  //取得账簿ID
					bundle11.putString("owner", item.getowner().toString());
					bundle11.putString("work", "改名");

					Intent mIntent1 = new Intent(oThis, ZHxg_del.class);
					mIntent1.putExtras(bundle11);
					startActivityForResult(mIntent1, 1);  //请求码：1，修改
							
					break;
					
				// Opens the bill view with startActivity, so no result comes back and the tree is
				// not reloaded.
				case 2:
					System.out.println(" 菜单 查账  这儿!!! ");
					
					Bundle bundle02x;
					bundle02x = new Bundle();
					bundle02x.putInt("pNodeID", item.getpNodeIDValue());
					bundle02x.putInt("NodeID", item.getNodeIDValue());
					bundle02x.putString("NodeText", item.getNodeText());
					bundle02x.putString("SortID", item.getSortIDValue());
					bundle02x.putInt("pictureId", item.get_pictureId());
					bundle02x.putString("userid", item.getuseridValue());  //取得账簿ID
					bundle02x.putString("owner", item.getowner().toString());
					bundle02x.putString("work", "查账");
					
					Intent mIntent3 = new Intent(oThis,
							BillActivity_zhanghu.class);
					mIntent3.putExtras(bundle02x);

					startActivity(mIntent3);
					
					break;
				// Shows the toast, then still opens ZHxg_del with work set to delete under request
				// code 3, which reloads the tree on return.
				case 3:   
					    Toast.makeText(
					    		getApplicationContext(), "不能删除，请先删子账户！", Toast.LENGTH_SHORT).show();
						
						Bundle bundle02;
						bundle02 = new Bundle();
						bundle02.putInt("pNodeID", item.getpNodeIDValue());
						bundle02.putInt("NodeID", item.getNodeIDValue());
						bundle02.putString("NodeText", item.getNodeText());
						bundle02.putString("SortID", item.getSortIDValue());
						bundle02.putInt("pictureId", item.get_pictureId());
						bundle02.putString("userid", item.getuseridValue());  //取得账簿ID
						bundle02.putString("owner", item.getowner());
						bundle02.putString("work", "删除");
						
						Intent mIntent2 = new Intent(oThis, ZHxg_del.class);
						mIntent2.putExtras(bundle02);
						startActivityForResult(mIntent2, 3);  //请求码：3，删
					        
					break;
				default:
					break;
				}
			}
		});
		
		// Loading happens off the UI thread; the result only reaches the UI through mHandler.
		mThread = new Thread(runnable);
		mThread.start();

	}
	/**
	 * Runs on the worker thread: queries all nodes for SortID and the current account book, then
	 * posts the cursor as the message obj so mHandler can read it on its own thread.
	 */
	Runnable runnable = new Runnable(){
		public void run() {	
	      allnodeCursor=billdb.getallNode(SortID,zhangtao.getzhangbenId());
			if (!SortID.equals(null)){
				mHandler.obtainMessage(MSG_SUCCESS, allnodeCursor).sendToTarget();
			}else{
				mHandler.obtainMessage(MSG_FAILURE,"没有账目!").sendToTarget(); // 获取目失
			}
			
		}
			
	};

	/**
	 * Created during field initialisation, so it is bound to the thread that constructs the
	 * activity, and handleMessage, including the per-node sum queries below, runs there.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			float sumLR=0,sumLC=0;//收支合计
			switch(msg.what){ 
			case MSG_SUCCESS:    //msg.obj=allnodeCursor
				// The cursor owned by this message; it is closed once every row has been read.
				Cursor allnodeCursor = (Cursor) msg.obj;
				Log.v(allnodeCursor.getCount()+"个allnodeCursor记录！","treeACT-Y-1提示    "+allnodeCursor.getCount());
				ArrayList<Node> list = new ArrayList<Node>();
				// Builds one Node per row. For each row, two extra queries total that node's money
				// movements, so a load makes 1 + 2×rows queries.
				for (allnodeCursor.moveToFirst(); !allnodeCursor.isAfterLast(); allnodeCursor.moveToNext()) {
		 			int _idColumn=allnodeCursor.getColumnIndex("_id");
	    	  		int pNodeIDColumn=allnodeCursor.getColumnIndex("pNodeID");
	    	  		int NodeIDColumn=allnodeCursor.getColumnIndex("NodeID");
	    	  		int NodeTextColumn=allnodeCursor.getColumnIndex("NodeText");
	    	  		int SortIDColumn=allnodeCursor.getColumnIndex("SortID");
	    	  		int pictureIdColumn=allnodeCursor.getColumnIndex("pictureId");
	    	  		int useridColumn=allnodeCursor.getColumnIndex("userid");
	    	  		int ownerColumn=allnodeCursor.getColumnIndex("owner");
	    	  		
	    	  		sumLC=0;
	    	  		sumLR=0;//必须每次循环都从0开始算多个插入变动查到的具体值
	    	  		// Outflow: every movement whose SortID0 is this node's SortID in the current
	    	  		// account book; the LiuRuJinE values are added into sumLC.
	    	  		Cursor allLC=billdb.db.query("zhanghubiandong", new String[] {"_id","pNodeID0","NodeID0","NodeText0","SortID0","LiuRuJinE","pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC",}, "userid=? and  SortID0=?", new String[] {String.valueOf(zhangtao.getzhangbenId()), String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))}, null, null, null);
	    	  		for(allLC.moveToFirst();!allLC.isAfterLast();allLC.moveToNext()){//消费或转出
	    	  			sumLC+=allLC.getFloat(allLC.getColumnIndex("LiuRuJinE"));
					}
	    	  		allLC.close();
	    	  		// Inflow: the same table filtered on SortID1 instead, added into sumLR. A
	    	  		// movement between two accounts counts as outflow for one and inflow for the
	    	  		// other.
	    	  		Cursor allLR=billdb.db.query("zhanghubiandong", new String[] {"_id","pNodeID0","NodeID0","NodeText0","SortID0","LiuRuJinE","pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC",}, "userid=? and  SortID1=?", new String[] {String.valueOf(zhangtao.getzhangbenId()), String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))}, null, null, null);
	    	  		for(allLR.moveToFirst();!allLR.isAfterLast();allLR.moveToNext()){//收入或转入
	    	  			sumLR+=allLR.getFloat(allLR.getColumnIndex("LiuRuJinE"));
					}
	    	  		allLR.close();
	    	  		System.out.println("sumLC ="+sumLC);
	    	  		System.out.println("sumLR ="+sumLR);

	    	  		// The node carries its two totals; getView later shows their difference and
	    	  		// each total separately.
	    	  		list.add(new Node(allnodeCursor.getInt(_idColumn), allnodeCursor.getInt(pNodeIDColumn), allnodeCursor.getInt(NodeIDColumn), allnodeCursor.getString(NodeTextColumn),allnodeCursor.getString(SortIDColumn),allnodeCursor.getInt(pictureIdColumn),allnodeCursor.getString(useridColumn),allnodeCursor.getString(ownerColumn),sumLR,sumLC));

				}
				allnodeCursor.close();
	    	  	
	    	  	Log.v(list.size()+"个list记录！","treeACT-Y-1提示    "+list.size());
	    	  	// Cleared before linking so a result with no matching row leaves root null, and
	    	  	// the adapter gets an empty tree.
	    	  	root=null;
	    	  	// Pairwise linking: each pair i<j is checked in both directions, so a child may
	    	  	// come before or after its parent in the cursor. Example: A (NodeID 1) and B
	    	  	// (pNodeID 1) give A.NodeID == B.pNodeID, so B becomes A's child whichever comes
	    	  	// first.
	    	  	for (int i = 0; i < list.size(); i++) {
	    	  			// If several rows share SortID, the last one wins as root.
	    	  			if (list.get(i).getSortIDValue().equals(SortID)) {
	    	  					root=list.get(i);
	    	  			}
		    	  	
					for (int j = i+1; j < list.size(); j++) {
						if (list.get(i).getNodeIDValue()==list.get(j).getpNodeIDValue()) {
							list.get(j).setParent(list.get(i));
		    	  			list.get(i).add(list.get(j));

						}
						if (list.get(j).getNodeIDValue()==list.get(i).getpNodeIDValue()) {
							list.get(i).setParent(list.get(j));
							list.get(j).add(list.get(i));
							
							}
					Log.v(list.get(i)+"list.get(i)个记录！"," list.get(j)??"+list.get(j));
						
					}
						
	    	  	}
				// A fresh adapter per load; its constructor walks the tree from root and appends
				// every node to alls and its own cache.
				TreeAdapter_del_new ta = new TreeAdapter_del_new(oThis, root);
		    	ta.setCheckBox(true);
		    	ta.setExpandedCollapsedIcon(R.drawable.tree_ex,
		    			R.drawable.tree_ec);
		    	// Rebuilds alls from the cache with every node up to level 8 expanded, which also
		    	// clears anything earlier loads appended to alls. Deeper nodes are left out of the
		    	// list.
		    	ta.setExpandLevel(8);
		    	code_list.setAdapter(ta);
		    	// 为了刷新listvit，要用到notifyDataSetChanged()这个，跟Adapter相关                                        
		    	ta.notifyDataSetChanged(); 

		        	Log.e(code_list.getCount()+"可以到这里！"+((zhangtao)getApplication()).getzhangbenId()+"((zhangtao)getApplication()).getzhangbenId()","treeACT-Y提示-2");
			Toast.makeText(TreeActivity_del_new.this, "已经添、修、删！", Toast.LENGTH_LONG).show();
		    	break;
			
			case MSG_FAILURE:
				Toast.makeText(TreeActivity_del_new.this, "添、修、删失败！", Toast.LENGTH_LONG).show();  
				break;				
			}
		}
	};


	private void delete(int ids) {
		
	}



	/**
	 * Converts density-independent pixels to pixels for the current screen, e.g. 80 dp at density
	 * 2.0 gives 160 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private void setPreson() {
	}



	/**
	 * Inner (non-static) adapter, so it writes straight into the activity's alls. allsCache keeps
	 * every node of the tree in depth-first order, and alls holds the visible subset.
	 */
	public class TreeAdapter_del_new extends BaseAdapter{
		/**
		 * Holds the row's child views so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder{  //布局里的容器
			CheckBox chbSelect;
			ImageView ivIcon;
			TextView tvText1;
			TextView tvText2;
			ImageView ivExEc;
			TextView tvText3;
			TextView tvText4;
		}
		
		/**
		 * Full depth-first list of the tree, unaffected by expand and collapse; the visible list
		 * is always rebuilt from it.
		 */
		private List<Node> allsCache=new ArrayList<Node>();
		private Context con;
		private LayoutInflater lif;
		private TreeAdapter_del_new oThis=this;
		private boolean hasCheckBox=true;
		private int expandedIcon=-1;
		private int collapsedIcon=-1;
		public TreeAdapter_del_new(Context con,Node root){
			this.con=con;
			lif=(LayoutInflater) this.con.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			if(root!=null){
				addNode(root);
			}
		}
		
		/**
		 * Pre-order traversal: a parent is appended before its children, so the list order matches
		 * the indented tree order.
		 */
		private void addNode(Node node){
			alls.add(node);
			allsCache.add(node);
			if(!node.isLeaf()){
				for(int i=0;i<node.getChildren().size();i++){
					addNode(node.getChildren().get(i));
				}
			}
		}
		
		/**
		 * Applies the checked state to the node and, recursively, to all of its descendants.
		 */
		private void checkNode(Node node,boolean checked){
			node.setChecked(checked);
			for(int i=0;i<node.getChildren().size();i++){
				checkNode(node.getChildren().get(i),checked);
			}
		}
		
		/**
		 * Scans the full cache, so checked nodes inside collapsed branches are still returned.
		 */
		public List<Node> getSeletedNodes(){
			List<Node> list=new ArrayList<Node>();
			Node n=null;
			for(int i=0;i<allsCache.size();i++){
				n=allsCache.get(i);
				if(n.isChecked()){
					list.add(n);
				}
			}
			return list;
		}

		public Node getNode(int position){
			Node n=null;
			n=alls.get(position);
			return n;
		}	
		
		/**
		 * Rebuilds the visible list from the cache, keeping roots and any node whose parent is not
		 * collapsed, in tree order.
		 */
		private void filterNode(){
			alls.clear();
			Node n=null;
			for(int i=0;i<allsCache.size();i++){
				n=allsCache.get(i);
				if(!n.isParentCollapsed() || n.isRoot()){
					alls.add(n);
				}
			}
		}
		
		public void setCheckBox(boolean has){
			this.hasCheckBox=has;
		}

		public void setExpandedCollapsedIcon(int expandedIcon,int collapsedIcon){
			this.expandedIcon=expandedIcon;
			this.collapsedIcon=collapsedIcon;
		}

		/**
		 * Both branches mark the node expanded; nodes whose level is above the limit are dropped
		 * from the visible list, and the list refreshes.
		 */
		public void setExpandLevel(int level){
			alls.clear();
			Node n=null;
			for(int i=0;i<allsCache.size();i++){
				n=allsCache.get(i);
				if(n.getLevel()<=level){
					if(n.getLevel()<level){
						n.setExpanded(true);
					}else{
						n.setExpanded(true);
					}
					alls.add(n);
				}
			}
			this.notifyDataSetChanged();
		}

		/**
		 * Only non-leaf nodes toggle; the visible list is then refiltered, so positions of rows
		 * after this one change.
		 */
		public void ExpandOrCollapse(int position){
			Node n=alls.get(position);
			if(n!=null){
				if(!n.isLeaf()){
					n.setExpanded(!n.isExpanded());
					this.filterNode();
					this.notifyDataSetChanged();
				}
			}
		}

		@Override
		public int getCount() {
			return alls.size();
		}

		@Override
		public Object getItem(int index) {
			return alls.get(index);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Inflates a row only when no recycled view is given; otherwise it reuses the ViewHolder
		 * stored in the view's tag.
		 */
		@Override
		public View getView(int position,View convertView,ViewGroup parent){
			ViewHolder vh=null;
			Node n=null;
			
			if(convertView==null){
				convertView=lif.inflate(R.layout.listview_item_tree_1, null);
				vh=new ViewHolder();
				vh.chbSelect=(CheckBox)convertView.findViewById(R.id.chbSelect);
				// The listener is set once per inflated view and finds its node through the
				// checkbox tag, which is refreshed on every bind, so recycled rows act on the
				// right node.
				vh.chbSelect.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						Node n=(Node)v.getTag();
						checkNode(n,((CheckBox)v).isChecked());
						oThis.notifyDataSetChanged();
					}
				});
				vh.ivIcon=(ImageView)convertView.findViewById(R.id.ivIcon);
				vh.tvText1=(TextView)convertView.findViewById(R.id.tvText1);
				vh.tvText2=(TextView)convertView.findViewById(R.id.tvText2);
				
				vh.ivExEc=(ImageView)convertView.findViewById(R.id.ivExEc);
				
				vh.tvText3=(TextView)convertView.findViewById(R.id.tvText3);
				vh.tvText4=(TextView)convertView.findViewById(R.id.tvText4);
				convertView.setTag(vh);
			}else{
				vh=(ViewHolder)convertView.getTag();
			}
			n=alls.get(position);
			if(n!=null){
				vh.chbSelect.setTag(n);
				vh.chbSelect.setChecked(n.isChecked());
				// The checkbox shows only when both the node and the adapter allow it.
				if(n.hasCheckBox() && hasCheckBox){
					vh.chbSelect.setVisibility(View.VISIBLE);
				}else{
					vh.chbSelect.setVisibility(View.GONE);
				}
				// An icon value of 1 hides the image view; otherwise the node's picture resource
				// is shown.
				if(n.getIcon()==1){
					vh.ivIcon.setVisibility(View.GONE);
				}else{
					vh.ivIcon.setVisibility(View.VISIBLE);
					vh.ivIcon.setImageResource(n.get_pictureId());
				}
				vh.tvText1.setText(n.getNodeText());
				// The balance (inflow minus outflow) shows only when non-zero. E.g. sumLR 100 and
				// sumLC 30 give "70.0元"; equal totals leave the text blank.
				if (n.getsumLR()-n.getsumLC()>0) {
					vh.tvText2.setText(n.getsumLR()-n.getsumLC()+"元");
				}else{
					if (n.getsumLR()-n.getsumLC()<0) {
						vh.tvText2.setText(n.getsumLR()-n.getsumLC()+"元");
					}else{
						vh.tvText2.setText("");
					}
				}
				if (n.getsumLR()>0) {
					vh.tvText3.setText(n.getsumLR()+"元");
				}else{
					vh.tvText3.setText("");
				}
				// Outflow is stored as a positive total and shown with a minus sign, e.g. 30
				// becomes "-30.0元".
				if (n.getsumLC()>0) {
					vh.tvText4.setText("-"+n.getsumLC()+"元");
				}else{
					vh.tvText4.setText("");
				}
				vh.ivIcon.setImageResource(n.get_pictureId());
				if(n.isLeaf()){
					vh.ivExEc.setVisibility(View.GONE);
				}else{
					vh.ivExEc.setVisibility(View.VISIBLE);
					if(n.isExpanded()){
						if(expandedIcon!=-1){
							vh.ivExEc.setImageResource(expandedIcon);
						}
					}else{
						if(collapsedIcon!=-1){
							vh.ivExEc.setImageResource(collapsedIcon);
						}
					}
				}

				// Indents by depth: 35 px per level, so a level-2 node gets 70 px of left padding.
				convertView.setPadding(n.getLevel()*35, 3, 3, 3);
			}
			return convertView;
		} 
	}  //end TreeAdapter_del_new

	/**
	 * Tapping a row ends the selection: the node's fields go back to the caller as RESULT_OK and
	 * the activity finishes.
	 */
	public void onItemClick(AdapterView<?> adapterView, View view,int index, long
			arg3) {

			System.out.println("onItemClick  能到这儿!!! ");
			TextView tvText13=(TextView) view.findViewById(R.id.tvText1);
			TextView tvText24=(TextView) view.findViewById(R.id.tvText2);
			// index is a position in alls, the same list the adapter draws.
			Node n=alls.get(index);	
			
			Intent intent = new Intent();
			Bundle bundle=new Bundle();
			bundle.putInt("pNodeID", n.getpNodeIDValue() );
			bundle.putInt("NodeID", n.getNodeIDValue() );	
			bundle.putString("NodeText", n.getNodeText().toString());
			bundle.putString("SortID", n.getSortIDValue().toString());
			bundle.putInt("pictureId", n.get_pictureId() );	
			bundle.putString("userid", n.getuseridValue().toString());  //取得账簿ID
			bundle.putString("owner", n.getowner().toString());
			intent.setClass(TreeActivity_del_new.this,fragment_SR.class); 
			intent.putExtras(bundle);  
			setResult(RESULT_OK, intent);
			finish();


	}	

	/***针对NODE的长按功能**********************************************************************************************************************************/
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		    System.out.println(" 能到这儿!  onItemLongClick !! ");
		    // Returning false leaves the long press unconsumed.
		    return false;

	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Request codes 0, 1 and 3 (add, rename, delete) reload the tree on a fresh thread, whatever the result code.
        case 0:
        case 3:
        case 1:  //修改成功后的listview刷新
			mThread = new Thread(runnable);
			mThread.start();
			Log.v("TAG-更新","更新TREE,resultCode="+resultCode);

            break;
        // Stores the returned zhName in the static field only when the result is OK and carries a
        // bundle; the second log line runs for any OK result.
        case 2: 
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                    	zhName = bundle.getString("zhName");
                    	
                     	Log.v("TAG1","from success activity return. resultCode="+resultCode);

                    }

                }
	        	Log.v("TAG2","from failure activity return. resultCode="+resultCode);

            }
            break;
        }
 
    }
   
    
    /**
     * Shows a plain message dialog with no buttons.
     */
    private void showDialog(String mess)
	 {
	 	new AlertDialog.Builder(this).setMessage(mess)
		 .show();
	 }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	boolean handled=false;
    	// Back is reported as handled without calling super.onKeyDown, so the default back
    	// handling does not run from here; every other key falls through to super.
    	if (keyCode==KeyEvent.KEYCODE_BACK){
    		handled= true;  
    		System.out.println("按了 返回建：KEYCODE_BACK一次");
    	}else{
    		if(keyCode==KeyEvent.KEYCODE_MENU){
    			System.out.println("按了菜单： KEYCODE_MENU一次");
    		}else if(keyCode==KeyEvent.KEYCODE_HOME){
    			System.out.println("按了HOME： KEYCODE_HOME一次");
    		}
    		handled= super.onKeyDown(keyCode, event);
    	}
    	return handled;  
	}

   @Override
public void onAttachedToWindow() {
	super.onAttachedToWindow();
	}


  /**
   * Looks up a drawable resource ID by its field name through reflection on R.drawable.
   */
  public static int getPic(String pid) {
      try {
          return R.drawable.class.getField(pid).getInt(null);
      } catch (NoSuchFieldException ne) {
          ne.printStackTrace();
      } catch (IllegalAccessException ae) {
          ae.printStackTrace();
      } catch (IllegalArgumentException ae) {
          ae.printStackTrace();
      }
      // Any failed lookup ends here with 0 after printing the stack trace, so callers must treat 0
      // as "not found".
      return 0;
  }



}
