/*
 * Lets the user put a pair of shoes into one of two lighting modes, YueDong or the flowing light,
 * or turn both off, and shows a spinning progress dialog while each request is pending. Clicks go
 * through onClick, which checks the connection and then sends mode changes through the shared
 * SmartLighting object. When a lighting mode is already on, it is switched off before the new mode
 * is switched on. The results come back through onRequestCallback, which redraws the two mode
 * tiles and the off button from the object's current flags and closes or replaces the dialog. Sync
 * start and end events show and close the same dialog.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.fragment.HintSmartLigtingFragment;
import com.lenovo.smartshoes.utils.SmartLighting;
import com.lenovo.smartshoes.utils.SmartLightingHelper;

public class SmartLightingModelActivity extends Activity implements
        View.OnClickListener, SmartLighting.RequestCallback, SmartLighting.SyncStateListener {

    private ImageView img_back, img_yd, img_lighting, share;
    private TextView tv_title, txt_yuedong, txt_lighting;
    private RelativeLayout layout_yuedong;
    private RelativeLayout layout_lighting;
    private ImageButton imgBtn_off;
    /**
     * Keep the animation drawables last taken from the two mode images, so they can be stopped
     * when a mode is turned off.
     */
    private AnimationDrawable animationDrawable01, animationDrawable02;
    private SmartLighting mSmartLighting;
    /**
     * The one progress dialog currently on screen, or null; showModeDialog and closeModeDialog are
     * the only places that change it.
     */
    private Dialog mDialog;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sportsshoes_lighting_model);
        // Views are bound before SmartLighting is started, so any callback it makes already has
        // views to update.
        initViews();
        initSmartLighting();
    }

    private void initSmartLighting() {
        mSmartLighting = SmartLightingHelper.getSmartLighting(this);
        // Passes this activity in both listener roles, so request results and sync events both
        // come back here.
        mSmartLighting.initialize(this, this);
    }

    private void initViews() {

        img_back = (ImageView) findViewById(R.id.image_back);
        tv_title = (TextView) findViewById(R.id.TextView_TitleBar_Title);
        share = (ImageView) findViewById(R.id.image_share);
        tv_title.setText(getResources().getString(
                R.string.smartshoe_light_enable));

        img_yd = (ImageView) findViewById(R.id.img_yuedong);
        txt_yuedong = (TextView) findViewById(R.id.txt_yuedong);
        layout_yuedong = (RelativeLayout) findViewById(R.id.layout_yuedong);

        img_lighting = (ImageView) findViewById(R.id.img_lighting);
        txt_lighting = (TextView) findViewById(R.id.txt_lighting);
        layout_lighting = (RelativeLayout) findViewById(R.id.layout_lighting);

        imgBtn_off = (ImageButton) findViewById(R.id.imgBtn_off);

        // On start the YueDong tile is highlighted and the lighting tile is shown plain, before
        // any state has been reported.
        txt_yuedong.setTextColor(Color.rgb(201, 65, 101)); // 默认阅动模式选中
        img_yd.setImageResource(R.drawable.icon_yuedong_press);

        txt_lighting.setTextColor(Color.WHITE);
        img_lighting.setImageResource(R.drawable.icon_shuimu01);

        // The title bar is shared with other screens; this screen hides its share icon.
        share.setVisibility(View.GONE);

        layout_yuedong.setOnClickListener(this);
        layout_lighting.setOnClickListener(this);
        imgBtn_off.setOnClickListener(this);
        img_back.setOnClickListener(this);

    }

    private void showBleNotConnectDialog() {
        HintSmartLigtingFragment mLogoutFragment = new HintSmartLigtingFragment();
        mLogoutFragment.show(getFragmentManager(), "LogOutFragment");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // While the shoes are not connected, every click except back only shows the hint dialog
        // and sends nothing.
        if (!mSmartLighting.isConnected() && (id != R.id.image_back)) {
            showBleNotConnectDialog();
            return;
        }
        switch (id) {
        case R.id.image_back:
            finish();
            break;

        case R.id.layout_yuedong: //阅动模式
            // Nothing is sent if YueDong is already on. If the flowing light is on, closeLighting
            // sends its off request and shows the closing dialog; otherwise the switching dialog
            // is shown. Either way the YueDong on request is sent after that.
            if (!mSmartLighting.isYueDong()) { //非阅动状态时候
                if (!closeLighting()) { //在流水灯下改为阅动
                    showSwitchingDialog();
                }
                mSmartLighting.setYueDongMode(true); //进入阅动模式
            }
            break;
        case R.id.layout_lighting: //流水灯模式
            if (!mSmartLighting.isLigthing()) {
                // Mirrors the YueDong case: YueDong is switched off first if it is on, then the
                // flowing light is switched on.
                if (!closeYueDong()) {
                    showSwitchingDialog();
                }
                mSmartLighting.setAlertMode(true);
            }
            break;
        case R.id.imgBtn_off: //关闭所有模式
            // When both modes are on, both off requests are sent; the second closing dialog
            // replaces the first, because showModeDialog closes any open dialog.
            closeLighting();
            closeYueDong();
            break;
        default:
            break;
        }
    }

    /**
     * Returns true only when an off request was sent and a closing dialog is already up, which
     * tells the caller not to show the switching dialog as well.
     */
    private boolean closeYueDong() {
        boolean needWaitResponse = false;
        if (mSmartLighting.isYueDong()) {
            mSmartLighting.setYueDongMode(false);
            showClosingYueDongDialog();
            needWaitResponse = true;
        }
        return needWaitResponse;
    }

    private boolean closeLighting() {
        boolean needWaitResponse = false;
        if (mSmartLighting.isLigthing()) {
            mSmartLighting.setAlertMode(false);
            showClosingLightingDialog();
            needWaitResponse = true;
        }
        return needWaitResponse;
    }

    private void showSynchronizingDialog() {
        showModeDialog(R.string.smart_lighting_sync_state);
    }

    private void showSwitchingDialog() {
        showModeDialog(R.string.smart_lighting_switching_mode);
    }

    private void showClosingYueDongDialog() {
        showModeDialog(R.string.smart_lighting_closing_yuedong);
    }

    private void showClosingLightingDialog() {
        showModeDialog(R.string.smart_lighting_closing_lighting);
    }

    private void showModeDialog(int resId) {
        // Closing the old dialog first keeps at most one progress dialog on screen.
        closeModeDialog();
        mDialog = new Dialog(this, R.style.smart_lighting_dialog);
        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        mLayoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(mLayoutParams);
        mDialog.setContentView(R.layout.dialog_smart_lighting);
        TextView mTextView = (TextView) mDialog
                .findViewById(R.id.dlg_smart_lighting_msg);
        mTextView.setText(resId);

        // A full turn about the image centre every 1000 ms, repeated with no end, for as long as
        // the dialog stays open.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 359f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        ImageView mImageView = (ImageView) mDialog
                .findViewById(R.id.dlg_smart_lighting_img);
        mImageView.setAnimation(rotateAnimation);
        rotateAnimation.startNow();

        // The dialog cannot be dismissed by the user; only a callback or onDestroy closes it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    private void closeModeDialog() {
        // mDialog is cleared only when it was showing; a dialog that is already hidden stays
        // referenced until the next showModeDialog replaces it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    private void updateYueDongModelUi(boolean isYueDong) {
        if (isYueDong) { // 阅动模式
            // When the mode is on, the label is hidden and the animated drawable is started in
            // place of the static icon.
            txt_yuedong.setVisibility(View.GONE);
            img_yd
                    .setImageResource(R.drawable.yuedong_animation);
            if (img_yd
                    .getDrawable() instanceof AnimationDrawable) {
                animationDrawable01 = (AnimationDrawable) img_yd
                        .getDrawable();
                animationDrawable01.start();
            }
        } else {
            txt_yuedong.setVisibility(View.VISIBLE);
            if (img_yd
                    .getDrawable() instanceof AnimationDrawable) {
                animationDrawable01 = (AnimationDrawable) img_yd
                        .getDrawable();
                if (animationDrawable01.isRunning()) {
                    animationDrawable01.stop();
                    img_yd
                            .setImageResource(R.drawable.icon_yuedong);
                }
            }
            img_yd
                    .setImageResource(R.drawable.icon_yuedong_press);
        }
    }

    private void updateLightingModelUI(boolean isLighting) {
        // Same pattern as the YueDong tile: when on, the label is hidden and the animation runs;
        // when off, the label returns and the static icon is set again.
        if (isLighting) {
            txt_lighting.setVisibility(View.GONE);
            img_lighting
                    .setImageResource(R.drawable.lighting_animation);
            if (img_lighting
                    .getDrawable() instanceof AnimationDrawable) {
                animationDrawable02 = (AnimationDrawable) img_lighting
                        .getDrawable();
                animationDrawable02.start();
            }
        } else {
            txt_lighting.setVisibility(View.VISIBLE);
            if (img_lighting
                    .getDrawable() instanceof AnimationDrawable) {
                animationDrawable02 = (AnimationDrawable) img_lighting
                        .getDrawable();
                if (animationDrawable02.isRunning()) {
                    animationDrawable02.stop();
                }
                img_lighting
                        .setImageResource(R.drawable.icon_shuimu01);
            }
        }

    }

    private void updateAllModelBtnUi(boolean isOn) {
        if (isOn) {
            // When any mode is on, the button shows the off drawable; when no mode is on, it shows
            // the on drawable.
            imgBtn_off.setBackgroundResource(R.drawable.off);
        } else {
            imgBtn_off.setBackgroundResource(R.drawable.on);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The SmartLighting object is released and any open dialog is dismissed, so no dialog
        // window outlives the activity.
        mSmartLighting.destroy();
        closeModeDialog();
    }

    @Override
    public void onRequestCallback(int requestType) {
        // While both flags are set, the screen is not redrawn: a type 1 or 3 result sends the
        // lighting off request, and the redraw waits for the callback that follows it.
        if (mSmartLighting.isLigthing() && mSmartLighting.isYueDong()) {
            // both modes on: turn the lighting mode off again
            if (requestType == 3 || requestType == 1) {
                mSmartLighting.setAlertMode(false);
            }
        } else {
            // Each result redraws the off button and both tiles from the flags, not from
            // requestType, so the screen always matches SmartLighting's state.
            updateAllModelBtnUi(mSmartLighting.isLigthing()
                    || mSmartLighting.isYueDong());
            updateLightingModelUI(mSmartLighting.isLigthing());
            updateYueDongModelUi(mSmartLighting.isYueDong());
            switch (requestType) {
            case 0:
            case 2:
                closeModeDialog();
                // After a type 0 or 2 result, a queued request means another wait, so the
                // switching dialog is shown again; any other requestType not listed leaves the
                // dialog as it is.
                if (mSmartLighting.haveNextRequest()) {
                    showSwitchingDialog();
                }
                break;
            case 1:
            case 3:
            case 4:
                closeModeDialog();
                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onStartSyncState() {
        showSynchronizingDialog();
    }

    @Override
    public void onEndSyncState() {
        closeModeDialog();
    }
}
