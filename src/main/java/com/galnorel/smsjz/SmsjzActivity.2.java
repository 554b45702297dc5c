package com.galnorel.smsjz;

import android.app.Activity;
import android.content.ContentResolver;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;
import com.example.demo_360.zhangtao;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 读取短信内容并分析导入到账务本
 */
public class SmsjzActivity extends Activity {
	BilldbHelper billdb;
	private List<Sms> smsss;
	private ImageView writer;
	private ListView lv_sms;
	private EditText UITxt;
	private UIHandler UIhandler;
	ProgressBar progressBar;
	private Button mButton;
	private String bankname;
	private String bdSJC;
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	private String year;

	public void writer(View v) {
	}
	private String test(String barcodeDesc) {
		Pattern p = Pattern.compile("/支出*/");
		Matcher m = p.matcher(barcodeDesc);
		String res = "";
		while (m.find()) {
			String xxx = m.group();
			System.out.println("res =" + xxx);
		}
		return res;
	}

	public static String getStrTime(String cc_time){
		String re_StrTime = null;  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); 
		long  lcc_time=Long.valueOf(cc_time); 
		re_StrTime = sdf.format(new Date(lcc_time*1L)); 
		return re_StrTime; 

	}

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

	private class MyAdapter extends BaseAdapter {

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
			View view = convertView;
			if (view == null) {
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
			if (sms.getName()!= null) {
				holder.tv_sms_number.setText(sms.getName());
			} else {
				holder.tv_sms_number.setText(sms.getPhoneNumber());
			}
			holder.tv_sms_content.setText(sms.getSmscontent());
			Date date = sms.getDate();
			String datetime = format.format(date);// 格式化短信日期
			String time = datetime.substring(0, 4); // index是0，length是4，时间格式就2011-02-04，

			if (year.equals(time)) {
				SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
				holder.tv_sms_date.setText(format1.format(date));
			} else {
				holder.tv_sms_date.setText(datetime);
			}

			return view;
		}

		class Holder {
			TextView tv_sms_number;
			TextView tv_sms_content;
			TextView tv_sms_date;

		}

	}
	public class MyHandler extends Handler {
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
			String str = msg.getData().getString("handler");
			String num = msg.obj.toString();
			MyAdapter adapter = new MyAdapter();
			lv_sms.setAdapter(adapter);
			lv_sms.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view,
						int position, long id) {
				}
			});
			mButton.append("(" + str + num + ")");
		}
	}

	private class UIHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String str = msg.getData().getString("color");
			UITxt.setText(str);
			smsss = (List<Sms>) msg.obj;
			Log.v("cola", "到读短信没问题！");
			Log.v("cola", "到读短信没问题！" + (List<Sms>) msg.obj);
			MyAdapter adapter = new MyAdapter();
			lv_sms.setAdapter(adapter);
			progressBar.setVisibility(View.INVISIBLE);

		}
	}
	private class UIThread extends Thread {
		@Override
		public void run() {
			Looper.prepare();
			Message msg = new Message();
			Bundle bundle = new Bundle();
			bundle.putString("color", "导入完成!");
			msg.setData(bundle);
			msg.obj = getAllsms();
			UIhandler.sendMessage(msg);
			Looper.loop();
		}
	}
	public class MyRunnable implements Runnable {

		@Override
		public void run() {
			List<Sms> smss = new ArrayList<Sms>();
			List<String> phoneNumbers = new ArrayList<String>();
			try {
				ContentResolver cr = getContentResolver();
				String[] projection = new String[] { "_id", "address",
						"date", "body", "type", "person" };// 列名
				Uri uri = Uri.parse("content://sms/");// 访问所有短消息
				Cursor cursor = cr.query(uri, projection, null, null, "date desc");// 按时间逆序排列，最近的短信放前面
				while (cursor.moveToNext()) {
					int indexId = cursor.getColumnIndex("_id");
					int indexPhoneNumber = cursor.getColumnIndex("address");// 手机号
					int indexDate = cursor.getColumnIndex("date");// 日期
					int indexBody = cursor.getColumnIndex("body");// 短信内容
					int indextype = cursor.getColumnIndex("type");// 收件箱和发件箱（1.收件箱2.发件箱）
					cursor.getInt(indexId);
					String phoneNumber = cursor.getString(indexPhoneNumber);
					String smscontent = cursor.getString(indexBody);
					Date date = new Date(Long.parseLong(cursor
							.getString(indexDate)));
					String datte =cursor.getString(indexDate);
					int type = cursor.getInt(indextype);
					Uri personUri = Uri.withAppendedPath(
							PhoneLookup.CONTENT_FILTER_URI, phoneNumber);
					Cursor localCursor = cr.query(
							personUri,
							new String[] {
									PhoneLookup.DISPLAY_NAME,
									PhoneLookup.PHOTO_ID, PhoneLookup._ID },
									null, null, null);
					String name = null;
					if (localCursor.getCount() != 0)// 如果有这个人
					{
						localCursor.moveToFirst();
						name = localCursor.getString(localCursor
								.getColumnIndex(PhoneLookup.DISPLAY_NAME));
					}
					localCursor.close();
					System.out.println(name + "--" + phoneNumber + "--"
							+ "--" + date + "--" + "cxv");			// 获取短信信息
					Sms sms = new Sms(name, phoneNumber, smscontent, type, date);
					if ("95588".equals(phoneNumber)) {
						bankname = "工行";
					}else
					{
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
					String maxSortID = "1001";
					String sortID = "";
					String zcSortID = "";
					String srSortID = "";

					String regexProduct = "(尾号.*?卡).*?(收入|支出).*?(((\\d{1,3}(,\\d{3})*)|(\\d+))(|(\\.\\d{2})))元";

					Pattern p = Pattern.compile(regexProduct);
					Matcher m = p.matcher(smscontent);
					if (!m.find()) {

						continue;
					}
					else
					{
						phoneNumbers.add(phoneNumber);		// 添加手机号与短信填入2个数据列表
						smss.add(sms);

						// 单引号转义，防止短信内容破坏SQL语句
						String card = m.group(1).replace("'", "''");
						String content = smscontent.replace("'", "''");

						// m.group(1)卡号；group(2)收入或支出；group(3)金额
						m.group(3);
						Cursor c = billdb.db.query("Tree", new String[] {
								"pNodeID","NodeID", "SortID", "NodeText" },
								"NodeText='" + bankname + card + "'", null, null, null, null);
						c.moveToFirst();
						while (!c.isAfterLast()) {
							pnodeID1 = c.getInt(c.getColumnIndex("pNodeID"));
							nodeID1 = c.getInt(c.getColumnIndex("NodeID"));
							sortID = c.getString(c.getColumnIndex("SortID"));
							c.moveToNext();
						}
						if (c.getCount()<1) {	//不存在账户，则增加记录
							Cursor c1 = billdb.db.query("Tree",
									new String[] { "NodeID" },
									"NodeText='银行卡'", null, null, null, null);
							c1.moveToFirst();
							while (!c1.isAfterLast()) {
								nodeID = c1.getInt(c1.getColumnIndex("NodeID"));
								c1.moveToNext();
							}
							c1.close();
							// 在数据库中查找最大的NodeID，用做记录ID
							Cursor c2 = billdb.db.query("Tree", new String[] { "Max(NodeID) AS maxNodeID" }, null,
									null, null, null, null);
							c2.moveToFirst();
							while (!c2.isAfterLast()) {
								maxNodeID = c2.getInt(c2.getColumnIndex("maxNodeID"));
								c2.moveToNext();
							}
							c2.close();
							Cursor c3 = billdb.db.query("Tree", new String[] { "Max(SortID) AS maxSortID" }, "pNodeID="
									+ nodeID, null, null, null, null);

							c3.moveToFirst();
							while (!c3.isAfterLast()) {
								maxSortID = c3.getString(c3.getColumnIndex("maxSortID"));
								c3.moveToNext();
							}
							c3.close();
							// 新增银行卡账户
							billdb.db.execSQL("insert into Tree values(null," + nodeID + "," + (maxNodeID + 1) + ",'"
									+ bankname + card + "','" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "',"
									+ getPic("ps_icbc") + ",'" + zhangtao.getzhangbenId() + "','" + "用户设置" + "')");
							bdSJC=Long.toString(System.currentTimeMillis());
							if ("支出".equals(m.group(2))){
								billdb.db.execSQL("insert into zhanghubiandong values(null," + nodeID + ","
										+ (maxNodeID + 1) + ",'" + bankname + card + "','" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','"
										+ zhangtao.getzhangbenId() + "'," + m.group(4).replace(",", "").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账','" + 
										content + "','" + datte + "')");
								Cursor c4 = billdb.db.query("Tree", new String[] { "pNodeID","NodeID", "SortID", "NodeText" },
										"NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								while (!c4.isAfterLast()) {
									zcpNodeID = c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID = c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID = c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								billdb.db.execSQL("insert into zhanghubiandong values(null," + zcpNodeID + ","
										+ (zcNodeID) + ",'" + "支出类别待定" + "','" + (zcSortID) + "','"
										+ zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",", "").toString() + ",'" + m.group(3) + "','请确定支出项目','银行转账','" + 
										content + "','" + datte + "')");
							}else{
								billdb.db.execSQL("insert into zhanghubiandong values(null," + nodeID + ","
										+ (maxNodeID + 1) + ",'" + bankname + card + "','" + (String.valueOf(Integer.parseInt(maxSortID) + 1)) + "','"
										+ zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",", "").toString() + ",'" + m.group(3) + "','请确定收入项目','银行收入','" + 
										content + "','" + datte + "')");
								Cursor c5 = billdb.db.query("Tree", new String[] { "pNodeID","NodeID", "SortID", "NodeText" },
										"NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								while (!c5.isAfterLast()) {
									srpNodeID = c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID = c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID = c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								billdb.db.execSQL("insert into zhanghubiandong values(null," + srpNodeID + ","
										+ (srNodeID) + ",'" + "收入类别待定" + "','" + (srSortID) + "','"
										+ zhangtao.getzhangbenId() + "'," + m.group(4).replace(",", "").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账','" + 
										content + "','" + datte + "')");
							}
							c.close();
							cursor.close();
						}
						else
						{
							// 数据库中已经有这个账户，直接添加账薄记录
							if ("支出".equals(m.group(2))){
								billdb.db.execSQL("insert into zhanghubiandong values(null," + pnodeID1 + ","
										+ nodeID1 + ",'" + bankname + card + "','" + sortID + "','"
										+ zhangtao.getzhangbenId() + "'," + m.group(4).replace(",", "").toString() + ",0,'" + m.group(3) + "','请确定支出项目','银行转账','" + 
										content + "','" + datte + "')");
								Cursor c4 = billdb.db.query("Tree", new String[] { "pNodeID","NodeID", "SortID", "NodeText" },
										"NodeText='支出类别待定'", null, null, null, null);
								c4.moveToFirst();
								while (!c4.isAfterLast()) {
									zcpNodeID = c4.getInt(c4.getColumnIndex("pNodeID"));
									zcNodeID = c4.getInt(c4.getColumnIndex("NodeID"));
									zcSortID = c4.getString(c4.getColumnIndex("SortID"));
									c4.moveToNext();
								}
								c4.close();
								billdb.db.execSQL("insert into zhanghubiandong values(null," + zcpNodeID + ","
										+ (zcNodeID) + ",'" + "支出类别待定" + "','" + (zcSortID) + "','"
										+ zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",", "").toString() + ",'" + m.group(3) + "','请确定支出项目','银行转账','" + 
										content + "','" + datte + "')");
							}
							else{
								Cursor c5 = billdb.db.query("Tree", new String[] { "pNodeID","NodeID", "SortID", "NodeText" },
										"NodeText='收入类别待定'", null, null, null, null);
								c5.moveToFirst();
								while (!c5.isAfterLast()) {
									srpNodeID = c5.getInt(c5.getColumnIndex("pNodeID"));
									srNodeID = c5.getInt(c5.getColumnIndex("NodeID"));
									srSortID = c5.getString(c5.getColumnIndex("SortID"));
									c5.moveToNext();
								}
								c5.close();
								billdb.db.execSQL("insert into zhanghubiandong values(null," + pnodeID1 + ","
										+ nodeID1 + ",'" + bankname + card + "','" + sortID + "','"
										+ zhangtao.getzhangbenId() + "',0," + m.group(4).replace(",", "").toString() + ",'" + m.group(3) + "','请确定收入项目','银行收入','" + 
										content + "','" + datte + "')");
								billdb.db.execSQL("insert into zhanghubiandong values(null," + srpNodeID + ","
										+ (srNodeID) + ",'" + "收入类别待定" + "','" + (srSortID) + "','"
										+ zhangtao.getzhangbenId() + "'," + m.group(4).replace(",", "").toString() + ",0,'" + m.group(3) + "','请确定收入项目','银行收入','" + 
										content + "','" + datte + "')");

							}
							c.close();
							cursor.close();
						}
						bdSJC=Long.toString(System.currentTimeMillis());
						zhangtao.getzhangbenId();
					}
				}
			} catch (SQLiteException ex) {
				ex.printStackTrace();
			}
			billdb.close();			
		}

		public SQLiteDatabase openOrCreateDatabase(String databaseName, int i, Object object) {
			return null;
		}
	}

}
