/*
 * Shows one vote topic: its author and circle header, the vote's questions or its results, a like
 * bar, and a paged comment list with a comment dialog. The list can be sorted two ways. After
 * onDataReady, initView inflates the list header and wires the listeners, then loadVoteData
 * requests the topic and the first comment page. Server replies go to callback objects from
 * app.circle.callback, built around this activity, which reach back through the public static
 * helpers at the end to read and write its fields and call its bind methods. These parts share the
 * paging and sort state, the busy flag, the open comment dialog and the comment list that the
 * adapter also holds.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperQuestionsVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionParams;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.upload.PrimaryUploader;
import app.ui.color.ColorApplier;
import app.base.BaseActivity2;
import app.circle.callback.CircleVoteRefreshCallback;
import app.circle.callback.VoteUploadCallback;
import app.circle.callback.ExamAuthCallback;
import app.circle.callback.VoteButtonClickListener;
import app.circle.callback.VoteQuestionAnswerCallback;
import app.circle.callback.CircleVoteRemoveCallback;
import app.circle.callback.VoteQuestionLoadCallback;
import app.circle.callback.VoteLoadCallback;
import app.circle.callback.CircleVoteDeleteCallback;
import app.circle.callback.CircleVoteAwesomeCallback;
import app.circle.callback.CircleVoteMenuCallback;
import app.circle.callback.CircleVoteEnableListener;
import app.circle.callback.CircleVoteListListener;
import app.circle.callback.CircleVoteCommentSubmitter;
import app.circle.callback.CircleVoteCancelListener;
import app.circle.callback.CircleVoteFinishCallback;
import app.circle.callback.VoteInfoCallback;
import app.circle.callback.CommentsLoadCallback;
import app.circle.callback.VoteRefreshListener;
import app.circle.picker.ActionThrottle;
import app.circle.picker.AnonymousProfiles;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.audio.QuestionListView;
import app.audio.ExamUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Acts as three listeners itself: view clicks, CommentPoster results, and the action picked on a
 * comment row by the adapter.
 */
public class CircleVoteInfoActivity extends BaseActivity2 implements View.OnClickListener, CommentPoster.CommentVo2Listener, CommentActionCallback {
    
    /**
     * 评论列表适配器
     */
    public CommentAdapter adapter = null;
    
    /**
     * Busy flag that keeps loadSubject, loadComments, submitComment and replyComment from showing
     * their loading indicator again while one is up; within this class only setLoading sets it
     * back to false.
     */
    public boolean       loading        = false;
    /**
     * Replaced by a new dialog on every showReplyDialog call and null until the first one, so
     * submitComment and replyTo need a dialog to have been shown.
     */
    public CommentDialog commentDialog = null;
    
    /** 主题Id */
    public String subjectId;
    
    /* 页面相关字段 */
    /** 头部View */
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark headerView;
    /** 列表 */
    @BindView(id = R.id.list_topic_desc)
    public RefreshListView   listView;
    /*** 底部评论布局 */
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout      commentLayout;
    /**
     * No listener is set on this view in this class, yet onClick handles its id and opens a new
     * top-level comment.
     */
    @BindView(id = R.id.mCommentHint, click = true)
    public ColorTextView mCommentHint;
    /** 是否开启扩展功能（匿名选项） */
    public boolean       extendEnabled;
    /** 底部点赞布局 */
    @BindView(id = R.id.mLayoutLike)
    public View          mLayoutLike;
    /**
     * Selected state mirrors whether the user has liked the topic, set in bindTopic and
     * refreshLikeState.
     */
    @BindView(id = R.id.mIvLike)
    public View          mIvLike;
    /**
     * Shows formatCount of the like count, so zero likes leave it blank.
     */
    @BindView(id = R.id.mTvLikeNumber)
    public TextView      mTvLikeNumber;
    
    /* 布局头部View */
    /** 来自于 */
    public TextView  from_name;
    /** 头像 */
    public ImageView iv_avatar;
    /** 姓名 */
    public TextView  tv_name;
    /** 时间 */
    public TextView  tv_time;
    /** 试题容器 */
    public LinearLayout mVoteContent;
    /** 试题提交 */
    public ColorTextView mBtnSubmit;
    /** 布局头部 */
    public View      title_view;
    /** 评论数量 */
    public TextView  tv_comment_count;
    /**
     * The two sort tabs of the comment list: new_view leads to sort "01" and up_view to sort "02",
     * each with a label and an underline view.
     */
    public LinearLayout new_view;
    public LinearLayout up_view;
    public TextView     new_text;
    public TextView     up_text;
    /**
     * Tab label colours, read once in initView; the active tab's label gets selectedColor.
     */
    public int          selectedColor;
    public int          unselectedColor;
    /** 最新下标 */
    public View new_bottom_view;
    /** 最热下标 */
    public View up_bottom_view;
    /** 评论列表 */
    public ArrayList<CommentVo2> comments = new ArrayList<CommentVo2>();
    /** 参与匿名 */
    public int anonymousFlag = 0;
    
    /** 主题详情内容 */
    public TopicVo topic;
    
