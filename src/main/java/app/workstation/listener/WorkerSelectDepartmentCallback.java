/*
 * Handles the organisation structure response in the worker picker. It shows the structure name as
 * the root title and takes the first structure entry as the current and selected department. It
 * then hides the navigation bar, registers departments with the selection manager and fills the
 * list with all entries. Outside search mode it goes on to load departments. In search mode it
 * takes the search maximum and only refreshes the list. An empty structure, a null result or a
 * failed request shows a toast and refreshes the list.
 */
package app.workstation.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.StructureVo;

public class WorkerSelectDepartmentCallback extends HttpCallback {
    public final WorkerSelectActivity activity;

    public WorkerSelectDepartmentCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        StructureVo vo = GsonUtils.fromJson2(response, StructureVo.class);
        if (vo == null) {
            WorkerSelectActivity.showToastStatus(activity, activity.getString(R.string.worker_select_activity_003));
            WorkerSelectActivity.refreshUserList(activity);
            return;
        }

        if (WorkerSelectActivity.isSearchMode(activity)) {
            // Only search mode takes its max count from the response; otherwise the existing value
            // stays.
            WorkerSelectActivity.setMaxCount(activity, vo.getSearchMax());
        }
        WorkerSelectActivity.getRootTitle(activity).setText(vo.getName());
        ((View) WorkerSelectActivity.getRootTitle(activity).getParent()).setVisibility(View.VISIBLE);

        if (!CommonUtils.isCollectionEmpty(vo.getStructureInfoVos())) {
            WorkerSelectActivity.setCurrentDepartment(activity, vo.getStructureInfoVos().get(0));
            WorkerSelectActivity.setSelectedDepartment(activity, WorkerSelectActivity.getCurrentDepartment(activity));
            ((View) WorkerSelectActivity.getNavigationBar(activity).getParent()).setVisibility(View.GONE);
            WorkerSelectActivity.getSelectionManager(activity).addDepartment(WorkerSelectActivity.getCurrentDepartment(activity));
            // Entry 0 is always added, and entry 2 is added too when there are at least three
            // entries. For example, 3 entries add indices 0 and 2, while 2 entries add only index
            // 0.
            if (vo.getStructureInfoVos().size() > 2) {
                WorkerSelectActivity.getSelectionManager(activity).addDepartment(vo.getStructureInfoVos().get(2));
            }

            WorkerSelectActivity.getUserItems(activity).clear();
            WorkerSelectActivity.getUserItems(activity).addAll(vo.getStructureInfoVos());
            // This list shows the last worker and is not in select mode, the reverse of
            // WorkerSelectChildCallback.
            WorkerSelectActivity.getListAdapter(activity).setShowLastWorker(true);
            WorkerSelectActivity.getListAdapter(activity).setSelectMode(false);
            WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
            WorkerSelectActivity.updateSelectionUi(activity);

            if (!WorkerSelectActivity.isSearchMode(activity)) {
                WorkerSelectActivity.loadDepartments(activity);
            } else {
                WorkerSelectActivity.refreshUserList(activity);
            }
        } else {
            WorkerSelectActivity.showToastMessage(activity, activity.getString(R.string.worker_select_activity_004));
            WorkerSelectActivity.refreshUserList(activity);
        }
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        WorkerSelectActivity.showToastText(activity, errorMsg);
        WorkerSelectActivity.refreshUserList(activity);
    }

}
