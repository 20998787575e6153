/*
 * Stand-in for the material-calendarview library's listener of the same name, which no reachable
 * registry serves.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
	void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
