/*
 * Shows a page of theme search results. It reveals the result header with the count, clears the
 * results on page 1 and appends the new ones, then sets load-more and ends the refresh state. On
 * error it shows the message and ends the refresh state.
 */
package app.study.listener;

import android.view.View;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeSearchActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class ThemeSearchDataCallback extends HttpCallback {

    public final ThemeSearchActivity activity;

    public ThemeSearchDataCallback(ThemeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json, int count, String org) {
        List<NewTopicalVo> results = GsonUtils.fromJsonArray(json, NewTopicalVo[].class);

        ThemeSearchActivity.getResultHeader(activity).setVisibility(View.VISIBLE);
        // The count argument, not the size of the parsed list, fills this view. Joining it with an
        // empty string makes it text; a bare int passed to setText would be read as a string
        // resource id.
        ThemeSearchActivity.getResultCountView(activity).setText("" + count);

        if (ThemeSearchActivity.getPageIndex(activity) == 1) {
            ThemeSearchActivity.getResults(activity).clear();
        }

        // For example, 20 results advance the page index and keep load-more on, while 5 results
        // turn load-more off.
        if (results.size() >= 20) {
            ThemeSearchActivity.nextPageIndex(activity);
            ThemeSearchActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ThemeSearchActivity.getListView(activity).setLoadMoreAble(false);
        }

        ThemeSearchActivity.getResults(activity).addAll(results);
        ThemeSearchActivity.getAdapter(activity).notifyDataSetChanged();
        ThemeSearchActivity.triggerRefresh(activity);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ThemeSearchActivity.showMessageFrom(activity, errMsg);
        ThemeSearchActivity.triggerRefresh(activity);
    }
}
