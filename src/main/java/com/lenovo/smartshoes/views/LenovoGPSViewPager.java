/*
 * Pager that always intercepts touches starting in the outer 5% strips of the display width, e.g.
 * x at or below 54 or at or above 1026 on a 1080 px screen; elsewhere it intercepts swipes only
 * after setCanTouchScroll(true).
 */
package com.lenovo.smartshoes.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.lenovo.smartshoes.BaseApp;

public class LenovoGPSViewPager extends ViewPager {

	int mWidth=0;
	public LenovoGPSViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		WindowManager wm = (WindowManager) BaseApp.Instance().getSystemService(Context.WINDOW_SERVICE);
		mWidth = wm.getDefaultDisplay().getWidth();
	}

	private boolean mCanTouchScroll = false;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if(ev.getX()>=mWidth*0.95){
			return true;
		}
		if(ev.getX()<=mWidth*0.05){
			return true;
		}
		if (mCanTouchScroll) {
			return super.onInterceptTouchEvent(ev);
		} else {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any exception from the pager's own touch handling is swallowed and the event reported as
		// unhandled.
		boolean iTouch = false;
		try {
			iTouch = super.onTouchEvent(event);
		} catch (Exception e) {
		}
		return iTouch;
	}

	public void setCanTouchScroll(boolean enable_scroll) {
		mCanTouchScroll = enable_scroll;
	}
}
