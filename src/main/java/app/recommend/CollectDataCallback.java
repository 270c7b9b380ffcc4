/*
 * Handles one page of the collect rank request sent by CollectRankFragment.requestPage. It parses
 * the body into CourseItemBean rows, clears the list first when the page is 1, and appends the
 * rows. It advances the page counter only after a full page, then refreshes the adapter. Success
 * and failure both end with endLoading, so the progress dialog and the list indicators are always
 * released.
 */
package app.recommend;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Http callback class for loading collect rank items in CollectRankFragment
 */
public class CollectDataCallback extends HttpCallback {

    public final CollectRankFragment fragment;

    public CollectDataCallback(CollectRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<CourseItemBean> vos = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
        // Page 1 means a first load or a pull-to-refresh, so the old rows are dropped before the
        // new ones are added.
        if (CollectRankFragment.getPage(fragment) == 1) {
            CollectRankFragment.getItems(fragment).clear();
        }
        // a full page of 20 means there may be more to load
        if (vos.size() >= 20) {
            // Example: 20 rows on page 1 move page to 2, so the next load-more asks for page 2. 7
            // rows leave page as it is and switch load-more off.
            CollectRankFragment.nextPage(fragment);
            CollectRankFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            CollectRankFragment.getListView(fragment).setLoadMoreAble(false);
        }
        CollectRankFragment.getItems(fragment).addAll(vos);
        CollectRankFragment.getAdapter(fragment).notifyDataSetChanged();
        // This runs after the adapter refresh, so the indicators close only once the new rows are
        // in the list.
        CollectRankFragment.endLoading(fragment);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CollectRankFragment.showMessage(fragment, msg);
        CollectRankFragment.endLoading(fragment);
    }
}
