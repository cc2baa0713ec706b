/*
 * Draws a line chart of integer readings: white axes with arrowheads, dashed horizontal grid lines
 * with Y labels, red or grey points joined by segments, and X labels along the bottom. SetData
 * stores the readings, finds their peak, rewrites the four Y labels to a scale that fits that peak
 * and requests a redraw. Each onDraw first calls init to derive the origin (Xpoint, Ypoint) and
 * step sizes (Xscale, Yscale) from the current view size, then draws the axes, grid and data.
 * getCalY parses the Y labels back into numbers, so they must stay integer strings with at least
 * four entries.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.lenovo.smartshoes.R;

/**
 * my line chart view for view lines in particular order.
 */
@SuppressLint("DrawAllocation")
public class MyLineChartView extends View {
	/**
	 * set boundary blank margin.
	 */
	private int Margin = 100;
	/**
	 * the horizontal axis unit's distance.
	 */
	private int Xscale = 20;
	/**
	 * the vertical axis unit's distance.
	 */
	private int Yscale = 20;
	/**
	 * the X axis label's array.
	 */
	private String[] Xlabel = { "0:00", "3:00", "6:00", "9:00",
			getResources().getString(R.string.text_noon), "15:00", "18:00", "21:00",
			"24:00" };
	/**
	 * the Y axis label's array.
	 */
	private String[] Ylabel = { "0", "100", "200", "300" };

	private String Title;
	/**
	 * the line chart data.
	 */
	private int[] Data = new int[9];
	/**
	 * the highest number for line chart data.
	 */
	private int highestNumber = 0;

	/**
	 * the init horizontal axis starting point.
	 */
	private int Xpoint;

	/**
	 * the init vertical axis starting point.
	 */
	private int Ypoint;

	public MyLineChartView(Context context) {
		super(context);
	}

	public MyLineChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces the labels and data arrays directly and leaves highestNumber at 0 until SetData is
	 * called.
	 */
	public MyLineChartView(Context context, String[] xText,
			String[] yText, String title, int[] data) {
		super(context);
		this.Xlabel = xText;
		this.Ylabel = yText;
		this.Title = title;
		this.Data = data;
	}

	public void SetData(int[] data) {
		this.Data = data;
		// highestNumber is recomputed from this array alone on every call.
		highestNumber = 0;
		for (int i = 0; i < Data.length; i++) {
			if (highestNumber < Data[i]) {
				highestNumber = Data[i];
			}
		}
		// Picks the Y label set from the peak value. For example, a peak of 450 gives
		// 0,300,700,1000. A peak of 30000 or more scales the labels to the peak. The labels are
		// written into the existing array, so it must have at least four slots.
		if (highestNumber < 300) {
			Ylabel[0] = "0";
			Ylabel[1] = "100";
			Ylabel[2] = "200";
			Ylabel[3] = "300";
		} else if (highestNumber < (300 + 700)) {
			Ylabel[0] = "0";
			Ylabel[1] = "300";
			Ylabel[2] = "700";
			Ylabel[3] = "1000";
		} else if (highestNumber < (1000 + 2000)) {
			Ylabel[0] = "0";
			Ylabel[1] = "1000";
			Ylabel[2] = "2000";
			Ylabel[3] = "3000";
		} else if (highestNumber < (3000 + 7000)) {
			Ylabel[0] = "0";
			Ylabel[1] = "3000";
			Ylabel[2] = "7000";
			Ylabel[3] = "10000";
		} else if (highestNumber < (5000 + 10000)) {
			Ylabel[0] = "0";
			Ylabel[1] = "5000";
			Ylabel[2] = "10000";
			Ylabel[3] = "15000";
		} else if (highestNumber < (10000 + 20000)) {
			Ylabel[0] = "0";
			Ylabel[1] = "10000";
			Ylabel[2] = "20000";
			Ylabel[3] = "30000";
		} else {
			Ylabel[0] = "0";
			// For example, a peak of 40000 gives labels 0, 14000, 28000 and 40000.
			Ylabel[1] = ((int) (Math.floor(highestNumber * 0.35))) + "";
			Ylabel[2] = ((int) (Math.floor(highestNumber * 0.70))) + "";
			Ylabel[3] = highestNumber + "";
		}
		// Requests a redraw so the new labels and data are painted.
		invalidate();
	}

	/**
	 * initTable.
	 */
	public void init() {
		// The origin sits 20 pixels right of the left margin and one margin above the bottom edge.
		// This needs at least two X labels and two Y labels, because each count minus one is a
		// divisor below.
		Xpoint = Margin + 20;
		Ypoint = getHeight() - Margin;
		// For example, width 1000, margin 100 and nine X labels give 800 / 8 = 100 pixels per
		// step; height 600 with four Y labels gives 400 / 3 = 133.
		Xscale = (getWidth() - Margin * 2) / (Xlabel.length - 1);
		Yscale = (getHeight() - Margin * 2) / (Ylabel.length - 1);
	}

