/*
 * Plays a course video, preferring a decrypted offline copy of a downloaded file and otherwise
 * streaming resUrl after checking the network. initData reads the intent extras and, for a course,
 * starts an IdleTimer that consults ShowVideoPlayingCheck. onDataReady first calls tryPlayOffline,
 * which hands playback to VideoDownloadListener once decryption finishes. Otherwise it shows a
 * dialog for no network or a non-Wi-Fi connection, or plays resUrl directly. Callback classes
 * share this screen's progress, duration, tempFile, playTask and progressTimer through the static
 * accessors. Back and close go through handleBack, which leaves full screen first and only then
 * runs checkAndFinish, where reaching half the duration can complete the class item before the
 * screen closes.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.player.TXVideoPlayer;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.db.DownloadInfo;

import app.ui.util.CommonUtils;
import app.ui.util.DbHelper;
import app.ui.util.FileUtils2;
import app.crypto.FileCrypto;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.base.BaseActivity2;
import app.course.callback.VideoDownloadListener;
import app.course.callback.ShowVideoDialogListener;
import app.course.callback.ShowVideoErrorCallback;
import app.course.callback.ShowVideoFullscreenListener;
import app.course.callback.ShowVideoPlayerListener;
import app.course.callback.ShowVideoPlayingCheck;
import app.course.callback.ShowVideoProgressConsumer;
import app.course.callback.ShowVideoPromptListener;
import app.course.callback.ShowVideoSeekClickListener;
import app.course.callback.HideShowVideoViewTask;
import app.study.course.IdleTimer;
import app.study.course.CourseReadTimeUtils;
import app.study.course.VideoWatchUtils;
import app.usercenter.download.util.DownloadFiles;
import course.resource.ResourceRequester;
import syrofen.model.NamedId;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShowVideoActivity extends BaseActivity2 {

    /**
     * Sentinel for "no read session"; read-time calls below run only when startReadTime > 0.
     */
    private final int           DEFAULT_READ_COURSE_TIME = -1;

    @BindView(id = R.id.mVideoPlayer)
    public TXVideoPlayer mVideoPlayer;
    @BindView(id = R.id.mLayoutTop)
    public View        mLayoutTop;
    @BindView(id = R.id.mIvBack)
    public View        mIvBack;
    @BindView(id = R.id.mTvTitle)
    public TextView    mTvTitle;
    @BindView(id = R.id.mLayoutFullWatchJump)
    public LinearLayout mLayoutFullWatchJump;
    @BindView(id = R.id.mWatermarkView)
    public WatermarkView watermarkView;

    public String              title;
    public String              courseId;
    public String              resUrl;

    /**
     * Cancelled in onDestroy when set; it is only assigned through setPlayTask.
     */
    public LoadingDialog       playTask;

    /**
     * Deleted in onDestroy after the player is released; assigned only through setTempFile.
     */
    public File                tempFile = null;
    /**
     * Stays 0 until setDuration is called; checkAndFinish compares progress with half of it.
     */
    public int                 duration;

    public Disposable         progressTimer;
    /**
     * A negative value makes startProgressTimer return without subscribing.
     */
    public double              progress = 0;
    public IdleTimer studyTracker;

    /**
     * Defaults to true when the extra is missing and is applied in playVideo through
     * setCanSwitchProgress.
     */
    public boolean             canSpeed = true;

    public long                classId;
    public long                eventResId;

    public long startReadTime = DEFAULT_READ_COURSE_TIME;

    @Override
    public void initData() {
        super.initData();
        // Registration is what lets onEventMainThread receive NamedId events.
        registerEventBus();
        mIvBack.setOnClickListener(this);
        courseId = getIntent().getStringExtra("courseId");
        title = getIntent().getStringExtra("title");
        resUrl = getIntent().getStringExtra("resUrl");
        canSpeed = getIntent().getBooleanExtra("canSpeed", true);
        this.classId = getIntent().getLongExtra("classId", 0L);
        this.eventResId = getIntent().getLongExtra("eventResId", 0L);

        if (!TextUtils.isEmpty(courseId)) {
            startReadTime = getIntent().getLongExtra("startReadCourseTime", DEFAULT_READ_COURSE_TIME);
            // reportIdle runs before startTimer, so tracking begins from a reported state; the
            // check object is given this activity.
            studyTracker = new IdleTimer(courseId, new ShowVideoPlayingCheck(this));
            studyTracker.reportIdle();
            studyTracker.startTimer();
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every click routed to this listener, not only the back icon, is treated as a back press.
        handleBack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.playTask != null) {
            this.playTask.cancel();
        }
        // Disposed only when still active; the field itself is not cleared, since the screen is
        // ending.
        if (this.progressTimer != null && !this.progressTimer.isDisposed()) {
            this.progressTimer.dispose();
        }
        trackBehavior("视频播放", "页面关闭");
        if (studyTracker != null) {
            studyTracker.reportIdle();
            studyTracker.cancelTimer();
        }
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            // Speed is set back to 1 for this read session when the screen closes.
            CourseReadTimeUtils.setSpeed(courseId, startReadTime, 1f);
        }
        // Playback is stopped and the player released before tempFile is deleted, so the file is
        // no longer in use.
        this.mVideoPlayer.stopPlayback(true);
        this.mVideoPlayer.releasePlayer();
        if (tempFile != null) {
            tempFile.delete();
        }
    }

    public void onEventMainThread(NamedId data) {
        if (!TextUtils.isEmpty(courseId) && startReadTime > 0) {
            // The key is plain string concatenation, e.g. courseId "c7" and startReadTime 1500
            // give "c71500"; on a match seeking is enabled even when canSpeed was false.
            if (data.toKey().equals(courseId + startReadTime)) {
                if (this.mVideoPlayer != null) {
                    this.mVideoPlayer.setCanSwitchProgress(true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused here, but onResume does not restart it.
        this.mVideoPlayer.pausePlay();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean isClickDebounceEnabled() {
        return false;
    }

    /**
     * Returns true only when decryption has been started, which tells onDataReady to skip the
     * online path; every other case returns false.
     */
    public final boolean tryPlayOffline() {
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }
        String userId = UserPrefs.getUserId();
        String orgId = CompanyPrefs.getCompanyStatus();
        List<DownloadInfo> downloadInfos = new ArrayList<>();
        try {
            // Unlike the image screen, the query also requires status 1; a DbException leaves the
            // list empty and returns false.
            downloadInfos = DbHelper.getDb().findAll(Selector.from(DownloadInfo.class).where("courseId", "=", courseId)
                    .and("orgId", "=", orgId).and("userId", "=", userId).and("status", "=", 1));
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (!CommonUtils.isCollectionEmpty(downloadInfos)) {
            DownloadInfo info = downloadInfos.get(0);
            final String dir = DownloadFiles.getEncryptedPath(info);
            File file = new File(dir);
            String offlinePath = FileUtils2.getCachePath() + "/offline" + File.separator + courseId;
            File f = new File(offlinePath);
            // Remove a stale decrypted copy before decrypting again
            if ((f.exists())) {
                File dataFile = new File(offlinePath + File.separator + info.getFileName());
                if (dataFile.exists()) {
                    // Any earlier decrypted file is deleted, so each visit decrypts afresh instead
                    // of reusing it.
                    dataFile.delete();
                }
            }
            if (file.exists()) {
                if (!f.exists()) {
                    f.mkdirs();
                }
                String decryptPath = offlinePath + File.separator + info.getFileName();
                // Decryption is asynchronous; VideoDownloadListener receives its result while the
                // message below is shown at once.
                FileCrypto.startDecrypt(file, decryptPath, new VideoDownloadListener(this));
                showMessage(getString(R.string.show_video_activity_004));
                return true;
            }
        }
        return false;
    }

    public final void startProgressTimer() {
        // A negative progress blocks the timer; otherwise a new interval is subscribed and
        // assigned to progressTimer.
        if (progress < 0) {
            return;
        }
        // Ticks every second after a one-second delay and runs ShowVideoProgressConsumer on the
        // main thread.
        this.progressTimer = Observable.interval(1L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ShowVideoProgressConsumer(this));
    }

    public final void showJumpLayout(String url) {
        int watchTime = VideoWatchUtils.getWatchTime(url);
        // The layout appears only above 15 * 1000, e.g. 20000 shows it and 15000 does not.
        if (watchTime > 15 * 1000) {
            mLayoutFullWatchJump.setVisibility(View.VISIBLE);
            // The listener is given watchTime so a tap on the layout can act on the saved
            // position.
            View.OnClickListener clickListener = new ShowVideoSeekClickListener(this, watchTime);

            this.mLayoutFullWatchJump.setOnClickListener(clickListener);

            // Hides the layout 10000 ms later through HideShowVideoViewTask, even if it was never
            // tapped.
            new Handler().postDelayed(new HideShowVideoViewTask(this), 10000);
        }
    }

    public final void setFullScreen(boolean isFullScreen) {
        // When the player reports portrait, the activity's orientation and window flags are left
        // unchanged.
        if(mVideoPlayer.isPortrait()){
            return;
        }
        if (isFullScreen) {
            // Sensor landscape allows either landscape direction, and the fullscreen flag hides
            // the status bar.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void playVideo(String videoUrl) {
        mTvTitle.setText(title);
        this.mVideoPlayer.setSpeedVisible(true);
        // Listeners and the seek setting are applied before playVideo, so they are in place when
        // playback starts.
        this.mVideoPlayer.setTXVideoPlayerListener(new ShowVideoFullscreenListener(this));
        this.mVideoPlayer.setCanSwitchProgress(canSpeed);
        this.mVideoPlayer.setVideoCallback(new ShowVideoPlayerListener(this));
        this.mVideoPlayer.playVideo(videoUrl, null);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        trackBehavior("视频播放", null);
        if (!TextUtils.isEmpty(courseId)) {
            // The watermark appears only for course videos; without courseId it keeps its layout
            // state.
            watermarkView.setVisibility(View.VISIBLE);
        }
        if (!tryPlayOffline()) {
            // No network: a dialog with only a confirm button is shown and nothing is played.
            if (!CommonUtils.isNetworkAvailable(context)) {
                ConfirmDialog networkDialog = new ConfirmDialog(this, getString(R.string.scho_network_error),
                        new ShowVideoDialogListener(this));
                networkDialog.setOnlySure();
                networkDialog.show();
                return;
            }
            // On a non-Wi-Fi connection the choice goes to ShowVideoPromptListener, so nothing
            // plays here.
            if (!CommonUtils.isWifiConnected(context)) {
                new ConfirmDialog(context, getString(R.string.show_video_activity_001),
                        new ShowVideoPromptListener(this)).show();
                return;
            } else {
                playVideo(resUrl);
                trackBehavior("视频播放", "在线视频");
            }
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_video);
    }

    public final void handleBack() {
        // In full screen, back only restores the activity and the player to normal size, and the
        // screen stays open.
        if (mVideoPlayer.isFullScreen()) {
            setFullScreen(false);
            mVideoPlayer.setFullScreen(false);
            return;
        }

        checkAndFinish();
    }

    public final void checkAndFinish() {
        final boolean canFinishItem = getIntent().getBooleanExtra("canFinishItem", false);
        // duration / 2 is integer division, e.g. duration 301 gives 150, so progress 150.0
        // qualifies; with duration still 0 any non-negative progress passes.
        if (eventResId > 0 && progress >= (duration / 2) && canFinishItem) {
            showLoading();
            // The loading dialog is shown first, and ShowVideoErrorCallback handles the result
            // instead of finish being called here.
            ResourceRequester.requestResource(classId, eventResId, 0, new ShowVideoErrorCallback(this));
        } else {
            finish();
        }
    }

    // ---- accessors used by the helper classes ----

    public static String getCourseId(ShowVideoActivity activity) { return activity.courseId; }
    public static int getDuration(ShowVideoActivity activity) { return activity.duration; }
    public static LoadingDialog getPlayTask(ShowVideoActivity activity) { return activity.playTask; }
    public static double getProgress(ShowVideoActivity activity) { return activity.progress; }
    public static Disposable getProgressTimer(ShowVideoActivity activity) { return activity.progressTimer; }
    public static String getResUrl(ShowVideoActivity activity) { return activity.resUrl; }
    public static long getStartReadTime(ShowVideoActivity activity) { return activity.startReadTime; }
    public static IdleTimer getStudyTracker(ShowVideoActivity activity) { return activity.studyTracker; }
    public static File getTempFile(ShowVideoActivity activity) { return activity.tempFile; }
    public static TXVideoPlayer getVideoPlayer(ShowVideoActivity activity) { return activity.mVideoPlayer; }
    /**
     * Setters return the value just assigned so callers can assign and use it in one step.
     */
    public static LoadingDialog setPlayTask(ShowVideoActivity activity, LoadingDialog v) { return activity.playTask = v; }
    public static File setTempFile(ShowVideoActivity activity, File v) { return activity.tempFile = v; }
    public void dismissLoading() { this.dismissProgressDialog(); }
    public static Context getHostContext(ShowVideoActivity activity) { return activity; }
    /**
     * The track accessors all forward their key and value unchanged to trackBehavior.
     */
    public static void trackCompleteEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackErrorEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackExitEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackFullScreenEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackPauseEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackPlayEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackResumeEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }
    public static void trackSeekEvent(ShowVideoActivity activity, String key, String value) { activity.trackBehavior(key, value); }

    // ---- accessors used by the helper classes ----

    public static int setDuration(ShowVideoActivity activity, int v) { return activity.duration = v; }
    public static void showJumpLayoutFor(ShowVideoActivity activity, String url) { activity.showJumpLayout(url); }
    public static void showToastAgain(ShowVideoActivity activity, String msg) { activity.showMessage(msg); }
    public static void applyFullScreen(ShowVideoActivity activity, boolean fullScreen) { activity.setFullScreen(fullScreen); }
    public static LinearLayout getFullWatchJumpLayout(ShowVideoActivity activity) { return activity.mLayoutFullWatchJump; }
    public static View getTopLayout(ShowVideoActivity activity) { return activity.mLayoutTop; }
    public static void playVideoFor(ShowVideoActivity activity, String url) { activity.playVideo(url); }
    public static void triggerFinish(ShowVideoActivity activity) { activity.checkAndFinish(); }
    public static void triggerStartTimer(ShowVideoActivity activity) { activity.startProgressTimer(); }
    public static void showToast(ShowVideoActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * Assigning a negative value here stops later startProgressTimer calls from subscribing.
     */
    public static double setProgress(ShowVideoActivity activity, double progress) { return activity.progress = progress; }
}
