/*
 * A four-function calculator screen that starts from a value passed in by the caller's Intent,
 * builds numbers on a read-only display from button presses, and returns the display text to the
 * caller when the exit button is pressed. Every listener shares the display text, the left
 * operand, the pending-operator field (whichever operator or "=" button was pressed last) and the
 * flag that decides whether the next digit starts a new number. An operator press either stores
 * the display as the left operand or, if a new number has been typed since the last operator,
 * first applies the pending operator and shows the result. That gives strict left-to-right
 * chaining with no precedence; "=" applies the pending operator once, and clear resets the pending
 * state.
 */
package com.example.demo_360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.example.sliding.activity.PageFragment;

public class Counter extends Activity {
	private EditText editText;
	private Intent mIntent;
	/**
	 * Last computed value; it is only overwritten when an operator or "=" actually computes, so it
	 * can hold a value from an earlier calculation.
	 */
	public float result =0;
	/**
	 * Left operand, taken from the display when an operator starts a new step and re-read from the
	 * display after every computation; it is set to 0 when an operator is pressed on an empty
	 * display.
	 */
	private float frist =0;
	/**
	 * Right operand, parsed from the display only at the moment of computing and reset to 0
	 * afterwards.
	 */
	private float sec =0;
	/**
	 * Pending operator, compared by reference against the four operator buttons and "="; it is
	 * null until the first operator press and again after clear.
	 */
	private  Button Button=null;
	/**
	 * False right after an operator or "=" press, so the next digit or point first clears the display and
	 * sets this true; later digits just append.
	 */
	private boolean tag=false;
	/**
	 * Starting display text, read from the "txtMoney" extra that the launching Intent must carry.
	 */
	private String txtMoney;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_counter);

		
		editText = (EditText) findViewById(R.id.sf);
		editText.setCursorVisible(false);// 隐藏光标
		editText.setFocusable(false); // 不可编辑
		editText.setFocusableInTouchMode(false);

		Button oneButton = (Button) findViewById(R.id.one);
		Button twoButton = (Button) findViewById(R.id.two);
		Button threeButton = (Button) findViewById(R.id.three);
		Button fourButton = (Button) findViewById(R.id.four);
		Button fiveButton = (Button) findViewById(R.id.five);
		Button sixButton = (Button) findViewById(R.id.six);
		Button sevenButton = (Button) findViewById(R.id.seven);
		Button eightButton = (Button) findViewById(R.id.eight);
		Button nineButton = (Button) findViewById(R.id.nine);
		Button zeroButton = (Button) findViewById(R.id.zero);
		Button pointButton = (Button) findViewById(R.id.point);
		// Final because the anonymous listeners capture these buttons and compare the
		// pending-operator field against them.
		final Button addButton = (Button) findViewById(R.id.add);
		final Button jianButton = (Button) findViewById(R.id.jian);
		final Button chenButton = (Button) findViewById(R.id.chen);
		final Button chuButton = (Button) findViewById(R.id.chu);
		Button clearButton = (Button) findViewById(R.id.clear);
		Button cancleButton = (Button) findViewById(R.id.cancle);
		Button exitButton = (Button) findViewById(R.id.exit);
		final Button dyButton = (Button) findViewById(R.id.dengyu);
		
		//  接收传过来的数据
		mIntent =getIntent();
		// The passed-in value becomes the display, so it can serve as the first left operand;
		// digits typed before any operator append to it, e.g. "12" then 3 gives "123".
		txtMoney=mIntent.getExtras().getString("txtMoney");
		editText.setText(txtMoney);
		
		oneButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    // Only the first digit after an operator or "=" clears the display; the same test is
			    // repeated in every digit and point listener, so a change must be made in all of
			    // them.
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
			    	{ 
			    	editText.setText("");tag=true;};
				 
			    
				// After clear the display is "0" and the pending field is null, so digits append
				// to it, e.g. "05", which still parses as 5.
				editText.append("1");
				
			}
		});
		twoButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("2");
			}
		});
		threeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("3");
			}
		});
		fourButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("4");
			}
		});
		fiveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("5");
			}
		});
		sixButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("6");
			}
		});
		sevenButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("7");
			}
		});
		eightButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("8");
			   
			}
		});
		nineButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("9");
			}
		});
		zeroButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&&!tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				
				editText.append("0");
			}
		});
		pointButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    if((Button==addButton&& !tag)||(Button==jianButton&& !tag)||(Button==chenButton&& !tag)||(Button==chuButton&& !tag)||(Button==dyButton&& !tag))
				{ editText.setText("");tag=true;};
				// One point only, and a lone point reads "0.", so that the display always parses.
				if("".equals(editText.getText().toString()))
					editText.append("0");
				if(!editText.getText().toString().contains("."))
					editText.append(".");
			}
		});
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    // With an empty display the operator is only recorded and the left operand becomes
			    // 0, so pressing "+", 4, "=" shows 4.
			    if("".equals(editText.getText().toString())||editText.getText().toString()==null)   //两次以上添加按钮 且无输入
			    {
			    	Button=addButton;	
			    	frist=0;
			    }else{
			    // No earlier operator, a finished "=", or no new number since the last operator: the
			    // display becomes the left operand and nothing is computed yet.
			    if(Button==null||Button==dyButton||!tag)    //首次点击加法按钮或点击 “=” 按钮时
			    	{Button=addButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	
			    	}else
			    	{
			    	// Reached only when a new number was typed after an earlier operator; e.g. 2 +
			    	// 3 then "+" again gives sec 3 and result 5, shows "5" and keeps "+" pending
			    	// with 5 as the new left operand.
			    	sec =Float.parseFloat(editText.getText().toString());
			    	if(Button.equals(addButton))
				    	result =frist+sec;
			    	else
			    	   if(Button.equals(jianButton))
			    		    result =frist-sec;
			    	    else
			    	       if(Button.equals(chenButton))
			    	            result =frist*sec;
			    	       else
			    	    	   if(Button.equals(chuButton))
			    	    	         result =frist/sec;
			    	
			    	
			    	// Whole results drop the decimal part: 5.0 shows "5", 2.5 shows "2.5"; values
			    	// outside the int range fail this test because the cast clamps them, so they
			    	// are shown in float form.
			    	if(result==(int)result){   //(int)result 去掉小数点后面的零
			    		editText.setText(String.valueOf((int)result));
			    	}else{editText.setText(String.valueOf(result));}
			    	
			    	Button=addButton;
			    	// Re-reading the display keeps the left operand equal to exactly what the user
			    	// sees.
			    	frist=Float.parseFloat(editText.getText().toString());
			    	sec=0;
			    	}
			    }
			    // Clearing the flag makes the next digit start a fresh number, and makes a second
			    // operator press with no digit in between take the first branch, e.g. 2 "+" "-"
			    // just switches to subtraction with 2 as the left operand.
			    tag=false;
			}
		});
		
		// Same steps as the addition listener except that subtraction becomes pending; the four
		// operator listeners must be kept in step.
		jianButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("".equals(editText.getText().toString())||editText.getText().toString()==null)   //两次以上添加按钮 且无输入
			    {
			    	Button=jianButton;	
			    	frist=0;
			    	
			    }else
			{
			    if(Button==null||Button==dyButton||!tag)    //首次点击运算按钮或点击 “=” 按钮时
			    	{Button=jianButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	
			    	}else
			    	{
			    	sec =Float.parseFloat(editText.getText().toString());

			    	if(Button.equals(addButton))
			    		result =frist+sec;
			    	else
			    		if(Button.equals(jianButton))
			    		    result =frist-sec;
			    	    else
			    	      if(Button.equals(chenButton))
			    	          result =frist*sec;
			    	      else
			    	    	 if(Button.equals(chuButton))
			    	    	    result =frist/sec;
			    	
			    	if(result==(int)result){   //(int)result 去掉小数点后面的零
			    		editText.setText(String.valueOf((int)result));
			    	}else{editText.setText(String.valueOf(result));}
			    	
			    	Button=jianButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	sec=0;
					
			    	}
			    }
			    tag=false;

			   
			}
		});
		
		chenButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("".equals(editText.getText().toString())||editText.getText().toString()==null)   //两次以上添加按钮 且无输入
			    {
			    	Button=chenButton;	
			    	frist=0;
			    	
			    }else{
			    if(Button==null||Button==dyButton||!tag)    //首次点击运算按钮或点击 “=” 按钮时
			    	{Button=chenButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	
			    	}else
			    	{
			    	sec =Float.parseFloat(editText.getText().toString());
			    	if(Button.equals(addButton))
				    	result =frist+sec;
			    	else
			    	   if(Button.equals(jianButton))
			    		    result =frist-sec;
			    	    else
			    	       if(Button.equals(chenButton))
			    	            result =frist*sec;
			    	       else
			    	    	   if(Button.equals(chuButton))
			    	    	         result =frist/sec;
			    	
			    	if(result==(int)result){   //(int)result 去掉小数点后面的零
			    		editText.setText(String.valueOf((int)result));
			    	}else{editText.setText(String.valueOf(result));}
			    	Button=chenButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	sec=0;
			    	}
			    }
			    tag=false;
				
			}
		});

		// A zero right operand makes the float division give Infinity or NaN, which fails the
		// whole-number test, is shown as text, and is read back by Float.parseFloat as the next
		// left operand.
		chuButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if("".equals(editText.getText().toString())||editText.getText().toString()==null)   //两次以上添加按钮 且无输入
			    {
			    	Button=chuButton;	
			    	frist=0;
			    	
			    }else 
			    	
			    {

			    if(Button==null||Button==dyButton||!tag)    //首次点击运算按钮或点击 “=” 按钮时
			    	{Button=chuButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	
			    	}else
			    	{
			    	sec =Float.parseFloat(editText.getText().toString());
			    	if(Button.equals(addButton))
				    	result =frist+sec;
			    	else
			    	   if(Button.equals(jianButton))
			    		    result =frist-sec;
			    	    else
			    	       if(Button.equals(chenButton))
			    	            result =frist*sec;
			    	       else
			    	    	   if(Button.equals(chuButton))
			    	    	         result =frist/sec;
			    	
			    	if(result==(int)result){   //(int)result 去掉小数点后面的零
			    		editText.setText(String.valueOf((int)result));
			    	}else{editText.setText(String.valueOf(result));}
			    	Button=chuButton;
			    	frist=Float.parseFloat(editText.getText().toString());
			    	sec=0;
			    	}
			    }
			    tag=false;
				
			}
			
		});
		
		// The left operand and last result are left as they are; the next operator press reads the
		// display again, so they are not reused.
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Button=null;
				editText.setText("0");
				tag=false;
				
			}
		});
        
		cancleButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.getText().toString();
				// Deleting the last character never leaves the display empty or a lone minus sign;
				// one remaining digit, with or without its minus sign, becomes "0".
				if(editText.getText().toString().replaceFirst("^-", "").length()>1)
					editText.setText(editText.getText().toString().substring(0,editText.getText().toString().length()-1));
				else editText.setText("0");
					
			}
		});
        
        exitButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current display text, not a finished calculation, is what goes back to the
				// caller.
				String num = editText.getText().toString();
				Bundle bun =new Bundle();
				bun.putString("OK", num);
				
				Intent intent = new Intent();
				intent.setClass(Counter.this,PageFragment.class);
				intent.putExtras(bun);
				// The caller receives result code 1 and finds the text in the extras under the key
				// "OK".
				Counter.this.setResult(1,intent);
				Counter.this.finish();
				

			}
		});
        
        dyButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 未选择运算符时不计算
				if(Button==null||Button==dyButton)
					return;
				// Uses the display as the right operand against the pending operator; with no
				// operator, or right after "=", the early return above leaves everything unchanged.
				sec=Float.parseFloat(editText.getText().toString());
		    	// Same operator dispatch as the operator listeners; e.g. 2 + 3 "=" gives 5.
		    	if(Button.equals(addButton))
			    	result =frist+sec;
		    	else
		    	   if(Button.equals(jianButton))
		    		    result =frist-sec;
		    	    else
		    	       if(Button.equals(chenButton))
		    	            result =frist*sec;
		    	       else
		    	    	   if(Button.equals(chuButton))
		    	    	         result =frist/sec;
		    	if(result==(int)result){   //(int)result 去掉小数点后面的零
		    		editText.setText(String.valueOf((int)result));
		    	}else{editText.setText(String.valueOf(result));}
		    	// The shown result becomes the left operand so it can be chained: after 5 is
		    	// shown, × 4 "=" gives 20.
		    	frist=Float.parseFloat(editText.getText().toString());
		    	// Marking "=" as pending makes the next operator press take its first branch with
		    	// the result as the left operand, and makes a second "=" press return at once.
		    	Button=dyButton;
		    	sec=0;
		    	// The next digit clears the result from the display instead of appending to it.
		    	tag=false;
				
			}
		});
 
	}
 
}
