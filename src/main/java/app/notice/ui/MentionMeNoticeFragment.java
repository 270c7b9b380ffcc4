/*
 * Reuses the class-notice list screen and overrides only getNoticeType, which returns
 * ALERT_NOTICE.
 */
package app.notice.ui;

/**
 * The notices where someone mentioned (@) the user, listed like the class notices.
 */
public class MentionMeNoticeFragment extends ClassNoticeFragment {

    @Override
    public String getNoticeType() {
        return "ALERT_NOTICE";
    }
}
