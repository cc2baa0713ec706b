/*
 * Shows one achievement card, chosen by an int "num" in the launch intent, and shares a picture of
 * it to WeChat, the WeChat friend circle, QQ, Qzone or Weibo. On every resume the big layout is
 * drawn into a timestamped JPEG whose path goes into shareFilePath, and each share action reads
 * that path. QQ and Qzone shares are posted to the main handler and report back through
 * qqShareListener, which onActivityResult also feeds. Qzone first uploads the picture and shares
 * the URL from the reply behind a blocking dialog. Weibo replies arrive through onNewIntent and
 * onResponse.
 */
package com.lenovo.smartshoes.ui.shareactivity;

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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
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

public class AchievementStrikeActivity extends Activity implements
		OnClickListener, IWeiboHandler.Response {
	private Context context;

	private RelativeLayout share_big_layout;
	private RelativeLayout shareSmallLayout;

	private RelativeLayout shareLayout;
	private ImageView share_wechat;
	private ImageView share_wecharcircle;
	private ImageView share__qqzone;
	private ImageView share_qq;
	private ImageView share_weibo;
	private TextView txt_share_cancel;

	private TextView s_txt_descrp;

	private ImageView s_img_icon;
	private TextView s_txt_name;
	private TextView txt_name;
	private TextView txt_descrp;
	private ImageView img_icon;
	/**
	 * Achievement names indexed by the num extra; only indexes 0 and 2 to 5 are read.
	 */
	private String[] nameArray = null;
	/**
	 * Path of the JPEG written by getSharePic; null until its first posted render runs, which is
	 * why every share action checks it first.
	 */
	private String shareFilePath;
	private Button btn_share;

	/**
	 * Static. The API object is recreated by each instance, and the last built message is kept
	 * across instances of this activity.
	 */
	public static IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * Shared by all instances; created once in regShareSDK and used by both QQ and Qzone sharing.
	 */
	private static Tencent mTencent;
	private ImageButton imgbtn_close;
	/**
	 * Blocking upload dialog for Qzone; set by showDelayDialog and cleared by closeDelayDialog.
	 */
	private Dialog mDialog;
	/**
	 * Built by prepareShareSinaWeibo and read by startShareSinaWeibo as the request's message.
	 */
	public static WeiboMultiMessage weiboMessage = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_achievement_strike);
		activityConfig();
		// Must run before regShareSDK, which passes context to createWeiboAPI and would get null
		// otherwise; it also binds the views that setUiLClickListener uses.
		initViewAndDatas();
		regShareSDK();
		setUiLClickListener();
	}

	/**
	 * Stretches the window to the display's full pixel width and height.
	 */
	private void activityConfig() {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = getResources().getDisplayMetrics();
		lp.width = d.widthPixels;
		lp.height = d.heightPixels;
		dialogWindow.setAttributes(lp);
	}

	/**
	 * The Tencent object is created only on the first call, and later instances reuse it. The
	 * Weibo API is created for each instance.
	 */
	private void regShareSDK() {
		if (!TextUtils.isEmpty("YOUR_QQ_APP_ID")
				&& (mTencent == null)) {
			mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
					getApplicationContext());
		}

		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
		// registerApp is called after each creation, so every instance registers its own API
		// object.
		mWeiboShareAPI.registerApp();
	}

	private void initViewAndDatas() {
		context = this;
		nameArray = context.getResources().getStringArray(
				R.array.name_achieve_icon);

		s_img_icon = (ImageView) findViewById(R.id.s_img_icon);
		s_txt_name = (TextView) findViewById(R.id.s_txt_name);
		s_txt_descrp = (TextView) findViewById(R.id.s_txt_descrp);
		imgbtn_close = (ImageButton) findViewById(R.id.imgbtn_close);
		shareSmallLayout = (RelativeLayout) findViewById(R.id.layout_share_small);
		// This default description stays on s_txt_descrp when num is 0, 1 or any other value,
		// because the fallback branch below does not replace it.
		s_txt_descrp.setText(context.getString(R.string.str_descr_new_beginner));

		btn_share = (Button) findViewById(R.id.s_btn_share);

		img_icon = (ImageView) findViewById(R.id.img_icon);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_descrp = (TextView) findViewById(R.id.txt_descrp);

		share_big_layout = (RelativeLayout) findViewById(R.id.layout_share_big);

		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);
		share_wechat = (ImageView) findViewById(R.id.img_share_wechat);
		share_wecharcircle = (ImageView) findViewById(R.id.img_share_wechatcircle);
		share_weibo = (ImageView) findViewById(R.id.img_share_weibo);
		share_qq = (ImageView) findViewById(R.id.img_share_qq);
		share__qqzone = (ImageView) findViewById(R.id.img_share_qqzone);
		txt_share_cancel = (TextView) findViewById(R.id.share_cancel);

		share_wechat.setOnClickListener(this);
		share_wecharcircle.setOnClickListener(this);
		share_weibo.setOnClickListener(this);
		share_qq.setOnClickListener(this);
		share__qqzone.setOnClickListener(this);
		txt_share_cancel.setOnClickListener(this);

		// The index comes from the int "num" inside a nested bundle stored under key "Bundle".
		// Each branch gives the s_ views and the plain views the same name, description and icon.
		// For example, num 3 selects nameArray[3], the monster-flash description and the sdx icon.
		if (getIntent() != null) {
			Bundle bundle = getIntent().getExtras();
			Bundle b = bundle.getBundle("Bundle");
			int num = b.getInt("num");
			if (num == 2) {
				s_txt_name.setText(nameArray[num]);
				s_txt_descrp.setText(context.getString(R.string.str_descr_speedy));
				s_img_icon.setImageResource(R.drawable.icon_big_kz_yes_normal);
				txt_name.setText(nameArray[num]);
				txt_descrp.setText(context.getString(R.string.str_descr_speedy));
				img_icon.setImageResource(R.drawable.icon_big_kz_yes_normal);
			} else if (num == 3) {
				s_txt_name.setText(nameArray[num]);
				s_txt_descrp.setText(context.getString(R.string.str_descr_monster_flash));
				s_img_icon.setImageResource(R.drawable.icon_big_sdx_yes_normal);
				txt_name.setText(nameArray[num]);
				txt_descrp.setText(context.getString(R.string.str_descr_monster_flash));
				img_icon.setImageResource(R.drawable.icon_big_sdx_yes_normal);
			} else if (num == 4) {
				s_txt_name.setText(nameArray[num]);
				s_txt_descrp.setText(context.getString(R.string.str_descr_monster_bat));
				s_img_icon.setImageResource(R.drawable.icon_big_xfx_yes_normal);
				txt_name.setText(nameArray[num]);
				txt_descrp.setText(context.getString(R.string.str_descr_monster_bat));
				img_icon.setImageResource(R.drawable.icon_big_xfx_yes_normal);
			} else if (num == 5) {
				s_txt_name.setText(nameArray[num]);
				s_txt_descrp.setText(context.getString(R.string.str_descr_king_of_monsters));
				s_img_icon.setImageResource(R.drawable.icon_big_jkdr_yes_normal);
				txt_name.setText(nameArray[num]);
				txt_descrp.setText(context.getString(R.string.str_descr_king_of_monsters));
				img_icon.setImageResource(R.drawable.icon_big_jkdr_yes_normal);
			} else {
				// Any other value falls back to the first achievement
				s_txt_name.setText(nameArray[0]);
				s_img_icon.setImageResource(R.drawable.icon_big_cj_yes_normal);
				txt_name.setText(nameArray[0]);
				img_icon.setImageResource(R.drawable.icon_big_cj_yes_normal);
			}
		}
	}

	/**
	 * Close ends the activity, and the share button only reveals the share panel; the actual share
	 * starts from the panel's icons.
	 */
	private void setUiLClickListener() {
		imgbtn_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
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

		default:
			break;
		}
	}

	/**
	 * Sends the saved picture to the friend circle and then calls submit; does nothing until
	 * shareFilePath is set.
	 */
	private void shareWeiXinCircle() {
		if (shareFilePath != null) {
			WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, shareFilePath);
            WeiXinCirclePlatform.submit(context);
			shareLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Same flow as the friend-circle share, aimed at a single WeChat friend.
	 */
	private void shareWeiXin() {
		if (shareFilePath != null) {
			WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, shareFilePath);
            WeiXinPlatform.submit(context);
			shareLayout.setVisibility(View.GONE);
		}
	}

	private void prepareShareQQ() {
		// Unlike the WeChat paths, this uses isEmpty, so an empty path is skipped as well as a
		// null one.
		if (!TextUtils.isEmpty(shareFilePath)) {
			Bundle e = QQShareUtils.shareQQPicture(true, shareFilePath, false);
			startShareQQ(e);
		}
	}

	/**
	 * shareToQQ runs on the main thread and gets this activity. If mTencent is null nothing
	 * happens, and the panel stays open because only the listener hides it.
	 */
	private void startShareQQ(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQQ(AchievementStrikeActivity.this, params,
							qqShareListener);
				}
			}
		});
	}

	/**
	 * Shared by the QQ and Qzone shares and by onActivityResult. Each outcome hides the panel and
	 * shows a short toast.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			shareLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(),
					context.getString(R.string.txt_share_cancel),
					Toast.LENGTH_SHORT).show();
		}

		public void onComplete(Object response) {
			shareLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(),
					context.getString(R.string.txt_share_success),
					Toast.LENGTH_SHORT).show();
		}

		public void onError(UiError e) {
			shareLayout.setVisibility(View.GONE);
			Toast.makeText(getApplicationContext(),
					context.getString(R.string.txt_share_error),
					Toast.LENGTH_SHORT).show();
		}
	};

	private void prepareShareQZone() {
		if (!TextUtils.isEmpty(shareFilePath)) {
			// The blocking dialog opens before the upload starts. It is closed on upload failure,
			// on an unusable reply, or after the Qzone share is started.
			showDelayDialog();
			uploadSharePic();
		}
	}

	/**
	 * Uploads the saved picture, then builds a Qzone share whose link is the "content" string of
	 * the JSON reply and whose image list holds the local file path.
	 */
	private void uploadSharePic() {
		AsyncHttpImpl.getInstance(context).uploadSharePic(shareFilePath,
				new IAsyncHttpResultCallback() {

					@Override
					public void onSuccess(Object response) {
						String jsonTxt = response.toString();
						// A reply that contains an HTML doctype marker is treated as failure, and
						// only the dialog is closed.
						if (!jsonTxt.contains("<!DOCTYPE HTML")) {
							JSONObject jsonObject;
							try {
								// Unparseable text and a null parse result both close the dialog
								// and stop.
								jsonObject = JSONObject.parseObject(jsonTxt);
							} catch (RuntimeException ex) {
								jsonObject = null;
							}
							if (jsonObject == null) {
								closeDelayDialog();
								return;
							}
							String share_url = jsonObject.getString("content");

							ArrayList<String> imglist = new ArrayList<String>();
							imglist.add(shareFilePath);
							// fr is empty, so the title is part1 followed directly by part2.
							String fr = "";
							String title = context.getString(R.string.text_qqzone_summary_part1)
									+ fr
									+ context.getString(R.string.text_qqzone_title_part2);
							String summary = context.getString(R.string.text_qqzone_summary_part3);
							Bundle e = QQZoneShareUtils
									.shareQQZonePicAndWord(title, summary,
											share_url, imglist);
							doShareQZone(e);
						} else {
							closeDelayDialog();
						}
					}

					@Override
					public void onStart() {
					}

					@Override
					public void onFailure(Object e) {
						closeDelayDialog();
					}
				});
	}

	/**
	 * The dialog is closed right after shareToQzone is called, inside the mTencent check, so the
	 * listener's result comes after it is gone.
	 */
	private void doShareQZone(final Bundle params) {

		ThreadManager.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone(AchievementStrikeActivity.this,
							params, qqShareListener);
					closeDelayDialog();
				}
			}
		});
	}

	/**
	 * Decodes the saved file into a bitmap and stores the message, with the text "SmartShoes", in
	 * the static weiboMessage before sending.
	 */
	private void prepareShareSinaWeibo() {
		if (shareFilePath != null) {
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(shareFilePath);
			String shareText = "SmartShoes";
			weiboMessage = SinaShareUtils.sharePictureToSina(bmpSharedPicture,
					null, shareText);
			startShareSinaWeibo();
		}
	}

	private void startShareSinaWeibo() {
		// checkEnvironment(true) gates the send. The transaction id is the current time in
		// milliseconds, and the panel is hidden only when the request is sent.
		if (mWeiboShareAPI.checkEnvironment(true)) {
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
			shareLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The Weibo client hands its result back as a new intent, and handleWeiboResponse calls
		// onResponse on this activity.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}

	@Override
	public void onResponse(BaseResponse baseResp) {
		if (baseResp != null) {
			switch (baseResp.errCode) {
			case WBConstants.ErrorCode.ERR_OK:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						context.getString(R.string.txt_share_success),
						Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_CANCEL:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						context.getString(R.string.txt_share_cancel),
						Toast.LENGTH_SHORT).show();
				break;
			case WBConstants.ErrorCode.ERR_FAIL:
				shareLayout.setVisibility(View.GONE);
				Toast.makeText(getApplicationContext(),
						context.getString(R.string.txt_share_error),
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including the return from a share app, so each resume writes a new
		// file and replaces shareFilePath.
		getSharePic();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only QQ and Qzone request codes are passed on, so the Tencent SDK can route the result
		// to qqShareListener.
		if (requestCode == Constants.REQUEST_QQ_SHARE
				|| requestCode == Constants.REQUEST_QZONE_SHARE) {
			Tencent.onActivityResultData(requestCode, resultCode, data,
					qqShareListener);
		}
	}

	private void getSharePic() {
		// The big layout is made visible first, and the work is posted so it runs after layout,
		// when getWidth and getHeight are no longer zero.
		share_big_layout.setVisibility(View.VISIBLE);
		share_big_layout.post(new Runnable() {

			@Override
			public void run() {
				shareSmallLayout.setVisibility(View.GONE);
				share_big_layout.setDrawingCacheEnabled(true);
				// The drawing cache is destroyed before it is rebuilt, so a cache from an earlier
				// render is not reused.
				share_big_layout.destroyDrawingCache();
				share_big_layout.buildDrawingCache();
				int w = share_big_layout.getWidth();
				int h = share_big_layout.getHeight();
				// The name is "temp", then the current milliseconds, then ".jpg". The path is set
				// before the file is written, on the UI thread.
				shareFilePath = PathUtils.getShareTempForder() + "temp"
						+ System.currentTimeMillis() + ".jpg";
				Bitmap bitmap = BitmapUtils.convertViewToBitmap(
						share_big_layout, w, h);
				BitmapUtils.saveBitmapToFile(bitmap, shareFilePath);
				// Restores the normal view: big layout hidden, small card shown again.
				share_big_layout.setVisibility(View.GONE);
				shareSmallLayout.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Each call builds a new dialog at the bottom of the screen and overwrites mDialog.
	 */
	private void showDelayDialog() {
		mDialog = new Dialog(this, R.style.share_delay_dialog);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		mDialog.setContentView(R.layout.dialog_share_delay);

		// One full turn about the image's centre every 1000 ms, repeated without end.
		RotateAnimation animation = new RotateAnimation(0f, 359f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(Animation.INFINITE);
		ImageView imageView = (ImageView) mDialog
				.findViewById(R.id.dlg_smart_lighting_img);
		imageView.setAnimation(animation);
		animation.startNow();

		// Back and outside touches cannot dismiss it, so only closeDelayDialog removes it.
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);

		mDialog.show();
	}

	private void closeDelayDialog() {
		// After a dismiss mDialog is null, so a second call does nothing.
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

}
