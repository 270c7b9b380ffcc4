/*
 * Connects the friend list's load-more and pull-to-refresh gestures to the activity's paging.
 * Load-more advances the page index, while refresh shows loading and returns to page 1. Both then
 * load the current page.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyFriendActivity;

/**
 * List refresh listener for MyFriendActivity's friend list.
 */
public class MyFriendListListener implements RefreshListView.RefreshListener {

    public final MyFriendActivity activity;

    public MyFriendListListener(MyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the load, so triggerLoadPage fetches the next page.
        MyFriendActivity.nextPageIndex(activity);
        MyFriendActivity.triggerLoadPage(activity);
    }

    @Override
    public void onRefresh() {
        activity.showLoading();
        MyFriendActivity.setPageIndex(activity, 1);
        MyFriendActivity.triggerLoadPage(activity);
    }
}
