package app.study.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.CourseListInTypeActivity;

/**
 * Touch listener that hides the type list of {@link CourseListInTypeActivity} and consumes the event.
 */
public class CourseListTouchListener implements View.OnTouchListener
{
    public final CourseListInTypeActivity activity;

    public CourseListTouchListener(CourseListInTypeActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Consumes every touch after hiding the type list.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        CourseListInTypeActivity.callHideAllTypes(this.activity);
        return true;
    }
}
