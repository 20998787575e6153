/*
 * Supplies list rows that pair each label in `list` with the image resource at the same index in
 * cropResId, inflating font_list_raw_item only when no recycled view is given.
 */
package com.rennebex.lovesecreatediary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

// Adapter showing a text label with an image for each entry
public class MahCropListAdapter extends BaseAdapter {
    String[] list;
    Activity c;
    private int[] cropResId;

    /**
     * The arrays are matched by index and getCount uses list.length, so resId needs at least as
     * many entries as list.
     */
    public MahCropListAdapter(Activity c, String[] list, int[] resId) {
        this.c = c;
        this.list = list;
        this.cropResId = resId;
    }

    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int position) {
        return list[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; text, tag, padding, color and image are all reset
        // below, so no old values stay on it.
        if (convertView == null) {
            convertView = c.getLayoutInflater().inflate(
                    R.layout.font_list_raw_item, null);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.textView1);
        // Concatenating with "" turns the Object returned by getItem into a String.
        tv.setText("" + getItem(position));
        // The tag holds the row index so code given only the TextView can tell which row it is in.
        tv.setTag(position);
        tv.setPadding(12, 12, 12, 12);
        tv.setTextColor(Color.BLACK);
        ImageView iv = (ImageView) convertView.findViewById(R.id.imageView1);
        iv.setImageResource(cropResId[position]);
        return convertView;
    }
}
