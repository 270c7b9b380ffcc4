/*
 * Handles a choice from the bottom menu that SearchResultAdapter.showOperationDialog builds for
 * the library at a captured position. It shows a loading indicator, then sends a shelve, publish
 * or remove request; that request's callback refreshes the list and dismisses the loading
 * indicator.
 */
package app.library.ui;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import app.util.MessageUtils;
import app.http.callbacks.ApiClient;
import app.dialog.BottomMenuDialog;

public class LibraryOperationListener implements BottomMenuDialog.ItemClickCallback {
    public final SearchResultAdapter adapter;
    public final int position;

    public LibraryOperationListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemSelected(int index) {
        // The library is read from the adapter's items at click time, using the position from when
        // the menu was opened.
        UserLibraryVo library = SearchResultAdapter.getLibraryList(adapter).get(position);
        MessageUtils.showLoading(SearchResultAdapter.getDialogContext(adapter));
        // Index 0 is the first menu item, whose action depends on state: a library in state 1 is
        // published, and any other state is shelved. Index 1 removes the library.
        if (index == 0) {
            if (library.getState() != 1) {
                ApiClient.shelveLibrary(library.getLibraryId(), new ShelveLibraryCallback(this));
            } else {
                ApiClient.publishLibrary(library.getLibraryId(), new PublishLibraryCallback(this));
            }
        } else if (index == 1) {
            ApiClient.removeLibrary(library.getLibraryId(), new RemoveLibraryCallback(this));
        }
    }
}
