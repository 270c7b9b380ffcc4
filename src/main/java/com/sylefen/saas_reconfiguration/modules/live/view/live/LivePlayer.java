/*
 * Wraps a PLVideoTextureView in a layout and turns vertical swipes into volume and brightness
 * changes while full screen. Touches pass from onTouchEvent to a GestureDetectorCompat, whose
 * listener forwards scrolls to handleScroll. handleScroll locks one slot in gestureActive for the
 * rest of the swipe and calls adjustVolume or adjustBrightness. Each adjust method uses its
 * overlay's visibility as a started flag: the first call records the start value, and later calls
 * add the finger's travel relative to gestureHeight. An ACTION_UP that the detector does not
 * consume runs resetGestureState, which clears both slots and hides both overlays so the next
 * swipe starts fresh.
 */
package com.sylefen.saas_reconfiguration.modules.live.view.live;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.sylefen.manager_dhcx.R;

import app.live.gesture.control.GestureActionListener;

public class LivePlayer extends LinearLayout {
    /**
     * Indexes into gestureActive; acquireGesture relies on them being distinct positions inside
     * that array.
     */
    public static int VOLUME_SLOT = 0;
    public static int BRIGHTNESS_SLOT = 1;

    public static float MAX_BRIGHTNESS = 1.0F;//最大亮度
    /**
     * One flag per slot; at most one is set at a time, because acquireGesture refuses a slot while
     * the other is set.
     */
    public boolean[] gestureActive = new boolean[2];
    public PLVideoTextureView videoView;
    public GestureDetectorCompat gestureDetector;
    public int startVolume;//记录滑动完成后的相对音量
    public int lastVolumeStep;//记录最后设置音量步阶值
    public int gestureHeight;//手势高度
    public int gestureWidth;//手势宽度
    public View volumeLayout;//音量
    public ProgressBar volumeProgress;//音量进度
    public View brightnessLayout;//亮度
    public ProgressBar brightnessProgress;//亮度
    public int maxVolume;//最大音量值
    public Activity activity;
    public AudioManager audioManager;

    public float startBrightness;//记录滑动完成后的相对亮度
    public float lastBrightnessStep;//记录最后设置亮度值
    private void setBrightnessViewProgress(float step) {
        // Brightness is a 0..1 fraction, so 0.45 shows as 45.
        brightnessProgress.setProgress((int) (step * 100));
    }
    private void setVolumeViewProgress(int step) {
        // Converts a stream index to a percentage: step 13 with maxVolume 15 gives 13/15*100 =
        // 86.67, truncated to 86. The background switches to the muted drawable only at 0.
        int progress = (int) (step * 1f / maxVolume * 100);
        volumeProgress.setProgress(progress);
        volumeLayout.setBackgroundResource(progress > 0 ? R.drawable.live_bg_voice : R.drawable.live_bg_no_voice);
    }
    public GestureActionListener callback;//手势回调

    /**
     * Every constructor calls this, so the views, audio manager and maxVolume are set before
     * measuring or touch handling. The context must be an Activity, because the cast result is
     * used later to change window brightness.
     */
    public final void initViews() {
        addView(LayoutInflater.from(getContext()).inflate(R.layout.live_player, null));
        videoView = findViewById(R.id.mPLVideoTextureView);
        volumeLayout = findViewById(R.id.mLayoutVolume);
        volumeProgress = findViewById(R.id.mVolumeProgress);
        brightnessLayout = findViewById(R.id.mLayoutBrightness);
        brightnessProgress = findViewById(R.id.mBrightnessProgress);
        activity = (Activity) getContext();
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        videoView.setDisplayOrientation(0);
        videoView.setMirror(false);

        // GestureListener is an inner class, so the detector's callbacks reach this view's fields.
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public LivePlayer(Context context) {
        super(context);
        initViews();
    }

    public LivePlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LivePlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LivePlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Hiding the overlays also resets the started flag that adjustVolume and adjustBrightness read
     * from their visibility.
     */
    public final void resetGestureState() {
        gestureActive[VOLUME_SLOT] = false;
        gestureActive[BRIGHTNESS_SLOT] = false;
        volumeLayout.setVisibility(GONE);
        brightnessLayout.setVisibility(GONE);
    }

    /**
     * Claims a slot only when no other slot is active; re-acquiring a slot already held succeeds.
     * When blocked it returns false without changing any state.
     */
    public final boolean acquireGesture( int targetSlot) {
        for (int i = 0; i < gestureActive.length; i++) {
            if (i != targetSlot && gestureActive[i]) {
                return false;
            }
        }
        gestureActive[targetSlot] = true;
        return true;
    }

    public void pause() {
        videoView.pause();
    }

    public void stop() {
        videoView.stopPlayback();
    }

    public void start() {
        videoView.start();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Swipe distances are measured against 90% of the height, and the left/right split uses
        // 70% of the width. Both are recomputed on every measure pass.
        gestureHeight = (int) (MeasureSpec.getSize(heightMeasureSpec) * 0.9f);
        gestureWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.7f);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector consumes ACTION_DOWN because onDown returns true, which keeps the rest of
        // the gesture coming to this view.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // An ACTION_UP the detector does not consume ends the swipe and clears the slots and
        // overlays.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            resetGestureState();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setLiveCallback(GestureActionListener callback) {
        this.callback = callback;
    }

    public void setOnBufferingUpdateListener(PLMediaPlayer.OnBufferingUpdateListener listener) {
        videoView.setOnBufferingUpdateListener(listener);
    }

