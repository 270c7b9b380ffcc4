/*
 * Handles pull-to-refresh and load-more for CircleFragment. onRefresh pauses audio, resets to page
 * 1 and reloads the classes, whose callback then reloads the current tab. onLoadMore raises
 * pageIndex before loading, and a failing subject callback lowers it back.
 */
package app.circle.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 刷新页面监听器
 */
public class CircleRefreshListener implements RefreshListView.RefreshListener {

    private final CircleFragment owner;

    public CircleRefreshListener(CircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.showProgressDialog();
        if (owner.adapter != null) {
            owner.adapter.pauseAudio();
        }
        owner.pageIndex = 1;
        owner.loadClasses();
    }

    @Override
    public void onLoadMore() {
        owner.pageIndex++;
        owner.loadCurrentTab();
    }
}