	public int getMargin() {
		return Margin;
	}

	public void setMargin(int Margin) {
		this.Margin = Margin;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint p1 = new Paint();
		p1.setStyle(Paint.Style.STROKE);
		p1.setAntiAlias(true);
		p1.setColor(Color.WHITE);
		p1.setStrokeWidth(2);

		// Runs on every draw, so a change in view size or margin is picked up before any
		// coordinates are used.
		init();

		drawX_axisLine(canvas, p1);
		drawY_axisLine(canvas, p1);

		drawTable(canvas);
		drawData(canvas);

	}

	/**
	 * draw table and label text.
	 * 
	 * @param canvas
	 *            canvas.
	 */
	private void drawTable(Canvas canvas) {
		Paint paint = new Paint();

		paint.setStyle(Paint.Style.STROKE);

		paint.setColor(Color.WHITE);
		Path path = new Path();
		PathEffect effects = new DashPathEffect(new float[] { 2, 6, 2, 6 }, 1);
		paint.setPathEffect(effects);

		/**
		 * draw horizontal white broken lines.
		 */
		for (int i = 0; i < Ylabel.length && Ypoint - Yscale * i >= Margin; i++) {
			int startX = Xpoint;
			int startY = Ypoint - Yscale * i;
			int stopX = Xpoint + (Xlabel.length - 1) * Xscale;
			if (i > 0) {
				path.moveTo(startX, startY);
				path.lineTo(stopX, startY);
				canvas.drawPath(path, paint);
			}
			paint.setTextSize(Margin / 4);
			int width = (int) paint.measureText(Ylabel[i]);
			int txtWidth = (int) paint
					.measureText(getResources().getString(R.string.text_linechart_step));

			// The label plus the step suffix ends at Xpoint, so the text is right-aligned against
			// the Y axis. With margin 100 its baseline sits 10 pixels below the grid line.
			canvas.drawText(Ylabel[i] + getResources().getString(R.string.text_linechart_step),
					Margin + 20 - width - txtWidth, startY - 15 + Margin / 4,
					paint);

		}
	}

	private void drawX_axisLine(Canvas canvas, Paint p) {
		// The axis runs past the last tick by half a step to leave room for the arrowhead.
		canvas.drawLine(Xpoint,
				Ypoint,
				getWidth() - Margin + Xscale / 2,
				Ypoint, p);

		Paint p1 = new Paint();
		p1.setStrokeWidth(2);
		p1.setColor(Color.WHITE);
		// Tick count follows the data array length, not the X label count.
		for (int i = 1; i < Data.length; i++) {
			int startX = Xpoint + Xscale * i;
			canvas.drawLine(startX, Ypoint, startX, Ypoint - 7, p1);
		}

		p1.setStrokeWidth(3);
		// Arrowhead strokes start at the axis tip and go back a quarter step, 7 pixels up and
		// down.
		canvas.drawLine(getWidth() - Margin + Xscale / 2,
				Ypoint, getWidth() - Margin + Xscale / 4, Ypoint - 7, p1);// right X
		canvas.drawLine(getWidth() - Margin + Xscale / 2,
				Ypoint, getWidth() - Margin + Xscale / 4, Ypoint + 7, p1);// left x
	}

	private void drawY_axisLine(Canvas canvas, Paint p) {
		// The Y axis top is fixed at about three and a half steps, so it assumes four Y labels.
		// With Yscale 133 and Xscale 100 it ends 399 + 66 - 33 = 432 pixels above the origin.
		canvas.drawLine(Xpoint, Ypoint, Xpoint, Ypoint - Yscale * 3
				- Yscale / 2 + Xscale / 3, p);// y
		Paint p1 = new Paint();
		p1.setStrokeWidth(3);
		p1.setColor(Color.WHITE);

		for (int i = 1; i < Ylabel.length; i++) {
			int i1 = Xpoint + (i - 1) * Xscale;

			// Each tick points 7 pixels right, at the height of one grid line.
			canvas.drawLine(Xpoint, Ypoint - Yscale * i,
					Xpoint + 7, Ypoint - Yscale * i, p1);

		}

		p1.setStrokeWidth(3);
		canvas.drawLine(Xpoint, Ypoint - Yscale * 3
				- Yscale / 2 + Xscale / 3,
				Xpoint + 7, Ypoint - Yscale * 3
						- Yscale / 2 + Yscale / 3 + Xscale / 9,
				p1);// right y
		canvas.drawLine(Xpoint, Ypoint - Yscale * 3
				- Yscale / 2 + Xscale / 3,
				Xpoint - 7, Ypoint - Yscale * 3
						- Yscale / 2 + Yscale / 3 + Xscale / 9,
				p1);// left y

	}

