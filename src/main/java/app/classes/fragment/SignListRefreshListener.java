/*
 * Drives ClassListFragment's pull-to-refresh and load-more. Refresh resets page to 1 and reloads,
 * and load-more reloads with the page that ClassListCallback already advanced.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class SignListRefreshListener implements RefreshListView.RefreshListener {

    public final ClassListFragment fragment;

    public SignListRefreshListener(ClassListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the callback clear the old rows before adding new ones.
        fragment.page = 1;
        fragment.loadClasses();
    }

    @Override
    public void onLoadMore() {
        // No increment here, because ClassListCallback raised page after the last full page.
        fragment.loadClasses();
    }

}
