package com.rennebex.lovesecreatediary;

import android.content.Context;

import com.norvino.database.NoteListItem;

import java.util.ArrayList;

/**
 * State shared across the screens. themeColors holds the theme colours, with [1] the default.
 */
public class Utils {

	public static int[] themeColors = {0xFFD81B60, 0xFF3949AB, 0xFF00897B, 0xFF8E24AA, 0xFFE53935, 0xFF1E88E5,
			0xFF43A047, 0xFFF4511E, 0xFF6D4C41, 0xFF546E7A, 0xFF5E35B1, 0xFF00ACC1};
	public static int colorPosition = 1;
	public static boolean from_recovery, from_chngpin, is_fromlist, is_edit, is_style;
	public static int position, deletePosition, id, month;
	public static String date;
	public static ArrayList<NoteListItem> result;
	public static ArrayList<String> Days_list = new ArrayList<String>();
	public static Context context;

	/**
	 * The font files in assets, each usable with Typeface.createFromAsset.
	 */
	public static String[] getFontArray() {
		return new String[]{"AvenirLTStd-Medium.otf", "DejaVuSerif.ttf", "DejaVuSansMono.ttf", "DejaVuSans-Bold.ttf"};
	}
}
