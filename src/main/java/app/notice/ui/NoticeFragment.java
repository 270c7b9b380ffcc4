/*
 * Shows the signed-in user's comment notices in a pull-to-refresh list, draws each row according
 * to the notice's second-level type, and lets the user either reply to a notice or jump to the
 * item it concerns. initView wires the list, adapter and refresh listener and reads the
 * COMMENT_NOTICE red points; loadData marks those read and then requests page pageIndex of
 * pageSize notices through ApiClient with a callback that holds this fragment. Tapping a row fills
 * replyType, subjectId, commentId and sometimes parentCommentId, then opens a CommentDialog;
 * sendReply later reads those same fields to pick one of several posting calls.
 */
package app.notice.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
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
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.Comment2ReplyVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewParentCommentVo;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageContentVo;
import com.sylefen.saas_reconfiguration.modules.notice.bean.MessageNoticeRecordVo;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassQuestionInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ClassVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameMapActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationAppDetailActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.CommentVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.SubmitCommentVo;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.util.MessageUtils;
import app.navigation.RedPointManager;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.widget.refresh.ViewHolder;
import app.circle.picker.AnonymousProfiles;
import app.circle.picker.TextChecker;
import app.activity.launch.ActivityNavigator;
import app.study.course.CourseLauncher;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the BaseFragment3 hooks getLayoutId, initView, loadData and onDataReady. subjectId and
 * commentId are overwritten by every row tap that opens a reply dialog, so they describe the most
 * recently tapped notice. The fields are public and the static accessors at the end of the class
 * also read and write them, so any of those helpers can change the reply route or page state
 * between a tap and a send.
 */
public class NoticeFragment extends BaseFragment3 {
    //数据
    public boolean anonymousEnabled = true;
    /**
     * Load-more is switched off in initView; finishRefresh still stops both the refresh indicator
     * and the load-more indicator on this view.
     */
    public RefreshListView listView;
    /**
     * Bound to messageList in initView; after messageList changes, call notifyDataSetChanged on it
     * so rows are redrawn.
     */
    public NoticeAdapter adapter;
    /**
     * 1-based page number sent with every list request. loadNoticeList reads it as it stands, the
     * refresh* helpers reset it to 1 before loading, and the getAndIncrement/getAndDecrement
     * helpers step it by one.
     */
    public int pageIndex = 1;
    /**
     * Number of notices requested per page, sent with each getNoticeList call alongside pageIndex.
     */
    public int pageSize = 20;
    /**
     * Unread COMMENT_NOTICE markers read once in initView. convert shows a row's red dot only when
     * a marker with the row's uuid is in this list, so removing an entry (as ReplyClickListener
     * does) or clearing it (as onDataReady does) hides dots on the next bind.
     */
    public List<RedPointVo> redPointList;
    /**
     * Uuid of the first red point when there is one; the row whose uuid equals it shows the
     * mLayoutNewLine divider.
     */
    public String latestMsgUuid = "";
    //动态数据
    public List<MessageNoticeRecordVo> messageList = new ArrayList<MessageNoticeRecordVo>();

    //回复数据
    public CommentDialog replyDialog;
    /**
     * Only sendReply reads this; note that 4, 5 and 11 share one sender and 6 and 8 share another,
     * so two values can reach the same endpoint.
     */
    public int replyType = 0;// 回复类型 1课程评论 2活动评论 3游戏评论 4圈子话题评论 5圈子投票评论 6课堂投票评论 7、8课堂问答评论
    // 9专栏评论  10应用评论  11问答评论
    public long parentCommentId = 0;
    /**
     * Target id for replies, filled from the notice's from JSON: key id for most types, teacherId
     * for column notices and submitId for app notices.
     */
    public String subjectId = "";
    /**
     * Id of the comment being answered, taken from the parsed message; for app notices it is the
     * numeric comment id written as text.
     */
    public String commentId = "";

