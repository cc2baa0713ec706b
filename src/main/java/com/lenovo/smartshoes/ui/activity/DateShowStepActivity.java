/*
 * Shows a month-by-month calendar of daily step counts in a ViewPager, one CalendarCard page per
 * month from the month of the first DailyStep record to the current month. initDatas loads the
 * records and sizes the pager with calAllMonthNums. It also gives every card the same
 * date-string-to-DateProgress map built by initStepMaps. On each page change, measureDirection
 * compares the new position with the static mCurrentIndex, updateCalendarView makes that card
 * slide, and updateButtonStaus dims the arrow at either end. Tapping a day that has steps stores
 * its distance from today in INTERVAL_DAY and opens a DailgStepShowDialog for that record.
 */
package com.lenovo.smartshoes.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.adapter.CalendarViewAdapter;
import com.lenovo.smartshoes.db.DailyStepHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.DailyStep;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.ui.shareactivity.DailgStepShowDialog;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.DepthPageTransformer;
import com.lenovo.smartshoes.views.viewcalendar.CalendarCard;
import com.lenovo.smartshoes.views.viewcalendar.CustomDate;
import com.lenovo.smartshoes.views.viewcalendar.DateProgress;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@ContentView(R.layout.activity_date_show_step)
public class DateShowStepActivity extends Activity {
	
	private static final String TAG = "date";
	private Context mContext = null;
	
	/**
	 * Both fields are static, so they outlive this instance and are reassigned in initDatas.
	 * mCurrentIndex holds the page last passed to measureDirection.
	 */
	private static int  mCurrentIndex = 0;
	private static int allMonth=0;
	/**
	 * Starts at -1. clickDate sets it to the number of days between today and the clicked day
	 * before the dialog opens.
	 */
	public static int INTERVAL_DAY = -1;

	@ViewInject(R.id.txt_title_date)
	private TextView txt_title_date = null;


	@ViewInject(R.id.txt_return_currentdate)
	private TextView txt_return_currentdate = null;

	@ViewInject(R.id.layout_left_month)
	private RelativeLayout layout_left = null;


	@ViewInject(R.id.layout_right_month)
	private RelativeLayout layout_right = null;

	@ViewInject(R.id.txt_show_weekandmonth)
	private TextView txt_show_weekandmonth = null;

	@ViewInject(R.id.txt_exit_date)
	private TextView txt_exit = null;


	@ViewInject(R.id.viewpager_calendar)
	private ViewPager mViewPager = null;

	private CalendarViewAdapter<CalendarCard> adapter = null;
	private ArrayList<DailyStep> dailyStepDates = null;
	
	private CalendarCard[] views = null;
	private int currenPos = 0;

	/**
	 * initDatas replaces this with the date_list array, which changeDate indexes from 0 to 11.
	 */
	String[] monthArray = new String[12];

	/**
	 * 表示滑动的方向
	 * 
	 * */
	enum SildeDirection {
		RIGHT, LEFT, NO_SILDE;
	}