    public void setOnErrorListener(PLMediaPlayer.OnErrorListener listener) {
        videoView.setOnErrorListener(listener);
    }

    public void setOnInfoListener(PLMediaPlayer.OnInfoListener listener) {
        videoView.setOnInfoListener(listener);
    }


    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // GestureDetector delivers the later scroll and tap events only when this returns
            // true.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (callback != null) {
                callback.onSingleTap();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            handleScroll(e1, e2, distanceX, distanceY);
            return false;
        }
    }

    /**
     * Once a slot is held, every later scroll in the same swipe goes to it whatever the direction;
     * otherwise only a mostly vertical move can claim one. The side is decided by where the swipe
     * began: with a width of 1000, gestureWidth is 700 and the split is at x = 350, so a start at
     * x = 400 controls volume and one at x = 200 controls brightness.
     */
    public final void handleScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Swipes are handled only while a callback exists and its isFullScreen() returns true.
        if (callback == null || !callback.isFullScreen()) return;
        //一次滑动手势中，一个属性在只能控制,防止冲突情况
        if (gestureActive[VOLUME_SLOT]) {
            adjustVolume(e1.getY(), e2.getY());
            return;
        } else if (gestureActive[BRIGHTNESS_SLOT]) {
            adjustBrightness(e1.getY(), e2.getY());
            return;
        }
        if (Math.abs(distanceX) < Math.abs(distanceY)) {
            if (e1.getX() > gestureWidth / 2f) {
                if (acquireGesture(VOLUME_SLOT)) adjustVolume(e1.getY(), e2.getY());
            } else {
                if (acquireGesture(BRIGHTNESS_SLOT))
                    adjustBrightness(e1.getY(), e2.getY());
            }
        }
    }

    /**
     * The first call of a swipe only shows the overlay and records the current stream volume.
     * Later calls use the total travel from the swipe's start point, not the last delta. Example:
     * gestureHeight 900, maxVolume 15 and a finger moved up 450 px give percent 0.5 and step (int)
     * 7.5 = 7, so from startVolume 6 the stream is set to 13.
     */
    public final void adjustVolume(float y1, float y2) {
        if (volumeLayout.getVisibility() == GONE) {
            volumeLayout.setVisibility(VISIBLE);
            startVolume = clampVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            setVolumeViewProgress(startVolume);
        } else {
            // Negated so that a move up, where y decreases, gives a positive percent.
            float percent = (y2 - y1) * -1 / gestureHeight;
            int volumeStep = (int) (percent * maxVolume);
            if (lastVolumeStep != volumeStep) {
                lastVolumeStep = volumeStep;
                int currentVolume = clampVolume(startVolume + lastVolumeStep);
                // FLAG_PLAY_SOUND makes the system play its volume-change sound on each write.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);
                setVolumeViewProgress(currentVolume);
            }
        }
    }

    /**
     * While startBrightness is still 0, the start comes from system settings: a fixed value in
     * automatic mode, otherwise the stored 0..255 brightness divided by 255, so 204 gives 0.8.
     * Otherwise the start is the window's current brightness override, clamped into 0..1.
     */
    public final void adjustBrightness(float y1, float y2) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightnessLayout.getVisibility() == GONE) {
            brightnessLayout.setVisibility(VISIBLE);
            if (startBrightness == 0) {
                //初始值
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    startBrightness = 0.5019608F;
                } else {
                    startBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
                }
            } else {
                startBrightness = clampBrightness(lp.screenBrightness);
            }
            setBrightnessViewProgress(startBrightness);
        } else {
            float percent = (y2 - y1) * -1 / gestureHeight;
            // Kept as a float, so brightness follows the finger continuously. Moving up 450 of 900
            // px gives 0.5: from a start of 0.4 the window brightness becomes 0.9, and from a
            // start of 0.7 it is clamped to 1.0.
            float brightnessStep = percent * MAX_BRIGHTNESS;
            if (lastBrightnessStep != brightnessStep) {
                lastBrightnessStep = brightnessStep;
                float brightness = clampBrightness(startBrightness + lastBrightnessStep);
                lp.screenBrightness = brightness;
                // Editing lp alone does not update the window; setAttributes applies it.
                activity.getWindow().setAttributes(lp);
                setBrightnessViewProgress(brightness);
            }
        }
    }

    /**
     * Keeps the result within 0..maxVolume, so swipes past either end stop at the limit.
     */
    public final int clampVolume(int volume) {
        if (volume < 0) volume = 0;
        if (volume > maxVolume) volume = maxVolume;
        return volume;
    }

    public final float clampBrightness(float brightness) {
        if (brightness < 0) brightness = 0;
        if (brightness > MAX_BRIGHTNESS) brightness = MAX_BRIGHTNESS;
        return brightness;
    }

    /**
     * Integer options keyed by the player library's option names. A new object is built on every
     * call, so setVideoPath never reuses an earlier one.
     */
    public final AVOptions buildAvOptions() {
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 2);
        options.setInteger("timeout", 10000);
        options.setInteger("get-av-frame-timeout", 10000);
        options.setInteger("live-streaming", 1);
        options.setInteger("delay-optimization", 1);
        options.setInteger("cache-buffer-duration", 2000);
        options.setInteger("start-on-prepared", 1);
        options.setInteger("probesize", 128 * 1024);
        return options;
    }

    public void setVideoPath(String path) {
        videoView.setAVOptions(buildAvOptions());
        videoView.setVideoPath(path);
    }

    /**
     * Stops the playback for good (the screen is going away or switching to another live).
     */
    public void release() {
        videoView.stopPlayback();
    }
}
