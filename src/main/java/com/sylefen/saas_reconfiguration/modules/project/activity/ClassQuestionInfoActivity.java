/*
 * Shows one class topic (author, time, title, text and up to nine pictures) in a list header, with
 * its replies paged below under a newest or hottest sort. onCreate reads classId and subjectId
 * from the intent, builds the header and adapter in initView, then requests the topic. The topic,
 * comment, delete and upload results are handled by separate callback and listener objects that
 * receive this activity. Paging state (pageNo, pageSize, sortOrder) is shared by the tab handlers
 * and loadComments, and both tab handlers reset pageNo to 1. Replies are written in a
 * CommentDialog whose draft is keyed by subjectId, and are posted as JSON that may carry image
 * URLs.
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
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassQuestionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.ui.util.GsonUtils;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.upload.PrimaryUploader;
import app.dialog.BottomMenuDialog;
import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.project.listener.ClassQuestionInfoOptionListener;
import app.project.listener.ClassQuestionInfoSubmitCallback;
import app.project.listener.ClassQuestionInfoRemoveCallback;
import app.project.listener.ClassQuestionInfoBackCallback;
import app.project.listener.ClassQuestionRefreshListener;
import app.project.listener.ClassQuestionCommentSubmitListener;
import app.project.listener.ClassQuestionCancelListener;
import app.project.listener.ClassQuestionLoadCallback;
import app.project.listener.ClassQuestionPictureClickListener;
import app.project.listener.ClassQuestionCommentsCallback;
import app.project.listener.ClassQuestionCommentUploadListener;
import app.project.listener.ClassQuestionDeleteCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's reply callback (onResult) and action callback (onActionSelected), so
 * taps inside the list open a reply dialog or delete a comment directly.
 */
public class ClassQuestionInfoActivity extends BaseActivity2 implements CommentPoster.CommentVo2Listener, CommentActionCallback {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark headerView;   // 返回
    /**
     * click = true routes taps to onClick, which opens a reply to the topic itself; initView also
     * puts any saved draft into this view.
     */
    @BindView(id = R.id.mCommentHint, click = true)
    public ColorTextView commentHint;      // 输入框
    @BindView(id = R.id.mListView)
    public RefreshListView listView;       // 评论
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout commentLayout;     // 评论布局的最底部

    /*评论Header*/
    public ImageView avatarView;           // 头像
    public TextView userNameView;          // 用户名
    public TextView timeView;              // 发帖时间
    public TextView titleView;             // 标题
    public TextView contentView;           // 内容文本
    public ImageView onePicView;           // 图片
    public LinearLayout picLayout;         // 图片(多张)
    public ImageView pic01View;            // 九张图片中的一张
    public ImageView pic02View;            // 九张图片中的一张
    public ImageView pic03View;            // 九张图片中的一张
    public ImageView pic04View;            // 九张图片中的一张
    public ImageView pic05View;            // 九张图片中的一张
    public ImageView pic06View;            // 九张图片中的一张
    public ImageView pic07View;            // 九张图片中的一张
    public ImageView pic08View;            // 九张图片中的一张
    public ImageView pic09View;            // 九张图片中的一张
    public RelativeLayout commentHeader;   // 评论头部布局
    public LinearLayout commentTypeLayout; // 最新最热的布局
    public LinearLayout hotLayout;         // 最热按钮
    public TextView hotText;               // 最热文本
    public View hotView;                   // 最热线条
    public LinearLayout newLayout;         // 最新按钮
    public TextView newText;               // 最新文本
    public View newView;                   // 最新线条
    public TextView commentTitleText;      // 评论标题
    /**********/

    public long classId;                           // 班级id
    public long subjectId;                         // 话题Id
    public int pageNo = 1;                         // 页号
    public int pageSize = 20;                      // 页大小
    /**
     * Passed unchanged to fetchComments; only selectNewTab and selectHotTab change it.
     */
    public String sortOrder = "01";                // 排序类型("01" 最新, "02" 最热)

    public ClassQuestionVo classQuestion;          // 话题实体类

    public CommentAdapter adapter;
    public List<CommentVo2> comments = new ArrayList<>();                      // 话题回复列表
    public CommentDialog replyDialog;                                          // 评论输入对话框
    /**
     * Nothing in this class reads it; it is reachable only through getSelectedCourses and
     * setSelectedCourses.
     */
    public List<String> selectedCourses = new ArrayList<>();

