/*
 * A HorizontalScrollView that calls one optional listener with the new horizontal scroll offset,
 * in pixels, every time the scroll position changes.
 */
package com.lenovo.smartshoes.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports its horizontal scroll position (in px) to a listener.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    /**
     * Only one listener is held; setting another replaces it, and null turns reporting off.
     */
    private onHScrollListner mListener;

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListner(onHScrollListner listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass is called first so the view's own handling is done before the listener
        // reacts.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Only l, the new horizontal offset, is passed on; the old offsets and the vertical
            // value are dropped.
            mListener.onScrollChange(l);
        }
    }

    public interface onHScrollListner {
        void onScrollChange(int scrollXpx);
    }
}
