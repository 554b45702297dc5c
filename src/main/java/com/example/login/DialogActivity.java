/*
 * Menu screen with three buttons: one opens the registration screen, one opens a fixed web address
 * through a view intent, and one closes this screen. login_pw opens the same address and takes a
 * View, so it fits a layout click handler.
 */
package com.example.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.example.demo_360.R;

public class DialogActivity extends Activity {
	
	private Button Regist;
	private Button LogOff;
	private Button Cancel;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog);
		
		// 绑定布局文件控件
        Regist = (Button) this.findViewById(R.id.regist);
        LogOff = (Button) this.findViewById(R.id.logOff);
        Cancel = (Button) this.findViewById(R.id.btn_cancel);
        
        //　将Button注册监听器
        Regist.setOnClickListener(listener1);
        LogOff.setOnClickListener(listener2);
        Cancel.setOnClickListener(listener3);

		
	}
	
    View.OnClickListener listener1 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	Intent intent = new Intent(DialogActivity.this,
        			RegeisterActivity.class);
    		// 启动目标组件
    		startActivity(intent);
        }
    };    
    View.OnClickListener listener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	//点击忘记密码按钮时，链接QQ官方网站.
        	Uri uri = Uri.parse("http://3g.qq.com/");
            // ACTION_VIEW on an http URI lets the system pick a browser; startActivity throws
            // ActivityNotFoundException if nothing can handle it.
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            startActivity(intent);         
        }
    };
    View.OnClickListener listener3 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishing returns to whichever screen started this one.
            finish();
                   
        }
    };
    
    public void login_pw(View v){
    	Uri uri = Uri.parse("http://3g.qq.com/");
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);;     	
    }
}
