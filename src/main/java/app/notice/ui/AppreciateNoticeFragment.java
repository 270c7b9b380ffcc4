package app.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorView;
import com.sylefen.saas_reconfiguration.modules.circle.activity.AnswerDetailActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageContentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.navigation.RedPointManager;
import app.study.course.CourseLauncher;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赞同通知
 */
public class AppreciateNoticeFragment extends BaseFragment3 {
    /**
     * Paging state for the notice request. Load-more is disabled in initView, so pageNo stays at 1
     * in the code shown and each request asks for the first 20 records.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Unread praise entries from RedPointManager. The list is shrunk when a row is clicked and
     * emptied in onDataReady, and every bind reads it to decide whether a row shows its red dot.
     */
    public List<RedPointVo> redPoints;
    public RefreshListView listView;
    public AppreciateNoticeAdapter adapter;
    /**
     * highlightUuid is the msgUuid of the first unread entry at the moment initView ran. It marks
     * where the "new notices" divider goes.
     */
    public String highlightUuid = "", filterKey = "";
    /**
     * This list is shared with the adapter by reference, so updates to it appear after
     * notifyDataSetChanged.
     */
    public List<MessageNoticeRecordVo> notices = new ArrayList<MessageNoticeRecordVo>();

    @Override
    public int getLayoutId() {
        return R.layout.appreciate_notice_fragment;
    }

