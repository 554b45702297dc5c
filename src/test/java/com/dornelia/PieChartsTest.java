/*
 * Checks the chart screens under Robolectric with native graphics. Two tests record entries
 * through the app's own recording screen, open the income or expense pie, compare the chart data
 * read by reflection with the expected category shares, and count each slice colour's pixels in a
 * rendered picture. The others check the charts screen's empty layout and title, and that every
 * screen's options menu opens the help address or the about screen.
 */
package com.dornelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.example.demo_360.MainActivity;
import com.example.demo_360.R;
import com.example.demo_360.RecordEntryTest;
import com.example.demo_360.StartApp;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.util.ReflectionHelpers;
import org.xclcharts.chart.PieData;

/**
 * Native graphics mode makes drawing produce real pixels, which shot depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PieChartsTest {

	/** The recording screen, from the app's own start (launcher, splash). */
	private static MainActivity record() throws Exception {
		StartApp.registerPhoneStore();
		// The cast fails the test unless following the app's start ends on MainActivity.
		return (MainActivity) StartApp.follow(StartApp.open(StartApp.launchIntent(null)));
	}

	private static List<String> slices(Activity pie) {
		List<String> rows = new ArrayList<String>();
		// The chart is taken as the first child of the content frame and its private chartData
		// field read by reflection, so wrapping the chart in the layout or renaming the field
		// breaks this.
		ArrayList<PieData> data = ReflectionHelpers.getField(((ViewGroup) pie.findViewById(android.R.id.content)).getChildAt(0), "chartData");
		for (PieData d : data) {
			// Each row is key|label|percentage as float|slice colour in hex, e.g.
			// 工资收入66.67%|66.67%|66.67|fff2a745.
			rows.add(d.getKey() + "|" + d.getLabel() + "|" + (float) d.getPercentage() + "|" + Integer.toHexString(d.getSliceColor()));
		}
		return rows;
	}

	/** Pixels of each colour in the screen's picture, which is also written to target/NAME.png. */
	private static int[] shot(Activity pie, String name, int... colors) throws Exception {
		View decor = pie.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		// The whole decor view is drawn, so the picture holds the full window at its laid-out
		// size.
		decor.draw(new Canvas(bitmap));
		new File("target").mkdirs();
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		// The PNG is only for looking at; the counts come from the bitmap in memory.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		int[] counts = new int[colors.length];
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				for (int c = 0; c < colors.length; c++) {
					// Exact colour match only, so anti-aliased slice edges are not counted.
					if (bitmap.getPixel(x, y) == colors[c]) {
						counts[c]++;
					}
				}
			}
		}
		return counts;
	}

	@Test
	public void incomePieHasOneSlicePerIncomeCategoryLargestFirst() throws Exception {
		MainActivity host = record();
		View income = RecordEntryTest.page(host, R.id.vPager, 0), expense = RecordEntryTest.page(host, R.id.vPager, 1);
		// Income totals 300: 工资收入 120 + 80 = 200 (66.67%), 利息收入 70 (23.33%), 礼金收入 30 (10%). The
		// 500 expense must not appear, and slices come largest first with colours in a fixed
		// order.
		RecordEntryTest.record(host, income, "120", "工资收入", "现金钱包");
		RecordEntryTest.record(host, income, "70", "利息收入", "现金钱包");
		RecordEntryTest.record(host, income, "80", "工资收入", "工行卡");
		RecordEntryTest.record(host, income, "30", "礼金收入", "现金钱包");
		RecordEntryTest.record(host, expense, "500", "早午晚餐", "现金钱包");

		Activity pie = StartApp.open(StartApp.launchIntent("com.dornelia.GradientActivity_ShouRu"));
		assertEquals(List.of("工资收入66.67%|66.67%|66.67|fff2a745", "利息收入23.33%|23.33%|23.33|ff3cadd5",
				"礼金收入10.0%|10.0%|10.0|ffbf4f4b"), slices(pie));
		int[] pixels = shot(pie, "pie_shouru", Color.rgb(242, 167, 69), Color.rgb(60, 173, 213), Color.rgb(191, 79, 75));
		// 66.67 is over twice 23.33 and 23.33 over twice 10, so each slice must cover over twice
		// the pixels of the next.
		assertTrue(pixels[0] > 2 * pixels[1] && pixels[1] > 2 * pixels[2] && pixels[2] > 0);
	}

	@Test
	public void expensePieHasOneSlicePerExpenseCategory() throws Exception {
		MainActivity host = record();
		View income = RecordEntryTest.page(host, R.id.vPager, 0), expense = RecordEntryTest.page(host, R.id.vPager, 1);
		RecordEntryTest.record(host, expense, "75", "早午晚餐", "现金钱包");
		RecordEntryTest.record(host, income, "1000", "工资收入", "现金钱包");
		// Expenses total 300: 交流通讯 125 (41.67%), 行车交通 100 (33.33%), 早午晚餐 75 (25%); the 1000 income
		// sits between them and is left out.
		RecordEntryTest.record(host, expense, "125", "交流通讯", "工行卡");
		RecordEntryTest.record(host, expense, "100", "行车交通", "现金钱包");

		Activity pie = StartApp.open(StartApp.launchIntent("com.dornelia.GradientActivity_zhichu"));
		assertEquals(List.of("交流通讯41.67%|41.67%|41.67|fff2a745", "行车交通33.33%|33.33%|33.33|ff3cadd5",
				"早午晚餐25.0%|25.0%|25.0|ffbf4f4b"), slices(pie));
		int[] pixels = shot(pie, "pie_zhichu", Color.rgb(242, 167, 69), Color.rgb(60, 173, 213), Color.rgb(191, 79, 75));
		// These shares are closer together, so only a strict order of pixel counts is checked.
		assertTrue(pixels[0] > pixels[1] && pixels[1] > pixels[2] && pixels[2] > 0);
	}

	@Test
	public void chartsScreenOpensOnItsOwnLayout() throws Exception {
		Activity charts = StartApp.open(StartApp.launchIntent("com.dornelia.ChartsActivity"));
		View shown = ((ViewGroup) charts.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(RelativeLayout.class, shown.getClass());
		assertEquals(0, ((ViewGroup) shown).getChildCount());
		assertEquals("15", charts.getTitle().toString());
	}

	private static MenuItem item(Activity screen, String title) {
		// Fills a fresh RoboMenu through the screen's own onCreateOptionsMenu and returns the item
		// whose title matches exactly; no match fails with the title as message.
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title)) {
				return menu.getItem(i);
			}
		}
		throw new AssertionError(title);
	}

	@Test
	public void menuOpensHelpAddressAndAboutScreen() throws Exception {
		for (String name : new String[] { "com.dornelia.GradientActivity_ShouRu", "com.dornelia.GradientActivity_zhichu",
				"com.dornelia.ChartsActivity" }) {
			Activity screen = StartApp.open(StartApp.launchIntent(name));
			screen.onOptionsItemSelected(item(screen, "帮助"));
			Intent help = shadowOf(screen).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, help.getAction());
			// Help is a view intent on the helpurl string resource.
			assertEquals(Uri.parse(screen.getString(R.string.helpurl)), help.getData());

			// A fresh instance is opened so follow sees only what the about item started.
			screen = StartApp.open(StartApp.launchIntent(name));
			screen.onOptionsItemSelected(item(screen, "关于XCL-Charts"));
			assertEquals(AboutActivity.class, StartApp.follow(screen).getClass());
		}
	}
}
