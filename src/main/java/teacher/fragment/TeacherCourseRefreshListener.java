/*
 * Turns the list's pull-to-refresh and load-more gestures into course requests: refresh restarts
 * at page 1 so the callback clears the list, while load-more asks for the page the callback
 * already advanced to after the last full page.
 */
package teacher.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TeacherCourseRefreshListener implements RefreshListView.RefreshListener {
    public final TeacherCourseFragment fragment;

    public TeacherCourseRefreshListener(TeacherCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener
    public void onRefresh() {
        TeacherCourseFragment.setPage(this.fragment, 1);
        TeacherCourseFragment.refresh(this.fragment);
    }

    @Override // com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener
    public void onLoadMore() {
        TeacherCourseFragment.refresh(this.fragment);
    }
}
