/*
 * A ring view drawn from two synchronized values, max and progress. Setters can be called from any
 * thread: they store the value and call postInvalidate. onDraw reads getPercent to size the
 * coloured arc and to print the number.
 */
package com.lenovo.smartshoes.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download ring: a grey circle, an arc for the share done and the percentage in the middle.
 */
public class RoundProgressBar extends View {

	/**
	 * Starts at 100, so progress reads as a percentage until setMax changes it.
	 */
	private long max = 100;
	private long progress = 0;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public synchronized void setMax(long max) {
		// Zero or negative values are ignored, so max stays positive and the division in
		// getPercent cannot divide by zero.
		if (max > 0) {
			this.max = max;
		}
		// postInvalidate lets a worker thread ask for a redraw without touching the view directly.
		postInvalidate();
	}

	public synchronized long getProgress() {
		return progress;
	}

	public synchronized void setProgress(long progress) {
		// Negative progress is clamped to 0.
		this.progress = progress < 0 ? 0 : progress;
		postInvalidate();
	}

	/**
	 * Whole percent done, at most 100.
	 */
	public synchronized int getPercent() {
		// Computed in long arithmetic, for example 512 of 2048 gives 51200 / 2048 = 25; progress
		// above max is capped at 100.
		return (int) Math.min(100, progress * 100 / max);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Stroke is a twelfth of the width but at least 4 px, so a 120 px view uses 10 px.
		float stroke = Math.max(4, getWidth() / 12f);
		// The radius is inset by a full stroke width, so the ring, which is centred on the radius,
		// stays inside the view.
		float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(Color.LTGRAY);
		canvas.drawCircle(cx, cy, radius, paint);
		int percent = getPercent();
		paint.setColor(Color.rgb(0x2e, 0x9e, 0x4f));
		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		// Starts at -90 degrees (the top) and sweeps clockwise, for example 25 percent gives 90
		// degrees.
		canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(Color.DKGRAY);
		paint.setTextSize(radius / 2);
		String text = percent + "%";
		// Centred horizontally by the measured width; the baseline is moved down a third of the
		// text size so the digits look centred vertically.
		canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
	}
}
