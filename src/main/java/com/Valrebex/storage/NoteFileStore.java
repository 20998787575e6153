/*
 * Keeps diary data as files in a hidden app directory, with one subfolder per date holding JSON
 * note files and an "images" subfolder for pictures. A NoteFileStore must be constructed before
 * any static method runs, because the constructor fills the static context and folder name that
 * getStorageDir, and through it every other method, relies on. saveJson writes a note under a name
 * made unique by uniqueFile, and createImagePath reserves an empty image file whose path the
 * caller then fills. getAllEntries and getFiles read note files back, while getDatesForMonth both
 * prunes leftover folders and reports which date folders fall in a given month.
 */
package com.Valrebex.storage;

import android.content.Context;
import android.os.Environment;

import com.rennebex.lovesecreatediary.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class NoteFileStore {

	/**
	 * Shared by all instances and the static methods; each new NoteFileStore overwrites both, so
	 * the context passed in last is the one used.
	 */
	private static String appFolderName;
	private static Context appContext;

	/**
	 * Suffix counter for uniqueFile; it lives on the instance and is reset to 0 each time a free
	 * name is found.
	 */
	private int duplicateCounter = 0;

	/**
	 * Pairs a note file with the name of the date folder it was found in, so callers can tell
	 * which day it belongs to.
	 */
	public static final class NoteFileEntry {
		public final File file;
		public final String folderName;

		public NoteFileEntry(File file, String folderName) {
			this.file = file;
			this.folderName = folderName;
		}
	}

	/**
	 * The folder name is the app name with a leading dot, which keeps it out of ordinary directory
	 * listings by convention.
	 */
	public NoteFileStore(Context appContext) {

		NoteFileStore.appContext = appContext;

		appFolderName = "." + appContext.getResources().getString(R.string.app_name);
	}

	/**
	 * Uses "root/.<app name>" under the app's external files dir when storage is mounted,
	 * otherwise ".<app name>" under the app's internal files dir. Creates it on first use with a
	 * ".nomedia" file so media scanners skip the saved images.
	 */
	public static File getStorageDir() {

		File directory = null;

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			directory = appContext.getExternalFilesDir("root");
			directory = new File(directory, appFolderName);
		} else {
			directory = new File(appContext.getFilesDir(), appFolderName);
		}

		if (!directory.exists()) {

			if (directory.mkdir())
				directory.mkdirs();

			try {
				new File(directory, ".nomedia").createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return directory;
	}

	/**
	 * Collects the note files of every date folder. Plain files directly under the storage dir,
	 * such as ".nomedia", make getFiles return null and add nothing, and files inside "images" are
	 * left out because getFiles drops subdirectories. The order follows listFiles, which has no
	 * fixed order.
	 */
	public NoteFileStore.NoteFileEntry[] getAllEntries() {

		File [] folders = getStorageDir().listFiles();

		List<NoteFileStore.NoteFileEntry> list = new ArrayList<NoteFileStore.NoteFileEntry>();

		for (File folder : folders) {

			File[] files = getFiles(folder.getName());

			if (files != null)
				for (File file : files)
					list.add(new NoteFileEntry(file, folder.getName()));
		}
		return list.toArray(new NoteFileStore.NoteFileEntry[list.size()]);
	}

	/**
	 * Returns null, not an empty array, when the folder is missing, is not a directory or is
	 * empty; a folder holding only the "images" subdirectory gives an empty array instead.
	 */
	public File[] getFiles(String date) {

		File folder = new File(getStorageDir(), date);

		if (!folder.exists() || folder.listFiles() == null || folder.listFiles().length == 0)
			return null;

		File [] files = folder.listFiles();

		List<File> fl = new ArrayList<File>();
		for (File file : files)
			if (!file.isDirectory())
				fl.add(file);

		return fl.toArray(new File[fl.size()]);
	}

	private File getFolder(String name) {
		return new File(getStorageDir(), name);
	}

	/**
	 * Deletes fileToDel before picking the name, so saving an edited note under its old file name
	 * reuses that name instead of getting a "(1)" suffix. The JSON text is written with the
	 * platform default charset, and the stream is closed even when the write throws.
	 */
	public void saveJson(JSONObject jsonObject, String folderName, String fileName, String fileToDel) throws Exception {

		File folderToSave = getFolder(folderName);

		if (!folderToSave.exists())
			folderToSave.mkdir();

		if (fileToDel != null)
			new File(folderToSave, fileToDel).delete();

		File file = uniqueFile(folderToSave, fileName, null);
		file.createNewFile();

		FileOutputStream fos = new FileOutputStream(file);
		try {
			fos.write(jsonObject.toString().getBytes());
		} finally {
			fos.close();
		}
	}

	/**
	 * Recurses until a free name turns up, appending the counter after the whole name, extension
	 * included. If "a.json" and "a.json(1)" both exist, the calls try "a.json", then "a.json(1)",
	 * then return "a.json(2)" and reset the counter to 0.
	 */
	private File uniqueFile(File dir, String name, String fix) {

		File saveName = fix == null ? new File(dir, name) : new File(dir, name + fix);

		if (saveName.exists()) {
			duplicateCounter++;

			fix = "(" + duplicateCounter + ")";
			saveName = uniqueFile(dir, name, fix);
		} else
			duplicateCounter = 0;
		return saveName;
	}

	/**
	 * Reserves an empty file named after the current time in milliseconds inside the date folder's
	 * "images" subfolder and returns its absolute path for the caller to write the image into.
	 */
	public String createImagePath(String folderName) {

		File folderToSave = getFolder(folderName);

		if (!folderToSave.exists())
			folderToSave.mkdir();

		File images = new File(folderToSave, "images");
		if (!images.exists())
			images.mkdir();

		File imageToSave = new File(images, "image_" + System.currentTimeMillis());
		if (!imageToSave.exists())
			imageToSave.delete();

		try {
			// If creation fails the error is only printed and the path is still returned.
			imageToSave.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imageToSave.getAbsolutePath();
	}

	/**
	 * Has side effects: a date folder whose only entry is the "images" directory loses its photos
	 * and is deleted, and an empty folder is deleted. Every other directory is parsed as
	 * day_month_year and kept when its month equals selectedMonth, which is zero-based. The year
	 * is not compared, so the same month of every year matches.
	 */
	public static Date [] getDatesForMonth(int selectedMonth) {

		File [] files = getStorageDir().listFiles();

		List<Date> savedDates = new ArrayList<Date>();

		try {

			// A single folder name not in day_month_year form makes parseFolderDate throw, which
			// ends the whole scan and makes the method return null rather than a partial array.
			for (File folder : files) {

				File [] dirFiles = folder.listFiles();

				// Plain files such as ".nomedia" return null from listFiles and are not
				// directories, so none of the three branches touches them.
				if (dirFiles != null && dirFiles.length == 1
						&& dirFiles[0].getName().equals("images") && dirFiles[0].isDirectory()) {

					File photoDir = dirFiles[0];

					if (photoDir.listFiles() != null && photoDir.listFiles().length > 0)
						for (File savedPhoto : photoDir.listFiles())
							savedPhoto.delete();

					photoDir.delete();
					folder.delete();

				} else if (folder.isDirectory() && (folder.listFiles() == null || folder.listFiles().length == 0)) {
					folder.delete();

				} else if (folder.isDirectory()) {

					int [] monthDate = parseFolderDate(folder.getName());

					int folderDay = monthDate[0];
					int folderMonth = monthDate[1];
					int folderYear = monthDate[2];

					if (folderMonth == selectedMonth) {

						// Calendar.set changes only year, month and day, so the Date keeps the
						// current time of day. A folder "5_2_<year>" with selectedMonth 2 gives
						// day 5 of March in that year.
						Calendar cal = Calendar.getInstance();

						cal.set(folderYear, folderMonth, folderDay);

						savedDates.add(cal.getTime());
					}
				}
			}

			return savedDates.toArray(new Date[savedDates.size()]);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Formats epoch milliseconds as two-digit day, month and year followed by 24-hour time, using
	 * the device's default locale and time zone.
	 */
	public static String formatDate(long time) {

		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yy HH:mm:ss", Locale.getDefault());
		
		Date date = new Date(time);
		
		return dateFormat.format(date);
	}

	/**
	 * Splits at the first and last underscore, so "12_3_24" gives {12, 3, 24}. A name with only
	 * one underscore has no month part and throws, as does any part that is not a number.
	 */
	private static int[] parseFolderDate(String folderName) {

		// Folder names have the form day_month_year, with the month zero-based as Calendar uses it.

		int day = Integer.valueOf(folderName.substring(0, folderName.indexOf("_")));

		int month = Integer.valueOf(folderName.substring(folderName.indexOf("_") + 1, folderName.lastIndexOf("_")));

		int year = Integer.valueOf(folderName.substring(folderName.lastIndexOf("_") + 1, folderName.length()));

		return new int [] {day, month, year};
	}
}
