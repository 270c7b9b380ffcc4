package app.study.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.study.activity.AllCourseActivity;

/**
 * Touch listener that hides the type layout of {@link AllCourseActivity} and consumes the event.
 */
public class AllCourseTouchListener implements View.OnTouchListener
{
    public final AllCourseActivity activity;

    public AllCourseTouchListener(AllCourseActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Any touch hides the type layout, and returning true consumes the event so views below never
     * see it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        AllCourseActivity.hideAllTypeLayout(this.activity);
        return true;
    }
}
