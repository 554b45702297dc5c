/*
 * Login screen that prepares the database on creation and lets the user pick an account from a
 * drop-down list built from the Tree table. Picking one fills the number field, stores the id in
 * the application object, closes the list and its database resources, and opens the sliding main
 * screen. The More button opens DialogActivity, Back asks for confirmation before finishing, and
 * login checks a name and password against the zhangtao table.
 */
package com.example.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;
import com.example.demo_360.zhangtao;
import com.example.sliding.activity.SlidingActivity_frm;

public class LoginProActivity2 extends Activity implements View.OnClickListener {
	/**
	 * The helper and cursor opened by showRightMenu are kept in these fields so the list's item
	 * click handler can close them.
	 */
	BilldbHelper billdb;
	String today;
	private static Button textView1;
	EditText Num;
	private static Button btn_jifen;
	public static EditText Pwd;
	public static CheckBox AutoLogin;
	public static CheckBox RememberPwd;
	private PopupWindow mPop;
	private static final String PREFS_NAME = "MyUserInfo";
	SimpleCursorAdapter mAdapter;
	private ArrayAdapter<String> adapter;
	private static final String[] bloodTypes = { "A型", "B型", "O型", "AB型", "其他" };
	private static Button More;
	String[] from;
	int[] to;
	Cursor cur;
    
	private static Button Logll;
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginpro2);
		// Opens a short-lived helper just to call FirstStart, and closes it before any view is
		// bound.
		initApp();
		Num =(EditText) findViewById(R.id.et_Num);
		More =(Button) findViewById(R.id.btn_More);
		
		// A click on the number field drops down the account list; the More button opens
		// DialogActivity.
		Num.setOnClickListener(this);
		More.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.et_Num:
			showRightMenu();
			break;
		case R.id.btn_More:
			Intent intent = new Intent(LoginProActivity2.this,
	    			DialogActivity.class);
	    		// 启动目标组件
	    		startActivity(intent);
			break;
		}
	}
	
	

    // 判断用户名和密码输入是否正确
	public boolean login(String username, String password) {
		boolean b = true;
		// A local helper, so the billdb field used by the account list is left as it is.
		BilldbHelper billdb = new BilldbHelper(this);
		String sql = "select * from zhangtao where name=? and pwd=?";
		Cursor cur = billdb.db.rawQuery(sql, new String[] { username, password });
      
		// moveToFirst is false on an empty result, e.g. a wrong password matches no row and login
		// returns false without a toast.
		if (cur.moveToFirst() == true) {
			Toast.makeText(this, username + "登录！", Toast.LENGTH_SHORT).show();
			cur.close();
			billdb.close();
		} else {
            cur.close();
			billdb.close();
		    b = false;
		}
		return b;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back only opens a confirm dialog: confirm dismisses it and finishes this activity,
		// cancel just dismisses it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setMessage("确定要退出?");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							LoginProActivity2.this.finish();
						}
					});
			builder.setNegativeButton("取消",
					new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							dialog.dismiss();
						}
					});
			builder.create().show();

		}
		return false;
	}

	private void SaveUserDate() {
		// 存文件用SharedPreferences sp;
		SharedPreferences sp = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor spEd = sp.edit();
		// 如果选了记住密码项

		if (RememberPwd.isChecked()) {
			spEd.putBoolean("isSave", true);
			spEd.putString("name", Num.getText().toString());
			spEd.putString("password", Pwd.getText().toString());

		} else {
			spEd.putBoolean("isSave", false);
			spEd.putString("name", "");
			spEd.putString("password", "");

		}
		spEd.commit();
	}

	private void LoadUserDate() {
		SharedPreferences sp = this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

		// 判断记住密码多选框的状态
		if (sp.getBoolean("isSave", false)) {
			String username = sp.getString("name", "");
			String userpassword = sp.getString("password", "");
			if (!"".equals(username) || !"".equals(userpassword)) {
				Pwd.setText(userpassword);
				// 设置记住密码checkBox点击
				RememberPwd.setChecked(true);

			}
		}

	}

	public void initApp() {
		BilldbHelper billdb = new BilldbHelper(this);
		billdb.FirstStart();
		billdb.close();
	}
	private void showRightMenu() {
        RelativeLayout centerLayout = (RelativeLayout) getLayoutInflater().inflate(R.layout.ad_zhangtao, null);
        ListView JZmuobanlistView = (ListView)centerLayout.findViewById(R.id.JZmuobanlistView);
        billdb = new BilldbHelper(this);
        // Reads _id and userid from every Tree row, grouped by userid so each id appears once:
        // rows a, a, b give two list items. SimpleCursorAdapter needs the _id column.
        cur = billdb.db.query("Tree", new String[] { "_id", "userid" },
				null, null, "userid", null, null);
        
         Log.v("cola",cur.getCount()+"套1fg ");
		from = new String[] { "_id", "userid" };
		// The adapter puts _id into item1 and userid into item2 of each zhangtao_items row.
		to = new int[] { R.id.item1, R.id.item2 };
        mAdapter = new SimpleCursorAdapter(this,
				R.layout.zhangtao_items, cur, from,
				to);
        JZmuobanlistView.setAdapter(mAdapter);
        JZmuobanlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
        	         @Override
		           public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// With a cursor adapter the item is the list's own cursor, moved to the tapped
					// position.
					Cursor c = (Cursor) parent.getItemAtPosition(position);
					 Log.v("cola","2 " +"套");
					Toast.makeText(LoginProActivity2.this,
							"dasf  , " + c.getCount(), Toast.LENGTH_LONG).show();
					// Copies every userid into an array indexed by cursor position, then takes the
					// tapped one: with three rows and a tap on position 1, Num gets userid[1].
					String[] userid = new String[c.getCount()];
					c.moveToFirst();
					while (!c.isAfterLast()) {
						 Log.v("cola","3  " +"套");
						userid[c.getPosition()] = c.getString(c
								.getColumnIndex("userid"));
						 Log.v("cola",userid.length +" 个 " +"套");
						c.moveToNext();
						
					}
			        Num.setText(userid[position]);
					c.close();
					mPop.dismiss();
					cur.close();
					billdb.close();
					
				 // The selected id goes into the zhangtao application object before the next
				 // screen starts; the cast throws ClassCastException if the application is another
				 // class.
				 zhangtao mAppState=((zhangtao)getApplication());
				 mAppState. setzhangbenId(Num.getText().toString());
	
				// 实例化意图
			Intent	intent = new Intent();
				// 设置意图动作为组件别名
				intent.setClass(LoginProActivity2.this, SlidingActivity_frm.class);					
				// 启动目标组件
				startActivity(intent);
	
				}    
	        	 
			});
        mPop = new PopupWindow(this);
        mPop.setContentView(centerLayout);
        mPop.setWidth(LayoutParams.WRAP_CONTENT);
        mPop.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置点击窗口外边窗口消失
		mPop.setOutsideTouchable(true);
		// 设置此参数获得焦点，否则无法点击
		mPop.setFocusable(true);
		// Shows the list below the number field, shifted 100 pixels to the right.
		mPop.showAsDropDown(Num,100,0);
    }
	
	
}
