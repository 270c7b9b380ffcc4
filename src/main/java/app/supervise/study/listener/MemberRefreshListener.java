/*
 * Drives member list paging: load-more increments the page index before requesting, and refresh
 * resets it to 1, shows loading, then requests. The index must be set before loadUsers because the
 * response callback reads it to choose between clearing and appending.
 */
package app.supervise.study.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;

/**
 * Loads more or refreshes member list.
 */
public class MemberRefreshListener implements RefreshListView.RefreshListener {

    public final SuperviseStudyMemberActivity activity;

    public MemberRefreshListener(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        SuperviseStudyMemberActivity.nextPageIndex(activity);
        SuperviseStudyMemberActivity.loadUsers(activity);
    }

    @Override
    public void onRefresh() {
        SuperviseStudyMemberActivity.setPageIndex(activity, 1);
        activity.showLoading();
        SuperviseStudyMemberActivity.loadUsers(activity);
    }
}
