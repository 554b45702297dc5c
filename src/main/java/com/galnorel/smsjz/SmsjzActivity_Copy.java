/*
 * Imports bank SMS messages into the app's bookkeeping database and shows the imported ones in a
 * list. Pressing the button shows a spinner, creates UIHandler on the main thread and starts
 * UIThread, which runs getAllsms off the main thread. getAllsms reads the phone's SMS newest
 * first, skips messages whose raw timestamp is already stored in zhanghubiandong, and for each
 * message matching the card, income/expense and amount pattern finds or creates an account node in
 * Tree and inserts a transaction with a pending category. The matching messages travel back in a
 * Message to UIHandler, which stores them in smsss, binds MyAdapter and hides the spinner.
 */
package com.galnorel.smsjz;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.ContactsContract.PhoneLookup;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;
import com.example.demo_360.zhangtao;
import com.example.sliding.activity.SlidingActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen that drives the SMS import; it shares the smsss list, the billdb helper and the bankname
 * field between the worker thread and the UI handlers.
 */
public class SmsjzActivity_Copy extends Activity {
	/**
	 * Message list; it is filled by MyAdapter once UIHandler or MyHandler sets an adapter on it.
	 */
	private ListView lv_sms;// 列表显示内容
	/**
	 * Messages the adapter displays; it stays null until UIHandler assigns the list returned by
	 * getAllsms, so MyAdapter must not be bound before then.
	 */
	private List<Sms> smsss;
	/**
	 * Status text: set to the importing notice on click and replaced by the bundle's "color"
	 * string when the import finishes.
	 */
	private EditText UITxt;// 内容文字
	private Button mButton;// 按钮
	private ImageView writer; //写记录
	/**
	 * Day-level pattern used by getView; its first four characters give the year compared against
	 * the year field.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Four-digit current year, taken from the clock once in onCreate.
	 */
	private String year;
	private Handler handler = null;
	/**
	 * Bank prefix chosen from the sender number of the message being processed; it is joined to
	 * the card text to form the account node name.
	 */
	private String bankname; //银行卡名称
	private MyHandler myHandler;
	ProgressBar progressBar;
	/**
	 * Set to the current time in milliseconds as a string after each message's inserts.
	 */
	private String bdSJC; //变动时间戳
	/**
	 * Created inside the click handler on the main thread, so its handleMessage runs there and may
	 * touch views; UIThread reads this field to post its result.
	 */
	private UIHandler UIhandler;
	/**
	 * Opened fresh at the start of each getAllsms call and closed at its end; its db field runs
	 * every query and insert.
	 */
	BilldbHelper billdb;
	Cursor cur;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this precedes
		// layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_sms);// 短信界面


