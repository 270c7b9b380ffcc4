/*
 * Header bar handler for the topic detail screen. The left button closes the screen, and the title
 * scrolls the list to the bottom. The right button opens a two-item bottom menu whose choices go
 * to CircleTopicActionListener.
 */
package app.circle.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

import app.dialog.BottomMenuDialog;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class TopicInfoMenuCallback extends HeaderBar.HeaderClickListener {
    public final CircleTopicInfoActivity activity;

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // No menu opens while the activity holds no topic.
        if (CircleTopicInfoActivity.getTopic(this.activity) == null) {
            return;
        }
        new BottomMenuDialog(
                CircleTopicInfoActivity.getAppContext(this.activity),
                new String[]{this.activity.getString(R.string.circle_topic_info_activity_002),
                        this.activity.getString(R.string.circle_topic_info_activity_003)},
                new Integer[]{R.color.v4_text_111111, R.color.v4_sup_fb4e4e},
                new CircleTopicActionListener(this)
        ).show();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollListToBottom(CircleTopicInfoActivity.getListView(this.activity));
    }

    public TopicInfoMenuCallback(final CircleTopicInfoActivity activity) {
        this.activity = activity;
    }
}
