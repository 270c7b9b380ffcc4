/*
 * Shows one class vote: the author header, the vote options drawn by QuestionListView, and a paged
 * list of comments below them. onCreate reads classId and subjectId from the intent, builds the
 * views in initView, then starts the vote detail request. Each request, dialog and view listener
 * created here is given the activity. The static accessors at the end let those objects read and
 * replace its fields and run its steps. The comments list, page and sortType are shared state: the
 * adapter shows the comments list, and reloadComments sends the current page and sortType.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionParams;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassQuestionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.dialog.BottomMenuDialog;
import app.upload.PrimaryUploader;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.audio.ExamUtils;
import app.audio.QuestionListView;
import app.project.listener.ClassVoteCommentCallback;
import app.project.listener.ClassVoteCommentSubmitCallback;
import app.project.listener.ClassVoteQuestionCallback;
import app.project.listener.ClassVoteRequestCallback;
import app.project.listener.ClassVoteSubmitCallback;
import app.project.listener.ExamAuthCallback;
import app.lib.core.module.project.listener.VoteAnswerCallback;
import app.project.listener.VoteCommentSubmitListener;
import app.project.listener.VoteDeleteChoiceListener;
import app.project.listener.VoteFirstQuestionCallback;
import app.project.listener.VoteInfoCancelListener;
import app.project.listener.VoteInfoClickListener;
import app.project.listener.VoteInfoCloseListener;
import app.project.listener.VoteInfoRefreshListener;
import app.project.listener.VoteInfoRequestCallback;
import app.project.listener.VoteOptionDeleteCallback;
import app.project.listener.VoteSubmitEnableListener;
import app.ui.color.ColorApplier;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 班级投票详情
 */
public class ClassVoteInfoActivity extends BaseActivity2 implements CommentPoster.CommentVo2Listener, CommentActionCallback {

    /**
     * Fields tagged with BindView are looked up by id in the layout from setLayout. commentHint is
     * also registered for clicks, which is why onClick handles R.id.mCommentHint.
     */
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark    header;

    @BindView(id = R.id.mListView)
    public RefreshListView      listView;

    @BindView(id = R.id.mLayoutComment)
    public LinearLayout         commentLayout;

    @BindView(click = true, id = R.id.mCommentHint)
    public ColorTextView        commentHint;

    /**
     * These views belong to the inflated list header, not the activity layout. They stay null
     * until initView finds them.
     */
    public ImageView            avatar;
    public TextView             userName;
    public TextView             time;
    public LinearLayout         voteContent;
    public ColorTextView        submitButton;
    public RelativeLayout       commentHeader;
    public LinearLayout         commentTypeLayout;
    public LinearLayout         hotLayout;
    public TextView             hotText;
    public View                 hotView;
    public LinearLayout         newLayout;
    public TextView             newText;
    public View                 newView;
    public TextView             commentTitle;

    /**
     * Both ids come from intent extras in onCreate and are 0 when an extra is missing. They key
     * every request, the adapter and the comment draft store.
     */
    public long                 classId;
    public long                 subjectId;
    /**
     * Set only through setClassQuestion. bindHeader, showVoteOptions, submitVote, showQuestion,
     * loadCommentReplies and deleteComment dereference it without a check, so it must be set
     * before any of them runs.
     */
    public ClassQuestionVo      classQuestion;
    /**
     * 问答内容
     */
    public ExamQuestionVo       question;
    /**
     * 投票项
     */
    public List<ExamQuestionOptionVo> questionOptions = new ArrayList<ExamQuestionOptionVo>();
    /**
     * Grouped questions. showVoteOptions flattens them for display, and both it and submitVote
     * take the first exam result id from them.
     */
    public List<ExamPaperQuestionsVo> paperQuestions = new ArrayList<ExamPaperQuestionsVo>();
    /**
     * 考试类
     */
    public QuestionListView     voteHelper;

