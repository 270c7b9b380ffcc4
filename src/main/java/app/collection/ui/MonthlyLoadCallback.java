/*
 * Applies a page of monthly point totals to IntegralAccountingFragment, but only while the
 * fragment is still attached, so a late response does not touch a detached view. Page 1 clears
 * monthlyList first. A result of 20 or more, the page size used by loadMonthly, advances the page
 * and enables load-more. The fragment's current adapter is then notified. On failure the message
 * is shown regardless of attachment, and loading is finished only if the fragment is attached.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralAccountingMonthlyVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class MonthlyLoadCallback extends HttpCallback {

    public final IntegralAccountingFragment fragment;

    public MonthlyLoadCallback(IntegralAccountingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString, int code, String message) {
        if (fragment.isAdded()) {
            List<IntegralAccountingMonthlyVo> book = GsonUtils.fromJsonArray(responseString, IntegralAccountingMonthlyVo[].class);
            if (fragment.getPageIndex() == 1) {
                fragment.getMonthlyList().clear();
            }
            if (book.size() >= 20) {
                fragment.nextPageIndex();
                fragment.getListView().setLoadMoreAble(true);
            } else {
                fragment.getListView().setLoadMoreAble(false);
            }
            fragment.getMonthlyList().addAll(book);
            fragment.getAdapter().notifyDataSetChanged();
            fragment.triggerFinishLoading();
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.showMessage(errorMessage);
        if (fragment.isAdded()) {
            fragment.triggerFinishLoading();
        }
    }
}
