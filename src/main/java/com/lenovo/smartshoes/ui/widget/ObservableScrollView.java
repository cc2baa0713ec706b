/*
 * A ScrollView that calls one optional listener with the new vertical scroll offset, in pixels,
 * whenever the scroll position changes.
 */
package com.lenovo.smartshoes.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its vertical scroll position (in px) to a listener.
 */
public class ObservableScrollView extends ScrollView {

    /**
     * A single listener slot; a new call replaces the old one, and null stops the callbacks.
     */
    private onVScrollListner mListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnScrollListner(onVScrollListner listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Let the ScrollView finish its own handling before the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            // Only t, the new top offset, is reported, for example 240 after scrolling 240 px
            // down.
            mListener.onScrollChange(t);
        }
    }

    public interface onVScrollListner {
        void onScrollChange(int scrollYpx);
    }
}