    /**
     * Comment paging starts at page 1. A tab switch resets it to 1. Helpers move it with
     * getAndIncrementPage, getAndDecrementPage and setPage.
     */
    public int                  page        = 1;
    /**
     * Number of comments asked for per fetch.
     */
    public int                  pageSize    = 20;
    /**
     * "01" is the New tab order and "02" is the Hot tab order, as set by selectNewTab and
     * selectHotTab, so the screen opens sorted as New.
     */
    public String               sortType    = "01";

    /**
     * The adapter is built over this same comments list, so changes made through getComments go
     * into the list it displays.
     */
    public CommentAdapter       adapter;
    public List<CommentVo2>     comments    = new ArrayList<CommentVo2>();
    /**
     * imagePaths is exposed only through getSelectedItems and setSelectedItems; the setter
     * replaces the list instance. sendComment attaches imageUrls when that list is non-empty.
     */
    public List<String>         imagePaths  = new ArrayList<String>();
    public List<String>         imageUrls   = new ArrayList<String>();
    /**
     * Null until showCommentDialog2 first runs, and replaced by a new dialog on each call.
     * replyToComment and sendComment use it without a null check.
     */
    public CommentDialog        commentDialog;
    /**
     * Comment index kept for helpers, read and changed through getPosition, setPosition and
     * decrementPosition.
     */
    public int                  position    = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.class_vote_info_activity);
    }

    /**
     * The order here matters: the adapter and the draft lookup use classId and subjectId, so
     * onCreate sets those before calling this. The submit button starts disabled; the
     * QuestionListView enables it through VoteSubmitEnableListener as the user answers.
     */
    public final void initView() {
        header.setup(getString(R.string.class_question_info_activity_017), new VoteInfoCloseListener(this));

        // Inflated with no parent because it is attached to the list as a header row, not to a
        // layout.
        View headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.class_vote_info_head, null);
        avatar = findChildView(headerView, R.id.mIvAvatar);
        userName = findChildView(headerView, R.id.mTvUserName);
        time = findChildView(headerView, R.id.mTvTime);
        voteContent = findChildView(headerView, R.id.mVoteContent);
        submitButton = findChildView(headerView, R.id.mTvSubmit);
        commentHeader = findChildView(headerView, R.id.mCommentHeader);
        commentTypeLayout = findChildView(headerView, R.id.mLayoutCommentType);
        hotLayout = findChildView(headerView, R.id.mLayoutHot);
        hotText = findChildView(headerView, R.id.mTvHot);
        hotView = findChildView(headerView, R.id.mViewHot);
        newLayout = findChildView(headerView, R.id.mLayoutNew);
        newText = findChildView(headerView, R.id.mTvNew);
        newView = findChildView(headerView, R.id.mViewNew);
        commentTitle = findChildView(headerView, R.id.mTvCommentTitle);

        ColorApplier.applyTextViewColor(submitButton, ThemeUtils.getAccentColor(), false);
        submitButton.setEnabled(false);
        // The helper draws questions into voteContent. showVoteOptions and showQuestion clear that
        // container before each bind.
        voteHelper = new QuestionListView(context, voteContent);
        voteHelper.setProgressListener(new VoteSubmitEnableListener(this));

        // Both tabs use the activity as click listener, so their clicks are routed through onClick
        // by view id.
        hotLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);

        listView.addHeaderView(headerView);
        // The adapter receives subjectId as a string, so a missing extra reaches it as "0".
        adapter = new CommentAdapter(context, comments, subjectId + "", classId);
        // The activity is both the action callback, which receives onActionSelected, and the
        // comment listener, which receives onResult.
        adapter.setReplyListener((CommentActionCallback) this);
        adapter.setListener((CommentPoster.CommentVo2Listener) this);
        listView.setAdapter(adapter);

        listView.setRefreshListener(new VoteInfoRefreshListener(this));

        // The draft saved under this subject id is shown in the hint. showCommentDialog2 loads the
        // same key into the dialog.
        DraftUtils.showDraft(commentHint, String.valueOf(subjectId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the comment dialog is showing. A result that arrives
        // after the dialog has closed is not passed on.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first. Ids other than the three handled here do nothing
        // further.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mLayoutHot:
                selectHotTab();
                break;
            case R.id.mLayoutNew:
                selectNewTab();
                break;
            case R.id.mCommentHint:
                // A null argument opens the dialog for a top-level comment rather than a reply.
                showCommentDialog2(null);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classId = getIntent().getLongExtra("classId", 0L);
        subjectId = getIntent().getLongExtra("subjectId", 0L);

        // The views must exist before the detail request, because its callback is handed this
        // activity to update them.
        initView();
        loadVoteDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Content is cleared before cancel(). cancel() also invokes the cancel listener set in
        // showCommentDialog2, so that listener runs against an emptied dialog.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.clearContent();
            commentDialog.cancel();
        }
    }

    /**
     * Needs classQuestion and its user to be non-null. updateOwnerMenu checks for null, but the
     * avatar, name and time lines below do not.
     */
    public final void bindHeader() {

        updateOwnerMenu();

        ImageLoader.loadHeadImage(avatar, classQuestion.getUser().getAvasterURL(),
            classQuestion.getUser().getSex());
        userName.setText(classQuestion.getUser().getNickName());
        // The creation date is shown as a relative time formatted by TimeUtils.
        time.setText(TimeUtils.formatTimeAgo(activity, classQuestion.getCreateDate()));
    }

    /**
     * Ends both the load-more and the refresh state, whichever one was running, and dismisses the
     * progress dialog. The comment tab bar is hidden while the comments list is empty.
     */
    public final void onCommentsLoaded() {
        listView.finishLoadMore();
        listView.finishRefresh();
        dismissProgressDialog();

        commentHeader.setVisibility(CommonUtils.isCollectionEmpty(comments) ? View.GONE : View.VISIBLE);
    }

    /**
     * One-item bottom menu drawn in the red colour. The choice is handled by
     * VoteDeleteChoiceListener.
     */
    public final void showReplyDialog() {
        new BottomMenuDialog(context, new String[]{getString(R.string.class_question_info_activity_011)},
                new Integer[]{R.color.v4_sup_fb4e4e}, new VoteDeleteChoiceListener(this)).show();
    }

    public final void showVoteOptions() {
        // With a null or empty option list the vote area is hidden and the method returns. The
        // submit button and its listener are left as they were.
        if (questionOptions == null || questionOptions.isEmpty()) {
            CommonUtils.hideViews(voteContent);
            return;
        }

        // Old rows are removed so that repeated calls do not stack duplicate question views.
        voteContent.removeAllViews();
        CommonUtils.showViews(voteContent, submitButton);
        voteHelper.setReadOnly(true);

        List<ExamQuestionVo> questionList = ExamUtils.flattenQuestionsInOrder(
            paperQuestions);
        // When the class question has an image URL, it is moved onto the first flattened question
        // and that question's type is set to "2". With no URL, the first question is left
        // unchanged.
        if (questionList.get(0) != null && !TextUtils.isEmpty(classQuestion.getImgURL())) {
            questionList.get(0).setUrl(classQuestion.getImgURL());
            questionList.get(0).setQuesType("2");
        }
        // Every bean shares the first exam result id and carries its question's id, group id and
        // type. The beans are built in the same order as questionList, so the two lists stay
        // parallel.
        long examResultId = ExamUtils.firstExamResultId(paperQuestions);
        List<ExamSubmitBean> submitBeans = new ArrayList<ExamSubmitBean>();
        for (ExamQuestionVo question : questionList) {
            ExamSubmitBean bean = new ExamSubmitBean(examResultId);
            bean.setProbId(question.getId());
            bean.setGroupId(question.getSuitId());
            bean.setQuestionTypeId(question.getQuestionTypeId());
            submitBeans.add(bean);
        }
        voteHelper.bindQuestions(questionList, submitBeans);

        // A new click listener replaces the old one on each call, so submit is bound once per
        // display.
        submitButton.setOnClickListener(new VoteInfoClickListener(this));
    }

    /**
     * 评论
     */
    public final void showCommentDialog2(CommentVo2 abstracts) {
        // Each call creates a fresh dialog. The reply target, or null for a top-level comment,
        // goes to VoteCommentSubmitListener. The bottom comment bar stays hidden while the dialog
        // is up.
        commentDialog = new CommentDialog(this, new VoteCommentSubmitListener(this, abstracts));
        commentDialog.setOnCancelListener(new VoteInfoCancelListener(this));
        commentDialog.show();
        commentLayout.setVisibility(View.GONE);

        // The hint names the author only for a reply to a comment with anonymous flag 0. Other
        // cases keep the dialog's default hint.
        if (abstracts != null && abstracts.getAnonymousFlag() == 0) {
            commentDialog.setHint(getString(R.string.scho_reply) + abstracts.getUserName());
        }

        // The draft is keyed by subjectId alone, so the same saved text fills the dialog for
        // top-level comments and for replies.
        String text = DraftUtils.loadDraft(String.valueOf(subjectId));
        if (!TextUtils.isEmpty(text)) {
            commentDialog.setContent(text);
        }
    }

    public final void selectHotTab() {
        newText.setTextColor(getResources().getColor(R.color.v4_text_999999));
        newView.setVisibility(View.INVISIBLE);
        hotText.setTextColor(getResources().getColor(R.color.v4_sup_373d49));
        hotView.setVisibility(View.VISIBLE);

        // Example: a user on page 3 of the New list taps Hot; the fetch then asks for page 1 with
        // sortType "02", not page 3.
        page = 1;
        sortType = "02";
        reloadComments();
    }

    public final void selectNewTab() {
        newText.setTextColor(getResources().getColor(R.color.v4_sup_373d49));
        newView.setVisibility(View.VISIBLE);
        hotText.setTextColor(getResources().getColor(R.color.v4_text_999999));
        hotView.setVisibility(View.INVISIBLE);

        page = 1;
        sortType = "01";
        reloadComments();
    }

    public final void loadVoteAnswer() {
        // The answer for this class and subject is requested; VoteAnswerCallback receives the
        // activity to handle the response.
        ApiClient.fetchVoteAnswer(classId, subjectId, new VoteAnswerCallback(this));
    }

    /**
     * 提交
     */
    public final void submitVote() {
        // If the helper returns non-empty text, that text is shown as a message and nothing is
        // sent. Only an empty or null result lets the submission go ahead.
        long examResultId = ExamUtils.firstExamResultId(paperQuestions);
        String hint = voteHelper.getFirstNonEmptyAnswer();
        if (!TextUtils.isEmpty(hint)) {
            showMessage(hint);
            return;
        }

        showLoading();
        ExamQuestionParams examQuestionParam = new ExamQuestionParams();
        // The subject id sent here comes from classQuestion, not from the intent extra.
        examQuestionParam.put("moduleCode", "voteSubject");
        examQuestionParam.put("subjectId", classQuestion.getSubjectId());
        List<ExamSubmitBean> examSubmitBeans = voteHelper.getSubmitBeans();
        // The helper's beans are sent with the first exam result id and the class question's
        // objId. ClassVoteRequestCallback receives the activity.
        ApiClient.submitExam(examResultId, classQuestion.getObjId(), examQuestionParam, examSubmitBeans,
                new ClassVoteRequestCallback(this));
    }

    public final void reloadComments() {
        // Sends whatever page, sortType and pageSize are current, so callers set page before
        // calling. onCommentsLoaded ends the loading states afterwards.
        showLoading();
        ApiClient.fetchComments(classId, subjectId, sortType, page, pageSize,
            new ClassVoteCommentCallback(this));
    }

    public final void loadVoteDetail() {
        showLoading();
        ApiClient.fetchVoteDetail(classId, subjectId, new VoteInfoRequestCallback(this));
    }

    public final void loadCommentDetail(long commentId) {
        ApiClient.fetchQuestion(commentId, new ClassVoteQuestionCallback(this));
    }

    public final void loadCommentReplies() {
        // Requests replies for the class question's objId with 1 as the second argument, so
        // classQuestion must already be set.
        ApiClient.fetchReplies(classQuestion.getObjId(), 1, new ExamAuthCallback(this));
    }

    public final void deleteComment() {
        // Sends the class question's objId, not the id of a comment in the list.
        ApiClient.deleteComment(classQuestion.getObjId(), new VoteFirstQuestionCallback(this));
    }

    @Override
    public void onResult(CommentVo2 abstracts) {
        // Called from the adapter with the comment the user chose, so the dialog opens as a reply
        // to it.
        showCommentDialog2(abstracts);
    }

    /**
     * 提交评论
     */
    public final void replyToComment(CommentVo2 abstracts) {
        // A null target becomes an empty comment id, which marks a top-level comment. The same id
        // is also passed on to ClassVoteSubmitCallback.
        if (abstracts != null) {
            sendComment(commentDialog.getContentText(), abstracts.getCommentId());
        }
        else {
            sendComment(commentDialog.getContentText(), "");
        }
    }

    public final void sendComment(String content, String commentId) {
        // The toast appears before the request is made, not after it succeeds.
        showToast(getString(R.string.class_question_info_activity_009));

        CircleCommentVo comment = new CircleCommentVo();
        comment.setContent(content);
        // The anonymous choice is sent as the string "1" or "0".
        comment.setAnonymousFlag(String.valueOf(commentDialog.isAnonymous() ? 1 : 0));
        comment.setSubjectId(String.valueOf(subjectId));
        comment.setUserId(UserPrefs.getUserId());
        comment.setAttachCourses(commentDialog.getCourseList());
        // Images are attached only as URLs already held in imageUrls. With an empty or null list,
        // no image field is set.
        if (imageUrls != null && imageUrls.size() != 0) {
            comment.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
        }
        String commentJsonData = GsonUtils.toJson2(comment);
        ApiClient.postComment(classId, subjectId, commentId, commentJsonData,
            new ClassVoteSubmitCallback(this, commentId));
    }

    public final void updateOwnerMenu() {
        // With no class question or user, the method returns and the header's right image is left
        // unchanged.
        if (classQuestion == null || classQuestion.getUser() == null) {
            return;
        }
        // The more icon shows only when the vote's author id equals the logged-in user id. Passing
        // 0 clears the icon for everyone else.
        if (classQuestion.getUser().getUserId().equals(UserPrefs.getUserId())) {
            header.setRightImage(R.drawable.v4_pic_circle_icon_more);
        }
        else {
            header.setRightImage(0);
        }
    }

    @Override
    public void onActionSelected(int position) {
        // The position indexes straight into comments with no bounds check. The same index is
        // handed to VoteOptionDeleteCallback.
        CommentVo2 comment = comments.get(position);
        ApiClient.removeComment(comment.getCommentId(), this.classId,
            new VoteOptionDeleteCallback(this, position));
    }

    public final void showQuestion(ExamQuestionVo question) {
        // The submit button is hidden in every case, including the null case. The progress dialog
        // is dismissed on both paths.
        CommonUtils.hideViews(submitButton);

        if (question == null) {
            CommonUtils.hideViews(voteContent);
            dismissProgressDialog();
            return;
        }

        voteContent.removeAllViews();
        CommonUtils.showViews(voteContent);
        // Unlike showVoteOptions, this sets read-only to false and turns on answer display.
        voteHelper.setReadOnly(false);
        voteHelper.setShowAnswer(true);

        List<ExamQuestionVo> questions = new ArrayList<ExamQuestionVo>();
        // This changes the passed question object itself, moving the class question's image onto
        // it and setting type "2".
        if (!TextUtils.isEmpty(classQuestion.getImgURL())) {
            question.setUrl(classQuestion.getImgURL());
            question.setQuesType("2");
        }
        questions.add(question);

        // A single bean with exam result id 0 describes the one question. Example: options A with
        // result "", B with "1" and C with null give a user answer of just B's id.
        ExamSubmitBean bean = new ExamSubmitBean(0l);
        List<ExamQuestionOptionVo> options = question.getExamQuestionOptionVos();
        if (options != null) {
            HashSet<Long> userAnswer = new HashSet<>();
            for (ExamQuestionOptionVo option : options) {
                if (!TextUtils.isEmpty(option.getResult())) {
                    userAnswer.add(option.getId());
                }
            }
            bean.setUserAnswer(userAnswer);
        }
        // The question's own result is copied onto the bean along with the user's chosen options.
        bean.setProbResult(question.getResult());
        List<ExamSubmitBean> ans = new ArrayList<>();
        ans.add(bean);
        voteHelper.bindQuestions(questions, ans);

        dismissProgressDialog();
    }

    public final void uploadImages(CommentVo2 abstracts, String[] paths) {
        // One toast for the whole batch, then each path is uploaded separately with its own
        // callback tied to the same reply target. An empty array only shows the toast.
        showToast(getString(R.string.class_question_info_activity_008));
        for (String path : paths) {
            uploadImage(abstracts, path);
        }
    }

    public final void uploadImage(final CommentVo2 abstracts, final String path) {
        // Each path is wrapped in a File, and the uploader is built with the string "8" as its
        // third argument.
        PrimaryUploader uploader = new PrimaryUploader(context, new File(path), "8");
        uploader.upload(new ClassVoteCommentSubmitCallback(this, abstracts));
    }

    public static void start(Context context, long classId, long subjectId) {
        // The extra keys must match the ones onCreate reads. Otherwise both ids arrive as 0.
        Intent intent = new Intent(context, ClassVoteInfoActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static int decrementPosition(ClassVoteInfoActivity activity) {
        // This is a pre-decrement that returns the new value: with position 3, the field becomes 2
        // and 2 is returned.
        return --activity.position;
    }

    public static CommentAdapter getAdapter(ClassVoteInfoActivity activity) {
        return activity.adapter;
    }

    public static int getAndDecrementPage(ClassVoteInfoActivity activity) {
        // This returns the old value: with page 3, the call returns 3 and leaves page at 2.
        // getAndIncrementPage below works the same way upward.
        return activity.page--;
    }

    public static int getAndIncrementPage(ClassVoteInfoActivity activity) {
        return activity.page++;
    }

    /**
     * Both this and getContext return the activity that was passed in.
     */
    public static ClassVoteInfoActivity getAppContext(ClassVoteInfoActivity activity) {
        return activity;
    }

    public static ClassQuestionVo getClassQuestion(ClassVoteInfoActivity activity) {
        return activity.classQuestion;
    }

    public static CommentDialog getCommentDialog(ClassVoteInfoActivity activity) {
        return activity.commentDialog;
    }

    public static RelativeLayout getCommentHeader(ClassVoteInfoActivity activity) {
        return activity.commentHeader;
    }

    public static ColorTextView getCommentHint(ClassVoteInfoActivity activity) {
        return activity.commentHint;
    }

    public static LinearLayout getCommentLayout(ClassVoteInfoActivity activity) {
        return activity.commentLayout;
    }

    public static TextView getCommentTitle(ClassVoteInfoActivity activity) {
        return activity.commentTitle;
    }

    /**
     * Returns the live list the adapter shows, not a copy.
     */
    public static List<CommentVo2> getComments(ClassVoteInfoActivity activity) {
        return activity.comments;
    }

    public static ClassVoteInfoActivity getContext(ClassVoteInfoActivity activity) {
        return activity;
    }

    public static List<String> getImageUrls(ClassVoteInfoActivity activity) {
        return activity.imageUrls;
    }

    public static RefreshListView getListView(ClassVoteInfoActivity activity) {
        return activity.listView;
    }

    public static int getPage(ClassVoteInfoActivity activity) {
        return activity.page;
    }

    public static int getPageSize(ClassVoteInfoActivity activity) {
        return activity.pageSize;
    }

    public static List<ExamPaperQuestionsVo> getPaperQuestions(ClassVoteInfoActivity activity) {
        return activity.paperQuestions;
    }

    public static int getPosition(ClassVoteInfoActivity activity) {
        return activity.position;
    }

    public static ExamQuestionVo getQuestion(ClassVoteInfoActivity activity) {
        return activity.question;
    }

    public static List<ExamQuestionOptionVo> getQuestionOptions(ClassVoteInfoActivity activity) {
        return activity.questionOptions;
    }

    public static String getSortType(ClassVoteInfoActivity activity) {
        return activity.sortType;
    }

    public static long getSubjectId(ClassVoteInfoActivity activity) {
        return activity.subjectId;
    }

    public static ColorTextView getSubmitButton(ClassVoteInfoActivity activity) {
        return activity.submitButton;
    }

    public static void invokeBindHeader(ClassVoteInfoActivity activity) {
        activity.bindHeader();
    }

    public static void invokeDeleteComment(ClassVoteInfoActivity activity) {
        activity.deleteComment();
    }

    public static void invokeLoadCommentReplies(ClassVoteInfoActivity activity) {
        activity.loadCommentReplies();
    }

    public static void invokeLoadVoteDetail(ClassVoteInfoActivity activity) {
        activity.loadVoteDetail();
    }

    public static void invokeOnCommentsLoaded(ClassVoteInfoActivity activity) {
        activity.onCommentsLoaded();
    }

    public static void invokeReloadComments(ClassVoteInfoActivity activity) {
        activity.reloadComments();
    }

    public static void invokeReplyToComment(ClassVoteInfoActivity activity, com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2 abstracts) {
        activity.replyToComment(abstracts);
    }

    public static void invokeSelectHotTab(ClassVoteInfoActivity activity) {
        activity.selectHotTab();
    }

    public static void invokeSelectNewTab(ClassVoteInfoActivity activity) {
        activity.selectNewTab();
    }

    public static void invokeShowQuestion(ClassVoteInfoActivity activity, com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo question) {
        activity.showQuestion(question);
    }

    public static void invokeShowReplyDialog(ClassVoteInfoActivity activity) {
        activity.showReplyDialog();
    }

    public static void invokeShowVoteOptions(ClassVoteInfoActivity activity) {
        activity.showVoteOptions();
    }

    public static void invokeSubmitVote(ClassVoteInfoActivity activity) {
        activity.submitVote();
    }

    public static void setClassQuestion(ClassVoteInfoActivity activity, ClassQuestionVo classQuestion) {
        // Must run before the methods that dereference classQuestion; bindHeader, showVoteOptions
        // and submitVote all read it.
        activity.classQuestion = classQuestion;
    }

    public static void setPage(ClassVoteInfoActivity activity, int page) {
        // Lets a helper set the page directly, for example back to a page that failed to load.
        activity.page = page;
    }

    public static void setPosition(ClassVoteInfoActivity activity, int position) {
        activity.position = position;
    }

    public static void setQuestion(ClassVoteInfoActivity activity, ExamQuestionVo question) {
        activity.question = question;
    }

    public static void showDoneMessage(ClassVoteInfoActivity activity, String msg) {
        // All the show-message helpers here and below do the same thing, calling showToast with
        // the given text; only their names differ.
        activity.showToast(msg);
    }

    public static void showEmptyMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showErrorMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showLoadingMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNetworkMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showNoticeMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showRetryMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSaveMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showServerMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSubmitMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showVoteMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static List<String> getSelectedItems(ClassVoteInfoActivity activity) {
        // Returns the imagePaths list. setSelectedItems replaces it with a new instance rather
        // than filling the old one.
        return activity.imagePaths;
    }

    public static void refreshOwnerMenu(ClassVoteInfoActivity activity) {
        activity.updateOwnerMenu();
    }

    public static void setSelectedItems(ClassVoteInfoActivity activity, List<String> imagePaths) {
        activity.imagePaths = imagePaths;
    }

    // Accessors used by this screen's helpers.
    public static void invokeLoadCommentDetail(ClassVoteInfoActivity activity, long commentId) {
        // Forwards the comment id to loadCommentDetail, whose callback ClassVoteQuestionCallback
        // receives the activity.
        activity.loadCommentDetail(commentId);
    }

    public static void invokeUploadImages(ClassVoteInfoActivity activity, com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2 abstracts, String[] paths) {
        // Forwards to uploadImages, which shows one toast and then starts a separate upload for
        // each path.
        activity.uploadImages(abstracts, paths);
    }

    public static void showAlertMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showCancelMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showDeleteMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showFailMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showInfoMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showLikeMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showReplyMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSuccessMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showTimeoutMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showUploadMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showWarningMessage(ClassVoteInfoActivity activity, String msg) {
        activity.showToast(msg);
    }
}
