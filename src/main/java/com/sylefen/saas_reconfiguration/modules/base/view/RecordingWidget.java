/*
 * A custom LinearLayout that records microphone audio into one local file and plays it back, or
 * plays a remote source given through setSource. It swaps the start, recording, paused and playing
 * images to show its state. A start click goes through a RECORD_AUDIO permission request;
 * startRecording then drives a MediaRecorder while timer tasks reach back into the widget through
 * the static accessors at the end. Playback uses one MediaPlayer, the wake lock and the round
 * progress bar, sized from recordTime: that value is either counted during recording or read from
 * the prepared remote player. releaseResources, which also runs on detach, stops everything and
 * deletes the local file, so a caller who needs getRecordingFile must use it before then.
 */
package com.sylefen.saas_reconfiguration.modules.base.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.util.MessageUtils;
import app.ui.recording.ColorStepHandler;
import app.ui.recording.ConfirmDialogListener;
import app.ui.recording.CountdownHandler;
import app.ui.recording.CountdownTickTask;
import app.ui.recording.PlaybackProgressHandler;
import app.ui.recording.ProgressTickTask;
import app.ui.recording.RecordingStartListener;
import app.ui.recording.RecordingStopListener;
import app.ui.recording.TimeTickTask;
import app.dialog.ConfirmDialog;
import app.permission.PermissionHelper;
import app.ui.util.CommonUtils;
import app.ui.util.FileUtils2;
import app.ui.util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

import org.joda.time.DateTime;

/**
 * 自定义录音控件
 */
public class RecordingWidget extends LinearLayout implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener {
    /* 音源路径 */
    public String audioUrl = "";

    /* 模式，仅为 1 时可播放 */
    public int mode = 1;

    /* 录音时间限制 */
    public long timeLimit = Long.MAX_VALUE;

    /**
     * Counter for the helper tasks, reached through getTick, setTick and incrementTick;
     * releaseResources sets it back to -1.
     */
    public int tick = -1;

    /* 点击录音提示 */
    public TextView clickHintView;

    /* 播放中显示的图片 */
    public ImageView playImage;

    /* 未播放时显示的图片 */
    public ImageView pauseImage;

    /* 上下文引用 */
    public Context context;

    /* 本地录制音频存放绝对路径 */
    public String filePath;

    /**
     * 外部存储目录。
     */
    public File storageDirectory;

    /**
     * 重新录音按钮
     */
    public TextView rerecordButton;

    /**
     * 进度条
     */
    public V4_RoundProgressView progressBar;

    /* 播放器 */
    public MediaPlayer player;

    /* 控制按钮布局 */
    public LinearLayout controlLayout;

    /* 录音图片 */
    public ImageView recordingImage;

    /**
     * 时间文字
     */
    public TextView timeView;

    /**
     * Looked up in initViews and hidden by every setSource call; nothing else in this class shows
     * it.
     */
    public TextView maxTimeView;

    /**
     * 安卓录音工具类。
     */
    public MediaRecorder recorder;

    /**
     * SD卡是否存在的标志。
     */
    public boolean sdCardMounted;

    /**
     * 加载布局用到的视图。
     */
    public LinearLayout rootView;

    /**
     * 录音开始图片
     */
    public ImageView startImage;

    /**
     * 本地录音存放的文件名。
     */
    public final String fileName = "audio_record.m4a";

    /**
     * android:装载电源锁保持屏幕和键盘灯亮着。
     */
    public PowerManager powerManager;

    /**
     * 电源管理信号量。
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * 录音时间。
     */
    public long recordTime = 0;

    /**
     * 时间线程
     */
    public Timer recordTimer;

    /**
     * 播放线程
     */
    public Timer playTimer;

    /**
     * 进度条线程
     */
    public Timer progressTimer;

    /**
     * 是否有音频
     */
    public boolean hasRecording = false;

    /**
     * 是否是手动停止的
     */
    public boolean stopped = false;

    /**
     * 是否重置状态
     */
    public boolean reset = false;

    /**
     * 录音开始时间
     */
    public long startTime = Long.MAX_VALUE;

    /**
     * 录音时左右两侧的布局
     */
    public LinearLayout leftLayout, rightLayout;

    /**
     * Made anew on each startRecordingWithPermission call, so it stays null until the first start
     * click and handlePermissionResult does nothing before then.
     */
    public PermissionHelper permissionRequester;

