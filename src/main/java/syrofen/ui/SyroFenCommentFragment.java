/*
 * Shows a course's comments with hot and newest tabs, paging, posting, replying and deleting.
 * loadComments sends pageNum, pageSize and sortType to ApiClient. CommentLoadCallback,
 * CommentLoadMoreListener, CommentDeleteCallback and the dialog listeners read and change this
 * shared state only through the static accessors. Writing goes through a CommentDialog created for
 * each open: CommentReplyCallback posts via submitComment, CommentPullRefreshHandler then reloads
 * newest comments, and CommentDialogCancelListener keeps a per-course draft. The adapter's reply
 * and delete actions call back into onResult and onActionSelected.
 */
package syrofen.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;

import app.base.BaseFragment3;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentQuickAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;

public class SyroFenCommentFragment extends BaseFragment3 implements
        CommentPoster.NewCommentListener, View.OnClickListener, CommentActionCallback {

    public RelativeLayout header;
    public TextView commentTitle;
    public LinearLayout hotNewCommentLayout;
    public LinearLayout hotCommentLayout;
    public TextView hotComment;
    public View hotCommentView;
    public LinearLayout newCommentLayout;
    public TextView newComment;
    public View newCommentView;
    public RecyclerView commentList;
    public LinearLayout commentLayout;
    public ColorTextView commentHint;
    public View emptyView;

    public CommentQuickAdapter commentAdapter;
    /**
     * Stays 0 until initView reads the argument; loadData and posting both require it to be above
     * zero.
     */
    public long courseId = 0;
    // 1 = newest comments, 2 = hot comments
    public int sortType = 2;
    public ArrayList<NewCommentVo> comments = new ArrayList<>();

    /**
     * Page numbers start at 1; page 1 replaces the list while higher pages append.
     */
    public int pageNum = 1;
    public int pageSize = 20;
    /**
     * Set to the total the server reports on each load and decremented locally after a delete; it
     * is shown in the title view.
     */
    public int commentCount = 0;
    /**
     * Null until the first dialog opens; submitComment reads from it, so it runs only after a
     * dialog exists.
     */
    public CommentDialog commentDialog;

    @Override
    public int getLayoutId() {
        return R.layout.frg_course_package_comment;
    }

    @Override
    public void initView() {
        // Bundle.getLong yields 0 when "courseId" is missing, which leaves loading disabled.
        courseId = getArguments().getLong("courseId");
        header = (RelativeLayout) findView(R.id.mCourseCommentHeader);
        commentTitle = (TextView)findView(R.id.mCommentTitle);
        hotNewCommentLayout = (LinearLayout) findView(R.id.mHotNewCommentLayout);
        hotCommentLayout = (LinearLayout) findView(R.id.mHotCommentLayout);
        hotComment = (TextView) findView(R.id.mHotComment);
        hotCommentView = findView(R.id.mHotCommentView);

        newCommentLayout = (LinearLayout) findView(R.id.mNewCommentLayout);
        newComment = (TextView) findView(R.id.mNewComment);
        newCommentView = findView(R.id.mNewCommentView);

        commentList = (RecyclerView) findView(R.id.mLvCourseComment);
        emptyView = findView(R.id.mEmptyView);
        commentLayout = (LinearLayout) findView(R.id.mLayoutComment);
        commentHint = (ColorTextView) findView(R.id.mCommentHint);

        commentHint.setOnClickListener(this);
        hotCommentLayout.setOnClickListener(this);
        newCommentLayout.setOnClickListener(this);

        commentList.setLayoutManager(new LinearLayoutManager(context));
        commentAdapter = new CommentQuickAdapter(context, comments);
        commentAdapter.setReplyListener(this);
        commentAdapter.setDeleteListener(this);
        commentAdapter.setShowTime(false);
        commentAdapter.bindToRecyclerView(commentList);
        // Scrolling to the end triggers CommentLoadMoreListener, which advances pageNum and
        // reloads.
        commentAdapter.setOnLoadMoreListener(new CommentLoadMoreListener(this), commentList);

        // Shows any saved draft for this course in the hint, keyed by the course id text.
        DraftUtils.showDraft(commentHint, String.valueOf(courseId));
    }

    @Override
    public void loadData() {
        if (courseId > 0) loadComments();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to an open dialog; with no dialog, or a dismissed one, they
        // are ignored here.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mCommentHint) {
            showCommentDialog(null);
        } else if (id == R.id.mHotCommentLayout) {
            // Tapping the tab that is already active does nothing; switching resets to page 1 so
            // CommentLoadCallback replaces rather than appends.
            if (sortType == 1) {
                showProgressDialog();
                pageNum = 1;
                sortType = 2;
                loadComments();
            }
        } else if (id == R.id.mNewCommentLayout) {
            if (sortType == 2) {
                showProgressDialog();
                pageNum = 1;
                sortType = 1;
                loadComments();
            }
        }
    }

    // --- Static accessors used by the callback classes ---

    public static int getPageNum(SyroFenCommentFragment outer) { return outer.pageNum; }
    /**
     * Returns the previous value and stores one higher, e.g. returns 1 and stores 2.
     */
    public static int getAndIncrementPageNum(SyroFenCommentFragment outer) { return outer.pageNum++; }
    public static int getAndDecrementPageNum(SyroFenCommentFragment outer) { return outer.pageNum--; }
    public static void reloadComments(SyroFenCommentFragment outer) { outer.loadComments(); }
    public static ArrayList getComments(SyroFenCommentFragment outer) { return outer.comments; }
    public static void hideLoading(SyroFenCommentFragment outer) { outer.dismissProgressDialog(); }
    public static int setPageNum(SyroFenCommentFragment outer, int num) { return outer.pageNum = num; }
    public static int setSortType(SyroFenCommentFragment outer, int type) { return outer.sortType = type; }
    public static int getCommentCount(SyroFenCommentFragment outer) { return outer.commentCount; }
    public static int setCommentCount(SyroFenCommentFragment outer, int count) { return outer.commentCount = count; }
    /**
     * Pre-decrement returns the new count, e.g. 5 becomes and returns 4, which the title shows
     * after a delete.
     */
    public static int decrementCommentCount(SyroFenCommentFragment outer) { return --outer.commentCount; }
    public static int getPageSize(SyroFenCommentFragment outer) { return outer.pageSize; }
    public static int getAndDecrementPageSize(SyroFenCommentFragment outer) { return outer.pageSize--; }
    public static CommentQuickAdapter getCommentAdapter(SyroFenCommentFragment outer) { return outer.commentAdapter; }
    /**
     * The comment count is written into the title view, not into a separate view.
     */
    public static TextView getCommentCountView(SyroFenCommentFragment outer) { return outer.commentTitle; }
    public static View getEmptyView(SyroFenCommentFragment outer) { return outer.emptyView; }
    public static void hideLoadingAfterFailure(SyroFenCommentFragment outer) { outer.dismissProgressDialog(); }
    public static Context getHostContext(SyroFenCommentFragment outer) { return outer.context; }
    public static long getCourseId(SyroFenCommentFragment outer) { return outer.courseId; }
    public static CommentDialog getCommentDialog(SyroFenCommentFragment outer) { return outer.commentDialog; }
    public static ColorTextView getCommentHint(SyroFenCommentFragment outer) { return outer.commentHint; }
    public static LinearLayout getCommentLayout(SyroFenCommentFragment outer) { return outer.commentLayout; }
    public static void showLoadFailure(SyroFenCommentFragment outer, String msg) { outer.showToast(msg); }
    public static void showDeleteSuccess(SyroFenCommentFragment outer, String msg) { outer.showToast(msg); }
    public static void showDeleteFailure(SyroFenCommentFragment outer, String msg) { outer.showToast(msg); }
    public static void showLoginRequired(SyroFenCommentFragment outer, String msg) { outer.showToast(msg); }
    public static void showLoginRequiredReply(SyroFenCommentFragment outer, String msg) { outer.showToast(msg); }
    public static void postComment(SyroFenCommentFragment outer, String type, String objectId, String parentId) {
        outer.submitComment(type, objectId, parentId);
    }

    public final void loadComments() {
        // Tabs are restyled before the request, so the highlight follows sortType even if the load
        // fails.
        updateTabStyle(sortType);
        CommentLoadCallback callback = new CommentLoadCallback(this);
        // courseId is narrowed to int here, so only values within int range reach the request
        // unchanged.
        ApiClient.getCourseComments((int) courseId, pageNum, pageSize, sortType, callback);
    }

    public final void showCommentDialog(NewCommentVo replyTarget) {
        // A new dialog is built for each open, with a reply callback bound to this target; the
        // previous dialog object is dropped from the field.
        commentDialog = new CommentDialog(getActivity(), new CommentReplyCallback(this, replyTarget)).enableAt();
        commentDialog.setOnCancelListener(new CommentDialogCancelListener(this));
        commentDialog.setChatTarget("-1");
        commentDialog.show();
        // The comment bar is hidden while the dialog shows; CommentDialogCancelListener makes it
        // visible again on cancel.
        commentLayout.setVisibility(View.GONE);
        if (replyTarget != null) {
            // Replies get a hint ending in the target's user name; new comments keep the dialog's
            // default hint.
            commentDialog.setHint(getString(R.string.scho_reply) + replyTarget.getUserName());
        }
        // Drafts are keyed by course only, so a reply and a new comment share the same draft text.
        String draftContent = DraftUtils.loadDraft(String.valueOf(courseId));
        if (!TextUtils.isEmpty(draftContent)) {
            commentDialog.setContent(draftContent);
        }
    }

    public final void submitComment(String type, String objectId, String parentId) {
        // Text and mentioned user ids come from the current dialog, so this needs the
        // commentDialog set by showCommentDialog.
        CommentPoster.sendCommentWithFiles(context, commentDialog.getContentText(),
            type, objectId, parentId, commentDialog.getUserIdArray(),
            new CommentPullRefreshHandler(this));
    }

    @Override
    public void onResult(NewCommentVo replyTarget) {
        // A reply request from the adapter opens the dialog aimed at that comment.
        showCommentDialog(replyTarget);
    }

    public final void updateTabStyle(int type) {
        // Type 1 highlights the newest tab and hides the hot underline; any other value does the
        // reverse.
        if (type == 1) {
            newComment.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            newCommentView.setVisibility(View.VISIBLE);
            hotComment.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            hotCommentView.setVisibility(View.INVISIBLE);
        } else {
            newComment.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            newCommentView.setVisibility(View.INVISIBLE);
            hotComment.setTextColor(ContextCompat.getColor(context, R.color.v4_sup_373d49));
            hotCommentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActionSelected(int position) {
        // The callback captures the comment at this position now, so the removal on success
        // targets it even if the list changes.
        ApiClient.deleteComment(comments.get(position).getCommentId(), new CommentDeleteCallback(this, position));
    }
}
