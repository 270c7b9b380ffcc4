/*
 * Hides the empty view of the given RefreshListView by setting it to GONE, so it no longer takes
 * up layout space.
 */
package app.widget.refresh;

import android.view.View;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 隐藏空视图
 */

public class HideViewRunnable implements Runnable {
	public final RefreshListView refreshListView;

	public HideViewRunnable(RefreshListView refreshListView) {
		this.refreshListView = refreshListView;
	}

	@Override
	public void run() {
		RefreshListView.getEmptyView(refreshListView).setVisibility(View.GONE);
	}
}
