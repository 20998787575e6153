/*
 * Supplies colored-circle item views for an AdapterView from an int array of colors: one item per
 * entry, with the item being the color and the item id being the position.
 */
package com.rennebex.lovesecreatediary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Draws one colored circle per entry of dialogColors and overlays an arrow on the entry at
 * Utils.colorPosition.
 */
public class Color_Adapter extends BaseAdapter {

	Context mContext;
	static ArrayList<ImageView> image = new ArrayList<ImageView>();
	static int selectedIndex;
	/**
	 * ARGB colors in display order; the array length sets the item count.
	 */
	int[] dialogColors;
	RelativeLayout itemLayout;
	ImageView icon, arrow;
	int colorSize;
	GradientDrawable circleDrawable;

	public Color_Adapter(Context context, int[] dialogColors) {
		super();
		this.mContext = context;
		this.dialogColors = dialogColors;
	}

	@Override
	public int getCount() {

		return dialogColors.length;
	}

	@Override
	public Object getItem(int position) {
		return dialogColors[position];
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		itemLayout = new RelativeLayout(mContext);
		itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		itemLayout.setPadding(10, 10, 10, 10);
		icon = new ImageView(mContext);
		arrow = new ImageView(mContext);
		// mutate gives this item its own copy of the shape, so setting its color doesn't recolor
		// the other circles.
		circleDrawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.circle_shape).mutate();
		if (Utils.colorPosition == position) {
			arrow.setBackgroundResource(R.drawable.select_arrow);
		} else {
			arrow.setVisibility(View.GONE);

		}
		// The item is returned boxed as an Integer and unboxed here as the fill color.
		circleDrawable.setColor((int) getItem(position));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

			icon.setBackgroundDrawable(circleDrawable);
		} else {
			icon.setBackgroundDrawable(circleDrawable);

		}
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(70, 70);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		arrow.setLayoutParams(lp);
		icon.setLayoutParams(lp);

		itemLayout.addView(icon);
		itemLayout.addView(arrow);

		return itemLayout;
	}
}
