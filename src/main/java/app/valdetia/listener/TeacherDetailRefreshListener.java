/*
 * Connects the comment list's gestures on TeacherDetailInfoActivity to triggerLoadComments.
 * Load-more requests the current page, which the load callback advances after each success.
 * Pull-to-refresh sets the page to 1 first.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;

/**
 * 加载留言列表
 */
public class TeacherDetailRefreshListener implements RefreshListView.RefreshListener {

    public final TeacherDetailInfoActivity activity;

    public TeacherDetailRefreshListener(TeacherDetailInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 触发加载评论列表
     */
    @Override
    public void onLoadMore() {
        // 当滚动到评论列表底部时，加载更多评论。
        TeacherDetailInfoActivity.triggerLoadComments(activity);
    }

    /**
     * 当列表需要刷新时调用此方法
     * 重新加载页码为1，加载评论列表
     */
    @Override
    public void onRefresh() {
        // With the page at 1, the load callback clears the existing comments before adding the
        // reply.
        TeacherDetailInfoActivity.setPage(activity, 1);
        TeacherDetailInfoActivity.triggerLoadComments(activity);
    }
}
