/*
 * Connects TeacherActivity's list gestures to loadTeachers. Load-more requests the current page,
 * while pull-to-refresh first sets the page back to 1.
 */
package app.valdetia.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherActivity;

/**
 * 列表下拉刷新、加载更多老师数据
 */
public class TeacherActivityRefreshListener implements RefreshListView.RefreshListener {

    public final TeacherActivity activity;

    public TeacherActivityRefreshListener(TeacherActivity activity) {
        this.activity = activity;
    }

    /**
     * 加载次页老师数据
     */
    @Override
    public void onLoadMore() {
        activity.loadTeachers();
    }

    /**
     * 下拉列表刷新数据，老师数据中的页码置1，重新加载老师数据。
     */
    @Override
    public void onRefresh() {
        // With the page at 1, the data callback clears the existing teachers before adding the
        // reply.
        TeacherActivity.setPage(activity,1);
        activity.loadTeachers();
    }
}
