/*
 * Hands every touch event on the view it is attached to over to the activity's home view pager.
 */
package pk.alrevo.callback;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class GestureTouchListener implements View.OnTouchListener {

    public final PKHomeActivity activity;

    public GestureTouchListener(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // The pager's return value is passed back, so the event counts as consumed only when the
        // pager handles it.
        return PKHomeActivity.getHomeViewPager(this.activity).onTouchEvent(event);
    }
}