    /**
     * Builds question rows inside mVoteContent; created in initView, then fed by showVoteOptions
     * for voting or by bindVoteQuestion for results.
     */
    public QuestionListView questionListView;
    /**
     * Set by setCurrentQuestion and showFirstQuestion.
     */
    public ExamQuestionVo question;
    /** Comments of the vote, as the server counts them. */
    public int totalCount;
    /*
     * 列表控制参数
     */
    /** 分页页号 */
    public int pageIndex = 1;
    /** 分页大小 */
    public int pageSize = 20;
    /** 排序类型，默认02 */
    public String sortType = "02";
    
    /**
     * Server URLs of uploaded comment pictures; submitComment attaches them when the list is not
     * empty.
     */
    public List<String>            imageUrls           = new ArrayList<String>();
    /**
     * Local picture paths, handed to callbacks through getPathList and getPendingImages.
     */
    public List<String>            pathList            = new ArrayList<String>();
    public List<View>              optionViews         = new ArrayList<View>();
    /**
     * Question groups of the vote; showVoteOptions flattens them, and both it and submitVote take
     * the exam result id from them.
     */
    public List<ExamPaperQuestionsVo> paperQuestions           = new ArrayList<ExamPaperQuestionsVo>();
    /**
     * When this is null or empty, showVoteOptions hides the vote instead of building options.
     */
    public List<ExamQuestionOptionVo> questionOptions         = new ArrayList<ExamQuestionOptionVo>();
    public int                     pendingCount        = 0;
    
    
    
    /**
     * The keyboard is hidden first, with headerView as the view handed to
     * CommonUtils.hideKeyboard.
     */
    @Override
    public void finish() {

        CommonUtils.hideKeyboard(headerView);
        super.finish();
    }

