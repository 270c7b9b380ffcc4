/*
 * Wraps a Tencent TXVodPlayer in the base VideoPlayerView and connects the two. init creates the
 * player, makes this view its event listener and installs the seek bar listener and the hide
 * handler, so init must run before any method that uses vodPlayer or handler. onPlayEvent turns
 * player events into progress, loading, start, end and error updates on screen. Gestures from the
 * base view become play toggling, seeking and speed changes, gated by started, ended and
 * canSwitchProgress. A handler message, queued by scheduleHide and removed by cancelHideTimer,
 * drives the hiding of the controls after a delay.
 */
package com.sylefen.saas_reconfiguration.function.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;

import app.ui.util.ImageLoader;
import app.util.MessageUtils;
import app.video.player.HideAlertHandler;
import app.video.player.SeekBarListener;
import app.video.player.VideoPlayerView;

import java.util.Locale;

public class TXVideoPlayer extends VideoPlayerView implements ITXVodPlayListener {
    /**
     * What code of the message queued by scheduleHide; the delay is in milliseconds as
     * sendMessageDelayed expects, so 5000 is five seconds.
     */
    private static final int MESSAGE_HIDE_ALERT = 1;
    private static final long DELAY_HIDE_ALERT = 5000;

    /**
     * Created in init; only getCurrentPlaybackTime and seekTo check it for null, so every other
     * method that uses it needs init first.
     */
    public TXVodPlayer vodPlayer;
    /**
     * Both positions are whole seconds: the target is formatted as minutes and seconds with /60
     * and %60, and passed to vodPlayer.seek.
     */
    public int seekTargetPosition = 0;
    public int seekStartPosition = 0;
    /**
     * True from the first scroll step of a seek gesture until seekAndReset clears it.
     */
    private boolean seekInProgress;
    /**
     * The last applied rate; setSpeed compares new values against it, so it must start at 1.0 to
     * match the speed views selected in init.
     */
    public float speed = 1.0F;
    public boolean dragging;
    /**
     * Set only in onPlayStart and never cleared here; pause, resume, toggling and seek gestures
     * are ignored until it is true.
     */
    public boolean started;
    /**
     * Set by onPlayEnd and cleared by togglePlay, so a seek committed after the end restarts
     * playback.
     */
    public boolean ended;
    public boolean speedVisible;
    public String videoUrl = "";
    /**
     * When false, a seek scroll is turned into a back-click notification instead of moving the
     * position.
     */
    public boolean canSwitchProgress = true;
    /**
     * When false, setControllerViewVisible still hides the controls but refuses to show them.
     */
    public boolean showControllerView = true;

    public PlayerCallback callback;
    /**
     * Null after releasePlayer, which makes scheduleHide and cancelHideTimer no-ops from then on.
     */
    public Handler handler;
    /**
     * Last progress reported by updateProgress, in the same units as the seek bar.
     */
    public int currentProgress;

    public TXVideoPlayer(Context context) {
        super(context);
    }

    public TXVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TXVideoPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Accessors used by the seek bar listener and the hide handler
    public static boolean isDragging(TXVideoPlayer player) {
        return player.dragging;
    }

    public static boolean isCanSwitchProgress(TXVideoPlayer player) {
        return player.canSwitchProgress;
    }

    public static int getCurrentProgress(TXVideoPlayer player) {
        return player.currentProgress;
    }

    public static void accessCancelHideTimer(TXVideoPlayer player) {
        player.cancelHideTimer();
    }

    public static void accessNotifyBackClick(TXVideoPlayer player) {
        player.notifyBackClick();
    }

    public static void accessScheduleHide(TXVideoPlayer player) {
        player.scheduleHide();
    }

    public static boolean isEnded(TXVideoPlayer player) {
        return player.ended;
    }

    public static void accessTogglePlay(TXVideoPlayer player) {
        player.togglePlay();
    }

    /**
     * Stores the flag and returns the value it stored.
     */
    public static boolean setDragging(TXVideoPlayer player, boolean dragging) {
        player.dragging = dragging;
        return dragging;
    }

    public static void accessSetControllerViewVisible(TXVideoPlayer player, boolean visible) {
        player.setControllerViewVisible(visible);
    }

