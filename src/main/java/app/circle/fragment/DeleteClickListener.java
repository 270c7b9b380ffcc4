/*
 * Click handler for a joined circle's exit button. It keeps the item position captured at bind
 * time and asks the adapter to show the exit confirmation for that position.
 */
package app.circle.fragment;

import android.view.View;

public class DeleteClickListener implements View.OnClickListener {
	public final JoinedCircleFragment.JoinedCircleAdapter adapter;
	public final int position;

	public DeleteClickListener(JoinedCircleFragment.JoinedCircleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 弹出确认对话框
		adapter.showDeleteDialog(position);
	}
}
