/*
 * Plays one QuesVoiceVO's list of audio clips back to back through a single AudioPlayer and
 * reports progress to registered listeners. startPlay rebuilds the player and starts clip 0. Each
 * MediaPlayer completion then either posts the next clip on the shared handler and calls
 * onPartCompleted, or, after the last clip, resets the index and calls onAllCompleted. The
 * playback position and play flag live on the data object itself, so pause, resume and stop work
 * by changing those fields. startPlay must run before pausePlay, resumePlay, stopPlay or
 * stopPlayAudio, because they use the player and data without null checks.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecordDetail;
import com.pingan.base.util.JsonUtils;
import com.pingan.common.core.log.ZNLog;
import com.pingan.common.core.media.AudioPlayer;

import java.util.ArrayList;
import java.util.List;

public class PracticeUserResultAudioDataManager implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {
    public static final String TAG = PracticeUserResultAudioDataManager.class.getSimpleName();
    /**
     * Static, so it is shared by every instance; onStop's removeCallbacksAndMessages(null) also
     * drops next-clip posts queued by other instances.
     */
    public static Handler sHandler = new Handler();
    public Context context;
    public AudioPlayer mAudioPlayer;
    public QuesBankRecordDetail.QuesVoiceVO data;
    /**
     * Tracks the player only; data.isPlaying is the flag that decides whether a completion
     * advances to the next clip.
     */
    public boolean isAudioPlaying;
    public List<OnOptionListener> onOptionListenerList = new ArrayList<>();

    public PracticeUserResultAudioDataManager(Context context) {
        this.context = context;
    }

    private AudioPlayer createAudioPlayer() {
        return new AudioPlayer.Builder()
                .with(context)
                .setOnCompletionListener(this)
                .setOnPreparedListener(this)
                .setOnErrorListener(this)
                .setIgnoreAudioFocus(true)
                .build();
    }

    public static PracticeUserResultAudioDataManager newInstance(Context context) {
        return new PracticeUserResultAudioDataManager(context);
    }

    public void addOnOptionListener(OnOptionListener onOptionListener) {
        onOptionListenerList.add(onOptionListener);
    }

    public QuesBankRecordDetail.QuesVoiceVO getData() {
        return data;
    }

    public boolean isAudioPlaying() {
        return isAudioPlaying;
    }

    @Override
    public synchronized void onCompletion(MediaPlayer mp) {
        ZNLog.d(TAG, "=== onCompletion : " + JsonUtils.formatJsonPretty(JsonUtils.javaObj2String(data)));
        // Trace with three clips: clip 0 completes and clip 1 is posted, then clip 1 completes and
        // clip 2 is posted; when clip 2 completes, the index equals size minus 1, so it is reset
        // to 0 and all listeners get onAllCompleted.
        if (data.currentPlayIndex == data.audioDataList.size() - 1) {
            data.currentPlayIndex = 0;
            data.isPlaying = false;
            isAudioPlaying = false;
            mAudioPlayer.stop();
            for (OnOptionListener onOptionListener : onOptionListenerList) {
                ZNLog.d(TAG, "onOptionListener.onAllCompleted(data) : " + JsonUtils.formatJsonPretty(JsonUtils.javaObj2String(data)));
                onOptionListener.onAllCompleted(data);
            }
            return;
        }

        // pausePlay, stopPlay and onStop clear data.isPlaying, so a completion that arrives after
        // them does not start another clip.
        if (data.isPlaying) {
            data.currentPlayIndex += 1;
            data.isPlaying = true;
            final String audio = data.audioDataList.get(data.currentPlayIndex);
            isAudioPlaying = false;
            // The next clip starts in a posted task rather than inside the completion callback; in
            // between, isAudioPlaying reads false.
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    isAudioPlaying = true;
                    if (mAudioPlayer == null) {
                        mAudioPlayer = createAudioPlayer();
                    }
                    mAudioPlayer.stop();
                    // 开始播放
                    mAudioPlayer.start(audio);
                    for (OnOptionListener onOptionListener : onOptionListenerList) {
                        onOptionListener.onPartCompleted(data);
                    }
                }
            });
        }
    }

    /**
     * Releases the player and drops the context; the instance should not play again afterwards.
     */
    public void onDestory() {
        if (mAudioPlayer != null) {
            mAudioPlayer.destroy();
        }
        context = null;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ZNLog.d(TAG, "onError : what : " + what + ", extra : " + extra);
        // Only logs; returning true marks the error as handled.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        ZNLog.d(TAG, "onPrepared");
    }

    public void onStop() {
        if (mAudioPlayer != null && data != null) {
            isAudioPlaying = false;
            mAudioPlayer.stop();
            data.currentPlayIndex = 0;
            data.isPlaying = false;
        }

        // Also cancels a next clip that has been posted but has not started yet.
        sHandler.removeCallbacksAndMessages(null);
    }

    public synchronized void pausePlay() {
        if (mAudioPlayer.isPlaying()) {
            isAudioPlaying = true;
            data.isPlaying = false;
            mAudioPlayer.pause();
        }
    }

    public void removeOnOptionListener(OnOptionListener onOptionListener) {
        onOptionListenerList.remove(onOptionListener);
    }

    public synchronized void resumePlay() {
        if (!mAudioPlayer.isPlaying()) {
            isAudioPlaying = true;
            data.isPlaying = true;
            mAudioPlayer.resume();
        }
    }

    /**
     * The old player is always destroyed and replaced. audioDataList must not be empty, because
     * clip 0 is read at once.
     */
    public synchronized void startPlay(QuesBankRecordDetail.QuesVoiceVO data) {
        this.data = data;
        ZNLog.d(TAG, "startPlay");
        if (mAudioPlayer == null) {
            mAudioPlayer = createAudioPlayer();
        } else {
            mAudioPlayer.destroy();
            mAudioPlayer = createAudioPlayer();
        }

        data.currentPlayIndex = 0;
        data.isPlaying = true;
        final String audio = data.audioDataList.get(data.currentPlayIndex);
        ZNLog.d(TAG, "11 audio : " + audio + ", index : " + data.currentPlayIndex);
        isAudioPlaying = true;
        // 开始播放
        mAudioPlayer.start(audio);
    }

    /**
     * Clears data, so another stopPlay or pausePlay before the next startPlay fails on the null
     * data.
     */
    public synchronized void stopPlay() {
        ZNLog.d(TAG, "startPlay");
        data.isPlaying = false;
        data.currentPlayIndex = 0;
        isAudioPlaying = false;
        mAudioPlayer.stop();
        data = null;
    }

    /**
     * Unlike stopPlay, this leaves the data's index and isPlaying unchanged.
     */
    public synchronized void stopPlayAudio() {
        isAudioPlaying = false;
        mAudioPlayer.stop();
    }

    /**
     * Listeners are called in the order they were added, for each clip started after the first and
     * once when the list ends.
     */
    public interface OnOptionListener {
        void onPartCompleted(QuesBankRecordDetail.QuesVoiceVO data);

        void onAllCompleted(QuesBankRecordDetail.QuesVoiceVO data);
    }
}
