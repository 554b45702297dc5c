/*
 * A plain bean for one message in a conversation: whether it was received, its text and its date
 * already as a string. MessageAdapter reads it to align and label a row.
 */
package com.galnorel.smsjz;

/*
 * 类名:MessageModel
 * 会话中的一条短信：收到(true)或发出(false)、内容、时间
 */
public class MessageModel {
	private boolean received;
	private String message;
	private String date;

	public boolean isReceived() {
		return received;
	}

	public void setReceived(boolean received) {
		this.received = received;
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
