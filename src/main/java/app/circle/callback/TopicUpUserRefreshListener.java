/*
 * Refresh listener for the likers list. Load more moves to the next page and loads it; refresh
 * goes back to page 1 and loads it.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity;

/**
 * Pull refresh
 */
public class TopicUpUserRefreshListener implements RefreshListView.RefreshListener {
  public final TopicUpUserActivity activity;

  public TopicUpUserRefreshListener(TopicUpUserActivity activity) {
    this.activity = activity;
  }

  /**
   * Load more
   */
  @Override
  public void onLoadMore() {
    // Call next page
    TopicUpUserActivity.nextPage(activity);
    // nextPage runs before the load so the request uses the new page; TopicUpUserRequestCallback
    // steps the page back with previousPage if the request fails.
    TopicUpUserActivity.callLoadUsers(activity);
  }

  /**
   * Setting the page to 1 makes the request callback clear the list before adding the results.
   */
  @Override
  public void onRefresh() {
    // Reset page
    TopicUpUserActivity.setPage(activity, 1);
    // Reload data
    TopicUpUserActivity.callLoadUsers(activity);
  }
}
