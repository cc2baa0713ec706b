/*
 * Shows one achievement badge from a row of nine icons, animates it up to full size, and lets the
 * user share a snapshot of the screen to WeChat, WeChat Moments, Weibo, QQ or QQ Zone. onCreate
 * sizes the window, reads the badge index and achieved flag from the launching intent, and sets up
 * the QQ and Weibo SDK handles. onAttachedToWindow computes the per-badge offsets from the screen
 * size and starts the grow animation. A tap on the layout reverses it and finishes the activity.
 * The share button saves the layout as a JPEG whose path every share action needs; the Weibo
 * result returns through onNewIntent and the QQ results through onActivityResult and
 * qqShareListener.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Acts as its own click listener for the share icons, as the Weibo response receiver, and as the
 * Handler callback for mHander.
 */
public class AchieventShareActivity extends Activity implements OnClickListener,IWeiboHandler.Response,Callback{
	private Context context;
	/**
	 * Display size in pixels, set in activityConfig and read in onAttachedToWindow to place the
	 * enlarged badge.
	 */
	private  float screenX, screenY;
	/**
	 * Path of the latest snapshot JPEG; it stays null until the share button is pressed, and every
	 * share action checks it first.
	 */
	private String shareFilePath;
	private RelativeLayout shareLayout;
	private ImageView share_wechat;
	private ImageView share_wecharcircle;
	private ImageView share_weibo;
	private ImageView share_qq;
	private ImageView share__qqzone;
	private TextView txt_share_cancel;
	private LinearLayout layout;
	private TextView txt_name, txt_descrp;
	private Button btn_share;
	private String[] arr_name;
	/**
	 * Target translations for badges 0 to 5, filled in onAttachedToWindow and used in both
	 * directions of the animation.
	 */
	private  float  translateX_icon01,translateY_icon01,translateX_icon02,translateY_icon02,translateX_icon03,translateY_icon03,translateX_icon04,
					translateY_icon04,translateX_icon05,translateY_icon05,translateX_icon06,translateY_icon06;
	private  int picWidth,picHeight;
	private AnimatorSet sets;
	/**
	 * Becomes true only when the grow animation ends, and gates the shrink-and-finish path so a
	 * tap during the grow does nothing.
	 */
	private boolean isAnimFlag = false;
	private int[] imgId = new int[] { R.id.img_icon_01, R.id.img_icon_02, R.id.img_icon_03, 
			R.id.img_icon_04, R.id.img_icon_05, R.id.img_icon_06,R.id.img_icon_07,R.id.img_icon_08,R.id.img_icon_09 };
	private ImageView[] imgviews = new ImageView[imgId.length];
	/**
	 * Index of the badge to show, from the intent and 0 by default; it must be 0 to 8 because
	 * onAttachedToWindow indexes imgviews with it.
	 */
	private int which = 0;
	/**
	 * For badges 1 to 5, picks the achieved or not-achieved image and whether the share button is
	 * shown.
	 */
	private boolean achive =false;
	/**
	 * Created on the activity's construction thread, so posted runnables such as the delayed
	 * finish run there; handleMessage returns false.
	 */
	private Handler mHander = new Handler(this);
	private static Tencent mTencent;//qq空间sdk交互类
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_achievent);
		// Order matters: regShareSDK passes the context field that initViewAndDatas sets, and
		// setUiLClickListener needs layout and btn_share already looked up.
		activityConfig();
		initViewAndDatas();
		regShareSDK();
		setUiLClickListener();
	}
	
	/**
	 * Stretches the window to the full display pixel size and keeps that size as floats for the
	 * animation offsets.
	 */
	private void activityConfig() {
		Window window = this.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		DisplayMetrics d = getResources().getDisplayMetrics();
		layoutParams.width = d.widthPixels;
		layoutParams.height = d.heightPixels;
		window.setAttributes(layoutParams);
		screenX = d.widthPixels;
		screenY = d.heightPixels;
	}

	/**
	 * Looks up the views, wires the share icons to onClick, and reads "which" and "achive" from
	 * the nested "Bundle" extra; only the selected badge view is made visible here.
	 */
	@SuppressWarnings("deprecation")
	private void initViewAndDatas() {
		context = this;
		btn_share = (Button) findViewById(R.id.btn_share);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_descrp = (TextView) findViewById(R.id.txt_descrp);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		share_wechat = (ImageView) findViewById(R.id.img_share_wechat);
		share_wecharcircle = (ImageView) findViewById(R.id.img_share_wechatcircle);
		share_weibo = (ImageView) findViewById(R.id.img_share_weibo);
		share_qq = (ImageView) findViewById(R.id.img_share_qq);
		share__qqzone = (ImageView) findViewById(R.id.img_share_qqzone);
		txt_share_cancel = (TextView) findViewById(R.id.share_cancel);
		layout = (LinearLayout) findViewById(R.id.layout);
		share_wechat.setOnClickListener(this);
		share_wecharcircle.setOnClickListener(this);
		share_weibo.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share__qqzone.setOnClickListener(this);
		txt_share_cancel.setOnClickListener(this);
		arr_name = context.getResources().getStringArray(R.array.name_achieve_icon);
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras().getBundle("Bundle");
			which = bundle.getInt("which");
			achive = bundle.getBoolean("achive");
		}
		// Fills imgviews in the same order as imgId, so index which refers to the same badge as
		// img_icon_0(which+1).
		for (int i = 0; i < imgId.length; i++) {
			imgviews[i] = (ImageView) findViewById(imgId[i]);
			if (i == which) {
				imgviews[i].setVisibility(View.VISIBLE);
			}
		}
		layout = (LinearLayout) findViewById(R.id.layout);
		sets = new AnimatorSet();
	}
	
	private void regShareSDK() {
		// mTencent and mWeiboShareAPI are static. mTencent is created once per process and reused
		// by later instances of this activity; mWeiboShareAPI is released in onDestroy.
		if (!TextUtils.isEmpty("YOUR_QQ_APP_ID") && mTencent == null) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		}
		if (mWeiboShareAPI == null) {
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();
		}
	}
	
	private void setUiLClickListener() {
		// A tap anywhere on the badge layout starts the shrink animation, which then closes the
		// activity.
		layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				callExeAnimation2();
			}
		});
		btn_share.setOnClickListener(new OnClickListener(){

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// The panel is made visible first; getSharePic hides it for the snapshot and then
				// shows it again.
				shareLayout.setVisibility(View.VISIBLE);
				getSharePic();
			}
		});
	}
	
	/**
	 * Runs once the window exists, which is after activityConfig has stored the screen size, so
	 * the offsets can be derived from it and the grow animation started.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		picWidth = imgviews[which].getWidth();
		picHeight = imgviews[which].getHeight();
		Log.d("am","picW:picH===>"+picWidth+":"+picHeight);
		// screenX/2 - screenX/6 equals screenX/3; on a 1080 x 1920 screen this gives 360 px, and
		// screenY/11 gives about 174.5 px.
		translateX_icon01 = (screenX/2f-screenX/3f*1/2f);
		translateY_icon01 = screenY/11f;
		translateX_icon02 = (float)0;
		translateY_icon02 = screenY/11f;
		// Badges 0 and 3 move right by screenX/3, badges 1 and 4 stay centred horizontally, and
		// badges 2 and 5 move left by the same amount.
		translateX_icon03 = -(screenX/2f-screenX/3f*1/2f);
		translateY_icon03 = screenY/11f;
		translateX_icon04 = (screenX/2f-screenX/3f*1/2f);
		// Badges 3 to 5 move up by screenY/8 (240 px on a 1920 px tall screen), while badges 0 to
		// 2 move down by screenY/11.
		translateY_icon04 = -screenY/8f;
		translateX_icon05 = (float)0;
		translateY_icon05 = -screenY/8f;
		translateX_icon06 = -(screenX/2f-screenX/3f*1/2f);
		translateY_icon06 = -screenY/8f;
		callExeAnimation();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Clearing the static Weibo handle makes the next instance's regShareSDK create and register a
	 * fresh one.
	 */
	@Override
	protected void onDestroy() {
		mWeiboShareAPI = null;
		super.onDestroy();
	}
	
	/**
	 * Sets the badge image, name and description for indexes 0 to 5, then grows the badge toward
	 * its offset. Badge 0 always gets its achieved image and leaves btn_share untouched; for
	 * indexes 6 to 8 no branch matches, so isAnimFlag never becomes true.
	 */
	@SuppressLint("NewApi") 
	private void callExeAnimation() {
		if (which == 0) {
			txt_name.setText(""+arr_name[0]);
			txt_descrp.setText(context.getString(R.string.str_descr_new_beginner));
			imgviews[which].setImageResource(R.drawable.icon_big_cj_yes_normal);
			animTurnToBig(which, translateX_icon01, translateY_icon01);
		}else if (which == 1) {
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_rz_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_rz_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(""+arr_name[1]);
			txt_descrp.setText(context.getString(R.string.str_descr_fat_killer));
			animTurnToBig(which, translateX_icon02, translateY_icon02);
		}else if (which == 2) {
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_kz_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_kz_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(""+arr_name[2]);
			txt_descrp.setText(context.getString(R.string.str_descr_speedy));
			animTurnToBig(which, translateX_icon03, translateY_icon03);
		}else if (which == 3) {
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_sdx_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_sdx_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(""+arr_name[3]);
			txt_descrp.setText(context.getString(R.string.str_descr_monster_flash));
			animTurnToBig(which, translateX_icon04, translateY_icon04);
		}else if (which == 4) {
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_xfx_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_xfx_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(""+arr_name[4]);
			txt_descrp.setText(context.getString(R.string.str_descr_monster_bat));
			animTurnToBig(which, translateX_icon05, translateY_icon05);
		}else if (which == 5) {
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_jkdr_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_jkdr_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(""+arr_name[5]);
			txt_descrp.setText(context.getString(R.string.str_descr_king_of_monsters));
			animTurnToBig(which, translateX_icon06, translateY_icon06);
		}
	}
	
	/**
	 * Picks the same offset that callExeAnimation used for this badge, so the shrink retraces the
	 * grow path.
	 */
	private void callExeAnimation2() {
		if (which == 0) {
			animTurnToNormal(which, translateX_icon01, translateY_icon01);
		}else if (which == 1) {
			animTurnToNormal(which, translateX_icon02, translateY_icon02);
		}else if (which == 2) {
			animTurnToNormal(which, translateX_icon03, translateY_icon03);
		}else if (which == 3) {
			animTurnToNormal(which, translateX_icon04, translateY_icon04);
		}else if (which == 4) {
			animTurnToNormal(which, translateX_icon05, translateY_icon05);
		}else if (which == 5) {
			animTurnToNormal(which, translateX_icon06, translateY_icon06);
		}
	}

	/**
	 * Moves the badge from its layout position to (transX, transY) while scaling it from 1 to 2.5,
	 * with both animators running together for 600 ms.
	 */
	private void animTurnToBig(int which,float transX,float transY) {
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", 0f, transX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0f, transY);
        ValueAnimator vAnimator = ObjectAnimator.ofPropertyValuesHolder(imgviews[which],pvhX,pvhY);
        vAnimator.setDuration(600);
		PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2.5f);
        PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2.5f);
        ValueAnimator vAnimator02 = ObjectAnimator.ofPropertyValuesHolder(imgviews[which],pvhSX,pvhSY);
        vAnimator02.setDuration(600);
		// Each direction uses its own AnimatorSet, so this listener fires only for the grow
		// animation.
		sets = new AnimatorSet();
		sets.play(vAnimator).with(vAnimator02);
		sets.start();
		// The listener is added right after start(); this still works because the end callback
		// fires only after the 600 ms run.
		sets.addListener(new AnimatorListener(){
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
				isAnimFlag = true;
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
	}
	
	/**
	 * Runs only after a completed grow. It clears the flag at once, so further taps during the 300
	 * ms shrink cannot start a second shrink.
	 */
	private void animTurnToNormal(final int which,float transX,float transY) {
		if (isAnimFlag) {
			isAnimFlag = false;
	        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", transX,0f);
	        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", transY,0f);
	        ValueAnimator vAnimator = ObjectAnimator.ofPropertyValuesHolder(imgviews[which],pvhX,pvhY);
	        vAnimator.setDuration(300);
			PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 2.5f,1f);
	        PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 2.5f,1f);
	        ValueAnimator vAnimator02 = ObjectAnimator.ofPropertyValuesHolder(imgviews[which],pvhSX,pvhSY);
	        vAnimator02.setDuration(300);
			sets = new AnimatorSet();
			sets.play(vAnimator).with(vAnimator02);
			sets.start();
			sets.addListener(new AnimatorListener(){
				@Override
				public void onAnimationStart(Animator arg0) {
				}
				@Override
				public void onAnimationRepeat(Animator arg0) {
				}
				@Override
				public void onAnimationEnd(Animator arg0) {
					// Hides the badge, dims the layout to 0.1, then blanks it and finishes 500 ms
					// later on mHander's thread.
					isAnimFlag = false;
					imgviews[which].setAlpha(0f);
					layout.setAlpha(0.1f);
					mHander.postDelayed(new Runnable(){
						@Override
						public void run() {
							layout.setAlpha(0f);
							finish();
						}
					}, 500);
				}
				@Override
				public void onAnimationCancel(Animator arg0) {
				}
			});
		}
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest value for positive input; at density 3,
	 * 100 px gives 33.83, which truncates to 33 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (pxValue / scale + 0.5f); 
	}
	
	/**
	 * At density 2.625, 10 dp gives 26.25 + 0.5 = 26.75, which truncates to 26 px.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density; 
		return (int) (dpValue * scale + 0.5f); 
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 分享到微信
		case R.id.img_share_wechat:
			shareWeiXin();
			break;
		// 分享到微信朋友圈
		case R.id.img_share_wechatcircle:
			shareWeiXinCircle();
			break;
		// 分享到新浪微博
		case R.id.img_share_weibo:
			prepareShareSinaWeibo();
			break;
		// 分享到QQ
		case R.id.img_share_qq:
			prepareShareQQ();
			break;
		// 分享到QQ空间
		case R.id.img_share_qqzone:
			prepareShareQZone();
			break;
		// 取消
		case R.id.share_cancel:
			shareLayout.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * The share button and panel are hidden before the drawing cache is rebuilt and the bitmap
	 * taken, so neither appears in the image; both are shown again afterwards. Each press writes a
	 * new file named with the current milliseconds, and shareFilePath points to the newest one.
	 */
	@SuppressWarnings("deprecation")
	private void getSharePic() {
		btn_share.setVisibility(View.INVISIBLE);
        shareLayout.setVisibility(View.INVISIBLE);
        layout.destroyDrawingCache();
        layout.buildDrawingCache();
        int w = layout.getWidth();
        int h = layout.getHeight();
        shareFilePath = PathUtils.getShareTempForder() + System.currentTimeMillis() + "route_temp.jpg";
        Bitmap bitmap = BitmapUtils.convertViewToBitmap(layout, w, h);
        BitmapUtils.saveBitmapToFile(bitmap, shareFilePath);
        shareLayout.setVisibility(View.VISIBLE);
        btn_share.setVisibility(View.VISIBLE);
	}

	/**
	 * 分享图片到微信朋友圈
	 */
	private void shareWeiXinCircle() {
		// Sends the saved snapshot to WeChat Moments and hides the panel; nothing happens before a
		// snapshot exists.
		if (shareFilePath != null) {
			WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, shareFilePath);
			WeiXinCirclePlatform.submit(context);
	        shareLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 分享图片到微信好友
	 */
	private void shareWeiXin() {
		// Same flow as shareWeiXinCircle, but it targets a single WeChat friend.
		if (shareFilePath != null) {
			WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, shareFilePath);
			WeiXinPlatform.submit(context);
	        shareLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 分享到QQ
	 */
	private void prepareShareQQ() {
		// Unlike the WeChat paths, this uses isEmpty, so an empty path is skipped as well as null.
		if (!TextUtils.isEmpty(shareFilePath)) {
			startShareQQ(QQShareUtils.shareQQPicture(true, shareFilePath, false));
		}
	}
	
	/**
	 * The share call is posted to the Tencent SDK's main handler; the outcome arrives through
	 * onActivityResult and qqShareListener.
	 */
	private void startShareQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ(AchieventShareActivity.this, params, qqShareListener);
				}
			}
		});
	}
	
	/**
	 * QQ Zone needs a web URL, so the snapshot is uploaded first, and the non-cancelable wait
	 * dialog covers the request.
	 */
	private void prepareShareQZone() {
		if (!TextUtils.isEmpty(shareFilePath)) {
			showDelayDialog();
			uploadSharePic();
		}
	}
	
	private void uploadSharePic() {
		AsyncHttpImpl.getInstance(context).uploadSharePic(shareFilePath, new IAsyncHttpResultCallback() {
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onSuccess(Object jStr) {
				String jsonTxt = jStr.toString();
				if (!jsonTxt.contains("<!DOCTYPE HTML")) {
					String share_url;
					try {
						share_url = JSONObject.parseObject(jsonTxt).getString("content");
					} catch (RuntimeException e) {
						closeDelayDialog();
						return;
					}
					ArrayList<String> imglist = new ArrayList<String>();
					imglist.add(shareFilePath);
					String distance = "";
					String title = context.getString(R.string.text_qqzone_summary_part1) + distance 
							+ context.getString(R.string.text_qqzone_title_part2);
					String summary = context.getString(R.string.text_qqzone_summary_part3);
					doShareQZone(QQZoneShareUtils.shareQQZonePicAndWord(title, summary, share_url, imglist));
				} else {
					// 服务器返回了HTML页面，关闭等待框
					closeDelayDialog();
				}
			}
			
			@Override
			public void onFailure(Object jStr) {
				closeDelayDialog();
			}
		});
	}
	
	/**
	 * Closes the wait dialog only after the SDK call is made on the main handler.
	 */
	private void doShareQZone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone(AchieventShareActivity.this, params, qqShareListener);
					closeDelayDialog();
				}
			}
		});
	}
	
	/**
	 * 准备分享图片到新浪微博
	 */
	private void prepareShareSinaWeibo() {
		// Decodes the snapshot into a Bitmap and keeps the built message in the static
		// weiboMessage, where startShareSinaWeibo reads it.
		if (shareFilePath != null) {
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(shareFilePath);
			String shareText = "SmartShoes";
			weiboMessage = SinaShareUtils.sharePictureToSina(bmpSharedPicture, null, shareText);
			startShareSinaWeibo();
		}
	}
	
	/**
	 * 正式进行分享新浪微博
	 */
	private void startShareSinaWeibo() {
		// When checkEnvironment returns false, no request is sent and the share panel stays open.
		// The current time in milliseconds serves as the request's transaction id.
		if (mWeiboShareAPI.checkEnvironment(true)) {
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
	        shareLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The Weibo client returns its result by relaunching this activity with a new intent, and
	 * handleWeiboResponse passes it to onResponse.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes other than 0, 1 and 2 are ignored and leave the panel as it is.
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case 0:
		        shareLayout.setVisibility(View.GONE);
				//分享成功
		        Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
				break;
			case 1:
		        shareLayout.setVisibility(View.GONE);
				//分享取消
		        Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
				break;
			case 2:
		        shareLayout.setVisibility(View.GONE);
				//分享失败
		        Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ分享和QQ空间分享的请求码
		if (requestCode == 10103 || requestCode == 10104) {
			Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
		} 
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
	
	/**
	 * Every outcome of a QQ or QQ Zone share hides the panel and shows a matching toast; context
	 * is set in onCreate, before any share can start.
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
			Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(UiError e) {
			shareLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * A bottom-aligned, non-cancelable dialog whose image spins one full turn per second without
	 * end, so only closeDelayDialog removes it.
	 */
	private void showDelayDialog() {
		mDialog = new Dialog(this, R.style.share_delay_dialog);
		Window window = mDialog.getWindow();
		android.view.WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		mDialog.setContentView(R.layout.dialog_share_delay);
		RotateAnimation animation = new RotateAnimation(0.0f, 359.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		ImageView imageView = (ImageView) mDialog.findViewById(R.id.dlg_smart_lighting_img);
		imageView.setAnimation(animation);
		animation.startNow();
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}
	
	/**
	 * Clears mDialog after dismissing it, so a repeated call does nothing.
	 */
	private void closeDelayDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}
	
	private Dialog mDialog;
	/**
	 * Static, so it outlives the instance; onDestroy resets it to null.
	 */
	public static IWeiboShareAPI mWeiboShareAPI = null;
	public static WeiboMultiMessage weiboMessage = null;
}
