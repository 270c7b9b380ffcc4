/*
 * Handles the topic info bottom menu. Item 0 opens PostTopicActivity with the current topic as the
 * "topic" extra. Any other position shows a ConfirmDialog, whose CircleTopicConfirmListener
 * deletes the topic once the user confirms.
 */
package app.circle.callback;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;

/**
 * Menu item selection for CircleTopicInfoActivity.
 */
public class CircleTopicActionListener implements BottomMenuDialog.ItemClickCallback {

    public final TopicInfoMenuCallback holder;

    public CircleTopicActionListener(TopicInfoMenuCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onItemSelected(int position) {
        if (position == 0) {
            // With no topic loaded, item 0 does nothing.
            if (CircleTopicInfoActivity.getTopic(holder.activity) != null) {
                Intent intent = new Intent(holder.activity, PostTopicActivity.class);
                intent.putExtra("topic", CircleTopicInfoActivity.getTopic(holder.activity));
                holder.activity.startActivity(intent);
            }
        } else {
            // The dialog's callback receives this listener and reaches the activity through
            // holder.activity; the dialog is built on the activity's header context.
            ConfirmDialog dialog = new ConfirmDialog(
                    CircleTopicInfoActivity.getHeaderContext(holder.activity),
                    holder.activity.getString(R.string.circle_topic_info_activity_004),
                    new CircleTopicConfirmListener(this));
            dialog.show();
        }
    }
}
