/*
 * Pull-to-refresh and load-more listener for the rank list. Load more reloads at the current page,
 * which PkRankUserCallback moves forward after a full page. Refresh first resets to page 1.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKRankActivity;

public class PkRankRefreshListener implements RefreshListView.RefreshListener {
    public final PKRankActivity activity;

    public PkRankRefreshListener(PKRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        PKRankActivity.reloadRank(this.activity);
    }

    @Override
    public void onRefresh() {
        PKRankActivity.setPage(this.activity, 1);
        PKRankActivity.reloadRank(this.activity);
    }
}
