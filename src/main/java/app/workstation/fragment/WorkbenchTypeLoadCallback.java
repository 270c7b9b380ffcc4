/*
 * Handles the initial type-list response for ReceiveHistoryFragment, building the tabs only when
 * no type list is stored yet.
 */
package app.workstation.fragment;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.WorkbenchTypeVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

public class WorkbenchTypeLoadCallback extends HttpCallback {
    public final ReceiveHistoryFragment fragment;

    public WorkbenchTypeLoadCallback(ReceiveHistoryFragment receiveHistoryFragment) {
        fragment = receiveHistoryFragment;
    }

    @Override
    public void onSuccess(String content, int totalCount, String extra) {
        // Skipped when WorkbenchTypeRefreshCallback already filled typeList, since that path
        // builds the tabs itself.
        if (CommonUtils.isCollectionEmpty(ReceiveHistoryFragment.getTypeList(fragment))) {
            ReceiveHistoryFragment.setTypeList(fragment, GsonUtils.fromJsonArray(content, WorkbenchTypeVo[].class));
            ReceiveHistoryFragment.rebuildTypeTabs(fragment);
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The progress dialog from loadData is closed here because this path sends no list request
        // that would stop it.
        ReceiveHistoryFragment.dismissLoading(fragment);//关闭加载框
        ReceiveHistoryFragment.showTypesError(fragment, message);
    }
}