    @Override
    public void initView() {
        listView = findView(R.id.mListView);
        adapter = new AppreciateNoticeAdapter(context, notices);
        listView.setAdapter(adapter);
        listView.setEmptyView(4);
        listView.setLoadMoreAble(false);
        listView.setRefreshListener(new PagedRefreshListener(this));
        // The red points must be captured here, before loadData marks them as read, so that the
        // unread rows can still be highlighted.
        redPoints = RedPointManager.getMessageUsesByTopLevel(new String[]{"PRAISE_NOTICE"});
        if (!CommonUtils.isCollectionEmpty(redPoints)) {
            highlightUuid = redPoints.get(0).getMsgUuid();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // The notices are marked read on the server side before the request is sent. The local
        // redPoints list keeps its entries so the first render can still show the dots.
        RedPointManager.markNoticesRead(redPoints);
        requestNotices();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Once the data is ready, the local red points are dropped and the list is redrawn, so
        // every red dot disappears while the divider at highlightUuid remains. Both fields are
        // checked because they are only set in initView.
        if(redPoints != null && adapter != null){
            redPoints.clear();
            adapter.notifyDataSetChanged();
        }
    }

    public final void requestNotices() {
        showProgressDialog();
        // The two empty strings leave those filters unset; only "PRAISE_NOTICE" notices are
        // requested.
        ApiClient.fetchNotices(pageNo, pageSize, "", "", "PRAISE_NOTICE", new MessageNoticeCallback2(this));
    }

    /**
     * This ends both the refresh and the load-more states and dismisses the dialog opened in
     * requestNotices, so the list does not keep spinning whichever way the request finished.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    /**
     * Adapter for praise notices. Each row is rebuilt from the notice's JSON payload, and rows are
     * recycled, so every branch below sets the visibility of both tags, the cover, the comment
     * block and the main block explicitly; a branch that left any of them untouched would show
     * stale content from an earlier row.
     */
    class AppreciateNoticeAdapter extends SimpleListAdapter<MessageNoticeRecordVo> {
        // Owning fragment, for the callbacks created by this adapter
        final AppreciateNoticeFragment fragment = AppreciateNoticeFragment.this;

        public AppreciateNoticeAdapter(Context context, List<MessageNoticeRecordVo> mDatas) {
            super(context, mDatas, R.layout.lv_appreciate_notice_item);
        }

        @Override
        public void convert(ViewHolder holder, MessageNoticeRecordVo notice, int position) {
            // 控件
            LinearLayout mLayoutRoot = holder.findView(R.id.mLayoutRoot);
            ImageView mIvUserHeadPortrait = holder.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = holder.findView(R.id.mTvUserName);
            TextView mTvTime = holder.findView(R.id.mTvTime);

            ColorView mViewRedPoint = holder.findView(R.id.mViewRedPoint);
            TextView mTvAppreciateType = holder.findView(R.id.mTvAppreciateType);

            LinearLayout mLayoutOriginalComment = holder.findView(R.id.mLayoutOriginalComment);
            TextView mTvOriginalComment = holder.findView(R.id.mTvOriginalComment);

            LinearLayout mLayoutMainObject = holder.findView(R.id.mLayoutMainObject);
            ColorTextView mTvTag1 = holder.findView(R.id.mTvTag1);
            ColorTextView mTvTag2 = holder.findView(R.id.mTvTag2);
            ImageView mIvObjectCover = holder.findView(R.id.mIvObjectCover);
            TextView mTvObjectTitle = holder.findView(R.id.mTvObjectTitle);

            LinearLayout mLayoutNewLine = holder.findView(R.id.mLayoutNewLine);

            // A null entry collapses the row and skips all binding, including the red dot and the
            // click listener.
            if (notice == null) {
                mLayoutRoot.setVisibility(View.GONE);
                return;
            } else {
                mLayoutRoot.setVisibility(View.VISIBLE);
            }

            // msgContent is a JSON string. fromJsonOrEmpty is relied on to return an object rather
            // than null, since its getters are called straight away without a check.
            MessageContentVo messageContentVo = GsonUtils.fromJsonOrEmpty(notice.getMsgContent(), MessageContentVo.class);
            ImageLoader.loadHeadImage(mIvUserHeadPortrait, messageContentVo.getAvatarURL(), messageContentVo.getGender());
            mTvUserName.setText(messageContentVo.getNickname());
            mTvTime.setText(TimeUtils.formatTimeAgo(context, notice.getSendTime()));

            // An empty "from" is replaced with "{}" so the JSONObject parses in every branch
            // below. An empty string would throw JSONException and hide the main block, while "{}"
            // still shows the block, with an empty title and the text-only tag layout. This
            // substitution is local to binding; the click handler parses msgContent again and does
            // not apply it.
            if (TextUtils.isEmpty(messageContentVo.getFrom())) {
                messageContentVo.setFrom("{}");
            }

            // Each case sets the praise label, decides whether the quoted original comment is
            // shown, and fills the main block from "from". Comment-type notices parse "message"
            // into NewCommentVo for course and game comments and into CommentVo2 for the others.
            // Topic, vote and question-answer notices hide the quoted comment.
            switch (notice.getSecondLevelType()) {
            case "PRAISE_COURSE_COMMENT_NOTICE":// 课程评论点赞
                NewCommentVo courseCommentVo = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), NewCommentVo.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(courseCommentVo.getUserName() + "：" + courseCommentVo.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    // With no smallIcon, the type tag appears as mTvTag1 and the cover is hidden.
                    // With an icon, the tag moves to mTvTag2 beside the cover. Both tags are
                    // always set, so only one of them is ever visible in a row.
                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_006));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_006));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        // Course covers use FIT_XY and stretch to the view. Every other case uses
                        // CENTER_CROP.
                        mIvObjectCover.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_TOPIC_NOTICE":// 图友圈点赞
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_002));
                mLayoutOriginalComment.setVisibility(View.GONE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_009));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_009));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);

                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_TOPIC_REPLY_NOTICE":// 图友圈评论点赞
                CommentVo2 circleTopicCommentVo = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(circleTopicCommentVo.getUserName() + "：" + circleTopicCommentVo.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_009));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_009));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_TP_NOTICE":// 图票点赞
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_003));
                mLayoutOriginalComment.setVisibility(View.GONE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_010));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_010));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_TP_REPLY_NOTICE":// 图票评论点赞
                CommentVo2 circleTopicCommentVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(circleTopicCommentVo2.getUserName() + "：" + circleTopicCommentVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_010));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_010));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CLASS_ANSWER_COMMENT_NOTICE":// 班级回答评论点赞
                CommentVo2 answerCommentVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_004));
                mTvOriginalComment.setText(answerCommentVo2.getUserName() + "：" + answerCommentVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_012));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_012));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CLASS_ANSWER_COMMENT_REPLY_NOTICE":// 班级回答评论的回复点赞
                CommentVo2 answerCommentReplyVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(answerCommentReplyVo2.getUserName() + "：" + answerCommentReplyVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_012));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_012));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            // Class vote comments and replies to them share one layout and one tag.
            case "PRAISE_CLASS_TP_COMMENT_NOTICE":// 班级投票评论点赞
            case "PRAISE_CLASS_TP_COMMENT_REPLY_NOTICE":// 班级投票评论回复点赞
                CommentVo2 tpCommentVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(tpCommentVo2.getUserName() + "：" + tpCommentVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_011));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_011));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_GAME_COMMENT_NOTICE":// 闯关评论点赞
                NewCommentVo courseCommentVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), NewCommentVo.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(courseCommentVo2.getUserName() + "：" + courseCommentVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_008));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_008));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(title);
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_ANSWER_NOTICE":// 问答点赞
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_004));
                mLayoutOriginalComment.setVisibility(View.GONE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_016));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_016));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    // Question-answer titles go through transSmils2 so that emoji codes in the
                    // title render. The other cases set the title as plain text.
                    mTvObjectTitle.setText(SmileUtils.transSmils2(context, title));
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
            case "PRAISE_CIRCLE_ANSWER_REPLY_NOTICE":// 问答回复点赞

                CommentVo2 courseReplyVo2 = GsonUtils.fromJsonOrEmpty(messageContentVo.getMessage(), CommentVo2.class);
                mTvAppreciateType.setText(getString(R.string.appreciate_notice_fragment_001));
                mTvOriginalComment.setText(courseReplyVo2.getUserName() + "：" + courseReplyVo2.getCommentRemark());
                SmileUtils.transSmils(context, mTvOriginalComment);
                mLayoutOriginalComment.setVisibility(View.VISIBLE);

                try {
                    JSONObject joinCourseMessageVo = new JSONObject(messageContentVo.getFrom());
                    String smallIcon = joinCourseMessageVo.optString("smallIcon", "");
                    String title = joinCourseMessageVo.optString("title", "");

                    if (TextUtils.isEmpty(smallIcon)) {
                        mTvTag1.setText(getString(R.string.notice_type_activity_016));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                    } else {
                        mTvTag2.setText(getString(R.string.notice_type_activity_016));
                        mTvTag2.setVisibility(View.VISIBLE);
                        mTvTag1.setVisibility(View.GONE);

                        mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ImageLoader.loadPlaceholderImage(mIvObjectCover, smallIcon);
                        mIvObjectCover.setVisibility(View.VISIBLE);
                    }

                    mTvObjectTitle.setText(SmileUtils.transSmils2(context, title));
                    mLayoutMainObject.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mLayoutMainObject.setVisibility(View.GONE);
                }
                break;
                // Unknown second-level types hide the whole row. Binding still continues below for
                // the red dot, the divider and the click listener, even though none of it is
                // visible.
                default:
                    mLayoutRoot.setVisibility(View.GONE);
                    break;
            }

            // 红点
            boolean isRedPoint = false;
            // A row shows a red dot only while its uuid is still in redPoints. This scan is linear
            // in redPoints and runs for every bound row. redPoints must be non-null here; initView
            // assigns it before any binding takes place.
            for (RedPointVo redPoint : redPoints) {
                if (redPoint.getMsgUuid().equals(notice.getUuid())) {
                    isRedPoint = true;
                    break;
                }
            }
            if (isRedPoint) {
                mViewRedPoint.setVisibility(View.VISIBLE);
            } else {
                mViewRedPoint.setVisibility(View.GONE);
            }
            // 新通知标题
            if (notice.getUuid().equals(highlightUuid)) {
                mLayoutNewLine.setVisibility(View.VISIBLE);
            } else {
                mLayoutNewLine.setVisibility(View.GONE);
            }

            // goto
            mLayoutMainObject.setOnClickListener(new NoticeItemClickListener(notice));
        }

        /**
         * Opens the object a praise notice points to. The target and the id field read from "from"
         * depend on secondLevelType.
         */
        private class NoticeItemClickListener implements View.OnClickListener {
            public MessageNoticeRecordVo notice;

            public NoticeItemClickListener(MessageNoticeRecordVo notice) {
                this.notice = notice;
            }

            @Override
            public void onClick(View v) {
                // 隐藏小红点
                if (v.findViewById(R.id.mViewRedPoint) != null) {
                    v.findViewById(R.id.mViewRedPoint).setVisibility(View.GONE);
                    for (RedPointVo point : redPoints) {
                        if (point.getMsgUuid().equals(notice.getUuid())) {
                            // The loop breaks right after remove; continuing the for-each over the
                            // modified list would throw ConcurrentModificationException. Only the
                            // first entry with a matching uuid is removed.
                            redPoints.remove(point);
                            break;
                        }
                    }
                }

                MessageContentVo messageContentVo = GsonUtils.fromJsonOrEmpty(notice.getMsgContent(), MessageContentVo.class);
                // With no "from" payload there is nothing to navigate to, so the click does
                // nothing beyond the red-dot handling above.
                if (TextUtils.isEmpty(messageContentVo.getFrom())) {
                    return;
                }

                try {
                    JSONObject data = new JSONObject(messageContentVo.getFrom());
                    // 跳转
                    switch (notice.getSecondLevelType()) {
                    case "PRAISE_COURSE_COMMENT_NOTICE":// 课程评论点赞
                        long id = data.optLong("id", 0);
                        // courseType defaults to 1 when it is absent. The course only opens for a
                        // positive id; a missing id reads as 0 and is ignored.
                        int courseType = data.optInt("courseType", 1);

                        if (id > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("courseId", id);
                            intent.putExtra("flag", "message");
                            CourseItemBean item = new CourseItemBean();
                            item.setCourseId(id);
                            item.setCourseType(courseType);
                            CourseLauncher.startCourse(context, intent, item);
                        }
                        break;

                    case "PRAISE_CIRCLE_TOPIC_NOTICE":// 图友圈点赞
                    case "PRAISE_CIRCLE_TOPIC_REPLY_NOTICE":// 图友圈评论点赞
                        // Topic ids are read as strings and passed on as "SubjectId". A missing or
                        // empty id does nothing.
                        String subjectId = data.optString("id", "");

                        if (!TextUtils.isEmpty(subjectId)) {
                            Intent intent = new Intent(context, CircleTopicInfoActivity.class);
                            intent.putExtra("SubjectId", subjectId);
                            context.startActivity(intent);
                        }
                        break;
                    case "PRAISE_CIRCLE_TP_NOTICE":// 图票点赞
                    case "PRAISE_CIRCLE_TP_REPLY_NOTICE":// 图票评论点赞
                        String subjectId2 = data.optString("id", "");

                        if (!TextUtils.isEmpty(subjectId2)) {
                            Intent intent = new Intent(context, CircleVoteInfoActivity.class);
                            intent.putExtra("SubjectId", subjectId2);
                            context.startActivity(intent);
                        }
                        break;
                    case "PRAISE_CLASS_ANSWER_COMMENT_NOTICE":// 班级回答评论点赞
                    case "PRAISE_CLASS_ANSWER_COMMENT_REPLY_NOTICE":// 班级回答评论回复点赞
                        // classId is not checked. Only classType and the question id must be
                        // positive before anything opens.
                        long classId = data.optLong("classId", 0);
                        long questionId = data.optLong("id", 0);
                        int classType = data.optInt("classType", 0);

                        // classType 1 loads the notice detail through the API first. classType 2
                        // opens the class question page directly. Any other positive value is
                        // accepted by this check but opens nothing.
                        if (classType > 0 && questionId > 0) {
                            // classType为1时先加载详情，为2时打开问答页
                            if (classType == 1) {
                                loadDetail(questionId);
                            } else if (classType == 2) {
                                ClassQuestionInfoActivity.start(context, classId, questionId);
                            }
                        }
                        break;
                    case "PRAISE_CLASS_TP_COMMENT_NOTICE":// 班级投票评论点赞
                    case "PRAISE_CLASS_TP_COMMENT_REPLY_NOTICE":// 班级投票评论回复点赞
                        long classId2 = data.optLong("classId", 0);
                        long voteId = data.optLong("id", 0);

                        // A class vote opens only when both the class id and the vote id are
                        // positive.
                        if (classId2 > 0 && voteId > 0) {
                            ClassVoteInfoActivity.start(context, classId2, voteId);
                        }
                        break;
                    case "PRAISE_GAME_COMMENT_NOTICE":// 闯关评论点赞
                        // The game is opened by a string gameId rather than by "id".
                        String gameId = data.optString("gameId", "");

                        if (!TextUtils.isEmpty(gameId)) {
                            GameMapActivity.startWithGameId(context, gameId);
                        }
                        break;

                    case "PRAISE_CIRCLE_ANSWER_NOTICE":// 问答点赞
                    case "PRAISE_CIRCLE_ANSWER_REPLY_NOTICE":// 问答回复点赞
                        // Question-answer notices and their replies both open the answer detail
                        // page using "id".
                        long replyId = data.optLong("id", 0);

                        if (replyId > 0) {
                            AnswerDetailActivity.start(context, replyId);
                        }
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Shows the progress dialog and requests the notice detail for the given id, which is the
         * question id from the click handler. ClassQaCallback receives this adapter, not the
         * fragment.
         */
        public final void loadDetail(long emailId) {
            showProgressDialog();
            ApiClient.fetchNoticeDetail(emailId, new ClassQaCallback(this));
        }
    }

    // Accessors used by the helper classes of this screen.
    public static void setPageNo(AppreciateNoticeFragment owner, int value) {
        owner.pageNo = value;
    }

    public static int getPageNo(AppreciateNoticeFragment owner) {
        return owner.pageNo;
    }

    public static List<MessageNoticeRecordVo> getNotices(AppreciateNoticeFragment owner) {
        return owner.notices;
    }

    public static int getPageSize(AppreciateNoticeFragment owner) {
        return owner.pageSize;
    }

    public static RefreshListView getListView(AppreciateNoticeFragment owner) {
        return owner.listView;
    }

    public static AppreciateNoticeAdapter getAdapter(AppreciateNoticeFragment owner) {
        return owner.adapter;
    }

    public static void showToast(AppreciateNoticeFragment owner, String msg) {
        owner.showToast(msg);
    }

    public static int getAndIncrementPageNo(AppreciateNoticeFragment owner) {
        return owner.pageNo++;
    }

    public static int getAndDecrementPageNo(AppreciateNoticeFragment owner) {
        return owner.pageNo--;
    }

    public static void reloadNotices(AppreciateNoticeFragment owner) {
        owner.requestNotices();
    }

    public static void triggerFinishRefresh(AppreciateNoticeFragment owner) {
        owner.finishRefresh();
    }

    public static void reloadAll(AppreciateNoticeFragment owner) {
        owner.pageNo = 1;
        owner.requestNotices();
    }

    public static void resetAll(AppreciateNoticeFragment owner) {
        owner.finishRefresh();
    }

    public static void showMessage(AppreciateNoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }
}
