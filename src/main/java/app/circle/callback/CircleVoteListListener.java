/*
 * Sends the vote screen's list refresh events to the activity. Load-more advances the page and
 * loads it, passing the activity's draft key and anonymous flag as arguments. Refresh resets the
 * page to 1 and reloads all data.
 */
package app.circle.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;

/**
 * 列表刷新监听
 * 
 */
public class CircleVoteListListener implements RefreshListView.RefreshListener {

    public final CircleVoteInfoActivity activity;

    public CircleVoteListListener(CircleVoteInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        CircleVoteInfoActivity.nextPage(activity);// 下一页
        CircleVoteInfoActivity.loadPage(activity, CircleVoteInfoActivity.getDraftKey(activity), CircleVoteInfoActivity.getAnonymousFlag(activity));// 加载
    }

    @Override
    public void onRefresh() {
        // Page 1 is set before the reload so the fetch starts over from the first page.
        CircleVoteInfoActivity.setPageIndex(activity, 1);// 设置第一页
        CircleVoteInfoActivity.reloadData(activity);// 重新加载
    }

}
