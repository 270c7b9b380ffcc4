/*
 * Shows the comments returned by ApiClient.getMyComments as a pull-to-refresh list, one row per
 * DiscussCommentAndContextVo. loadData shows a progress dialog and calls loadComments, which
 * requests the stored page and hands the response to a DiscussSuccessCallback. Refresh and item
 * clicks go to DiscussRefreshListener and DiscussItemClickListener, which reach the fragment's
 * page, list, adapter and dialogs through the static accessors below. The adapter is built over
 * the same comments list object, so rows follow that list's contents. onDataLoaded ends the dialog
 * and the list's refresh and load-more states.
 */
package app.collection.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.CommentVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DiscussCommentAndContextVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DiscussSubjectMiniVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.widget.refresh.ViewHolder;
import app.ui.util.CommonUtils;
import app.ui.util.TimeUtils;

public class MyCommentsFragment extends BaseFragment3 {

    /**
     * page is 1-based, and the accessors below let the listener and callback classes move it
     * between requests.
     */
    public int page = 1, pageSize = 20;
    /**
     * Read from UserPrefs in initView and compared as a string with each comment author's id, to
     * choose the own-comment label and to decide whether the like count is shown.
     */
    public String userId;

    public RefreshListView listView;
    /**
     * Given to the adapter as its data in initView, so assigning a new list to this field instead
     * of changing its contents would leave the adapter showing the old one.
     */
    public List<DiscussCommentAndContextVo> comments = new ArrayList<>();
    public MyCommentAdapter adapter;

    // Accessors used by the listener and callback classes of this package
    public static void showProgressDialogOf(MyCommentsFragment fragment) {
        fragment.showProgressDialog();
    }

    public static int pageOf(MyCommentsFragment fragment) {
        return fragment.page;
    }

    public static String userIdOf(MyCommentsFragment fragment) {
        return fragment.userId;
    }

    /**
     * Post-increment: returns the page before advancing, e.g. with page 2 it returns 2 and leaves
     * page at 3.
     */
    public static int incrementPage(MyCommentsFragment fragment) {
        return fragment.page++;
    }

    public static void loadCommentsOf(MyCommentsFragment fragment) {
        fragment.loadComments();
    }

    public static RefreshListView listViewOf(MyCommentsFragment fragment) {
        return fragment.listView;
    }

    public static List<DiscussCommentAndContextVo> commentsOf(MyCommentsFragment fragment) {
        return fragment.comments;
    }

    public static MyCommentAdapter adapterOf(MyCommentsFragment fragment) {
        return fragment.adapter;
    }

    public static int pageSizeOf(MyCommentsFragment fragment) {
        return fragment.pageSize;
    }

    public static void onDataLoadedOf(MyCommentsFragment fragment) {
        fragment.onDataLoaded();
    }

    /**
     * Unlike incrementPage, this returns the value just stored rather than the previous one.
     */
    public static int setPage(MyCommentsFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void openRelatedSubjectOf(MyCommentsFragment fragment, int position) {
        fragment.openRelatedSubject(position);
    }

    public static void applyColorSpanOf(MyCommentsFragment fragment, SpannableString span, int start, int end, int resColor) {
        fragment.applyColorSpan(span, start, end, resColor);
    }

    public static void showToastOf(MyCommentsFragment fragment, String message) {
        fragment.showToast(message);
    }


    @Override
    public int getLayoutId() {
        return R.layout.frg_my_comment_page;
    }

    @Override
    public void initView() {
        // The list view has to be found before any listener or adapter is attached to it;
        // load-more starts disabled, so only pull-to-refresh can fetch until something turns it
        // on.
        listView = this.findView(R.id.mLvComments);
        userId = UserPrefs.getUserId();
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new DiscussRefreshListener(this));
        listView.setOnItemClickListener(new DiscussItemClickListener(this));
        // Built over the comments field itself, so the rows show whatever that list holds when the
        // adapter is next notified.
        adapter = new MyCommentAdapter(getContext(), comments);
        listView.setAdapter(adapter);
        listView.setEmptyView(2);
    }

