/*
 * Shows the current user's daily activity card (date, avatar, nickname, steps, goal percentage,
 * distance, calories and active time) and shares a snapshot of it to WeChat, WeChat Moments, QQ,
 * Qzone or Weibo. initViewAndDatas loads the user and today's record and fills two matching sets
 * of views: the visible card and a hidden copy inside share_big_layout. On each resume getSharePic
 * renders that hidden layout to a JPEG and stores its path in shareFilePath, which each share
 * action reads. Qzone first uploads the image and shares the returned URL under a progress dialog.
 * QQ and Qzone results arrive through qqShareListener, and Weibo results through onResponse.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DailyStepHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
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

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Activity that handles the close button and the five share buttons itself, and receives Weibo
 * share results as an IWeiboHandler.Response.
 */
public class ShareUserInfoActivity extends Activity implements View.OnClickListener,IWeiboHandler.Response{
	
	
	  /**
	   * Progress dialog shown only while the Qzone upload and share are pending; it is set back to
	   * null when dismissed.
	   */
	  private Dialog mDialog;
	  /**
	   * These fields are static, so the SDK objects and the pending Weibo message are shared by
	   * every instance. The Weibo API is released when an instance is destroyed and is created
	   * again by the next instance that starts or resumes.
	   */
	  public static IWeiboShareAPI  mWeiboShareAPI = null;
	  /**
	   * Message built by prepareShareSinaWeibo and read by startShareSinaWeibo right after.
	   */
	  public static WeiboMultiMessage weiboMessage=null;
	private ImageButton btn_close;
	private ImageButton imgbtn_shareWeiXinCircle;
	private ImageButton imgbtn_shareWeiXin;
	private ImageButton imgbtn_shareQQZone;
	private ImageButton imgbtn_shareQQ;
	private ImageButton imgbtn_shareWeiBo;
	
	/**
	 * Static, so one Tencent instance is created per process by regShareSDK and reused by later
	 * instances of this activity.
	 */
	private static Tencent mTencent;
	
	private LinearLayout layout_share;
	
	private Context context;

	
	//分享布局控件
	private TextView txt_todayTime = null;
	private ImageView img_headIcon = null;
	private TextView txt_username = null;
	private TextView txt_step = null;
	private ProgressBar pbBar = null;
	private TextView txt_completePercent = null;
	private TextView txt_distance_show;
	private TextView txt_unit_km;
	private TextView txt_name_km;
	private TextView txt_calries_show;
	private TextView txt_unit_kal;
	private TextView txt_name_kal;
	private TextView txt_activ_show;
	private TextView txt_name_mins;
	private TextView txt_share_nametxt01;
	/**
	 * Signed-in user, read once in initViewAndDatas; the avatar URL and nickname come from here.
	 */
	private UserInfo userInfo;
	
	
	
	//隐藏，与上面的配合使用，用来截图分享
	private TextView s_txt_todayTime = null;
	private ImageView s_img_headIcon = null;
	private TextView s_txt_username = null;
	private TextView s_txt_step = null;
	private ProgressBar s_pbBar = null;
	private TextView s_txt_completePercent = null;
	private TextView s_txt_distance_show = null;
	private TextView s_txt_calries_show = null;
	private TextView s_txt_activ_show = null;
	
	/**
	 * Hidden container holding the s_-prefixed copies of the card; it is made visible only for the
	 * moment it is captured to an image.
	 */
	private RelativeLayout share_big_layout;
	
	/**
	 * Today's step record for userInfo; when null the card keeps its layout defaults, and Weibo
	 * sharing does nothing.
	 */
	private DailyStep shareDaily = null;
	/**
	 * Path of the latest snapshot JPEG; it stays null until the capture posted by getSharePic has
	 * run, and the share methods do nothing while it is null.
	 */
	private String shareFilePath ;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        // The window is resized only after the content view is set, and the views must be bound
        // before the SDKs are registered.
        setContentView(R.layout.activity_share_user_info);
        
        activityConfig();
        
