/*
 * Confirm callback for the topic delete dialog. Confirming deletes the topic identified by the
 * activity's subject id; cancelling does nothing.
 */
package app.circle.callback;

import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

/**
 * Confirmation callback for deleting a circle topic.
 */
public class CircleTopicConfirmListener implements ConfirmDialog.ConfirmCallback {

    public final CircleTopicActionListener parent;

    public CircleTopicConfirmListener(CircleTopicActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSure() {
        // The activity is reached through the action listener's holder, so this callback needs the
        // CircleTopicActionListener that created it.
        CircleTopicInfoActivity activity = parent.holder.activity;
        CircleTopicInfoActivity.deleteTopic(activity, CircleTopicInfoActivity.getSubjectId(activity));
    }

    @Override
    public void onCancel() {
    }
}
