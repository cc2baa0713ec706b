/*
 * Draws a circular progress gauge: a round-capped arc whose length is proportional to progress
 * over a total, the whole progress number above the centre, a fixed target label, and a
 * caller-supplied line of text near the bottom. The constructors read styled attributes, then
 * build the paints and measure the starting text. The progress setters store the value, re-measure
 * the text widths that onDraw centres by, and invalidate. onMeasure and onSizeChanged together
 * give arc bounds taken from the width. Touches in the lower middle region are passed to a
 * registered ProgressClickListener.
 */
package com.lenovo.smartshoes.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.lenovo.smartshoes.R;

@SuppressLint("ResourceAsColor")
public class HistoryProgressView extends View {

    /**
     * 动画效果
     */
    public static int startProgress = 0;

    /**
     * Steps the progress from start to end through the private float setProgress on each animation
     * frame, and keeps inAnimation in step with start, cancel and the final frame.
     */
    public class ProgressAnimation extends Animation {
        /**
         * Captured from the static startProgress when the animation is built, so later changes to
         * that field do not affect it.
         */
        float start = startProgress;
        float end;

        public ProgressAnimation(float end) {
            this.end = end;

            // The duration grows with the square root of the distance, e.g. 0 to 400 gives 20 *
            // sqrt(400) = 400 ms; a distance under 1 keeps the Animation default duration.
            float delta = Math.abs(end - start);
            if (delta >= 1) {
                setDuration((long) (20 * Math.sqrt(delta)));
            }
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear in interpolated time, e.g. start 0, end 80, time 0.25 gives 20.
            float angle = start + (end - start) * interpolatedTime;
            setProgress(angle);
            // Only the last frame (time exactly 1) clears the flag.
            if (interpolatedTime == 1) {
                inAnimation = false;
            }
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }

        @Override
        public void start() {
            super.start();
            inAnimation = true;
        }

        @Override
        public void cancel() {
            super.cancel();
            inAnimation = false;
        }
    }

    /** —角的起始位置 */
    private float mStartAngle;

    /** 画笔 */
    private Paint mTextPain,mForPain,mBacPain,mlittleTextPaintop,mlittleTextPainbuttom,mTargetPaint;

    /** 角的总弧度 */
    private float mSweepAngle;

    private float mFontSize;
    private float mtargetFontSize;
    private float mLittleFontSize;
    /*当前进度值*/
    private float mProgress;

    /*总量值*/
    private long mProgresslength=0;

    /** 圆弧的矩形边界 */
    RectF oval = new RectF();
    /**
     * Text widths and font heights cached so onDraw can centre strings without measuring on every
     * frame.
     */
    float textWidth,textWidthlittletop, textWidthlittlebuttom,fontTotalHeight,fontTotalHeightTop;
    String textbutton = "";

    /**
     * Field initializers run after the View super constructor, so getContext() is already set
     * here.
     */
    String txt_target=getContext().getResources().getString(R.string.aim_text);
    float txt_target_len = 0;

    private boolean inAnimation = false;

    public HistoryProgressView(Context context) {
        this(context, null);
    }

    private ProgressClickListener mylistener = null;

    public void SetProgressListener(ProgressClickListener myprogress)
    {
        mylistener = myprogress;
    }

    public interface ProgressClickListener{
        public void mylistener();
    }

