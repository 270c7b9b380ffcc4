package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * List refresh listener.
 *
 * Refresh reloads the comments from the first page; load more
 * fetches the next page.
 */
public class DataInfoListListener implements RefreshListView.RefreshListener {
    /**
     * Pages the comment list. A refresh starts again from page 1.
     */
    public final DataInfoActivity activity;

    public DataInfoListListener(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        DataInfoActivity.setPage(activity, 1);
        DataInfoActivity.loadComments(activity);
    }

    @Override
    public void onLoadMore() {
        // Load-more uses the page the comment callback moved forward after the last full page.
        DataInfoActivity.loadComments(activity);
    }
}
