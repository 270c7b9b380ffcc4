/*
 * Converts each added answer's merged WAV recording to an MP3 beside its first recorded segment,
 * uploads it through provideApi and tracks what is still outstanding. mAnswers holds every answer
 * not yet uploaded successfully, keyed by its id. mQuestionSize starts at zero and counts down on
 * each success, so setQuestionSize must be given the number of questions for isComplete() and the
 * callbacks to be meaningful. A failure sets the queue-wide hasError flag and leaves the answer in
 * the map for retry(). clear() either drops everything at once or, while uploads are pending,
 * defers teardown until the last one succeeds.
 */
package com.pingan.course.module.practicepartner.activity;

import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;

import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.base.module.http.api.practicepartner.SaveFile;
import com.pingan.base.util.AppUtils;
import com.pingan.base.util.FileUtils;
import com.pingan.base.util.LameUtils;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.record.AudioData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Queues recorded answers, converts each answer's merged WAV to MP3 and uploads it on a single
 * background thread, one answer at a time, delivering results on the main thread. An answer stays in mAnswers until its upload
 * succeeds, so retry() can resend only what is left.
 */
public class DialoguePracticeUploadQueue {

    public static final String TAG = DialoguePracticeUploadQueue.class.getSimpleName();
    public static final String RECORD_DIR_NAME = "ZNRecord_PP";
    public static final String TEMP_FILE_NAME = "temp.wav";
    public static final String MP3_FILE_NAME = "record.mp3";

    /**
     * Holds one observer per running upload so clear() and retry() can cancel them together.
     */
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public final ConcurrentHashMap<String, Answer> mAnswers;

    /**
     * Set by clear() while uploads are pending; the last successful upload then disposes
     * mCompositeDisposable.
     */
    public boolean mAutoDestroy;

    public CallBack mCallBack;

    public int mQuestionSize;

    public DialoguePracticeUploadQueue() {
        mAnswers = new ConcurrentHashMap<>();
    }

    public void add(Answer answer) {
        // The queue keeps the object returned by cloneTo rather than the caller's, and an answer
        // whose id is already queued is ignored.
        Answer copy = AppUtils.BeanCloneUtil.cloneTo(answer);
        if (!mAnswers.containsKey(copy.id)) {
            mAnswers.put(copy.id, copy);
            convertAndUpload(copy);
        }
    }

    private void convertAndUpload(Answer answer) {
        Observable<Answer> observable = Observable.just(answer)
                .flatMap(new Function<Answer, ObservableSource<Answer>>() {
                    @Override
                    public ObservableSource<Answer> apply(@NonNull Answer answer) throws Exception {
                        ZNLog.e(TAG, answer.audioPath.toString());
                        String wavFile = answer.audioPath.getMergeWavPath();

                        //wav to mp3
                        int algorithmQuality = 7;
                        int outBitRate = 16;

                        String mp3Path = getMp3Path(answer);
                        // Deletes any MP3 from an earlier attempt so a stale file is not sent; if
                        // the WAV is missing, no new MP3 is made and the upload goes ahead with no
                        // file at that path.
                        FileUtils.deleteFile(mp3Path);
                        if (FileUtils.isFileExists(wavFile)) {
                            LameUtils.convertWavToMp3(2, 8000, outBitRate, algorithmQuality, wavFile, mp3Path);
                        }
                        return Observable.just(answer);
                    }
                })
                .flatMap(new Function<Answer, ObservableSource<Answer>>() {
                    @Override
                    public ObservableSource<Answer> apply(@NonNull Answer answer) throws Exception {
                        String filePath = getMp3Path(answer);
                        // Blocks the background thread until the server answers; a failed response
                        // only marks the answer, so it still reaches onNext instead of onError.
                        ZNResp resp = provideApi(answer, filePath);
                        answer.hasError = !resp.isSuccess();
                        return Observable.just(answer);
                    }
                })
                .doOnError(ZNApiErrorHandler.sErrorConsumer)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());

