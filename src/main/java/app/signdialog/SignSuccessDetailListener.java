package app.signdialog;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

/**
 * Opens the detail page of the signed class. It cancels the dialog with no check, then passes the
 * dialog's context, class id and class name to ProjectClassActivity.openClassDetail. The dialog
 * attaches this listener only when classId is above zero.
 */
public class SignSuccessDetailListener implements View.OnClickListener {

    public final SignSuccessDialog dialog;

    public SignSuccessDetailListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
        ProjectClassActivity.openClassDetail(SignSuccessDialog.getDialogContext(dialog), SignSuccessDialog.getClassId(dialog), SignSuccessDialog.getClassName(dialog));
    }

}
