/*
 * Header bar handler for the more-recommend screen: the left button closes the activity, and a
 * title tap runs the base handler, then passes the screen's list to
 * CommonUtils.scrollListToBottom.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.MoreRecommendActivity;

public class MoreRecommendBarListener extends HeaderBar.HeaderClickListener {
    public final MoreRecommendActivity activity;

    public MoreRecommendBarListener(MoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        CommonUtils.scrollListToBottom(MoreRecommendActivity.getListView(this.activity));
    }
}
