/*
 * Draws nine rounded bars that grow from zero when new data arrives. SetData stores the array by
 * reference and starts HistogramAnimation. On each frame, the animation's applyTransformation
 * writes progress[i] scaled by the animation fraction into aniProgress and invalidates the view.
 * onDraw lays out the grid from the current size, draws the base line, four horizontal lines
 * labelled 60, 45, 30 and 15, and nine time labels. It then draws the bars from aniProgress
 * against a full scale of 60.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 柱状图控件
 */
public class HistogramView extends View {
	private int[] progress = new int[9];// 传进要显示的数据集合
	/**
	 * Animated copy of progress. onDraw draws only from this array, so the bars stay at zero until
	 * the animation runs.
	 */
	private int[] aniProgress;
	private Paint paint, xLinePaint, hLinePaint, titlePaint;
	private HistogramAnimation ani;
	private int Margin = 40;// 边界的大小
	private int Xscale = 20;// x轴的间距
	private int Yscale = 20;// y轴的间距
	int height = 0;// 整个柱状图的高度
	int width = 0;// 整个布局的宽度
	
	private String[] ySteps, xSteps;
	
	public HistogramView(Context context) {
		super(context);
		init();
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * progress needs at least as many entries as aniProgress, which has nine, because the
	 * animation reads it by index.
	 */
	public void SetData(int[] data){
		this.progress = data;
		this.startAnimation(this.ani);
	}
	private void init(){
		this.ySteps = new String[] { "60", "45", "30", "15" };
		this.xSteps = new String[] { "0:00", "3:00", "6:00", "9:00",
				"12:00", "3:00", "6:00", "9:00", "12:00" };		
		this.aniProgress = new int[9];
		ani = new HistogramAnimation();
		// Each SetData restarts this same 2000 ms animation object.
		ani.setDuration(2000);

		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		paint = new Paint();

		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Width is split into nine equal slots, so each label and bar is centred in its slot.
		// Height is split into four rows, with line j at Margin + Yscale*j from the top.
		Xscale = (this.getWidth() - Margin * 2) / xSteps.length;
		Yscale = (this.getHeight() - Margin * 2) / ySteps.length;
		width = this.getWidth();
		height = this.getHeight();

		// ::: draw x line :::
		canvas.drawLine(Margin, height - Margin, width - Margin, height
				- Margin, xLinePaint);
		// :::: draw horizontal lines :::
		hLinePaint.setTextAlign(Paint.Align.CENTER);
		for (int j = 0; j < ySteps.length; j++) {
			canvas.drawLine(Margin, Margin + Yscale * j, width - Margin, Margin
					+ Yscale * j, hLinePaint);// 横着的线
		}

		titlePaint.setTextSize(sp2px(10));// 设置文字的大小
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(Color.GRAY);// 设置刻度的颜色
		titlePaint.setStyle(Paint.Style.FILL);

		// :::::: draw y strings ::::::
		for (int j = 0; j < ySteps.length; j++) {
			// Each label sits 5 px above its line; the top line carries 60, matching the bar
			// scale.
			canvas.drawText(ySteps[j], Margin / 4, Margin  // 绘制刻度
					- 5 + Yscale * j, titlePaint);
		}

		// :::: draw x strings ::::
		for (int i = 0; i < xSteps.length; i++) {
			float textWidth = titlePaint.measureText(xSteps[i]);
			canvas.drawText(xSteps[i], Margin + Xscale * i + Xscale/2
					- textWidth / 2, height - Margin/4, titlePaint);
		}

		// :::::: draw rects ::::::
		if(aniProgress!=null && aniProgress.length>0){
		for (int i = 0; i < aniProgress.length; i++) {
			int value = aniProgress[i];
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(sp2px(15));
			paint.setColor(Color.parseColor("#6DCAEC"));
			RectF rect = new RectF();
			// :::: left, top, right, bottom :::
			rect.left = Margin + (Xscale * i - dp2px(5))+ Xscale/2;
			rect.right = dp2px(5) + Margin + Xscale * i+ Xscale/2;
			// Example: height 400 and Margin 40 give a 320 px plot. A value of 30 gives rh = 160,
			// so the bar runs from y 200 down to the base at 360. A value of 60 reaches the top
			// line at Margin.
			int rh=(int) (height - Margin*2 - (height - Margin*2)*(value/60.0));
			rect.top = Margin+rh;
			rect.bottom = height - Margin;

			canvas.drawRoundRect(rect, dp2px(5), dp2px(5), paint); // ::: draw rounded edge rect ::
			}
		}
	}
	/**
	 * dp 转 px
	 */
	private int dp2px(int value) {
		float v = getContext().getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds the result; at density 2, 5 dp gives 10.5, so 10 px.
		return (int) (value * v + 0.5f);
	}

	private int sp2px(int value) {
		// scaledDensity also reflects the user's font size setting, so label text follows it.
		float v = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (value * v + 0.5f);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		return super.onTouchEvent(event);
		
	}
	/**
	 * 柱状图控件中数据即时加载效果
	 */
	private class HistogramAnimation extends Animation {

		@Override
		protected void applyTransformation(float interpolatedTime, Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			for (int i = 0; i < aniProgress.length; i++) {
				// interpolatedTime runs from 0 to 1, so the last frame leaves each bar at its full
				// value. For example, 45 at time 0.5 becomes 22.
				aniProgress[i] = (int) (progress[i] * interpolatedTime);
			}	
			// Requests a redraw on every frame; without it the growth would not appear on screen.
			invalidate();
		}
	}
}
