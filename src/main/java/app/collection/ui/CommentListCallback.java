/*
 * Fills MyCommentFragment with one page of the user's comments. A successful array is parsed,
 * replaces the list on page 1 or is appended otherwise, and the adapter is notified; the count
 * then decides whether load-more stays on. Both success and failure end the refresh state, and a
 * failure also shows the message as a toast.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCommentVo;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

import java.util.List;

import org.json.JSONArray;

public class CommentListCallback extends JsonResponseCallback {
    public final MyCommentFragment fragment;

    public CommentListCallback(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onArrayResult(JSONArray response) {
        super.onArrayResult(response);
        List<UserCommentVo> list = GsonUtils.fromJsonArray(response.toString(), UserCommentVo[].class);
        if (MyCommentFragment.getPageIndex(fragment) == 1) {
            MyCommentFragment.getComments(fragment).clear();
        }
        MyCommentFragment.getComments(fragment).addAll(list);
        MyCommentFragment.getAdapter(fragment).notifyDataSetChanged();
        // With the page size of 20, a full page advances pageIndex for the next request; anything
        // shorter is the last page.
        if (list.size() >= MyCommentFragment.getPageSize(fragment)) {
            MyCommentFragment.nextPageIndex(fragment);
            MyCommentFragment.getListView(fragment).setLoadMoreAble(true);
        } else {
            MyCommentFragment.getListView(fragment).setLoadMoreAble(false);
        }
        MyCommentFragment.finishRefreshOf(fragment);
    }

    @Override
    public void onFailure(int status, String message) {
        super.onFailure(status, message);
        MyCommentFragment.showToastOf(fragment, message);
        MyCommentFragment.finishRefreshOf(fragment);
    }
}
