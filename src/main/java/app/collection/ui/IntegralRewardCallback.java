/*
 * Fills IntegralRewardFragment with one page of reward rules, acting only while the fragment is
 * attached. Success parses a JSON array, clears the rewards on page 1, sets load-more from the
 * count, appends, notifies the adapter and ends refresh; failure shows the message and ends
 * refresh if still attached.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.IntegralRewardVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class IntegralRewardCallback extends HttpCallback {
    public final IntegralRewardFragment fragment;

    public IntegralRewardCallback(IntegralRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response, int code, String message) {
        if (fragment.isAdded()) {
            List<IntegralRewardVo> list = GsonUtils.fromJsonArray(response, IntegralRewardVo[].class);
            if (IntegralRewardFragment.getPageIndex(fragment) == 1) {
                IntegralRewardFragment.getRewards(fragment).clear();
            }
            // 20 matches the page size requested: 20 back advances the page for load-more, while
            // 12 back marks the last page.
            if (list.size() >= 20) {
                IntegralRewardFragment.nextPageIndex(fragment);
                IntegralRewardFragment.getListView(fragment).setLoadMoreAble(true);
            } else {
                IntegralRewardFragment.getListView(fragment).setLoadMoreAble(false);
            }
            IntegralRewardFragment.getRewards(fragment).addAll(list);
            IntegralRewardFragment.getAdapter(fragment).notifyDataSetChanged();
            IntegralRewardFragment.finishRefreshOf(fragment);
        }
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        IntegralRewardFragment.showErrorOf(fragment, errorMsg);
        if (fragment.isAdded()) {
            IntegralRewardFragment.finishRefreshOf(fragment);
        }
    }
}