    /**
     * Nothing in this class adds to it, but sendComment attaches whatever it holds to the next
     * comment, and getImageUrls hands out the field itself.
     */
    public List<String> imageUrls = new ArrayList<>();             // 图片

    /**
     * Changed here only through setLoadedCount and decrementLoadedCount.
     */
    public int loadedCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields 0 for either id, and that 0 is then sent in every request and
        // used as the draft key.
        classId = getIntent().getLongExtra("classId", 0);
        subjectId =  getIntent().getLongExtra("subjectId", 0);

        // initView must run before loadTopic so the header views and adapter exist before the
        // request starts.
        initView();
        loadTopic();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.class_question_info_activity);
    }

    public final void initView(){
        headerView.setup(getString(R.string.class_question_info_activity_001), new ClassQuestionInfoBackCallback(this));

        // Inflated without a parent because addHeaderView attaches it; the header fields below are
        // looked up inside this view.
        View head =  LayoutInflater.from(getApplicationContext()).inflate(R.layout.class_question_info_head, null);
        avatarView = (ImageView) findChildView(head,R.id.mIvAvatar);
        userNameView = (TextView) findChildView(head,R.id.mTvUserName);
        timeView = (TextView) findChildView(head,R.id.mTvTime);
        titleView = (TextView) findChildView(head,R.id.mTvTitle);
        contentView = (TextView) findChildView(head,R.id.mTvContent);
        onePicView = (ImageView) findChildView(head,R.id.mIvOnePic);
        picLayout = (LinearLayout) findChildView(head,R.id.mLayoutPic);
        pic01View = (ImageView) findChildView(head,R.id.mIvPic01);
        pic02View = (ImageView) findChildView(head,R.id.mIvPic02);
        pic03View = (ImageView) findChildView(head,R.id.mIvPic03);
        pic04View = (ImageView) findChildView(head,R.id.mIvPic04);
        pic05View = (ImageView) findChildView(head,R.id.mIvPic05);
        pic06View = (ImageView) findChildView(head,R.id.mIvPic06);
        pic07View = (ImageView) findChildView(head,R.id.mIvPic07);
        pic08View = (ImageView) findChildView(head,R.id.mIvPic08);
        pic09View = (ImageView) findChildView(head,R.id.mIvPic09);
        commentHeader = (RelativeLayout) findChildView(head,R.id.mCommentHeader);
        commentTypeLayout = (LinearLayout) findChildView(head,R.id.mLayoutCommentType);
        hotLayout = (LinearLayout) findChildView(head,R.id.mLayoutHot);
        hotText = (TextView) findChildView(head,R.id.mTvHot);
        hotView = findChildView(head,R.id.mViewHot);
        newLayout = (LinearLayout) findChildView(head,R.id.mLayoutNew);
        newText = (TextView) findChildView(head,R.id.mTvNew);
        newView = findChildView(head,R.id.mViewNew);
        commentTitleText = (TextView) findChildView(head,R.id.mTvCommentTitle);

        // The tabs sit in the inflated header, so they are wired by hand here and handled by id in
        // onClick.
        hotLayout.setOnClickListener(this);
        newLayout.setOnClickListener(this);

        listView.addHeaderView(head);
        // The adapter gets the same comments list that onActionSelected indexes into, plus
        // subjectId as a string and classId.
        adapter = new CommentAdapter(context, comments,subjectId+"", classId);
        adapter.setListener(this);
        adapter.setReplyListener(this);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new ClassQuestionRefreshListener(this));

        // The draft key is subjectId as a string, the same key showReplyDialog loads from, so each
        // topic keeps its own unsent text.
        DraftUtils.showDraft(commentHint, String.valueOf(subjectId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens opened by the dialog reach it only while it is showing; once it is
        // closed they are ignored here.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Ids other than these three get only the base class handling.
        switch (v.getId()){
            case R.id.mCommentHint:
                showReplyDialog(null);
                break;
            case R.id.mLayoutHot:
                selectHotTab();
                break;
            case R.id.mLayoutNew:
                selectNewTab();
                break;
        }
    }

    /**
     * Highlights New, dims Hot, and reloads with sortOrder "01". Resetting pageNo means the new
     * sort starts from its first page, not from the page reached under the old sort.
     */
    public final void selectNewTab() {
        newText.setTextColor(getResources().getColor(R.color.v4_sup_373d49));
        newView.setVisibility(View.VISIBLE);
        hotText.setTextColor(getResources().getColor(R.color.v4_text_999999));
        hotView.setVisibility(View.INVISIBLE);
        pageNo = 1;
        sortOrder = "01";
        loadComments();
    }

    /**
     * Mirror of selectNewTab: highlights Hot and reloads from page 1 with sortOrder "02".
     */
    public final void selectHotTab() {
        newText.setTextColor(getResources().getColor(R.color.v4_text_999999));
        newView.setVisibility(View.INVISIBLE);
        hotText.setTextColor(getResources().getColor(R.color.v4_sup_373d49));
        hotView.setVisibility(View.VISIBLE);
        pageNo = 1;
        sortOrder = "02";
        loadComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing at teardown has its text cleared and is cancelled.
        if (replyDialog != null && replyDialog.isShowing()) {
            replyDialog.clearContent();
            replyDialog.cancel();
        }
    }

    /**
     * 网络删除该话题
     */
    public final void deleteQuestion() {
        // The outcome is handled by ClassQuestionInfoSubmitCallback.
        ApiClient.deleteQuestion(classId,subjectId, new ClassQuestionInfoSubmitCallback(this));
    }

    /**
     * 网络获取话题评论
     */
    public final void loadComments(){
        // Requests page pageNo of pageSize comments in sortOrder; callers set pageNo beforehand (1
        // after a tab switch, e.g. 20 comments per page).
        showLoading();
        ApiClient.fetchComments(classId, subjectId,sortOrder,pageNo,pageSize, new ClassQuestionCommentsCallback(this));
    }

    /**
     * 网络获取话题数据
     */
    public final void loadTopic(){
        showLoading();
        ApiClient.fetchQuestion(classId,subjectId, new ClassQuestionLoadCallback(this));
    }

    /**
     * Shows the more icon only when the topic's author id equals the logged-in user's id;
     * otherwise 0 clears the right image. Does nothing until classQuestion and its user are known.
     */
    public final void updateMenuIcon() {
        if(null != classQuestion
                && null != classQuestion.getUser()) {
            if (classQuestion.getUser().getUserId().equals(UserPrefs.getUserId())) {
                headerView.setRightImage(R.drawable.v4_pic_circle_icon_more);
            }else{
                headerView.setRightImage(0);
            }
        }
    }

    /**
     * 绑定头部
     */
    public final void bindHeader() {
        // Expects classQuestion and its user to be set, since the author fields below are read
        // without null checks.
        updateMenuIcon();
        ImageLoader.loadHeadImage(avatarView, classQuestion.getUser().getAvasterURL(), classQuestion.getUser().getSex());
        userNameView.setText(classQuestion.getUser().getNickName());
        timeView.setText(TimeUtils.formatTimeAgo(context, classQuestion.getCreateDate()));
        // An empty or null title or content hides that view instead of showing a blank line.
        if (TextUtils.isEmpty(classQuestion.getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(classQuestion.getTitle());
            titleView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(classQuestion.getContent())) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(classQuestion.getContent());
            contentView.setVisibility(View.VISIBLE);
            // The emoji conversion takes the view, not a string, so it must run after setText.
            SmileUtils.transSmils(context, contentView);
        }

        // Null or empty image lists are handled inside showImages by hiding both picture areas.
        showImages(classQuestion.getImgURLs());
    }

    /**
     * 停止刷新动画
     */
    public final void finishRefresh() {
        // Both the refresh and the load-more states are ended, since this runs after either kind
        // of load.
        listView.finishLoadMore();
        listView.finishRefresh();
        dismissProgressDialog();

        // 评论列表为空时隐藏评论头部布局
        commentHeader.setVisibility(CommonUtils.isCollectionEmpty(comments) ? View.GONE : View.VISIBLE);
    }

    public final void showMoreMenu() {
        // A single red option; the choice is handled by ClassQuestionInfoOptionListener.
        new BottomMenuDialog(context, new String[]{getString(R.string.class_question_info_activity_011)}
                , new Integer[]{R.color.v4_sup_fb4e4e}, new ClassQuestionInfoOptionListener(this)).show();
    }

    public final void showReplyDialog(CommentVo2 comment) {
        // Each call builds a new dialog that replaces replyDialog. A null comment means a reply to
        // the topic, otherwise a reply to that comment; the submit listener keeps that target.
        replyDialog = new CommentDialog(this, new ClassQuestionCommentSubmitListener(this, comment));
        replyDialog.setOnCancelListener(new ClassQuestionCancelListener(this));
        replyDialog.show();

        // The bottom comment bar is hidden while the dialog is open.
        commentLayout.setVisibility(View.GONE);
        // Only non-anonymous comments (flag 0) get the reply-to-name hint; anonymous ones keep the
        // dialog's default hint.
        if(null != comment && comment.getAnonymousFlag() == 0) {
            replyDialog.setHint(getString(R.string.scho_reply) + comment.getUserName());
        }

        // Same key as initView's showDraft, so unsent text for this topic reappears in the dialog.
        String content = DraftUtils.loadDraft(String.valueOf(subjectId));
        if(!TextUtils.isEmpty(content)){
            replyDialog.setContent(content);
        }

    }

    public final void submitReply(CommentVo2 comment) {

        // A null target posts a top-level comment with an empty commentId; otherwise the target's
        // commentId is used. Reads the text from replyDialog, so the dialog must have been
        // created.
        if (comment != null) {
            sendComment(replyDialog.getContentText(), comment.getCommentId());
        } else {
            sendComment(replyDialog.getContentText(), "");
        }
    }

    public final void sendComment(String content, String commentId) {

        showToast(getString(R.string.class_question_info_activity_009));

        CircleCommentVo vo = new CircleCommentVo();
        vo.setContent(content);
        // The dialog's anonymous boolean is sent as the string "1" or "0".
        vo.setAnonymousFlag(String.valueOf(replyDialog.isAnonymous() ? 1 : 0));
        vo.setSubjectId(String.valueOf(subjectId));
        vo.setUserId(UserPrefs.getUserId());
        vo.setAttachCourses(replyDialog.getCourseList());

        // Images are attached only when the list is non-empty; otherwise imgURLs is left unset on
        // the object.
        if (imageUrls != null && imageUrls.size() != 0) {
            vo.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
        }

        String json = GsonUtils.toJson2(vo);
        // commentId is sent both with the request and to the callback; it is empty for a top-level
        // comment.
        ApiClient.submitComment(classId, subjectId, commentId, json, new ClassQuestionDeleteCallback(this, commentId));
    }

    public final void uploadImages(CommentVo2 comment, String[] paths) {
        showToast(getString(R.string.class_question_info_activity_008));

        // Starts one upload per path, each with its own listener bound to the same target comment;
        // an empty array starts none.
        for (String item : paths) {
            uploadImage(comment, item);
        }
    }

    public final void uploadImage(CommentVo2 comment, String path) {
        new PrimaryUploader(context, new File(path), "8").upload(new ClassQuestionCommentUploadListener(this, comment));
    }

    @Override
    public void onResult(CommentVo2 item) {
        showReplyDialog(item);
    }

    @Override
    public void onActionSelected(int position) {

        // position indexes comments directly, and the same position is handed to
        // ClassQuestionInfoRemoveCallback.
        ApiClient.deleteComment(comments.get(position).getCommentId(), classId, new ClassQuestionInfoRemoveCallback(this, position));

    }

    /**
     * 跳转到该活动<br>
     */
    public static void start(Context context, long classId, long subjectId) {
        // These extra keys must match the ones onCreate reads.
        Intent intent = new Intent(context, ClassQuestionInfoActivity.class);
        intent.putExtra("classId", classId);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    /**
     * 展现图片
     */
    public final void showImages(ArrayList<String> imgPaths) {
        // Collects the picture slots to fill, in order, then loads one image per slot. A single
        // image uses the large onePicView; two or more use the grid.
        List<ImageView> mIvPic = new ArrayList<>();
        if (imgPaths == null || imgPaths.isEmpty()) {
            picLayout.setVisibility(View.GONE);
            onePicView.setVisibility(View.GONE);
            return;
        }
        if (imgPaths.size() == 1) {
            onePicView.setVisibility(View.VISIBLE);
            picLayout.setVisibility(View.GONE);
            mIvPic.add(onePicView);
        } else {
            onePicView.setVisibility(View.GONE);
            picLayout.setVisibility(View.VISIBLE);

            // Slots 03 to 09 are hidden first so slots left visible by an earlier, larger call do
            // not linger; 01 and 02 are used for every count of two or more.
            pic03View.setVisibility(View.GONE);
            pic04View.setVisibility(View.GONE);
            pic05View.setVisibility(View.GONE);
            pic06View.setVisibility(View.GONE);
            pic07View.setVisibility(View.GONE);
            pic08View.setVisibility(View.GONE);
            pic09View.setVisibility(View.GONE);

            // Slot choice by count: 2 uses pic01-02; 3 uses pic01-03; 4 uses pic01, 02, 04 and 05,
            // with pic03 left hidden; 5 or 6 use pic01-06; 7 or more use all nine.
            if (imgPaths.size() == 2) {
                mIvPic.add(pic01View);
                mIvPic.add(pic02View);
            } else if (imgPaths.size() == 3) {
                mIvPic.add(pic01View);
                mIvPic.add(pic02View);
                mIvPic.add(pic03View);
            } else if (imgPaths.size() < 5) {
                mIvPic.add(pic01View);
                mIvPic.add(pic02View);
                mIvPic.add(pic04View);
                mIvPic.add(pic05View);
            } else if (imgPaths.size() < 7) {
                mIvPic.add(pic01View);
                mIvPic.add(pic02View);
                mIvPic.add(pic03View);
                mIvPic.add(pic04View);
                mIvPic.add(pic05View);
                mIvPic.add(pic06View);
            } else {
                mIvPic.add(pic01View);
                mIvPic.add(pic02View);
                mIvPic.add(pic03View);
                mIvPic.add(pic04View);
                mIvPic.add(pic05View);
                mIvPic.add(pic06View);
                mIvPic.add(pic07View);
                mIvPic.add(pic08View);
                mIvPic.add(pic09View);
            }
        }

        // True only in the one-image case, which loads with loadPicture; grid slots use
        // loadPlaceholderImage.
        boolean is0ne = mIvPic.size() == 1;

        // Slots past the image count become INVISIBLE rather than GONE, so they keep their space:
        // 5 images fill pic01-05 and blank pic06, 7 blank pic08-09. Images past the ninth are
        // never shown.
        for (int i = 0; i < mIvPic.size(); i++) {
            if (i < imgPaths.size()) {
                // Each slot shows pic_load_ing before the loader is called.
                mIvPic.get(i).setImageResource(R.drawable.pic_load_ing);
                if (is0ne) {
                    ImageLoader.loadPicture(mIvPic.get(i), imgPaths.get(i));
                } else {
                    ImageLoader.loadPlaceholderImage(mIvPic.get(i), imgPaths.get(i));
                }
                mIvPic.get(i).setVisibility(View.VISIBLE);
                // The listener gets the whole list and index i, so the click knows which picture
                // of the set was tapped.
                mIvPic.get(i).setOnClickListener(new ClassQuestionPictureClickListener(this, imgPaths, i));
            } else {
                mIvPic.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    // Accessors used by this screen's helpers.
    public static int decrementLoadedCount(ClassQuestionInfoActivity activity) {
        // Pre-decrement returns the new value: a count of 3 becomes 2 and 2 is returned.
        return --activity.loadedCount;
    }

    public static ClassQuestionInfoActivity getActivity(ClassQuestionInfoActivity activity) {
        // getActivity, getActivityContext and getContext all return the instance they are given.
        return activity;
    }

    public static ClassQuestionInfoActivity getActivityContext(ClassQuestionInfoActivity activity) {
        return activity;
    }

    public static CommentAdapter getAdapter(ClassQuestionInfoActivity activity) {
        return activity.adapter;
    }

    public static ClassQuestionVo getClassQuestion(ClassQuestionInfoActivity activity) {
        return activity.classQuestion;
    }

    public static RelativeLayout getCommentHeader(ClassQuestionInfoActivity activity) {
        return activity.commentHeader;
    }

    public static ColorTextView getCommentHint(ClassQuestionInfoActivity activity) {
        return activity.commentHint;
    }

    public static LinearLayout getCommentLayout(ClassQuestionInfoActivity activity) {
        return activity.commentLayout;
    }

    public static List<CommentVo2> getComments(ClassQuestionInfoActivity activity) {
        // Returns the field itself, the same list given to the adapter, so changes a caller makes
        // are seen by the adapter and by onActionSelected.
        return activity.comments;
    }

    public static ClassQuestionInfoActivity getContext(ClassQuestionInfoActivity activity) {
        return activity;
    }

    public static List<String> getImageUrls(ClassQuestionInfoActivity activity) {
        return activity.imageUrls;
    }

    public static RefreshListView getListView(ClassQuestionInfoActivity activity) {
        return activity.listView;
    }

    public static int getLoadedCount(ClassQuestionInfoActivity activity) {
        return activity.loadedCount;
    }

    public static int getPageNo(ClassQuestionInfoActivity activity) {
        return activity.pageNo;
    }

    public static int getPageSize(ClassQuestionInfoActivity activity) {
        return activity.pageSize;
    }

    public static CommentDialog getReplyDialog(ClassQuestionInfoActivity activity) {
        return activity.replyDialog;
    }

    public static List<String> getSelectedCourses(ClassQuestionInfoActivity activity) {
        return activity.selectedCourses;
    }

    public static String getSortOrder(ClassQuestionInfoActivity activity) {
        return activity.sortOrder;
    }

    public static long getSubjectId(ClassQuestionInfoActivity activity) {
        return activity.subjectId;
    }

    public static int nextPageNo(ClassQuestionInfoActivity activity) {
        // Pre-increment returns the new page: from 1 it sets and returns 2, which the next
        // loadComments then sends.
        return ++activity.pageNo;
    }

    public static int previousPageNo(ClassQuestionInfoActivity activity) {
        // Steps pageNo back by one and returns the new value, e.g. 2 becomes 1.
        return --activity.pageNo;
    }

    public static void setLoadedCount(ClassQuestionInfoActivity activity, int loadedCount) {
        activity.loadedCount = loadedCount;
    }

    public static void setPageNo(ClassQuestionInfoActivity activity, int pageNo) {
        activity.pageNo = pageNo;
    }

    public static void setSelectedCourses(ClassQuestionInfoActivity activity, List<String> selectedCourses) {
        // Replaces the reference; a caller still holding the old list no longer shares it with
        // this activity.
        activity.selectedCourses = selectedCourses;
    }

    public static void showAlert(ClassQuestionInfoActivity activity, String msg) {
        // showAlert, showError, showHint, showTip and showWarning each pass msg to showToast
        // unchanged.
        activity.showToast(msg);
    }

    public static void showError(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showHint(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showTip(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showWarning(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static TextView getCommentTitle(ClassQuestionInfoActivity activity) {
        return activity.commentTitleText;
    }

    public static void submitReply(ClassQuestionInfoActivity activity, CommentVo2 comment) {
        // Static forms of the instance actions, so a holder of the activity reference can trigger
        // them; each only delegates.
        activity.submitReply(comment);
    }

    public static void showMoreMenu(ClassQuestionInfoActivity activity) {
        activity.showMoreMenu();
    }

    public static void bindHeader(ClassQuestionInfoActivity activity) {
        activity.bindHeader();
    }

    public static void loadComments(ClassQuestionInfoActivity activity) {
        activity.loadComments();
    }

    public static void updateMenuIcon(ClassQuestionInfoActivity activity) {
        activity.updateMenuIcon();
    }

    public static void finishRefresh(ClassQuestionInfoActivity activity) {
        activity.finishRefresh();
    }

    public static void selectNewTab(ClassQuestionInfoActivity activity) {
        activity.selectNewTab();
    }

    public static void selectHotTab(ClassQuestionInfoActivity activity) {
        activity.selectHotTab();
    }

    public static void deleteQuestion(ClassQuestionInfoActivity activity) {
        activity.deleteQuestion();
    }

    public static void uploadImages(ClassQuestionInfoActivity activity, CommentVo2 comment, String[] paths) {
        activity.uploadImages(comment, paths);
    }

    public static void showToast(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void setClassQuestion(ClassQuestionInfoActivity activity, ClassQuestionVo classQuestion) {
        // Must be set before bindHeader or updateMenuIcon runs, since both read this field.
        activity.classQuestion = classQuestion;
    }

    public static void showInfo(ClassQuestionInfoActivity activity, String msg) {
        activity.showMessage(msg); // a check's word: a toast, not the loading dialog (which keeps the text it shows)
    }

    public static void showNotice(ClassQuestionInfoActivity activity, String msg) {
        // showNotice, showPrompt, showStatus and showSuccess go to showToast, while showInfo and
        // showMessage go to the instance showMessage.
        activity.showToast(msg);
    }

    public static void showPrompt(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showStatus(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSuccess(ClassQuestionInfoActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showMessage(ClassQuestionInfoActivity activity, String msg) {
        activity.showMessage(msg); // a check's word: a toast, not the loading dialog (which keeps the text it shows)
    }
}
