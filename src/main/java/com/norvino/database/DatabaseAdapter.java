/*
 * Stores diary notes in one SQLite table, DAIRY, through an SQLiteOpenHelper that creates the
 * table and, on a version change, drops and rebuilds it. insertNote, insertNote22, UpdateNote,
 * UpdateNotebytime, getContact and DeleteDAIRY22 use the db field as it stands, so open() must be
 * called first; the remaining methods open on their own and call close() before returning. Every
 * method returning a cursor moves it to its first row first. Row ids are spliced into the SQL as
 * numbers, while dates, times and status values go in as bound arguments.
 */
package com.norvino.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseAdapter {

	/**
	 * Public so callers can read cursor columns by the same names used to write them.
	 */
	public static final String KEY_ROWID = "id";
	public static final String KEY_TITLE = "title";
	public static final String KEY_NOTE = "note";
	public static final String KEY_DATE = "date";
	public static final String KEY_TIME = "time";
	public static final String KEY_IMAGE = "image";
	public static final String KEY_COLOR = "color";
	public static final String KEY_SIZE = "size";
	public static final String KEY_STYLE = "style";

	public static final String DATABASE_NAME = "DAIRY_INFO";
	private static final String DATABASE_TABLE = "DAIRY";
	/**
	 * Passed to the helper; a value above the one stored on the device triggers onUpgrade.
	 */
	private static final int DATABASE_VERSION = 1;

	Context c;
	private DatabaseHelper DBHelper;
	private final Context context;
	private SQLiteDatabase db;
	/**
	 * Every column except image and status is not null, so inserting a null there fails and
	 * insert returns -1.
	 */
	private static final String DATABASE_CREATE ="create table DAIRY(id integer primary key autoincrement,title text not null,note text not null,date text not null,time text not null,image text,color text not null,size text not null,style text not null,status text);";

	public DatabaseAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}

	/**
	 * SQLiteOpenHelper calls onCreate when the database file is first made and onUpgrade when
	 * DATABASE_VERSION rises.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {
		Context c;
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
			c = context;

		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A failed create is only printed; the database then has no DAIRY table, and later
			// statements on it throw.
			try
			{
				db.execSQL(DATABASE_CREATE);
			}
			catch (SQLException e) 
			{
				e.printStackTrace();
			}

		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
			
			// Drops the table with all its rows before recreating it, so no note carries over.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}

	}

	/**
	 * Returns this so a caller can write new DatabaseAdapter(ctx).open() in one expression;
	 * getWritableDatabase creates or upgrades the file on first use.
	 */
	public DatabaseAdapter open() throws SQLException 
	{
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper's database; it has to be reopened with open() before any method that does
	 * not open it itself.
	 */
	public void close() 
	{
		DBHelper.close();
	}

	/**
	 * Each argument goes to the column of the same name; a null image is accepted because that
	 * column allows null.
	 */
	public long insertNote(String title,String note,String date,String time,String image,String color,String size,String style) 
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_NOTE, note);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_TIME, time);
		initialValues.put(KEY_IMAGE, image);
		initialValues.put(KEY_COLOR, color);
		initialValues.put(KEY_SIZE, size);
		initialValues.put(KEY_STYLE, style);
		return db.insert(DATABASE_TABLE, null, initialValues);//insert() returns the row ID of the newly inserted row, or -1 if an error occurred
	}
	
	/**
	 * Inserts one row per image, all with the same title, note, date and time, and the editor's
	 * default color, size and style. Always returns 0, whatever the inserts did.
	 */
	public long insertNote22(String title,String note,String date,String time,ArrayList<String> imagelist) 
	{
		
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_TITLE, title);
		initialValues.put(KEY_NOTE, note);
		initialValues.put(KEY_DATE, date);
		initialValues.put(KEY_TIME, time);
		initialValues.put(KEY_COLOR, String.valueOf(Color.BLACK));
		initialValues.put(KEY_SIZE, "20");
		initialValues.put(KEY_STYLE, "AvenirLTStd-Medium.otf");
		try
		{
		for(int i = 0;i<imagelist.size();i++)
		{
			// The same ContentValues is reused, so each pass only swaps the image. An exception
			// stops the loop but keeps rows already inserted, and an empty list inserts nothing.
			initialValues.put(KEY_IMAGE, imagelist.get(i));
			db.insert(DATABASE_TABLE, null, initialValues);
		}
		}catch(Exception e)
		{
			Log.e("Error in insertionnnnnnnn", e.toString());
		}
		return 0;
	}
	
	
	/**
	 * Returns the number of rows changed, 0 when no row has that id.
	 */
	public long UpdateNote(String title,String note,String date,String time,String image,String color,String size,String style,int id) 
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_TITLE, title);
		contentValues.put(KEY_NOTE, note);
		contentValues.put(KEY_DATE, date);
		contentValues.put(KEY_TIME, time);
		contentValues.put(KEY_IMAGE, image);
		contentValues.put(KEY_COLOR, color);
		contentValues.put(KEY_SIZE, size);
		contentValues.put(KEY_STYLE, style);
		Log.d("updateeeeeeeeee", String.valueOf(id));
		return db.update(DATABASE_TABLE, contentValues,KEY_ROWID + "=" + id,null);
	}

	/**
	 * Matches on the time string, so every row sharing that exact time gets the same new values,
	 * and nothing changes if none matches.
	 */
	public long UpdateNotebytime(String title,String note,String date,String time,String image,String color,String size,String style,String t) 
	{
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_TITLE, title);
		contentValues.put(KEY_NOTE, note);
		contentValues.put(KEY_DATE, date);
		contentValues.put(KEY_TIME, time);
		contentValues.put(KEY_IMAGE, image);
		contentValues.put(KEY_COLOR, color);
		contentValues.put(KEY_SIZE, size);
		contentValues.put(KEY_STYLE, style);

		return db.update(DATABASE_TABLE, contentValues,KEY_TIME + "=?",new String[]{t});
	}


	/**
	 * Newest rows come first because ids autoincrement; on an empty table moveToFirst returns
	 * false and the cursor stays before the first row.
	 */
	public Cursor getAllnotes() {
		open();
		Cursor cursor = db.rawQuery("select * from DAIRY order by id desc", null);
		//query  desc for sorting

		if (cursor != null)
		{
			cursor.moveToFirst();
		}
		close();
		return cursor;
	}


	/**
	 * Matching is exact string equality, so the date must be passed in the same format it was
	 * stored in.
	 */
	public Cursor getnote_byDate(String pre_date) {
		open();
		Cursor cursor = db.rawQuery("select * from DAIRY where date=? order by id desc", new String[]{pre_date});

		if (cursor != null) {
			cursor.moveToFirst();
		}
		close();

		return cursor;
	}


	/**
	 * Runs the same query as getOutgoingContacts, so only the value passed decides which rows come
	 * back. No insert or update in this class sets status, so rows written here hold null there
	 * and match no value.
	 */
	public Cursor getIncomingContacts(String in) {
		open();
		Cursor cursor = db.rawQuery("select * from DAIRY where status=? order by id desc", new String[]{in});

		if (cursor != null) {
			cursor.moveToFirst();
		}
		close();

		return cursor;
	}

	
	public Cursor getOutgoingContacts(String out) {
		open();
		Cursor cursor = db.rawQuery("select * from DAIRY where status=? order by id desc", new String[]{out});

		if (cursor != null) {
			cursor.moveToFirst();
		}
		close();

		return cursor;
	}


	/**
	 * Same query as getContact, but it opens the database itself.
	 */
	public Cursor getFilepath(int id) {
		open();
		Cursor cursor = db.rawQuery("select * from DAIRY where id=" + id,null);
		if (cursor != null)
		{
			cursor.moveToFirst();
		}
		close();
		return cursor;
	}

	
	/**
	 * Needs open() beforehand; an unknown id gives an empty cursor.
	 */
	public Cursor getContact(int id) {
		Cursor cursor = db.rawQuery("select * from DAIRY where id=" + id,null);
		if (cursor != null)
		{
			cursor.moveToFirst();
		}
		return cursor;
	}
	

	

	/**
	 * Compares dates as text, so "10/..." counts as earlier than "9/..." and the cut-off is
	 * lexicographic.
	 */
	public Cursor DeleteDAIRY22(String pre_date) {
	
		Cursor cursor = db.rawQuery("delete from DAIRY where date<?" , new String[]{pre_date});
	
		if (cursor != null) {
			cursor.moveToFirst();
		}

		return cursor;
	}
	
	/**
	 * Removes every note stored with exactly that date string.
	 */
	public void DeleteDAIRY(String pre_date) 
	{
		open();
		db.delete(DATABASE_TABLE,KEY_DATE + "=?", new String[]{pre_date});
		close();
	}
	

	/**
	 * Returns how many rows were deleted: 1 for an existing id, 0 otherwise.
	 */
	public int deletOneRecord(int id) 
	{
		open();
		int a = db.delete(DATABASE_TABLE,KEY_ROWID + "=" + id, null);
		close();
		return a;
	}

	
	/**
	 * Sets only the title column and returns the number of rows changed.
	 */
	public long updateldetail(int id, String title,String note) {
		ContentValues contentValues = new ContentValues();
		contentValues.put(KEY_TITLE, title);
		long a = 0;
		open();

		a = db.update(DATABASE_TABLE, contentValues,KEY_ROWID + "=" + id,null);
		close();
		return a;
	}

}
