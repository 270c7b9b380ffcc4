/*
 * Closes the statistics menu when a touch on the watched view ends.
 */
package app.enterprise.classlist.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassStatisticsActivity;

public class ClassStatisticsTouchListener implements View.OnTouchListener {

    public final ClassStatisticsActivity activity;

    public ClassStatisticsTouchListener(ClassStatisticsActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() ==  MotionEvent.ACTION_UP){
            ClassStatisticsActivity.dismissMenu(activity);
        }
        // Returning true consumes every touch event, so the view's own touch handling never
        // receives them.
        return true;
    }
}
