/*
 * Holds the pieces of one recording as a list of temporary WAV paths plus their summed duration in
 * milliseconds, and can turn them into a single playable file. Callers add each recorded segment
 * with addPath and addTime. isTimeExceed compares the running total against totalTimeLimit. merge
 * then fills mMergeWavPath, and clear resets everything for the next take.
 */
package com.pingan.course.module.practicepartner.record;

import com.pingan.base.ZNApplication;
import com.pingan.base.util.CollectionUtil;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 录音文件容器
 */

public class AudioData implements Serializable {
    public long mTotalTime;//毫秒
    public ArrayList<String> mAudioPaths;// 临时音频文件存放地址，可能有多个因需合并
    public String mMergeWavPath;
    public String audioKey;//音频对应的key值
    public static final String MERGE_FILE_NAME = "merge.wav";
    /**
     * 5 * 60 * 1000 = 300000 ms; isTimeExceed uses this value.
     */
    public long totalTimeLimit = 5 * 60 * 1000;//Default 5 minutes；

    public static String TAG = "AudioData";

    /**
     * The list is created on the first add, so mAudioPaths stays null until a segment is recorded.
     */
    public void addPath(String path) {
        if (mAudioPaths == null)
            mAudioPaths = new ArrayList<>();
        mAudioPaths.add(path);
    }

    public void addTime(long time) {
        mTotalTime += time;
    }

    public long getTotalTime() {
        return mTotalTime;
    }

    public void setmTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    public ArrayList<String> getAudioPaths() {
        return mAudioPaths;
    }

    public String getMergeWavPath() {
        return mMergeWavPath;
    }

    public void setMergeWavPath(String mMergeWavPath) {
        this.mMergeWavPath = mMergeWavPath;
    }

    /**
     * This counts as empty if either no time has been accumulated or no path was added, so a path
     * with zero recorded time still reads as empty.
     */
    public boolean isEmpty() {
        return mTotalTime == 0 || CollectionUtil.isEmpty(mAudioPaths);
    }

    /**
     * The list instance is kept and only emptied, so references obtained from getAudioPaths see
     * the cleared state.
     */
    public void clear() {
        if (mAudioPaths != null)
            mAudioPaths.clear();
        mMergeWavPath = null;
        mTotalTime = 0;
    }

    public String getAudioKey() {
        return audioKey;
    }

    public void setAudioKey(String audioKey) {
        this.audioKey = audioKey;
    }

    /**
     * Requires at least one path, because get(0) is read unconditionally. The merged file goes in
     * the first segment's directory, e.g. "/x/rec/1.wav" gives "/x/rec/merge.wav".
     */
    private String getMergePath(AudioData audioData) {
        ArrayList<String> audioPaths = audioData.getAudioPaths();
        int index = audioPaths.get(0).lastIndexOf(File.separator);
        if (index != -1) {//按wav文件的前段路径作为合成文件的路径
            return audioPaths.get(0).substring(0, index) + File.separator + MERGE_FILE_NAME;
        } else {
            return audioData + File.separator + MERGE_FILE_NAME;
        }
    }

    /**
     * Runs on the IO scheduler and delivers on the Android main thread, so callers can update UI
     * in onNext.
     */
    public Flowable<AudioData> merge() {
        return Flowable.just(this)
                .flatMap(new Function<AudioData, Publisher<AudioData>>() {
                    @Override
                    public Publisher<AudioData> apply(AudioData audioData) throws Exception {
                        if (!CollectionUtil.isEmpty(audioData.getAudioPaths())) {
                            // Only multiple segments are concatenated; a single segment is used as
                            // the merged file directly, with no copy.
                            if (audioData.getAudioPaths().size() > 1) {//多个音频文件需合并
                                String mergePath = getMergePath(audioData);
                                try {
                                    WavMergeUtil.mergeWav(audioData.getAudioPaths(), mergePath);
                                } catch (IOException e) {
                                    ZNLog.e(TAG, e.getMessage());
                                    // The original exception text is only logged; subscribers
                                    // receive a new IOException carrying a localized message.
                                    return Flowable.error(new IOException(ZNApplication.getZNContext().getString(R.string.audio_error)));
                                }
                                audioData.setMergeWavPath(mergePath);
                            } else {
                                audioData.setMergeWavPath(audioData.getAudioPaths().get(0));
                            }
                        }
                        // With no paths, this still emits the same object, leaving mMergeWavPath
                        // as it was.
                        return Flowable.just(audioData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The limit is inclusive: with the default 300000 ms limit, a total of exactly 300000 already
     * counts as exceeded.
     */
    public boolean isTimeExceed() {
        return totalTimeLimit <= mTotalTime;
    }

    @Override
    public String toString() {
        return "AudioData{" +
                "mTotalTime=" + mTotalTime +
                ", mAudioPaths=" + mAudioPaths +
                ", mMergeWavPath='" + mMergeWavPath + '\'' +
                ", audioKey='" + audioKey + '\'' +
                '}';
    }
}
