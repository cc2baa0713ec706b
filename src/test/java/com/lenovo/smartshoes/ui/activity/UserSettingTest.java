/*
 * Opens the profile settings screen for a signed-in user and changes sex, height, weight and age
 * through each row's popup. It checks that the values appear on the screen, are saved locally and
 * reach the fitness cloud's newest user-info record. A second test creates no data source for the
 * phone, so the cloud rejects the upload, and it checks that the stored profile keeps its old
 * value. Both tests start from empty tables and a new LocalCloud.
 */
package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.app;
import static com.lenovo.smartshoes.ui.activity.ScreenRig.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lenovo.fit.sdk.CloudServiceApi;
import com.lenovo.fit.sdk.data.FitValue;
import com.lenovo.fit.sdk.request.FitDataReadRequest;
import com.lenovo.fit.sdk.result.FitDataReadResult;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.utils.sharepreference.SourceIdKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class UserSettingTest {

    /**
     * Converts dp to whole pixels with the display density, because scrollTo takes pixels.
     */
    private static int dp(float dp) {
        return Math.round(dp * app().getResources().getDisplayMetrics().density);
    }

    /** Opens the row's panel, changes its value with the panel's own control and confirms. */
    private static void edit(UserSetting screen, int row, Consumer<View> change) {
        // Shared by all four rows. Idling 1000 ms lets main looper timers run before the control
        // is changed. The OK click starts the upload, and the helper returns only once the popup
        // has closed.
        screen.findViewById(row).performClick();
        PopupWindow pop = shadowOf(screen.getApplication()).getLatestPopupWindow();
        ScreenRig.idle(1000);
        change.accept(pop.getContentView());
        pop.getContentView().findViewById(R.id.pop_ok).performClick();
        await(() -> !pop.isShowing());
    }

    private static String text(UserSetting screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void editingEachProfileRowUploadsAndSavesIt() throws Exception {
        ScreenRig.emptyStore();
        LocalCloud cloud = LocalCloud.start();
        UserInfo user = ScreenRig.signIn("u-profile", cloud);
        ScreenRig.createDataSource(user);
        UserSetting screen = Robolectric.buildActivity(UserSetting.class, new Intent().putExtra("flag", 1)).setup().get();

        edit(screen, R.id.change_user_sex, pop -> pop.findViewById(R.id.txt_female).performClick());
        // 680 - (182 - 50) * 4 = 680 - 528 = 152 dp of vertical scroll, which the assertions below
        // require to select 182.
        edit(screen, R.id.change_user_height, pop -> pop.findViewById(R.id.height_scrollview).scrollTo(0, dp(680 - (182 - 50) * 4)));
        edit(screen, R.id.change_user_weight, pop -> {
            // The weight control is a framework NumberPicker. Its text field is found by the
            // system id, and clearing focus makes the picker take the typed 70.
            EditText typed = pop.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"));
            typed.requestFocus();
            typed.setText("70");
            typed.clearFocus();
        });
        // 4.95 * (1990 - 1930) = 297 dp of horizontal scroll, which selects 1990, so the expected
        // age is the current year minus 1990.
        edit(screen, R.id.change_user_age, pop -> pop.findViewById(R.id.age_scrollview).scrollTo(dp(4.95f * (1990 - 1930)), 0));

        int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        assertEquals(getText(R.string.weight_scale_setting_sex_women), text(screen, R.id.user_sex));
        assertEquals("182", text(screen, R.id.user_height));
        assertEquals("70", text(screen, R.id.user_weight));
        assertEquals(String.valueOf(age), text(screen, R.id.user_age));
        UserInfo saved = UserInfoDataHelper.getUserInfo();
        // Female, chosen above, is saved as gender 0.
        assertEquals(0, (int) saved.getGender());
        assertEquals(182f, saved.getHeight(), 0f);
        assertEquals(70f, saved.getWeight(), 0f);
        assertEquals(age, (int) saved.getAge());
        // The cloud's newest profile of the user holds the same four values.
        Got<FitDataReadResult> read = new Got<>();
        // Reads the user-info points of this phone's data source from time 0 to now; point 0 is
        // taken as the newest profile.
        CloudServiceApi.getInstance(app()).readFitData(new FitDataReadRequest.Builder()
                .setDataSourceId(SourceIdKeeper.readSourceId(app())).setStartTime(0).setEndTime(System.currentTimeMillis())
                .setFitDataTypeName("com.lenovo.userinfo").build(), read);
        List<FitValue> values = read.<FitDataReadResult>get().getFitDataSet().getFitDataPoints().get(0).getFitValues();
        // Values 2 to 5 are age, height, weight and gender, with height and weight returned as
        // float strings.
        assertEquals(String.valueOf(age), values.get(2).getValue());
        assertEquals("182.0", values.get(3).getValue());
        assertEquals("70.0", values.get(4).getValue());
        assertEquals("0", values.get(5).getValue());
    }

    @Test
    public void anEditTheCloudRejectsIsNotSaved() throws Exception {
        ScreenRig.emptyStore();
        // no data source of this phone: the cloud answers the upload with an error state
        ScreenRig.signIn("u-rejected", LocalCloud.start());
        UserSetting screen = Robolectric.buildActivity(UserSetting.class, new Intent().putExtra("flag", 1)).setup().get();
        screen.findViewById(R.id.change_user_sex).performClick();
        PopupWindow pop = shadowOf(screen.getApplication()).getLatestPopupWindow();
        ScreenRig.idle(1000);
        pop.getContentView().findViewById(R.id.txt_female).performClick();
        pop.getContentView().findViewById(R.id.pop_ok).performClick();
        // Waits for the failure toast rather than for the popup to close; the gender stays 1, the
        // value signIn stored.
        await(() -> getText(R.string.update_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) UserInfoDataHelper.getUserInfo().getGender());
    }

    private static String getText(int id) {
        return app().getString(id);
    }
}
