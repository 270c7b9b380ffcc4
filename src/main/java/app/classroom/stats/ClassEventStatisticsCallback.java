/*
 * Handles the reply for one page of class study events. On success it parses the JSON array,
 * replaces the fragment's rows on page one or appends them on later pages, and enables load-more
 * only when a full page arrived. On failure it steps back a load-more page so the same page is
 * requested again, then ends the list's loading state.
 */
package app.classroom.stats;

import com.sylefen.saas_reconfiguration.modules.project.bean.ClassStudyEventStatisticsVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class ClassEventStatisticsCallback extends HttpCallback {

    private final ClassStatisticsFragment fragment;

    public ClassEventStatisticsCallback(ClassStatisticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String result, int status, String errorMsg) {
        if (fragment.getPageIndex() == 1) {
            fragment.getItems().clear();
        }
        List<ClassStudyEventStatisticsVo> vos = GsonUtils.fromJsonArray(result, ClassStudyEventStatisticsVo[].class);
        // A short page means the server has no further rows. For example, 12 rows with a pageSize
        // of 20 switches load-more off.
        if (vos.size() < fragment.getPageSize()) {
            fragment.getListView().setLoadMoreAble(false);
        } else {
            fragment.getListView().setLoadMoreAble(true);
        }
        fragment.getItems().addAll(vos);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.refreshList();
    }

    @Override
    public void onFailure(int status, String errorMsg) {
        // Page one is never decremented, so a failed refresh keeps pageIndex at 1.
        if (fragment.getPageIndex() > 1) {
            fragment.decrementPageIndex();
        }
        fragment.refreshList();
        fragment.showError(errorMsg);
    }
}
