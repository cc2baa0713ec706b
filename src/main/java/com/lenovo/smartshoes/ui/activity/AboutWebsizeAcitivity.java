/*
 * Shows the product website in an embedded WebView with JavaScript, DOM storage, built-in zoom and
 * wide-viewport layout enabled. initView must run before initData, because initData uses the view
 * and the settings object that initView looks up.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lenovo.smartshoes.R;

public class AboutWebsizeAcitivity extends Activity {
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutwebsize);
		initView();
		initData();
	}

	private WebView aboutWebsize;

	private void initView() {
		aboutWebsize = (WebView) findViewById(R.id.aboutWebsize);
		// Kept in a field so initData can configure the same view it loads.
		webSettings = aboutWebsize.getSettings();
	}

	private void initData() {
		aboutWebsize.loadUrl("http://www.shoes-maker.example");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
	}
}
