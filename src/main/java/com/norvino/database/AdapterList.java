/*
 * Binds a list of NoteListItem objects to rows inflated from custom_listitem, showing title, date,
 * time and a short preview of the note text. A row view handed back by the list is reused. Every
 * text and background is set again on each call, so a reused row shows only its new item.
 */
package com.norvino.database;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennebex.lovesecreatediary.R;

import java.io.File;
import java.util.ArrayList;

public class AdapterList extends BaseAdapter {

	BaseAdapter listAdapter;
	File file;
	TextView text_Icon;
	Context context;
	ArrayList<NoteListItem> noteList;

	public AdapterList(Context context, int Res, ArrayList<NoteListItem> notes) {
		this.context = context;
		noteList = notes;
	}

	@Override
	public int getCount() {
		return noteList.size();
	}

	@Override
	public Object getItem(int position) {
		return noteList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		NoteListItem item = noteList.get(position);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.custom_listitem, null);
		}
		RelativeLayout rl  = (RelativeLayout) convertView.findViewById(R.id.rl_list);

		TextView text_Title = (TextView) convertView.findViewById(R.id.texttitle);
		TextView text_Note = (TextView) convertView.findViewById(R.id.texttnote);
		TextView text_Date = (TextView) convertView.findViewById(R.id.textdate2);
		TextView text_Time = (TextView) convertView.findViewById(R.id.texttime);
		
		
		text_Title.setText(item.getTitle());
		text_Date.setText(item.getDate());
		text_Time.setText(item.getTime());


		// Notes over seven characters are cut to their first six, so "abcdefgh" shows "abcdef",
		// while a seven-character note shows in full; a null note throws here.
		if(item.getNote().length()>7)
		{
			text_Note.setText(item.getNote().substring(0, 6));
		}
		else
		{
			text_Note.setText(item.getNote());
		}
		// Even rows are white and odd rows light blue, so the striping follows position, not the
		// item.
		if(position%2==0)
		{
			rl.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		else
		{
			rl.setBackgroundColor(Color.parseColor("#f2f8ff"));

		}

			return convertView;

	}

}
