/*
 * Runs DataCloudService against the local cloud. A day row dated about 36 hours back is inserted
 * with syncStatus 0, the service is started, and the test waits for the row's syncStatus to reach
 * 200 and counts DOWNLOAD_COMPLETED_ACTION broadcasts. Each sync() first initialises the cloud API
 * with the signed-in user's id and type, so a login has to come before sync() and yesterday(). The
 * retry test stores 999 as the source id to get 404 on the row, then restores the real id and
 * syncs again until the row reaches 200.
 */
package com.lenovo.smartshoes.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.smartshoes.config.SynchFitConstr;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.service.DataCloudService;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** DataCloudService: finished days go up as events and the cloud's days come down. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    private Application app;
    private DailyStepDao days;
    /**
     * Set by each test's login and read by sync() and yesterday().
     */
    private UserInfo user;

    @Before
    public void setUp() throws Exception {
        LocalCloud.start();
        app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-2");
        // Rows from an earlier test are deleted, so the size checks count only this test's days.
        days = DataBaseHelper.getDaoSessionInstance(app).getDailyStepDao();
        days.deleteAll();
    }

    @Test
    public void finishedDayGoesUpAsAnEventAndComesBackDown() throws Exception {
        user = LoginProfileTest.login("qq-sync", "Cy");
        DailyStep day = yesterday(1234);
        sync();
        // The row reaching 200 is the point at which its event id is read and expected to be set.
        Got.until(() -> days.load(day.getId()).getSyncStatus() == 200);
        String eventId = days.load(day.getId()).getEventId();
        assertNotNull(eventId);
        // Rows are counted only after the first download's broadcast has been sent.
        Got.until(() -> downloaded() == 1);
        assertEquals(1, days.loadAll().size());

        // the phone loses its rows: the next sync brings the day back from the cloud
        days.deleteAll();
        // The restored row is compared field by field with what yesterday() stored. Hour 24 was
        // given the value 24, and the status comes back as 200.
        sync();
        Got.until(() -> days.loadAll().size() == 1);
        DailyStep back = days.loadAll().get(0);
        assertEquals(eventId, back.getEventId());
        assertEquals(day.getDate(), back.getDate());
        assertEquals(1234L, (long) back.getStep());
        assertEquals(5000L, (long) back.getTargetstep());
        assertEquals(12.5f, back.getCalories(), 0.01f);
        assertEquals(24L, (long) back.getStep24h());
        assertEquals(200L, (long) back.getSyncStatus());
    }

    @Test
    public void serverErrorLeavesTheDayToRetry() throws Exception {
        user = LoginProfileTest.login("qq-retry", "Di");
        // The real source id is kept so it can be written back before the retry.
        int source = SourceIdKeeper.readSourceId(app);
        // With 999 stored as the source id, the row's syncStatus ends at 404. The wait uses > 1 so
        // that it ends on any answer code, not only 200.
        SourceIdKeeper.writeSourceId(app, 999);
        DailyStep day = yesterday(300);
        sync();
        Got.until(() -> days.load(day.getId()).getSyncStatus() > 1);
        assertEquals(404L, (long) days.load(day.getId()).getSyncStatus());

        SourceIdKeeper.writeSourceId(app, source);
        sync();
        // The same row, still at 404, is sent again on this sync and reaches 200.
        Got.until(() -> days.load(day.getId()).getSyncStatus() == 200);
        // both syncs' downloads end here, not in the next test
        Got.until(() -> downloaded() == 2);
    }

    /** As MainActivity does: sign the SDK's requests for the user, then start the service. */
    private void sync() {
        CloudServiceApi.getInstance(app).init(SynchFitConstr.lenovoSDKKey, user.getUserId(), user.getUser_type());
        // Each call builds a new service instance and gives it one start command, so every sync()
        // runs its own pass.
        Robolectric.buildService(DataCloudService.class, new Intent(app, DataCloudService.class))
                .create().startCommand(0, 1);
    }

    /**
     * Counts the DOWNLOAD_COMPLETED_ACTION broadcasts the application has sent so far, so the
     * count rises by one for each finished download.
     */
    private long downloaded() {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> MainActivity.DOWNLOAD_COMPLETED_ACTION.equals(i.getAction())).count();
    }

    private DailyStep yesterday(long steps) throws Exception {
        // Going 36 hours back always lands on an earlier calendar date than today. For example, at
        // 10:00 the start time is 22:00 two days before.
        long start = System.currentTimeMillis() - 36 * 3600 * 1000L;
        DailyStep day = new DailyStep();
        day.setUserId(user.getUserId());
        // Uses date format type 1; the test later compares this text with the date of the
        // downloaded row.
        day.setDate(com.lenovo.smartshoes.utils.DateFormatUtils.getSpecialTypeFormat(1).format(new java.util.Date(start)));
        day.setStep(steps);
        day.setTargetstep(5000L);
        day.setCalories(12.5f);
        day.setDistance(0.8f);
        day.setStartTime(start);
        day.setSyncStatus(0L);
        day.setIsFinished(false);
        // setStep1h to setStep24h are called by reflection with the hour number as the value, so
        // hour h holds h and getStep24h is later expected to be 24.
        for (int h = 1; h <= 24; h++) {
            DailyStep.class.getMethod("setStep" + h + "h", Long.class).invoke(day, (long) h);
        }
        // greenDAO's insert sets the row's id, and load() uses that id later.
        days.insert(day);
        return day;
    }
}
