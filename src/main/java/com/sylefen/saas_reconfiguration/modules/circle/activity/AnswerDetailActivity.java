package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.DiscussAnswerVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity2;
import app.circle.callback.AdoptAnswerCallback;
import app.circle.callback.AnswerDeleteCallback;
import app.circle.callback.AnswerOfferCallback;
import app.circle.callback.AnswerCommentUploadCallback;
import app.circle.callback.AnswerDetailActionListener;
import app.circle.callback.AnswerDetailAnimatorListener;
import app.circle.callback.AnswerDetailAwesomeCallback;
import app.circle.callback.AnswerDetailCancelListener;
import app.circle.callback.AnswerDetailCommentSubmitter;
import app.circle.callback.AnswerDetailDeleteCallback;
import app.circle.callback.AnswerDetailFavoriteCallback;
import app.circle.callback.AnswerDetailLoadCallback;
import app.circle.callback.AnswerDetailMenuListener;
import app.circle.callback.AnswerDetailRefreshListener;
import app.circle.callback.AnswerDetailRefreshListener2;
import app.circle.callback.AnswerDetailRequestCallback;
import app.circle.callback.AnswerDetailUnfavoriteCallback;
import app.circle.callback.AnswerDetailUserClickListener;
import app.circle.callback.AnswerListCallback;
import app.circle.callback.PictureClickListener;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.dialog.BottomMenuDialog;
import app.http.callbacks.ApiClient;
import app.http.callbacks.HttpCallback;
import app.http.callbacks.ApiUrls;
import app.http.params.RequestParams;
import app.preferences.UserPrefs;
import circle.dialog.RewardDialog;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TimeUtils;
import app.ui.widget.HeaderBar;
import app.upload.PrimaryUploader;

/**
 * 回答详情: one answer to a circle question (its author, text, pictures, likes and favourite), its
 * comments page by page, and for the asker the button to adopt it; the author may edit or delete it.
 */
public class AnswerDetailActivity extends BaseActivity2 implements CommentPoster.CommentVo2Listener, CommentActionCallback {

    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    /** Bar with the comment hint; hidden while all comments fit on the screen. */
    @BindView(id = R.id.mLayoutBottom)
    public View bottomLayout;
    @BindView(id = R.id.mCommentHint)
    public TextView commentHint;
    @BindView(id = R.id.mLayoutReward)
    public View rewardLayout;
    @BindView(id = R.id.mIvCollect)
    public ImageView favoriteIcon;
    @BindView(id = R.id.mIvLike)
    public ImageView awesomeIcon;
    @BindView(id = R.id.mTvLikeNumber)
    public TextView awesomeCountText;
    @BindView(id = R.id.mIvReward)
    public ImageView offerIcon;
    @BindView(id = R.id.mTvRewardNumber)
    public TextView offerCountText;

    // answer views, in the list header
    public View headerView;
    public TextView questionText;
    public View contentView;
    public TextView contentText;
    public ImageView avatarView;
    public TextView nameText;
    public TextView timeText;
    public TextView atUserText;
    public ViewGroup imageContentLayout;
    public View adoptedView;
    public TextView adoptAwardText;
    public TextView adoptButton;
    public TextView commentCountText;
    public TextView draftView;

    public long answerId;
    /** "01": the answer itself is reloaded after a comment; otherwise only the comments. */
    public String answerType = "01";
    public DiscussAnswerVo answerVo;
    public List<CommentVo2> commentList = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public CommentDialog commentDialog;
    public int pageIndex = 1;
    public int pageSize = 20;
    public int totalCount = 0;
    public int listHeight = 0;
    public int headerHeight = 0;
    public boolean questionExpanded = true;
    public int collapsedHeight = 0;
    /** Comment pictures picked, their local copies and their uploaded addresses. */
    public List<String> pendingImages = new ArrayList<>();
    public List<String> uploadedPaths = new ArrayList<>();
    public List<String> uploadedUrls = new ArrayList<>();

