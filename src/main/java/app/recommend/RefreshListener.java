/*
 * Drives the home page list: load-more fetches the next course page, while pull-to-refresh
 * rebuilds all sections from page 1 unless the fragment reports throttling.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class RefreshListener implements RefreshListView.RefreshListener {

    public final HomeFragment owner;

    public RefreshListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.incrementPageIndex();
        owner.loadMoreCourses();
    }

    @Override
    public void onRefresh() {
        // While throttled, the refresh gesture only finishes its animation and loads nothing,
        // keeping the current header views and page.
        if (!owner.isThrottled()) {
            owner.setCurrentPage(1);
            // Header views are cleared before the sections are reloaded so that they are rebuilt
            // fresh.
            owner.getHeaderViews().clear();
            owner.reloadSections();
        } else {
            owner.doFinishRefresh();
        }
    }
}
