/*
 * Merges a page of topicals into the theme list activity, clearing the list on page 1, and ends
 * the refresh state on both success and error. On error it also shows the message.
 * ThemeListRefreshListener resets the page index to 1 before a refresh.
 */
package app.study.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.activity.ThemeListActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

import java.util.List;

public class ThemeListDataCallback extends HttpCallback {

    public final ThemeListActivity activity;

    public ThemeListDataCallback(ThemeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int resultCount, String org) {
        List<NewTopicalVo> vos = GsonUtils.fromJsonArray(response, NewTopicalVo[].class);

        if (ThemeListActivity.getPageIndex(activity) == 1) {
            ThemeListActivity.getTopicals(activity).clear();
        }

        // Only exactly 20 results count as a full page. With 20 the page index advances and
        // load-more is enabled; any other size, including more than 20, disables load-more and
        // leaves the index as it is.
        if (vos.size() == 20) {
            ThemeListActivity.nextPageIndex(activity);
            ThemeListActivity.getListView(activity).setLoadMoreAble(true);
        } else {
            ThemeListActivity.getListView(activity).setLoadMoreAble(false);
        }

        ThemeListActivity.getTopicals(activity).addAll(vos);
        ThemeListActivity.getAdapter(activity).notifyDataSetChanged();
        ThemeListActivity.triggerRefresh(activity);
    }

    @Override
    public void onError(int errCode, String errMsg) {
        ThemeListActivity.triggerRefresh(activity);
        ThemeListActivity.showMessageFrom(activity, errMsg);
    }
}
