/*
 * JUMP record counting jumps and keeping a maximum and a minimum height, all plain ints stored as
 * given.
 */
package com.lenovo.sgd.DataModel;

import java.util.Locale;

public class jump extends SportsData {
	private int times;	
	private int max_height;
	private int min_height;
	
	public jump() {
		this.setType(ACTIVITY_TYPE.JUMP);
	}
	
	public int getTimes() {
		return times;
	}
	public void setTimes(int times) {
		this.times = times;
	}
	public int getMaxHeight() {
		return max_height;
	}
	public void setMaxHeight(int max_height) {
		this.max_height = max_height;
	}
	public int getMinHeight() {
		return min_height;
	}
	public void setMinHeight(int min_height) {
		this.min_height = min_height;
	}
	/**
	 * Appends times, maxHeight and minHeight after the base line; values 3, 40 and 25 give "times:
	 * 3", "maxHeight: 40" and "minHeight: 25".
	 */
	public String toString() {
		return String.format(Locale.getDefault(), 
				super.toString() + 
				"times: %1$d \r\n"+
				"maxHeight: %2$d \r\n"+
				"minHeight: %3$d \r\n",
				getTimes(),
				getMaxHeight(),
				getMinHeight());
	}
}
