package com.lenovo.smartshoes.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.fit.sdk.ConfigApi;
import com.lenovo.fit.sdk.data.FitApplication;
import com.lenovo.fit.sdk.data.FitDevice;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.fit.sdk.result.FitDataSourceResult;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DaoMaster;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import java.time.Duration;

/** What the tests of the personal centre, profile, device and about screens share. */
final class Screens2 {

    static final long DAY = 86400000L;

    private Screens2() {
    }

    static Context app() {
        return BaseApp.getAppContext();
    }

    /** Empty tables: the store lives as long as the test JVM. */
    static void emptyStore() {
        DaoSession session = DataBaseHelper.getDaoSessionInstance(app());
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        session.clear();
    }

    /** A signed-in QQ user with a goal of 10000 steps, as sign-in stores it. */
    static UserInfo signIn(String userId, LocalCloud cloud) {
        UserInfo user = new UserInfo(userId, "QQ", "Runner", 30, 175f, 65f, 10000, 1,
                cloud.base() + "/files/avatar-" + userId + ".png", null, null, null);
        UserInfoDataHelper.saveUserInfo(user, app());
        return user;
    }

    /** The fitness cloud's data source of this phone, as sign-in creates and keeps it. */
    static void createDataSource(UserInfo user) throws Exception {
        CloudServiceApi.getInstance(app()).init(SynchFitConstr.lenovoSDKKey, user.getUserId(), user.getUser_type());
        Got<FitDataSourceResult> created = new Got<>();
        ConfigApi.createFitDataSource(app(), new FitDataSourceCreateRequest.Builder()
                .setFitDevice(new FitDevice("phone-1")).setFitApplication(new FitApplication("key")).build(), created);
        SourceIdKeeper.writeSourceId(app(), created.<FitDataSourceResult>get().getFitDataSource().getFitDataSourceId());
    }

    /** A finished day of the user, daysAgo before today, with its sync status. */
    static DailyStep day(String userId, int daysAgo, long steps, long target, float metres, long syncStatus) {
        long start = System.currentTimeMillis() - daysAgo * DAY;
        DailyStep day = new DailyStep(null, userId, DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, start),
                null, steps, target, metres, 0f, steps / 25f, steps / 2, 1, start, start + 3600000L, null,
                syncStatus, daysAgo > 0, 0L, 0L, 0L, 0L, 0L, 0L, 0L, steps, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
        DataBaseHelper.getDaoSessionInstance(app()).getDailyStepDao().insert(day);
        return day;
    }

    /** The resource a view's drawable was made from. */
    static int resOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** Lets the main looper's timers run for the given time. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
