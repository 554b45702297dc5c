package com.galnorel.smsjz;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmsObsActivity extends Activity
{

	private SMSContentObserver smsContentObserver;
	private Button mButton;
	private EditText etSmsoutbox;
	private static final int MSG_inBOXCONTENT = 2;
	private ImageView writer;
	private EditText UITxt;
	private ListView lv_sms;
	private List<Sms> smsss;
	Cursor cur;
	BilldbHelper billdb;
	private String bdSJC;
	private String year;
	private String bankname;
	ProgressBar progressBar;
	SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
	List<Sms> smss = new ArrayList<Sms>();
	List<String> phoneNumbers = new ArrayList<String>();
	private Handler handler = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.smsobs_main);

		/**
		 * 短信 数据库相关
		 */
		etSmsoutbox = (EditText) findViewById(R.id.smsoutboxContent);

		// 注册内容观察者对象
		smsContentObserver = new SMSContentObserver(this, mHandler);
		// mHandler is a field initializer, so it already exists when it is passed to the observer
		// above.
		registerContentObservers();

	}

	private void registerContentObservers()
	{
		Uri smsUri = Uri.parse("content://sms");
		getContentResolver().registerContentObserver(smsUri, true, smsContentObserver);

	}

	@Override
	protected void onDestroy()
	{
		getContentResolver().unregisterContentObserver(smsContentObserver);
		super.onDestroy();
	}

	// 显示收件箱短信内容
	private Handler mHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			System.out.println("---mHanlder----");
			switch (msg.what)
			{
			// Value 2 must match MSG_OUTBOXCONTENT in SMSContentObserver.
			case MSG_inBOXCONTENT:

				// obj is the whole inbox text built by SMSContentObserver.onChange.
				String inbox = (String) msg.obj;
				etSmsoutbox.setText(inbox);

				break;

			default:
				break;
			}
		}
	};

	public static String getStrTime(String cc_time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// Same as SMSContentObserver.getStrTime: millisecond text, NumberFormatException on bad
		// input.
		long lcc_time = Long.valueOf(cc_time);
		return sdf.format(new Date(1L * lcc_time));
	}

	public static int getPic(String pid)
	{
		int i = 0;
		Field field;
		try
		{

			// Returns 0 when no drawable has the name pid.
			field = com.example.demo_360.R.drawable.class.getField(pid);

			i = field.getInt(null);

			return i;
		}
		catch (NoSuchFieldException e)
		{
			e.printStackTrace();
		}
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		}
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		return i;

	}

}
