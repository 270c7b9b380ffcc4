/*
 * Refreshes ClassSignFragment's sign data on pull; load-more has no effect.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class SignRefreshListener implements RefreshListView.RefreshListener {
    public final ClassSignFragment fragment;

    public SignRefreshListener(ClassSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSignData();
    }

    /**
     * Empty: this listener never pages further.
     */
    @Override
    public void onLoadMore() {

    }
}
