/*
 * Draws one month as 7 columns by 6 rows, Sunday first, with a ring around each day whose progress
 * entry has a positive size. The year and month are static, so every card shares them: leftSlide,
 * rightSlide and skipSpecialMonth change them, then update tells the listener the month's first
 * day and redraws. A tap is mapped back to a day through the same grid and reported to clickDate.
 */
package com.lenovo.smartshoes.views.viewcalendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * A month grid (6 weeks of 7 days, Sunday first) with a progress ring around each day that has
 * steps. The shown month is shared by every card: the pager slides it on whichever card it
 * selects, and it starts at the current month.
 */
public class CalendarCard extends View {

	/**
	 * Static: a slide on any card moves the month for all cards, and constructing a card resets it
	 * to the current month.
	 */
	private static int showYear;
	private static int showMonth; // 1-based

	private OnCellClickListener mListener;
	private Map<String, DateProgress> mProgress = new HashMap<String, DateProgress>();
	private Paint mTextPaint;
	private Paint mRingPaint;
	private Paint mTrackPaint;
	private RectF mRect = new RectF();

	public CalendarCard(Context context, OnCellClickListener listener) {
		super(context);
		mListener = listener;
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
		mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
		mRingPaint.setColor(Color.parseColor("#fb545c"));
		mTrackPaint = new Paint(mRingPaint);
		mTrackPaint.setColor(Color.parseColor("#dddddd"));
		skipSpecialMonth();
	}

	public void setprogress(Map<String, DateProgress> progress) {
		mProgress = progress;
		invalidate();
	}

	/** Shows the month before. */
	public void leftSlide() {
		// Before January the month wraps to December of the year before.
		if (--showMonth < 1) {
			showMonth = 12;
			showYear--;
		}
		update();
	}

	/** Shows the month after. */
	public void rightSlide() {
		if (++showMonth > 12) {
			showMonth = 1;
			showYear++;
		}
		update();
	}

	/** Goes back to the current month. */
	public void skipSpecialMonth() {
		Calendar now = Calendar.getInstance();
		showYear = now.get(Calendar.YEAR);
		showMonth = now.get(Calendar.MONTH) + 1;
		update();
	}

	private void update() {
		if (mListener != null) {
			mListener.changeDate(new CustomDate(showYear, showMonth, 1));
		}
		invalidate();
	}

	/** Column of day 1 (0 = Sunday) and the number of days of the shown month. */
	private int[] monthShape() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(showYear, showMonth - 1, 1);
		// DAY_OF_WEEK is 1 for Sunday, so subtracting 1 gives the Sunday-first column; e.g. a
		// month starting on a Wednesday gives column 3.
		return new int[]{cal.get(Calendar.DAY_OF_WEEK) - 1, cal.getActualMaximum(Calendar.DAY_OF_MONTH)};
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Without an exact height the card is six sevenths of its width, which makes the cells
		// square.
		int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : width * 6 / 7;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cw = getWidth() / 7f;
		float ch = getHeight() / 6f;
		// Subtracting the stroke width keeps the ring inside its cell.
		float radius = Math.min(cw, ch) / 2 - mRingPaint.getStrokeWidth();
		int[] shape = monthShape();
		Calendar today = Calendar.getInstance();
		for (int day = 1; day <= shape[1]; day++) {
			// Cells count from the top left; e.g. day 10 of a month starting in column 3 is cell
			// 12, row 1, column 5.
			int cell = shape[0] + day - 1;
			float cx = (cell % 7) * cw + cw / 2;
			float cy = (cell / 7) * ch + ch / 2;
			DateProgress progress = mProgress.get(new CustomDate(showYear, showMonth, day).toString());
			if (progress != null && progress.getProgresssize() > 0) {
				mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
				canvas.drawArc(mRect, 0, 360, false, mTrackPaint);
				// Progress above its size is clamped to a full circle, drawn from twelve o'clock.
				float sweep = Math.min(360f, 360f * progress.getProgress() / progress.getProgresssize());
				canvas.drawArc(mRect, -90, sweep, false, mRingPaint);
			}
			boolean isToday = today.get(Calendar.YEAR) == showYear
					&& today.get(Calendar.MONTH) + 1 == showMonth && today.get(Calendar.DATE) == day;
			mTextPaint.setColor(isToday ? Color.parseColor("#fb545c") : Color.DKGRAY);
			canvas.drawText(String.valueOf(day), cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Consuming ACTION_DOWN is what makes the following ACTION_UP arrive here.
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			int col = (int) (event.getX() / (getWidth() / 7f));
			int row = (int) (event.getY() / (getHeight() / 6f));
			int[] shape = monthShape();
			// Inverse of the cell formula in onDraw; taps on the blank leading or trailing cells
			// give a day outside the month and are ignored.
			int day = row * 7 + col - shape[0] + 1;
			if (day >= 1 && day <= shape[1] && mListener != null) {
				mListener.clickDate(new CustomDate(showYear, showMonth, day));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	public interface OnCellClickListener {
		void clickDate(CustomDate date);

		void changeDate(CustomDate date);
	}
}
