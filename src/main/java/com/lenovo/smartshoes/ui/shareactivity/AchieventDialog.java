/*
 * Shows one achievement icon from a nine-icon layout in a full-screen dialog, grows it toward a
 * display position, and on a tap shrinks it back and dismisses the dialog. A share button captures
 * the dialog's content as a JPEG and hands that file to one of several social sharing helpers.
 * onCreate sizes the window and wires the views, onAttachedToWindow derives per-icon offsets from
 * the screen size and starts the grow, and the tap handler runs the shrink only after the grow has
 * ended, coordinated through isAnimFlag and the shared AnimatorSet. Share actions do nothing until
 * getSharePic has set mShareFilePath.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.share.platform.QQPlatform;
import com.lenovo.smartshoes.share.platform.QQzonePlatform;
import com.lenovo.smartshoes.share.platform.SinaPlatform;
import com.lenovo.smartshoes.share.platform.WeiXinCirclePlatform;
import com.lenovo.smartshoes.share.platform.WeiXinPlatform;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.sina.weibo.sdk.auth.WeiboAuth;

import java.util.ArrayList;

/**
 * Acts as the click listener for the five share icons and the cancel text, and as the callback of
 * its own Handler.
 */
public class AchieventDialog extends Dialog implements android.view.View.OnClickListener,android.os.Handler.Callback{

	private Context context;

	private Button btn_share;
	private TextView txt_name;
	private TextView txt_descrp;
	private RelativeLayout shareLayout;
	private ImageView share_wechat;
	private ImageView share_wecharcircle;
	private ImageView share_weibo;
	private ImageView share_qq;
	private ImageView share__qqzone;
	private TextView txt_share_cancel;
	private LinearLayout layout;
	/**
	 * Becomes true only when the grow animation ends and is cleared as soon as a shrink starts, so
	 * taps during the grow, or repeated taps during the shrink, do nothing.
	 */
	private boolean isAnimFlag = false;
	/**
	 * Nine icon view IDs; imgviews holds the matching views at the same index, and which picks the
	 * single one made visible and animated.
	 */
	private int[] imgId = new int[]{R.id.img_icon_01, R.id.img_icon_02,
            R.id.img_icon_03, R.id.img_icon_04, R.id.img_icon_05, R.id.img_icon_06, 
            R.id.img_icon_07, R.id.img_icon_08, R.id.img_icon_09};
	private ImageView[] imgviews = new ImageView[imgId.length];
	private int which = 0;
	/**
	 * For indices 1 to 5, picks the achieved or not-achieved large drawable and whether the share
	 * button is shown.
	 */
	private boolean achive = false;
	/**
	 * Screen size in pixels, set in onCreate and read by onAttachedToWindow to derive the
	 * translate targets.
	 */
	private float screenX;
	private float screenY;
	private int picWidth;
	private int picHeight;
	/**
	 * Target offsets for icons 0 to 5; the grow moves from zero to a pair and the shrink moves
	 * from that same pair back to zero, so both must read the same fields.
	 */
	private float translateX_icon01;
	private float translateY_icon01;
	private float translateX_icon02;
	private float translateY_icon02;
	private float translateX_icon03;
	private float translateY_icon03;
	private float translateX_icon04;
	private float translateY_icon04;
	private float translateX_icon05;
	private float translateY_icon05;
	private float translateX_icon06;
	private float translateY_icon06;
	/**
	 * Shared by grow and shrink; the shrink replaces it with a new set, so the grow's end listener
	 * never fires for the shrink.
	 */
	private AnimatorSet sets;
	/**
	 * Built with this dialog as its Callback; only posted Runnables are used on it.
	 */
	private Handler mHander = new Handler(this);
	/**
	 * Null until the first capture; each capture writes to a new file name built from the current
	 * time.
	 */
	private String mShareFilePath;
	private String[] arr_name;
	
	/**
	 * which is an index into imgId and achive selects the achieved artwork; both stay fixed for
	 * the life of the dialog.
	 */
	public AchieventDialog(Context context, int theme,int which, boolean achive) {
		super(context, theme);
		this.context = context;
		this.which = which;
		this.achive = achive;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_achievent);

		// Stretches the window to the display's pixel size; the multiplier of 1 leaves the values
		// unchanged.
		Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.height = (d.heightPixels * 1);
        lp.width = (d.widthPixels * 1);
        dialogWindow.setAttributes(lp);
		screenX = d.widthPixels;
		screenY = d.heightPixels;
		
