/*
 * Drives paging for the course list. Load-more advances the page number. Pull-to-refresh goes back
 * to page 1, shows a loading indicator and reloads the adapter. Both then repeat whichever query
 * is active: a search when the search layout is visible, and a filter request otherwise.
 */
package app.picker;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

import app.util.MessageUtils;
import app.ui.util.CommonUtils;

public class CourseListRefreshListener implements RefreshListView.RefreshListener {
    public final CourseLibraryFragment popup;

    public CourseListRefreshListener(CourseLibraryFragment popup) {
        this.popup = popup;
    }

    @Override
    public void onLoadMore() {
        popup.nextPageNo();
        if (CommonUtils.isVisible(popup.searchLayout)) {
            popup.triggerSearch();
        } else {
            popup.triggerFilter();
        }
    }

    @Override
    public void onRefresh() {
        popup.pageNo = 1;
        MessageUtils.showLoading(popup.getLabelContext());
        popup.courseAdapter.reload();
        if (CommonUtils.isVisible(popup.searchLayout)) {
            popup.triggerSearch();
        } else {
            popup.triggerFilter();
        }
    }
}
