/*
 * Item decoration that splits spacing between grid columns so that every column ends up the same
 * width, assuming each item occupies one span.
 */
package com.pingan.course.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	public int spanCount;
	public int spacing;
	public boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing,
			boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view,
			RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view); // item position
		int column = position % spanCount; // item column

		if (includeEdge) {
			// With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
			// and 10/30, so each inner gap is 10+20 or 20+10 = 30 and both outer edges are 30.
			// Integer division truncates when spacing is not a multiple of spanCount.
			outRect.left = spacing - column * spacing / spanCount; // spacing -
																	// column *
																	// ((1f /
																	// spanCount)
																	// *
																	// spacing)
			outRect.right = (column + 1) * spacing / spanCount; // (column + 1)
																// * ((1f /
																// spanCount) *
																// spacing)
			if (position < spanCount) { // top edge
				outRect.top = spacing;
			}
			outRect.bottom = spacing; // item bottom
		} else {
			// The same example without edges gives 0/20, 10/10 and 20/0: 30 between columns and
			// nothing at the sides, and the first row gets no top offset.
			outRect.left = column * spacing / spanCount; // column * ((1f /
															// spanCount) *
															// spacing)
			outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing
																			// -
																			// (column
																			// +
																			// 1)
																			// *
																			// ((1f
																			// /
																			// spanCount)
																			// *
																			// spacing)
			//去除顶部item的spacing
			if (position >= spanCount) {
				outRect.top = spacing; // item top
			}
		}
	}
}
