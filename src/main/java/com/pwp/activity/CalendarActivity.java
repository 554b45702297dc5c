/*
 * Shows one month as a grid whose title comes from the starting intent's Title extra. showMonth
 * fills seven weekday header cells, one blank for each weekday before the 1st, then one cell per
 * day. A tap on a day cell opens BillActivity_dayweekyear for that single date. The month field is
 * shared by both: showMonth moves it to day 1 and the click handler clones it, so both refer to
 * the same shown month.
 */
package com.pwp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.example.demo_360.BillActivity_dayweekyear;
import com.example.demo_360.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/*
 * 类名:CalendarActivity
 * 日历记账：标题下显示一个月的日历，点某一天打开当天的明细
 */
public class CalendarActivity extends Activity {
	private static final String[] WEEK = { "日", "一", "二", "三", "四", "五", "六" };
	private TextView txtMonth;
	private GridView gridCalendar;
	private Calendar month = Calendar.getInstance();
	/**
	 * Grid position of day 1, set by showMonth; the click handler subtracts it to turn a position
	 * back into a day number.
	 */
	private int firstDayCell;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar);
		((TextView) findViewById(R.id.txtCalendarTitle)).setText(getIntent().getStringExtra("Title"));
		txtMonth = (TextView) findViewById(R.id.txtCalendarMonth);
		gridCalendar = (GridView) findViewById(R.id.gridCalendar);
		gridCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Example: if the 1st is a Wednesday, cells 0 to 6 are weekday names and 7 to 9
				// blanks, so firstDayCell is 10 and position 12 gives day 3. Header and blank
				// cells give a day below 1 and are ignored.
				int day = position - firstDayCell + 1;
				if (day < 1 || day > month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
					return;
				}
				// Cloned so that setting the day leaves month on day 1.
				Calendar c = (Calendar) month.clone();
				c.set(Calendar.DAY_OF_MONTH, day);
				String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
				// 与首页“今日”相同的参数：当天的明细
				Bundle bundle = new Bundle();
				bundle.putString("Title", date + "明细");
				bundle.putString("BiginTime", date);
				bundle.putString("EndTime", date);
				Intent intent = new Intent(CalendarActivity.this, BillActivity_dayweekyear.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		showMonth();
	}

	// 星期表头，月初之前的空格，然后是每一天
	private void showMonth() {
		month.set(Calendar.DAY_OF_MONTH, 1);
		txtMonth.setText(new SimpleDateFormat("yyyy年MM月").format(month.getTime()));
		ArrayList<String> cells = new ArrayList<String>();
		for (String w : WEEK) {
			cells.add(w);
		}
		// DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this adds one blank per weekday
		// before the 1st, and none when the month starts on a Sunday.
		for (int i = Calendar.SUNDAY; i < month.get(Calendar.DAY_OF_WEEK); i++) {
			cells.add("");
		}
		firstDayCell = cells.size();
		for (int d = 1; d <= month.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			cells.add(String.valueOf(d));
		}
		gridCalendar.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, cells));
	}
}
