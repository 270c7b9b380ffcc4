/*
 * Header bar handler for the course type screen: the left button closes the activity, and a title
 * tap passes the screen's list to CommonUtils.scrollListToBottom.
 */
package app.study.listener;

import app.ui.widget.HeaderBar;
import app.ui.util.CommonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseTypeActivity;

public class CourseTypeBarListener extends HeaderBar.HeaderClickListener {
    public final CourseTypeActivity activity;

    public CourseTypeBarListener(CourseTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }

    @Override
    public void onTitleClick() {
        // The base title handler runs before the list scroll.
        super.onTitleClick();
        CommonUtils.scrollListToBottom(CourseTypeActivity.getListView(this.activity));
    }
}
