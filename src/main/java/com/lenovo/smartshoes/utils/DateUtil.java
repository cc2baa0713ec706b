/*
 * Reads fields of the current local date and time through Calendar, either one number per call or
 * as Chinese-labelled strings. Each getter takes its own Calendar snapshot, so several getters
 * called across midnight can mix two different days.
 */
package com.lenovo.smartshoes.utils;

import java.util.Calendar;

public class DateUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar months run from 0 to 11, so the +1 makes them 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayOfYear() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfWeek() {
        // Returns 1 for Sunday through 7 for Saturday.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static int getWeekOfMonth() {
        // Gives which occurrence of today's weekday this is in the month, not a calendar week:
        // days 1–7 give 1, and day 15 gives 3.
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK_IN_MONTH);
    }

    public static int getHourOfDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
    
    /**
     * One Calendar instance supplies every field, so year, month and day always come from the same
     * moment.
     */
    public static String getCurrentDate() {
    	Calendar calendar = Calendar.getInstance();

		int current_year = calendar.get(Calendar.YEAR);
		int current_month = calendar.get(Calendar.MONTH) + 1;
		int current_day = calendar.get(Calendar.DATE);
		
        return current_year + "年" + current_month + "月" + current_day + "日";
    }
    
    public static String getCurrentDateDetail() {
    	Calendar calendar = Calendar.getInstance();

		int current_year = calendar.get(Calendar.YEAR);
		int current_month = calendar.get(Calendar.MONTH) + 1;
		int current_day = calendar.get(Calendar.DATE);
		int current_hour = calendar.get(Calendar.HOUR_OF_DAY);
        int current_mm = calendar.get(Calendar.MINUTE);
        
        // Hour is 0–23 and nothing is zero-padded, so 9:05 renders as "9时5分".
        return current_year + "年" + current_month + "月" + current_day + "日"
                + current_hour + "时" + current_mm + "分";
    }

}
