/*
 * Lets the user add a child account under, rename, or delete the account node passed in through
 * the launching Intent's extras, working on the Tree and zhanghubiandong tables through
 * BilldbHelper. onCreate reads the extras, preselects the radio option named by the work extra,
 * and wires button1, whose handler branches on the checked radio id to insert, update or delete
 * rows. An icon grid backed by imageId lets the user choose picID; the grid's click listener
 * writes picID and the add branch reads it. When a branch completes without throwing, the handler
 * sets result code 1 and finishes.
 */
package com.example.demo_360;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ZHxg_del extends Activity {

	private RadioGroup RG;
	private Intent mIntent;
	BilldbHelper billdb;

	private int maxNode;
	private ImageView Iconimage;
	/**
	 * Icon stored with a newly added node; it stays the launcher icon unless a grid cell is
	 * clicked first.
	 */
	private int picID = R.drawable.ic_launcher;
	private GridView gridView = null;
	// 图片数组
	private int[] imageId = new int[] { R.drawable.ps_abc, R.drawable.ps_boc,
			R.drawable.ps_alipay, R.drawable.ps_bjb, R.drawable.ps_ccb,
			R.drawable.ps_cebb, R.drawable.ps_czb, R.drawable.ps_hfb,
			R.drawable.ps_hxb, R.drawable.ps_icbc, R.drawable.ps_psbc,
			R.drawable.ps_czb };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhanghuxiugai_del);
		this.setTitle("添、改、删账户！");

		Iconimage = (ImageView) findViewById(R.id.Iconimage);
		Iconimage.setBackgroundResource(picID);

		// 使用getview方法
		gridView = (GridView) findViewById(R.id.gridView);
		// The adapter shows one cell per imageId entry, in array order, so a grid position indexes
		// imageId directly.
		GridViewAdapter gridViewAdapter = new GridViewAdapter();
		gridView.setAdapter(gridViewAdapter);
		gridView.setOnItemClickListener(new gridViewListener());

		final TextView dangqianzhanghu = (TextView) findViewById(R.id.dangqianzhanghu);
		Button addbutton = (Button) findViewById(R.id.addbutton);
		Button renamebutten = (Button) findViewById(R.id.renamebutten);
		Button deletebutten = (Button) findViewById(R.id.deletebutten);
		Button button1 = (Button) findViewById(R.id.button1);
		final AutoCompleteTextView autoTextView1 = (AutoCompleteTextView) findViewById(R.id.autoTextView1);
		final TextView textView2 = (TextView) findViewById(R.id.textView2);

		// The extras must carry a non-null work string, since it is compared with equals further
		// down.
		mIntent = this.getIntent();
		Bundle b = mIntent.getExtras();
		dangqianzhanghu.setText(b.getString("NodeText"));

		int _id = b.getInt("_id");
		int pNodeID = b.getInt("pNodeID");
		// NodeID is the node being acted on: the parent of the new node when adding, the target
		// when deleting.
		int NodeID = b.getInt("NodeID");
		final String NodeText = b.getString("NodeText");
		final String SortID = b.getString("SortID");
		final String userid = b.getString("userid");
		String owner = b.getString("owner");
		String work = b.getString("work");

		dangqianzhanghu.setText(NodeText);

		// The listener only rewrites the prompt and input text as the option changes; database
		// work waits for button1.
		RadioGroup RG = (RadioGroup) findViewById(R.id.RG);
		// 以下实现RadioGroup事件监听
		RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checked) {
				switch (checked) {
				case R.id.addbutton:
					textView2.setText("请输入'"
							+ dangqianzhanghu.getText().toString() + "'的子账户名:");
					break;
				case R.id.renamebutten:
					autoTextView1.setText(NodeText);
					textView2.setText("请输入新账户名:");
					break;
				case R.id.deletebutten:
					textView2.setText("您确定要删除如下账户吗？");
					autoTextView1.setText(dangqianzhanghu.getText());
					break;
				default:
					break;
				}
			}

		});

		// 根据传入的操作类型设置初始选项
		if (work.equals("添加")) {
			// Each preselection repeats the listener's text for that option and also highlights
			// the matching button red; an unknown work value leaves no option checked.
			textView2.setText("请输入'"
					+ dangqianzhanghu.getText().toString() + "'的子账户名:");
			RG.check(addbutton.getId());
			addbutton.setBackgroundColor(getResources().getColor(R.color.red));
		} else if (work.equals("改名")) {
			autoTextView1.setText(NodeText);
			textView2.setText("请输入新账户名:");
			RG.check(renamebutten.getId());
			renamebutten.setBackgroundColor(getResources().getColor(R.color.red));
		} else if (work.equals("删除")) {
			textView2.setText("您确定要删除如下账户吗？");
			autoTextView1.setText(dangqianzhanghu.getText());

			RG.check(deletebutten.getId());
			deletebutten.setBackgroundColor(getResources().getColor(R.color.red));
		}

		// 实现按钮事件
		button1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no option checked, none of the branches runs and the handler goes straight
				// to setting the result.
				if (RG.getCheckedRadioButtonId() == addbutton.getId()) {
					if (!autoTextView1.getText().toString().equals("")) {
						billdb = new BilldbHelper(ZHxg_del.this);
						// Only the first row's maxNodeID is used, so the new node's id is that
						// value plus one, for example 41 becomes 42.
						Cursor c = billdb.get_maxNodeID();
						ArrayList<Integer> list = new ArrayList<Integer>();
						for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
							list.add(c.getInt(c.getColumnIndex("maxNodeID")));
						}
						c.close();
						billdb.close();

						billdb = new BilldbHelper(ZHxg_del.this);

						// 判断账户名是否重复
						String[] columns = { "count()  as count" };
						String w = String.valueOf(autoTextView1.getText());
						zhangtao appState = ((zhangtao) getApplication());
						// Counts Tree rows with the typed name in the current book, whose id comes
						// from zhangtao.getzhangbenId(), not from the userid extra used when
						// inserting.
						Cursor cC = billdb.db.query("Tree", columns,
								"NodeText=? and userid=?",
								new String[] { w,
										String.valueOf(zhangtao.getzhangbenId()) },
								null, null, null);
						ArrayList<Integer> alist = new ArrayList<Integer>();
						for (cC.moveToFirst(); !cC.isAfterLast(); cC
								.moveToNext()) {
							alist.add(cC.getInt(cC.getColumnIndex("count")));
						}
						cC.close();

						// A zero count lets the insert go ahead; any match shows the duplicate
						// toast with the count.
						if (alist.get(0) <= 0) {
							billdb = new BilldbHelper(ZHxg_del.this);

							Cursor cd = billdb.get_ChildMaxSortID(NodeID,
									zhangtao.getzhangbenId());
							ArrayList<String> dlist = new ArrayList<String>();
							for (cd.moveToFirst(); !cd.isAfterLast(); cd
									.moveToNext()) {
								dlist.add(cd.getString(cd
										.getColumnIndex("maxChildSortID")));
							}

							// A null maxChildSortID means the parent has no children yet. The
							// first child then gets the parent's SortID plus "001", for example
							// "002" becomes "002001". Later children get the largest existing
							// child SortID, parsed as a long, plus one.
							if (dlist.get(0) != null) {
								// Arguments are the parent NodeID, the new node id, the name, the
								// derived SortID, the chosen icon, userid and the owner tag that
								// the rename branch later matches on.
								billdb.insert_Tree(NodeID, list.get(0) + 1,
										autoTextView1.getText().toString(),
										Long.toString(Long.parseLong(dlist
												.get(0).toString()) + 1),
										picID, userid, "用户设置");
								Log.v("TAG-插入1", "");
							} else {
								billdb.insert_Tree(NodeID, list.get(0) + 1,
										autoTextView1.getText().toString(),
										SortID + "001", picID, userid, "用户设置");
								Log.v("TAG-插入2", "");
							}
							cd.close();
						} else {
							Toast.makeText(
									ZHxg_del.this,
									"名称重复！" + String.valueOf(alist.get(0)),
									Toast.LENGTH_SHORT).show();
						}

						billdb.close();
					}
				} else if (RG.getCheckedRadioButtonId() == renamebutten.getId()) {
					// An empty name shows the empty-name toast instead of touching the database.
					if (!autoTextView1.getText().toString().equals("")) {

						// 判断账户名是否重复
						billdb = new BilldbHelper(ZHxg_del.this);
						String[] columns = { "count()  as count" };
						String w = String.valueOf(autoTextView1.getText());
						zhangtao appState = ((zhangtao) getApplication());
						Cursor cC = billdb.db.query("Tree", columns,
								"NodeText=? and userid=?",
								new String[] { w,
										String.valueOf(zhangtao.getzhangbenId()) },
								null, null, null);
						ArrayList<Integer> alist = new ArrayList<Integer>();
						for (cC.moveToFirst(); !cC.isAfterLast(); cC
								.moveToNext()) {
							alist.add(cC.getInt(cC.getColumnIndex("count")));
						}
						cC.close();
						// Any existing node with this name in the book blocks the rename,
						// including the current node itself, so keeping the same name is refused.
						if (alist.get(0) > 0) {
							Toast.makeText(
									ZHxg_del.this,
									"名称重复,请重新修改！"
											+ String.valueOf(alist.get(0)),
									Toast.LENGTH_SHORT).show();
						} else {

							billdb = new BilldbHelper(ZHxg_del.this);
							// The row is found by SortID, userid and the owner tag, so nodes whose
							// owner is not the user-set tag are never renamed here.
							billdb.db.execSQL("update Tree set NodeText=?"
									+ " where SortID=?"
									+ " and  userid= ?"
									+ " and  owner='用户设置'",
									new Object[] {
											autoTextView1.getText().toString(),
											String.valueOf(SortID),
											String.valueOf(userid) });

						}

						// 关闭数据库
						billdb.close();

						ZHxg_del.this.finishActivity(5);
					} else {
						Toast.makeText(ZHxg_del.this, "名称不能为空!",
								Toast.LENGTH_SHORT).show();
					}
				} else if (RG.getCheckedRadioButtonId() == deletebutten.getId()) {

					// Any exception in the delete work is caught and only prints the filter text;
					// control then still reaches the result and finish below.
					try {
						billdb = new BilldbHelper(ZHxg_del.this);

						String[] columns0 = { "NodeID0", "pNodeID0" };
						zhangtao appState0 = ((zhangtao) getApplication());
						// c0 and c1 test the 0 side and the 1 side of each movement row; NodeID
						// and the book id are concatenated straight into the SQL text.
						Cursor c0 = billdb.db.query("zhanghubiandong", columns0,
								"(NodeID0=" + NodeID + " or pNodeID0=" + NodeID
										+ ") and userid='"
										+ zhangtao.getzhangbenId() + "'", null,
								null, null, null);

						String[] columns1 = { "NodeID1", "pNodeID1" };
						zhangtao appState1 = ((zhangtao) getApplication());
						Cursor c1 = billdb.db.query("zhanghubiandong", columns1,
								"(NodeID1=" + NodeID + " or pNodeID1=" + NodeID
										+ ") and userid='"
										+ zhangtao.getzhangbenId() + "'", null,
								null, null, null);
						zhangtao appState2 = ((zhangtao) getApplication());
						System.out
								.println("(NodeID1=" + NodeID + " or pNodeID1="
										+ NodeID + ") and userid='"
										+ zhangtao.getzhangbenId() + "'");
						// 下级账户
						Cursor c2 = billdb.db.query("Tree", new String[] { "NodeID" },
								"pNodeID=?", new String[] { String.valueOf(NodeID) },
								null, null, null);
						// A movement row blocks deletion when the node appears as NodeID or parent
						// on either side (0 or 1) of any zhanghubiandong entry in this book; so
						// does a sub-account in Tree.
						boolean sw1 = c0.getCount() > 0;
						boolean sw2 = c1.getCount() > 0;
						boolean sw = sw1 | sw2 | c2.getCount() > 0;

						// 无下级账户且未入账时才允许删除
						if (!sw) {
							// Deletion runs only when all three cursors are empty; otherwise the
							// toast explains that sub-accounts or entries exist.
							billdb = new BilldbHelper(ZHxg_del.this);
							System.out.println("del-----3");
							billdb.del_Tree(NodeID);
							System.out.println("del-----4");
						} else {
							Toast.makeText(ZHxg_del.this,
									"因有下级账户或已经入账,不能删除！", Toast.LENGTH_SHORT)
									.show();
							System.out.println("del-----6");
						}
						System.out.println("del-----7");
						billdb.close();

						ZHxg_del.this.finish();

					} catch (Exception e) {
						zhangtao appState = ((zhangtao) getApplication());
						System.out.println("(NodeID1=" + NodeID
								+ "or pNodeID1=" + NodeID + ") and userid='"
								+ zhangtao.getzhangbenId()
								+ "'");
					}

				}

				// 返回结果给调用方
				Intent GIntent = new Intent(ZHxg_del.this,
						TreeActivity_del_new.class);
				// Result code 1 is set whether the database changed or the action was refused, so
				// it signals only that this screen finished.
				ZHxg_del.this.setResult(1, GIntent);
				ZHxg_del.this.finish();
			}
		});
	}

	private class GridViewAdapter extends BaseAdapter {

		/**
		 * Reuses convertView when the grid offers one; only new ImageViews get the scale type and
		 * padding, and every view has its image reset for the position.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageview;
			if (convertView == null) {
				imageview = new ImageView(ZHxg_del.this);
				imageview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				imageview.setPadding(5, 0, 5, 0);
			} else {
				imageview = (ImageView) convertView;
			}
			imageview.setImageResource(imageId[position]);
			return imageview;
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Returns the position itself rather than a drawable id; callers needing the icon read
		 * imageId.
		 */
		public Object getItem(int position) {
			return position;
		}

		public int getCount() {
			return imageId.length;
		}
	}

	class gridViewListener implements AdapterView.OnItemClickListener {

		/**
		 * arg2 is the clicked position, used as the index into imageId.
		 */
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			System.out.println("arg1 = " + arg2);
			// The chosen icon is stored for a later add and shown in the preview.
			picID = imageId[arg2];
			Iconimage.setBackgroundResource(picID);
		}

	}
}
