/*
 * Turns the list's pull-to-refresh and load-more gestures into series requests: refresh restarts
 * at page 1 so the callback clears the list, while load-more asks for the page the callback
 * already advanced to after the last full page.
 */
package teacher.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class TeacherSeriesRefreshListener implements RefreshListView.RefreshListener {
    public final TeacherSeriesFragment fragment;

    public TeacherSeriesRefreshListener(TeacherSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener
    public void onRefresh() {
        TeacherSeriesFragment.setPage(this.fragment, 1);
        TeacherSeriesFragment.refresh(this.fragment);
    }

    @Override // com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener
    public void onLoadMore() {
        TeacherSeriesFragment.refresh(this.fragment);
    }
}
