/*
 * Keeps NoticeTypeActivity's current tab index in step with the tab selector and clears the red
 * point on the chosen tab.
 */
package app.notice.listener;

import com.sylefen.saas_reconfiguration.modules.notice.activity.NoticeTypeActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class NoticeTypeTabListener implements V4_TabSelectorView_Second.OnTabSelectListener{
    public final NoticeTypeActivity noticeTypeActivity;

    public NoticeTypeTabListener(NoticeTypeActivity noticeTypeActivity) {
        this.noticeTypeActivity = noticeTypeActivity;
    }
    @Override
    public void onTabSelected(int position) {
        // Before switching, the fragment being left gets onDataReady, but only when the stored
        // index lies within the fragment list; an index of -1, for example, skips this call.
        if(NoticeTypeActivity.getCurrentIndex(noticeTypeActivity) > -1 && NoticeTypeActivity.getCurrentIndex(noticeTypeActivity) < NoticeTypeActivity.getFragments(noticeTypeActivity).size())
            NoticeTypeActivity.getFragments(noticeTypeActivity).get(NoticeTypeActivity.getCurrentIndex(noticeTypeActivity)).onDataReady();
        NoticeTypeActivity.setCurrentIndex(noticeTypeActivity, position);
        NoticeTypeActivity.getTabSelectorView(noticeTypeActivity).setRedPointVisible(NoticeTypeActivity.getCurrentIndex(noticeTypeActivity), false);
    }

    /**
     * Reselecting the current tab does nothing.
     */
    @Override
    public void onTabReselected(int position) {

    }
}
