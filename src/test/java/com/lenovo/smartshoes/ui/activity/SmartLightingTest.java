/*
 * Drives the smart lighting screen against a shoe pair bound and connected through ScreenRig. It
 * clicks each mode and waits until the shoe's own state and the screen's images agree. A separate
 * check shows that with no connected shoe a hint fragment appears instead. The shoe's address is
 * kept in shared preferences, so every test clears it afterwards.
 */
package com.lenovo.smartshoes.ui.activity;

import static com.lenovo.smartshoes.ui.activity.ScreenRig.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.shoe.StandInShoe;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;
import com.lenovo.smartshoes.ui.fragment.HintSmartLigtingFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmartLightingTest {

    /**
     * Runs after every test, so the no-shoe test never starts with an address left behind by the
     * connecting test.
     */
    @After
    public void forgetShoes() {
        ScreenRig.forgetShoes();
    }

    @Test
    public void switchesEachModeOnTheShoe() throws Exception {
        // Resets the shoe statics, connects the left shoe and waits until its battery and firmware
        // have been read, all before the screen is built.
        StandInShoePair pair = ScreenRig.bindAndConnect();
        StandInShoe shoe = pair.left;
        SmartLightingModelActivity screen = Robolectric.buildActivity(SmartLightingModelActivity.class).setup().get();
        ImageView yuedong = screen.findViewById(R.id.img_yuedong);

        screen.findViewById(R.id.layout_yuedong).performClick();
        // The click goes out to the shoe on BLE threads. await polls every 10 ms, letting main
        // looper timers run, until the icon turns into an animation, for up to 10 s.
        await(() -> yuedong.getDrawable() instanceof AnimationDrawable);
        assertTrue(shoe.isYueDong());
        // While rhythm mode runs, its caption is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.txt_yuedong).getVisibility());

        // The flowing lights take over: the rhythm mode is turned off first.
        screen.findViewById(R.id.layout_lighting).performClick();
        await(() -> shoe.isAlertLight() && !shoe.isYueDong()
                && ((ImageView) screen.findViewById(R.id.img_lighting)).getDrawable() instanceof AnimationDrawable);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.txt_yuedong).getVisibility());

        screen.findViewById(R.id.imgBtn_off).performClick();
        // After the off button, its background is back to the on image, and neither mode stays
        // active on the shoe.
        await(() -> !shoe.isAlertLight()
                && ScreenRig.resOf(screen.findViewById(R.id.imgBtn_off).getBackground()) == R.drawable.on);
        assertFalse(shoe.isYueDong());
    }

    @Test
    public void withoutAConnectedShoeShowsTheHint() {
        SmartLightingModelActivity screen = Robolectric.buildActivity(SmartLightingModelActivity.class).setup().get();

        screen.findViewById(R.id.layout_yuedong).performClick();
        // Fragment transactions commit later on their own; executing them now makes the tagged
        // fragment findable at once.
        screen.getFragmentManager().executePendingTransactions();

        assertNotNull((HintSmartLigtingFragment) screen.getFragmentManager().findFragmentByTag("LogOutFragment"));
    }
}
