/*
 * Shows the signed-in user's nickname and avatar beside three figures passed in as intent extras
 * (days, steps per day, distance), and shares that card to WeChat, WeChat Moments, Weibo, QQ or
 * Qzone. The first window focus change renders the share layout into a JPEG whose path goes into
 * mShareFilePath, and every share path checks that path first. WeChat clicks go through
 * mainHandler so handleMessage can retry while the file is missing, while Weibo, QQ and Qzone
 * clicks call their prepare methods directly. Qzone first uploads the picture and uses the
 * returned "content" field as the link, with a blocking spinner dialog up in the meantime. The
 * Tencent and Weibo API objects are static and built once in regShareSDK, and QQ results come back
 * through onActivityResult to qqShareListener.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.share.platform.QQPlatform;
import com.lenovo.smartshoes.share.platform.QQzonePlatform;
import com.lenovo.smartshoes.share.platform.SinaPlatform;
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
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Implements Handler.Callback so mainHandler delivers share commands to handleMessage, and
 * OnClickListener so one onClick serves the back button and all five share icons.
 */
public class ShareForUser extends Activity implements View.OnClickListener, Handler.Callback {

	ImageView backImage;
	ImageView headImage;
	TextView userNameText;
	TextView daysNumber;
	TextView oneDayText;
	TextView distanceText;
	ImageView shareTWechatImage;
	ImageView shareTWechatcircleImage;
	ImageView shareTSinaImage;
	ImageView shareTQQImage;
	ImageView shareTQQZoneImage;

