/*
 * Applies one page of the member list response to the activity's shared list. The refresh listener
 * sets the page index before each request, so this callback replaces the list on page 1, appends
 * later pages, and on failure steps the index back so the next load-more asks for the same page.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudyMemberActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import java.util.List;

/**
 * Applies loaded paging result to the member list.
 */
public class MemberListCallback extends HttpCallback {

    public final SuperviseStudyMemberActivity activity;

    public MemberListCallback(SuperviseStudyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        if (SuperviseStudyMemberActivity.getPageIndex(activity) == 1) {
            SuperviseStudyMemberActivity.getUsers(activity).clear();
        }
        List<UserInfoVo> result = GsonUtils.fromJsonArray(t, UserInfoVo[].class);
        // A page shorter than the page size is treated as the last one and turns load-more off;
        // with a page size of 20, 20 rows keep it on and 12 turn it off.
        SuperviseStudyMemberActivity.getRefreshListView(activity).setLoadMoreAble(result.size() >= SuperviseStudyMemberActivity.getPageSize(activity));
        SuperviseStudyMemberActivity.getUsers(activity).addAll(result);
        SuperviseStudyMemberActivity.getAdapter(activity).notifyDataSetChanged();
        SuperviseStudyMemberActivity.finishRefresh(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        if (SuperviseStudyMemberActivity.getPageIndex(activity) > 1) {
            SuperviseStudyMemberActivity.prevPageIndex(activity);
        }
        // The refresh is finished before the toast so the list stops loading even on failure.
        SuperviseStudyMemberActivity.finishRefresh(activity);
        SuperviseStudyMemberActivity.showToast(activity, strMsg);
    }
}
