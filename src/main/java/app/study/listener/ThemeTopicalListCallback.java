/*
 * Loads a page of topicals for the theme screen. It appends them to the activity's topical list
 * and switches the list view to a ThemeSeriesAdapter when another adapter type is installed.
 * Load-more is set from the page size. It works alongside ThemeSeriesListCallback, sharing the
 * same list, adapter slot and page index.
 */
package app.study.listener;

import app.study.list.ThemeSeriesAdapter;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

/**
 * Callback to request topical content
 */
public class ThemeTopicalListCallback extends HttpCallback {

    public final ThemeActivity activity;

    /**
     * Constructor
     *
     * @param activity activity
     */
    public ThemeTopicalListCallback(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        List<NewTopicalVo> vos = GsonUtils.fromJsonArray(response, NewTopicalVo[].class);
        // Page 1 is a fresh load, so the shared list is emptied before appending; this also drops
        // entries left there by the series callback.
        if (ThemeActivity.getPageIndex(activity) == 1) {
            ThemeActivity.getTopicals(activity).clear();
        }

        ThemeActivity.getTopicals(activity).addAll(vos);
        // The adapter is recreated only on a type change, so following pages notify the existing
        // one.
        if (!(ThemeActivity.getAdapter(activity) instanceof ThemeSeriesAdapter)) {
            ThemeActivity.setAdapter(activity, new ThemeSeriesAdapter(ThemeActivity.getViewContext(activity), ThemeActivity.getTopicals(activity)));
            ThemeActivity.getListView(activity).setAdapter(ThemeActivity.getAdapter(activity));
        }

        ThemeActivity.getAdapter(activity).notifyDataSetChanged();

        // If the page size were 20, a 20-item page would advance the index and enable load-more,
        // while a 12-item page would disable it.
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
        ThemeActivity.showMessageFrom(activity, errMsg);
        ThemeActivity.triggerRefresh(activity);
    }
}
