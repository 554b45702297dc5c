package com.galnorel.smsjz;

/*
 * 类名:MessageModel
 * 会话中的一条短信：收到(true)或发出(false)、内容、时间
 */
public class MessageModel {
	private boolean a;
	private String message;
	private String date;

	public boolean isA() {
		return a;
	}

	public void setA(boolean a) {
		this.a = a;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
