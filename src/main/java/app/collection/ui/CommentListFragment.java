/*
 * Shows the signed-in user's comments as a paged pull-to-refresh list and opens a comment's
 * discussion subject when a row is tapped. loadData requests page 1 through ApiClient.
 * CommentsCallback fills the shared comments list and advances pageIndex, and
 * CommentRefreshListener resets or continues paging. A tap goes through CommentItemClickListener
 * to openCommentSubject, which fetches the subject and hands it to SubjectCallback to open the
 * subject screen. The adapter renders a row in one of two ways, depending on whether the item
 * carries a related comment.
 */
package app.collection.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.CommentVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DiscussCommentAndContextVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

public class CommentListFragment extends BaseFragment3 {

    public RefreshListView listView;
    public CommentAdapter adapter;
    /**
     * Page to request next. It starts at 1, refresh sets it back to 1, and CommentsCallback
     * advances it only when a full page arrives.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * The adapter is built on this same list instance and CommentsCallback clears and appends to
     * it in place, so replacing the reference would detach the adapter from the data.
     */
    public List<DiscussCommentAndContextVo> comments = new ArrayList<>();
    /**
     * Filled in initView. The adapter compares it with each comment's author to decide whether the
     * like count is shown.
     */
    public String currentUserId;

    public int getPageIndex() {
        return pageIndex;
    }

    // returns the page index before it is advanced
    public int nextPageIndex() {
        return pageIndex++;
    }

    public Context getHostContext() {
        return context;
    }

