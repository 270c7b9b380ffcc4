/*
 * Pull-to-refresh handler for the play screen. A refresh reloads the live list through the
 * activity, while load-more is empty, so reaching the list end fetches nothing.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LiveRefreshListener implements RefreshListView.RefreshListener {
    public final LivePlayActivity activity;

    public LiveRefreshListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        LivePlayActivity.refreshLiveList(this.activity);
    }
}
