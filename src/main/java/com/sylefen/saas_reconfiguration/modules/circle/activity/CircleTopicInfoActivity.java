/*
 * Shows one circle topic with its author, text, pictures, attached courses, audio, likers and a
 * paged comment list, and lets the user like, reward, collect, comment on or reply to it.
 * onDataReady registers for EventBus events, initView then builds the list header and adapter, and
 * refreshAll reloads the topic and the first comment page for the current sort. Each request to
 * ApiClient gets its own callback object built with this activity, and the static helpers at the
 * end read, write or forward to this activity's fields and methods. The submitting flag is shared
 * by the topic, comment and reply loading paths so that only the first of them shows a loading
 * indicator.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.circle.bean.AwesomeUserVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.CircleCommentVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.SendEvent;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;
import com.sylefen.saas_reconfiguration.modules.circle.bean.UserInfo3rdVo;
import com.sylefen.saas_reconfiguration.modules.circle.emoji.SmileUtils;
import com.sylefen.saas_reconfiguration.modules.comments.bean.CommentVo2;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.PersonInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.TextSizeUtils;
import app.ui.util.TimeUtils;
import app.http.callbacks.ApiClient;
import app.preferences.CompanyPrefs;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.shortcut.StartupHelper;
import app.base.BaseActivity2;
import app.util.MessageUtils;
import app.model.BaseEntity;
import app.circle.callback.CircleTopicAudioClickListener;
import app.circle.callback.CircleTopicAudioCompletionListener;
import app.circle.callback.CircleTopicAwesomeCallback;
import app.circle.callback.CircleTopicCommentCallback;
import app.circle.callback.CircleTopicInfoCallback;
import app.circle.callback.CircleTopicInfoRequestCallback;
import app.circle.callback.CircleTopicRemoveCallback;
import app.circle.callback.CourseShareClickListener;
import app.circle.callback.TopicCommentSubmitter;
import app.circle.callback.TopicCommentUploadCallback;
import app.circle.callback.CircleTopicFavoriteCallback2;
import app.circle.callback.TopicInfoAwesomeCallback;
import app.circle.callback.TopicInfoCallback;
import app.circle.callback.TopicInfoCancelListener;
import app.circle.callback.TopicInfoMenuCallback;
import app.circle.callback.TopicInfoOfferCallback;
import app.circle.callback.TopicInfoRefreshListener;
import app.circle.callback.TopicPictureClickListener;
import app.circle.callback.TopicRefreshListener;
import app.circle.callback.TopicRefreshRunnable;
import app.circle.callback.CircleTopicFavoriteCallback;
import app.circle.picker.ActionThrottle;
import app.circle.picker.AnonymousProfiles;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.study.course.CourseUtils;
import app.common.core.modules.audio.AudioPlayer;
import app.reward.RewardDialog;
import app.client.core.function.reward.RewardHelper;
import app.upload.PrimaryUploader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the adapter's CommentVo2 listener, which opens the reply dialog, and as its
 * action callback, which deletes a comment by list position.
 */
public class CircleTopicInfoActivity extends BaseActivity2 implements View.OnClickListener, CommentPoster.CommentVo2Listener, CommentActionCallback {
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    
    public TextView fromCircleNameText;
    
    public TextView titleText;
    
    public ImageView avatarImage;
    
    public TextView nameText;
    
    public TextView timeText;
    
    public TextView contentText;
    
    public View picturesLayout;
    
    public View picLine02;
    
    public View picLine03;
    
    public List<ImageView> pictureViews;
    
    public View audioBar;
    
    public ImageView voicePlayButton;
    
    public SeekBar voiceSeekBar;
    
    public TextView hasPlayTimeText;
    
    public TextView allPlayTimeText;
    
    public LinearLayout upUserLayout;
    
    public View userRow;
    
    public LinearLayout upUserListLayout;
    
    public ImageView myHeadImage;
    
    public List<ImageView> upUserAvatars = new ArrayList<>();
    
    /**
     * Starting value only; bindAwesomeUsers recomputes it from the screen width each time likers
     * are bound.
     */
    public int maxAvatarCount = 6;
    
    public TextView newText;
    
    public TextView upText;
    
    public View newBottomView;
    
    public View upBottomView;
    
    @BindView(id = R.id.list_topic_desc)
    public RefreshListView listView;
    
    public String subjectId;                                                            // 文章主题信息id主题Id
                                                                                        
    /**
     * Most actions that use it, such as reward, collect, opening the comment dialog and loading
     * likers, return early while it is null.
     */
    public TopicVo topic;
    
    public TextView commentCountText;
    
    public LinearLayout newView;
    
    public LinearLayout upView;
    
    public AudioPlayer audioPlayer;
    
    /** 是否提交过 */
    public boolean submitting = false;
    
    /**
     * The same list object is handed to the adapter in initView, and onActionSelected indexes into
     * it with an adapter position, so the two must stay in step.
     */
    public List<CommentVo2> comments = new ArrayList<CommentVo2>();
    
    public CommentAdapter adapter = null;
    
    public CommentDialog commentDialog;
    
    public TextView atUserText;
    
    public LinearLayout attachCourseLayout;
    
    public LinearLayout courseContainer;
    
    @BindView(click = true, id = R.id.mCommentHint)
    public ColorTextView commentHint;
    
    @BindView(click = true, id = R.id.mLayoutReward)
    public View rewardLayout;
    
    @BindView(id = R.id.mIvReward)
    public View rewardIcon;
    
    @BindView(click = true, id = R.id.mLayoutLike)
    public View likeLayout;
    
    @BindView(id = R.id.mIvLike)
    public View likeIcon;
    
    @BindView(id = R.id.mTvLikeNumber)
    public TextView likeNumberText;
    
    @BindView(id = R.id.mTvRewardNumber)
    public TextView rewardNumberText;
    
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout commentLayout;
    
    @BindView(click = true, id = R.id.mLayoutCollect)
    public View collectLayout;
    
