/*
 * Handles the response to the shelve request that LibraryOperationListener sends for a library not
 * in state 1. After a success it asks the adapter's fragment or search activity, whichever is
 * non-null, to reload, then toasts my_data_adapter_004. A network error toasts the message, and
 * onFinish always closes the loading indicator.
 */
package app.library.ui;

import app.util.MessageUtils;
import app.http.callbacks.JsonResponseCallback;

import com.sylefen.manager_dhcx.R;

public class ShelveLibraryCallback extends JsonResponseCallback {
    public final LibraryOperationListener owner;

    public ShelveLibraryCallback(LibraryOperationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String data) {
        super.onSuccess(data);
        // Only one owner is set per adapter, depending on which constructor built it.
        if (SearchResultAdapter.getPresenter(owner.adapter) != null) {
            SearchResultAdapter.getPresenter(owner.adapter).refreshData();
        }
        if (SearchResultAdapter.getActivity(owner.adapter) != null) {
            SearchResultAdapter.getActivity(owner.adapter).refreshData();
        }

        MessageUtils.showToast(SearchResultAdapter.getResourcesContext(owner.adapter).getString(R.string.my_data_adapter_004));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
    }

    @Override
    public void showNetworkError(int errorCode, String message) {
        super.showNetworkError(errorCode, message);
        MessageUtils.showToast(message);
    }
}
