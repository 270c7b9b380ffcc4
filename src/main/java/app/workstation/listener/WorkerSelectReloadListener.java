/*
 * Editor action callback that runs a user search on the worker selection screen when the helper
 * reports an action.
 */
package app.workstation.listener;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;

import app.ui.util.EditorActionHelper;

public class WorkerSelectReloadListener implements EditorActionHelper.ActionCallback {
    private final WorkerSelectActivity activity;

    public WorkerSelectReloadListener(WorkerSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        WorkerSelectActivity.performSearch(activity);
    }
}
