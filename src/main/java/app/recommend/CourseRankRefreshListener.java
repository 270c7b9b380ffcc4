/*
 * Connects pull-to-refresh and load-more on the course rank list to the fragment's paged request.
 */
package app.recommend;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

public class CourseRankRefreshListener implements RefreshListView.RefreshListener {

    public final LikeCourseRankFragment owner;

    public CourseRankRefreshListener(LikeCourseRankFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from page 1 so the callback clears the old items; load-more reuses the
        // page that the last full response advanced to.
        owner.setPage(1);
        owner.loadPage();
    }

    @Override
    public void onLoadMore() {
        owner.loadPage();
    }
}
