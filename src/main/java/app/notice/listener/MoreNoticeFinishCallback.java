/*
 * Closes MoreNoticeActivity when the header bar's left button is tapped; other header clicks keep
 * the base listener's behaviour.
 */
package app.notice.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.notice.activity.MoreNoticeActivity;

public class MoreNoticeFinishCallback extends HeaderBar.HeaderClickListener{
    public final MoreNoticeActivity moreNoticeActivity;

    public MoreNoticeFinishCallback(MoreNoticeActivity moreNoticeActivity) {
        this.moreNoticeActivity = moreNoticeActivity;
    }

    @Override
    public void onLeftClick() {
        moreNoticeActivity.finish();
    }
}
