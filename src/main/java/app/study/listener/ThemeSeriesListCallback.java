/*
 * Loads a page of series for the theme screen. The parsed series are flattened into the activity's
 * topical list, and the list view switches to a ThemeListAdapter if another adapter is installed.
 * Load-more is set by comparing the number of series with the activity's page size. It shares the
 * topical list, adapter slot and page index with ThemeTopicalListCallback.
 */
package app.study.listener;

import app.study.list.ThemeListAdapter;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.NewSeriesVo;

import java.util.List;

/**
 * Callback to request series content
 */
public class ThemeSeriesListCallback extends HttpCallback {

    public final ThemeActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public ThemeSeriesListCallback(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        List<NewSeriesVo> vos = GsonUtils.fromJsonArray(response, NewSeriesVo[].class);
        if (ThemeActivity.getPageIndex(activity) == 1) {
            ThemeActivity.getTopicals(activity).clear();
        }

        // Paging below counts the series in vos, not the flattened entries added here.
        ThemeActivity.getTopicals(activity).addAll(ThemeActivity.flattenSeries(activity, vos));
        // The adapter is replaced only when it is of another type, so later pages reuse one
        // adapter bound to the same topical list.
        if (!(ThemeActivity.getAdapter(activity) instanceof ThemeListAdapter)) {
            ThemeActivity.setAdapter(activity, new ThemeListAdapter(ThemeActivity.getAppContext(activity), ThemeActivity.getTopicals(activity)));
            ThemeActivity.getListView(activity).setAdapter(ThemeActivity.getAdapter(activity));
        }

        ThemeActivity.getAdapter(activity).notifyDataSetChanged();

        if (vos.size() >= ThemeActivity.getPageSize(activity)) {
            ThemeActivity.nextPageIndex(activity);
            ThemeActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ThemeActivity.getListView(activity).setLoadMoreAble(false);
        }

        ThemeActivity.triggerRefresh(activity);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ThemeActivity.showTip(activity, errMsg);
        ThemeActivity.triggerRefresh(activity);
    }
}
