/*
 * Refresh and load-more listener for the user info list. Load more reloads at the current page,
 * which PkUserSeasonCallback moves forward after a full page. Refresh resets to page 1 before
 * reloading.
 */
package pk.alrevo.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKUserInfoActivity;

public class PkUserInfoRefreshListener implements RefreshListView.RefreshListener {
    public final PKUserInfoActivity activity;

    public PkUserInfoRefreshListener(PKUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        PKUserInfoActivity.reloadList(this.activity);
    }

    @Override
    public void onRefresh() {
        PKUserInfoActivity.setPage(this.activity, 1);
        PKUserInfoActivity.reloadList(this.activity);
    }
}
