/*
 * Applies one page of course comments fetched by SyroFenCommentFragment.loadComments. Page 1
 * replaces the list, later pages append, and the server's total becomes the count shown in the
 * title. It also tells the adapter whether more pages may exist. On failure a load-more page
 * number is rolled back, so the next load-more request asks for the same page again.
 */
package syrofen.ui;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class CommentLoadCallback extends HttpCallback {

    public final SyroFenCommentFragment fragment;

    public CommentLoadCallback(SyroFenCommentFragment fragment) { this.fragment = fragment; }

    @Override
    public void onSuccess(String data, int count, String msg) {
        if (SyroFenCommentFragment.getPageNum(fragment) == 1) {
            SyroFenCommentFragment.getComments(fragment).clear();
        }
        SyroFenCommentFragment.hideLoading(fragment);
        SyroFenCommentFragment.setCommentCount(fragment, count);

        List<NewCommentVo> listComment = GsonUtils.fromJsonArray(data, NewCommentVo[].class);
        // A full page suggests more remain: with pageSize 20, a result of 20 keeps load-more open,
        // while a result of 7 ends it.
        if (listComment.size() >= SyroFenCommentFragment.getPageSize(fragment)) {
            SyroFenCommentFragment.getCommentAdapter(fragment).loadMoreComplete();
        } else {
            SyroFenCommentFragment.getCommentAdapter(fragment).loadMoreEnd();
        }

        SyroFenCommentFragment.getComments(fragment).addAll(listComment);
        SyroFenCommentFragment.getCommentCountView(fragment).setText(
            fragment.getString(R.string.course_package_comment_fragment_003,
            SyroFenCommentFragment.getCommentCount(fragment)));
        SyroFenCommentFragment.getCommentAdapter(fragment).notifyDataSetChanged();

        CommonUtils.setVisible(SyroFenCommentFragment.getEmptyView(fragment),
            SyroFenCommentFragment.getComments(fragment).isEmpty());
    }

    @Override
    public void onError(int errorCode, String msg) {
        // Page 1 is never decremented, so a failed first load or refresh stays on page 1.
        if (SyroFenCommentFragment.getPageNum(fragment) > 1) {
            SyroFenCommentFragment.getAndDecrementPageNum(fragment);
        }
        SyroFenCommentFragment.showLoadFailure(fragment, msg);
        SyroFenCommentFragment.hideLoadingAfterFailure(fragment);
    }
}
