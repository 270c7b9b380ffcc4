/*
 * Fills IntegralEventFragment with the events reply, acting on the list only while the fragment is
 * attached. Success parses a JSON array, appends it, notifies the adapter and ends refresh;
 * failure shows the message and ends refresh if still attached.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralEventVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class IntegralEventCallback extends HttpCallback {
    public final IntegralEventFragment fragment;

    public IntegralEventCallback(IntegralEventFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        if (fragment.isAdded()) {
            List<IntegralEventVo> list = GsonUtils.fromJsonArray(response, IntegralEventVo[].class);
            // Nothing is cleared first; there is no paging, and refresh sends no new request.
            IntegralEventFragment.getEvents(fragment).addAll(list);
            IntegralEventFragment.getAdapter(fragment).notifyDataSetChanged();
            IntegralEventFragment.finishRefreshOf(fragment);
        }
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        IntegralEventFragment.showErrorOf(fragment, errorMsg);
        if (fragment.isAdded()) {
            IntegralEventFragment.finishRefreshOf(fragment);
        }
    }
}
