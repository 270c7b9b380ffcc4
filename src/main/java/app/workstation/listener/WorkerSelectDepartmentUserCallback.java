/*
 * Handles the response for the department given at construction. Parsed entries are marked type 2,
 * and the department becomes the selected one and the only entry in the navigation stack. The page
 * then resets to 1. The user list is replaced by the entries with select mode and last-worker
 * display turned off, and the list is refreshed. On failure only a toast and a list refresh
 * happen.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;

import java.util.List;

public class WorkerSelectDepartmentUserCallback extends HttpCallback {
    public final WorkerSelectActivity activity;
    public final DepartmentVo department;

    public WorkerSelectDepartmentUserCallback(WorkerSelectActivity activity, DepartmentVo department) {
        this.activity = activity;
        this.department = department;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<DepartmentVo> list = GsonUtils.fromJsonArray(response, DepartmentVo[].class);
        for (DepartmentVo departmentVo : list) {
            departmentVo.setType(2);
        }
        WorkerSelectActivity.setSelectedDepartment(activity, department);

        // Clearing before adding leaves the navigation stack with exactly this one department, so
        // the bar shows a single level.
        WorkerSelectActivity.getNavigationStack(activity).clear();
        WorkerSelectActivity.getNavigationStack(activity).add(department);
        WorkerSelectActivity.renderNavigation(activity, WorkerSelectActivity.getNavigationStack(activity));
        WorkerSelectActivity.setPage(activity, 1);

        WorkerSelectActivity.getUserItems(activity).clear();
        // An empty result leaves the user list empty after the clear above.
        if (!CommonUtils.isCollectionEmpty(list)) {
            WorkerSelectActivity.getUserItems(activity).addAll(list);
        }
        WorkerSelectActivity.getListAdapter(activity).setSelectMode(false);
        WorkerSelectActivity.getListAdapter(activity).setShowLastWorker(false);
        WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.updateSelectionUi(activity);
        WorkerSelectActivity.refreshUserList(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        WorkerSelectActivity.showToastInfo(activity, errorMsg);
        WorkerSelectActivity.refreshUserList(activity);
    }

}
