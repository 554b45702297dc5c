/*
 * Shows every row of the zhanghubiandong table as a list. onCreate opens the database through
 * BilldbHelper and queries sixteen columns with no filter, grouping or ordering. It then binds the
 * cursor to the list view through a SimpleCursorAdapter that maps the columns in order onto text
 * views neirong1 to neirong16.
 */
package com.example.backupdemo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;

public class ShowListActivity extends Activity {
	TextView name, age;
	Button query;
	ListView listview;
	BilldbHelper billdb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.backup_list_item);
		ListView listView = (ListView) findViewById(R.id.listview);
		billdb = new BilldbHelper(this);
		Cursor cursor = billdb.db
				.query("zhanghubiandong", new String[] { "_id", "pNodeID0",
						"NodeID0", "NodeText0", "SortID0", "LiuRuJinE",
						"pNodeID1", "NodeID1", "NodeText1", "SortID1",
						"userid", "bianDongRiQi", "XiangMu", "DiDian",
						"beiZhu", "bdSJC" }, // 字段
						null, // where条件
						null, // where语句的具体取值
						null, // group by分组
						null, // having筛选
						null); // order by 排序
		// CursorAdapter requires a column named _id in the cursor, which is why _id is queried
		// first. The column and view arrays pair up by position, so both must keep the same length
		// and order.
		SimpleCursorAdapter sca = new SimpleCursorAdapter(this,
				R.layout.backup_list_item, cursor, // 用数据库里面的数据填充数据项
				new String[] { "_id", "pNodeID0", "NodeID0", "NodeText0",
						"SortID0", "LiuRuJinE", "pNodeID1", "NodeID1",
						"NodeText1", "SortID1", "userid", "bianDongRiQi",
						"XiangMu", "DiDian", "beiZhu", "bdSJC" }, new int[] {
						R.id.neirong1, R.id.neirong2, R.id.neirong3,
						R.id.neirong4, R.id.neirong5, R.id.neirong6,
						R.id.neirong7, R.id.neirong8, R.id.neirong9,
						R.id.neirong10, R.id.neirong11, R.id.neirong12,
						R.id.neirong13, R.id.neirong14, R.id.neirong15,
						R.id.neirong16 });
		Log.d("mylog", "success");
		listView.setAdapter(sca);
		billdb.close();
		}
	}
