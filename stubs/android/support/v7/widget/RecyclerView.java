/*
 * Stand-in for the support library's RecyclerView, which no reachable registry serves: it lays
 * every item of its adapter out in one scrolling row (or column, after the layout manager's
 * orientation), without recycling.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class RecyclerView extends HorizontalScrollView {
	private final LinearLayout row;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setLayoutManager(LinearLayoutManager layout) {
		row.setOrientation(layout.orientation);
	}

	public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
		row.removeAllViews();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			VH holder = adapter.onCreateViewHolder(row, 0);
			adapter.onBindViewHolder(holder, i);
			row.addView(holder.itemView);
		}
	}

	public abstract static class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	public abstract static class ViewHolder {
		public final View itemView;

		public ViewHolder(View itemView) {
			this.itemView = itemView;
		}
	}
}