	UserInfo userInfo;
	/**
	 * The "0" defaults apply only until onCreate replaces them with the intent extras, and
	 * getStringExtra yields null for an absent key.
	 */
	String Day = "0";
	String StepOfDay = "0";
	String Distance = "0";
	private Context context;
	/**
	 * Stays null until onWindowFocusChanged writes the snapshot, and each share method returns
	 * without doing anything while it is null.
	 */
	String mShareFilePath;
	/**
	 * Guards onWindowFocusChanged so the snapshot is written once per activity instance even
	 * though focus changes many times.
	 */
	private boolean mShareFileCreated = false;
	/**
	 * One counter is shared by all share commands in handleMessage, so retries of different
	 * commands add up together.
	 */
	private int mRetryTimes = 0;
	/**
	 * Values for Message.what, matched in handleMessage to pick the share target.
	 */
	private static final int CMD_DO_SHARE_WECHAT_FRIEND = 1;
	private static final int CMD_DO_SHARE_WECHAT_FRIENDCIRCLE = 2;
	private static final int CMD_DO_SHARE_QQFRIEND = 3;
	private static final int CMD_DO_SHARE_QQZONE = 4;
	private static final int CMD_DO_SHARE_WEIBO = 5;
	/**
	 * Built with this as callback, so messages run handleMessage on the thread that constructed
	 * the activity.
	 */
	private Handler mainHandler = new Handler(this);
	/**
	 * Shown by initView and hidden after the snapshot, so the QR image appears only in the shared
	 * picture.
	 */
	private ImageView img_erweima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_share_user_layout);
		context = this;
		Intent intentGet = this.getIntent();
		Day = intentGet.getStringExtra("day");
		StepOfDay = intentGet.getStringExtra("stepofday");
		Distance = intentGet.getStringExtra("distance");

		initView();
		initClick();
		userInfo = UserInfoDataHelper.getUserInfo();
		if (userInfo != null) {
			userNameText.setText(userInfo.getNickName() + "");
			// Reloads the avatar only when the view's tag differs from the current URL, and the
			// tag is set before loading so a repeat call sees it as loaded.
			if (headImage.getTag() == null || TextUtils.isEmpty(headImage.getTag().toString()) || !headImage.getTag().toString().equals(userInfo.getAvatarMiddleUrl())) {
				headImage.setTag(userInfo.getAvatarMiddleUrl());
				BitmapUtils.displayImage2Circle(headImage, userInfo.getAvatarMiddleUrl(), this, 35);
			}
		} else {
			// With no stored user, the card shows the logged-out string and the default head, and
			// the tag is cleared so a later login reloads the avatar.
			userNameText.setText(getString(R.string.logout_not));
			headImage.setImageResource(R.drawable.default_head_image);
			headImage.setTag(null);
		}
		daysNumber.setText(Day);
		oneDayText.setText(StepOfDay);
		distanceText.setText(Distance);
		// Turns on the layout's drawing cache ahead of the first focus change that renders it to a
		// file.
		shareLayout.setDrawingCacheEnabled(true);
		regShareSDK();
	}

	private void regShareSDK() {
		// mTencent is static, so the null check makes one Tencent instance serve every later
		// instance of this activity.
		if (!TextUtils.isEmpty("YOUR_QQ_APP_ID") && null == mTencent) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
		}
		if (null == mWeiboShareAPI) {
			// Created and registered once per process, and startShareSinaWeibo depends on this
			// having run in onCreate.
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();
		}
	}

	public void initView() {
		// Looked up before initClick and before onCreate fills the text views, which would fail on
		// null views otherwise.
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
		backImage = (ImageView) findViewById(R.id.back_image);
		headImage = (ImageView) findViewById(R.id.share_user_head_image);
		shareTWechatImage = (ImageView) findViewById(R.id.share_today_wechat);
		shareTWechatcircleImage = (ImageView) findViewById(R.id.share_today_wechatcircle);
		shareTSinaImage = (ImageView) findViewById(R.id.share_today_weibo);
		shareTQQImage = (ImageView) findViewById(R.id.share_today_qq);
		shareTQQZoneImage = (ImageView) findViewById(R.id.share_today_qqzone);
		daysNumber = (TextView) findViewById(R.id.share_user_daysnumber);
		userNameText = (TextView) findViewById(R.id.share_user_name);
		oneDayText = (TextView) findViewById(R.id.share_everydaystep);
		distanceText = (TextView) findViewById(R.id.share_alldaydistance);
		img_erweima = (ImageView) findViewById(R.id.bg_personcenter_erweima);
		img_erweima.setVisibility(View.VISIBLE);
	}

	LinearLayout shareLayout;

	public void initClick() {
		backImage.setOnClickListener(this);
		shareTWechatImage.setOnClickListener(this);
		shareTWechatcircleImage.setOnClickListener(this);
		shareTSinaImage.setOnClickListener(this);
		shareTQQImage.setOnClickListener(this);
		shareTQQZoneImage.setOnClickListener(this);
	}

	/**
	 * Runs on every focus gain and loss, but only the first run writes a snapshot file to
	 * mShareFilePath. The QR image is visible only until that run ends, so the snapshot
	 * contains it.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (mShareFileCreated) {
			return;
		}
		shareLayout.setDrawingCacheEnabled(true);
		// Destroying and rebuilding the cache makes the capture reflect the layout as it now
		// stands, with the texts and avatar set in onCreate.
		shareLayout.destroyDrawingCache();
		shareLayout.buildDrawingCache();
		int w = shareLayout.getWidth();
		int h = shareLayout.getHeight();
		// Yields a name of the form <millis>route_temp.jpg in the share temp folder, so each
		// activity instance writes its own file.
		mShareFilePath = PathUtils.getShareTempForder() + System.currentTimeMillis() + "route_temp" + ".jpg";
		Bitmap bitmap = BitmapUtils.convertViewToBitmap(shareLayout, w, h);
		BitmapUtils.saveBitmapToFile(bitmap, mShareFilePath);
		mShareFileCreated = true;
		// Hidden only after saveBitmapToFile returns, so the QR image is in the file but gone from
		// the screen afterwards.
		img_erweima.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_image:
			finish();
			break;
		case R.id.share_today_wechat: {
			// Sent as a message instead of a direct call, so handleMessage can re-post it every
			// 500 ms while the snapshot is not ready.
			Message message1 = new Message();
			message1.what = CMD_DO_SHARE_WECHAT_FRIEND;
			mainHandler.sendMessage(message1);
		}
		break;
		case R.id.share_today_wechatcircle: {
			Message message2 = new Message();
			message2.what = CMD_DO_SHARE_WECHAT_FRIENDCIRCLE;
			mainHandler.sendMessage(message2);
		}
		break;
		case R.id.share_today_weibo:
			prepareShareSinaWeibo();
			break;
		case R.id.share_today_qq:
			prepareShareQQ();
			break;
		case R.id.share_today_qqzone:
			prepareShareQZone();
			break;
		default:
			break;
		}
	}

	private void prepareShareQQ() {
		// Requires a non-empty path, and QQShareUtils builds the Bundle that shareToQQ takes from
		// the file path.
		if (!TextUtils.isEmpty(mShareFilePath)) {
			startShareQQ(QQShareUtils.shareQQPicture(true, mShareFilePath, false));
		}
	}

	private void startShareQQ(final Bundle params) {
		// Posted to the Tencent SDK's main-thread handler so shareToQQ runs on the UI thread
		// whatever thread calls startShareQQ.
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQQ(ShareForUser.this, params, qqShareListener);
				}
			}
		});
	}

	private void prepareShareSinaWeibo() {
		// Only checks for null, and the snapshot is decoded again from disk into a Bitmap for the
		// Weibo message.
		if (null != mShareFilePath) {
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(mShareFilePath);
			// For a Day of "12" this gives the share_mytogeter text, then "12", then the
			// history_tab_day text.
			String shareText = getString(R.string.share_mytogeter) + Day + getString(R.string.history_tab_day);
			// Stores into the static weiboMessage, which startShareSinaWeibo reads on the next
			// line, so the two calls must stay in this order.
			weiboMessage = SinaShareUtils.sharePictureToSina(bmpSharedPicture, null, shareText);
			startShareSinaWeibo();
		}
	}

	private void prepareShareQZone() {
		if (!TextUtils.isEmpty(mShareFilePath)) {
			// The dialog opens before the upload starts, and each way out of uploadSharePic (bad
			// JSON, an HTML reply, failure, hand-off to Qzone) closes it.
			showDelayDialog();
			uploadSharePic();
		}
	}

	private void uploadSharePic() {
		AsyncHttpImpl.getInstance(context).uploadSharePic(mShareFilePath, new IAsyncHttpResultCallback() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(Object result) {
				String jsonTxt = result.toString();
				// A reply containing an HTML doctype is treated as a failed upload instead of
				// being parsed as JSON.
				if (!jsonTxt.contains("<!DOCTYPE HTML")) {
					JSONObject jb;
					String share_url;
					try {
						jb = JSONObject.parseObject(jsonTxt);
						// The "content" field of the reply is the link that the Qzone post points
						// to.
						share_url = jb.getString("content");
					} catch (Exception e) {
						// A parse error closes the dialog and drops the share without telling the
						// user.
						closeDelayDialog();
						return;
					}
					ArrayList<String> imglist = new ArrayList<String>();
					imglist.add(mShareFilePath);
					String title = getString(R.string.share_mytogeter) + Day + getString(R.string.history_tab_day);
					String summary = getString(R.string.home_web);
					// The Qzone post holds the title, the home_web summary, the uploaded link and
					// the local snapshot as its single image.
					doShareQZone(QQZoneShareUtils.shareQQZonePicAndWord(title, summary, share_url, imglist));
				} else {
					closeDelayDialog();
				}
			}

			@Override
			public void onFailure(Object result) {
				closeDelayDialog();
			}
		});
	}

	private void doShareQZone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.shareToQzone(ShareForUser.this, params, qqShareListener);
					// Closes the spinner right after the request is handed to the Tencent SDK, and
					// the share result arrives later through qqShareListener.
					closeDelayDialog();
				}
			}
		});
	}

	private void startShareSinaWeibo() {
		// Builds and sends the request only when the SDK's environment check passes, and otherwise
		// returns quietly.
		if (mWeiboShareAPI.checkEnvironment(true)) {
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// The current time in milliseconds serves as the transaction string that marks this
			// request.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
		}
	}

	/**
	 * Reached from handleMessage, and like the other doShare methods it fills the platform wrapper
	 * with the content and then calls submit.
	 */
	private void doShareWechatFriend() {
		if (mShareFilePath != null) {
			// SEND WETCHAT DATA
			WeiXinPlatform.shareLocalPictureToWeiXinFriend(this, mShareFilePath);
			WeiXinPlatform.submit(this);
		}
	}

	private void doShareWechatFriendcircle() {
		if (mShareFilePath != null) {
			// SEND WETCHAT CIRCLE DATA
			WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(this, mShareFilePath);
			WeiXinCirclePlatform.submit(this);
		}
	}

	private void doShareQQFriend() {
		if (mShareFilePath != null) {
			// SEND QQ FRIEND DATA
			QQPlatform.shareQQPicture(true, mShareFilePath, false);
			QQPlatform.submit(this);
		}
	}

	/**
	 * Uses the same upload-then-parse flow as uploadSharePic but shows no dialog and posts through
	 * QQzonePlatform, and upload or parse failures end silently.
	 */
	private void doShareQQZone() {
		if (mShareFilePath != null) {
			// UPLOAD PICTURE
			AsyncHttpImpl.getInstance(this).uploadSharePic(mShareFilePath, new IAsyncHttpResultCallback() {

				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(Object response) {
					String jsonTxt = response.toString();
					if (!jsonTxt.contains("<!DOCTYPE HTML")) {
						JSONObject jb;
						String share_url;
						try {
							jb = JSONObject.parseObject(jsonTxt);
							share_url = jb.getString("content");
						} catch (Exception e) {
							return;
						}
						Log.d("share", "s=====>" + share_url);
						ArrayList<String> imglist = new ArrayList<String>();
						imglist.add(mShareFilePath);
						String title = getString(R.string.share_mytogeter) + Day + getString(R.string.history_tab_day);
						String summary = getString(R.string.home_web);
						// SEND QQ ZONE DATA
						QQzonePlatform.shareQQZonePicAndWord(title, summary, share_url, imglist);
						QQzonePlatform.submit(ShareForUser.this);
					}
				}

				@Override
				public void onFailure(Object result) {

				}
			});
		}
	}

	private void doShareWeibo() {
		if (mShareFilePath != null) {
			// SEND WEIBO DATA
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(mShareFilePath);
			String shareText = getString(R.string.share_mytogeter) + Day + getString(R.string.history_tab_day);
			SinaPlatform.sharePictureToSina(bmpSharedPicture, null, shareText);
			SinaPlatform.submit(this);
		}
	}

	/**
	 * Shared by shareToQQ, shareToQzone and onActivityResult, and shows one toast for cancel,
	 * success or error.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			// Uses context, which onCreate sets, so a callback can only reach here after onCreate
			// has run.
			Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * Public static, so the API object and the pending message last beyond this activity instance.
	 */
	public static IWeiboShareAPI mWeiboShareAPI = null;
	public static WeiboMultiMessage weiboMessage = null;
	private static Tencent mTencent;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// QQ share and QZone share request codes
		if (requestCode == 10103 || requestCode == 10104) {
			// Passes the result to the Tencent SDK, which then calls back qqShareListener.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
		}
	}

	/**
	 * Holds the open spinner dialog, and closeDelayDialog sets it back to null.
	 */
	private Dialog mDialog;

	private void showDelayDialog() {
		mDialog = new Dialog(this, R.style.share_delay_dialog);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Puts the spinner dialog at the bottom of the screen.
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		mDialog.setContentView(R.layout.dialog_share_delay);
		// Rotates from 0 to 359 degrees about the image centre, where 0.5 means half the view's
		// width and height.
		RotateAnimation animation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);// 设置动画的持续时间
		// Repeats without end at one turn per second until the dialog is dismissed.
		animation.setRepeatCount(Animation.INFINITE);// 设置动画重复的次数
		ImageView imageView = (ImageView) mDialog.findViewById(R.id.dlg_smart_lighting_img);
		imageView.setAnimation(animation);
		animation.startNow();
		// Neither back nor an outside tap closes it, so only closeDelayDialog can end it.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}

	private void closeDelayDialog() {
		// The null and isShowing checks make repeated calls harmless, for example a failure after
		// the dialog has already closed.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case CMD_DO_SHARE_WECHAT_FRIEND: {
			if (mShareFilePath != null) {
				doShareWechatFriend();
			} else if (mShareFileCreated) {
				// Share material already created
				doShareWechatFriend();
			} else {
				// Retry later
				if (++mRetryTimes <= 4) {
					mainHandler.sendEmptyMessageDelayed(CMD_DO_SHARE_WECHAT_FRIEND, 500);
				} else {
					mRetryTimes = 0;
				}
			}
		}
			break;
		case CMD_DO_SHARE_WECHAT_FRIENDCIRCLE: {
			if (mShareFilePath != null) {
				doShareWechatFriendcircle();
			} else if (mShareFileCreated) {
				// Share material already created
				doShareWechatFriendcircle();
			} else {
				// Retry later
				if (++mRetryTimes <= 4) {
					mainHandler.sendEmptyMessageDelayed(CMD_DO_SHARE_WECHAT_FRIENDCIRCLE, 500);
				} else {
					mRetryTimes = 0;
				}
			}
		}
			break;
		case CMD_DO_SHARE_WEIBO:
			if (mShareFilePath != null) {
				doShareWeibo();
			} else if (mShareFileCreated) {
				// Share material already created
				doShareWeibo();
			} else {
				// Retry later
				if (++mRetryTimes <= 4) {
					mainHandler.sendEmptyMessageDelayed(CMD_DO_SHARE_WEIBO, 500);
				} else {
					mRetryTimes = 0;
				}
			}
			break;
		case CMD_DO_SHARE_QQFRIEND: {
			if (mShareFilePath != null) {
				doShareQQFriend();
			} else if (mShareFileCreated) {
				// Share material already created
				doShareQQFriend();
			} else {
				// Retry later
				if (++mRetryTimes <= 4) {
					mainHandler.sendEmptyMessageDelayed(CMD_DO_SHARE_QQFRIEND, 500);
				} else {
					mRetryTimes = 0;
				}
			}
		}
			break;
		case CMD_DO_SHARE_QQZONE: {
			if (mShareFilePath != null) {
				doShareQQZone();
			} else if (mShareFileCreated) {
				// Share material already created
				doShareQQZone();
			} else {
				// Retry later
				if (++mRetryTimes <= 4) {
					mainHandler.sendEmptyMessageDelayed(CMD_DO_SHARE_QQZONE, 500);
				} else {
					mRetryTimes = 0;
				}
			}
		}
			break;
		}
		// Returning false marks the message as unhandled, so Handler also runs its own
		// handleMessage, which for a plain Handler does nothing.
		return false;
	}
}