	/**
	 * measureDirection sets this and updateCalendarView consumes it, then resets it to NO_SILDE,
	 * so each page change slides the card at most once.
	 */
	private SildeDirection mDirection = SildeDirection.NO_SILDE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_date_show_step);
		// ViewUtils.inject fills the @ViewInject fields and binds the @OnClick methods. It must
		// run after setContentView and before initDatas touches any view.
		ViewUtils.inject(this);
		initDatas();
	}

	private void initDatas() {
		mContext = this;
		monthArray = mContext.getResources().getStringArray(R.array.date_list);
		dailyStepDates = DailyStepHelper.newInstance().getList();
		
		// An empty list stops here with a toast and leaves views unset. The log below reads the
		// last element, so this check must come before it.
		if (dailyStepDates!=null && dailyStepDates.size()==0) {
			Toast.makeText(mContext, "没有运动数据记录", Toast.LENGTH_SHORT).show();
			return;
		}
		Log.d(TAG, "size()======>"+dailyStepDates.size()+dailyStepDates.get(dailyStepDates.size()-1).getDate());
		allMonth = calAllMonthNums();
		// The pager opens on the last page, the current month.
		mCurrentIndex = allMonth - 1;
		if(allMonth>=0){
			intButtonStatus(allMonth);
			Map<String, DateProgress> stepProgressMaps = initStepMaps();
	        views = new CalendarCard[allMonth];
	        for (int i = 0; i < allMonth; i++) {
				views[i] = new CalendarCard(this, calendarCellListener);
				views[i].setprogress(stepProgressMaps);
			}
			adapter = new CalendarViewAdapter<CalendarCard>(views);
			mViewPager.setAdapter(adapter);
			mViewPager.setPageTransformer(true, new DepthPageTransformer());
			mViewPager.setCurrentItem(mCurrentIndex);
			// currenPos mirrors the pager position for the arrow buttons and is kept in step by
			// onPageSelected.
			currenPos = mCurrentIndex;
			mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					currenPos = position;
					measureDirection(position);
					updateCalendarView(position);
					updateButtonStaus();
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}

				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
			});
		}
	}
	
	
	  CalendarCard.OnCellClickListener calendarCellListener=new CalendarCard.OnCellClickListener() {
		
		@Override
		public void clickDate(CustomDate date) {
			Date clickDate = DateFormatUtils.getSpecialTypeFormat(1).parse(date.toString(), new ParsePosition(0));
			Log.d(TAG, "clickDate:"+DateFormatUtils.convertDate(DateFormatUtils.DFORMAT_TYPE.TYPE_ONE,clickDate.getTime()));
			Calendar TodayCal = Calendar.getInstance();
			// Counts whole days between now and the clicked date, truncated toward zero. A future
			// date gives a negative value and is ignored.
			int intervalDay = (int)((TodayCal.getTimeInMillis()-clickDate.getTime())/(3600*24*1000));			
			if(intervalDay>=0&&intervalDay<dailyStepDates.size()){
				Log.d(TAG, "IntervalDay:"+intervalDay);
				// The lookup counts back from the end of the list, treating the last element as
				// today. With 30 records and a day clicked two days ago, index 27 is used.
				DailyStep current_DailyStep = dailyStepDates.get(dailyStepDates.size()-1-intervalDay);
				long current_step = current_DailyStep.getStep();
				
				Log.d(TAG, "===>"+current_DailyStep.getDate());
				if(current_step>0){
					INTERVAL_DAY = intervalDay;
					showHistoryUIAndDatas(current_DailyStep);
				}else{
					Toast.makeText(mContext, mContext.getString(R.string.hint_txt_notdailystep), 50).show();
				}
				
			}
			
		}
		
		@Override
		public void changeDate(CustomDate date) {
			// CustomDate months are 1-based, so month 3 reads monthArray[2]. A month of 0 wraps to
			// index 11.
			txt_title_date.setText(monthArray[date.month-1<0?11:date.month-1]);			
		}
	};
	

	protected void showHistoryUIAndDatas(DailyStep dailyStep) {
		DailgStepShowDialog dialog = new DailgStepShowDialog(mContext, R.style.Stype_Dialog_Show_DailyStep, dailyStep);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	@OnClick(R.id.layout_left_month)
	public void onLeftMonthClick(View view) {
		mViewPager.setCurrentItem(currenPos - 1);
	}

	@OnClick(R.id.layout_right_month)
	public void onRightMonthClick(View view) {
		// Moves right only while a later month page exists.
		if(currenPos+1<allMonth){
			mViewPager.setCurrentItem(currenPos + 1);
		}	
	}

	/**
	 * 返回到当天（日期）
	 * 
	 * @param view
	 */
	@OnClick(R.id.txt_return_currentdate)
	public void onClickReturnToDay(View view) {
		mViewPager.setCurrentItem(allMonth - 1);
		views[allMonth-1].skipSpecialMonth();
	}

	@OnClick(R.id.txt_show_weekandmonth)
	public void onShowWeekAndMonthClick(View view) {
		Intent inttentToMonth = new Intent(this, WeekAndMonth.class);
		startActivity(inttentToMonth);
	}

	@OnClick(R.id.txt_exit_date)
	public void onClickExit(View view) {
		finish();
	}
	
	private void intButtonStatus(int allMonth) {
		// With one month, both arrows are dimmed. With more months, the pager opens on the last
		// page, so only the right arrow is dimmed. A value of zero or below changes nothing.
		if(allMonth==1){
			layout_left.setAlpha(0.4f);
			layout_right.setAlpha(0.4f);
		}else if(allMonth>1){
			layout_left.setAlpha(1.0f);
			layout_right.setAlpha(0.4f);
		}
	}


	private void updateButtonStaus() {
		// Alpha 0.4 marks the arrow with no page beyond it. The last page dims the right arrow,
		// the first dims the left, and middle pages keep both at full opacity.
		if(currenPos==allMonth-1){
			layout_left.setAlpha(1.0f);
			layout_right.setAlpha(0.4f);
		}else if(currenPos<allMonth-1&&currenPos>0){
			layout_left.setAlpha(1.0f);
			layout_right.setAlpha(1.0f);
		}else{
			layout_left.setAlpha(0.4f);
			layout_right.setAlpha(1.0f);
		}
	}
	
	
	private Map<String, DateProgress>  initStepMaps(){
		Map<String, DateProgress>  tempMaps = new HashMap<String, DateProgress>();
		UserInfo userInfo = UserInfoDataHelper.getUserInfo();
		for(int i = 0;i<dailyStepDates.size();i++){
			// Days with zero steps get no map entry, so they carry no progress.
			if(dailyStepDates.get(i).getStep()==0){
				continue;
			}else{
				// 目标步数以数据库中保存的为主
				DateProgress dateProgress = new DateProgress();
				dateProgress.setProgress(dailyStepDates.get(i).getStep());
				if(userInfo!=null){
					// The goal comes from the record's own target, else the user's target step if
					// positive. If neither is positive, no size is set. Without any UserInfo, the
					// goal falls back to 8000.
					if(dailyStepDates.get(i).getTargetstep()>0) {
						dateProgress.setProgresssize(dailyStepDates.get(i).getTargetstep());
					}else {
						if(userInfo.getTargetStep()!=null&&userInfo.getTargetStep()>0) {
							dateProgress.setProgresssize(userInfo.getTargetStep().intValue());
						}
					}
				}else{
					dateProgress.setProgresssize(8000);
				}
				
				Date getDtae = DateFormatUtils.getSpecialTypeFormat(1).parse(dailyStepDates.get(i).getDate(), new ParsePosition(0));
				Calendar getCalendar = Calendar.getInstance();
				getCalendar.setTime(getDtae);
				// Calendar.MONTH is 0-based, so 1 is added to match CustomDate's 1-based month.
				// The key is the CustomDate.toString form, the same form clickDate parses.
				CustomDate date=  new CustomDate(getCalendar.get(Calendar.YEAR),getCalendar.get(Calendar.MONTH)+1,getCalendar.get(Calendar.DATE));
				tempMaps.put(date.toString(), dateProgress);
			}
			
		}
		return tempMaps;
	}

	/**
	 * 计算出今天距离day天，一共多少月
	 */
	private int calAllMonthNums() {
		// The first record sets the start month, and the count includes both ends. For example, a
		// start at month index 2 and now at month index 0 of the next year gives 1*12 + 0 - 2 + 1
		// = 11 pages.
		Date startDate = DateFormatUtils.getSpecialTypeFormat(1).parse(dailyStepDates.get(0).getDate(), new ParsePosition(0));
		Calendar startCalendar = Calendar.getInstance();
		startCalendar.setTime(startDate);
		int startYear = startCalendar.get(Calendar.YEAR);
		int startMonth = startCalendar.get(Calendar.MONTH);
		
		Calendar nowCalendar = Calendar.getInstance();
		int nowYear = nowCalendar.get(Calendar.YEAR);
		int nowMonth = nowCalendar.get(Calendar.MONTH);
		int allMonthNums = (nowYear-startYear)*12+nowMonth-startMonth+1;
		return allMonthNums;
	}

	/**
	 * 计算方向
	 * 
	 * @param currentPos
	 */
	private void measureDirection(int currentPos) {

		// An unchanged position leaves the direction as NO_SILDE, since updateCalendarView reset
		// it. mCurrentIndex is updated either way.
		if (currentPos > mCurrentIndex) {
			mDirection = SildeDirection.RIGHT;

		} else if (currentPos < mCurrentIndex) {
			mDirection = SildeDirection.LEFT;
		}
		mCurrentIndex = currentPos;
	}

	private void updateCalendarView(int index) {

		if (mDirection == SildeDirection.RIGHT) {
			views[index].rightSlide();
		} else if (mDirection == SildeDirection.LEFT) {
			views[index].leftSlide();
		}
		
		mDirection = SildeDirection.NO_SILDE;
	}

}
