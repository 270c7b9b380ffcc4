/*
 * Header bar handler for TopicUpUserActivity: the left button closes the screen, and every other
 * header click keeps the base class behavior.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.modules.circle.activity.TopicUpUserActivity;

import app.ui.widget.HeaderBar;

public class TopicUpUserCloseCallback extends HeaderBar.HeaderClickListener {

    public final TopicUpUserActivity activity;

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    public TopicUpUserCloseCallback(TopicUpUserActivity topicUpUserActivity) {
        this.activity = topicUpUserActivity;
    }
}
