/*
 * Handles one page of the star rank request sent by StarRankFragment.requestPage. It parses the
 * body into CourseItemBean rows, clears the list first when the page is 1, and appends the rows.
 * It advances the page counter only after a full page, then refreshes the adapter. Success and
 * failure both end with endLoading, so the progress dialog and the list indicators are always
 * released.
 */
package app.recommend;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import java.util.List;

/**
 * Http callback class for loading star rank items in StarRankFragment
 */
public class StarDataCallback extends HttpCallback {

    public final StarRankFragment fragment;

    public StarDataCallback(StarRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<CourseItemBean> vos = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
        // Page 1 means a first load or a pull-to-refresh, so the old rows are removed before the
        // new ones are added.
        if (StarRankFragment.getPage(fragment) == 1) {
            StarRankFragment.getItems(fragment).clear();
        }
        // a full page of 20 means there may be more to load
        if (vos.size() >= 20) {
            // Example: 20 rows on page 1 move page to 2 and keep load-more on. 0 rows leave page
            // at 1 and switch load-more off.
            StarRankFragment.nextPage(fragment);
            StarRankFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            StarRankFragment.getListView(fragment).setLoadMoreAble(false);
        }
        StarRankFragment.getItems(fragment).addAll(vos);
        StarRankFragment.getAdapter(fragment).notifyDataSetChanged();
        // This runs after the adapter refresh, so the indicators close only once the new rows are
        // in the list.
        StarRankFragment.endLoading(fragment);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        StarRankFragment.showMessage(fragment, msg);
        StarRankFragment.endLoading(fragment);
    }
}
