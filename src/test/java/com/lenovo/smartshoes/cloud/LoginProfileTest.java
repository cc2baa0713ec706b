/*
 * Signs in through LoginActivity.getSourceid with a fixed map for a QQ user, then checks what that
 * sign-in stored: a positive source id, and a profile with age 25 and height 175 for a user the
 * cloud has not seen. The second test picks a gender on the step-setup screen and clicks next
 * until the screen finishes, at most eight times, running the main looper's work after each click.
 * It then deletes the local profile and signs in again, and the same gender, age, height and
 * weight come back. The static login helper is also used by SyncServiceTest.
 */
package com.lenovo.smartshoes.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.activity.LoginActivity;
import com.lenovo.smartshoes.ui.activity.SetStepByYourInfoActivity;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Sign-in against the fitness cloud: the phone's data source, the profile written and read back. */
@RunWith(RobolectricTestRunner.class)
public class LoginProfileTest {

    @Before
    public void setUp() {
        // The cloud is started before each test because both tests sign in against it.
        LocalCloud.start();
        // the phone's id, which the host leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
    }

    @Test
    public void newUserRegistersThePhoneAndGetsTheDefaultProfile() throws Exception {
        UserInfo user = login("qq-new", "Ann");
        assertTrue(SourceIdKeeper.readSourceId(RuntimeEnvironment.getApplication()) > 0);
        assertEquals("Ann", user.getNickName());
        assertEquals("QQ", user.getUser_type());
        // The map sent at sign-in holds no age or height, so 25 and 175 come from the profile
        // created for a new user.
        assertEquals(25, (int) user.getAge());
        assertEquals(175f, user.getHeight(), 0.01f);
    }

    @Test
    public void profileUploadedAsADataPointIsReadBackAtTheNextSignIn() throws Exception {
        login("qq-fit", "Bob");
        SetStepByYourInfoActivity set = Robolectric.buildActivity(SetStepByYourInfoActivity.class).setup().get();
        // Choosing the girl radio sets gender 0, and the wait below looks for that value.
        set.findViewById(com.lenovo.smartshoes.R.id.radio_girl).performClick();
        // The bound of 8 ends the loop if the screen never finishes, and draining the main looper
        // lets work posted by each click run before the next click.
        for (int i = 0; i < 8 && !set.isFinishing(); i++) {
            set.findViewById(com.lenovo.smartshoes.R.id.next_relative_id).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the profile is kept locally once the cloud has taken it
        Got.until(() -> UserInfoDataHelper.getUserInfo().getGender() == 0);
        // Kept so its figures can be compared with what the second sign-in returns.
        UserInfo chosen = UserInfoDataHelper.getUserInfo();

        // With the local row gone, matching figures after the next sign-in show they were not just
        // left over on the phone.
        UserInfoDataHelper.deleteUserInfo();
        UserInfo again = login("qq-fit", "Bob");
        assertEquals(0, (int) again.getGender());
        assertEquals(chosen.getAge(), again.getAge());
        assertEquals(chosen.getHeight(), again.getHeight(), 0.01f);
        assertEquals(chosen.getWeight(), again.getWeight(), 0.01f);
    }

    /**
     * Builds a fresh LoginActivity and passes getSourceid a map with the open id, user type QQ,
     * the nickname and gender "1". It then returns the stored profile once the wait condition
     * below holds.
     */
    static UserInfo login(String openId, String nickName) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Map<String, String> info = new HashMap<>();
        info.put("thirdOpenId", openId);
        info.put("user_type", "QQ");
        info.put("nickName", nickName);
        info.put("gender", "1");
        login.getSourceid(info);
        // Both checks are needed: getUserInfo can be null before the save, and a profile from an
        // earlier sign-in carries another user id.
        Got.until(() -> UserInfoDataHelper.getUserInfo() != null
                && openId.equals(UserInfoDataHelper.getUserInfo().getUserId()));
        return UserInfoDataHelper.getUserInfo();
    }
}
