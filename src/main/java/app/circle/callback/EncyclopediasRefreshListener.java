/*
 * Pages the encyclopedia subject list. Pull-to-refresh resets to page 1 and shows a loading
 * indicator, while load-more only advances the page index. Both then request subjects for the
 * current page.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;

public class EncyclopediasRefreshListener implements RefreshListView.RefreshListener {

    public final EncyclopediasActivity activity;

    public EncyclopediasRefreshListener(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        EncyclopediasActivity.setPageIndex(activity, 1);
        activity.showLoading();
        EncyclopediasActivity.triggerRequestSubjects(activity);
    }

    @Override
    public void onLoadMore() {
        EncyclopediasActivity.nextPageIndex(activity);
        EncyclopediasActivity.triggerRequestSubjects(activity);
    }

}
