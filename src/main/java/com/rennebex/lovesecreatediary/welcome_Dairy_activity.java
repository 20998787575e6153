/*
 * Shows a calendar of diary notes and lists the notes saved for the picked day. Picking a date
 * formats it as d/M/yyyy into Utils.date, and the notes for that day are loaded into the static
 * results list shown by the ListView. Long-pressing a row deletes it after a yes/no dialog. Adding
 * and editing both start Add_Note_activiy with CODE_NOTE, and onActivityResult reloads the day.
 * The code relies on call order: onCreate builds noteListAdapter before the date and month
 * callbacks use it, and onResume creates adhandler before the add button can use it.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvino.database.AdapterList;
import com.norvino.database.DatabaseAdapter;
import com.norvino.database.NoteListItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("deprecation")
public class welcome_Dairy_activity extends Activity implements OnDateSelectedListener, OnMonthChangedListener {
	MaterialCalendarView widget;
	TextView textView;
	ImageView btn_add, btn_allList, btn_setting;
	/**
	 * Static, so it lives for the whole process rather than one activity. onCreate clears it, and
	 * the ListView rows match its indexes, which is why deletion and item clicks can use a row
	 * position directly.
	 */
	public static ArrayList<NoteListItem> results = new ArrayList<NoteListItem>();
	/**
	 * Collects the date strings of stored notes; onDateSelected only tests it for a match with the
	 * picked date. It is never cleared, so it grows with every read.
	 */
	ArrayList<String> date_list = new ArrayList<String>();
	AdapterList noteListAdapter;
	protected static final int CODE_NOTE = 123;
	public static ListView listview = null;
	NoteListItem noteItem;
	CalendarDay selectedDate;
	/**
	 * Last selection flag from onDateSelected; the add button only opens the editor while it is
	 * true.
	 */
	private boolean selected = false;
	Cursor cursor;
	TextView txttitle, txtdate, txttime, txt_noentry;
	private static final DateFormat FORMATTER = SimpleDateFormat.getDateInstance();
	RelativeLayout rl_top, rl_btm;
	SharedPreferences pref;
	AdAddingclass adhandler;
	String intrestialid;
	/**
	 * Current month as 1 to 12, compared with the middle field of each stored date.
	 */
	int month;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dairy);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		widget = (MaterialCalendarView) findViewById(R.id.calendarView);
		textView = (TextView) findViewById(R.id.textView);
		btn_add = (ImageView) findViewById(R.id.btnadd);
		listview = (ListView) findViewById(R.id.listView_notes);
		txt_noentry = (TextView) findViewById(R.id.textViewrecord);
		btn_allList = (ImageView) findViewById(R.id.list1);
		btn_setting = (ImageView) findViewById(R.id.settting);
		rl_top = (RelativeLayout) findViewById(R.id.rea);
		rl_btm = (RelativeLayout) findViewById(R.id.r2);
		widget.setOnDateChangedListener(this);
		widget.setOnMonthChangedListener(this);
		txt_noentry.setVisibility(View.VISIBLE);

		pref =  PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Falls back to Utils.themeColors[1] when no colour has been saved under "themecolor".
		int color = pref.getInt("themecolor", Utils.themeColors[1]);
		rl_btm.setBackgroundColor(color);
		rl_top.setBackgroundColor(color);

		// The static list may still hold rows from an earlier instance, so it is emptied before
		// the screen starts.
		results.clear();
		getAllRecord();
		// Pattern "M" gives the month without padding, e.g. March becomes "3" and parses to 3, the
		// same form stored dates use.
		DateFormat df=new SimpleDateFormat("M");
		Date date=new Date();

		month=Integer.parseInt(df.format(date));
		// These values are stored in Utils so getRecord_byUtilsMonth can repeat the month scan
		// without this method's local setup.
		Utils.month=month;
		Utils.context=getApplicationContext();
		getRecord_byMonth();

		// The adapter is built but not attached, so the list stays empty until a date with notes
		// is picked.
		noteListAdapter = (new AdapterList(getApplicationContext(), R.layout.custom_listitem, results));
		listview.setOnItemClickListener(new CallItemClickListener());

		listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
										   int position, long arg3) {
				// The yes button of the delete dialog reads the row to remove from here.
				Utils.deletePosition = position;
				showDelete_Dialog();

				return true;
			}
		});

		btn_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// adhandler is assigned in onResume, which runs after onCreate and before any
				// click can reach this handler.
				adhandler.showInterstitial();
				if (selected) {
					Intent n = new Intent(getApplicationContext(),
							Add_Note_activiy.class);
					Utils.is_edit = false;
					startActivityForResult(n, CODE_NOTE);
				} else {
					Toast.makeText(getApplicationContext(), "Plz, select date first !", 2000).show();

				}
			}
		});

		btn_setting.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(getApplicationContext(),
						Setting_Activity.class);
				startActivity(in);
				// This activity finishes, so it is not left behind Settings on the back stack.
				finish();
			}
		});

		btn_allList.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(getApplicationContext(),
						DairyList_activity.class);
				startActivity(in);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		intrestialid = getResources().getString(R.string.admob_intrestial);
		// A new handler is made and a new interstitial requested on every resume.
		adhandler = new AdAddingclass(intrestialid, welcome_Dairy_activity.this, welcome_Dairy_activity.this);
		adhandler.requestIntrestial_handler(welcome_Dairy_activity.this);
	}

	public void getdate() {
		getRecord_byMonth();
	}

	public void showDelete_Dialog() {
		// The translucent full-screen theme lets the custom dialog layout fill the whole window.
		final Dialog dialog = new Dialog(welcome_Dairy_activity.this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		LayoutInflater inflater = (LayoutInflater) welcome_Dairy_activity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.custom_dialogbox, null);
		dialog.setContentView(dialogView);
		dialog.show();

		View btn_no = dialogView.findViewById(R.id.btn_no);
		View btn_yes = dialogView.findViewById(R.id.btn_yes);
		btn_no.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		btn_yes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Utils.deletePosition was set by the long click. The note's id is read before the row
				// is removed from results, so the row deleted is the one that was pressed.
				NoteListItem currentNote = results.get(Utils.deletePosition);
				// The id is stored as a string, so parseInt throws if it is not a number.
				Utils.id = Integer.parseInt(currentNote.getId());
				DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
				db.open();
				db.deletOneRecord(Utils.id);
				db.close();
				// Removing by the same position keeps results and the rows the adapter shows in
				// step.
				results.remove(Utils.deletePosition);
				noteListAdapter.notifyDataSetChanged();
				dialog.dismiss();
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void getAllRecord() {
		DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
		db.open();
		cursor = db.getAllnotes();

		if (cursor.moveToFirst()) {
			do {

				noteItem = new NoteListItem(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8));

				if (!date_list.contains(noteItem.getDate())) {
					date_list.add(noteItem.getDate());
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();
	}

	@SuppressWarnings("deprecation")
	public void getRecord_byMonth() {

		DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
		db.open();
		// Cleared first so days from an earlier scan or month do not remain.
		Utils.Days_list.clear();
		cursor = db.getAllnotes();

		if (cursor.moveToFirst()) {
			do {

				noteItem = new NoteListItem(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8));

				date_list.add(noteItem.getDate());
				String day=noteItem.getDate();
				day=day.substring(day.indexOf("/")+1, day.lastIndexOf("/"));


				if (month==Integer.parseInt(day)) {
					String dayText=noteItem.getDate();
					dayText=dayText.substring(0, dayText.indexOf("/"));
					Log.d("dayyyyyyy", dayText);
					if (!Utils.Days_list.contains(dayText)) {
						Utils.Days_list.add(dayText);
					}
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

	}

	/**
	 * noteListAdapter must already exist here. onCreate creates it before any date can be
	 * picked.
	 */
	@Override
	public void onDateSelected(@NonNull MaterialCalendarView widget, @Nullable CalendarDay date, boolean selected1) {
		getAllRecord();
		// With nothing selected this yields "No Selection", which matches no stored date, so the
		// list ends up empty.
		Utils.date = getSelectedDatesString();
		String input_date = Utils.date;
		selected = selected1;

		// Clears the list whenever any stored date differs from the picked one. The next loop then
		// reloads it if some date matches, so notes end up shown only for a day that has them.
		for (int j = 0; j < date_list.size(); j++) {
			if (!date_list.get(j).equals(input_date)) {
				results.clear();
				noteListAdapter.notifyDataSetChanged();
				listview.setAdapter(null);
				txt_noentry.setVisibility(View.VISIBLE);
			}
		}

		for (int i = 0; i < date_list.size(); i++) {
			if (date_list.get(i).equalsIgnoreCase(input_date)) {
				listBy_SelectedDate();
			}
		}

		// With no stored dates neither loop runs, so the list is reset here.
		if (date_list.isEmpty()) {
			results.clear();
			noteListAdapter.notifyDataSetChanged();
			listview.setAdapter(null);
			txt_noentry.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Queries the notes for Utils.date and rebuilds the adapter around results. The no-entry text
	 * is hidden only when rows were found; otherwise it keeps the visibility set earlier.
	 */
	private void listBy_SelectedDate() {
		results.clear();
		noteListAdapter.notifyDataSetChanged();
		listview.setAdapter(null);
		DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
		db.open();
		cursor = db.getnote_byDate(Utils.date);

		if (cursor.moveToFirst()) {
			do {

				noteItem = new NoteListItem(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8));

				results.add(noteItem);

			} while (cursor.moveToNext());
		}

		noteListAdapter = (new AdapterList(getApplicationContext(),
				R.layout.custom_listitem, results));
		listview.setAdapter(noteListAdapter);

		if (!results.isEmpty()) {
			txt_noentry.setVisibility(View.GONE);
		}
		cursor.close();
		db.close();
	}

	private class CallItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			Utils.is_edit = true;
			Utils.is_fromlist = false;
			// The editor reads this index into results to find the note being changed.
			Utils.position = position;
			Intent n = new Intent(getApplicationContext(), Add_Note_activiy.class);
			startActivityForResult(n, CODE_NOTE);

		}
	}

	/**
	 * Same month scan as getRecord_byMonth, but it reads Utils.context and Utils.month instead of
	 * the activity context and field.
	 */
	public void getRecord_byUtilsMonth() {

		DatabaseAdapter db = new DatabaseAdapter(Utils.context);
		db.open();
		Utils.Days_list.clear();
		cursor = db.getAllnotes();

		if (cursor.moveToFirst()) {
			do {

				noteItem = new NoteListItem(cursor.getString(0),
						cursor.getString(1), cursor.getString(2),
						cursor.getString(3), cursor.getString(4),
						cursor.getString(5), cursor.getString(6),
						cursor.getString(7), cursor.getString(8));

				date_list.add(noteItem.getDate());
				String day=noteItem.getDate();
				day=day.substring(day.indexOf("/")+1, day.lastIndexOf("/"));


				if (Utils.month==Integer.parseInt(day)) {
					String dayText=noteItem.getDate();
					dayText=dayText.substring(0, dayText.indexOf("/"));
					Log.d("dayyyyyyy", dayText);
					if (!Utils.Days_list.contains(dayText)) {
						Utils.Days_list.add(dayText);
					}
				}
			} while (cursor.moveToNext());
		}
		cursor.close();
		db.close();

	}

	private String getSelectedDatesString() {
		selectedDate = widget.getSelectedDate();
		if (selectedDate == null) {
			return "No Selection";
		}

		// The unpadded d/M/yyyy form must match how dates are stored, or the equality tests in
		// onDateSelected never succeed.
		SimpleDateFormat sdf = new SimpleDateFormat("d/M/yyyy");

		return sdf.format(selectedDate.getDate());
	}

	@Override
	public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
		results.clear();
		noteListAdapter.notifyDataSetChanged();
		listview.setAdapter(null);
		txt_noentry.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if ((requestCode == CODE_NOTE) && (resultCode == Activity.RESULT_OK)) {

			results.clear();
			DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
			db.open();
			cursor = db.getnote_byDate(Utils.date);

			if (cursor.moveToFirst()) {
				do {

					noteItem = new NoteListItem(cursor.getString(0),
							cursor.getString(1), cursor.getString(2),
							cursor.getString(3), cursor.getString(4),
							cursor.getString(5), cursor.getString(6),
							cursor.getString(7), cursor.getString(8));

					results.add(noteItem);

				} while (cursor.moveToNext());
			}

			noteListAdapter = (new AdapterList(getApplicationContext(),
					R.layout.custom_listitem, results));
			listview.setAdapter(noteListAdapter);
			noteListAdapter.notifyDataSetChanged();

			if (!results.isEmpty()) {
				txt_noentry.setVisibility(View.GONE);
			}
			Toast.makeText(getApplicationContext(), "Note Saved ",
					2000).show();
			cursor.close();
			db.close();
		}
	}

}
