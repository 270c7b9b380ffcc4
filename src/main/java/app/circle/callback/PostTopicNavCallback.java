/*
 * Handles the post-topic header bar. The left button goes through onBackPressed, so the activity's
 * own back handling applies, and the right button publishes the topic.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

import app.ui.widget.HeaderBar;

public class PostTopicNavCallback extends HeaderBar.HeaderClickListener {

    public final PostTopicActivity activity;

    public PostTopicNavCallback(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.onBackPressed();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        PostTopicActivity.publishFrom(activity);
    }

}
