/*
 * Handles one page of the comment rank request sent by CommentRankFragment.requestPage. It parses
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
 * Http callback class for loading comment rank items in CommentRankFragment
 */
public class CommentDataCallback extends HttpCallback {

    public final CommentRankFragment fragment;

    public CommentDataCallback(CommentRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int code, String msg) {
        List<CourseItemBean> vos = GsonUtils.fromJsonArray(content, CourseItemBean[].class);
        // Page 1 means a first load or a pull-to-refresh, so the old rows are removed before the
        // new ones are added.
        if (CommentRankFragment.getPage(fragment) == 1) {
            CommentRankFragment.getItems(fragment).clear();
        }
        // a full page of 20 means there may be more to load
        if (vos.size() >= 20) {
            // Example: 20 rows on page 3 move page to 4 and keep load-more on. 12 rows leave page
            // at 3 and switch load-more off.
            CommentRankFragment.nextPage(fragment);
            CommentRankFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            CommentRankFragment.getListView(fragment).setLoadMoreAble(false);
        }
        CommentRankFragment.getItems(fragment).addAll(vos);
        CommentRankFragment.getAdapter(fragment).notifyDataSetChanged();
        // This runs after the adapter refresh, so the indicators close only once the new rows are
        // in the list.
        CommentRankFragment.endLoading(fragment);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        CommentRankFragment.showMessage(fragment, msg);
        CommentRankFragment.endLoading(fragment);
    }
}
