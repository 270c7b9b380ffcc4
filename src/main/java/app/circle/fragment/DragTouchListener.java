/*
 * Touch handler for a row's drag handle: pressing a finger on it starts an ItemTouchHelper drag of
 * that row at once, with no long press, provided the fragment has created its helper.
 */
package app.circle.fragment;

import android.view.MotionEvent;
import android.view.View;

import app.ui.adapter.ItemViewHolder;

public class DragTouchListener implements View.OnTouchListener {
	public final JoinedCircleFragment.JoinedCircleAdapter adapter;
	public final ItemViewHolder viewHolder;

	public DragTouchListener(JoinedCircleFragment.JoinedCircleAdapter adapter, ItemViewHolder viewHolder) {
		this.adapter = adapter;
		this.viewHolder = viewHolder;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		final JoinedCircleFragment fragment = adapter.getFragment();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (JoinedCircleFragment.getItemTouchHelper(fragment) != null) {
				JoinedCircleFragment.getItemTouchHelper(fragment).startDrag(viewHolder);
			}
		}
		// Returning false leaves the event unconsumed for other handlers.
		return false;
	}
}
