/*
 * Runs the main screen of the shoe companion app: it shows today's steps, distance, calories,
 * active time and the shoe's battery, and opens other screens from buttons and a sliding side
 * menu. On create it builds the menu and binds to the shoe whose address is saved. It then
 * connects, or, if the shoe is already connected, syncs the shoe's clock and asks for the last
 * seven days of sports data. The shoe callback stores those records and live running counts
 * through the daily-step helpers and redraws the figures on the UI thread. One Handler on the main
 * thread collects pull-to-refresh completion, battery updates, version-check results and download
 * outcomes, while broadcast receivers react to login changes, cloud-sync start and end, and
 * reconnect requests.
 */
package com.lenovo.smartshoes.ui;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lenovo.ble.Utils.DumpByteUtil;
import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.sgd.DataModel.SportsData;
import com.lenovo.sgd.DataModel.dance;
import com.lenovo.sgd.DataModel.game;
import com.lenovo.sgd.DataModel.running;
import com.lenovo.sgd.DataModel.walkout;
import com.lenovo.sgd.DeviceManager;
import com.lenovo.sgd.shoes.Constants;
import com.lenovo.sgd.shoes.ForrbidResult;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.ISmartShoeCallback;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.result.EchoeTestResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSettingsResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.GetSportsDataResult;
import com.lenovo.sgd.shoes.LenovoShoe.result.SwitchModeResult;
import com.lenovo.sgd.shoes.Result;
import com.lenovo.sgd.shoes.UserProfile;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.DailyStepHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.service.DataCloudService;
import com.lenovo.smartshoes.ui.activity.AboutActivity;
import com.lenovo.smartshoes.ui.activity.CalorieSptActivity;
import com.lenovo.smartshoes.ui.activity.DateShowStepActivity;
import com.lenovo.smartshoes.ui.activity.LoginActivity;
import com.lenovo.smartshoes.ui.activity.MotionGameActivity;
import com.lenovo.smartshoes.ui.activity.PersonalCenterActivity;
import com.lenovo.smartshoes.ui.activity.SetYourTargetActivity;
import com.lenovo.smartshoes.ui.activity.SmartLightingModelActivity;
import com.lenovo.smartshoes.ui.activity.SportShoesMain;
import com.lenovo.smartshoes.ui.activity.TrendsActivity;
import com.lenovo.smartshoes.ui.fragment.MenuFragment;
import com.lenovo.smartshoes.ui.shareactivity.ShareUserInfoActivity;
import com.lenovo.smartshoes.utils.AppVersionInfo;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.DateUtil;
import com.lenovo.smartshoes.utils.DecimalFormatUtil;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.SwitchUtil;
import com.lenovo.smartshoes.utils.VersionUtil;
import com.lenovo.smartshoes.utils.sharepreference.APKFirstUserFlagKeeper;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;
import com.lenovo.smartshoes.utils.statusbar.SystemBarTintManager;
import com.lenovo.smartshoes.views.DayStepHistogram;
import com.lenovo.smartshoes.views.MaskDialog;
import com.lenovo.smartshoes.views.ProgressView;
import com.lenovo.smartshoes.views.SmartShoeView;
import com.lenovo.smartshoes.zxing.CaptureActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity is the side menu's click target, the version checker's callback, its own Handler's
 * callback and the battery listener, so events from all four sources end up in the methods below.
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends SlidingFragmentActivity implements MenuFragment.MenuItemOnClik, VersionUtil.AppRequestCallback, Handler.Callback, DeviceInfoUtil.OnBatteryChangedListener {

    private static final String TAG = "zbs";
    /**
     * Message codes for handleMessage. They must stay distinct from codes 1, 32 and 34, which the
     * same handler uses for download and version-check results.
     */
    public static final int REQ_REFRESH_HINT = 0x2;
    public static final int REQ_REFRESH_BATTERY = 0x3;

    /**
     * Cleared when a cloud download starts and set again when it completes, both in
     * ReceiverBroadCast. It is static, so other classes can read it without a reference to this
     * activity.
     */
    public static boolean isCanLogout = true;
    /**
     * Action names that ReceiverBroadCast matches in order to toggle isCanLogout and show the
     * sync-complete toast.
     */
    public static String DOWNLOAD_COMPLETED_ACTION = "download_completed_action";
    public static String DOWNLOAD_START_ACTION = "download_start_action";
    /**
     * Static, so every instance shares it. While it is true, a disconnect during a connection
     * attempt ends the retries instead of reconnecting.
     */
    private static boolean isDisconnectManually = false;

    private Context mContext = null;
    @ViewInject(R.id.imgbtn_headicon_left)
    private ImageButton imgbtn_headicon = null;
    @ViewInject(R.id.txt_main_title)
    private TextView txt_miantitle = null;
    @ViewInject(R.id.layout_shoes_container)
    private RelativeLayout layout_shoes_container = null;
    /**
     * Placeholder shown when no shoe is bound. setHintText swaps it with the battery view and the
     * shoe button.
     */
    @ViewInject(R.id.view_shoes_unconneted)
    View smartshoes_unconneted = null;
    @ViewInject(R.id.smartshoes_battery_show)
    private SmartShoeView smartshoes_battery = null;
    @ViewInject(R.id.imgbtn_right_shoes)
    private ImageButton imgbtn_shoes = null;
    @ViewInject(R.id.img_watcher_bg)
    private ImageView imgview_watcher = null;
    @ViewInject(R.id.id_ptrscrollview)
    private PullToRefreshScrollView ptfScrollView = null;
    @ViewInject(R.id.activity_imgbtn_calendar_show)
    private ImageButton imgbtn_calendar_show = null;
    @ViewInject(R.id.activity_imgbtn_share_show)
    private ImageButton imgbtn_share_show = null;

    @ViewInject(R.id.pg_dailystepview)
    private ProgressView pgView = null;

    @ViewInject(R.id.txt_status_hint)
    private TextView txt_status_hint;

    @ViewInject(R.id.txt_show_distance)
    private TextView txt_distance_show = null;
    @ViewInject(R.id.txt_show_calories)
    private TextView txt_calories_show = null;
    @ViewInject(R.id.txt_show_time)
    private TextView txt_time_show = null;

    @ViewInject(R.id.layout_lightSpt)
    private RelativeLayout layout_lightspt = null;
    @ViewInject(R.id.layout_trends)
    private RelativeLayout layout_trend = null;
    @ViewInject(R.id.id_daystepHistogram)
    private DayStepHistogram dayStepHistogram = null;

    private MenuFragment mMenuFrag = null;
    private SlidingMenu mSlidingMenu = null;

    public ReceiverBroadCast mReceiver = null;
    private ConnectionStateChangeReceiver mConnectionStateChangeReceiver;
    /**
     * Built during construction on the main thread, so handleMessage runs there. Code on other
     * threads posts here whenever it needs to touch views.
     */
    private Handler mHandler = new Handler(this);

    /**
     * The bound shoe, looked up by its saved address. It is null when no address is saved or after
     * onDestroy, which is why callers check it first.
     */
    public LenovoShoe mSmarShoe = null;
    /**
     * True while mSmartshoeCallback is registered on mSmarShoe. It keeps updateState from
     * registering the callback and starting battery polling a second time after configSmartShoe
     * already did.
     */
    private boolean mIsRegistShoeEngine = false;

    /**
     * Set by connectBle and cleared on connect or when retries run out. mReconnectTimes counts the
     * retries made after disconnects within one attempt.
     */
    private boolean mIsConnecting = false;
    private int mReconnectTimes = 0;


    @OnClick(R.id.imgbtn_headicon_left)
    public void onHeadIconClick(View v) {
        if (mSlidingMenu != null) {
            mSlidingMenu.showMenu(true);
        }
    }

    @OnClick(R.id.layout_shoes_battery)
    public void onClickBatteryLayout(View v) {
        skipOtherActivity(SportShoesMain.class);
    }

    @OnClick(R.id.imgbtn_right_shoes)
    public void onClickShoes(View v) {
        skipOtherActivity(SportShoesMain.class);
    }

    @OnClick(R.id.txt_status_hint)
    public void onClickHintText(View v) {
        // Acts only when no shoe is bound, meaning the saved address is null or shorter than 10
        // characters. When a shoe is bound, tapping the hint does nothing.
        String bleDevice = SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(getApplicationContext());
        if (bleDevice == null || ((bleDevice != null) && (bleDevice.length() < 10))) {
            BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means the device has no Bluetooth, so the hint says so instead of
            // opening the scanner.
            if (blueadapter == null) {
                txt_status_hint.setVisibility(View.VISIBLE);
                txt_status_hint.setText(getString(R.string.shoes_notlanya_text));
            } else if (blueadapter.isEnabled()) {
                // With Bluetooth on, the scan screen opens so a shoe can be bound.
                skipOtherActivity(CaptureActivity.class);
            } else {
                // With Bluetooth off, a system Bluetooth request intent is started instead of the
                // scanner.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
                startActivity(enableBtIntent);
            }

        }
    }

    @OnClick(R.id.activity_imgbtn_calendar_show)
    public void onCalendarClick(View v) {

        // The calendar needs a logged-in user. Without one, a toast is shown and the login screen
        // opens instead.
        UserInfo mUser = UserInfoDataHelper.getUserInfo();
        if (mUser != null) {
            skipOtherActivity(DateShowStepActivity.class);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.hint_txt_mustlogin), Toast.LENGTH_SHORT).show();
            skipOtherActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.activity_imgbtn_share_show)
    public void onClickShare(View v) {
        // Sharing has the same login rule as the calendar.
        if (UserInfoDataHelper.getUserInfo() != null) {
            skipOtherActivity(ShareUserInfoActivity.class);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.hint_txt_mustlogin), Toast.LENGTH_SHORT).show();
            skipOtherActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.layout_lightSpt)
    public void onLightSptClick(View v) {
        skipOtherActivity(CalorieSptActivity.class);
    }

    @OnClick(R.id.layout_trends)
    public void onTrendsClick(View v) {

        Intent intent = new Intent();

        // Only the trends intent carries the flagoftrends extra; the login intent gets none.
        if (UserInfoDataHelper.getUserInfo() != null) {
            intent.setClass(MainActivity.this, TrendsActivity.class);
            intent.putExtra("flagoftrends", true);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.hint_txt_mustbelogin), Toast.LENGTH_SHORT).show();
            intent.setClass(MainActivity.this, LoginActivity.class);
        }

        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewUtils.inject follows setContentView so the injected views come from the layout just
        // set. initDatasAndConfigs then uses those fields.
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);

        initDatasAndConfigs();
    }

    /**
     * mContext must be set first, because updateHeadIcon, setPullToRefreshListener and the shoe
     * setup read it.
     */
    private void initDatasAndConfigs() {
        mContext = this;
        updateHeadIcon();
        txt_miantitle.setText(DateUtil.getCurrentDate());
        showMaskFragment();
        configSlideMenu();
        configSmartShoe();
        synchronousFitDataSource();
        registerReceiver();
        setStatusBarColor();
        initBatteryInfo();
        setPullToRefreshListener();
        // The result comes back through onAppRequestResult, which works on either the main thread
        // or another thread.
        VersionUtil.checkNewVersion(this);
    }

    private void setPullToRefreshListener() {

        ptfScrollView.getLoadingLayoutProxy().setRefreshingLabel(mContext.getString(R.string.txt_refreshing_lable));
        ptfScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(
                    PullToRefreshBase<ScrollView> refreshView) {
                // Not connected: start a reconnect and give it 5000 ms before the handler ends the
                // refresh and recomputes the hint. Connected, or no shoe at all: end the refresh
                // right away.
                if (mSmarShoe != null && mSmarShoe.getState() != BluetoothProfile.STATE_CONNECTED) {
                    connectBle();
                    txt_status_hint.setVisibility(View.GONE);
                    mHandler.sendEmptyMessageDelayed(REQ_REFRESH_HINT, 5000);
                } else if(mSmarShoe != null && mSmarShoe.getState() == BluetoothProfile.STATE_CONNECTED){
                    txt_status_hint.setVisibility(View.GONE);
                    mHandler.obtainMessage(REQ_REFRESH_HINT).sendToTarget();
                }else{
                    txt_status_hint.setVisibility(View.GONE);
                    mHandler.obtainMessage(REQ_REFRESH_HINT).sendToTarget();
                }
            }
        });
    }

    private void updateHeadIcon() {
        // The button's tag holds the avatar URL for a logged-in user and null otherwise, so the
        // tag shows which image the button holds.
        UserInfo mUser = UserInfoDataHelper.getUserInfo();

        if (mUser != null) {
            imgbtn_headicon.setTag(mUser.getAvatarMiddleUrl());
            BitmapUtils.displayImage2Circle(imgbtn_headicon, mUser.getAvatarMiddleUrl(), mContext, 35);
        } else {
            imgbtn_headicon.setImageResource(R.drawable.default_head_image);
            imgbtn_headicon.setTag(null);
        }

    }

    @Override
    public void onAppRequestResult(boolean success, AppVersionInfo info) {
        Log.i(TAG, "onAppRequestResult, success:" + success + ", info:" + info);
        // Views and dialogs need the main thread, so a call from another thread is repacked as
        // message 34 with the result and info in a Bundle, and handleMessage then calls
        // dispatchApp. Info is added only when it is non-null, so getParcelable returns null there
        // in that case.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.i("tiantian","走到了这步2");
            Bundle bundle = new Bundle();
            bundle.putBoolean("result", success);
            if (info != null) {
                bundle.putParcelable("info", info);
            }
            Message msg = mHandler.obtainMessage();
            // handled on the main thread in handleMessage
            msg.what = 34;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } else {
            Log.i("tiantian","走到了这步3");
            // Exceptions from dispatchApp are printed and not passed back to the version checker.
            try {
                dispatchApp(success, info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void configSlideMenu() {
        // The menu fragment goes into R.id.menu_frame through a commit that runs later, so
        // setBehindContentView below can still supply that container before the fragment attaches.
        mMenuFrag = new MenuFragment();
        mMenuFrag.setOnClikListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.menu_frame, mMenuFrag)
                .commit();

        // If the main layout has no menu frame, the menu goes behind the content as a sliding
        // drawer. If the layout has one, the menu is already on screen, so an empty view goes
        // behind and sliding is turned off.
        if (findViewById(R.id.menu_frame) == null) {
            setBehindContentView(R.layout.menu_frame);
            getSlidingMenu().setSlidingEnabled(true);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        } else {
            View v = new View(mContext);
            setBehindContentView(v);
            getSlidingMenu().setSlidingEnabled(false);
            getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        }

        mSlidingMenu = getSlidingMenu();
        mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        mSlidingMenu.setFadeEnabled(false);
        mSlidingMenu.setBehindScrollScale(0.25f);
        mSlidingMenu.setFadeDegree(0.25f);
        mSlidingMenu.setBackgroundImage(R.drawable.bg_drawerlayout);

        mSlidingMenu.setBehindCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // The behind view grows from 0.75 to full size as the menu opens. For example,
                // percentOpen 0.5 gives 0.5*0.25+0.75 = 0.875, and percentOpen 0 gives 0.75,
                // scaled about a point to the left of the canvas at half height.
                float scale = (float) (percentOpen * 0.25 + 0.75);
                canvas.scale(scale, scale, -canvas.getWidth() / 2,
                        canvas.getHeight() / 2);
            }

        });

        mSlidingMenu.setAboveCanvasTransformer(new SlidingMenu.CanvasTransformer() {
            @Override
            public void transformCanvas(Canvas canvas, float percentOpen) {
                // The content shrinks from 1 to 0.75 as the menu opens. For example, percentOpen 1
                // gives 1-0.25 = 0.75 and percentOpen 0.5 gives 0.875, pivoting on the left edge a
                // quarter of the way down.
                float scale = (float) (1 - percentOpen * 0.25);
                canvas.scale(scale, scale, 0, canvas.getHeight() / 4);
            }
        });

        // This last call overrides the touch mode chosen in either branch above, so the menu opens
        // by a drag from the margin. The enabled flag set in the branch still applies.
        mSlidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
    }

    public void synchronousFitDataSource() {

        // Cloud sync needs a logged-in user. The SDK is initialised with that user's id and type
        // before DataCloudService starts, so with no user neither happens.
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if (userInfo != null) {
            CloudServiceApi.getInstance(this).init(SynchFitConstr.lenovoSDKKey, userInfo.getUserId(), userInfo.getUser_type());
            Intent intent = new Intent(this, DataCloudService.class);
            startService(intent);
        }

    }


    private void showMaskFragment() {
        // Shows the mask dialog only once: the flag is written right after the first show, so
        // later launches skip it.
        if (!APKFirstUserFlagKeeper.readUseFlag(getApplicationContext())) {
            MaskDialog dialog = new MaskDialog(this, R.style.Dialog_Type_One);
            dialog.show();
            APKFirstUserFlagKeeper.writeUserFlag(getApplicationContext(), true);
        }
    }

    private void setStatusBarColor() {
        // The translucent-status flag exists from API 19 on. The tint manager then colours the
        // status bar area with R.color.bg_status.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.bg_status);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit and leaves the other window flags as
            // they are.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refreshToDayData runs first so a new day's row exists before anything reads today's
        // data. updateState then binds a shoe whose address was saved while the screen was away,
        // and setHintText runs last so the hint reflects that binding.
        refreshToDayData();
        updateState();
        updateCurrentData();
        setHintText();
    }

    private void updateCurrentData() {
        DailyStep dailyStep = null;
        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        if (userInfo != null) {
            // With no user there is no stored row, so the figures keep whatever they showed
            // before.
            dailyStep = DailyStepHelper.newInstance().getCurrentDailyStep(userInfo);
        }

        if (dailyStep != null) {
            updateRunningUIDatas(dailyStep);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers and the shoe callback are removed before the shoe is closed. The battery
        // alarm started together with the shoe is cancelled as well.
        unregisterReceiver();
        unregisterConnectionStateChangeReceiver();
        if (mSmarShoe != null) {
            mSmarShoe.unregistCallback(mSmartshoeCallback);
            mSmarShoe.close();
            mIsRegistShoeEngine = false;
        }
        DeviceInfoUtil.getInstance(this).cancelBatteryAlarmManager();
        mSmarShoe = null;
    }

    private void setHintText() {
        // A saved address of at least 10 characters counts as bound. The battery view and shoe
        // button replace the placeholder, and the hint reports no Bluetooth, Bluetooth off or not
        // connected; it is hidden only while the shoe is connected.
        String bleDevice = SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(getApplicationContext());
        if (bleDevice != null && ((bleDevice == null) || !(bleDevice.length() < 10))) {
            smartshoes_unconneted.setVisibility(View.GONE);
            smartshoes_battery.setVisibility(View.VISIBLE);
            imgbtn_shoes.setVisibility(View.VISIBLE);
            BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
            if (blueadapter == null) {
                txt_status_hint.setVisibility(View.VISIBLE);
                txt_status_hint.setText(getString(R.string.shoes_notlanya_text));
            } else if (blueadapter.isEnabled()) {
                if (mSmarShoe != null) {
                    Log.d(TAG, "mSmartShoes.getState:" + mSmarShoe.getState());
                }
                if (mSmarShoe != null && mSmarShoe.getState() == BluetoothProfile.STATE_CONNECTED) {
                    txt_status_hint.setVisibility(View.GONE);
                } else {
                    txt_status_hint.setVisibility(View.VISIBLE);
                    txt_status_hint.setText(mContext.getString(R.string.mainfragment_notconrectshoes));
                }
            } else {
                txt_status_hint.setVisibility(View.VISIBLE);
                txt_status_hint.setText(getString(R.string.shoes_lanyaclose_text));
            }
        } else {
            // Nothing is bound, so the placeholder is shown and the hint asks the user to bind a
            // shoe.
            txt_status_hint.setVisibility(View.VISIBLE);
            smartshoes_unconneted.setVisibility(View.VISIBLE);
            smartshoes_battery.setVisibility(View.GONE);
            imgbtn_shoes.setVisibility(View.GONE);
            txt_status_hint.setText(R.string.shoes_notbind_text);
        }
    }

    private void registerReceiver() {
        // One receiver handles cloud download start and end, login change and logout,
        // connectivity, and reconnect requests; onDestroy removes it.
        mReceiver = new ReceiverBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DOWNLOAD_COMPLETED_ACTION);
        filter.addAction(DOWNLOAD_START_ACTION);
        filter.addAction("com.lenovo.smartshoes.loginchange");
        filter.addAction("com.lenovo.smartshoes.loginout");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("com.lenovo.shoe.broadcast.action.connectble");
        if (mReceiver != null) {
            registerReceiver(mReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        // The null check and reset mean a second call does nothing.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    private void configSmartShoe() {
        // Binding needs a saved address longer than 10 characters; a 17-character colon-separated
        // address qualifies. Without one, a connection-state receiver waits for a connected
        // broadcast so updateState can bind the shoe later.
        String bleDevice = SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(getApplicationContext());
        if (bleDevice != null && bleDevice.length() > 10) {
            mSmarShoe = (LenovoShoe) DeviceManager.getShoe(this, bleDevice);
            if (mSmarShoe != null) {
                // Battery polling, callback registration and the flag are set together.
                // updateState checks the flag so it does not repeat them.
                DeviceInfoUtil.getInstance(this).startBatteryAlarmManager(mSmarShoe);
                mSmarShoe.registCallback(mSmartshoeCallback);
                mIsRegistShoeEngine = true;
                if (mSmarShoe.getState() != BluetoothProfile.STATE_CONNECTED) {
                    connectBle();
                } else {
                    // Already connected: set the shoe's clock to now, then request records from
                    // 604800000 ms (7 days) ago until now. The answer arrives as request 8 in
                    // mSmartshoeCallback.
                    Date end_date = new Date(System.currentTimeMillis());
                    mSmarShoe.syncTime(end_date);
                    Date start_date = new Date(System.currentTimeMillis() - 604800000);
                    mSmarShoe.getSportsData(start_date, end_date);
                }
            }
        } else {
            registerConnectionStateChangeReceiver();
        }
    }

    private void initBatteryInfo() {
        DeviceInfoUtil.getInstance(this).registerBatteryChangedListener(this);
        int battery = DeviceInfoUtil.getInstance(this).getLatestBattery();
        Log.d(TAG, "initBattery() - battery:" + battery);

        // A level of zero or below is posted as 0, so the battery view always receives a number of
        // at least 0.
        if (battery > 0)
            mHandler.obtainMessage(REQ_REFRESH_BATTERY, battery).sendToTarget();
        else
            mHandler.obtainMessage(REQ_REFRESH_BATTERY, 0).sendToTarget();
    }

    @Override
    public void onBatteryChanged(int batteryLevel, Constants.BATTERY_STATUS status) {
        // Levels from 0 to 100 are shown as they are, negative ones as 0, and anything above 100
        // is dropped without a message.
        if (batteryLevel >= 0 && batteryLevel <= 100) {
            mHandler.obtainMessage(REQ_REFRESH_BATTERY, batteryLevel).sendToTarget();
        } else if (batteryLevel < 0) {
            mHandler.obtainMessage(REQ_REFRESH_BATTERY, 0).sendToTarget();
        }
    }

    /**
     * Callers must make sure mSmarShoe is non-null. Only one attempt runs at a time: while
     * mIsConnecting is set, later calls only run updateHintText. Each new attempt restarts the
     * retry counter, and onConnectionStateChanged clears the flag.
     */
    private void connectBle() {
        updateHintText();
        if (!mIsConnecting) {
            mIsConnecting = true;
            mReconnectTimes = 0;
            mSmarShoe.reconnect();
        }
    }

    private void registerConnectionStateChangeReceiver() {
        // An existing receiver object is reused rather than replaced.
        if (mConnectionStateChangeReceiver == null) {
            mConnectionStateChangeReceiver = new ConnectionStateChangeReceiver();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lenovo.shoes.broadcast.ble.conencted");
        filter.addAction("com.lenovo.shoes.broadcast.ble.disconencted");
        registerReceiver(mConnectionStateChangeReceiver, filter);
    }

    private void unregisterConnectionStateChangeReceiver() {
        if (mConnectionStateChangeReceiver != null) {
            unregisterReceiver(mConnectionStateChangeReceiver);
            mConnectionStateChangeReceiver = null;
        }
    }

    private class ConnectionStateChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On connect the receiver removes itself first, then updateState reads the now-saved
            // address and binds the shoe.
            if ("com.lenovo.shoes.broadcast.ble.conencted".equals(action)) {
                unregisterConnectionStateChangeReceiver();
                updateState();
            } else if ("com.lenovo.shoes.broadcast.ble.disconencted".equals(action)) {
            }

        }
    }

    private void updateState() {
        // Follows the same binding steps as configSmartShoe, but mIsRegistShoeEngine keeps a shoe
        // bound earlier from being registered twice; its reference is still refreshed from
        // DeviceManager. If the address is gone, the callback is removed and the reference
        // dropped.
        String bleDevice = SmartShoeDeviceAddrKeeper.readSmartShoesDeviceAddr(getApplicationContext());
        if (bleDevice != null && bleDevice.length() > 10) {
            mSmarShoe = (LenovoShoe) DeviceManager.getShoe(this, bleDevice);
            if (mSmarShoe != null && !mIsRegistShoeEngine) {
                DeviceInfoUtil.getInstance(this).startBatteryAlarmManager(mSmarShoe);
                mSmarShoe.registCallback(mSmartshoeCallback);
                mIsRegistShoeEngine = true;
                if (mSmarShoe.getState() != BluetoothProfile.STATE_CONNECTED) {
                    connectBle();
                } else {
                    Date end_date = new Date(System.currentTimeMillis());
                    mSmarShoe.syncTime(end_date);
                    Date start_date = new Date(System.currentTimeMillis() - 604800000);
                    mSmarShoe.getSportsData(start_date, end_date);
                    updateHintText();
                }
            }
        } else {
            if (mSmarShoe != null && mIsRegistShoeEngine) {
                mSmarShoe.unregistCallback(mSmartshoeCallback);
                mIsRegistShoeEngine = false;
                mSmarShoe = null;
            }
        }
    }


    private void updateSmartshoesRunningDatas(running data) {
        // A live running notification carries the running step total, which goes into the current
        // hour's slot of a 24-entry array. For example, 3200 steps during hour 14 gives
        // hourStep[14] = 3200 and zeros in every other slot.
        Log.d(TAG, "updateRunningData==========>" + data.getStep());
        long temp_step = data.getStep();
        long[] hourStep = new long[24];
        for (int i = 0; i < hourStep.length; i++) {
            hourStep[i] = 0L;
        }
        int hour = DateUtil.getHourOfDay();

        hourStep[hour] = temp_step;

        UserInfo userInfo = UserInfoDataHelper.getUserInfo();
        DailyStep dailyStep = null;
        if (userInfo != null) {
            // Today's row is looked up by its date string. With a user but no row,
            // refreshToDayData creates and shows it, the row is fetched, and the steps are stored.
            // With no user, the trial path stores the steps against a null row.
            dailyStep = UserInfoDataHelper.queryUserDialyStepIsExistence(userInfo,
                    DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis()));
        }

        if (userInfo != null && dailyStep != null) {
            updateAndShowDailySteps(dailyStep, temp_step, userInfo, hourStep);
        } else if (userInfo != null && dailyStep == null) {
            Log.d(TAG, "new day or no refresh====>");
            refreshToDayData();
            dailyStep = DailyStepHelper.newInstance().getCurrentDailyStep(userInfo);
            updateAndShowDailySteps(dailyStep, temp_step, userInfo, hourStep);
        } else {
            Log.d(TAG, "Trial User start====>");
            updateAndShowTrialUserSteps(dailyStep, temp_step, hourStep);
        }

    }


    private void getDailyDatasFromSmartShoes(DailyData data) {

        Log.d("store", "storeDatasFromShoes==========>" + data.getStep());

        DailyStep dailyStep = null;
        UserInfo user = UserInfoDataHelper.getUserInfo();
        long[] hourStep = new long[24];
        long[] historyHourStep = new long[24];

        for (int i = 0; i < 24; i++) {
            hourStep[i] = 0L;
            historyHourStep[i] = 0L;
        }


        // The record's date and today are turned into strings by the two formatters. Equal strings
        // mean the record is today's; any other record fills historyHourStep instead.
        String str_history = DateFormatUtils.getSpecialTypeFormat(1).format(data.getDate());
        String str_today = DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, System.currentTimeMillis());

        Log.d("store", "history:today==> " + str_history + "===" + str_today);

        ArrayList<DailyData.session> sessionList = data.getSessions();
        for (int i = 0; i < sessionList.size(); i++) {

            SportsData tempSportsData = sessionList.get(i).getRecord();
            long tempStep = 0L;
            // The session start is divided into whole hours: 45000 / 3600 = 12, so the steps land
            // in hour 12. A start of 86400 or more would index past the 24 slots.
            int hour = sessionList.get(i).getStarttime() / 3600;
            SportsData.ACTIVITY_TYPE type = tempSportsData.getType();

            Log.d("store", "hour===>" + hour);
            // Only run and walk-out sessions add steps. Other activity types add 0 but still
            // compute their hour.
            if (type == SportsData.ACTIVITY_TYPE.RUN) {
                tempStep = ((running) tempSportsData).getStep();
            } else if (type == SportsData.ACTIVITY_TYPE.WALK_OUT) {
                tempStep = ((walkout) tempSportsData).getStep();
            }
            Log.d("store", "tempStep===>" + tempStep);
            if (str_history.equals(str_today)) {
                hourStep[hour] += tempStep;
            } else {
                historyHourStep[hour] += tempStep;
            }
        }

        // Earlier-day totals are written through updateHistoryDailyStep even when no user is
        // logged in, because user is passed as it is.
        if (!str_history.equals(str_today)) {
            DailyStepHelper.newInstance().updateHistoryDailyStep(str_history, historyHourStep, user);
        }

        if (user != null) {
            dailyStep = UserInfoDataHelper.queryUserDialyStepIsExistence(user, str_today);
        }
        if (user != null && dailyStep == null) {
            // a new day: take today's new row (the screen may have just made it) before storing the shoe's record
            DailyStepHelper.newInstance().refreshNewDayDatas();
            dailyStep = UserInfoDataHelper.queryUserDialyStepIsExistence(user, str_today);
        }

        // Only today's record changes the screen. A logged-in user's steps go through the
        // bound-user store, otherwise through the unbound store with a null row. If a logged-in
        // user still has no row after the new-day refresh, refreshToDayData is tried and this
        // record is not stored.
        if (dailyStep != null && user != null) {
            if (str_history.equals(str_today)) {
                updateRunningUIDatas(DailyStepHelper.newInstance().storeAndShowBindUserDailyStepFromSmartshoes(dailyStep, data, user, hourStep));
            }
        } else if (user != null && dailyStep == null) {
            refreshToDayData();
        } else {
            if (str_history.equals(str_today)) {
                updateRunningUIDatas(DailyStepHelper.newInstance().storeAndShowUnBindUserDailyStepFromSmartshoes(dailyStep, data, hourStep));
            }
        }
    }

    private void updateResult(final String resultText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }


    private void updateStatus(final int requestID, final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Switches on the request ID of each answer. Work here that touches views or the shoe profile
     * goes through runOnUiThread, as updateRunningUIDatas and case 5 do.
     */
    private ISmartShoeCallback<SportsData, Result, ForrbidResult> mSmartshoeCallback = new ISmartShoeCallback<SportsData, Result, ForrbidResult>() {

        @Override
        public void onResult(ISmartShoe device, Result result) {

            // status 0 means the request succeeded
            int status = result.getStatus();

            switch (result.getRequestID()) {
                // sports data records
                case 8: {
                    if (status == 0) {
                        final GetSportsDataResult gspResult = (GetSportsDataResult) result;
                        List<DailyData> records = gspResult.getRecords();
                        // Each day's record is stored in turn, and today's record also refreshes
                        // the shown figures.
                        for (DailyData data : records) {
                            getDailyDatasFromSmartShoes(data);
                        }

                        updateUiData();
                    }

                    // Run mode is requested after every sports-data answer, whether or not it
                    // succeeded.
                    if (mSmarShoe != null) {
                        mSmarShoe.switchMode(Constants.MODE.RUN_MODE);
                    }
                }
                break;

                // echo test
                case 242: {
                    final EchoeTestResult echoResult = (EchoeTestResult) result;
                    updateResult(DumpByteUtil.arrayToHexString(echoResult.getEchoData()));
                }
                break;

                // settings
                case 4: {
                    if (status == 0) {
                        final GetSettingsResult gsResult = (GetSettingsResult) result;
                        updateResult(gsResult.getSettings().toString());
                    }
                }
                break;

                // mode switch
                case 7: {
                    if (status == 0) {
                        final SwitchModeResult swMode = (SwitchModeResult) result;
                        updateResult(swMode.getMode().toString());
                    }
                }
                break;

                // push the logged-in user's profile to the shoe
                case 5: {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UserInfo mUser = UserInfoDataHelper.getUserInfo();
                            if (mUser != null) {
                                UserProfile profile = new UserProfile(mUser.getUserId(), mUser.getGender(), mUser.getAge(), mUser.getHeight() / 100, mUser.getWeight());
                                mSmarShoe.setUserProfile(profile);
                            }
                        }
                    });

                }
                break;

                default:
                    break;


            }

            updateStatus(result.getRequestID(), status);
        }

        @Override
        public void onProgress(ISmartShoe device, int requestID, Constants.LOCATION loc, int percent) {
        }

        @Override
        public void onBatteryLevelNotification(ISmartShoe device, Result result) {
        }

        @Override
        public void onNotification(ISmartShoe device, SportsData data) {
            SportsData.ACTIVITY_TYPE type = data.getType();

            switch (type) {
                case RUN: {
                    Log.d(TAG, "Notification_RUN====================>");

                    // Live running totals go to updateSmartshoesRunningDatas; game and dance data
                    // only reach updateResult.
                    updateSmartshoesRunningDatas((running) data);

                }
                break;
                case GAME:
                    updateResult(((game) data).toString());
                    break;
                case DANCE:
                    updateResult(((dance) data).toString());
                    break;

                default:
                    break;

            }
        }

        @Override
        public void onForrbidAppSendNotification(ISmartShoe device, ForrbidResult result) {
        }

        @Override
        public void onConnectionStateChanged(ISmartShoe device, int conn_state, int status) {
            Log.i(TAG, "conn_state:" + conn_state + "===status:" + status);
            // Connected: the attempt ends, the clock is synced and the last 604800000 ms (7 days)
            // of records are requested, which leads to request 8 in onResult.
            if (conn_state == BluetoothProfile.STATE_CONNECTED && mSmarShoe != null) {
                mIsConnecting = false;
                Date end_date = new Date(System.currentTimeMillis());
                mSmarShoe.syncTime(end_date);
                Date start_date = new Date(System.currentTimeMillis() - 604800000);
                mSmarShoe.getSportsData(start_date, end_date);
            } else if (conn_state == BluetoothProfile.STATE_DISCONNECTED && mIsConnecting) {
                if (!isDisconnectManually && mReconnectTimes < 3) {
                    ++mReconnectTimes;
                    mSmarShoe.reconnect();
                } else {
                    mReconnectTimes = 0;
                    mIsConnecting = false;
                }
            }
        }
    };

    protected void updateUiData() {
    }


    /**
     * Saves the hour array and step total into the logged-in user's row through the helper, then
     * shows the row the helper returns.
     */
    private void updateAndShowDailySteps(DailyStep dailyStep, long temp_step, UserInfo userInfo, long[] hourStep) {
        Log.d(TAG, "dailyStep.getStep========>" + dailyStep.getStep());
        updateRunningUIDatas(DailyStepHelper.newInstance().storeBindDailyStep(dailyStep, temp_step, userInfo, hourStep));
    }

    /**
     * Same as above for a user who is not logged in; dailyStep may be null here and is passed
     * through to the helper.
     */
    private void updateAndShowTrialUserSteps(DailyStep dailyStep, long temp_step, long[] hourStep) {
        updateRunningUIDatas(DailyStepHelper.newInstance().storeTrailUserSteps(dailyStep, temp_step, hourStep));
    }


    private void updateRunningUIDatas(final DailyStep dailyStep) {

        Log.d("store", "17:18" + dailyStep.getStep17h() + "===" + dailyStep.getStep18h());

        // The row's values are read on the calling thread and captured as finals, so the UI
        // runnable uses those copies.
        final long current_step = dailyStep.getStep();
        final float current_dis = dailyStep.getDistance();
        final float current_cal = dailyStep.getCalories();
        final long current_activetime = dailyStep.getActivetime();
        final long current_target = dailyStep.getTargetstep() != null ? dailyStep.getTargetstep() : 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Distance is scaled by 0.001, so 2500 shows as 2.5. Active time is divided by 10
                // and then by 60, so 36000 shows as 60.
                txt_distance_show.setText(DecimalFormatUtil.getFormatDatas(DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, current_dis * 0.001));
                txt_calories_show.setText(DecimalFormatUtil.getFormatDatas(DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, current_cal));
                txt_time_show.setText(DecimalFormatUtil.getFormatDatas(DecimalFormatUtil.FORMAT_TYPE.TYPE_ONE, (float) current_activetime / 10 / 60));

                // The user's own target wins when it is above 0. Otherwise the row's target is
                // used, or 0 when the row has none; for example, a user target of 8000 overrides a
                // row target of 10000.
                int target = 0;

                UserInfo userInfo = UserInfoDataHelper.getUserInfo();
                if (userInfo != null && userInfo.getTargetStep() != null) {
                    int temp_target = UserInfoDataHelper.getUserInfo().getTargetStep();
                    if (temp_target > 0) {
                        target = temp_target;
                    }
                }
                setDailyStepProgress(current_step, target == 0 ? current_target : target);
                dayStepHistogram.updateDaySteps(DailyStepHelper.newInstance().createDaySteps(dailyStep));
            }
        });
    }

    private void setDailyStepProgress(long current_step, long target) {
        // A target of 0 shows the set-your-goal label and makes the ring clickable through
        // setTargerListener. A positive target shows its number and removes the listener. A
        // negative target matches neither branch, so only the watcher image changes.
        if (target == 0) {
            pgView.setProgress(current_step, true, target, mContext.getString(R.string.txt_set_your_goal));
            pgView.SetProgressListener(setTargerListener);
        } else if (target > 0) {
            pgView.setProgress(current_step, true, target, target + "");
            pgView.SetProgressListener(null);
        }
        isSwitchSpecialProgressWatcher(current_step, target);
    }

    private void isSwitchSpecialProgressWatcher(long current_step, long current_target) {
        // With no steps or no target the plain image is used. Otherwise SwitchUtil's result picks
        // one of the 12 images in progress_watcher, so it must fall in 0 to 11.
        if (current_step == 0 || current_target == 0) {
            imgview_watcher.setBackgroundResource(R.drawable.bg_main_watcher_normal);
        } else {
            imgview_watcher.setBackgroundResource(progress_watcher[SwitchUtil.judgeSwichWatcher(current_step, current_target)]);
        }
    }

    ProgressView.ProgressClickListener setTargerListener = new ProgressView.ProgressClickListener() {

        @Override
        public void mylistener() {

            if (UserInfoDataHelper.getUserInfo() == null) {
                Toast.makeText(mContext, mContext.getString(R.string.hint_txt_setyougoal), Toast.LENGTH_SHORT).show();
                skipOtherActivity(LoginActivity.class);
            } else {
                skipOtherActivity(SetYourTargetActivity.class);
            }
        }
    };

    /**
     * Twelve images indexed by SwitchUtil.judgeSwichWatcher; the resource names step by 30 from 0
     * to 330.
     */
    int progress_watcher[] = {
            R.drawable.bg_main_watcher_0,
            R.drawable.bg_main_watcher_30,
            R.drawable.bg_main_watcher_60,
            R.drawable.bg_main_watcher_90,
            R.drawable.bg_main_watcher_120,
            R.drawable.bg_main_watcher_150,
            R.drawable.bg_main_watcher_180,
            R.drawable.bg_main_watcher_210,
            R.drawable.bg_main_watcher_240,
            R.drawable.bg_main_watcher_270,
            R.drawable.bg_main_watcher_300,
            R.drawable.bg_main_watcher_330
    };

    private void refreshToDayData() {
        // When refreshNewDayDatas returns a row, the title date is reset and the row is shown.
        // This also updates the title when the date has changed while the screen stayed open.
        DailyStep dailyStep = DailyStepHelper.newInstance().refreshNewDayDatas();
        if (dailyStep != null) {
            txt_miantitle.setText(DateUtil.getCurrentDate());
            updateRunningUIDatas(dailyStep);
        }
    }

    /**
     * Static accessors for the flag shared by every instance. ReceiverBroadCast clears it before
     * reconnecting.
     */
    public static boolean isDisconnectManually() {
        return isDisconnectManually;
    }

    public static void setDisconnectManually(boolean isDisconnectManually) {
        MainActivity.isDisconnectManually = isDisconnectManually;
    }

    private void updateHintText() {
    }

    @Override
    public void onPersonalCenterItemOnclick() {
        // The personal center needs a logged-in user; otherwise the login screen opens.
        if (UserInfoDataHelper.getUserInfo() != null) {
            skipOtherActivity(PersonalCenterActivity.class);
        } else {
            skipOtherActivity(LoginActivity.class);
        }
    }

    @Override
    public void onFashionItemOnClik() {
        skipOtherActivity(TrendsActivity.class);
    }

    @Override
    public void onLightSportItemOnClick() {
        skipOtherActivity(CalorieSptActivity.class);
    }

    @Override
    public void onMotionGameItemOnClick() {
        skipOtherActivity(MotionGameActivity.class);
    }

    @Override
    public void onSmartLightingItemOnClick() {
        skipOtherActivity(SmartLightingModelActivity.class);
    }

    @Override
    public void onSettingItemOnClick() {
        skipOtherActivity(AboutActivity.class);
    }


    private void skipOtherActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background instead of finishing, so this activity, its
        // shoe link and its receivers stay alive.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

    private void dispatchApp(boolean success, AppVersionInfo info) throws Exception {
        // Shows the update dialog only when the check succeeded and VersionUtil reports that the
        // local version is not the newest.
        if (success) {
            String serverVersion = info.getVersion();
            String localVersion = VersionUtil.getVersionName(mContext);
            if (info != null && !VersionUtil.isAppVersionNewest(serverVersion, localVersion)) {
                showUpdataDialog(info);
            }
        }
    }

    protected void showUpdataDialog(final AppVersionInfo info) {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本更新");
        builer.setMessage(info.getUpdateInfo());

        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showSureDialog(info);
            }
        });
        // A mandatory upgrade ("y") starts the download at once and the built dialog is never
        // shown. Otherwise the dialog offers confirm, which opens showSureDialog, and cancel,
        // which only closes it.
        if ("y".equals(info.getMustUpgrade())&&info!= null) {
            VersionUtil.downLoadApk(info, mHandler, MainActivity.this);
        } else {
            builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog dialog = builer.create();
            dialog.show();
        }
    }

    protected void showSureDialog(final AppVersionInfo info) {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setMessage("确定要进行升级吗?");
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.i(TAG, "下载apk");
                // mHandler is passed to the download so its outcome returns here, as message 1 on
                // failure or 32 with the file.
                VersionUtil.downLoadApk(info, mHandler, MainActivity.this);
            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builer.create();
        dialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler's own handleMessage run too. The Handler is a plain one
        // built with this callback, so that extra call does nothing.
        switch (msg.what) {
            case REQ_REFRESH_HINT:
                ptfScrollView.getLoadingLayoutProxy().
                        setLastUpdatedLabel(mContext.getString(R.string.txt_last_refresh) + DateUtil.getCurrentDateDetail());
                ptfScrollView.onRefreshComplete();
                setHintText();
                break;
            case REQ_REFRESH_BATTERY:
                // msg.obj is the boxed level, read through its string form. battery_pro starts at
                // 0, so a value below 0 would leave 0.
                int battery_pro = 0;
                if (battery_pro < Integer.parseInt("" + msg.obj)) {
                    battery_pro = Integer.parseInt("" + msg.obj);
                }
                smartshoes_battery.setProgress(battery_pro);
                break;
            // apk download failed
            case 1:
                Toast.makeText(getApplicationContext(), "下载apk出错", Toast.LENGTH_SHORT).show();
                break;
            // apk downloaded, open the installer
            case 32:
                // Opens the downloaded package in the system installer through a file URI.
                File file = (File) msg.obj;
                Intent intent = new Intent();
                intent.setAction(android.content.Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                startActivity(intent);
                break;
            // version check result posted from a worker thread
            case 34:
                Bundle bundle = msg.getData();
                boolean result = bundle.getBoolean("result");
                AppVersionInfo info = bundle.getParcelable("info");

                try {
                    dispatchApp(result, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return false;
    }

    public class ReceiverBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // isCanLogout stays false from download start until completion.
            if (intent.getAction().equals(MainActivity.DOWNLOAD_COMPLETED_ACTION)) {
                isCanLogout = true;
                Toast.makeText(MainActivity.this.getApplicationContext(), "云数据已同步完成", Toast.LENGTH_SHORT).show();
            } else if (intent.getAction().equals(MainActivity.DOWNLOAD_START_ACTION)) {
                isCanLogout = false;
            } else if (intent.getAction().equals("com.lenovo.smartshoes.loginchange")) {
                // A login change refreshes the menu and head icon and starts cloud sync for the
                // new user. Logout, below, refreshes only the menu and icon.
                if (mMenuFrag != null) {
                    mMenuFrag.updateUserInfo();
                }
                updateHeadIcon();

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.str_switch_newuser), Toast.LENGTH_SHORT).show();
                startService(new Intent(MainActivity.this, DataCloudService.class));
            }
            else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            }
            else if (intent.getAction().equals("com.lenovo.smartshoes.loginout")) {
                if (mMenuFrag != null) {
                    mMenuFrag.updateUserInfo();
                }
                updateHeadIcon();

            } else if (intent.getAction().equals("com.lenovo.shoe.broadcast.action.connectble")) {
                // A reconnect request clears the manual-disconnect flag and mIsConnecting, so
                // connectBle is not skipped and retries are allowed again.
                if (mSmarShoe != null) {
                    Log.i(TAG, "ConnectBleBroadcastReceiver - Try connecting ble...");
                    MainActivity.setDisconnectManually(false);
                    mIsConnecting = false;
                    connectBle();
                }
            }

        }
    }


}
