/*
 * Stand-in for the support library's LinearLayoutManager, which no reachable registry serves:
 * it carries the orientation that RecyclerView lays its items out in.
 */
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
	public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
	final int orientation;

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		this.orientation = orientation;
	}
}
