/*
 * Shows the signed-in user's personal center: walking totals, achievement badges, the step goal
 * and the avatar, plus entry points to settings, shoes, sharing and logout. onCreate queries this
 * user's DailyStep rows to get a day count, an average of steps per day and a total distance. It
 * then replaces those figures with totals stored with the smart shoe when those are nonzero. The
 * final figures are kept in Day, StepOfDay and Distance, and the share button passes them on.
 * Logout first checks for data not yet uploaded and offers an upload. When nothing is pending, it
 * only proceeds if MainActivity.isCanLogout allows it.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UploadDataHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.service.DataCloudService;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.MyAchievementHelper;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

import de.greenrobot.dao.query.QueryBuilder;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class PersonalCenterActivity extends Activity implements OnClickListener {

    private RelativeLayout MyShoesLayout;
    private TextView dayNumner, dayWalkNumber, DistanceText;
    /**
     * These display strings start at "0" and are overwritten in onCreate. The share listener reads
     * them at click time, so it gets the final values.
     */
    String Day = "0";
    String StepOfDay = "0";
    String Distance = "0";
    private ImageView imageShare, imageBack,userHeadImage;
    private TextView titleText, txt_setgoal, txt_showgoal;
    private RelativeLayout layout_personinfo, layout_loginout;
    /**
     * Opened in onCreate as the "SettingData" preferences (mode 0, private). onResume reads its
     * "step" key for the goal text.
     */
    private SharedPreferences sp;
    private ImageView img_state, img_state01, img_state04, img_state05;
    private DaoSession mDaoSession;
    private DailyStepDao mDailyStepDao;
    UploadDataHelper helper;
	public static int isFlag=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_personal_center);
        layout_personinfo = (RelativeLayout) findViewById(R.id.layout_info);
        layout_loginout = (RelativeLayout) findViewById(R.id.layout_loginout);
        txt_showgoal = (TextView) findViewById(R.id.txt_showgoal);
        txt_setgoal = (TextView) findViewById(R.id.txt_setgoal);

        img_state = (ImageView) findViewById(R.id.state);
        img_state01 = (ImageView) findViewById(R.id.state01);
        img_state04 = (ImageView) findViewById(R.id.state04);
        img_state05 = (ImageView) findViewById(R.id.state05);
        txt_setgoal.setOnClickListener(this);

        layout_loginout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // QQ users are also logged out of the Tencent session, but only when LoginActivity
                // holds a client instance.
                if (UserInfoDataHelper.getUserInfo().getUser_type().equals("QQ")) {
                    if (LoginActivity.mTencent != null) {
                        LoginActivity.mTencent.logout(PersonalCenterActivity.this);
                    }
                }
                // A positive count of pending upload records shows a dialog instead of logging out
                // at once.
                int numItem = UploadDataHelper.judgeUserInfoUpLoad(PersonalCenterActivity.this);
                if (numItem > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PersonalCenterActivity.this);
                    builder.setTitle("友情提示");
                    builder.setMessage("您当前还有未上传的数据 :" + numItem + "条");
                    // Choosing upload only starts DataCloudService and leaves this screen open, so
                    // the user stays logged in.
                    builder.setPositiveButton("开始上传数据", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Toast.makeText(getApplicationContext(), "正在开启服务上传数据", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PersonalCenterActivity.this, DataCloudService.class);
                            startService(intent);
                        }
                    });
                    builder.setNegativeButton("直接退出", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Local data is cleared first: data from other days, the user info and
                            // the exercise records. The loginout broadcast then lets other
                            // components react before this screen closes.
                            UploadDataHelper.deleteOtherDayData();
                            UserInfoDataHelper.deleteUserInfo();
                            UserInfoDataHelper.deleteExciseRecord();
                            Intent broadCast = new Intent();
                            broadCast.setAction("com.lenovo.smartshoes.loginout");
                            sendBroadcast(broadCast);
                            finish();
                        }
                    });
                    builder.create().show();
                } else {
                    // With nothing pending, logout still waits on MainActivity.isCanLogout. While
                    // it is false, a toast reports that data is still syncing and nothing is
                    // deleted.
                    if (MainActivity.isCanLogout) {
                        // 清楚非当天的数据
                        UploadDataHelper.deleteOtherDayData();
                        UserInfoDataHelper.deleteUserInfo();
                        UserInfoDataHelper.deleteExciseRecord();
                        Intent broadCast = new Intent();
                        broadCast.setAction("com.lenovo.smartshoes.loginout");
                        sendBroadcast(broadCast);
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "当前还有数据正在同步，不能退出", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
        layout_personinfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalCenterActivity.this, UserSetting.class);
                Bundle bundle = new Bundle();
                // UserSetting receives flag 1 in its extras bundle.
                bundle.putInt("flag", 1);
                intent.putExtras(bundle);
                PersonalCenterActivity.this.startActivity(intent);
            }
        });
        sp = this.getSharedPreferences("SettingData", 0);
        mDaoSession = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
        mDailyStepDao = mDaoSession.getDailyStepDao();
        // DailyStep rows are sorted newest first. They are filtered to the current user's id, or
        // to rows with a null UserId when no user info exists.
        QueryBuilder<DailyStep> localQueryBuilder = mDailyStepDao.queryBuilder();
        localQueryBuilder.orderDesc(DailyStepDao.Properties.StartTime);
        if (UserInfoDataHelper.getUserInfo() != null) {
            localQueryBuilder.where(DailyStepDao.Properties.UserId.eq(UserInfoDataHelper.getUserInfo().getUserId()));
        } else {
            localQueryBuilder.where(DailyStepDao.Properties.UserId.isNull());
        }
        List<DailyStep> dailyDataList = localQueryBuilder.list();
        // initView must run here, before the total views are written further down.
        initView();
        // The day count is the number of DailyStep rows found, one per row.
        Day = dailyDataList.size() + "";

        long myalldistance = 0;
        long myAllStep = 0;

        for (int i = 0; i < dailyDataList.size(); i++) {
            myalldistance += dailyDataList.get(i).getDistance();
            myAllStep += dailyDataList.get(i).getStep();
        }
        DecimalFormat myformat = new DecimalFormat("##0.0");
        // The distance sum is scaled by 0.001 and shown with one decimal. For example, 12360
        // becomes 12.36 and is shown as "12.4".
        Distance = myformat.format((myalldistance) * 0.001);
        DecimalFormat myformat2 = new DecimalFormat("##0");
        // An empty list always gives a step sum of 0, so this branch also keeps the division below
        // from dividing by a size of zero.
        if (myAllStep == 0) {
            StepOfDay = "0";
        } else {
            // This is long integer division, so the fraction is dropped. For example, 25000 steps
            // over 3 rows gives 8333.
            StepOfDay = myformat2.format((myAllStep) / dailyDataList.size());
        }

        // 获取本地保留的的用户的鞋子信息
        Map<String, String> personDatas = UserInfoDataHelper.getDataWithSmartShoe();
        // Totals stored with the shoe win only when the map is non-empty and neither "allStep" nor
        // "allDays" is "0". The nonzero day count keeps the division below safe.
        if (!personDatas.isEmpty() && !personDatas.get("allStep").equals("0") && !personDatas.get("allDays").equals("0")) {
            int alldays = Integer.parseInt(personDatas.get("allDays"));
            int allStep = Integer.parseInt(personDatas.get("allStep"));
            long allDinstance = Long.parseLong(personDatas.get("allDistance"));
            dayNumner.setText(alldays + "");
            dayWalkNumber.setText(myformat2.format((allStep) / alldays) + "");
            DistanceText.setText(myformat.format((allDinstance) * 0.001));
            // The share fields are read back from the views, so the share screen shows exactly
            // what is displayed.
            Day = dayNumner.getText().toString();
            StepOfDay = dayWalkNumber.getText().toString();
            Distance = DistanceText.getText().toString();

            // The map is read a second time. When both keys are non-null, the same figures are
            // computed again from it and overwrite the views and share fields.
            Map<String, String> personDatas1 = UserInfoDataHelper.getDataWithSmartShoe();
            if (personDatas1.get("allStep") != null && personDatas1.get("allDays") != null) {
                int alldays1 = Integer.parseInt(personDatas1.get("allDays"));
                int allStep1 = Integer.parseInt(personDatas1.get("allStep"));
                long allDinstance1 = Long.parseLong(personDatas1.get("allDistance"));
                dayNumner.setText(alldays1 + "");
                dayWalkNumber.setText(myformat2.format((allStep1) / alldays1) + "");
                DistanceText.setText(myformat.format((allDinstance1) * 0.001));
                Day = dayNumner.getText().toString();
                StepOfDay = dayWalkNumber.getText().toString();
                Distance = DistanceText.getText().toString();
            }
        }

        // 成就系统
        Map<String, Boolean> mapState = MyAchievementHelper.getAchievementState();
        // An empty state map leaves the three badge icons as the layout defines them.
        if (!mapState.isEmpty()) {
            // Each Boolean from the map is unboxed, and its yes or no drawable is picked below.
            boolean state01 = mapState.get("state01");
            boolean state04 = mapState.get("state04");
            boolean state05 = mapState.get("state05");
            if (state01) {
                img_state01.setBackgroundResource(R.drawable.icon_rz_yes_normal);
            } else {
                img_state01.setBackgroundResource(R.drawable.icon_rz_no_normal);
            }
            if (state04) {
                img_state04.setBackgroundResource(R.drawable.icon_xfx_yes_normal);
            } else {
                img_state04.setBackgroundResource(R.drawable.icon_xfx_no_normal);
            }
            if (state05) {
                img_state05.setBackgroundResource(R.drawable.icon_jkdr_yes_normal);
            } else {
                img_state05.setBackgroundResource(R.drawable.icon_jkdr_no_normal);
            }
        }

        // All four achievement icons open the same achievement screen.
        img_state.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // jump to my acheievement activity
                enterMyAchieveMent();
            }
        });

        img_state01.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // jump to my achievement activity
                enterMyAchieveMent();
            }
        });

        img_state04.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // jump to my achievement activity
                enterMyAchieveMent();
            }
        });

        img_state05.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // jump to my achievement activity
                enterMyAchieveMent();
            }
        });
    }

    private void enterMyAchieveMent() {
        Intent intent = new Intent(this, MyAchievementActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When checkLogin fails, the screen closes instead of refreshing.
        if (UserInfoDataHelper.checkLogin(this)) {
            UserInfo userInfo = UserInfoDataHelper.getUserInfo();
            // The avatar is shown only when the user has an avatar URL. The goal text is
            // refreshed for any user.
            if (userInfo != null && userInfo.getAvatarTinyUrl() != null) {
                BitmapUtils.displayImage2Circle(userHeadImage, userInfo.getAvatarTinyUrl(), this, 35);
            }
            if (userInfo != null) {
                // A positive target step is shown first. A "step" preference other than "0" is
                // written afterwards, so it takes priority.
                if (userInfo.getTargetStep() != null && userInfo.getTargetStep() > 0) {
                    txt_showgoal.setText("" + userInfo.getTargetStep());
                }
                if (sp != null && !"0".equals(sp.getString("step", "0"))) {
                    txt_showgoal.setText(sp.getString("step", "0"));
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Binds the header, shoe and total views and sets the title, back and share listeners.
     * onCreate depends on it having run before it writes the totals.
     */
    public void initView() {
        userHeadImage = (ImageView) findViewById(R.id.personal_user_head_image_id);
        MyShoesLayout = (RelativeLayout) findViewById(R.id.myshoes);
        MyShoesLayout.setOnClickListener(this);
        dayWalkNumber = (TextView) findViewById(R.id.text_day_walk_number);
        dayNumner = (TextView) findViewById(R.id.text_day_number);
        DistanceText = (TextView) findViewById(R.id.text_distance);
        imageShare = (ImageView) findViewById(R.id.imagershare);
        imageBack = (ImageView) findViewById(R.id.image_back);
        titleText = (TextView) findViewById(R.id.action_bar_title);
        titleText.setText(getString(R.string.title_personal_center));

        imageBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageShare.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intentToShare = new Intent(PersonalCenterActivity.this, ShareForUser.class);
                intentToShare.putExtra("day", Day);
                intentToShare.putExtra("stepofday", StepOfDay);
                intentToShare.putExtra("distance", Distance);
                startActivity(intentToShare);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity here, and the result of the default handling is still
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public static IWeiboShareAPI mWeiboShareAPI = null;
    public static WeiboMultiMessage weiboMessage = null;

    @Override
    public void onClick(View v) {
        // Handles the shoe layout and the set-goal text, which are the two views registered with
        // this listener.
        switch (v.getId()) {
            case R.id.myshoes:
                Intent inttentToSportShoes = new Intent(PersonalCenterActivity.this, SportShoesMain.class);
                startActivity(inttentToSportShoes);
                break;
            case R.id.txt_setgoal:
                Intent inttentToSettingTarget = new Intent(PersonalCenterActivity.this, SetYourTargetActivity.class);
                startActivity(inttentToSettingTarget);
                break;

            default:
                break;
        }

    }

}
