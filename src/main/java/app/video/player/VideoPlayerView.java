/*
 * Builds the player's on-screen controls on top of the gesture layout. It inflates the player
 * layout into itself, wires every button to one click handler, and turns brightness and volume
 * drags into window brightness and music-stream volume changes with matching overlay bars.
 * Play-state, error and speed actions are left as empty hooks for a subclass, and full-screen
 * changes must be approved by a PlayerListener. The first brightness or volume event of a drag
 * only records the starting level; later events apply the start plus the cumulative drag fraction,
 * clamped to the valid range.
 */
package app.video.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public abstract class VideoPlayerView extends GestureVideoLayout implements View.OnClickListener {
    /**
     * Upper bound of the window brightness scale, so a full-height drag changes brightness by at
     * most this much.
     */
    public static float maxBrightness = 1.0f;
    public boolean isFullScreen;
    public AudioManager audioManager;
    public int maxVolume;
    /**
     * Last applied brightness change; an event with the same value skips the window update.
     */
    public float brightnessDelta;
    /**
     * Last applied volume change in stream steps, compared in the same way.
     */
    public int volumeDelta;
    public Activity activity;
    public TXCloudVideoView videoView;
    public ImageView coverImage;
    public View bottomBar;
    public TextView playTimeStart;
    public SeekBar seekBar;
    public TextView playTimeEnd;
    public TextView speedButton;
    public ImageView fullScreenButton;
    public View speedHeightLayout;
    public View speedHeight100xView;
    public View speedHeight125xView;
    public View speedHeight150xView;
    public View speedHeight200xView;
    public View speedWidthLayout;
    public View speedWidth100xView;
    public View speedWidth125xView;
    public View speedWidth150xView;
    public View speedWidth200xView;
    public ImageView playStateIcon;
    public View alertProgressLayout;
    public TextView alertProgressTimeStart;
    public TextView alertProgressTimeEnd;
    public ProgressBar alertProgressBar;
    public View alertVolumeLayout;
    public ProgressBar alertVolumeBar;
    public View alertBrightnessLayout;
    public ProgressBar alertBrightnessBar;
    public View loadingLayout;
    public View errorLayout;
    public TextView errorMessage;
    public float startBrightness;
    public int startVolume;
    public PlayerListener playerListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final float clampBrightness(float brightness) {
        if (brightness < 0f) {
            return 0f;
        } else return Math.min(brightness, maxBrightness);
    }

    /**
     * Runs from the superclass constructor, before any field initializers of this class would run,
     * so fields assigned here must not get initializers in their declarations or those would
     * overwrite what this method set.
     */
    @Override
    public void init() {
        super.init();
        // The context must be an Activity, because brightness and the keep-screen-on flag are
        // applied to its window; any other context fails this cast.
        this.activity = (Activity) this.getContext();

        // No parent is passed to the inflater, so the root's XML layout attributes are not
        // applied; addView then attaches it with this layout's default parameters.
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.tx_video_player, null);
        addView(rootView);

        this.videoView = rootView.findViewById(R.id.mVideoView);
        this.coverImage = rootView.findViewById(R.id.mIvCover);

        this.bottomBar = rootView.findViewById(R.id.mLayoutBottomBar);
        this.playTimeStart = rootView.findViewById(R.id.mTvPlayTimeStart);
        this.seekBar = rootView.findViewById(R.id.mSeekBarProgress);
        this.playTimeEnd = rootView.findViewById(R.id.mTvPlayTimeEnd);
        this.speedButton = rootView.findViewById(R.id.mTvSpeed);
        this.fullScreenButton = rootView.findViewById(R.id.mIvFullScreen);

        // Searching from this view finds the same children as rootView only because rootView was
        // already added above.
        this.speedHeightLayout = this.findViewById(R.id.mLayoutSpeedHeightMode);
        this.speedHeight100xView = this.findViewById(R.id.mTvSpeedHeightMode100X);
        this.speedHeight125xView = this.findViewById(R.id.mTvSpeedHeightMode125X);
        this.speedHeight150xView = this.findViewById(R.id.mTvSpeedHeightMode150X);
        this.speedHeight200xView = this.findViewById(R.id.mTvSpeedHeightMode200X);

        this.speedWidthLayout = this.findViewById(R.id.mLayoutSpeedWidthMode);
        this.speedWidth100xView = this.findViewById(R.id.mTvSpeedWidthMode100X);
        this.speedWidth125xView = this.findViewById(R.id.mTvSpeedWidthMode125X);
        this.speedWidth150xView = this.findViewById(R.id.mTvSpeedWidthMode150X);
        this.speedWidth200xView = this.findViewById(R.id.mTvSpeedWidthMode200X);

        this.playStateIcon = rootView.findViewById(R.id.mIvPlayState);

        this.alertProgressLayout = rootView.findViewById(R.id.mLayoutAlertProgress);
        this.alertProgressTimeStart = rootView.findViewById(R.id.mTvAlertProgressTimeStart);
        this.alertProgressTimeEnd = rootView.findViewById(R.id.mTvAlertProgressTimeEnd);
        this.alertProgressBar = rootView.findViewById(R.id.mProgressBarAlertProgress);

        this.alertVolumeLayout = rootView.findViewById(R.id.mLayoutAlertVolume);
        this.alertVolumeBar = rootView.findViewById(R.id.mProgressBarAlertVolume);

        this.alertBrightnessLayout = rootView.findViewById(R.id.mLayoutAlertBrightness);
        this.alertBrightnessBar = rootView.findViewById(R.id.mProgressBarAlertBrightness);

        this.loadingLayout = rootView.findViewById(R.id.mLayoutLoading);

        this.errorLayout = rootView.findViewById(R.id.mLayoutError);
        this.errorMessage = rootView.findViewById(R.id.mTvErrorMsg);

        // While the bar is disabled, touches on it do not start tracking, so the user cannot
        // trigger SeekBarListener's drag callbacks.
        this.seekBar.setEnabled(false); // disable drag to seek

        this.audioManager = (AudioManager) this.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Without the audio service, maxVolume stays 0.
        if (audioManager != null) {
            this.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        this.speedButton.setOnClickListener(this);
        this.fullScreenButton.setOnClickListener(this);
        this.playStateIcon.setOnClickListener(this);
        this.errorLayout.setOnClickListener(this);

        this.speedHeight100xView.setOnClickListener(this);
        this.speedHeight125xView.setOnClickListener(this);
        this.speedHeight150xView.setOnClickListener(this);
        this.speedHeight200xView.setOnClickListener(this);

        this.speedWidth100xView.setOnClickListener(this);
        this.speedWidth125xView.setOnClickListener(this);
        this.speedWidth150xView.setOnClickListener(this);
        this.speedWidth200xView.setOnClickListener(this);
    }

    @Override
    public void resetTouchMode() {
        super.resetTouchMode();
        // Hiding the overlays also resets state: the scroll handlers treat a GONE overlay as the
        // start of a new drag and capture fresh starting levels.
        this.alertVolumeLayout.setVisibility(GONE);
        this.alertBrightnessLayout.setVisibility(GONE);
    }

    @Override
    public void onBrightnessScroll(float deltaPercent) {
        super.onBrightnessScroll(deltaPercent);

        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();

        if (this.alertBrightnessLayout.getVisibility() == GONE) {
            this.alertBrightnessLayout.setVisibility(VISIBLE);

            // A zero start, which is also what a window without a brightness override clamps to,
            // falls back to the system setting. In automatic mode, or when the mode setting is
            // absent, the fixed value is used; otherwise the manual setting is scaled from 0..255,
            // so 204 gives 0.8.
            if (startBrightness == 0) {
                if (Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 1) == 1) {
                    this.startBrightness = 0.5019608f;
                } else {
                    this.startBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255.0f;
                }
            } else {
                // Uses the window's own override when one is set; BRIGHTNESS_OVERRIDE_NONE is -1
                // and clamps to 0, which sends the next drag back to the system setting.
                this.startBrightness = clampBrightness(params.screenBrightness);
            }

            this.setBrightnessViewProgress(startBrightness);
        } else {
            // Example: a start of 0.4 and an upward drag of 30% of the height gives 0.7, shown as
            // 70 on the bar, while 80% gives 1.2, which is clamped to 1.0.
            float delta = deltaPercent * maxBrightness;
            if (delta != brightnessDelta) {
                this.brightnessDelta = delta;

                params.screenBrightness = clampBrightness(startBrightness + brightnessDelta);
                this.activity.getWindow().setAttributes(params);
                this.setBrightnessViewProgress(params.screenBrightness);
            }
        }
    }

    @Override
    public void onVolumeScroll(float deltaPercent) {
        super.onVolumeScroll(deltaPercent);

        if (this.alertVolumeLayout.getVisibility() == GONE) {
            this.alertVolumeLayout.setVisibility(VISIBLE);
            // Captured once per drag, so later events add to a fixed base rather than compounding.
            startVolume = clampVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            this.setVolumeViewProgress(startVolume);
        } else {
            // The cast truncates toward zero: with a maxVolume of 15, a fraction of 0.3 gives 4.5
            // and so 4 steps, and -0.3 gives -4.
            int delta = (int) (deltaPercent * maxVolume);
            if (delta != volumeDelta) {
                this.volumeDelta = delta;

                int newVolume = clampVolume(startVolume + volumeDelta);
                // Reached only when the whole-step delta changed, so small movements do not repeat
                // the same volume and feedback sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
                this.setVolumeViewProgress(newVolume);
            }
        }
    }

    public final int clampVolume(int value) {
        if (value < 0) {
            return 0;
        } else if (value > maxVolume) {
            return maxVolume;
        } else {
            return value;
        }
    }

    private void setVolumeViewProgress(int volume) {
        // Converts stream steps to a 0–100 bar, so 4 of 15 gives 26 after truncation; at 0 the
        // overlay switches to its muted background.
        int progress = (int) (volume * 1.0f / maxVolume * 100);
        this.alertVolumeBar.setProgress(progress);
        this.alertVolumeLayout.setBackgroundResource(progress > 0 ? R.drawable.live_bg_voice : R.drawable.live_bg_no_voice);
    }

    private void setBrightnessViewProgress(float progress) {
        // A brightness of 0.7 shows as 70.
        this.alertBrightnessBar.setProgress((int) (progress * 100));
    }

    public boolean isFullScreen() {
        return this.isFullScreen;
    }

    public void keepScreenOn() {
        // Stays in effect until releasePlayer clears the same flag.
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void releasePlayer() {
        this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.videoView.onDestroy();
    }

    public final void toggleFullScreen() {
        // The speed panels close on every request, even one that is refused.
        this.speedWidthLayout.setVisibility(GONE);
        this.speedHeightLayout.setVisibility(GONE);
        // With no listener, or a listener that returns false for the requested state, full-screen
        // stays unchanged; only an approval flips it.
        if (this.playerListener == null || !playerListener.onFullScreenToggle(!this.isFullScreen)) {
            return;
        }

        this.setFullScreen(!this.isFullScreen);
    }

    /**
     * Each speed value has a view in both speed panels, and either view sends the same value to
     * setSpeed.
     */
    public void onClick(View v) {
        if (v == this.fullScreenButton) {
            toggleFullScreen();
        } else if (v == this.playStateIcon) {
            onPlayStateClick();
        } else if (v == this.errorLayout) {
            onErrorClick();
        } else if (v == this.speedButton) {
            this.onSpeedClick();
        } else if (v == this.speedHeight100xView || v == this.speedWidth100xView) {
            setSpeed(1f);
        } else if (v == this.speedHeight125xView || v == this.speedWidth125xView) {
            setSpeed(1.25f);
        } else if (v == this.speedHeight150xView || v == this.speedWidth150xView) {
            setSpeed(1.5f);
        } else if (v == this.speedHeight200xView || v == this.speedWidth200xView) {
            setSpeed(2f);
        }
    }

    public void onPlayStateClick() {

    }

    public void onErrorClick() {

    }

    public void onSpeedClick() {

    }

    public void setSpeed(float speed) {

    }

    public void setFullScreen(boolean fullScreen) {
        // Only the button icon and the flag change here.
        this.fullScreenButton.setImageResource(fullScreen ? R.drawable.v4_pic_video_icon_narrow : R.drawable.v4_pic_video_icon_enlarge);
        this.isFullScreen = fullScreen;
    }

    public void setSpeedViewSelect(float speed) {
        // Exact float comparison works for these speeds because 1, 1.25, 1.5 and 2 are exact in
        // binary; any other value leaves every option unselected.
        this.speedHeight100xView.setSelected(speed == 1f);
        this.speedHeight125xView.setSelected(speed == 1.25f);
        this.speedHeight150xView.setSelected(speed == 1.5f);
        this.speedHeight200xView.setSelected(speed == 2f);

        this.speedWidth100xView.setSelected(speed == 1f);
        this.speedWidth125xView.setSelected(speed == 1.25f);
        this.speedWidth150xView.setSelected(speed == 1.5f);
        this.speedWidth200xView.setSelected(speed == 2f);
    }

    public void setTXVideoPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    public interface PlayerListener {
        /**
         * The return value is an approval: true lets toggleFullScreen apply the requested state.
         */
        boolean onFullScreenToggle(boolean fullscreen);

        void onPlayingChanged(boolean isPlaying);

        /**
         * 控制栏显示或隐藏（标题栏随之显示或隐藏）
         */
        default void onControllerVisibilityChanged(boolean visible) {
            // Implementations that do not override this receive controller visibility changes as
            // onPlayingChanged calls.
            onPlayingChanged(visible);
        }
    }
}
