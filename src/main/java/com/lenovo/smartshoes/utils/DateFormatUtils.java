/*
 * Turns millisecond timestamps and "year-month-day" strings into display text. Patterns come from
 * an int code or a two-value enum, and a fresh SimpleDateFormat is made on each call, so nothing
 * is shared between callers.
 */
package com.lenovo.smartshoes.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {
	private static final String TYPE_ONE = "yyyy-MM-dd";
	private static final String TYPE_TWO = "yyyy";
	/**
	 * hh is the 12-hour clock with no AM/PM marker, so 15:00 prints as 03.
	 */
	private static final String TYPE_THREE = "yyyy-MM-dd hh:mm:ss";

    public static enum DFORMAT_TYPE {
    	TYPE_ONE,
    	TYPE_TWO
    }
    
    @SuppressLint("SimpleDateFormat")
	public static SimpleDateFormat getSpecialTypeFormat(int type){
    	// Codes 1, 2 and 3 map to the three patterns, and any other code returns null.
    	return type == 1 ? new SimpleDateFormat(TYPE_ONE) :
    		 type == 2 ? new SimpleDateFormat(TYPE_TWO) :
    			 type == 3 ? new SimpleDateFormat(TYPE_THREE) : null;
    }
    
    /**
     * 时间戳转换成时间格式
     * 
     * @param type
     *            转换类型 TYPE_ONE 为格式: yyyy-MM-dd; TYPE_TWO 为格式: yyyy;
     * @param times
     *            需转成时间的时间戳
     * @return 格式化后的时间, 其他类型返回 null
     */
    @SuppressLint("SimpleDateFormat")
    public static String convertDate(DFORMAT_TYPE type, long times) {
        // Stays null if neither enum branch matches; a null type throws NullPointerException at
        // the first equals call.
        String s=null;
    	if (type.equals(DFORMAT_TYPE.TYPE_ONE)) {
            SimpleDateFormat sdf = new SimpleDateFormat(TYPE_ONE);
            // Formats in the device's default time zone.
            s = sdf.format(new Date(times));
        } else if (type.equals(DFORMAT_TYPE.TYPE_TWO)) {
            SimpleDateFormat sdf = new SimpleDateFormat(TYPE_TWO);
            s = sdf.format(new Date(times));
        }
        return s;
    }
    
    /**
     * Rewrites "X-05-07" as "X年5月7日": parseInt drops the leading zeros, and the year part is
     * copied unchanged.
     */
    public static String convertNotBeginWithZoneDate(String str_date) {
    	String s;
    	// Input with fewer than three dash-separated parts throws ArrayIndexOutOfBoundsException,
    	// and non-numeric month or day parts throw NumberFormatException.
    	String[] str_array = str_date.split("-");
    	int str_02 = Integer.parseInt(str_array[1]);
    	int str_03 = Integer.parseInt(str_array[2]);
    	s = str_array[0] + "年" + str_02 + "月" + str_03 + "日";
        
        return s;
    }

}
