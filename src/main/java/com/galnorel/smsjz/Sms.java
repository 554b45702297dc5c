/*
 * An immutable record of one text message, set only in the constructor and read back through
 * getters: contact name, number, content, a numeric type and a Date.
 */
package com.galnorel.smsjz;

import java.util.Date;

/*
 * 类名:Sms
 * 一条短信：联系人名、号码、内容、类型（1收到，2发出）、时间
 */
public class Sms {
	private String name;
	private String phoneNumber;
	private String smscontent;
	/**
	 * Per the class comment, 1 is received and 2 sent; no value is checked here.
	 */
	private int type;
	private Date date;

	public Sms(String name, String phoneNumber, String smscontent, int type, Date date) {
		this.name = name;
		this.phoneNumber = phoneNumber;
		this.smscontent = smscontent;
		this.type = type;
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getSmscontent() {
		return smscontent;
	}

	public int getType() {
		return type;
	}

	public Date getDate() {
		return date;
	}
}
