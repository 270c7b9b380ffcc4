/*
 * Wraps a single MediaPlayer that is built only through Builder, where with(context) must come
 * first. start(source) requests audio focus, sets the source and prepares it asynchronously. It
 * then takes a Wi-Fi lock for URL sources and starts a 200 ms progress timer. When preparation
 * ends, the internal prepared listener starts or pauses playback and then forwards to the caller's
 * listener. The focus listener pauses on focus loss unless focus is ignored. pause() and resume()
 * toggle the lock and timer, stop() resets the player for another start(), and destroy() releases
 * it for good.
 */
package com.pingan.common.core.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;

import com.pingan.base.util.RegexUtils;
import com.pingan.common.core.log.ZNLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * MediaPlayer的提供者
 *
 */

public class AudioPlayer implements IAudioPlayer {
    public static final String TAG = "AudioPlayer";
    /**
     * Created once in the constructor and never replaced, so after destroy() has released it the
     * whole object must be discarded.
     */
    public final MediaPlayer mMediaPlayer;
    public final AudioManager mAudioManager;
    public final WifiManager.WifiLock mWifiLock;

    /**
     * Set true only after prepareAsync() returns without an exception, and cleared by onPrepared
     * and by stop().
     */
    public boolean mIsPreparing;
    /**
     * Recomputed on every start() and read again by resume(), so only sources matching
     * RegexUtils.isURL take the Wi-Fi lock.
     */
    public boolean isPlayOnlineSource;
    public boolean mIgnoreAudioFocus = false;
    /**
     * Holds one of the three AUDIO_* constants below and begins with no focus.
     */
    public int mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    public OnProgressChangeListener mOnProgressChangeListener;
    public MediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * clear() disposes the timer subscriptions but leaves the container usable, so later
     * startTimer() calls can still add to it.
     */
    public final CompositeDisposable mTimerDisposable = new CompositeDisposable();
    /**
     * start() itself resets this to false after prepareAsync(). A true value set before start() is
     * therefore lost; it only takes effect when set after start() returns and before onPrepared
     * runs.
     */
    public boolean mPauseWhenPrepared = false;

