package com.lenovo.smartshoes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The article view of a trend: a WebView that keeps links inside itself and reports its vertical
 * scroll to the screen that holds it.
 */
public class TrendWebView extends WebView {

	private onTrendWebViewScrollCallback mCallback = null;

	public TrendWebView(Context context) {
		this(context, null);
	}

	public TrendWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The screen that holds the view is its listener when it implements the callback.
		if (context instanceof onTrendWebViewScrollCallback) {
			mCallback = (onTrendWebViewScrollCallback) context;
		}
		setWebViewClient(new WebViewClient());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (mCallback != null) {
			mCallback.onScroll(t);
		}
	}

	public interface onTrendWebViewScrollCallback {
		void onScroll(int scrollY);
	}
}
