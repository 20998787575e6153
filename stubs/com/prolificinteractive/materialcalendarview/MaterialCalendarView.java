/*
 * Stand-in for the material-calendarview library's MaterialCalendarView, which no reachable
 * registry serves. It hands the calendar work on to android.widget.CalendarView. CalendarView
 * does not report paging, so a pick in another month than the last one reports the month
 * change first, then the date.
 */
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CalendarView;
import android.widget.FrameLayout;

import java.util.Calendar;

public class MaterialCalendarView extends FrameLayout implements CalendarView.OnDateChangeListener {
	private OnDateSelectedListener dateListener;
	private OnMonthChangedListener monthListener;
	private CalendarDay selected;
	private CalendarDay shownMonth;

	public MaterialCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CalendarView calendar = new CalendarView(context);
		calendar.setOnDateChangeListener(this);
		addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		Calendar today = Calendar.getInstance();
		shownMonth = new CalendarDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), 1);
	}

	public void setOnDateChangedListener(OnDateSelectedListener listener) {
		dateListener = listener;
	}

	public void setOnMonthChangedListener(OnMonthChangedListener listener) {
		monthListener = listener;
	}

	/** The picked day, or null before a pick. */
	public CalendarDay getSelectedDate() {
		return selected;
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		if (year != shownMonth.getYear() || month != shownMonth.getMonth()) {
			shownMonth = new CalendarDay(year, month, 1);
			if (monthListener != null) {
				monthListener.onMonthChanged(this, shownMonth);
			}
		}
		selected = new CalendarDay(year, month, dayOfMonth);
		if (dateListener != null) {
			dateListener.onDateSelected(this, selected, true);
		}
	}
}