    public static final int AUDIO_NO_FOCUS_NO_DUCK = 0;
    public static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;
    public static final int AUDIO_FOCUSED = 2;
    public final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Maps system focus changes onto the three states. A transient loss that may
                    // duck keeps playback going, while full or transient loss means no focus.
                    // Other values leave the state as it was, but the pause check below still
                    // runs.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_GAIN:
                            mCurrentAudioFocusState = AUDIO_FOCUSED;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            mCurrentAudioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS:
                            mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            break;
                    }
                    // pause() also releases the Wi-Fi lock and stops the timer. Regaining focus
                    // only updates the state and never resumes playback.
                    if (mMediaPlayer != null
                            && mCurrentAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK
                            && !mIgnoreAudioFocus) {
                        pause();
                    }
                }
            };

    /**
     * Fetches both services from the application context.
     */
    private AudioPlayer(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(
                Context.AUDIO_SERVICE);
        WifiManager wifiManager = (WifiManager)
                context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Created here but acquired only in start() and resume() for online sources, and released
        // by pause(), stop() and destroy().
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, TAG);
        mMediaPlayer = createMediaPlayer();
    }

    private MediaPlayer createMediaPlayer() {
        MediaPlayer mediaPlayer = new MediaPlayer();
        // Matches the STREAM_MUSIC stream used in the audio-focus request.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This listener stays installed for the player's life; the caller's prepared
                // listener is reached only through the forwarding call below.
                if (mPauseWhenPrepared) {
                    mp.pause();
                } else {
                    mp.start();
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(mp);
                }
                // Cleared after the caller's listener runs, so isPreparing() still returns true
                // inside that listener.
                mIsPreparing = false;
            }
        });
        return mediaPlayer;
    }

    /**
     * The state is reset only when the system grants the abandon request; otherwise it keeps its
     * last value.
     */
    private void giveUpAudioFocus() {
        if (mAudioManager.abandonAudioFocus(mOnAudioFocusChangeListener)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        mMediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    private void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mMediaPlayer.setOnCompletionListener(onCompletionListener);
    }

    private void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        mMediaPlayer.setOnErrorListener(onErrorListener);
    }

    /**
     * Only stored, not passed to MediaPlayer, because the internal listener from createMediaPlayer
     * must stay installed to apply mPauseWhenPrepared.
     */
    private void setOnPreparedListener(MediaPlayer.OnPreparedListener mOnPreparedListener) {
        this.mOnPreparedListener = mOnPreparedListener;
    }

    private void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
    }

    /**
     * Each call adds a new interval without removing older ones, and both start() and resume()
     * call it; stopTimer() clears them all. Ticks are produced on the io scheduler and delivered
     * on the main thread, so about 5 seconds of playback yields about 25 callbacks with the
     * position in milliseconds.
     */
    private void startTimer() {
        mTimerDisposable.add(
                Observable.interval(200L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                if (mOnProgressChangeListener != null) {
                                    mOnProgressChangeListener.onChange(
                                            mMediaPlayer.getCurrentPosition());
                                }
                            }
                        }));
    }

    private void stopTimer() {
        mTimerDisposable.clear();
    }

    /**
     * A denied request sets the no-focus state, but start() goes on preparing the source either
     * way.
     */
    private void tryToGetAudioFocus() {
        if (mAudioManager.requestAudioFocus(mOnAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)
                == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mCurrentAudioFocusState = AUDIO_FOCUSED;
        } else {
            mCurrentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    @Override
    public void destroy() {
        // Timer and focus are dropped before the player is released. stop() is called only while
        // playing, so a paused or preparing player goes straight to release().
        stopTimer();
        giveUpAudioFocus();
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        if (isPlaying()) {
            mMediaPlayer.stop();
        }
        mMediaPlayer.release();
    }

    @Override
    public long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    public boolean isPauseWhenPrepared() {
        return mPauseWhenPrepared;
    }

    @Override
    public boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    public boolean isPreparing() {
        return mIsPreparing;
    }

    /**
     * Keeps audio focus and the preparing flag; only stop() and destroy() give focus up.
     */
    @Override
    public void pause() {
        mMediaPlayer.pause();
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        stopTimer();
    }

    @Override
    public void resume() {
        // Reacquires the Wi-Fi lock that pause() released, but only when the last start() used a
        // URL source.
        if (isPlayOnlineSource && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
        mMediaPlayer.start();
        startTimer();
        mPauseWhenPrepared = false;
    }

    @Override
    public void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    public void setIsPreparing(boolean isPreparing) {
        mIsPreparing = isPreparing;
    }

    @Override
    public void setOnProgressChangeListener(OnProgressChangeListener onProgressChangeListener) {
        mOnProgressChangeListener = onProgressChangeListener;
    }

    public void setPauseWhenPrepared(boolean pauseWhenPrepared) {
        mPauseWhenPrepared = pauseWhenPrepared;
    }

    /**
     * Mutes the whole STREAM_MUSIC stream through AudioManager, not just this player.
     */
    public void setVoiceMute(boolean mute) {
        mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
    }

    @Override
    public void start(String source) {
        // A local file path gives false here, so no Wi-Fi lock is taken later in this call.
        isPlayOnlineSource = RegexUtils.isURL(source);
        // Focus is requested before the data source is set, so an IOException below leaves focus
        // held until stop() or destroy().
        tryToGetAudioFocus();
        // setDataSource requires the idle state, so a player reused after a previous start() needs
        // stop(), which calls reset(), first. On IOException the message is logged and start()
        // returns without taking the Wi-Fi lock or starting the timer.
        try {
            mMediaPlayer.setDataSource(source);
            mMediaPlayer.prepareAsync();
            mIsPreparing = true;
        } catch (IOException e) {
            ZNLog.e(TAG, e.getMessage());
            return;
        }
        if (isPlayOnlineSource && !mWifiLock.isHeld()) {
            mWifiLock.acquire();
        }
        startTimer();
        mPauseWhenPrepared = false;
    }

    @Override
    public void stop() {
        stopTimer();
        giveUpAudioFocus();
        // reset() after stop() brings the player back to the idle state that the next start()
        // needs for setDataSource.
        mMediaPlayer.stop();
        mMediaPlayer.reset();
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
        mIsPreparing = false;
        mPauseWhenPrepared = false;
    }

    /**
     * with(context) must be the first call: every setter and build() reads mAudioPlayer, so a
     * setter called earlier throws NullPointerException and build() returns null.
     */
    public static class Builder {
        public AudioPlayer mAudioPlayer;

        public AudioPlayer build() {
            return mAudioPlayer;
        }

        /**
         * When true, focus loss still updates the focus state but no longer pauses playback.
         */
        public Builder setIgnoreAudioFocus(boolean ignoreAudioFocus) {
            mAudioPlayer.mIgnoreAudioFocus = ignoreAudioFocus;
            return this;
        }

        public Builder setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
            mAudioPlayer.setOnBufferingUpdateListener(listener);
            return this;
        }

        public Builder setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
            mAudioPlayer.setOnCompletionListener(listener);
            return this;
        }

        public Builder setOnErrorListener(MediaPlayer.OnErrorListener listener) {
            mAudioPlayer.setOnErrorListener(listener);
            return this;
        }

        public Builder setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
            mAudioPlayer.setOnPreparedListener(listener);
            return this;
        }

        public Builder setOnProgressChangeListener(OnProgressChangeListener listener) {
            mAudioPlayer.setOnProgressChangeListener(listener);
            return this;
        }

        public Builder setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
            mAudioPlayer.setOnSeekCompleteListener(listener);
            return this;
        }

        public Builder with(Context context) {
            mAudioPlayer = new AudioPlayer(context);
            return this;
        }


    }
}
