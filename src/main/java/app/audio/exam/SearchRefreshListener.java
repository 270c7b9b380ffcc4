/*
 * Connects pull-to-refresh and load-more on the search list to new search requests.
 */
package app.audio.exam;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView.RefreshListener;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;

public class SearchRefreshListener implements RefreshListener {
    public final ExamLabSearchActivity activity;

    public SearchRefreshListener(ExamLabSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Reloads with the page index left by the last result; SearchResultCallback moves it
        // forward after a full page.
        ExamLabSearchActivity.reloadResults(activity);
    }

    @Override
    public void onRefresh() {
        // With no keyword, null or empty, only the refresh indicator is stopped and no request is
        // sent; otherwise paging starts again at page 1.
        if (TextUtils.isEmpty(ExamLabSearchActivity.getKeyword(activity))) {
            ExamLabSearchActivity.getListView(activity).finishRefresh();
        } else {
            ExamLabSearchActivity.setPageIndex(activity, 1);
            ExamLabSearchActivity.reloadResults(activity);
        }
    }
}
