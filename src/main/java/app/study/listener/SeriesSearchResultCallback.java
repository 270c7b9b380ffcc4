/*
 * Handles a page of series search results. It shows the result header with the server's total
 * count, replaces the results on page 1 or appends otherwise, sets load-more by whether the page
 * was full, and ends the refresh state. On failure it shows the message and ends the refresh
 * state.
 */
package app.study.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesSearchActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class SeriesSearchResultCallback extends HttpCallback {
    public final SeriesSearchActivity activity;

    public SeriesSearchResultCallback(SeriesSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        List<NewTopicalVo> dataList = GsonUtils.fromJsonArray(data, NewTopicalVo[].class);

        SeriesSearchActivity.getResultHeader(this.activity).setVisibility(View.VISIBLE);
        // totalCount is the server's total for the search, not this page's size. Concatenating
        // with an empty string passes text, so setText does not take the int as a resource id.
        SeriesSearchActivity.getResultCountView(this.activity).setText(totalCount + "");
        if (SeriesSearchActivity.getPageIndex(this.activity) == 1) {
            SeriesSearchActivity.getResults(this.activity).clear();
        }
        // For example, 20 results moves to the next page index and allows load-more; 5 results
        // keeps the index and disables load-more.
        if (dataList.size() >= 20) {
            SeriesSearchActivity.nextPageIndex(this.activity);
            SeriesSearchActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            SeriesSearchActivity.getListView(this.activity).setLoadMoreAble(false);
        }
        SeriesSearchActivity.getResults(this.activity).addAll(dataList);
        SeriesSearchActivity.getAdapter(this.activity).notifyDataSetChanged();
        // Called on both paths to end the refresh state.
        SeriesSearchActivity.triggerRefresh(this.activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        SeriesSearchActivity.showMessageFrom(this.activity, errorMessage);
        SeriesSearchActivity.triggerRefresh(this.activity);
    }
}
