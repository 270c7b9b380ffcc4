/*
 * Calls hideAllTypePanel on MoreNoticeActivity on any touch of the view this listener is set on.
 */
package app.notice.listener;

import android.view.MotionEvent;
import android.view.View;

import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

/**
 * 查看更多通知ViewTouch
 */

public class MoreNoticeTouchListener implements View.OnTouchListener {
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticeTouchListener (MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        MoreNoticeActivity.hideAllTypePanel(moreNoticeActivity);
        // Returning true consumes the touch, so the view itself does not handle it.
        return true;
    }
}
