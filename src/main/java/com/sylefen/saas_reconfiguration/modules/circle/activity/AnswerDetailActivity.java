/*
 * Shows one answer to a circle question as the header of a refreshable comment list, with like,
 * favourite, reward and adopt controls around it. onDataReady binds the header views, sets up the
 * comment adapter and asks for the answer. Network callbacks held in other classes then call the
 * static helpers here, which store the answer, move pageIndex, render the header and stop the
 * loading indicators. A comment is written in the CommentDialog kept in commentDialog; its
 * pictures are uploaded first and their addresses gathered in uploadedUrls before submitCommentVo
 * builds and posts it. Nearly every click is ignored until answerVo has been loaded.
 */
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

    /**
     * Read from the "subjectId" extra, and 0 when that extra is missing; it is the subjectId of
     * every request made here and the key of the saved comment draft.
     */
    public long answerId;
    /** "01": the answer itself is reloaded after a comment; otherwise only the comments. */
    public String answerType = "01";
    public DiscussAnswerVo answerVo;
    public List<CommentVo2> commentList = new ArrayList<>();
    public CommentAdapter commentAdapter;
    public CommentDialog commentDialog;
    /**
     * One-based comment page to request next; loadComments resets it to 1, and the static
     * setLayout(activity) and decrementPageIndex move it one step either way.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    public int totalCount = 0;
    public int listHeight = 0;
    public int headerHeight = 0;
    /**
     * Starts true, so the first tap on the question collapses the answer text.
     */
    public boolean questionExpanded = true;
    /**
     * 0 means not yet measured; toggleQuestionExpand fills it once, on first use.
     */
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

    /**
     * Same as launch; both put the id under the "subjectId" key that onDataReady reads back.
     */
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
        // A missing extra yields 0, and requests then go out with subjectId 0.
        answerId = getIntent().getLongExtra("subjectId", 0);
        header.setup(getString(R.string.answer_detail_activity_001), new AnswerDetailActionListener(this));

        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // view only gets a parent when the list adds it as a header.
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
        // draftView is the bottom hint itself, not a header view, so both names refer to the same
        // TextView.
        draftView = commentHint;
        listView.addHeaderView(headerView);

        // The adapter is given commentList itself, so callbacks that change that list change what
        // the adapter shows.
        commentAdapter = new CommentAdapter(this, commentList, String.valueOf(answerId));
        commentAdapter.setListener(this);
        commentAdapter.setReplyListener(this);
        listView.setAdapter(commentAdapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new AnswerDetailRefreshListener2(this));

        // Listeners are attached before any data arrives; onClick drops taps until answerVo is
        // set.
        commentHint.setOnClickListener(this);
        adoptButton.setOnClickListener(this);
        awesomeIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        offerIcon.setOnClickListener(this);
        questionText.setOnClickListener(this);
        DraftUtils.showDraft(commentHint, String.valueOf(answerId));

        // Only the answer is requested here; this method sends no request for comments.
        showLoading();
        loadAnswerDetail(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; the null check below applies only to this class's
        // own handling.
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
            // The progress shown above stays up until AdoptAnswerCallback finishes.
            ApiClient.post(ApiUrls.getAdoptAnswerUrl(), params, new AdoptAnswerCallback(this));
        } else if (v == awesomeIcon) {
            // A like is only ever sent, never withdrawn: when the answer is already liked the tap
            // does nothing.
            if (!answerVo.isDoYouAwesomed()) {
                ApiClient.awesomeSubject(String.valueOf(answerId), new AnswerDetailAwesomeCallback(this));
            }
        } else if (v == favoriteIcon) {
            // The current flag on answerVo picks the request, so a second tap before the callback
            // updates the flag sends the same request again.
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
        // An anonymous answer (flag 1) and one with no author both get the same message and no
        // dialog.
        UserInfo3rdVo user = answerVo.getUser();
        if (user == null || answerVo.getAnonymousFlag() == 1) {
            showMessage(getString(R.string.answer_detail_activity_018));
            return;
        }
        // The ids are compared as strings, so the long from UserInfo3rdVo is converted first; a
        // match stops someone rewarding their own answer.
        if (UserPrefs.getUserId().equals(String.valueOf(user.getUserId()))) {
            showMessage(getString(R.string.answer_detail_activity_014));
            return;
        }
        final String title = answerVo.getQuestionVo() != null ? answerVo.getQuestionVo().getTitle() : "";
        // Created outside the dialog so the nested callbacks can report the amount chosen once the
        // request succeeds.
        final AnswerOfferCallback offerCallback = new AnswerOfferCallback(this);
        new RewardDialog(this, 0, new RewardDialog.RewardListener() {
            @Override
            public void onReward(final int reward) {
                ApiClient.offerCoin("DSHD", String.valueOf(answerId), title, reward, new HttpCallback() {
                    @Override
                    public void onSuccess(String result, int total, String msg) {
                        // The local callback runs only on success; on failure the server's message
                        // is shown and nothing else changes.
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
        // A tap does nothing while the answer is still loading or when its comments are switched
        // off (unableComment 1).
        if (answerVo != null && answerVo.getUnableComment() != 1) {
            openCommentDialog(comment);
        }
    }

    /** Deleting one of the comments was confirmed. */
    @Override
    public void onActionSelected(int position) {
        // position must be a valid index into commentList; if it is not, get throws
        // IndexOutOfBoundsException before any request is sent.
        ApiClient.deleteComment(commentList.get(position).getCommentId(), new AnswerDeleteCallback(this, position));
    }

    /** Opens the comment box; a comment given means a reply to it. */
    public final void openCommentDialog(CommentVo2 replyTo) {
        // A new dialog is built on every call and replaces the field, so submitCommentVo always
        // reads the most recent dialog's text.
        commentDialog = new CommentDialog(this, new AnswerDetailCommentSubmitter(this, replyTo));
        commentDialog.setOnCancelListener(new AnswerDetailCancelListener(this));
        // Pictures and courses can only be added to a top-level comment; a reply is text only.
        if (replyTo == null) {
            commentDialog.enablePicture();
            commentDialog.enableCourse();
        } else if (replyTo.getAnonymousFlag() == 0) {
            commentDialog.setHint(getString(R.string.scho_reply) + replyTo.getUserName());
        }
        // The draft is keyed by the answer id, so each answer restores only its own unsent text.
        String draft = DraftUtils.loadDraft(String.valueOf(answerId));
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
        commentDialog.show();
    }

    public static void loadAnswerDetail(AnswerDetailActivity activity) {
        RequestParams params = new RequestParams();
        ApiClient.put(params, "subjectId", activity.answerId);
        ApiClient.get(ApiUrls.getAnswerDetailUrl(), params, new AnswerDetailRequestCallback(activity));
    }

    public static void loadComments(AnswerDetailActivity activity) {
        // A full reload always starts again from the first page, whatever page was reached before.
        activity.pageIndex = 1;
        loadCommentPage(activity, activity.atUserText, activity.imageContentLayout);
    }

    /** Asks for the comment page pageIndex (the views are the header's, refreshed with it). */
    public static void loadCommentPage(AnswerDetailActivity activity, TextView atUserText, ViewGroup imageContentLayout) {
        // Only activity's fields are read; the two view arguments are not used by this request.
        ApiClient.getComments("01", String.valueOf(activity.answerId), activity.pageIndex, activity.pageSize, new AnswerListCallback(activity));
    }

    /** Moves on to the next comment page before it is loaded. */
    public static void setLayout(AnswerDetailActivity activity) {
        activity.pageIndex++;
    }

    public static void decrementPageIndex(AnswerDetailActivity activity) {
        // Undoes one step of setLayout(activity).
        activity.pageIndex--;
    }

    public static void finishLoading(AnswerDetailActivity activity) {
        // All three indicators are stopped together, because the caller need not know whether a
        // pull-to-refresh or a load-more was running.
        activity.dismissProgressDialog();
        activity.listView.finishRefresh();
        activity.listView.finishLoadMore();
        activity.listView.updateEmptyView();
    }

    /** Shows the loaded answer in the list header and the bottom bar. */
    public static void renderAnswerView(AnswerDetailActivity activity) {
        DiscussAnswerVo vo = activity.answerVo;
        if (vo == null) {
            return;
        }
        // A missing question shows an empty title instead of failing.
        activity.questionText.setText(vo.getQuestionVo() != null ? vo.getQuestionVo().getTitle() : "");
        activity.contentText.setText(vo.getContent());
        UserInfo3rdVo user = vo.getUser();
        // An anonymous answer is treated like one with no author: generic name, default avatar,
        // and the click listener is removed so an earlier author's profile cannot be opened.
        if (vo.getAnonymousFlag() == 1 || user == null) {
            activity.nameText.setText(R.string.answer_detail_activity_002);
            activity.avatarView.setImageResource(R.drawable.head_person);
            activity.avatarView.setOnClickListener(null);
        } else {
            activity.nameText.setText(user.getNickName());
            ImageLoader.loadHeadImage(activity.avatarView, user.getAvasterURL(), user.getSex());
            activity.avatarView.setOnClickListener(new AnswerDetailUserClickListener(activity, user));
        }
        activity.timeText.setText(TimeUtils.formatTimeAgo(activity, vo.getCreateDate()));
        bindAnswerImages(activity, vo.getImgURLs());
        activity.adoptedView.setVisibility(vo.isAdopted() ? View.VISIBLE : View.GONE);
        // The award text is always hidden here, whatever the answer holds.
        activity.adoptAwardText.setVisibility(View.GONE);
        // The adopt button needs both the server's flag of 1 and an answer not yet adopted; e.g.
        // flag 1 with adopted true hides it.
        activity.adoptButton.setVisibility(vo.getCanAdoptFlag() == 1 && !vo.isAdopted() ? View.VISIBLE : View.GONE);
        activity.awesomeIcon.setSelected(vo.isDoYouAwesomed());
        activity.awesomeCountText.setText(formatCountText(activity, vo.getAwesomeCount()));
        activity.favoriteIcon.setSelected(vo.isDoYouFavorite());
        activity.offerIcon.setSelected(vo.isDoYouOffered());
        activity.offerCountText.setText(formatCountText(activity, vo.getOfferedCount()));
        // Comments switched off (1) hides the whole bottom bar, including its reward, like and
        // favourite controls.
        activity.bottomLayout.setVisibility(vo.getUnableComment() == 1 ? View.GONE : View.VISIBLE);
        // The author gets the edit / delete menu.
        if (user != null && String.valueOf(user.getUserId()).equals(UserPrefs.getUserId())) {
            activity.header.setRightImage(R.drawable.v4_pic_circle_icon_more);
        }
    }

    public static void bindAnswerImages(AnswerDetailActivity activity, List<String> urls) {
        // Old thumbnails are removed first so re-rendering after a refresh does not add them
        // twice.
        activity.imageContentLayout.removeAllViews();
        if (urls == null || urls.isEmpty()) {
            activity.imageContentLayout.setVisibility(View.GONE);
            return;
        }
        activity.imageContentLayout.setVisibility(View.VISIBLE);
        // 96 dp in pixels: with density 3.0 each square thumbnail is 288 px.
        int size = (int) (activity.getResources().getDisplayMetrics().density * 96);
        for (int i = 0; i < urls.size(); i++) {
            ImageView image = new ImageView(activity);
            image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.loadPlaceholderImage(image, urls.get(i));
            // Each listener gets the full list and its own index, so any thumbnail can open the
            // set at its position.
            image.setOnClickListener(new PictureClickListener(activity, urls, i));
            activity.imageContentLayout.addView(image);
        }
    }

    /** Collapses or expands the answer text with a short animation. */
    public static void toggleQuestionExpand(AnswerDetailActivity activity) {
        // The expanded target is the text's height plus its top padding, taken before anything is
        // animated.
        int full = activity.contentText.getHeight() + activity.contentText.getPaddingTop();
        if (activity.collapsedHeight == 0) {
            // Three text lines: with a line height of 40 px the collapsed height is 120 px.
            activity.collapsedHeight = activity.contentText.getLineHeight() * 3;
        }
        // Both animations start at contentView's current height; collapsing never goes below the
        // text itself, e.g. full 80 px against collapsed 120 px ends at 80 px.
        ValueAnimator animator = activity.questionExpanded
                ? ValueAnimator.ofInt(activity.contentView.getHeight(), Math.min(activity.collapsedHeight, full))
                : ValueAnimator.ofInt(activity.contentView.getHeight(), full);
        animator.addUpdateListener(new AnswerDetailAnimatorListener(activity));
        animator.setDuration(200);
        animator.start();
        // The flag flips at once, not when the animation ends, so a second tap during the 200 ms
        // reverses direction from the height reached so far.
        activity.questionExpanded = !activity.questionExpanded;
    }

    public static void showMoreMenu(AnswerDetailActivity activity) {
        new BottomMenuDialog(activity, new String[]{activity.getString(R.string.answer_detail_activity_005),
                activity.getString(R.string.answer_detail_activity_006)}, new AnswerDetailMenuListener(activity)).show();
    }

    public static void deleteAnswer(AnswerDetailActivity activity) {
        activity.showLoading();
        RequestParams params = new RequestParams();
        ApiClient.put(params, "subjectId", activity.answerId);
        // Loading stays visible until AnswerDetailDeleteCallback responds.
        ApiClient.post(ApiUrls.getDeleteAnswerUrl(), params, new AnswerDetailDeleteCallback(activity));
    }

    public static void openUserProfile(AnswerDetailActivity activity, UserInfo3rdVo user) {
        Intent intent = new Intent(activity, PersonInfoActivity.class);
        // The id goes as a string, matching how other ids are passed in this class.
        intent.putExtra("userId", String.valueOf(user.getUserId()));
        intent.putExtra("name", user.getNickName());
        activity.startActivity(intent);
    }

    /** Sends a comment without pictures (or a reply to the comment given). */
    public static void onResult(AnswerDetailActivity activity, CommentVo2 replyTo) {
        // Earlier upload addresses are dropped so a comment without pictures never carries ones
        // picked before.
        activity.uploadedUrls.clear();
        submitCommentVo(activity, replyTo);
    }

    /** Sends the comment with the pictures uploaded so far; a reply goes to its comment. */
    public static void submitCommentVo(AnswerDetailActivity activity, CommentVo2 replyTo) {
        // With no dialog open the content is empty rather than null.
        String content = activity.commentDialog != null ? activity.commentDialog.getContentText() : "";
        if (replyTo != null) {
            // A reply goes through CommentPoster with the parent comment's id and ignores
            // uploadedUrls; it reads commentDialog directly.
            CommentPoster.sendSectionComment(activity, content, replyTo.getCommentId(), String.valueOf(activity.answerId), 0,
                    activity.commentDialog.getUserIdArray(), new AnswerDetailRefreshListener(activity));
            return;
        }
        CircleCommentVo comment = new CircleCommentVo();
        comment.setContent(content);
        // Comments from this screen are always sent with anonymous flag "0".
        comment.setAnonymousFlag("0");
        comment.setSubjectId(String.valueOf(activity.answerId));
        comment.setUserId(UserPrefs.getUserId());
        if (activity.commentDialog != null) {
            comment.setInviteeUserIds(activity.commentDialog.getUserIdArray());
        }
        // With no uploads the picture field stays unset instead of holding an empty array.
        if (!activity.uploadedUrls.isEmpty()) {
            comment.setImgURLs(activity.uploadedUrls.toArray(new String[activity.uploadedUrls.size()]));
        }
        // The bean is turned into JSON and posted against the answer id; AnswerDetailLoadCallback
        // receives the server's reply.
        ApiClient.postComment(String.valueOf(activity.answerId), GsonUtils.toJson(comment), new AnswerDetailLoadCallback(activity));
    }

    /** Keeps the local copies of the picked pictures for the upload. */
    public static void bindImages(AnswerDetailActivity activity, List<String> paths) {
        // Each pick replaces the previous selection in both lists and clears the addresses of
        // earlier uploads.
        activity.pendingImages.clear();
        activity.pendingImages.addAll(paths);
        activity.uploadedPaths.clear();
        activity.uploadedPaths.addAll(paths);
        activity.uploadedUrls.clear();
    }

    /** Uploads each picture on its own; the last one to finish sends the comment. */
    public static void uploadCommentImages(AnswerDetailActivity activity, CommentVo2 replyTo, String[] paths) {
        // One progress indicator covers all uploads; with an empty array it is shown and no upload
        // starts.
        activity.showLoading();
        for (String path : paths) {
            // Uploads run side by side, each with its own callback carrying the same replyTo, so
            // they may finish in any order.
            new PrimaryUploader(activity, new File(path), "3").start(new AnswerCommentUploadCallback(activity, replyTo));
        }
    }

    public static String formatCountText(AnswerDetailActivity activity, int count) {
        // Counts up to 9999 show as digits; 25000 passes 25000 / 10000 = 2 to the format string,
        // and integer division drops the remainder.
        return count > 9999 ? activity.getString(R.string.answer_detail_activity_008, count / 10000) : String.valueOf(count);
    }

    public static void onActionSelected(AnswerDetailActivity activity, int headerHeight) {
        // Despite the name, this only stores the header height it is given.
        activity.headerHeight = headerHeight;
    }

    public static void setListHeight(AnswerDetailActivity activity, int height) {
        activity.listHeight = height;
    }

    public static void setAnswer(AnswerDetailActivity activity, DiscussAnswerVo vo) {
        // Only stores the answer; renderAnswerView must be called to show it.
        activity.answerVo = vo;
    }

    public static void setCommentTotal(AnswerDetailActivity activity, int total) {
        activity.totalCount = total;
    }

    public static void setPageIndex(AnswerDetailActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
    }

    public static DiscussAnswerVo getAnswerVo(AnswerDetailActivity activity) {
        return activity.answerVo;
    }

    public static long getAnswerId(AnswerDetailActivity activity) {
        return activity.answerId;
    }

    public static String getAnswerType(AnswerDetailActivity activity) {
        return activity.answerType;
    }

    public static List<CommentVo2> getCommentList(AnswerDetailActivity activity) {
        return activity.commentList;
    }

    public static CommentAdapter getCommentAdapter(AnswerDetailActivity activity) {
        return activity.commentAdapter;
    }

    public static CommentAdapter getAnswerAdapter(AnswerDetailActivity activity) {
        // The same adapter that getCommentAdapter returns.
        return activity.commentAdapter;
    }

    public static CommentDialog getCommentDialog(AnswerDetailActivity activity) {
        return activity.commentDialog;
    }

    public static RefreshListView getListView(AnswerDetailActivity activity) {
        return activity.listView;
    }

    public static int getPageIndex(AnswerDetailActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(AnswerDetailActivity activity) {
        return activity.pageSize;
    }

    public static int getTotalCount(AnswerDetailActivity activity) {
        return activity.totalCount;
    }

    public static int getCommentCount(AnswerDetailActivity activity) {
        // The number of comments loaded so far, which can be smaller than totalCount from the
        // server.
        return activity.commentList.size();
    }

    public static TextView getCommentCountText(AnswerDetailActivity activity) {
        return activity.commentCountText;
    }

    public static TextView getCommentHint(AnswerDetailActivity activity) {
        return activity.commentHint;
    }

    public static TextView getDraftView(AnswerDetailActivity activity) {
        return activity.draftView;
    }

    public static View getBottomLayout(AnswerDetailActivity activity) {
        return activity.bottomLayout;
    }

    public static View getRewardLayout(AnswerDetailActivity activity) {
        return activity.rewardLayout;
    }

    public static HeaderBar getHeader(AnswerDetailActivity activity) {
        return activity.header;
    }

    public static View getContentView(AnswerDetailActivity activity) {
        return activity.contentView;
    }

    public static TextView getAtUserText(AnswerDetailActivity activity) {
        return activity.atUserText;
    }

    public static ViewGroup getImageContentLayout(AnswerDetailActivity activity) {
        return activity.imageContentLayout;
    }

    public static View getAdoptedView(AnswerDetailActivity activity) {
        return activity.adoptedView;
    }

    public static TextView getAdoptAwardText(AnswerDetailActivity activity) {
        return activity.adoptAwardText;
    }

    public static TextView getAdoptButton(AnswerDetailActivity activity) {
        return activity.adoptButton;
    }

    public static ImageView getFavoriteIcon(AnswerDetailActivity activity) {
        return activity.favoriteIcon;
    }

    public static ImageView getAwesomeIcon(AnswerDetailActivity activity) {
        return activity.awesomeIcon;
    }

    public static TextView getAwesomeCountText(AnswerDetailActivity activity) {
        return activity.awesomeCountText;
    }

    public static ImageView getOfferIcon(AnswerDetailActivity activity) {
        return activity.offerIcon;
    }

    public static TextView getOfferCountText(AnswerDetailActivity activity) {
        return activity.offerCountText;
    }

    public static List<String> getPendingImages(AnswerDetailActivity activity) {
        return activity.pendingImages;
    }

    public static List<String> getUploadedPaths(AnswerDetailActivity activity) {
        return activity.uploadedPaths;
    }

    public static List<String> getUploadedUrls(AnswerDetailActivity activity) {
        return activity.uploadedUrls;
    }

    /**
     * This and the next two all return the activity itself.
     */
    public static Context getContext(AnswerDetailActivity activity) {
        return activity;
    }

    public static Context getHostContext(AnswerDetailActivity activity) {
        return activity;
    }

    public static Context getDialogContext(AnswerDetailActivity activity) {
        return activity;
    }

    /**
     * This and every show method below go through showMessage; they differ only in name, and none
     * adds its own behaviour.
     */
    public static void showUploadError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLoadError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLoadErrorToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showImageErrorToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTooShortToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showTooLongToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSuccessToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFailureToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showDeleteToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showDeleteSuccess(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showDeleteError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showUnfavoriteToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showUnfavoriteError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAwesomeToast(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAwesomeError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAdoptSuccess(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAdoptError(AnswerDetailActivity activity, String message) {
        activity.showMessage(message);
    }
}