        initViewAndDatas();
        // Runs after initViewAndDatas because the Weibo API is created with the context field,
        // which that method assigns.
        regShareSDK();
        // A non-null saved state means the activity was recreated, so a Weibo reply carried in the
        // launch intent is handed to onResponse here.
        if(savedInstanceState!=null){
        	mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }
    }
	
    /**
     * Stretches the window to the full display size in pixels, so the card fills the screen even
     * under a dialog-like theme.
     */
    private void activityConfig(){
    	//设置为全屏显示
    	Window window = getWindow();
    	WindowManager.LayoutParams layoutParams = window.getAttributes();
    	DisplayMetrics d = getResources().getDisplayMetrics();
    	layoutParams.width = d.widthPixels;
    	layoutParams.height = d.heightPixels;
    	window.setAttributes(layoutParams);
    }
	
	
	/**
	 * Creates each SDK object only when its static field is still null; onResume calls this again,
	 * so the Weibo API is rebuilt after onDestroy has cleared it.
	 */
	private void regShareSDK(){
		if(!TextUtils.isEmpty("YOUR_QQ_APP_ID")&& null == mTencent){
        	mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        }
		
		if(null == mWeiboShareAPI){
			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context, "YOUR_WEIBO_APP_KEY");
			// Registers the app with the Weibo client once, when the API object is created.
			mWeiboShareAPI.registerApp();
		}
		
	}
	
	
	




	/**
	 * Binds every view, wires the click listeners and fills the visible card and its hidden copy
	 * with the same values, so the snapshot matches what the user sees.
	 */
	private void initViewAndDatas(){
		
		
		context = ShareUserInfoActivity.this;//上下文
		// Reads the stored user; the code below calls methods on it without a null check.
		userInfo = UserInfoDataHelper.getUserInfo();
		
		shareDaily = DailyStepHelper.newInstance().getCurrentDailyStep(userInfo);
		
		btn_close = (ImageButton) findViewById(R.id.id_sharelayout_close);
		btn_close.setOnClickListener(this);
		
		 
		
		///////分享布局控件////////////
		
		txt_todayTime = (TextView) findViewById(R.id.txt_time_today);//日期
		img_headIcon = (ImageView) findViewById(R.id.img_user_headicon);//头像
		txt_username = (TextView) findViewById(R.id.txt_username);//姓名
		txt_username.setTextColor(Color.rgb(40,40,40));
		txt_step = (TextView) findViewById(R.id.txt_step); //步数
		pbBar = (ProgressBar) findViewById(R.id.id_pb);
		
		txt_completePercent = (TextView) findViewById(R.id.txt_complete_percent);//完成率
		txt_step.setTextColor(Color.rgb(40,40,40));
		pbBar.setBackgroundColor(Color.rgb(237,237,237));
		txt_completePercent.setTextColor(Color.rgb(172,172,172));
		
		txt_distance_show = (TextView) findViewById(R.id.id_distance);
		txt_unit_km = (TextView) findViewById(R.id.txt_km);
		txt_name_km = (TextView) findViewById(R.id.txt_distance);
		
		txt_distance_show.setTextColor(Color.rgb(251,70,96));
		txt_unit_km.setTextColor(Color.rgb(51,51,51));
		txt_name_km.setTextColor(Color.rgb(116,116,116));
		
		txt_calries_show = (TextView) findViewById(R.id.id_calories);
		txt_unit_kal = (TextView) findViewById(R.id.txt_kal);
		txt_name_kal = (TextView) findViewById(R.id.txt_cal);
		
		txt_calries_show.setTextColor(Color.rgb(251,70,96));
		txt_unit_kal.setTextColor(Color.rgb(51,51,51));
		txt_name_kal.setTextColor(Color.rgb(116,116,116));
		
		txt_activ_show = (TextView) findViewById(R.id.id_time);
		txt_unit_kal = (TextView) findViewById(R.id.txt_mins);
		txt_name_mins = (TextView) findViewById(R.id.txt_actitime);
		
		txt_activ_show.setTextColor(Color.rgb(251, 70, 96));
		txt_unit_kal.setTextColor(Color.rgb(51, 51, 51));
		txt_name_mins.setTextColor(Color.rgb(116, 116, 116));

		layout_share =(LinearLayout) findViewById(R.id.layout_share);

		imgbtn_shareWeiXinCircle = (ImageButton) findViewById(R.id.id_share_wechatcircle);//微信朋友圈
		imgbtn_shareWeiXin = (ImageButton) findViewById(R.id.id_share_wechat);//微信好友
		imgbtn_shareQQZone = (ImageButton) findViewById(R.id.id_share_qqzone);//qq空间
		imgbtn_shareQQ = (ImageButton) findViewById(R.id.id_share_qq);//qq好友
		imgbtn_shareWeiBo = (ImageButton) findViewById(R.id.id_share_weibo);//微博

		layout_share.setBackgroundColor(Color.rgb(198,198,198));
		
		txt_share_nametxt01 = (TextView) findViewById(R.id.txt_nametxt01);
		txt_share_nametxt01.setTextColor(Color.rgb(255,113,101));
		
		///////分享布局控件////////////
		
		
		///////隐藏控件////////////
			
		s_txt_todayTime = (TextView) findViewById(R.id.s_txt_time_today);//日期
		s_img_headIcon = (ImageView) findViewById(R.id.s_img_user_headicon);//头像
		s_txt_username = (TextView) findViewById(R.id.s_txt_username);//姓名
		s_txt_step = (TextView) findViewById(R.id.s_txt_step); //步数
		s_pbBar = (ProgressBar) findViewById(R.id.s_id_pb);
		s_txt_completePercent = (TextView) findViewById(R.id.s_txt_complete_percent);//完成率
		
		s_txt_distance_show = (TextView) findViewById(R.id.s_id_distance);
		
		s_txt_calries_show = (TextView) findViewById(R.id.s_id_calories);
		
		s_txt_activ_show = (TextView) findViewById(R.id.s_id_time);

		///////隐藏控件////////////	
		
		share_big_layout = (RelativeLayout) findViewById(R.id.layout_sharebig);
		
		
		///////设置监听器////////////
		imgbtn_shareWeiXinCircle.setOnClickListener(this);
		imgbtn_shareWeiXin.setOnClickListener(this);
		imgbtn_shareQQZone.setOnClickListener(this);
		imgbtn_shareQQ.setOnClickListener(this);
		imgbtn_shareWeiBo.setOnClickListener(this);
		///////设置监听器////////////
		
		//设置各控件内容
		
		if(shareDaily != null){
			String current_date = shareDaily.getDate();
			txt_todayTime.setText(dealShowFormat(current_date));
			s_txt_todayTime.setText(dealShowFormat(current_date));
	    	// Reloads the avatar only when the tag differs from the current avatar URL; the tag
	    	// records which URL was last requested, so the same image is not fetched twice. Both
	    	// avatars are drawn as circles.
	    	if(img_headIcon.getTag() == null||TextUtils.isEmpty(img_headIcon.getTag().toString())||(!img_headIcon.getTag().toString().equals(userInfo.getAvatarMiddleUrl()))){
	    		img_headIcon.setTag(userInfo.getAvatarMiddleUrl());
	    		BitmapUtils.displayImage2Circle(img_headIcon,userInfo.getAvatarMiddleUrl(),BaseApp.getAppContext(),35);
	    		BitmapUtils.displayImage2Circle(s_img_headIcon,userInfo.getAvatarMiddleUrl(),BaseApp.getAppContext(),35);
	    	}	
			txt_username.setText(userInfo.getNickName()+"");
			s_txt_username.setText(userInfo.getNickName()+"");
			
			txt_step.setText(shareDaily.getStep()+context.getResources().getString(R.string.str_step));
			s_txt_step.setText(shareDaily.getStep()+context.getResources().getString(R.string.str_step));
			
			// Turns the step and goal values into int by way of their text; e.g. a step value of
			// 4500 becomes the int 4500.
			int step =  Integer.valueOf(shareDaily.getStep()+"");
			int TargetStep=Integer.valueOf(shareDaily.getTargetstep()+"");
			Log.d("ee", "step:"+step+"---"+TargetStep);
			
			// The bar's maximum is the goal, so progress is the share of the goal reached; steps
			// above the goal simply fill the bar.
			pbBar.setMax(TargetStep);
			pbBar.setProgress(step);
			s_pbBar.setMax(TargetStep);
			s_pbBar.setProgress(step);
			// The pattern has no decimals, so the percentage is rounded to a whole number: 4500
			// steps of a 6000 goal gives 0.75 * 100 = 75, shown as "75%".
			DecimalFormat deformat = new DecimalFormat("##");
			// A goal of zero would make the division yield infinity or NaN, so that case shows a
			// fixed "0%" instead.
			if(pbBar.getMax()!=0){
				txt_completePercent.setText(context.getResources().getString(R.string.txt_personshare_comple_step)+": "+deformat.format((float) step/TargetStep *100)+"%");
				s_txt_completePercent.setText(context.getResources().getString(R.string.txt_personshare_comple_step)+": "+deformat.format((float)step/TargetStep *100)+"%");
			}
			else{
				txt_completePercent.setText(context.getResources().getString(R.string.txt_personshare_comple_step)+": "+"0%");
				s_txt_completePercent.setText(context.getResources().getString(R.string.txt_personshare_comple_step)+": "+"0%");
			}
			
			// Distance, calories and active time are filled only when there are steps; otherwise
			// those views keep whatever text the layout gives them.
			if(shareDaily.getStep()>0){
				DecimalFormat deformat02 = new DecimalFormat("#0.0");
				DecimalFormat deformat03 = new DecimalFormat("#0.0");
				DecimalFormat deformat04 = new DecimalFormat("#0.0");
				// Multiplies the stored distance by 0.001 and keeps one decimal, e.g. 2360 gives
				// 2.36, shown as "2.4".
				txt_distance_show.setText(deformat02.format(shareDaily.getDistance()*0.001)+"");
				txt_calries_show.setText(deformat03.format(shareDaily.getCalories())+"");
				// Divides the stored active time by 10 and then by 60, e.g. 36000 becomes 3600 and
				// then 60, shown as "60.0" beside the minutes label.
				txt_activ_show.setText(deformat04.format(shareDaily.getActivetime()/10f/60)+"");
				
				s_txt_distance_show.setText(deformat02.format(shareDaily.getDistance()*0.001)+"");
				s_txt_calries_show.setText(deformat03.format(shareDaily.getCalories())+"");
				s_txt_activ_show.setText(deformat04.format(shareDaily.getActivetime()/10f/60)+"");
			}
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		// Dispatches on the view id; the close button finishes the activity, and every other id
		// maps to one share path.
		switch (v.getId()) {
		case R.id.id_share_wechatcircle://微信朋友圈
			shareWeiXinCircle();
			break;
		case R.id.id_share_wechat://微信好友
			shareWeiXin();
			break;
		case R.id.id_share_weibo://新浪微博
			prepareShareSinaWeibo();
			break;
		case R.id.id_share_qq://qq好友
			prepareShareQQ();
			break;
		case R.id.id_share_qqzone://qq空间
			prepareShareQZone();
			break;
		case R.id.id_sharelayout_close://关闭
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        regShareSDK();
        // Retakes the snapshot on each resume, so every visit writes a new timestamped file and
        // shareFilePath points at the newest one.
        getSharePic();
	}
	
	/**
	 * Hands the local snapshot file to the WeChat Moments helper and then submits it.
	 */
	private void shareWeiXinCircle(){
		if(shareFilePath!=null){
			WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, shareFilePath);
			WeiXinCirclePlatform.submit(context);
		}
	}
	
	/**
	 * Same as the Moments path, but sends the snapshot to a single WeChat contact.
	 */
	private void shareWeiXin(){
		if(shareFilePath!=null){
			WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, shareFilePath);
			WeiXinPlatform.submit(context);
		}
	}
	
	private void prepareShareQQ(){
		if(!TextUtils.isEmpty(shareFilePath)){
			// Builds the QQ parameter bundle for a local picture from the snapshot path.
			Bundle params = QQShareUtils.shareQQPicture(true, shareFilePath, false);
			startShareQQ(params);
		}
	}
	
	private void startShareQQ(final Bundle params){
		// Runs the share on the Tencent SDK's main-thread handler; if the Tencent instance is
		// missing, nothing happens.
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if(mTencent != null){
					mTencent.shareToQQ(ShareUserInfoActivity.this, params, qqShareListener);
				}
			}
		});
	}
	
	/**
	 * Qzone needs a URL for the image, so the snapshot is uploaded first while a blocking progress
	 * dialog is shown.
	 */
	private void prepareShareQZone(){
		if(!TextUtils.isEmpty(shareFilePath)){
			showDelayDialog();
			uploadSharePic();
		}
	}
	
	private void uploadSharePic(){
		AsyncHttpImpl.getInstance(context).uploadSharePic(shareFilePath, new IAsyncHttpResultCallback() {
			@Override
			public void onSuccess(Object response) {
				// The upload response is treated as text; a reply containing an HTML doctype
				// counts as a failed request.
				String jsonTxt = response.toString();
				//判断是否请求失败，含<!DOCTYPE HTML即为失败
				if (!jsonTxt.contains("<!DOCTYPE HTML")){
					String share_url;
					try {
						// The shareable URL is the "content" field of the JSON reply; if the reply
						// cannot be parsed, the dialog is closed and nothing is shared.
						share_url = JSONObject.parseObject(jsonTxt).getString("content");
					} catch (RuntimeException e) {
						closeDelayDialog();
						return;
					}
					// Qzone takes a list of image paths; only the local snapshot is added.
					ArrayList<String> imglist = new ArrayList<String>();
					imglist.add(shareFilePath);
					DecimalFormat myFormat = new DecimalFormat("##0.0");
					// The title puts the distance, scaled by 0.001 with one decimal, between two
					// string resources, e.g. 2360 gives "2.4".
					String distance = myFormat.format(shareDaily.getDistance() * 0.001);
					String title = context.getString(R.string.text_qqzone_summary_part1) 
						+ distance + context.getString(R.string.text_qqzone_title_part2);
					String summary = context.getString(R.string.text_qqzone_summary_part3);
					// Combines title, summary, uploaded URL and image list into the Qzone
					// parameter bundle.
					Bundle params = QQZoneShareUtils.shareQQZonePicAndWord(title, summary, share_url, imglist);
					doShareQZone(params);
				} else {
					closeDelayDialog();
				}
			}
			@Override
			public void onFailure(Object response) {
				closeDelayDialog();
			}

			@Override
			public void onStart() {
				
			}
		});
	}
	
	
	private void doShareQZone(final Bundle params){
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if(mTencent != null){
					mTencent.shareToQzone(ShareUserInfoActivity.this, params, qqShareListener);
					// The dialog is closed once the Qzone call has been issued on the main thread;
					// the result itself arrives later through qqShareListener.
					closeDelayDialog();
				}
			}
		});
	}
	
	/**
	 * Needs both the snapshot and today's record, because the post text quotes distance and
	 * calories from that record.
	 */
	private void prepareShareSinaWeibo(){
		if(shareFilePath!=null&&shareDaily!=null){
			// Decodes the snapshot JPEG into a bitmap, which becomes the picture of the Weibo
			// message.
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(shareFilePath);//获取要分享的图片
			DecimalFormat myformat = new DecimalFormat("##0.0");
			String strDistance = myformat.format(shareDaily.getDistance()*0.001)+"";
			String strKCalorie = myformat.format(shareDaily.getCalories())+"";
			String shareText = context.getString(R.string.text_weibo_sharetext_part1)+strDistance
					+context.getString(R.string.text_weibo_sharetext_part2)+strKCalorie
					+context.getString(R.string.text_weibo_sharetext_part3);
			// Stores the message in the static field that startShareSinaWeibo reads.
			weiboMessage = SinaShareUtils.sharePictureToSina(bmpSharedPicture, null, shareText);
			startShareSinaWeibo();
		}
	}
	
	private void startShareSinaWeibo(){
		// Passing true asks the SDK to check that a usable Weibo client is installed; if the check
		// fails, no request is sent.
		if(mWeiboShareAPI.checkEnvironment(true)){
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			
			// Uses the current time in milliseconds as the transaction id.
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;
			mWeiboShareAPI.sendRequest(request);
		}
	}
	
	/**
	 * Shared result callback for both the QQ and Qzone shares; each outcome shows a short toast
	 * with the matching string resource.
	 */
	IUiListener qqShareListener = new IUiListener(){

		@Override
		public void onCancel() {
			Toast.makeText(ShareUserInfoActivity.this.getApplicationContext(), ShareUserInfoActivity.this.context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onComplete(Object response) {
			Toast.makeText(ShareUserInfoActivity.this.getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(UiError e) {
			Toast.makeText(ShareUserInfoActivity.this.getApplicationContext(), ShareUserInfoActivity.this.context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
		}
	};
	
	@Override
	protected void onDestroy() {
		// Clears the static Weibo API so that the next instance to start or resume creates and
		// registers a new one.
		mWeiboShareAPI = null;
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When this activity is reused, the Weibo client's reply arrives as a new intent and is
		// routed to onResponse.
		mWeiboShareAPI.handleWeiboResponse(intent, this);
	}
	
	/**
	 * Codes other than 0, 1 and 2, and a null response, show no toast.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		if(baseResp!= null){
			//0：成功，1：取消，2：失败
			switch (baseResp.errCode) {
			case 0:
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_success), Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_cancel), Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), context.getString(R.string.txt_share_error), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two request codes are passed to Tencent.onActivityResultData, which reports
		// the outcome to qqShareListener.
		if(requestCode==10103 || requestCode==10104){//QQ分享，返回结果回调
			Tencent.onActivityResultData(requestCode,resultCode,data,qqShareListener);
		}
		
	}
	
	/**
	 * Turns a dash-separated year-month-day string into month.day.year. The date must have at
	 * least three parts, or the array index throws.
	 */
	private String dealShowFormat(String date){
		String[] date_array = date.split("-");
		String str_year = date_array[0];//年
		String str_month = date_array[1];//月
		String str_day = date_array[2];//日
		// Parsing the month drops its leading zero, e.g. "03" becomes 3, while the day keeps its
		// text as is, e.g. "05" stays "05".
		int month = Integer.parseInt(str_month);
		String date_str = month+"."+str_day+"."+str_year;
		return date_str;
	}
	
	 private void getSharePic() {
		 // The hidden layout must be visible before it can be measured and drawn, so it is shown
		 // first and the capture is posted to run after layout.
		 share_big_layout.setVisibility(View.VISIBLE);
		 share_big_layout.post(new Runnable() {
				
				@Override
				public void run() {
					// The visible card is hidden while the snapshot is taken and shown again
					// afterwards.
					layout_share.setVisibility(View.GONE);
					share_big_layout.setDrawingCacheEnabled(true);
				    share_big_layout.destroyDrawingCache();
				    share_big_layout.buildDrawingCache();
				    int w = share_big_layout.getWidth();
				    int h = share_big_layout.getHeight();
				    // A new file name based on the current time in the share temp folder, so each
				    // capture writes a separate JPEG.
				    shareFilePath = PathUtils.getShareTempForder()+"temp"+System.currentTimeMillis()+".jpg";
				    // Uses the measured width and height of the laid-out container to render it to
				    // a bitmap, which is then written to shareFilePath.
				    Bitmap bitmap = BitmapUtils.convertViewToBitmap(share_big_layout,w,h);
				    BitmapUtils.saveBitmapToFile(bitmap, shareFilePath);
				    share_big_layout.setVisibility(View.GONE);
				    layout_share.setVisibility(View.VISIBLE);
				}
			});
		 
	}

	/**
	 * Builds a non-cancelable dialog at the bottom of the screen with a spinning image; it stays
	 * up until closeDelayDialog is called.
	 */
	private void showDelayDialog(){
		mDialog = new Dialog(this,R.style.share_delay_dialog);
		Window window = mDialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		mDialog.setContentView(R.layout.dialog_share_delay);
		// Turns 0 to 359 degrees around the image centre once per second, repeating without end.
		RotateAnimation animation = new RotateAnimation(0, 359, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(1000);
		animation.setRepeatCount(RotateAnimation.INFINITE);
		ImageView imageView =(ImageView) mDialog.findViewById(R.id.dlg_smart_lighting_img);
		imageView.setAnimation(animation);
		animation.startNow();
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);
		mDialog.show();
	}
	
	/**
	 * Dismisses the dialog and drops the reference only if it exists and is showing; calling it
	 * again does nothing.
	 */
	private void closeDelayDialog(){
		if(mDialog != null){
			if(mDialog.isShowing()){
				mDialog.dismiss();
				mDialog = null;
			}
		}
	}
	
}
