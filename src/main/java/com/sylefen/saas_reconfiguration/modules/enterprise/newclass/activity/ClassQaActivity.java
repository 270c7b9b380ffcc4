/*
 * Shows one class question, passed in as the "Qaclass" intent extra, above a paged list of its
 * answers, and lets the user answer it, reply to an answer or delete an answer. initData reads the
 * question and its id, and onDataReady inflates the question header, wires the adapter, binds the
 * pictures and text, and then calls showUpTab to load page 1. Posting starts from the comment
 * hint, which opens a CommentDialog; sendReply then either posts a top-level answer or replies by
 * comment id. Network and upload results go to handler objects built with this activity, and the
 * static accessors at the end read and change its fields, such as the page index, the answer list
 * and the reply count.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.DiscussSubjectMiniVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.enterprise.classlist.listener.ClassQaDeleteCallback;
import app.enterprise.classlist.listener.ClassQaFinishListener;
import app.enterprise.classlist.listener.ClassQaRefreshListener;
import app.enterprise.classlist.listener.ClassQaSubmitter;
import app.enterprise.classlist.listener.ImageClickListener;
import app.enterprise.classlist.listener.QaCancelListener;
import app.enterprise.classlist.listener.QaFailHandler;
import app.enterprise.classlist.listener.QaListHandler;
import app.enterprise.classlist.listener.QaSubmitCallback;
import app.enterprise.classlist.listener.QaSubmitHandler;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.upload.PrimaryUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问详情页面
 */
