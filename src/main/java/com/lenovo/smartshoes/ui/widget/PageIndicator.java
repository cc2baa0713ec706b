/*
 * Contract for a widget that tracks a ViewPager's pages, receiving its page-change callbacks and
 * accepting a separate page-change listener.
 */
package com.lenovo.smartshoes.ui.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void notifyDataSetChanged();

    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
}
