/*
 * Fills IntegralRankFragment with the rank-level reply, acting on the list only while the fragment
 * is attached. Success parses a JSON array, appends it, notifies the adapter and ends refresh;
 * failure shows the message and ends refresh if still attached.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralRankVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class IntegralRankCallback extends HttpCallback {
    public final IntegralRankFragment fragment;

    public IntegralRankCallback(IntegralRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        if (fragment.isAdded()) {
            List<IntegralRankVo> list = GsonUtils.fromJsonArray(response, IntegralRankVo[].class);
            // Appended without clearing, since the ranks load once and refresh sends no new
            // request.
            IntegralRankFragment.getRanks(fragment).addAll(list);
            IntegralRankFragment.getAdapter(fragment).notifyDataSetChanged();
            IntegralRankFragment.finishRefreshOf(fragment);
        }
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        IntegralRankFragment.showErrorOf(fragment, errorMsg);
        if (fragment.isAdded()) {
            IntegralRankFragment.finishRefreshOf(fragment);
        }
    }
}
