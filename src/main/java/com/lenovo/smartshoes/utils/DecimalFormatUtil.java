/*
 * Formats a number with one decimal place or none, picked by an enum, creating a new DecimalFormat
 * on each call.
 */
package com.lenovo.smartshoes.utils;

import java.text.DecimalFormat;

public class DecimalFormatUtil {
	/**
	 * "##0.0" turns 3.14159 into "3.1", and DecimalFormat's default half-even rounding turns 2.5
	 * under "##0" into "2".
	 */
	private static final String TYPE_ONE = "##0.0";
	private static final String TYPE_TW0 = "##0";
	
	public enum FORMAT_TYPE{
		TYPE_ONE,
		TYPE_TWO,
	}
	
	public static String getFormatDatas(FORMAT_TYPE type, Object values){
		String s=null;
		if(type.equals(FORMAT_TYPE.TYPE_ONE)){
			DecimalFormat ft = new DecimalFormat(TYPE_ONE);
			// Values that are not Numbers make DecimalFormat.format throw
			// IllegalArgumentException.
			s = ft.format(values);
		}else if(type.equals(FORMAT_TYPE.TYPE_TWO)){
			DecimalFormat ft = new DecimalFormat(TYPE_TW0);
			s = ft.format(values);
		}
		
		return s;
	}

}
