/*
 * Handles the my-comments response for MyCommentFragment. On success it parses the JSON array into
 * DiscussMyCommentVo items and appends them. On failure it steps a load-more page back. Both paths
 * reset the refresh state.
 */
package app.circle.fragment;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussMyCommentVo;

import java.util.List;

/**
 * 
 * 描述：Fragment我的评论请求回调
 */
class MyCommentCallback extends HttpCallback {
    private final MyCommentFragment fragment;

    MyCommentCallback(MyCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseText, int responseCode, String desc) {
        // A page-1 result replaces the list, because page 1 is requested on the first load and on
        // refresh.
        if (fragment.getPageIndex() == 1) {
            fragment.getComments().clear();
        }
        List<DiscussMyCommentVo> discussMyCommentVos = GsonUtils.fromJsonArray(responseText, DiscussMyCommentVo[].class);

        // With the default page size of 20, a 20-item page keeps load-more on and a 7-item page
        // turns it off.
        if (discussMyCommentVos.size() >= fragment.getPageSize()) {
            fragment.getListView().setLoadMoreAble(true);
        } else {
            fragment.getListView().setLoadMoreAble(false);
        }

        fragment.getComments().addAll(discussMyCommentVos);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.resetRefreshState();
    }

    @Override
    public void onFailure(int errorCode, String desc) {
        // Undoes load-more's increment, so the next attempt requests the same page.
        if (fragment.getPageIndex() > 1) {
            fragment.previousPageIndex();
        }
        fragment.resetRefreshState();
        fragment.showMessage(desc);
    }
}
