/*
 * Registration screen: pressing the button with both fields filled inserts the number and password
 * through BilldbHelper, calls new_Tree with the number, then opens LoginProActivity2 with both
 * values in the extras.
 */
package com.example.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;

public class RegeisterActivity extends Activity {
	private BilldbHelper billdb;
	private Button  btnAdd;
	private EditText mynum;
	private EditText mypwd;
	
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regeist);
		mynum = (EditText)findViewById(R.id.regist_Num);
		mypwd = (EditText)findViewById(R.id.regist_Pwd);
		btnAdd = (Button)findViewById(R.id.btn_regist);
		billdb = new BilldbHelper(this);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an exactly empty field is refused, and the number is checked first; a
				// number of a single space passes.
				if(mynum.getText().toString().equals("")){
					Toast.makeText(RegeisterActivity.this, "号码不能为空 ", Toast.LENGTH_SHORT).show();
				}else if(mypwd.getText().toString().equals("")){
					Toast.makeText(RegeisterActivity.this, "密码不能为空 ", Toast.LENGTH_SHORT).show();
				}else{
					billdb.insert_zhangtao(mynum.getText().toString(), mypwd.getText().toString());
					billdb.new_Tree(mynum.getText().toString());
					// The helper created in onCreate is closed here after the two writes.
					billdb.close();
					Toast.makeText(RegeisterActivity.this, "注册成功！", Toast.LENGTH_LONG).show();
					Intent intent = new Intent(RegeisterActivity.this,
			    			com.example.login.LoginProActivity2.class);
			    			// The bundle carries the entered values under the keys mynum and
			    			// mypwd.
			    			Bundle bundle = new Bundle();
			    			bundle.putString("mynum", mynum.getText().toString());
			    			bundle.putString("mypwd", mypwd.getText().toString());
			    			intent.putExtras(bundle);  
			    			startActivity(intent);
				}				
			}
		});
	}
}