	private void drawData(Canvas canvas) {
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setColor(Color.RED);
		p.setTextSize(Margin / 2);
		p.setStrokeWidth(4);

		// Points are shifted half a step right of the ticks, so each reading is centred between
		// two X labels.
		int firstStartX = Xscale / 2;
		// Data[0] is never plotted. Segment i joins reading i-1 to reading i and is red when
		// reading i is positive and grey when it is zero. Negative readings get no segment.
		for (int i = 1; i < Data.length; i++) {
			if (i >= 2) {
				int startX = Xpoint + firstStartX;
				if (Data[i] > 0) {
					p.setColor(Color.RED);
					canvas.drawLine(startX + Xscale * (i - 2), calY(Data[i - 1]),
							startX + Xscale * (i - 1), calY(Data[i]), p);
				} else if (Data[i] == 0) {
					p.setColor(Color.parseColor("#444444"));
					canvas.drawLine(startX + Xscale * (i - 2), calY(Data[i - 1]),
							startX + Xscale * (i - 1), calY(Data[i]), p);
				}

			}
		}
		for (int i = 1; i < Data.length; i++) {
			int startX;
			if (i == 1) {
				startX = Xpoint + firstStartX;
			} else {
				// With Xpoint 120 and Xscale 100, reading 1 lands at x 170 and reading 8 at x 870.
				// The i == 1 branch gives the same value as this formula.
				startX = Xpoint + firstStartX + (i - 1) * Xscale;
			}

			if (Data[i] > 0) {
				p.setColor(Color.RED);
				canvas.drawCircle(startX, calY(Data[i]), 6, p);
			} else if (Data[i] == 0) {
				p.setColor(Color.parseColor("#545454"));
				canvas.drawCircle(startX, calY(Data[i]), 6, p);
			}

		}

		p.setColor(Color.WHITE);
		p.setTextSize(Margin / 4);
		for (int i = 0; i < Xlabel.length; i++) {
			int startX = Xpoint + Xscale * i;

			// Each X label is centred roughly on its tick and sits half a margin above the bottom
			// edge.
			canvas.drawText(Xlabel[i], startX - Margin / 4, getHeight()
					- Margin / 2, p);
		}
	}

	/**
	 * Returns 0 (the top edge) when highestNumber is negative; otherwise it delegates to getCalY
	 * with the current labels.
	 */
	private int calY(int y) {
		// Every branch makes the same call, and together the ranges cover every non-negative peak.
		int num = 0;
		if (highestNumber >= 0 && highestNumber < 300)
			num = getCalY(y, Ylabel);
		else if (300 <= highestNumber && highestNumber < (300 + 700))
			num = getCalY(y, Ylabel);
		else if ((300 + 700) <= highestNumber && highestNumber < (1000 + 2000))
			num = getCalY(y, Ylabel);
		else if ((1000 + 2000) <= highestNumber && highestNumber < (3000 + 7000))
			num = getCalY(y, Ylabel);
		else if ((3000 + 7000) <= highestNumber && highestNumber < (5000 + 10000))
			num = getCalY(y, Ylabel);
		else if ((5000 + 10000) <= highestNumber)
			num = getCalY(y, Ylabel);
		return num;
	}

	/**
	 * maps a data value to a pixel y coordinate, interpolating within the
	 * segment between the matching pair of Y labels.
	 */
	private int getCalY(int y, String[] strs) {
		int num = 0;
		// A label that is not an integer string makes parseInt throw here.
		int y0 = Integer.parseInt(strs[0]);
		int y1 = Integer.parseInt(strs[1]);
		int y2 = Integer.parseInt(strs[2]);
		int y3 = Integer.parseInt(strs[3]);
		// The first band divides y by y1 - y0 without subtracting y0, which matches the labels
		// because y0 is always "0". For example, with labels 0/100/200/300, Ypoint 500 and Yscale
		// 133, a value of 50 maps to 500 - 66.5 = 433.
		if (y0 <= y && y < y1) {
			try {
				num = (int) ((Ypoint - Yscale * (((float) y) / ((float) (y1 - y0)))));
			} catch (Exception e) {
			}
		} else if (y1 <= y && y <= y2) {
			try {
				num = (int) (Ypoint
						- ((float) (y - y1) / (float) (y2 - y1)) * Yscale - Yscale);
			} catch (Exception e) {
			}
		} else if (y2 <= y && y <= y3) {
			try {
				num = (int) (Ypoint
						- ((float) (y - y2) / (float) (y3 - y2)) * Yscale - Yscale * 2);
			} catch (Exception e) {
			}
		}
		// A value outside y0 to y3 matches no band and returns 0, which is the top edge of the
		// view.
		return num;
	}
}
