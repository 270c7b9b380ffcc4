/*
 * Applies a page of votes to ClassVoteListFragment. On success it parses the JSON array, clears
 * items when page 1 was asked for, enables load-more only for a full page, appends, notifies the
 * adapter and calls finishLoading. On failure it shows the message, rolls back a load-more page
 * and finishes loading.
 */
package app.classroom.stats;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;

import java.util.List;

public class VoteListCallback extends HttpCallback {
    private final ClassVoteListFragment fragment;

    public VoteListCallback(ClassVoteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String content, int id, String msg) {
        // Refresh and the SerialFlag events set page 1, so their results replace the list.
        if (fragment.pageIndex == 1) {
            fragment.items.clear();
        }
        // 刷新数据
        List<DiscussSubjectMiniVo> data = GsonUtils.fromJsonArray(content, DiscussSubjectMiniVo[].class);
        // Example: with pageSize 20, 20 votes keep load-more on and 12 turn it off.
        if (data.size() < fragment.pageSize) {
            fragment.listView.setLoadMoreAble(false);
        } else {
            fragment.listView.setLoadMoreAble(true);
        }
        fragment.items.addAll(data);
        fragment.adapter.notifyDataSetChanged();
        fragment.finishLoading();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        fragment.showToast(errorMessage);
        // Undoes the increment made in VoteListRefreshListener, never going below 1.
        if (fragment.pageIndex > 1) {
            fragment.pageIndex--;
        }
        fragment.finishLoading();
    }
}
