/*
 * A single Robolectric test signs a user in, opens home and clicks the head icon, then runs the
 * main looper for one second so the sliding menu can open before isMenuShowing is checked. Each
 * menu entry is then clicked in turn and must start the screen at the same index in the screens
 * array.
 */
package com.lenovo.smartshoes.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.ui.activity.AboutActivity;
import com.lenovo.smartshoes.ui.activity.CalorieSptActivity;
import com.lenovo.smartshoes.ui.activity.MotionGameActivity;
import com.lenovo.smartshoes.ui.activity.PersonalCenterActivity;
import com.lenovo.smartshoes.ui.activity.SmartLightingModelActivity;
import com.lenovo.smartshoes.ui.activity.TrendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void headIconOpensTheMenuWhoseEntriesOpenTheirScreens() {
		TestUser.signIn("qq-menu");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.imgbtn_headicon_left).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(home.getSlidingMenu().isMenuShowing());
		int[] entries = {R.id.user_info, R.id.fashion_information, R.id.light_sport, R.id.motion_game,
				R.id.smartligting, R.id.app_about};
		Class<?>[] screens = {PersonalCenterActivity.class, TrendsActivity.class, CalorieSptActivity.class,
				MotionGameActivity.class, SmartLightingModelActivity.class, AboutActivity.class};
		// getNextStartedActivity removes the intent it returns, so each check sees only the
		// activity started by that click.
		for (int i = 0; i < entries.length; i++) {
			home.findViewById(entries[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
