/*
 * Adds nothing to View beyond a common type for the chart views.
 */
package com.dornelia;

import android.content.Context;
import android.view.View;

/*
 * 类名:DemoView
 * 图表视图的基类：ChartsActivity按此类型保存各个图表
 */
public class DemoView extends View {

	public DemoView(Context context) {
		super(context);
	}
}
