/*
 * Exercises the diary's two stores under Robolectric: NoteFileStore, which keeps notes as files in
 * one folder per day under a storage root, and DatabaseAdapter's note table. open() runs before
 * each test, emptying the storage root and inserting four rows dated 1/3, 5/3, 5/3 and 16/3/2024.
 * The database tests expect these rows to get ids 1 to 4 in that order, so the two 5/3/2024 rows
 * are ids 2 and 3.
 */
package com.rennebex.lovesecreatediary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;

import com.Valrebex.storage.NoteFileStore;
import com.norvino.database.DatabaseAdapter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
	NoteFileStore store;
	DatabaseAdapter db;

	@Before
	public void open() {
		store = new NoteFileStore(RuntimeEnvironment.getApplication());
		// Empties the root first so the folder and entry counts in each test start from nothing.
		clear(NoteFileStore.getStorageDir());
		db = new DatabaseAdapter(RuntimeEnvironment.getApplication());
		db.open();
		for (String date : new String[]{"1/3/2024", "5/3/2024", "5/3/2024", "16/3/2024"}) {
			db.insertNote("t", "n", date, "10:00:00 AM", "noimage", "0", "20", "s");
		}
	}

	/**
	 * Deletes depth first, because File.delete does not remove a directory that still has
	 * children; dir itself is kept and must exist, since listFiles gives null for a missing
	 * folder.
	 */
	static void clear(File dir) {
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				clear(file);
			}
			file.delete();
		}
	}

	/**
	 * Sorted, because listFiles promises no order.
	 */
	static List<String> names(File[] files) {
		List<String> names = new ArrayList<String>();
		for (File file : files) {
			names.add(file.getName());
		}
		names.sort(null);
		return names;
	}

	@Test
	public void saveJsonGivesUniqueNamesInDayFolder() throws Exception {
		JSONObject json = new JSONObject().put("title", "t");
		// With no existing name, repeated saves are expected to give note, note(1), note(2); the
		// fourth call names "note" as the existing file and is expected to overwrite it instead of
		// adding a fourth.
		store.saveJson(json, "5_2_2024", "note", null);
		store.saveJson(json, "5_2_2024", "note", null);
		store.saveJson(json, "5_2_2024", "note", null);
		store.saveJson(new JSONObject().put("title", "new"), "5_2_2024", "note", "note");
		File dir = new File(NoteFileStore.getStorageDir(), "5_2_2024");
		assertEquals(List.of("note", "note(1)", "note(2)"), names(dir.listFiles()));
		assertEquals("{\"title\":\"new\"}", new String(Files.readAllBytes(new File(dir, "note").toPath())));
	}

	@Test
	public void filesAndEntriesLeaveOutSubfoldersAndEmptyFolders() throws Exception {
		// Both a missing and an empty day folder are expected to give null.
		assertNull(store.getFiles("1_0_2024"));
		new File(NoteFileStore.getStorageDir(), "1_0_2024").mkdir();
		assertNull(store.getFiles("1_0_2024"));
		store.saveJson(new JSONObject(), "2_0_2024", "a", null);
		// Expected to create an empty file in an images subfolder, which getFiles and
		// getAllEntries must leave out.
		String image = store.createImagePath("2_0_2024");
		assertTrue(new File(image).isFile());
		assertEquals(0, new File(image).length());
		assertEquals("images", new File(image).getParentFile().getName());
		assertEquals(List.of("a"), names(store.getFiles("2_0_2024")));
		NoteFileStore.NoteFileEntry[] entries = store.getAllEntries();
		assertEquals(1, entries.length);
		assertEquals("2_0_2024/a", entries[0].folderName + "/" + entries[0].file.getName());
	}

	@Test
	public void datesForMonthCleanUpEmptyAndImageOnlyFolders() throws Exception {
		File root = NoteFileStore.getStorageDir();
		store.saveJson(new JSONObject(), "4_2_2024", "a", null);
		store.saveJson(new JSONObject(), "9_2_2023", "a", null);
		store.saveJson(new JSONObject(), "4_3_2024", "a", null);
		store.createImagePath("7_2_2024");
		new File(root, "8_2_2024").mkdir();
		Date[] dates = NoteFileStore.getDatesForMonth(2);
		List<String> days = new ArrayList<String>();
		for (Date date : dates) {
			days.add(new SimpleDateFormat("d/M/yyyy").format(date));
		}
		days.sort(null);
		assertEquals(List.of("4/3/2024", "9/3/2023"), days);
		// The image-only and empty folders are expected to be deleted by the query.
		assertFalse(new File(root, "7_2_2024").exists());
		assertFalse(new File(root, "8_2_2024").exists());
		// A folder whose name is not day_month_year and holds a file is expected to turn the whole
		// result into null.
		new File(root, "notes").mkdir();
		new File(root, "notes/x").createNewFile();
		assertNull(NoteFileStore.getDatesForMonth(2));
	}

	@Test
	public void withoutExternalStorageNotesStayInAppFiles() throws Exception {
		// Unmounted external storage is expected to put the root under the app's own files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Context app = RuntimeEnvironment.getApplication();
		assertEquals(app.getFilesDir(), NoteFileStore.getStorageDir().getParentFile());
		store.saveJson(new JSONObject(), "4_2_2024", "a", null);
		assertEquals(1, store.getAllEntries().length);
		assertEquals(1, NoteFileStore.getDatesForMonth(2).length);
	}

	@Test
	public void formatDateIsDayMonthYearAndTime() {
		// The deprecated constructor counts years from 1900 and months from 0: 124 and 2 give 5
		// March 2024, expected as "05/03/24 14:07:09".
		long time = new Date(124, 2, 5, 14, 7, 9).getTime();
		assertEquals("05/03/24 14:07:09", NoteFileStore.formatDate(time));
	}

	/**
	 * Each row becomes id, title and date (column 3; column 2 holds the note text).
	 */
	static List<String> dates(Cursor cursor) {
		List<String> dates = new ArrayList<String>();
		for (boolean more = cursor.moveToFirst(); more; more = cursor.moveToNext()) {
			dates.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getString(3));
		}
		return dates;
	}

	@Test
	public void deletesByDateOnlyMatchOrEarlierText() {
		// Expected newest id first.
		assertEquals(List.of("3 t 5/3/2024", "2 t 5/3/2024"), dates(db.getnote_byDate("5/3/2024")));
		db.open();
		// Dates are compared as text: "1/3/2024" and "16/3/2024" sort before "2/3/2024" and go,
		// "5/3/2024" sorts after and stays.
		dates(db.DeleteDAIRY22("2/3/2024"));
		assertEquals(List.of("3 t 5/3/2024", "2 t 5/3/2024"), dates(db.getAllnotes()));
		// Removes exact matches only, which here is every row left, so deleting id 2 afterwards
		// finds nothing.
		db.DeleteDAIRY("5/3/2024");
		assertEquals(List.of(), dates(db.getAllnotes()));
		assertEquals(0, db.deletOneRecord(2));
	}

	@Test
	public void updatesByTimeOrTitleOnly() {
		// The last argument is the time to match: all four rows have 10:00:00 AM and change; the
		// second call finds none.
		assertEquals(4, db.UpdateNotebytime("u", "n2", "2/2/2024", "11:00:00 AM", "p", "1", "30", "f", "10:00:00 AM"));
		assertEquals(0, db.UpdateNotebytime("v", "n", "d", "t", "p", "1", "30", "f", "10:00:00 AM"));
		// Changes only the title; the third argument is expected to leave the note text "n2" as it
		// was.
		assertEquals(1, db.updateldetail(2, "only", "ignored"));
		// Read without moveToFirst, so the cursor is expected to arrive already on its row.
		Cursor row = db.getFilepath(2);
		assertArrayEquals(new String[]{"2", "only", "n2", "2/2/2024", "11:00:00 AM", "p", "1", "30", "f"},
				new String[]{row.getString(0), row.getString(1), row.getString(2), row.getString(3), row.getString(4),
						row.getString(5), row.getString(6), row.getString(7), row.getString(8)});
		assertEquals(0, db.getFilepath(9).getCount());
		db.open();
		assertEquals(List.of("1 u 2/2/2024"), dates(db.getContact(1)));
		assertEquals(0, db.getContact(9).getCount());
		assertEquals(1, db.deletOneRecord(4));
	}

	@Test
	public void rowPerImageAndStatusQueriesRun() {
		ArrayList<String> images = new ArrayList<String>(List.of("a.jpg", "b.jpg"));
		// Two images are expected to give two rows, ids 5 and 6, each with one image path in
		// column 5.
		db.insertNote22("t", "n", "2/2/2024", "9:00:00 AM", images);
		assertEquals(List.of("6 t 2/2/2024", "5 t 2/2/2024"), dates(db.getnote_byDate("2/2/2024")));
		assertEquals("b.jpg", db.getFilepath(6).getString(5));
		// Neither status value was stored, so both queries must run and find nothing.
		assertEquals(0, db.getIncomingContacts("in").getCount());
		assertEquals(0, db.getOutgoingContacts("out").getCount());
	}
}
