/*
 * Builds a week-by-week and a month-by-month step history from the stored daily records and shows
 * them in two swipeable pagers, with a tab for each view. onCreate runs initView, which loads the
 * records and builds both page lists. It then runs setView, which shows the selected tab, and
 * setOnClick, which lets the tabs switch. Each pager's page listener copies its page's step,
 * distance, time and calorie texts into shared string fields. setWeekView and setMonthView read
 * those fields, so switching tabs restores the last shown page. The checkWeek flag decides which
 * pager is visible.
 */
package com.lenovo.smartshoes.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.ViewpagerForMonthAdapter;
import com.lenovo.smartshoes.adapter.ViewpagerForWeekAdapter;
import com.lenovo.smartshoes.db.DailyStepHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.utils.LanguageUtils;
import com.lenovo.smartshoes.utils.MonthDate;
import com.lenovo.smartshoes.utils.WeekData;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WeekAndMonth extends FragmentActivity {
	ImageView backImage;
	TextView tittleText;
	TextView weekText;
	TextView monthText;
	TextView dayStepText;
	TextView distanceText;
	TextView dayTimeText;
	TextView dayCaloresText;
	/**
	 * True while the week tab is shown; the two tab click handlers flip it, and setView reads it.
	 */
	boolean checkWeek = true;

	ViewPager weekPager, monthPager;
	ViewpagerForWeekAdapter WeekAdapter;
	ViewpagerForMonthAdapter MonthAdapter;
	DailyStepHelper datateHelper;
	ImageView img_left, img_right;
	ArrayList<DailyStep> MyDataList, MyWeekDataList, MyMonthDataList;
	Map<String, DailyStep> MyMonthDateMap;
	ArrayList<WeekData> WeekList = new ArrayList<WeekData>();
	ArrayList<MonthDate> MonthList = new ArrayList<MonthDate>();
	RelativeLayout rel_week, rel_month;
	/**
	 * Month-title string ids, where index n is the title for month number n.
	 */
	int chineseId[] = { R.string.chinese_number_1, R.string.chinese_number_2,
			R.string.chinese_number_3, R.string.chinese_number_4,
			R.string.chinese_number_5, R.string.chinese_number_6,
			R.string.chinese_number_7, R.string.chinese_number_8,
			R.string.chinese_number_9, R.string.chinese_number_10,
			R.string.chinese_number_11, R.string.chinese_number_12
	};
	/**
	 * Index into chineseId for the month title, so it must stay within 0..11. It is set from the
	 * first month page and updated when a month page is selected.
	 */
	private int mNumber = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weekandmonth_layout);
		// Order matters: setView reads the cached texts and pagers that initView fills, and the
		// click handlers call setView again.
		initView();
		setView();
		setOnClick();
	}

	String[] weekdate = null;

	public void initView() {
		// Loaded before the pagers are built, because dealWeekTitleShow indexes this array while
		// setWeekDate runs.
		weekdate = getResources().getStringArray(R.array.date_list);
		backImage = (ImageView) findViewById(R.id.image_back);
		tittleText = (TextView) findViewById(R.id.week_month_tittle_text);
		weekText = (TextView) findViewById(R.id.week_month_week);
		monthText = (TextView) findViewById(R.id.week_month_month);
		dayStepText = (TextView) findViewById(R.id.week_month_daystep);
		distanceText = (TextView) findViewById(R.id.week_month_diatence);
		dayTimeText = (TextView) findViewById(R.id.week_month_daytime);
		dayCaloresText = (TextView) findViewById(R.id.week_month_allcalores);
		weekPager = (ViewPager) findViewById(R.id.my_week_pager);
		monthPager = (ViewPager) findViewById(R.id.my_month_pager);
		img_left = (ImageView) findViewById(R.id.img_left);
		img_right = (ImageView) findViewById(R.id.img_right);
		// Provisional state only; setView recomputes both arrows from the selected page.
		img_right.setVisibility(View.INVISIBLE);
		rel_week = (RelativeLayout) findViewById(R.id.layout_week);
		rel_month = (RelativeLayout) findViewById(R.id.layout_month);
		tittleText.setTextColor(Color.parseColor("#ff5960"));
		datateHelper = DailyStepHelper.newInstance();
		// setWeekDate and setMonthDate both read MyDataList.get(0), so the record list must hold
		// at least one entry before they run.
		MyDataList = datateHelper.getList();
		setWeekDate();
		setMonthDate();
	}

	public void setView() {
		if (checkWeek) {
			setWeekView();
			// Arrows reflect the pager that is now visible, using that pager's own page count.
			updateArrows(weekPager.getCurrentItem(), WeekList.size());
		} else {
			setMonthView();
			updateArrows(monthPager.getCurrentItem(), MonthList.size());
		}

	}

	/**
	 * Shows an arrow only when there is a page in its direction. With 5 pages and position 4, the
	 * left arrow shows and the right one hides. With a single page, both hide.
	 */
	private void updateArrows(int position, int size) {
		img_left.setVisibility(position > 0 ? View.VISIBLE : View.INVISIBLE);
		img_right.setVisibility(position < size - 1 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Pads the records to whole Monday-to-Sunday weeks, then splits them into WeekData pages of
	 * seven days.
	 */
	public void setWeekDate() {
		SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date stardate = mformat.parse(MyDataList.get(0).getDate(), pos);
		Calendar firstDate = Calendar.getInstance();// 需要根据记录的数据的时间来得到起始数据时间
		firstDate.setTime(stardate);
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the padding needed to reach Monday
		// depends on which of these the first record falls on.
		int firstWeek = firstDate.get(firstDate.DAY_OF_WEEK);
		int topadd = 0;
		// Move the start back to the Monday of its week
		if (firstWeek == 1) {
			topadd = 6;
			firstDate.add(firstDate.DATE, -6);
		} else {
			// For any day other than Sunday, the Monday lies firstWeek minus 2 days back. For a
			// first record on a Wednesday (4), topadd is 2 and firstDate moves back to that
			// Monday.
			topadd = -(2 - firstWeek);
			firstDate.add(firstDate.DATE, 2 - firstWeek);
		}
		Calendar lastDate = Calendar.getInstance();
		int lastWeek = lastDate.get(lastDate.DAY_OF_WEEK);

		int buttomadd = 0;
		// Pad up to the Sunday of the current week
		if (lastWeek == 1) {
			buttomadd = 0;
		} else {
			// Fills up to Sunday. Today as Thursday (5) gives 8 minus 5, which is 3 padding days:
			// Friday, Saturday and Sunday.
			buttomadd = 8 - lastWeek;
			lastDate.add(lastDate.DATE, 8 - lastWeek);
		}
		MyWeekDataList = new ArrayList<DailyStep>();
		MyWeekDataList.addAll(MyDataList);

		// 针对第一段进行处理
		for (int i = 0; i < topadd; i++) {
			Long nullNumber = new Long(0);
			Date date = new Date(firstDate.getTimeInMillis() + i * 24 * 3600
					* 1000);
			String dateString;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dateString = format.format(date);
			MyWeekDataList.add(
					i,
					new DailyStep(nullNumber, "", dateString, "", new Long(0),
							nullNumber, (float) 0.00, (float) 0.00,
							(float) 0.00, nullNumber, 0, nullNumber,
							nullNumber, nullNumber, nullNumber, false,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber));;
		}

		for (int i = 0; i < buttomadd; i++) {
			Long nullNumber = new Long(0);
			// Trailing placeholder dates count forward from the current time, one day per step
			// starting tomorrow.
			Date date = new Date(System.currentTimeMillis() + (i + 1) * 24
					* 3600 * 1000);
			String dateString;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dateString = format.format(date);
			MyWeekDataList.add(new DailyStep(nullNumber, "", dateString, "",
					new Long(0), nullNumber, (float) 0.00, (float) 0.00,
					(float) 0.00, nullNumber, 0, nullNumber, nullNumber,
					nullNumber, nullNumber, false, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber));
		}

		// One WeekData per full group of seven; a remainder below seven gets no page of its own.
		for (int i = 0; i < MyWeekDataList.size() / 7; i++) {
			WeekData weekdate = new WeekData();
			WeekList.add(weekdate);
		}

		for (int i = 0; i < MyWeekDataList.size(); i++) {
			// Entry i goes to week i/7 and to weekday slot i%7, with slot 0 being Monday. Index 9,
			// for example, lands in week 1, slot 2 (Wednesday).
			WeekList.get(i / 7).daystep[i % 7] = (int) MyWeekDataList.get(i)
					.getStep().longValue();
			WeekList.get(i / 7).distance[i % 7] = MyWeekDataList.get(i)
					.getDistance();
			WeekList.get(i / 7).calories[i % 7] = MyWeekDataList.get(i)
					.getCalories();
			WeekList.get(i / 7).date[i % 7] = MyWeekDataList.get(i).getDate();
		}

		WeekAdapter = new ViewpagerForWeekAdapter(getSupportFragmentManager(),
				WeekList);
		weekPager.setAdapter(WeekAdapter);
		// Seeds the cached week texts from the first page, so setWeekView has values even if no
		// page change is ever reported.
		WeekTittle = dealWeekTitleShow(WeekList.get(0).GetDateString());
		WeekTextstep = WeekList.get(0).GetDayStep();
		WeekTextDistance = WeekList.get(0).GetDistance();
		WeekTextTime = WeekList.get(0).GetTime();
		WeekTextCalores = WeekList.get(0).GetCalores();
		weekPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateArrows(position, WeekList.size());
				WeekTittle = dealWeekTitleShow(WeekList.get(position)
						.GetDateString());
				WeekTextstep = WeekList.get(position).GetDayStep();
				WeekTextDistance = WeekList.get(position).GetDistance();
				WeekTextTime = WeekList.get(position).GetTime();
				WeekTextCalores = WeekList.get(position).GetCalores();
				// Both pagers write to the same text views, so a week page only updates them while
				// the week pager is the one on screen.
				if (weekPager.getVisibility() == View.VISIBLE) {
					tittleText.setText(WeekTittle);
					dayStepText.setText(WeekTextstep);
					distanceText.setText(WeekTextDistance);
					dayTimeText.setText(WeekTextTime);
					dayCaloresText.setText(WeekTextCalores);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// ViewPager clamps an index past the end to the last page, so this selects the newest
		// week. The listener is attached beforehand so this selection can refresh the cached
		// texts.
		weekPager.setCurrentItem(WeekList.size());
	}

	/**
	 * Pads the records so they start on the first day of the first recorded month and end on the
	 * last day of the current month. It then creates one MonthDate page per calendar month in that
	 * span.
	 */
	public void setMonthDate() {
		SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date stardate = mformat.parse(MyDataList.get(0).getDate(), pos);
		Calendar firstDate = Calendar.getInstance();// 需要根据记录的数据的时间来得到起始数据时间
		firstDate.setTime(stardate);
		int firstWeek = firstDate.get(Calendar.DAY_OF_MONTH);
		Calendar lastDate = Calendar.getInstance();
		int dateOfMonth = lastDate.getActualMaximum(Calendar.DAY_OF_MONTH);
		int currentDay = lastDate.get(Calendar.DAY_OF_MONTH);
		int addbottom = dateOfMonth - currentDay;
		MyMonthDataList = new ArrayList<DailyStep>();
		MyMonthDataList.addAll(MyDataList);
		// Adds day-of-month minus 1 days, each inserted at index 0 and counting further back. A
		// first record on the 4th gets the 3rd, 2nd and 1st prepended, ending in calendar order.
		for (int i = 1; i < firstWeek; i++) {
			Long nullNumber = new Long(0);
			Date date = new Date(firstDate.getTimeInMillis() - i * 24 * 3600
					* 1000L);
			String dateString;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dateString = format.format(date);
			MyMonthDataList.add(
					0,
					new DailyStep(nullNumber, "", dateString, "", new Long(0),
							nullNumber, (float) 0.00, (float) 0.00,
							(float) 0.00, nullNumber, 0, nullNumber,
							nullNumber, nullNumber, nullNumber, false,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber,
							nullNumber, nullNumber, nullNumber, nullNumber));;
		}
		// Appends the rest of the current month, counted from now. In a 30-day month on the 27th,
		// addbottom is 3, which adds the 28th, 29th and 30th.
		for (int i = 0; i < addbottom; i++) {
			Long nullNumber = new Long(0);
			Date date = new Date(lastDate.getTimeInMillis() + (i + 1) * 24 * 3600
					* 1000L);
			String dateString;
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			dateString = format.format(date);
			MyMonthDataList.add(new DailyStep(nullNumber, "", dateString, "",
					new Long(0), nullNumber, (float) 0.00, (float) 0.00,
					(float) 0.00, nullNumber, 0, nullNumber, nullNumber,
					nullNumber, nullNumber, false, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber, nullNumber, nullNumber, nullNumber,
					nullNumber, nullNumber));
		}
		ParsePosition pos1 = new ParsePosition(0);
		Date realFirstdate = mformat.parse(MyMonthDataList.get(0).getDate(),
				pos1);
		ParsePosition pos2 = new ParsePosition(0);
		Date realLastdate = mformat.parse(
				MyMonthDataList.get(MyMonthDataList.size() - 1).getDate(),
				pos2);
		Calendar realFirstCalendar = Calendar.getInstance();
		realFirstCalendar.setTime(realFirstdate);
		Calendar realLastCalendar = Calendar.getInstance();
		realLastCalendar.setTime(realLastdate);
		// Counts calendar months from the padded first date to the padded last date, inclusive.
		// MONTH is zero-based, so the differences below are offsets.
		int monthNumber = 1;
		if (realLastCalendar.get(Calendar.YEAR) > realFirstCalendar
				.get(Calendar.YEAR)) {
			monthNumber = monthNumber + 12;
			if (realLastCalendar.get(Calendar.MONTH) >= realFirstCalendar
					.get(Calendar.MONTH)) {
				// Later month in a later year. Index 2 to index 4 one year on gives 4 + 13 - 2 =
				// 15, which is the ten months to year end plus five more.
				monthNumber = realLastCalendar.get(Calendar.MONTH) + 13
						- realFirstCalendar.get(Calendar.MONTH);
			} else {
				// Earlier month in a later year. Index 10 to index 1 one year on gives 13 - 9 = 4,
				// spanning the last two months of one year and the first two of the next.
				monthNumber = 13
						- (realFirstCalendar.get(Calendar.MONTH) - realLastCalendar
								.get(Calendar.MONTH));
			}
			// Each additional full year between the two dates adds twelve months.
			monthNumber += 12 * (realLastCalendar.get(Calendar.YEAR)
					- realFirstCalendar.get(Calendar.YEAR) - 1);
		} else {
			// Same year: 1 plus the month difference, so index 2 to index 4 gives 3 months.
			monthNumber = monthNumber + realLastCalendar.get(Calendar.MONTH)
					- realFirstCalendar.get(Calendar.MONTH);
		}
		MyMonthDateMap = new HashMap<String, DailyStep>();
		if (MyMonthDataList != null && MyMonthDataList.size() > 0) {
			for (int i = 0; i < MyMonthDataList.size(); i++) {
				DailyStep mydailyStep = MyMonthDataList.get(i);
				// Keyed by the date string. A later entry with the same date replaces an earlier
				// one, so each day maps to a single record.
				MyMonthDateMap.put(mydailyStep.getDate(), mydailyStep);
			}
		}
		for (int i = 0; i < monthNumber; i++) {
			Calendar newCalendar = Calendar.getInstance();
			newCalendar.setTimeInMillis(realFirstCalendar.getTimeInMillis());
			// realFirstCalendar sits on the 1st of a month, so adding i months lands on the 1st of
			// each following month.
			newCalendar.add(newCalendar.MONTH, i);
			MonthDate monthDate = new MonthDate(newCalendar);
			monthDate.SetMapGet(MyMonthDateMap);
			MonthList.add(monthDate);
		}
		MonthAdapter = new ViewpagerForMonthAdapter(getSupportFragmentManager(),
				MonthList);
		monthPager.setAdapter(MonthAdapter);
		if (MonthList.size() > 0) {
			monthTittle = MonthList.get(0).GetTittleString();
			monthTextstep = MonthList.get(0).GetDayStep();
			monthTextDistance = MonthList.get(0).GetDistance();
			monthTextTime = MonthList.get(0).GetTime();
			monthTextCalores = MonthList.get(0).GetCalores();
			// mNumber indexes chineseId, so getCurrentMonthNumber must return a value from 0 to
			// 11.
			mNumber = MonthList.get(0).getCurrentMonthNumber();
			monthPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					updateArrows(position, MonthList.size());
					monthTittle = MonthList.get(position).GetTittleString();
					monthTextstep = MonthList.get(position).GetDayStep();
					monthTextDistance = MonthList.get(position).GetDistance();
					monthTextTime = MonthList.get(position).GetTime();
					monthTextCalores = MonthList.get(position).GetCalores();
					mNumber = MonthList.get(position).getCurrentMonthNumber();
					// As with the week pager, the shared text views only change while the month
					// pager is the one on screen.
					if (monthPager.getVisibility() == View.VISIBLE) {
						tittleText.setText(chineseId[mNumber]);
						dayStepText.setText(monthTextstep);
						distanceText.setText(monthTextDistance);
						dayTimeText.setText(monthTextTime);
						dayCaloresText.setText(monthTextCalores);
					}

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Clamped to the last index by ViewPager, so the current month is selected.
			monthPager.setCurrentItem(MonthList.size());
		}
	}

	/**
	 * Restores the week texts cached by the week listener, so they match the selected week page.
	 */
	public void setWeekView() {
		weekPager.setVisibility(View.VISIBLE);
		monthPager.setVisibility(View.GONE);
		weekText.setTextColor(Color.parseColor("#fb545c"));
		monthText.setTextColor(Color.BLACK);
		rel_week.setBackgroundColor(Color.parseColor("#f1f1f1"));
		rel_month.setBackgroundColor(Color.WHITE);
		tittleText.setText(WeekTittle);
		dayStepText.setText(WeekTextstep);
		distanceText.setText(WeekTextDistance);
		dayTimeText.setText(WeekTextTime);
		dayCaloresText.setText(WeekTextCalores);
	}

	/**
	 * Shows the month pager. The title comes from mNumber, which follows the shown month page.
	 */
	public void setMonthView() {
		monthPager.setVisibility(View.VISIBLE);
		weekPager.setVisibility(View.GONE);
		weekText.setTextColor(Color.BLACK);
		monthText.setTextColor(Color.parseColor("#fb545c"));
		rel_week.setBackgroundColor(Color.WHITE);
		rel_month.setBackgroundColor(Color.parseColor("#f1f1f1"));
		// chineseId[mNumber] is a string resource id, so setText resolves it to the localized
		// title.
		tittleText.setText(chineseId[mNumber]);
		dayStepText.setText(monthTextstep);
		distanceText.setText(monthTextDistance);
		dayTimeText.setText(monthTextTime);
		dayCaloresText.setText(monthTextCalores);
	}

	/**
	 * Text caches for the currently selected week and month pages. The page listeners fill them,
	 * and the two view setters read them.
	 */
	String WeekTittle = "";
	String WeekTextstep = "";
	String WeekTextDistance = "";
	String WeekTextTime = "";
	String WeekTextCalores = "";
	String monthTittle = "";
	String monthTextstep = "";
	String monthTextDistance = "";
	String monthTextTime = "";
	String monthTextCalores = "";

	public void setOnClick() {
		backImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		weekText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only acts on an actual tab change; tapping the tab already shown does nothing.
				if (!checkWeek) {
					checkWeek = true;
					setView();
				}
			}
		});

		monthText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkWeek) {
					checkWeek = false;
					setView();
				}
			}
		});
	}
	
	/**
	 * In a Chinese locale the week title is returned unchanged. Otherwise the source is read as
	 * four dash-separated numbers: first month, first day, last month, last day. Each month is
	 * then replaced by its weekdate entry, for example "3-28-4-3" becomes weekdate[2] + "28-" +
	 * weekdate[3] + "3".
	 */
	private String dealWeekTitleShow(String source) {
		String ResultString = source;
		if (!LanguageUtils.isZh(getApplicationContext())) {
			String[] mstrings = TextUtils.split(source, "-");
			String firstMonth = mstrings[0];
			String first = mstrings[1];
			String lastmonth = mstrings[2];
			String last = mstrings[3];
			int fm = Integer.parseInt(firstMonth);
			int f = Integer.parseInt(first);
			int lm = Integer.parseInt(lastmonth);
			int l = Integer.parseInt(last);
			// The month numbers are 1-based, hence the minus 1 when indexing weekdate.
			ResultString = weekdate[fm - 1] + f + "-" + weekdate[lm - 1] + l;
		}
		return ResultString;
	}

	@Override
	protected void onResume()  {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
