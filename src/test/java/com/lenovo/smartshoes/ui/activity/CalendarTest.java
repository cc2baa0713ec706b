/*
 * Robolectric tests of the step calendar and the week-and-month screen, both built from DailyStep
 * rows stored for the user qq-calendar. setUp signs that user in and deletes every row; each test
 * then stores two days far apart and checks how many month pages the screens make and what totals
 * they show. tap turns a date into a cell of the month card's 7-column, 6-row grid and sends a
 * touch down and up at that cell's centre.
 */
package com.lenovo.smartshoes.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.TestUser;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.DailyStepDao;
import com.lenovo.smartshoes.ui.shareactivity.DailgStepShowDialog;
import com.lenovo.smartshoes.views.viewcalendar.CalendarCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

	private DailyStepDao days;

	@Before
	public void setUp() {
		TestUser.signIn("qq-calendar");
		days = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getDailyStepDao();
		days.deleteAll();
	}

	/** A stored day as the home screen keeps one: its steps in the morning, a goal of 6000. */
	private void day(Calendar date, long steps, float metres) {
		// The date string is formatted as yyyy-MM-dd; goal 6000 and the given metres are set, and
		// the later numeric fields are zero.
		DailyStep day = new DailyStep(null, "qq-calendar", new SimpleDateFormat("yyyy-MM-dd").format(date.getTime()),
				"", steps, 6000L, metres, 0f, steps * 0.04f, steps * 11, 1, date.getTimeInMillis(), 0L, 0L, 0L, false,
				0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L);
		// setStep9h is reached through reflection with a Long parameter and is given the whole
		// day's steps.
		ReflectionHelpers.callInstanceMethod(day, "setStep9h", ClassParameter.from(Long.class, steps));
		days.insert(day);
	}

	private static void tap(CalendarCard card, Calendar date) {
		Calendar first = (Calendar) date.clone();
		first.set(Calendar.DAY_OF_MONTH, 1);
		// The cell index is the weekday of the month's first day minus 1 (Sunday is 1) plus the
		// day minus 1; a month starting on a Wednesday (4) gives the 10th cell 3 + 9 = 12.
		int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + date.get(Calendar.DAY_OF_MONTH) - 1;
		float x = (cell % 7 + 0.5f) * card.getWidth() / 7;
		// For cell 12 the column is 12 % 7 = 5 and the row is 12 / 7 = 1, so the touch lands at
		// 5.5/7 of the width and 1.5/6 of the height.
		float y = (cell / 7 + 0.5f) * card.getHeight() / 6;
		long now = SystemClock.uptimeMillis();
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static String text(WeekAndMonth screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void calendarShowsStoredMonthsAndADaysDetailAndWeekAndMonthShowTheirTotals() {
		Calendar today = Calendar.getInstance();
		Calendar earlier = Calendar.getInstance();
		earlier.add(Calendar.DATE, -40);
		day(earlier, 5000, 3250f);
		day(today, 3000, 2000f);

		DateShowStepActivity calendar = Robolectric.buildActivity(DateShowStepActivity.class).setup().get();
		ViewPager pager = calendar.findViewById(R.id.viewpager_calendar);
		// Months from the earlier day to today, both counted; earlier in November and today in
		// December of the same year gives 0 * 12 + 11 - 10 + 1 = 2.
		int months = (today.get(Calendar.YEAR) - earlier.get(Calendar.YEAR)) * 12
				+ today.get(Calendar.MONTH) - earlier.get(Calendar.MONTH) + 1;
		assertEquals(months, pager.getAdapter().getCount());
		// The pager opens on its last page, today's month, which is why the card tapped is
		// cards[months - 1].
		assertEquals(months - 1, pager.getCurrentItem());
		// The private views array holds one CalendarCard per month page.
		CalendarCard[] cards = ReflectionHelpers.getField(calendar, "views");
		tap(cards[months - 1], today);
		assertTrue(ShadowDialog.getLatestDialog() instanceof DailgStepShowDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		calendar.findViewById(R.id.txt_show_weekandmonth).performClick();
		assertEquals(WeekAndMonth.class.getName(), shadowOf(calendar).getNextStartedActivity().getComponent().getClassName());
		WeekAndMonth weekAndMonth = Robolectric.buildActivity(WeekAndMonth.class).setup().get();
		// this week: one day walked
		assertTrue(text(weekAndMonth, R.id.week_month_tittle_text).matches("[A-Z][a-z]+ \\d+-[A-Z][a-z]+ \\d+"));
		// The day 40 days back is outside this week, so only today's 3000 steps count.
		assertEquals("3000", text(weekAndMonth, R.id.week_month_daystep));
		// 2000 metres is shown as kilometres with one decimal.
		assertEquals("2.0", text(weekAndMonth, R.id.week_month_diatence));
		weekAndMonth.findViewById(R.id.week_month_month).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// this month: the day's average over the month
		assertEquals(String.valueOf(3000 / today.getActualMaximum(Calendar.DAY_OF_MONTH)), text(weekAndMonth, R.id.week_month_daystep));
	}

	@Test
	public void monthPagesReachThisMonthWhenTheDaysSpanTwoNewYears() {
		Calendar today = Calendar.getInstance();
		Calendar earlier = Calendar.getInstance();
		// Twenty-six months back crosses two year boundaries, so the year difference and the month
		// indexes both feed the count, which comes to 27 pages.
		earlier.add(Calendar.MONTH, -26);
		day(earlier, 5000, 3250f);
		day(today, 3000, 2000f);
		WeekAndMonth weekAndMonth = Robolectric.buildActivity(WeekAndMonth.class).setup().get();
		ViewPager months = weekAndMonth.findViewById(R.id.my_month_pager);
		assertEquals((today.get(Calendar.YEAR) - earlier.get(Calendar.YEAR)) * 12
				+ today.get(Calendar.MONTH) - earlier.get(Calendar.MONTH) + 1, months.getAdapter().getCount());
	}
}
