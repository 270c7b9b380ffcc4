/*
 * Maps gestures on the student material list to loads. Refresh resets the page to 1 and load-more
 * advances it; both then run the same load entry.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.StudentInfoActivity;

/**
 * === 学员资料刷新回调 ===
 * 刷新与加载更多统一走加载入口。
 * 触发原因：学员资料列表刷新事件。
 */
public class StudentInfoRefreshListener implements RefreshListView.RefreshListener {
    public final StudentInfoActivity activity;

    public StudentInfoRefreshListener(StudentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        StudentInfoActivity.setPage(activity, 1);
        StudentInfoActivity.triggerLoad(activity);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading; StudentInfoLoadCallback steps it back if the load
        // fails or errors.
        StudentInfoActivity.nextPage(activity);
        StudentInfoActivity.triggerLoad(activity);
    }
}