		UITxt = (EditText) findViewById(R.id.ui_txt);
		lv_sms = (ListView) findViewById(R.id.lv_sms);
		progressBar =(ProgressBar) findViewById(R.id.progressBar1);
		writer = (ImageView) findViewById(R.id.writer);
		writer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(SmsjzActivity_Copy.this, SlidingActivity.class);
				startActivity(intent);
			}
		});
		mButton = (Button) findViewById(R.id.mbutton);
		mButton.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
                // The spinner shown here stays visible until UIHandler hides it after the worker
                // thread posts its result.
                progressBar.setVisibility(View.VISIBLE);//显示圆圈
				UITxt.setText("导入短信···");
				// A new handler is made for each click and bound to the main looper, because this
				// listener runs on the main thread.
				UIhandler = new UIHandler();
				UIThread thread = new UIThread();
				thread.start();
			}

		});
		Date nowDate = new Date();
		// Only the four-digit year is kept; getView compares it against each message's year.
		year = new SimpleDateFormat("yyyy").format(nowDate);

	}

	// 初始化list.view
	private void init() {
		// 查找控件
		this.lv_sms = (ListView) this.findViewById(R.id.lv_sms);
		// listView设置适配器
		MyAdapter adapter = new MyAdapter();
		// Binds an adapter that reads smsss, so this must only run after smsss has been assigned.
		lv_sms.setAdapter(adapter);
		// listView条目的点击事件
		lv_sms.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
			}
		});
	}

	/**
	 * 1 得到本地短信
	 */
	private synchronized List<Sms> getAllsms() {

		// Only messages that match the bank pattern and were not imported before end up in this
		// list; synchronized keeps two clicks' threads from interleaving, since both would reuse
		// the billdb and bankname fields.
		List<Sms> smss = new ArrayList<Sms>();
		List<String> phoneNumbers = new ArrayList<String>();
		// A new helper per call; it is closed before the method returns, even when a
		// SQLiteException ends the loop early.
		billdb=new BilldbHelper(SmsjzActivity_Copy.this);

		try {
			ContentResolver cr = getContentResolver();// 内容解析者
			String[] projection = new String[] { "_id", "address", "date",
					"body", "type", "person" };

			// "content://sms/inbox" 收信箱 "content://sms/sent" 发信箱

			// 1是收信息；2 是发信息
			Uri uri = Uri.parse("content://sms/");
			// All SMS boxes are read, newest first, so the returned list and the inserts follow
			// the same newest-first order.
			Cursor cursor = cr.query(uri, projection, null, null, "date desc");// 按时间排序
			int i = 0;
			while (cursor.moveToNext()) {

				int _idColumn = cursor.getColumnIndex("_id");
				int phoneNumberColumn = cursor.getColumnIndex("address");
				int dateColumn = cursor.getColumnIndex("date");
				int smsbodyColumn = cursor.getColumnIndex("body");
				int typeColumn = cursor.getColumnIndex("type");// 收到or发出短信
				int simColumn = cursor.getColumnIndex("sim_id");

				int id = cursor.getInt(_idColumn);
				String phoneNumber = cursor.getString(phoneNumberColumn);
				String smscontent = cursor.getString(smsbodyColumn);
				// The provider's date column holds epoch milliseconds as text; datte keeps that
				// raw string as the import key and the last inserted value, while date feeds the
				// Sms object.
				Date date = new Date(Long.parseLong(cursor
						.getString(dateColumn)));
				String datte = cursor.getString(dateColumn);
				// getStrTime turns the same millisecond string into the "yyyy-MM-dd HH:mm" text
				// stored with each transaction.
				String dateStr =getStrTime(datte);//timestamp转换为yyyy-MM-dd HH:mm
				int type = cursor.getInt(typeColumn);

				i++;
				// Duplicate guard: every insert below writes datte as the last value, so a row
				// whose bdSJC equals this timestamp means the message was imported on an earlier
				// run. Such a message is skipped completely and does not even appear in the
				// returned list.
				Cursor cbdSJ=
						billdb.db.query("zhanghubiandong",
								new String[]{"bdSJC"},
								"bdSJC='"+ datte+"'",
								null,null,null,null);
				if (cbdSJ.getCount()<1) {
					// Looks up the sender in contacts by number; when there is no contact, name
					// stays null and the adapter falls back to the number.
					Uri personUri = Uri.withAppendedPath(
							PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
					Cursor localCursor = cr.query(personUri, new String[] {
							PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID,
							PhoneLookup._ID }, null, null, null);

					// 获取联系人名称
					String name = null;
					if (localCursor.getCount() != 0) {
						localCursor.moveToFirst();
						name = localCursor.getString(localCursor
								.getColumnIndex(PhoneLookup.DISPLAY_NAME));
					}

					localCursor.close();

					// The Sms object is built for every new message but is added to the result
					// only if the pattern matches.
					Sms sms = new Sms(name, phoneNumber, smscontent, type, date);
                    // Sender 95588 gives 工行, 95533 gives 建行, and anything else gives 银行. For
                    // example, sender 95533 with card text "尾号5678卡" yields the account name
                    // "建行尾号5678卡".
                    if ("95588".equals(phoneNumber)) {
                        bankname = "工行";
                    } else {
                        if ("95533".equals(phoneNumber)) {
                            bankname = "建行";
                        }
                        else {
                            bankname = "银行";
                        }
                    }

						// Defaults stay 0 or "" whenever the matching lookup finds no row, and
						// those defaults are then written into the inserts as they are.
						int nodeID=0;
						int maxNodeID=0;
						int pnodeID=0;
						int nodeID1=0;
						int zcpNodeID=0;
						int zcNodeID=0;
						int srpNodeID=0;
						int srNodeID=0;
						String maxSortID="";
						String sortID="";
						String zcSortID="";
						String srSortID="";

					// Worked match: for "尾号1234卡…支出1,234.56元", group(1) is "尾号1234卡", group(2) is
					// "支出", group(3) is "1,234.56" and group(4) is "1,234". The inserts below
					// store group(3) with its commas removed, so the amount written is 1234.56.
					// The lazy ".*?" parts take the
					// first 收入 or 支出 after the card text and the first number that is directly
					// followed by 元.
					Pattern p = Pattern.compile("(尾号.*?卡).*?(收入|支出).*?(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

						// find() searches anywhere in the body, and only the first match is used
						// for each message.
						Matcher m = p.matcher(smscontent);
						if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
							String group3 = m.group(3);
						// Account lookup by exact node name, with the name passed as a bound
						// argument; if several rows share that name, the loop leaves the last
						// row's values.
						Cursor c=
								billdb.db.query("Tree",
										new String[]{"pNodeID","NodeID","SortID","NodeText"},
										"NodeText=?",
										new String[]{bankname+m.group(1)},null,null,null);
							for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){//先处理Tree表格
							pnodeID=c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1=c.getInt(c.getColumnIndex("NodeID"));
							sortID=c.getString(c.getColumnIndex("SortID"));

						}
						// No Tree node has this name, so a new account node is made under the node
						// named '银行卡'. Its NodeID is the largest NodeID in the whole table plus
						// one, and its SortID is the largest SortID among its siblings plus one.
						// With max NodeID 17 and sibling max SortID "3", the new row gets 18 and
						// "4". With no sibling yet, it gets the SortID of '银行卡' plus "001".
						if (c.getCount()<1){//说明没有账户
							// Parent node for new card accounts. Its NodeID becomes the new row's
							// parent; it stays 0 if no '银行卡' row exists.
							Cursor c1=
									billdb.db.query("Tree",
											new String[]{"NodeID"},
											"NodeText='银行卡'",
											null,null,null,null);
							c1.moveToFirst();
							for (c1.moveToFirst();!c1.isAfterLast();c1.moveToNext()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));

							}c1.close();
							// Takes the largest NodeID across the whole Tree table, so the new
							// node's id is one past every existing node.
							Cursor c2=
									billdb.db.query("Tree",
									new String[]{"Max(NodeID) AS maxNodeID"},
											null,null,null,null,null);
							c2.moveToFirst();
							for (c2.moveToFirst();!c2.isAfterLast();c2.moveToNext()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
							}c2.close();
							// The ? in the column expression is bound to nodeID. Max(SortID) over
							// '银行卡''s children is NULL when it has none, and IFNULL then falls
							// back to the parent's SortID with '000' appended.
							Cursor c3=
								billdb.db.query("Tree",
										new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"},
										"pNodeID="+nodeID,
										new String[]{String.valueOf(nodeID)},null,null,null);
							c3.moveToFirst();
							for (c3.moveToFirst();!c3.isAfterLast();c3.moveToNext()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));

							}c3.close();
							//nodeID名字   nodeID+1下级节点  maxSortID+1顺序
								billdb.db.execSQL("insert into Tree values(null," + nodeID + "," + (maxNodeID + 1) + ",?,'" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "',0,'" + zhangtao.getzhangbenId() + "','用户设置')", new Object[]{bankname + m.group(1)});
							Log.v("cola","插入账户没问题！insert into Tree values(null," +nodeID+ "," +(maxNodeID+1)+",'"+bankname+m.group(1)+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"',0)");
							// This Toast can be built on the worker thread only because UIThread
							// called Looper.prepare; its Looper.loop is what lets the Toast show.
							Toast.makeText(SmsjzActivity_Copy.this, "已增加了账户--" + bankname + m.group(1), Toast.LENGTH_SHORT).show();
							//以下插入账本变动表一条数据
							bdSJC =Long.toString(System.currentTimeMillis());
							// The account's position in the row depends on the direction. For 支出
							// the account is the first node group and the pending expense category
							// the second; for any other match (收入) the pending income category
							// comes first and the account second.
							if ("支出".equals(m.group(2))) {

								// Pending-expense node ids and SortID; if several rows carry this
								// name, the last one read wins.
								Cursor c4=
										billdb.db.query("Tree",
												new String[]{"pNodeID","NodeID","SortID","NodeText"},
												"NodeText='支出类别待定'",
												null,null,null,null);
								for (c4.moveToFirst();!c4.isAfterLast();c4.moveToNext()){
								zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
								zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
								zcSortID=c4.getString(c4.getColumnIndex("SortID"));
							}c4.close();

								// Layout: null id, account parent, account NodeID, bound account
								// name, account SortID, amount, category parent, category NodeID,
								// category name, category SortID, book id, formatted time, note,
								// transfer label, bound SMS body, and the raw timestamp that the
								// duplicate guard reads. The amount goes in unquoted as a number.
								billdb.db.execSQL("insert into zhanghubiandong values(null," + nodeID + "," + (maxNodeID + 1) + ",?,'" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "',"+m.group(3).replace(",","").toString()+","+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});

								Log.v("cola", "（第1次）插入支出没问题！insert into zhanghubiandong values(null," + nodeID + "," + (maxNodeID + 1) + ",'" + bankname + m.group(1) + "','" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "'," + m.group(4).replace(",", "").toString() + "," + zcpNodeID + "," + zcNodeID + ",'" + "支出类别待定','" + zcSortID + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定支出项目','银行转账','" + smscontent + "','" + datte + "')");
							}
							else{

								// Pending-income node values, read the same way as the expense
								// category above.
								Cursor c5=
										billdb.db.query("Tree",
												new String[]{"pNodeID","NodeID","SortID","NodeText"},
												"NodeText='收入类别待定'",
												null,null,null,null);
								for (c5.moveToFirst();!c5.isAfterLast();c5.moveToNext()){
								srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
								srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
								srSortID=c5.getString(c5.getColumnIndex("SortID"));
							}c5.close();
								// Same column layout as the expense insert, with the category and
								// account groups swapped and income labels in place of the expense
								// ones.
								billdb.db.execSQL("insert into zhanghubiandong values(null," + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "'," + m.group(3).replace(",","").toString() + "," + nodeID + "," + (maxNodeID + 1) + ",?,'" +  (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定收入项目','银行收入',?,'"+datte+"')", new Object[]{bankname + m.group(1), smscontent});

								Log.v("cola", "（第2次）插入 收入 没问题！insert into zhanghubiandong values(null," + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "'," + m.group(4).replace(",", "").toString() + "," + nodeID + "," + (maxNodeID + 1) + ",'" + bankname + m.group(1) + "','" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定收入项目','银行收入','" + smscontent + "','" + datte + "')");
							}

						}//正常有账户的情况，一次处理一条短信
						else {
							// Existing-account path: pnodeID, nodeID1 and sortID come from the
							// lookup cursor c, so no Tree row is added.
							if ("支出".equals(m.group(2))) {
								Cursor c4=
										billdb.db.query("Tree",
												new String[]{"pNodeID","NodeID","SortID","NodeText"},
												"NodeText='支出类别待定'",
												null,null,null,null);
								for (c4.moveToFirst();!c4.isAfterLast();c4.moveToNext()){
								zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
								zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
								zcSortID=c4.getString(c4.getColumnIndex("SortID"));
							}c4.close();
								// Same layout as the new-account expense insert, but it takes the
								// account values from the existing node.
								billdb.db.execSQL("insert into zhanghubiandong values(null," + pnodeID + "," + nodeID1 + ",?,'" + sortID + "'," + m.group(3).replace(",","").toString() + "," + zcpNodeID + "," + zcNodeID + ",'支出类别待定','" + zcSortID + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null," +pnodeID+ ","+nodeID1+",'"+bankname+m.group(1)+"','"+sortID+"',"+m.group(4).replace(",","").toString()+","+zcpNodeID+","+zcNodeID+",'"+"支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smscontent+"','"+datte+"')");
							}
							else {

								Cursor c5 =
										billdb.db.query("Tree",
												new String[]{"pNodeID", "NodeID", "SortID", "NodeText"},
												"NodeText='收入类别待定'",
												null, null, null, null);
								for (c5.moveToFirst(); !c5.isAfterLast(); c5.moveToNext()) {
									srpNodeID = c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID = c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID = c5.getString(c5.getColumnIndex("SortID"));
								}
								c5.close();//更新收入表格
								// Same layout as the new-account income insert, with the existing
								// account in the second node group.
								billdb.db.execSQL("insert into zhanghubiandong values(null," + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "'," + m.group(3).replace(",", "").toString() + "," + pnodeID + "," + nodeID1 + ",?,'" + sortID + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定收入项目','银行收入',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});

								Log.v("cola", "（第4次）插入 收入 没问题！insert into zhanghubiandong values(null," + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "'," + m.group(4).replace(",", "").toString() + "," + pnodeID + "," + nodeID1 + ",'" + bankname + m.group(1) + "','" + sortID + "','" + zhangtao.getzhangbenId() + "','" + dateStr + "','请确定收入项目','银行收入','" + smscontent + "','" + datte + "')");
							}
						}
							bdSJC =Long.toString(System.currentTimeMillis());
							zhangtao.getzhangbenId();
							// c is closed only here, after both branches have copied out the
							// values they need.
							c.close();
					}
				}
					// Runs for every message, whether it was skipped as a duplicate or processed.
					cbdSJ.close();
					}

		} catch (SQLiteException e) {
			// Only SQLite errors are caught here; a parse error from the date or SortID escapes
			// the method and the worker thread's run.
			e.printStackTrace();
		}
		// The helper is closed before returning, so the next call needs its own new BilldbHelper.
		billdb.close();
		return smss;
	}

	//写记录
	public void writer(View v) {
	}

	//正则表达式
	private String test(String barcodeDesc) {
		// The slashes are literal, so a match is '/', then 支, then zero or more 出, then '/'; for
		// "a/支出出/b" it prints "res =/支出出/".
		Pattern p = Pattern.compile("/支出*/");
		Matcher m = p.matcher(barcodeDesc);
		String res = "";
		while (m.find()) {
			System.out.println("res =" + m.group());
		}
		// res is never reassigned, so the value returned does not depend on the matches found.
		return res;

	}
	/**
	 * Formats an epoch-millisecond string in the device's default time zone; multiplying by 1
	 * leaves the value as it is, and a non-numeric string throws NumberFormatException from
	 * Long.valueOf.
	 */
	public static String getStrTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1));

		return re_StrTime;
	}
	/**
	 * Adapter over the smsss field, so its count and items change if that field is reassigned; the
	 * item id is just the position.
	 */
	private class MyAdapter extends BaseAdapter{

			@Override
			public int getCount() {
				return smsss.size();
			}

			@Override
			public Object getItem(int position) {
				return smsss.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				Holder holder;
				// Inflates a row only when no recycled view is offered, and caches the three
				// TextViews in a Holder tag so later binds skip findViewById.
				if (convertView == null) {
					convertView = getLayoutInflater().inflate(
							R.layout.mi_sms_item, null);
					holder = new Holder();
					holder.tv_sms_number = (TextView) convertView
							.findViewById(R.id.tv_sms_number);
					holder.tv_sms_content = (TextView) convertView
							.findViewById(R.id.tv_sms_content);
					holder.tv_sms_date = (TextView) convertView
							.findViewById(R.id.tv_sms_date);
					convertView.setTag(holder);
				} else {
					holder = (Holder) convertView.getTag();
				}
				Sms sms = smsss.get(position);
				// Shows the contact name when the lookup found one, otherwise the raw sender
				// number.
				if (sms.getName()!= null) {
					holder.tv_sms_number.setText(sms.getName());
				}else {
					holder.tv_sms_number.setText(sms.getPhoneNumber());
				}
				holder.tv_sms_content.setText(sms.getSmscontent());

				Date date = sms.getDate();//java.util.Date
				// The first four characters of the yyyy-MM-dd text are the year, which is compared
				// with the year captured in onCreate.
				String datetime= format.format(date);
				String time=datetime.substring(0, 4);
				if(year.equals(time)){//今年的短信
					holder.tv_sms_date.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
				}else{
					holder.tv_sms_date.setText(datetime);
				}

				return convertView;

			}
				class Holder {
				TextView tv_sms_number;
				TextView tv_sms_content;
				TextView tv_sms_date;
			}
		}

	/*
	 * MyHandler,用于更新UI线程
	 */
	public class MyHandler extends Handler {

	/**
	 * These constructors only pass their arguments on to the matching Handler constructors.
	 */
	public MyHandler() {

	}

	public MyHandler(Handler.Callback callback) {
		super(callback);
	}

	public MyHandler(Looper looper, Handler.Callback callback) {
		super(looper, callback);
	}

	public MyHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Expects a "handler" string in the data bundle and a non-null obj; toString on a null obj
		// throws.
		String handler = msg.getData().getString("handler");
            String btn = msg.obj.toString();

		// 展示数据
            MyAdapter adapter = new MyAdapter();
             // Rebinds a new adapter over smsss, so smsss must be set before a message arrives
             // here.
             lv_sms.setAdapter(adapter);
            lv_sms.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long id) {
			}
		});
            // append adds to the button's existing label, so each message handled here makes the
            // label longer.
            mButton.append("("+handler + btn+")");
	}}

	public class MyRunnable implements Runnable {

	@Override
	public void run() {
        // Same SMS read, contact lookup and pattern match as getAllsms, but with no
        // duplicate-timestamp guard. It uses the billdb field as it finds it rather than creating
        // a helper.
        List<Sms> smss = new ArrayList<Sms>();
        List<String> phoneNumbers = new ArrayList<String>();
        try {
            ContentResolver cr = getContentResolver();// 内容解析者
            String[] projection = new String[]{"_id", "address", "date",
                    "body", "type", "sim_id", "person"};

            // "content://sms/inbox" 收信箱 "content://sms/sent" 发信箱

            // 1是收信息；2 是发信息
            Uri uri = Uri.parse("content://sms/");
            Cursor cursor = cr.query(uri, projection, null, null, "date desc");// 按时间排序
            while (cursor.moveToNext()) {

                int _idColumn = cursor.getColumnIndex("_id");
                int phoneNumberColumn = cursor.getColumnIndex("address");
                int dateColumn = cursor.getColumnIndex("date");
                int smsbodyColumn = cursor.getColumnIndex("body");
                int typeColumn = cursor.getColumnIndex("type");// 收到or发出短信
                int simColumn = cursor.getColumnIndex("sim_id");

                int id = cursor.getInt(_idColumn);
                String phoneNumber = cursor.getString(phoneNumberColumn);
                String smscontent = cursor.getString(smsbodyColumn);
                Date date = new Date(Long.parseLong(cursor
                        .getString(dateColumn)));
                String datte = cursor.getString(dateColumn);
                int type = cursor.getInt(typeColumn);
                String simId = cursor.getString(simColumn);

                Uri personUri = Uri.withAppendedPath(
                        PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
                Cursor localCursor = cr.query(personUri, new String[]{
                        PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID,
                        PhoneLookup._ID}, null, null, null);

                // 获取联系人名称
                String name = null;
                if (localCursor.getCount() != 0) {
                    localCursor.moveToFirst();
                    name = localCursor.getString(localCursor
                            .getColumnIndex(PhoneLookup.DISPLAY_NAME));
                }

                localCursor.close();

                Sms sms = new Sms(name, phoneNumber, smscontent, type, date);
                // Here 95588 gives 工行 and every other sender gives 农行.
                if ("95588".equals(phoneNumber)) {
                    bankname = "工行";
                } else {
                    bankname = "农行";
                }

                int nodeID = 0;
                int maxNodeID = 0;
                int pnodeID1 = 0;
                int nodeID1 = 0;
                int zcpNodeID = 0;
                int zcNodeID = 0;
                int srpNodeID = 0;
                int srNodeID = 0;
                String maxSortID = "";
                String sortID = "";
                String zcSortID = "";
                String srSortID = "";

                Pattern p = Pattern.compile("(尾号.*?卡).*?(收入|支出).*?(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

                Matcher m = p.matcher(smscontent);
                if (m.find()) {
                    phoneNumbers.add(phoneNumber);
                    smss.add(sms);
                    String group3 = m.group(3);
                    Cursor c=
                            billdb.db.query("Tree",
                                    new String[]{"pNodeID","NodeID","SortID","NodeText"},
                                    "NodeText=?",
                                    new String[]{bankname+m.group(1)},null,null,null);
                    c.moveToFirst();
                    for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){//先处理Tree表格
                        pnodeID1=c.getInt(c.getColumnIndex("pNodeID"));
                        nodeID1=c.getInt(c.getColumnIndex("NodeID"));
                        sortID=c.getString(c.getColumnIndex("SortID"));

                    }
                    if (c.getCount()<1){//说明没有账户
                        Cursor c1=
                                billdb.db.query("Tree",
                                        new String[]{"NodeID"},
                                        "NodeText='银行卡'",
                                        null,null,null,null);
                        c1.moveToFirst();
                        for (c1.moveToFirst();!c1.isAfterLast();c1.moveToNext()){
                            nodeID=c1.getInt(c1.getColumnIndex("NodeID"));

                        }c1.close();
                        Cursor c2=
                                billdb.db.query("Tree",
                                        new String[]{"Max(NodeID) AS maxNodeID"},
                                        null,null,null,null,null);
                        c2.moveToFirst();
                        for (c2.moveToFirst();!c2.isAfterLast();c2.moveToNext()){
                            maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));

                        }c2.close();
                        Cursor c3=
                                billdb.db.query("Tree",
                                        new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"},
                                        "pNodeID="+nodeID,
                                        new String[]{String.valueOf(nodeID)},null,null,null);
                        c3.moveToFirst();
                        for (c3.moveToFirst();!c3.isAfterLast();c3.moveToNext()){
                            maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));

                        }c3.close();
                        //nodeID名字   nodeID+1下级节点  maxSortID+1顺序
                        billdb.db.execSQL("insert into Tree values(null," + nodeID + "," + (maxNodeID + 1) + ",?,'" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','" + zhangtao.getzhangbenId() + "',0)", new Object[]{bankname + m.group(1)});
                        bdSJC =Long.toString(System.currentTimeMillis());
                        if ("支出".equals(m.group(2))) {

                            // For an expense this path writes two rows: first one for the account
                            // with the amount and matched amount text, then, after looking up the
                            // pending-expense node, one for that category. Both rows carry the SMS
                            // body and the raw timestamp.
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + nodeID + "," + (maxNodeID + 1) + ",?,'" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','" + zhangtao.getzhangbenId() + "'," + m.group(4).replace(",","").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});

                            Cursor c4=
                                    billdb.db.query("Tree",
                                    new String[]{"pNodeID","NodeID","SortID","NodeText"},
                                            "NodeText='支出类别待定'",
                                    null,null,null,null);
                            for (c4.moveToFirst();!c4.isAfterLast();c4.moveToNext()){
                                zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
                                zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
                                zcSortID=c4.getString(c4.getColumnIndex("SortID"));
                            }c4.close();
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + zcpNodeID + "," + zcNodeID + ",'支出类别待定','" + zcSortID + "','" + zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",","").toString() + ",'" + m.group(3) + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{smscontent});
                        }
                        else{
                            // Income mirrors the expense path: an account row first, then a row
                            // for the pending-income node found below.
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + nodeID + "," + (maxNodeID + 1) + ",?,'" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','" + zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",","").toString() + ",'" + m.group(3) + "','请确定收入项目','银行收入',?,'"+datte+"')", new Object[]{bankname + m.group(1), smscontent});

                            Cursor c5=
                                    billdb.db.query("Tree",
                                            new String[]{"pNodeID","NodeID","SortID","NodeText"},
                                            "NodeText='收入类别待定'",
                                            null,null,null,null);
                            for (c5.moveToFirst();!c5.isAfterLast();c5.moveToNext()){
                                srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
                                srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
                                srSortID=c5.getString(c5.getColumnIndex("SortID"));
                            }c5.close();
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "','" + zhangtao.getzhangbenId() + "'," + m.group(4).replace(",","").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{smscontent});

                        }
                        c.close();
                        cursor.close();

                    }//正常有账户的情况
                    else {
                        if ("支出".equals(m.group(2))) {
                            // Existing-account expense: the account row uses the ids found by the
                            // first lookup, followed by a row for the pending-expense category.
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + pnodeID1 + "," + nodeID1 + ",?,'" + sortID + "','" + zhangtao.getzhangbenId() + "'," + m.group(4).replace(",","").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});
                            Cursor c4=
                                    billdb.db.query("Tree",
                                            new String[]{"pNodeID","NodeID","SortID","NodeText"},
                                            "NodeText='支出类别待定'",
                                            null,null,null,null);
                            for (c4.moveToFirst();!c4.isAfterLast();c4.moveToNext()){
                                zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
                                zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
                                zcSortID=c4.getString(c4.getColumnIndex("SortID"));
                            }c4.close();
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + zcpNodeID + "," + zcNodeID + ",'支出类别待定','" + zcSortID + "','" + zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",","").toString() + ",'" + m.group(3) + "','请确定支出项目','银行转账',?,'" + datte + "')", new Object[]{smscontent});//更新到支出表格中
                        }
                        else {

                            Cursor c5 =
                                    billdb.db.query("Tree",
                                            new String[]{"pNodeID", "NodeID", "SortID", "NodeText"},
                                            "NodeText='收入类别待定'",
                                            null, null, null, null);
                            for (c5.moveToFirst(); !c5.isAfterLast(); c5.moveToNext()) {
                                srpNodeID = c5.getInt(c5.getColumnIndex("pNodeID"));
                                srNodeID = c5.getInt(c5.getColumnIndex("NodeID"));
                                srSortID = c5.getString(c5.getColumnIndex("SortID"));
                            }
                            c5.close();//更新收入表格
                            // The account ids come from the first lookup and the pending-income
                            // ids from c5.
                            billdb.db.execSQL("insert into zhanghubiandong values(null," + pnodeID1 + "," + nodeID1 + ",?,'" + sortID + "','" + m.group(4).replace(",", "").toString() + ",'" + srpNodeID + "," + srNodeID + ",'收入类别待定','" + srSortID + "','" + zhangtao.getzhangbenId() + "'," + zhangtao.getzhangbenId() + "'," + m.group(3) + "','请确定收入项目','银行收入',?,'" + datte + "')", new Object[]{bankname + m.group(1), smscontent});
                        }
                        c.close();
                        cursor.close();
                    }
                    bdSJC =Long.toString(System.currentTimeMillis());
                    zhangtao.getzhangbenId();

				}
			}
		} catch (SQLiteException e) {
			e.printStackTrace();
		}
            billdb.close();
	}

	public SQLiteDatabase openOrCreateDatabase(String databaseName, int i, Object object) {
		// Returns null whatever the arguments; no database is opened here.
		return null;
	}}
	/**
	 * Worker thread for the import, so the SMS and database queries stay off the main thread.
	 */
	private class UIThread extends Thread {
		@Override
		public void run() {
            // Gives this thread a Looper so the Toasts raised inside getAllsms can be created
            // here.
            Looper.prepare();
			Message msg = new Message();
			Bundle bundle = new Bundle();
			// UIHandler reads this "color" key and shows it as the status text.
			bundle.putString("color","导入完成!");
			msg.setData(bundle);
			// getAllsms blocks until every message is processed, so the message is posted only
			// after all inserts finish.
			msg.obj = getAllsms();//通过方法得到列
			UIhandler.sendMessage(msg);
            // Processes this thread's queue, which is where the Toasts posted during the import
            // are handled, until the looper is quit.
            Looper.loop();
		}
	}
	/**
	 * Runs on the main thread because it is created in the click listener; it turns the worker's
	 * result into UI changes.
	 */
	private class UIHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String color=msg.getData().getString("color");
			UITxt.setText(color);
			// Unchecked cast; UIThread always stores the List<Sms> returned by getAllsms in obj.
			smsss = (List<Sms>) msg.obj;
			Log.v("cola","到读短信没问题！");
			Log.v("cola", "到读短信没问题！"+msg.obj);
			// 展示数据
			MyAdapter adapter = new MyAdapter();
			// A fresh adapter over the new smsss refreshes the list, and then the spinner shown on
			// click is hidden.
			lv_sms.setAdapter(adapter);
            progressBar.setVisibility(View.INVISIBLE); //隐藏进度条
		}
		
	}}
