/*
 * Draws a battery gauge: setProgress clamps the level and redraws, and onDraw lays out a white
 * outline, a fill whose width follows the level and turns red at 20 or below, and the percentage
 * at the right edge.
 */
package com.lenovo.smartshoes.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shoe's battery indicator: a battery outline filled to the level (0..100), red when low,
 * with the percentage beside it.
 */
public class SmartShoeView extends View {

    private int mProgress = 0;
    private Paint mFramePaint;
    private Paint mFillPaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();

    public SmartShoeView(Context context) {
        this(context, null);
    }

    public SmartShoeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(12 * density);
    }

    public void setProgress(int progress) {
        // Clamps the level, e.g. 130 to 100 and -5 to 0, so the fill never runs past the outline.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = mProgress + "%";
        float textWidth = mTextPaint.measureText(text);
        float inset = mFramePaint.getStrokeWidth();
        // Room is kept at the right for the text plus two stroke widths, and the one-stroke inset
        // keeps the outline's stroke inside the view.
        float right = getWidth() - textWidth - 2 * inset;
        mRect.set(inset, inset, right, getHeight() - inset);
        canvas.drawRect(mRect, mFramePaint);
        mFillPaint.setColor(mProgress <= 20 ? Color.RED : Color.GREEN);
        // The fill sits one more stroke inside the outline and spans right - 3*inset at 100%; e.g.
        // with right 100, inset 4 and level 50 it runs from 8 to 52.
        mRect.set(2 * inset, 2 * inset, 2 * inset + (right - 3 * inset) * mProgress / 100f, getHeight() - 2 * inset);
        canvas.drawRect(mRect, mFillPaint);
        canvas.drawText(text, getWidth() - textWidth, (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2, mTextPaint);
    }
}
