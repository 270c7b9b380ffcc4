/*
 * Applies a search response to the result list. A first page replaces the old results and later
 * pages append. Load-more stays on only when a full page came back. A failure shows the message
 * and steps the page back, and onFinish ends both the refresh and load-more states.
 */
package app.lanromex.callback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryVo;

import java.util.List;

import org.json.JSONArray;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;

/**
 * === 数据搜索加载回调 ===
 * 刷新搜索结果并控制加载更多权限，结束时收尾刷新状态。
 * 触发原因：搜索接口返回。
 */
public class SearchLoadCallback extends JsonResponseCallback {
    public final SearchDataActivity activity;

    public SearchLoadCallback(SearchDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray result) {
        List<UserLibraryVo> tempDatas = GsonUtils.fromJsonArray(result.toString(), UserLibraryVo[].class);
        // Page 1 means a new search or a refresh, so old rows are dropped before the new ones are
        // added.
        if (SearchDataActivity.getPage(activity) == 1) {
            SearchDataActivity.getResults(activity).clear();
        }
        // With a page size of 10, 10 results turn load-more on and 7 turn it off, since a short
        // page marks the end.
        if (tempDatas.size() >= SearchDataActivity.getPageSize(activity)) {
            SearchDataActivity.getResultList(activity).setLoadMoreAble(true);
        } else {
            SearchDataActivity.getResultList(activity).setLoadMoreAble(false);
        }
        SearchDataActivity.getResults(activity).addAll(tempDatas);
        SearchDataActivity.getAdapter(activity).notifyDataSetChanged();
        SearchDataActivity.getResultList(activity).showFooter();
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.dismissLoading();
        SearchDataActivity.showMessage(activity, strMsg);
        // Steps back the page that SearchRefreshListener.onLoadMore advanced, so the next
        // load-more asks for the same page again.
        SearchDataActivity.prevPage(activity);
    }

    @Override
    public void onFinish() {
        MessageUtils.dismissLoading();
        SearchDataActivity.getResultList(activity).finishRefresh();
        SearchDataActivity.getResultList(activity).finishLoadMore();
    }
}