    public String lastContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.comment_notice_fragment;
    }

    @Override
    public void initView() {
        // Module flag, default true, deciding whether circle topic and circle vote reply dialogs
        // offer the anonymous switch.
        anonymousEnabled = ModulePrefs.getBoolean("V4M035", true);
        listView = (RefreshListView) findView(R.id.mListView);
        // The adapter is given the messageList object itself, so code that fills messageList and
        // then notifies the adapter changes what the list shows.
        adapter = new NoticeAdapter(context, messageList);
        listView.setAdapter(adapter);
        listView.setEmptyView(4);
        listView.setLoadMoreAble(false);
        // The refresh listener is built with this fragment so it can reach the fragment's page
        // state and reload methods.
        listView.setRefreshListener(new CommentRefreshListener(this));

        // Markers are read before any list data arrives; loadData later passes this same list
        // object to markNoticesRead.
        redPointList = RedPointManager.getMessageUsesByTopLevel(new String[]{"COMMENT_NOTICE"});
        // The first marker's uuid is kept only when the list has at least one entry; with none,
        // latestMsgUuid keeps its initial value.
        if (!CommonUtils.isCollectionEmpty(redPointList)) {
            latestMsgUuid = redPointList.get(0).getMsgUuid();
        }
    }

    @Override
    public void loadData() {
        // Markers are marked read before the list request is sent; the local list itself is left
        // intact so the rows bound next can still show their dots until onDataReady clears it.
        RedPointManager.markNoticesRead(redPointList);
        loadNoticeList();
    }

    @Override
    public void onDataReady() {
        // Both null checks let this run without effect when redPointList or adapter has not been
        // assigned. Clearing the markers and notifying the adapter makes convert hide every red
        // dot, while latestMsgUuid is left as it was so the new-line divider still appears.
        super.onDataReady();
        if (redPointList != null && adapter != null) {
            redPointList.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载评论消息
     */
    public final void loadNoticeList() {
        // The progress dialog is shown before the request; finishRefresh is the method here that
        // dismisses it together with the list indicators. The request uses the current pageIndex,
        // so callers set pageIndex first, and the two empty strings are passed through unchanged
        // with the COMMENT_NOTICE filter.
        showProgressDialog();
        ApiClient.getNoticeList(pageIndex, pageSize, "", "", "COMMENT_NOTICE", new NoticeListCallback(this));
    }

    @Override
    public void onDestroy() {
        // Only delegates to the base class; the reply dialog is closed earlier, in onPause.
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closing the dialog when the fragment pauses stops a half-typed reply from staying open;
        // dismissReplyDialog also clears the typed text first.
        dismissReplyDialog();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility-hint change, visible or not, so paging to or away from this
        // screen closes any open reply dialog.
        dismissReplyDialog();
    }

    public final void dismissReplyDialog(){
        // Acts only on a dialog that exists and is showing. Content is cleared before cancel so
        // this instance holds no text afterwards, and cancel also fires the CommentCancelListener
        // set in createReplyDialog.
        if(null != replyDialog && replyDialog.isShowing()){
            replyDialog.clearContent();
            replyDialog.cancel();
        }
    }

    /**
     * 初始化回复框
     *
     * @return the Dialog
     */
    public final CommentDialog createReplyDialog() {
        // A new dialog is built on every call and replaces the field, so replyDialog always refers
        // to the one opened last; both the select callback and the cancel listener receive this
        // fragment. Callers must call show() on the result themselves.
        replyDialog = new CommentDialog(getActivity(), new CourseSelectCallback(this));
        replyDialog.setOnCancelListener(new CommentCancelListener(this));
        return replyDialog;
    }

    public final void finishRefresh() {
        // Stops the progress dialog and both list indicators at once, whichever of refresh or
        // load-more was running.
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    /**
     * 根据回复类型发送回复
     */
    public final void sendReply() {
        // Dispatches on the replyType left by the last row tap. Types 1, 2 and 3 post through
        // sendCommentToSubject with the codes "1", "6" and "5"; for example an activity reply (2)
        // sends "6". 7 goes to replyClassAnswer, 6 and 8 to replyClassComment, 9 to
        // replyColumnComment and 10 to submitCommentReply. An unset or unknown value such as 0
        // falls to default and nothing is sent.
        switch (replyType) {
            case 1:
                sendCommentToSubject("1");
                break;
            case 2:
                sendCommentToSubject("6");
                break;
            case 3:
                sendCommentToSubject("5");
                break;
            case 4:
            case 5:
            case 11:
                replyCircleComment();
                break;
            case 6:
                replyClassComment();
                break;
            case 7:
                replyClassAnswer();
                break;
            case 8:
                replyClassComment();
                break;
            case 9:
                replyColumnComment();
                break;
            case 10:
                submitCommentReply();
                break;
            default:
                break;
        }
    }

    /**
     * 回复圈子及问答评论
     */
    public final void replyCircleComment() {
        // Circle and answer replies are checked only with TextChecker.isInvalid; there is no
        // five-character minimum here, unlike the class, column and app replies.
        String content = replyDialog.getContentText();
        if (TextChecker.isInvalid(content)) {
            showToast(getString(R.string.comment_notice_fragment_008));
            return;
        }
        // The loading indicator appears before posting. Anonymity is sent as 1 or 0 from the
        // dialog switch, with commentId and subjectId from the last tap, the dialog's user id
        // array, and a ReloadListener holding this fragment.
        MessageUtils.showLoading(context);
        int anonymous = replyDialog.isAnonymous() ? 1 : 0;
        CommentPoster.sendSectionComment(context, content, commentId, subjectId, anonymous,
                replyDialog.getUserIdArray(), new ReloadListener(this));
    }

    /**
     * 回复课堂问答评论
     */
    public final void replyClassAnswer() {
        String content = replyDialog.getContentText();
        // Length is counted in Java chars: "abcd" (4) is rejected with the too-short toast and the
        // dialog stays open, while "abcde" (5) passes on to the content check.
        if (content.length() < 5) {
            showToast(getString(R.string.comment_notice_fragment_012));
            return;
        }
        // The content check runs only after the length check passes, so a short text shows the
        // length toast, never the content toast.
        if (TextChecker.containsInvalidText(content)) {
            showToast(getString(R.string.comment_notice_fragment_008));
            return;
        }
        // The status message is shown before the request; subjectId and commentId are sent as
        // strings, without any numeric parsing.
        showMessage(getString(R.string.comment_notice_fragment_010));
        ApiClient.replyClassAnswerComment(subjectId, commentId, content, new NoticeCommentCallback(this));
    }

    /**
     * 回复课堂评论
     */
    public final void replyClassComment() {
        // parentCommentId comes from the notice's classId with 0 as the default. At 0 the reply is
        // refused and the dialog is closed, instead of leaving it open for more typing as the text
        // checks below do.
        if (parentCommentId == 0L) {
            showToast(getString(R.string.comment_notice_fragment_009));
            dismissReplyDialog();
            return;
        }
        String content = replyDialog.getContentText();
        // Same five-character minimum as replyClassAnswer, checked before TextChecker.
        if (content.length() < 5) {
            showToast(getString(R.string.comment_notice_fragment_012));
            return;
        }
        if (TextChecker.containsInvalidText(content)) {
            showToast(getString(R.string.comment_notice_fragment_008));
            return;
        }
        showMessage(getString(R.string.comment_notice_fragment_010));
        // The body is a CircleCommentVo serialized to JSON; anonymity is stored as the text "1" or
        // "0", and the user id comes from UserPrefs.
        CircleCommentVo circleCommentVo = new CircleCommentVo();
        circleCommentVo.setContent(content);
        circleCommentVo.setAnonymousFlag(String.valueOf(replyDialog.isAnonymous() ? 1 : 0));
        circleCommentVo.setSubjectId(subjectId);
        circleCommentVo.setUserId(UserPrefs.getUserId());
        String json = GsonUtils.toJson(circleCommentVo);
        // Long.valueOf needs subjectId to be a decimal long: "42" becomes 42, while an empty or
        // non-numeric subjectId throws NumberFormatException before any request is made.
        ApiClient.replyClassComment(parentCommentId, Long.valueOf(subjectId), commentId, json,
                new NoticeCommentCallbackB(this));
    }

    /**
     * 回复专栏评论
     */
    public final void replyColumnComment() {
        // Column replies have the five-character minimum but no TextChecker content check.
        String content = replyDialog.getContentText();
        if (content.length() < 5) {
            showToast(getString(R.string.comment_notice_fragment_012));
            return;
        }
        showMessage(getString(R.string.comment_notice_fragment_010));
        // Unlike replyClassComment, no subject id is put on the body; subjectId (the teacher id
        // from the tap) and commentId travel as separate arguments, and the object itself is
        // passed instead of a JSON string.
        CircleCommentVo circleCommentVo = new CircleCommentVo();
        circleCommentVo.setAnonymousFlag(String.valueOf(replyDialog.isAnonymous() ? 1 : 0));
        circleCommentVo.setContent(content);
        circleCommentVo.setUserId(UserPrefs.getUserId());
        ApiClient.replyColumnComment(subjectId, commentId, circleCommentVo, new NoticeCommentCallbackC(this));
    }

    /**
     * 回复应用评论
     */
    public final void submitCommentReply() {
        String content = replyDialog.getContentText();
        // Same five-character rule; app replies have no TextChecker content check either.
        if (content.length() < 5) {
            showToast(getString(R.string.comment_notice_fragment_012));
            return;
        }
        showMessage(getString(R.string.comment_notice_fragment_010));
        CommentNoticeCallback callback = new CommentNoticeCallback(this);

        SubmitCommentVo submitCommentVo = new SubmitCommentVo();
        submitCommentVo.setContent(content);
        // SubmitCommentVo takes anonymity as an int, not as text.
        submitCommentVo.setIs_anonymous(replyDialog.isAnonymous() ? 1 : 0);
        // Both ids go through Long.parseLong. The tap path sets commentId from a positive numeric
        // id and defaults subjectId to "0" when submitId is absent, so both parse; a non-numeric
        // submitId would throw NumberFormatException here.
        submitCommentVo.setCommentId(Long.parseLong(commentId));
        ApiClient.submitCourseComment(Long.parseLong(subjectId), submitCommentVo, callback);
    }

    /**
     * 评论通用
     *
     * @param type 评论类型
     */
    public final void sendCommentToSubject(String type) {
        // No length or content check is made on this path: the dialog text goes to CommentPoster
        // unchanged, with the type code chosen by sendReply, subjectId, commentId and the dialog's
        // user ids. The loading indicator is shown first.
        MessageUtils.showLoading(context);
        CommentPoster.sendCommentWithFiles(context,
                replyDialog.getContentText(),
                type,
                subjectId,
                commentId,
                replyDialog.getUserIdArray(),
                new ResetRefreshListener(this));
    }

    /**
     * 消息列表的适配器
     */
    class NoticeAdapter extends SimpleListAdapter<MessageNoticeRecordVo> {
        // Owning fragment, for the callbacks created by this adapter
        final NoticeFragment fragment = NoticeFragment.this;

        public NoticeAdapter(Context context, List<MessageNoticeRecordVo> items) {
            // Every row is inflated from lv_comment_notice_item, so that layout must contain each
            // view id that convert looks up.
            super(context, items, R.layout.lv_comment_notice_item);
        }

        /**
         * Binds one notice row. Every view is looked up on each call, then the second-level type
         * decides which optional blocks appear: picture strip, attached courses, quoted original
         * comment, main object card or teacher card. Each branch sets the visibility of each block
         * it uses, so state left on a reused row view by another notice type does not carry over.
         * The card listeners, red dot, divider and row click are applied after the switch.
         */
        @Override
        public void convert(ViewHolder vh, MessageNoticeRecordVo item, int position) {

            LinearLayout mLayoutRoot = (LinearLayout) vh.findView(R.id.mLayoutRoot);

            ImageView mIvUserHeadPortrait = (ImageView) vh.findView(R.id.mIvUserHeadPortrait);
            TextView mTvUserName = (TextView) vh.findView(R.id.mTvUserName);
            TextView mTvTime = (TextView) vh.findView(R.id.mTvTime);
            ColorView mViewRedPoint = (ColorView) vh.findView(R.id.mViewRedPoint);
            TextView mTvCommentContent = (TextView) vh.findView(R.id.mTvCommentContent);
            HorizontalScrollView mIvScroll = (HorizontalScrollView) vh.findView(R.id.mIvScroll);
            ImageView mIv_01 = (ImageView) vh.findView(R.id.mIv_01);
            ImageView mIv_02 = (ImageView) vh.findView(R.id.mIv_02);
            ImageView mIv_03 = (ImageView) vh.findView(R.id.mIv_03);
            ImageView mIv_04 = (ImageView) vh.findView(R.id.mIv_04);
            ImageView mIv_05 = (ImageView) vh.findView(R.id.mIv_05);
            ImageView mIv_06 = (ImageView) vh.findView(R.id.mIv_06);
            ImageView mIv_07 = (ImageView) vh.findView(R.id.mIv_07);
            ImageView mIv_08 = (ImageView) vh.findView(R.id.mIv_08);
            ImageView mIv_09 = (ImageView) vh.findView(R.id.mIv_09);
            // The nine picture slots are collected in order so the loops below can address them by
            // index 0 to 8.
            List<ImageView> imageViewList = new ArrayList<ImageView>();
            imageViewList.add(mIv_01);
            imageViewList.add(mIv_02);
            imageViewList.add(mIv_03);
            imageViewList.add(mIv_04);
            imageViewList.add(mIv_05);
            imageViewList.add(mIv_06);
            imageViewList.add(mIv_07);
            imageViewList.add(mIv_08);
            imageViewList.add(mIv_09);

            LinearLayout mLayoutCourseContent = (LinearLayout) vh.findView(R.id.mLayoutCourseContent);
            LinearLayout mLayoutOriginalComment = (LinearLayout) vh.findView(R.id.mLayoutOriginalComment);
            TextView mTvOriginalComment = (TextView) vh.findView(R.id.mTvOriginalComment);
            LinearLayout mLayoutMainObject = (LinearLayout) vh.findView(R.id.mLayoutMainObject);
            ColorTextView mTvTag1 = (ColorTextView) vh.findView(R.id.mTvTag1);
            ColorTextView mTvTag2 = (ColorTextView) vh.findView(R.id.mTvTag2);
            ImageView mIvObjectCover = (ImageView) vh.findView(R.id.mIvObjectCover);
            TextView mTvObjectTitle = (TextView) vh.findView(R.id.mTvObjectTitle);
            LinearLayout mLayoutTeacherInfo = (LinearLayout) vh.findView(R.id.mLayoutTeacherInfo);
            ImageView mIvTeacherHeadPortrait = (ImageView) vh.findView(R.id.mIvTeacherHeadPortrait);
            TextView mTvTeacherName = (TextView) vh.findView(R.id.mTvTeacherName);
            LinearLayout mLayoutNewLine = (LinearLayout) vh.findView(R.id.mLayoutNewLine);

            // A null entry is hidden instead of bound; returning here also skips the red-point
            // loop and listeners, which would call methods on the item.
            if (item == null) {
                mLayoutRoot.setVisibility(View.GONE);
                return;
            } else {
                mLayoutRoot.setVisibility(View.VISIBLE);
            }
            // 消息内容
            MessageContentVo content = GsonUtils.fromJsonOrEmpty(item.getMsgContent(), MessageContentVo.class);

            // content is parsed with fromJsonOrEmpty, and each case parses content.getMessage()
            // again into the type its notice family uses: NewCommentVo for course, activity and
            // game, CommentVo2 for circle, answer, class and column, and CommentVo for apps.
            switch (item.getSecondLevelType()) {
                // 课程评论
                case "COMMENT_COURSE_NOTICE":
                    NewCommentVo courseComment = GsonUtils.fromJsonOrEmpty(content.getMessage(), NewCommentVo.class);

                    ImageLoader.loadHeadImage(mIvUserHeadPortrait, content.getAvatarURL(), content.getGender());
                    mTvUserName.setText(content.getNickname());
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    // Format string 002 wraps the comment text; SmileUtils.transSmils then runs
                    // over the text already set on the view, so it must come after setText.
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_002, courseComment.getCommentRemark()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    // First-level course comments carry no pictures, courses or quoted parent, so
                    // all three blocks are hidden.
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);
                    mLayoutOriginalComment.setVisibility(View.GONE);

                    try {
                        // A null or empty from string becomes "", and new JSONObject("") throws
                        // JSONException, so the catch hides the main object card. With valid JSON,
                        // missing smallIcon or title keys default to "".
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvObjectCoverUrl = fromJson.optString("smallIcon", "");
                        String mTvObjectTitleStr = fromJson.optString("title", "");

                        // Without a cover URL the type label goes in mTvTag1 and the cover is
                        // hidden; with one, the label moves to mTvTag2 and the cover loads
                        // stretched with FIT_XY.
                        if (TextUtils.isEmpty(mIvObjectCoverUrl)) {
                            mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadPlaceholderImage(mIvObjectCover, mIvObjectCoverUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(SmileUtils.transSmils2(context, mTvObjectTitleStr));

                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }

                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // 课程评论回复
                case "COMMENT_COURSE_REPLY_NOTICE":
                    // 活动评论
                case "COMMENT_ACTIVITY_REPLY_NOTICE":

                    // 游戏评论
                case "COMMENT_GAME_REPLY_NOTICE":
                    // Three reply types share this branch and differ only in the label
                    // getNoticeTypeLabel returns; the text uses format string 003 instead of 002.
                    NewCommentVo newCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), NewCommentVo.class);

                    ImageLoader.loadHeadImage(mIvUserHeadPortrait, content.getAvatarURL(), content.getGender());
                    mTvUserName.setText(content.getNickname());
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_003, newCommentVo.getCommentRemark()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);

                    // The quoted original comment appears as "name：text" with a full-width colon,
                    // and only when the parsed message has a parent comment object.
                    if (newCommentVo.getNewParentCommentVo() != null) {
                        NewParentCommentVo parentCommentVo = newCommentVo.getNewParentCommentVo();
                        mTvOriginalComment.setText(parentCommentVo.getUserName() + "：" + parentCommentVo.getCommentRemark());
                        SmileUtils.transSmils(context, mTvOriginalComment);
                        mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutOriginalComment.setVisibility(View.GONE);
                    }

                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvObjectCoverUrl = fromJson.optString("smallIcon", "");
                        String mTvObjectTitleStr = fromJson.optString("title", "");

                        if (TextUtils.isEmpty(mIvObjectCoverUrl)) {
                            mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.FIT_XY);
                            ImageLoader.loadPlaceholderImage(mIvObjectCover, mIvObjectCoverUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(SmileUtils.transSmils2(context, mTvObjectTitleStr));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }

                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // Five first-level types share this branch: circle topic and vote, class vote,
                // class answer and general answer notices.
                case "COMMENT_ANSWER_NOTICE":
                case "COMMENT_CIRCLE_TOPIC_NOTICE":
                case "COMMENT_CIRCLE_TP_NOTICE":
                case "COMMENT_CLASS_TP_NOTICE":
                case "COMMENT_CLASS_ANSWER_NOTICE":
                    CommentVo2 vo2 = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                    // An anonymousFlag of 0 shows the real avatar, sex and name; any other value
                    // shows the anonymous profile looked up by the comment id.
                    if (vo2.getAnonymousFlag() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, vo2.getUserPhotoURL(), vo2.getUserSex());
                        mTvUserName.setText(vo2.getUserName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(
                                AnonymousProfiles.getProfile(context, vo2.getCommentId()).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, vo2.getCommentId()).getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    // Only class answer notices use format string 004; the other four types here
                    // use 002.
                    if (item.getSecondLevelType().equals("COMMENT_CLASS_ANSWER_NOTICE")) {
                        mTvCommentContent.setText(getString(R.string.comment_notice_fragment_004, vo2.getCommentRemark()));
                    } else {
                        mTvCommentContent.setText(getString(R.string.comment_notice_fragment_002, vo2.getCommentRemark()));
                    }
                    SmileUtils.transSmils(context, mTvCommentContent);

                    // Up to nine pictures are shown: with 3 URLs slots 0 to 2 get images and 3 to
                    // 8 are hidden; with 12 URLs only the first 9 appear. Each slot first gets the
                    // loading drawable so a reused view does not keep an older picture while the
                    // new one loads.
                    if (vo2.getImgURLs() != null && vo2.getImgURLs().size() > 0) {
                        // A new ArrayList copy is handed to each slot's click listener together
                        // with that slot's index.
                        List<String> imgURLs = new ArrayList<String>(vo2.getImgURLs());
                        for (int i = 0; i < imageViewList.size(); i++) {
                            if (i < vo2.getImgURLs().size()) {
                                imageViewList.get(i).setImageResource(R.drawable.pic_load_ing);
                                ImageLoader.loadPlaceholderImage(imageViewList.get(i), imgURLs.get(i));
                                imageViewList.get(i).setVisibility(View.VISIBLE);
                                // The listener is built with the adapter (this), not the fragment,
                                // plus the URL list and index.
                                imageViewList.get(i).setOnClickListener(new PictureClickListener(this, imgURLs, i));
                            } else {
                                imageViewList.get(i).setVisibility(View.GONE);
                            }

                        }
                        mIvScroll.setVisibility(View.VISIBLE);
                    } else {
                        mIvScroll.setVisibility(View.GONE);
                    }

                    // Attached courses are rendered as inflated rows, one per course, each opening
                    // its course through CourseTopicClickListener.
                    if (vo2.getAttachCourses() != null && vo2.getAttachCourses().size() > 0) {
                        List<CourseItemBean> attchCourses = vo2.getAttachCourses();

                        // Old course views are removed before inflating so binding the same row
                        // again does not stack duplicates.
                        mLayoutCourseContent.removeAllViews();
                        for (int i = 0, len = attchCourses.size(); i < len; i++) {
                            CourseItemBean course = attchCourses.get(i);
                            View topicCourseItem = LayoutInflater.from(context)
                                    .inflate(R.layout.item_topic_course, null);
                            ImageView iv_icon = (ImageView) topicCourseItem.findViewById(R.id.iv_icon);
                            TextView tv_name = (TextView) topicCourseItem.findViewById(R.id.tv_name);
                            ImageLoader.loadPlaceholderImage(iv_icon, course.getSmallIcon());
                            tv_name.setText(course.getTitle());
                            topicCourseItem.setOnClickListener(new CourseTopicClickListener(this, course));
                            mLayoutCourseContent.addView(topicCourseItem);
                        }

                        mLayoutCourseContent.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutCourseContent.setVisibility(View.GONE);
                    }

                    // First-level comments never quote a parent, so the original comment block is
                    // always hidden here.
                    mLayoutOriginalComment.setVisibility(View.GONE);

                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvObjectCoverUrl = fromJson.optString("smallIcon", "");
                        String mTvObjectTitleStr = fromJson.optString("title", "");

                        if (TextUtils.isEmpty(mIvObjectCoverUrl)) {
                            mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            // These types crop the cover with CENTER_CROP, where the course-family
                            // branches stretch it with FIT_XY.
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadPlaceholderImage(mIvObjectCover, mIvObjectCoverUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(SmileUtils.transSmils2(context, mTvObjectTitleStr));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // 圈子话题评论回复
                case "COMMENT_CIRCLE_TOPIC_REPLY_NOTICE":
                    // 圈子投票评论回复
                case "COMMENT_CIRCLE_TP_REPLY_NOTICE":
                    // 课堂投票评论回复
                case "COMMENT_CLASS_TP_REPLY_NOTICE":
                    // 问答评论回复
                case "COMMENT_ANSWER_REPLY_NOTICE":
                    // 课堂问答评论回复
                case "COMMENT_CLASS_ANSWER_REPLY_NOTICE":
                    // Reply variants of the circle, class and answer types; they skip pictures and
                    // courses and may quote the parent comment.
                    CommentVo2 vo3 = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                    if (vo3.getAnonymousFlag() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, vo3.getUserPhotoURL(), vo3.getUserSex());
                        mTvUserName.setText(vo3.getUserName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(
                                AnonymousProfiles.getProfile(context, vo3.getCommentId()).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, vo3.getCommentId()).getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_003, vo3.getCommentRemark()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);

                    // The parent's name follows the same anonymity rule as the row author: real
                    // name when its flag is 0, otherwise the anonymous profile for the parent's
                    // comment id.
                    if (vo3.getParentComment() != null) {
                        Comment2ReplyVo replyVo = vo3.getParentComment();
                        String userName = replyVo.getAnonymousFlag() == 0 ? replyVo.getUserName() : AnonymousProfiles
                                .getProfile(context, replyVo.getCommentId()).getName();
                        mTvOriginalComment.setText(userName + "：" + replyVo.getReplyComment());
                        SmileUtils.transSmils(context, mTvOriginalComment);
                        mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutOriginalComment.setVisibility(View.GONE);
                    }
                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvObjectCoverUrl = fromJson.optString("smallIcon", "");
                        String mTvObjectTitleStr = fromJson.optString("title", "");

                        if (TextUtils.isEmpty(mIvObjectCoverUrl)) {
                            mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag1.setVisibility(View.VISIBLE);
                            mTvTag2.setVisibility(View.GONE);
                            mIvObjectCover.setVisibility(View.GONE);
                        } else {
                            mTvTag2.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                            mTvTag2.setVisibility(View.VISIBLE);
                            mTvTag1.setVisibility(View.GONE);
                            mIvObjectCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ImageLoader.loadPlaceholderImage(mIvObjectCover, mIvObjectCoverUrl);
                            mIvObjectCover.setVisibility(View.VISIBLE);
                        }
                        mTvObjectTitle.setText(SmileUtils.transSmils2(context, mTvObjectTitleStr));
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }

                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // 专栏评论
                case "COMMENT_COLUMN_NOTICE":
                    // Column notices use format string 005, show pictures with
                    // PictureClickListenerB, and replace the main object card with the teacher
                    // card.
                    CommentVo2 vo4 = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                    if (vo4.getAnonymousFlag() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, vo4.getUserPhotoURL(), vo4.getUserSex());
                        mTvUserName.setText(vo4.getUserName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(
                                AnonymousProfiles.getProfile(context, vo4.getCommentId()).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, vo4.getCommentId()).getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_005, vo4.getCommentRemark()));
                    SmileUtils.transSmils(context, mTvCommentContent);

                    if (vo4.getImgURLs() != null && vo4.getImgURLs().size() > 0) {
                        List<String> imgURLs = new ArrayList<String>(vo4.getImgURLs());
                        for (int i = 0; i < imageViewList.size(); i++) {
                            if (i < vo4.getImgURLs().size()) {
                                imageViewList.get(i).setImageResource(R.drawable.pic_load_ing);
                                ImageLoader.loadPlaceholderImage(imageViewList.get(i), imgURLs.get(i));
                                imageViewList.get(i).setVisibility(View.VISIBLE);
                                imageViewList.get(i).setOnClickListener(new PictureClickListenerB(this, imgURLs, i));
                            } else {
                                imageViewList.get(i).setVisibility(View.GONE);
                            }

                        }
                        mIvScroll.setVisibility(View.VISIBLE);
                    } else {
                        mIvScroll.setVisibility(View.GONE);
                    }
                    mLayoutCourseContent.setVisibility(View.GONE);
                    mLayoutOriginalComment.setVisibility(View.GONE);
                    // The main object card is always hidden for column notices, which is why
                    // getNoticeTypeLabel's empty label for them is never shown.
                    mLayoutMainObject.setVisibility(View.GONE);

                    // The teacher card reads teacherHead, teacherName and sex from the from JSON,
                    // defaulting to "" or 0; an empty from string makes the constructor throw and
                    // hides the card.
                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvTeacherHeadPortraitUrl = fromJson.optString("teacherHead", "");
                        String mTvTeacherNameStr = fromJson.optString("teacherName", "");

                        ImageLoader.loadHeadImage(mIvTeacherHeadPortrait, mIvTeacherHeadPortraitUrl, fromJson.optInt("sex", 0));
                        mTvTeacherName.setText(mTvTeacherNameStr);
                        mLayoutTeacherInfo.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutTeacherInfo.setVisibility(View.GONE);
                    }
                    break;

                // 专栏回复
                case "COMMENT_COLUMN_REPLY_NOTICE":
                    // Column replies show the quoted parent and the teacher card, with no picture
                    // strip.
                    CommentVo2 vo5 = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                    if (vo5.getAnonymousFlag() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, vo5.getUserPhotoURL(), vo5.getUserSex());
                        mTvUserName.setText(vo5.getUserName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(
                                AnonymousProfiles.getProfile(context, vo5.getCommentId()).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, vo5.getCommentId()).getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_003, vo5.getCommentRemark()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);

                    if (vo5.getParentComment() != null) {
                        Comment2ReplyVo commentVo = vo5.getParentComment();
                        String userName = commentVo.getAnonymousFlag() == 0 ? commentVo.getUserName() : AnonymousProfiles
                                .getProfile(context, commentVo.getCommentId()).getName();
                        mTvOriginalComment.setText(userName + "：" + commentVo.getReplyComment());
                        SmileUtils.transSmils(context, mTvOriginalComment);
                        mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutOriginalComment.setVisibility(View.GONE);
                    }

                    mLayoutMainObject.setVisibility(View.GONE);

                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mIvTeacherHeadPortraitUrl = fromJson.optString("teacherHead", "");
                        String mTvTeacherNameStr = fromJson.optString("teacherName", "");

                        // The teacher head loads with sex fixed at 0, while the column notice
                        // branch reads sex from the JSON.
                        ImageLoader.loadHeadImage(mIvTeacherHeadPortrait, mIvTeacherHeadPortraitUrl, 0);
                        mTvTeacherName.setText(mTvTeacherNameStr);
                        mLayoutTeacherInfo.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutTeacherInfo.setVisibility(View.GONE);
                    }
                    break;

                // 应用评论
                case "COMMENT_APPS_NOTICE":
                    // App comments use CommentVo: getIsAnonymous, getRealName and a numeric id,
                    // which is turned into text to look up the anonymous profile.
                    CommentVo commentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo.class);

                    if (commentVo.getIsAnonymous() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, commentVo.getAvatar(), commentVo.getSex());
                        mTvUserName.setText(commentVo.getRealName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context,
                                String.valueOf(commentVo.getId())).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, String.valueOf(commentVo.getId()))
                                .getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent
                            .setText(getString(R.string.comment_notice_fragment_002, commentVo.getContent()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);
                    mLayoutOriginalComment.setVisibility(View.GONE);

                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        // App cards have no cover: only mTvTag1 carries the label, and the title
                        // comes from appsName as plain text, without SmileUtils.
                        String mTvObjectTitleStr = fromJson.optString("appsName", "");
                        mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);

                        mTvObjectTitle.setText(mTvObjectTitleStr);
                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }

                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // 应用回复
                case "COMMENT_APPS_REPLY_NOTICE":
                    // App replies quote the comment they answer from getReplyVo, using the same
                    // anonymity rule as the row author.
                    CommentVo commentVo2 = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo.class);

                    if (commentVo2.getIsAnonymous() == 0) {
                        ImageLoader.loadHeadImage(mIvUserHeadPortrait, commentVo2.getAvatar(), commentVo2.getSex());
                        mTvUserName.setText(commentVo2.getRealName());
                    } else {
                        mIvUserHeadPortrait.setImageResource(AnonymousProfiles.getProfile(context,
                                String.valueOf(commentVo2.getId())).getAvatarRes());
                        mTvUserName.setText(AnonymousProfiles.getProfile(context, String.valueOf(commentVo2.getId()))
                                .getName());
                    }
                    mTvTime.setText(TimeUtils.formatTimeAgo(context, item.getSendTime()));
                    mTvCommentContent.setText(getString(R.string.comment_notice_fragment_003, commentVo2.getContent()));
                    SmileUtils.transSmils(context, mTvCommentContent);
                    mIvScroll.setVisibility(View.GONE);
                    mLayoutCourseContent.setVisibility(View.GONE);

                    if (commentVo2.getReplyVo() != null) {
                        CommentVo replyVo = commentVo2.getReplyVo();
                        String userName = replyVo.getIsAnonymous() == 0 ? replyVo.getRealName() : AnonymousProfiles
                                .getProfile(context, String.valueOf(replyVo.getId())).getName();
                        mTvOriginalComment.setText(userName + "：" + replyVo.getContent());
                        SmileUtils.transSmils(context, mTvOriginalComment);
                        mLayoutOriginalComment.setVisibility(View.VISIBLE);
                    } else {
                        mLayoutOriginalComment.setVisibility(View.GONE);
                    }

                    try {
                        JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());
                        String mTvObjectTitleStr = fromJson.optString("appsName", "");

                        mTvTag1.setText(getNoticeTypeLabel(item.getSecondLevelType()));
                        mTvTag1.setVisibility(View.VISIBLE);
                        mTvTag2.setVisibility(View.GONE);
                        mIvObjectCover.setVisibility(View.GONE);
                        mTvObjectTitle.setText(mTvObjectTitleStr);

                        mLayoutMainObject.setVisibility(View.VISIBLE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mLayoutMainObject.setVisibility(View.GONE);
                    }
                    mLayoutTeacherInfo.setVisibility(View.GONE);
                    break;

                // 默认
                default:
                    // Unknown types hide the whole row, but the card listeners, red dot, divider
                    // and row click below are still applied to it.
                    mLayoutRoot.setVisibility(View.GONE);
                    break;
            }

            // Both cards get a DetailClickListener for the same item, so a tap on either opens the
            // notice's target screen.
            mLayoutMainObject.setOnClickListener(new DetailClickListener(item));
            mLayoutTeacherInfo.setOnClickListener(new DetailClickListener(item));

            // 小红点
            boolean showRedPoint = false;
            // Linear scan over the markers; the first uuid match shows the dot. Marker uuids must
            // be non-null because equals is called on them.
            for (RedPointVo vo : redPointList) {
                if (vo.getMsgUuid().equals(item.getUuid())) {
                    showRedPoint = true;
                    break;
                }
            }
            mViewRedPoint.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
            // The divider appears on the row whose uuid equals the first red point's uuid read in
            // initView.
            if (item.getUuid().equals(latestMsgUuid)) {
                mLayoutNewLine.setVisibility(View.VISIBLE);
            } else {
                mLayoutNewLine.setVisibility(View.GONE);
            }

            // The whole row opens the reply flow; the two cards above carry their own detail
            // listeners instead.
            vh.getItemView().setOnClickListener(new ReplyClickListener(item));
        }

        /**
         * Maps a second-level type to its tag label; reply and non-reply variants share a label.
         * Column types and unknown types give an empty string.
         */
        public final String getNoticeTypeLabel(String secondLevelType) {
            switch (secondLevelType) {
                case "COMMENT_COURSE_NOTICE":
                case "COMMENT_COURSE_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_006);

                case "COMMENT_ACTIVITY_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_007);

                case "COMMENT_GAME_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_008);

                case "COMMENT_CIRCLE_TOPIC_NOTICE":
                case "COMMENT_CIRCLE_TOPIC_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_009);

                case "COMMENT_CIRCLE_TP_NOTICE":
                case "COMMENT_CIRCLE_TP_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_010);

                case "COMMENT_CLASS_TP_NOTICE":
                case "COMMENT_CLASS_TP_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_011);

                case "COMMENT_CLASS_ANSWER_NOTICE":
                case "COMMENT_CLASS_ANSWER_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_012);

                case "COMMENT_COLUMN_NOTICE":
                case "COMMENT_COLUMN_REPLY_NOTICE":
                    return "";

                case "COMMENT_APPS_NOTICE":
                case "COMMENT_APPS_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_013);

                case "COMMENT_ANSWER_NOTICE":
                case "COMMENT_ANSWER_REPLY_NOTICE":
                    return getString(R.string.notice_type_activity_016);

                default:
                    return "";
            }
        }

        /**
         * Shows the progress dialog and sends a mark-read request for the given id;
         * DetailClickListener calls it with the answer id for class answers whose classType is 1.
         * The callback is built with the adapter, not the fragment.
         */
        public final void markNoticeRead(long commentId) {
            showProgressDialog();
            ApiClient.markNoticeAsRead(commentId, new NoticeQaCallback(this));
        }

        /**
         * Opens a reply dialog for the tapped notice and fills the fragment's reply fields. Each
         * listener keeps the item it was built with when the row was bound.
         */
        private class ReplyClickListener implements View.OnClickListener {

            public MessageNoticeRecordVo item;

            public ReplyClickListener(MessageNoticeRecordVo item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                // The red dot is hidden and its marker removed before any other check, so even a
                // tap that ends in the own-notice toast clears the dot.
                if (v.findViewById(R.id.mViewRedPoint) != null) {
                    v.findViewById(R.id.mViewRedPoint).setVisibility(View.GONE);

                    for (RedPointVo vo : redPointList) {
                        if (vo.getMsgUuid().equals(item.getUuid())) {
                            // Breaking right after remove stops the for-each from continuing over
                            // a list it has just changed, which on an ArrayList throws
                            // ConcurrentModificationException.
                            redPointList.remove(vo);
                            break;
                        }
                    }
                }

                MessageContentVo content = GsonUtils.fromJsonOrEmpty(item.getMsgContent(), MessageContentVo.class);
                // When the content's user id, written as text, equals the signed-in user id, the
                // toast is shown and no dialog opens.
                if (UserPrefs.getUserId().equals(String.valueOf(content.getUserId()))) {
                    showToast(getString(R.string.comment_notice_fragment_006));
                    return;
                }

                try {
                    // An empty from string makes the JSONObject constructor throw, which skips the
                    // whole switch, so no dialog opens for such notices.
                    JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());

                    switch (item.getSecondLevelType()) {
                        // 课程评论
                        case "COMMENT_COURSE_NOTICE":
                        case "COMMENT_COURSE_REPLY_NOTICE":
                            NewCommentVo courseComment = GsonUtils.fromJsonOrEmpty(content.getMessage(), NewCommentVo.class);

                            // A dialog opens only when the parsed comment id is non-empty. The
                            // dialog is shown before the fields are set; this works because the
                            // fields are read when sending, not when showing.
                            if (!TextUtils.isEmpty(courseComment.getCommentId())) {
                                createReplyDialog().show();
                                // The hint is the localized reply prefix followed directly by the
                                // commenter's user name.
                                replyDialog.setHint(getString(R.string.scho_reply) + courseComment.getUserName());
                                replyType = 1;
                                subjectId = fromJson.optString("id", "");
                                commentId = courseComment.getCommentId();
                            }
                            break;

                        // 活动评论
                        case "COMMENT_ACTIVITY_REPLY_NOTICE":
                            NewCommentVo activityComment = GsonUtils.fromJsonOrEmpty(content.getMessage(), NewCommentVo.class);

                            if (!TextUtils.isEmpty(activityComment.getCommentId())) {
                                createReplyDialog().show();
                                replyDialog.setHint(getString(R.string.scho_reply) + activityComment.getUserName());
                                replyType = 2;
                                subjectId = fromJson.optString("id", "");
                                commentId = activityComment.getCommentId();
                            }
                            break;

                        // 游戏评论
                        case "COMMENT_GAME_REPLY_NOTICE":
                            NewCommentVo gameComment = GsonUtils.fromJsonOrEmpty(content.getMessage(), NewCommentVo.class);

                            if (!TextUtils.isEmpty(gameComment.getCommentId())) {
                                createReplyDialog().show();
                                replyDialog.setHint(getString(R.string.scho_reply) + gameComment.getUserName());
                                replyType = 3;
                                subjectId = fromJson.optString("id", "");
                                commentId = gameComment.getCommentId();
                            }
                            break;

                        // 圈子话题评论
                        case "COMMENT_CIRCLE_TOPIC_NOTICE":
                        case "COMMENT_CIRCLE_TOPIC_REPLY_NOTICE":
                            CommentVo2 topicCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(topicCommentVo.getCommentId())) {
                                if (topicCommentVo.getAnonymousFlag() == 0) {
                                    // Whether the anonymous switch is offered depends only on
                                    // anonymousEnabled; the commenter's own anonymity changes only
                                    // the name in the hint.
                                    if (anonymousEnabled) {
                                        createReplyDialog().enableAnonymous().show();
                                    } else {
                                        createReplyDialog().show();
                                    }
                                    replyDialog.setHint(getString(R.string.scho_reply) + topicCommentVo.getUserName());
                                } else {
                                    if (anonymousEnabled) {
                                        createReplyDialog().enableAnonymous().show();
                                    } else {
                                        createReplyDialog().show();
                                    }
                                    replyDialog.setHint(getString(R.string.scho_reply) +
                                            AnonymousProfiles.getProfile(context, topicCommentVo.getCommentId()).getName());
                                }
                                // Topic notices and topic replies both use replyType 4 and so
                                // reach replyCircleComment.
                                replyType = 4;
                                subjectId = fromJson.optString("id", "");
                                commentId = topicCommentVo.getCommentId();
                            }
                            break;

                        // 圈子投票评论
                        case "COMMENT_CIRCLE_TP_NOTICE":
                        case "COMMENT_CIRCLE_TP_REPLY_NOTICE":
                            CommentVo2 votelistCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(votelistCommentVo.getCommentId())) {
                                if (votelistCommentVo.getAnonymousFlag() == 0) {
                                    if (anonymousEnabled) {
                                        createReplyDialog().enableAnonymous().show();
                                    } else {
                                        createReplyDialog().show();
                                    }
                                    replyDialog.setHint(getString(R.string.scho_reply) + votelistCommentVo.getUserName());
                                } else {
                                    if (anonymousEnabled) {
                                        createReplyDialog().enableAnonymous().show();
                                    } else {
                                        createReplyDialog().show();
                                    }
                                    replyDialog.setHint(getString(R.string.scho_reply) +
                                            AnonymousProfiles.getProfile(context, votelistCommentVo.getCommentId()).getName());
                                }
                                replyType = 5;
                                subjectId = fromJson.optString("id", "");
                                commentId = votelistCommentVo.getCommentId();
                            }
                            break;

                        // 问答评论
                        case "COMMENT_ANSWER_NOTICE":
                        case "COMMENT_ANSWER_REPLY_NOTICE":
                            CommentVo2 answerCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(answerCommentVo.getCommentId())) {
                                if (answerCommentVo.getAnonymousFlag() == 0) {
                                    // Answer replies never enable the anonymous switch, whatever
                                    // anonymousEnabled holds.
                                    createReplyDialog().show();
                                    replyDialog.setHint(getString(R.string.scho_reply)
                                            + answerCommentVo.getUserName());
                                } else {
                                    createReplyDialog().show();
                                    replyDialog.setHint(getString(R.string.scho_reply) +
                                            AnonymousProfiles.getProfile(context, answerCommentVo.getCommentId()).getName());
                                }
                                // Type 11 also routes to replyCircleComment, the same sender as
                                // the circle types.
                                replyType = 11;
                                subjectId = fromJson.optString("id", "");
                                commentId = answerCommentVo.getCommentId();
                            }
                            break;

                        // 课堂投票评论
                        case "COMMENT_CLASS_TP_NOTICE":
                        case "COMMENT_CLASS_TP_REPLY_NOTICE":
                            CommentVo2 subjectCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(subjectCommentVo.getCommentId())) {
                                createReplyDialog().show();
                                replyDialog.setHint(getString(R.string.scho_reply) + subjectCommentVo.getUserName());
                                replyType = 6;
                                // classId defaults to 0 when absent, which replyClassComment later
                                // refuses.
                                parentCommentId = fromJson.optLong("classId", 0);
                                subjectId = fromJson.optString("id", "");
                                commentId = subjectCommentVo.getCommentId();
                            }
                            break;

                        // 课堂问答评论
                        case "COMMENT_CLASS_ANSWER_NOTICE":
                        case "COMMENT_CLASS_ANSWER_REPLY_NOTICE":
                            CommentVo2 classCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(classCommentVo.getCommentId())) {
                                createReplyDialog().show();
                                replyDialog.setHint(getString(R.string.scho_reply) + classCommentVo.getUserName());
                                // classType 1 selects replyClassAnswer (7) and 2 selects
                                // replyClassComment (8); any other value, including the default 0,
                                // leaves replyType at whatever an earlier tap set.
                                int classType = fromJson.optInt("classType", 0);
                                if (classType == 1) {
                                    replyType = 7;
                                } else if (classType == 2) {
                                    replyType = 8;
                                }
                                subjectId = fromJson.optString("id", "");
                                parentCommentId = fromJson.optLong("classId", 0);
                                commentId = classCommentVo.getCommentId();
                            }
                            break;

                        // 专栏评论
                        case "COMMENT_COLUMN_NOTICE":
                        case "COMMENT_COLUMN_REPLY_NOTICE":
                            CommentVo2 columnCommentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo2.class);

                            if (!TextUtils.isEmpty(columnCommentVo.getCommentId())) {
                                createReplyDialog().show();
                                replyDialog.setHint(getString(R.string.scho_reply) + columnCommentVo.getUserName());
                                replyType = 9;
                                // Column replies target the teacher id from the from JSON, not its
                                // id key.
                                subjectId = fromJson.optString("teacherId", "");
                                commentId = columnCommentVo.getCommentId();
                            }
                            break;

                        // 应用评论
                        case "COMMENT_APPS_NOTICE":
                        case "COMMENT_APPS_REPLY_NOTICE":
                            CommentVo commentVo = GsonUtils.fromJsonOrEmpty(content.getMessage(), CommentVo.class);

                            // App comments are guarded by a positive numeric id instead of an
                            // empty id string, and their dialog always offers the anonymous
                            // switch.
                            if (commentVo.getId() > 0) {
                                createReplyDialog().enableAnonymous().show();
                                if (commentVo.getIsAnonymous() == 0) {
                                    replyDialog
                                            .setHint(getString(R.string.scho_reply) + commentVo.getRealName());
                                } else {
                                    replyDialog.setHint(getString(R.string.scho_reply)
                                            + AnonymousProfiles.getProfile(context,
                                            String.valueOf(commentVo.getId())).getName());
                                }
                                replyType = 10;
                                // subjectId defaults to "0" here, so Long.parseLong in
                                // submitCommentReply has a number to parse even without submitId.
                                subjectId = fromJson.optString("submitId", "0");
                                commentId = String.valueOf(commentVo.getId());
                            }
                            break;

                        // 默认
                        default:
                            break;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

        /**
         * Opens the screen of the item a notice concerns, using ids read from the notice's from
         * JSON; an empty from string throws in the constructor and nothing opens.
         */
        private class DetailClickListener implements View.OnClickListener {

            public MessageNoticeRecordVo item;

            public DetailClickListener(MessageNoticeRecordVo item) {
                this.item = item;
            }

            @Override
            public void onClick(View v) {
                // The content is parsed again on each click, not cached from the bind.
                MessageContentVo content = GsonUtils.fromJsonOrEmpty(item.getMsgContent(), MessageContentVo.class);

                try {
                    JSONObject fromJson = new JSONObject(TextUtils.isEmpty(content.getFrom()) ? "" : content.getFrom());

                    switch (item.getSecondLevelType()) {
                        // 课程评论
                        case "COMMENT_COURSE_NOTICE":
                        case "COMMENT_COURSE_REPLY_NOTICE":
                            // courseType defaults to 1 when absent; the course opens only for a
                            // positive id, and the intent carries the id and a "message" flag.
                            long courseId = fromJson.optLong("id", 0);
                            int courseType = fromJson.optInt("courseType", 1);

                            if (courseId > 0) {
                                Intent intent = new Intent();
                                intent.putExtra("courseId", courseId);
                                intent.putExtra("flag", "message");

                                CourseItemBean course = new CourseItemBean();
                                course.setCourseId(courseId);
                                course.setCourseType(courseType);

                                CourseLauncher.startCourse(context, intent, course);
                            }
                            break;

                        // 活动评论
                        case "COMMENT_ACTIVITY_REPLY_NOTICE":
                            // Activity ids stay text; the activity is fetched and opened only when
                            // the id is non-empty, with "ACTLIST" passed as is.
                            String mActivityId = fromJson.optString("id", "");

                            if (!TextUtils.isEmpty(mActivityId)) {
                                ActivityNavigator
                                        .fetchAndOpen(context, mActivityId, "ACTLIST", "");
                            }
                            break;

                        // 游戏评论
                        case "COMMENT_GAME_REPLY_NOTICE":
                            // Game notices use the gameId key, not id.
                            String gameId = fromJson.optString("gameId", "");
                            if (!TextUtils.isEmpty(gameId)) {
                                GameMapActivity.startWithGameId(context, gameId);
                            }
                            break;

                        // 圈子话题评论
                        case "COMMENT_CIRCLE_TOPIC_NOTICE":
                        case "COMMENT_CIRCLE_TOPIC_REPLY_NOTICE":
                            // Topic and vote screens both receive the id under the "SubjectId"
                            // extra.
                            String SubjectId = fromJson.optString("id", "");
                            if (!TextUtils.isEmpty(SubjectId)) {
                                Intent intent = new Intent(context, CircleTopicInfoActivity.class);
                                intent.putExtra("SubjectId", SubjectId);
                                context.startActivity(intent);
                            }
                            break;

                        // 圈子投票评论
                        case "COMMENT_CIRCLE_TP_NOTICE":
                        case "COMMENT_CIRCLE_TP_REPLY_NOTICE":
                            String mCircleVoteId = fromJson.optString("id", "");
                            if (!TextUtils.isEmpty(mCircleVoteId)) {
                                Intent intent = new Intent(context, CircleVoteInfoActivity.class);
                                intent.putExtra("SubjectId", mCircleVoteId);
                                context.startActivity(intent);
                            }
                            break;

                        // 课堂投票评论
                        case "COMMENT_CLASS_TP_NOTICE":
                        case "COMMENT_CLASS_TP_REPLY_NOTICE":
                            // Both classId and the vote id must be positive before the vote screen
                            // opens.
                            long voteClassId = fromJson.optLong("classId", 0);
                            long mClassVoteId = fromJson.optLong("id", 0);

                            if (voteClassId > 0 && mClassVoteId > 0) {
                                ClassVoteInfoActivity.start(context, voteClassId, mClassVoteId);
                            }
                            break;

                        // 课堂问答评论
                        case "COMMENT_CLASS_ANSWER_NOTICE":
                        case "COMMENT_CLASS_ANSWER_REPLY_NOTICE":
                            long answerClassId = fromJson.optLong("classId", 0);
                            long mAnswerId = fromJson.optLong("id", 0);
                            int mContentType = fromJson.optInt("classType", 0);

                            // Stops when classType or id is 0 or less. classType 1 only sends the
                            // mark-read request through markNoticeRead and opens no screen here;
                            // classType 2 opens the question screen; other positive values do
                            // nothing.
                            if (mContentType <= 0 || mAnswerId <= 0) {
                                break;
                            } else if (mContentType == 1) {
                                markNoticeRead(mAnswerId);
                            } else if (mContentType == 2) {
                                ClassQuestionInfoActivity.start(context, answerClassId, mAnswerId);
                            }
                            break;

                        // 专栏评论
                        case "COMMENT_COLUMN_NOTICE":
                        case "COMMENT_COLUMN_REPLY_NOTICE":
                            // There is no guard here: a missing or non-numeric teacherId becomes 0
                            // through parseLongOrDefault, and the screen is still started with 0.
                            String mTeacherID = fromJson.optString("teacherId", "");
                            TeacherDetailInfoActivity
                                    .start(context, CommonUtils.parseLongOrDefault(mTeacherID, 0));
                            break;

                        // 应用评论
                        case "COMMENT_APPS_NOTICE":
                        case "COMMENT_APPS_REPLY_NOTICE":
                            // The app detail opens only for a positive submitId; missing keys give
                            // 0.
                            long mAppId = fromJson.optLong("submitId", 0);

                            if (mAppId > 0) {
                                WorkstationAppDetailActivity.startDetailActivity(context, mAppId);
                            }
                            break;

                        // 问答评论
                        case "COMMENT_ANSWER_NOTICE":
                        case "COMMENT_ANSWER_REPLY_NOTICE":
                            // General answer notices open the answer detail only for a positive
                            // id.
                            long mid = fromJson.optLong("id", 0);

                            if (mid > 0) {
                                AnswerDetailActivity.start(context, mid);
                            }
                            break;

                        // 默认
                        default:
                            break;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }

    }

    // Accessors used by the helper classes of this screen.
    public static int getPageIndex(NoticeFragment owner) {
        return owner.pageIndex;
    }

    public static List<MessageNoticeRecordVo> getMessageList(NoticeFragment owner) {
        return owner.messageList;
    }

    public static int getPageSize(NoticeFragment owner) {
        return owner.pageSize;
    }

    public static RefreshListView getListView(NoticeFragment owner) {
        return owner.listView;
    }

    public static NoticeAdapter getAdapter(NoticeFragment owner) {
        return owner.adapter;
    }

    /**
     * Sets the page number without loading; fetchNoticeList must follow to request that page.
     */
    public static void setPageIndex(NoticeFragment owner, int value) {
        owner.pageIndex = value;
    }

    /**
     * Presets the reply route; sendReply reads replyType only when it dispatches.
     */
    public static void setReplyType(NoticeFragment owner, int value) {
        owner.replyType = value;
    }

    /**
     * Setting 0 here makes the next replyClassComment refuse to send and close the dialog.
     */
    public static void setParentCommentId(NoticeFragment owner, long value) {
        owner.parentCommentId = value;
    }

    public static int getReplyType(NoticeFragment owner) {
        return owner.replyType;
    }

    public static String getSubjectId(NoticeFragment owner) {
        return owner.subjectId;
    }

    public static String getCommentId(NoticeFragment owner) {
        return owner.commentId;
    }

    public static void refreshAfterDetail(NoticeFragment owner) {
        // Each refresh* helper does the same two steps: go back to page 1, then reload through
        // loadNoticeList, which shows the progress dialog and requests the first pageSize notices.
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterMark(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void reloadMessages(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshOnShow(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshOnRetry(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterReply(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterRemove(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterBlock(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterDelete(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void refreshAfterHide(NoticeFragment owner) {
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void hideReplyDialog(NoticeFragment owner) {
        // Has an effect only when a reply dialog exists and is showing.
        owner.dismissReplyDialog();
    }

    public static void finishRefreshing(NoticeFragment owner) {
        // Stops the progress dialog and both list indicators.
        owner.finishRefresh();
    }

    public static int getAndDecrementPageIndex(NoticeFragment owner) {
        // Post-decrement: returns the value before the change, so pageIndex 3 returns 3 and leaves
        // 2; nothing stops it going below 1.
        return owner.pageIndex--;
    }

    public static int getAndIncrementPageIndex(NoticeFragment owner) {
        // Post-increment: pageIndex 1 returns 1 and leaves 2, so a following fetchNoticeList asks
        // for page 2.
        return owner.pageIndex++;
    }

    public static void fetchNoticeList(NoticeFragment owner) {
        // Loads with the current pageIndex without resetting it, unlike the refresh* helpers.
        owner.loadNoticeList();
    }

    public static void setSubjectIdValue(NoticeFragment owner, String value) {
        owner.subjectId = value;
    }

    public static void setCommentIdValue(NoticeFragment owner, String value) {
        owner.commentId = value;
    }

    public static void dispatchReplyByType(NoticeFragment owner) {
        // Sends using whatever reply fields the last tap or setters left.
        owner.sendReply();
    }

    public static void showHint(NoticeFragment owner, String msg) {
        // Each show* helper in this class, showError included, passes its text to the same
        // showMessage; only the names differ.
        owner.showMessage(msg);
    }

    public static void showPrompt(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showTip(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showAlert(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showDialogText(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showInfo(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showSuccess(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showFailure(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showMessageText(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showWarning(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }

    public static void onQaClassLoaded(NoticeFragment owner) {
        // Dismisses only the progress dialog; the list indicators stay as they are, unlike
        // finishRefreshing.
        owner.dismissProgressDialog();
    }

    public static void refreshAfterSubmit(NoticeFragment owner) {
        // Same reset-to-page-1 and reload as the other refresh* helpers.
        owner.pageIndex = 1;
        owner.loadNoticeList();
    }

    public static void showError(NoticeFragment owner, String msg) {
        owner.showMessage(msg);
    }
}
