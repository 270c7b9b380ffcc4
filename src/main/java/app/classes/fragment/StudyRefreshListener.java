/*
 * Pull-to-refresh reloads the stage statistics through the fragment. Load-more does nothing, since
 * updateListState switches load-more off after each load.
 */
package app.classes.fragment;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class StudyRefreshListener implements RefreshListView.RefreshListener {
    private final StudyStatisticsFragment fragment;

    public StudyRefreshListener(StudyStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        StudyStatisticsFragment.refreshStudyList(fragment);
    }

    @Override
    public void onLoadMore() {

    }
}
