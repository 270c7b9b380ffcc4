/*
 * Lists the current user's course comments, paged by pageIndex and pageSize. initView reads the
 * user id and wires the refresh listener, item-click listener and adapter; loadData requests the
 * first page with a progress dialog. CommentListCallback replaces or appends comments, advances
 * pageIndex after a full page and calls finishRefresh. Reply rows colour the author and the quoted
 * target, and a tap opens the commented course according to its type.
 */
package app.collection.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.SyroFenInfoActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.UserCommentVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户自己的评论列表
 *
 */
public class MyCommentFragment extends BaseFragment3 {
    public RefreshListView mLvComments;
    public CommentAdapter adapter;

    public int pageIndex = 1; // 页数
    public int pageSize = 20; // 页大小
    public List<UserCommentVo> comments = new ArrayList<>(); // 课程评论列表
    /**
     * Current user's id, read in initView and compared with comment author and target ids to label
     * the user's own name.
     */
    public String uId;

    /**
     * Static accessors let the callback and listener classes reach this fragment's state and
     * actions.
     */
    public static int getPageIndex(MyCommentFragment fragment) {
        return fragment.pageIndex;
    }

    /**
     * Post-increment: returns the page just loaded and stores the next, e.g. returns 1 and stores
     * 2.
     */
    public static int nextPageIndex(MyCommentFragment fragment) {
        return fragment.pageIndex++;
    }

    public static RefreshListView getListView(MyCommentFragment fragment) {
        return fragment.mLvComments;
    }

    public static List getComments(MyCommentFragment fragment) {
        return fragment.comments;
    }

    public static CommentAdapter getAdapter(MyCommentFragment fragment) {
        return fragment.adapter;
    }

    public static int getPageSize(MyCommentFragment fragment) {
        return fragment.pageSize;
    }

    public static void finishRefreshOf(MyCommentFragment fragment) {
        fragment.finishRefresh();
    }

    public static String getUserIdOf(MyCommentFragment fragment) {
        return fragment.uId;
    }

