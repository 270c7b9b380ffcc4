package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.MicrophoneStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingPreviewCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.qiniu.pili.droid.streaming.widget.AspectFrameLayout;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.ChatRoomUserVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveRelateVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveResourceVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.PPTItem;
import com.sylefen.saas_reconfiguration.modules.live.view.GestureView;

import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;
import app.ui.util.PopupHelper;
import app.ui.util.NetworkUtils2;
import app.ui.util.TimeUtils;
import app.dialog.BottomMenuDialog;
import app.dialog.ConfirmDialog;
import app.preferences.UserPrefs;
import app.util.AnimationFactory;
import app.model.BaseEntity;
import model.bean.EmptyBean;
import app.live.adapter.BannedPostUserAdapter1;
import app.live.adapter.BannedPostUserAdapter2;
import app.live.dialog.AnchorInfoDialog;
import app.live.listener.IntValueListener;
import app.live.callback.LiveBaseActivity;
import app.live.callback.LivePlayCallback;
import app.live.callback.LivePlayPlayerCallback;
import app.live.callback.LivePlayEmptyCallback;
import app.client.core.module.live.page.BeginStreamingCallback;
import app.live.callback.LivePlayPermissionListener;
import app.live.callback.LivePlayPageRunnable;
import app.live.callback.LivePlayResourceCallback;
import app.live.callback.LivePlayDialogListener;
import app.live.callback.LiveFinishCallback;
import app.live.callback.LiveFileSelectClickListener;
import app.live.callback.IntentCallback;
import app.live.callback.LiveStopClickListener;
import app.live.callback.LiveEndAnimationListener;
import app.live.callback.ChatRoomUserListCallback;
import app.live.callback.UserRemoveCallback;
import app.live.callback.UserInfoCallback;
import app.live.callback.LivePlayErrorCallback2;
import app.live.callback.LivePlayStringCallback;
import app.live.callback.UserItemClickListener;
import app.live.callback.LiveItemClickListener;
import app.live.callback.LiveRefreshListener;
import app.live.callback.LiveGestureListener;
import app.live.callback.PlayerStateCallback;
import app.live.callback.LivePlayExitDialogTask;
import app.live.callback.LivePlayDialogTask;
import app.live.callback.LivePlayRelateCallback;

import de.greenrobot.event.EventBus;

import java.lang.ref.SoftReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Besides its own click handling, the screen receives the streaming SDK's state changes, preview
 * frames and audio buffers, and IntValueListener row positions from the two banned-user adapters,
 * which are built with this activity as their listener.
 */
public class LivePlayActivity extends LiveBaseActivity implements StreamingStateChangedListener, StreamingPreviewCallback, AudioSourceCallback, IntValueListener {

    /* 定义控件 */
    @BindView(id = R.id.mLayoutNetworkError)
    public LinearLayout networkErrorLayout;
    //  播放器
    @BindView(id = R.id.mLayoutCamera)
    public RelativeLayout cameraLayout;
    /**
     * Inflated only in startPublishing, which then looks up the GL surface and the aspect frame
     * that the streaming manager draws into.
     */
    @BindView(id = R.id.mViewStubPlayer)
    public ViewStub playerViewStub;
    @BindView(id = R.id.mLayoutNoCamera)
    public LinearLayout noCameraLayout;
    // 切换
    @BindView(id = R.id.mViewBigView_Cover)
    public GestureView bigViewCover;
    @BindView(id = R.id.mLayoutBigView_Container)
    public RelativeLayout bigViewContainer;
    @BindView(id = R.id.mLayoutSmallView)
    public RelativeLayout smallViewLayout;
    @BindView(id = R.id.mLayoutSmallView_Container)
    public RelativeLayout smallViewContainer;
    @BindView(id = R.id.mLayoutSmallView_Cover)
    public View smallViewCover;
    // 文件区
    @BindView(id = R.id.mVpFile)
    public ViewPager pptPager;
    @BindView(id = R.id.mLayoutNoFile)
    public LinearLayout noFileLayout;
    // 顶部控制区
    @BindView(id = R.id.mLayoutTop)
    public LinearLayout topLayout;
    @BindView(id = R.id.mTvOnlineNum)
    public TextView onlineNumText;
    @BindView(id = R.id.mTvTime)
    public TextView timeText;
    @BindView(id = R.id.mTvCount)
    public TextView countText;
    @BindView(id = R.id.mIvExit)
    public ImageView exitIcon;
    // 引导
    @BindView(id = R.id.mLayoutGuide)
    public RelativeLayout guideLayout;
    // 禁言状态
    public BannedPostUserAdapter1 noTalkAdapter;
    public BannedPostUserAdapter2 fullNoTalkAdapter;
    @BindView(id = R.id.mTvRoomNum)
    public TextView roomNumText;
    // 底部区
    @BindView(id = R.id.mLayoutBottomBar)
    public RelativeLayout bottomBar;
    /**
     * Set when a connectivity event finds no usable network; the next event that finds one clears
     * it and cancels any pending confirmDialog.
     */
    public boolean networkLost;
    @BindView(id = R.id.mIvPrevious)
    public ImageView prevIcon;
    // 对话框
    public ConfirmDialog confirmDialog;
    /**
     * Holds the most recent file popup so that getActionDialog can hand it to the listeners of its
     * entries.
     */
    public PopupWindow popupWindow;
    @BindView(id = R.id.mTvPage)
    public TextView pageText;
    @BindView(id = R.id.mIvNext)
    public ImageView nextIcon;
    @BindView(id = R.id.mIvFullScreen)
    public ImageView fullScreenIcon;
    @BindView(id = R.id.mLayoutBottomBar_FullScreen)
    public RelativeLayout fullScreenBottomBar;
    @BindView(id = R.id.mIvMic_FullScreen)
    public ImageView micIconFull;
    @BindView(id = R.id.mIvCamera_FullScreen)
    public ImageView cameraIconFull;
    @BindView(id = R.id.mIvSwitchCamera_FullScreen)
    public ImageView switchCameraIconFull;
    @BindView(id = R.id.mIvSelectFile_FullScreen)
    public ImageView selectFileIconFull;
    @BindView(id = R.id.mIvNoTalk_FullScreen)
    public ImageView noTalkIconFull;
    @BindView(id = R.id.mIvMessage_FullScreen)
    public ImageView messageIconFull;
    @BindView(id = R.id.mIvFullScreen_FullScreen)
    public ImageView fullScreenToggleFull;
    @BindView(id = R.id.mIvPrevious_FullScreen)
    public ImageView prevIconFull;
    @BindView(id = R.id.mTvPage_FullScreen)
    public TextView pageTextFull;
    @BindView(id = R.id.mIvNext_FullScreen)
    public ImageView nextIconFull;
    // 禁言区
    @BindView(id = R.id.mFullNoTalkLayout)
    public RelativeLayout fullNoTalkLayout;
    @BindView(id = R.id.mLvFullNoTalk)
    public RefreshListView fullNoTalkList;
    @BindView(id = R.id.mFillView)
    public View fillView;
    @BindView(id = R.id.mNoTalkLayout)
    public RelativeLayout noTalkLayout;
    @BindView(id = R.id.mLvNoTalk)
    public RefreshListView noTalkList;
    @BindView(id = R.id.mIvMic)
    public ImageView micIcon;
    @BindView(id = R.id.mIvCamera)
    public ImageView cameraIcon;
    @BindView(id = R.id.mIvSwitchCamera)
    public ImageView switchCameraIcon;
    @BindView(id = R.id.mIvNoTalk)
    public ImageView noTalkIcon;
    @BindView(id = R.id.mIvSelectFile)
    public ImageView selectFileIcon;
    @BindView(id = R.id.mIvMessage)
    public ImageView messageIcon;
    @BindView(id = R.id.mLayoutCountDown)
    public RelativeLayout countDownLayout;
    @BindView(id = R.id.mTvCountDown)
    public TextView countDownText;
    // 动画
    public Animation.AnimationListener countDownListener;
    // 直播流参数
    public GLSurfaceView glSurfaceView;
    public AspectFrameLayout aspectFrameLayout;
    public StreamingProfile streamingProfile;
    public MediaStreamingManager streamingManager;
    /**
     * Read from the launch intent, defaulting to 0, and sent with the relate, stream-state and
     * file-selection requests.
     */
    public long liveUserId = 0L;
    /**
     * Taken from the related info; onTick subtracts it from System.currentTimeMillis, so it has to
     * be on that clock in milliseconds.
     */
    public long realBeginTime = 0L;
    // 当前选择文件类型为PPT 文件
    public List<PPTItem> pptItems = new ArrayList<>();
    /**
     * Starts at 5; scheduleRetry lowers it by one and replays the animation, and startCountDown
     * prints its current value.
     */
    public int countDown = 5;
    /**
     * Prefix of the page id sent by reportPageStay, set from the chosen slide resource or by
     * callInitResource.
     */
    public String resourceUuid;
    // 开播参数
    public String mixedUuid;
    public String publishUrl;
    /**
     * Base of the stay time in both flow reports; only setStartTime writes it.
     */
    public long startTime = 0L;
    public LiveRelateVo liveRelate;
    /**
     * Cleared by callOnRoomEntered.
     */
    public boolean joinPending = false;
    public String chatRoomUuid;
    public LiveResourceVo resource;
    /**
     * The camera layout's params saved each time the full-window layout is entered, and restored
     * when it is left; null until then.
     */
    public LinearLayout.LayoutParams portraitLayoutParams;
    public long endTime;
    public boolean retried;
    /**
     * True at launch, when onDataReady asks for landscape and full screen. toggleFullScreen
     * requests landscape whenever this becomes true, so true selects the full-window layout with
     * fullScreenBottomBar, the full-screen chat list and fullNoTalkLayout.
     */
    public boolean portrait = true;
    public boolean micOn = true;
    public boolean cameraOn = true;
    public boolean showingFile = false;
    /**
     * Flips on every swapViews. toggleCamera, toggleFileVisibility and swapViews read it to decide
     * whether the small window should show, and reportModeChange uses it to order the two parts of
     * the mode string.
     */
    public boolean videoOnBig = true;
    /**
     * Set in onLiveStarted; before that, resuming, network events and toggleControls do not touch
     * the push or the controls.
     */
    public boolean liveStarted = false;
    public List<ChatRoomUserVo> chatUsers = new ArrayList<>();

