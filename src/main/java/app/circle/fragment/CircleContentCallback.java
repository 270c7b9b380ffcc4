/*
 * Handles the subject-list response for CircleContentFragment. On success it parses a JSON array
 * into DiscussSubject2MiniVo items and appends them to the fragment's list. On failure it steps a
 * load-more page back. Both paths end by resetting the fragment's refresh state.
 */
package app.circle.fragment;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussSubject2MiniVo;

import java.util.List;

/**
 *
 * 描述：Fragment讨论列表请求回调
 */
class CircleContentCallback extends HttpCallback {

    private final CircleContentFragment fragment;

    CircleContentCallback(CircleContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String responseText, int responseCode, String desc) {
        // Page 1 is requested on the first load and on refresh, so the old items are dropped
        // before the new ones are added.
        if (fragment.getPageIndex() == 1) {
            fragment.getSubjects().clear();
        }
        List<DiscussSubject2MiniVo> subjectMiniVos = GsonUtils.fromJsonArray(responseText,
                DiscussSubject2MiniVo[].class);
        // A full page (20 items by default) keeps load-more on, and a shorter page turns it off.
        if (subjectMiniVos.size() >= fragment.getPageSize()) {
            fragment.getListView().setLoadMoreAble(true);
        } else {
            fragment.getListView().setLoadMoreAble(false);
        }

        fragment.getSubjects().addAll(subjectMiniVos);
        fragment.getAdapter().notifyDataSetChanged();
        fragment.resetRefreshState();
    }

    @Override
    public void onFailure(int errorCode, String desc) {
        // Undoes the increment made by load-more, so the next attempt requests the same page
        // again.
        if (fragment.getPageIndex() > 1) {
            fragment.previousPageIndex();
        }
        fragment.resetRefreshState();
        fragment.showMessage(desc);
    }
}
