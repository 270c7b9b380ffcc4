/*
 * A single Android screen that loads one library item by its id, shows it as a list header above a
 * paged comment list, and lets the user like, collect, reward and comment on it. Once loadDetail's
 * result has been stored in libraryDetail, bindDetail fills the header and picks a video player,
 * an audio player or an open icon by resource type. After that, updateInteractionButtons and the
 * comment list run off that same field. The many small callback classes reach back into the screen
 * through the static accessors at the end. Read tracking combines a countdown in markReadDelay
 * with a Handler task that records the read.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.lib.color.view.ColorTextView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.comments.bean.NewCommentVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.User;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryDetailVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.ui.util.FileUtils2;
import app.ui.util.ImageLoader;
import app.ui.util.TextSizeUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.preferences.ModulePrefs;
import app.preferences.UserPrefs;
import app.base.BaseActivity2;
import app.comment.adapter.CommentActionCallback;
import app.comment.adapter.CommentListAdapter;
import app.comment.dialog.CommentDialog;
import app.comment.util.CommentPoster;
import app.comment.util.DraftUtils;
import app.study.course.CourseUtils;
import app.study.course.IdleTimer;
import app.audio.AudioPlayer2;
import app.lanromex.callback.AudioPlayListener;
import app.lanromex.callback.DataInfoAppraiseCallback;
import app.lanromex.callback.DataInfoAudioListener;
import app.lanromex.callback.DataInfoCancelListener;
import app.lanromex.callback.DataInfoCollectAddCallback;
import app.lanromex.callback.DataInfoCollectRemoveCallback;
import app.lanromex.callback.DataInfoCommentDeleteCallback;
import app.lanromex.callback.DataInfoCommentListCallback;
import app.lanromex.callback.DataInfoCommentSubmitCallback;
import app.lanromex.callback.DataInfoFinishCallback;
import app.lanromex.callback.DataInfoListListener;
import app.lanromex.callback.DataInfoLoadCallback;
import app.lanromex.callback.DataInfoPlayListener;
import app.lanromex.callback.DataInfoProgressListener;
import app.lanromex.callback.DataInfoRefreshListener;
import app.lanromex.callback.DataInfoResourceClickListener;
import app.lanromex.callback.DataInfoRewardCallback;
import app.lanromex.callback.DataInfoTimeRecordTask;
import app.lanromex.callback.SwitchChangeListener;
import app.lanromex.callback.VideoPlayerCallback;
import app.util.MessageUtils;
import app.reward.RewardDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Acts as both the reply and the delete listener of the comment adapter and as the target of
 * CommentPoster. libraryDetail is null until the detail load returns, so every handler that reads
 * it must run after that or check for null.
 */
