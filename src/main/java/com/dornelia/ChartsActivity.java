/*
 * Shows a pie-chart demo screen with a two-item options menu. onCreate builds a one-element array
 * holding a PieChart01View over an empty data list, then compares the fixed index 15 with the
 * array's last index. Since 15 > 0, it loads the activity_charts layout and sets the title to
 * "15". An index within range would instead make initActivity place that chart in a centred box
 * covering 90% of the screen, titled 原型图. The menu opens a help page or the about screen.
 */
package com.dornelia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.example.demo_360.R;

import java.util.ArrayList;

import org.xclcharts.chart.PieData;

public class ChartsActivity extends Activity {

	
	/**
	 * Charts chosen by mSelected; the array built in onCreate has a single element, at index 0.
	 */
	private DemoView[] mCharts ;
	private int mSelected = 0;	
	private ArrayList<PieData> chartData= new ArrayList<PieData>();
	
	 String shouzhi="试验 收支";
	 
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// Window features must be requested before any setContentView call, which is why this
		// comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);	//不显示标题栏
		
		mCharts = new DemoView[]{
				new PieChart01View(this,chartData,shouzhi),
				};
		//接收传递过来的Extra值
		Bundle bundle = this.getIntent().getExtras();
		mSelected=15;
		String title="原型图";
        // With mSelected = 15 and one chart, 15 > 0 holds, so this branch runs and initActivity is
        // skipped.
        if(mSelected > mCharts.length-1) {
            setContentView(R.layout.activity_charts);
            this.setTitle(Integer.toString(mSelected));
        } else {
                initActivity();
                this.setTitle(title);
        }
        
		
	}
	
	
	private void initActivity(){
        FrameLayout content =new FrameLayout(this);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 
        		FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // For example, a 1080×1920 display yields a 972×1728 chart area.
        int scrWidth  = (int)(dm.widthPixels * 0.90);
        int scrHeight = (int)(dm.heightPixels *0.90);
        
        RelativeLayout.LayoutParams lpRelative = new RelativeLayout.LayoutParams(
        		scrWidth,
				scrHeight); 
        lpRelative.addRule(RelativeLayout.CENTER_IN_PARENT);        
        RelativeLayout layout = new RelativeLayout(this);
        // The bounds check in onCreate keeps mSelected inside the array before this call is
        // reached.
        layout.addView(mCharts[mSelected],lpRelative);
        content.addView(layout);
        this.setContentView(content);
	}
	
	  @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			super.onCreateOptionsMenu(menu);
			
			// Ids 2 and 3 are matched in onOptionsItemSelected, so any change here must be made
			// there too.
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
				// finish() closes the chart screen once the help page is launched.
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
				// Every branch leaves result true, so every item, known or not, is reported as
				// handled.
				result = true;
			}

			return result;
		}
		
}
