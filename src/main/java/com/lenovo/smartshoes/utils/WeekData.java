/*
 * Holds one week of activity data, with seven slots per array, and turns it into display strings:
 * average steps, total distance, an estimated time, average calories and a date range. Callers
 * fill the public arrays directly, and each getter reads them afresh.
 */
package com.lenovo.smartshoes.utils;

import android.util.Log;

import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;

import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WeekData {
	/**
	 * Index i of every array refers to the same day, and the getters read exactly seven entries.
	 */
	public int daystep[] = new int[7];
	public Float distance[] = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
	public Float calories[] = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
	public String date[] = {"2016-1-4","2016-1-5","2016-1-6","2016-1-7","2016-1-8","2016-1-9","2016-1-10"};
	
	public String GetDayStep(){
		
		int aa=daystep[0]+daystep[1]+daystep[2]+daystep[3]+daystep[4]+daystep[5]+daystep[6];
		int j=0;
		for(int i=0;i<daystep.length;i++){
			if(daystep[i]>0){
				j++;
			}
		}
		if(j==0){
			j=1;
		}
		// Integer division truncates the average: steps of 3000 and 4001 with five zero days give
		// 7001/2 = 3500.
		String step = ""+(aa/j);
		return step;
	}
	
	public String GetDistance(){
		Float aa=distance[0]+distance[1]+distance[2]+distance[3]+distance[4]+distance[5]+distance[6];
		DecimalFormat myformat = new DecimalFormat("##0.0");
		// The sum is scaled by 0.001 and shown with one decimal, so totals of 4000 and 1500 give
		// "5.5".
		String distance = ""+myformat.format(aa * 0.001);
		return distance;
	}
	public String GetTime(){
		int aa=daystep[0]+daystep[1]+daystep[2]+daystep[3]+daystep[4]+daystep[5]+daystep[6];
		Log.d("vv", "aa===>"+aa);
		DecimalFormat myformat = new DecimalFormat("##0");
		int j=0;
		for(int i=0;i<daystep.length;i++){
			if(daystep[i]>0){
				j++;
			}
		}
		Log.d("vv", "jj===>"+j);
		if(j==0){
			j=1;
		}
		
		// Average steps times 1.2, divided by 60 and rounded to a whole number: 7200 steps over
		// two active days give 7200*1.2/120 = 72.
		String time = ""+myformat.format((float)aa * 1.2 / (float)(j * 60));
		return time;
	}

	public String GetCalores() {
		Float aa=calories[0]+calories[1]+calories[2]+calories[3]+calories[4]+calories[5]+calories[6];

		DecimalFormat myformat = new DecimalFormat("0.0");
		int j=0;
		for(int i=0;i<calories.length;i++){
			// Active days are counted from daystep, not calories, so a day with calories but no
			// steps is not counted.
			if(daystep[i]>0){
				j++;
			}
		}
		if(j==0){
			j=1;
		}
		String mycalories = ""+myformat.format(aa/j);
		return mycalories;
	}
	
	/**
	 * Parses the first and last entries of date and joins them, in the display pattern from string
	 * resources, with a hyphen.
	 */
	public String GetDateString(){
		SimpleDateFormat mformat = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		Date strtodate = mformat.parse(date[0], pos);
		SimpleDateFormat mformatShow = new SimpleDateFormat(BaseApp.getAppContext().getString(R.string.activity_date_format_md));
		String mdateStr = mformatShow.format(strtodate);

		mformat = new SimpleDateFormat("yyyy-MM-dd");
		pos = new ParsePosition(0);
		strtodate = mformat.parse(date[6], pos);
		String mdateStr2 = mformatShow.format(strtodate);
		return mdateStr + "-" + mdateStr2;
		
	}
}