    public void dismissLoadingSpinner() {
        dismissProgressDialog();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public RefreshListView getListView() {
        return listView;
    }

    public List<DiscussCommentAndContextVo> getComments() {
        return comments;
    }

    public CommentAdapter getAdapter() {
        return adapter;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void triggerFinishLoading() {
        finishLoading();
    }

    public void dismissLoadingAfterOpen() {
        dismissProgressDialog();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void showLoadError(String message) {
        showToast(message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_my_comment_page;
    }

    @Override
    public void initView() {
        listView = findView(R.id.mLvComments);
        currentUserId = UserPrefs.getUserId();
        // Load-more stays off until CommentsCallback receives a full page.
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new CommentRefreshListener(this));
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        adapter = new CommentAdapter(getContext(), comments);
        listView.setAdapter(adapter);
        listView.setEmptyView(2);
    }

    @Override
    public void loadData() {
        fetchComments(true);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }

    /**
     * Only the initial load passes true and shows the progress dialog. Refresh and load-more pass
     * false and rely on the list's own indicators. The request always uses the current pageIndex.
     */
    public final void fetchComments(boolean loading) {
        if (loading) {
            showProgressDialog();
        }
        ApiClient.getMyComments(pageIndex, pageSize, new CommentsCallback(this));
    }

    /**
     * Called after both success and failure. It ends whichever refresh or load-more animation is
     * running, so neither indicator stays stuck.
     */
    public final void finishLoading() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * position is a data index and is negative when a header row was tapped. A negative index, one
     * past the end, a null entry and an entry without a comment all show the same toast. Otherwise
     * the progress dialog stays up until SubjectCallback dismisses it.
     */
    public final void openCommentSubject(int position) {
        if (position < 0 || position >= comments.size()) {
            showToast(getString(R.string.my_comments_fragment_001));
            return;
        }
        CommentVo commentVo = comments.get(position) != null ? comments.get(position).getComment() : null;
        if (commentVo != null) {
            showProgressDialog();
            ApiClient.getDiscussSubject(commentVo.getSubjectId(), new SubjectCallback(this));
        } else {
            showToast(getString(R.string.my_comments_fragment_001));
        }
    }

    /**
     * start is inclusive and end exclusive. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing
     * over text later inserted at either edge.
     */
    public final void setColorSpan(SpannableString spanString, int start, int end, int colorId) {
        spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    class CommentAdapter extends SimpleListAdapter<DiscussCommentAndContextVo> {

        public CommentAdapter(Context context, List<DiscussCommentAndContextVo> list) {
            super(context, list, R.layout.my_comment_activity_item);
        }

        @Override
        public void convert(ViewHolder helper, DiscussCommentAndContextVo item, int position) {
            LinearLayout mLayoutRoot = helper.findView(R.id.mLayoutRoot);
            if (item.getComment() == null) {
                mLayoutRoot.setVisibility(View.GONE);
                return;
            }
            mLayoutRoot.setVisibility(View.VISIBLE);

            if (item.getRelComment() == null) {
                bindOwnComment(helper, item);
            } else {
                bindRelatedComment(helper, item);
            }
        }

        /**
         * Builds one line: the related comment's author and text, then " //@", then this comment's
         * author and text. Either author becomes a fixed resource string when it is the signed-in
         * user. Example: userInfo "Ann：" (4 chars) plus remark "hello" gives commentSB length 9,
         * so characters 0–4 get the theme color and characters 9 to the end get grey.
         */
        public final void bindRelatedComment(ViewHolder helper, DiscussCommentAndContextVo item) {
            TextView mTvComment = helper.findView(R.id.mTvComment);
            TextView mTvTitle = helper.findView(R.id.mTvTitle);
            TextView mTvTime = helper.findView(R.id.mTvTime);
            TextView mTvLike = helper.findView(R.id.mTvLike);

            CommentVo comment = item.getComment();
            CommentVo relComment = item.getRelComment();

            StringBuilder commentSB = new StringBuilder();
            String currentUserId = UserPrefs.getUserId();
            String userInfo = CommonUtils.equalsNullSafe(currentUserId, relComment.getUserId() + "")
                    ? getString(R.string.my_comments_fragment_002)
                    : relComment.getUserName() + "：";
            commentSB.append(userInfo);
            commentSB.append(relComment.getCommentRemark());
            StringBuilder relatedCommentSB = new StringBuilder();
            relatedCommentSB.append(" //@");
            relatedCommentSB.append(CommonUtils.equalsNullSafe(currentUserId, comment.getUserId() + "")
                    ? getString(R.string.my_comments_fragment_002)
                    : comment.getUserName() + "：");
            relatedCommentSB.append(comment.getCommentRemark());

            SpannableString originalContent = new SpannableString(commentSB.toString() + relatedCommentSB.toString());
            setColorSpan(originalContent, 0, userInfo.length(), R.color.v4_theme);
            setColorSpan(originalContent, commentSB.length(), originalContent.length(), R.color.v4_text_666666);

            mTvComment.setText(SmileUtils.getSmiledText(context, originalContent));
            mTvTitle.setText(getString(R.string.my_qa_comments_fragment_001, comment.getSubjectTitle()));
            mTvTime.setText(TimeUtils.formatTimeAgo(context, comment.getCreateTime()));
            // The hit count is shown only on the signed-in user's own comment. The else branch
            // hides it again on recycled rows.
            if (CommonUtils.equalsNullSafe(getCurrentUserId(), comment.getUserId() + "")) {
                mTvLike.setText(comment.getHits() + "");
                mTvLike.setVisibility(View.VISIBLE);
            } else {
                mTvLike.setVisibility(View.GONE);
            }
        }

        /**
         * Renders a comment with no related comment: its remark with emoji, the subject title, a
         * relative time, and the hit count under the same owner check as bindRelatedComment.
         */
        public final void bindOwnComment(ViewHolder helper, DiscussCommentAndContextVo item) {
            TextView mTvComment = helper.findView(R.id.mTvComment);
            TextView mTvTitle = helper.findView(R.id.mTvTitle);
            TextView mTvTime = helper.findView(R.id.mTvTime);
            TextView mTvLike = helper.findView(R.id.mTvLike);

            CommentVo comment = item.getComment();

            mTvComment.setText(SmileUtils.getSmiledText(context, comment.getCommentRemark()));
            mTvTitle.setText(getString(R.string.my_qa_comments_fragment_001, comment.getSubjectTitle()));
            mTvTime.setText(TimeUtils.formatTimeAgo(context, comment.getCreateTime()));
            if (CommonUtils.equalsNullSafe(getCurrentUserId(), comment.getUserId() + "")) {
                mTvLike.setText(comment.getHits() + "");
                mTvLike.setVisibility(View.VISIBLE);
            } else {
                mTvLike.setVisibility(View.GONE);
            }
        }
    }
}
