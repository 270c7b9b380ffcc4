/*
 * Maps list gestures on the vote info screen to requests. Load-more increments the page and
 * reloads only the comments. Refresh resets the page to 1 and reloads the whole vote detail, not
 * just the comments.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;

public class VoteInfoRefreshListener implements RefreshListView.RefreshListener {
	public final ClassVoteInfoActivity activity;

	public VoteInfoRefreshListener(ClassVoteInfoActivity act) {
		activity = act;
	}

	@Override
	public void onLoadMore() {
		ClassVoteInfoActivity.getAndIncrementPage(activity);
		ClassVoteInfoActivity.invokeReloadComments(activity);
	}

	@Override
	public void onRefresh() {
		ClassVoteInfoActivity.setPage(activity, 1);
		ClassVoteInfoActivity.invokeLoadVoteDetail(activity);
	}

}
