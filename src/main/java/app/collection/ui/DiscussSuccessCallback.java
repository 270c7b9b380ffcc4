/*
 * Parses a page of comments from the raw response and applies it to MyCommentsFragment through its
 * static accessors. Page 1 clears the existing list before appending. The page advances and
 * load-more is enabled only when the returned count reaches the page size. For example, 20 items
 * with page size 20 moves page 1 to 2. Both success and failure call onDataLoaded, and failure
 * also shows the server message.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DiscussCommentAndContextVo;

import java.util.List;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

public class DiscussSuccessCallback extends HttpCallback {

    public final MyCommentsFragment fragment;

    public DiscussSuccessCallback(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseString, int code, String message) {
        List<DiscussCommentAndContextVo> comments = GsonUtils.fromJsonArray(responseString, DiscussCommentAndContextVo[].class);
        if (MyCommentsFragment.pageOf(fragment) == 1) {
            MyCommentsFragment.commentsOf(fragment).clear();
        }
        MyCommentsFragment.commentsOf(fragment).addAll(comments);
        MyCommentsFragment.adapterOf(fragment).notifyDataSetChanged();

        if (comments.size() >= MyCommentsFragment.pageSizeOf(fragment)) {
            MyCommentsFragment.incrementPage(fragment);
            MyCommentsFragment.listViewOf(fragment).setLoadMoreAble(true);
        } else {
            MyCommentsFragment.listViewOf(fragment).setLoadMoreAble(false);
        }

        fragment.onDataLoaded();
    }

    @Override
    public void onFailure(int code, String message) {
        fragment.onDataLoaded();
        fragment.showToast(message);
    }
}
