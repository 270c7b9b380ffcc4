/*
 * Drives paging for the library list. Load-more advances the page and reloads. Pull-to-refresh
 * goes back to page 1, clears the label popup, and reloads both the types and the data.
 */
package app.data.material;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class LibraryRefreshHandler implements RefreshListView.RefreshListener {
    public final AllDataFragment owner;

    public LibraryRefreshHandler(AllDataFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.nextPage();
        owner.reloadData();
    }

    @Override
    public void onRefresh() {
        owner.setPage(1);
        owner.setLabelPopup(null);
        owner.reloadTypes();
        owner.reloadData();
    }
}
