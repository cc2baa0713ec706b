/*
 * Drives the goal screens. These are the four-page wizard that asks for gender, height, weight and
 * birth year, the goal screen's calorie label and reset, and the home ring that shows the saved
 * goal. The wizard is moved by scrolling its rulers or setting its picker and then pressing next,
 * which needs a frame of idle time before the following page can be touched. The wizard returns a
 * recommended range as "minstep" and "maxstep" in a bundle under "bundle". The goal screen starts
 * from that range and saves the chosen goal to the stored user.
 */
package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.cloud.Got;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.host.LocalCloud;
import com.lenovo.smartshoes.ui.MainActivity;
import com.lenovo.smartshoes.utils.SmartShoeAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ProfileAndGoalTest {

	@Before
	public void setUp() {
		LocalCloud.start();
		// Each test starts with a local cloud and a signed-in QQ user.
		TestUser.signIn("qq-wizard");
	}

	private static void next(Activity wizard) {
		wizard.findViewById(R.id.next_relative_id).performClick();
		// the next page is laid out in the next frame
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void wizardUploadsAndSavesTheFourValuesAndReturnsTheRecommendedRange() throws Exception {
		final SetStepByYourInfoActivity wizard = Robolectric.buildActivity(SetStepByYourInfoActivity.class).setup().get();
		wizard.findViewById(R.id.radio_girl).performClick();
		next(wizard);
		// 4 dp a centimetre down from 220: 200 dp is 170 cm
		float dp = wizard.getResources().getDisplayMetrics().density;
		wizard.findViewById(R.id.height_scrollview).scrollTo(0, Math.round(200 * dp));
		next(wizard);
		// Calls the picker's private setter with notify set to true, so its change listener runs
		// as it would for a user's scroll.
		ReflectionHelpers.callInstanceMethod(NumberPicker.class, wizard.findViewById(R.id.numberpicker_weight),
				"setValueInternal", ClassParameter.from(int.class, 70), ClassParameter.from(boolean.class, true));
		next(wizard);
		// 4.95 dp a year from 1930: 297 dp is 1990
		wizard.findViewById(R.id.age_scrollview).scrollTo(Math.round(297 * dp), 0);
		// Lets the scroll's callbacks run before next is pressed.
		shadowOf(Looper.getMainLooper()).idle();
		next(wizard);

		// The age follows from the current year: this year minus the 1990 picked on the ruler.
		int age = Calendar.getInstance().get(Calendar.YEAR) - 1990;
		// Polls until the stored user carries that age before reading the other saved values.
		Got.until(() -> UserInfoDataHelper.getUserInfo().getAge() == age);
		UserInfo saved = UserInfoDataHelper.getUserInfo();
		assertEquals(0, (int) saved.getGender());
		assertEquals(170f, saved.getHeight(), 0.01f);
		assertEquals(70f, saved.getWeight(), 0.01f);
		ShadowActivity shadow = shadowOf(wizard);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		Bundle range = shadow.getResultIntent().getBundleExtra("bundle");
		// The returned range must be exactly what the algorithm gives for a 70 kg, 170 cm girl of
		// that age.
		int[] expected = SmartShoeAlgorithm.calRecomendStep(70f, 170f, age, SmartShoeAlgorithm.Gender.Girl);
		assertEquals(expected[0], range.getInt("minstep"));
		assertEquals(expected[1], range.getInt("maxstep"));
	}

	@Test
	public void theRecommendedGoalShowsItsCalories() {
		SetYourTargetActivity goal = Robolectric.buildActivity(SetYourTargetActivity.class).setup().get();
		int step = Integer.parseInt(((TextView) goal.findViewById(R.id.txt_target)).getText().toString());
		// Integer arithmetic: a 10000-step goal gives 10000 × 383 / 12700 = 301, with the
		// remainder dropped.
		assertEquals(step * 383 / 12700 + goal.getString(R.string.calores),
				((TextView) goal.findViewById(R.id.txt_calories)).getText().toString());
	}

	@Test
	public void goalKeepsTheResetRangeAndTheSavedGoalIsTheHomeRingsTarget() {
		// home has started today's record (a new day clears the goal): the ring asks for a goal
		ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(home.get().getString(R.string.txt_set_your_goal), label(home.get()));
		// Pausing home now lets the resume below reload the goal, as when returning to it from the
		// goal screen.
		home.pause();

		ActivityController<SetYourTargetActivity> controller = Robolectric.buildActivity(SetYourTargetActivity.class).setup();
		SetYourTargetActivity goal = controller.get();
		goal.findViewById(R.id.txt_reset).performClick();
		ShadowActivity.IntentForResult reset = shadowOf(goal).getNextStartedActivityForResult();
		assertEquals(SetStepByYourInfoActivity.class.getName(), reset.intent.getComponent().getClassName());
		Bundle range = new Bundle();
		range.putInt("minstep", 6000);
		range.putInt("maxstep", 10000);
		// Pausing before the result is delivered and resuming after it follows the order Android
		// uses when a launched screen returns.
		controller.pause();
		shadowOf(goal).receiveResult(reset.intent, Activity.RESULT_OK, new Intent().putExtra("bundle", range));
		controller.resume();
		TextView target = goal.findViewById(R.id.txt_target);
		// 8000 is the midpoint of the 6000 to 10000 range that was returned.
		assertEquals("8000", target.getText().toString());

		((SeekBar) goal.findViewById(R.id.seekbar)).setProgress(12000);
		goal.findViewById(R.id.btn_ok).performClick();
		assertEquals(12000, (int) UserInfoDataHelper.getUserInfo().getTargetStep());

		home.resume();
		assertEquals("12000", label(home.get()));
	}

	private static String label(MainActivity home) {
		// Reads the ring's textbutton field by reflection.
		return ReflectionHelpers.getField(home.findViewById(R.id.pg_dailystepview), "textbutton");
	}
}