    // 手势处理
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Fires only in the middle 60% of the width and the lower half, e.g. on a 500 px wide view
        // when 100 < x < 400; the listener is called for each touch event delivered there.
        if(getWidth()*0.2<x && x<getWidth()*0.8 && y>getHeight()/2){
            if (mylistener != null) {
                mylistener.mylistener();
            }
        }
        return super.onTouchEvent(event);
    }
    public HistoryProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context context;
    public HistoryProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        obtionAttrs(context, attrs);
        init();
    }

    /*
     * 初始化自定义属性
     */
    private void obtionAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress);
        // Attributes are read by index into the CircleProgress styleable; with the defaults the
        // arc starts at 160 degrees and sweeps 540 - 320 = 220 degrees, ending at 380, symmetric
        // about 270 (the top, as canvas angles run clockwise from three o'clock).
        mStartAngle = ta.getFloat(2, 160);
        mSweepAngle = ta.getFloat(3, (540 - 2 * mStartAngle));
        mFontSize = ta.getDimension(6, 0);
        mLittleFontSize = context.getResources().getDimension(R.dimen.vp_target_size);
        mtargetFontSize = ta.getDimension(8, 0);
        mProgress = ta.getInt(4, 0);
        // Total defaults to 100, so a progress of 50 fills half the sweep.
        mProgresslength =  ta.getInt(5, 100);

        ta.recycle();
    }

    /*
     * 初始化画笔
     */
    private void init() {
        mForPain = new Paint();
        mBacPain = new Paint();
        mTextPain = new Paint();
        mlittleTextPaintop = new Paint();
        mlittleTextPainbuttom = new Paint();
        mTargetPaint = new Paint();
        float strokeWidth = getResources().getDimension(R.dimen.strokeWidth);

        mForPain.setAntiAlias(true);
        mForPain.setStyle(Style.STROKE);
        mForPain.setColor(Color.WHITE);
        mForPain.setStrokeCap(Cap.ROUND);
        mForPain.setStrokeWidth(strokeWidth);

        mBacPain.setAntiAlias(true);
        mBacPain.setStyle(Style.STROKE);
        mBacPain.setColor(Color.WHITE);
        mBacPain.setStrokeCap(Cap.ROUND);
        mBacPain.setStrokeWidth(strokeWidth);

        mTextPain.setAntiAlias(true);
        mTextPain.setColor(Color.WHITE);
        mTextPain.setFakeBoldText(true);
        mTextPain.setStrokeCap(Cap.ROUND);
        mTextPain.setTextSize(mFontSize);

        mlittleTextPaintop.setAntiAlias(true);
        mlittleTextPaintop.setColor(R.color.codoon_gray);
        mlittleTextPaintop.setStrokeCap(Cap.ROUND);
        mlittleTextPaintop.setTextSize(mLittleFontSize);

        mlittleTextPainbuttom.setAntiAlias(true);
        mlittleTextPainbuttom.setColor(Color.WHITE);
        mlittleTextPainbuttom.setStrokeCap(Cap.ROUND);
        mlittleTextPainbuttom.setTextSize(mLittleFontSize);

        mTargetPaint.setAntiAlias(true);
        mTargetPaint.setColor(Color.WHITE);
        mTargetPaint.setStrokeCap(Cap.ROUND);
        mTargetPaint.setTextSize(mtargetFontSize);
        textWidth = mTextPain.measureText((int) (mProgress) + "");

        textWidthlittletop = mlittleTextPaintop.measureText(getResources().getString(R.string.text_progress_goal)+mProgresslength);

        FontMetrics fm = mTextPain.getFontMetrics();
        // top is negative and bottom positive, so this sum is a signed offset that onDraw uses to
        // centre the text vertically, not a true height.
        fontTotalHeight = fm.bottom + fm.top;
        FontMetrics fmtop = mlittleTextPaintop.getFontMetrics();
        fontTotalHeightTop = fmtop.bottom + fmtop.top;

        txt_target_len = mTargetPaint.measureText(txt_target);
    }

    /**
     * 获取进度 <br>
     * @return
     */
    public int getProgress() {
        // Rounds half up, e.g. 42.6 gives 43.
        return (int) (mProgress+0.5f);
    }

    /**
     * 设置当前的进度 <br>
     * @param progress
     */
    private void setProgress(float progress) {
        // Used by ProgressAnimation for each frame; the float keeps the arc smooth while the text
        // shows only the whole part.
        mProgress = progress;
        textWidth = mTextPain.measureText((int) (mProgress) + "");
        textWidthlittletop = mlittleTextPaintop.measureText(getResources().getString(R.string.text_progress_goal));
        textWidthlittlebuttom = mlittleTextPaintop.measureText(textbutton);
        invalidate();
    }

    public void setProgress(long progress, boolean usAnimation, long progresslength, String equivalent) {
        // Length and bottom text are replaced before the progress check, so they change even when
        // the progress is rejected.
        mProgresslength = progresslength;
        textbutton = equivalent;

        // 动画已关闭，始终直接设置进度
        if (false) {
            if (inAnimation) {
                clearAnimation();
            }

            ProgressAnimation animation = new ProgressAnimation(progress);
            startAnimation(animation);
            inAnimation = true;
        } else if (progress >= 0) {
            // A negative progress keeps the previous value and skips this redraw; the new length
            // and text appear at the next redraw.
            mProgress = progress;
            textWidth = mTextPain.measureText((int) (mProgress) + "");
            textWidthlittletop = mlittleTextPaintop.measureText(getResources().getString(R.string.text_progress_goal));
            textWidthlittlebuttom = mlittleTextPaintop.measureText(textbutton);
            invalidate();
        }
    }

    /*
     * 绘制
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The guard avoids dividing by a zero total; the sweep is scaled by progress over total,
        // e.g. 220 * 50 / 100 = 110 degrees.
        if (mProgresslength > 0) {
            //画进度条
            canvas.drawArc(oval, mStartAngle, mSweepAngle * mProgress / mProgresslength, false, mForPain);
        }

        // Subtracting the signed font offset centres the number on the view's middle, then it is
        // raised by a seventh of the height.
        float text_bottom = (getHeight() - fontTotalHeight) / 2 - getHeight() /7;
        //当前进度值
        canvas.drawText((int) (mProgress) + "", (getWidth() - textWidth) / 2, text_bottom, mTextPain);


        canvas.drawText(txt_target, (getWidth() - txt_target_len) / 2, (getHeight() - txt_target_len) / 2+getHeight()/5, mTargetPaint);

        // Integer divisions, e.g. height 400 gives 100 + 4 = 104, putting the baseline at 296.
        float textbutton_space = getHeight()/4 + getHeight()/100;
        mlittleTextPainbuttom.setColor(Color.WHITE);
        canvas.drawText(textbutton, (getWidth() - textWidthlittlebuttom) / 2, getHeight() - textbutton_space, mlittleTextPainbuttom);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // When the parent only gives a maximum height (such as wrap_content), the view is
        // re-measured with height equal to its measured width, making it square.
        if (MeasureSpec.AT_MOST == MeasureSpec.getMode(heightMeasureSpec)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(),
                    MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            int mPaddingLeft = getPaddingLeft();
            int mPaddingRight = getPaddingRight();
            int mPaddingBottom = getPaddingBottom();
            int mPaddingTop = getPaddingTop();
            // The bottom edge is derived from the width, so the arc bounds stay square even if the
            // height differs.
            oval.set(mPaddingLeft, mPaddingTop ,
                    w - mPaddingRight, w - mPaddingBottom);
        }
    }

    public static  int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides by screen density and rounds half up, e.g. 90 px at density 3 gives 30.
        return (int)(pxValue / scale + 0.5f);
    }

}
