/*
 * Tests the local greenDAO store through the app's helpers. It covers daily step rows for a bound
 * user, an unbound shoe and a trial user; the signed-in profile with its target, its totals and
 * clearing at sign-out; merging courses and exercise records the way the screens do; and the
 * trends feed cache. Each test starts from dropped and recreated tables and a cleared session
 * cache. Days are keyed by their TYPE_ONE date text, so a row is found by its date.
 */
package com.lenovo.smartshoes.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lenovo.sgd.DataModel.DailyData;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.config.TrendsConstr;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.CalorieSptDao;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DaoMaster;
import com.lenovo.smartshoes.greendao.DaoSession;
import com.lenovo.smartshoes.greendao.Fashion;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.lenovo.smartshoes.utils.DateFormatUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /**
     * 24 × 3600 × 1000 ms; subtracting it moves a time one calendar date back in the date text.
     */
    private static final long DAY = 86400000L;

    /** The store lives as long as the test JVM: each test starts from empty tables. */
    @Before
    public void emptyStore() {
        DaoSession session = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
        // Tables are dropped and created again instead of having their rows deleted. Passing true
        // makes the drop skip tables that do not exist.
        DaoMaster.dropAllTables(session.getDatabase(), true);
        DaoMaster.createAllTables(session.getDatabase(), false);
        // clear() empties the session's identity cache, so entities loaded before the drop are not
        // handed out again.
        session.clear();
    }

    private static UserInfo user(String id, int target) {
        // Arguments in constructor order: the id, user type QQ, "nick", age 30, height 175, weight
        // 60, the given target and 1, then four nulls.
        return new UserInfo(id, "QQ", "nick", 30, 175f, 60f, target, 1, null, null, null, null);
    }

    private static String day(long time) {
        // Gives the TYPE_ONE date text of a time, the form in which DailyStep rows hold their
        // date.
        return DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE, time);
    }

    @Test
    public void stepsOfBoundUnboundAndTrialUsersAreStoredAndReadByDay() {
        Context app = BaseApp.getAppContext();
        UserInfo user = user("u1", 8000);
        UserInfoDataHelper.saveUserInfo(user, app);
        DailyStepHelper helper = DailyStepHelper.newInstance();
        long now = System.currentTimeMillis();
        // A day two days back, as the cloud download stores it.
        helper.refreshNewDayDatas();
        // The row has no id, user u1, the date two days back, event id e1 and zero figures. Its
        // start time is two days back, it is marked 200 and true, and it ends with 24 zero values.
        DailyStep past = new DailyStep(null, "u1", day(now - 2 * DAY), "e1", 0L, 0L, 0f, 0f, 0f, 0L, 0,
                now - 2 * DAY, null, null, 200L, true, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
        DataBaseHelper.getDaoSessionInstance(app).getDailyStepDao().insert(past);

        // Hour 8 gets 500 steps and hour 23 gets 100, 600 in all, which matches the total passed
        // to storeBindDailyStep.
        long[] hours = new long[24];
        hours[8] = 500;
        hours[23] = 100;
        // Looks up today's row for this user; storeBindDailyStep then fills it with 600 steps and
        // these hours.
        DailyStep today = UserInfoDataHelper.queryUserDialyStepIsExistence(user, day(now));
        helper.storeBindDailyStep(today, 600, UserInfoDataHelper.getUserInfo(), hours);
        // The same hours are written into the day two days back.
        helper.updateHistoryDailyStep(day(now - 2 * DAY), hours, user);

        // getList returns three days in date order. In the middle is yesterday at 0 steps, a row
        // this test never inserted. The two ends are at 600 steps each.
        ArrayList<DailyStep> days = helper.getList();
        assertEquals(3, days.size());
        assertEquals(600L, (long) days.get(0).getStep());
        assertEquals(0L, (long) days.get(1).getStep());
        assertEquals(day(now - DAY), days.get(1).getDate());
        assertEquals(600L, (long) days.get(2).getStep());
        // createDaySteps returns the row's hourly steps as an int array indexed by hour, matching
        // the positions written above.
        int[] byHour = helper.createDaySteps(days.get(2));
        assertEquals(500, byHour[8]);
        assertEquals(100, byHour[23]);
        assertEquals(600L, UserInfoDataHelper.getTodayStep());

        // With the profile deleted, the calls below pass null for the user and write the trial and
        // unbound-shoe data.
        UserInfoDataHelper.deleteUserInfo();
        helper.storeTrailUserSteps(null, 300, hours);
        DailyData data = new DailyData();
        data.setDate(new Date(now));
        data.setStep(200);
        data.setSessions(new ArrayList<DailyData.session>());
        // The unbound shoe reports 200 steps for today and an empty session list.
        helper.storeAndShowUnBindUserDailyStepFromSmartshoes(null, data, hours);
        // The trial row is read after both the trial store and the unbound store have run.
        DailyStep trial = UserInfoDataHelper.queryTrailUserDialyStepIsExistence();
        assertEquals(500L, (long) trial.getStep());
        assertEquals(200L, (long) trial.getStep24h());
        assertEquals(5500L, (long) trial.getActivetime());
    }

    @Test
    public void signedInProfileAndTargetAreSavedReadAndClearedAtSignOut() {
        Context app = BaseApp.getAppContext();
        // The later save replaces the earlier profile: one UserInfo row is left, and getUserInfo
        // returns u2.
        UserInfoDataHelper.saveUserInfo(user("old", 5000), app);
        UserInfo user = user("u2", 6000);
        UserInfoDataHelper.saveUserInfo(user, app);
        assertEquals("u2", UserInfoDataHelper.getUserInfo().getUserId());
        assertEquals(1, DataBaseHelper.getDaoSessionInstance(app).getUserInfoDao().count());
        // The target screen writes the target back through the session.
        user.setTargetStep(9000);
        // The update goes through the session from BaseApp.Instance(). clear() then drops cached
        // entities, so getUserInfo reads 9000 from the table and not from the object changed in
        // memory.
        DataBaseHelper.getDaoSessionInstance(BaseApp.Instance()).getUserInfoDao().update(user);
        DataBaseHelper.getDaoSessionInstance(app).clear();
        assertEquals(9000, (int) UserInfoDataHelper.getUserInfo().getTargetStep());
        assertTrue(UserInfoDataHelper.checkLogin(app));

        long now = System.currentTimeMillis();
        DaoSession session = DataBaseHelper.getDaoSessionInstance(app);
        for (int i = 1; i <= 3; i++) {
            // Day 3 is uploaded already (200); days 1 and 2 still wait.
            session.getDailyStepDao().insert(new DailyStep(null, "u2", day(now - i * DAY), null, 1000L * i, 0L,
                    700f * i, 0f, 30f, 0L, 0, now - i * DAY, null, null, i == 3 ? 200L : 0L, true, 0L, 0L, 0L,
                    0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L));
        }
        // Totals over the three rows: steps 1000 + 2000 + 3000 = 6000; the first float field, 700
        // × i, sums to 700 + 1400 + 2100 = 4200, reported as allDistance; and the row count is 3.
        Map<String, String> totals = UserInfoDataHelper.getDataWithSmartShoe();
        assertEquals("6000", totals.get("allStep"));
        assertEquals("3", totals.get("allDays"));
        assertEquals("4200", totals.get("allDistance"));
        // 2 matches the two rows not yet marked 200.
        assertEquals(2, UploadDataHelper.judgeUserInfoUpLoad(app));

        // After these three calls checkLogin is false, no daily rows remain, nothing is counted
        // for upload, and the totals map is empty rather than null.
        UploadDataHelper.deleteOtherDayData();
        UserInfoDataHelper.deleteUserInfo();
        UserInfoDataHelper.deleteExciseRecord();
        assertFalse(UserInfoDataHelper.checkLogin(app));
        assertEquals(0, session.getDailyStepDao().count());
        assertEquals(0, UploadDataHelper.judgeUserInfoUpLoad(app));
        assertTrue(UserInfoDataHelper.getDataWithSmartShoe().isEmpty());
    }

    @Test
    public void coursesAndExerciseRecordsAreMergedAndCounted() {
        DaoSession session = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext());
        CalorieSptDao courses = session.getCalorieSptDao();
        VedioRecordDao records = session.getVedioRecordDao();
        String list = "[{\"vedio_id\":\"1\",\"title\":\"a\",\"calorie\":30,\"time\":10,\"tag\":\"x\",\"type\":2},"
                + "{\"vedio_id\":\"2\",\"title\":\"b\",\"calorie\":50,\"time\":20,\"tag\":\"y\",\"type\":1}]";
        // The course screens insert each listed course that is not stored yet, twice here.
        for (int n = 0; n < 2; n++) {
            for (CalorieSpt spt : JSON.parseArray(list, CalorieSpt.class)) {
                // A course is inserted when the number of rows with its vedio_id is not 1. On the
                // first pass that means none, so the second pass inserts nothing and 2 rows
                // remain.
                if (courses.queryBuilder().where(CalorieSptDao.Properties.Vedio_id.eq(spt.getVedio_id())).list().size() != 1) {
                    courses.insert(spt);
                }
            }
        }
        // Sorted by type ascending, course 2 with type 1 comes before course 1 with type 2.
        List<CalorieSpt> byType = courses.queryBuilder().orderAsc(CalorieSptDao.Properties.Type).list();
        assertEquals(2, byType.size());
        assertEquals("2", byType.get(0).getVedio_id());

        for (VedioRecord record : JSON.parseArray("[{\"vedio_id\":\"1\",\"num\":3,\"time\":\"2016-03-05 10:00:00\",\"user\":\"u3\"}]",
                VedioRecord.class)) {
            // One record for course 1, done 3 times, with its time set.
            records.insert(record);
        }
        // A finished video adds one to its record.
        VedioRecord done = records.queryBuilder().where(VedioRecordDao.Properties.Vedio_id.eq("1")).list().get(0);
        // The count goes from 3 to 4.
        done.setNum(done.getNum() + 1);
        records.update(done);

        // What the exercise screen counts: the records with a time, times the course's figures.
        float calories = 0;
        int times = 0;
        // The single stored record passes the time filter.
        for (VedioRecord record : records.queryBuilder().where(VedioRecordDao.Properties.Time.gt(0)).build().list()) {
            times += record.getNum();
            CalorieSpt spt = courses.queryBuilder().where(CalorieSptDao.Properties.Vedio_id.eq(record.getVedio_id())).list().get(0);
            // 4 times × 30 calories for course 1 gives the expected 120.
            calories += spt.getCalorie() * record.getNum();
        }
        assertEquals(4, times);
        assertEquals(120f, calories, 0f);
    }

    @Test
    public void trendsCacheKeepsAndReturnsTheFeed() {
        // With empty tables the login-trend load returns null rather than an empty list.
        assertNull(TrendDataHelper.loadLoginTrendCahceDatas());
        ArrayList<Fashion> page = new ArrayList<Fashion>();
        // Ids 12, 11 and 10, newest first, as a feed page arrives.
        for (long id = 12; id >= 10; id--) {
            page.add(new Fashion(id, "http://feed/" + id, "item " + id, TrendsConstr.FLAG_LOGIN_TREND, null));
        }
        // A first page that is not cached yet is stored; the same page again answers the lowest id.
        assertNull(TrendDataHelper.queryIsPushDB(page));
        // The second call finds the page cached and answers 10, its smallest id, as a string.
        assertEquals("10", TrendDataHelper.queryIsPushDB(page));

        ArrayList<Fashion> older = new ArrayList<Fashion>();
        older.add(new Fashion(7L, "http://feed/7", "item 7", TrendsConstr.FLAG_LOGIN_TREND, null));
        // The pull-up insert appends item 7: four items are cached, 12 is first and 7 is last, and
        // the lowest id answered for the page becomes 7.
        TrendDataHelper.insertPullUpLoginTrendDatas(older);
        List<Fashion> trends = TrendDataHelper.loadLoginTrendCahceDatas();
        assertEquals(4, trends.size());
        assertEquals(12L, (long) trends.get(0).getId());
        assertEquals("item 7", trends.get(3).getAbstracts());
        assertEquals("7", TrendDataHelper.queryIsPushDB(page));

        assertNull(TrendDataHelper.loadFashionCacheDatas());
        ArrayList<Fashion> fashion = new ArrayList<Fashion>();
        fashion.add(new Fashion(30L, "http://feed/30", "look", null, TrendsConstr.FLAG_FASHION));
        // An item with the fashion flag and a null login-trend flag is kept apart: the fashion
        // load returns it alone, and the login-trend load still returns four.
        TrendDataHelper.insertPullUpLoginTrendDatas(fashion);
        assertEquals(1, TrendDataHelper.loadFashionCacheDatas().size());
        assertEquals(4, TrendDataHelper.loadLoginTrendCahceDatas().size());
    }
}
