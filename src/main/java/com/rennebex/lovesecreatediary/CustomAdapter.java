/*
 * Adapter over a list of image file paths. getView builds a new 120x120 pixel, center-cropped
 * ImageView for every position and decodes its file at a quarter of each side, which is a
 * sixteenth of the pixels.
 */
package com.rennebex.lovesecreatediary;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Shows each image path as a thumbnail.
 */
public class CustomAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<String> paths;

	public CustomAdapter(Context context, ArrayList<String> paths) {
		this.mContext = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView thumb = new ImageView(mContext);
		thumb.setLayoutParams(new LinearLayout.LayoutParams(120, 120));
		thumb.setPadding(5, 5, 5, 5);
		thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 4;
		// decodeFile returns null for a missing or undecodable file, so the thumbnail is left
		// empty instead of throwing.
		thumb.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
		return thumb;
	}
}
