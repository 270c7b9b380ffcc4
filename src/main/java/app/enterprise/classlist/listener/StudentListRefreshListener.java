/*
 * Drives paging of the student list: a refresh resets the page index to 1, load-more advances it,
 * and both then reload the students. StudentListRequestCallback reads the same index to decide
 * whether to clear the list, and steps it back when a later page fails.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.StudentListActivity;

public class StudentListRefreshListener implements RefreshListView.RefreshListener {

    public final StudentListActivity activity;

    public StudentListRefreshListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The returned value is ignored; only the increment matters before the reload.
        StudentListActivity.getAndIncrementPage(activity);
        StudentListActivity.reloadStudents(activity);
    }

    @Override
    public void onRefresh() {
        StudentListActivity.setPageIndex(activity, 1);
        StudentListActivity.reloadStudents(activity);
    }
}
