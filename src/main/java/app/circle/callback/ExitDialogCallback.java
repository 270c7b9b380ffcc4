/*
 * Confirming the exit dialog on the post-topic screen saves the draft and then closes the
 * activity. Cancelling does nothing, so the user stays on the screen.
 */
package app.circle.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

public class ExitDialogCallback implements ConfirmDialog.ConfirmCallback {

    public final PostTopicActivity activity;

    public ExitDialogCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        PostTopicActivity.saveDraftFrom(activity);
        activity.finish();
    }

    @Override
    public void onCancel2() {
    }

}
