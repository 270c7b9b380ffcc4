/*
 * Header bar listener for the course-list-in-type screen. Left closes the screen. Right runs the
 * base handling and then finishes with the picked courses. A title tap hides the keyboard, using
 * the list view as the anchor.
 */
package app.study.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;

/**
 * Back/title click handler for {@link CourseListInTypeActivity}.
 */
public class CourseListTypeBackHandler extends HeaderBar.HeaderClickListener
{
    public final CourseListInTypeActivity activity;

    public CourseListTypeBackHandler(CourseListInTypeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        // The left button skips the picked-course step that the right button runs, so nothing
        // picked is handed on.
        this.activity.finish();
    }

    @Override
    public void onRightClick()
    {
        super.onRightClick();
        CourseListInTypeActivity.callFinishWithPickedCourses(this.activity);
    }

    @Override
    public void onTitleClick()
    {
        super.onTitleClick();
        CommonUtils.hideKeyboard(CourseListInTypeActivity.getListView(this.activity));
    }
}
