/*
 * Stand-in for the material-calendarview library's CalendarDay, which no reachable registry
 * serves: one day of the calendar.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;
import java.util.Date;

public final class CalendarDay {
	private final int year, month, day;

	/** month is zero-based, as Calendar counts it. */
	public CalendarDay(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public Date getDate() {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month, day);
		return cal.getTime();
	}
}
