/*
 * Applies a page of search results to DataColumnSearchActivity. The response is parsed into a list
 * and the header shows the server's total. Page 1 replaces the old results, while later pages
 * append to them. The page counter and load-more flag are set from the page size, and refresh is
 * finished on both success and failure.
 */
package app.lanromex.callback;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnSearchActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnVo;

import java.util.List;

public class DataColumnSearchResultCallback extends HttpCallback {

    public final DataColumnSearchActivity activity;

    public DataColumnSearchResultCallback(DataColumnSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int totalRecord, String message) {
        List<MaterialColumnVo> courses = GsonUtils.fromJsonArray(response, MaterialColumnVo[].class);
        DataColumnSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        // totalRecord is the server's count over all pages, not the size of this page.
        DataColumnSearchActivity.getResultCountText(activity).setText("" + totalRecord);
        // This check runs before nextPage below, because nextPage may move the page past 1 and
        // clearing must apply only to the first page requested.
        if (DataColumnSearchActivity.getPage(activity) == 1) {
            DataColumnSearchActivity.getResults(activity).clear();
        }
        // A full page of 20 means more results may follow
        if (courses.size() >= 20) {
            // For example, 20 results move to the next page and enable load more, while 7 results
            // leave the page as it is and disable load more.
            DataColumnSearchActivity.nextPage(activity);
            DataColumnSearchActivity.getResultList(activity).setLoadMoreAble(true);
        } else {
            DataColumnSearchActivity.getResultList(activity).setLoadMoreAble(false);
        }
        DataColumnSearchActivity.getResults(activity).addAll(courses);
        DataColumnSearchActivity.getAdapter(activity).notifyDataSetChanged();
        DataColumnSearchActivity.finishRefreshFrom(activity);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // Results already listed are kept on failure.
        DataColumnSearchActivity.showMessage(activity, message);
        DataColumnSearchActivity.finishRefreshFrom(activity);
    }
}
