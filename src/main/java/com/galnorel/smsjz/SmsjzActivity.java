/*
 * Reads every SMS message on the phone on a worker thread, turns bank notification messages into
 * account rows and change rows in a local SQLite database, and lists the messages it imported. A
 * click on the button shows the progress bar and starts UIThread. UIThread calls getAllsms and
 * posts the resulting list to UIHandler, which runs on the main thread, stores the list in smsss
 * and attaches a new MyAdapter; MyAdapter reads smsss for every row. getAllsms picks a parsing
 * branch by sender address and uses a regular expression to pull out the card text, the direction
 * word and the amount. It creates the card under the 银行卡 node of the Tree table when the card is
 * missing, then inserts one zhanghubiandong row. A message is skipped when zhanghubiandong already
 * holds a row whose bdSJC equals the message's raw date value, so repeated imports do not book it
 * twice.
 */
package com.galnorel.smsjz;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
import com.example.sliding.activity.SlidingActivity_frm;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsjzActivity extends Activity {
	/**
	 * Messages returned by the last finished import, newest first. Only UIHandler assigns it, on
	 * the main thread, right before it attaches a new MyAdapter. MyAdapter reads it on every
	 * getCount, getItem and getView call, so it has to be set before any adapter is attached to
	 * lv_sms.
	 */
	private List<Sms> smsss;
	ProgressBar progressBar;
	private ImageView writer;
	private ListView lv_sms;
	private Handler handler = null;
	private EditText UITxt;
	private MyHandler myHandler;
	/**
	 * Created in the button's click handler, which runs on the main thread, so this handler is
	 * tied to the main Looper and its handleMessage may touch views. Each click replaces it before
	 * starting a new UIThread, and UIThread.run reads this field at the moment it sends its
	 * result.
	 */
	private UIHandler UIhandler;
	/**
	 * Shared yyyy-MM-dd formatter used by MyAdapter.getView. SimpleDateFormat keeps mutable state;
	 * here it is used only from getView, which the list calls on the main thread.
	 */
	SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
	private Button mButton;
	/**
	 * Current year as four digits, set once in onCreate. getView compares it with the first four
	 * characters of each formatted message date. It is not refreshed, so it keeps the year in
	 * which the activity was created.
	 */
	private String year;
	/**
	 * Helper for the bookkeeping database. getAllsms creates a fresh one on each call and closes
	 * it before returning normally, and every Tree and zhanghubiandong read and write goes through
	 * its db field.
	 */
	BilldbHelper billdb;
	Cursor cur;
	/**
	 * Bank label placed in front of the matched card text to form the Tree NodeText. Each address
	 * branch in getAllsms sets it before building cardName; the fallback branch sets it without
	 * using it.
	 */
	private String bankname;
	private String bdSJC;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView. Once content has been added,
		// Android rejects a feature request with an AndroidRuntimeException, so this call must
		// stay ahead of setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mi_sms);
		
		UITxt=(EditText) findViewById(R.id.ui_txt);
		lv_sms = (ListView) findViewById(R.id.lv_sms);
		progressBar=(ProgressBar) findViewById(R.id.progressBar1);
		writer=(ImageView) findViewById(R.id.writer);
		
		// Opens SlidingActivity_frm with an explicit Intent that carries no extras; this activity
		// stays on the back stack beneath it.
		writer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(SmsjzActivity.this, SlidingActivity_frm.class);
				startActivity(intent);
				
			}
		});
		
		mButton=(Button) findViewById(R.id.mbutton);
		// Starts an import. The progress bar and status text change first, on the main thread. The
		// handler is assigned before start(), so the new thread sees it: Thread.start orders
		// earlier writes before the started thread's actions. Each click starts another thread,
		// but getAllsms is synchronized on the activity, so imports run one after another, and the
		// later one skips messages the earlier one already booked.
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//有需要处理的耗时任务直接弹出progressBar
				progressBar.setVisibility(View.VISIBLE);
				UITxt.setText("导入短信···");
				//在新线程中读取短信，通过UIhandler回到UI线程更新显示
				UIhandler=new UIHandler();
				UIThread thread=new UIThread();
				thread.start();
				
			}
		});
		//获取年份
		Date nowDate=new Date();
		// Builds the year string with its own formatter from the current time. The adapter uses it
		// only to choose between two date formats.
		year=new SimpleDateFormat("yyyy").format(nowDate);
		
	}

	/**
	 * Converts an SMS date value, given as milliseconds since the epoch in decimal text, to
	 * yyyy-MM-dd HH:mm in the device's default time zone. For example, "60000" is one minute past
	 * the epoch, so its minutes field is one more than the zone's epoch value. Null or non-numeric
	 * text makes Long.valueOf throw NumberFormatException. getAllsms parses the same text with
	 * Long.parseLong before calling this, so bad input fails there first.
	 */
	public static String getStrTime(String cc_time){
		String re_StrTime = null;  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
		long  lcc_time=Long.valueOf(cc_time); 
		// Multiplying by 1L leaves the count unchanged; the Date is built straight from the
		// milliseconds. A new SimpleDateFormat is made on each call, so this static method shares
		// no formatter state between threads.
		re_StrTime = sdf.format(new Date(lcc_time*1L)); 
		return re_StrTime; 

	}

	/**
	 * Finds a drawable resource id by field name through reflection on the generated R.drawable
	 * class. Resource ids are public static int fields, so getInt(null) can read them without an
	 * instance. An unknown name prints the stack trace and returns 0, and getAllsms then writes
	 * that 0 as the icon value of the new Tree row.
	 */
	public static int getPic(String pid){
		try{
			Field field = R.drawable.class.getField(pid);            
			return field.getInt(null);  //取得资源文件R.drawable里的指定图片
		}catch (NoSuchFieldException e) {
			e.printStackTrace();
		}catch (IllegalAccessException e) {
			e.printStackTrace();
		}catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * List adapter over the smsss field. It holds no data of its own: each call reads the current
	 * field, which is why a new instance is attached after every import.
	 */
	private class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Read on each layout pass, so the count follows whatever list smsss refers to at that
			// moment.
			return smsss.size();
		}

		@Override
		public Object getItem(int position) {
			return smsss.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id names a row only until smsss is replaced.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the ListView supplies one. Only a newly inflated row
			// looks up its three TextViews and stores them as a Holder tag, so later bindings skip
			// findViewById.
			View view = convertView;
			if (view == null) {
				// Inflating with a null parent means the root layout parameters of mi_sms_item are
				// not resolved against the ListView.
				view = getLayoutInflater().inflate(R.layout.mi_sms_item, null);
				Holder holder = new Holder();
				holder.tv_sms_number = (TextView) view
						.findViewById(R.id.tv_sms_number);
				holder.tv_sms_content = (TextView) view
						.findViewById(R.id.tv_sms_content);
				holder.tv_sms_date = (TextView) view
						.findViewById(R.id.tv_sms_date);
				view.setTag(holder);
			}
			Holder holder = (Holder) view.getTag();
			Sms sms = smsss.get(position);
			// Shows the Sms name when it has one and falls back to the sender address when the
			// name is null.
			if (sms.getName()!= null) {
				holder.tv_sms_number.setText(sms.getName());
			} else {
				holder.tv_sms_number.setText(sms.getPhoneNumber());
			}
			holder.tv_sms_content.setText(sms.getSmscontent());
			Date date = sms.getDate();
			String datetime = format.format(date);// 格式化短信日期
			String time = datetime.substring(0, 4); // index是0，length是4，时间格式就2011-02-04，

			// Both branches produce yyyy-MM-dd text: format1 uses the same pattern as format, so a
			// message from the current year and one from an earlier year are displayed the same
			// way.
			if (year.equals(time)) {
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
				holder.tv_sms_date.setText(format1.format(date));
			} else {
				holder.tv_sms_date.setText(datetime);
			}

			return view;
		}

		/**
		 * Caches the three TextViews of one row. It is stored as the row's tag when the row is
		 * inflated and read back on every bind.
		 */
		class Holder {
			TextView tv_sms_number;
			TextView tv_sms_content;
			TextView tv_sms_date;

		}
	}

	/**
	 * 对ListView进行适当的初始化使用样式
	 */
	private void init() {

		// Finds the list again, attaches a fresh adapter and sets an item listener with an empty
		// body. The adapter reads smsss, so this may run only once smsss is set; taps on rows are
		// accepted but do nothing.
		lv_sms = (ListView) findViewById(R.id.lv_sms);
		// 创建一个自定义的BaseAdapter
		MyAdapter adapter = new MyAdapter();
		// 为ListView设置adapter，从而对数据进行展示
		lv_sms.setAdapter(adapter);
		lv_sms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
			}
		});
	}

	
	
	//读取短信，把识别出的银行短信记入账户表和变动表
	private synchronized List<Sms> getAllsms() {
		//通过SMS的uri来查找手机中所有的短信
		List<Sms> smss = new ArrayList<Sms>();
		List<String> phoneNumbers=new ArrayList<String>();
		Sms sms;
		// A new helper is created for each import, overwriting the field, and closed at the end.
		// The method is synchronized on the activity, so two overlapping imports cannot replace it
		// under each other.
		billdb=new BilldbHelper(this);
		try {	
			ContentResolver cr = getContentResolver();
			// The projection also asks for person, but the loop reads only _id, address, date,
			// body and type.
			String[] projection = new String[] { "_id", "address", "date",
					"body", "type", "person"};
			// Queries the SMS content provider for all messages, not only received ones, ordered
			// newest first. The returned list keeps this order because matches are appended as
			// they are read. The provider needs the READ_SMS permission to answer.
			Uri uri = Uri.parse("content://sms/");
			Cursor cur = cr.query(uri, projection, null,
					null, "date desc"); // 获取手机内部短信

			// Read the sms data and store it in the list
			//遍历所有短信内容
			int i=0;
			// Each pass handles one message. The column indexes are looked up again on every row,
			// though they do not change between rows.
			while (cur.moveToNext()) {
				int _idColumn=cur.getColumnIndex("_id");
				int phoneNumberColumn = cur.getColumnIndex("address");
				int dateColumn = cur.getColumnIndex("date");
				int smsbodyColumn = cur.getColumnIndex("body");
				int typeColumn = cur.getColumnIndex("type");//短信类型
				cur.getInt(_idColumn);
				String phoneNumber = cur.getString(phoneNumberColumn);
				String smscontent = cur.getString(smsbodyColumn);
				//写入SQL时单引号转义
				String smsText = smscontent == null ? null : smscontent.replace("'", "''");

				// The provider stores date as milliseconds since the epoch. Three forms are kept:
				// date for the Sms object; datte, the raw text used for the duplicate check and
				// written as the last value of each change row; and dateStr, with minute
				// precision, written into the change row. Non-numeric text throws
				// NumberFormatException here, which the SQLiteException catch does not handle, so
				// the worker thread ends without posting a result and the progress bar stays
				// visible.
				Date date = new Date(Long.parseLong(cur.getString(dateColumn)));
				String datte=cur.getString(dateColumn);//原生日期
				String dateStr = getStrTime(datte);
				int type = cur.getInt(typeColumn);
				i++;
				// Logged at verbose level for every message, including those the duplicate check
				// below then skips.
				Log.v("cola", "Create Table sms短信库  ok" + smscontent + "','"+datte+"','"+type+"','"+zhangtao.getzhangbenId()+"','");
				//变动表中已有此短信时间的不再导入
				Cursor cbdSJ=billdb.db.query("zhanghubiandong", new String[]{"bdSJC"}, "bdSJC='"+datte+"'", null, null, null, null);
				if(cbdSJ.getCount()<1){
				// Built for every message that passes the check, but it reaches the returned list
				// only inside a branch whose pattern matched.
				sms = new Sms("短信",phoneNumber, smscontent, type, date);
				// First sender branch. Each branch below follows the same steps: match the body,
				// add the message to the result, find or create the card's Tree row, look up the
				// 支出类别待定 or 收入类别待定 category, then insert one zhanghubiandong row. The amount in
				// that row is the number taken from the body with its commas removed.
				if("95588".equals(phoneNumber)){
					bankname="工行";
					// Per-message working values. The zc values describe the expense category, the
					// sr values the income category, pnodeID1, nodeID1 and sortID1 an existing
					// card, and nodeID, maxNodeID and maxSortID a new card. They are declared
					// inside the branch, so every message starts from these defaults.
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String sortID1 = "0", maxSortID = "0";
					String zcSortID="0",srSortID="0";
					// Groups: 1 is the card text from 尾号 to the first 卡, 2 the direction word, 3
					// the text inside the parentheses, 4 the whole amount, 5 its integer part, 6
					// the comma-grouped form, and 10 the decimals. The parentheses must follow the
					// direction word directly. The decimal alternative tries the empty choice
					// first, so for 1,234.56元 it backtracks to .56 before 元 can match. Unlike the
					// later branches, this one books group 4.
					Pattern p = Pattern.compile(
							"(尾号.*?卡).*?(收入|支出)\\((.*?)\\)"
							+".*?(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");
					
					// A null body makes matcher throw NullPointerException, which is not caught.
					// find accepts a match anywhere in the body; the whole body need not match.
					Matcher m = p.matcher(smscontent);// 工行短信内容比对并获取“账户名”如：尾号1234卡           
					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);//消费种类
						Log.v("查看group(1)",m.group(1).toString());
						Log.v("查看group(2)",m.group(2).toString());
						Log.v("查看group(3)",m.group(3).toString());
						Log.v("查看group(4)",m.group(4).toString());//金额，含逗号
						Log.v("查看group(5)",m.group(5).toString());
						// For 1234元 the comma-grouped form cannot use all four digits before 元, so
						// the plain digit alternative matches and group 6 is null. String.valueOf
						// logs that as null, where toString would throw.
						Log.v("查看group(6)",String.valueOf(m.group(6)));
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询工行卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID1 =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有工行卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								// An aggregate without GROUP BY always returns exactly one row, so
								// the initial maxSortID is always replaced here. When nodeID has
								// no children it is nodeID's own SortID followed by '000', so the
								// first card gets the parent's SortID plus '001'. SortID must be
								// integer text; for example '12' becomes '13' for the new card.
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新工行卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_icbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_icbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							// Toast.makeText needs a Looper on the calling thread. This code runs
							// on UIThread, which calls Looper.prepare before getAllsms, so the
							// call succeeds there. The toast text uses the unescaped group 1.
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支出”则在变动表中插入一条
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText=?", new String[]{"支出类别待定"}, null, null, null);
								// The 工行 branch, as the other banks, looks the expense category up
								// by the name 支出类别待定. With none, the ids stay 0 and zcSortID
								// stays '0'.
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//如果是ATM取款，则转入现金钱包
								if("ATM取款".equals(m.group(3))){
									// The amount is group 4 with commas removed, written unquoted
									// as a number: 1,234.56 becomes 1234.56. The card values
									// repeat the computation used for the Tree insert, so this
									// change row points at the card just created.
									billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
											+"2,5,'现金钱包','1001001','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
									Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
											+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								}else{
									//插入新账户对应的支出类别
									billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
											+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								}
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建工行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支出”
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText=?", new String[]{"支出类别待定"}, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//如果是ATM取款，则转入现金钱包
								if("ATM取款".equals(m.group(3))){
									// Same fixed second half as the new-card ATM path, with the
									// existing card's values in front.
									billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID1+"',"+(m.group(4).replace(",", "").toString())+","
											+"2,5,'现金钱包','1001001','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
									Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
											+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								}else{
									//插入已有账户对应的支出类别
									billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID1+"',"+(m.group(4).replace(",", "").toString())+","
											+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								}
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有工行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID1+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID1+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						// c is closed only after its values have been used in every path; c1 to c5
						// are each closed right after their own loops.
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95533".equals(phoneNumber)){
					bankname="建行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					// These start empty. maxSortID is replaced by the SortID query before it is
					// parsed, and it is used only in the new-card path. The expense and income
					// SortIDs stay empty when no category row is found and are then written as ''.
					String  maxSortID = "", sortID = "";
					String zcSortID="",srSortID="";
					// Here group 3 is the whole amount and group 4 only its part before the
					// decimal point; group 3 is booked, so '1,234.56元' is inserted as
					// 1234.56. Group 1 runs from 尾号 to the first 卡 after it. The lazy .*? takes the
					// first number directly followed by 元.
					Pattern p = Pattern.compile(
							"(尾号.*?卡).*?(收入|支出).*?"
									+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);// 建行短信内容比对并获取“账户名”

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询建行卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有建行卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新建行卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_ccb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_ccb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支出”则在变动表中插入一条
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建建行卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建建行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支出”
							if("支出".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和已有建行卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有建行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("11185".equals(phoneNumber)){
					// Here 取款 is the expense word and 存款 goes to income. The card text needs
					// exactly three digits between 尾号 and 账户, and 金额 must come right before the
					// amount. Group 3 again holds the whole amount that is booked.
					bankname="邮政银行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					// The starting 1001 is replaced by the SortID query whenever a new card is
					// created; the existing-card path does not use it.
					String  maxSortID = "1001", sortID = "";
					String zcSortID="",srSortID="";
					// Group 1 keeps the whole 尾号…账户 text, so the stored name ends in 账户. Only 金额
					// may stand right before the number. Example: 尾号123账户柜台取款，金额200.00元 gives 取款
					// and books 200.00.
					Pattern p = Pattern.compile("(尾号\\d{3}账户).*?(取款|存款).*?"
							+ "金额(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);// 邮储短信内容比对并获取“账户名”

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询邮储卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有邮储卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新邮储卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_psbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_psbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“取款”则在变动表中插入一条
							if("取款".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建邮储卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建邮储卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“取款”
							if("取款".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和邮储卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有邮储卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("10690333196368".equals(phoneNumber)){
					// This pattern has no trailing 元, so the amount is the whole first number after
					// 取现 or 存入: its decimals are tried first and no digit may follow it. Only 取现
					// is an expense, and group 3 holds the whole amount that is booked.
					bankname="张家口行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String  maxSortID = "1001", sortID = "";
					String zcSortID="",srSortID="";
					// Group 1 runs from 尾号为 to the first 卡. Because no 元 ends the amount, the
					// booked number is the first run of digits after the direction word, extended
					// by the comma and decimal parts the pattern allows. For example, 取现500.00，余额…
					// books 500.00.
					Pattern p = Pattern.compile("(尾号为.*?卡).*?(取现|存入).*?"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))((\\.\\d{2})|))(?!\\d)");

					Matcher m = p.matcher(smscontent);

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询该卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有该卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“取现”则在变动表中插入一条
							if("取现".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“取现”
							if("取现".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和已有卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("106350196368".equals(phoneNumber) | "13800000001".equals(phoneNumber)){
					bankname="邯郸银行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String  maxSortID = "1001", sortID = "";
					String zcSortID="",srSortID="";
					// The amount must follow 存入 or 支出 directly, with no text between, and group 1
					// includes the closing asterisk. Example: 账户*1234*支出1,000.00元 gives 支出 and
					// books 1000.00, and the stored name is the bank label followed by 账户*1234*.
					Pattern p = Pattern.compile("(账户\\*\\d{4}\\*).*?(存入|支出)"
									+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询该卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有该卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支出”则在变动表中插入一条
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支出”
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和已有卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95568".equals(phoneNumber)){
					bankname="民生银行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String maxSortID="1001", sortID = "";
					String zcSortID="",srSortID="";
					// Group 1 is 账户* followed by four digits, with no closing asterisk. Any text
					// may come between the direction word and the amount, and the first number
					// directly followed by 元 is booked.
					Pattern p = Pattern.compile("(账户\\*\\d{4}).*?(存入|支出).*?"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);// 民生短信内容比对并获取“账户名”

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询民生卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有民生卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新民生卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_cmbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_cmbc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支出”则在变动表中插入一条
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建民生卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建民生卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支出”
							if("支出".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和民生卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有民生卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95559".equals(phoneNumber) | "13800000002".equals(phoneNumber)){
					bankname="交通银行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String maxSortID="1001", sortID = "";
					String zcSortID="",srSortID="";
					// Three direction words are accepted. Group 1 keeps the asterisk, as in
					// 尾号*1234, so that form is what the Tree name contains.
					Pattern p = Pattern.compile("(尾号\\*\\d{4}).*?(存现|取现|代发).*?"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);// 交通短信内容比对并获取“账户名”

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询交通卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);

						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有交通卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新交通卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_comm")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_comm")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“取现”则在变动表中插入一条
							if("取现".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建交通卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+m.group(4).replace(",", "").toString()+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建交通卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“取现”
							if("取现".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和交通卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有交通卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95595".equals(phoneNumber)){
					bankname="光大银行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String  maxSortID = "1001", sortID = "";
					String  zcSortID = "", srSortID = "";
					// Group 1 is 尾号 and four digits without 卡, so the name differs from a 尾号…卡
					// match for the same digits in another branch.
					Pattern p = Pattern.compile("(尾号\\d{4}).*?(存入|支出).*?"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);//光大短信

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询光大卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有光大卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新光大卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_cebb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_cebb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支出”则在变动表中插入一条
							if("支出".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建光大卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建光大卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支出”
							if("支出".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和光大卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有光大卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95528".equals(phoneNumber)){
					// Alternation tries 取出 before 取; both take the expense branch and 存款 goes to
					// income. The amount must follow the keyword directly and needs no 元: its
					// decimals are tried first and no digit may follow it. The trailing .*? matches
					// nothing.
					bankname="浦发行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String  maxSortID = "1001", sortID = "";
					String  zcSortID = "", srSortID = "";
					// Group 1 needs 卡 right after the four digits. Because the amount follows the
					// direction word with no gap, 取出 must be tried before 取: with 取 alone, the
					// following 出 could not start a number.
					Pattern p = Pattern.compile("(尾号\\d{4}卡).*?(存款|取出|取)"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))((\\.\\d{2})|))(?!\\d).*?");

					Matcher m = p.matcher(smscontent);//浦发短信

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询浦发卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有浦发卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新浦发卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_gdb")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“取”则在变动表中插入一条
							if(m.group(2).startsWith("取")){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建浦发卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建浦发卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“取”
							if(m.group(2).startsWith("取")){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和浦发卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有浦发卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else if("95566".equals(phoneNumber) | "13800000002".equals(phoneNumber)){
					bankname="中行";
					int nodeID = 0, maxNodeID = 0;
					int pnodeID1 = 0, nodeID1 = 0;
					int zcpNodeID=0, zcNodeID = 0;
					int srpNodeID=0, srNodeID = 0;
					String  maxSortID = "1001", sortID = "";
					String  zcSortID = "", srSortID = "";
					// Group 1 is 账户 followed directly by four digits. 支取 is the expense word and
					// 存入 the income word; the first number followed by 元 is booked.
					Pattern p = Pattern.compile("(账户\\d{4}).*?(存入|支取).*?"
							+ "(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元");

					Matcher m = p.matcher(smscontent);//中行短信

					if (m.find()) {
						phoneNumbers.add(phoneNumber);
						smss.add(sms);
						m.group(3);
						String cardName=(bankname+m.group(1)).replace("'", "''");//账户名，单引号转义
						//查询中行卡是否在账户表中
						Cursor c =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='"+cardName+"'", null, null, null, null);
		
						c.moveToFirst();
						//如果有满足条件的数据，则提取到变量
						while(!c.isAfterLast()){
							pnodeID1 =c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 =c.getInt(c.getColumnIndex("NodeID"));
							sortID =c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						//数据库中如果没有中行卡，则插入一条
						if(c.getCount()<1){
							//查询银行卡的nodeID
							Cursor c1 = billdb.db.query("Tree", new String[]{"NodeID"}, "NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while(!c1.isAfterLast()){
								nodeID=c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							//最大的nodeID,必须主键增加
							Cursor c2 = billdb.db.query("Tree", new String[]{"Max(NodeID) AS maxNodeID"}, null, null, null, null, null);
							c2.moveToFirst();
							while(!c2.isAfterLast()){
								maxNodeID=c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							//最大的SortID
							Cursor c3 = billdb.db.query("Tree", new String[]{"IFNULL(Max(SortID),(select SortID from Tree where NodeID=?)||'000') AS maxSortID"}, "pNodeID="+nodeID, new String[]{String.valueOf(nodeID)}, null, null, null);
							c3.moveToFirst();
							while(!c3.isAfterLast()){
								maxSortID=c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							//插入新中行卡
							billdb.db.execSQL("insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_boc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Log.v("cola","插入账户没问题！"+"insert into Tree values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"
									+getPic("ps_boc")+",'"+zhangtao.getzhangbenId()+"','用户设置')");
							Toast.makeText(this, "已增加了账户--"+bankname+m.group(1), Toast.LENGTH_SHORT).show();
							bdSJC=Long.toString(System.currentTimeMillis());
							//如果是“支取”则在变动表中插入一条
							if("支取".equals(m.group(2))){
								//查询支出类别
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和新建中行卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第1次）插入支出没问题！insert into zhanghubiandong values(null,"+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和新建中行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第2次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+nodeID+","+(maxNodeID+1)+",'"+cardName+"','"+(String.valueOf(Integer.parseInt(maxSortID)+1))+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}else{
							//如果是“支取”
							if("支取".equals(m.group(2))){
								Cursor c4 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c4.isAfterLast()){
									zcpNodeID=c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID=c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID=c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								//插入已有支出类别和中行卡账户:默认银行转账
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(3).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
								Log.v("cola","（第3次）插入支出没问题！insert into zhanghubiandong values(null,"+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"',"+(m.group(4).replace(",", "").toString())+","
										+zcpNodeID+","+zcNodeID+",'支出类别待定','"+zcSortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定支出项目','银行转账','"+smsText+"','"+datte+"')");
							}else{//收入类的按以下
								//查询收入类别
								Cursor c5 =	billdb.db.query("Tree", new String[]{"pNodeID","NodeID","SortID","NodeText"}, "NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								//如果有满足条件的数据，则提取到变量
								while(!c5.isAfterLast()){
									srpNodeID=c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID=c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID=c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								//插入已有收入类别和已有中行卡账户:默认银行收入
								billdb.db.execSQL("insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定"+"','"+srSortID+"',"+(m.group(3).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
								Log.v("cola","（第4次）插入 收入 没问题！insert into zhanghubiandong values(null,"+srpNodeID+","+srNodeID+",'收入类别待定','"+srSortID+"',"+(m.group(4).replace(",", "").toString())+","
										+pnodeID1+","+nodeID1+",'"+cardName+"','"+sortID+"','"+zhangtao.getzhangbenId()+"','"+dateStr+"','请确定收入项目','银行收入','"+smsText+"','"+datte+"')");
							}
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
						c.close();
					}
				}else{
					bankname="银行";
				}
				}
				// Closed for every message that reached the check, whether or not a branch ran.
				cbdSJ.close();
			}

		} catch (SQLiteException ex) {
			ex.printStackTrace();
		}
		
		// Reached on the normal path and after a caught SQLiteException; any other exception
		// leaves the method before this. The list comes back newest first, following the query
		// order.
		billdb.close();
		return smss;
	}


	/**
	 * 线程内自定义handler，返回UI线程更新文本
	 */
	public class MyHandler extends Handler{
		@SuppressWarnings("unused")
		public MyHandler(){ 
		} 
		/**
		 * These pass a Callback or a Looper through to Handler. With a Looper argument,
		 * handleMessage runs on that Looper's thread instead of the creating thread's.
		 */
		public MyHandler(Callback callback) { 
			super(callback); 
		} 
		public MyHandler(Looper looper, Callback callback) { 
			super(looper, callback); 
		} 
		public MyHandler(Looper looper) { 
			super(looper); 
		} 
		 
		/**
		 * Expects a Bundle with a handler string and a non-null obj; obj.toString() throws
		 * NullPointerException otherwise. It attaches a new adapter, so smsss must already be set,
		 * and it appends both strings in parentheses to the button text. For example, handler ok
		 * and obj 1 give (ok1).
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//此处可以更新UI  
			Bundle b = msg.getData();
			String handler = b.getString("handler");
			String btn = msg.obj.toString();
			//使用适当的方式将数据回传要UI中  
			MyAdapter adapter = new MyAdapter(); 
			//为ListView设置adapter，从而对数据进行展示  
			lv_sms.setAdapter(adapter);
			// Item taps are accepted but do nothing.
			lv_sms.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
				}
			});
			mButton.append("("+ handler+btn + ")");
		}    
	}

	/**
	 * 多线程中自定义handler，返回UI线程更新文本
	 */
	private class UIHandler extends Handler{
		/**
		 * Runs on the main thread because the instance is created there. It sets smsss before
		 * creating the adapter, since the adapter reads the field, and then hides the progress bar
		 * that the click showed.
		 */
		@Override 
		public void handleMessage(Message msg){ 
			super.handleMessage(msg); 
			//此处可以更新UI  
			Bundle b = msg.getData(); 
			// The key is color, matching what UIThread puts in; the value is the status text shown
			// in UITxt.
			String color = b.getString("color");
			UITxt.setText(color);
			// Unchecked cast. The only sender, UIThread, always puts the List<Sms> from getAllsms
			// in obj.
			smsss=(List<Sms>) msg.obj;
			Log.v("cola","到读短信没问题！");
			Log.v("cola","到读短信没问题！"+msg.obj);
			//使用适当的方式将数据回传要UI中  
			MyAdapter adapter = new MyAdapter(); 
			//为ListView设置adapter，从而对数据进行展示  
			lv_sms.setAdapter(adapter);
			progressBar.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 在UI线程之外读取短信，结果通过UIhandler返回主线程
	 */
	private class UIThread extends Thread{
		/**
		 * Runs the whole import off the main thread, so the provider query and every database
		 * write happen without blocking the UI.
		 */
		@Override 
		public void run() { 
			// Gives this worker thread a Looper. getAllsms creates Toasts, and Toast.makeText
			// throws a RuntimeException on a thread that has none.
			Looper.prepare(); 
			//通知UI界面更新 
			Message m = new Message(); 
			Bundle b = new Bundle(); 
			b.putString("color", "导入完成!");
			m.setData(b); 
			// getAllsms runs here, on the worker thread, before the message is sent; the main
			// thread sees the result only through handleMessage.
			m.obj=getAllsms();
			// The message goes to the main thread's queue because UIhandler was created there. The
			// field is read at this moment, so if another click happened meanwhile, this thread
			// posts to the newer handler; both handlers run on the main thread.
			UIhandler.sendMessage(m);
			// loop blocks this thread and dispatches whatever was posted to its queue; run does
			// not return while the loop runs.
			Looper.loop(); 
		}
	}

}