    @BindView(id = R.id.mIvCollect)
    public View collectIcon;
    
    /** 判断是否需要匿名评论 **/
    public boolean commentFeatureEnabled;
    
    /**
     * Sent with every comment and reply; in this class only setAnonymousFlag changes it.
     */
    public int anonymousFlag = 0; // 是否匿名，0否
    
    /**
     * "02" selects the up tab and "01" the new tab; refreshAll reopens whichever tab this holds,
     * and any value other than "02" falls to the new tab.
     */
    public String sortType = "02"; // 评论默认排序规则
    
    public int selectedColor;
    
    public int normalColor;
    
    /**
     * One-based comment page; both tab selectors reset it to 1, while nextPageIndex, setPageIndex
     * and setCommentPage move it.
     */
    public int pageIndex = 1;
    
    /** 评论分页条数：每页20条 */
    public int pageSize = 20;
    
    /**
     * Remote picture addresses for the next new comment; submitComment attaches them only when the
     * list is non-empty.
     */
    public List<String> imageUrls = new ArrayList<>();
    
    public List<String> attachedPaths = new ArrayList<>();
    
    /**
     * Starts at zero and in this class is changed only by decrementPendingRequests.
     */
    public int pendingRequests = 0;
    
    /**
     * Created in onPause while audio is playing; the BaseEntity event handler uses it with
     * hideRunnable to cancel the delayed task.
     */
    public Handler delayHandler;
    
    public Runnable hideRunnable;
    
    @Override
    public void setLayout() {
        setContentView(R.layout.circle_topic_info_activity);
    }
    
    @Override
    public void onResult(CommentVo2 vo) {
        // An adapter callback carrying a comment opens the dialog in reply mode for that comment
        // rather than for a new comment.
        openCommentDialog(vo);
        
    }
    
    @Override
    public void finish() {
        // Hides the soft keyboard through the header view before closing, so both back presses and
        // any other finish call leave no keyboard open.
        CommonUtils.hideKeyboard(header);
        super.finish();
    }
    
    public void goBack() {
        finish();
    }
    
    @Override
    public void initData() {
        super.initData();
        // The extra key is case-sensitive; when the extra is absent subjectId stays null and is
        // passed on as null to every request.
        subjectId = getIntent().getStringExtra("SubjectId");
        // The module switch defaults to true, so anonymous posting is offered unless the stored
        // preference turns it off.
        commentFeatureEnabled = ModulePrefs.getBoolean("V4M035", true);
    }
    
