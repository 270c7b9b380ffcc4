/*
 * Header bar listener for the all-course screen that adds a search entry. The left button finishes
 * the activity. The right button records an analytics event and opens SearchCourseActivity through
 * the activity's openCourse helper. A title tap hides the soft keyboard from the content view.
 */
package app.study.listener;

import android.content.Intent;

import app.analytics.AnalyticsReporter;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

/**
 * Search entry header handler for {@link AllCourseActivity}.
 */
public class AllCourseSearchHandler extends HeaderBar.HeaderClickListener
{
    public final AllCourseActivity activity;

    public AllCourseSearchHandler(AllCourseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLeftClick()
    {
        this.activity.finish();
    }

    @Override
    public void onRightClick()
    {
        super.onRightClick();
        // The string is the event name, passed to the reporter as is.
        AnalyticsReporter.reportEvent(AllCourseActivity.getContext(this.activity), "全部课程_搜索");

        // The intent is built with the activity's search context. It is launched through
        // openCourse, the same path AllCourseIntentCallback uses, rather than by a direct
        // startActivity.
        final Intent intent = new Intent(AllCourseActivity.getSearchContext(this.activity), SearchCourseActivity.class);
        AllCourseActivity.openCourse(this.activity, intent);
    }

    @Override
    public void onTitleClick()
    {
        super.onTitleClick();
        CommonUtils.hideKeyboard(AllCourseActivity.getContentView(this.activity));
    }
}
