/*
 * Robolectric tests of the home screen's calendar and day list, the all-notes list, adding,
 * editing and deleting notes, and the theme colour chosen in settings. Before each test, three
 * notes are written straight to the database: "Old" on 16/3/2024, then "First" and "Second" on
 * 5/3/2024. The home activity starts after that. rows() reads every stored row and titles()
 * renders a list's rows to read their titles, so each test can compare what the screens show with
 * what the database holds.
 */
package com.rennebex.lovesecreatediary;

import static com.rennebex.lovesecreatediary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.norvino.database.DatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {
	Activity home;

	@Before
	public void openHome() throws Exception {
		Utils.is_edit = false;
		Utils.is_fromlist = false;
		// Utils is static, so the theme position is reset to its default 1, the one the theme test
		// expects to be ticked.
		Utils.colorPosition = 1;
		// Insert order matters: rows() and the lists put the last-inserted note first, giving
		// Second, First, Old.
		seed("Old", "16 March", "16/3/2024", "01:00:00 AM");
		seed("First", "abcdefgh", "5/3/2024", "02:00:00 AM");
		seed("Second", "abcdefg", "5/3/2024", "03:00:00 AM");
		home = start(welcome_Dairy_activity.class);
	}

	static void seed(String title, String note, String date, String time) {
		DatabaseAdapter db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		db.open();
		// Arguments are title, note, date, time, images, colour, size and font. The stored row
		// returns title, note and date at columns 1 to 3, and images, colour, size and font at 5
		// to 8.
		db.insertNote(title, note, date, time, "noimage", String.valueOf(Color.BLACK), "20", "AvenirLTStd-Medium.otf");
		db.close();
	}

	/** Every row as "title note date", newest first. */
	static List<String> rows() {
		Cursor c = new DatabaseAdapter(RuntimeEnvironment.getApplication()).getAllnotes();
		List<String> rows = new ArrayList<String>();
		// moveToFirst is false on an empty cursor, which gives an empty list.
		for (boolean more = c.moveToFirst(); more; more = c.moveToNext()) {
			rows.add(c.getString(1) + " " + c.getString(2) + " " + c.getString(3));
		}
		return rows;
	}

	void pick(int year, int month, int day) {
		Screens.pick(home, year, month, day);
	}

	static List<String> titles(Activity screen, int listId) {
		ListAdapter adapter = ((ListView) screen.findViewById(listId)).getAdapter();
		List<String> titles = new ArrayList<String>();
		// A list with no adapter yet counts as empty.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			titles.add(text(adapter.getView(i, null, null).findViewById(R.id.texttitle)));
		}
		return titles;
	}

	static void clickRow(Activity screen, int listId, int position) {
		ListView list = (ListView) screen.findViewById(listId);
		list.performItemClick(null, position, position);
	}

	int noEntry() {
		return home.findViewById(R.id.textViewrecord).getVisibility();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void homeCalendarShowsItsWeeks() {
		View calendar = home.findViewById(R.id.calendarView);
		ListView weeks = (ListView) calendar.findViewById(android.R.id.list);
		// On the 360x640dp xhdpi screen set above, the calendar's internal week list must be laid
		// out with a height and six rows, and the notes list must start below the calendar.
		assertTrue(weeks.getHeight() > 0);
		assertEquals(6, weeks.getChildCount());
		assertTrue(home.findViewById(R.id.listView_notes).getTop() >= calendar.getBottom());
	}

	@Test
	public void pickingADayListsOnlyItsNotes() throws Exception {
		pick(2024, 3, 16);
		assertEquals(List.of("Old"), titles(home, R.id.listView_notes));
		pick(2024, 3, 5);
		// Both notes of 5 March appear, last-inserted first.
		assertEquals(List.of("Second", "First"), titles(home, R.id.listView_notes));
		assertEquals(View.GONE, noEntry());
		pick(2024, 3, 6);
		assertEquals(List.of(), titles(home, R.id.listView_notes));
		assertEquals(View.VISIBLE, noEntry());
		pick(2024, 3, 5);
		((welcome_Dairy_activity) home).onMonthChanged(null, null);
		// After the month change the day list is empty and the no-entry text shows, though day 5
		// still has notes.
		assertEquals(List.of(), titles(home, R.id.listView_notes));
		assertEquals(View.VISIBLE, noEntry());
		// "16/3/2024" holds "6/3/2024": with it the only dated note, day 6 must still list nothing
		new DatabaseAdapter(home).DeleteDAIRY("5/3/2024");
		home = start(welcome_Dairy_activity.class);
		// Picking 16 first shows "Old", so an empty list on day 6 means the earlier result was
		// replaced, not just absent.
		pick(2024, 3, 16);
		pick(2024, 3, 6);
		assertEquals(List.of(), titles(home, R.id.listView_notes));
	}

	@Test
	public void daysListHoldsThisMonthsDaysWithNotes() throws Exception {
		assertEquals(List.of(), Utils.Days_list);
		Calendar now = Calendar.getInstance();
		pick(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH));
		tap(home, R.id.btnadd);
		Activity editor = next(home);
		type(editor, R.id.editTexttitle, "Now");
		type(editor, R.id.message_edittext, "n");
		tap(editor, R.id.save);
		// Days are kept as the day-of-month number in a string, such as "7" for the 7th, with no
		// padding.
		List<String> today = List.of(String.valueOf(now.get(Calendar.DAY_OF_MONTH)));
		assertEquals(today, Utils.Days_list);
		start(welcome_Dairy_activity.class);
		// Restarting home rebuilds the list from the database without adding the day twice.
		assertEquals(today, Utils.Days_list);
	}

	@Test
	public void addSavesNoteForPickedDay() throws Exception {
		tap(home, R.id.btnadd);
		// Add is refused until a day has been picked.
		assertEquals("Plz, select date first !", toast());
		pick(2024, 3, 6);
		tap(home, R.id.btnadd);
		Activity editor = next(home);
		assertEquals("6/3/2024", text(editor.findViewById(R.id.textdate)));
		type(editor, R.id.editTexttitle, "Trip");
		tap(editor, R.id.save);
		// The note text is checked before the title, so a title alone gets the note message.
		assertEquals("Plz, Write note !", toast());
		type(editor, R.id.editTexttitle, "");
		type(editor, R.id.message_edittext, "Went out");
		tap(editor, R.id.save);
		assertEquals("Plz, Write Title !", toast());
		// None of the refused saves wrote a row; only the three seeded ones exist.
		assertEquals(3, rows().size());
		type(editor, R.id.editTexttitle, "Trip");
		tap(editor, R.id.save);
		returnResult(home, editor);
		// trim() allows for padding around the saved message.
		assertEquals("Note Saved", toast().trim());
		assertEquals(List.of("Trip"), titles(home, R.id.listView_notes));
		Cursor row = new DatabaseAdapter(RuntimeEnvironment.getApplication()).getnote_byDate("6/3/2024");
		// A new note with no extra choices stores "noimage", black as -16777216, size 20 and the
		// Avenir font, the same values seed() writes.
		assertEquals("Went out|noimage|-16777216|20|AvenirLTStd-Medium.otf", row.getString(2) + "|" + row.getString(5)
				+ "|" + row.getString(6) + "|" + row.getString(7) + "|" + row.getString(8));
		pick(2024, 3, 6);
		assertEquals(List.of("Trip"), titles(home, R.id.listView_notes));
	}

	@Test
	public void editFromDayListUpdatesSameRow() throws Exception {
		// a tap in the all-notes list, then back, must not leak into the day list's tap
		Activity all = next(tapAll());
		clickRow(all, R.id.listViewall, 0);
		next(all).onBackPressed();
		pick(2024, 3, 16);
		clickRow(home, R.id.listView_notes, 0);
		Activity editor = next(home);
		assertEquals("Old", text(editor.findViewById(R.id.editTexttitle)));
		assertEquals("16 March", text(editor.findViewById(R.id.message_edittext)));
		type(editor, R.id.editTexttitle, "Edited");
		tap(editor, R.id.save);
		// An edit rewrites the row in place: "Edited" keeps Old's date, text and last position.
		assertEquals(List.of("Second abcdefg 5/3/2024", "First abcdefgh 5/3/2024", "Edited 16 March 16/3/2024"), rows());
		// a note at the same time as First, on another day, is the one that changes
		seed("Twin", "x", "6/3/2024", "02:00:00 AM");
		pick(2024, 3, 6);
		clickRow(home, R.id.listView_notes, 0);
		editor = next(home);
		type(editor, R.id.editTexttitle, "Twin2");
		tap(editor, R.id.save);
		// Twin2 comes first as the last-inserted row, and First, at the same time, is unchanged.
		assertEquals(List.of("Twin2 x 6/3/2024", "Second abcdefg 5/3/2024", "First abcdefgh 5/3/2024", "Edited 16 March 16/3/2024"), rows());
	}

	Activity tapAll() {
		tap(home, R.id.list1);
		// Returns home so next() can fetch the all-notes screen that list1 opened.
		return home;
	}

	@Test
	public void longPressDeletesOnlyOnYes() {
		pick(2024, 3, 5);
		ListView list = (ListView) home.findViewById(R.id.listView_notes);
		// The listener is called directly for row 0, the last-inserted note of the picked day.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_no).performClick();
		// No closes the dialog and deletes nothing.
		assertFalse(dialog.isShowing());
		assertEquals(3, rows().size());
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		// Yes removed Second, the day's first row, and the day list now shows only First.
		assertEquals(List.of("First abcdefgh 5/3/2024", "Old 16 March 16/3/2024"), rows());
		assertEquals(List.of("First"), titles(home, R.id.listView_notes));
		seed("Twin", "x", "6/3/2024", "02:00:00 AM");
		pick(2024, 3, 6);
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
		// Only Twin is deleted, though First has the same time on another day.
		assertEquals(List.of("First abcdefgh 5/3/2024", "Old 16 March 16/3/2024"), rows());
	}

	@Test
	public void allNotesListNewestFirstAndReloadsAfterEdit() throws Exception {
		Activity all = next(tapAll());
		assertEquals(List.of("Second", "First", "Old"), titles(all, R.id.listViewall));
		assertEquals(View.GONE, all.findViewById(R.id.txtnoentry).getVisibility());
		ListAdapter adapter = ((ListView) all.findViewById(R.id.listViewall)).getAdapter();
		// Named after the notes they show: row 1 is First and row 0 is Second.
		View first = adapter.getView(1, null, null), second = adapter.getView(0, null, null);
		// The 8-character note previews as its first 6 characters, while the 7-character one shows
		// in full.
		assertEquals("abcdef", text(first.findViewById(R.id.texttnote)));
		assertEquals("abcdefg", text(second.findViewById(R.id.texttnote)));
		// Neighbouring rows must not share one background colour.
		assertNotEquals(((ColorDrawable) first.getBackground()).getColor(), ((ColorDrawable) second.getBackground()).getColor());
		clickRow(all, R.id.listViewall, 2);
		Activity editor = next(all);
		assertEquals("Old", text(editor.findViewById(R.id.editTexttitle)));
		type(editor, R.id.editTexttitle, "Older");
		tap(editor, R.id.save);
		returnResult(all, editor);
		// After the editor returns, the list reloads and shows the new title in the same place,
		// with no row added.
		assertEquals(List.of("Second", "First", "Older"), titles(all, R.id.listViewall));
		assertEquals(3, rows().size());
	}

	@Test
	public void allNotesListShowsNoEntryWhenEmpty() throws Exception {
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).DeleteDAIRY("5/3/2024");
		new DatabaseAdapter(RuntimeEnvironment.getApplication()).DeleteDAIRY("16/3/2024");
		// With every row deleted, a fresh all-notes screen shows its no-entry text.
		Activity all = start(DairyList_activity.class);
		assertEquals(View.VISIBLE, all.findViewById(R.id.txtnoentry).getVisibility());
	}

	@Test
	public void themeColourIsChosenFromGridAndShownEverywhere() throws Exception {
		Activity settings = start(Setting_Activity.class);
		tap(settings, R.id.theme_lay);
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gridView1);
		assertEquals(Utils.themeColors.length, grid.getAdapter().getCount());
		ViewGroup[] items = new ViewGroup[Utils.themeColors.length];
		for (int i = 0; i < items.length; i++) {
			// Each grid item is rendered once through the adapter.
			items[i] = (ViewGroup) grid.getAdapter().getView(i, null, grid);
		}
		for (int i = 0; i < items.length; i++) {
			ViewGroup item = items[i];
			GradientDrawable circle = (GradientDrawable) item.getChildAt(0).getBackground();
			assertEquals(Utils.themeColors[i], circle.getColor().getDefaultColor());
			// Child 0 is a circle filled with the colour at that index. Child 1 shows only for
			// index 1, the position reset in openHome.
			assertEquals(i == 1 ? View.VISIBLE : View.GONE, item.getChildAt(1).getVisibility());
		}
		grid.performItemClick(null, 3, 3);
		assertEquals(3, Utils.colorPosition);
		// The pick is stored under "themecolor" as the colour value itself, not as its index.
		assertEquals(Utils.themeColors[3], PreferenceManager.getDefaultSharedPreferences(settings).getInt("themecolor", 0));
		assertEquals(Utils.themeColors[3], barColour(settings, R.id.linear));
		// Back from settings leads home. The all-notes and editor screens are then opened in turn,
		// and each bar is checked for the new colour.
		settings.onBackPressed();
		home = next(settings);
		assertEquals(Utils.themeColors[3], barColour(home, R.id.rea));
		assertEquals(Utils.themeColors[3], barColour(next(tapAll()), R.id.rlll));
		pick(2024, 3, 6);
		tap(home, R.id.btnadd);
		assertEquals(Utils.themeColors[3], barColour(next(home), R.id.relativeLayout1));
	}

	static int barColour(Activity screen, int id) {
		// Every bar checked keeps its colour as a ColorDrawable background.
		return ((ColorDrawable) screen.findViewById(id).getBackground()).getColor();
	}
}
