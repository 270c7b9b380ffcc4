/*
 * Closes NoticeTypeActivity when the header bar's left button is tapped; other header clicks keep
 * the base listener's behaviour.
 */
package app.notice.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.notice.activity.NoticeTypeActivity;

public class NoticeTypeFinishCallback extends HeaderBar.HeaderClickListener{
    public final NoticeTypeActivity noticeTypeActivity;

    public NoticeTypeFinishCallback(NoticeTypeActivity noticeTypeActivity) {
        this.noticeTypeActivity = noticeTypeActivity;
    }

    @Override
    public void onLeftClick() {
        noticeTypeActivity.finish();
    }
}