    public static int setPageIndex(MyCommentFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void openCommentOf(MyCommentFragment fragment, int position) {
        fragment.openComment(position);
    }

    /**
     * The flag chooses whether a progress dialog is shown for this request.
     */
    public static void requestCommentsOf(MyCommentFragment fragment, boolean loading) {
        fragment.requestComments(loading);
    }

    public static void applyColorSpanOf(MyCommentFragment fragment, SpannableString spannableString, int begin, int end, int colorId) {
        fragment.applyColorSpan(spannableString, begin, end, colorId);
    }

    public static void showToastOf(MyCommentFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_my_comment_page;
    }

    @Override
    public void initView() {
        mLvComments = (RefreshListView) findView(R.id.mLvComments);

        // Read once here; rows rendered later compare against this value.
        uId = UserPrefs.getUserId();
        mLvComments.setLoadMoreAble(false);
        mLvComments.setRefreshListener(new RecordRefreshListener(this));
        mLvComments.setOnItemClickListener(new CommentItemClickListener2(this));

        adapter = new CommentAdapter(getContext(), comments);
        mLvComments.setAdapter(adapter);
        mLvComments.setEmptyView(2);
    }

    @Override
    public void loadData() {
        // The first load shows a progress dialog, which finishRefresh dismisses on success and
        // failure alike.
        requestComments(true);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(mLvComments);
    }

    public final void finishRefresh() {
        dismissProgressDialog();
        mLvComments.finishRefresh();
        mLvComments.finishLoadMore();
        mLvComments.showFooter();
    }

    public final void requestComments(boolean loading) {
        if (loading)
            showProgressDialog();
        // Asks for the page in pageIndex at call time; the callback clears the list first when
        // that page is 1.
        ApiClient.getMyCourseComments(pageIndex, pageSize, new CommentListCallback(this));
    }

    /**
     * Renders one comment per row: comment text, commented object title, relative time and hit
     * count.
     */
    class CommentAdapter extends SimpleListAdapter<UserCommentVo> {

        public CommentAdapter(Context context, List<UserCommentVo> data) {
            super(context, data, R.layout.my_comment_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, UserCommentVo item, int position) {
            TextView mTvComment = (TextView) holder.findView(R.id.mTvComment);
            TextView mTvTitle = (TextView) holder.findView(R.id.mTvTitle);
            TextView mTvTime = (TextView) holder.findView(R.id.mTvTime);
            TextView mTvLike = (TextView) holder.findView(R.id.mTvLike);
            // A target user id of 0 means the comment answers no one, so only its text is shown,
            // with emoji converted.
            if (item.getTargetUserId() == 0) {
                mTvComment.setText(SmileUtils.getSmiledText(context, item.getCommentRemark()));
            } else {
                // A reply is built as author prefix, remark, " //@", target label and the quoted
                // remark, e.g. "Ann：hi //@Bob：hello".
                StringBuilder sBuilder1 = new StringBuilder();
                String pre;// 前缀
                StringBuilder sBuilder2 = new StringBuilder(); // 被@的评论的字符串
                // The numeric id is turned into text to compare with uId; when it matches, the
                // my_comments_fragment_002 string replaces the name.
                if (CommonUtils.equalsNullSafe(uId, item.getUserId() + "")) {
                    pre = getString(R.string.my_comments_fragment_002);
                } else {
                    pre = item.getUserName() + "：";
                }
                sBuilder1.append(pre + item.getCommentRemark());
                sBuilder2.append(" //@");
                if (CommonUtils.equalsNullSafe(uId, item.getTargetUserId() + "")) {
                    sBuilder2.append(getString(R.string.my_comments_fragment_002));
                } else {
                    sBuilder2.append(item.getTargetUserName() + "：");
                }
                sBuilder2.append(item.getTargetCommentRemark());
                SpannableString spannableString = new SpannableString(sBuilder1.toString() + sBuilder2.toString());
                // The author prefix takes the theme colour, and everything from the start of the
                // quoted part to the end takes the v4_text_666666 colour; with "Ann：" the first
                // span covers characters 0 to 3.
                applyColorSpanOf(MyCommentFragment.this, spannableString, 0, pre.length(), R.color.v4_theme);
                applyColorSpanOf(MyCommentFragment.this, spannableString, sBuilder1.length(), spannableString.length(), R.color.v4_text_666666);
                mTvComment.setText(SmileUtils.getSmiledText(context, spannableString));
            }

            // Fills the my_course_comments_fragment_001 format with the commented object's name.
            mTvTitle.setText(getString(R.string.my_course_comments_fragment_001, item.getObjName()));
            mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getCreateTime()));
            mTvLike.setText(item.getHits() + "");
            mTvLike.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the characters from begin up to but not including end; SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text later inserted at either edge uncoloured.
     */
    public final void applyColorSpan(SpannableString spannableString, int begin, int end, int colorId) {
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorId)),
                begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Opens the course of the comment at position, which is the index after header rows are
     * removed. Course type 2 opens SyroFenInfoActivity; any other type opens CourseInfoActivity
     * with an extra flag of "comment". Both pass the object id as courseId.
     */
    public final void openComment(int position) {
        // An index outside the list or a null entry shows the my_comments_fragment_001 toast
        // instead.
        if (position >= 0 && position < comments.size() && comments.get(position) != null) {
            UserCommentVo comment = comments.get(position);
            if (comment.getCourseType() == 2) {
                Intent mIntent = new Intent(getActivity(), SyroFenInfoActivity.class);
                mIntent.putExtra("courseId", comment.getObjId());
                startActivity(mIntent);
            } else {
                Intent mIntent = new Intent(getActivity(), CourseInfoActivity.class);
                mIntent.putExtra("courseId", comment.getObjId());
                mIntent.putExtra("flag", "comment");
                startActivity(mIntent);
            }
        } else {
            showToast(getString(R.string.my_comments_fragment_001));
        }
    }
}
