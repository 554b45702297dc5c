/*
 * Shows an account tree loaded from the bill database in a swipe-menu list, and returns the node
 * the user taps to the calling activity. onCreate reads the SortID extra, wires up the list and
 * its four-item swipe menu, and starts a thread whose runnable only posts a message. mHandler then
 * loads the nodes, sums LiuRuJinE amounts from zhanghubiandong for each node, links parents to
 * children, and hands the node matching SortID to a new TreeAdapter_del. The adapter and the
 * activity share the alls list, so list positions in the click handlers index the same rows the
 * adapter draws. Coming back from any ZHxg_del screen (request code 1) repeats the whole rebuild.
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

import com.example.slideviewdemo.SwipeMenu;
import com.example.slideviewdemo.SwipeMenuCreator;
import com.example.slideviewdemo.SwipeMenuItem;
import com.example.slideviewdemo.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class TreeActivity_del extends Activity implements AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	BilldbHelper billdb;	
   
	/**
	 * Screen width in pixels, read from the default display's metrics in onCreate.
	 */
	private int width;
	// 消息处理
	private static final int MSG_SUCCESS = 0;// 获取目标成功的标识
	private static final int MSG_FAILURE = 1;// 获取目标失败的标识

	Cursor cur;
	protected static final Context dlg = null;
	// 定义Cursorb,查询数据库的结果集
	Cursor allnodeCursor;
	// 动态变量
	public int aa;
	public int bb;
	public String cc;
	public String dd;
	public String ee;
	public String ff;
	public int nodeIndex;
	/**
	 * Taken from the launching intent's SortID extra. runnable posts it as msg.obj, and
	 * handleMessage both queries by it and picks as tree root the node whose SortID equals it.
	 */
	private String SortID;
	private Thread mThread;
	private RadioGroup.OnCheckedChangeListener listener;
	int _Id;
	private static String zhName=null;
	private static final String autoCompleteTextView1=null;
	private SwipeMenuListView code_list;//显示树状结构的list;
	/**
	 * Static, so it outlives this activity instance; each rebuild clears it first, so if no row
	 * matches SortID the tree is empty.
	 */
	private static Node root = null;// 根节点
	/**
	 * Filled by TreeAdapter_del (addNode, setExpandLevel, filterNode), not by the activity.
	 * onItemClick and the swipe menu read it by list position, so it must stay in step with the
	 * rows the adapter shows.
	 */
	private List<Node> alls = new ArrayList<Node>();// 当前显示的节点
		/**
		 * Lets the anonymous listeners and the handler pass the activity where this would mean the
		 * inner object.
		 */
		TreeActivity_del oThis = this;
	// 消息处理
	private Handler mHandler = new Handler() {
		
		// Runs on the thread that built the activity, because the Handler is created in a field
		// initializer without an explicit Looper. All database reads and the adapter swap happen
		// here, not on the worker thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_SUCCESS:
				// msg.obj is the SortID posted by runnable; the second argument is passed to
				// getallNode as it stands.
				allnodeCursor = billdb.getallNode((String)msg.obj,"账本1");
				Log.v(allnodeCursor.getCount()+"个allnodeCursor记录！", "treeACT-Y-1提示"+"    "+allnodeCursor.getCount());
				List<Node> list = new ArrayList<Node>();// 根节点下的所有节点;
				// On an empty cursor, moveToFirst leaves it after the last row. The loop is then
				// skipped, list stays empty and root ends up null.
				allnodeCursor.moveToFirst();
				
				while (!allnodeCursor.isAfterLast()) {
					int _idColumn = allnodeCursor.getColumnIndex("_id");
					int pNodeColumn = allnodeCursor.getColumnIndex("pNodeID");
					int NodeColumn = allnodeCursor.getColumnIndex("NodeID");
					int NodetextColumn = allnodeCursor.getColumnIndex("NodeText");
					int SortIDColumn = allnodeCursor.getColumnIndex("SortID");
					int useridColumn = allnodeCursor.getColumnIndex("userid");
					int ownerColumn = allnodeCursor.getColumnIndex("owner");
					
					// Both sums restart at zero for every node, so a node with no matching
					// movement rows shows 0 for each.
					float lr=0,lc=0;
					// Adds up LiuRuJinE over every zhanghubiandong row of the current zhangben id
					// whose SortID0 equals this node's SortID; for example, rows of 50 and 20 give
					// lc = 70.
					Cursor lcCursor = billdb.db.query("zhanghubiandong",new String[]{"_id","pNodeID0","NodeID0","NodeText0","SortID0","LiuRuJinE","pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC"},
							"userid=? and "+" SortID0=?",new String[]{String.valueOf(zhangtao.getzhangbenId()),String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))},null,null,null);
					lcCursor.moveToFirst();
					while(!lcCursor.isAfterLast()){
						lc+= lcCursor.getFloat(lcCursor.getColumnIndex("LiuRuJinE"));
						lcCursor.moveToNext();
					}
					// Each per-node cursor is closed before the next node is read, so only
					// allnodeCursor stays open across the loop.
					lcCursor.close();
					// Same sum as above, but matched on SortID1 and collected into lr.
					Cursor lrCursor = billdb.db.query("zhanghubiandong",new String[]{"_id","pNodeID0","NodeID0","NodeText0","SortID0","LiuRuJinE","pNodeID1","NodeID1","NodeText1","SortID1","userid","bianDongRiQi","XiangMu","DiDian","beiZhu","bdSJC"},
							"userid=? and "+" SortID1=?",new String[]{String.valueOf(zhangtao.getzhangbenId()),String.valueOf(allnodeCursor.getString(allnodeCursor.getColumnIndex("SortID")))},null,null,null);
					lrCursor.moveToFirst();
					while(!lrCursor.isAfterLast()){
						lr+= lrCursor.getFloat(lrCursor.getColumnIndex("LiuRuJinE"));
						lrCursor.moveToNext();
					}
					lrCursor.close();
					System.out.println("sumLC ="+lc);
					System.out.println("sumLR ="+lr);
					// Each Node gets its ids, text and SortID from the row, the fixed ps_citic
					// drawable as its icon, and lr before lc as the last two arguments.
					list.add(new Node(allnodeCursor.getInt(_idColumn),allnodeCursor.getInt(pNodeColumn),allnodeCursor.getInt(NodeColumn),
					allnodeCursor.getString(NodetextColumn),allnodeCursor.getString(SortIDColumn),R.drawable.ps_citic,allnodeCursor.getString(useridColumn),allnodeCursor.getString(ownerColumn),lr,lc));
					
					
					allnodeCursor.moveToNext();
									
				}
				allnodeCursor.close();
				Log.v(list.size()+"个list记录！", "treeACT-Y-1提示"+"    "+list.size());
				
				// 在这些节点之间建立父子关系
				root = null;
				// Compares every pair once (j starts after i) and checks both directions, so a
				// child is linked whether it comes before or after its parent in cursor order. For
				// example, rows C(pNodeID 1), A(NodeID 1), B(pNodeID 1) give A the children [C, B]
				// in that order. The work grows with the square of the node count.
				for (int i = 0; i < list.size(); i++) {
						// If several rows share SortID, the last one in cursor order becomes root.
						if(list.get(i).getSortIDValue().equals(SortID)){
							root = list.get(i);// 父节点
						}
					for(int j=i+1;j<list.size();j++){
						if(list.get(i).getNodeIDValue()==list.get(j).getpNodeIDValue()){
							list.get(j).setParent(list.get(i));
							list.get(i).add(list.get(j));// 同pNodeID的节点ADD就成了父子节点
						
						}
						if(list.get(j).getNodeIDValue()==list.get(i).getpNodeIDValue()){
							list.get(i).setParent(list.get(j));
							list.get(j).add(list.get(i));// 同pNodeID的节点ADD就成了父子节点
						}	
						
						Log.v(list.get(i)+"list.get(i)个记录！"," list.get(j)??"+list.get(j));
					}
				
				}
			
				// A fresh adapter is built on every rebuild. Its constructor walks root
				// depth-first and appends to alls, and setExpandLevel below then clears and
				// refills alls.
				TreeAdapter_del ta = new TreeAdapter_del(oThis, root);// 以所选SortID的节点为根
				
				// Rows show a checkbox only when their node also allows one.
				ta.setCheckBox(true);// 有CheckBox
				ta.setExpandedCollapsedIcon(R.drawable.tree_ex,
						R.drawable.tree_ec);// 设置展开和收缩时的图标
				// Keeps nodes up to level 8 and marks each kept node expanded; deeper nodes are
				// left out of alls.
				ta.setExpandLevel(8);// 设定显示级别
				code_list.setAdapter(ta);	

				ta.notifyDataSetChanged();	
						
				Log.e(code_list.getCount()+"可以到这里！"+((zhangtao)getApplication()).getzhangbenId()+"((zhangtao)getApplication()).getzhangbenId()", "treeACT-Y提示-2");
				// This toast appears on the first load from onCreate too, not only after returning
				// from an edit.
				Toast.makeText(TreeActivity_del.this,"已经添、修、删！",Toast.LENGTH_LONG).show();
				break;
			case MSG_FAILURE: 
				Toast.makeText(TreeActivity_del.this, "添、修、删失败！", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// equals(null) is false for any non-null String, so a present SortID is posted as
			// MSG_SUCCESS. Only the message is sent from this worker thread.
			if (!SortID.equals(null)) {
				mHandler.obtainMessage(MSG_SUCCESS,SortID).sendToTarget();
			} else {
				mHandler.obtainMessage(MSG_FAILURE, "没有SortID!").sendToTarget();						
			}
		}
	};
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tree_del);
        
		 DisplayMetrics dm = new DisplayMetrics();          
	      getWindowManager().getDefaultDisplay().getMetrics(dm);          
	      width = dm.widthPixels;  
		
	      setTitle("请选择账户");
		// 打开数据库
		billdb = new BilldbHelper(this);

		Intent intent = getIntent(); // Retrieve the intent object
		// getExtras() is used directly, so the launching intent must carry extras holding a SortID
		// string.
		SortID = intent.getExtras().getString("SortID");
		Log.v("treeACT-Y记录！", SortID);	
		
		
		code_list = (SwipeMenuListView) this.findViewById(R.id.code_list);
		code_list.setOnItemClickListener(this);
	    code_list.setOnItemLongClickListener(this);
	
	       
	          // 创建左滑菜单
	        SwipeMenuCreator creator = new SwipeMenuCreator() {

	            @Override
	            public void create(SwipeMenu menu) {
	                // 添加一个左滑的项
	                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
	                openItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
	                // 80 dp converted to pixels, so the buttons keep the same physical width
	                // across screen densities.
	                openItem.setWidth(dp2px(80));
	                openItem.setTitle("添子账户");
	                openItem.setTitleSize(12);
	                openItem.setTitleColor(Color.WHITE);
	                menu.addMenuItem(openItem);
	                // 添加一个修改项
	                SwipeMenuItem changeItem = new SwipeMenuItem(getApplicationContext());
	                changeItem.setBackground(new ColorDrawable(Color.rgb(206, 201, 206)));
	                changeItem.setWidth(dp2px(80));
	                changeItem.setTitle("改名");
	                changeItem.setTitleSize(12);
	                changeItem.setTitleColor(Color.WHITE);
	                menu.addMenuItem(changeItem);
	                // 添加一个查项
	                SwipeMenuItem chaItem = new SwipeMenuItem(getApplicationContext());
	                chaItem.setBackground(new ColorDrawable(Color.rgb(206, 201, 206)));
	                chaItem.setWidth(dp2px(80));
	                chaItem.setTitle("查账");
	                chaItem.setTitleSize(12);
	                chaItem.setTitleColor(Color.GREEN);
	                menu.addMenuItem(chaItem);
	                // 创建一个删除项
	                SwipeMenuItem deleteItem = new SwipeMenuItem(
	                        getApplicationContext());
	              
	                deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63,
	                        37)));
	                // set item width
	                deleteItem.setWidth(dp2px(80));
	                // set a icon
	                deleteItem.setIcon(R.drawable.ic_delete);
	                // add to menu
	                menu.addMenuItem(deleteItem);
	                
	            }
	        };
	        // 设置左滑菜单
	        code_list.setMenuCreator(creator);

	      
	          
	        
	        // Registered once in onCreate. It reads alls at click time, so it sees the rows of
	        // whichever adapter was built last.
	        code_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
	            @Override
		        //处理不同的侧栏menu
                public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                	// position is the list row, looked up in alls, which the adapter keeps
                	// matching the visible rows.
                	Node item = alls.get(position);
                    switch (index) {
		                    // Opens ZHxg_del with the node's fields and work set to 添加. Request
		                    // code 1 makes onActivityResult rebuild the tree on return, whatever
		                    // result code comes back.
		                    case 0:// first item
		                    	System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");
		            			Bundle bd = new Bundle();
		            		// 数据加bundl	
		            			bd.putInt("pNodeID", item.getpNodeIDValue());
		            			bd.putInt("NodeID", item.getNodeIDValue());
		            			bd.putString("NodeText", item.getNodeText());
		            			bd.putString("SortID", item.getSortIDValue());
		            			bd.putString("userid",item.getuseridValue());
		            			bd.putString("owner",item.getowner().toString());
		            			bd.putString("work", "添加");		            						            					
		            			Intent mIntent = new Intent(oThis,ZHxg_del.class);
		            			mIntent.putExtras(bd);
		            			startActivityForResult(mIntent, 1);
		                        break;
		                    // Same extras with work set to 改名, also under request code 1, so the
		                    // tree reloads afterwards.
		                    case 1:  // second    item
		                    	System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");
		            			Bundle bd1 = new Bundle();
		            		// 数据加bundl	
		            			bd1.putInt("pNodeID", item.getpNodeIDValue());
		            			bd1.putInt("NodeID", item.getNodeIDValue());
		            			bd1.putString("NodeText", item.getNodeText());
		            			bd1.putString("SortID", item.getSortIDValue());
		            			bd1.putString("userid",item.getuseridValue());
		            			bd1.putString("owner",item.getowner().toString());
		            			bd1.putString("work", "改名");		            						            					
		            			Intent mIntent1 = new Intent(oThis,ZHxg_del.class);
		            			mIntent1.putExtras(bd1);
		            			startActivityForResult(mIntent1, 1);
		                    	break;
		                    // Opens BillActivity_zhanghu with plain startActivity, so returning
		                    // from it does not trigger a rebuild.
		                    case 2:  // third    item 查账
		                    	System.out.println(" 菜单 查账  这儿!!! ");
		            			Bundle bd3 = new Bundle();
		            		// 数据加bundle	
		            			bd3.putInt("pNodeID", item.getpNodeIDValue());
		            			bd3.putInt("NodeID", item.getNodeIDValue());
		            			bd3.putString("NodeText", item.getNodeText());
		            			bd3.putString("SortID", item.getSortIDValue());
		            			bd3.putString("userid",item.getuseridValue());
		            			bd3.putString("owner",item.getowner().toString());
		            			bd3.putString("work",   "改名");		            						            					
		            			Intent mIntent3 = new Intent(oThis,BillActivity_zhanghu.class);
		            			mIntent3.putExtras(bd3);
		            			startActivity(mIntent3);
	           				
	                    	break;
		                    // The toast is shown, then ZHxg_del opens with work set to 删除; request
		                    // code 1 rebuilds the tree on return.
		                    case 3:  // forth    item	
		                    	 Toast.makeText(getApplicationContext(),"不能删除，请先删子账户！", Toast.LENGTH_SHORT).show();
					               
					        	 Bundle bd2 = new Bundle();
					     		// 数据加bundl	
					        	 bd2.putInt("pNodeID", item.getpNodeIDValue());
					        	 bd2.putInt("NodeID", item.getNodeIDValue());
					        	 bd2.putString("NodeText", item.getNodeText());
					        	 bd2.putString("SortID", item.getSortIDValue());
					        	 bd2.putString("userid",item.getuseridValue());
					        	 bd2.putString("owner",item.getowner());
					        	 bd2.putString("work", "删除");		            						            					
					        	 Intent mIntent2 = new Intent(oThis,ZHxg_del.class);
					        	 mIntent2.putExtras(bd2);
					        	 startActivityForResult(mIntent2, 1);	
		                    	break;
                    	}

                    	
                }
            });
			// The first tree load takes the same thread-then-handler path as later rebuilds.
			mThread = new Thread(runnable);
			mThread.start();
	}

	
	private void delete(int NodeID) {
		
	}

	private void setPreson() {
		
	}

	/**
	 * Converts dp to pixels with the current display metrics and truncates the result; at density
	 * 2.0, dp2px(80) returns 160.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(
				
				TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}
	
	/*******************************************************************************
	 * 点击事件处理
	 * 当用户点击其中的一行时，把所选节点的数据返回给调用者并关闭本画面;
	 **************************************************************************************/

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		System.out.println("onItemClick  能到这儿!!! ");
				 TextView vv1 = (TextView) view.findViewById(R.id.tvText1);
				 TextView vv2 = (TextView) view.findViewById(R.id.tvText2);
		
		        // Reads alls by position, so the tapped row must be one the adapter currently
		        // shows.
		        Node item = alls.get(position);          
	 	  
				
				//数据加bundle	
			    Bundle bd = new Bundle();
			    bd.putInt("pNodeID", item.getpNodeIDValue());
			    bd.putInt("NodeID", item.getNodeIDValue());
			    bd.putString("NodeText", item.getNodeText().toString());
			    bd.putString("SortID", item.getSortIDValue().toString());
			    bd.putString("userid", item.getuseridValue().toString());
			    bd.putString("owner",item.getowner().toString());
			    // The node's fields travel back to the calling activity as RESULT_OK extras, and
			    // finish then closes this screen.
			    Intent mIntent = new Intent();
  	    		mIntent.setClass(this,fragment_SR.class);
			    mIntent.putExtras(bd);	
			    setResult(Activity.RESULT_OK, mIntent);
			    finish();
		        
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		System.out.println(" 能到这儿!  onItemLongClick !! ");         
        
		// Returning false leaves the long press unconsumed, so the list treats it as not handled.
		return false;
	}

	/************************************************************************
	 * 因修改，添加，删除回到此activity要求更新tree
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 **************************************************************************/

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Request code 1 covers every ZHxg_del launch in this class, and the tree is reloaded
			// whatever resultCode is.
			switch(requestCode){
				case 1:
					mThread = new Thread(runnable);
					mThread.start();
					Log.v("TAG-更新", "更新TREE,resultCode="+resultCode);
					break;
			  // zhName is stored only when the result is RESULT_OK and the returned intent has
			  // extras.
			  case 2:
					if(resultCode ==Activity.RESULT_OK){
						if(data!=null){
							Bundle b = data.getExtras();
							if(b!=null){
								// zhName is static, so the stored value outlives this activity
								// instance.
								zhName=b.getString("zhName");
								Log.v("TAG1", "from success activity return. resultCode="+resultCode);
							}
						}
						Log.v("TAG2", "from failure activity return. resultCode="+resultCode);
					}
					break;
			}
			
		}

	/*******************************************************************************
	 * 自定义适配器，中用于显示一个带CheckBox、Icon、Text的Node树
	 **************************************************************************************/
	public class TreeAdapter_del extends BaseAdapter {
		/**
		 * The full pre-order list of the tree under root, fixed once construction ends. alls is
		 * the visible subset rebuilt from it, so check and expand flags survive filtering.
		 */
		private List<Node> allsCache = new ArrayList<Node>(); // 所有节点的缓存
		/**
		 * Lets the checkbox listener call notifyDataSetChanged on the adapter rather than on the
		 * listener object.
		 */
		private TreeAdapter_del oThis = this;
		private Context con; // 所需运行的平台上下文
		
		private LayoutInflater lif; // 布局管理器
		// 定义图标，定义的图标不同，分叉是+，-还是点，定义了展开的图标和关闭的图标
		private int expandedIcon;// 展开时的图标
		private int collapsedIcon;// 收
		private boolean hasCheckBox = true;	// 是否有CheckBox,默认有
		public TreeAdapter_del(Context con, Node root) {
			// -1 marks an icon as unset; getView then leaves the expand image unchanged.
			this.expandedIcon = -1;// 没有赋值时值为-1,即为无效
			this.collapsedIcon = -1;
			this.con = con;
			this.lif = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A null root, which happens when no node matched SortID, leaves the adapter with no
			// nodes and the list empty.
			if (root != null) {
				addNode(root);
			}
		}

		
		
		
		// 添加每个节点&子节点
		private void addNode(Node root) {
			// Appends in pre-order (the parent, then each child's subtree in children order) to
			// both the activity's alls and the cache, so both start in display order.
			alls.add(root);// 根节点加进list
			allsCache.add(root);
			if (root.isLeaf()) {// 是叶节点
				return;
			}
			// 不是叶节点
			else {
				// 递归添加所有子节点
				for (int i = 0; i < root.getChildren().size(); i++) {
					addNode(root.getChildren().get(i));
				}
			}
		}
		/*******************************************************************************
		 * 选择框改变时，对节点的选择状况进行相应的改变
		 **************************************************************************************/
		private void checkNode(Node node, boolean check) {
			// Sets the flag on this node and, recursively, on its whole subtree; the caller
			// redraws afterwards.
			node.setChecked(check);
			for (int i = 0; i < node.getChildren().size(); i++) {
				checkNode(node.getChildren().get(i), check);
			}
		}

		/*******************************************************************************
		 * 返回选择的节点列表
		 **************************************************************************************/
		public List<Node> getSeletedNodes() {
			// Scans the cache rather than alls, so checked nodes hidden under a collapsed parent
			// are included.
			List<Node> a = new ArrayList<Node>();
			for (int i = 0; i < allsCache.size(); i++) {
				Node n = allsCache.get(i);
				if (n.isChecked()) {
					a.add(n);
				}
			}
			return a;
		}

		/*******************************************************************************
		 * 根据索引返回对应的节点
		 **************************************************************************************/
		public Node getNode(int position) {
			return alls.get(position);
		}

		/*******************************************************************************
		 * 展开状况改变时调用这个方法，创建一个展开后的新的所有节点
		 **************************************************************************************/
		private void filterNode() {
			// Rebuilds alls from the cache in its pre-order, so visible rows keep tree order after
			// a toggle.
			alls.clear();
			for (int i = 0; i < allsCache.size(); i++) {
				Node n = allsCache.get(i);
				if (!n.isParentCollapsed() || n.isRoot()) {// 展开或者为根节点时都加入到alls中
					alls.add(n);
				}
			}
		}

		/*******************************************************************************
		 * 设置树是否有选择框
		 **************************************************************************************/
		public void setCheckBox(boolean cb) {
			this.hasCheckBox = cb;
		}

		/*******************************************************************************
		 * 设置展开、关闭的图标样式
		 **************************************************************************************/
		public void setExpandedCollapsedIcon(int expaned, int collapsed) {
			this.expandedIcon = expaned;
			this.collapsedIcon = collapsed;
		}

		/*******************************************************************************
		 * 设置展开的级别
		 **************************************************************************************/
		public void setExpandLevel(int level) {
			// Clears alls before refilling it, so nodes already appended by the constructor are
			// not listed twice.
			alls.clear();
			for (int i = 0; i < allsCache.size(); i++) {
				Node n = allsCache.get(i);
				if (n.getLevel() <= level) {
					if (n.getLevel() < level) {
						n.setExpanded(true);
					} else {
						n.setExpanded(true);
					}
					alls.add(n);
				}
			}
			notifyDataSetChanged();
		}

		/*******************************************************************************
		 * 展开或关闭节点
		 **************************************************************************************/
		public void ExpandOrCollapse(int position) {

			// Leaves are ignored. For any other node the expanded flag flips, alls is refiltered
			// and the list redraws.
			Node n = alls.get(position);
			if (n != null) {
				if (n.isLeaf()) {
					return;
				}
				n.setExpanded(!n.isExpanded());
				filterNode();
				notifyDataSetChanged();
			}
		}

		/*******************************************************************************
		 * 获取节点的个数
		 **************************************************************************************/
		public int getCount() {
			return alls.size();
		}

		/*******************************************************************************
		 * 获取某个位置的节点对象
		 **************************************************************************************/
		public Object getItem(int position) {
			return alls.get(position);
		}

		/*******************************************************************************
		 *
		 * 获取某个节点的id
		 **************************************************************************************/
		public long getItemId(int position) {
			// Ids are list positions, so they change whenever alls is refiltered.
			return position;
		}

		public class ViewHolder {
			CheckBox chbSelect;
			ImageView ivIcon;
			TextView tvText1;// 第一列文字
			TextView tvText2;//计算一级账户
			ImageView ivExEc;// 展开图标					
			TextView tvText3;// 计算收入记录
			TextView tvText4;// 计算支出记录
		}

		/*******************************************************************************
		 * 获取每个节点的视图
		 **************************************************************************************/
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses convertView and its ViewHolder tag when one is given. The checkbox listener
			// is attached once per inflated row and finds its node through the checkbox tag, which
			// is reset on every bind below.
			final ViewHolder holder;
			View view;
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			} else {
				view = lif.inflate(R.layout.listview_item_tree_1, null);
				holder = new ViewHolder();
				holder.chbSelect = (CheckBox) view.findViewById(R.id.chbSelect);
				holder.chbSelect.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Node n = (Node) v.getTag();
						checkNode(n, ((CheckBox) v).isChecked());
						oThis.notifyDataSetChanged();
					}
				});

				holder.ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
				holder.tvText1 = (TextView) view.findViewById(R.id.tvText1);
				holder.tvText2 = (TextView) view.findViewById(R.id.tvText2);
				holder.ivExEc = (ImageView) view.findViewById(R.id.ivExEc);
				holder.tvText3 = (TextView) view.findViewById(R.id.tvText3);
				holder.tvText4 = (TextView) view.findViewById(R.id.tvText4);
				view.setTag(holder);// 另tag等于此holder,下次循环可以进行重复利用
			}
			Node n = alls.get(position);

			if (n != null) {
				// The tag must be set at bind time because the shared listener reads the node from
				// it when the box is tapped.
				holder.chbSelect.setTag(n);
				holder.chbSelect.setChecked(n.isChecked());
				if (n.hasCheckBox() && this.hasCheckBox) {
					holder.chbSelect.setVisibility(View.VISIBLE);
				} else {
					holder.chbSelect.setVisibility(View.GONE);
				}
				// An icon value of 1 hides the image; any other value is used as a drawable
				// resource id.
				if (n.getIcon() == 1) {
					holder.ivIcon.setVisibility(View.GONE);
				} else {
					holder.ivIcon.setVisibility(View.VISIBLE);
					holder.ivIcon.setImageResource(n.getIcon());// 设置图标
				}
				// 视图操作
				holder.tvText1.setText(n.getNodeText());
				
				// Shows sumLR minus sumLC when it is nonzero. For example, lr 100 and lc 30 show
				// 70.0元, lr 10 and lc 30 show -20.0元, and equal sums leave the field blank.
				if(n.getsumLR()-n.getsumLC()>0){
					
					holder.tvText2.setText(n.getsumLR()-n.getsumLC()+"元");
				
				}else if(n.getsumLR()-n.getsumLC()<0) {
					holder.tvText2.setText(n.getsumLR()-n.getsumLC()+"元");
				
				}else{
					holder.tvText2.setText("");		
				}
				// Left blank unless the incoming sum is positive.
				if(n.getsumLR()>0){
					holder.tvText3.setText(n.getsumLR()+"元");
				}else{
					holder.tvText3.setText("");
				}
				// The minus sign is added in the text, so lc 30 shows -30.0元.
				if(n.getsumLC()>0){
				holder.tvText4.setText("-"+n.getsumLC()+"元");
				}else{
					holder.tvText4.setText("");
				}
				holder.ivIcon.setBackgroundResource(R.drawable.icon);

				
				// The expand image shows only for nodes with children, and if the matching icon is
				// still -1 no image is set.
				if (n.isLeaf()) {
					
					holder.ivExEc.setVisibility(View.GONE);
				} else {
					holder.ivExEc.setVisibility(View.VISIBLE);
					if (n.isExpanded()) {
						if (this.expandedIcon != -1) {
							holder.ivExEc.setImageResource(expandedIcon);
						}
					} else {
						if (this.collapsedIcon != -1) {
							holder.ivExEc.setImageResource(collapsedIcon);
						}
					}
				}
				// Indents 35 pixels per level, so a level 2 node starts 70 pixels in.
				view.setPadding(n.getLevel() * 35, 3, 3, 3);// 缩进效果
			}
			return view;
		}
	}

	// 利用对话框显示提示信息
	private void showDialog(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).show();
	}

	
}
