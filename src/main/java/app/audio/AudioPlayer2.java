/*
 * Drives one MediaPlayer for a single audio source and mirrors its state onto a play button, a
 * seek bar and two time labels. A source goes through loadSource or prepare, which reset the
 * player and call prepareAsync. onPrepared then sizes the seek bar in milliseconds, writes the
 * total length and starts playback only while the playing flag is set. play, pause and stop change
 * that flag, swap the button icon and report to the optional PlayerCallback. onCompletion restores
 * the play icon and notifies both the completion listener and the callback. A timer task and a
 * handler built on this instance start in the constructor, and release or reset cancel that timer.
 */
package app.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayer2 implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    /* 播放按钮 */
    public ImageView playButton;
    /* 加载动画 */
    public Animation rotateAnimation;
    /* 时间进度 */
    public TextView timeText;
    /* 播放总时长 */
    public TextView durationText;
    /* 计时器 */
    public Timer timer = new Timer();
    /* 当前播放位置 */
    public int position;
    /* 尚未设置播放源 */
    public boolean ready;
    /* 用户操作播放或暂停 */
    public boolean playing = true;
    /** True until a source has been prepared; set again when playback must restart from the source. */
    public boolean needsPrepare = true;
    /* 完成回调 */
    public MediaPlayer.OnCompletionListener completionListener;
    /**
     * Optional, and every method that notifies it checks it for null first, so a player with no
     * callback still works.
     */
    public PlayerCallback callback;
    public TimerTask timerTask = new ProgressTask(this);
    public Handler handler = new ProgressHandler(this);

    public AudioPlayer2(SeekBar seekBar, TextView durationText, TextView timeText, ImageView playButton) {
        this.seekBar = seekBar;
        this.durationText = durationText;
        this.timeText = timeText;
        this.playButton = playButton;

        // Set true here and false by loadSource; onCompletion moves the bar to its end and writes
        // the final time only while it is false.
        this.ready = true;
        this.position = 0;
        // A new MediaPlayer starts in the Idle state and can't play until loadSource gives it a
        // source and onPrepared is called.
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // This object is registered as the buffering, prepared and completion listener, so all
        // three callbacks arrive here.
        this.mediaPlayer.setOnBufferingUpdateListener(this);
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnCompletionListener(this);

        // The first tick runs at once, then one every 1000 ms until timer.cancel() in release or
        // reset; a cancelled Timer can't be scheduled again, and nothing in this class creates a
        // new one.
        timer.schedule(timerTask, 0, 1000);
        // Spins the button about its own centre, one full turn every 800 ms at constant speed,
        // repeating until clearAnimation is called; showLoading starts it.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);

        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    /**
     * Static accessors hand player fields to helper classes that take the player as an argument;
     * setPosition returns the value it stores.
     */
    public static MediaPlayer getMediaPlayer(AudioPlayer2 player) {
        return player.mediaPlayer;
    }

    public static int getPosition(AudioPlayer2 player) {
        return player.position;
    }

    public static Handler getHandler(AudioPlayer2 player) {
        return player.handler;
    }

    public static SeekBar getSeekBar(AudioPlayer2 player) {
        return player.seekBar;
    }

    public static TextView getTimeText(AudioPlayer2 player) {
        return player.timeText;
    }

    public static int setPosition(AudioPlayer2 player, int position) {
        player.position = position;
        return position;
    }

    /**
     * Only onReady must be implemented; the other three hooks default to doing nothing.
     */
    public static abstract class PlayerCallback {
        public abstract void onReady();

        public void onPlay() {
        }

        public void onPause() {
        }

        public void onComplete() {
        }
    }

    public void pause() {
        try {
            // The flag is cleared first so that a source still preparing won't start by itself in
            // onPrepared; a Throwable from any step is printed and swallowed, and the steps after
            // it are skipped.
            playing = false;
            mediaPlayer.pause();
            playButton.clearAnimation();
            playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
            if (null != callback)
                callback.onPause();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void play() {
        try {
            // Setting the flag first also lets a source that is still preparing start by itself in
            // onPrepared; clearAnimation stops any loading spin before the pause icon is shown.
            playing = true;
            mediaPlayer.start();
            playButton.clearAnimation();
            playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_pause);
            if (null != callback)
                callback.onPlay();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void release() {
        try {
            playing = false;
            // Stops the progress ticks for good; afterwards the player field is null, so hasPlayer
            // returns false and isPlaying, getDuration and seekTo take their null branches.
            timer.cancel();
            if (null != mediaPlayer) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void showLoading() {
        // Disables the button while loading; showPlayingState, showPausedState and onCompletion
        // are the paths that enable it again.
        playButton.setEnabled(false);
        playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_loading);
        playButton.clearAnimation();
        playButton.startAnimation(rotateAnimation);
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public boolean hasPlayer() {
        return mediaPlayer != null;
    }

    /** Playback speed; this player always plays at normal speed. */
    public float getCurrentSpeed() {
        return 1.0F;
    }

    /** Length of the loaded source in seconds, 0 until it is prepared. */
    public int getDuration() {
        try {
            // Integer division truncates, so 59,999 ms reports 59 seconds; any error from the
            // player also gives 0.
            return mediaPlayer != null ? mediaPlayer.getDuration() / 1000 : 0;
        } catch (Throwable t) {
            return 0;
        }
    }

    public void showPlayingState() {
        playButton.clearAnimation();
        playButton.setEnabled(true);
        playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_pause);
    }

    public void showPausedState() {
        playButton.clearAnimation();
        playButton.setEnabled(true);
        playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
    }

    public void bindSeekBar(boolean FLAG_IS_MANAGER_STUDENT_PAPER, String FROM_WHERE) {
        // The two flags are passed unchanged to SeekTouchListener; does nothing when the player
        // was built without a seek bar.
        if (null != seekBar)
            seekBar.setOnTouchListener(new SeekTouchListener(this, FLAG_IS_MANAGER_STUDENT_PAPER, FROM_WHERE));
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void loadSource(String sourceUrl) {
        try {
            // reset() puts the MediaPlayer back in Idle, the only state where setDataSource is
            // allowed, so the same instance can take a new source; prepareAsync returns at once
            // and onPrepared is called later.
            ready = false;
            mediaPlayer.reset();
            mediaPlayer.setDataSource(sourceUrl);
            mediaPlayer.prepareAsync();
        } catch (Throwable t) {
            t.printStackTrace();
            // On failure the button is enabled again with the play icon, undoing an earlier
            // showLoading.
            showPausedState();
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 重置播放器
     */
    public void reset() {
        // Stops the progress updates and sets the UI back to zero; the MediaPlayer is neither
        // stopped nor reset here.
        timer.cancel();

        playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
        seekBar.setProgress(0);

        timeText.setText("00:00");
        durationText.setText("/00:00");
    }

    /**
     * 跳到指定位置
     */
    public void seekTo(int position) {
        try {
            // The position is in milliseconds, the same unit as the seek bar maximum that
            // onPrepared sets from getDuration.
            if (null != mediaPlayer)
                mediaPlayer.seekTo(position);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        seekBar.setSecondaryProgress(i);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Restores the idle button look before any listener is told.
        playButton.clearAnimation();
        playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
        playButton.setEnabled(true);

        // Only while ready is false, which loadSource sets, does the bar jump to its maximum and
        // the time label show the full length.
        if (!ready) {
            seekBar.setProgress(seekBar.getMax());

            int duration = this.mediaPlayer.getDuration();
            if (duration > 0) {
                // Rounds to whole seconds, then splits the value into minutes and seconds padded
                // to two digits: 125,400 ms gives 125 s, c = 2, s = 5, shown as 02:05; 100 minutes
                // or more are printed in full without padding.
                long length = Math.round(1.0d * duration / 1000);
                int c = (int) (length / 60);
                int s = (int) (length % 60);
                if (c < 10) {
                    if (s < 10) {
                        timeText.setText("0" + c + ":0" + s);
                    } else {
                        timeText.setText("0" + c + ":" + s);
                    }
                } else {
                    if (s < 10) {
                        timeText.setText(c + ":0" + s);
                    } else {
                        timeText.setText(c + ":" + s);
                    }
                }
            }
        }

        // The external completion listener runs before the callback's onComplete.
        if (null != completionListener)
            completionListener.onCompletion(mediaPlayer);

        if (null != callback)
            callback.onComplete();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // The seek bar maximum becomes the duration in milliseconds, so bar progress and seekTo
        // use the same unit.
        int duration = mediaPlayer.getDuration();
        seekBar.setMax(duration);

        // Same formatting as onCompletion but with a leading slash: 754,600 ms rounds to 755 s, c
        // = 12, s = 35, giving /12:35.
        long length = Math.round(1.0d * duration / 1000);
        int c = (int) (length / 60);
        int s = (int) (length % 60);
        if (c < 10) {
            if (s < 10) {
                durationText.setText("/0" + c + ":0" + s);
            } else {
                durationText.setText("/0" + c + ":" + s);
            }
        } else {
            if (s < 10) {
                durationText.setText("/" + c + ":0" + s);
            } else {
                durationText.setText("/" + c + ":" + s);
            }
        }

        // Starts by itself only when the playing flag is set. The flag is true at first and after
        // prepare or play, and false after pause, stop or release. onReady fires only on this
        // path.
        if (playing) {
            mediaPlayer.start();

            if (null != callback)
                callback.onReady();
        }
    }

    public static MediaPlayer getPlayer(AudioPlayer2 player) {
        return player.mediaPlayer;
    }

    /**
     * Stops playback and rewinds: the player stays ready to play the same source again.
     */
    public void stop() {
        try {
            playing = false;
            // pause is skipped when nothing is playing; seekTo(0) then rewinds so the next start
            // begins at the top, and the same onPause hook as pause is reported.
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (null != mediaPlayer) {
                mediaPlayer.seekTo(0);
            }
            playButton.clearAnimation();
            playButton.setImageResource(R.drawable.v4_pic_course_frequency_icon_play);
            if (null != callback)
                callback.onPause();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /** Loads the source and starts playing as soon as it is prepared. */
    public void prepare(String sourceUrl) {
        // Forces playback to start once prepared, unlike a bare loadSource, which keeps whatever
        // playing flag pause or stop left.
        playing = true;
        loadSource(sourceUrl);
    }

    /** Resumes the prepared source. */
    public void start() {
        play();
    }
}
