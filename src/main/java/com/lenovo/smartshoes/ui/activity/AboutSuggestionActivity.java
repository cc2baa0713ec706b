/*
 * Full-screen page that loads a hosted feedback web page into a WebView, with JavaScript and DOM
 * storage turned on so the page's scripts and stored data work.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lenovo.smartshoes.R;

public class AboutSuggestionActivity extends Activity {
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aboutsuggestion);
		initView();
		initData();
	}

	private WebView suggestionWebView;

	private void initView() {
		suggestionWebView = (WebView) findViewById(R.id.aboutSuggestionWebView);
		webSettings = suggestionWebView.getSettings();
	}

	private void initData() {
		// The settings are applied right after loadUrl is issued; built-in zoom controls and a
		// wide viewport let the user scale the page.
		suggestionWebView.loadUrl("https://eco-api.meiqia.com/dist/standalone.html?eid=YOUR_MEIQIA_EID");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
	}
}
