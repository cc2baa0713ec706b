package com.lenovo.smartshoes.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home screen's daily goal ring: the same gauge as the history one.
 */
public class ProgressView extends HistoryProgressView {

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
