/*
 * Screen for writing a new diary note or editing an existing one, with Utils.is_edit choosing the
 * mode. In edit mode, onCreate loads the note from Utils.result or welcome_Dairy_activity.results
 * at Utils.position and fills in its text and style; otherwise only the date comes from
 * Utils.date. The toolbar actions change the working fields color, size, typeface and img_arr.
 * Save writes those fields through insertToDatabase and then finishes with RESULT_OK. Gallery
 * picks come back in onActivityResult, which saves each image with saveImage, appends its path to
 * the static ImageList and stores the comma-joined paths in img_arr.
 */
package com.rennebex.lovesecreatediary;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.SVBar;
import com.norvino.database.DatabaseAdapter;
import com.norvino.database.NoteListItem;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.listeners.OnEmojiBackspaceClickListener;
import com.vanniktech.emoji.listeners.OnEmojiClickedListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardCloseListener;
import com.vanniktech.emoji.listeners.OnSoftKeyboardOpenListener;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class Add_Note_activiy extends Activity {

	private ColorPicker picker;
	View applyColor, cancelColor;
	private View colorPickerView;

	EmojiEditText edt_note;
	private EmojiPopup emojiPopup;
	public static EditText edt_title;
	/**
	 * Static, so the picked image paths outlive this screen; save and leaving with back clear it,
	 * and both must keep doing so or the next note starts with stale paths.
	 */
	public static ArrayList<String> ImageList = new ArrayList<String>();
	CustomAdapter adpt;
	/**
	 * Comma-joined image paths of the edited note, or "noimage"; only set in edit mode, and read
	 * again when the first new image is added to an edited note.
	 */
	String imgarray;
	NoteListItem currentNote;
	ImageView back, save, add_image, add_emoji, add_font;
	RelativeLayout rl;
	SharedPreferences pref;
	TextView txtdate;
	HorizontalListView image_list;
	PopupWindow popup;
	SeekBar slider_bar;
	LinearLayout lay_clr;
	String date, time, note, title;
	/**
	 * Asset file name of the note font; saved with the note and replaced by FontSelectListener or
	 * by the edited note's stored style.
	 */
	String typeface = "AvenirLTStd-Medium.otf";
	AdAddingclass adhandler;
	/**
	 * Text size kept as a string, as it is stored; edit mode reads it back with Integer.parseInt.
	 */
	String size = "20";
	/**
	 * Text color as the decimal string of an ARGB int; edit mode reads it back with
	 * Integer.valueOf.
	 */
	String color = String.valueOf(Color.BLACK);
	/**
	 * Instance built with new rather than started by Android; save only uses it to call
	 * getRecord_byUtilsMonth.
	 */
	welcome_Dairy_activity dairy = new welcome_Dairy_activity();
	/**
	 * Either the "noimage" marker or comma-joined image paths; this exact value goes to the
	 * database.
	 */
	String img_arr = "noimage";
	ArrayList<String> myimg_List = null;
	private ViewGroup rootView;
	public final static int RESULT_FROM_GALLERY = 1;
	int screenWidth;
	int screenHeight;
	/**
	 * Number of the next image file, read from the "img_count" preference in saveImage.
	 */
	int count;
	RecyclerView font_bar;
	String intrestialid;
	/**
	 * Positions follow the label order built in showPopUp: 0 is Size (slider), 1 is Color
	 * (picker), 2 is Style (font strip); the image strip is hidden first so panels don't stack.
	 */
	OnItemClickListener itemfontclick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
			popup.dismiss();
			image_list.setVisibility(View.GONE);
			switch (position) {
				case 0:
					slider_bar.setVisibility(View.VISIBLE);
					break;
				case 1:
					openColorPicker();
					break;
				case 2:
					font_bar.setVisibility(View.VISIBLE);
					break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_note);
		// Keeps the screen awake and hides the status bar while writing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// Reset on every open; only FontSelectListener sets it back to true.
		Utils.is_style = false;
		findById();
		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The theme color saved in preferences tints both bars. Utils.themeColors[1] is used when
		// none is saved.
		int clr = pref.getInt("themecolor", Utils.themeColors[1]);
		rl.setBackgroundColor(clr);
		lay_clr.setBackgroundColor(clr);
		image_list.setVisibility(View.VISIBLE);
		edt_note.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf"));
		edt_title.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), "AvenirLTStd-Medium.otf"));
		// Progress becomes 15 (10 plus 5) and then the scale is widened to 0–150; the listener is
		// attached later, so these calls don't resize the text.
		slider_bar.setProgress(10);
		slider_bar.incrementProgressBy(5);
		slider_bar.setMax(150);
		initializeColorPickerViews();
		setUpEmojiPopup();

		LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
		font_bar.setLayoutManager(horizontalLayoutManager);
		TextAdapter textAdapter = new TextAdapter(this, Utils.getFontArray());
		textAdapter.setOnClickLIstner(new FontSelectListener());

		font_bar.setAdapter(textAdapter);
		if (Utils.is_edit) {

			if (Utils.is_fromlist) {
				currentNote = Utils.result.get(Utils.position);
			} else {
				currentNote = welcome_Dairy_activity.results.get(Utils.position);
			}
			String name = currentNote.getTitle();
			String note = currentNote.getNote();
			String date = currentNote.getDate();
			imgarray = currentNote.getImagelist();

			txtdate.setText(date);
			edt_note.setText(note);
			edt_title.setText(name);
			// Stored color and size are parsed back to numbers, and the style is opened as an
			// asset path; a non-numeric stored value would throw NumberFormatException here.
			edt_note.setTextColor(Integer.valueOf(currentNote.getcolor()));
			edt_note.setTextSize(Integer.parseInt(currentNote.getsize()));
			edt_note.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), currentNote.getstyle()));
			color = currentNote.getcolor();
			size = currentNote.getsize();
			typeface = currentNote.getstyle();
			// The "noimage" marker means the note has no images; otherwise its paths are split on
			// commas to fill the image strip.
			if (imgarray.equalsIgnoreCase("noimage")) {
				img_arr = ("noimage");
			} else {
				img_arr = imgarray;
				myimg_List = new ArrayList<String>(Arrays.asList(imgarray.split(",")));
				adpt = new CustomAdapter(getApplicationContext(), myimg_List);
				image_list.setAdapter(adpt);
			}
		} else {
			txtdate.setText(Utils.date);

		}

		save.setOnClickListener(new OnClickListener() {

			@SuppressLint("SimpleDateFormat")
			@Override
			public void onClick(View v) {
				// The interstitial is shown on every tap, before the title and note are checked.
				adhandler.showInterstitial();
				slider_bar.setVisibility(View.GONE);
				font_bar.setVisibility(View.GONE);
				title = edt_title.getText().toString();
				note = edt_note.getText().toString();
				date = txtdate.getText().toString();
				// 12-hour time with AM/PM, e.g. "03:07:45 PM". Edit mode updates the row by the
				// edited note's id.
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm:ss aa");
				time = sdf.format(new Date());
				// Both toasts can appear together; the note is written only when title and note
				// are both non-empty.
				if (title.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Plz, Write Title !", 2000).show();
				}
				if (note.isEmpty()) {
					Toast.makeText(getApplicationContext(), "Plz, Write note !", 2000).show();
				}
				if (!title.isEmpty() && !note.isEmpty()) {
					// Order matters: the row is written before the month records are reloaded, and
					// ImageList is cleared before finishing so the next note starts empty.
					insertToDatabase();
					dairy.getRecord_byUtilsMonth();
					Intent it = new Intent();
					setResult(RESULT_OK, it);
					ImageList.clear();
					finish();
				}
			}
		});

		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// ImageList is cleared here, and then the press goes through onBackPressed.
				ImageList.clear();
				onBackPressed();
			}
		});

		add_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The pick returns to onActivityResult under RESULT_FROM_GALLERY; the image strip
				// is shown at once so the new image appears in it.
				Intent cg1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				cg1.setType("image/*");
				startActivityForResult(cg1, RESULT_FROM_GALLERY);
				image_list.setVisibility(View.VISIBLE);
				slider_bar.setVisibility(View.GONE);
				font_bar.setVisibility(View.GONE);
			}
		});

		add_font.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides all three style panels before the Size/Color/Style menu opens under the
				// button.
				image_list.setVisibility(View.GONE);
				slider_bar.setVisibility(View.GONE);
				font_bar.setVisibility(View.GONE);
				showPopUp(v);
			}
		});

		add_emoji.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				emojiPopup.toggle();
			}
		});
		cancelColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				closeColorPicker();
			}
		});

		applyColor.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				applyCustomColor();
			}
		});

		slider_bar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// Holds the latest progress so the release handler can clamp it.
			int s = 0;

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				// On release, values under 20 are shown and saved at 20.
				if (s < 20)
					edt_note.setTextSize(20);
				size = String.valueOf(Math.max(s, 20));
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The size follows the thumb live, including values under 20 down to 0.
				s = progress;
				edt_note.setTextSize(s);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The ad handler is rebuilt and a new interstitial requested on each resume, so adhandler
		// exists before save can be tapped.
		intrestialid = getResources().getString(R.string.admob_intrestial);
		adhandler = new AdAddingclass(intrestialid, this, this);
		adhandler.requestIntrestial_handler(this);
	}

	class FontSelectListener implements OnTClickLIstner {

		@Override
		public void onClick(View view, String font, int position) {
			Utils.is_style = true;
			edt_note.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(), font));
			typeface = font;
		}
	}

	private void applyCustomColor() {
		// Stores the chosen color as a decimal string, the same form edit mode parses back, and
		// then slides the picker out.
		edt_note.setTextColor(picker.getColor());
		color = String.valueOf(picker.getColor());
		closeColorPicker();
	}

	private void closeColorPicker() {
		// Slides the picker down by its measured height over 200 ms; CloseAnimationListener hides
		// it when the slide ends.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, colorPickerView.getMeasuredHeight());
		animation.setDuration(200);
		animation.setAnimationListener(new CloseAnimationListener());
		colorPickerView.startAnimation(animation);
	}

	private void initializeColorPickerViews() {
		colorPickerView = findViewById(R.id.picker_view);
		picker = (ColorPicker) findViewById(R.id.picker);
		picker.addSVBar((SVBar) findViewById(R.id.svbar));
		picker.setShowOldCenterColor(false);

		applyColor = findViewById(R.id.picker_apply);
		cancelColor = findViewById(R.id.picker_cancel);

		// Measuring with unspecified specs gives getMeasuredHeight a value before layout, which
		// both slide animations use as their distance.
		colorPickerView.measure(0, 0);
	}

	private void openColorPicker() {
		// Slides the picker up from its measured height to its place; OpenAnimationListener makes
		// it visible as the slide starts.
		TranslateAnimation animation = new TranslateAnimation(0, 0, colorPickerView.getMeasuredHeight(), 0);
		animation.setDuration(200);
		animation.setAnimationListener(new OpenAnimationListener());
		colorPickerView.startAnimation(animation);
	}

	@Override
	public void onBackPressed() {
		// When the emoji panel is open, back only closes it; otherwise it clears ImageList and
		// leaves.
		if (emojiPopup != null && emojiPopup.isShowing()) {
			emojiPopup.dismiss();
		} else {
			ImageList.clear();
			super.onBackPressed();
			finish();
		}
	}

	private void showPopUp(View v) {
		// Three labels matched by position to the three icons given to MahCropListAdapter and to
		// the cases in itemfontclick.
		ArrayList<String> al = new ArrayList<String>();
		al.add("Size");
		al.add("Color");
		al.add("Style");
		String[] p_contents = new String[al.size()];
		al.toArray(p_contents);
		popup = new PopupWindow(this);
		popup.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.text_bg_popup)));
		LinearLayout llO = new LinearLayout(getApplicationContext());
		llO.setPadding(5, 5, 5, 50);
		ListView lv = new ListView(getApplicationContext());
		lv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		lv.setOnItemClickListener(itemfontclick);
		MahCropListAdapter adapter = new MahCropListAdapter(this, p_contents, new int[]{R.drawable.size_unpresed, R.drawable.color_unpresed, R.drawable.font_unpresed});
		lv.setAdapter(adapter);
		llO.addView(lv);
		popup.setFocusable(true);
		// Width is 200 px by default, 250 when the screen is taller than 1000 px (e.g. 1920) and
		// 150 when it is under 490 px.
		popup.setWidth(200);
		if (screenHeight > 1000) {
			popup.setWidth(250);
		} else if (screenHeight < 490) {
			popup.setWidth(150);
		}
		popup.setHeight(LayoutParams.WRAP_CONTENT);
		popup.setContentView(llO);
		popup.showAsDropDown(v, 0, 40);
	}

	/**
	 * Binds the views and starts with the slider and font strip hidden.
	 */
	private void findById() {
		rootView = (ViewGroup) findViewById(R.id.main_activity_root_view);
		edt_note = (EmojiEditText) findViewById(R.id.message_edittext);
		back = (ImageView) findViewById(R.id.back);
		save = (ImageView) findViewById(R.id.save);
		rl = (RelativeLayout) findViewById(R.id.relativeLayout1);
		edt_title = (EditText) findViewById(R.id.editTexttitle);
		txtdate = (TextView) findViewById(R.id.textdate);
		add_image = (ImageView) findViewById(R.id.imagegallery);
		add_emoji = (ImageView) findViewById(R.id.imagemoji);
		add_font = (ImageView) findViewById(R.id.imagefont);
		image_list = (HorizontalListView) findViewById(R.id.BG_list);
		slider_bar = (SeekBar) findViewById(R.id.slider_bar1);
		font_bar = (RecyclerView) findViewById(R.id.hsv_font_bar);
		lay_clr = (LinearLayout) findViewById(R.id.linearLayout2);
		slider_bar.setVisibility(View.GONE);
		font_bar.setVisibility(View.GONE);
	}

	private void insertToDatabase() {
		// In edit mode the row is updated by the note's id, parsed from its string form into
		// Utils.id; otherwise a new row is inserted with the same fields.
		if (Utils.is_edit) {
			Utils.id = Integer.parseInt(currentNote.getId());
		}
		DatabaseAdapter db = new DatabaseAdapter(getApplicationContext());
		db.open();
		if (Utils.is_edit) {
			db.UpdateNote(title, note, date, time, img_arr, color, size, typeface, Utils.id);
		} else {
			db.insertNote(title, note, date, time, img_arr, color, size, typeface);
		}
		db.close();
	}

	private String saveImage(Bitmap bmp) {
		// Images go into a "Secret Dairy" folder under the app's directory on external storage,
		// which is created when missing.
		String path = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + getApplicationContext().getPackageName();
		File file = new java.io.File(path + "/" + "Secret Dairy");

		if (!file.exists()) {
			file.mkdirs();
		}
		count = pref.getInt("img_count", 1);
		// Names are zero-padded to five digits: a count of 7 gives Image_00007.jpg, and 8 is
		// stored for the next image.
		File file1 = new java.io.File(file, "Image_" + String.format(Locale.US, "%05d", count) + ".jpg");
		int c = count + 1;

		pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor e = pref.edit();
		Log.d("countttttt", String.valueOf(c));
		// The counter is committed before the write, so a failed write still uses up its number.
		e.putInt("img_count", c);
		e.commit();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file1);
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
			fos.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// The path is returned even when compressing or writing failed, since the exception is
		// only printed.
		return file1.getAbsolutePath();
	}

	private void setUpEmojiPopup() {
		// The popup is attached to the root view and types into edt_note; closing it resets the
		// emoji icon, and it is closed when the soft keyboard closes.
		emojiPopup = EmojiPopup.Builder.fromRootView(rootView).setOnEmojiBackspaceClickListener(new OnEmojiBackspaceClickListener() {
			@Override
			public void onEmojiBackspaceClicked(final View v) {
				Log.d("MainActivity", "Clicked on Backspace");
			}
		}).setOnEmojiClickedListener(new OnEmojiClickedListener() {
			@Override
			public void onEmojiClicked(final Emoji emoji) {
				Log.d("MainActivity", "Clicked on emoji");
			}
		}).setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
			@Override
			public void onEmojiPopupShown() {
			}
		}).setOnSoftKeyboardOpenListener(new OnSoftKeyboardOpenListener() {
			@Override
			public void onKeyboardOpen(final int keyBoardHeight) {
				Log.d("MainActivity", "Opened soft keyboard");
			}
		}).setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
			@Override
			public void onEmojiPopupDismiss() {
				add_emoji.setImageResource(R.drawable.sticker_unpresed);
			}
		}).setOnSoftKeyboardCloseListener(new OnSoftKeyboardCloseListener() {
			@Override
			public void onKeyboardClose() {
				emojiPopup.dismiss();
			}
		}).build(edt_note);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful gallery pick with data is handled.
		if (requestCode == RESULT_FROM_GALLERY && resultCode == RESULT_OK && null != data) {
			Uri selectedImage = data.getData();
			Bitmap bmp = null;
			String[] filePathColumn = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			cursor.getString(columnIndex);
			cursor.close();

			try {
				// The image is oriented and sized against the screen height and then copied to a
				// mutable ARGB_8888 bitmap; an IOException abandons the pick.
				bmp = BitmapController.getCorrectlyOrientedImage(getApplicationContext(), selectedImage, screenHeight);
				bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);

			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			// With no images yet, the new path is the first entry.
			if (img_arr.equalsIgnoreCase("noimage")) {
				ImageList.add(saveImage(bmp));
				Log.d("11111", ImageList.toString());
			} else {
				// In edit mode the note's stored paths from imgarray go in once, ahead of the
				// first newly saved image.
				if (Utils.is_edit && ImageList.isEmpty()) {
					String[] split = imgarray.split(",");
					for (int i = 0; i < split.length; i++) {
						ImageList.add(split[i]);
					}
					ImageList.add(saveImage(bmp));
					Log.d("222222", ImageList.toString());
				} else {
					ImageList.add(saveImage(bmp));
				}

			}

			// Joins the paths with commas and drops the trailing one, e.g. [a, b] gives "a,b";
			// ImageList always holds at least one path here, so the delete can't underflow.
			StringBuilder out = new StringBuilder();
			for (Object obj : ImageList) {
				out.append(obj.toString());
				out.append(",");
			}
			out.deleteCharAt(out.length() - 1);
			img_arr = out.toString();
			// The adapter is rebuilt over the shared static list each time an image is added.
			adpt = new CustomAdapter(getApplicationContext(), ImageList);
			image_list.setAdapter(adpt);
			image_list.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Visibility is set when the slide starts so the picker is seen moving up.
	 */
	class OpenAnimationListener implements AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			colorPickerView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * The picker is hidden only after the slide down ends, so it stays visible while it moves.
	 */
	class CloseAnimationListener implements AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			colorPickerView.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

	}
}