        DisposableObserver<Answer> observer = new DisposableObserver<Answer>() {
            @Override
            public void onNext(Answer answer) {
                if (!answer.hasError) {
                    mAnswers.remove(answer.id);
                    // Counts down only on success, so isComplete() turns true once every question
                    // has uploaded.
                    mQuestionSize--;
                    if (mAnswers.size() == 0 && mAutoDestroy) {
                        // Disposing the composite ends it for good: any observer added to it
                        // afterwards is disposed at once.
                        mCompositeDisposable.dispose();
                        mCompositeDisposable.clear();
                    }
                } else {
                    // This is the queue's own flag, not the answer's; onLastFailed fires only when
                    // exactly one question is still outstanding.
                    hasError = true;
                    if (mCallBack != null) {
                        if (mQuestionSize == 1) {
                            mCallBack.onLastFailed();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                ZNLog.e(TAG, e.getMessage());
                // Thrown errors, such as an empty audio path list or an exception from the
                // blocking request, are handled like a failed response, and onComplete does not
                // follow.
                hasError = true;
                if (mCallBack != null) {
                    if (mQuestionSize == 1) {
                        mCallBack.onLastFailed();
                    }
                }
            }

            @Override
            public void onComplete() {
                // Each stream emits a single answer, so this runs after every upload that did not
                // throw; the callback fires only when the count has reached zero.
                if (mCallBack != null && isComplete()) {
                    mCallBack.onComplete();
                }
            }
        };
        observable.subscribe(observer);
        mCompositeDisposable.add(observer);
    }

    @NonNull
    private String getMp3Path(Answer answer) {
        // Puts record.mp3 in the folder of the first recorded segment, e.g. /a/b/1.wav gives
        // /a/b/record.mp3; both stages call this, so conversion and upload use the same path.
        ArrayList<String> audioPaths = answer.audioPath.getAudioPaths();
        int i = audioPaths.get(0).lastIndexOf(File.separator);
        String mp3Path;
        if (i != -1) {
            mp3Path = audioPaths.get(0).substring(0, i) + File.separator + MP3_FILE_NAME;
        } else {
            // Without a separator, the name is appended to the AudioData's string form instead.
            mp3Path = answer.audioPath + File.separator + MP3_FILE_NAME;

        }
        return mp3Path;
    }

    public void clear() {
        // With uploads pending, this only flags auto-destroy so they can finish; otherwise it
        // cancels everything and empties the map.
        if (mAnswers != null && mAnswers.size() != 0) {
            mAutoDestroy = true;
        } else {
            mCompositeDisposable.clear();
            mAnswers.clear();
        }
    }

    public ZNResp provideApi(Answer answer, String filePath) {
        // Runs on the upload thread and blocks until the request's first response arrives.
        return new SaveFile(answer.questionId, answer.studyRecordId, getFileDuration(filePath), filePath).build().blockingFirst();
    }

    public String getFileDuration(String path) {
        // Returned when metadata cannot be read; in that case the file is also deleted before the
        // upload goes on.
        String duration = "0";
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            duration = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Throwable e) {
            FileUtils.deleteFile(path);
        }
        return duration;
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public boolean hasError;

    public boolean hasError() {
        return hasError;
    }

    public boolean isComplete() {
        return mQuestionSize == 0;
    }

    public static class Answer implements Serializable {
        public String questionId, studyRecordId;
        public AudioData audioPath;
        public String id;
        public boolean hasError;

        public Answer(String questionId, String studyRecordId, AudioData audioPath) {
            this.questionId = questionId;
            this.studyRecordId = studyRecordId;
            this.audioPath = audioPath;
            // A fresh random id per answer keys it in mAnswers, so two answers to the same
            // question are tracked separately.
            this.id = UUID.randomUUID().toString();
        }
    }

    public interface CallBack {
        /**
         * Called when the count reaches zero after an upload, or at once from retry() when nothing
         * is left.
         */
        void onComplete();

        void onLastFailed();
    }

    public void setQuestionSize(int questionSize) {
        mQuestionSize = questionSize;
    }

    public void retry() {
        hasError = false;
        // Cancels uploads still running so each remaining answer is sent only once by the loop
        // below.
        mCompositeDisposable.clear();
        if (mAnswers.isEmpty()) {
            if (mCallBack != null) {
                mCallBack.onComplete();
            }
        } else {
            for (Answer answer : mAnswers.values()) {
                answer.hasError = false;
                convertAndUpload(answer);
            }

        }
    }

}