    public static void launch(Context context, long subjectId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    public static void start(Context context, long subjectId) {
        launch(context, subjectId);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.answer_detail_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        answerId = getIntent().getLongExtra("subjectId", 0);
        header.setup(getString(R.string.answer_detail_activity_001), new AnswerDetailActionListener(this));

        headerView = LayoutInflater.from(this).inflate(R.layout.answer_detail_activity_header, null);
        questionText = (TextView) headerView.findViewById(R.id.mTvTitle);
        contentView = headerView.findViewById(R.id.mLayoutContent);
        contentText = (TextView) headerView.findViewById(R.id.mTvContent);
        avatarView = (ImageView) headerView.findViewById(R.id.mIvAvatar);
        nameText = (TextView) headerView.findViewById(R.id.mTvName);
        timeText = (TextView) headerView.findViewById(R.id.mTvTime);
        atUserText = (TextView) headerView.findViewById(R.id.mTvAtUser);
        imageContentLayout = (ViewGroup) headerView.findViewById(R.id.mLayoutImageContent);
        adoptedView = headerView.findViewById(R.id.mIvAdoptIcon);
        adoptAwardText = (TextView) headerView.findViewById(R.id.mTvAwardCount);
        adoptButton = (TextView) headerView.findViewById(R.id.mTvSubmit);
        commentCountText = (TextView) headerView.findViewById(R.id.mTvCommentCount);
        draftView = commentHint;
        listView.addHeaderView(headerView);

        commentAdapter = new CommentAdapter(this, commentList, String.valueOf(answerId));
        commentAdapter.setListener(this);
        commentAdapter.setReplyListener(this);
        listView.setAdapter(commentAdapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new AnswerDetailRefreshListener2(this));

        commentHint.setOnClickListener(this);
        adoptButton.setOnClickListener(this);
        awesomeIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        offerIcon.setOnClickListener(this);
        questionText.setOnClickListener(this);
        DraftUtils.showDraft(commentHint, String.valueOf(answerId));

        showLoading();
        loadAnswerDetail(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (answerVo == null) {
            return;
        }
        if (v == commentHint) {
            openCommentDialog(null);
        } else if (v == adoptButton) {
            showLoading();
            RequestParams params = new RequestParams();
            ApiClient.put(params, "subjectId", answerId);
            ApiClient.post(ApiUrls.getAdoptAnswerUrl(), params, new AdoptAnswerCallback(this));
        } else if (v == awesomeIcon) {
            if (!answerVo.isDoYouAwesomed()) {
                ApiClient.awesomeSubject(String.valueOf(answerId), new AnswerDetailAwesomeCallback(this));
            }
        } else if (v == favoriteIcon) {
            if (answerVo.isDoYouFavorite()) {
                ApiClient.removeFavorite(String.valueOf(answerId), "4", new AnswerDetailUnfavoriteCallback(this));
            } else {
                ApiClient.addFavorite(String.valueOf(answerId), "4", new AnswerDetailFavoriteCallback(this));
            }
        } else if (v == questionText) {
            toggleQuestionExpand(this);
        } else if (v == offerIcon) {
            rewardAnswer();
        }
    }

    /** Gives coins to the author of the answer (not to oneself, not to an anonymous author). */
    public final void rewardAnswer() {
        UserInfo3rdVo user = answerVo.getUser();
        if (user == null || answerVo.getAnonymousFlag() == 1) {
            showMessage(getString(R.string.answer_detail_activity_018));
            return;
        }
        if (UserPrefs.getUserId().equals(String.valueOf(user.getUserId()))) {
            showMessage(getString(R.string.answer_detail_activity_014));
            return;
        }
        final String title = answerVo.getQuestionVo() != null ? answerVo.getQuestionVo().getTitle() : "";
        final AnswerOfferCallback offerCallback = new AnswerOfferCallback(this);
        new RewardDialog(this, 0, new RewardDialog.RewardListener() {
            @Override
            public void onReward(final int reward) {
                ApiClient.offerCoin("DSHD", String.valueOf(answerId), title, reward, new HttpCallback() {
                    @Override
                    public void onSuccess(String result, int total, String msg) {
                        offerCallback.onReward(reward);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMessage(msg);
                    }
                });
            }
        }).show();
    }

    /** A comment was tapped: the box opens to reply to it. */
    @Override
    public void onResult(CommentVo2 comment) {
        if (answerVo != null && answerVo.getUnableComment() != 1) {
            openCommentDialog(comment);
        }
    }

    /** Deleting one of the comments was confirmed. */
    @Override
    public void onActionSelected(int position) {
        ApiClient.deleteComment(commentList.get(position).getCommentId(), new AnswerDeleteCallback(this, position));
    }

    /** Opens the comment box; a comment given means a reply to it. */
    public final void openCommentDialog(CommentVo2 replyTo) {
        commentDialog = new CommentDialog(this, new AnswerDetailCommentSubmitter(this, replyTo));
        commentDialog.setOnCancelListener(new AnswerDetailCancelListener(this));
        if (replyTo == null) {
            commentDialog.enablePicture();
            commentDialog.enableCourse();
        } else if (replyTo.getAnonymousFlag() == 0) {
            commentDialog.setHint(getString(R.string.scho_reply) + replyTo.getUserName());
        }
        String draft = DraftUtils.loadDraft(String.valueOf(answerId));
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
        commentDialog.show();
    }

    public static void loadAnswerDetail(AnswerDetailActivity a) {
        RequestParams params = new RequestParams();
        ApiClient.put(params, "subjectId", a.answerId);
        ApiClient.get(ApiUrls.getAnswerDetailUrl(), params, new AnswerDetailRequestCallback(a));
    }

    public static void loadComments(AnswerDetailActivity a) {
        a.pageIndex = 1;
        loadCommentPage(a, a.atUserText, a.imageContentLayout);
    }

    /** Asks for the comment page pageIndex (the views are the header's, refreshed with it). */
    public static void loadCommentPage(AnswerDetailActivity a, TextView atUserText, ViewGroup imageContentLayout) {
        ApiClient.getComments("01", String.valueOf(a.answerId), a.pageIndex, a.pageSize, new AnswerListCallback(a));
    }

    /** Moves on to the next comment page before it is loaded. */
    public static void setLayout(AnswerDetailActivity a) {
        a.pageIndex++;
    }

    public static void decrementPageIndex(AnswerDetailActivity a) {
        a.pageIndex--;
    }

    public static void finishLoading(AnswerDetailActivity a) {
        a.dismissProgressDialog();
        a.listView.finishRefresh();
        a.listView.finishLoadMore();
        a.listView.updateEmptyView();
    }

    /** Shows the loaded answer in the list header and the bottom bar. */
    public static void renderAnswerView(AnswerDetailActivity a) {
        DiscussAnswerVo vo = a.answerVo;
        if (vo == null) {
            return;
        }
        a.questionText.setText(vo.getQuestionVo() != null ? vo.getQuestionVo().getTitle() : "");
        a.contentText.setText(vo.getContent());
        UserInfo3rdVo user = vo.getUser();
        if (vo.getAnonymousFlag() == 1 || user == null) {
            a.nameText.setText(R.string.answer_detail_activity_002);
            a.avatarView.setImageResource(R.drawable.head_person);
            a.avatarView.setOnClickListener(null);
        } else {
            a.nameText.setText(user.getNickName());
            ImageLoader.loadHeadImage(a.avatarView, user.getAvasterURL(), user.getSex());
            a.avatarView.setOnClickListener(new AnswerDetailUserClickListener(a, user));
        }
        a.timeText.setText(TimeUtils.formatTimeAgo(a, vo.getCreateDate()));
        bindAnswerImages(a, vo.getImgURLs());
        a.adoptedView.setVisibility(vo.isAdopted() ? View.VISIBLE : View.GONE);
        a.adoptAwardText.setVisibility(View.GONE);
        a.adoptButton.setVisibility(vo.getCanAdoptFlag() == 1 && !vo.isAdopted() ? View.VISIBLE : View.GONE);
        a.awesomeIcon.setSelected(vo.isDoYouAwesomed());
        a.awesomeCountText.setText(formatCountText(a, vo.getAwesomeCount()));
        a.favoriteIcon.setSelected(vo.isDoYouFavorite());
        a.offerIcon.setSelected(vo.isDoYouOffered());
        a.offerCountText.setText(formatCountText(a, vo.getOfferedCount()));
        a.bottomLayout.setVisibility(vo.getUnableComment() == 1 ? View.GONE : View.VISIBLE);
        // The author gets the edit / delete menu.
        if (user != null && String.valueOf(user.getUserId()).equals(UserPrefs.getUserId())) {
            a.header.setRightImage(R.drawable.v4_pic_circle_icon_more);
        }
    }

    public static void bindAnswerImages(AnswerDetailActivity a, List<String> urls) {
        a.imageContentLayout.removeAllViews();
        if (urls == null || urls.isEmpty()) {
            a.imageContentLayout.setVisibility(View.GONE);
            return;
        }
        a.imageContentLayout.setVisibility(View.VISIBLE);
        int size = (int) (a.getResources().getDisplayMetrics().density * 96);
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(a);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadPlaceholderImage(image, urls.get(i));
            image.setOnClickListener(new PictureClickListener(a, urls, i));
            a.imageContentLayout.addView(image);
        }
    }

    /** Collapses or expands the answer text with a short animation. */
    public static void toggleQuestionExpand(AnswerDetailActivity a) {
        int full = a.contentText.getHeight() + a.contentText.getPaddingTop();
        if (a.collapsedHeight == 0) {
            a.collapsedHeight = a.contentText.getLineHeight() * 3;
        }
        ValueAnimator animator = a.questionExpanded
                ? ValueAnimator.ofInt(a.contentView.getHeight(), Math.min(a.collapsedHeight, full))
                : ValueAnimator.ofInt(a.contentView.getHeight(), full);
        animator.addUpdateListener(new AnswerDetailAnimatorListener(a));
        animator.setDuration(200);
        animator.start();
        a.questionExpanded = !a.questionExpanded;
    }

    public static void showMoreMenu(AnswerDetailActivity a) {
        new BottomMenuDialog(a, new String[]{a.getString(R.string.answer_detail_activity_005),
                a.getString(R.string.answer_detail_activity_006)}, new AnswerDetailMenuListener(a)).show();
    }

    public static void deleteAnswer(AnswerDetailActivity a) {
        a.showLoading();
        RequestParams params = new RequestParams();
        ApiClient.put(params, "subjectId", a.answerId);
        ApiClient.post(ApiUrls.getDeleteAnswerUrl(), params, new AnswerDetailDeleteCallback(a));
    }

    public static void openUserProfile(AnswerDetailActivity a, UserInfo3rdVo user) {
        Intent intent = new Intent(a, PersonInfoActivity.class);
        intent.putExtra("userId", String.valueOf(user.getUserId()));
        intent.putExtra("name", user.getNickName());
        a.startActivity(intent);
    }

    /** Sends a comment without pictures (or a reply to the comment given). */
    public static void onResult(AnswerDetailActivity a, CommentVo2 replyTo) {
        a.uploadedUrls.clear();
        submitCommentVo(a, replyTo);
    }

    /** Sends the comment with the pictures uploaded so far; a reply goes to its comment. */
    public static void submitCommentVo(AnswerDetailActivity a, CommentVo2 replyTo) {
        String content = a.commentDialog != null ? a.commentDialog.getContentText() : "";
        if (replyTo != null) {
            CommentPoster.sendSectionComment(a, content, replyTo.getCommentId(), String.valueOf(a.answerId), 0,
                    a.commentDialog.getUserIdArray(), new AnswerDetailRefreshListener(a));
            return;
        }
        CircleCommentVo comment = new CircleCommentVo();
        comment.setContent(content);
        comment.setAnonymousFlag("0");
        comment.setSubjectId(String.valueOf(a.answerId));
        comment.setUserId(UserPrefs.getUserId());
        if (a.commentDialog != null) {
            comment.setInviteeUserIds(a.commentDialog.getUserIdArray());
        }
        if (!a.uploadedUrls.isEmpty()) {
            comment.setImgURLs(a.uploadedUrls.toArray(new String[a.uploadedUrls.size()]));
        }
        ApiClient.postComment(String.valueOf(a.answerId), GsonUtils.toJson(comment), new AnswerDetailLoadCallback(a));
    }

    /** Keeps the local copies of the picked pictures for the upload. */
    public static void bindImages(AnswerDetailActivity a, List<String> paths) {
        a.pendingImages.clear();
        a.pendingImages.addAll(paths);
        a.uploadedPaths.clear();
        a.uploadedPaths.addAll(paths);
        a.uploadedUrls.clear();
    }

    /** Uploads each picture on its own; the last one to finish sends the comment. */
    public static void uploadCommentImages(AnswerDetailActivity a, CommentVo2 replyTo, String[] paths) {
        a.showLoading();
        for (String path : paths) {
            new PrimaryUploader(a, new File(path), "3").start(new AnswerCommentUploadCallback(a, replyTo));
        }
    }

    public static String formatCountText(AnswerDetailActivity a, int count) {
        return count > 9999 ? a.getString(R.string.answer_detail_activity_008, count / 10000) : String.valueOf(count);
    }

    public static void onActionSelected(AnswerDetailActivity a, int headerHeight) {
        a.headerHeight = headerHeight;
    }

    public static void setListHeight(AnswerDetailActivity a, int height) {
        a.listHeight = height;
    }

    public static void setAnswer(AnswerDetailActivity a, DiscussAnswerVo vo) {
        a.answerVo = vo;
    }

    public static void setCommentTotal(AnswerDetailActivity a, int total) {
        a.totalCount = total;
    }

    public static void setPageIndex(AnswerDetailActivity a, int pageIndex) {
        a.pageIndex = pageIndex;
    }

    public static DiscussAnswerVo getAnswerVo(AnswerDetailActivity a) {
        return a.answerVo;
    }

    /** The loaded answer (same as getAnswerVo). */
    public static DiscussAnswerVo getPicture6(AnswerDetailActivity a) {
        return a.answerVo;
    }

    public static long getAnswerId(AnswerDetailActivity a) {
        return a.answerId;
    }

    public static String getAnswerType(AnswerDetailActivity a) {
        return a.answerType;
    }

    public static List<CommentVo2> getCommentList(AnswerDetailActivity a) {
        return a.commentList;
    }

    /** The comment rows (same list as getCommentList). */
    public static List<CommentVo2> getAnswerTextLayout(AnswerDetailActivity a) {
        return a.commentList;
    }

    public static CommentAdapter getCommentAdapter(AnswerDetailActivity a) {
        return a.commentAdapter;
    }

    public static CommentAdapter getAnswerAdapter(AnswerDetailActivity a) {
        return a.commentAdapter;
    }

    public static CommentDialog getCommentDialog(AnswerDetailActivity a) {
        return a.commentDialog;
    }

    public static RefreshListView getListView(AnswerDetailActivity a) {
        return a.listView;
    }

    public static int getPageIndex(AnswerDetailActivity a) {
        return a.pageIndex;
    }

    public static int getPageSize(AnswerDetailActivity a) {
        return a.pageSize;
    }

    public static int getTotalCount(AnswerDetailActivity a) {
        return a.totalCount;
    }

    public static int getCommentCount(AnswerDetailActivity a) {
        return a.commentList.size();
    }

    public static TextView getCommentCountText(AnswerDetailActivity a) {
        return a.commentCountText;
    }

    public static TextView getCommentHint(AnswerDetailActivity a) {
        return a.commentHint;
    }

    public static TextView getDraftView(AnswerDetailActivity a) {
        return a.draftView;
    }

    public static View getBottomLayout(AnswerDetailActivity a) {
        return a.bottomLayout;
    }

    public static View getRewardLayout(AnswerDetailActivity a) {
        return a.rewardLayout;
    }

    public static HeaderBar getHeader(AnswerDetailActivity a) {
        return a.header;
    }

    public static View getContentView(AnswerDetailActivity a) {
        return a.contentView;
    }

    public static TextView getAtUserText(AnswerDetailActivity a) {
        return a.atUserText;
    }

    public static ViewGroup getImageContentLayout(AnswerDetailActivity a) {
        return a.imageContentLayout;
    }

    public static View getAdoptedView(AnswerDetailActivity a) {
        return a.adoptedView;
    }

    public static TextView getAdoptAwardText(AnswerDetailActivity a) {
        return a.adoptAwardText;
    }

    public static TextView getAdoptButton(AnswerDetailActivity a) {
        return a.adoptButton;
    }

    public static ImageView getFavoriteIcon(AnswerDetailActivity a) {
        return a.favoriteIcon;
    }

    public static ImageView getAwesomeIcon(AnswerDetailActivity a) {
        return a.awesomeIcon;
    }

    public static TextView getAwesomeCountText(AnswerDetailActivity a) {
        return a.awesomeCountText;
    }

    public static ImageView getOfferIcon(AnswerDetailActivity a) {
        return a.offerIcon;
    }

    public static TextView getOfferCountText(AnswerDetailActivity a) {
        return a.offerCountText;
    }

    /** The context a course opened from a comment starts from. */
    public static Context getRewardIcon(AnswerDetailActivity a) {
        return a;
    }

    public static List<String> getPendingImages(AnswerDetailActivity a) {
        return a.pendingImages;
    }

    public static List<String> getUploadedPaths(AnswerDetailActivity a) {
        return a.uploadedPaths;
    }

    public static List<String> getUploadedUrls(AnswerDetailActivity a) {
        return a.uploadedUrls;
    }

    public static Context getContext(AnswerDetailActivity a) {
        return a;
    }

    public static Context getHostContext(AnswerDetailActivity a) {
        return a;
    }

    public static Context getDialogContext(AnswerDetailActivity a) {
        return a;
    }

    public static void showUploadError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showLoadError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showLoadErrorToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showImageErrorToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showTooShortToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showTooLongToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showSuccessToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showFailureToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showDeleteToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showDeleteSuccess(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showDeleteError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showFavoriteToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showFavoriteError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showUnfavoriteToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showUnfavoriteError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showAwesomeToast(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showAwesomeError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showAdoptSuccess(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }

    public static void showAdoptError(AnswerDetailActivity a, String message) {
        a.showMessage(message);
    }
}
