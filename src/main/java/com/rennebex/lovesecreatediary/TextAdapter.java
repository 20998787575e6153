/*
 * RecyclerView adapter over font asset names. Each row is a plain black 20sp TextView showing
 * "Abc". Binding loads that row's typeface from assets and sets a click listener that passes the
 * view, the file name and the position to the registered OnTClickLIstner.
 */
package com.rennebex.lovesecreatediary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The font bar: each item shows a sample in its font, and a tap hands the font's file name on.
 */
public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {
	Context mContext;
	String[] fonts;
	OnTClickLIstner listener;

	public TextAdapter(Context context, String[] fonts) {
		this.mContext = context;
		this.fonts = fonts;
	}

	public void setOnClickLIstner(OnTClickLIstner listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView sample = new TextView(mContext);
		sample.setPadding(20, 10, 20, 10);
		sample.setTextSize(20);
		sample.setTextColor(Color.BLACK);
		return new ViewHolder(sample);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, final int position) {
		TextView sample = (TextView) holder.itemView;
		sample.setText("Abc");
		// The typeface is created anew on every bind; nothing is cached.
		sample.setTypeface(Typeface.createFromAsset(mContext.getAssets(), fonts[position]));
		sample.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is read at tap time, so one set after binding still gets taps; with
				// none set, taps do nothing.
				if (listener != null) {
					listener.onClick(v, fonts[position], position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return fonts.length;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ViewHolder(View itemView) {
			super(itemView);
		}
	}
}
