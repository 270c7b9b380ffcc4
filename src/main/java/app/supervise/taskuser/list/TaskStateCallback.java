/*
 * Receives the list of task states for SuperviseStudyTaskFragment, stores it in the fragment and
 * hands over to renderTabs, which also starts the user-task load.
 */
package app.supervise.taskuser.list;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskStateVo;

/**
 * 任务状态回调
 */
public class TaskStateCallback extends HttpCallback {

    private final SuperviseStudyTaskFragment fragment;

    public TaskStateCallback(SuperviseStudyTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseBody, int total, String msg) {
        fragment.taskStates = GsonUtils.fromJsonArray(responseBody, TaskStateVo[].class);
        fragment.renderTabs();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // After a failure no tabs are drawn and no user-task request follows, so only the dialog
        // is closed and the error shown.
        fragment.dismissProgressDialog();
        fragment.showToast(errorMessage);
    }
    
}
