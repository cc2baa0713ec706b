package com.lenovo.smartshoes.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.lenovo.ble.BleAdapter;
import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.fit.sdk.ConfigApi;
import com.lenovo.fit.sdk.data.FitApplication;
import com.lenovo.fit.sdk.data.FitDevice;
import com.lenovo.fit.sdk.request.FitDataSourceCreateRequest;
import com.lenovo.fit.sdk.result.FitDataSourceResult;
import com.lenovo.sgd.DeviceManager;
import com.lenovo.sgd.shoes.ISmartShoe;
import com.lenovo.sgd.shoes.LenovoShoe.LenovoShoe;
import com.lenovo.sgd.shoes.LenovoShoe.MessageDispatcher;
import com.lenovo.sgd.shoes.LenovoShoe.parser.MessageParser;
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
import com.lenovo.smartshoes.host.ble.StandInBle;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.DeviceInfoUtil;
import com.lenovo.smartshoes.utils.sharepreference.LenovoGPSSharedPreference;
import com.lenovo.smartshoes.utils.sharepreference.SmartShoeDeviceAddrKeeper;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

/** What the tests of the personal centre, profile, device and about screens share. */
final class ScreenRig {

    static final long DAY = 86400000L;

    private ScreenRig() {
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

    /**
     * The stand-in pair in range with the app's shoe statics fresh, the left shoe bound as the scan
     * stores it and connected as home connects it, and its battery and firmware read by home's
     * battery monitor.
     */
    @SuppressWarnings("unchecked")
    static StandInShoePair bindAndConnect() throws Exception {
        StandInBle.reset();
        setStatic(BleAdapter.class, "mBle", null);
        Map<String, MessageDispatcher> pool = (Map<String, MessageDispatcher>) getStatic(LenovoShoe.class, "dispatchers");
        for (MessageDispatcher dispatcher : pool.values()) {
            dispatcher.quit();
        }
        pool.clear();
        MessageParser.offset = MessageParser.length = MessageParser.msg_id = 0;
        setStatic(DeviceInfoUtil.class, "mBatteryUtil", null);
        StandInShoePair pair = StandInShoePair.install(app());
        return connect(pair);
    }

    /** Forgets the bound shoe: the app keeps its device preferences in statics across tests. */
    static void forgetShoes() {
        LenovoGPSSharedPreference.getEditorInstance(app()).clear().commit();
    }

    /** Binds and connects the left shoe of a pair in range, and reads its battery and firmware. */
    static StandInShoePair connect(StandInShoePair pair) {
        String address = StandInShoePair.LEFT_ADDRESS;
        SmartShoeDeviceAddrKeeper.writeSmartShoesDeviceAddr(app(), address);
        LenovoGPSSharedPreference.getEditorInstance(app()).putString("deviceaddr", address).commit();
        ISmartShoe shoe = DeviceManager.getShoe(app(), address);
        ((LenovoShoe) shoe).reconnect();
        await(() -> shoe.getState() == LenovoShoe.STATE_CONNECTED);
        DeviceInfoUtil info = DeviceInfoUtil.getInstance(app());
        info.startBatteryAlarmManager(shoe);
        await(() -> info.getLatestBattery() >= 0 && info.getFwVersion() != null);
        return pair;
    }

    /**
     * Waits while the BLE and HTTP threads run: the main looper's clock follows real time, so the
     * app's own delays run out as they would.
     */
    static void await(Callable<Boolean> condition) {
        await(condition, 10000);
    }

    static void await(Callable<Boolean> condition, long millis) {
        try {
            for (long i = 0; i < millis / 10; i++) {
                if (condition.call()) {
                    return;
                }
                idle(10);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out");
    }

    private static Object getStatic(Class<?> cls, String name) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(null);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }
}
