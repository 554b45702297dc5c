package com.galnorel.smsjz;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SMSContentObserver extends ContentObserver
{
	private static String TAG = "SMSContentObserver";

	private Context mContext;
	private Handler mHandler;
	/**
	 * Must equal MSG_inBOXCONTENT in SmsObsActivity, which handles the message.
	 */
	private int MSG_OUTBOXCONTENT = 2;
	private List<Sms> smsss;
	Cursor cur;
	BilldbHelper billdb;
	private String bdSJC;
	final String SMS_URI_ALL = "content://sms/";
	final String SMS_URI_INBOX = "content://sms/inbox";
	final String SMS_URI_SEND = "content://sms/sent";
	final String SMS_URI_DRAFT = "content://sms/draft";
	List<Sms> smss = new ArrayList<Sms>();

	public SMSContentObserver(Context c, Handler handler)
	{

		// The handler given to super decides which thread onChange runs on.
		super(handler);
		mContext = c;
		mHandler = handler;

	}

	@Override
	public void onChange(boolean selfChange)
	{
		Log.i(TAG, "the sms table has changed");
		Uri inSMSUri = Uri.parse(SMS_URI_INBOX);
		// 获取数据库中所有的符合条件的短信
		Cursor c = mContext.getContentResolver().query(inSMSUri, null, null, null, "date desc");

		if (c != null)
		{

			Log.i(TAG, "the number of 收件箱的短信   is" + c.getCount());

			final StringBuilder sb = new StringBuilder();
			while (c.moveToNext())
				sb.append("发件人手机号码: " + c.getString(c.getColumnIndex("address")))
				.append("信息内容: " + c.getString(c.getColumnIndex("body")))
				.append("\n");

			// The cursor is closed before the text is posted, so nothing reads it afterwards.
			c.close();
			// All inbox messages go out as one string in msg.obj.
			mHandler.obtainMessage(MSG_OUTBOXCONTENT, sb.toString()).sendToTarget();
		}
	}

	public static String getStrTime(String cc_time)
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// cc_time is epoch milliseconds as text; a non-numeric value throws NumberFormatException.
		// "0" gives 1970-01-01 00:00 in UTC, shifted by the device zone.
		long lcc_time = Long.valueOf(cc_time);
		// 时间以毫秒为单位
		return sdf.format(new Date(1L * lcc_time));
	}

	public static int getPic(String pid)
	{
		int i = 0;// 对应的图片资源id
		Field field;
		try
		{

			// Looks up a drawable by its field name. When the name is missing, i stays 0, so 0
			// means no match.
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
