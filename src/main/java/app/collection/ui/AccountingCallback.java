/*
 * Handles the reply for one page of accounting items on an IntegralAccountingFragment. On success
 * it parses the JSON array, clears the item list when page 1 was asked for, decides from the count
 * whether another page exists, appends the items, refreshes the adapter and ends loading. List and
 * view updates run only while the fragment is attached.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralAccountingItemVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class AccountingCallback extends HttpCallback {
    public final IntegralAccountingFragment fragment;

    public AccountingCallback(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        if (fragment.isAdded()) {
            List<IntegralAccountingItemVo> list = GsonUtils.fromJsonArray(response, IntegralAccountingItemVo[].class);
            if (fragment.getPageIndex() == 1) {
                fragment.getItemList().clear();
            }
            // A full page is 20 items: 20 back advances the page index for the next load-more,
            // while 7 back marks the last page.
            if (list.size() >= 20) {
                fragment.nextPageIndex();
                fragment.getListView().setLoadMoreAble(true);
            } else {
                fragment.getListView().setLoadMoreAble(false);
            }

            fragment.getItemList().addAll(list);
            fragment.getAdapter().notifyDataSetChanged();
            fragment.triggerFinishLoading();
        }
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        fragment.showLoadError(errorMsg);
        if (fragment.isAdded()) {
            fragment.triggerFinishLoading();
        }
    }
}
