/*
 * Handles the response listing a department's children in the worker picker. The parsed
 * DepartmentVo becomes the selected department, and its children and navigation-bar entries are
 * marked type 1. The navigation bar is redrawn, the selection manager checks the children, and the
 * page resets to 1. The user list is then replaced by the children in select mode, the selection
 * UI updates, and the department's users are loaded. A null result or a failed request only shows
 * a toast and refreshes the user list.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.DepartmentVo;

import java.util.List;

public class WorkerSelectChildCallback extends HttpCallback {
    public final WorkerSelectActivity activity;

    public WorkerSelectChildCallback(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        DepartmentVo vo = GsonUtils.fromJson2(response, DepartmentVo.class);
        if (vo == null) {
            WorkerSelectActivity.showToastNotice(activity, activity.getString(R.string.worker_select_activity_005));
            WorkerSelectActivity.refreshUserList(activity);
            return;
        }
        WorkerSelectActivity.setSelectedDepartment(activity, vo);

        List<DepartmentVo> children = vo.getChildren();
        // A null children list is skipped here; the later null check guards addAll.
        if (children != null) {
            for (DepartmentVo departmentVo : children) {
                // Type 1 is set on these entries, while WorkerSelectDepartmentUserCallback sets
                // type 2 on its entries.
                departmentVo.setType(1);
            }
        }
        for (DepartmentVo departmentVo : vo.getNavigationBar()) {
            departmentVo.setType(1);
        }
        WorkerSelectActivity.renderNavigation(activity, vo.getNavigationBar());

        // checkDepartments receives the children list as parsed, which may be null.
        WorkerSelectActivity.getSelectionManager(activity).checkDepartments(children);
        WorkerSelectActivity.setPage(activity, 1);

        WorkerSelectActivity.getUserItems(activity).clear();
        if (children != null) {
            WorkerSelectActivity.getUserItems(activity).addAll(children);
        }
        // This view uses select mode with the last worker hidden, the reverse of the settings in
        // the structure callback.
        WorkerSelectActivity.getListAdapter(activity).setShowLastWorker(false);
        WorkerSelectActivity.getListAdapter(activity).setSelectMode(true);
        WorkerSelectActivity.getListAdapter(activity).notifyDataSetChanged();
        WorkerSelectActivity.updateSelectionUi(activity);
        // Loading users comes last, after the list already holds the children.
        WorkerSelectActivity.loadDepartmentUsers(activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg) {
        WorkerSelectActivity.showToastWarning(activity, errorMsg);
        WorkerSelectActivity.refreshUserList(activity);
    }

}
