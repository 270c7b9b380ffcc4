/*
 * Drives paging on the topic detail screen. Load-more advances the page index and fetches that
 * page of comments using the current subject id and sort type. Refresh resets the index to 1 and
 * reloads everything through the activity.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicInfoRefreshListener implements RefreshListView.RefreshListener {
    public final CircleTopicInfoActivity activity;

    @Override
    public void onLoadMore() {
        CircleTopicInfoActivity.nextPageIndex(this.activity);
        CircleTopicInfoActivity.loadCommentsPage(this.activity, CircleTopicInfoActivity.getSubjectId(this.activity),
                CircleTopicInfoActivity.getSortType(this.activity));
    }

    @Override
    public void onRefresh() {
        CircleTopicInfoActivity.setPageIndex(this.activity, 1);
        CircleTopicInfoActivity.invokeRefreshAll(this.activity);
    }

    public TopicInfoRefreshListener(final CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