    /**
     * Ends all three loading indicators at once, whether the fetch was a first load, a refresh or
     * a load-more, then shows the list footer.
     */
    public final void onDataLoaded() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * Binds each row from my_comment_activity_item: entries without their own comment are hidden,
     * entries that reply to another comment get the two-part quoted text, and the rest get the
     * plain text.
     */
    class MyCommentAdapter extends SimpleListAdapter<DiscussCommentAndContextVo> {
        public MyCommentAdapter(Context context, List<DiscussCommentAndContextVo> mData) {
            super(context, mData, R.layout.my_comment_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, DiscussCommentAndContextVo t, int position) {
            LinearLayout layoutRoot = holder.findView(R.id.mLayoutRoot);
            // An entry without its own comment has nothing to show, so its row is collapsed rather
            // than dropped, which keeps row positions equal to indexes in comments for
            // openRelatedSubject.
            if (t.getComment() == null) {
                layoutRoot.setVisibility(View.GONE);
                return;
            }
            // Rows are reused, so a row collapsed for an earlier entry must be made visible again
            // here.
            layoutRoot.setVisibility(View.VISIBLE);
            if (t.getRelComment() == null) {
                bindItem(holder, t);
            } else {
                bindFullItem(holder, t);
            }
        }

        /**
         * Reply case: tar is the related comment and cor this entry's own comment; the text reads
         * tar's author and remark, then " //@" with cor's author and remark, with the first author
         * name in the theme colour and the whole second part in grey.
         */
        public final void bindFullItem(ViewHolder holder, DiscussCommentAndContextVo t) {
            TextView tvContent = holder.findView(R.id.mTvComment);
            TextView tvTheme = holder.findView(R.id.mTvTitle);
            TextView tvTime = holder.findView(R.id.mTvTime);
            TextView tvFrom = holder.findView(R.id.mTvFrom);
            TextView tvZanCount = holder.findView(R.id.mTvLike);
            String commentName;
            CommentVo cor = t.getComment();
            CommentVo tar = t.getRelComment();

            StringBuilder spaneString = new StringBuilder();
            // Ids are compared as strings because userId is a String; on a match the own-comment
            // label stands in for the author name.
            if (CommonUtils.equalsNullSafe(userId, tar.getUserId() + "")) {
                commentName = getString(R.string.my_comments_fragment_002);
            } else {
                commentName = tar.getUserName() + "：";
            }
            spaneString.append(commentName);
            spaneString.append(tar.getCommentRemark());

            StringBuilder spaneString2 = new StringBuilder();
            spaneString2.append(" //@");
            if (CommonUtils.equalsNullSafe(userId, cor.getUserId() + "")) {
                spaneString2.append(getString(R.string.my_comments_fragment_002));
            } else {
                spaneString2.append(cor.getUserName()).append("：");
            }
            spaneString2.append(cor.getCommentRemark());

            // Example: tar by "Li" saying "hi" and cor by "Wu" saying "ok" give "Li：hi //@Wu：ok";
            // commentName "Li：" tints characters 0 to 3, and the grey span runs from 5, the length
            // of "Li：hi", to the end at 14.
            SpannableString span = new SpannableString(spaneString.toString() + spaneString2.toString());
            applyColorSpan(span, 0, commentName.length(), R.color.v4_theme);
            applyColorSpan(span, spaneString.length(), span.length(), R.color.v4_text_666666);

            tvContent.setText(SmileUtils.getSmiledText(context, span));
            //相关主题
            DiscussSubjectMiniVo mini = t.getRelSubject();
            // The subject line depends on the same type codes that openRelatedSubject maps to the
            // topic, vote and answer screens; only the answer case shows the content instead of
            // the title and passes it through SmileUtils.transSmils2.
            if (mini != null) {
                switch (mini.getType()) {
                    case "UR01":
                        tvTheme.setText(getString(R.string.my_topic_comments_fragment_001, mini.getTitle()));
                        break;
                    case "VT03":
                        tvTheme.setText(getString(R.string.my_topic_comments_fragment_003, mini.getTitle()));
                        break;
                    case "AS07":
                        tvTheme.setText(SmileUtils.transSmils2(context, getString(R.string.my_topic_comments_fragment_004, mini.getContent())));
                        break;
                }
                tvTheme.setVisibility(View.VISIBLE);
            } else {
                tvTheme.setVisibility(View.GONE);
            }

            // Time, like count and group all come from cor, this entry's own comment, not from the
            // quoted one.
            tvTime.setText(TimeUtils.formatTimeAgo(context, cor.getCreateTime()));

            // The like count is shown only when cor's author id matches userId, and hidden for
            // everyone else's comments.
            if (CommonUtils.equalsNullSafe(userId, cor.getUserId() + "")) {//当前用户评论 显示点赞
                tvZanCount.setText(cor.getHits() + "");
                tvZanCount.setVisibility(View.VISIBLE);
            } else {
                tvZanCount.setVisibility(View.GONE);
            }
            tvFrom.setText(getString(R.string.my_topic_comments_fragment_002, cor.getGroupName()));
            tvFrom.setVisibility(View.VISIBLE);
        }

        /**
         * Plain case with no related comment: the remark fills the content line directly, with no
         * name prefix or colour spans, while the subject, time, like and group lines follow the
         * same rules as bindFullItem.
         */
        public final void bindItem(ViewHolder holder, DiscussCommentAndContextVo t) {
            TextView tvContent = holder.findView(R.id.mTvComment);
            TextView tvTheme = holder.findView(R.id.mTvTitle);
            TextView tvTime = holder.findView(R.id.mTvTime);
            TextView tvFrom = holder.findView(R.id.mTvFrom);
            TextView tvZanCount = holder.findView(R.id.mTvLike);
            CommentVo cor = t.getComment();

            tvContent.setText(SmileUtils.getSmiledText(context, cor.getCommentRemark()));
            tvTime.setText(TimeUtils.formatTimeAgo(context, cor.getCreateTime()));

            //相关主题
            DiscussSubjectMiniVo mini = t.getRelSubject();
            if (mini != null) {
                switch (mini.getType()) {
                    case "UR01":
                        tvTheme.setText(getString(R.string.my_topic_comments_fragment_001, mini.getTitle()));
                        break;
                    case "VT03":
                        tvTheme.setText(getString(R.string.my_topic_comments_fragment_003, mini.getTitle()));
                        break;
                    case "AS07":
                        tvTheme.setText(SmileUtils.transSmils2(context, getString(R.string.my_topic_comments_fragment_004, mini.getContent())));
                        break;
                }
                tvTheme.setVisibility(View.VISIBLE);
            } else {
                tvTheme.setVisibility(View.GONE);
            }

            if (CommonUtils.equalsNullSafe(userId, cor.getUserId() + "")) {//当前用户评论 显示点赞
                tvZanCount.setText(cor.getHits() + "");
                tvZanCount.setVisibility(View.VISIBLE);
            } else {
                tvZanCount.setVisibility(View.GONE);
            }
            tvFrom.setText(getString(R.string.my_topic_comments_fragment_002, cor.getGroupName()));
            tvFrom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends whatever page is stored at call time, so any page change must come before this call;
     * the response goes to a new DiscussSuccessCallback bound to this fragment.
     */
    public final void loadComments() {
        ApiClient.getMyComments(page, pageSize, new DiscussSuccessCallback(this));
    }

    /**
     * Every path that does not open a screen ends at the toast below: a position out of range, a
     * null entry, no related subject, or a type other than the three handled.
     */
    public final void openRelatedSubject(int position) {
        if (position >= 0 && position < comments.size()) {
            DiscussCommentAndContextVo vo = comments.get(position);
            if (vo != null) {
                DiscussSubjectMiniVo mini = vo.getRelSubject();
                if (mini != null) {
                    switch (mini.getType()) {
                        case "UR01":
                            // Topic and vote screens take the subject id as a String extra under
                            // "SubjectId", while the answer screen gets the raw id through its own
                            // start method.
                            Intent intent = new Intent(context, CircleTopicInfoActivity.class);
                            intent.putExtra("SubjectId", String.valueOf(mini.getSubjectId()));
                            startActivity(intent);
                            return;
                        case "VT03":
                            Intent intent2 = new Intent(context, CircleVoteInfoActivity.class);
                            intent2.putExtra("SubjectId", String.valueOf(mini.getSubjectId()));
                            startActivity(intent2);
                            return;
                        case "AS07":
                            AnswerDetailActivity.start(context, mini.getSubjectId());
                            return;
                    }
                }
            }
        }
        showToast(getString(R.string.my_comments_fragment_001));
    }


    /**
     * resColor is a colour resource id resolved against the fragment's context; the span colours
     * the characters from start up to end.
     */
    public final void applyColorSpan(SpannableString span, int start, int end, int resColor) {
        int color = ContextCompat.getColor(context, resColor);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        span.setSpan(colorSpan, start, end, 33);
    }


    @Override
    public void loadData() {
        // The dialog is shown only before this first request; onDataLoaded is what dismisses it.
        showProgressDialog();
        loadComments();
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        //关闭键盘
        CommonUtils.hideKeyboard(listView);
    }
}
