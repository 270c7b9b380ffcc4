/*
 * Handles the header bar of MoreSectionCourseActivity. The left button finishes the activity. A
 * title tap runs the base handling and then scrolls the section list to its bottom.
 */
package app.course.callback;

import com.sylefen.saas_reconfiguration.modules.course.activity.MoreSectionCourseActivity;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

public class MoreSectionCloseCallback extends HeaderBar.HeaderClickListener {

    public final MoreSectionCourseActivity activity;

    public MoreSectionCloseCallback(MoreSectionCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Runs after the base title handling.
        CommonUtils.scrollListToBottom(MoreSectionCourseActivity.getListView(activity));
    }

}
