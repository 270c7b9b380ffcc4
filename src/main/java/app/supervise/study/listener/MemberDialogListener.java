/*
 * Confirm-dialog callback for the member screen: confirming submits the current selection through
 * the activity, and cancelling does nothing, leaving the selection and screen as they are.
 */
package app.supervise.study.listener;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;

/**
 * Submits the selection after confirmation.
 */
public class MemberDialogListener implements ConfirmDialog.ConfirmCallback {

    public final SuperviseStudyMemberActivity activity;

    public MemberDialogListener(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        SuperviseStudyMemberActivity.submitSelection(activity);
    }

    @Override
    public void onCancel() {
    }
}
