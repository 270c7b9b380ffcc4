/*
 * Header bar handler for the editor. The left button goes through the editor's exit confirmation
 * instead of closing directly. The right button runs the base handling first, then opens
 * WorkstationHistoryActivity with the editor's dialog context.
 */
package app.workstation.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppEditorActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationHistoryActivity;

public class EditorHistoryListener extends HeaderBar.HeaderClickListener {
    private final WorkstationAppEditorActivity activity;

    public EditorHistoryListener(WorkstationAppEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        WorkstationAppEditorActivity.invokeExitConfirm(activity);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        WorkstationHistoryActivity.start(WorkstationAppEditorActivity.getDialogContext(activity));
    }
}
