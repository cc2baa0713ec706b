/*
 * Shows a full-screen dialog with a workout summary (user icon, name, sport name, count, calories
 * and duration) taken from a map and written into two parallel sets of views, one in a small
 * layout and one in a big layout. Pressing the share button reveals the platform panel and draws
 * the big layout to a JPEG file, whose path is kept in mShareFilePath. Each platform icon shares
 * that file and does nothing while the path is still null, that is, before the share button has
 * been pressed. The QQ zone share first uploads the file and shares the URL the server returns.
 */
package com.lenovo.smartshoes.ui.shareactivity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Map;

/**
 * 带有用户信息的分享
 */
public class VedioShareDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for string resources and display metrics, and passed to every share platform's submit
     * call.
     */
    private Context context;
    private ImageButton btn_close;
    //用户信息
    private TextView txt_username,txt_spt_name,txt_nums,txt_calories,txt_times,s_txt_username,s_txt_spt_name,s_txt_nums,s_txt_calories,s_txt_times;
    private Button btn_share;
    /**
     * Expected keys are icon_url, user_name, spt_name, calories and time as strings, and nums as
     * an Integer. It stays null with the one-argument constructor, so the summary views keep their
     * layout defaults.
     */
    private Map<String,Object> userMaps;
    private RelativeLayout layout_share_small;
    private RelativeLayout layout_share_big;
    private ImageView img_userIcon;
    private ImageView s_img_userIcon;


    private ImageView share_wechat,share_wecharcircle,share_weibo,share_qq,share__qqzone;
    private TextView txt_share_cancel;
    private RelativeLayout shareLayout;
    /**
     * Null until getSharePic has written an image, then the path of the newest image; each share
     * action checks it before running.
     */
    private String mShareFilePath;

    public VedioShareDialog(Context context) {
        super(context);
        this.context = context;
    }
    public VedioShareDialog(Context context, int theme, Map<String,Object> userMaps) {
        super(context, theme);
        this.context = context;
        this.userMaps = userMaps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViewAndData looks views up, and views must exist
        // before setUIClickEvent attaches listeners, so these three calls keep this order.
        setContentView(R.layout.item_layout_share_lightingspt);
        initViewAndData();
        setUIClickEvent();
        //设置Dialog铺满全屏
        Window dialogWindow = getWindow();
        // Both window dimensions are set to the display's pixel size (the factor 1.0 keeps it
        // unchanged), so a 1080 by 1920 display gives a 1080 by 1920 dialog window.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽、高用
        lp.height = (int) (d.heightPixels*1.0 ); // 高度设置为屏幕
        lp.width = (int) (d.widthPixels*1.0 ); // 宽度设置为屏幕
        dialogWindow.setAttributes(lp);


    }



    /**
     * 初始化UI和数据
     */
    private void initViewAndData() {
        btn_close = (ImageButton)findViewById(R.id.id_sharelayout_close);
        btn_share = (Button)findViewById(R.id.id_startshare);
        //用户信息
        txt_username = (TextView)findViewById(R.id.user_name);
        txt_spt_name = (TextView)findViewById(R.id.id_finishspt);
        txt_nums = (TextView)findViewById(R.id.id_numbertimes);
        txt_calories = (TextView)findViewById(R.id.id_calories);
        txt_times = (TextView)findViewById(R.id.id_time_excise);
        img_userIcon = (ImageView)findViewById(R.id.personal_user_head_image_id);
        layout_share_small = (RelativeLayout)findViewById(R.id.layout_share_small);
        layout_share_big = (RelativeLayout)findViewById(R.id.layout_share_big);
        s_img_userIcon = (ImageView)findViewById(R.id.s_personal_user_head_image_id);
        s_txt_username = (TextView)findViewById(R.id.s_user_name);
        s_txt_spt_name = (TextView)findViewById(R.id.s_id_finishspt);
        s_txt_nums = (TextView)findViewById(R.id.s_id_numbertimes);
        s_txt_calories = (TextView)findViewById(R.id.s_id_calories);
        s_txt_times = (TextView)findViewById(R.id.s_id_time_excise);
        // Values are cast directly. A missing nums throws NullPointerException on unboxing, and a
        // wrong type throws ClassCastException. Null calories or time show up as the text "null"
        // before the unit string.
        if(userMaps != null && !userMaps.isEmpty()){
            String icon_url = (String)userMaps.get("icon_url");
            String username = (String)userMaps.get("user_name");
            String spt_name = (String)userMaps.get("spt_name");
            int nums = (Integer)userMaps.get("nums");
            String calories = (String)userMaps.get("calories");
            String time = (String)userMaps.get("time");
            if (icon_url != null) {
                // The image loads asynchronously and both icons are set only when loading
                // completes. A failed load leaves both icons as they were.
                ImageLoader.getInstance().loadImage(icon_url, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        img_userIcon.setImageBitmap(loadedImage);
                        s_img_userIcon.setImageBitmap(loadedImage);
                    }
                });
            }else{
                img_userIcon.setBackgroundResource(R.drawable.default_head_image);
                s_img_userIcon.setBackgroundResource(R.drawable.default_head_image);
            }
            if(username != null){
                txt_username.setText(username);
                s_txt_username.setText(username);
            }else{
                txt_username.setText("Name");
                s_txt_username.setText("Name");
            }
            //次数
            txt_nums.setText(nums+context.getResources().getString(R.string.spt_times));
            //卡路里
            txt_calories.setText(calories+context.getResources().getString(R.string.spt_calories));
            //时长
            txt_times.setText(time+context.getResources().getString(R.string.spt_Mins));
            //运动名字
            txt_spt_name.setText(spt_name);

            // The s_ views get the same values as the views above, so whichever layout is rendered
            // or shown carries the same data.
            s_txt_nums.setText(nums+context.getResources().getString(R.string.spt_times));
            //卡路里
            s_txt_calories.setText(calories+context.getResources().getString(R.string.spt_calories));
            //时长
            s_txt_times.setText(time+context.getResources().getString(R.string.spt_Mins));
            //运动名字
            s_txt_spt_name.setText(spt_name);
        }

        shareLayout = (RelativeLayout)findViewById(R.id.share_layout);
        share_wechat = (ImageView)findViewById(R.id.img_share_wechat);
        share_wecharcircle = (ImageView)findViewById(R.id.img_share_wechatcircle);
        share_weibo = (ImageView)findViewById(R.id.img_share_weibo);
        share_qq = (ImageView)findViewById(R.id.img_share_qq);
        share__qqzone = (ImageView)findViewById(R.id.img_share_qqzone);
        txt_share_cancel = (TextView)findViewById(R.id.share_cancel);

        // All six panel items route to this dialog's own onClick.
        share_wechat.setOnClickListener(this);
        share_wecharcircle.setOnClickListener(this);
        share_weibo.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share__qqzone.setOnClickListener(this);
        txt_share_cancel.setOnClickListener(this);

    }

    /**
     * 设置点击事件
     */
    private void setUIClickEvent() {
        btn_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                VedioShareDialog.this.dismiss();
            }
        });

        btn_share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The panel is shown and the share image is rendered in the same tap, so
                // mShareFilePath is set before any platform icon can act.
                shareLayout.setVisibility(View.VISIBLE);
                getSharePic();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every platform case requires mShareFilePath. Cancel only hides the panel, and the saved
        // file and its path are kept for later shares.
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
     * 生成分享图片
     */
    private void getSharePic() {
        // The big layout is made visible so it can be drawn, and the old drawing cache is dropped
        // before a new one is built. w and h are the view's current laid-out size.
        layout_share_big.setVisibility(View.VISIBLE);
        layout_share_small.setVisibility(View.GONE);
        layout_share_big.destroyDrawingCache();
        layout_share_big.buildDrawingCache();
        int w = layout_share_big.getWidth();
        int h = layout_share_big.getHeight();
        // The file name is the share temp folder plus the current milliseconds plus
        // route_temp.jpg. For example, 12345 gives folder + "12345route_temp.jpg", so each press
        // writes a new file rather than overwriting.
        mShareFilePath = PathUtils.getShareTempForder()+ System.currentTimeMillis()+"route_temp.jpg";
        //将View转换为bitmap图片
        Bitmap bitmap = BitmapUtils.convertViewToBitmap(layout_share_big, w, h);
        BitmapUtils.saveBitmapToFile(bitmap, mShareFilePath);
        // After capture the visible state is restored: the big layout is hidden and the small
        // layout and share button are shown again.
        layout_share_big.setVisibility(View.GONE);
        layout_share_small.setVisibility(View.VISIBLE);
        btn_share.setVisibility(View.VISIBLE);


    }

    //分享微信
    private void doShareWechatFriend() {
        if(mShareFilePath != null){
            // Sets the local picture and then calls submit with the context; the other direct
            // shares follow the same set-then-submit order.
            WeiXinPlatform.shareLocalPictureToWeiXinFriend(context, mShareFilePath);
            WeiXinPlatform.submit(context);
        }
    }
    //分享微信朋友圈
    private void doShareWechatFriendcircle() {
        if(mShareFilePath != null){
            WeiXinCirclePlatform.shareLocalPictureToWeiXinFriendCircle(context, mShareFilePath);
            WeiXinCirclePlatform.submit(context);
        }
    }

    private void doShareQQFriend() {
        if(mShareFilePath != null){
            QQPlatform.shareQQPicture(true, mShareFilePath, false);
            QQPlatform.submit(context);
        }
    }

    private void doShareQQZone() {
        if (mShareFilePath != null) {
            // The upload result decides the QQ zone share. onStart and onFailure are empty, so a
            // failed upload shares nothing and shows nothing.
            AsyncHttpImpl.getInstance(context).uploadSharePic(
                    mShareFilePath,
                    new IAsyncHttpResultCallback() {
                        @Override
                        public void onSuccess(Object response) {

                            String jsonTxt = response.toString();
                            // A response containing an HTML page marker is not treated as JSON and
                            // is ignored.
                            if (!jsonTxt.contains("<!DOCTYPE HTML")) {

                                String share_url;

                                try {
                                    JSONObject parseObject = JSONObject
                                            .parseObject(jsonTxt);

                                    // The share URL is the content field of the JSON reply. Any
                                    // parse error returns quietly without sharing.
                                    share_url = parseObject.getString("content");
                                } catch (RuntimeException e) {
                                    return;
                                }

                                String title;
                                String summary;

                                // Title and summary are fixed strings, and the image list holds
                                // only the locally saved file.
                                title = "Smartshoe";
                                summary = "Smartshoe";

                                ArrayList<String> imglist = new ArrayList<String>();

                                imglist.add(mShareFilePath);

                                QQzonePlatform.shareQQZonePicAndWord(title,
                                        summary, share_url, imglist);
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

    //分享微博
    private void doShareWeibo() {
        if(mShareFilePath != null){
            // The saved JPEG is decoded back into a Bitmap for Sina. decodeFile returns null if
            // the file cannot be decoded. The caption is a fixed string.
            Bitmap bmpSharedPicture = BitmapFactory.decodeFile (mShareFilePath);
            String shareText = "SmarthShoe";
            SinaPlatform.sharePictureToSina(bmpSharedPicture, null, shareText);
            SinaPlatform.submit(context);

        }
    }

}
