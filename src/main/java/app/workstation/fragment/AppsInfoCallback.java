/*
 * Applies one page of the receive-history response to ReceiveHistoryFragment's shared list and
 * paging state, and ends the loading indicators whether the request succeeds or fails.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.List;

public class AppsInfoCallback extends HttpCallback {
    public final ReceiveHistoryFragment fragment;

    public AppsInfoCallback(ReceiveHistoryFragment receiveHistoryFragment) {
        fragment = receiveHistoryFragment;
    }

    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        List<AppsInfoVo> vos = GsonUtils.fromJsonArray(content, AppsInfoVo[].class);

        // Page 1 is a fresh load after refresh, a RefreshEvent or a type switch, so the old rows
        // are dropped before the new ones are added.
        if (ReceiveHistoryFragment.getPage(fragment) == 1) {
            ReceiveHistoryFragment.getAppsList(fragment).clear();
        }

        // A full page means more may exist: with pageSize 20, 20 rows keep load-more on and 7 rows
        // turn it off.
        ReceiveHistoryFragment.getListView(fragment).setLoadMoreAble(vos.size() >= ReceiveHistoryFragment.getPageSize(fragment));
        ReceiveHistoryFragment.getAppsList(fragment).addAll(vos);
        ReceiveHistoryFragment.getAdapter(fragment).notifyDataSetChanged();
        ReceiveHistoryFragment.finishRefreshing(fragment);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // A failed later page is rolled back so the next load-more asks for it again.
        if (ReceiveHistoryFragment.getPage(fragment) > 1) {
            ReceiveHistoryFragment.setPage(fragment, ReceiveHistoryFragment.getPage(fragment) - 1);
        }
        ReceiveHistoryFragment.finishRefreshing(fragment);
        ReceiveHistoryFragment.showAppsError(fragment, message);
    }
}