    public static void accessSeekAndReset(TXVideoPlayer player, int destination) {
        player.seekAndReset(destination);
    }

    /**
     * Hardware decoding is enabled, events go to onPlayEvent through setVodListener, and frames
     * render into videoView; the 1.0x speed views start selected to match the initial speed field.
     */
    @SuppressLint("HandlerLeak")
    @Override
    public void init() {
        super.init();
        vodPlayer = new TXVodPlayer(getContext());
        vodPlayer.enableHardwareDecode(true);
        vodPlayer.setVodListener(this);
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setRenderMode(1);

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        handler = new HideAlertHandler(this);

        speedWidth100xView.setSelected(true);
        speedHeight100xView.setSelected(true);
    }

    /**
     * Toggles the speed panel. With no panel showing, a wider-than-tall view hides the controller
     * and opens the wide panel, otherwise the tall panel opens, and the hide timer is restarted.
     * If either panel is showing, both close.
     */
    @Override
    public void onSpeedClick() {
        super.onSpeedClick();

        if (speedWidthLayout.getVisibility() != View.VISIBLE && speedHeightLayout.getVisibility() != View.VISIBLE) {
            if (getWidth() > getHeight()) {
                setControllerViewVisible(false);
                speedWidthLayout.setVisibility(View.VISIBLE);
            } else {
                speedHeightLayout.setVisibility(View.VISIBLE);
            }
            cancelHideTimer();
            scheduleHide();
        } else {
            speedWidthLayout.setVisibility(View.GONE);
            speedHeightLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Brightness and volume gestures both close any open speed panel.
     */
    @Override
    public void onBrightnessScroll(float scroll) {
        super.onBrightnessScroll(scroll);

        speedWidthLayout.setVisibility(View.GONE);
        speedHeightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onVolumeScroll(float scroll) {
        super.onVolumeScroll(scroll);

        speedWidthLayout.setVisibility(View.GONE);
        speedHeightLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSeekScroll(float scroll) {
        // Each scroll value is an offset from the gesture's start, scaled by alertProgressBar's
        // max, which updateProgress sets to the duration.
        super.onSeekScroll(scroll);

        speedWidthLayout.setVisibility(View.GONE);
        speedHeightLayout.setVisibility(View.GONE);

        // No seek happens in this case, and the seek state is left untouched.
        if (!canSwitchProgress) {
            notifyBackClick();
            return;
        }

        // Before the first start event there is nothing to seek, so the gesture only closes the
        // speed panels.
        if (!started) {
            return;
        }

        errorLayout.setVisibility(View.GONE);

        // The start position is taken once per gesture, when its first scroll step arrives.
        if (!seekInProgress) {
            seekStartPosition = (int) vodPlayer.getCurrentPlaybackTime();
            seekInProgress = true;
        }
        // Example: start 30 s, scroll 0.1, max 600 gives 30 + 60 = 90, shown as "01:30"; scroll
        // -0.2 gives -90, clamped to 0.
        seekTargetPosition = (int) (seekStartPosition + scroll * alertProgressBar.getMax());
        if (seekTargetPosition < 0)
            seekTargetPosition = 0;
        if (seekTargetPosition > alertProgressBar.getMax())
            seekTargetPosition = alertProgressBar.getMax();

        // The backdrop follows the sign of the scroll, forward for zero or more and backward below
        // zero.
        alertProgressLayout.setBackgroundResource(scroll >= 0 ? R.drawable.live_bg_forward : R.drawable.live_bg_backward);

        alertProgressLayout.setVisibility(View.VISIBLE);
        alertProgressBar.setProgress(seekTargetPosition);

        String timeProgress = String.format(Locale.CHINA, "%02d:%02d", seekTargetPosition / 60, seekTargetPosition % 60);
        alertProgressTimeStart.setText(timeProgress);
    }

    /**
     * Runs when a touch ends; the progress overlay is always hidden.
     */
    @Override
    public void resetTouchMode() {
        super.resetTouchMode();

        alertProgressLayout.setVisibility(View.GONE);

        // A seek gesture in progress means the target was moved, so the seek is committed only
        // when the touch ends; seekAndReset clears both positions and the flag for the next gesture.
        if (seekInProgress) {
            seekAndReset(seekTargetPosition);
            // togglePlay clears ended and, since the player is not playing after the end, resumes
            // from the seek target.
            if (ended)
                togglePlay();
        }
    }

    /**
     * Pending hide messages are removed before handler is nulled, so no message fires on the
     * released view.
     */
    @Override
    public void releasePlayer() {
        vodPlayer.stopPlay(true);
        cancelHideTimer();
        super.releasePlayer();
        handler = null;
    }

    /**
     * Each handled event code returns after its branch; codes not listed are ignored. Two error
     * codes share one string and differ only in the E1 or E2 suffix.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle bundle) {
        if (event == 2005) {
            updateProgress(bundle);
            return;
        }

        if (event == 2004) {
            onPlayStart();
            return;
        }

        if (event == 2007) {
            showLoading();
            return;
        }

        if (event == 2014) {
            hideLoading();
            return;
        }

        if (event == 2006) {
            onPlayEnd();
            return;
        }

        if (event == -2303) {
            showError(getContext().getString(R.string.tx_video_player_001));
            return;
        }

        if (event == -2306) {
            showError(getContext().getString(R.string.tx_video_player_002));
            return;
        }

        if (event == -2304) {
            showError(getContext().getString(R.string.tx_video_player_003));
            return;
        }

        if (event == -2302) {
            showError(getContext().getString(R.string.tx_video_player_004) + "E1");
            return;
        }

        if (event == -2305) {
            showError(getContext().getString(R.string.tx_video_player_004) + "E2");
            return;
        }

        if (event == -2301) {
            showError(getContext().getString(R.string.tx_video_player_006));
            return;
        }

        if (event == -2307) {
            showError(getContext().getString(R.string.tx_video_player_007));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle bundle) {

    }

    /**
     * Can run again on later start events; isFirstPlay is read before started is set, so onStarted
     * fires only once per view.
     */
    public final void onPlayStart() {
        boolean isFirstPlay = !started;
        started = true;
        scheduleHide();

        loadingLayout.setVisibility(View.GONE);
        playStateIcon.setImageResource(R.drawable.v4_pic_video_icon_suspend);
        seekBar.setEnabled(true);

        if (isFirstPlay && callback != null) {
            callback.onStarted();
        }
    }

    /**
     * The hide timer is cancelled so the controls stay up, and the play icon and cover image are
     * shown for the finished video.
     */
    public final void onPlayEnd() {
        ended = true;
        cancelHideTimer();
        setControllerViewVisible(true);
        playStateIcon.setImageResource(R.drawable.v4_pic_video_icon_play);
        coverImage.setVisibility(View.VISIBLE);

        if (callback != null)
            callback.onEnded();
    }

    public final void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * The message is inserted as the argument of a format string resource; the controller is
     * hidden so the error layout stands alone.
     */
    public final void showError(String message) {
        setControllerViewVisible(false);
        errorLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(getContext().getString(R.string.tx_video_player_008, message));
    }

    /**
     * togglePlay pauses or resumes by the player's current state, then the error layout is hidden.
     */
    @Override
    public void onErrorClick() {
        super.onErrorClick();
        togglePlay();

        errorLayout.setVisibility(View.GONE);
    }

    /**
     * With no bar or speed panel showing, a tap shows the controls and restarts the timer, but
     * only after start; otherwise it hides everything. The timer is cancelled either way.
     */
    @Override
    public void onSingleTapGesture() {
        super.onSingleTapGesture();
        cancelHideTimer();
        if (bottomBar.getVisibility() != View.VISIBLE &&
                speedWidthLayout.getVisibility() != View.VISIBLE &&
                speedHeightLayout.getVisibility() != View.VISIBLE) {
            if (started) {
                setControllerViewVisible(true);
                scheduleHide();
            }
        } else {
            setControllerViewVisible(false);
        }
    }

    /**
     * The panels close and the hide timer restarts even before start; only the toggle waits for
     * started.
     */
    @Override
    public void onPlayStateClick() {
        super.onPlayStateClick();

        speedWidthLayout.setVisibility(View.GONE);
        speedHeightLayout.setVisibility(View.GONE);

        cancelHideTimer();
        scheduleHide();

        if (!started)
            return;

        togglePlay();
    }

    @Override
    public void onDoubleTapGesture() {
        super.onDoubleTapGesture();

        if (!started)
            return;

        togglePlay();
    }

    /**
     * Selecting the current speed only hides the controls. Otherwise the callback gets the old
     * rate from this.speed before the field is overwritten. The four preset rates get their own
     * label and a toast; any other rate gets a generic label and no toast. Exact float comparison
     * holds for these presets because 1.0, 1.25, 1.5 and 2.0 are exact in binary.
     */
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);

        if (speed == this.speed) {
            setControllerViewVisible(false);
            return;
        }

        if (callback != null)
            callback.onSpeedChanged(this.speed, speed);

        this.speed = speed;
        setSpeedViewSelect(this.speed);
        setControllerViewVisible(false);

        if (this.speed == 1.0F) {
            speedButton.setText("1.0X");
            MessageUtils.showToast(getContext().getString(R.string.tx_video_player_010, "1.0X"));
        } else if (this.speed == 1.25F) {
            speedButton.setText("1.25X");
            MessageUtils.showToast(getContext().getString(R.string.tx_video_player_010, "1.25X"));
        } else if (this.speed == 1.5F) {
            speedButton.setText("1.5X");
            MessageUtils.showToast(getContext().getString(R.string.tx_video_player_010, "1.5X"));
        } else if (this.speed == 2.0F) {
            speedButton.setText("2.0X");
            MessageUtils.showToast(getContext().getString(R.string.tx_video_player_010, "2.0X"));
        } else {
            speedButton.setText(getContext().getString(R.string.tx_video_player_009));
        }

        vodPlayer.setRate(speed);
    }

    /**
     * Returns 0 before init instead of dereferencing a null player.
     */
    public int getCurrentPlaybackTime() {
        if (vodPlayer == null)
            return 0;
        return (int) vodPlayer.getCurrentPlaybackTime();
    }

    public int getDuration() {
        return (int) vodPlayer.getDuration();
    }

    public float getCurrentSpeed() {
        return this.speed;
    }

    public String getVideoResourcesUrl() {
        return videoUrl;
    }

    public boolean isPortrait() {
        return vodPlayer.getHeight() > vodPlayer.getWidth();
    }

    public boolean isPlaying() {
        return vodPlayer.isPlaying();
    }

    /**
     * Playback starts before the cover is loaded; the cover is hidden here and shown again by
     * onPlayEnd, and the loading layout stays until a loading-end or start event hides it.
     */
    public void playVideo(String videoUrl, String coverImageUrl) {
        this.videoUrl = videoUrl;
        vodPlayer.startPlay(videoUrl);

        keepScreenOn();

        if (!TextUtils.isEmpty(coverImageUrl))
            ImageLoader.loadImage(coverImage, coverImageUrl, R.drawable.none, R.drawable.none);

        coverImage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A no-op before the first start; the icon switches to the pause image and the callback fires
     * after the player resumes.
     */
    public void resumePlay() {
        if (!started)
            return;

        vodPlayer.resume();
        playStateIcon.setImageResource(R.drawable.v4_pic_video_icon_suspend);
        if (callback != null) {
            callback.onResume();
        }
    }

    /**
     * Mirror of resumePlay: ignored before start, then the player pauses, the play icon returns
     * and onPause fires.
     */
    public void pausePlay() {
        if (!started)
            return;

        vodPlayer.pause();
        playStateIcon.setImageResource(R.drawable.v4_pic_video_icon_play);
        if (callback != null) {
            callback.onPause();
        }
    }

    public final void notifyBackClick() {
        if (callback != null)
            callback.onBackClick();
    }

    public void stopPlayback(boolean clear) {
        vodPlayer.stopPlay(clear);
    }

    /**
     * ended is cleared before the branch, so any later toggle or seek treats playback as running
     * again.
     */
    public final void togglePlay() {
        ended = false;

        coverImage.setVisibility(View.GONE);
        if (vodPlayer.isPlaying()) {
            pausePlay();
        } else {
            resumePlay();
        }
    }

    // 设置Seekbar的progress
    public final void updateProgress(Bundle bundle) {
        int progress = bundle.getInt("EVT_PLAY_PROGRESS"); // 获取进度
        int duration = bundle.getInt("EVT_PLAY_DURATION");// 获取总时长
        int playable = bundle.getInt("EVT_PLAYABLE_DURATION_MS") / 1000;// 缓冲大小

        currentProgress = progress;

        seekBar.setMax(duration);
        if (!dragging) {
            seekBar.setProgress(progress);
        }
        seekBar.setSecondaryProgress(playable);

        alertProgressBar.setMax(duration);

        String timeProgress = String.format(Locale.CHINA, "%02d:%02d", progress / 60, progress % 60);
        String timeDuration = String.format(Locale.CHINA, "%02d:%02d", duration / 60, duration % 60);
        if (!dragging) {
            playTimeStart.setText(timeProgress);
        }
        playTimeEnd.setText(timeDuration);

        alertProgressTimeEnd.setText(timeDuration);
    }

    /**
     * Each call queues one more message without removing earlier ones; callers that need a single
     * fresh delay call cancelHideTimer first.
     */
    public final void scheduleHide() {
        if (handler != null)
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_HIDE_ALERT), DELAY_HIDE_ALERT);
    }

    public void seekTo(int position) {
        if (vodPlayer != null)
            vodPlayer.seek(position);
    }

    /**
     * Passing null removes every message and callback queued on this handler, not only the hide
     * message.
     */
    public final void cancelHideTimer() {
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clearing the flag lets the next seek gesture capture a fresh start position from the player.
     */
    public final void seekAndReset(int destination) {
        vodPlayer.seek(destination);
        seekStartPosition = 0;
        seekTargetPosition = 0;
        seekInProgress = false;
    }

    public void setSpeedVisible(boolean visible) {
        this.speedVisible = visible;
        speedButton.setVisibility(speedVisible ? View.VISIBLE : View.GONE);
    }

    public void setCanSwitchProgress(boolean canSwitchProgress) {
        this.canSwitchProgress = canSwitchProgress;
    }

    public void setShowControllerView(boolean showControllerView) {
        this.showControllerView = showControllerView;
    }

    public void setVideoCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Hiding also closes both speed panels. A refused show returns early, so the listener hears
     * only about changes that were applied.
     */
    private void setControllerViewVisible(boolean visible) {
        if (!showControllerView && visible)
            return;

        if (visible) {
            bottomBar.setVisibility(VISIBLE);
        } else {
            bottomBar.setVisibility(GONE);
            speedWidthLayout.setVisibility(GONE);
            speedHeightLayout.setVisibility(GONE);
        }
        if (playerListener != null)
            playerListener.onControllerVisibilityChanged(visible);
    }

    /**
     * Only onStarted must be implemented; the other hooks default to doing nothing.
     */
    public static abstract class PlayerCallback {
        public void onBackClick() {
        }

        public abstract void onStarted();

        public void onResume() {
        }

        public void onPause() {
        }

        public void onEnded() {
        }

        public void onSpeedChanged(float oldSpeed, float newSpeed) {
        }
    }

    /**
     * These static forwards call the same instance methods or accessors as the group above, with
     * no extra checks.
     */
    public static void cancelHideTimerOf(TXVideoPlayer owner) {
        owner.cancelHideTimer();
    }

    public static void notifyBackClickOf(TXVideoPlayer owner) {
        owner.notifyBackClick();
    }

    public static void scheduleHideOf(TXVideoPlayer owner) {
        owner.scheduleHide();
    }

    public static void togglePlayOf(TXVideoPlayer owner) {
        owner.togglePlay();
    }

    public static boolean canSwitchProgressOf(TXVideoPlayer player) {
        return isCanSwitchProgress(player);
    }

    public static boolean isEndedOf(TXVideoPlayer player) {
        return isEnded(player);
    }

    public static void seekPlayer(TXVideoPlayer player, int destination) {
        accessSeekAndReset(player, destination);
    }

    public static void setControllerVisible(TXVideoPlayer player, boolean visible) {
        accessSetControllerViewVisible(player, visible);
    }
}
