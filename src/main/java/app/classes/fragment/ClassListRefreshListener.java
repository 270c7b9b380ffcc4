/*
 * Connects the list's refresh and load-more gestures to ClassListFragment2's page reloading.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/** 刷新加载更多 */
public class ClassListRefreshListener implements RefreshListView.RefreshListener {

    public final ClassListFragment2 fragment;

    public ClassListRefreshListener(ClassListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoadMore() {
        ClassListFragment2.reloadClassPage(fragment);
    }

    @Override public void onRefresh() {
        // Refresh resets the page index to 1 first, so the reply callback clears the list.
        // Load-more keeps the index that the callback already advanced.
        ClassListFragment2.setPageIndex(fragment, 1);
        ClassListFragment2.reloadClassPage(fragment);
    }
}
