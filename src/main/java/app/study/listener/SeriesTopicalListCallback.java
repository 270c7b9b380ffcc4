/*
 * Handles a page of topicals for the selected series. Page 1 clears old entries, then results are
 * appended and shown. The page index advances only on a full page, and rendering finishes on both
 * paths.
 */
package app.study.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.SeriesActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class SeriesTopicalListCallback extends HttpCallback {
    public final SeriesActivity activity;

    public SeriesTopicalListCallback(SeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data, int totalCount, String message) {
        List<NewTopicalVo> topicalsList = GsonUtils.fromJsonArray(data, NewTopicalVo[].class);

        if (SeriesActivity.getPageIndex(this.activity) == 1) {
            SeriesActivity.getTopicals(this.activity).clear();
        }
        SeriesActivity.getTopicals(this.activity).addAll(topicalsList);
        SeriesActivity.getSeriesAdapter(this.activity).notifyDataSetChanged();
        // Exactly 20 items advances the page index and enables load-more; any other count turns
        // load-more off.
        if (topicalsList.size() == 20) {
            SeriesActivity.nextPageIndex(this.activity);
            SeriesActivity.getListView(this.activity).setLoadMoreAble(true);
        } else {
            SeriesActivity.getListView(this.activity).setLoadMoreAble(false);
        }
        // Called on both success and failure to finish rendering the topicals.
        SeriesActivity.callRenderTopicals(this.activity);
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        SeriesActivity.callRenderTopicals(this.activity);
        SeriesActivity.showToastNotice(this.activity, errorMessage);
    }
}
