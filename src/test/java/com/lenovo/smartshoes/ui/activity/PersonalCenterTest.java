/*
 * Checks the personal center against users and daily step records written straight into the store.
 * The tests cover totals and badges computed from those records, the goal shown for a user without
 * an avatar, and logout. Logout has two paths. With a past record not yet synced, confirming
 * starts DataCloudService to upload it and keeps the user signed in. With nothing pending, logout
 * deletes the local data except today's record, clears the user and broadcasts the logout.
 */
package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.app;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.day;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.resOf;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UploadDataHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.service.DataCloudService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {

    private LocalCloud cloud;

    @Before
    public void setUp() {
        // Each test starts from an empty store and a fresh local cloud.
        ScreenRig.emptyStore();
        cloud = LocalCloud.start();
    }

    private static String text(PersonalCenterActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheStoredUsersFiguresAndEarnedBadges() {
        signIn("u-figures", cloud);
        // Today 3000 steps, and seven past days that each reached the goal of 10000.
        day("u-figures", 0, 3000, 10000, 2000f, 0L);
        for (int i = 1; i <= 7; i++) {
            day("u-figures", i, 12000, 10000, 9000f, 200L);
        }
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

        // Eight days have records, today included.
        assertEquals("8", text(screen, R.id.text_day_number));
        // The step figure is the average over those eight days: (3000 + 7 × 12000) / 8 = 87000 / 8
        // = 10875.
        assertEquals("10875", text(screen, R.id.text_day_walk_number));
        // The eight distances add to 2000 + 7 × 9000 = 65000, shown as 65.0.
        assertEquals("65.0", text(screen, R.id.text_distance));
        assertEquals("10000", text(screen, R.id.txt_showgoal));
        // Steps today, a week of reached goals, but not yet a month of them.
        assertEquals(R.drawable.icon_rz_yes_normal, resOf(screen.findViewById(R.id.state01).getBackground()));
        assertEquals(R.drawable.icon_xfx_yes_normal, resOf(screen.findViewById(R.id.state04).getBackground()));
        assertEquals(R.drawable.icon_jkdr_no_normal, resOf(screen.findViewById(R.id.state05).getBackground()));
    }

    @Test
    public void aUserWithoutAnAvatarSeesTheGoal() {
        // a WeChat sign-in stores no avatar
        UserInfoDataHelper.saveUserInfo(new UserInfo("wx-goal", "Wechat", "Runner", 30, 175f, 65f, 8000, 1,
                null, null, null, null), app());
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        assertEquals("8000", text(screen, R.id.txt_showgoal));
    }

    @Test
    public void logoutWithPendingDataUploadsItFirstThenSignsOut() throws Exception {
        UserInfo user = signIn("u-pending", cloud);
        // Gives the user a cloud data source for the upload to write to.
        ScreenRig.createDataSource(user);
        day("u-pending", 1, 5000, 10000, 3500f, 0L);
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

        screen.findViewById(R.id.layout_loginout).performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenRig.idle(0);
        // Confirming starts DataCloudService instead of signing out; Robolectric only records a
        // started service, so the test builds it and sends the start command itself.
        Intent service = shadowOf(screen).getNextStartedService();
        assertEquals(DataCloudService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(DataCloudService.class, service).create().startCommand(0, 1);
        DailyStep past = DataBaseHelper.getDaoSessionInstance(app()).getDailyStepDao().loadAll().get(0);
        // Waits for the uploaded record's status to become 200, and then expects it to carry an
        // event id from the cloud.
        Got.until(() -> past.getSyncStatus() == 200L);
        assertNotNull(past.getEventId());
        // Zero from judgeUserInfoUpLoad, together with the user still being stored, shows that the
        // first logout only uploaded.
        assertEquals(0, UploadDataHelper.judgeUserInfoUpLoad(app()));
        assertNotNull(UserInfoDataHelper.getUserInfo());

        // With nothing left to upload, logout signs out at once.
        screen.findViewById(R.id.layout_loginout).performClick();
        assertSignedOut(screen);
    }

    @Test
    public void logoutWithoutPendingDataDeletesTheLocalDataAndSignsOut() {
        signIn("u-done", cloud);
        day("u-done", 0, 800, 10000, 500f, 0L);
        // Today's record is unsynced yet does not hold logout back; the past day is already at
        // 200.
        day("u-done", 2, 9000, 10000, 6000f, 200L);
        PersonalCenterActivity screen = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();

        screen.findViewById(R.id.layout_loginout).performClick();

        assertSignedOut(screen);
        // Only today's record stays, for the next user of the shoes.
        assertEquals(1, DataBaseHelper.getDaoSessionInstance(app()).getDailyStepDao().loadAll().size());
    }

    /**
     * A sign-out leaves no stored user, finishes the screen and makes the logout action the last
     * broadcast sent.
     */
    private static void assertSignedOut(PersonalCenterActivity screen) {
        assertNull(UserInfoDataHelper.getUserInfo());
        assertTrue(screen.isFinishing());
        List<Intent> sent = shadowOf(screen.getApplication()).getBroadcastIntents();
        assertEquals("com.lenovo.smartshoes.loginout", sent.get(sent.size() - 1).getAction());
    }
}