    /**
     * Must run before any tab selection or topic binding, because it creates every header view
     * those methods touch; onDataReady calls it just before refreshAll.
     */
    public final void initView() {
        header.init(getString(R.string.circle_topic_info_activity_001), new TopicInfoMenuCallback(this));
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        // The topic header is inflated without a parent and later added to the list as its first,
        // non-selectable row, so it scrolls together with the comments.
        View layout = inflater.inflate(R.layout.circle_topic_inco_activity_head, null);
        fromCircleNameText = (TextView)layout.findViewById(R.id.tv_from_circle_name);
        titleText = (TextView)layout.findViewById(R.id.tv_title);
        avatarImage = (ImageView)layout.findViewById(R.id.iv_avatar);
        nameText = (TextView)layout.findViewById(R.id.tv_name);
        timeText = (TextView)layout.findViewById(R.id.tv_time);
        contentText = (TextView)layout.findViewById(R.id.tv_content);
        picturesLayout = layout.findViewById(R.id.mLayoutPicture);
        picLine02 = layout.findViewById(R.id.mLayoutPicLine02);
        picLine03 = layout.findViewById(R.id.mLayoutPicLine03);
        // Nine picture slots in fixed order; bindImages relies on index 3 opening the second row
        // and index 6 the third.
        pictureViews = new ArrayList<>();
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic01));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic02));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic03));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic04));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic05));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic06));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic07));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic08));
        pictureViews.add((ImageView)layout.findViewById(R.id.mIvPic09));
        
        attachCourseLayout = (LinearLayout)layout.findViewById(R.id.rl_attach_course);
        courseContainer = (LinearLayout)layout.findViewById(R.id.ll_course_container);
        atUserText = (TextView)findChildView(layout, R.id.mTvAtUser);
        newCourseTitle = layout.findViewById(R.id.new_course_title);
        // 音频部分
        audioBar = layout.findViewById(R.id.mAudioBar);
        voicePlayButton = (ImageView)layout.findViewById(R.id.mVoicePlay);
        voiceSeekBar = (SeekBar)layout.findViewById(R.id.mVoiceSeekBar);
        hasPlayTimeText = (TextView)layout.findViewById(R.id.mHasPlayTime);
        allPlayTimeText = (TextView)layout.findViewById(R.id.mAllPlayTime);
        upUserLayout = (LinearLayout)layout.findViewById(R.id.ll_up_user);
        userRow = layout.findViewById(R.id.rl_user);
        userRow.setOnClickListener(this);
        upUserListLayout = (LinearLayout)layout.findViewById(R.id.lv_up_user);
        myHeadImage = (ImageView)layout.findViewById(R.id.iv_my_head);
        avatarImage.setOnClickListener(this);
        nameText.setOnClickListener(this);
        
        commentCountText = (TextView)layout.findViewById(R.id.tv_comment_count);
        // 添加最新点赞两个按钮
        newView = (LinearLayout)layout.findViewById(R.id.new_view);
        upView = (LinearLayout)layout.findViewById(R.id.up_view);
        newView.setOnClickListener(this);
        upView.setOnClickListener(this);
        newText = (TextView)layout.findViewById(R.id.new_text);
        upText = (TextView)layout.findViewById(R.id.up_text);
        newBottomView = layout.findViewById(R.id.new_bottom_view);
        upBottomView = layout.findViewById(R.id.up_bottom_view);
        // Tab label colours are read once here and reused by selectUpTab and selectNewTab.
        selectedColor = getResources().getColor(R.color.v4_sup_373d49);
        normalColor = getResources().getColor(R.color.v4_text_999999);
        
        // A stored user text-size delta, default 0, is set and then applied only to the title and
        // content text, not to comments.
        TextSizeUtils.setTextSizeDelta(UserPrefs.getInt("V4U034", 0));
        TextSizeUtils.applyTextSizeDelta(titleText);
        TextSizeUtils.applyTextSizeDelta(contentText);
        
        // The null data and false flag make the header row unselectable, so taps on it are not
        // treated as list item clicks.
        listView.addHeaderView(layout, null, false);
        
        // 显示草稿
        DraftUtils.showDraft(commentHint, subjectId);
        
        // This activity is both the reply listener and the action callback, so reply taps reach
        // onResult and delete actions reach onActionSelected.
        adapter = new CommentAdapter(context, comments, subjectId);
        adapter.setListener((CommentPoster.CommentVo2Listener)this);
        adapter.setReplyListener((CommentActionCallback)this);
        listView.setAdapter(adapter);
        // Pull-to-refresh and load-more events go to a listener holding this activity;
        // finishListRefresh stops both indicators afterwards.
        listView.setRefreshListener(new TopicInfoRefreshListener(this));
    }
    
    /**
     * Empty for zero or negative counts, the plain number up to 999, and the number with a plus
     * above that: 0 gives "", 5 gives "5", 1200 gives "1200+".
     */
    public final String formatCount(int count) {
        return (count >= 1 ? "" + count + (count > 999 ? "+" : "") : "");
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a dialog that is still showing receives the result, so a course pick that returns
        // after the dialog was closed is dropped.
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Routes through goBack and finish, so the keyboard is hidden on back as well.
        goBack();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mCommentHint:
                openCommentDialog((CommentVo2)null);
                break;
            case R.id.rl_user:
                Intent intent = new Intent(this, TopicUpUserActivity.class);
                intent.putExtra("topicId", String.valueOf(topic.getSubjectId())); // the likers screen reads it as a text (getStringExtra)
                startActivity(intent);
                break;
            case R.id.iv_avatar:
            case R.id.tv_name:
                // Anonymous topics (flag 1) never open the author's profile, so the author's
                // identity stays hidden.
                if ((topic != null) && (topic.getUser() != null) && (topic.getAnonymousFlag() != 1)) {
                    intent = new Intent(this, PersonInfoActivity.class);
                    intent.putExtra("userId", topic.getUser().getUserId());
                    intent.putExtra("name", topic.getUser().getNickName());
                    startActivity(intent);
                }
                break;
            case R.id.new_view:
                selectNewTab();
                break;
            case R.id.up_view:
                selectUpTab();
                break;
            case R.id.mLayoutReward:
                rewardTopic();
                break;
            case R.id.mLayoutLike:
                likeTopic();
                break;
            case R.id.mLayoutCollect:
                if (topic != null) {
                    // The current favourite state picks the request, so one button toggles between
                    // collecting and uncollecting.
                    if (topic.isDoYouFavorite()) {
                        uncollectTopic();
                    } else {
                        collectTopic();
                    }
                }
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the screen turn off and stops and resets the player, so audio does not keep playing
        // after the screen is gone.
        if (audioPlayer != null) {
            allowScreenOff();
            audioPlayer.pause();
            audioPlayer.reset();
        }
        // Pairs with the register call in onDataReady.
        EventBus.getDefault().unregister(this);
    }
    
    // 发送成功，刷新界面
    @SuppressWarnings("unused")
    public void onEventMainThread(SendEvent event) {
        // Only a successful send reloads the topic and comments; a failed one leaves the screen as
        // it is.
        if (event.isSucceed()) {
            refreshAll();
        }
    }
    
    @Override
    public void onDataReady() {
        super.onDataReady();
        // Registered before the view is built and loaded, so send events that arrive during the
        // first load are not missed.
        EventBus.getDefault().register(this);
        initView();
        refreshAll();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                // A fresh handler and TopicRefreshRunnable are made on each pause during playback;
                // the task runs after 500 ms unless a BaseEntity event cancels it first.
                delayHandler = new Handler();
                hideRunnable = new TopicRefreshRunnable(this);
                delayHandler.postDelayed(hideRunnable, 500);
            }
        }
    }
    
    public void onEventMainThread(BaseEntity baseEntity) {
        // Both fields stay null until onPause has scheduled a task, so events before that do
        // nothing.
        if ((delayHandler != null) && (hideRunnable != null)) {
            delayHandler.removeCallbacks(hideRunnable);
        }
    }
    
    public void finishListRefresh() {
        // Stops both the pull-to-refresh and the load-more indicator, whichever one started.
        listView.finishRefresh();
        listView.finishLoadMore();
    }
    
    public final void refreshAll() {
        // Playing audio is rewound, paused and lets the screen turn off, and the player is reset
        // in every case; bindTopic creates a new player when the topic comes back.
        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.seekTo(0);
                audioPlayer.pause();
                allowScreenOff();
            }
            audioPlayer.reset();
        }
        // The topic and the first comment page are requested together; the submitting flag keeps
        // it to one loading indicator.
        loadTopicDetail(subjectId);
        if ("02".equals(sortType)) {
            selectUpTab();
        } else {
            selectNewTab();
        }
    }
    
    public final void likeTopic() {
        CircleTopicAwesomeCallback callback = new CircleTopicAwesomeCallback(this);
        // Uses subjectId directly, so unlike reward and collect it does not wait for topic to
        // load.
        ApiClient.awesomeTopic(subjectId, callback);
    }
    
    public final void rewardTopic() {
        // Checks run in order: topic loaded, not already rewarded, author present, author is not
        // the current user; each failure stops with no dialog.
        if (topic == null) {
            return;
        }
        if (topic.isDoYouOffered()) {
            showMessage(getString(R.string.award_activity_006));
            return;
        }
        User user = topic.getUser();
        if (user == null) {
            return;
        }
        // This compares the stored user id with the author's id as a string. A topic without an
        // author cannot be rewarded.
        if (UserPrefs.getUserId().equals(String.valueOf(user.getUserId()))) {
            showMessage(getString(R.string.answer_detail_activity_014));
            return;
        }
        RewardDialog dialog = new RewardDialog(context);
        dialog.setReceiver(user.getAvasterURL(), user.getNickName(), user.getRemark(), user.getSex());
        // The default limit comes from StartupHelper, and the topic's id and title tell the dialog
        // what is being rewarded.
        dialog.setRewardInfo(StartupHelper.getDefaultLimit(), "DSHT", String.valueOf(topic.getSubjectId()), topic.getTitle());
        final TopicInfoOfferCallback offerCallback = new TopicInfoOfferCallback(this);
        // The dialog's listener forwards the chosen amount to TopicInfoOfferCallback, which
        // handles the result for this activity.
        dialog.setRewardCallback(new RewardHelper.RewardListener() {
            @Override
            public void onReward(int reward) {
                offerCallback.onReward(reward);
            }
        });
        dialog.show();
    }
    
    public final void collectTopic() {
        if (topic == null) {
            return;
        }
        // addFavorite takes the id as text while cancelFavorite below takes the raw value from
        // getSubjectId.
        ApiClient.addFavorite(String.valueOf(topic.getSubjectId()), "4", new CircleTopicFavoriteCallback2(this));
    }
    
    public final void uncollectTopic() {
        if (topic == null) {
            return;
        }
        ApiClient.cancelFavorite(topic.getSubjectId(), "4", new CircleTopicFavoriteCallback(this));
    }
    
    public final void loadTopicDetail(String subjectId) {
        // The shared flag means only the first pending request of a burst shows the loading
        // indicator; in this class only setSubmitting clears it.
        if (!submitting) {
            MessageUtils.showLoading(this);
            submitting = true;
        }
        ApiClient.getTopicInfo(subjectId, new CircleTopicInfoRequestCallback(this));
    }
    
    /**
     * Highlights the up tab, dims the new tab, and reloads from page 1 with sort "02", discarding
     * the previous page position.
     */
    public final void selectUpTab() {
        newText.setTextColor(normalColor);
        newBottomView.setVisibility(View.INVISIBLE);
        upBottomView.setVisibility(View.VISIBLE);
        upText.setTextColor(selectedColor);
        pageIndex = 1;
        sortType = "02";
        loadCommentsBySort(subjectId, sortType);
    }
    
    /**
     * Mirror of selectUpTab: highlights the new tab and reloads from page 1 with sort "01".
     */
    public final void selectNewTab() {
        newText.setTextColor(selectedColor);
        upBottomView.setVisibility(View.INVISIBLE);
        newBottomView.setVisibility(View.VISIBLE);
        upText.setTextColor(normalColor);
        pageIndex = 1;
        sortType = "01";
        loadCommentsBySort(subjectId, sortType);
    }
    
    /**
     * @param topicId
     */
    public final void deleteTopic(String topicId) {
        // Shows loading without touching submitting; the callback is given topicId so it knows
        // which topic was removed.
        MessageUtils.showLoading(this);
        ApiClient.deleteSubject(topicId, new CircleTopicInfoCallback(this, topicId));
    }
    
    @Override
    public void onActionSelected(int position) {
        // The position indexes into comments, and the callback receives the same position to
        // update the list once the server answers.
        ApiClient.deleteComment(comments.get(position).getCommentId(), new CircleTopicRemoveCallback(this, position));
    }
    
    public final void replyToComment(String content, String commentId) {
        // Content that ActionThrottle rejects dismisses any progress dialog and shows a message
        // instead of being sent.
        if (ActionThrottle.isThrottledPrimary(content)) {
            dismissProgressDialog();
            showMessage(getString(R.string.circle_topic_info_activity_024));
            return;
        }
        if (!submitting) {
            MessageUtils.showLoading(this);
            submitting = true;
        }
        // Invitee ids come from commentDialog, which must be non-null here; sendReply checks that
        // before calling.
        CommentPoster.sendSectionComment(this, content, commentId, subjectId, anonymousFlag, commentDialog.getUserIdArray(),
            new TopicRefreshListener(this));
    }
    
    public final void submitComment() {
        // Reads the text from commentDialog, so sendReply's null check must come first.
        final String content = commentDialog.getContentText();
        if (ActionThrottle.isThrottledPrimary(content)) {
            dismissProgressDialog();
            showMessage(getString(R.string.circle_topic_info_activity_024));
            return;
        }
        if (!submitting) {
            // Shows a toast rather than the loading dialog, but still sets the shared flag.
            showToast(getString(R.string.scho_loading));
            submitting = true;
        }
        // 提交评论
        CircleCommentVo comment = new CircleCommentVo();
        comment.setContent(content);
        comment.setAnonymousFlag(String.valueOf(anonymousFlag));
        // String.valueOf on a null subjectId yields the text "null" rather than a null field.
        comment.setSubjectId(String.valueOf(subjectId));
        comment.setUserId(UserPrefs.getUserId());
        comment.setAttachCourses(commentDialog.getCourseList());
        comment.setInviteeUserIds(commentDialog.getUserIdArray());
        // Pictures are attached only when at least one upload address is present; otherwise the
        // field is left unset.
        if (imageUrls != null && imageUrls.size() != 0) {
            comment.setImgURLs(imageUrls.toArray(new String[imageUrls.size()]));
        }
        // The whole comment is serialized to JSON and posted under subjectId; TopicInfoCallback
        // handles the answer.
        String data = GsonUtils.toJson(comment);
        TopicInfoCallback callback = new TopicInfoCallback(this);
        ApiClient.postComment(subjectId, data, callback);
    }
    
    public final void bindTopic(TopicVo vo) {
        // A null topic shows a message and leaves all earlier bindings in place.
        if (vo == null) {
            showMessage(getString(R.string.circle_topic_info_activity_016));
            return;
        }
        
        // 绑定匿名用户
        if (vo.getAnonymousFlag() == 1) {
            // The anonymous avatar and name are looked up by the topic's id instead of coming from
            // its user.
            AnonymousProfiles.AnonymousProfile anonymousProfile = AnonymousProfiles.getProfile(context, vo.getId());
            avatarImage.setImageResource(anonymousProfile.getAvatarRes());
            nameText.setText(anonymousProfile.getName());
        } else {
            // 绑定其他用户
            if (vo.getUser() != null) {
                ImageLoader.loadHeadImage(avatarImage, vo.getUser().getAvasterURL(), vo.getUser().getSex());
            }
            // Without a user the literal text "null" is shown as the name.
            String name = (vo.getUser() != null ? vo.getUser().getNickName() : "null");
            nameText.setText(name);
        }
        
        if (TextUtils.isEmpty(vo.getContent())) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setText(vo.getContent());
            // Emoji codes are converted after the raw text is set, since the conversion works on
            // the text already in the view.
            SmileUtils.transSmils(context, contentText);
            contentText.setVisibility(View.VISIBLE);
        }
        
        // 绑定@用户
        if (CommonUtils.isCollectionEmpty(vo.getInviteeUsers())) {
            atUserText.setVisibility(View.GONE);
        } else {
            // Each invitee is appended as "@" plus nickname plus two spaces.
            final StringBuilder userStr = new StringBuilder();
            for (UserInfo3rdVo v : vo.getInviteeUsers()) {
                userStr.append("@").append(v.getNickName()).append("  ");
            }
            // Drops the last two spaces: invitees A and B give "@A  @B".
            userStr.delete(userStr.length() - 2, userStr.length());
            if (!TextUtils.isEmpty(userStr.toString())) {
                atUserText.setText(userStr.toString());
                atUserText.setVisibility(View.VISIBLE);
            } else {
                atUserText.setVisibility(View.GONE);
            }
        }
        // A missing group name shows the literal text "null".
        fromCircleNameText.setText(vo.getGroupName() != null ? vo.getGroupName() : "null");
        likeIcon.setSelected(vo.isDoYouAwesomed());
        // An unparsable or missing like count falls back to 0, which formatCount turns into an
        // empty label.
        likeNumberText.setText(formatCount(CommonUtils.parseIntOrDefault(vo.getAwasomCount(), 0)));
        if (ModulePrefs.getBoolean("V4M036", true)) {
            collectLayout.setVisibility(View.VISIBLE);
            // The collect switch defaults to on; the icon state comes from the topic field, not
            // from vo, and is unselected while that field is null.
            collectIcon.setSelected(topic != null && topic.isDoYouFavorite());
        } else
            collectLayout.setVisibility(View.GONE);
        // 时间差
        timeText.setText(TimeUtils.formatTimeAgo(context, vo.getCreateDate()));
        // 打赏
        if (ModulePrefs.getBoolean("V4M033", false)) {
            // The reward switch defaults to off, so the reward button is hidden unless the
            // preference enables it.
            rewardLayout.setVisibility(View.VISIBLE);
            rewardIcon.setSelected(vo.isDoYouOffered());
            rewardNumberText.setText(formatCount(CommonUtils.parseIntOrDefault(vo.getOfferedCoinNums(), 0)));
        } else {
            rewardLayout.setVisibility(View.GONE);
        }
        // 多张图片
        bindImages(vo.getImgURLs());
        // 课程
        bindAttachCourses(vo);
        
        // Either like flag selects the icon: this can only turn it on after isDoYouAwesomed set
        // it.
        if (vo.isHasAppraised()) { // 是否已点赞
            likeIcon.setSelected(true);
        }
        if (TextUtils.isEmpty(vo.getTitle())) {// 话题文本加载
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(vo.getTitle());
        }
        
        // The list is made visible only once a topic has been bound.
        listView.setVisibility(View.VISIBLE);
        // 绑定音频
        if (!CommonUtils.isNullOrEmptyText(vo.getAudioUrl())) {
            audioBar.setVisibility(View.VISIBLE);
            // A new player is created on each bind with audio; refreshAll resets the previous one
            // before the topic is reloaded.
            audioPlayer = new AudioPlayer(voiceSeekBar, allPlayTimeText, hasPlayTimeText, voicePlayButton);
            audioPlayer.setCallback(new CircleTopicAudioCompletionListener(this));
            // The total time is only written when the duration is positive; otherwise the label
            // keeps its layout value.
            if (vo.getAudioDuration() > 0) {
                allPlayTimeText.setText(TimeUtils.formatHourMinute(vo.getAudioDuration()));
            }
            voiceSeekBar.setOnSeekBarChangeListener(new VoiceSeekListener());
            voicePlayButton.setOnClickListener(new CircleTopicAudioClickListener(this, vo));
        } else {
            audioBar.setVisibility(View.GONE);
        }
    }
    
    /**
     * Remembers the latest progress while the thumb moves and seeks once when the touch ends,
     * instead of seeking on every change.
     */
    public class VoiceSeekListener implements SeekBar.OnSeekBarChangeListener {
        
        public int progress;
        
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress;
        }
        
        public void onStartTrackingTouch(SeekBar seekBar) {
            
        }
        
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Uses the outer activity's current player, so it follows whichever player bindTopic
            // created last.
            audioPlayer.seekTo(progress);
        }
        
    }
    
    public View newCourseTitle;
    
    /**
     * 绑定课程
     */
    public final void bindAttachCourses(TopicVo vo) {
        // An empty or missing course list hides the whole section and returns before touching the
        // container.
        List<CourseItemBean> attachCourses = vo.getAttachCourses();
        if (attachCourses == null || attachCourses.isEmpty()) {
            attachCourseLayout.setVisibility(View.GONE);
            return;
        }
        attachCourseLayout.setVisibility(View.VISIBLE);
        // Old rows are removed first, so binding the topic again does not duplicate course
        // entries.
        courseContainer.removeAllViews();
        
        View courseLayout;
        ImageView icon;
        TextView name;
        
        // User id and company status are read once and reused for every course's completion check.
        String userId = UserPrefs.getUserId();
        String companyStatus = CompanyPrefs.getCompanyStatus();
        
        for (int i = 0, size = attachCourses.size(); i < size; i++) {
            final CourseItemBean course = attachCourses.get(i);
            courseLayout = getLayoutInflater().inflate(R.layout.item_topic_course, null);
            icon = (ImageView)courseLayout.findViewById(R.id.iv_icon);
            name = (TextView)courseLayout.findViewById(R.id.tv_name);
            
            ImageLoader.loadPlaceholderImage(icon, course.getSmallIcon());
            name.setText(course.getTitle());
            
            // Completed courses get the lighter grey text and the rest the darker grey, judged per
            // user and company status.
            if (CourseUtils.hasCourseCompleted(userId, companyStatus, "" + course.getCourseId())) {
                name.setTextColor(ContextCompat.getColor(context, R.color.v4_text_999999));
            } else {
                name.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
            }
            
            courseLayout.setOnClickListener(new CourseShareClickListener(this, course));
            
            courseContainer.addView(courseLayout);
        }
    }
    
    public final void bindImages(List<String> urls) {
        // No URLs hides the whole picture block; otherwise every one of the nine slots is set,
        // shown or hidden.
        if ((urls == null) || urls.isEmpty()) {
            picturesLayout.setVisibility(View.GONE);
        } else {
            picturesLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < pictureViews.size(); i++) {
                if (i < urls.size()) {
                    pictureViews.get(i).setVisibility(View.VISIBLE);
                    pictureViews.get(i).setOnClickListener(new TopicPictureClickListener(this, urls, i));
                    ImageLoader.loadPicture(pictureViews.get(i), urls.get(i));
                    
                    // Row visibility is decided at each row's first slot: with 5 URLs, slot 3 is
                    // filled so row two shows, slot 6 is empty so row three is gone.
                    if (i == 3) {
                        picLine02.setVisibility(View.VISIBLE);
                    } else if (i == 6) {
                        picLine03.setVisibility(View.VISIBLE);
                    }
                } else {
                    // INVISIBLE rather than GONE keeps an empty slot's width, so the filled slots
                    // in a partial row keep their size.
                    pictureViews.get(i).setVisibility(View.INVISIBLE);
                    if (i == 3) {
                        picLine02.setVisibility(View.GONE);
                    } else if (i == 6) {
                        picLine03.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
    
    public final void loadAwesomeUsers() {
        if (topic == null) {
            return;
        }
        // Requests only the first page of ten likers for the header row.
        ApiClient.getAwesomeUsers(topic.getSubjectId(), 1, 10, new TopicInfoAwesomeCallback(this));
    }
    
    public final void updateMoreIcon() {
        // The more icon is shown only when the author's id, as text, equals the stored user id;
        // nothing here hides it again.
        if ((topic != null) && (topic.getUser() != null) && String.valueOf(topic.getUser().getUserId()).equals(UserPrefs.getUserId())) {
            header.setRightImage(R.drawable.v4_pic_circle_icon_more);
        }
    }
    
    /** 弹出评论输入框 */
    public final void openCommentDialog(final CommentVo2 vo) {
        if (topic == null) {
            return;
        }
        // A new dialog is made on each open; the submitter is given vo so a send knows whether it
        // is a reply.
        commentDialog = new CommentDialog(CircleTopicInfoActivity.this, new TopicCommentSubmitter(this, vo));
        // The publish type must be non-null; the two listed types enable @-mentions inside the
        // topic's group.
        if (topic.getPublishType().equals("OPB01") || (topic.getPublishType().equals("OPV02"))) {
            commentDialog.setChatTarget(topic.getGroupId());
            commentDialog.enableAt();
        }
        commentDialog.setOnCancelListener(new TopicInfoCancelListener(this));
        
        if (vo == null) {
            // Pictures and courses are offered only for a new comment, never for a reply.
            commentDialog.enablePicture();
            commentDialog.enableCourse();
        }
        if (commentFeatureEnabled) {
            commentDialog.enableAnonymous();
        }
        commentDialog.show();
        // The bottom comment bar is hidden while the dialog is open.
        commentLayout.setVisibility(View.GONE);
        // 显示评论提示
        if ((vo != null) && (vo.getAnonymousFlag() == 0)) { // 不是匿名评论
            // Replies to non-anonymous comments show the reply word plus the commenter's name as
            // hint.
            commentDialog.setHint(getString(R.string.scho_reply) + vo.getUserName());
        }
        // 草稿
        String draft = DraftUtils.loadDraft(subjectId);
        // A saved draft for this topic prefills the dialog, in both new-comment and reply mode.
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }
    }
    
    public final void sendReply(CommentVo2 vo) {
        // Without a dialog there is no text to send, so the progress dialog is dismissed and a
        // message shown.
        if (commentDialog == null) {
            dismissProgressDialog();
            showMessage(getString(R.string.circle_topic_info_activity_023));
            return;
        }
        // A comment given means a reply to that comment; null means a new top-level comment.
        if (vo != null) {
            replyToComment(commentDialog.getContentText(), vo.getCommentId());
        } else {
            submitComment();
        }
    }
    
    public final void stopAudioIfPlaying() {
        if (audioPlayer != null) {
            // Only pauses playing audio; the position is kept so playback can resume from there.
            if (audioPlayer.isPlaying()) {
                allowScreenOff();
                audioPlayer.pause();
            }
        }
    }
    
    /**
     * 作用：加载最新评论或点赞
     * 
     * @param subjectId
     * @param sortType
     */
    public final void loadCommentsBySort(String subjectId, String sortType) {
        // Pagination uses the current pageIndex and pageSize fields, not parameters, so callers
        // set the page first.
        if (!submitting) {
            MessageUtils.showLoading(this);
            submitting = true;
        }
        CircleTopicCommentCallback callback = new CircleTopicCommentCallback(this);
        ApiClient.getComments(sortType, subjectId, pageIndex, pageSize, callback);
    }
    
    // 逐张上传评论图片
    public final void uploadImages(CommentVo2 vo, String[] paths) {
        showToast(getString(R.string.circle_topic_info_activity_027));
        // One upload per path, each with its own callback for the same comment; the toast is shown
        // once for the batch.
        for (String path : paths) {
            uploadImage(vo, path);
        }
    }
    
    public final void uploadImage(CommentVo2 vo, String path) {
        // "3" is passed to the uploader unchanged, and the upload starts at once.
        new PrimaryUploader(context, new File(path), "3").start(new TopicCommentUploadCallback(this, vo));
    }
    
    // 点赞用户头像，按屏幕宽度计算可显示的个数
    public final void bindAwesomeUsers(List<AwesomeUserVo> list) {
        // An empty or null list hides the likers row; otherwise the own-avatar placeholder is
        // hidden and the row shown.
        if (!CommonUtils.isCollectionEmpty(list)) {
            if (!CommonUtils.isCollectionEmpty(upUserAvatars)) {
                // The last existing avatar view is made visible again before the avatars are
                // rebound.
                upUserAvatars.get(upUserAvatars.size() - 1).setVisibility(View.VISIBLE);
            }
            myHeadImage.setVisibility(View.GONE);
            upUserLayout.setVisibility(View.VISIBLE);
            // Avatars that fit beside a 130 dp margin at 35 dp each: if the two dp values give 390
            // and 105 px on a 1080 px screen, (1080-390)/105 = 6.
            maxAvatarCount = (CommonUtils.getScreenWidth(this) - CommonUtils.dp2px(context, 130.0F)) / CommonUtils.dp2px(context, 35.0F);
            // The number of avatar views is capped at the smaller of the fit and the list size.
            int count = maxAvatarCount > list.size() ? list.size() : maxAvatarCount;
            // Each existing avatar is rebound to the user at the same index, up to the end of the
            // new list.
            for (int i = 0; i < upUserAvatars.size() && i < list.size(); i++) {
                ImageLoader.loadHeadImage(upUserAvatars.get(i), list.get(i).getAvatarUrl(), list.get(i).getGender());
            }
            // New views are only added from the current view count up to count, so existing views
            // are reused and never removed here.
            for (int i = upUserAvatars.size(); i < count; i++) {
                LinearLayout itemLayout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.lv_up_user_item1, null);
                ImageView avatar = (ImageView)itemLayout.findViewById(R.id.iv_head_portrait);
                ImageLoader.loadHeadImage(avatar, list.get(i).getAvatarUrl(), list.get(i).getGender());
                upUserListLayout.addView(itemLayout);
                upUserAvatars.add(avatar);
            }
        } else {
            upUserLayout.setVisibility(View.GONE);
        }
    }
    

    /**
     * Static helpers from here on take the activity as an argument and read, write or forward to
     * its members.
     */
    public static void bindImagesOf(CircleTopicInfoActivity activity, List<String> urls) {
        activity.bindImages(urls);
    }

    public static CommentAdapter getAdapter(CircleTopicInfoActivity activity) {
        return activity.adapter;
    }

    public static android.content.Context getAppContext(CircleTopicInfoActivity activity) {
        return activity.getApplicationContext();
    }

    public static List<String> getAttachedPaths(CircleTopicInfoActivity activity) {
        return activity.attachedPaths;
    }

    public static AudioPlayer getAudioPlayer(CircleTopicInfoActivity activity) {
        return activity.audioPlayer;
    }

    public static View getCollectIcon(CircleTopicInfoActivity activity) {
        return activity.collectIcon;
    }

    public static TextView getCommentCountText(CircleTopicInfoActivity activity) {
        return activity.commentCountText;
    }

    public static CommentDialog getCommentDialog(CircleTopicInfoActivity activity) {
        return activity.commentDialog;
    }

    public static ColorTextView getCommentHint(CircleTopicInfoActivity activity) {
        return activity.commentHint;
    }

    public static LinearLayout getCommentLayout(CircleTopicInfoActivity activity) {
        return activity.commentLayout;
    }

    public static List<CommentVo2> getComments(CircleTopicInfoActivity activity) {
        return activity.comments;
    }

    public static android.content.Context getContext(CircleTopicInfoActivity activity) {
        return activity;
    }

    public static android.content.Context getHostContext(CircleTopicInfoActivity activity) {
        return activity;
    }

    public static List<String> getImageUrls(CircleTopicInfoActivity activity) {
        return activity.imageUrls;
    }

    public static View getLikeIcon(CircleTopicInfoActivity activity) {
        return activity.likeIcon;
    }

    public static TextView getLikeNumberText(CircleTopicInfoActivity activity) {
        return activity.likeNumberText;
    }

    public static RefreshListView getListView(CircleTopicInfoActivity activity) {
        return activity.listView;
    }

    public static int getMaxAvatarCount(CircleTopicInfoActivity activity) {
        return activity.maxAvatarCount;
    }

    public static ImageView getMyHeadImage(CircleTopicInfoActivity activity) {
        return activity.myHeadImage;
    }

    public static View getNewCourseTitle(CircleTopicInfoActivity activity) {
        return activity.newCourseTitle;
    }

    public static int getPageIndex(CircleTopicInfoActivity activity) {
        return activity.pageIndex;
    }

    public static int getPageSize(CircleTopicInfoActivity activity) {
        return activity.pageSize;
    }

    public static int getPendingRequests(CircleTopicInfoActivity activity) {
        return activity.pendingRequests;
    }

    public static View getRewardIcon(CircleTopicInfoActivity activity) {
        return activity.rewardIcon;
    }

    public static TextView getRewardNumberText(CircleTopicInfoActivity activity) {
        return activity.rewardNumberText;
    }

    public static String getSortType(CircleTopicInfoActivity activity) {
        return activity.sortType;
    }

    public static String getSubjectId(CircleTopicInfoActivity activity) {
        return activity.subjectId;
    }

    public static TopicVo getTopic(CircleTopicInfoActivity activity) {
        return activity.topic;
    }

    public static List<ImageView> getUpUserAvatars(CircleTopicInfoActivity activity) {
        return activity.upUserAvatars;
    }

    public static LinearLayout getUpUserLayout(CircleTopicInfoActivity activity) {
        return activity.upUserLayout;
    }

    public static void invokeLoadAwesomeUsers(CircleTopicInfoActivity activity) {
        activity.loadAwesomeUsers();
    }

    public static void invokeRefreshAll(CircleTopicInfoActivity activity) {
        activity.refreshAll();
    }

    public static void invokeSelectNewTab(CircleTopicInfoActivity activity) {
        activity.selectNewTab();
    }

    public static void invokeSelectUpTab(CircleTopicInfoActivity activity) {
        activity.selectUpTab();
    }

    public static boolean isSubmitting(CircleTopicInfoActivity activity) {
        return activity.submitting;
    }

    public static void setAnonymousFlag(CircleTopicInfoActivity activity, int value) {
        activity.anonymousFlag = value;
    }

    public static void setPageIndex(CircleTopicInfoActivity activity, int value) {
        activity.pageIndex = value;
    }

    public static void setSubmitting(CircleTopicInfoActivity activity, boolean value) {
        activity.submitting = value;
    }

    public static void showAwesomeError(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showAwesomeErrorToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteErrorToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteFailure(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteMessage(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showFavoriteSuccessToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showLoadCommentsErrorToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showRemoveFailure(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showUploadError(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void uploadImagesOf(CircleTopicInfoActivity activity, CommentVo2 vo, String[] paths) {
        activity.uploadImages(vo, paths);
    }

    public static android.content.Context getHeaderContext(CircleTopicInfoActivity activity) {
        return activity;
    }

    public static android.content.Context getHostActivity(CircleTopicInfoActivity activity) {
        return activity;
    }

    public static int nextPageIndex(CircleTopicInfoActivity activity) {
        // Returns the current page and then advances it: 1 is returned and the field becomes 2.
        return activity.pageIndex++;
    }

    /** One comment fewer: the count shown above the comments. */
    public static int decrementPendingRequests(CircleTopicInfoActivity activity) {
        // Decrements first and returns the new value: from 0 the field and the result become -1.
        return --activity.pendingRequests;
    }

    public static void deleteTopic(CircleTopicInfoActivity activity, String topicId) {
        activity.deleteTopic(topicId);
    }

    public static void invokeStopAudio(CircleTopicInfoActivity activity) {
        activity.stopAudioIfPlaying();
    }

    public static void invokeUpdateTopicMore(CircleTopicInfoActivity activity) {
        activity.updateMoreIcon();
    }

    public static void loadCommentsPage(CircleTopicInfoActivity activity, String subjectId, String sortType) {
        activity.loadCommentsBySort(subjectId, sortType);
    }

    /** Reads the topic again (its counts change with the first comment). */
    public static void loadTopicDetail(CircleTopicInfoActivity activity, String subjectId) {
        activity.loadTopicDetail(subjectId);
    }

    public static void setCommentPage(CircleTopicInfoActivity activity, int page) {
        activity.pageIndex = page;
    }

    /** The audio source is loading: the screen stays on while it plays. */
    public static void keepScreenOnForNewSource(CircleTopicInfoActivity activity) {
        activity.keepScreenOn();
    }

    /** Playback resumes: the screen stays on. */
    public static void keepScreenOnForResume(CircleTopicInfoActivity activity) {
        activity.keepScreenOn();
    }

    /** Playback pauses: the screen may turn off again. */
    public static void allowScreenOffForPause(CircleTopicInfoActivity activity) {
        activity.allowScreenOff();
    }

    /** The audio ended: the next tap loads it again from the start. */
    public static void resetAudio(CircleTopicInfoActivity activity) {
        activity.allowScreenOff();
        if (activity.audioPlayer != null) {
            // The player's prepared flag is set before reset is called on it.
            activity.audioPlayer.prepared = true;
            activity.audioPlayer.reset();
        }
    }

    /** Sends the comment, or the reply to the comment given. */
    public static void sendComment(CircleTopicInfoActivity activity, CommentVo2 replyTo) {
        activity.sendReply(replyTo);
    }

    /** Sends the comment once its pictures are uploaded. */
    public static void submitCommentVo(CircleTopicInfoActivity activity, CommentVo2 replyTo) {
        activity.sendReply(replyTo);
    }

    public static void bindAttachCourses(CircleTopicInfoActivity activity, TopicVo vo) {
        activity.bindAttachCourses(vo);
    }

    public static void bindAwesomeUsers(CircleTopicInfoActivity activity, List<AwesomeUserVo> list) {
        activity.bindAwesomeUsers(list);
    }

    public static void bindTopic(CircleTopicInfoActivity activity, TopicVo vo) {
        activity.bindTopic(vo);
    }

    public static String formatCount(CircleTopicInfoActivity activity, int count) {
        return activity.formatCount(count);
    }

    public static void showMessage(CircleTopicInfoActivity activity, String message) {
        // Goes to MessageUtils.showToast directly instead of the activity's own showMessage.
        app.util.MessageUtils.showToast(message);
    }

    public static void showAwesomeSuccessToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showCommentTooLong(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showCommentTooShort(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showErrorToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showInfoToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showNotice(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showSuccessToast(CircleTopicInfoActivity activity, String message) {
        activity.showMessage(message);
    }

    /** Reward counts: as they are up to 9999, then in ten-thousands. */
    public static String formatRewardCount(CircleTopicInfoActivity activity, int count) {
        // Uses formatCount unchanged: 0 gives "", 999 gives "999" and 12000 gives "12000+".
        return activity.formatCount(count);
    }
}
