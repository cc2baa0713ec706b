/*
 * Runs the app's start flow under Robolectric and checks where each step leads. The first test
 * resolves the package's launch intent, starts the splash from it and waits for the video intro to
 * be started. It then builds the intro again for each of its two buttons and checks the screen
 * each button opens and the "first" extra it sets. The second test pages through the trial screens
 * to the home screen, and checks that back, pressed on a fresh trial screen opened with
 * first=true, leads to the intro. next polls in real time, while choose expects the click to start
 * the next screen at once.
 */
package com.lenovo.smartshoes.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Lets the splash's timer thread and the main looper run in real time until a screen is started. */
	private static Intent next(Activity activity) throws InterruptedException {
		// There are at most 60 rounds of 100 ms, so the splash gets about six seconds. If nothing
		// has started by then this returns null, and the caller's getComponent throws
		// NullPointerException.
		for (int i = 0; i < 60; i++) {
			// The sleep gives the other thread time to post its work, and idle then runs whatever
			// has reached the main looper.
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity takes the intent off the shadow's list, so each started
			// screen is seen once.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				return next;
			}
		}
		return null;
	}

	private static Intent choose(int id) {
		// Each choice gets a new intro, because the click is expected to finish the activity it
		// was made on.
		SplashVedioActivity intro = Robolectric.buildActivity(SplashVedioActivity.class).setup().get();
		intro.findViewById(id).performClick();
		assertTrue(intro.isFinishing());
		return shadowOf(intro).getNextStartedActivity();
	}

	@Test
	public void launcherReachesTheIntroWhoseChoicesLeadToTheTrialAndSignIn() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The launch intent comes from the manifest's launcher entry, so the next assertion also
		// checks the manifest.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SmartShoeSplash.class.getName(), launch.getComponent().getClassName());
		// The splash gets the launch intent itself, so it sees the same intent as when it is
		// started from the launcher.
		SmartShoeSplash splash = Robolectric.buildActivity(SmartShoeSplash.class, launch).setup().get();
		Intent intro = next(splash);
		assertEquals(SplashVedioActivity.class.getName(), intro.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Intent trial = choose(R.id.btn_splash_experience);
		assertEquals(StartExperienceActivity.class.getName(), trial.getComponent().getClassName());
		// getBooleanExtra falls back to false here, so this fails both when the extra is missing
		// and when it is false.
		assertTrue(trial.getBooleanExtra("first", false));
		Intent login = choose(R.id.btn_splash_login);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("first", false));
	}

	@Test
	public void trialIntroLastPageOpensHomeAndBackOnTheFirstReturnsToTheIntro() {
		Intent first = new Intent().putExtra("first", true);
		StartExperienceActivity experience = Robolectric.buildActivity(StartExperienceActivity.class, first).setup().get();
		((ViewPager) experience.findViewById(R.id.viewPager)).setCurrentItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		experience.findViewById(R.id.btn_enterhome).performClick();
		Intent home = shadowOf(experience).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(experience.isFinishing());

		// This is a second trial screen with the same first=true intent, left on its first page.
		StartExperienceActivity again = Robolectric.buildActivity(StartExperienceActivity.class, first).setup().get();
		// onKeyDown is called directly, not dispatched, so only the activity's own handler decides
		// what back does.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SplashVedioActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