    /**
     * Runs before the views exist: subjectId is null when the intent has no "SubjectId" extra, and
     * the anonymous option is on unless the module setting turns it off, since its default is
     * true.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        subjectId = intent.getStringExtra("SubjectId");
        /* 判断是否开启扩展功能 */
        extendEnabled = ModulePrefs.getBoolean("V4M035", true);
    }
    
    /**
     * 方法描述：初始化View方法，将View绑定或添加事件
     */
    public final void initView() {
        /* 头部相关显示处理 */
        headerView.setup(getString(R.string.circle_vote_info_activity_001), new CircleVoteMenuCallback(this));
        /* ListView头部 */
        View main = LayoutInflater.from(getApplicationContext()).inflate(R.layout.circle_vote_info_activity_header,
            null);
        // The header views live in the inflated header layout, not the activity layout, so they
        // are looked up on main.
        from_name = (TextView) main.findViewById(R.id.tv_from_circle_name);
        iv_avatar = (ImageView) main.findViewById(R.id.iv_avatar);
        tv_name = (TextView) main.findViewById(R.id.tv_name);
        tv_time = (TextView) main.findViewById(R.id.tv_time);
        mVoteContent = (LinearLayout) main.findViewById(R.id.mVoteContent);
        mVoteContent.setOnClickListener(this);
        mBtnSubmit = (ColorTextView) main.findViewById(R.id.btn_submit);
        // 提交按钮使用当前主题色
        ColorApplier.applyTextViewColor(mBtnSubmit, ThemeUtils.getAccentColor(), false);
        // Submit starts disabled. It is enabled through the listeners set on questionListView
        // below, once the vote's questions are answered.
        mBtnSubmit.setEnabled(false);
        // Two separate CircleVoteEnableListener objects are created, one for progress and one for
        // answers, both bound to this activity.
        questionListView = new QuestionListView(context, mVoteContent);
        questionListView.setShowScore(true);
        questionListView.setProgressListener(new CircleVoteEnableListener(this));
        questionListView.setAnswerListener(new CircleVoteEnableListener(this));
        
        // title_view is the tab bar above the comments; callbacks reach it through getEmptyView
        // and getPlaceholderView.
        title_view = main.findViewById(R.id.new_course_title);
        iv_avatar.setOnClickListener(this);
        tv_name.setOnClickListener(this);
        tv_comment_count = (TextView) main.findViewById(R.id.tv_comment_count);
        new_view = (LinearLayout) main.findViewById(R.id.new_view);
        up_view = (LinearLayout) main.findViewById(R.id.up_view);
        new_view.setOnClickListener(this);
        up_view.setOnClickListener(this);
        new_text = (TextView) main.findViewById(R.id.new_text);
        up_text = (TextView) main.findViewById(R.id.up_text);
        new_bottom_view = (View) main.findViewById(R.id.new_bottom_view);
        up_bottom_view = (View) main.findViewById(R.id.up_bottom_view);
        
        selectedColor = getResources().getColor(R.color.v4_sup_373d49);
        unselectedColor = getResources().getColor(R.color.v4_text_999999);
        
        // 加到列表头部
        listView.addHeaderView(main, null, false);
        // The comment hint shows any saved draft for this topic, keyed by subjectId just as
        // loadDraft is in showReplyDialog.
        DraftUtils.showDraft(mCommentHint, subjectId);
        // The adapter gets the comments list itself, so callbacks that change it through
        // getCommentList or getReplyList change what the list shows; this activity is both its
        // reply listener and its action callback.
        adapter = new CommentAdapter(this, comments, subjectId);
        adapter.setReplyListener(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        // 向列表注册刷新操作
        listView.setRefreshListener(new CircleVoteListListener(this));
        // 注册底部大赞监听
        mLayoutLike.setOnClickListener(this);
    }
    
    /**
     * Results are passed to the comment dialog only while it is on screen; otherwise only the base
     * class sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将回调结果交给正在显示的评论对话框处理
        if (null != commentDialog && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * Routes taps from the header views, the like bar and the comment hint; new_view goes through
     * selectHotTab to sort "01", and up_view through selectNewTab to sort "02".
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.mLayoutLike:
            // 点赞
            toggleLike();
            break;
        case R.id.mCommentHint:
            // 发表评论
            showReplyDialog(null);
            break;
        case R.id.new_view:
            // 排序类型 01
            selectHotTab();
            break;
        case R.id.up_view:
            // 默认排序（02）
            selectNewTab();
            break;
        // Opening the author's profile needs a loaded topic with a user and is skipped for
        // anonymous topics (flag 1), so an anonymous author's profile is not opened from the
        // header.
        case R.id.iv_avatar:
        case R.id.tv_name:
            // 进入个人主页
            if (topic != null && topic.getUser() != null && topic.getAnonymousFlag() != 1) {
                Intent intent = new Intent(this, PersonInfoActivity.class);
                intent.putExtra("userId", topic.getUser().getUserId());
                intent.putExtra("name", topic.getUser().getNickName());
                startActivity(intent);
            }
            break;
        // A tap on the vote container itself only writes a log line.
        case R.id.mVoteContent:
            Log.i("jdoe", "aaaa");
            break;
        default:
            break;
        }
    }
    
    /**
     * initView must run before loadVoteData, since the load paths write into the header views and
     * the list that initView sets up.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
        loadVoteData();
    }

    /**
     * This layout has to hold the ids named by the BindView fields, such as ll_header,
     * list_topic_desc and mLayoutComment.
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.circle_topic_info_activity);
    }

    // 选中 up_view 标签，排序类型 02
    public final void selectNewTab() {
        new_text.setTextColor(unselectedColor);
        new_bottom_view.setVisibility(View.INVISIBLE);
        up_bottom_view.setVisibility(View.VISIBLE);
        up_text.setTextColor(selectedColor);
        // Switching tabs restarts paging at page 1, so the list is read from the start in the new
        // order.
        pageIndex = 1;
        sortType = "02";
        loadComments(subjectId, sortType);
    }
    
    // 选中 new_view 标签，排序类型 01
    public final void selectHotTab() {
        new_text.setTextColor(selectedColor);
        up_bottom_view.setVisibility(View.INVISIBLE);
        new_bottom_view.setVisibility(View.VISIBLE);
        up_text.setTextColor(unselectedColor);
        // Same restart from page 1 as selectNewTab, with order "01".
        pageIndex = 1;
        sortType = "01";
        loadComments(subjectId, sortType);
    }
    
    // 遍历控件，并获取答案,提交问卷
    public final void submitVote() {
        // The result id comes from the loaded question groups, so paperQuestions must be filled
        // before a submit can go out.
        long examResultId = ExamUtils.firstExamResultId(paperQuestions);
        // Any non-empty string from the question view stops the submission and is shown as the
        // message; a null or empty result lets it go on, as TextUtils.isEmpty counts null as
        // empty.
        String answer = questionListView.getFirstNonEmptyAnswer();
        // 试题内容不能但为空
        if (!TextUtils.isEmpty(answer)) {
            showMessage(answer);
            return;
        }
        // From here a request goes out, and topic must already be loaded, since its subject id and
        // object id are sent.
        showLoading();
        ExamQuestionParams params = new ExamQuestionParams();
        // The params name the module "voteSubject" and the subject, while the answers travel
        // separately as the beans the question view built.
        params.put("moduleCode", "voteSubject");
        params.put("subjectId", topic.getSubjectId());
        List<ExamSubmitBean> beanList = questionListView.getSubmitBeans();
        // 提交问卷试题中的答案
        ApiClient.submitVote(examResultId, topic.getObjId(), params, beanList, new VoteLoadCallback(this));
    }
    
    /** 加载问卷试题数据 */
    public final void loadVoteData() {
        // loadSubject raises the busy flag first, so the tab load that follows shows no second
        // loading toast.
        loadSubject(subjectId);
        // Any sortType other than "02", null included, selects the "01" tab.
        if ("02".equals(sortType)) {
            selectNewTab();
        } else {
            selectHotTab();
        }
    }
    
    /** 检查用户对问卷主题是否点赞 */
    public final void loadLikeList() {
        // Needs topic loaded, as the request is keyed by its object id; ExamAuthCallback handles
        // the reply.
        ApiClient.getLikeList(topic.getObjId(), 1, new ExamAuthCallback(this));
    }
    
    // 检查用户对问卷节点是否收藏
    public final void loadFavoriteStatus() {
        // Also keyed by the topic's object id; VoteQuestionAnswerCallback handles the reply.
        ApiClient.getFavoriteStatus(topic.getObjId(), new VoteQuestionAnswerCallback(this));
    }
    
    /**
     * The more icon appears only when the author's id, turned into a string, equals the stored
     * user id; other viewers get resource 0, and nothing changes until topic and its user are
     * loaded.
     */
    public final void updateRightImage() {
        // 是否显示顶部“更多”图标
        if (topic != null && topic.getUser() != null) {
            if (String.valueOf(topic.getUser().getUserId()).equals(UserPrefs.getUserId())) {
                headerView.setRightImage(R.drawable.v4_pic_circle_icon_more);
            } else {
                headerView.setRightImage(0);
            }
        }
    }
    
    /**
     * 方法描述：刷新列表的方法，将刷新、加载更多停止
     */
    public void refreshList() {
        // Stops both the pull-to-refresh and the load-more indicators, whichever one is running.
        listView.finishRefresh();
        listView.finishLoadMore();
    }
    
    /**
     * 方法描述：提交评论的方法，评论框的评论点击调用此方法
     */
    public final void submitComment() {
        // Reads the text from the shown dialog; when ActionThrottle flags it, a message is shown
        // and nothing is sent.
        String content = commentDialog.getContentText();
        if (ActionThrottle.isThrottledPrimary(content)) {
            showMessage(getString(R.string.circle_vote_info_activity_010));
            return;
        }
        if (!loading) {
            showLoading();
            loading = true;
        }
        
        // The comment goes out as a CircleCommentVo turned into JSON by Gson; the anonymous flag
        // and subject id are set as strings, so a null subjectId becomes "null".
        CircleCommentVo vo = new CircleCommentVo();
        vo.setContent(content);
        vo.setAnonymousFlag(String.valueOf(anonymousFlag));
        vo.setSubjectId(String.valueOf(subjectId));
        vo.setUserId(UserPrefs.getUserId());
        // 增加at好友功能
        vo.setInviteeUserIds(commentDialog.getUserIdArray());
        // 设置评论图片URL
        if (imageUrls != null && imageUrls.size() != 0) {
            // Pictures are attached only when uploads produced URLs; with an empty list the field
            // stays unset.
            vo.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
        }
        
        String json = GsonUtils.toJson(vo);
        CircleVoteRefreshCallback postCommentCallback = new CircleVoteRefreshCallback(this);
        // 提交到服务器发表评论
        ApiClient.submitComment(subjectId, json, postCommentCallback);
    }
    
    /** 点赞 */
    public final void toggleLike() {
        // 点赞服务器接口调用
        ApiClient.toggleAwesome(subjectId, new CircleVoteAwesomeCallback(this));
    }
    
    public final void showVoteOptions() {
        // With no options loaded, the vote area is hidden and no submit listener is set.
        if (questionOptions == null || questionOptions.isEmpty()) {
            CommonUtils.hideViews(mVoteContent);
        } else {
            // Old rows are removed first, so a reload does not add a second set of questions.
            mVoteContent.removeAllViews();
            CommonUtils.showViews(mVoteContent, mBtnSubmit);
            // QuestionListView passes this flag on as the items' editable flag, so the options built
            // here can be picked. bindVoteQuestion binds them fixed, with answers shown, instead.
            questionListView.setReadOnly(true);

            // qusList must not be empty, as get(0) runs before any size check; when the topic has
            // an image, the first question takes it and its type becomes "2".
            List<ExamQuestionVo> qusList = ExamUtils.flattenQuestionsInOrder(paperQuestions);
            if (qusList.get(0) != null && !TextUtils.isEmpty(topic.getImgURL())) {
                qusList.get(0).setUrl(topic.getImgURL());
                qusList.get(0).setQuesType("2");
            }
            // All beans share the first result id and name their question by getId, getSuitId and
            // getQuestionTypeId, in qusList order; three questions give three beans with one
            // result id.
            long resultId = ExamUtils.firstExamResultId(paperQuestions);
            List<ExamSubmitBean> beans = new ArrayList<ExamSubmitBean>();
            for (ExamQuestionVo q : qusList) {
                ExamSubmitBean bean = new ExamSubmitBean(resultId);
                bean.setProbId(q.getId());
                bean.setGroupId(q.getSuitId());
                bean.setQuestionTypeId(q.getQuestionTypeId());
                beans.add(bean);
            }
            questionListView.bindQuestions(qusList, beans);

            // The submit click goes through VoteButtonClickListener, which is set only once
            // options are shown.
            mBtnSubmit.setOnClickListener(new VoteButtonClickListener(this));
        }
    }
    
    /**
     * 函数描述：调用此方法，显示对应的评论的IME输入框，并对评论进行对应的回复
     * @param vo 评论对象实体-->CommentVo2
     */
    @Override
    public void onResult(CommentVo2 vo) {
        // Replies picked in the adapter land here and open the dialog aimed at that comment.
        showReplyDialog(vo);
    }
    
    /**
     * 方法描述：显示当前IME评论输入框，根据传入的内容，对当前评论内容模拟回复操作
     * @param vo 评论对象实体-->CommentVo2
     */
    public final void showReplyDialog(CommentVo2 vo) {
        // Each call builds a fresh dialog with @-mentions on, and its submitter keeps vo, so
        // sending makes a reply when vo is set and a top-level comment when it is null.
        commentDialog = new CommentDialog(this, new CircleVoteCommentSubmitter(this, vo)).enableAt();
        commentDialog.setOnCancelListener(new CircleVoteCancelListener(this));
        // 点击评论
        if (vo == null) {
            // 显示图片上传
            commentDialog.enablePicture();
            // 显示插入课程
            commentDialog.enableCourse();
        }
        /* 扩展功能：匿名选项 */
        if (extendEnabled) {
            // Anonymous posting is offered only when the extension setting read in initData is on.
            commentDialog.enableAnonymous();
        }
        commentDialog.show();
        // The bottom comment bar is hidden while the dialog is up; CircleVoteCancelListener
        // receives the cancel.
        commentLayout.setVisibility(View.GONE);
        // 点击评论区的评论
        if (vo != null && vo.getAnonymousFlag() == 0) {
            // A reply to a non-anonymous comment (flag 0) shows the reply text plus that user's
            // name as the hint; anonymous comments keep the default hint.
            commentDialog.setHint(getString(R.string.scho_reply) + vo.getUserName());
        }
        // 显示草稿
        String draft = DraftUtils.loadDraft(subjectId);
        // The topic's saved draft goes back into the dialog, for new comments and replies alike.
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
    }
    
    /**
     * 方法描述：删除评论的方法
     * @param itemId
     *            要删除的评论的Id -->String
     */
    public final void deleteComment(final String itemId) {
        // The comment id goes both to the delete request and to CircleVoteFinishCallback, which
        // gets it back with the reply.
        showLoading();
        ApiClient.deleteTopic(itemId, new CircleVoteFinishCallback(this, itemId));
    }
    
    /**
     * 函数描述：调用此方法，将调用针对此评论进行回复操作
     * @param vo 评论对象实体-->CommentVo2
     */
    public final void replyTo(CommentVo2 vo) {
        // With a comment, the dialog's current text is sent as a reply to its id; with null, a new
        // comment is posted; both paths read commentDialog.
        if (null != vo) {
            CommentVo2 commentVo = vo;
            // 回复
            replyComment(commentDialog.getContentText(), commentVo.getCommentId());
        } else {
            // 评论
            submitComment();
        }
    }
    
    /**
     * 绑定主题
     * @param topic
     */
    public final void bindTopic(TopicVo topic) {
        // A null topic only shows an error message; the header is left as it was and listView is
        // not made visible.
        if (topic == null) {
            showMessage(getString(R.string.circle_vote_info_activity_009));
            return;
        }
        // Draws the topic passed in without storing it; the static bindTopic stores it in the
        // field.
        mIvLike.setSelected(topic.isDoYouAwesomed());
        // The like count is parsed with 0 as the fallback: "12" shows 12, while text that does not
        // parse shows nothing, since formatCount returns "" below 1.
        mTvLikeNumber
            .setText(formatCount(CommonUtils.parseIntOrDefault(topic.getAwasomCount(), 0)));
        int anonymousFlag = topic.getAnonymousFlag();
        // Anonymous topics (flag 1) show an avatar and nickname from AnonymousProfiles, picked by
        // the topic id, in place of the author's.
        if (anonymousFlag == 1) {
            AnonymousProfiles.AnonymousProfile profile = AnonymousProfiles.getProfile(context,
                topic.getId());
            iv_avatar.setImageResource(profile.getAvatarRes());
            tv_name.setText(profile.getNickname());
        } else {
            if (topic.getUser() != null) {
                ImageLoader.loadHeadImage(iv_avatar, topic.getUser().getAvasterURL(), topic.getUser()
                    .getSex());
            }
            // A missing user or group shows the literal text "null".
            tv_name.setText(topic.getUser() != null ? topic.getUser().getNickName() : "null");
        }
        from_name.setText(topic.getGroupName() != null ? topic.getGroupName() : "null");
        // The creation time is shown as relative time through TimeUtils.formatTimeAgo.
        tv_time.setText(TimeUtils.formatTimeAgo(context, topic.getCreateDate()));
        listView.setVisibility(View.VISIBLE);
    }
    
    /**
     * 回复评论
     */
    public final void replyComment(String content, String itemId) {
        // Same throttle check and busy flag as submitComment; CommentPoster sends the reply with
        // the current anonymous flag and the dialog's mentioned user ids, and VoteRefreshListener
        // handles the result.
        if (ActionThrottle.isThrottledPrimary(content)) {
            showMessage(getString(R.string.circle_vote_info_activity_010));
            return;
        }
        if (!loading) {
            showLoading();
            loading = true;
        }
        CommentPoster.sendSectionComment(this, content, itemId, subjectId, anonymousFlag, commentDialog.getUserIdArray(),
            new VoteRefreshListener(this));
    }
    
    /**
     * 格式化显示点赞数量
     */
    public final String formatCount(int count) {
        // Counts below 1 give an empty string, and above 999 a "+" is appended to the full number:
        // 7 gives "7", 1000 gives "1000+", 0 and -3 give "".
        if (count >= 1) {
            return count + (count > 999 ? "+" : "");
        }
        return "";
    }
    
    /**
     * 访问文件服务器上传文件
     * @param path
     */
    public final void uploadImages(CommentVo2 vo2, final String[] path) {
        // One toast for the batch, then every path is uploaded on its own; an empty array shows
        // the toast and uploads nothing.
        showToast(getString(R.string.circle_vote_info_activity_013));
        for (String p : path) {
            uploadImage(vo2, p);
        }
    }
    
    public final void uploadImage(CommentVo2 vo2, String path) {
        // Each upload gets its own VoteUploadCallback carrying vo2, so results come back once per
        // file.
        PrimaryUploader uploader = new PrimaryUploader(context, new File(path), "3");
        uploader.upload(new VoteUploadCallback(this, vo2));
    }
    
    /**
     * 加载问卷试题
     * @param resultId
     */
    public final void loadVoteResult(long resultId) {
        // bindVoteResult and showFinished pass the topic's object id here;
        // VoteQuestionLoadCallback handles the reply.
        ApiClient.getVoteResult(resultId, new VoteQuestionLoadCallback(this));
    }
    
    /**
     * 绑定一个试题
     * @param question
     */
    public final void bindVoteQuestion(ExamQuestionVo question) {
        // The results view takes no submit, so the button is hidden up front; a null question
        // hides the vote and closes the progress dialog.
        CommonUtils.hideViews(mBtnSubmit);
        if (question == null) {
            CommonUtils.hideViews(mVoteContent);
            dismissProgressDialog();
            return;
        }
        mVoteContent.removeAllViews();
        CommonUtils.showViews(mVoteContent);
        questionListView.setReadOnly(false);
        // Answers are shown on top of the fixed options.
        questionListView.setShowAnswer(true);

        List<ExamQuestionVo> qus = new ArrayList<ExamQuestionVo>();
        // As in showVoteOptions, the topic image moves onto the question with type "2"; topic must
        // be loaded here.
        if (!TextUtils.isEmpty(topic.getImgURL())) {
            question.setUrl(topic.getImgURL());
            question.setQuesType("2");
        }
        qus.add(question);
        // This bean is only handed to bindQuestions for display, with result id 0, and is not
        // submitted.
        ExamSubmitBean bean = new ExamSubmitBean(0L);
        List<ExamQuestionOptionVo> qOs = question.getExamQuestionOptionVos();
        if (qOs != null) {
            HashSet<Long> ids = new HashSet<Long>();
            // Options with a non-empty result count as chosen: results "1", "" and null mark only
            // the first option, and the set drops repeated ids; with no option list, no user
            // answer is set.
            for (ExamQuestionOptionVo item : qOs) {
                if (!TextUtils.isEmpty(item.getResult())) {
                    ids.add(item.getId());
                }
            }
            bean.setUserAnswer(ids);
        }
        bean.setProbResult(question.getResult());
        List<ExamSubmitBean> beans = new ArrayList<ExamSubmitBean>();
        beans.add(bean);
        questionListView.bindQuestions(qus, beans);
        // The progress dialog is closed here as well, matching the null path above.
        dismissProgressDialog();
    }
    
    @Override
    public void onActionSelected(int position) {
        // position indexes the comments list shared with the adapter and must be in range; the
        // comment is removed on the server, and CircleVoteDeleteCallback gets the position.
        ApiClient.removeComment(comments.get(position).getCommentId(),
            new CircleVoteDeleteCallback(this, position));
    }

    public final void loadSubject(String subjectId) {
        // Shows loading unless a load already holds the busy flag; VoteInfoCallback handles the
        // topic reply.
        if (!loading) {
            showLoading();
            loading = true;
        }
        ApiClient.getSubject(subjectId, new VoteInfoCallback(this));
    }
    
    public final void loadComments(String subjectId, String sortType) {
        // 显示进度条
        if (!loading) {
            // When no other load holds the busy flag, a loading toast is shown here instead of the
            // loading dialog.
            showToast(getString(R.string.scho_loading));
            loading = true;
        }
        // 拉取主题列表的评论
        CommentsLoadCallback callback = new CommentsLoadCallback(this);
        // Requests the current pageIndex with pageSize items; callers reset pageIndex to 1 to
        // start over, and nextPage moves it on.
        ApiClient.getComments(sortType, subjectId, pageIndex, pageSize, callback);
    }
    

    /**
     * The static helpers from here to the end let the callback classes, built with this activity,
     * reach its fields and methods; getActivityContext and getContext both return the activity
     * itself.
     */
    public static android.content.Context getActivityContext(CircleVoteInfoActivity activity) {
        return activity;
    }

    public static CommentAdapter getAdapter(CircleVoteInfoActivity activity) {
        return activity.adapter;
    }

    public static int getAnonymousFlag(CircleVoteInfoActivity activity) {
        return activity.anonymousFlag;
    }

    public static CommentDialog getCommentDialog(CircleVoteInfoActivity activity) {
        return activity.commentDialog;
    }

    public static LinearLayout getCommentLayout(CircleVoteInfoActivity activity) {
        return activity.commentLayout;
    }

    public static android.content.Context getContext(CircleVoteInfoActivity activity) {
        return activity;
    }

    public static List<String> getImageUrls(CircleVoteInfoActivity activity) {
        return activity.imageUrls;
    }

    public static int getPageIndex(CircleVoteInfoActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(CircleVoteInfoActivity activity) {
        return activity.pageSize;
    }

    public static List<String> getPathList(CircleVoteInfoActivity activity) {
        return activity.pathList;
    }

    public static String getSortType(CircleVoteInfoActivity activity) {
        return activity.sortType;
    }

    public static TopicVo getTopic(CircleVoteInfoActivity activity) {
        return activity.topic;
    }

    public static boolean isLoading(CircleVoteInfoActivity activity) {
        return activity.loading;
    }

    public static void setAnonymousFlag(CircleVoteInfoActivity activity, int value) {
        activity.anonymousFlag = value;
    }

    public static void setImageUrls(CircleVoteInfoActivity activity, List<String> value) {
        activity.imageUrls = value;
    }

    public static void setLoading(CircleVoteInfoActivity activity, boolean value) {
        activity.loading = value;
    }

    public static void setPageIndex(CircleVoteInfoActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static void setSortType(CircleVoteInfoActivity activity, String value) {
        activity.sortType = value;
    }

    /**
     * Each show* helper from here to showTooShortTip passes the text to the activity's
     * showMessage; they differ only by name.
     */
    public static void showAuthFailure(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFailureToast(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfoToast(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLoadError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showPaperError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTopicError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showUploadError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showVoteQuestionError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showWarning(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showErrorToast(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showExamError(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLikeToast(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoExamQuestionsNotice(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoQuestions(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNoVoteQuestionsNotice(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTooLongTip(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTooShortTip(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    /**
     * Returns the page number before moving on: with pageIndex 1 the caller gets 1 and the field
     * becomes 2.
     */
    public static int nextPage(CircleVoteInfoActivity activity) {
        return activity.pageIndex++;
    }

    /**
     * Returns the same adapter as getAdapter.
     */
    public static CommentAdapter getCommentAdapter(CircleVoteInfoActivity activity) {
        return activity.adapter;
    }

    public static TextView getCommentCountText(CircleVoteInfoActivity activity) {
        return activity.tv_comment_count;
    }

    /**
     * Returns the same view as getCommentCountText.
     */
    public static TextView getCountView(CircleVoteInfoActivity activity) {
        return activity.tv_comment_count;
    }

    /**
     * Returns the bottom comment bar that showReplyDialog hides, not mCommentHint.
     */
    public static View getCommentHintView(CircleVoteInfoActivity activity) {
        return activity.commentLayout;
    }

    /**
     * getCommentList and getReplyList return the one list the adapter shows, so a change through
     * either one appears in the list.
     */
    public static List<CommentVo2> getCommentList(CircleVoteInfoActivity activity) {
        return activity.comments;
    }

    /** Replies shown under the comments live in the same list. */
    public static List<CommentVo2> getReplyList(CircleVoteInfoActivity activity) {
        return activity.comments;
    }

    public static RefreshListView getCommentListView(CircleVoteInfoActivity activity) {
        return activity.listView;
    }

    /**
     * Within this class, totalCount is read and written only through getCommentTotal and
     * setTotalCount.
     */
    public static int getCommentTotal(CircleVoteInfoActivity activity) {
        return activity.totalCount;
    }

    public static void setTotalCount(CircleVoteInfoActivity activity, int totalCount) {
        activity.totalCount = totalCount;
    }

    /**
     * Drafts and the vote are both keyed by subjectId, so getDraftKey and getVoteId return the
     * same value.
     */
    public static String getDraftKey(CircleVoteInfoActivity activity) {
        return activity.subjectId;
    }

    public static String getVoteId(CircleVoteInfoActivity activity) {
        return activity.subjectId;
    }

    public static TextView getDraftView(CircleVoteInfoActivity activity) {
        return activity.mCommentHint;
    }

    /** The tab bar above the comments, shown once there are comments. */
    public static View getEmptyView(CircleVoteInfoActivity activity) {
        return activity.title_view;
    }

    /**
     * Returns the same tab bar as getEmptyView.
     */
    public static View getPlaceholderView(CircleVoteInfoActivity activity) {
        return activity.title_view;
    }

    /**
     * Returns the author name view from the header.
     */
    public static TextView getSelectableView(CircleVoteInfoActivity activity) {
        return activity.tv_name;
    }

    public static List<ExamPaperQuestionsVo> getExamPaperList(CircleVoteInfoActivity activity) {
        return activity.paperQuestions;
    }

    public static List<ExamQuestionOptionVo> getOptionList(CircleVoteInfoActivity activity) {
        return activity.questionOptions;
    }

    public static ExamQuestionVo getExamQuestion(CircleVoteInfoActivity activity) {
        return activity.question;
    }

    /**
     * Stores the question without binding it; showFirstQuestion stores it and binds it.
     */
    public static void setCurrentQuestion(CircleVoteInfoActivity activity, ExamQuestionVo question) {
        activity.question = question;
    }

    /** Shows one question with its results (read only); null hides the vote. */
    public static void showFirstQuestion(CircleVoteInfoActivity activity, ExamQuestionVo question) {
        activity.question = question;
        activity.bindVoteQuestion(question);
    }

    /** Shows the questions to vote on. */
    public static void bindVoteOptions(CircleVoteInfoActivity activity) {
        activity.showVoteOptions();
    }

    /** After voting: the results of the vote are loaded and shown. */
    public static void bindVoteResult(CircleVoteInfoActivity activity) {
        // The progress dialog closes before the results request; nothing is loaded while topic is
        // still null.
        activity.dismissProgressDialog();
        if (activity.topic != null) {
            activity.loadVoteResult(activity.topic.getObjId());
        }
    }

    /** The vote is closed or already answered: its results are shown instead of the options. */
    public static void showFinished(CircleVoteInfoActivity activity) {
        // Submit is hidden before the results load, so no vote can be sent from this view; nothing
        // is loaded while topic is null.
        CommonUtils.hideViews(activity.mBtnSubmit);
        if (activity.topic != null) {
            activity.loadVoteResult(activity.topic.getObjId());
        }
    }

    /** The vote is open: its questions are loaded for voting. */
    public static void refreshVote(CircleVoteInfoActivity activity) {
        // Calls only loadLikeList, which needs topic set, since it reads the object id.
        activity.loadLikeList();
    }

    public static void showTopic(CircleVoteInfoActivity activity, TopicVo topic) {
        activity.bindTopic(topic);
    }

    public static View getLikeLayout(CircleVoteInfoActivity activity) {
        return activity.mLayoutLike;
    }

    public static View getLikeIcon(CircleVoteInfoActivity activity) {
        return activity.mIvLike;
    }

    public static TextView getLikeCountView(CircleVoteInfoActivity activity) {
        return activity.mTvLikeNumber;
    }

    /** Like icon and count follow the loaded topic. */
    public static void refreshLikeState(CircleVoteInfoActivity activity) {
        // Does nothing until a topic is stored; after that it repeats the like lines of bindTopic
        // from the stored topic.
        if (activity.topic == null) {
            return;
        }
        activity.mIvLike.setSelected(activity.topic.isDoYouAwesomed());
        activity.mTvLikeNumber.setText(activity.formatCount(CommonUtils.parseIntOrDefault(activity.topic.getAwasomCount(), 0)));
    }

    public static String formatCount(CircleVoteInfoActivity activity, int count) {
        return activity.formatCount(count);
    }

    public static List<String> getPendingImages(CircleVoteInfoActivity activity) {
        return activity.pathList;
    }

    public static List<String> getUploadedImages(CircleVoteInfoActivity activity) {
        return activity.imageUrls;
    }

    public static TextView getSubmitButton(CircleVoteInfoActivity activity) {
        return activity.mBtnSubmit;
    }

    /** Comments are read again from the first page, in the current order. */
    public static void resetCommentList(CircleVoteInfoActivity activity) {
        // Resets paging without touching the tab colours, unlike selectHotTab and selectNewTab.
        activity.pageIndex = 1;
        activity.loadComments(activity.subjectId, activity.sortType);
    }

    /**
     * Requests the topic again, then the first comment page in the current order.
     */
    public static void reloadData(CircleVoteInfoActivity activity) {
        activity.loadVoteData();
    }

    /** Sends the comment once its pictures are uploaded. */
    public static void submitCommentWithImages(CircleVoteInfoActivity activity, CommentVo2 replyTo) {
        // Same routing as replyTo: a reply when replyTo is set, a new comment when it is null.
        activity.replyTo(replyTo);
    }

    /** Deletes the vote (the author's menu, after confirming). */
    public static void submitVoteOption(CircleVoteInfoActivity activity, LinearLayout commentLayout) {
        // Shows loading and asks the server to delete the subject by subjectId;
        // CircleVoteRemoveCallback handles the result.
        activity.showLoading();
        ApiClient.deleteSubject(activity.subjectId, new CircleVoteRemoveCallback(activity));
    }

    public static void showToast(CircleVoteInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    /** Keeps the loaded topic; showTopic then renders it. */
    public static void bindTopic(CircleVoteInfoActivity activity, TopicVo topic) {
        // Stores the topic in the field only; the instance bindTopic, reached through showTopic,
        // draws the header.
        activity.topic = topic;
    }

    public static void loadVoteResult(CircleVoteInfoActivity activity, long resultId) {
        activity.loadVoteResult(resultId);
    }

    public static void selectHotTab(CircleVoteInfoActivity activity) {
        activity.selectHotTab();
    }

    public static void selectNewTab(CircleVoteInfoActivity activity) {
        activity.selectNewTab();
    }

    public static void showMessage(CircleVoteInfoActivity activity, String message) {
        // Calls MessageUtils.showToast directly rather than the activity's showMessage.
        app.util.MessageUtils.showToast(message);
    }

    public static void toggleLike(CircleVoteInfoActivity activity) {
        activity.toggleLike();
    }

    public static void uploadImages(CircleVoteInfoActivity activity, CommentVo2 vo2, String[] path) {
        activity.uploadImages(vo2, path);
    }

    /** Sends the comment, or the reply to the comment given. */
    public static void submitComment(CircleVoteInfoActivity activity, CommentVo2 replyTo) {
        // When replyTo is set but no dialog exists yet, the call goes to submitComment, which also
        // reads commentDialog.
        if (replyTo != null && activity.commentDialog != null) {
            activity.replyComment(activity.commentDialog.getContentText(), replyTo.getCommentId());
        } else {
            activity.submitComment();
        }
    }

    /** Loads the comment page pageIndex of the vote in the current order. */
    public static void loadPage(CircleVoteInfoActivity activity, String subjectId, int anonymousFlag) {
        // Uses the subjectId passed in, together with the stored sortType and pageIndex.
        activity.loadComments(subjectId, activity.sortType);
    }

    public static void showDraft(CircleVoteInfoActivity activity, String draftKey) {
        // Puts the saved draft for draftKey back into the comment hint.
        DraftUtils.showDraft(activity.mCommentHint, draftKey);
    }

    /** Sort 1 is "01" (newest), 2 is "02" (most liked). */
    public static void setSortType(CircleVoteInfoActivity activity, int sortType) {
        // The number is zero-padded to two digits: 1 gives "01", 2 gives "02", 12 gives "12".
        activity.sortType = String.format("%02d", sortType);
    }
}