    /**
     * Child views of the left and right layouts; this class only looks them up and exposes them
     * through the static getters.
     */
    public View view11, view12, view13, view14, view15, view21, view22, view23, view24, view25;

    /**
     * Each handler gets this widget, and the field initialisers run before the constructor body,
     * so the handlers exist before initViews finds any views.
     */
    public Handler recordHandler = new PlaybackProgressHandler(this);
    public Handler playHandler = new CountdownHandler(this);
    public Handler progressHandler = new ColorStepHandler(this);

    /**
     * Set to 0 by play, onCompletion and releaseResources; togglePlayback leaves it as is when
     * resuming, and helper code changes it through setPlayPosition.
     */
    public long playPosition = 0;

    public String getFilePath() {
        return filePath;
    }

    public long getRecordTime() {
        return recordTime;
    }

    public File getRecordingFile() {
        // Returns null when nothing is recorded or the file is gone, for example after
        // releaseResources deleted it; for a remote source filePath still names the local temp
        // file.
        File file = hasRecording ? new File(filePath) : null;
        return file != null && file.exists() ? file : null;
    }

    @Override
    public void onClick(View view) {
        // The playing image's id has no case here, so its clicks fall to default; pausing goes
        // through the progress bar click instead.
        switch (view.getId()) {
            case R.id.iv_record_start:
                startRecordingWithPermission();
                break;
            case R.id.iv_recording:
                stopRecording();
                break;
            case R.id.iv_record_end:
                play();
                break;
            case R.id.progress_bar:
                togglePlayback();
                break;

            case R.id.bt_rerecording:
                showRerecordDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The lock is not reference-counted (see initViews), so this single release undoes the
        // acquire from play or togglePlayback.
        wakeLock.release();
        playPosition = 0;
        playImage.setVisibility(View.GONE);
        pauseImage.setVisibility(View.VISIBLE);

        progressBar.setRoundProgress(0);
        timeView.setText(TimeUtils.formatMinuteSecond(recordTime));
        // Cancelled but not nulled; the next play or togglePlayback start replaces it with a fresh
        // Timer.
        if (playTimer != null) {
            playTimer.cancel();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Leaving the window stops the player, recorder and timers and deletes the local recording
        // file.
        releaseResources();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Only players given this listener reach here, which setSource does; the player from
        // startRecording has no prepared listener, so local playback keeps the recordTime counted
        // while recording. getDuration is in milliseconds.
        recordTime = mediaPlayer.getDuration();
        timeView.setText(TimeUtils.formatMinuteSecond(recordTime));
        clickHintView.setVisibility(View.GONE);
    }

    public void setFilePath(String argFilePath) {
        filePath = argFilePath;
    }

    public void setRecordingImage(Drawable anInt) {
        recordingImage.setImageDrawable(anInt);
    }

    public void setRecordingPauseImage(Drawable anInt) {
        pauseImage.setImageDrawable(anInt);
    }

    public void setRecordingPlayImage(Drawable anInt) {
        playImage.setImageDrawable(anInt);
    }

    public void setStartRecordingImage(Drawable anInt) {
        startImage.setImageDrawable(anInt);
    }

    public boolean isReset() {
        return reset;
    }

    /**
     * 播放音频
     */
    public void play() {
        // Any mode other than 1 refuses playback with a toast.
        if (mode != 1) {
            MessageUtils.showToast(context.getString(R.string.recording_widget_002));
            return;
        }
        if (hasRecording) {
            try {
                // An empty audioUrl means the local file: the player is reset and prepared
                // synchronously on each call, so playback starts at the beginning. A remote source
                // was prepared asynchronously in setSource, and recordTime stays 0 until
                // onPrepared fills it, so a tap before that returns silently.
                if (CommonUtils.isNullOrEmptyText(audioUrl)) {
                    player.reset();
                    player.setDataSource(filePath);
                    player.prepare();
                } else {
                    if (recordTime == 0) {
                        return;
                    }
                }
                wakeLock.acquire();
                playPosition = 0;
                // startPlaybackTimer sizes the ring from recordTime, so the duration must already
                // be in recordTime when this runs.
                startPlaybackTimer();
                player.start();
                playImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(VISIBLE);
                pauseImage.setVisibility(View.GONE);

            } catch (IOException e) {
                e.printStackTrace();
                MessageUtils.showToast(context.getString(R.string.recording_widget_004));
            }
        } else {
            MessageUtils.showToast(context.getString(R.string.recording_widget_005));
        }
    }

    public void showRerecordDialog() {
        // Playing audio is paused before the dialog; what happens on confirm is left to
        // RecordingStopListener, which receives this widget.
        if (player != null && player.isPlaying()) {
            togglePlayback();
        }
        ConfirmDialog dialog = new ConfirmDialog(context,
                context.getString(R.string.recording_widget_006), new RecordingStopListener(this));
        dialog.show();
    }

    /**
     * Every step is null-guarded, so repeated calls (resetUi and then onDetachedFromWindow) are
     * harmless. The file at filePath is deleted on every call, including when a remote source was
     * shown.
     */
    public final void releaseResources() {
        playPosition = 0;
        tick = -1;
        // Back to the same Long.MAX_VALUE sentinel the field starts with.
        startTime = Long.MAX_VALUE;
        progressBar.setRoundProgress(0);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (recordTimer != null) {
            recordTimer.cancel();
            recordTimer = null;
        }
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        // With a non-reference-counted lock, calling release while it is not held does not throw
        // the under-locked error a counted lock would.
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (!CommonUtils.isNullOrEmptyText(filePath)) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Public alias of releaseResources.
     */
    public void release() {
        releaseResources();
    }

    /**
     * Puts the widget back to the not-yet-recorded look and discards any recording; reset becomes
     * true so callers can detect this through isReset.
     */
    public void resetUi() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        audioUrl = "";
        startImage.setVisibility(View.VISIBLE);
        recordingImage.setVisibility(View.GONE);
        pauseImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        playImage.setVisibility(View.GONE);
        rerecordButton.setVisibility(View.GONE);
        hasRecording = false;
        reset = true;
        mode = 1;
        releaseResources();
        // A timeLimit of Long.MAX_VALUE, the field default, means no limit; then the limit text
        // and the click hint are not shown.
        if (timeLimit != Long.MAX_VALUE) {
            timeView
                    .setText(context.getString(R.string.recording_widget_003) + formatTime(timeLimit));
            clickHintView.setVisibility(View.VISIBLE);
        } else {
            timeView.setText(context.getString(R.string.recording_widget_007));
            clickHintView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始控件。
     *
     * @param context 上下文
     */
    @SuppressLint("InvalidWakeLockTag")
    public final void initViews(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching and then added by addView below, so rootView becomes this
        // layout's single child.
        rootView = (LinearLayout) inflater.inflate(R.layout.ll_recording_widget, this, false);
        // 录制
        sdCardMounted = Environment.getExternalStorageState().equals("mounted");

        if (sdCardMounted) {
            storageDirectory = Environment.getExternalStorageDirectory();
            // The same file name is used every time, so each new recording overwrites the previous
            // one.
            filePath = FileUtils2.getTempDir() + File.separator + fileName;
        }
        maxTimeView = rootView.findViewById(R.id.recording_max_time);

        timeView = rootView.findViewById(R.id.tv_record);
        startImage = rootView.findViewById(R.id.iv_record_start);

        recordingImage = rootView.findViewById(R.id.iv_recording);

        pauseImage = rootView.findViewById(R.id.iv_record_end);

        playImage = rootView.findViewById(R.id.iv_playing);

        controlLayout = rootView.findViewById(R.id.ll_control);
        progressBar = rootView.findViewById(R.id.progress_bar);
        clickHintView = rootView.findViewById(R.id.tv_click_recording);
        rerecordButton = rootView.findViewById(R.id.bt_rerecording);

        startImage.setOnClickListener(this);
        recordingImage.setOnClickListener(this);
        pauseImage.setOnClickListener(this);
        playImage.setOnClickListener(this);
        progressBar.setOnClickListener(this);
        rerecordButton.setOnClickListener(this);

        leftLayout = rootView.findViewById(R.id.ll_left);
        rightLayout = rootView.findViewById(R.id.ll_right);

        view11 = rootView.findViewById(R.id.view11);
        view12 = rootView.findViewById(R.id.view12);
        view13 = rootView.findViewById(R.id.view13);
        view14 = rootView.findViewById(R.id.view14);
        view15 = rootView.findViewById(R.id.view15);

        view21 = rootView.findViewById(R.id.view21);
        view22 = rootView.findViewById(R.id.view22);
        view23 = rootView.findViewById(R.id.view23);
        view24 = rootView.findViewById(R.id.view24);
        view25 = rootView.findViewById(R.id.view25);
        addView(rootView);
        // 录音后播放
        powerManager = (PowerManager) this.context.getSystemService(Context.POWER_SERVICE);

        // FULL_WAKE_LOCK keeps the screen and keyboard lights on, and ACQUIRE_CAUSES_WAKEUP turns
        // the screen on when the lock is acquired. Turning off reference counting means one
        // release undoes any number of acquires, which matters because the acquire and release
        // calls across this class are not strictly paired.
        wakeLock = powerManager.newWakeLock(
                PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "AUDIO");
        wakeLock.setReferenceCounted(false);
    }

    /**
     * 单参数构造。
     *
     * @param context 上下文
     */
    public RecordingWidget(Context context) {
        // Every constructor builds the layout through initViews; none of them reads attrs or the
        // style.
        super(context);
        initViews(context);
    }

    /**
     * 双参数构造。
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public RecordingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * 三参数构造。
     *
     * @param context      上下文
     * @param attrs        属性
     * @param defStyleAttr 风格
     */
    public RecordingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化。
     *
     * @param audioUrl  音频路径
     * @param timeLimit 时间限制
     */
    public void init(String audioUrl, long timeLimit) {
        // Always uses mode 1, so a non-empty audioUrl becomes playable.
        setSource(audioUrl, 1, timeLimit);
    }

    /**
     * There are three outcomes. An empty url gives the ready-to-record state with the limit text.
     * A url with mode 1 builds and asynchronously prepares a player, showing recording_widget_001
     * until onPrepared writes the duration. A url with any other mode shows recording_widget_002
     * and creates no player.
     */
    public void setSource(String audioUrl, int mode, long timeLimit) {
        this.audioUrl = audioUrl;
        this.mode = mode;
        this.timeLimit = timeLimit;
        maxTimeView.setVisibility(GONE);
        if (!CommonUtils.isNullOrEmptyText(this.audioUrl)) {
            // hasRecording is also true for a remote source, which sends play into its remote
            // branch.
            hasRecording = true;
            // 有录音文件
            startImage.setVisibility(View.GONE);
            pauseImage.setVisibility(View.VISIBLE);
            rerecordButton.setVisibility(View.VISIBLE);
            if (this.mode == 1) {
                try {
                    player = new MediaPlayer();
                    player.setOnCompletionListener(this);
                    player.setOnPreparedListener(this);
                    player.setDataSource(this.audioUrl);
                    timeView.setText(getContext().getString(R.string.recording_widget_001));
                    // prepareAsync returns at once and onPrepared later sets recordTime. An
                    // IOException from setDataSource is only printed, so if recordTime is still 0,
                    // play returns silently.
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                timeView.setText(getContext().getString(R.string.recording_widget_002));
                clickHintView.setVisibility(View.GONE);
            }
        } else {
            timeView.setText(getContext().getString(R.string.recording_widget_003) + formatTime(timeLimit));
            clickHintView.setVisibility(View.VISIBLE);
        }
    }

    public final void startPlaybackTimer() {
        // The ring's maximum is the duration in milliseconds, cast to int.
        progressBar.setRoundMaxProgress((int) recordTime);
        playTimer = new Timer();
        TimeTickTask task = new TimeTickTask(this);
        // TimeTickTask runs on the Timer's own background thread, starting now and then every 20
        // ms; each call creates a new Timer and overwrites playTimer.
        playTimer.schedule(task, 0, 20);
    }

    /**
     * 获取时间的字符串。
     *
     * @param time 毫秒数
     * @return 时间的字符串
     */
    public final String formatTime(long time) {
        String result = "";
        long second;
        // Example: 3725000 ms gives 3725 s, so hour 1, minute 2 and second 5, each followed by its
        // unit string 013, 014 or 015. Zero parts are skipped, so 60000 gives only the minute
        // part, fractions of a second are cut off, and anything under 1000 ms gives an empty
        // string.
        long resultTime = time / 1000;
        long minute, hour;
        second = resultTime % 60;
        minute = resultTime / 60 % 60;
        hour = resultTime / 60 / 60;
        if (hour > 0) {
            result += (hour + context.getString(R.string.recording_widget_013));
        }
        if (minute > 0) {
            result += (minute + context.getString(R.string.recording_widget_014));
        }
        if (second > 0) {
            result += (second + context.getString(R.string.recording_widget_015));
        }
        return result;
    }

    /**
     * Meant to be called from the host Activity's onRequestPermissionsResult so the helper can
     * deliver the result.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 弹出权限不足提示。
     */
    public final void showPermissionDialog() {
        String title = context.getString(R.string.scho_permission_001);
        // The app name fills the placeholder in scho_permission_005.
        String msg = context.getString(R.string.scho_permission_005, context.getString(R.string.app_name));
        ConfirmDialog dialog = new ConfirmDialog(context, title, msg, new ConfirmDialogListener(this));
        dialog.setForceDismiss(true);
        dialog.setSureText(context.getString(R.string.scho_permission_004));
        dialog.show();
    }

    /**
     * 请求权限并开始录音
     */
    public void startRecordingWithPermission() {
        // context must be an Activity, or this cast throws ClassCastException; each click replaces
        // the previous helper, and handlePermissionResult uses the new one.
        permissionRequester = new PermissionHelper((Activity) context);
        permissionRequester.requestPermission(Manifest.permission.RECORD_AUDIO, new RecordingStartListener(this));
    }

    /**
     * 开始计时
     */
    public final void startProgressTimer() {
        // CountdownTickTask runs every 250 ms on the timer's thread; this class never calls this
        // method itself, and helper code reaches it through startProgressTimerOf.
        progressTimer = new Timer();
        CountdownTickTask task = new CountdownTickTask(this);
        progressTimer.schedule(task, 0, 250);
    }

    /**
     * 切换播放暂停 和 播放开始。
     */
    public void togglePlayback() {
        // player must not be null here; after resetUi or releaseResources it stays null until
        // setSource or startRecording creates a new one.
        if (player.isPlaying()) {
            wakeLock.release();
            player.pause();
            if (playTimer != null) {
                playTimer.cancel();
                playTimer = null;
            }
            playImage.setVisibility(View.GONE);
            pauseImage.setVisibility(View.VISIBLE);
        } else {
            wakeLock.acquire();
            // Resuming restarts the 20 ms timer but keeps playPosition, unlike play, which resets
            // it to 0.
            startPlaybackTimer();
            player.start();
            playImage.setVisibility(View.VISIBLE);
            pauseImage.setVisibility(View.GONE);
        }
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        // A stop request with less than 500 ms of counted recordTime is ignored, and recording
        // continues.
        if (recordTime < 500) {
            return;
        }
        wakeLock.release();
        stopped = false;
        hasRecording = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured;
            // catching it lets the UI still switch to the recorded state. The recorder itself is
            // released only in releaseResources.
            recorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both timers are cancelled but left non-null; releaseResources cancels them again, which
        // a Timer allows, and then nulls them.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        leftLayout.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);

        if (progressTimer != null) {
            progressTimer.cancel();
        }
        pauseImage.setVisibility(View.VISIBLE);
        rerecordButton.setVisibility(View.VISIBLE);
        recordingImage.setVisibility(View.GONE);
    }

    /**
     * Shortcut for the record-only state: an empty url and mode 1.
     */
    public void initWithDuration(long timeLimit) {
        init("", timeLimit);
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * 录音。
     */
    public final void startRecording() {
        // Without mounted storage filePath was never set, so recording is refused here.
        if (!sdCardMounted) {
            Toast
                    .makeText(context, context.getString(R.string.recording_widget_009), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        recorder = new MediaRecorder();
        // MediaRecorder needs the audio source before the output format, and the format before the
        // encoder and prepare; reordering these calls throws IllegalStateException. The result is
        // mono AAC in an MPEG-4 container at an 8000 Hz sample rate. setAudioEncodingBitRate takes
        // bits per second, so it asks for 44100 bit/s.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        recorder.setAudioSamplingRate(8000);
        recorder.setAudioEncodingBitRate(44100);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, context.getString(R.string.recording_widget_010), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // A fresh player with only the completion listener; play later loads filePath into it.
        player = new MediaPlayer();
        player.setOnCompletionListener(this);
        // recordTime restarts at 0 for the 500 ms check in stopRecording. startTime holds the
        // wall-clock start in milliseconds, which helper code reads through getStartTime.
        recordTime = 0;
        startTime = new DateTime().getMillis();
        recordTimer = new Timer();
        ProgressTickTask task = new ProgressTickTask(this);
        // ProgressTickTask runs every 20 ms on the Timer's thread from now on.
        recordTimer.schedule(task, 0, 20);
    }

    /**
     * These static accessors let the helper handlers, tasks and listeners in app.ui.recording
     * reach this widget; each one only reads, writes or calls the member it names.
     */
    public static TextView getClickHintView(RecordingWidget owner) {
        return owner.clickHintView;
    }

    public static LinearLayout getLeftLayout(RecordingWidget owner) {
        return owner.leftLayout;
    }

    public static Handler getPlayHandler(RecordingWidget owner) {
        return owner.playHandler;
    }

    public static long getPlayPosition(RecordingWidget owner) {
        return owner.playPosition;
    }

    public static MediaPlayer getPlayer(RecordingWidget owner) {
        return owner.player;
    }

    public static V4_RoundProgressView getProgressBar(RecordingWidget owner) {
        return owner.progressBar;
    }

    public static Handler getProgressHandler(RecordingWidget owner) {
        return owner.progressHandler;
    }

    public static Handler getRecordHandler(RecordingWidget owner) {
        return owner.recordHandler;
    }

    public static MediaRecorder getRecorder(RecordingWidget owner) {
        return owner.recorder;
    }

    public static ImageView getRecordingImage(RecordingWidget owner) {
        return owner.recordingImage;
    }

    public static LinearLayout getRightLayout(RecordingWidget owner) {
        return owner.rightLayout;
    }

    public static ImageView getStartImage(RecordingWidget owner) {
        return owner.startImage;
    }

    public static long getStartTime(RecordingWidget owner) {
        return owner.startTime;
    }

    public static int getTick(RecordingWidget owner) {
        return owner.tick;
    }

    public static long getTimeLimit(RecordingWidget owner) {
        return owner.timeLimit;
    }

    public static TextView getTimeView(RecordingWidget owner) {
        return owner.timeView;
    }

    public static View getView11(RecordingWidget owner) {
        return owner.view11;
    }

    public static View getView12(RecordingWidget owner) {
        return owner.view12;
    }

    public static View getView13(RecordingWidget owner) {
        return owner.view13;
    }

    public static View getView14(RecordingWidget owner) {
        return owner.view14;
    }

    public static View getView15(RecordingWidget owner) {
        return owner.view15;
    }

    public static View getView21(RecordingWidget owner) {
        return owner.view21;
    }

    public static View getView22(RecordingWidget owner) {
        return owner.view22;
    }

    public static View getView23(RecordingWidget owner) {
        return owner.view23;
    }

    public static View getView24(RecordingWidget owner) {
        return owner.view24;
    }

    public static View getView25(RecordingWidget owner) {
        return owner.view25;
    }

    public static PowerManager.WakeLock getWakeLock(RecordingWidget owner) {
        return owner.wakeLock;
    }

    public static void incrementTick(RecordingWidget owner) {
        owner.tick++;
    }

    public static void invokeStartRecording(RecordingWidget owner) {
        owner.startRecording();
    }

    public static void setPlayPosition(RecordingWidget owner, long value) {
        owner.playPosition = value;
    }

    public static void setStopped(RecordingWidget owner, boolean value) {
        owner.stopped = value;
    }

    public static void setTick(RecordingWidget owner, int value) {
        owner.tick = value;
    }

    public static void showPermissionDialogFor(RecordingWidget owner) {
        owner.showPermissionDialog();
    }

    public static void startProgressTimerOf(RecordingWidget owner) {
        owner.startProgressTimer();
    }

    public static Context getHostContext(RecordingWidget owner) {
        return owner.context;
    }

    public static long getRecordTime(RecordingWidget owner) {
        return owner.recordTime;
    }

    public static void setRecordTime(RecordingWidget owner, long value) {
        owner.recordTime = value;
    }

    public static boolean hasRecording(RecordingWidget owner) {
        return owner.hasRecording;
    }

    public static String formatDuration(RecordingWidget owner, long time) {
        return owner.formatTime(time);
    }
}
