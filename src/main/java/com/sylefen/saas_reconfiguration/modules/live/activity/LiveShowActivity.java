/*
 * Runs the screen for one live broadcast. It reads a live id from the launching intent, requests
 * the live detail, and applyLiveDetail then branches on the detail's state: state 1 gives a
 * countdown with reservation, state 2 gives playback with chat, state 4 gives an ended view, and
 * any other state closes the screen. Player events arrive through onInfo and onError, and the
 * first error in a row silently re-queries the live status before any message is shown. Server
 * replies and list clicks go to helper objects built with this activity, and the static accessors
 * at the end read and write its shared fields such as liveDetail, playUrl, playing and taskList. A
 * task panel marks each task locked or done from the live state and the task's phase flags, and a
 * click opens a result or detail screen.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pili.pldroid.player.PLMediaPlayer;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveTaskVo;
import com.sylefen.saas_reconfiguration.modules.live.view.live.LivePlayer;

import app.preferences.UserPrefs;
import app.base.SimpleListAdapter;
import app.live.callback.ActivityStarter;
import app.live.callback.LiveBaseActivity;
import app.live.callback.LiveShowActionListener;
import app.live.callback.LiveShowCallback;
import app.live.callback.LiveShowCallback2;
import app.live.callback.LiveShowChatUserCallback;
import app.live.callback.LiveShowCountDownTimer;
import app.live.callback.LiveShowEmptyCallback;
import app.live.callback.LiveShowFirstItemClickListener;
import app.live.callback.LiveShowFollowCallback;
import app.live.callback.LiveShowInfoCallback;
import app.live.callback.LiveShowItemClickListener;
import app.live.callback.LiveShowResetCallback;
import app.live.callback.LiveShowSecondItemClickListener;
import app.live.callback.LiveShowStateCallback;
import app.live.callback.LiveShowStatusCallback;
import app.live.callback.LiveShowTaskCallback;
import app.live.callback.LiveTaskClickListener;
import app.live.dialog.AppointmentDialog;
import app.live.dialog.UserInfoDialog;
import app.live.floatwindow.FloatWindow;
import app.live.gesture.control.GestureActionListener;
import app.widget.refresh.ViewHolder;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.ui.util.CommonUtils;
import app.ui.util.ImageLoader;
import app.ui.util.NetworkUtils2;
import app.ui.util.ThemeUtils;
import app.ui.util.TimeUtils;
import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives player info, error and buffering events and gesture taps itself. Fields used here but
 * not declared, such as liveId, roomId, handler, messages and the two chat adapters, are inherited
 * from LiveBaseActivity.
 */
