/*
 * Connects the pull-to-refresh answer list to the question activity. Load-more advances the stored
 * page index before requesting answers. Refresh shows the loading indicator and resets the index
 * to 1 first.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

/**
 * 列表刷新监听
 * 
 */
public class CircleQuestionListListener implements RefreshListView.RefreshListener {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionListListener(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // The index moves before the request so the load asks for the next page;
        // CircleQuestionSubjectCallback steps it back if that load fails.
        CircleQuestionInfoActivity.nextPageIndex(activity);// 下一页
        CircleQuestionInfoActivity.callLoadAnswers(activity);// 加载答案
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        activity.showLoading();// 显示加载
        CircleQuestionInfoActivity.setPageIndex(activity, 1);// 设置第一页
        CircleQuestionInfoActivity.callLoadAnswers(activity);// 加载答案
    }

}
