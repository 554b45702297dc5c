/*
 * Turns a Date into text such as 2024-03-09 14:05, using the default time zone.
 */
package com.galnorel.smsjz;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 类名:Util
 * 短信时间转为文字
 */
public class Util {
	public static String getDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
	}
}
