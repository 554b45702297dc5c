/*
 * A four-function calculator screen that starts from an amount passed in by the caller and can
 * hand the displayed text back as its result. Digit and point buttons append to the EditText. An
 * operator button parses the text into input1 and records option, and "=" parses input2, computes
 * result and stores it in a five-slot history. A long press on the input box alternately enlarges
 * it to show that history and shrinks it back to the last result. isClicked, set by "=", makes the
 * next digit start a fresh number.
 */
package com.example.c;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.example.demo_360.R;
import com.example.sliding.activity.PageFragment;

public class MainActivity extends Activity implements View.OnClickListener{
	/**
	 * Serves as both the display and the only source of operands; every calculation parses its
	 * text.
	 */
	private EditText input;
	private Button one, two, three, four, five, six, seven, 
	eight, nine, zero, point;
	private Button plus, sub, mul, divide, sum,SaveNumber;
	private Button Backspace;
	private Button C;
	
	/**
	 * These persist between calculations. After C, pressing "=" still combines the old input1 and
	 * option with whatever is typed.
	 */
	private double input1 = 0f, input2 = 0f, result = 0f;//两个数输入和结果
	/**
	 * 1 divide, 2 multiply, 3 add, 4 subtract. 0, the initial value, makes "=" produce 0.0.
	 */
	private int option = 0;//选择了什么样的计算方式
	/*isClicked作用是实现还未进行下一步计算前可以显示上一步结果的功能，
	如果点击或选择除了"="的按钮则下一次输入直接置零，
	如果选择"="则将其转为true，则下一步运算可以接着这一次的运算结果
	*/
	boolean isClicked = false;
	final int ENLARGE = 0;	// 方便取得上次计算放大状态
	final int SHRINK = 1;	//方便取得前一次计算显示长条状态
	String[] data = new String[5];	//显示记录
	/**
	 * Count of stored results and the next slot to write. At 5, the next "=" resets it to 0 and
	 * writes slot 0.
	 */
	int dataAmount = 0;	//当前计算记录的数目，超过5条将从头覆盖
	/**
	 * Odd values mean the box is enlarged and even values mean it is shrunk.
	 */
	int count = 0;	//长按输入框的次数
	/**
	 * The history text is built on top of this value. After the first enlarge it holds the last
	 * result string, set below.
	 */
	String inputContent = "";	//输入框的内容
    private Intent mIntent;
    private String txtMoney;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_computer);
		
		input = (EditText) findViewById(R.id.input);
		
		//取上一个界面传来的金额
		mIntent = getIntent();		
		// The launching intent must carry extras, or getExtras returns null and this line throws.
		// The "txtMoney" value becomes the starting text, ready to be the first operand.
		txtMoney = mIntent.getExtras().getString("txtMoney");
		input.setText(txtMoney);  
		
	
		// 实现长按输入框扩大和缩小输入框功能和输入框显示计算记录功能
		input.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				count++;
				ViewGroup.LayoutParams lp = input.getLayoutParams();
				// Heights are in pixels: 450 when enlarged and 200 when shrunk.
				if (count % 2 == 1) {		 	//实现单数次的长按为扩大输入框，偶数次为缩小
					//放大输入框
					lp.height = 450;    	//LayoutParams可以动态控制页面参数
					// dataAmount never goes below 0, so this block runs on every enlarge.
					if (dataAmount >= 0) {

							// Walks from the newest entry down to slot 0. With results 2.0 then
							// 5.0 stored, this adds "5.0\n2.0\n".
							for (int i = dataAmount - 1; i >= 0; i--) //最近的操作在上方
							{
								inputContent += data[i] + "\n";
							}
							input.setText(inputContent);	//显示记录到输入框
							inputContent = Double.toString(result); //保存当前结果
					}
				
				} else {  //缩小输入框，选用onLongClick方法实现长按，再次长按缩小，执行else
					//缩小输入框
					lp.height = 200;
					// Shrinking replaces the box text with the last result, dropping anything
					// typed since.
					input.setText(Double.toString(result));
				}
				input.setLayoutParams(lp);
				// Returning true consumes the long press, so no ordinary click follows it.
				return true;
			}
		});
		
		Backspace = (Button)findViewById(R.id.Backspace);
		Backspace.setOnClickListener(this);
		C = (Button)findViewById(R.id.C);
		C.setOnClickListener(this);
		divide = (Button)findViewById(R.id.divide);
		divide.setOnClickListener(this);
		
		mul = (Button)findViewById(R.id.mul);
		mul.setOnClickListener(this);

		plus = (Button)findViewById(R.id.plus);
		plus.setOnClickListener(this);

		sub = (Button)findViewById(R.id.sub);
		sub.setOnClickListener(this);

		sum = (Button)findViewById(R.id.sum);
		sum.setOnClickListener(this);
		
		SaveNumber = (Button)findViewById(R.id.SaveNumber);
		SaveNumber.setOnClickListener(this);

		nine = (Button)findViewById(R.id.nine);
		nine.setOnClickListener(this);
		
		eight = (Button)findViewById(R.id.eight);
		eight.setOnClickListener(this);
		
		seven = (Button)findViewById(R.id.seven);
		seven.setOnClickListener(this);

		six = (Button)findViewById(R.id.six);
		six.setOnClickListener(this);
		
		five = (Button)findViewById(R.id.five);
		five.setOnClickListener(this);

		four = (Button)findViewById(R.id.four);
		four.setOnClickListener(this);
	
		three = (Button)findViewById(R.id.three);
		three.setOnClickListener(this);
		
		two = (Button)findViewById(R.id.two);
		two.setOnClickListener(this);
		
		one = (Button)findViewById(R.id.one);
		one.setOnClickListener(this);
		
		zero = (Button)findViewById(R.id.zero);
		zero.setOnClickListener(this);
		
		point = (Button)findViewById(R.id.point);
		point.setOnClickListener(this);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	
	@Override
	public void onClick(View v) 
	{		
		switch(v.getId())
		{
			//当选择除了"="和"C"的按钮时
			case R.id.one:
				// After "=" the box still shows the result; the first digit clears it so it is not
				// extended, as in "5.0" plus "3" becoming "5.03".
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_1 = input.getText().toString();
				str_1 += "1";
				input.setText(str_1);
				break;
			
			case R.id.two:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_2 = input.getText().toString();
				str_2 += "2";
				input.setText(str_2);
				break;
			
			case R.id.three:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_3 = input.getText().toString();
				str_3 += "3";
				input.setText(str_3);
				break;
			
			case R.id.four:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_4 = input.getText().toString();
				str_4 += "4";
				input.setText(str_4);
				break;
			
			case R.id.five:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_5 = input.getText().toString();
				str_5 += "5";
				input.setText(str_5);
				break;
			
			case R.id.six:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_6 = input.getText().toString();
				str_6 += "6";
				input.setText(str_6);
				break;
			
			case R.id.seven:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_7 = input.getText().toString();
				str_7 += "7";
				input.setText(str_7);
				break;
				
			case R.id.eight:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_8 = input.getText().toString();
				str_8 += "8";
				input.setText(str_8);
				break;
			
			case R.id.nine:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_9 = input.getText().toString();
				str_9 += "9";
				input.setText(str_9);
				break;
			
			case R.id.zero:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_0 = input.getText().toString();
				str_0 += "0";
				input.setText(str_0);
				break; 
				
			case R.id.point:
				if(isClicked == true)
				{
					input.setText(null);
					isClicked = false;
				}
				String str_point = input.getText().toString();
				//只输入一个小数点，单独的小数点前补0
				if(str_point.equals(""))
				{
					str_point += "0";
				}
				if(!str_point.contains("."))
				{
					str_point += ".";
				}
				input.setText(str_point);
				break;
				
			case R.id.divide:
				// With an empty box this only writes "0" and records the operator; input1 keeps
				// its earlier value.
				if(input.getText().toString().equals(""))
				{
					String str_divide = input.getText().toString();
					str_divide += "0";
					input.setText(str_divide);
					option = 1;
				}
				else
				{
					// Clearing the box lets the second operand be typed fresh. After "=", pressing
					// an operator reads the shown result, so 2+3=5.0 can continue with +.
					input1 = Double.parseDouble(input.getText().toString());
					input.setText(null);
					option = 1;
					isClicked = false;
				}
				break;
				
			case R.id.mul:
				if(input.getText().toString().equals(""))
				{
					String str_divide = input.getText().toString();
					str_divide += "0";
					input.setText(str_divide);
					option = 2;
				}
				else
				{
					input1 = Double.parseDouble(input.getText().toString());
					input.setText(null);
					option = 2;
					isClicked = false;
				}
				break;	
				
			case R.id.plus:
				if(input.getText().toString().equals(""))
				{
					String str_divide = input.getText().toString();
					str_divide += "0";
					input.setText(str_divide);
					option = 3;
				}
				else
				{
					input1 = Double.parseDouble(input.getText().toString());
					input.setText(null);
					option = 3;
					isClicked = false;
				}
				break;	
				
			case R.id.sub:
				if(input.getText().toString().equals(""))
				{
					String str_divide = input.getText().toString();
					str_divide += "0";
					input.setText(str_divide);
					option = 4;
				}
				else
				{
					input1 = Double.parseDouble(input.getText().toString());
					input.setText(null);
					option = 4;
					isClicked = false;
				}
				break;	
				
			case R.id.C:
				// Clears only the text; input1, option and result are kept.
				input.setText(null);
				break;	
				
				//选择"="时
			case R.id.sum:
				
				String myStringEqu = input.getText().toString();
				// An empty box makes the second operand 1, so "6", "*", "=" gives 6.0.
				if(myStringEqu.equals(""))
				{
					String myStringEqu1 = input.getText().toString();
					myStringEqu1 += "1";;
					myStringEqu = myStringEqu1;
					input2 = Double.valueOf(myStringEqu);
					input.setText(null);
				}
				else
				{
					input2 = Double.valueOf(myStringEqu);
					input.setText(null);
				}
				
				// Division follows IEEE double rules and does not throw: 5/0 gives Infinity and
				// 0/0 gives NaN.
				switch(option)
				
			
				{
					case 4:
					//减法
							result = input1 - input2;
						break;
					
					case 3:
					//加法
						result = input1 + input2;
						break;
					case 2:
					//乘法
						result = input1 * input2;
						break;
					case 1:
				
					//除法
						result = input1 / input2;
						break;
						
					case 0:
					//初始值
						result = 0f;
						break;
						
						
				}
				input.setText(Double.toString(result));
				// Lets the next digit replace the result shown above.
				isClicked = true;
                if(dataAmount <= 4)	//若未到5次计算
				{
					data[dataAmount] = Double.toString(result);
					dataAmount ++;
				}
				else	//超过5次，从头覆盖记录
				{
					dataAmount = 0;
					data[dataAmount] = Double.toString(result);
				}
                
			        
                break;
   
			case R.id.Backspace:
				   //退格  
			        
			           String str = input.getText().toString();  
			              // An empty string makes substring(0, -1) throw, so the catch leaves the
			              // box empty. The regex clears a lone "-", so "-5" becomes "" rather than
			              // "-".
			              try{  
			                  input.setText(str.substring(0,str.length()-1).replaceFirst("^-$", ""));  
			              }catch (Exception e){  
			                  input.setText("");  
			            }  
			    break;
			case R.id.SaveNumber:
						String num = input.getText().toString();
						Bundle bun = new Bundle();
						bun.putString("OK", num);
						Intent intent = new Intent();
						intent.setClass(this, PageFragment.class);
						intent.putExtras(bun);
						// setResult does not start the class named on the intent. The caller
						// receives the text under key "OK", with result code 1, once this activity
						// finishes.
						setResult(1, intent);
						finish();
						break;
		
		}		
	}
	}
