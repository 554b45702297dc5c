/*
 * Draws a titled pie chart from a list of PieData. onDraw splits the view vertically into a title
 * line, the pie, and one legend row per slice, then walks the list once for slices, labels and
 * legend. One Paint serves every step, so its color and alignment are set again before each use.
 */
package com.dornelia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import org.xclcharts.chart.PieData;

/*
 * 类名:PieChart01View
 * 饼图：标题下画圆，每块按占比(百分数)占圆的相应角度，用其颜色画出并写上标签；圆下列出各块的名称
 */
public class PieChart01View extends DemoView {
	private ArrayList<PieData> chartData;
	private String title;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PieChart01View(Context context, ArrayList<PieData> chartData, String title) {
		super(context);
		this.chartData = chartData;
		this.title = title;
		paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Every vertical step is one and a half text heights; e.g. 14sp at scaledDensity 2 gives a
		// 28 px text size and a 42 px line.
		float line = paint.getTextSize() * 1.5f;
		float top = line * 1.5f, bottom = getHeight() - line * chartData.size();
		// With width 600, height 800 and three slices: top 63, bottom 674, r = min(600, 611) / 2 -
		// 21 = 279, centered at cy 368.5.
		float cx = getWidth() / 2f, cy = (top + bottom) / 2, r = Math.min(getWidth(), bottom - top) / 2 - line / 2;
		paint.setColor(Color.BLACK);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(title, cx, line, paint);
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		// Canvas angles run clockwise from three o'clock, so -90 starts the first slice at the
		// top.
		float start = -90;
		for (int i = 0; i < chartData.size(); i++) {
			PieData d = chartData.get(i);
			// Percent maps to degrees, 25 becomes 90; slices are chained through start, so they
			// close the circle only if the percentages sum to 100.
			float sweep = (float) (d.getPercentage() * 3.6);
			// This color is used by both the arc and the legend swatch drawn after it, before the
			// paint turns white.
			paint.setColor(d.getSliceColor());
			canvas.drawArc(oval, start, sweep, true, paint);
			// 图例：色块和名称
			canvas.drawRect(line / 2, bottom + line * i + line / 4, line * 5 / 4, bottom + line * (i + 1) - line / 4, paint);
			// The label sits at two thirds of the radius along the slice's middle angle.
			double mid = Math.toRadians(start + sweep / 2);
			paint.setColor(Color.WHITE);
			canvas.drawText(d.getLabel(), cx + (float) Math.cos(mid) * r * 2 / 3, cy + (float) Math.sin(mid) * r * 2 / 3, paint);
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(d.getKey(), line * 3 / 2, bottom + line * (i + 1) - line / 3, paint);
			paint.setTextAlign(Paint.Align.CENTER);
			start += sweep;
		}
	}
}
