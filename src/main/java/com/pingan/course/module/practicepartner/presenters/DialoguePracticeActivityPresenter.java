/*
 * Runs one spoken dialogue practice session. It reads launch settings from the Intent, loads
 * questions, commits answers, records audio holders and builds the Intents for the result screens.
 * Single mode takes one question from the Intent; bank mode pages questions from the server into
 * mQuestionList. The question list, mQuestionIndex, mAudioData and mAudioDataList are shared,
 * mutable state, and getQuestion, hasNext and the random voiceprint index are only meaningful
 * after pullQuestionList completes. Network work runs on the io scheduler with results on the main
 * thread, and most requests route errors to ZNApiErrorHandler.sErrorConsumer.
 */
package com.pingan.course.module.practicepartner.presenters;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.pingan.base.bridge.BridgeFactory;
import com.pingan.base.module.http.ZNApiErrorHandler;
import com.pingan.base.module.http.api.practicepartner.CommitAnswer;
import com.pingan.base.module.http.api.practicepartner.FinishQuesBankRecord;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.module.http.api.practicepartner.MakeScore;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.base.util.FileUtils;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.common.core.log.ZNLog;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeResultActivity;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeUploadQueue;
import com.pingan.course.module.practicepartner.activity.PracticeResultActivity;
import com.pingan.course.module.practicepartner.record.AudioData;
import com.pingan.course.module.practicepartner.record.ZnSpeechSDK;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import org.reactivestreams.Publisher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DialoguePracticeActivityPresenter implements IDialoguePracticeAP {
    public static final String TAG = "DialoguePracticeActivityPresenter";
    public static final int DEFAULT_QUESTION_PAGE_SIZE = 10;

    /**
     * Answers are added here only after a successful commit, it is told the question count once
     * loading completes, and destroy clears it.
     */
    public DialoguePracticeUploadQueue mUploadQueue = new DialoguePracticeUploadQueue();

    public String mQuestionBankId;
    public String mStudyRecordId;
    public String mExerciseId;
    public boolean isPractice;
    /**
     * Countdown length in seconds; 0 means hasCountdown returns false.
     */
    public int mTimeLimited;
    /**
     * A relative directory: in single mode it is the question id plus a random UUID, so each
     * launch gets its own folder; in bank mode it is the bank id plus the study record id.
     */
    public String mRecordDirPath;
    /**
     * The total count reported by the server (1 in single mode), which can differ from
     * mQuestionList.size(); the upload queue and the random verify index are based on it.
     */
    public int mQuestionSize;
    public boolean needHideAnswer;
    public boolean answerEditable;
    public boolean isSingleMode;
    public boolean needVerifyVP;
    public boolean hasAnswered;
    public int mSpeakerVoiceType;
    public boolean mVoiceMute;
    /**
     * An index into mAudioDataList picked after loading when voiceprint verification is needed; -1
     * means none was picked, and naviToPracticeResult then sends an empty path.
     */
    public int mRandomVerifyIndex = -1;

    public List<GetQuestionList.Entity.Question> mQuestionList = new ArrayList<GetQuestionList.Entity.Question>();
    /**
     * Every AudioData made by getNewAudioData is appended here in creation order; index 0 feeds
     * the single-mode result and mRandomVerifyIndex selects the voiceprint sample.
     */
    public List<AudioData> mAudioDataList = new ArrayList<AudioData>();
    public AudioData mAudioData;
    /**
     * The 1-based page number of the next GetQuestionList request; it is reset to 1 at the start
     * of each bank-mode pull.
     */
    public int mCurPage = 1;
    /**
     * Position in mQuestionList; reset to 0 after loading, advanced by moveToNext and clamped by
     * getQuestion.
     */
    public int mQuestionIndex;

    public DialoguePracticeActivityPresenter(Context context, Intent intent) {
        initialize(context, intent);
    }

    /**
     * Returns the duration metadata string from MediaMetadataRetriever, or "0" if reading throws,
     * in which case the file is also deleted.
     */
    private String getFileDuration(String filePath) {
        String duration = "0";
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(filePath);
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Throwable e) {
            FileUtils.deleteFile(filePath);
        }
        return duration;
    }

    private void initData(Intent intent) {
        // The presence of the "question" extra alone selects single mode, which forces practice
        // type and a size of 1.
        isSingleMode = intent.hasExtra("question");
        if (isSingleMode) {
            isPractice = true;
            mQuestionSize = 1;
            needHideAnswer = intent.getBooleanExtra("need_hide_answer", false);
            mQuestionList.add((GetQuestionList.Entity.Question) intent.getSerializableExtra("question"));
            mRecordDirPath = mQuestionList.get(0).questionId + File.separator + UUID.randomUUID().toString();
        } else {
            mQuestionBankId = intent.getStringExtra("question_bank_id");
            mStudyRecordId = intent.getStringExtra("study_record_id");
            // The key is spelled "exercies_id", which must match the sender and the key
            // naviToPracticeResult writes back.
            mExerciseId = intent.getStringExtra("exercies_id");
            isPractice = intent.getBooleanExtra("is_practice", false);
            mTimeLimited = intent.getIntExtra("time_limited", 0);
            mRecordDirPath = mQuestionBankId + File.separator + mStudyRecordId;
        }
        // The field keeps its default of 0 unless the extra is present.
        if (intent.hasExtra("KEY_VOICE_TYPE")) {
            mSpeakerVoiceType = intent.getIntExtra("KEY_VOICE_TYPE", -1);
        }
    }

    private void initialize(Context context, Intent intent) {
        initData(intent);
    }

    @Override
    public boolean answerEditable() {
        return answerEditable;
    }

    @Override
    public boolean autoFinishAfterCommit() {
        // True only when the last loaded question reports isQuestionType; an empty list gives
        // false.
        return !mQuestionList.isEmpty() && mQuestionList.get(mQuestionList.size() - 1).isQuestionType();
    }

    @Override
    public Flowable<GenericResp<CommitAnswer.Entity>> commitAnswer(String text) {
        // The Answer is built before the request, so it captures the question id and mAudioData
        // current at call time, even if getNewAudioData replaces mAudioData before the response
        // arrives.
        final DialoguePracticeUploadQueue.Answer uploadAnswer = new DialoguePracticeUploadQueue.Answer(getQuestion().questionId, mStudyRecordId, mAudioData);
        return new CommitAnswer(text, getQuestion().questionId, mStudyRecordId).build()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(ZNApiErrorHandler.sErrorConsumer)
                .doOnNext(new Consumer<GenericResp<CommitAnswer.Entity>>() {
                    @Override
                    public void accept(GenericResp<CommitAnswer.Entity> entityGenericResp) throws Exception {
                        // Only a successful response marks the session answered and queues the
                        // audio; a failure leaves the queue unchanged.
                        if (entityGenericResp.isSuccess()) {
                            hasAnswered = true;
                            mUploadQueue.add(uploadAnswer);
                        }
                    }
                });
    }

    @Override
    public Flowable<MakeScore.Entity> commitSingleAnswer(String answer) {
        // Scores the text against the current question; unlike commitAnswer it touches neither
        // hasAnswered nor the upload queue.
        return new MakeScore(answer, getQuestion().questionId).build()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(ZNApiErrorHandler.sErrorConsumer);
    }

    @Override
    public Observable<Long> createTimer() {
        // Emits 1..mTimeLimited one second apart, starting immediately, each mapped to the seconds
        // remaining. For example, mTimeLimited=3 emits 1, 2, 3, which become 2, 1, 0 at 0 s, 1 s
        // and 2 s.
        return Observable.intervalRange(1, mTimeLimited, 0, 1, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(Long aLong) throws Exception {
                        return Observable.just(mTimeLimited - aLong);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void destroy() {
        // Releases the shared speech SDK instance and drops any queued uploads.
        ZnSpeechSDK.getInstance().destroy();
        mUploadQueue.clear();
    }

    @Override
    public Flowable<ZNResp> finishPractice() {
        // Waits one second, then sends the finish request for mStudyRecordId; the request is built
        // only when the timer fires.
        return Flowable.timer(1, TimeUnit.SECONDS).flatMap(new Function<Long, Publisher<ZNResp>>() {
            @Override
            public Publisher<ZNResp> apply(Long aLong) throws Exception {
                return new FinishQuesBankRecord(mStudyRecordId).build();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(ZNApiErrorHandler.sErrorConsumer);
    }

    @Override
    public AudioData getAudioData() {
        return mAudioData;
    }

    @Override
    public AudioData getNewAudioData() {
        // Replaces the current holder; earlier ones stay reachable through mAudioDataList. The
        // audio key is the current question's id.
        mAudioData = new AudioData();
        GetQuestionList.Entity.Question question = getQuestion();
        if (question != null) {
            mAudioData.setAudioKey(question.questionId);
        }
        mAudioDataList.add(mAudioData);
        return mAudioData;
    }

    @Override
    public GetQuestionList.Entity.Question getQuestion() {
        // An index past the end is pulled back to the last question, so size 5 with index 7 gives
        // 4. An empty list makes the index -1 and returns a blank Question instead of throwing.
        if (mQuestionIndex >= mQuestionList.size()) {
            mQuestionIndex = mQuestionList.size() - 1;
        }
        if (mQuestionIndex < 0 || mQuestionList.size() == 0) {
            return new GetQuestionList.Entity.Question();
        }
        GetQuestionList.Entity.Question q = mQuestionList.get(mQuestionIndex);
        // Each call stamps the configured speaker voice type onto the list element itself.
        q.voiceType = mSpeakerVoiceType;
        return q;
    }

    @Override
    public int getQuestionSize() {
        return mQuestionSize;
    }

    @Override
    public String getRecordPath() {
        return mRecordDirPath;
    }

    @Override
    public DialoguePracticeUploadQueue getUploadQueue() {
        return mUploadQueue;
    }

    @Override
    public boolean hasAnswered() {
        return hasAnswered;
    }

    @Override
    public boolean hasCountdown() {
        // A countdown applies only outside practice and only with a positive limit.
        return mTimeLimited > 0 && !isPractice;
    }

    @Override 
    public boolean hasNext() {
        // Compares against the loaded list size, not the server-reported mQuestionSize.
        return mQuestionIndex + 1 < mQuestionList.size();
    }

    @Override
    public boolean isPracticeType() {
        return isPractice;
    }

    @Override
    public boolean isSingleMode() {
        return isSingleMode;
    }

    public boolean isVoiceMute() {
        return mVoiceMute;
    }

    @Override
    public void moveToNext() {
        // No bound check here; getQuestion clamps any overshoot.
        mQuestionIndex++;
    }

    @Override
    public Intent naviToDialoguePracticeResult(Context context, QuesRecordItemEntity recordItem) {
        Intent intent = new Intent(context, DialoguePracticeResultActivity.class);
        // The single-mode result uses the first recording's merged wav and its metadata duration
        // parsed as a long; question_index is fixed at 1.
        recordItem.answerAudioFilePath = mAudioDataList.get(0).getMergeWavPath();
        recordItem.audioTime = Long.valueOf(getFileDuration(mAudioDataList.get(0).getMergeWavPath()));

        intent.putExtra("record_item", recordItem);
        intent.putExtra("question_index", 1);
        intent.putExtra("is_single_mode", true);

        return intent;
    }

    @Override
    public Intent naviToPracticeResult(Context context) {
        Intent intent = new Intent(context, PracticeResultActivity.class);
        intent.putExtra("is_from_practice", true);
        intent.putExtra("question_bank_id", mQuestionBankId);
        intent.putExtra("exercies_id", mExerciseId);
        intent.putExtra("study_record_id", mStudyRecordId);
        intent.putExtra("is_practice", isPractice);
        intent.putExtra("time_limited", mTimeLimited);
        intent.putExtra("need_verify_vp", needVerifyVP);
        // The voiceprint sample is the randomly chosen recording's merged wav, or an empty string
        // when no index was chosen.
        intent.putExtra("vp_audio_path", mRandomVerifyIndex >= 0 ? mAudioDataList.get(mRandomVerifyIndex).getMergeWavPath() : "");

        return intent;
    }

    @Override
    public boolean needHideAnswer() {
        return needHideAnswer;
    }

    @Override
    public Flowable<List<GetQuestionList.Entity.Question>> pullQuestionList() {
        // Single mode makes no request and emits the question list taken from the Intent after 1.5
        // s.
        if (isSingleMode) {
            return Flowable.timer( 1500, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<Long, Publisher<List<GetQuestionList.Entity.Question>>>() {
                        @Override
                        public Publisher<List<GetQuestionList.Entity.Question>> apply(Long aLong) throws Exception {
                            return Flowable.just(mQuestionList);
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
        // Resetting the page and the list lets a repeated pull rebuild everything from page 1
        // instead of appending duplicates.
        mCurPage = 1;
        mQuestionList.clear();
        // The request is built inside flatMap, so each resubscription by repeatWhen reruns the 500
        // ms timer and reads the updated mCurPage; pages are spaced by the 200 ms repeat delay
        // plus that timer.
        return Flowable.timer(500, TimeUnit.MILLISECONDS)
                .flatMap(new Function<Long, Publisher<GenericResp<GetQuestionList.Entity>>>() {
                    @Override
                    public Publisher<GenericResp<GetQuestionList.Entity>> apply(Long aLong) throws Exception {
                        return new GetQuestionList(mCurPage, DEFAULT_QUESTION_PAGE_SIZE, mQuestionBankId, mSpeakerVoiceType).build();
                    }
                })
                // keep requesting pages until a failed or empty page arrives
                .repeatWhen(new Function<Flowable<Object>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(Flowable<Object> objectFlowable) throws Exception {
                        return objectFlowable.delay(200, TimeUnit.MILLISECONDS);
                    }
                })
                .takeUntil(new Predicate<GenericResp<GetQuestionList.Entity>>() {
                    @Override
                    public boolean test(GenericResp<GetQuestionList.Entity> entityGenericResp) throws Exception {
                        return !entityGenericResp.isSuccess() || entityGenericResp.getBody().list.isEmpty();
                    }
                })
                .doOnNext(new Consumer<GenericResp<GetQuestionList.Entity>>() {
                    @Override
                    public void accept(GenericResp<GetQuestionList.Entity> entityGenericResp) throws Exception {
                        if (entityGenericResp.isSuccess()) {
                            if (mCurPage == 1) {
                                // The voiceprint flag is read from the first page only and also
                                // requires a registered long voiceprint from the AI bridge.
                                needVerifyVP = entityGenericResp.getBody().needVerifyVP() && BridgeFactory.getInstance().getAIBridge().isLongVPRegistered();
                            }
                            // These settings are overwritten by every successful page, including
                            // an empty final one, so the last page's values win.
                            needHideAnswer = entityGenericResp.getBody().needHideAnswer;
                            answerEditable = entityGenericResp.getBody().answerEditable();
                            mQuestionSize = entityGenericResp.getBody().questionSize;
                            mQuestionList.addAll(entityGenericResp.getBody().list);
                        }

                        // 下一页
                        mCurPage+=1;
                    }
                })
                .toList()
                .flatMap(new Function<List<GenericResp<GetQuestionList.Entity>>, SingleSource<List<GetQuestionList.Entity.Question>>>() {
                    @Override
                    public SingleSource<List<GetQuestionList.Entity.Question>> apply(List<GenericResp<GetQuestionList.Entity>> entityList) throws Exception {
                        return Single.just(mQuestionList);
                    }
                })
                .toFlowable()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnError(ZNApiErrorHandler.sErrorConsumer)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on the main thread once loading completes: it resets the cursor,
                        // gives the queue the expected count, and picks a verify index in [0,
                        // mQuestionSize), so a size of 10 yields 0 to 9.
                        mQuestionIndex = 0;
                        mUploadQueue.setQuestionSize(mQuestionSize);
                        if (!mQuestionList.isEmpty() && needVerifyVP) {
                            mRandomVerifyIndex = new Random().nextInt(mQuestionSize);
                            ZNLog.d(TAG, String.format("random verify index=%s", mRandomVerifyIndex));
                        }
                    }
                });
    }

    public void setVoiceMute(boolean voiceMute) {
        mVoiceMute = voiceMute;
    }
}
