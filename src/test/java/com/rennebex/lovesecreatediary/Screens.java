package com.rennebex.lovesecreatediary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Drives the screens as a person would: starts what the app starts, types and taps. */
final class Screens {

	/** Starts whatever the packed manifest names as MAIN/LAUNCHER, as a phone's launcher would. */
	static Activity launch() throws Exception {
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rennebex.lovesecreatediary"));
	}

	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static Activity start(Class<? extends Activity> screen) throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The screen that this one started last, now started. */
	static Activity next(Activity from) throws Exception {
		return start(shadowOf(from).getNextStartedActivity());
	}

	static String nextScreen(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName();
	}

	/** Hands the finished child's result back to the parent that started it for a result. */
	static void returnResult(Activity parent, Activity child) {
		Intent request = shadowOf(parent).getNextStartedActivityForResult().intent;
		shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** Picks a day on the home's calendar, as the calendar widget reports it. */
	static void pick(Activity home, int year, int month, int day) {
		MaterialCalendarView widget = (MaterialCalendarView) home.findViewById(R.id.calendarView);
		widget.onSelectedDayChange((CalendarView) widget.getChildAt(0), year, month - 1, day);
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static void tap(Activity screen, int id) {
		screen.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
