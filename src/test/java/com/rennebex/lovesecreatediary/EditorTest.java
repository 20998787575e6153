/*
 * Robolectric tests of the note editor, each opened from the home screen on 6 March 2024 with
 * title "T" and text "hello". They cover the font popup's size slider, colour picker and font bar,
 * the emoji popup, and gallery image picks, checking both the live EditText and the stored row.
 * saveAndReopen saves, hands the editor's result back to home and reopens the day list's first
 * row, so each check after it covers what survived a trip through the database. GalleryProvider
 * answers the editor's queries about a picked image with a file path and a 90 degree orientation.
 */
package com.rennebex.lovesecreatediary;

import static com.rennebex.lovesecreatediary.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.norvino.database.DatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
	Activity home, editor;

	@Before
	public void openEditor() throws Exception {
		// Utils fields are static and can keep values from an earlier test, so the edit and
		// list-origin flags are reset to start a new note.
		Utils.is_edit = false;
		Utils.is_fromlist = false;
		home = start(welcome_Dairy_activity.class);
		// The month is 1-based here: this picks the day stored as "6/3/2024", which saved() reads
		// back.
		pick(home, 2024, 3, 6);
		tap(home, R.id.btnadd);
		editor = next(home);
		type(editor, R.id.editTexttitle, "T");
		type(editor, R.id.message_edittext, "hello");
	}

	EditText note() {
		return (EditText) editor.findViewById(R.id.message_edittext);
	}

	/** Opens the font popup and picks Size (0), Color (1) or Style (2). */
	void fontMenu(int item) {
		tap(editor, R.id.imagefont);
		// The popup is found through the application shadow, and the first child of its content is
		// the menu list.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) ((ViewGroup) popup.getContentView()).getChildAt(0);
		// Checks the label at the index, so a reordered menu fails here instead of opening the
		// wrong tool.
		assertEquals(new String[]{"Size", "Color", "Style"}[item], menu.getAdapter().getItem(item));
		menu.performItemClick(null, item, item);
		// Runs main-looper work due within the next second, so anything the menu posts has
		// happened before the caller checks views.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Saves, then opens the saved note again from the day list. */
	void saveAndReopen() throws Exception {
		tap(editor, R.id.save);
		returnResult(home, editor);
		((ListView) home.findViewById(R.id.listView_notes)).performItemClick(null, 0, 0);
		editor = next(home);
	}

	/**
	 * Column indexes used by these tests: 5 image paths, 6 text colour, 7 size, 8 font file.
	 */
	static String saved(int column) {
		return new DatabaseAdapter(RuntimeEnvironment.getApplication()).getnote_byDate("6/3/2024").getString(column);
	}

	/** Opens the size slider, slides it to progress and lets go. */
	void releaseSliderAt(int progress) {
		fontMenu(0);
		SeekBar bar = (SeekBar) editor.findViewById(R.id.slider_bar1);
		assertEquals(View.VISIBLE, bar.getVisibility());
		bar.setProgress(progress);
		// Fires only the release callback, as at the end of a drag to this progress.
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
	}

	@Test
	public void sliderSetsTextSize() throws Exception {
		releaseSliderAt(40);
		assertEquals(40f, note().getTextSize(), 0.01);
		saveAndReopen();
		assertEquals("40", saved(7));
		assertEquals(40f, note().getTextSize(), 0.01);
		releaseSliderAt(12);
		// A release at 12 gives 20, the size new and seeded notes start with, not 12.
		assertEquals(20f, note().getTextSize(), 0.01);
		saveAndReopen();
		assertEquals("20", saved(7));
		assertEquals(20f, note().getTextSize(), 0.01);
	}

	@Test
	public void colourPickerAppliesOrCancels() throws Exception {
		View panel = editor.findViewById(R.id.picker_view);
		ColorPicker picker = (ColorPicker) editor.findViewById(R.id.picker);
		fontMenu(1);
		assertEquals(View.VISIBLE, panel.getVisibility());
		picker.setColor(0xFF2E7D32);
		// Cancel must hide the panel and leave the text black even though the picker moved.
		tap(editor, R.id.picker_cancel);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(Color.BLACK, note().getCurrentTextColor());
		fontMenu(1);
		picker.setColor(0xFF2E7D32);
		// The colour is read back from the picker instead of reusing the literal, so the test does
		// not depend on how the picker adjusts a colour it is given.
		int chosen = picker.getColor();
		tap(editor, R.id.picker_apply);
		assertEquals(chosen, note().getCurrentTextColor());
		saveAndReopen();
		// The colour is stored as the signed decimal form of the int, such as "-16777216" for
		// black.
		assertEquals(String.valueOf(chosen), saved(6));
		assertEquals(chosen, note().getCurrentTextColor());
	}

	@Test
	public void fontBarSetsStyle() throws Exception {
		fontMenu(2);
		// The first child of hsv_font_bar holds one view per entry of Utils.getFontArray.
		ViewGroup fonts = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.hsv_font_bar)).getChildAt(0);
		assertEquals(Utils.getFontArray().length, fonts.getChildCount());
		// Index 1 of the font array is DejaVuSerif.ttf.
		fonts.getChildAt(1).performClick();
		saveAndReopen();
		assertEquals("DejaVuSerif.ttf", saved(8));
		// A second round trip with no new pick checks that reopening keeps the font instead of
		// resetting it.
		saveAndReopen();
		assertEquals("DejaVuSerif.ttf", saved(8));
	}

	@Test
	public void emojiPopupInsertsAtCursorAndBackClosesItFirst() {
		// The cursor sits after "he", so the key's text must land between "he" and "llo".
		note().setSelection(2);
		tap(editor, R.id.imagemoji);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		android.widget.TextView key = (android.widget.TextView) ((ViewGroup) popup.getContentView()).getChildAt(0);
		key.performClick();
		assertEquals("he" + key.getText() + "llo", note().getText().toString());
		// The first back press closes only the emoji popup; the second one finishes the editor.
		editor.onBackPressed();
		assertFalse(popup.isShowing());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		assertTrue(editor.isFinishing());
	}

	/** The phone's gallery: the path and MediaStore orientation of one JPEG. */
	public static class GalleryProvider extends ContentProvider {
		static File image;

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			// MediaStore's orientation column is named "orientation", so an orientation query gets
			// 90 and any other projection gets the image's file path, each in a one-row cursor.
			cursor.addRow(new Object[]{projection[0].equals("orientation") ? 90 : image.getPath()});
			return cursor;
		}

		public String getType(Uri uri) {
			return "image/jpeg";
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	void pickFromGallery() {
		tap(editor, R.id.imagegallery);
		Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK + " image/*", request.getAction() + " " + request.getType());
		// Feeds a picked content Uri back through the activity's result path, as a gallery pick
		// would.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
	}

	int stripSize() {
		// Counts the thumbnails in the single row inside BG_list.
		return ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.BG_list)).getChildAt(0)).getChildCount();
	}

	@Test
	public void galleryImagesAreSavedUprightListedKeptAndAddedTo() throws Exception {
		GalleryProvider.image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
		FileOutputStream out = new FileOutputStream(GalleryProvider.image);
		// A 1200x600 landscape JPEG, which with orientation 90 should be saved in portrait.
		Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		Robolectric.setupContentProvider(GalleryProvider.class, "gallery");
		// Every open gets a new FileInputStream, since one pick may open the image more than once.
		shadowOf(editor.getContentResolver()).registerInputStreamSupplier(Uri.parse("content://gallery/1"), new Supplier<InputStream>() {
			public InputStream get() {
				try {
					return new FileInputStream(GalleryProvider.image);
				} catch (IOException e) {
					throw new AssertionError(e);
				}
			}
		});
		pickFromGallery();
		pickFromGallery();
		File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.rennebex.lovesecreatediary/Secret Dairy");
		File first = new File(dir, "Image_00001.jpg"), second = new File(dir, "Image_00002.jpg");
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(first.getPath(), bounds);
		// 235x470 is the 1200x600 picture given a quarter turn and scaled so its long side is 470.
		assertEquals("235x470", bounds.outWidth + "x" + bounds.outHeight);
		assertTrue(second.exists());
		// Two picks used the numbers 1 and 2, so the stored counter holds 3, the next number.
		assertEquals(3, PreferenceManager.getDefaultSharedPreferences(editor).getInt("img_count", 0));
		assertEquals(2, stripSize());
		saveAndReopen();
		String paths = first.getAbsolutePath() + "," + second.getAbsolutePath();
		// Saved paths are absolute and joined by commas in pick order.
		assertEquals(paths, saved(5));
		assertEquals(2, stripSize());
		pickFromGallery();
		pickFromGallery();
		// Picks on a reopened note add to its two thumbnails instead of replacing them.
		assertEquals(4, stripSize());
		saveAndReopen();
		assertEquals(paths + "," + new File(dir, "Image_00003.jpg") + "," + new File(dir, "Image_00004.jpg"), saved(5));
		// leaving with the phone's back key drops the picks: a new note holds only its own image
		pickFromGallery();
		editor.onBackPressed();
		tap(home, R.id.btnadd);
		editor = next(home);
		type(editor, R.id.editTexttitle, "New");
		type(editor, R.id.message_edittext, "n");
		pickFromGallery();
		tap(editor, R.id.save);
		// The counter is not rolled back when picks are dropped: number 5 went to the dropped
		// pick, so the new note's image is number 6.
		assertEquals(new File(dir, "Image_00006.jpg").getAbsolutePath(), saved(5));
	}
}
