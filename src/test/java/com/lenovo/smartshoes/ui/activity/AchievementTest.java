/*
 * One Robolectric test of the achievement grid and the share card each badge opens. It empties the
 * store, signs in against LocalCloud and stores a single day of 3500 steps through ScreenRig.day,
 * so badge img_icon_03 shows as earned and img_icon_04 does not. open clicks a badge, checks that
 * the started intent targets AchieventShareActivity and builds that activity from it; the earned
 * card's share writes an image and the img_share_qq option reports success.
 */
package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.day;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.shareactivity.AchieventShareActivity;
import com.lenovo.smartshoes.utils.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AchievementTest {

    /**
     * Clicks a badge, requires the next started intent to be the share card, and returns that card
     * built from the same intent.
     */
    private static AchieventShareActivity open(MyAchievementActivity achievements, int icon) {
        achievements.findViewById(icon).performClick();
        Intent next = shadowOf(achievements).getNextStartedActivity();
        assertEquals(AchieventShareActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AchieventShareActivity.class, next).setup().get();
    }

    @Test
    public void anEarnedAchievementOpensItsShareCardAndAnUnearnedOneHasNoShareButton() {
        ScreenRig.emptyStore();
        ScreenRig.signIn("u-badges", LocalCloud.start());
        // 3500 steps today: the first two step badges, not the third.
        day("u-badges", 0, 3500, 10000, 2400f, 0L);
        MyAchievementActivity achievements = Robolectric.buildActivity(MyAchievementActivity.class).setup().get();
        // An earned badge is drawn from the icon_kz_yes_normal resource.
        assertEquals(R.drawable.icon_kz_yes_normal, shadowOf(((ImageView) achievements.findViewById(R.id.img_icon_03)).getDrawable()).getCreatedFromResId());

        AchieventShareActivity earned = open(achievements, R.id.img_icon_03);
        // The name array is zero-based: img_icon_03 maps to names[2] and img_icon_04 to names[3].
        String[] names = earned.getResources().getStringArray(R.array.name_achieve_icon);
        assertEquals(names[2], ((TextView) earned.findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.VISIBLE, earned.findViewById(R.id.btn_share).getVisibility());
        earned.findViewById(R.id.btn_share).performClick();
        assertEquals(View.VISIBLE, earned.findViewById(R.id.share_layout).getVisibility());
        // Share renders the card into the share temp folder, and a file ending in route_temp.jpg
        // with a non-zero length must be there.
        File[] cards = new File(PathUtils.getShareTempForder()).listFiles();
        assertTrue(Arrays.stream(cards).anyMatch(card -> card.getName().endsWith("route_temp.jpg") && card.length() > 0));
        earned.findViewById(R.id.img_share_qq).performClick();
        // Running the queued work lets the share finish, so the success toast shows and the share
        // panel hides again.
        ScreenRig.idle(0);
        assertEquals(earned.getString(R.string.txt_share_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, earned.findViewById(R.id.share_layout).getVisibility());

        AchieventShareActivity unearned = open(achievements, R.id.img_icon_04);
        assertEquals(names[3], ((TextView) unearned.findViewById(R.id.txt_name)).getText().toString());
        // An unearned card keeps its share button's space but hides it: INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, unearned.findViewById(R.id.btn_share).getVisibility());
    }
}