public class DataInfoActivity extends BaseActivity2
        implements CommentPoster.NewCommentListener, CommentActionCallback {
    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark    headerBar;
    @BindView(id = R.id.lv_comment)
    public RefreshListView      commentList;
    @BindView(id = R.id.mVideoPlayFullContainer)
    public RelativeLayout       fullContainer;

    /**
     * Views of the inflated list header; they live inside headerView rather than the activity
     * layout, so they are looked up by hand in initView instead of through BindView.
     */
    public View                 headerView;
    public View                 courseHeader;
    public TextView             titleText;
    public ImageView            userIcon;
    public TextView             usernameText;
    public TextView             publicTimeText;
    public View                 contentView;
    public LinearLayout         descriptionLayout;
    public TextView             descriptionText;
    public ImageView            coverImage;
    public ImageView            videoPlayIcon;
    public ImageView            lookIcon;
    public RelativeLayout       videoContainer;
    public TextView             contentText;
    public View                 progressBarLayout;
    public ImageView            voicePlayIcon;
    public SeekBar              voiceSeekBar;
    public TextView             hasPlayedText;
    public TextView             allPlayText;

    public View                 interactionLayout;
    public LinearLayout         zanLayout;
    public ImageView            zanIcon;
    public TextView             zanNumText;
    public LinearLayout         collectLayout;
    public ImageView            collectIcon;
    public TextView             collectText;
    public LinearLayout         shareLayout;
    public ImageView            shareIcon;
    public TextView             shareNumText;
    public LinearLayout         downLayout;
    public ImageView            downIcon;
    public TextView             downText;
    public LinearLayout         awardLayout;
    public ImageView            awardIcon;
    public TextView             awardSizeText;
    public RelativeLayout       commentHeader;
    public TextView             commentTitleText;
    @BindView(id = R.id.mLayoutComment)
    public LinearLayout         commentLayout;
    @BindView(click = true, id = R.id.mCommentHint)
    public ColorTextView        commentHint;
    public CommentDialog        commentDialog;

    /**
     * Found inside the header's content view; enterFullScreen and exitFullScreen move it between
     * videoContainer and fullContainer.
     */
    public TXVideoPlayer        videoPlayer;
    public AudioPlayer2         audioPlayer;

    /**
     * Built in initData from libraryId; toggleAudio starts and cancels it around audio playback,
     * and onDestroy cancels it.
     */
    public IdleTimer            idleTimer;
    public UserLibraryDetailVo  libraryDetail;
    public String               libraryId;
    public CommentListAdapter   commentAdapter;

    /**
     * Read from the intent; 0 and 1 choose which date is shown and which module preference key
     * controls each interaction button, and any other value hides all three buttons.
     */
    public int                  fromWhere        = 0;
    public ArrayList<NewCommentVo> comments      = new ArrayList<>();
    /**
     * One-based page number sent to the comment API; nextPage, setPage and onCommentLoadFailed
     * move it, and pageSize and sortType are passed unchanged with it.
     */
    public int                  pageIndex        = 1;
    public int                  pageSize         = 20;
    public int                  sortType         = 1;
    public Handler              handler;
    public Runnable             readTimeTask;

    /**
     * Set once the read task has been posted, so the task is not posted a second time; initView
     * resets it to false.
     */
    public boolean              readTimerRunning = false;
    /**
     * Long.MAX_VALUE marks "not yet set": onActivityResult sets it from the video length only
     * while it still holds that value, and then subtracts each returned read time from it.
     */
    public long                 markReadDelay     = Long.MAX_VALUE;
    /**
     * True when the award icon shows the image loaded in initView, so updateInteractionButtons
     * leaves that image alone instead of swapping in the highlighted drawable.
     */
    public boolean              awardIconCached  = false;
    public int                  loadCounter      = 0;
    public Disposable           progressDisposable;
    /**
     * A negative value makes startProgressTimer return without starting the ticker; the callback
     * classes read and write it through getPlayProgress and setPlayProgress.
     */
    public double audioPosition = 0;
    public int commentCount = 0;
    public boolean opened = false;
    /**
     * A single listener instance shared by the open icon, built at field initialisation with this
     * activity passed in.
     */
    public View.OnClickListener resourceClickListener = new DataInfoResourceClickListener(this);

    @Override
    public void setLayout() {
        setContentView(R.layout.act_data_info);
    }

    /**
     * Reads the extras before the rest of setup: libraryId is required by IdleTimer, loadDetail
     * and the comment draft, and fromWhere falls back to 0 when absent.
     */
    @Override
    public void initData() {
        super.initData();
        libraryId = getIntent().getStringExtra("libraryId");
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        idleTimer = new IdleTimer(libraryId);
    }

    /**
     * Order matters here: views must exist before loadDetail, because the detail callback binds
     * data into them.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
        loadDetail();
    }

    /**
     * Inflates the detail header, wires its views, and attaches it to the comment list. The list,
     * its adapter and the header are ready before any data arrives; only bindDetail fills them
     * later.
     */
    public final void initView() {
        headerBar.initHeader(getString(R.string.data_info_activity_001), new DataInfoFinishCallback(this));

        // 设置资源详情view
        headerView = LayoutInflater.from(DataInfoActivity.this).inflate(R.layout.header_data_info, null);
        courseHeader = headerView.findViewById(R.id.course_header);
        titleText = courseHeader.findViewById(R.id.tv_content_title);
        userIcon = courseHeader.findViewById(R.id.iv_user_icon);
        usernameText = courseHeader.findViewById(R.id.tv_username);
        publicTimeText = courseHeader.findViewById(R.id.public_time);

        contentView = headerView.findViewById(R.id.course_content);
        descriptionLayout = contentView.findViewById(R.id.course_description_view);
        descriptionText = contentView.findViewById(R.id.course_description);
        coverImage = contentView.findViewById(R.id.iv_image);
        videoPlayIcon = contentView.findViewById(R.id.iv_video_play);
        // Located with findChildView rather than findViewById, unlike the sibling views.
        videoContainer = findChildView(contentView, R.id.mVideoPlayContainer);
        videoPlayer = findChildView(contentView, R.id.mTXVideoPlayer);
        lookIcon = contentView.findViewById(R.id.iv_look);
        contentText = contentView.findViewById(R.id.tv_content);

        // The delta is read from user preferences with a default of 0, set once globally, then
        // applied to the three text views that carry item text.
        TextSizeUtils.setTextSizeDelta(UserPrefs.getInt4("V4U034", 0));
        TextSizeUtils.applyTextSizeDelta(titleText);
        TextSizeUtils.applyTextSizeDelta(contentText);
        TextSizeUtils.applyTextSizeDelta(descriptionText);

        progressBarLayout = headerView.findViewById(R.id.progress_bar);
        voicePlayIcon = progressBarLayout.findViewById(R.id.voice_course_play);
        voiceSeekBar = progressBarLayout.findViewById(R.id.voice_seekbar);
        hasPlayedText = progressBarLayout.findViewById(R.id.course_has_play_tv);
        allPlayText = progressBarLayout.findViewById(R.id.course_all_play_tv);

        // 互动按钮区域
        interactionLayout = headerView.findViewById(R.id.course_interaction);
        zanLayout = interactionLayout.findViewById(R.id.layout_zan);
        zanIcon = interactionLayout.findViewById(R.id.zan);
        // The like, collect and download icons take the theme's accent colour as background; the
        // share icon keeps its own look.
        zanIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        zanNumText = interactionLayout.findViewById(R.id.zan_num);
        collectLayout = interactionLayout.findViewById(R.id.layout_colect);
        collectIcon = interactionLayout.findViewById(R.id.iv_collect);
        collectIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        collectText = interactionLayout.findViewById(R.id.colect_text);
        shareLayout = interactionLayout.findViewById(R.id.layout_share);
        shareIcon = interactionLayout.findViewById(R.id.share);
        shareNumText = interactionLayout.findViewById(R.id.share_num);
        downLayout = interactionLayout.findViewById(R.id.layout_down);
        downIcon = interactionLayout.findViewById(R.id.down_btn);
        downIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        downText = interactionLayout.findViewById(R.id.down_text);
        awardLayout = interactionLayout.findViewById(R.id.layout_award);
        awardIcon = interactionLayout.findViewById(R.id.iv_award_icon);
        awardSizeText = interactionLayout.findViewById(R.id.tv_award_size);

        // 设置打赏图标
        if (FileUtils2.fileExists(CourseUtils.getLoginToken())) {
            // When a file exists at the path returned by CourseUtils.getLoginToken(), that image
            // becomes the award icon, with the normal reward drawable used as both placeholder and
            // error image; otherwise the icon just gets the accent colour.
            awardIconCached = true;
            ImageLoader.loadImageDefaultRatio(awardIcon, CourseUtils.getLoginToken(),
                    R.drawable.v4_pic_circle_icon_reward_nor, R.drawable.v4_pic_circle_icon_reward_nor);
        } else {
            awardIconCached = false;
            awardIcon.setBackgroundColor(ThemeUtils.getAccentColor());
        }

        // 评论
        commentHeader = headerView.findViewById(R.id.comment_header);
        commentTitleText = headerView.findViewById(R.id.comment_title);

        // Puts any saved, unsent comment text for this item into the comment entry hint.
        DraftUtils.showDraft(commentHint, libraryId);

        // 评论列表
        commentAdapter = new CommentListAdapter(context, comments);
        commentAdapter.setReplyListener(this);
        commentAdapter.setDeleteListener(this);
        commentList.setAdapter(commentAdapter);
        // The header is added to the list, so it scrolls together with the comments.
        commentList.addHeaderView(headerView);
        commentList.setRefreshListener(new DataInfoListListener(this));

        readTimerRunning = false;
        trackBehavior("资料详情", "");
    }

    /**
     * Forwards the result to an open comment dialog first. For request code 2 with RESULT_OK, it
     * then charges the returned read time against markReadDelay. Example for type 1: video_time
     * 40000 sets the threshold to 20000 (integer half). A read_time of 12000 leaves 8000, so
     * checkReadTimer does nothing. A later read_time of 9000 gives -1000, which checkReadTimer
     * clamps to 0 before posting the read task.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.handleCourseResult(requestCode, resultCode, data);
        }

        if (requestCode == Integer.parseInt("2") && resultCode == RESULT_OK) {
            // Only for resource type 1 is the threshold derived from video_time, and only the
            // first time, while it still holds the sentinel; a zero or missing video_time falls
            // back to 15 * 1000.
            if (libraryDetail.getResTypeId() == 1) {
                int videoTime = data.getIntExtra("video_time", 0);
                if (markReadDelay == Long.MAX_VALUE) {
                    if (videoTime > 0) {
                        markReadDelay = videoTime / 2;
                    } else {
                        markReadDelay = 15 * 1000;
                    }
                }
            }

            // Each returned read_time is subtracted, so time accumulates over repeated visits
            // until markReadDelay reaches zero or below.
            long readTimeReward = data.getLongExtra("read_time", 0);
            markReadDelay -= readTimeReward;
            checkReadTimer();
        }
    }

    /**
     * Back first leaves full screen and is consumed there; only in normal mode does it pause the
     * video and go on to close the screen.
     */
    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            if (videoPlayer.isFullScreen()) {
                exitFullScreen();
                videoPlayer.setFullScreen(false);
                return;
            } else {
                videoPlayer.pausePlay();
            }
        }
        super.onBackPressed();
    }

    /**
     * Clicks that arrive before the detail has loaded either show a message (collect) or are
     * ignored (like).
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_award_icon:
                showRewardDialog();
                break;

            case R.id.iv_collect:
                if (libraryDetail != null) {
                    // The current collect flag decides the request, so each tap toggles between
                    // add and remove.
                    if (libraryDetail.isCollectFlag()) {
                        removeCollect();
                    } else {
                        addCollect();
                    }
                } else {
                    showMessage(getString(R.string.data_info_activity_002));
                }
                break;

            case R.id.mCommentHint:
                showCommentDialog((NewCommentVo) null);
                break;
            case R.id.zan:
                if (libraryDetail != null) {
                    // A like cannot be withdrawn: an item already liked only shows a message.
                    if (libraryDetail.isAppraiseFlag()) {
                        showMessage(getString(R.string.data_info_activity_004));
                    } else {
                        appraise();
                    }
                }
                break;
        }
    }

    /**
     * Removes the pending read task and disposes the progress ticker so neither touches the screen
     * after it is gone; the audio player is released only if it is still playing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.releasePlayer();
        idleTimer.cancelTimer();

        if (handler != null && readTimeTask != null) {
            handler.removeCallbacks(readTimeTask);
        }

        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }

        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.release();
        }

        MessageUtils.dismissLoading();
        trackBehavior("资料详情", "页面关闭");
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.pausePlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the comment dialog as a reply to the given comment.
     */
    @Override
    public void onResult(NewCommentVo comment) {
        showCommentDialog(comment);
    }

    /**
     * pos indexes the shared comments list and must be valid there; it is passed to the callback
     * as well as used to find the comment id.
     */
    @Override
    public void onActionSelected(int pos) {
        ApiClient.deleteComment(comments.get(pos).getCommentId(), new DataInfoCommentDeleteCallback(this, pos));
    }

    /**
     * Hands the text to CommentPoster, with a refresh listener bound to this screen for the
     * result.
     */
    public final void submitComment(String content, String topicId, String topicType, String anonymous) {
        CommentPoster.sendComment(this, topicType, content, topicId, anonymous, new DataInfoRefreshListener(this));
    }

    /**
     * Stops both the pull-to-refresh and the load-more indicators, since either may have started
     * the load, and hides the loading dialog opened by loadDetail.
     */
    public final void finishListLoading() {
        commentList.finishRefresh();
        commentList.finishLoadMore();
        MessageUtils.dismissLoading();
    }

    /**
     * 打赏
     */
    public final void showRewardDialog() {
        // Blocks rewarding one's own item and rewarding twice. The coins per reward come from
        // module preferences with a default of 20. The library id is turned into a string by
        // concatenating it with an empty string. Nothing happens while the detail is null.
        if (libraryDetail != null) {
            if (UserPrefs.getUserId().equals(libraryDetail.getCreator().getUserId())) {
                showMessage(getString(R.string.data_info_activity_005));
                return;
            }

            if (libraryDetail.isRewardFlag()) {
                showMessage(getString(R.string.award_activity_006));
                return;
            }

            User creator = libraryDetail.getCreator();
            int coinPer = ModulePrefs.getInt3("V4M089", 20);
            RewardDialog mRewardDialog = new RewardDialog(context);
            mRewardDialog.setUserInfo(creator.getAvasterURL(), creator.getNickName(), creator.getRemark(), creator.getSex());
            mRewardDialog.setRewardInfo(coinPer, "DSZL", libraryDetail.getLibraryId() + "", libraryDetail.getTitle());
            mRewardDialog.setRewardCallback(new DataInfoRewardCallback(this));
            mRewardDialog.show();
        }
    }

    /**
     * Emits its first tick after one second and then one each second, delivered on the main thread
     * to DataInfoProgressListener; the subscription is kept so onDestroy can dispose it.
     */
    public final void startProgressTimer() {
        if (audioPosition < 0) {
            return;
        }

        progressDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataInfoProgressListener(this));
    }

    /**
     * Acts only while no timer is flagged as running: a threshold that is used up is clamped to 0
     * and the record task is posted at once; otherwise the flag is cleared.
     */
    public final void checkReadTimer() {
        // Called after each change to markReadDelay, from onActivityResult and from setReadState.
        if (!readTimerRunning) {
            if (markReadDelay <= 0) {
                markReadDelay = 0;
                startReadTimer(0);
            } else {
                readTimerRunning = false;
            }
        }
    }

    /**
     * Needs libraryDetail to be loaded; the type code "5" is passed to both the add and the remove
     * collection calls.
     */
    public final void addCollect() {
        DataInfoCollectAddCallback callback = new DataInfoCollectAddCallback(this);
        ApiClient.addCollection(libraryDetail.getLibraryId() + "", "5", callback);
    }

    /**
     * Needs a loaded detail; the callback receives the server's answer.
     */
    public final void appraise() {
        ApiClient.appraiseLibrary(libraryDetail.getLibraryId(), new DataInfoAppraiseCallback(this));
    }

    /**
     * Mirrors enterFullScreen in reverse: window flags are cleared, the player goes back into its
     * inline container, and landscape is undone.
     */
    public final void exitFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // A view can have only one parent, so the player must be removed from one container before
        // it is added to the other, or addView throws.
        fullContainer.removeView(videoPlayer);
        videoContainer.addView(videoPlayer);
        fullContainer.setVisibility(View.GONE);

        // Only a forced landscape is reset; any other requested orientation is left as it is.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        videoPlayer.setGestureEnable(false);
        trackBehavior("视频播放", "小屏");
    }

    /**
     * Switches landscape on only when the video is not portrait and the screen currently requests
     * portrait, so portrait videos stay upright in full screen. Gestures on the player are enabled
     * only in this mode.
     */
    public final void enterFullScreen() {
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        videoContainer.removeView(videoPlayer);
        fullContainer.addView(videoPlayer);
        fullContainer.setVisibility(View.VISIBLE);

        if (!videoPlayer.isPortrait() && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        videoPlayer.setGestureEnable(true);
        trackBehavior("视频播放", "全屏");
    }

    /**
     * 加载评论列表
     */
    public final void loadComments() {
        // Asks for the page given by pageIndex; paging is advanced or rolled back through the
        // static helpers, not here.
        DataInfoCommentListCallback callback = new DataInfoCommentListCallback(this);
        ApiClient.getLibraryComments(libraryDetail.getLibraryId(), pageIndex, pageSize, sortType, callback);
    }


    /**
     * The loading dialog opened here is closed by finishListLoading or by
     * MessageUtils.dismissLoading in onDestroy.
     */
    public final void loadDetail() {
        MessageUtils.showLoading(context);
        DataInfoLoadCallback callback = new DataInfoLoadCallback(this);
        ApiClient.getLibraryDetail(libraryId, callback);
    }

    // 设置音频播放器
    public final void setupAudioPlayer() {
        // The player drives the seek bar, the two time labels and the play icon itself. The total
        // time is shown from the detail only when it is above zero.
        progressBarLayout.setVisibility(View.VISIBLE);
        audioPlayer = new AudioPlayer2(voiceSeekBar, allPlayText, hasPlayedText, voicePlayIcon);
        audioPlayer.setCallback(new DataInfoAudioListener(this));
        if (libraryDetail.getAudioTime() > 0) {
            allPlayText.setText(TimeUtils.formatSlashMinuteSecond(libraryDetail.getAudioTime()));
        }

        voiceSeekBar.setOnSeekBarChangeListener(new SeekBarListener());
    }

    /**
     * Fills the header from libraryDetail and then picks a media branch by resource type: 1 builds
     * the video player, 9 the audio player, 7 gets neither, and any other type shows the open
     * icon. The description body is hidden for type 8. Comments load after the buttons are set up.
     */
    public final void bindDetail() {
        titleText.setText(libraryDetail.getTitle());
        ImageLoader.loadHeadImage(userIcon, libraryDetail.getCreator().getAvasterURL(),
                libraryDetail.getCreator().getSex());
        usernameText.setText(libraryDetail.getCreator().getNickName());

        // Any fromWhere other than 0 or 1 leaves the time label empty.
        if (fromWhere == 0) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(context, libraryDetail.getPubTime()));
        } else if (fromWhere == 1) {
            publicTimeText.setText(TimeUtils.formatTimeAgo(context, libraryDetail.getCreateDate()));
        }

        if (!TextUtils.isEmpty(libraryDetail.getMinDescription())) {
            descriptionText.setText(libraryDetail.getMinDescription());
            descriptionText.setVisibility(View.VISIBLE);
        }

        if (libraryDetail.getMiddleIcon() != null) {
            ImageLoader.loadPlaceholderImage(coverImage, libraryDetail.getMiddleIcon());
            coverImage.setVisibility(View.VISIBLE);
        }

        // Type 1 loads the cover again even when no middle icon exists, so the play icon always
        // has a cover view behind it.
        if (libraryDetail.getResTypeId() == 1) {
            ImageLoader.loadPlaceholderImage(coverImage, libraryDetail.getMiddleIcon());
            coverImage.setVisibility(View.VISIBLE);
            videoPlayIcon.setVisibility(View.VISIBLE);
            setupVideoPlayer();
            videoPlayIcon.setOnClickListener(new DataInfoPlayListener(this));
        } else if (libraryDetail.getResTypeId() == 9) {
            setupAudioPlayer();
            voicePlayIcon.setOnClickListener(new AudioPlayListener(this));
        }
        else if (libraryDetail.getResTypeId() != 7) {
            lookIcon.setVisibility(View.VISIBLE);
            lookIcon.setOnClickListener(resourceClickListener);
        }

        if (!TextUtils.isEmpty(libraryDetail.getDescription()) && libraryDetail.getResTypeId() != 8) {
            contentText.setText(libraryDetail.getDescription());
            contentText.setVisibility(View.VISIBLE);
        }

        updateInteractionButtons();
        loadComments();

        commentList.setVisibility(View.VISIBLE);

        // The read timer is prepared only for items not yet read; when it is not prepared,
        // startReadTimer does nothing. Type 7 has no media to wait for, so its task is posted with
        // a fixed 15 * 1000 delay.
        if (!libraryDetail.isReadFlag()) {
            initReadTimer();
            if (libraryDetail.getResTypeId() == 7) {
                if (!readTimerRunning) {
                    startReadTimer(15 * 1000);
                }
            }
        }
    }

    /**
     * Each of like, collect and award is shown when fromWhere and its matching module preference
     * agree; because && binds before ||, the test reads as (fromWhere 0 and key A) or (fromWhere 1
     * and key B), with each key defaulting to true. Share and download are always hidden. The
     * whole row becomes visible at the end.
     */
    public final void updateInteractionButtons() {
        boolean zanEnabled = false;
        boolean collectEnabled = false;
        boolean awardEnabled = false;

        if (fromWhere == 0 && ModulePrefs.getBoolean3("V4M095", true)
                || fromWhere == 1 && ModulePrefs.getBoolean3("V4M098", true)) {
            zanEnabled = true;
        }
        if (zanEnabled) {
            zanLayout.setVisibility(View.VISIBLE);
            zanIcon.setOnClickListener(this);
            // The like icon is only ever set to selected here, never cleared, and the count string
            // varies with the flag.
            if (libraryDetail.isAppraiseFlag()) {
                zanIcon.setSelected(true);
                zanNumText.setText(getString(R.string.data_info_activity_008, libraryDetail.getAppraiseNum()));
            } else {
                zanNumText.setText(getString(R.string.data_info_activity_009, libraryDetail.getAppraiseNum()));
            }
        } else {
            zanLayout.setVisibility(View.GONE);
        }

        if (fromWhere == 0 && ModulePrefs.getBoolean3("V4M097", true)
                || fromWhere == 1 && ModulePrefs.getBoolean3("V4M100", true)) {
            collectEnabled = true;
        }
        if (collectEnabled) {
            collectLayout.setVisibility(View.VISIBLE);
            collectIcon.setOnClickListener(this);
            if (libraryDetail.isCollectFlag()) {
                collectIcon.setSelected(true);
                collectText.setText(getString(R.string.data_info_activity_010));
            } else {
                collectIcon.setSelected(false);
                collectText.setText(getString(R.string.data_info_activity_011));
            }
        } else {
            collectLayout.setVisibility(View.GONE);
        }

        // 不开放资料的分享/下载
        shareLayout.setVisibility(View.GONE);
        downLayout.setVisibility(View.GONE);

        if (fromWhere == 0 && ModulePrefs.getBoolean3("V4M096", true)
                || fromWhere == 1 && ModulePrefs.getBoolean3("V4M099", true)) {
            awardEnabled = true;
        }
        if (awardEnabled) {
            awardLayout.setVisibility(View.VISIBLE);
            awardIcon.setOnClickListener(this);
            // The highlighted reward drawable is used only when no cached image was loaded in
            // initView.
            if (libraryDetail.isRewardFlag()) {
                awardSizeText.setText(getString(R.string.data_info_activity_012, libraryDetail.getObtainCoin()));
                if (!awardIconCached) {
                    awardIcon.setImageResource(R.drawable.v4_pic_circle_icon_reward_hl);
                }
            } else {
                awardSizeText.setText(getString(R.string.data_info_activity_013, libraryDetail.getObtainCoin()));
            }
        } else {
            awardLayout.setVisibility(View.GONE);
        }

        interactionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The Handler is built with the no-argument constructor, so it posts to the looper of the
     * calling thread.
     */
    public final void initReadTimer() {
        handler = new Handler();
        readTimeTask = new DataInfoTimeRecordTask(this);
    }

    /**
     * Gestures stay off until full screen enables them; the callbacks report playback events and
     * full-screen switches back to this screen.
     */
    public final void setupVideoPlayer() {
        videoPlayer.setGestureEnable(false);
        videoPlayer.setSpeedVisible(true);
        videoPlayer.setVideoCallback(new VideoPlayerCallback(this));
        videoPlayer.setTXVideoPlayerListener(new SwitchChangeListener(this));
    }

    public final void removeCollect() {
        DataInfoCollectRemoveCallback callback = new DataInfoCollectRemoveCallback(this);
        ApiClient.removeCollection(libraryDetail.getLibraryId() + "", "5", callback);
    }

    /**
     * When the player reports ready, the url is loaded with a loading indicator; otherwise each
     * call toggles between pause and play. The idle timer is restarted on every start and
     * cancelled on pause.
     */
    public final void toggleAudio(String url) {
        if (audioPlayer.ready) {
            audioPlayer.showLoading();
            audioPlayer.loadSource(url);

            // 音频相关任务
            idleTimer.reportIdle();
            idleTimer.startTimer();
        } else {
            if (audioPlayer.isPlaying()) {
                audioPlayer.pause();

                // 音频相关任务
                idleTimer.cancelTimer();
            } else {
                audioPlayer.play();

                // 音频相关任务
                idleTimer.reportIdle();
                idleTimer.startTimer();
            }
        }
    }

    /**
     * Without a prepared handler, meaning the item was already read, nothing is posted and the
     * running flag stays false.
     */
    public final void startReadTimer(int delay) {
        if (handler != null) {
            handler.postDelayed(readTimeTask, delay);
            readTimerRunning = true;
        }
    }

    // 点击回复按钮显示的弹出框，点击cmt是要回复的那个评论
    public final void showCommentDialog(NewCommentVo cmt) {
        // A new dialog is created on each call. The bottom comment bar is hidden while it is open,
        // and the cancel listener is attached for dismissal. A null cmt means a top-level comment;
        // otherwise the hint names the user being replied to. The draft is keyed only by
        // libraryId, so replies and new comments share it.
        commentDialog = new CommentDialog(DataInfoActivity.this, new DataInfoCommentSubmitCallback(this, cmt));
        commentDialog.setOnCancelListener(new DataInfoCancelListener(this));
        commentDialog.show();

        commentLayout.setVisibility(View.GONE);

        if (cmt != null) {
            commentDialog.setHint(getString(R.string.scho_reply) + cmt.getUserName());
        }

        String draft = DraftUtils.loadDraft(libraryId);// 加载草稿
        if (!TextUtils.isEmpty(draft)) {
            commentDialog.setContent(draft);
        }

    }

    /**
     * Remembers the last progress value on every change, whether from the user or not, and seeks
     * the audio only when the drag ends, so dragging does not seek on each step.
     */
    public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        public int progress; // 进度值

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress_, boolean fromUser) {
            progress = progress_;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            audioPlayer.seekTo(progress);
            trackBehavior("资料详情", "调整音频进度");
        }
    }

    // ---- accessors used by the helper classes ----

    public static AudioPlayer2 getAudioPlayer(DataInfoActivity activity) { return activity.audioPlayer; }
    /**
     * Static accessors give the callback classes in other packages access to this screen's fields
     * and actions, each one taking the activity as its first argument.
     */
    public static ImageView getCollectIcon(DataInfoActivity activity) { return activity.collectIcon; }
    public static TextView getCollectText(DataInfoActivity activity) { return activity.collectText; }
    public static CommentListAdapter getCommentAdapter(DataInfoActivity activity) { return activity.commentAdapter; }
    public static CommentDialog getCommentDialog(DataInfoActivity activity) { return activity.commentDialog; }
    public static RelativeLayout getCommentHeader(DataInfoActivity activity) { return activity.commentHeader; }
    public static ArrayList<NewCommentVo> getComments(DataInfoActivity activity) { return activity.comments; }
    public static int getPageSize(DataInfoActivity activity) { return activity.pageSize; }
    public static Disposable getProgressDisposable(DataInfoActivity activity) { return activity.progressDisposable; }
    public static TXVideoPlayer getVideoPlayer(DataInfoActivity activity) { return activity.videoPlayer; }
    public static Context getActivityContext(DataInfoActivity activity) { return activity; }
    /**
     * Pre-increment: the returned value is the new page, for example 1 becomes 2.
     */
    public static int nextPage(DataInfoActivity activity) { return ++activity.pageIndex; }
    public static void showAppraiseError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCollectError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCollectSuccess(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showDeleteError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showUncollectError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showUncollectSuccess(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void trackAudioComplete(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackAudioEvent(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackAudioPause(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackAudioResume(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackAudioStart(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackMarkRead(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackVideoEnd(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackVideoPause(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackVideoPlay(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackVideoResume(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackVideoSpeedChange(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void enterFullScreen(DataInfoActivity activity) { activity.enterFullScreen(); }
    public static void exitFullScreen(DataInfoActivity activity) { activity.exitFullScreen(); }
    public static void loadComments(DataInfoActivity activity) { activity.loadComments(); }
    public static UserLibraryDetailVo getDataVo(DataInfoActivity activity) { return activity.libraryDetail; }
    public static UserLibraryDetailVo getDetail(DataInfoActivity activity) { return activity.libraryDetail; }
    public static UserLibraryDetailVo setDetail(DataInfoActivity activity, UserLibraryDetailVo v) { return activity.libraryDetail = v; }
    public static String getDataId(DataInfoActivity activity) { return activity.libraryId; }
    public static boolean isAudioPlaying(DataInfoActivity activity) { return activity.audioPlayer != null && activity.audioPlayer.isPlaying(); }
    public static void seekAudio(DataInfoActivity activity, int position) { if (activity.audioPlayer != null) activity.audioPlayer.seekTo(position); }
    public static ImageView getAppraiseIcon(DataInfoActivity activity) { return activity.zanIcon; }
    public static TextView getAppraiseText(DataInfoActivity activity) { return activity.zanNumText; }
    public static View getBottomBar(DataInfoActivity activity) { return activity.commentLayout; }
    public static TextView getCommentEntry(DataInfoActivity activity) { return activity.commentHint; }
    public static TextView getCommentCountText(DataInfoActivity activity) { return activity.commentTitleText; }
    public static int getCommentCount(DataInfoActivity activity) { return activity.commentCount; }
    public static int setCommentCount(DataInfoActivity activity, int count) { return activity.commentCount = count; }
    /**
     * Returns the count after it has been reduced by one.
     */
    public static int decrementCommentCount(DataInfoActivity activity) { return --activity.commentCount; }
    public static RefreshListView getCommentListView(DataInfoActivity activity) { return activity.commentList; }
    public static void finishCommentRefresh(DataInfoActivity activity) { activity.finishListLoading(); }
    /** A failed page is not counted, so the next load asks for it again. */
    public static void onCommentLoadFailed(DataInfoActivity activity) { if (activity.pageIndex > 1) activity.pageIndex--; }
    /**
     * setPage lets a refresh go back to a chosen page, for example 1.
     */
    public static int getPage(DataInfoActivity activity) { return activity.pageIndex; }
    public static int setPage(DataInfoActivity activity, int page) { return activity.pageIndex = page; }
    /** The detail is known: show it and set up its player. */
    public static void initPlayer(DataInfoActivity activity) { activity.bindDetail(); }
    /**
     * getDataVo and getDetail return the same field, which is null before the detail has loaded.
     */
    public static View getCoverView(DataInfoActivity activity) { return activity.coverImage; }
    public static double getPlayProgress(DataInfoActivity activity) { return activity.audioPosition; }
    public static double setPlayProgress(DataInfoActivity activity, double v) { return activity.audioPosition = v; }
    /** Half the audio was heard: the data counts as read now (no time left to wait). */
    public static void setReadState(DataInfoActivity activity, int left) { activity.markReadDelay = left; activity.checkReadTimer(); }
    /**
     * Neither accessor checks for null; each returns whatever value the activity currently holds.
     */
    public static boolean isOpened(DataInfoActivity activity) { return activity.opened; }
    public static boolean setOpened(DataInfoActivity activity, boolean v) { return activity.opened = v; }
    public static TextView getCoinText(DataInfoActivity activity) { return activity.awardSizeText; }
    public static ImageView getRewardIcon(DataInfoActivity activity) { return activity.awardIcon; }
    public static boolean hasRewarded(DataInfoActivity activity) { return activity.libraryDetail != null && activity.libraryDetail.isRewardFlag(); }
    public static Disposable getTimer(DataInfoActivity activity) { return activity.progressDisposable; }
    public static IdleTimer getMediaController(DataInfoActivity activity) { return activity.idleTimer; }
    /** Video and audio do not play at once: starting the video pauses the audio. */
    public static void resetMediaState(DataInfoActivity activity) {
        // Null-safe; an audio player that is not playing is left untouched.
        if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) activity.audioPlayer.pause();
    }
    /**
     * Each message helper forwards to showMessage; the separate names only mark which callback
     * calls them.
     */
    public static void showAppraiseSuccess(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showCommentError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showDeleteSuccess(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showReplyError(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void submitComment(DataInfoActivity activity, String content, String topicId, String topicType, String anonymous) { activity.submitComment(content, topicId, topicType, anonymous); }
    /**
     * Forwards to toggleAudio, so a second call pauses rather than restarting playback.
     */
    public static void playAudio(DataInfoActivity activity, String url) { activity.toggleAudio(url); }
    public static void showMessage(DataInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void trackBehavior(DataInfoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
}
