// Stand-in for the SlidingMenu library's view: the content ("above") slides aside to show a menu ("behind") under it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** Draws the menu or the content with the given share of the menu open (0 closed, 1 open). */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final Layer mBehind;
    private final Layer mAbove;
    private final int mTouchSlop;
    private final int mMarginWidth;

    private boolean mSlidingEnabled = true;
    private int mTouchModeAbove = TOUCHMODE_MARGIN;
    private int mBehindOffset;
    private float mBehindScrollScale = 0.33f;
    private boolean mFadeEnabled = true;
    private float mFadeDegree = 0.33f;
    private float mPercentOpen;
    private ValueAnimator mAnimator;

    private float mDownX;
    private float mDownY;
    private float mDownPercent;
    private boolean mMayDrag;
    private boolean mDragging;

    public SlidingMenu(Context context) {
        super(context);
        mBehind = new Layer(context, true);
        mAbove = new Layer(context, false);
        addView(mBehind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mAbove, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBehind.setVisibility(View.INVISIBLE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMarginWidth = (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    public void setContent(View view) {
        mAbove.removeAllViews();
        mAbove.addView(view, matchParent(view));
    }

    public void setMenu(View view) {
        mBehind.removeAllViews();
        mBehind.addView(view, matchParent(view));
    }

    private static ViewGroup.LayoutParams matchParent(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void showMenu(boolean animate) {
        slideTo(1f, animate);
    }

    public void showContent(boolean animate) {
        slideTo(0f, animate);
    }

    public void toggle() {
        slideTo(isMenuShowing() ? 0f : 1f, true);
    }

    public boolean isMenuShowing() {
        return mPercentOpen > 0f;
    }

    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public void setTouchModeAbove(int mode) {
        mTouchModeAbove = mode;
    }

    public void setBehindOffsetRes(int resId) {
        mBehindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeEnabled(boolean enabled) {
        mFadeEnabled = enabled;
        mBehind.invalidate();
    }

    public void setFadeDegree(float degree) {
        mFadeDegree = degree;
        mBehind.invalidate();
    }

    public void setBehindScrollScale(float scale) {
        mBehindScrollScale = scale;
        applyOffsets();
    }

    public void setBackgroundImage(int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setBehindCanvasTransformer(CanvasTransformer transformer) {
        mBehind.mTransformer = transformer;
        mBehind.invalidate();
    }

    public void setAboveCanvasTransformer(CanvasTransformer transformer) {
        mAbove.mTransformer = transformer;
        mAbove.invalidate();
    }

    private int menuWidth() {
        return Math.max(0, getWidth() - mBehindOffset);
    }

    private void slideTo(float target, boolean animate) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (!animate || getWidth() == 0) {
            setPercentOpen(target);
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mPercentOpen, target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPercentOpen((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    private void setPercentOpen(float percent) {
        mPercentOpen = Math.max(0f, Math.min(1f, percent));
        mBehind.setVisibility(mPercentOpen > 0f ? View.VISIBLE : View.INVISIBLE);
        applyOffsets();
    }

    /**
     * In this stub the menu always lies to the left and the content always moves right. The
     * library's SlidingMenu can also place the menu on the right or on both sides through setMode.
     */
    private void applyOffsets() {
        int width = menuWidth();
        mAbove.setTranslationX(mPercentOpen * width);
        mBehind.setTranslationX(-(1f - mPercentOpen) * width * mBehindScrollScale);
        mBehind.invalidate();
        mAbove.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(0, getMeasuredWidth() - mBehindOffset);
        mBehind.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyOffsets();
    }

    private boolean onAbove(float x) {
        return x >= mPercentOpen * menuWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownPercent = mPercentOpen;
                mDragging = false;
                if (isMenuShowing()) {
                    // a touch on the shifted content belongs to the menu: a tap closes it, a drag moves it
                    mMayDrag = mSlidingEnabled;
                    return onAbove(mDownX);
                }
                mMayDrag = mSlidingEnabled && (mTouchModeAbove == TOUCHMODE_FULLSCREEN
                        || (mTouchModeAbove == TOUCHMODE_MARGIN && mDownX <= mMarginWidth));
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (mMayDrag && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int width = menuWidth();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mMayDrag || isMenuShowing();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && mMayDrag && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging && width > 0) {
                    setPercentOpen(mDownPercent + dx / width);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    slideTo(mPercentOpen > 0.5f ? 1f : 0f, true);
                } else if (isMenuShowing() && onAbove(ev.getX())) {
                    showContent(true);
                }
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    slideTo(mDownPercent, true);
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    /** One of the two layers; it draws its children through its transformer and, behind, the fade. */
    private class Layer extends FrameLayout {
        private final boolean mIsBehind;
        CanvasTransformer mTransformer;

        Layer(Context context, boolean behind) {
            super(context);
            mIsBehind = behind;
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            if (mTransformer != null) {
                canvas.save();
                mTransformer.transformCanvas(canvas, mPercentOpen);
                super.dispatchDraw(canvas);
                canvas.restore();
            } else {
                super.dispatchDraw(canvas);
            }
            if (mIsBehind && mFadeEnabled && mPercentOpen < 1f) {
                int alpha = (int) (255 * mFadeDegree * (1f - mPercentOpen));
                canvas.drawARGB(Math.max(0, Math.min(255, alpha)), 0, 0, 0);
            }
        }
    }
}
