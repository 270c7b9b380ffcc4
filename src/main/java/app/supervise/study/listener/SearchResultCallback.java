/*
 * Applies a page of search results to the search screen's list, following the same steps as the
 * member list callback but updating an empty state instead of finishing a refresh. Page 1 clears
 * the list before appending, load-more stays on only while a full page comes back, and a failed
 * load-more steps the page index back so the same page is asked for again.
 */
package app.supervise.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.supervise.activity.SuperviseStudySearchActivity;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.InspectorsTaskUserVo;

import java.util.List;

/**
 * Parses search results and updates the list state.
 */
public class SearchResultCallback extends HttpCallback {

    public final SuperviseStudySearchActivity activity;

    public SearchResultCallback(SuperviseStudySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String msg) {
        if (SuperviseStudySearchActivity.getPageIndex(activity) == 1) {
            SuperviseStudySearchActivity.getUsers(activity).clear();
        }
        List<InspectorsTaskUserVo> result = GsonUtils.fromJsonArray(t, InspectorsTaskUserVo[].class);
        // With a page size of 20, a reply of 20 rows keeps load-more on and 7 rows turn it off.
        SuperviseStudySearchActivity.getRefreshListView(activity).setLoadMoreAble(result.size() >= SuperviseStudySearchActivity.getPageSize(activity));
        SuperviseStudySearchActivity.getUsers(activity).addAll(result);
        SuperviseStudySearchActivity.getAdapter(activity).notifyDataSetChanged();
        SuperviseStudySearchActivity.updateEmptyState(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        if (SuperviseStudySearchActivity.getPageIndex(activity) > 1) {
            SuperviseStudySearchActivity.prevPageIndex(activity);
        }
        // The empty state is recomputed after a failure as well, before the server message is
        // shown.
        SuperviseStudySearchActivity.updateEmptyState(activity);
        SuperviseStudySearchActivity.showMessage(activity, strMsg);
    }
}