public class LiveShowActivity extends LiveBaseActivity implements GestureActionListener,
        PLMediaPlayer.OnInfoListener, PLMediaPlayer.OnErrorListener, PLMediaPlayer.OnBufferingUpdateListener {

    // ==================== 播放区域 ====================
    @BindView(id = R.id.mLayoutPlayer)
    public RelativeLayout layoutPlayer;
    /**
     * Plays the stream at playUrl. startPlayback hands it the address, and initDetailViews
     * registers this activity for its info, error, buffering and live callbacks.
     */
    @BindView(id = R.id.mLivePlayer)
    public LivePlayer livePlayer;

    /**
     * The top bar, tvRoomNum and layoutBottomBar are shown and hidden together by onMemberCheck.
     */
    @BindView(id = R.id.mLayoutTop)
    public LinearLayout layoutTop;
    @BindView(id = R.id.mIvBack)
    public ImageView ivBack;
    @BindView(id = R.id.mTvTitle)
    public TextView tvTitle;
    /**
     * The online and like counts are written by onLiveUpdate and forced to 0 when the live has
     * ended.
     */
    @BindView(id = R.id.mTvOnlineNum)
    public TextView tvOnlineNum;
    @BindView(id = R.id.mTvCount)
    public TextView tvCount;
    @BindView(id = R.id.mIvExit)
    public ImageView ivExit;
    /**
     * Gets text only when the detail has a non-empty live room id. Its visibility follows the top
     * bar.
     */
    @BindView(id = R.id.mTvRoomNum)
    public TextView tvRoomNum;

    /**
     * Its visibility is the toggle state that onSingleTap reads: while it is visible, the next tap
     * hides all the overlays.
     */
    @BindView(id = R.id.mLayoutBottomBar)
    public LinearLayout layoutBottomBar;
    /**
     * Shows the elapsed time since beginTime and is rewritten on each onTimerTick.
     */
    @BindView(id = R.id.mTvTime)
    public TextView tvTime;
    /**
     * Visible only in full screen. It opens the comment input, just like tvComment and tvSend do.
     */
    @BindView(id = R.id.mIvMessage)
    public ImageView ivMessage;
    @BindView(id = R.id.mIvFullScreen)
    public ImageView ivFullScreen;

    /**
     * Driven only through setLoadingVisible.
     */
    @BindView(id = R.id.mPbLoading)
    public ProgressBar pbLoading;
    /**
     * Shown by showErrorMessage. Tapping it calls retryPlayback, which acts only after an error
     * message has been shown.
     */
    @BindView(id = R.id.mLayoutError)
    public LinearLayout layoutError;
    @BindView(id = R.id.mTvErrorMsg)
    public TextView tvErrorMsg;
    /**
     * Shown both when the detail arrives already ended and when showEndedState runs during a live.
     */
    @BindView(id = R.id.mLayoutEnd)
    public LinearLayout layoutEnd;

    /**
     * Holds the reserve button and countdown before the start. startCountdown shows it, and
     * startPlayback and showReplayState hide it.
     */
    @BindView(id = R.id.mLayoutReserve)
    public LinearLayout layoutReserve;
    @BindView(id = R.id.mBtnReserve)
    public TextView btnReserve;
    /**
     * Set once by startCountdown. Helpers reach it through getCountdownText.
     */
    @BindView(id = R.id.mTvTimer)
    public TextView tvTimer;

    // ==================== 信息区域 ====================
    @BindView(id = R.id.mIvAvatar)
    public ImageView ivAvatar;
    @BindView(id = R.id.mTvName)
    public TextView tvName;
    /**
     * Disabled once the host is followed, so follow taps reach followLiveUser only while the
     * viewer is not following.
     */
    @BindView(id = R.id.mLayoutFollow)
    public LinearLayout layoutFollow;
    @BindView(id = R.id.mIvFollow)
    public ImageView ivFollow;
    @BindView(id = R.id.mTvFollow)
    public TextView tvFollow;
    /**
     * Tapping it or layoutDetail toggles the description through toggleDetail.
     */
    @BindView(id = R.id.mLayoutIntroduction)
    public LinearLayout layoutIntroduction;
    @BindView(id = R.id.mIvIntroduction)
    public ImageView ivIntroduction;

    @BindView(id = R.id.mLayoutDetail)
    public LinearLayout layoutDetail;
    @BindView(id = R.id.mTvTag)
    public TextView tvTag;
    @BindView(id = R.id.mTvDetail)
    public TextView tvDetail;

    /**
     * Hidden only in the ended state.
     */
    @BindView(id = R.id.mLayoutCommentInput)
    public View layoutCommentInput;
    @BindView(id = R.id.mTvComment)
    public TextView tvComment;
    @BindView(id = R.id.mTvSend)
    public TextView tvSend;

    // ==================== 任务相关 ====================
    @BindView(id = R.id.mLayoutTaskTips)
    public View layoutTaskTips;
    @BindView(id = R.id.mTvTaskTips)
    public TextView tvTaskTips;
    /**
     * The task panel. layoutTaskTips opens it; ivTaskClose or the back key closes it, and the back
     * key closes it before the activity handles the press.
     */
    @BindView(id = R.id.mLayoutTask)
    public View layoutTask;
    @BindView(id = R.id.mTvTaskTitle)
    public TextView tvTaskTitle;
    @BindView(id = R.id.mIvTaskClose)
    public View ivTaskClose;
    @BindView(id = R.id.mTaskListView)
    public ListView taskListView;

    /**
     * Declared as an inner class, so its rows read liveDetail's state straight from this activity.
     */
    public TaskAdapter taskAdapter;
    /**
     * Created empty in initDetailViews and shared by reference with taskAdapter. onResume clears
     * it before reloading, and task clicks index into it by row position.
     */
    public List<LiveTaskVo> taskList;

    /**
     * Null until the detail reply stores it. applyLiveDetail closes the screen if it is still
     * null. onTaskClick, openLiveManage, onActivityResult and the task rows all dereference it, so
     * they rely on it being loaded.
     */
    public LiveDetailVo liveDetail;
    /**
     * Copied from the detail in applyLiveDetail. It is read only when startPlayback runs.
     */
    public String playUrl;
    /**
     * Whatever timer is held here is the one onDestroy cancels.
     */
    public CountDownTimer countdownTimer;
    public UserInfoDialog userDialog;
    public AppointmentDialog reserveDialog;
    /**
     * Created in initDetailViews. Permission results are forwarded to it, and onTaskClick uses it
     * before opening a task during a live.
     */
    public PermissionHelper permissionHelper;
    /**
     * Treated as epoch milliseconds, because onTimerTick subtracts it from
     * System.currentTimeMillis().
     */
    public long beginTime = 0;

    /**
     * Set true by onPlaybackStarted. It gates tap handling and resuming or pausing the player.
     */
    public boolean playing = false;
    /**
     * Set by showErrorMessage. retryPlayback returns at once while it is false.
     */
    public boolean errorShown = false;
    /**
     * Starts false, so the first toggleFullScreen call always enters full screen.
     */
    public boolean fullScreen;
    /**
     * The portrait layout params, captured on entering full screen and restored on leaving it.
     */
    public LinearLayout.LayoutParams savedLayoutParams;
    /**
     * Holds 0 or 1. onError spends the value 1 on one silent status re-query, then resets it to 0
     * when the next error is shown.
     */
    public int retryCount = 0;

    @Override
    public void initData() {
        super.initData();

        // The id is 0 when the extra is missing. onNewIntent compares new ids against this value.
        liveId = getIntent().getLongExtra("liveId", 0l);
    }

    /**
     * Wires listeners and adapters and then starts the detail request. It uses the bound views, so
     * it must run after setLayout has set the content view.
     */
    public void initDetailViews() {

        permissionHelper = new PermissionHelper(this);

        ViewColorUtils.setDefaultGroupColor(layoutFollow);
        ViewColorUtils.setDefaultStrokeColor(tvTag);
        tvTag.setTextColor(ThemeUtils.getAccentColor());
        ViewColorUtils.setDefaultFillColor(tvSend);

        // Every one of these clicks lands in onClick, which tells the sources apart by reference.
        ivBack.setOnClickListener(this);
        ivExit.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        layoutError.setOnClickListener(this);
        btnReserve.setOnClickListener(this);
        layoutFollow.setOnClickListener(this);
        layoutIntroduction.setOnClickListener(this);
        layoutDetail.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvSend.setOnClickListener(this);

        // The player reports to this activity. onInfo drives the loading indicator and
        // onPlaybackStarted, and onError drives retry and error display.
        livePlayer.setOnInfoListener(this);
        livePlayer.setOnErrorListener(this);
        livePlayer.setOnBufferingUpdateListener(this);
        livePlayer.setLiveCallback(this);

        layoutTaskTips.setOnClickListener(this);
        ivTaskClose.setOnClickListener(this);

        // The chat lists are fed by the inherited adapters. listView is the full-screen overlay,
        // shown only in full screen, and chatListView is the portrait list.
        listView = (ListView) findViewById(R.id.mFullLvChat);
        chatListView = (ListView) findViewById(R.id.mLvChat);
        listView.setAdapter(fullAdapter);
        chatListView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiveShowItemClickListener(this));
        chatListView.setOnItemClickListener(new LiveShowFirstItemClickListener(this));

        // The task list must exist before onResume reloads it, since onResume skips the reload
        // while taskList is null.
        taskList = new ArrayList<LiveTaskVo>();
        taskAdapter = new TaskAdapter(this, taskList);
        taskListView.setAdapter(taskAdapter);
        taskListView.setOnItemClickListener(new LiveShowSecondItemClickListener(this));

        showLoading();
        loadLiveDetail();
    }

    /**
     * Routes a task by finishState and objType. A finished task opens a result screen with type
     * set to objType + 1: types 1 and 2 use ExamResultActivity and types 3 and 4 use
     * NotExamResultActivity. For example, a finished task of type 3 opens NotExamResultActivity
     * with type 4 and id objId. A finished task of any other type opens nothing.
     */
    public final void openTask(LiveTaskVo taskVo) {
        if (taskVo.getFinishState() == 1) {
            if (taskVo.getObjType() == 1) {
                Intent intent = new Intent(activity, ExamResultActivity.class);
                intent.putExtra("fromWhere", 14);
                intent.putExtra("type", 2);
                intent.putExtra("id", taskVo.getObjId());
                startActivity(intent);
            } else if (taskVo.getObjType() == 2) {
                Intent intent = new Intent(activity, ExamResultActivity.class);
                intent.putExtra("fromWhere", 14);
                intent.putExtra("type", 3);
                intent.putExtra("id", taskVo.getObjId());
                startActivity(intent);
            } else if (taskVo.getObjType() == 3) {
                Intent intent = new Intent(activity, NotExamResultActivity.class);
                intent.putExtra("fromWhere", 14);
                intent.putExtra("type", 4);
                intent.putExtra("id", taskVo.getObjId());
                startActivity(intent);
            } else if (taskVo.getObjType() == 4) {
                Intent intent = new Intent(activity, NotExamResultActivity.class);
                intent.putExtra("fromWhere", 14);
                intent.putExtra("type", 5);
                intent.putExtra("id", taskVo.getObjId());
                startActivity(intent);
            }
        } else {
            // An unfinished task goes to the detail screen, and examType follows the same objType
            // + 1 mapping as the result screens.
            Intent intent = new Intent(activity, TaskAndClassDetailActivity.class);
            if (taskVo.getObjType() == 1) {
                intent.putExtra("examType", 2);
            } else if (taskVo.getObjType() == 2) {
                intent.putExtra("examType", 3);
            } else if (taskVo.getObjType() == 3) {
                intent.putExtra("examType", 4);
            } else if (taskVo.getObjType() == 4) {
                intent.putExtra("examType", 5);
            } else {
                showMessage(getString(R.string.live_show_activity_051));
            }
            // The detail screen gets both the live task id and the object id, plus the task name
            // as its title.
            intent.putExtra("liveTaskId", taskVo.getLiveTaskId());
            intent.putExtra("fromWhere", 14);
            intent.putExtra("objId", taskVo.getObjId());
            intent.putExtra("examTitle", taskVo.getObjName());
            startActivity(intent);
        }
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // The views are wired and the live detail is asked for once; applyLiveDetail runs when it arrives.
        initDetailViews();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.live_show_activity);
    }

    /**
     * Resumes the player only if a stream had actually started. The task list is cleared and
     * requested again, so its rows are rebuilt from a fresh server reply each time the screen
     * comes back.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (playing && !livePlayer.isPlaying()) {
            livePlayer.start();
        }

        // Both are null until initDetailViews has run; in that case nothing is reloaded.
        if (taskList != null && taskAdapter != null) {
            taskList.clear();
            taskAdapter.notifyDataSetChanged();
            loadTaskList();
        }

        // Any float window is released each time this screen resumes.
        FloatWindow.release();
    }

    /**
     * Pauses only a stream that started and is currently playing, so a countdown or error screen
     * leaves the player alone.
     */
    @Override
    public void onPause() {
        super.onPause();
        LivePlayer player = livePlayer;
        if (player != null && playing && player.isPlaying()) {
            player.pause();
        }
    }

    /**
     * Cancels the countdown, stops the player and tells the server the viewer left, in that order.
     * The order holds whatever state the live was in.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (livePlayer != null) {
            livePlayer.stop();
        }
        leaveLiveRoom();
    }

    /**
     * Only three codes are handled: 701 shows the loading indicator, 702 hides it, and 3 runs
     * onPlaybackStarted. Every code returns true.
     */
    @Override
    public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
        switch (what) {
            case 701:
                setLoadingVisible(true);
                break;
            case 702:
                setLoadingVisible(false);
                break;
            case 3:
                onPlaybackStarted();
                break;
        }
        return true;
    }

    /**
     * The loading indicator is shown first. The first error in a row shows nothing: retryCount
     * becomes 1, loadPlayInfo re-queries the live status, and the method returns. The next error
     * resets retryCount to 0 and maps the code to a message, so two -2 errors in a row give one
     * silent re-query and then message 003. Code -2003 shows no message and leaves the loading
     * indicator visible. Unknown codes get message 013, and showErrorMessage hides the loading
     * indicator for every case that shows a message.
     */
    @Override
    public boolean onError(PLMediaPlayer plMediaPlayer, int errorCode) {
        setLoadingVisible(true);
        if (retryCount < 1) {
            retryCount++;
            loadPlayInfo();
            return true;
        } else {
            retryCount = 0;
        }
        switch (errorCode) {
            case -2:
                showErrorMessage(getString(R.string.live_show_activity_003));
                break;
            case -5:
                showErrorMessage(getString(R.string.live_show_activity_004));
                break;
            case -11:
                showErrorMessage(getString(R.string.live_show_activity_005));
                break;
            case -541478725:
                showErrorMessage(getString(R.string.live_show_activity_006));
                break;
            case -875574520:
                showErrorMessage(getString(R.string.live_show_activity_007));
                break;
            case -111:
                showErrorMessage(getString(R.string.live_show_activity_008));
                break;
            case -110:
                showErrorMessage(getString(R.string.live_show_activity_009));
                break;
            case -825242872:
                showErrorMessage(getString(R.string.live_show_activity_010));
                break;
            case -2001:
                showErrorMessage(getString(R.string.live_show_activity_011));
                break;
            case -2002:
                showErrorMessage(getString(R.string.live_show_activity_012));
                break;
            case -2003:
                break;
            default:
                showErrorMessage(getString(R.string.live_show_activity_013));
                break;
        }
        return true;
    }

    /**
     * The buffering percentage is ignored; loading is shown from onInfo instead.
     */
    @Override
    public void onBufferingUpdate(PLMediaPlayer plMediaPlayer, int percent) {
    }

    /**
     * Reports the current fullScreen flag through the gesture listener interface.
     */
    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Taps do nothing until playback has started. Showing the overlays also calls the inherited
     * scheduleMemberCheck, and hiding them cancels it.
     */
    @Override
    public void onSingleTap() {
        if (!playing) {
            return;
        }
        if (layoutBottomBar.getVisibility() == View.VISIBLE) {
            onMemberCheck(false);
            cancelMemberCheck();
        } else {
            onMemberCheck(true);
            scheduleMemberCheck();
        }
    }

    /**
     * The base class handles the call first. true shows the top bar, room number and bottom bar,
     * and false hides all three.
     */
    @Override
    public void onMemberCheck(boolean visible) {
        super.onMemberCheck(visible);
        if (visible) {
            layoutTop.setVisibility(View.VISIBLE);
            tvRoomNum.setVisibility(View.VISIBLE);
            layoutBottomBar.setVisibility(View.VISIBLE);
        } else {
            layoutTop.setVisibility(View.GONE);
            tvRoomNum.setVisibility(View.GONE);
            layoutBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Messages the base class does not consume are checked for what == 4, the message that
     * schedulePollOnlineUsers posts; each one triggers a status poll. The method still returns
     * false after handling it.
     */
    @Override
    public boolean dispatchMessage(Message msg) {
        if (super.dispatchMessage(msg)) {
            return true;
        }
        if (msg.what == 4) {
            pollOnlineUsers();
        }
        return false;
    }

    /**
     * The base class sees every click first. The back icon leaves full screen when it is active
     * and closes the screen otherwise. The avatar listener is set only in bindLiveDetail, so
     * openLiveManage cannot be reached before the detail is loaded.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == ivBack) {
            // 返回
            if (fullScreen) {
                toggleFullScreen();
            } else {
                finish();
            }
        } else if (v == ivExit) {
            // 关闭
            closeActivity();
        } else if (v == ivFullScreen) {
            // 全屏切换
            toggleFullScreen();
        } else if (v == layoutError) {
            // 重新播放
            retryPlayback();
        } else if (v == btnReserve) {
            // 预约/取消预约
            handleReserveClick();
        } else if (v == layoutFollow) {
            // 关注
            followLiveUser();
        } else if (v == ivAvatar) {
            openLiveManage();
        } else if (v == layoutIntroduction || v == layoutDetail) {
            // 展开/收起简介
            toggleDetail();
        } else if (v == tvComment || v == tvSend || v == ivMessage) {
            // 评论
            showInputDialog();
        } else if (v == layoutTaskTips) {
            layoutTask.setVisibility(View.VISIBLE);
        } else if (v == ivTaskClose) {
            layoutTask.setVisibility(View.GONE);
        }
    }

    /**
     * 解析直播详情，初始化播放或显示状态
     */
    public final void applyLiveDetail() {
        // The progress dialog is dismissed before the null check, so it also closes when the
        // screen is about to finish.
        dismissProgressDialog();
        if (liveDetail == null) {
            showMessage(getString(R.string.live_show_activity_017));
            finish();
            return;
        }

        // 保存播放地址
        playUrl = liveDetail.getPlayUrl();
        // Host, room and chat identifiers go into inherited fields before the state branch, so
        // every branch, including connectChat, runs with them set.
        hostUuid = liveDetail.getUserUuid();
        roomId = liveDetail.getChatRoomId();
        hostNickname = liveDetail.getLiveUserName();
        chatRoomId = liveDetail.getChatRoomUuid();
        beginTime = liveDetail.getRealBeginTime();

        // 根据直播状态处理
        if (liveDetail.getState() == 1) {
            // 未开始
            bindLiveDetail();
            // Before the start, the chat is connected, the countdown and reservation dialog are
            // shown, and one status poll is sent; no player is started.
            connectChat();
            startCountdown();
            showReserveDialog();
            pollOnlineUsers();
            fetchLiveStatus();
            loadTaskList();
        } else if (liveDetail.getState() == 2) {
            // 直播中
            bindLiveDetail();
            // During a live, playback starts first, then showReplayState reveals both bars and
            // hides the reserve and error panels.
            startPlayback();
            connectChat();
            showReplayState();
            fetchLiveStatus();
            loadTaskList();
        } else if (liveDetail.getState() == 4) {
            // 已结束
            bindLiveDetail();
            // For an ended live, both counts are shown as 0, the ended panel appears and the
            // comment input is hidden; neither chat nor player is started.
            tvCount.setText(getString(R.string.live_show_activity_014, 0));
            tvOnlineNum.setText(getString(R.string.live_show_activity_015, 0));
            layoutEnd.setVisibility(View.VISIBLE);
            layoutCommentInput.setVisibility(View.GONE);
            loadTaskList();
        } else {
            // Any other state, including 3, shows message 018 and closes the screen.
            showMessage(getString(R.string.live_show_activity_018));
            finish();
        }
    }

    /**
     * 显示直播基本信息
     */
    public final void bindLiveDetail() {
        if (liveDetail == null) {
            return;
        }
        tvTitle.setText(liveDetail.getName());
        // With an empty room id, tvRoomNum keeps whatever text the layout gave it.
        if (!CommonUtils.isEmpty(liveDetail.getLiveRoomId())) {
            tvRoomNum.setText(getString(R.string.live_show_activity_026, liveDetail.getLiveRoomId()));
        }
        tvTag.setText(liveDetail.getTag());
        tvName.setText(liveDetail.getLiveUserName());
        tvDetail.setText(liveDetail.getDescription());
        ImageLoader.loadAvatar(ivAvatar, liveDetail.getAvatarUrl(), liveDetail.getGender());
        // The avatar becomes clickable only once a detail is bound.
        ivAvatar.setOnClickListener(this);
        // Only the followed case is drawn here; an unfollowed host keeps the layout's default
        // follow look and the button stays enabled.
        if (liveDetail.isHadFollow()) {
            layoutFollow.setEnabled(false);
            ivFollow.setImageResource(R.drawable.live_icon_follow2);
            tvFollow.setText(getString(R.string.live_show_activity_001));
        }
    }

    @Override
    public void onTimerTick() {
        super.onTimerTick();

        // The elapsed time is now minus beginTime. A live that began 90 seconds ago passes 90000
        // to formatElapsedMinSec.
        long secondTime = System.currentTimeMillis() - beginTime;
        tvTime.setText(getString(R.string.live_show_activity_016, TimeUtils.formatElapsedMinSec(context, secondTime)));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is null before initDetailViews, so earlier results stop at the base
        // class.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        // An open task panel takes the back key first; only a second press reaches the normal back
        // handling.
        if (layoutTask.getVisibility() == View.VISIBLE) {
            layoutTask.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 10 秒后再次查询直播状态
     */
    public final void schedulePollOnlineUsers() {
        // Posts what == 4, which dispatchMessage turns into pollOnlineUsers. restartForNewLive
        // removes it along with all other pending messages.
        handler.sendMessageDelayed(handler.obtainMessage(4), 10000);
    }

    /**
     * 轮询直播状态
     */
    public final void pollOnlineUsers() {
        // Nothing here re-arms the poll. Another poll 10 seconds later happens only if
        // schedulePollOnlineUsers runs again, which the static callScheduleHeartbeat exposes.
        ApiClient.getLiveStatus(liveId, new LiveShowStateCallback(this));
    }

    /**
     * 关注直播用户
     */
    public final void followLiveUser() {
        if (liveDetail == null) {
            showMessage(getString(R.string.live_show_activity_021));
            return;
        }
        // The request goes out only when userId equals the detail's org id compared as text; for
        // example, an org id of 12 must match a userId of "12".
        if (!CommonUtils.equalsNullSafe(userId, liveDetail.getOrgId() + "")) {
            showMessage(getString(R.string.live_show_activity_022));
            return;
        }
        showLoading();
        // The host id is sent as a string; the reply is handled by LiveShowFollowCallback.
        ApiClient.followUser(liveDetail.getLiveUserId() + "", new LiveShowFollowCallback(this));
    }

    /**
     * 开始播放直播
     */
    public final void startPlayback() {
        // Clears the error and reserve panels and shows loading before the address is set.
        // Playback start and buffering are reported back through onInfo.
        layoutError.setVisibility(View.GONE);
        layoutReserve.setVisibility(View.GONE);
        setLoadingVisible(true);
        livePlayer.setVideoPath(playUrl);
    }

    /**
     * 预约/取消预约点击
     */
    public final void handleReserveClick() {
        if (liveDetail == null) {
            showMessage(getString(R.string.live_show_activity_032));
            return;
        }
        // The current reservation flag decides the request: reserved leads to cancel, not reserved
        // leads to reserve. refreshReserveState redraws the button from the same flag.
        if (liveDetail.isHadReservation()) {
            cancelReservation();
        } else {
            reserveLive();
        }
    }



    /**
     * 关闭直播间
     */
    public final void closeActivity() {
        // Cleanup is left to onDestroy, which runs after finish.
        finish();
    }

    /**
     * 播放开始
     */
    public final void onPlaybackStarted() {
        // Runs on info code 3 and is the one place here that sets playing to true. It also starts
        // the ticking that drives onTimerTick, arms the inherited reconnect and member check, and
        // hides loading.
        playing = true;
        startTicking();
        scheduleReconnect();
        setLoadingVisible(false);
        scheduleMemberCheck();
    }

    /**
     * 播放错误提示
     */
    public final void showErrorMessage(String msg) {
        // Setting errorShown here is what lets a tap on the error panel call retryPlayback.
        errorShown = true;
        layoutError.setVisibility(View.VISIBLE);
        tvErrorMsg.setText(msg);
        setLoadingVisible(false);
    }

    /**
     * 播放结束
     */
    public final void showEndedState() {
        // Marking the detail as state 4 and notifying the adapter recomputes every lock from
        // afterFlag. The reconnect is cancelled and the ended panel covers the player.
        if (liveDetail != null) {
            liveDetail.setState(4);
            taskAdapter.notifyDataSetChanged();
        }
        layoutEnd.setVisibility(View.VISIBLE);
        setLoadingVisible(false);
        cancelReconnect();
    }

    /**
     * 切换简介展开/收起
     */
    public final void toggleDetail() {
        // Shows or hides layoutDetail and swaps the arrow to match.
        if (layoutDetail.getVisibility() == View.GONE) {
            layoutDetail.setVisibility(View.VISIBLE);
            ivIntroduction.setImageResource(R.drawable.live_icon_up);
        } else {
            layoutDetail.setVisibility(View.GONE);
            ivIntroduction.setImageResource(R.drawable.live_icon_down);
        }
    }

    /**
     * 全屏/半屏切换
     */
    public final void toggleFullScreen() {
        // The first call always enters full screen, so savedLayoutParams is captured before it is
        // ever restored. The cast requires the player layout's parent to use LinearLayout params.
        fullScreen = !fullScreen;
        if (fullScreen) {
            CommonUtils.hideKeyboard(chatListView);
            savedLayoutParams = (LinearLayout.LayoutParams) layoutPlayer.getLayoutParams();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            // Entering full screen switches to sensor landscape, hides the status bar, stretches
            // the player to the whole window and shows the full-screen chat list.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutPlayer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ivFullScreen.setImageResource(R.drawable.live_icon_minimize);
            listView.setSelection(130);
            listView.setVisibility(View.VISIBLE);
            ivMessage.setVisibility(View.VISIBLE);
        } else {
            // Leaving full screen returns to portrait, restores the saved params, hides the
            // full-screen chat and hands screen brightness back to the system.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            layoutPlayer.setLayoutParams(savedLayoutParams);
            ivFullScreen.setImageResource(R.drawable.live_icon_full);
            listView.setVisibility(View.GONE);
            ivMessage.setVisibility(View.GONE);
            resetBrightness();
        }
    }

    /**
     * 重新播放
     */
    public final void retryPlayback() {
        // Acts only after showErrorMessage has run. It stops the player, shows loading and
        // re-queries the status, then hides the error panel.
        if (!errorShown) {
            return;
        }
        livePlayer.stopPlayback();
        setLoadingVisible(true);
        loadPlayInfo();
        layoutError.setVisibility(View.GONE);
    }

    /**
     * 点击聊天成员，查看其资料（自己除外）
     */
    public final void onChatUserClick(int position) {
        // Positions past the end are ignored, and so is a tap on the viewer's own message. Each
        // message map must hold a "uuid" key, and liveDetail must be loaded for its chat room id.
        List<Map<String, String>> members = messages;
        if (members != null && position < members.size()) {
            if (messages.get(position).get("uuid").equals(UserPrefs.getUserUuid())) {
                return;
            }
            showLoading();
            ApiClient.getChatRoomUser(liveDetail.getChatRoomId(), messages.get(position).get("uuid"),
                    new LiveShowChatUserCallback(this));
        }
    }

    /**
     * 聊天用户个人卡片
     */
    public final void showChatUserDialog(ChatRoomUserVo chatRoomUserVo) {
        // A new dialog is built for each user; the previous reference is simply replaced.
        userDialog = new UserInfoDialog(context, chatRoomUserVo);
        userDialog.show();
    }

    /**
     * 重置亮度
     */
    public final void resetBrightness() {
        // BRIGHTNESS_OVERRIDE_NONE makes the window follow the system brightness again.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(lp);
    }

    /**
     * 刷新预约状态
     */
    public final void refreshReserveState() {
        // Does nothing until the detail is loaded. A reserved live gets text 029 in grey and an
        // unreserved one gets text 030 in the accent colour. An open reservation dialog is updated
        // to the same state.
        if (liveDetail == null) {
            return;
        }
        if (liveDetail.isHadReservation()) {
            btnReserve.setText(getString(R.string.live_show_activity_029));
            btnReserve.setTextColor(ContextCompat.getColor(context, R.color.v4_text_666666));
        } else {
            btnReserve.setText(getString(R.string.live_show_activity_030));
            btnReserve.setTextColor(ThemeUtils.getAccentColor());
        }
        if (reserveDialog != null && reserveDialog.isShowing()) {
            reserveDialog.setReserveState(liveDetail.isHadReservation());
        }
    }

    /**
     * 设置加载标识
     */
    public final void setLoadingVisible(boolean visible) {
        // true shows the progress bar and false removes it from layout.
        if (visible) {
            pbLoading.setVisibility(View.VISIBLE);
        } else {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /**
     * 显示预约对话框
     */
    public final void showReserveDialog() {
        // Used only in the not-started branch. The dialog gets the detail and a listener bound to
        // this activity.
        reserveDialog = new AppointmentDialog(context, liveDetail, new LiveShowActionListener(this));
        reserveDialog.show();
    }

    /**
     * 开始倒计时
     */
    public final void startCountdown() {
        // The countdown is the begin time minus now; a live starting in one hour gives 3600000 ms,
        // ticking every 1000 ms. A begin time already in the past gives zero or less, which
        // CountDownTimer.start finishes at once.
        long countdown = liveDetail.getBeginTime() - System.currentTimeMillis();
        layoutTop.setVisibility(View.VISIBLE);
        layoutBottomBar.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        setLoadingVisible(false);

        layoutReserve.setVisibility(View.VISIBLE);
        refreshReserveState();
        // The initial text is written before the timer starts, so it shows even before the first
        // tick.
        tvTimer.setText(getString(R.string.live_show_activity_027, TimeUtils.formatElapsedHms(activity, countdown)));
        countdownTimer = new LiveShowCountDownTimer(this, countdown, 1000);
        countdownTimer.start();
    }

    /**
     * 显示播放界面
     */
    public final void showReplayState() {
        // Shows both bars and hides the error and reserve panels. It leaves the loading indicator
        // to startPlayback and onInfo.
        layoutTop.setVisibility(View.VISIBLE);
        layoutBottomBar.setVisibility(View.VISIBLE);
        layoutError.setVisibility(View.GONE);
        layoutReserve.setVisibility(View.GONE);
    }

    /**
     * 加载直播详情
     */
    public final void loadLiveDetail() {
        // Uses whatever liveId holds at call time.
        ApiClient.getLiveDetail(liveId, new LiveShowInfoCallback(this));
    }

    /**
     * 播放出错后重新获取直播状态
     */
    public final void loadPlayInfo() {
        // Used by onError's silent retry and by retryPlayback; its reply goes to
        // LiveShowStatusCallback.
        ApiClient.getLiveStatus(liveId, new LiveShowStatusCallback(this));
    }

    /**
     * 加载直播任务列表
     */
    public final void loadTaskList() {
        // Called from all three handled states and from onResume; the reply goes to
        // LiveShowTaskCallback.
        ApiClient.getLiveTaskList(liveId, new LiveShowTaskCallback(this));
    }

    /**
     * 预约
     */
    public final void reserveLive() {
        // Reserve and cancel use separate reply callbacks, and each one shows loading before its
        // request.
        showLoading();
        ApiClient.addLiveReservation(liveId, new LiveShowCallback(this));
    }

    /**
     * 取消预约
     */
    public final void cancelReservation() {
        showLoading();
        ApiClient.cancelLiveReservation(liveId, new LiveShowCallback2(this));
    }

    /**
     * 离开直播间，通知服务器
     */
    public final void leaveLiveRoom() {
        // Sent from onDestroy after the player has stopped.
        ApiClient.exitLiveRoom(liveId, new LiveShowEmptyCallback(this));
    }

    /**
     * 切换直播：退出聊天室并清除待处理消息
     */
    public final void restartForNewLive() {
        // Quits the chat room and drops every pending handler message, which includes a queued
        // status poll.
        quitChatRoom2(new LiveShowResetCallback(this));
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 直播管理页返回，更新关注
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3101 matches openLiveManage. A missing isFollow extra keeps the current
        // value. Unlike bindLiveDetail, both branches are drawn, so an unfollow re-enables the
        // button.
        if (resultCode == Activity.RESULT_OK && requestCode == 3101 && data != null) {
            // 更新关注状态
            liveDetail.setHadFollow(data.getIntExtra("isFollow", liveDetail.getHadFollow()));
            if (liveDetail.isHadFollow()) {
                layoutFollow.setEnabled(false);
                ivFollow.setImageResource(R.drawable.live_icon_follow2);
                tvFollow.setText(getString(R.string.live_show_activity_001));
            } else {
                layoutFollow.setEnabled(true);
                ivFollow.setImageResource(R.drawable.live_icon_not_follow2);
                tvFollow.setText(getString(R.string.live_show_activity_002));
            }
        }
    }

    /**
     * 直播管理
     */
    public final void openLiveManage() {
        // Started for a result so onActivityResult can pick up follow changes made on the manage
        // screen.
        Intent intent = new Intent(this, LiveManageActivity.class);
        intent.putExtra("fromWhere", "1");
        intent.putExtra("LiveUserId", liveDetail.getLiveUserId());
        startActivityForResult(intent, 3101);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra reads as 0. An id equal to the current one is ignored; otherwise liveId
        // is replaced and restartForNewLive runs.
        long newLiveId = intent.getLongExtra("liveId", 0);
        if (newLiveId == liveId) {
            return;
        }
        liveId = newLiveId;
        restartForNewLive();
    }

    /**
     * Off Wi-Fi, a confirmation dialog comes first, with the intent passed to ActivityStarter as
     * its confirm action; on Wi-Fi the screen starts at once.
     */
    public static void launch(Context context, long liveId) {
        Intent intent = new Intent(context, LiveShowActivity.class);
        intent.putExtra("liveId", liveId);
        if (!NetworkUtils2.isWifiConnected()) {
            ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.live_show_activity_033),
                    new ActivityStarter(context, intent));
            dialog.setSureText(context.getString(R.string.live_show_activity_034));
            dialog.show();
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void onLiveUpdate(long countLike, long onlineNum) {
        super.onLiveUpdate(countLike, onlineNum);
        tvCount.setText(getString(R.string.live_show_activity_014, countLike));
        tvOnlineNum.setText(getString(R.string.live_show_activity_015, onlineNum));
    }

    /**
     * Each live state unlocks one phase flag: state 1 needs beforeFlag, state 2 needs betweenFlag,
     * and states 3 and 4 need afterFlag. A locked task shows the message of a phase it is open in
     * and nothing opens. For example, in state 2 a task with betweenFlag 0 and afterFlag 1 shows
     * message 050. Any other state opens nothing.
     */
    public final void onTaskClick(int position) {
        LiveTaskVo liveTaskVo = taskList.get(position);

        if (liveDetail.getState() == 1) {
            // 直播未开始
            if (liveTaskVo.getBeforeFlag() != 1) {
                if (liveTaskVo.getBetweenFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_049));
                } else if (liveTaskVo.getAfterFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_050));
                }
                return;
            }
        } else if (liveDetail.getState() == 2) {
            // 正在进行
            if (liveTaskVo.getBetweenFlag() != 1) {
                if (liveTaskVo.getAfterFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_050));
                } else if (liveTaskVo.getBeforeFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_048));
                }
                return;
            }
        } else if (liveDetail.getState() == 4 || liveDetail.getState() == 3) {
            // 直播结束
            if (liveTaskVo.getAfterFlag() != 1) {
                if (liveTaskVo.getBeforeFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_048));
                } else if (liveTaskVo.getBetweenFlag() == 1) {
                    showMessage(getString(R.string.live_show_activity_049));
                }
                return;
            }
        } else {
            if (liveTaskVo.getBeforeFlag() == 1) {
                showMessage(getString(R.string.live_show_activity_048));
            } else if (liveTaskVo.getBetweenFlag() == 1) {
                showMessage(getString(R.string.live_show_activity_049));
            } else if (liveTaskVo.getAfterFlag() == 1) {
                showMessage(getString(R.string.live_show_activity_050));
            }
            return;
        }

        // During a live, the SYSTEM_ALERT_WINDOW permission is requested with the task carried by
        // LiveTaskClickListener, instead of opening the task here.
        if (liveDetail.getState() == 2) {
            // 直播中先申请悬浮窗权限，其他状态直接跳转
            permissionHelper.requestPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, new LiveTaskClickListener(this,liveTaskVo));
            return;
        }

        // 跳转任务详情或结果页
        openTask(liveTaskVo);
    }

    /**
     * 任务列表适配器
     */
    public class TaskAdapter extends SimpleListAdapter<LiveTaskVo> {

        /**
         * Builds rows from live_show_activity_task_item over the given list, which is taskList.
         */
        public TaskAdapter(Context context, List<LiveTaskVo> list ) {
            super(context, list, R.layout.live_show_activity_task_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, LiveTaskVo item, int position) {
            // mTvType first gets the task name; types 1 to 4 then replace it with a type label.
            viewHolder.setText2(R.id.mTvTitle, item.getObjName());
            viewHolder.setText2(R.id.mTvType, item.getObjName());

            if (item.getObjType() == 1) {
                viewHolder.setTextRes(R.id.mTvType, R.string.live_show_activity_044);
            } else if (item.getObjType() == 2) {
                viewHolder.setTextRes(R.id.mTvType, R.string.live_show_activity_045);
            } else if (item.getObjType() == 3) {
                viewHolder.setTextRes(R.id.mTvType, R.string.live_show_activity_046);
            } else if (item.getObjType() == 4) {
                viewHolder.setTextRes(R.id.mTvType, R.string.live_show_activity_047);
            }

            // The done mark is shown when finishState is 1.
            viewHolder.setVisible(R.id.mTvDone, item.getFinishState() == 1);

            // The lock follows the same flag-per-state rule as onTaskClick, so locked rows are
            // exactly those whose click only shows a message. liveDetail must be loaded before
            // rows bind.
            if (liveDetail.getState() == 1) {
                viewHolder.setVisible(R.id.mIvLock, !(item.getBeforeFlag() == 1));
            } else if (liveDetail.getState() == 2) {
                viewHolder.setVisible(R.id.mIvLock, !(item.getBetweenFlag() == 1));
            } else if (liveDetail.getState() == 3 || liveDetail.getState() == 4) {
                viewHolder.setVisible(R.id.mIvLock, !(item.getAfterFlag() == 1));
            } else {
                viewHolder.setVisible(R.id.mIvLock, true);
            }
        }
    }

    // Accessors used by the helper classes of this screen.
    public static long getBeginTime(LiveShowActivity owner) {
        return owner.beginTime;
    }

    public static LiveDetailVo getLiveDetail(LiveShowActivity owner) {
        return owner.liveDetail;
    }

    public static TaskAdapter getTaskAdapter(LiveShowActivity owner) {
        return owner.taskAdapter;
    }

    /**
     * A new address takes effect only on the next startPlayback, which reads playUrl when it runs.
     */
    public static void setPlayUrl(LiveShowActivity owner, String value) {
        owner.playUrl = value;
    }

    /**
     * Changes what onTimerTick counts from on its next tick.
     */
    public static void setBeginTime(LiveShowActivity owner, long value) {
        owner.beginTime = value;
    }

    public static AppointmentDialog getReserveDialog(LiveShowActivity owner) {
        return owner.reserveDialog;
    }

    public static List<LiveTaskVo> getTaskList(LiveShowActivity owner) {
        return owner.taskList;
    }

    /**
     * applyLiveDetail reads this field, so a value set here must be in place before
     * callApplyLiveDetail runs.
     */
    public static void setLiveDetail(LiveShowActivity owner, LiveDetailVo value) {
        owner.liveDetail = value;
    }

    public static String getPlayUrl(LiveShowActivity owner) {
        return owner.playUrl;
    }

    /**
     * Clearing this flag makes retryPlayback ignore error-panel taps until showErrorMessage sets
     * it again.
     */
    public static void setErrorShown(LiveShowActivity owner, boolean value) {
        owner.errorShown = value;
    }

    public static CountDownTimer getCountdownTimer(LiveShowActivity owner) {
        return owner.countdownTimer;
    }

    public static LivePlayer getLivePlayer(LiveShowActivity owner) {
        return owner.livePlayer;
    }

    /**
     * Affects tap handling and the resume and pause checks from the next call on.
     */
    public static void setPlaying(LiveShowActivity owner, boolean value) {
        owner.playing = value;
    }

    /**
     * The stored timer is the one onDestroy cancels.
     */
    public static void setCountdownTimer(LiveShowActivity owner, CountDownTimer value) {
        owner.countdownTimer = value;
    }

    public static void setUserDialog(LiveShowActivity owner, UserInfoDialog value) {
        owner.userDialog = value;
    }

    public static void setReserveDialog(LiveShowActivity owner, AppointmentDialog value) {
        owner.reserveDialog = value;
    }

    /**
     * Setting 0 gives the next player error one more silent status re-query; setting 1 makes it
     * show its message at once.
     */
    public static void setRetryCount(LiveShowActivity owner, int value) {
        owner.retryCount = value;
    }

    public static void callStartPlayback(LiveShowActivity owner) {
        owner.startPlayback();
    }

    /**
     * Forwards to schedulePollOnlineUsers, arming one status poll 10 seconds later.
     */
    public static void callScheduleHeartbeat(LiveShowActivity owner) {
        owner.schedulePollOnlineUsers();
    }

    public static void callCancelReservation(LiveShowActivity owner) {
        owner.cancelReservation();
    }

    public static void callReserveLive(LiveShowActivity owner) {
        owner.reserveLive();
    }

    public static void callFollowLiveUser(LiveShowActivity owner) {
        owner.followLiveUser();
    }

    public static void callRefreshReserveState(LiveShowActivity owner) {
        owner.refreshReserveState();
    }

    public static void callOnChatUserClick(LiveShowActivity owner, int position) {
        owner.onChatUserClick(position);
    }

    public static void callOnTaskClick(LiveShowActivity owner, int position) {
        owner.onTaskClick(position);
    }

    public static void callOpenTask(LiveShowActivity owner, LiveTaskVo task) {
        owner.openTask(task);
    }

    public static void callShowChatUser(LiveShowActivity owner, ChatRoomUserVo user) {
        owner.showChatUserDialog(user);
    }

    /**
     * Marks the live as ended and recomputes the task locks.
     */
    public static void callShowEndedState(LiveShowActivity owner) {
        owner.showEndedState();
    }

    public static void callShowErrorMessage(LiveShowActivity owner, String msg) {
        owner.showErrorMessage(msg);
    }

    /**
     * Uses the current liveId, so after onNewIntent it asks for the new live.
     */
    public static void callLoadLiveDetail(LiveShowActivity owner) {
        owner.loadLiveDetail();
    }

    /**
     * The live detail has arrived: show the live by its state.
     */
    public static void callApplyLiveDetail(LiveShowActivity owner) {
        owner.applyLiveDetail();
    }

    /**
     * Expose the follow button, icon and text. Here, bindLiveDetail and onActivityResult are what
     * set them.
     */
    public static View getFollowLayout(LiveShowActivity owner) {
        return owner.layoutFollow;
    }

    public static ImageView getFollowIcon(LiveShowActivity owner) {
        return owner.ivFollow;
    }

    public static TextView getFollowText(LiveShowActivity owner) {
        return owner.tvFollow;
    }

    public static View getTaskTipsLayout(LiveShowActivity owner) {
        return owner.layoutTaskTips;
    }

    public static TextView getTaskTipsText(LiveShowActivity owner) {
        return owner.tvTaskTips;
    }

    public static TextView getTaskTitleText(LiveShowActivity owner) {
        return owner.tvTaskTitle;
    }

    public static TextView getCountdownText(LiveShowActivity owner) {
        return owner.tvTimer;
    }

    public static TextView getReserveButton(LiveShowActivity owner) {
        return owner.btnReserve;
    }

    /**
     * Both this and getActivity return the argument unchanged.
     */
    public static LiveShowActivity getHostActivity(LiveShowActivity owner) {
        return owner;
    }

    public static LiveShowActivity getActivity(LiveShowActivity owner) {
        return owner;
    }

    /**
     * These message forwarders all call showMessage the same way; only their names tell which
     * failure the caller is reporting.
     */
    public static void callShowReserveFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowEnterFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowDetailFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowLiveFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowStateFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowInfo(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowFailureToast(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowWarning(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowPermissionFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowOrgFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowRoomFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowNetworkFailure(LiveShowActivity owner, String msg) {
        owner.showMessage(msg);
    }
}
