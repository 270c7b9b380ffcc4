/*
 * Turns member list gestures into page requests. Load-more advances the page counter and refresh
 * resets it to 1, and in both cases the counter changes before the reload, so the request uses the
 * new value.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassMemberListActivity;

public class ClassMemberRefreshListener implements RefreshListView.RefreshListener {
    public final ClassMemberListActivity activity;

    public ClassMemberRefreshListener(ClassMemberListActivity act) {
        activity = act;
    }

    @Override
    public void onLoadMore() {
        ClassMemberListActivity.nextPageNo(activity);
        ClassMemberListActivity.reloadMembers(activity);
    }

    @Override
    public void onRefresh() {
        ClassMemberListActivity.setPageNo(activity, 1);
        ClassMemberListActivity.reloadMembers(activity);
    }

}
