/*
 * Replaces the fragment's type list with the latest response and updates the tab labels, or builds
 * the tabs when none exist yet.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchTypeVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class WorkbenchTypeRefreshCallback extends HttpCallback {
    public final ReceiveHistoryFragment fragment;

    public WorkbenchTypeRefreshCallback(ReceiveHistoryFragment receiveHistoryFragment) {
        fragment = receiveHistoryFragment;
    }

    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        ReceiveHistoryFragment.setTypeList(fragment,GsonUtils.fromJsonArray(content, WorkbenchTypeVo[].class));
        // Existing tabs are matched to the new list by index, so the labels follow the response
        // order.
        ReceiveHistoryFragment.refreshTypeLabels(fragment);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // A failure changes no state; only the message is shown.
        ReceiveHistoryFragment.showTypeRefreshError(fragment, message);
    }
}