		// Views must be looked up before setUiClickEvent attaches listeners to layout and
		// btn_share, so this order matters.
		initViewAndDatas();
		setUiClickEvent();
	}
	
	private void initViewAndDatas(){
		btn_share = (Button) findViewById(R.id.btn_share);
		txt_name = (TextView) findViewById(R.id.txt_name);
		txt_descrp = (TextView) findViewById(R.id.txt_descrp);
		shareLayout = (RelativeLayout)findViewById(R.id.share_layout);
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
		
		// callExeAnimation reads this array at indices 0 to 5, so it needs at least six entries.
		arr_name = context.getResources().getStringArray(R.array.name_achieve_icon);

        // Only the icon at index which is made visible here; the others keep the visibility set in
        // the layout resource.
        for(int i=0; i<imgId.length; i++){
        	imgviews[i] = (ImageView) findViewById(imgId[i]);
        	if(i == which){
        		imgviews[i].setVisibility(View.VISIBLE);
        	}
        }
        
        layout = (LinearLayout) findViewById(R.id.layout);
        sets = new AnimatorSet();
		
		// Built from the app ID, redirect URL and scope fields; the instance isn't stored.
		new WeiboAuth(context, Sina_APP_ID, REDIRECT_URL, SCOPE);

	}
	
	private void setUiClickEvent(){
		// A tap anywhere on the main layout starts the shrink-and-dismiss path, which itself waits
		// for isAnimFlag.
		layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				callExeAnimation2();
			}
		});
		
		// Shows the share panel and captures the picture at once, so mShareFilePath is set before
		// any share icon can act.
		btn_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareLayout.setVisibility(View.VISIBLE);
				getSharePic();
			}
		});
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
        
		// Runs after onCreate, so screenX, screenY and the views are ready; picWidth and picHeight
		// are only logged.
		picWidth = imgviews[which].getWidth();
		picHeight = imgviews[which].getHeight();
		Log.d("am","picW:picH===>"+picWidth+":"+picHeight);
		
		
		// Simplifies to screenX/2 - screenX/6 = screenX/3; on a 1080-pixel-wide screen that is 540
		// - 180 = 360, so icons 0 and 3 move right by 360, icons 2 and 5 left by 360, and icons 1
		// and 4 stay centered.
		translateX_icon01 = (screenX/2.0f - ((screenX/3.0f)*(1.0f/2.0f)));
		// The first row moves down by screenY/11 and the second row (icons 3 to 5) up by
		// screenY/8; on a 1920-pixel-high screen that is about 174.5 down and 240 up.
		translateY_icon01 = screenY/11.0f;
		translateX_icon02 = 0;
		translateY_icon02 = screenY/11.0f;
		translateX_icon03 = -(screenX/2.0f - ((screenX/3.0f)*(1.0f/2.0f)));
		translateY_icon03 = screenY/11.0f;
		translateX_icon04 = (screenX/2.0f - ((screenX/3.0f)*(1.0f/2.0f)));
		translateY_icon04 = -screenY/8.0f;
		translateX_icon05 = 0;
		translateY_icon05 = -screenY/8.0f;
		translateX_icon06 = -(screenX/2.0f - ((screenX/3.0f)*(1.0f/2.0f)));
		translateY_icon06 = -screenY/8.0f;
		
		callExeAnimation();
	}

	/**
	 * Sets the title from arr_name[which] and a fixed description, swaps in the large artwork for
	 * indices 1 to 5, then grows the icon using its offset pair. Only indices 0 to 5 have a branch
	 * here.
	 */
	private void callExeAnimation(){
		// Index 0 keeps the drawable from the layout and leaves the share button's visibility as
		// declared there.
		if(which == 0){
			txt_name.setText(arr_name[0]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_new_beginner));
    		animTurnToBig(which,translateX_icon01,translateY_icon01);
		}else if(which == 1){
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_rz_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_rz_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(arr_name[1]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_fat_killer));
    		animTurnToBig(which,translateX_icon02,translateY_icon02); 
		}else if(which == 2){
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_kz_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_kz_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(arr_name[2]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_speedy));
    		animTurnToBig(which,translateX_icon03,translateY_icon03);
		}else if(which == 3){
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_sdx_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_sdx_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(arr_name[3]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_monster_flash));
    		animTurnToBig(which,translateX_icon04,translateY_icon04);
		}else if(which == 4){
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_xfx_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_xfx_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(arr_name[4]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_monster_bat));
    		animTurnToBig(which,translateX_icon05,translateY_icon05);
		}else if(which == 5){
			if (achive) {
				imgviews[which].setImageResource(R.drawable.icon_big_jkdr_yes_normal);
				btn_share.setVisibility(View.VISIBLE);
			} else {
				imgviews[which].setImageResource(R.drawable.icon_big_jkdr_no_normal);
				btn_share.setVisibility(View.INVISIBLE);
			}
			txt_name.setText(arr_name[5]+"");
			txt_descrp.setText(context.getString(R.string.str_descr_king_of_monsters));
    		animTurnToBig(which,translateX_icon06,translateY_icon06);
		}

	}
	
	/**
	 * Maps which to the same offset pair the grow used, so the shrink starts where the grow left
	 * the icon.
	 */
	private void callExeAnimation2(){
		if(which == 0){
    		animTurnToNormal(which,translateX_icon01,translateY_icon01);
		}else if(which == 1){
    		animTurnToNormal(which,translateX_icon02,translateY_icon02); 
		}else if(which == 2){
    		animTurnToNormal(which,translateX_icon03,translateY_icon03);
		}else if(which == 3){
    		animTurnToNormal(which,translateX_icon04,translateY_icon04);
		}else if(which == 4){
    		animTurnToNormal(which,translateX_icon05,translateY_icon05);
		}else if(which == 5){
    		animTurnToNormal(which,translateX_icon06,translateY_icon06);
		}

	}

	/**
	 * Runs a translation and a 2.5x scale together over 300 ms on the chosen icon, both starting
	 * from the rest state of offset 0 and scale 1.
	 */
	private void animTurnToBig(final int which, float transX,float transY){
		PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", 0, transX);
		PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", 0, transY);
		ValueAnimator vAnimator = ObjectAnimator.ofPropertyValuesHolder(
				imgviews[which], pvhX, pvhY);
		vAnimator.setDuration(300);
		PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2.5f);
		PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 1f, 2.5f);
		ValueAnimator vAnimator02 = ObjectAnimator.ofPropertyValuesHolder(
				imgviews[which], pvhSX, pvhSY);
		vAnimator02.setDuration(300);
		
		// animTurnToNormal replaces this AnimatorSet with a fresh one before shrinking.
		sets.play(vAnimator).with(vAnimator02);
    	sets.start();
		
		// Added after start(), which still works because the end callback fires later. The
		// shrink uses its own set, so this listener only runs when the grow ends.
		sets.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animator animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				AchieventDialog.this.isAnimFlag = true;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) {
				
			}
		});
	}
	
	/**
	 * Reverses animTurnToBig; the from-values assume the icon is fully grown, which the isAnimFlag
	 * guard ensures.
	 */
	private void animTurnToNormal(final int which, float transX,float transY){
		
		if(isAnimFlag){
			// Cleared before starting so a second tap during the 300 ms shrink is ignored.
			isAnimFlag = false;
			PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("translationX", transX, 0);
			PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("translationY", transY, 0);
			ValueAnimator vAnimator = ObjectAnimator.ofPropertyValuesHolder(
					imgviews[which], pvhX, pvhY);
			vAnimator.setDuration(300);
			PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 2.5f, 1f);
			PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 2.5f, 1f);
			ValueAnimator vAnimator02 = ObjectAnimator.ofPropertyValuesHolder(
					imgviews[which], pvhSX, pvhSY);
			vAnimator02.setDuration(300);
			
			// A new set is needed because the old one still holds the grow animators and their end
			// listener.
			sets = new AnimatorSet();
			sets.play(vAnimator).with(vAnimator02);
	    	sets.start();
			
			sets.addListener(new Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(Animator animation) {
					
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
					
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					AchieventDialog.this.isAnimFlag = false;
					// Hides the icon and nearly fades the layout, then after 500 ms fades it fully
					// and dismisses the dialog.
					imgviews[which].setAlpha(0.0f);
					AchieventDialog.this.layout.setAlpha(0.1f);
					mHander.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							AchieventDialog.this.layout.setAlpha(0.0f);
							AchieventDialog.this.dismiss();
						}
					}, 500);
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					
				}
			});
		}

	}
	
	/**
	 * Divides by density and adds 0.5 before truncating; 100 px at density 3.0 gives 33.33 + 0.5 =
	 * 33.83, so 33 dp.
	 */
	public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

	/**
	 * Multiplies by density and adds 0.5 before truncating; 11 dp at density 1.5 gives 16.5 + 0.5
	 * = 17 px.
	 */
	public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
	
	@Override
	public void onClick(View v) {
		// Each share icon needs a captured picture; taps before the share button was pressed are
		// dropped. Cancel hides the panel with GONE.
		switch (v.getId()) {
		case R.id.img_share_wechat:
			if(mShareFilePath != null){
				doShareWechatFriend();
			}
			break;
		case R.id.img_share_wechatcircle:
			if(mShareFilePath != null){
				doShareWechatFriendcircle();
			}
			break;
		case R.id.img_share_weibo:
			if(mShareFilePath != null){
				doShareWeibo();
			}
			break;
		case R.id.img_share_qq:
			if(mShareFilePath != null){
				doShareQQFriend();
			}
			break;
		case R.id.img_share_qqzone:
			if(mShareFilePath != null){
				doShareQQZone();
			}
			break;
		case R.id.share_cancel:
			shareLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the share button and panel while capturing so neither appears in the picture, then
	 * shows both again.
	 */
	private void getSharePic() {

		btn_share.setVisibility(View.INVISIBLE);
		shareLayout.setVisibility(View.INVISIBLE);
        // Discards and rebuilds the layout's drawing cache before the capture.
        layout.destroyDrawingCache();
        layout.buildDrawingCache();
        int w = layout.getWidth();
        int h = layout.getHeight();
        
        // Share temp folder, then the current time in milliseconds, then a fixed suffix; the time
        // part makes each capture a distinct file.
        mShareFilePath = PathUtils.getShareTempForder()+System.currentTimeMillis() +"route_temp.jpg";
        Bitmap bitmap = BitmapUtils.convertViewToBitmap(layout, w, h);
        BitmapUtils.saveBitmapToFile(bitmap, mShareFilePath);

        shareLayout.setVisibility(View.VISIBLE);
        btn_share.setVisibility(View.VISIBLE);
	}

	/**
	 * Hands the file path to the sharing helper, submits, then hides the panel.
	 */
	private void doShareWechatFriend(){
		if (mShareFilePath != null) {
			
            WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, mShareFilePath);
            WeiXinPlatform.submit(context);
            shareLayout.setVisibility(View.GONE);
        }
	}
	
	private void doShareWechatFriendcircle(){
		if (mShareFilePath != null) {
            WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, mShareFilePath);
            WeiXinCirclePlatform.submit(context);
            shareLayout.setVisibility(View.GONE);
        }
	}
	
	/**
	 * Passes the path with two flags to the helper and submits; the panel's visibility is left as
	 * it is.
	 */
	private void doShareQQFriend() {
		if (mShareFilePath != null) {
            QQPlatform.shareQQPicture(true, mShareFilePath, false);
            QQPlatform.submit(context);
        }
	}
	
	/**
	 * Uploads the picture first, since the sharing helper takes a URL, which comes back in the
	 * response's content field.
	 */
	private void doShareQQZone() {
		if (mShareFilePath != null) {
			AsyncHttpImpl.getInstance(context).uploadSharePic(mShareFilePath, new IAsyncHttpResultCallback() {
				
				@Override
				public void onSuccess(Object response) {
					String jsonTxt = response.toString();
					// A response containing an HTML doctype is taken as a non-JSON page and
					// skipped.
					if (!jsonTxt.contains("<!DOCTYPE HTML")) {
						JSONObject json;
						String share_url;
						// Malformed JSON makes the parser throw a RuntimeException; the share then
						// ends silently, as it does in onFailure.
						try {
							json = JSONObject.parseObject(jsonTxt);
							share_url = json.getString("content");
						} catch (RuntimeException e) {
							return;
						}
						
						// The local file goes along with the uploaded URL.
						ArrayList<String> imglist = new ArrayList<String>();
						imglist.add(mShareFilePath);
						String title = "Smartshoe";
						String summary = "Smartshoe";
						QQzonePlatform.shareQQZonePicAndWord(title, summary,share_url,
								imglist);
						QQzonePlatform.submit(context);
					}

					
				}
				
				@Override
				public void onStart() {
					
				}
				
				@Override
				public void onFailure(Object response) {
				}
			});
        }
	}
	
	private void doShareWeibo() {
		if(mShareFilePath!=null){
			// Decodes the saved JPEG back into a Bitmap, because this helper takes a Bitmap rather
			// than a path.
			Bitmap bmpSharedPicture = BitmapFactory.decodeFile(mShareFilePath);
			String shareText = "SmarthShoe";
			SinaPlatform.sharePictureToSina(bmpSharedPicture, null, shareText);
			SinaPlatform.submit(context);
			shareLayout.setVisibility(View.GONE);
		}

	}

	
	/**
	 * Read with REDIRECT_URL and SCOPE when initViewAndDatas builds the WeiboAuth; instance field
	 * initializers run during construction, so placing them after the methods doesn't matter.
	 */
	private String Sina_APP_ID = "YOUR_SINA_APP_ID"; //填写第三方的AppId
	private String REDIRECT_URL =  "https://api.weibo.com/oauth2/default.html";
	/**
	 * One comma-separated list of permission names with no spaces between entries.
	 */
	private String SCOPE      = "email,"
            + "direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";//添加需要的权限

	public interface WeiboCallback{
		public void weiboShareCallback(String code);
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returning false leaves every message unconsumed here.
		return false;
	}
	
	public void hideShareLayout(){
		// INVISIBLE keeps the panel's space in the layout, unlike the GONE used by the cancel tap.
		shareLayout.setVisibility(View.INVISIBLE);
	}
}
