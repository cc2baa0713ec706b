/*
 * Draws the app's chart views onto a canvas that records shapes instead of painting them. Line
 * charts report the y of each point through drawCircle, and histograms report each bar's height
 * through drawRoundRect. The tests check that three line charts place one day's nine values at the
 * same heights and that two hour histograms draw 24 bars in proportion to the steps. They also
 * check that HistogramView's bars have reached their full heights after three seconds of looper
 * time.
 */
package com.lenovo.smartshoes.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartViewsTest {

	/** Keeps the y of each point and the height of each bar a view draws. */
	static class RecordingCanvas extends Canvas {
		final List<Integer> points = new ArrayList<Integer>();
		final List<Integer> bars = new ArrayList<Integer>();

		RecordingCanvas() {
			// The bitmap is the same 1080 by 600 size that draw lays each view out to.
			super(Bitmap.createBitmap(1080, 600, Bitmap.Config.ARGB_8888));
		}

		@Override
		public void drawCircle(float cx, float cy, float radius, Paint paint) {
			// The y is truncated to whole pixels, so the comparisons below use ints.
			points.add((int) cy);
		}

		@Override
		public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
			bars.add((int) (rect.bottom - rect.top));
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	// 9 points a day; the fifth is past 30000 steps, the scale's top
	private final int[] day = {0, 0, 14000, 28000, 40000, 0, 0, 0, 0};

	private static RecordingCanvas draw(View view) {
		// Without a layout the view would have zero size and draw against no height.
		view.layout(0, 0, 1080, 600);
		RecordingCanvas canvas = new RecordingCanvas();
		view.draw(canvas);
		return canvas;
	}

	@Test
	public void lineChartsPlaceEachPointOnTheirScale() {
		// height 600, margin 100: the axis is at 500 and a band is 133 high
		List<Integer> expected = Arrays.asList(500, 367, 234, 101, 500, 500, 500, 500);
		CharView charView = new CharView(context);
		charView.SetData(day);
		// All three charts must produce the same list.
		assertEquals(expected, draw(charView).points);
		MyLineChartView lineChart = new MyLineChartView(context);
		lineChart.SetData(day);
		assertEquals(expected, draw(lineChart).points);
		HistoryDetailCharView detailChart = new HistoryDetailCharView(context);
		detailChart.SetData(day);
		assertEquals(expected, draw(detailChart).points);
	}

	@Test
	public void hourHistogramsDrawOneBarAnHourToScale() {
		int[] hours = new int[24];
		hours[7] = 150;
		hours[12] = 250;
		DayStepHistogram home = new DayStepHistogram(context);
		home.updateDaySteps(hours);
		List<Integer> bars = draw(home).bars;
		// Hours with no steps still draw a bar, of height 0, so there is always one bar per hour.
		assertEquals(24, bars.size());
		// Heights equal the step counts, 150 and 250 px, so at this size one pixel stands for one
		// step.
		assertEquals(Arrays.asList(0, 150, 250), Arrays.asList(bars.get(0), bars.get(7), bars.get(12)));
		HistoryDayStepHistogram history = new HistoryDayStepHistogram(context);
		history.updateDaySteps(hours);
		bars = draw(history).bars;
		assertEquals(Arrays.asList(0, 150, 250), Arrays.asList(bars.get(0), bars.get(7), bars.get(12)));
	}

	@Test
	public void histogramGrowsItsBarsToTheData() {
		HistogramView histogram = new HistogramView(context);
		histogram.layout(0, 0, 1080, 600);
		histogram.SetData(new int[] {0, 15, 30, 45, 60, 0, 0, 0, 0});
		// The first draw goes to a throwaway canvas. Three seconds of looper time then pass before
		// the draw that is measured.
		histogram.draw(new RecordingCanvas());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		RecordingCanvas canvas = new RecordingCanvas();
		histogram.draw(canvas);
		// 60 fills the 520 px between the margins
		assertEquals(Arrays.asList(0, 130, 260, 390, 520), canvas.bars.subList(0, 5));
	}
}
