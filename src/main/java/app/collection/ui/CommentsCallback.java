/*
 * Applies one page of comments to CommentListFragment and always ends the loading indicators,
 * whether the request succeeds or fails.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DiscussCommentAndContextVo;

import java.util.List;

import org.json.JSONArray;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class CommentsCallback extends JsonResponseCallback {

    public final CommentListFragment fragment;

    public CommentsCallback(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArrayResult(JSONArray data) {
        super.onArrayResult(data);
        List<DiscussCommentAndContextVo> comments = GsonUtils.fromJsonArray(data.toString(), DiscussCommentAndContextVo[].class);
        // Page 1 replaces the list, which covers both the first load and a refresh. Later pages
        // append.
        if (fragment.getPageIndex() == 1) {
            fragment.getComments().clear();
        }
        fragment.getComments().addAll(comments);
        fragment.getAdapter().notifyDataSetChanged();
        // A full page suggests more may follow. With pageSize 20, receiving 20 items moves
        // pageIndex from 1 to 2 and enables load-more. Receiving 7 leaves the index unchanged and
        // disables it.
        if (comments.size() >= fragment.getPageSize()) {
            fragment.nextPageIndex();
            fragment.getListView().setLoadMoreAble(true);
        } else {
            fragment.getListView().setLoadMoreAble(false);
        }
        fragment.triggerFinishLoading();
    }

    @Override
    public void onFailure(int rawCode, String msg) {
        super.onFailure(rawCode, msg);
        fragment.showLoadError(msg);
        fragment.triggerFinishLoading();
    }
}
