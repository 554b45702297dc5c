/*
 * Shows a list of MessageModel entries as plain TextView rows, received ones aligned left and sent
 * ones right. The list is kept by reference, so the count and rows follow whatever it holds when
 * the view asks.
 */
package com.galnorel.smsjz;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/*
 * 类名:MessageAdapter
 * 会话列表：收到的短信靠左，发出的靠右，内容下面是时间
 */
public class MessageAdapter extends BaseAdapter {
	private Context context;
	private List<MessageModel> list;

	public MessageAdapter(Context context, List<MessageModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id names a different message once the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused by casting it, which works because every row this adapter
		// returns is a TextView.
		TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
		MessageModel modle = list.get(position);
		view.setGravity(modle.isReceived() ? Gravity.LEFT : Gravity.RIGHT);
		// Text on the first line, date on the second; a null part prints as "null" through string
		// concatenation.
		view.setText(modle.getMessage() + "\n" + modle.getDate());
		return view;
	}
}
