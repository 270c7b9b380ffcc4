/*
 * Refresh resets InformationFragment's pageIndex to 1 so the reply replaces the list; load more
 * reuses the index that InformationCallback already advanced.
 */
package app.enterprise.information;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 * 刷新回调
 */
public class RefreshHandler implements RefreshListView.RefreshListener {

    public final InformationFragment fragment;

    public RefreshHandler(InformationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        this.fragment.loadInformation();
    }

    @Override
    public void onRefresh() {
        this.fragment.pageIndex = 1;
        this.fragment.loadInformation();
    }
}
