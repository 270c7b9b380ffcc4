/*
 * Confirm callback on the topic posting screen: confirming stops the recording widget and then
 * starts the upload; cancelling does nothing.
 */
package app.circle.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

/**
 * Dialog confirm callback for PostTopicActivity.
 */
public class PostTopicConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final PostTopicActivity activity;

    public PostTopicConfirmListener(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSure() {
        // Recording is stopped before uploadFrom is called, so the upload starts only after
        // stopRecording returns.
        PostTopicActivity.getRecordingWidget(activity).stopRecording();
        PostTopicActivity.uploadFrom(activity);
    }

    @Override
    public void onCancel() {
    }
}
