package com.lenovo.smartshoes.views.viewcalendar;

import java.util.Locale;

/**
 * A calendar day: year, 1-based month and day of month. toString() gives yyyy-MM-dd.
 */
public class CustomDate {
	public int year;
	public int month;
	public int day;

	public CustomDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
	}
}
