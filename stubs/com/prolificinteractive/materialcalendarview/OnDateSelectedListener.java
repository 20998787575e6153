/*
 * Stand-in for the material-calendarview library's listener of the same name, which no reachable
 * registry serves.
 */
package com.prolificinteractive.materialcalendarview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface OnDateSelectedListener {
	void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected);
}