public class ClassQaActivity extends BaseActivity2 implements
        CommentPoster.CommentVo2Listener, CommentActionCallback{
    /**
     * Bottom comment bar; openCommentDialog hides it while the dialog is open.
     */
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout commentLayout;

    @BindView(id = R.id.mCommentHint, click = true)
    public ColorTextView commentHint;

    /**
     * Null until the first openCommentDialog call, and replaced by a new dialog on each call, so
     * only the latest dialog gets activity results.
     */
    public CommentDialog commentDialog;

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;

    /**
     * 顶部话题
     */
    public View headerView;

    public RefreshListView listView;
    public CommentAdapter adapter;
    /**
     * The same list instance is handed to CommentAdapter in onDataReady and returned by
     * getCommentList and getQaList, so edits made through those accessors change what the adapter
     * shows.
     */
    public List<CommentVo2> comments = new ArrayList<CommentVo2>();
    /**
     * 1-based page number: both tab handlers reset it to 1, and nextPage raises it before the next
     * request.
     */
    public int pageIndex = 1;
    public int pageSize = 20;

    public DiscussSubjectMiniVo subject;
    /**
     * String form of the question id, used both as the request id and as the key for the draft
     * text; it stays null if the extra holds no question.
     */
    public String subjectId;

    public ImageView avatarView;
    public TextView nameView;
    public TextView timeView;
    public TextView contentView;
    public LinearLayout picContainer;
    public ImageView pic1, pic2, pic3, pic4, pic5, pic6, pic7, pic8, pic9;
    /**
     * 只有一张图
     */
    public ImageView singlePic;
    public View newCourseTitle;
    /**
     * 最新|最热容器
     */
    public LinearLayout newUpView;
    public LinearLayout upView;
    public LinearLayout newView;
    public TextView newText;
    public View newBottomView;
    public TextView upText;
    public View upBottomView;
    public TextView topicCommentText;
    public int activeColor;
    public int inactiveColor;
    /**
     * Exposed only through getUploadedUrls; pictureUrls is exposed through getPictures and
     * setPictures, and setPictures can swap in a new list.
     */
    public List<String> imageUrls = new ArrayList<>();
	public List<String> pictureUrls = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Requires the launching intent to carry extras; getExtras() is dereferenced without a
        // check.
        subject = (DiscussSubjectMiniVo) getIntent().getExtras().get("Qaclass");
        if(subject != null){
            subjectId = String.valueOf(subject.getSubjectId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only while the dialog is showing; a result that arrives after it
        // is dismissed is ignored here.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
            case R.id.iv_course_mark:
                if(subject.getUser() != null){
                    Intent personIntent = new Intent(context, PersonInfoActivity.class);
                    // The user id is sent as a string extra built by concatenation.
                    personIntent.putExtra("userId", "" + subject.getUser().getUserId());
                    startActivity(personIntent);
                }
                break;
            case R.id.new_view:
                showNewTab();
                break;
            case R.id.up_view:
                showUpTab();
                break;
            case R.id.mCommentHint:
                // A null comment opens the dialog for answering the question itself rather than
                // replying to an answer.
                openCommentDialog((CommentVo2) null);
                break;
        }
    }

    @Override
	public void setLayout() {
		setContentView(R.layout.act_classquestion_detile);
	}

    /**
     * Highlights the "up" tab and reloads from page 1; loadComments takes no tab argument, so only
     * the colours and underline differ from showNewTab.
     */
    public final void showUpTab() {
        newText.setTextColor(inactiveColor);
        newBottomView.setVisibility(View.INVISIBLE);
        upBottomView.setVisibility(View.VISIBLE);
        upText.setTextColor(activeColor);
        pageIndex = 1;
        loadComments();
    }

    public final void showNewTab() {
        newText.setTextColor(activeColor);
        upBottomView.setVisibility(View.INVISIBLE);
        newBottomView.setVisibility(View.VISIBLE);
        upText.setTextColor(inactiveColor);
        pageIndex = 1;
        loadComments();
    }

    public final void bindHeader() {
        if(subject != null){
            timeView.setText(TimeUtils.formatTimeAgo(activity, subject.getCreateDate()));
            contentView.setText(subject.getContent());
            // Emoji conversion runs after setText, so it works on the text already set on the
            // view.
            SmileUtils.transSmils(this, contentView);
            if(subject.getUser() != null){
                nameView.setText(subject.getUser().getNickName());
                ImageLoader.loadHeadImage(avatarView, subject.getUser().getAvasterURL(), subject.getUser().getSex());
            }
            // A null or empty picture list hides the grid, matching the early return in
            // bindPictures.
            if(subject.getImgURLs() == null || subject.getImgURLs().size() <= 0){
                picContainer.setVisibility(View.GONE);
            }else if(subject.getUser() != null){
                ImageLoader.loadHeadImage(avatarView, subject.getUser().getAvasterURL(), subject.getUser().getSex());
            }
        }
    }

    /**
     * 加载该提问的回答
     * */
    public final void loadComments() {
        // The loading indicator is shown before the request, and the result is delivered to a
        // QaListHandler that holds this activity.
        showLoading();
        ApiClient.getCommentList(subjectId, pageIndex, pageSize,
                new QaListHandler(this));
    }

    /**
     * 更新回答的显示
     * */
    public final void updateListState() {
        // Both pull-to-refresh and load-more are ended, because either one may have started the
        // load. With no answers the whole header, including the question, is hidden.
        listView.finishRefresh();
        listView.finishLoadMore();
        headerView.setVisibility(CommonUtils.isCollectionEmpty(comments) ? View.GONE : View.VISIBLE);
    }

    /**
     * 提交回答 没有回复父评论, 为对提问进行回复
     */
	public final void submitComment() {
        // Reads the text from the current dialog, so it must only run while commentDialog is set,
        // as it is when called from sendReply.
        String content = commentDialog.getContentText();
        ApiClient.postComment(content, subjectId, new QaFailHandler(
                this));
	}

	/**
	 * Set through setTotalCount and read through getTotalCount; getQaCount pre-decrements it, so a
	 * count of 5 becomes 4 and 4 is returned.
	 */
	public int replyCount = 0;

    /**
     * 打开评论对话框 没有关联的comment为评论, 否则为回复
     * */
    public final void openCommentDialog(CommentVo2 comment) {
        // The submitter is bound to the target comment, so a submit from this dialog knows whether
        // it answers the question or replies to an answer.
        commentDialog = new CommentDialog(this, new ClassQaSubmitter(this, comment));
        commentDialog.setOnCancelListener(new QaCancelListener(this));
        commentDialog.show();
        commentLayout.setVisibility(View.GONE);

        // The hint is personalised only for non-anonymous comments (flag 0), as the reply string
        // followed by the user name; otherwise the dialog keeps its default hint.
        if (comment != null && comment.getAnonymousFlag() == 0) {
            commentDialog.setHint(getString(R.string.scho_reply)
                    + comment.getUserName());
        }

        // Drafts are keyed by subjectId alone, so a reply dialog is also filled with the
        // question-level draft.
        String draft = DraftUtils.loadDraft(subjectId);
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Dereferences subject without the null check used in bindHeader.
        header.setup(subject.getTitle(), new ClassQaFinishListener(this));
        listView = (RefreshListView) findViewById(R.id.list_topic_desc);
        // Inflated without a parent and added as a list header, so the question scrolls together
        // with its answers.
        headerView = LayoutInflater.from(this).inflate(
                R.layout.class_separate_comment, null);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_course_mark);
        nameView = (TextView) headerView.findViewById(R.id.tv_title);
        timeView = (TextView) headerView.findViewById(R.id.tv_create_time);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        picContainer = (LinearLayout) headerView.findViewById(R.id.ll_pic_container);
        pic1 = (ImageView) headerView.findViewById(R.id.iv_01);
        pic2 = (ImageView) headerView.findViewById(R.id.iv_02);
        pic3 = (ImageView) headerView.findViewById(R.id.iv_03);
        pic4 = (ImageView) headerView.findViewById(R.id.iv_04);
        pic5 = (ImageView) headerView.findViewById(R.id.iv_05);
        pic6 = (ImageView) headerView.findViewById(R.id.iv_06);
        pic7 = (ImageView) headerView.findViewById(R.id.iv_07);
        pic8 = (ImageView) headerView.findViewById(R.id.iv_08);
        pic9 = (ImageView) headerView.findViewById(R.id.iv_09);
        singlePic = (ImageView) headerView.findViewById(R.id.iv_one);
        newCourseTitle = headerView.findViewById(R.id.new_course_title);
        newUpView = (LinearLayout) headerView.findViewById(R.id.new_up_view);
        upView = (LinearLayout) headerView.findViewById(R.id.up_view);
        newView = (LinearLayout) headerView.findViewById(R.id.new_view);
        newText = (TextView) headerView.findViewById(R.id.new_text);
        upText = (TextView) headerView.findViewById(R.id.up_text);
        newBottomView = headerView.findViewById(R.id.new_bottom_view);
        upBottomView = headerView.findViewById(R.id.up_bottom_view);
        topicCommentText = (TextView) headerView.findViewById(R.id.tv_topic_comment);

        // The adapter gets the shared comments list and the subject id.
        adapter = new CommentAdapter(context, comments, subjectId);
        listView.addHeaderView(headerView);
        // This activity is both the action listener (onActionSelected, delete) and the reply
        // listener (onResult, open reply dialog).
        adapter.setListener(this);
        adapter.setReplyListener(this);
        listView.setAdapter(adapter);

        topicCommentText.setText(getString(R.string.class_qa_activity_001));
        upView.setOnClickListener(this);
        newView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        activeColor = ContextCompat.getColor(this, R.color.v4_sup_373d49);
        inactiveColor = ContextCompat.getColor(this, R.color.v4_text_999999);
        listView.setRefreshListener(new ClassQaRefreshListener(this));
        // Shows any saved draft for this question in the comment hint.
        DraftUtils.showDraft(commentHint, subjectId);
        bindPictures(subject.getImgURLs());
        bindHeader();
        // Runs last, after the views, adapter and header are set up, and triggers the first page
        // load.
        showUpTab();
    }

    /**
     * 调用接口回复评论
     * */
    public final void replyToComment(String content, String commentId) {
        ApiClient.replyComment(
                subjectId, commentId, content, new QaSubmitHandler(
                        this));
    }

    /**
     * Upload type passed to PrimaryUploader for reply images.
     */
    public static final String COMMENT_IMAGE = "3";

    /**
     * 回复图片上传
     * */
    public final void uploadImages(CommentVo2 comment, String[] imagePaths) {
        // One loading indicator covers the whole batch. Each path gets its own uploader and its
        // own callback, in array order.
        showLoading();
        for (String image : imagePaths) {
            uploadImage(comment, image);
        }
    }

    /**
     * 上传图片
     * */
    public final void uploadImage(CommentVo2 comment, String imagePath) {
        new PrimaryUploader(context, new File(imagePath), COMMENT_IMAGE)
                .upload(new QaSubmitCallback(this,
                        comment));
    }

    /**
     * 打开针对该评论的回复对话框
     * */
    @Override
    public void onResult(CommentVo2 comment) {
        openCommentDialog(comment);
    }

    /**
     * 绑定图片
     */
    public final void bindPictures(ArrayList<String> picUrls) {
        // Slots by count: 1 uses singlePic; 2 uses pic1–pic2; 3 uses pic1–pic3; 4 uses pic1, pic2,
        // pic4 and pic5; 5–6 use pic1–pic6; 7 or more use pic1–pic9. Only the first nine URLs get
        // a slot.
        if (picUrls == null || picUrls.isEmpty()) {
            picContainer.setVisibility(View.GONE);
            return;
        }
        List<ImageView> tempList = new ArrayList<ImageView>();
        if (picUrls.size() == 1) {
            singlePic.setVisibility(View.VISIBLE);
            picContainer.setVisibility(View.GONE);
            tempList.add(singlePic);
        } else {
            singlePic.setVisibility(View.GONE);
            picContainer.setVisibility(View.VISIBLE);
            // pic1 and pic2 are used in every grid case, so only pic3–pic9 start hidden; for four
            // pictures pic3 stays hidden, and pic4/pic5 begin the next row.
            pic3.setVisibility(View.GONE);
            pic4.setVisibility(View.GONE);
            pic5.setVisibility(View.GONE);
            pic6.setVisibility(View.GONE);
            pic7.setVisibility(View.GONE);
            pic8.setVisibility(View.GONE);
            pic9.setVisibility(View.GONE);
            if (picUrls.size() == 2) {
                tempList.add(pic1);
                tempList.add(pic2);
            } else if (picUrls.size() == 3) {
                tempList.add(pic1);
                tempList.add(pic2);
                tempList.add(pic3);
            } else if (picUrls.size() < 5) {
                tempList.add(pic1);
                tempList.add(pic2);
                tempList.add(pic4);
                tempList.add(pic5);
            } else if (picUrls.size() < 7) {
                tempList.add(pic1);
                tempList.add(pic2);
                tempList.add(pic3);
                tempList.add(pic4);
                tempList.add(pic5);
                tempList.add(pic6);
            } else {
                tempList.add(pic1);
                tempList.add(pic2);
                tempList.add(pic3);
                tempList.add(pic4);
                tempList.add(pic5);
                tempList.add(pic6);
                tempList.add(pic7);
                tempList.add(pic8);
                tempList.add(pic9);
            }

        }
        // A single picture is loaded with loadPicture, while grid cells use loadPlaceholderImage.
        boolean isSingle = tempList.size() == 1;
        for (int i = 0; i < tempList.size(); i++) {
            // Unused slots are INVISIBLE rather than GONE, so they keep their space. For example,
            // 5 URLs fill six slots, and pic6 (i = 5) stays blank but takes up room.
            if (i >= picUrls.size()) {
                tempList.get(i).setVisibility(View.INVISIBLE);
            } else {
                // Each cell shows the loading drawable until the real image replaces it.
                tempList.get(i).setImageResource(R.drawable.pic_load_ing);
                if (isSingle) {
                    ImageLoader.loadPicture(tempList.get(i), picUrls.get(i));
                } else {
                    ImageLoader.loadPlaceholderImage(tempList.get(i), picUrls.get(i));
                }
                tempList.get(i).setVisibility(View.VISIBLE);
                // The listener receives the full URL list and this cell's index, so a tap can open
                // the whole set at the tapped picture.
                tempList.get(i).setOnClickListener(
                        new ImageClickListener(this, picUrls, i));
            }
        }
    }

    /**
     * 回复施行者, 为null则提交提问的回复, 否则为回复提问回复
     */
    public final void sendReply(CommentVo2 comment) {
        // A null comment posts a top-level answer through submitComment; otherwise the dialog text
        // is sent as a reply to that comment's id.
        String commentId = null;
        if (comment != null) {
            commentId = comment.getCommentId();
            replyToComment(commentDialog.getContentText(), commentId);
        } else {
            submitComment();
        }
    }

    @Override
    public void onActionSelected(int position) {
        // The position indexes the shared comments list, and the same position is passed to
        // ClassQaDeleteCallback.
        CommentVo2 comment = comments.get(position);
        ApiClient.deleteComment(
                comment.getCommentId(), subjectId, new ClassQaDeleteCallback(this,
                        position));
    }

    // Accessors used by this screen's helpers.
    public static ClassQaActivity getActivity(ClassQaActivity activity) {
        return activity;
    }

    public static CommentAdapter getAdapter(ClassQaActivity activity) {
        return activity.adapter;
    }

    public static CommentDialog getCommentDialog(ClassQaActivity activity) {
        return activity.commentDialog;
    }

    public static ClassQaActivity getContext(ClassQaActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(ClassQaActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(ClassQaActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(ClassQaActivity activity) {
        return activity.pageSize;
    }

    public static void setPageIndex(ClassQaActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static void showError(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showFailError(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showListError(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSubmitError(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void finishListRefresh(ClassQaActivity activity) {
        activity.updateListState();
    }

    public static LinearLayout getCommentBar(ClassQaActivity activity) {
        return activity.commentLayout;
    }

    public static List<CommentVo2> getCommentList(ClassQaActivity activity) {
        return activity.comments;
    }

    public static TextView getCountView(ClassQaActivity activity) {
        return activity.topicCommentText;
    }

    public static String getDraftKey(ClassQaActivity activity) {
        return activity.subjectId;
    }

    public static ColorTextView getDraftView(ClassQaActivity activity) {
        return activity.commentHint;
    }

    public static View getListLayout(ClassQaActivity activity) {
        return activity.headerView;
    }

    public static List<String> getPictures(ClassQaActivity activity) {
        return activity.pictureUrls;
    }

    /**
     * Pre-decrements replyCount and returns the new value, so each call lowers the stored count by
     * one.
     */
    public static int getQaCount(ClassQaActivity activity) {
        return --activity.replyCount;
    }

    public static List<CommentVo2> getQaList(ClassQaActivity activity) {
        return activity.comments;
    }

    public static int getTotalCount(ClassQaActivity activity) {
        return activity.replyCount;
    }

    public static List<String> getUploadedUrls(ClassQaActivity activity) {
        return activity.imageUrls;
    }

    /**
     * Pre-increments and returns the new value, so a page index of 1 becomes 2 and 2 is returned.
     */
    public static int nextPage(ClassQaActivity activity) {
        return ++activity.pageIndex;
    }

    public static void sendComment(ClassQaActivity activity, CommentVo2 comment) {
        activity.sendReply(comment);
    }

    public static void sendCommentWithPictures(ClassQaActivity activity, CommentVo2 comment, String[] imagePaths) {
        activity.uploadImages(comment, imagePaths);
    }

    /**
     * Replaces the list reference rather than copying into the existing list.
     */
    public static void setPictures(ClassQaActivity activity, List<String> pictureUrls) {
        activity.pictureUrls = pictureUrls;
    }

    public static void setTotalCount(ClassQaActivity activity, int replyCount) {
        activity.replyCount = replyCount;
    }

    public static void loadComments(ClassQaActivity activity) {
        activity.loadComments();
    }

    public static void showMessage(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    // Accessors used by this screen's helpers.
    public static void showForbiddenToast(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showPostedToast(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSuccessToast(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showUploadError(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showToast(ClassQaActivity activity, String msg) {
        activity.showToast(msg);
    }
}