    /**
     * Launches the screen with the three extras that onDataReady reads back. On Wi-Fi it starts at
     * once; otherwise a confirm dialog warns first, and its IntentCallback holds the intent to
     * start.
     */
    public static void start(final Context context, final LiveDetailVo liveVo) {
        final Intent intent = new Intent(context, LivePlayActivity.class);
        intent.putExtra("liveId", liveVo.getLiveId());
        intent.putExtra("liveUserId", liveVo.getLiveUserId());
        intent.putExtra("presentName", liveVo.getLiveUserName());

        if (NetworkUtils2.isWifiConnected()) {
            context.startActivity(intent);
        } else {
            final ConfirmDialog dialog = new ConfirmDialog(context, context.getString(R.string.live_play_activity_001), new IntentCallback(context, intent));
            dialog.setSureText(context.getString(R.string.live_play_activity_002));
            dialog.show();
        }
    }

    /**
     * Registers with EventBus so that the two onEventMainThread handlers receive events until
     * onDestroy unregisters. It forces landscape full screen to match the initial portrait flag,
     * reads the launch extras, routes every control to onClick, wires both chat lists and both
     * banned-user lists, and ends with showLoading and loadRelateInfo, which begin the startup
     * chain whose loading indicator is dismissed in callOnTokenSaved or on an error path.
     */
    @Override
    public void onDataReady() {
        super.onDataReady();

        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hasJoined = true;
        liveId = getIntent().getLongExtra("liveId", 0);
        liveUserId = getIntent().getLongExtra("liveUserId", 0);
        hostNickname = getIntent().getStringExtra("presentName");
        hostUuid = UserPrefs.getUuid();

        networkErrorLayout.setOnClickListener(this);
        smallViewCover.setOnClickListener(this);
        guideLayout.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        prevIconFull.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        nextIconFull.setOnClickListener(this);
        micIcon.setOnClickListener(this);
        micIconFull.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        cameraIconFull.setOnClickListener(this);
        switchCameraIcon.setOnClickListener(this);
        switchCameraIconFull.setOnClickListener(this);
        noTalkIcon.setOnClickListener(this);
        noTalkIconFull.setOnClickListener(this);
        selectFileIcon.setOnClickListener(this);
        selectFileIconFull.setOnClickListener(this);
        messageIcon.setOnClickListener(this);
        messageIconFull.setOnClickListener(this);
        fullScreenIcon.setOnClickListener(this);
        fullScreenToggleFull.setOnClickListener(this);
        fillView.setOnClickListener(this);

        // listView is the full-screen chat list and chatListView the side one; their item clicks
        // go to different listener types.
        listView = (ListView) this.findViewById(R.id.mFullLvChat);
        chatListView = (ListView) this.findViewById(R.id.mLvChat);
        listView.setAdapter(fullAdapter);
        chatListView.setAdapter(adapter);
        listView.setOnItemClickListener(new LiveItemClickListener(this));
        chatListView.setOnItemClickListener(new UserItemClickListener(this));
        noTalkAdapter = new BannedPostUserAdapter1(context, chatUsers, this);
        fullNoTalkAdapter = new BannedPostUserAdapter2(context, chatUsers, this);
        noTalkList.setAdapter(noTalkAdapter);
        fullNoTalkList.setAdapter(fullNoTalkAdapter);
        // The full-screen user list has pull-to-refresh and load-more both switched off; the side
        // list keeps pull-to-refresh, which LiveRefreshListener handles.
        fullNoTalkList.setLoadMoreAble(false);
        fullNoTalkList.setRefreshAble(false);
        noTalkList.setLoadMoreAble(false);
        noTalkList.setRefreshListener(new LiveRefreshListener(this));
        bigViewCover.setGestureListener(new LiveGestureListener(this));
        // Page changes in the slide pager go to PlayerStateCallback.
        pptPager.addOnPageChangeListener(new PlayerStateCallback(this));

        showLoading();
        loadRelateInfo();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_play);
    }

    /**
     * Any EmptyBean event makes the screen re-read the active network. With no ConnectivityManager
     * it does nothing; with no usable network it shows the error layer and marks the loss. Once a
     * network is back, a live on mobile data asks the host whether to go on, and a live on any
     * other network type restarts the push right away, even when no loss had been recorded before.
     */
    public void onEventMainThread(final EmptyBean event) {
        final ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null == connManager) {
            return;
        }

        final NetworkInfo info = connManager.getActiveNetworkInfo();
        if ((null != info) && info.isAvailable()) {
            networkErrorLayout.setVisibility(View.GONE);

            if (networkLost) {
                networkLost = false;
                // 网络恢复，若在直播中，取消弹窗
                if (null != confirmDialog) {
                    confirmDialog.cancel();
                }
            }

            if (liveStarted) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (liveStarted) {
                        showLeaveDialog();
                    }
                } else {
                    if (liveStarted) {
                        beginStreaming();
                    }
                }
            }
        } else {
            networkLost = true;
            networkErrorLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * scheduleWelcome here pairs with the cancelWelcome in onResume; the push is stopped, but the
     * manager is kept, so onResume can start it again.
     */
    public void onEventMainThread(final BaseEntity event) {
        scheduleWelcome();
        if (null != streamingManager) {
            streamingManager.stopStreaming();
        }
    }

    /**
     * Only request code 1 with RESULT_OK is handled. A chosen course takes precedence: its course
     * id goes as the resource uuid with id 0. Otherwise a chosen resource goes as its id with an
     * empty uuid, and a result carrying neither does nothing.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
            final CourseVo course = (CourseVo) data.getSerializableExtra("selectCourse");
            if (null != course) {
                submitFileSelection(course.getCourseId(), 0);
            } else {
                final LiveResourceVo resource = (LiveResourceVo) data.getSerializableExtra("selectResource");
                if (null != resource) {
                    submitFileSelection("", resource.getId());
                }
            }
        }
    }

    /**
     * super.onBackPressed is never called, so back alone never closes the screen: a first press
     * closes the open banned-user panel, and only when none is open does the exit menu appear.
     */
    @Override
    public void onBackPressed() {
        if (hideOverlayIfShown()) {
            showMoreMenu();
        }
    }

    /**
     * Each action has a button in both layouts, so every branch compares against a pair. The page,
     * mic, camera, switch and file buttons call resetMemberCheck before acting; the others do not.
     */
    @Override
    public void onClick(final View v) {
        super.onClick(v);

        if (v == exitIcon) {
            showMoreMenu();
        } else if ((v == prevIcon) || (v == prevIconFull)) {
            resetMemberCheck();
            playPreviousPage();
        } else if ((v == nextIcon) || (v == nextIconFull)) {
            resetMemberCheck();
            playNextPage();
        } else if ((v == fullScreenIcon) || (v == fullScreenToggleFull)) {
            toggleFullScreen();
        } else if ((v == micIcon) || (v == micIconFull)) {
            resetMemberCheck();
            toggleMic();
        } else if ((v == cameraIcon) || (v == cameraIconFull)) {
            resetMemberCheck();
            toggleCamera();
        } else if ((v == switchCameraIcon) || (v == switchCameraIconFull)) {
            resetMemberCheck();
            switchCamera();
        } else if ((v == noTalkIcon) || (v == noTalkIconFull) || (v == fillView)) {
            closeOverlayOrLeave();
        } else if ((v == selectFileIcon) || (v == selectFileIconFull)) {
            resetMemberCheck();
            final View anchor = v;
            showFilePopup(anchor);
        } else if ((v == messageIcon) || (v == messageIconFull)) {
            toggleChatPanel();
        } else if (v == smallViewCover) {
            swapViews();
        } else if (v == networkErrorLayout) {
            openSystemSettings();
        } else if (v == guideLayout) {
            hideGuide();
        }
    }

    /**
     * position indexes chatUsers, the list both adapters show; the user at that index is removed
     * from the chat room.
     */
    @Override
    public void onValueChanged(final int position) {
        showUserAction(position, chatUsers.get(position));
    }

    /**
     * Only the IOERROR and DISCONNECTED cases open a dialog, posted with runOnUiThread; READY asks
     * the server about the stream only while the live has not yet started; the failure cases show
     * a message; any other state is ignored.
     */
    @Override
    public void onStateChanged(final StreamingState state, final Object extra) {
        switch (state) {
            case IOERROR:
                // 流通信发生错误
                runOnUiThread(new LivePlayExitDialogTask(this));
                break;
            case READY:
                if (!liveStarted) {
                    queryStreamState();
                }
                break;
            case OPEN_CAMERA_FAIL:
                showMessage(getString(R.string.live_play_activity_003));
                break;
            case INVALID_STREAMING_URL:
                showMessage(getString(R.string.live_play_activity_004));
                break;
            case UNAUTHORIZED_STREAMING_URL:
                showMessage(getString(R.string.live_play_activity_005));
                break;
            case AUDIO_RECORDING_FAIL:
                showMessage(getString(R.string.live_play_activity_006));
                break;
            case DISCONNECTED:
                runOnUiThread(new LivePlayDialogTask(this));
                break;
        }
    }

    /**
     * While the camera is on, frames pass untouched and false is returned. When it is off, the
     * buffer is overwritten in place and true is returned, and a null buffer also returns false.
     */
    @Override
    public boolean onPreviewFrame(final byte[] srcData, final int width, final int height, final int rotatedDegrees, final int fmt, final long tsInNanoTime) {
        if (cameraOn) {
            return false;
        }
        // 摄像头关闭时将预览帧填充为黑色
        if (srcData != null) {
            // The first width × height bytes are taken as the luma plane and the rest as chroma.
            // Luma 0 with chroma at the neutral midpoint 0x80 gives black instead of green.
            // Example: 4×2 and a 12-byte buffer give yPlaneLength 8 and uvPlaneLength 4, so bytes
            // 0–7 become 0 and bytes 8–11 become 0x80. A buffer no longer than the luma plane is
            // zeroed whole.
            final int yPlaneLength = width * height;
            final int uvPlaneLength = srcData.length >= yPlaneLength ? srcData.length - yPlaneLength : 0;
            int i;

            if (uvPlaneLength == 0) {
                for (i = 0; i < srcData.length; i++) {
                    srcData[i] = 0;
                }
            } else {
                for (i = 0; i < yPlaneLength; i++) {
                    srcData[i] = 0;
                }
                for (i = yPlaneLength; i < srcData.length; i++) {
                    srcData[i] = (byte) 0x80;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Audio buffers are left unchanged here; muting goes through streamingManager.mute in
     * toggleMic.
     */
    @Override
    public void onAudioSourceAvailable(final ByteBuffer srcBuffer, final int size, final long tsInNanoTime, final boolean isEof) {
    }

    /**
     * Returning to a running live restarts the push and tells the server again through
     * beginStreaming.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (liveStarted) {
            beginStreaming();
        }
        cancelWelcome();
    }

    /**
     * The unregister balances the register in onDataReady. The manager is paused, stopped and
     * destroyed in that order; after closeLive it is already null and this step is skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
        if (null != streamingManager) {
            streamingManager.pause();
            streamingManager.stopStreaming();
            streamingManager.destroy();
        }
    }

    /**
     * Driven by the ticking that onStreamStarted starts; count is the time since the live's real
     * begin in milliseconds, e.g. a begin 90,000 ms ago gives count 90000, which TimeUtils formats
     * into the time label.
     */
    @Override
    public void onTick() {
        super.onTick();
        final long count = System.currentTimeMillis() - realBeginTime;
        timeText.setText(getString(R.string.live_play_activity_011, TimeUtils.formatElapsedMinSec(context, count)));
    }

    /**
     * Showing brings back the top bar, the room number and only the bottom bar of the current
     * layout (fullScreenBottomBar while portrait is true); hiding clears all four.
     */
    @Override
    public void onMemberCheck(final boolean show) {
        super.onMemberCheck(show);
        if (show) {
            topLayout.setVisibility(View.VISIBLE);
            roomNumText.setVisibility(View.VISIBLE);
            if (portrait) {
                fullScreenBottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            topLayout.setVisibility(View.GONE);
            roomNumText.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            fullScreenBottomBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateCounts(final long count, final long onlineCount) {
        // The total and online counts are each put into their own format string.
        super.updateCounts(count, onlineCount);
        countText.setText(getString(R.string.live_play_activity_009, count));
        onlineNumText.setText(getString(R.string.live_play_activity_010, onlineCount));
    }

    /**
     * PPT适配
     */
    private class PptPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pptItems.size();
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            final PPTItem item = pptItems.get(position);
            // A page with no reference yet gets a fresh view first; the get below can still come
            // back null if the memory was reclaimed, and then the view is inflated and loaded
            // again.
            SoftReference<View> viewSoftReference = item.getViewSoftReference();
            View view = null;

            if (viewSoftReference == null) {
                view = getLayoutInflater().inflate(R.layout.act_live_play_ppt_item, null);
                viewSoftReference = new SoftReference<>(view);
                item.setViewSoftReference(viewSoftReference);
                item.loadImage();
            }

            view = viewSoftReference.get();
            if (null == view) {
                view = getLayoutInflater().inflate(R.layout.act_live_play_ppt_item, null);
                item.setViewSoftReference(new SoftReference<>(view));
                item.loadImage();
            }

            // The page view itself is the key object, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // showPptResource can replace pptItems with a shorter list, so positions the pager
            // still holds are checked against the current size before use.
            if (position < pptItems.size()) {
                final PPTItem currentPptItem = pptItems.get(position);
                final SoftReference<View> currentViewSoftReference = currentPptItem.getViewSoftReference();

                if (currentViewSoftReference != null) {
                    final View view = currentViewSoftReference.get();

                    if (view != null) {
                        container.removeView(view);
                    }
                }
            }
        }
    }

    /**
     * Exit menu with two entries; LivePlayDialogListener handles the choice.
     */
    public final void showMoreMenu() {
        // 更多事件
        final BottomMenuDialog menu = new BottomMenuDialog(context, new String[]{getString(R.string.live_play_activity_014), getString(R.string.live_play_activity_015)}, new LivePlayDialogListener(this));
        menu.setMenuTitle(getString(R.string.live_play_activity_017));
        menu.show();
    }

    public final void loadRelateInfo() {
        // The result comes back to this screen through LivePlayRelateCallback; callSetRelateInfo
        // and callOnRelateLoaded are the entry points for storing it and going on.
        ApiClient.getLiveRelate(liveId, liveUserId, new LivePlayRelateCallback(this));
    }

    /**
     * Without related info the live cannot go on: the screen reports E1, drops the loading
     * indicator and finishes. Otherwise the ids, publish URL, chat-room ids and real begin time
     * are copied into fields for the later steps, the room number is shown, and the guide layer
     * appears until hideGuide stores false under its preference key, which defaults to true. The
     * chain then goes on with loadPlayConfig.
     */
    public final void onRelateLoaded() {
        if (null == liveRelate) {
            showMessage(getString(R.string.live_play_activity_012, "E1"));
            dismissProgressDialog();
            finish();
            return;
        }

        liveId = liveRelate.getLiveId();
        mixedUuid = liveRelate.getMixedUuid();
        publishUrl = liveRelate.getPublishUrl();
        chatRoomId = liveRelate.getChatRoomId();
        chatRoomUuid = liveRelate.getChatRoomUuid();
        realBeginTime = liveRelate.getRealBeginTime();
        // The access token from the related info is stored for later requests; an answer without
        // one keeps the session's token.
        if (!TextUtils.isEmpty(liveRelate.getSchoSPAccessToken())) {
            UserPrefs.saveAccessToken(liveRelate.getSchoSPAccessToken());
        }
        roomNumText.setText(getString(R.string.live_play_activity_013, liveRelate.getLiveRoomId()));
        if (UserPrefs.getBoolean("V4U035", true)) {
            guideLayout.setVisibility(View.VISIBLE);
        }
        loadPlayConfig();
    }

    /**
     * Ending the live is one request; LiveFinishCallback gets the outcome while the loading
     * indicator shows.
     */
    public final void finishLive() {
        showLoading();
        ApiClient.finishLive(liveId, new LiveFinishCallback(this));
    }

    public final void checkLiveState() {
        ApiClient.checkLiveState(new LivePlayPlayerCallback(this));
    }

    /**
     * Does nothing before the related info exists. finishUserListRefresh dismisses the loading
     * indicator and calls refreshChatPanel, which opens the panel only if the fetch left users in
     * chatUsers.
     */
    public final void loadChatRoomUsers() {
        if (null == liveRelate) {
            return;
        }

        showLoading();
        final ChatRoomUserListCallback callback = new ChatRoomUserListCallback(this);
        ApiClient.getChatRoomUsers(liveRelate.getChatRoomId(), callback);
    }

    /**
     * Looks only at the panel that belongs to the current layout. It returns false after closing
     * that panel and true when nothing was open, which lets onBackPressed treat the press as
     * consumed in the first case.
     */
    public final boolean hideOverlayIfShown() {
        if (portrait) {
            if (CommonUtils.isVisible(fullNoTalkLayout)) {
                fullNoTalkLayout.setAnimation(AnimationFactory.fullPanelExit(200));
                fullNoTalkLayout.setVisibility(View.GONE);
                return false;
            }
        } else {
            if (CommonUtils.isVisible(noTalkLayout)) {
                noTalkLayout.setAnimation(AnimationFactory.panelExit(200));
                noTalkLayout.setVisibility(View.GONE);
                return false;
            }
        }
        return true;
    }

    /**
     * Same panel check as hideOverlayIfShown, but when nothing is open it fetches the user list
     * instead, and refreshChatPanel then opens the panel or reports that there are no users.
     */
    public final void closeOverlayOrLeave() {
        if (portrait) {
            if (CommonUtils.isVisible(fullNoTalkLayout)) {
                fullNoTalkLayout.setAnimation(AnimationFactory.fullPanelExit(200));
                fullNoTalkLayout.setVisibility(View.GONE);
            } else {
                loadChatRoomUsers();
            }
        } else if (CommonUtils.isVisible(noTalkLayout)) {
            noTalkLayout.setAnimation(AnimationFactory.panelExit(200));
            noTalkLayout.setVisibility(View.GONE);
        } else {
            loadChatRoomUsers();
        }
    }

    /**
     * The server is told the push is starting even when no manager exists yet; the push itself,
     * the elapsed-time ticking and the mode report happen only once startPublishing has created
     * the manager. onResume, network recovery, restartPlayer and callOnPermissionConfirmed all
     * come through here.
     */
    public final void beginStreaming() {
        ApiClient.startStream(mixedUuid, new BeginStreamingCallback(this));
        if (null != streamingManager) {
            streamingManager.startStreaming();
            onStreamStarted();
        }
    }

    /**
     * The level of the related info decides the quality presets, so without it the screen shows E2
     * and stops. Setup: front camera with continuous video focus, medium 16:9 preview with beauty
     * filtering, Bluetooth SCO for the mic, software audio and video codecs, then prepare and
     * resume to open the preview. The push itself waits for beginStreaming. Any exception is
     * printed and shown as E3; if it comes before the manager is built, streamingManager stays
     * null and callOnTokenSaved does not start the live.
     */
    public final void startPublishing() {
        if (null == liveRelate) {
            showMessage(getString(R.string.live_play_activity_031, "E2"));
            dismissProgressDialog();
            return;
        }

        try {
            streamingProfile = new StreamingProfile();
            streamingProfile.setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY);
            streamingProfile.setPublishUrl(publishUrl);

            // 相机设置
            final CameraStreamingSetting cameraSetting = new CameraStreamingSetting();
            cameraSetting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
            cameraSetting.setContinuousFocusModeEnabled(true);
            cameraSetting.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            cameraSetting.setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM);
            cameraSetting.setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            cameraSetting.setBuiltInFaceBeautyEnabled(true);
            cameraSetting.setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(0.7f, 0.7f, 0.8f));
            cameraSetting.setVideoFilter(CameraStreamingSetting.VIDEO_FILTER_TYPE.VIDEO_FILTER_BEAUTY);

            final MicrophoneStreamingSetting micSetting = new MicrophoneStreamingSetting();
            micSetting.setBluetoothSCOEnabled(true);

            // playerViewStub is only read here, so the inflate call and the two lookups run on
            // every entry into this method.
            if (playerViewStub != null) {
                playerViewStub.inflate();
                glSurfaceView = (GLSurfaceView) findViewById(R.id.mGLSurfaceView);
                aspectFrameLayout = (AspectFrameLayout) findViewById(R.id.mAspectFrameLayout);
            }

            streamingManager = new MediaStreamingManager(this, aspectFrameLayout, glSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            streamingManager.setStreamingPreviewCallback(this);
            streamingManager.setStreamingStateListener(this);
            streamingManager.setAudioSourceCallback(this);
            streamingManager.setNativeLoggingEnabled(false);

            // "LEVEL_HIGH" and "LEVEL_MIDDLE" select the two higher presets; any other level, null
            // included, gets the lowest one.
            if (CommonUtils.equalsNullSafe("LEVEL_HIGH", liveRelate.getLevel())) {
                streamingProfile.setVideoQuality(22);
                streamingProfile.setAudioQuality(21);
                streamingProfile.setEncodingSizeLevel(3);
            } else if (CommonUtils.equalsNullSafe("LEVEL_MIDDLE", liveRelate.getLevel())) {
                streamingProfile.setVideoQuality(20);
                streamingProfile.setAudioQuality(20);
                streamingProfile.setEncodingSizeLevel(1);
            } else {
                streamingProfile.setVideoQuality(11);
                streamingProfile.setAudioQuality(11);
                streamingProfile.setEncodingSizeLevel(0);
            }

            streamingManager.prepare(cameraSetting, micSetting, streamingProfile);
            streamingManager.resume();
        } catch (final Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            showMessage(getString(R.string.live_play_activity_031, "E3"));
        }
    }

    /**
     * Order matters: countDownListener must be set before startCountDown attaches it to the
     * animation. The slides, the chat-room join and the auto-hide timer start before the
     * countdown, and liveStarted turns true here, which lets later READY states skip
     * queryStreamState.
     */
    public final void onLiveStarted() {
        findPptResource();
        loadChatState();
        scheduleMemberCheck();
        liveStarted = true;
        countDownLayout.setVisibility(View.VISIBLE);
        countDownListener = new LiveEndAnimationListener(this);
        startCountDown();
    }

    /**
     * Reports the current slide page with report type 1: uptime in ms, time since startTime, and a
     * page id made of resourceUuid and the 1-based page, e.g. uuid "r" at pager item 2 gives
     * "r_3".
     */
    public final void reportPageStay() {
        final long elapsedTime = SystemClock.uptimeMillis();
        final long stayTime = System.currentTimeMillis() - startTime;
        final int currentPos = pptPager.getCurrentItem() + 1;
        ApiClient.reportLiveFlow(1, mixedUuid, elapsedTime, stayTime, resourceUuid + "_" + currentPos,
                        "", new LivePlayErrorCallback2(this));
    }

    /**
     * Report type 2 sends a layout code whose first part names what sits in the big view and whose
     * second part the small one. With the camera in the big view: camera on with a file gives
     * MEDIA_IMAGE, without a file MEDIA; camera off with a file gives X_IMAGE. With the camera in
     * the small view: camera on gives IMAGE_MEDIA or X_MEDIA, camera off with a file gives IMAGE.
     * Camera off with no file gives X_X either way.
     */
    public final void reportModeChange() {
        final long elapsedTime = SystemClock.uptimeMillis();
        final long stayTime = System.currentTimeMillis() - startTime;
        String changeMode = "X_X";

        if (videoOnBig) {
            if (cameraOn) {
                if (showingFile) {
                    changeMode = "MEDIA_IMAGE";
                } else {
                    changeMode = "MEDIA";
                }
            } else {
                if (showingFile) {
                    changeMode = "X_IMAGE";
                } else {
                    changeMode = "X_X";
                }
            }
        } else {
            if (cameraOn) {
                if (showingFile) {
                    changeMode = "IMAGE_MEDIA";
                } else {
                    changeMode = "X_MEDIA";
                }
            } else {
                if (showingFile) {
                    changeMode = "IMAGE";
                } else {
                    changeMode = "X_X";
                }
            }
        }

        ApiClient.reportLiveFlow(2, mixedUuid, elapsedTime, stayTime, "", changeMode, new LivePlayStringCallback(this));
    }

    public final void queryStreamState() {
        // Called from onStateChanged on READY while the live has not started yet.
        ApiClient.queryStreamState(liveId, liveUserId, new LivePlayEmptyCallback(this));
    }

    public final void loadPlayConfig() {
        // LivePlayCallback gets the config; callRetryEnter goes back to this step without
        // reloading the related info.
        ApiClient.getPlayConfig(new LivePlayCallback(this));
    }

    /**
     * Flips portrait and rebuilds the layout for the new value. Entering the full-window layout
     * saves the current camera params and sizes the small window to 160×90 dp; leaving restores
     * the saved params, or a player-height fallback, and uses 95×53 dp, both near the 16:9 preview
     * ratio. The two bottom bars trade places only if the bar was visible, so hidden controls stay
     * hidden. A running push is stopped and started again so that the new encoding orientation
     * takes effect.
     */
    public final void toggleFullScreen() {
        portrait = !portrait;

        if (portrait) {
            portraitLayoutParams = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            cameraLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullScreenIcon.setImageResource(R.drawable.live_icon_minimize);
            fullScreenToggleFull.setImageResource(R.drawable.live_icon_minimize);
            final RelativeLayout.LayoutParams smallLayoutParams = (RelativeLayout.LayoutParams) smallViewLayout.getLayoutParams();
            smallLayoutParams.width = CommonUtils.dpToPx(context, 160.0f);
            smallLayoutParams.height = CommonUtils.dpToPx(context, 90.0f);
            smallViewLayout.setLayoutParams(smallLayoutParams);

            if (bottomBar.getVisibility() == View.VISIBLE) {
                bottomBar.setVisibility(View.GONE);
                fullScreenBottomBar.setVisibility(View.VISIBLE);
            }

            // The full-screen chat list is shown only in this layout and is scrolled to position
            // 130 when it appears.
            listView.setSelection(130);
            listView.setVisibility(View.VISIBLE);

            if (null != streamingProfile) {
                streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.LAND);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            if (portraitLayoutParams == null) {
                final int height = getResources().getDimensionPixelSize(R.dimen.video_player_height);
                portraitLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            }

            cameraLayout.setLayoutParams(portraitLayoutParams);
            fullScreenIcon.setImageResource(R.drawable.live_icon_full);
            fullScreenToggleFull.setImageResource(R.drawable.live_icon_full);
            final RelativeLayout.LayoutParams smallLayoutParams = (RelativeLayout.LayoutParams) smallViewLayout.getLayoutParams();
            smallLayoutParams.width = CommonUtils.dpToPx(context, 95.0f);
            smallLayoutParams.height = CommonUtils.dpToPx(context, 53.0f);
            smallViewLayout.setLayoutParams(smallLayoutParams);

            if (fullScreenBottomBar.getVisibility() == View.VISIBLE) {
                fullScreenBottomBar.setVisibility(View.GONE);
                bottomBar.setVisibility(View.VISIBLE);
            }

            listView.setVisibility(View.GONE);

            if (null != streamingProfile) {
                streamingProfile.setEncodingOrientation(StreamingProfile.ENCODING_ORIENTATION.PORT);
            }
            // fullNoTalkLayout belongs to the full-window layout, so it is closed when that layout
            // is left.
            if (CommonUtils.isVisible(fullNoTalkLayout)) {
                fullNoTalkLayout.setVisibility(View.GONE);
            }
        }

        if (null != streamingManager) {
            streamingManager.setStreamingProfile(streamingProfile);
            streamingManager.stopStreaming();
            streamingManager.notifyActivityOrientationChanged();
            streamingManager.startStreaming();
        }

        postPptRefresh();
    }

    /**
     * Writing false keeps onRelateLoaded from showing the guide on later visits.
     */
    public final void hideGuide() {
        guideLayout.setVisibility(View.GONE);
        UserPrefs.putBoolean2("V4U035", false);
    }

    /**
     * The visibility of topLayout stands for the whole control set: hiding also cancels the
     * auto-hide timer, and showing restarts it. Before the live has started this does nothing.
     */
    public final void toggleControls() {
        if (!liveStarted) {
            return;
        }

        if (topLayout.getVisibility() == View.VISIBLE) {
            onMemberCheck(false);
            cancelMemberCheck();
        } else {
            onMemberCheck(true);
            scheduleMemberCheck();
        }
    }

    /**
     * Needs a manager; mute takes the opposite of micOn. The icons ending in 1 belong to the side
     * bar and those ending in 2 to the full-screen bar.
     */
    public final void toggleMic() {
        if (null != streamingManager) {
            micOn = !micOn;
            streamingManager.mute(!micOn);

            if (micOn) {
                showMessage(getString(R.string.live_play_activity_022));
                micIcon.setImageResource(R.drawable.live_icon_vioce_on1);
                micIconFull.setImageResource(R.drawable.live_icon_vioce_on2);
            } else {
                showMessage(getString(R.string.live_play_activity_023));
                micIcon.setImageResource(R.drawable.live_icon_vioce_off1);
                micIconFull.setImageResource(R.drawable.live_icon_vioce_off2);
            }
        }
    }

    /**
     * The camera is never released here: with cameraOn false, onPreviewFrame blanks every frame,
     * and noCameraLayout covers the preview. The small window is hidden or shown again only when
     * it holds the camera (videoOnBig false). The new layout is reported.
     */
    public final void toggleCamera() {
        cameraOn = !cameraOn;
        if (cameraOn) {
            showMessage(getString(R.string.live_play_activity_024));
            cameraIcon.setImageResource(R.drawable.live_icon_vioce_camera_on1);
            cameraIconFull.setImageResource(R.drawable.live_icon_vioce_camera_on2);
            noCameraLayout.setVisibility(View.GONE);
            if (!videoOnBig) {
                smallViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            showMessage(getString(R.string.live_play_activity_025));
            cameraIcon.setImageResource(R.drawable.live_icon_vioce_camera_off1);
            cameraIconFull.setImageResource(R.drawable.live_icon_vioce_camera_off2);
            noCameraLayout.setVisibility(View.VISIBLE);
            if (!videoOnBig) {
                smallViewLayout.setVisibility(View.GONE);
            }
        }
        reportModeChange();
    }

    public final void switchCamera() {
        if (null != streamingManager) {
            streamingManager.switchCamera();
        }
    }

    /**
     * Shows only the first resource whose fileFormat is 3 or 4; later ones and other formats are
     * skipped, and a missing or empty list leaves the pager as it is.
     */
    public final void findPptResource() {
        if (null == liveRelate) {
            return;
        }

        final List<LiveResourceVo> resources = liveRelate.getResourceList();
        if ((null != resources) && (resources.size() > 0)) {
            final int length = resources.size();

            for (int i = 0; i < length; i++) {
                final LiveResourceVo resource = resources.get(i);
                if ((resource.getFileFormat() == 3)
                    || (resource.getFileFormat() == 4)) {
                    showPptResource(resource);
                    return;
                }
            }
        }
    }

    /**
     * Positions outside pptItems are ignored, so callers can pass pager positions without checking
     * them.
     */
    public final void loadPptImage(final int position) {
        if ((position >= 0) && (position < pptItems.size())) {
            pptItems.get(position).loadImage();
        }
    }

    /**
     * Both containers are emptied before either view is added, because a view that still has a
     * parent cannot be added to another one. After the swap the small window shows unless it would
     * hold a missing source: no file while the camera is big, or no camera while the camera is
     * small. The placeholder layers are shown for whatever is missing.
     */
    public final void swapViews() {
        final View bigView = bigViewContainer.getChildAt(0);
        bigViewContainer.removeAllViews();
        final View smallView = smallViewContainer.getChildAt(0);
        smallViewContainer.removeAllViews();
        bigViewContainer.addView(smallView);
        smallViewContainer.addView(bigView);
        videoOnBig = !videoOnBig;
        smallViewLayout.setVisibility(View.VISIBLE);
        if (videoOnBig) {
            if (!cameraOn) {
                noCameraLayout.setVisibility(View.VISIBLE);
            }
            if (!showingFile) {
                noFileLayout.setVisibility(View.VISIBLE);
                smallViewLayout.setVisibility(View.GONE);
            }
        } else {
            if (!cameraOn) {
                noCameraLayout.setVisibility(View.VISIBLE);
                smallViewLayout.setVisibility(View.GONE);
            }
            if (!showingFile) {
                noFileLayout.setVisibility(View.VISIBLE);
            }
        }
        postPptRefresh();
        reportModeChange();
    }

    /**
     * The resourceUuid parameter here is a course id or "" and hides the field of the same name;
     * LivePlayResourceCallback handles the answer with the loading indicator shown.
     */
    public final void submitFileSelection(final String resourceUuid, final long resourceId) {
        showLoading();
        ApiClient.selectLiveFile(mixedUuid, liveUserId, liveId, resourceUuid, resourceId, new LivePlayResourceCallback(this));
    }

    /**
     * One 800 ms beat of the countdown: the number fades to 30% and grows to 1.2× around its
     * centre. countDownListener gets its end; scheduleRetry lowers countDown and calls this again,
     * so repeated beats show 5, 4, 3 and so on.
     */
    public final void startCountDown() {
        countDownText.setText("" + countDown);
        final AnimationSet animationSet = new AnimationSet(true);
        final AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.3f);
        alphaAnim.setDuration(800);
        alphaAnim.setRepeatCount(0);
        final ScaleAnimation scaleAnim = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(800);
        scaleAnim.setRepeatCount(0);
        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(scaleAnim);
        animationSet.setAnimationListener(countDownListener);
        animationSet.setDuration(800);
        countDownText.startAnimation(animationSet);
    }

    /**
     * Stops both lists' refresh and load-more spinners first, then opens the panel of the current
     * layout if chatUsers has entries. With no users it closes whatever panel is open and shows
     * the no-user message instead.
     */
    public final void refreshChatPanel() {
        fullNoTalkList.finishRefresh();
        fullNoTalkList.finishLoadMore();
        noTalkList.finishRefresh();
        noTalkList.finishLoadMore();

        if (portrait) {
            if (chatUsers.size() > 0) {
                fullNoTalkLayout.setAnimation(AnimationFactory.fullPanelEnter(200));
                fullNoTalkLayout.setVisibility(View.VISIBLE);
            } else {
                if (CommonUtils.isVisible(fullNoTalkLayout)) {
                    fullNoTalkLayout.setAnimation(AnimationFactory.fullPanelExit(200));
                    fullNoTalkLayout.setVisibility(View.GONE);
                }
                if (CommonUtils.isVisible(noTalkLayout)) {
                    noTalkLayout.setVisibility(View.GONE);
                }
                showMessage(getString(R.string.live_play_activity_029));
            }
        } else {
            if (chatUsers.size() > 0) {
                noTalkLayout.setAnimation(AnimationFactory.panelEnter(200));
                noTalkLayout.setVisibility(View.VISIBLE);
            } else {
                if (CommonUtils.isVisible(noTalkLayout)) {
                    noTalkLayout.setAnimation(AnimationFactory.panelExit(200));
                    noTalkLayout.setVisibility(View.GONE);
                }
                showMessage(getString(R.string.live_play_activity_029));
            }
        }
    }

    /**
     * Skips the request when the related info or the message list is missing, when position is
     * past the end of messages, or when the clicked message carries the host's own uuid. Otherwise
     * that sender's info is fetched for UserInfoCallback.
     */
    public final void loadChatUser(final int position) {
        if (null == liveRelate) {
            return;
        }
        if (null == messages) {
            return;
        }
        if (position >= messages.size()) {
            return;
        }
        if (messages.get(position).get("uuid").equals(UserPrefs.getUuid())) {
            return;
        }

        showLoading();
        ApiClient.getChatRoomUser(liveRelate.getChatRoomId(), messages.get(position).get("uuid"), new UserInfoCallback(this));
    }

    /**
     * UserRemoveCallback keeps the row position so the answer can be matched to that row; the
     * chat-room id is sent as a string.
     */
    public final void showUserAction(final int position, final ChatRoomUserVo bannedUser) {
        showLoading();
        final UserRemoveCallback callback = new UserRemoveCallback(this, position);
        ApiClient.removeChatRoomUser(String.valueOf(bannedUser.getChatRoomId()), bannedUser.getUserId(), bannedUser.getUserUuid(), callback);
    }

    /**
     * The popup is inflated anew on each tap. The show/hide entry is hidden when no slides exist
     * and otherwise names the action matching showingFile. -2 is WRAP_CONTENT for both sizes, and
     * the window is kept in popupWindow.
     */
    public final void showFilePopup(final View anchor) {
        final View popup = getLayoutInflater().inflate(R.layout.act_live_play_file_popup, null);
        final TextView chooseText = (TextView) popup.findViewById(R.id.mTvChooseFile);
        final TextView hideText = (TextView) popup.findViewById(R.id.mTvShowOrHideFile);

        if (pptItems.isEmpty()) {
            hideText.setVisibility(View.GONE);
        } else {
            hideText.setText(getString(showingFile ? R.string.live_play_activity_026 : R.string.live_play_activity_027));
        }

        chooseText.setOnClickListener(new LiveFileSelectClickListener(this));
        hideText.setOnClickListener(new LiveStopClickListener(this));
        popupWindow = PopupHelper.createPopupWindow(context, popup, -2, -2);
        PopupHelper.showDropDownAligned(context, popupWindow, anchor);
    }

    /**
     * Same message and button text as the mobile-data prompt in start; LivePlayPermissionListener
     * handles the choice.
     */
    public final void showLeaveDialog() {
        final ConfirmDialog dialog = new ConfirmDialog(context, getString(R.string.live_play_activity_001), new LivePlayPermissionListener(this));
        dialog.setSureText(getString(R.string.live_play_activity_002));
        dialog.show();
    }

    /**
     * A failure to open the system settings screen is only printed.
     */
    public final void openSystemSettings() {
        try {
            final Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes only the overlays and the flag, not pptItems. The small window follows the file only
     * while the camera is in the big view. The new layout is reported.
     */
    public final void toggleFileVisibility() {
        showingFile = !showingFile;
        if (showingFile) {
            noFileLayout.setVisibility(View.GONE);
            if (videoOnBig) {
                smallViewLayout.setVisibility(View.VISIBLE);
            }
        } else {
            noFileLayout.setVisibility(View.VISIBLE);
            if (videoOnBig) {
                smallViewLayout.setVisibility(View.GONE);
            }
        }
        reportModeChange();
    }

    public final void showAnchorInfo(final ChatRoomUserVo chatRoomUser) {
        final AnchorInfoDialog dialog = new AnchorInfoDialog(context, chatRoomUser);
        dialog.show();
    }

    /**
     * A resource with pages > 0 replaces pptItems with one image URL per page, e.g. url "u" with 3
     * pages gives "u/1.jpg", "u/2.jpg", "u/3.jpg"; a 0-page resource keeps the old list. If
     * nothing is left the pager is untouched. Otherwise a new adapter starts at the first page,
     * with up to three pages kept on each side of it.
     */
    public final void showPptResource(final LiveResourceVo resource) {
        final int pages = resource.getPages();

        if (pages > 0) {
            final String url = resource.getUrl();
            resourceUuid = resource.getUuid();
            pptItems.clear();
            for (int i = 0; i < pages; i++) {
                pptItems.add(new PPTItem(url + "/" + (i + 1) + ".jpg"));
            }
        }

        if (pptItems.isEmpty()) {
            return;
        }

        final PptPagerAdapter adapter = new PptPagerAdapter();
        pptPager.setAdapter(adapter);
        pptPager.setOffscreenPageLimit(3);
        pptPager.setCurrentItem(0, false);
        showingFile = true;
        noFileLayout.setVisibility(View.GONE);
        if (videoOnBig) {
            smallViewLayout.setVisibility(View.VISIBLE);
        }

        updatePageIndicator();
    }

    /**
     * pos is the 1-based page number of the current item. Example with 5 pages: from item 3 the
     * pager moves to item 4 and, since 4 ≥ 4, the last-page message shows. From item 4 nothing
     * moves and the message shows again.
     */
    public final void playNextPage() {
        if (pptItems.isEmpty()) {
            showMessage(getString(R.string.live_play_activity_019));
            return;
        }

        final int pageSize = pptItems.size();
        final int pos = pptPager.getCurrentItem() + 1;
        if (pos < pageSize) {
            pptPager.setCurrentItem(pos, true);
            updatePageIndicator();
        }

        if (pos >= (pageSize - 1)) {
            showMessage(getString(R.string.live_play_activity_021));
        }
    }

    public final void playPreviousPage() {
        if (pptItems.isEmpty()) {
            showMessage(getString(R.string.live_play_activity_019));
            return;
        }

        // From item 1 the pager moves to item 0 and the first-page message shows; from item 0 it
        // does not move and the message shows again.
        final int pos = pptPager.getCurrentItem() - 1;
        if (pos >= 0) {
            pptPager.setCurrentItem(pos, true);
            updatePageIndicator();
        }

        if (pos < 1) {
            showMessage(getString(R.string.live_play_activity_020));
        }
    }

    /**
     * Runs only when slides exist and the pager sits in the small view; the runnable is posted to
     * the pager so that it runs after the current layout change.
     */
    public final void postPptRefresh() {
        if (pptItems.isEmpty()) {
            return;
        }

        if (!videoOnBig) {
            pptPager.post(new LivePlayPageRunnable(this));
        }
    }

    public final void updatePageIndicator() {
        // Shows the 1-based page over the total, e.g. item 0 of 5 gives "1 / 5", in both bars.
        final String text = (pptPager.getCurrentItem() + 1) + " / " + pptItems.size();
        pageText.setText(text);
        pageTextFull.setText(text);
    }

    // Accessors used by the helper classes of this screen.
    public static long getStartTime(LivePlayActivity owner) {
        // Paired with setStartTime; the two flow reports measure stay time from this value.
        return owner.startTime;
    }

    public static void setStartTime(LivePlayActivity owner, long value) {
        owner.startTime = value;
    }

    /**
     * The stored resource is used later by callInitResource and callShowResource.
     */
    public static void setResource(LivePlayActivity owner, LiveResourceVo value) {
        owner.resource = value;
    }

    public static long getLiveUserId(LivePlayActivity owner) {
        return owner.liveUserId;
    }

    /**
     * Shows or hides the chat list of the current layout.
     */
    public final void toggleChatPanel() {
        final ListView list = portrait ? listView : chatListView;
        if (list != null) {
            list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The push has started: the elapsed-time clock runs and the server learns the layout.
     */
    public final void onStreamStarted() {
        startTicking();
        reportModeChange();
    }

    /**
     * The host joins the live's chat room when the live starts.
     */
    public final void loadChatState() {
        connectChat();
    }

    /**
     * The play config is loaded: check the live can start, which gives the session token.
     */
    public final void startPlay() {
        checkLiveState();
    }

    /**
     * Forwards a chat row click to loadChatUser with the same position.
     */
    public static void handleItemClick(LivePlayActivity owner, int position) {
        owner.loadChatUser(position);
    }

    /**
     * This method and the four below it return the activity itself, for callers that need it as a
     * Context.
     */
    public static LivePlayActivity callGetContext(LivePlayActivity owner) {
        return owner;
    }

    public static LivePlayActivity getHostContext(LivePlayActivity owner) {
        return owner;
    }

    public static LivePlayActivity getIntentContext(LivePlayActivity owner) {
        return owner;
    }

    public static LivePlayActivity getActivityContext(LivePlayActivity owner) {
        return owner;
    }

    public static LivePlayActivity callGetDialogContext(LivePlayActivity owner) {
        return owner;
    }

    /**
     * Pushing starts once the countdown is over (runs off the UI thread).
     */
    public static void restartPlayer(LivePlayActivity owner) {
        // Same path as onResume: tell the server, then start pushing if a manager exists.
        owner.beginStreaming();
    }

    /**
     * Seconds left of the start countdown.
     */
    public static int getRetryCount(LivePlayActivity owner) {
        return owner.countDown;
    }

    /**
     * Shows the next second of the start countdown.
     */
    public static void scheduleRetry(LivePlayActivity owner) {
        // Each call lowers countDown by one and plays the next beat of the animation.
        owner.countDown--;
        owner.startCountDown();
    }

    /**
     * Returns the countdown overlay that onLiveStarted makes visible.
     */
    public static View getLoadingView(LivePlayActivity owner) {
        return owner.countDownLayout;
    }

    /**
     * Paired with setEndTime.
     */
    public static long getEndTime(LivePlayActivity owner) {
        return owner.endTime;
    }

    public static void setEndTime(LivePlayActivity owner, long value) {
        owner.endTime = value;
    }

    public static void updatePager(LivePlayActivity owner) {
        owner.updatePageIndicator();
    }

    /**
     * Starts the elapsed-time ticking and sends the mode report.
     */
    public static void onPlayStarted(LivePlayActivity owner) {
        owner.onStreamStarted();
    }

    /**
     * The host agreed to go on with the live on mobile data: pushing restarts.
     */
    public static void callOnPermissionConfirmed(LivePlayActivity owner) {
        owner.beginStreaming();
    }

    /**
     * The session token is saved: set up the streamer and count down to the start.
     */
    public static void callOnTokenSaved(LivePlayActivity owner) {
        owner.dismissProgressDialog(); // the startup chain that onDataReady's loading waits for is done
        owner.startPublishing();
        // startPublishing leaves the manager null when it fails early, and then the live is not
        // started.
        if (owner.streamingManager != null) {
            owner.onLiveStarted();
        }
    }

    /**
     * Fetches the chat-room user list again, the same request the banned-user buttons make.
     */
    public static void refreshLiveList(LivePlayActivity owner) {
        owner.loadChatRoomUsers();
    }

    /**
     * Ends the live on the server through finishLive.
     */
    public static void callOnExitConfirmed(LivePlayActivity owner) {
        owner.finishLive();
    }

    /**
     * The popup's show/hide file entry.
     */
    public static void stopLive(LivePlayActivity owner) {
        // Flips the slide visibility, the same action as the file popup's show/hide entry.
        owner.toggleFileVisibility();
    }

    public static void callOnRoomEntered(LivePlayActivity owner) {
        owner.joinPending = false;
    }

    /**
     * Paired with setRetried; neither is read elsewhere in this class.
     */
    public static boolean isRetried(LivePlayActivity owner) {
        return owner.retried;
    }

    public static void setRetried(LivePlayActivity owner, boolean value) {
        owner.retried = value;
    }

    /**
     * Goes back to the play-config step; liveRelate and the fields copied from it stay as they
     * are.
     */
    public static void callRetryEnter(LivePlayActivity owner) {
        owner.loadPlayConfig();
    }

    /**
     * Must run before callOnRelateLoaded, which finishes the screen when liveRelate is null.
     */
    public static void callSetRelateInfo(LivePlayActivity owner, LiveRelateVo value) {
        owner.liveRelate = value;
    }

    public static void callOnRelateLoaded(LivePlayActivity owner) {
        owner.onRelateLoaded();
    }

    /**
     * Starts the countdown and live state directly, without the startPublishing step that
     * callOnTokenSaved runs first.
     */
    public static void callOnCheckPassed(LivePlayActivity owner) {
        owner.onLiveStarted();
    }

    /**
     * The popup of the file button.
     */
    public static PopupWindow getActionDialog(LivePlayActivity owner) {
        return owner.popupWindow;
    }

    /**
     * Takes only the uuid from the stored resource, which later page reports use as their prefix;
     * the pager is left alone.
     */
    public static void callInitResource(LivePlayActivity owner) {
        if (owner.resource != null) {
            owner.resourceUuid = owner.resource.getUuid();
        }
    }

    /**
     * Rebuilds the slide pager from the stored resource, if one is set.
     */
    public static void callShowResource(LivePlayActivity owner) {
        if (owner.resource != null) {
            owner.showPptResource(owner.resource);
        }
    }

    /**
     * Returns the shared list itself, so changes made through it show in both banned-user
     * adapters.
     */
    public static List<ChatRoomUserVo> getUserList(LivePlayActivity owner) {
        return owner.chatUsers;
    }

    /**
     * The side panel (not the full-screen one) is the one shown.
     */
    public static boolean isUserListShown(LivePlayActivity owner) {
        // refreshChatPanel uses noTalkLayout when portrait is false, so this is true exactly when
        // that panel is the one in use.
        return !owner.portrait;
    }

    public static BannedPostUserAdapter1 getUserListAdapter(LivePlayActivity owner) {
        return owner.noTalkAdapter;
    }

    public static BannedPostUserAdapter2 getFullListAdapter(LivePlayActivity owner) {
        return owner.fullNoTalkAdapter;
    }

    /**
     * Ends a user-list fetch: drops the loading indicator, then opens or closes the panel
     * according to chatUsers.
     */
    public static void finishUserListRefresh(LivePlayActivity owner) {
        owner.dismissProgressDialog();
        owner.refreshChatPanel();
    }

    /**
     * Paired with callSetConfirmDialog; onEventMainThread cancels this dialog when the network
     * comes back.
     */
    public static ConfirmDialog callGetConfirmDialog(LivePlayActivity owner) {
        return owner.confirmDialog;
    }

    public static void callSetConfirmDialog(LivePlayActivity owner, ConfirmDialog value) {
        owner.confirmDialog = value;
    }

    public static ViewPager getViewPager(LivePlayActivity owner) {
        return owner.pptPager;
    }

    /**
     * Same as loadPage: both load the image of one slide position with a bounds check.
     */
    public static void callLoadPage(LivePlayActivity owner, int position) {
        owner.loadPptImage(position);
    }

    public static void loadPage(LivePlayActivity owner, int position) {
        owner.loadPptImage(position);
    }

    /**
     * True when no slides are loaded.
     */
    public static boolean isPageLoaded(LivePlayActivity owner) {
        return owner.pptItems.isEmpty();
    }

    /**
     * Hides the controls without cancelling the auto-hide timer.
     */
    public static void hideControls(LivePlayActivity owner) {
        owner.onMemberCheck(false);
    }

    /**
     * Toggles rather than only shows: visible controls get hidden.
     */
    public static void showControls(LivePlayActivity owner) {
        owner.toggleControls();
    }

    public static void switchPlayer(LivePlayActivity owner) {
        owner.swapViews();
    }

    public static void showUserInfo(LivePlayActivity owner, ChatRoomUserVo user) {
        owner.showAnchorInfo(user);
    }

    /**
     * This forwarder and the others below that take a msg all pass it to showMessage unchanged;
     * they differ only in name.
     */
    public static void showNotice(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowTokenError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowEnterError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowEnterFailure(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowRelateFailure(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowCheckError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowExitError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowResourceError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showUserListError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void callShowEndLiveFailure(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showRemoveError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showUserInfoTip(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showUserInfoError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showFinishTip(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    public static void showFinishError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    /**
     * Same as start, under another name.
     */
    public static void startPlay(Context context, LiveDetailVo liveVo) {
        start(context, liveVo);
    }

    public static void showPlayError(LivePlayActivity owner, String msg) {
        owner.showMessage(msg);
    }

    /**
     * The host leaves for now: pushing and the chat room stop; the live itself is not ended.
     */
    public final void closeLive() {
        // Setting the manager to null makes every later null check skip it, including the one in
        // onDestroy, so destroy runs once; the chat room is then left with quitChatRoom2(null).
        if (null != streamingManager) {
            streamingManager.stopStreaming();
            streamingManager.destroy();
            streamingManager = null;
        }
        quitChatRoom2(null);
    }
}
