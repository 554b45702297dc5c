/*
 * Builds an expense pie chart from database records. chartDataSet must run before the view is
 * created. It queries table zhanghubiandong, summing LiuRuJinE for each SortID1/NodeText1 group
 * whose SortID1 starts with 1003, largest first. A first pass over the cursor totals all groups. A
 * second pass turns each group into a PieData entry carrying its percentage of that total, rounded
 * to two decimals. The list goes to a PieChart01View titled 支出, shown as the content view, and the
 * options menu offers help and about entries.
 */
package com.dornelia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.example.demo_360.BilldbHelper;
import com.example.demo_360.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xclcharts.chart.PieData;

//饼图 放射渐变
public class GradientActivity_zhichu extends Activity {

	PieChart01View radialGradientView;

	/**
	 * Populated by chartDataSet before onCreate passes it to the view, so the view is constructed
	 * over the full list.
	 */
	private ArrayList<PieData> chartData= new ArrayList<PieData>();
	//database
	BilldbHelper billdb;
	/**
	 * Remains in this field after chartDataSet finishes, and its row count is logged at the end of
	 * that method.
	 */
	Cursor cur; //结果集
	Cursor cursum; //结果集的总数
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//1.准备需要显示的数据
		chartDataSet();
		
		//2.新建一个PieChart01View对象
		radialGradientView = new PieChart01View(this,chartData,"支出");	
		
		//3.加载 显示图形
		setContentView(radialGradientView);
	}
	
	
	//4.扩展菜单		
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		menu.add(0, 2, 0, "帮助");
		menu.add(0, 3, 0, "关于XCL-Charts");			
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
	
		boolean result = true;
		switch (item.getItemId()) {

		case 2:{
			String URL= this.getResources().getString(R.string.helpurl) ;
			Uri uri = Uri.parse(URL);
			Intent it = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(it);
			// The chart screen is finished once the help page has been started.
			finish();
				break;
			}
		case 3:
			{
			Intent intent=new Intent();
			intent.setClass(this, AboutActivity.class);
			startActivity(intent);
			}
		    break;
		default:
			// result stays true on every path, including ids not listed above.
			result = true;
		}

		return result;
	}
	
	
	private void chartDataSet() {
		DecimalFormat df=new DecimalFormat(  "###.00" );  
		
		billdb=new BilldbHelper(this);
		float sumZLC=0;
		//按分类汇总支出
		cur = billdb.db.query("zhanghubiandong", 
				new String[] {    		                 		      
	        		"SortID1",
	        		"NodeText1",
	        		"Sum(LiuRuJinE) as SumLiuRuJinE"
	        	}, 
	        	null,//没有where子句，所以不需要对参数赋值
	        	null,
	        	"SortID1,NodeText1", //分组
	        	"substr(SortID1,1,4)='1003'", //having子句，只保留支出类
	        	"SumLiuRuJinE desc"); //排序
		// Shares need the grand total first, hence two passes over the same cursor. With no
		// matching group, both loops do nothing and the list stays empty.
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			sumZLC+=cur.getFloat(cur.getColumnIndex("SumLiuRuJinE"));
			cur.moveToNext();
		}
		cur.moveToFirst();
		int i=0;
		while(!cur.isAfterLast()){		
			i++;
			// Because i is incremented before the switch, row one uses case 1's colour. Colours
			// repeat every five rows, so row six matches row one.
			switch (i % 5) {
			case 0:
					// The first argument is NodeText1 followed by the percentage and "%", the
					// second is the percentage with "%", and the third is the bare percentage. For
					// example, 120 of a 480 total gives 25.0.
					chartData.add(new PieData(cur.getString( cur.getColumnIndex("NodeText1")).toString()+getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100),
						Color.rgb(90, 79, 88)));      			
				break;
			case 1:
				
					chartData.add(new PieData(cur.getString( cur.getColumnIndex("NodeText1")).toString()+getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100),
						Color.rgb(242, 167, 69)));      			
				break;
			case 2:
				
					chartData.add(new PieData(cur.getString( cur.getColumnIndex("NodeText1")).toString()+getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100),
						Color.rgb(60, 173, 213)));      			
				break;
			case 3:
				
					chartData.add(new PieData(cur.getString( cur.getColumnIndex("NodeText1")).toString()+getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100),
						Color.rgb(191, 79, 75)));      			
				break;
			case 4:
				
					chartData.add(new PieData(cur.getString( cur.getColumnIndex("NodeText1")).toString()+getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100)+"%",
						getFloatRound((cur.getFloat( cur.getColumnIndex("SumLiuRuJinE")))/sumZLC*100,100),
						Color.rgb(155, 187, 90)));      			
				break;

			}
			cur.moveToNext();
		}
		// Prints how many groups the query returned to standard output.
		System.out.println("cur共" + cur.getCount() + "个记录,标志-3");
		
	}

	/**
	 * 按给定格式对double取舍。
	 */
	public static double getDouble(double sourceData, String type) {
		DecimalFormat df = new DecimalFormat(type);
		// df.format()返回类型是String，再由Double.parseDouble()转回double值。
		String result = df.format(sourceData);

		// For example, pattern "0.00" turns 2.71828 into the text "2.72", which parses back to
		// 2.72.
		return Double.parseDouble(result);
	}
	
	public static float getFloatRound(double sourceData, int type) {//四舍五入，精度为1/type
		float resultFloat=0;
		// Multiplies by type, rounds half up to a long, casts to int, then divides. For 12.3456
		// with type 100: 1234.56 rounds to 1235, giving 12.35. Products beyond int range are cut
		// by the cast.
		int resultInt=(int) Math.round(type*sourceData);
		resultFloat=(float)resultInt/type;
		return resultFloat;
	}
}
