/*
 * Builds one month of daily step records for display and reduces them to strings. The constructor
 * lists a "yyyy-MM-dd" key for each day; SetMapGet fills the record list in that order from a map,
 * using zero-filled records for missing days. The getters then derive per-day progress, a title,
 * and averages or totals. SetMapGet must run before the getters, and calling it again appends a
 * second set of records.
 */
package com.lenovo.smartshoes.utils;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.greendao.DailyStep;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class MonthDate {
	/**
	 * Holds the caller's Calendar itself, not a copy, so later changes to it change the title and
	 * month number.
	 */
	Calendar firstday;
	String[] dateString;
	ArrayList<DailyStep> DailyStepList=new ArrayList<DailyStep>();
	public MonthDate(Calendar cal){
		this.firstday=cal;
		// The day count comes from the calendar's month: a February in a non-leap year gives 28.
		int datenumber=cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");
		dateString=new String[datenumber];
		for(int i=0;i<datenumber;i++){
			// Each key is the calendar's time plus i whole days of 86,400,000 ms; starting on the
			// 1st of a 28-day February gives "...-02-01" through "...-02-28".
			Date thedate=new Date(cal.getTimeInMillis()+i*24*3600*1000L);
			
			String aa = mformat.format(thedate);
			dateString[i]= aa;
		}
	}
	
	public void SetMapGet(Map<String, DailyStep> MyMonthDateMap){
		for(int i=0;i<dateString.length;i++){
			if(MyMonthDateMap.get(dateString[i])!=null)
			{
				DailyStepList.add(MyMonthDateMap.get(dateString[i]));
			}
			else 
			{
				// Days missing from the map get a record with the date filled in, 0 for the
				// numeric fields, empty strings and false, so the list always has one entry per
				// day.
				Long nullNumber = new Long (0);
				DailyStepList.add(new DailyStep(nullNumber,"", dateString[i],"" ,0L,
						nullNumber,0f,0f,0f,nullNumber,0,nullNumber,nullNumber,nullNumber,
						nullNumber,false,nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,
						nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,
						nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,
						nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,nullNumber,nullNumber));
			}
		}
	}
	
	public int[] GetProGress(){
		int[] aa=new int[DailyStepList.size()];
		for(int i=0;i<DailyStepList.size();i++){
			aa[i]=new Long(DailyStepList.get(i).getStep()).intValue();
		}
		return aa;
	}
	
	public String GetTittleString(){
		// Calendar.MONTH is zero-based, so January (0) is shown as "1" followed by the month
		// string resource.
		String monthString = new StringBuilder()
		.append(firstday.get(Calendar.MONTH) + 1).append(BaseApp.getAppContext().getString(R.string.history_tab_month)).toString();
		return monthString;
	}

	public int getCurrentMonthNumber() {
		return firstday.get(Calendar.MONTH);
	}
	
	public String GetDayStep(){
		int step=0;
		for(int i=0;i<DailyStepList.size();i++){
			step+=new Long(DailyStepList.get(i).getStep()).intValue();
		}
		String DayStep=new StringBuilder()
		.append(step/DailyStepList.size())
		.toString();
		return DayStep;
	}
	
	public String GetDistance(){
		Float aa=0f;
		for(int i=0;i<DailyStepList.size();i++){
			aa+=DailyStepList.get(i).getDistance();
		}
		DecimalFormat myformat=new DecimalFormat("##0");
		// Sum of distances scaled by 0.001 and formatted with no decimals: 12,600 becomes 12.6 and
		// is shown as "13".
		String distance=""+myformat.format(aa*0.001);
		return distance;
	}
	
	public String GetTime(){
		int aa=0;
		for(int i=0;i<DailyStepList.size();i++){
			aa+=new Long(DailyStepList.get(i).getStep()).intValue();
		}
		DecimalFormat myformat=new DecimalFormat("##0");
		// Total steps times 1.2, divided by days times 60: 30,000 steps over 30 days gives 36,000
		// / 1,800 = "20".
		String time=""+myformat.format(aa*1.2/(DailyStepList.size()*60));
		return time;
	}
	
	public String GetCalores(){
		Float aa=0f;
		for(int i=0;i<DailyStepList.size();i++){
			aa+=DailyStepList.get(i).getCalories();
		}
		DecimalFormat myformat=new DecimalFormat("##0");
		// Mean calories per day scaled by 0.001: 60,000 over 30 days is 2,000 per day, shown as
		// "2".
		String mycalories=""+myformat.format(aa/DailyStepList.size()*0.001);
		return mycalories;
	}
}
