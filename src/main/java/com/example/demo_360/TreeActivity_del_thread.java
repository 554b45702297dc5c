/*
 * Shows a tree of nodes for one SortID in a swipe-menu list, with per-node money totals, and lets
 * the user pick a node or add under, rename or delete one. onCreate reads the SortID extra, builds
 * the three-item swipe menu and starts a background thread. That thread loads the nodes through
 * BilldbHelper, sums two sets of zhanghubiandong rows per node, links the nodes into a tree and
 * posts to mHandler. On the main thread the handler builds a TreeAdapter_del, which fills the
 * activity's alls list with the visible rows, and the click handlers index into that same list by
 * position. Swipe actions open ZHxg_del with request code 1, and its return restarts the loading
 * thread so the tree is rebuilt.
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

/**
 * Registers itself in onCreate as both the item-click and the long-click listener of code_list.
 */
public class TreeActivity_del_thread extends Activity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private static final int MSG_SUCCESS = 0;// 获取目标数据成功的标识
    private static final int MSG_FAILURE = 1;// 获取目标数据失败的标识

    /**
     * Static, so it outlives this instance; written only when a request-code-2 result with
     * RESULT_OK carries a "zhName" extra.
     */
    private static String zhName = null;
    protected static final Context dlg = null;
    /**
     * Shared between the loader thread, which assigns it, and mHandler, which reads this field
     * rather than msg.obj when building the adapter.
     */
    private static Node root = null;
    /**
     * Replaced with a new Thread on every reload, because a Thread object can be started only
     * once.
     */
    private Thread mThread;// 声明一个线程



    int _Id;
    public String cc;
    BilldbHelper billdb;

    public int aa;
    public String dd;
    public int bb;
    public String ee;
    public String ff;

    private static final String autoCompleteTextView1 = null;
    
    private SwipeMenuListView code_list;
    
    private RadioGroup.OnCheckedChangeListener listener;

    
    public int nodeIndex; // NodeID列文本索引
    /**
     * Screen width in pixels, captured once in onCreate from the default display metrics.
     */
    private int width;


    // 盘点承载对象-AllnodeItem
    private List<Node> alls = new ArrayList<Node>();

    /**
     * Taken from the launching intent; each loaded node's SortID value is compared with it to
     * choose the tree root.
     */
    private String SortID;// 这是该项目(下分支)ID


 /**
  * Non-static inner class, so addNode and filterNode write straight into the activity's alls. alls
  * holds the rows currently shown; allsCache holds every node reachable from the root, in
  * depth-first order. Because visibility changes rebuild alls from allsCache, the cache order is
  * the display order.
  */
 public class TreeAdapter_del extends BaseAdapter {

        /**
         * Caches a row's child views; it is stored as the row view's tag so recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            CheckBox chbSelect;
            ImageView ivIcon;
            TextView tvText1;
            TextView tvText2;
            TextView tvText3;
            TextView tvText4;
            ImageView ivExEc;
        }

        // 声明字段以适配数据
        private Context con;
        private LayoutInflater lif;
        /**
         * Lets the anonymous checkbox listener in getView refer to the adapter rather than to the
         * listener itself.
         */
        private TreeAdapter_del oThis = this;
        private boolean hasCheckBox = true;
        /**
         * -1 means no icon was given; getView then leaves the ivExEc image as it is.
         */
        private int expandedIcon = -1;
        private int collapsedIcon = -1;
        // 缓存所有节点
        private List<Node> allsCache = new ArrayList<Node>();

        // 加载布局并添加根节点
        public TreeAdapter_del(Context con, Node root) {
            super();
            this.con = con;
            this.lif = (LayoutInflater) con
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root nothing is added, and allsCache stays empty, so a later
            // setExpandLevel or filterNode empties alls.
            if (root != null)
                addNode(root);
        }

        // 递归添加所有节点到缓存列表&全局真实树中
        private void addNode(Node node) {
            // Pre-order walk. For example, root A with children B and C, where B has child D,
            // yields A, B, D, C in both lists.
            alls.add(node);
            allsCache.add(node);
            if (!node.isLeaf())
                for (int i = 0; i < node.getChildren().size(); i++)
                    addNode(node.getChildren().get(i));
        }

        // 递归设置所有节点选中状态
        private void checkNode(Node node, boolean isChecked) {
            // Sets the node and every descendant to the same state; the recursion is as deep as
            // the subtree.
            node.setChecked(isChecked);
            for (int i = 0; i < node.getChildren().size(); i++)
                checkNode(node.getChildren().get(i), isChecked);
        }

        // 获取所有已选中节点
        public List<Node> getSeletedNodes() {
            List<Node> nodes = new ArrayList<Node>();
            // Scans allsCache rather than alls, so checked nodes hidden under collapsed parents
            // are still returned.
            for (int i = 0; i < allsCache.size(); i++) {
                Node n = allsCache.get(i);
                if (n.isChecked())
                    nodes.add(n);
            }
            return nodes;
        }

        // 获取指定位置的节点
        public Node getNode(int position) {
            // position is an index into the visible rows, not into the full cache.
            return alls.get(position);
        }

        // 只保留父节点未收缩的节点和根节点
        private void filterNode() {
            // Rebuilding from allsCache keeps the pre-order sequence, so children stay directly
            // under their parents.
            alls.clear();
            for (int i = 0; i < allsCache.size(); i++) {
                Node n = allsCache.get(i);
                // The root is always kept, even if its own isParentCollapsed reports true.
                if (!n.isParentCollapsed() || n.isRoot())
                    alls.add(n);
            }
        }

        // 设置是否显示选择框
        public void setCheckBox(boolean hasCheckBox) {
            this.hasCheckBox = hasCheckBox;
        }

        // 设置展开/收缩图标
        public void setExpandedCollapsedIcon(int expandedIcon,
                int collapsedIcon) {
            this.expandedIcon = expandedIcon;
            this.collapsedIcon = collapsedIcon;
        }

        // 展开指定层级
        public void setExpandLevel(int level) {
            // Rows deeper than level are left out of alls; every kept row is set expanded. With
            // level 5, a node at level 6 is not shown.
            alls.clear();
            for (int i = 0; i < allsCache.size(); i++) {
                Node n = allsCache.get(i);
                if (n.getLevel() <= level) {
                    if (n.getLevel() < level)
                        n.setExpanded(true);
                    else
                        n.setExpanded(true);
                    alls.add(n);
                }
            }
            notifyDataSetChanged();
        }

        // 展开或收缩节点
        public void ExpandOrCollapse(int position) {
            // position indexes alls; a null node or a leaf leaves the list unchanged.
            Node n = alls.get(position);

            if (n != null)
                if (!n.isLeaf()) {
                    // The flag is toggled before filterNode so the rebuild sees the new state, and
                    // the list is notified only after alls is rebuilt.
                    n.setExpanded(!n.isExpanded());
                    filterNode();
                    notifyDataSetChanged();
                    return;
                }
        }

        @Override
        public int getCount() {
            return alls.size();
        }

        @Override
        public Object getItem(int position) {
            return alls.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever alls is rebuilt.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A listener is attached once per inflated row. It reads its node from the checkbox
            // tag on each click, so a recycled row acts on whatever node it shows now.
            if (convertView == null) {
                convertView = lif.inflate(R.layout.listview_item_tree, null);
                holder = new ViewHolder();

                holder.chbSelect = (CheckBox) convertView
                        .findViewById(R.id.chbSelect);
                holder.chbSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Node n = (Node) v.getTag();

                        // Cascades the new checked state to the whole subtree, then refreshes so
                        // the descendants' checkboxes redraw.
                        checkNode(n, ((CheckBox) v).isChecked());
                        oThis.notifyDataSetChanged();
                    }
                });
                holder.ivIcon = (ImageView) convertView
                        .findViewById(R.id.ivIcon);
                holder.tvText1 = (TextView) convertView
                        .findViewById(R.id.tvText1);
                holder.tvText2 = (TextView) convertView
                        .findViewById(R.id.tvText2);
                holder.ivExEc = (ImageView) convertView
                        .findViewById(R.id.ivExEc);
                holder.tvText3 = (TextView) convertView
                        .findViewById(R.id.tvText3);
                holder.tvText4 = (TextView) convertView
                        .findViewById(R.id.tvText4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Node n = alls.get(position);
            if (n != null) {
                // The tag must be reset on every bind; otherwise a recycled row's checkbox would
                // change the node it showed before.
                holder.chbSelect.setTag(n);
                holder.chbSelect.setChecked(n.isChecked());
                // The checkbox shows only when both the node and the adapter allow it.
                if (n.hasCheckBox() && hasCheckBox)
                    holder.chbSelect.setVisibility(View.VISIBLE);
                else
                    holder.chbSelect.setVisibility(View.GONE);
                // A getIcon value of 1 hides the icon; any other value is used as a drawable
                // resource id (loaded nodes are built with R.drawable.ps_citic).
                if (n.getIcon() == 1) {
                    holder.ivIcon.setVisibility(View.GONE);
                } else {
                    holder.ivIcon.setVisibility(View.VISIBLE);
                    holder.ivIcon.setImageResource(n.getIcon());
                }
                holder.tvText1.setText(n.getNodeText()); // 科目
                // Net of the two sums, as concatenated by float-to-string: sumLR 100 and sumLC 30
                // gives "70.0元", sumLR 10 and sumLC 30 gives "-20.0元", and equal sums give an
                // empty text.
                float yiyu = n.getsumLR() - n.getsumLC();
                if (yiyu > 0) {// 剩余金额
                    holder.tvText2.setText(yiyu + "元");
                } else if (yiyu < 0) {
                    holder.tvText2.setText(yiyu + "元");
                } else {
                    holder.tvText2.setText("");
                }
                // A zero or negative inflow sum shows nothing; a positive one shows, e.g.,
                // "100.0元".
                if (n.getsumLR() > 0) {
                    holder.tvText3.setText(n.getsumLR() + "元");
                } else {
                    holder.tvText3.setText("");
                }
                // The outflow sum is shown with a leading minus, e.g. sumLC 30 gives "-30.0元".
                if (n.getsumLC() > 0) {
                    holder.tvText4.setText("-" + n.getsumLC() + "元");
                } else {
                    holder.tvText4.setText("");
                }

                // Every row gets the same icon background, whatever image was set above.
                holder.ivIcon.setBackgroundResource(R.drawable.icon);
                if (n.isLeaf()) {
                    holder.ivExEc.setVisibility(View.GONE);
                } else {
                    holder.ivExEc.setVisibility(View.VISIBLE);
                    if (n.isExpanded()) {
                        // Only non-leaf rows show ivExEc, with the expanded or collapsed image
                        // chosen by the node's state.
                        if (expandedIcon != -1)
                            holder.ivExEc.setImageResource(expandedIcon);
                    } else {
                        if (collapsedIcon != -1)
                            holder.ivExEc.setImageResource(collapsedIcon);
                    }

                }
                // Indents by depth in raw pixels, e.g. level 2 gives a left padding of 70.
                convertView.setPadding(n.getLevel() * 35, 3, 3, 3);
            }
            return convertView;
        }

    }

    /**
     * Written and closed by the loader thread; it holds the node rows only while the tree is being
     * built.
     */
    Cursor allnodeCursor; // 所有节点的临时结果集

    /**
     * Lets anonymous classes below reach the activity as a Context for Intents and the adapter.
     */
    TreeActivity_del_thread oThis = this;
    Cursor cur;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tree_del);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Raw pixel width of the default display.
        width = dm.widthPixels;
        setTitle("请选择账户");


        billdb = new BilldbHelper(this);

        Intent intent = getIntent();
        Bundle b = intent.getExtras();

        // The launching intent must carry extras; if getExtras returns null, this call throws a
        // NullPointerException.
        SortID = b.getString("SortID");
        Log.v("treeACT-Y记录！", SortID);
        
        // The activity handles both plain taps and long presses; swipe actions go through the menu
        // listener set below.
        code_list = (SwipeMenuListView) findViewById(R.id.code_list);
        code_list.setOnItemClickListener(this);
        code_list.setOnItemLongClickListener(this);
        

        
        // Adds three items; the order of addMenuItem calls fixes the index (0, 1, 2) passed to
        // onMenuItemClick.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				SwipeMenuItem openItem = new SwipeMenuItem(
						getApplicationContext());
				openItem.setBackground(new ColorDrawable(Color.rgb(0xC9, 0xC9,
						0xCE)));
				// 80dp converted to pixels for this screen, e.g. 160 px at a density of 2.0.
				openItem.setWidth(dp2px(80));
				openItem.setTitle("添子账户");
				openItem.setTitleSize(18);
				openItem.setTitleColor(Color.WHITE);
				menu.addMenuItem(openItem);

		        SwipeMenuItem Item = new SwipeMenuItem(
						getApplicationContext());
				Item.setBackground(new ColorDrawable(Color.rgb(0xCE, 0xC9,
						0xCE)));
				Item.setWidth(dp2px(80));
				Item.setTitle("改名");
				Item.setTitleSize(18);
				Item.setTitleColor(Color.WHITE);
				menu.addMenuItem(Item);
				
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));
				deleteItem.setWidth(dp2px(80));
				deleteItem.setIcon(R.drawable.ic_delete);
				menu.addMenuItem(deleteItem);
			}
		};
		code_list.setMenuCreator(creator);

		code_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {               
				// position is an index into alls, the rows currently shown.
				Node p = alls.get(position);
				switch (index) {
				
				case 0:	
					System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");
					
					
			        // Each case sends the same node fields under the keys pNodeID, NodeID,
			        // NodeText, SortID, userid and owner; only the "work" value differs ("添加",
			        // "改名" or "删除").
			        Bundle b = new Bundle();  //定义新捆包，功能页面传递信息至树根页面
					b.putInt("pNodeID", p.getpNodeIDValue());
					b.putInt("NodeID", p.getNodeIDValue());
					b.putString("NodeText",p.getNodeText());
					b.putString("SortID",p.getSortIDValue());
					b.putString("userid",p.getuseridValue());	
					b.putString("owner",p.getowner().toString());
					b.putString("work", "添加");						
			        Intent mIntent = new Intent(oThis, ZHxg_del.class); 
			        mIntent.putExtras(b);  
			        // Request code 1 makes onActivityResult reload the tree when ZHxg_del returns.
			        startActivityForResult(mIntent, 1);  
			        
			        		
				    break;
				case 1:	
					System.out.println(" code_list.setOnMenuItemClickL ce能到这儿!!! ");
			        
					
			        Bundle b1 = new Bundle();  //定义新捆包，功能页面传递信息至树根页面
					b1.putInt("pNodeID", p.getpNodeIDValue());
					b1.putInt("NodeID", p.getNodeIDValue());
					b1.putString("NodeText",p.getNodeText());
					b1.putString("SortID",p.getSortIDValue());
					b1.putString("userid",p.getuseridValue());	
					b1.putString("owner",p.getowner().toString());
					b1.putString("work", "改名");						
					Intent mIntent1 = new Intent(oThis, ZHxg_del.class); 

					mIntent1.putExtras(b1);  
		  	        

					
			        startActivityForResult(mIntent1, 1);
			        
		
					
					
					break;				
				case 2:	
					// The toast is shown, and ZHxg_del is still started with work "删除".
					Toast.makeText(getApplicationContext(), "不能删除，请先删子账户！", Toast.LENGTH_SHORT).show();
			        Bundle b2 = new Bundle();  //定义新捆包，功能页面传递信息至树根页面
					b2.putInt("pNodeID", p.getpNodeIDValue());
					b2.putInt("NodeID", p.getNodeIDValue());
					b2.putString("NodeText",p.getNodeText());
					b2.putString("SortID",p.getSortIDValue());
					b2.putString("userid",p.getuseridValue());	
					b2.putString("owner",p.getowner());
					b2.putString("work", "删除");
					Intent mIntent2 = new Intent(oThis, ZHxg_del.class); 
					mIntent2.putExtras(b2);   
			        startActivityForResult(mIntent2, 1);
					break;
					
				
					
				}
			}
		});        
        
        // Loading starts only after the list and its listeners are set up; the adapter is attached
        // later, when mHandler receives MSG_SUCCESS.
        mThread = new Thread(runnable);// 新建线程
 		mThread.start();
    }




	/**
	 * Converts density-independent pixels to whole pixels using the current display metrics; the
	 * fraction is truncated.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				getResources().getDisplayMetrics());
	}

    private void setPreson() {
	}

	
	private void delete(int NodeID) {

	}
	/**
	 * Returns the tapped node's fields to the activity that started this one, then closes.
	 * alls.get(position) relies on the adapter's rows and alls being the same list.
	 */
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		System.out.println("onItemClick  能到这儿!!! ");
		TextView tv1 = (TextView) v.findViewById(R.id.tvText1);
		TextView tv2 = (TextView) v.findViewById(R.id.tvText2);

		Node n = alls.get(position);
		// 发送信息到登记完毕窗口
		Bundle b = new Bundle(); // 定义新捆包，功能页面传递信息至树根页面
		b.putInt("pNodeID", n.getpNodeIDValue());
		b.putInt("NodeID", n.getNodeIDValue());
		b.putString("NodeText", n.getNodeText().toString());
		b.putString("SortID", n.getSortIDValue().toString());
		b.putString("userid", n.getuseridValue().toString());
		b.putString("owner", n.getowner().toString());
		Intent mIntent = new Intent();
		mIntent.setClass(oThis, fragment_SR.class);
		mIntent.putExtras(b);
		// RESULT_OK with the bundle is delivered to the caller's onActivityResult once finish
		// closes this activity.
		setResult(RESULT_OK, mIntent);
		finish();
	}
	/**
	 * Returning false leaves the long press unconsumed, so other handling of it can still run.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		System.out.println(" 能到这儿!  onItemLongClick !! ");

		return false;
	} 
    
    /**
     * Request code 1 reloads the tree; request code 2 only records a returned zhName.
     */
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:      
			
			// Reloads for any resultCode, including a cancelled return, so the tree always
			// reflects the database after ZHxg_del closes.
			mThread = new Thread(runnable);
			mThread.start();//点击完毕后更新列表
			Log.v("TAG-更新", "更新TREE,resultCode=" + resultCode);			
			break;
		case 2:
			if (resultCode == RESULT_OK) {
	            Bundle b = null; // 声明Bundle捆包，用于功能页面接收树根页面传递值
				// Assigns b inside the condition, so zhName is read only when both the Intent and
				// its extras are present.
				if(data != null && (b = data.getExtras()) != null ){
					zhName = b.getString("zhName");	//提取树根页面传递信息至功能页面	
		            Log.v("TAG1", "from success activity return. resultCode=" + resultCode);			
	            		            
				} 
		        Log.v("TAG2", "from failure activity return. resultCode="+ resultCode);
			}
			break;

		default:
			break;
		}
	}
    
	

    // 后台线程：读取节点并统计流入/流出金额，组装成树
    Runnable runnable = new Runnable() {// 新建线程

        // Runs off the main thread and touches no views; the tree reaches the UI only through
        // mHandler.
        @Override
        public void run() {
            if (!SortID.equals(null)) {// 有SortID
                // The second argument passed to getallNode is the fixed string "账本1".
                allnodeCursor = billdb.getallNode(SortID, "账本1"); // 获取指定SortID值的所有记录并将结果集放入cursor
                Log.v(allnodeCursor.getCount() + "个记录！", "treeACT-Y-1提示    "+ allnodeCursor.getCount());
                // getColumnIndexOrThrow throws IllegalArgumentException if the result has no
                // NodeID column.
                nodeIndex = allnodeCursor.getColumnIndexOrThrow("NodeID"); // 声明保存NodeID值列的索引
                
                
                int _idColumn = 0;
                int pNodeColumn = 0;
                int NodeColumn = 0;
                int NodetextColumn = 0;
                int SortIDColumn = 0;
                int useridColumn = 0;
                int ownerColumn = 0;
                List<Node> list = new ArrayList<Node>();  //临时净数据链

                // On an empty result the loop body never runs and list stays empty, so root stays
                // null below and the tree is empty.
                allnodeCursor.moveToFirst();// 移动至第一条记录。
                while (!allnodeCursor.isAfterLast()) {// 条件满足：指针没有指向超过最后一行之后的某一行

                    _idColumn = allnodeCursor.getColumnIndex("_id");
                    pNodeColumn = allnodeCursor.getColumnIndex("pNodeID");
                    NodeColumn = allnodeCursor.getColumnIndex("NodeID");
                    NodetextColumn = allnodeCursor.getColumnIndex("NodeText");
                    SortIDColumn = allnodeCursor.getColumnIndex("SortID");
                    useridColumn = allnodeCursor.getColumnIndex("userid");
                    ownerColumn = allnodeCursor.getColumnIndex("owner");    
                    // Both sums restart at zero for each node row.
                    float sumLR = 0;
                    float sumLC = 0;
                    


                    // Selects change rows whose userid equals the zhangben id taken from zhangtao
                    // and whose SortID0 equals this node's SortID; their LiuRuJinE values are
                    // summed into sumLC. Two such queries run per node, so 10 nodes mean 20
                    // queries.
                    Cursor LCcursor = billdb.db.query("zhanghubiandong",
                            new String[] { "_id", "pNodeID0", "NodeID0",
                                    "NodeText0", "SortID0", "LiuRuJinE",
                                    "pNodeID1", "NodeID1", "NodeText1",
                                    "SortID1", "userid", "bianDongRiQi",
                                    "XiangMu", "DiDian", "beiZhu", "bdSJC" },
                            "userid=? and  SortID0=?",
                            new String[] {
                                    String.valueOf(zhangtao.getzhangbenId()),
                                    allnodeCursor.getString(allnodeCursor
                                            .getColumnIndex("SortID")) },
                            null, null, null);


                    // On an empty cursor isAfterLast is already true, so the loop is skipped and
                    // the sum stays 0.
                    LCcursor.moveToFirst();
                    while (!LCcursor.isAfterLast()) {
                        sumLC += LCcursor.getFloat(LCcursor
                                .getColumnIndex("LiuRuJinE"));// 累计流出金额
                        LCcursor.moveToNext();
                    }
                    LCcursor.close();
                    // Same query shape, but matched on SortID1, and summed into sumLR.
                    Cursor LRcursor = billdb.db.query("zhanghubiandong",
                            new String[] { "_id", "pNodeID0", "NodeID0",
                                    "NodeText0", "SortID0", "LiuRuJinE",
                                    "pNodeID1", "NodeID1", "NodeText1",
                                    "SortID1", "userid", "bianDongRiQi",
                                    "XiangMu", "DiDian", "beiZhu", "bdSJC" },
                            "userid=? and  SortID1=?",
                            new String[] {
                                    String.valueOf(zhangtao.getzhangbenId()),
                                    allnodeCursor.getString(allnodeCursor
                                            .getColumnIndex("SortID")) },
                            null, null, null);

                    LRcursor.moveToFirst();
                    while (!LRcursor.isAfterLast()) {
                        sumLR += LRcursor.getFloat(LRcursor
                                .getColumnIndex("LiuRuJinE"));// 累计流入金额
                        LRcursor.moveToNext();
                    }
                    LRcursor.close();
                    
                    System.out.println("sumLC =" +sumLC);
                    System.out.println("sumLR =" +sumLR);
                    

                    // The row's fields and both sums go into the Node, which getView later uses
                    // for the amount columns.
                    list.add(new Node(// 添加一条 临时净数据
                            allnodeCursor.getInt(_idColumn),
                            allnodeCursor.getInt(pNodeColumn),
                            allnodeCursor.getInt(NodeColumn), allnodeCursor
                                    .getString(NodetextColumn), allnodeCursor
                                    .getString(SortIDColumn), R.drawable.ps_citic, allnodeCursor
                                    .getString(useridColumn), allnodeCursor
                                    .getString(ownerColumn),sumLR ,sumLC ));
                    allnodeCursor.moveToNext(); //移动至下一条记录。
                }
                // Closed once every row is copied, before the tree is linked.
                allnodeCursor.close();

                int k;//排列
                k = list.size();
                root = null;

                // A pair is linked only when the parent comes before the child in list (j starts
                // at i + 1). For example, A with NodeID 1 followed by B with pNodeID 1 links B
                // under A; in the reverse order they stay unlinked. If several nodes match SortID,
                // the last one becomes root.
                for (int i = 0; i < k; i++) {
                    Log.e(k + "k个记录！", k + "---?k");
                    if (list.get(i).getSortIDValue().equals(SortID)) {
                        Log.e(list.get(i).get_id() + "个记录！", "list.get(i)??");
                        root = list.get(i); // 选定指定SortID的根节点。
                    }

                    for (int j = i + 1; j < list.size(); j++) {
                        Log.e(j + "j个记录！", j + "??----j");
                        if (list.get(i).getNodeIDValue() == list.get(j)
                                .getpNodeIDValue()) {
                            list.get(j).setParent(list.get(i));
                            list.get(i).add(list.get(j));// 获取父节点的子ID找子节点，如果找到了就添加为父节点的孩子
                            
                        }
                    }
                    
                }

                // Hands off to the main thread; with no matching node, root is null and the list
                // ends up empty.
                mHandler.obtainMessage(MSG_SUCCESS, root).sendToTarget();

            } else {// 空
                // Reported through the same handler, which shows a toast.
                mHandler.obtainMessage(MSG_FAILURE, "没有SortID!").sendToTarget();
            }
        }
    };

    // 运行消息： handleMessage（）处接收消息，然后向ListView中设值
    private Handler mHandler = new Handler() {
        // Runs on the thread that created mHandler; the field is set up while the activity is
        // built on the main thread, so view updates are allowed here.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case MSG_SUCCESS:
                // Building the adapter appends the new tree to alls; setExpandLevel then clears
                // alls and refills it from this adapter's cache, so rows from an earlier load do
                // not remain.
                TreeAdapter_del ta = new TreeAdapter_del(oThis, root);
                ta.setCheckBox(true);
                ta.setExpandedCollapsedIcon(R.drawable.tree_ex,
                        R.drawable.tree_ec);

                // Shows levels 0 through 5 expanded and hides anything deeper.
                ta.setExpandLevel(5);
                ta.notifyDataSetChanged();
                code_list.setAdapter(ta);
                // The cast requires the application object to be a zhangtao; otherwise a
                // ClassCastException is thrown.
                Log.e(code_list.getCount() + "可以到这里！" + (((zhangtao)getApplication()).getzhangbenId())+"((zhangtao)getApplication()).getzhangbenId()", "treeACT-Y提示-2");
                break;
            case MSG_FAILURE:
                Toast.makeText(TreeActivity_del_thread.this,
                        "添、修、删失败！", Toast.LENGTH_LONG).show();
                break;
           
            default:
                break;
            }
        };
    };

    // 显示消息对话框
    private void showDialog(String mess) {
        // Builds and shows a message-only dialog with no buttons set.
        new AlertDialog.Builder(this).setMessage(mess).show();

    }

}
