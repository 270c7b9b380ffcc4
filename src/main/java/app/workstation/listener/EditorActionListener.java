/*
 * Permission callback for the app editor screen. When permission is granted it builds the screen's
 * views through invokeInitView. When permission is denied it shows the permission dialog. A
 * request still in progress needs no action.
 */
package app.workstation.listener;

import app.permission.PermissionHelper;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;

public class EditorActionListener implements PermissionHelper.PermissionCallback {
    private final WorkstationAppEditorActivity activity;

    public EditorActionListener(WorkstationAppEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        WorkstationAppEditorActivity.invokeInitView(activity);
    }

    @Override
    public void onPermissionRequesting() {

    }

    @Override
    public void onPermissionDenied() {
        WorkstationAppEditorActivity.invokeShowPermissionDialog(activity);
    }
}
