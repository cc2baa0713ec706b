/*
 * Shows a finished workout (head image, user name, workout name, count, calories, minutes) taken
 * from the launching intent's "Bundle" extra, and shares it as a picture to WeChat, WeChat
 * Moments, Weibo, QQ or Qzone. Each resume, and each arrival of the remote head image, calls
 * getSharePic, which renders a hidden full-size copy of the card to a new JPEG and stores its path
 * in shareFilePath; every share method checks that path first. The Tencent and Weibo clients are
 * static and created in regShareSDK only while null. QQ and Qzone outcomes return through
 * onActivityResult into qqShareListener, and Weibo outcomes through onNewIntent and onResponse.
 * Qzone first uploads the picture and shares the URL the server returns, with a non-cancellable
 * spinner dialog shown meanwhile.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.share.platform.WeiXinCirclePlatform;
import com.lenovo.smartshoes.share.platform.WeiXinPlatform;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.utils.share.QQShareUtils;
import com.lenovo.smartshoes.utils.share.QQZoneShareUtils;
import com.lenovo.smartshoes.utils.share.SinaShareUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.connect.common.Constants;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class VedioShareActivity extends Activity implements View.OnClickListener,
IWeiboHandler.Response{
	/**
	 * Views of the on-screen card, filled from the intent extras; the s_ fields below are the
	 * matching views inside the captured copy and get the same values.
	 */
	private ImageView img_userIcon;
	private TextView txt_username;
	private TextView txt_spt_name;
	private TextView txt_nums;
	private TextView txt_calories;
	private TextView txt_times;
	private Button btn_share;
	private RelativeLayout shareLayout;
	private ImageView share_wechat;
	private ImageView share_wecharcircle;
	private ImageView share_weibo;
	private ImageView share_qq;
	private ImageView share__qqzone;
	private TextView txt_share_cancel;
	private Context context;
    /**
     * Static, so the first instance's Tencent client is reused by later instances; the Weibo
     * client is dropped when its instance is destroyed.
     * regShareSDK only creates them while they are null.
     */
    private static Tencent mTencent;
    public static IWeiboShareAPI  mWeiboShareAPI = null;
    private Dialog mDialog;
	/**
	 * layout_share_small is what the user sees, while layout_share_big is shown only for the
	 * moment getSharePic captures it, so the two swap visibility there.
	 */
	private RelativeLayout layout_share_small;
	private RelativeLayout layout_share_big;
	private ImageView s_img_userIcon;
	private TextView s_txt_username;
	private TextView s_txt_spt_name;
	private TextView s_txt_nums;
	private TextView s_txt_calories;
	private TextView s_txt_times;
    /**
     * Null until the first capture runs; each capture writes a new timestamped file and replaces
     * this path.
     */
    private String shareFilePath;
    /**
     * Static; prepareShareSinaWeibo builds it and startShareSinaWeibo sends it.
     */
    public static WeiboMultiMessage weiboMessage = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, which Android enforces by
		// throwing otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.item_layout_share_lightingspt);
		activityConfig();
		// initViewAndDatas assigns context, which regShareSDK passes to createWeiboAPI, so these
		// two calls cannot swap order.
		initViewAndDatas();
		regShareSDK();
		setUiLClickListener();
	}
	
	/**
	 * Binds both card copies and the share panel, reads the workout values, fills both copies with
	 * them, and routes the five panel icons plus cancel to onClick.
	 */
	private void initViewAndDatas() {
		context=this;
		btn_share = (Button)findViewById(R.id.id_startshare);
		txt_username = (TextView)findViewById(R.id.user_name);
		txt_spt_name=(TextView)findViewById(R.id.id_finishspt);
		txt_nums=(TextView)findViewById(R.id.id_numbertimes);
		txt_calories=(TextView)findViewById(R.id.id_calories);
		txt_times=(TextView)findViewById(R.id.id_time_excise);
		img_userIcon=(ImageView)findViewById(R.id.personal_user_head_image_id);
		layout_share_small=(RelativeLayout)findViewById(R.id.layout_share_small);
		// screenshot layout
		layout_share_big=(RelativeLayout)findViewById(R.id.layout_share_big);
		s_img_userIcon=(ImageView)findViewById(R.id.s_personal_user_head_image_id);
		s_txt_username=(TextView)findViewById(R.id.s_user_name);
		s_txt_spt_name=(TextView)findViewById(R.id.s_id_finishspt);
		s_txt_nums=(TextView)findViewById(R.id.s_id_numbertimes);
		s_txt_calories=(TextView)findViewById(R.id.s_id_calories);
		s_txt_times=(TextView)findViewById(R.id.s_id_time_excise);
		 
		// Defaults kept when getIntent() returns null: empty strings and a count of 0.
		String icon_url="";
		String username="";
		String spt_name="";
		int nums=0;
		String calories="";
		String time="";
		if(getIntent()!=null){
		// Values sit in a nested bundle under the key "Bundle"; a missing key gives null for the
		// strings and 0 for nums.
		Bundle bundle=getIntent().getExtras().getBundle("Bundle");
		 icon_url=bundle.getString("icon_url");
		 username=bundle.getString("user_name");
		 spt_name=bundle.getString("spt_name");
		 nums=bundle.getInt("nums");
		 calories=bundle.getString("calories");
		 time=bundle.getString("time");
		}
		// A non-null URL is loaded in the background; the share image is captured again once it
		// arrives. A null URL falls back to the default head image, set as background.
		if(icon_url!=null){
			ImageLoader.getInstance().loadImage(icon_url, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					img_userIcon.setImageBitmap(loadedImage);
					s_img_userIcon.setImageBitmap(loadedImage);
					getSharePic();
				}
			});
		}else{
			img_userIcon.setBackgroundResource(R.drawable.default_head_image);
	        s_img_userIcon.setBackgroundResource(R.drawable.default_head_image);
		}
	
		// A null user name falls back to the literal "Name" on both copies.
		if(username!=null){
			txt_username.setText(username);
			s_txt_username.setText(username);
		}else{
			txt_username.setText("Name");
			s_txt_username.setText("Name");
		}
		// Each number is joined directly to its localized unit, so nums 12 shows as "12" followed
		// by the spt_times string; the same text goes to both copies.
		txt_nums.setText(nums+context.getResources().getString(R.string.spt_times));
		txt_calories.setText(calories+context.getResources().getString(R.string.spt_calories));
		txt_times.setText(time+context.getResources().getString(R.string.spt_Mins));
		
		txt_spt_name.setText(spt_name);
		s_txt_nums.setText(nums+context.getResources().getString(R.string.spt_times));
		s_txt_calories.setText(calories+context.getResources().getString(R.string.spt_calories));
		s_txt_times.setText(time+context.getResources().getString(R.string.spt_Mins));
		
		s_txt_spt_name.setText(spt_name);
		shareLayout = (RelativeLayout)findViewById(R.id.share_layout);
		share_wechat = (ImageView)findViewById(R.id.img_share_wechat);
		share_wecharcircle = (ImageView)findViewById(R.id.img_share_wechatcircle);
		share_weibo = (ImageView)findViewById(R.id.img_share_weibo);
		share_qq = (ImageView)findViewById(R.id.img_share_qq);
		share__qqzone = (ImageView)findViewById(R.id.img_share_qqzone);
		txt_share_cancel = (TextView)findViewById(R.id.share_cancel);
		share_wechat.setOnClickListener(this);
		share_wecharcircle.setOnClickListener(this);
		share_weibo.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share__qqzone.setOnClickListener(this);
		txt_share_cancel.setOnClickListener(this);
	}
	
	/**
	 * Sizes the window to the full display in pixels, for example 1080 by 1920 on a screen with
	 * those metrics.
	 */
	private void activityConfig() {
		Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        DisplayMetrics dMetrics = getResources().getDisplayMetrics();
        lp.width = dMetrics.widthPixels;
        lp.height = dMetrics.heightPixels;
        w.setAttributes(lp);
	}
	
	private void regShareSDK() {
		if (!TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
			if (mTencent == null) {
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
						getApplicationContext());
			}
		}
		
		// Since onDestroy nulls the Weibo client, each new instance creates it again with its own
		// context and calls registerApp once.
		if(mWeiboShareAPI == null){
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_SINA_APP_KEY");
			mWeiboShareAPI.registerApp();
		}
	}
	
	
	/**
	 * set click event
	 */
	private void setUiLClickListener() {
		// The share button only reveals the panel; the actual share starts when a platform icon
		// reaches onClick.
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Dispatches on the clicked view's id; ids not listed here are ignored, and cancel only hides
	 * the panel.
	 */
	public void onClick(View view) {
		  switch (view.getId()) {
			case R.id.img_share_wechat:
				
				shareWeiXin();
				break;
			case R.id.img_share_wechatcircle:
				shareWeiXinCircle();
				break;
			case R.id.img_share_weibo:
				prepareShareSinaWeibo();
				break;
			case R.id.img_share_qq:
				prepareShareQQ();
				break;
			case R.id.img_share_qqzone:
                prepareShareQZone();
				break;
			case R.id.share_cancel:
				shareLayout.setVisibility(View.GONE);
				break;
			}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Capturing again on every resume writes a fresh temp file each time the activity returns
		// to the foreground.
		getSharePic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the Weibo client is cleared here; the Tencent client stays for later instances.
		mWeiboShareAPI = null;
	}
	
	/**
	 * 此方法为获取需要分享的图片
	 */
	private void getSharePic(){
		// The big layout is made visible first and the capture is posted to run later on the UI
		// thread, so the layout has had a chance to be measured; before that its width and height
		// can be 0.
		layout_share_big.setVisibility(View.VISIBLE);
		layout_share_big.post(new Runnable() {
			
			@Override
			public void run() {
				layout_share_small.setVisibility(View.GONE);
				// Throwing away the old drawing cache before rebuilding it keeps an earlier render
				// from being reused after the head image or text changed.
				layout_share_big.destroyDrawingCache();
				layout_share_big.buildDrawingCache();
				int w = layout_share_big.getWidth();
			    int h = layout_share_big.getHeight();
			    
			        // The name is the share temp folder followed by the current millis and
			        // "route_temp.jpg", so every capture yields a distinct file.
			        shareFilePath = PathUtils.getShareTempForder() + System.currentTimeMillis() + "route_temp.jpg";
		    	    Bitmap bitmap=BitmapUtils.convertViewToBitmap(layout_share_big, w, h);
	                BitmapUtils.saveBitmapToFile(bitmap, shareFilePath);
	                
	                // Restores the on-screen card and makes the share button visible, which
	                // happens only once a file has been written.
	                layout_share_big.setVisibility(View.GONE);
	                layout_share_small.setVisibility(View.VISIBLE);
	                btn_share.setVisibility(View.VISIBLE);
			}
		});
	}
	
	
	/**
	 * Share to WeiXin circle
	 */
	private void shareWeiXinCircle() {
	
		// Until a capture has set the path this does nothing and the panel stays open.
		if (shareFilePath != null) {
			WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, shareFilePath);
			// The picture is set before submit is called, and the panel is hidden only after the
			// hand-off.
			WeiXinCirclePlatform.submit(context);
			shareLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Share to WeiXin
	 */
	private void shareWeiXin() {
		if (shareFilePath != null) {
			WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, shareFilePath);
			WeiXinPlatform.submit(context);
			shareLayout.setVisibility(View.GONE);
		}
	}
	
	//qq
	private void prepareShareQQ() {
		// Uses isEmpty, so an empty path is skipped as well as a null one, unlike the WeChat
		// checks.
		if (!TextUtils.isEmpty(shareFilePath)) {
			final Bundle params = QQShareUtils.shareQQPicture(true, shareFilePath, false);
			startShareQQ(params);
		}
	}
	
    /**
     * Shared by the QQ and Qzone shares; every outcome hides the panel and shows a cancel, success
     * or error toast.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
        	   shareLayout.setVisibility(View.GONE);
        	   Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
           }
        @Override
        public void onComplete(Object response) {
        	 shareLayout.setVisibility(View.GONE);
        	 Toast.makeText(getApplicationContext(),context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
           }
        @Override
        public void onError(UiError e) {
        	   shareLayout.setVisibility(View.GONE);
        	   Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
           }
       };

    /**
     * The share call is posted to the Tencent SDK main handler and is skipped when no Tencent
     * client exists.
     */
    private void startShareQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ(VedioShareActivity.this, params, qqShareListener);
				}
			}
		});
	}

	//qzone
	private void prepareShareQZone() {
		if (!TextUtils.isEmpty(shareFilePath)) {
			// The dialog cannot be cancelled by the user. It only goes away through
			// closeDelayDialog: on upload failure, on an HTML or unparsable response, or after the Qzone share
			// is handed off.
			showDelayDialog();
			uploadSharePic();
		}
	}
	
	/**
	 * Uploads the saved JPEG; the server's reply, read as text, is either an HTML page or JSON
	 * whose "content" field becomes the Qzone target URL.
	 */
	private void uploadSharePic() {
		AsyncHttpImpl.getInstance(context).uploadSharePic(shareFilePath, new IAsyncHttpResultCallback() {
			
			@Override
			public void onFailure(Object response) {
				closeDelayDialog();
			}
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onSuccess(Object response) {
				String jsonTxt = response.toString();

				if (jsonTxt.contains("<!DOCTYPE HTML")) {
					// an HTML page instead of JSON means the upload failed
					closeDelayDialog();
				} else {
					String share_url;
					try {
						// fastjson throws a RuntimeException subclass on text that is not JSON,
						// which is why this parse is wrapped.
						share_url = JSONObject.parseObject(jsonTxt).getString("content");
					} catch (RuntimeException e) {
						closeDelayDialog();
						return;
					}

					// The list holds only the local file path, next to the uploaded URL.
					ArrayList<String> imglist = new ArrayList<String>();
					imglist.add(shareFilePath);

					String title = "Smartshoe";
					String summary ="Smartshoe";

					final Bundle params = QQZoneShareUtils.shareQQZonePicAndWord(title, summary, share_url, imglist);
					doShareQZone(params);
				}
			}
		});
	}
	
	private void doShareQZone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					// Results come back through onActivityResult into qqShareListener, while the
					// spinner closes as soon as the request is handed off.
					mTencent.shareToQzone(VedioShareActivity.this, params, qqShareListener);

					closeDelayDialog();
				}
			}
		});
	}
	
	//sina
	private void prepareShareSinaWeibo() {
		if (shareFilePath != null) {
			// Reads the saved JPEG back into a Bitmap because the Weibo message is built from a
			// bitmap, not a path.
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(shareFilePath);
			String shareText = "SmartShoes";
			weiboMessage= SinaShareUtils.sharePictureToSina(bmpSharedPicture, null, shareText);
			startShareSinaWeibo();
		}
	}
	
	private void startShareSinaWeibo() {
		// When this returns false nothing is sent and the share panel stays open.
		boolean isInstalledWeibo = mWeiboShareAPI.checkEnvironment(true);
		if (isInstalledWeibo){
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// Tags the request with the current millis as its transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
			shareLayout.setVisibility(View.GONE);
		}
	
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据；执行成功，返回 true，并调用
		// {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	@Override
	public void onResponse(BaseResponse baseResp) {
		// A null response, or an error code other than these three, leaves the panel as it is with
		// no toast.
		if (baseResp!= null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
 	   super.onActivityResult(requestCode, resultCode, data);
 	   // Only the QQ and Qzone request codes are forwarded to the Tencent SDK, which reports
 	   // through the same qqShareListener.
 	   if (requestCode == Constants.REQUEST_QQ_SHARE ||requestCode==Constants.REQUEST_QZONE_SHARE ) {
	        	 Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
	   }
    }
    
	/**
	 * 显示延时类型的对话框
	 */
	private void showDelayDialog() {
		// Every call builds a new dialog and replaces the mDialog reference.
		mDialog = new Dialog(this, R.style.share_delay_dialog);
		Window window = mDialog.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		mDialog.setContentView(R.layout.dialog_share_delay);
		// Turns the image 0 to 359 degrees about its own center, one turn per second, repeating
		// without end.
		RotateAnimation ra = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		ra.setDuration(1000);
		ra.setRepeatCount(Animation.INFINITE);
		ImageView btn = (ImageView) mDialog.findViewById(R.id.dlg_smart_lighting_img);
		btn.setAnimation(ra);

		ra.startNow();

		// A non-cancellable dialog ignores the back key, so closeDelayDialog is its only way out.
		mDialog.setCancelable(false);
		// 不让对话框消失
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	/**
	 * 关闭对话框
	 */
	private void closeDelayDialog() {
		// A second call, or a call with no dialog showing, does nothing because mDialog is then
		// null or hidden.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
}
