/*
 * Shows the SMS conversation with one phone number. onCreate reads the number and an optional
 * contact name from the launching intent. getSms then loads every message whose address equals
 * that number, oldest first, and init fills the header and turns each Sms into a MessageModel row.
 * getSms must run before init, because init reads smss and may use the name found by the contact
 * lookup. Tapping the call icon starts a call to the same number.
 */
package com.demo.xclcharts.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnorel.smsjz.MessageAdapter;
import com.galnorel.smsjz.MessageModel;
import com.galnorel.smsjz.Sms;
import com.galnorel.smsjz.Util;
import com.example.demo_360.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmsDetailActivity extends Activity implements View.OnClickListener{
	private TextView tv_sms_name_last;
	private TextView tv_sms_name;
	private TextView tv_sms_number;
	/**
	 * Messages for phoneNumber in ascending date order, filled by getSms; the list rows are built
	 * from it in the same order.
	 */
	private List<Sms>smss;
	private MessageAdapter adapter;
	/**
	 * Gains one row per message during init and is the list handed to the adapter.
	 */
	private List<MessageModel>listmodle=new ArrayList<MessageModel>();
	private MessageModel modle;
	private ListView listview;
	private String phoneNumber=null;    //短信接受人的号码
	private String constactname=null;    //短信接受人的姓名
	private ImageView iv_sms_send;
	private ImageView iv_sms_call;
	private EditText et_sms_message;
	@Override
	public void onCreate(Bundle savedInstanceState)
     {
		  // Window features must be requested before setContentView, so this call comes first.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
	      super.onCreate(savedInstanceState);	
	      setContentView(R.layout.mi_sms_detail);
	      Intent intent=getIntent();
	      phoneNumber=intent.getStringExtra("phoneNumber");
	      constactname=intent.getStringExtra("constactname");
	      smss=getSms();		
	      // The first message's name comes from the contacts lookup for its address, so it can
	      // still be null here.
	      if(constactname==null&&!smss.isEmpty()) constactname=smss.get(0).getName();    //没有传来姓名时用通讯录查到的
	      init();
	   }
	private void init()    //初始化相关控件
	{
		tv_sms_name=(TextView)findViewById(R.id.tv_sms_name);
		tv_sms_number=(TextView)findViewById(R.id.tv_sms_number);
		tv_sms_name_last=(TextView)findViewById(R.id.tv_sms_name_last);
		iv_sms_call=(ImageView)findViewById(R.id.iv_sms_call);
		if(constactname!=null)
		{
			tv_sms_name.setText(constactname);
			// Shows only the last character of the name; for example, a name ending in "n" shows
			// "n".
			tv_sms_name_last.setText(constactname.substring(constactname.length()-1));
		}
		else
		{
			// Fallback used when neither the intent nor the lookup gave a name; the initial then
			// shows a question mark.
			tv_sms_name.setText("\u93c8\ue046\u7161");
			tv_sms_name_last.setText("?");
		}
		tv_sms_number.setText(phoneNumber);
		listview=(ListView)findViewById(R.id.listView1);
		iv_sms_send=(ImageView)findViewById(R.id.iv_sms_send);
		et_sms_message=(EditText)findViewById(R.id.editText1);
		iv_sms_send.setOnClickListener(this);
		iv_sms_call.setOnClickListener(this);
		for(Sms sms:smss)
		{
			modle=new MessageModel();
			// In the SMS provider, type 1 marks an inbox message, so it is drawn as received; any
			// other type, such as sent, is drawn as outgoing.
			if(sms.getType()==1)
			{
				modle.setReceived(true);
			}else
			{
				modle.setReceived(false);
			}
			modle.setMessage(sms.getSmscontent());
			modle.setDate(Util.getDate(sms.getDate()));
			listmodle.add(modle);
		}
		adapter=new MessageAdapter(this, listmodle);
		listview.setAdapter(adapter);
		// Passing the message count, one past the last index, scrolls the list to its end so the
		// newest message is in view.
		listview.setSelection(smss.size());		
	}
	private List<Sms> getSms()    //根据联系人的电话号码取的对该手机用户的所有短信
	{
		List<Sms> smss=new ArrayList<Sms>();
		try
		{
			ContentResolver cr = getContentResolver();
			// Only address, body, date and type are read from each row below.
			String[] projection = new String[] { "_id", "address", "person","body", "date", "type" };		
			Uri uri = Uri.parse("content://sms/");		
			// The address must equal phoneNumber exactly. Sorting by date ascending puts the
			// oldest message at the top of the list.
			Cursor cusor = cr.query(uri, projection, "address=?", new String[] {phoneNumber},"date asc");	
			while (cusor.moveToNext()) {
				int phoneNumberColumn = cusor.getColumnIndex("address");
				int smsbodyColumn = cusor.getColumnIndex("body");
				int dateColumn = cusor.getColumnIndex("date");
				int typeColumn = cusor.getColumnIndex("type");			
				String phoneNumber = cusor.getString(phoneNumberColumn);
				String smscontent = cusor.getString(smsbodyColumn);
				// The date column holds milliseconds since the epoch, read as a string and parsed
				// to a long.
				Date d = new Date(Long.parseLong(cusor.getString(dateColumn)));    //获取时间
				int type = cusor.getInt(typeColumn);    //获取短信类型
				// A separate contact lookup is made for each message's address, so n messages mean
				// n contact queries.
				Uri uri1 = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,phoneNumber);    
				Cursor cur = cr.query(uri1, new String[] {PhoneLookup.DISPLAY_NAME, PhoneLookup.PHOTO_ID,PhoneLookup._ID }, null, null, null);
				String person=null;
				// When no contact matches, person stays null.
				if (cur.getCount() != 0) 
				{
					cur.moveToFirst();   
					person = cur.getString(cur.getColumnIndex(PhoneLookup.DISPLAY_NAME)); // 获取姓名
				}				
				cur.close();
				Sms sms=	new Sms(person,phoneNumber,smscontent,type,d);
				smss.add(sms);
			}
			cusor.close();
			return smss;
			} catch (SQLiteException ex) 
			{
			Toast.makeText(SmsDetailActivity.this,"\u947e\u5cf0\u5f47\u942d\ue15d\u4fca\u6fb6\u8fab\u89e6",Toast.LENGTH_SHORT).show();
			ex.printStackTrace();
			return smss;
			}
	}
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
		{
		case R.id.iv_sms_call:   //拨打电话，打开系统电话
			// ACTION_CALL dials the number directly instead of opening the dialer, which needs the
			// CALL_PHONE permission.
			Intent intent=new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+phoneNumber));
			startActivity(intent);
			break;
		}
	}
}
