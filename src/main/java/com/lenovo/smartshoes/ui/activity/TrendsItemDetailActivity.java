/*
 * Shows one Fashion item's web page in a TrendWebView, with a title bar holding back and share
 * buttons and a share panel for five targets. onResume loads the item's picture through
 * ImageLoader and keeps a 100x100 scaled copy for the bitmap-based shares, while onClick hands the
 * item's URL and abstract to the matching platform helper and submits it. The share panel is shown
 * by the share button and hidden by its own background, its cancel text or the Back key. As the
 * page scrolls, onScroll fades the toolbar background from transparent to opaque.
 */
package com.lenovo.smartshoes.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.UrlConfig;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.share.platform.QQPlatform;
import com.lenovo.smartshoes.share.platform.QQzonePlatform;
import com.lenovo.smartshoes.share.platform.SinaPlatform;
import com.lenovo.smartshoes.share.platform.WeiXinCirclePlatform;
import com.lenovo.smartshoes.share.platform.WeiXinPlatform;
import com.lenovo.smartshoes.views.TrendWebView;
import com.lenovo.smartshoes.views.TrendWebView.onTrendWebViewScrollCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

/**
 * 展示潮流趋势详情界面
 */
public class TrendsItemDetailActivity extends Activity implements OnClickListener, onTrendWebViewScrollCallback{
	TrendWebView trendWebView;
	/**
	 * Read once from the launching intent; every later method dereferences it, so the
	 * "fashionitem" extra must be present.
	 */
	Fashion myFashion;
	ImageView shareImage,backInage;
	RelativeLayout shareLayout;
	TextView sharecancel;
	ImageView shareTWechatImage,shareTWechatcircleImage,shareTSinaImage,shareTQQImage,shareTQQZoneImage;
	/**
	 * Full-size loaded picture; null until the first ImageLoader callback arrives.
	 */
	Bitmap bitmap;
	/**
	 * Scaled copy passed to the WeChat, WeChat Moments and Sina shares; null until a picture has
	 * loaded.
	 */
	Bitmap thumb;
	private RelativeLayout toolbar;
	/**
	 * Re-read on every scroll, so it follows the toolbar's current laid-out height.
	 */
	private int toolbarHeight;
	private TextView tv_title=null;//标题栏  标题内容显示区域   textview
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fashin_item);
		initViewAndDatas();
		setUiClickListener();
	}
	/**初始化界面参数*/
	private void initViewAndDatas(){
		myFashion=(Fashion) getIntent().getSerializableExtra("fashionitem");
		backInage=(ImageView) findViewById(R.id.image_back);
		tv_title=(TextView)findViewById(R.id.TextView_TitleBar_Title);
		shareImage=(ImageView) findViewById(R.id.image_share);
		toolbar=(RelativeLayout) findViewById(R.id.toolbar);
		tv_title.setText("资讯详情");
		trendWebView=(TrendWebView) findViewById(R.id.fashion_item_web);
		// Page loading starts as soon as the views exist; the item must already be read above.
		trendWebView.loadUrl(myFashion.getUrl());
		shareLayout=(RelativeLayout) findViewById(R.id.share_layout);
		sharecancel=(TextView) findViewById(R.id.share_cancel);
		shareTWechatImage=(ImageView) findViewById(R.id.share_fashion_wechat);
		shareTWechatcircleImage=(ImageView) findViewById(R.id.share_fashion_wechatcircle);
		shareTSinaImage=(ImageView) findViewById(R.id.share_fashion_weibo);
		shareTQQImage=(ImageView) findViewById(R.id.share_fashion_qq);
		shareTQQZoneImage=(ImageView) findViewById(R.id.share_fashion_qqzone);
		// These five icons route to this activity's onClick(View), which picks the platform by
		// view id.
		shareTWechatImage.setOnClickListener(this);
		shareTWechatcircleImage.setOnClickListener(this);
		shareTSinaImage.setOnClickListener(this);
		shareTQQImage.setOnClickListener(this);
		shareTQQZoneImage.setOnClickListener(this);
	}
	/**设置各组件的事件监听*/
	private void setUiClickListener(){
		backInage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		shareImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.VISIBLE);				
			}
		});
		// Only taps that reach the panel itself, not those consumed by its icons, close it.
		shareLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.GONE);
				
			}
		});
		sharecancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.GONE);
				
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The share image is fetched in the background while none is held; the thumbnail is built
		// from it when it arrives and again on every resume, as the WeChat shares recycle it.
		if (bitmap!=null&&!bitmap.isRecycled()) {
			thumb=Bitmap.createScaledBitmap(bitmap, 100, 100, true);
		} else {
			ImageLoader.getInstance().loadImage(UrlConfig.TRENDS_PIC+myFashion.getId(), new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bitmap=loadedImage;
					// WeChat, WeChat Moments and Sina get this 100x100 thumbnail; the QQ and QQ Zone shares
					// pass the image URL instead.
					// Without the picture (no network) the shares go without a thumbnail.
					thumb=bitmap==null?null:Bitmap.createScaledBitmap(bitmap, 100, 100, true);
				}
			});
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * A Back press while the share panel is open only hides the panel and returns true, so the
	 * activity stays; every other key or action goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result=false;
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (shareLayout.getVisibility()==View.VISIBLE) {
					shareLayout.setVisibility(View.GONE);
					result=true;
				}else {
					result=super.onKeyDown(keyCode, event);
				}
			}else {
				result=super.onKeyDown(keyCode, event);
			}
		}else {
			result=super.onKeyDown(keyCode, event);
		}
		return result;
	}
	@Override
	public void onClick(View v) {
		// The abstract is passed twice to each helper, and each case calls submit right after
		// setting up its share.
		switch (v.getId()) {
		case R.id.share_fashion_wechat:
			WeiXinPlatform.shareWebsiteToWeiXinFriendforfashion(this, myFashion.getUrl(), myFashion.getAbstracts(), myFashion.getAbstracts(), thumb);
			WeiXinPlatform.submit(this);
			break;
		case R.id.share_fashion_wechatcircle:
			WeiXinCirclePlatform.shareWebsiteToWeiXinFriendCircleforfashion(this, myFashion.getUrl(), myFashion.getAbstracts(), myFashion.getAbstracts(), thumb);
			WeiXinCirclePlatform.submit(this);
			break;
		case R.id.share_fashion_weibo:
			SinaPlatform.shareWebsiteToSina(myFashion.getAbstracts(),myFashion.getAbstracts(), thumb, myFashion.getUrl(), "");
			SinaPlatform.submit(this);
			break;
		case R.id.share_fashion_qq:
			// QQ gets the picture's URL rather than the bitmap, the same URL that onResume loads.
			QQPlatform.shareQQDefaultType(myFashion.getAbstracts(),myFashion.getAbstracts(),myFashion.getUrl(), false,
					UrlConfig.TRENDS_PIC+myFashion.getId() , false);
			QQPlatform.submit(this);
			break;
		case R.id.share_fashion_qqzone:
			// QQ Zone takes a list of image URLs; here it holds only the item's picture.
			ArrayList<String> imgList=new ArrayList<String>();
			imgList.add(UrlConfig.TRENDS_PIC+myFashion.getId());
			QQzonePlatform.shareQQZoneWeb(myFashion.getAbstracts(),myFashion.getAbstracts(),myFashion.getUrl(), imgList);
			QQzonePlatform.submit(this);
			break;
		default:
			break;
		}
	}
	@Override
	public void onScroll(int scrollY) {
		// the bar fades in over its own height
		toolbarHeight=toolbar.getHeight();
		// Before layout the height can be 0; any positive scroll then skips the fade branch and
		// goes straight to opaque, so there is no division by zero.
		if(scrollY<=0){  
	        //设置颜色为完全透明 
	        toolbar.setBackgroundColor(Color.argb(0, 16, 16,17));
	    }else if(scrollY>0&&scrollY<=toolbarHeight){  
	        //滑动过程中渐变 
	        float f=(float)scrollY/toolbarHeight; 
	        // Alpha grows linearly with scroll: with a 200 px toolbar and scrollY 50, f is 0.25
	        // and a is 63.75, cast to alpha 63.
	        float  a=f*255;  
	        toolbar.setBackgroundColor(Color.argb((int) a, 16, 16,17));  
	    }else{  
	        //设置颜色为完全不透明 
	        toolbar.setBackgroundColor(Color.rgb(16, 16,17)); 
	        
	    } 
		
	}
}
