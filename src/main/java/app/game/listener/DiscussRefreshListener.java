/*
 * Drives paging of the discussion list from pull-to-refresh and load-more. Refresh restarts at
 * page 1 and shows a loading dialog, while load-more advances the page. Both then call
 * reloadComments, whose result DiscussListCallback handles.
 */
package app.game.listener;

import app.util.MessageUtils;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameDiscussActivity;

public class DiscussRefreshListener implements RefreshListView.RefreshListener {

    public final GameDiscussActivity activity;

    public DiscussRefreshListener(GameDiscussActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.page = 1;
        MessageUtils.showLoading(activity.getRefreshContext());
        activity.reloadComments();
    }

    @Override
    public void onLoadMore() {
        activity.page++;
        activity.reloadComments();
    }
}
