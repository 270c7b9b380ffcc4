/*
 * Merges a returned page of comments into the activity's comment list and redraws it. On failure
 * it steps the page index back, since load-more raises it before requesting.
 */
package app.workstation.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;

import java.util.List;

public class AppDetailCommentCallback extends HttpCallback {

    public final WorkstationAppDetailActivity activity;

    public AppDetailCommentCallback(WorkstationAppDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int total, String msg) {
        List<CommentVo> list = GsonUtils.fromJsonArray(response, CommentVo[].class);
        // Page 1 replaces the list; later pages append.
        if (WorkstationAppDetailActivity.getPageIndex(activity) == 1) {
            WorkstationAppDetailActivity.getCommentList(activity).clear();
        }
        // Load-more stays on only for a full page: with page size 10, 10 items keep it on and 7
        // turn it off.
        WorkstationAppDetailActivity.getListView(activity).setLoadMoreAble(list.size() >= WorkstationAppDetailActivity.getPageSize(activity));
        WorkstationAppDetailActivity.getCommentList(activity).addAll(list);
        WorkstationAppDetailActivity.getAdapter(activity).notifyDataSetChanged();
        WorkstationAppDetailActivity.refreshCommentsStatic(activity);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Page 1 is never lowered, so the index stays at least 1.
        if (WorkstationAppDetailActivity.getPageIndex(activity) > 1) {
            WorkstationAppDetailActivity.previousPageIndex(activity);
        }
        WorkstationAppDetailActivity.refreshCommentsStatic(activity);
        WorkstationAppDetailActivity.showCommentError(activity, msg);
    }

}
