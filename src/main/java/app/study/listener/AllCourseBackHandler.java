/*
 * Header bar listener for the all-course screen. The left button closes the activity. A title tap
 * first runs the base title handling, then hides the soft keyboard, using the activity's content
 * view as the anchor.
 */
package app.study.listener;

import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

/**
 * Back/title click handler for {@link AllCourseActivity} header bar.
 */
public class AllCourseBackHandler extends HeaderBar.HeaderClickListener
{
    public final AllCourseActivity activity;

    public AllCourseBackHandler(AllCourseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        // Finishes directly; no result or cleanup step runs before leaving.
        this.activity.finish();
    }

    @Override
    public void onTitleClick()
    {
        super.onTitleClick();
        CommonUtils.hideKeyboard(AllCourseActivity.getContentView(this.activity));
    }
}
