/*
 * Defines the contract between the dialogue practice screen and its presenter: loading and
 * stepping through questions, committing or scoring answers, the countdown, audio recording
 * holders and result-screen Intents. Network and timer work is returned as RxJava streams for the
 * caller to subscribe to. The state queries reflect what those streams have already done, so
 * getQuestion and hasNext depend on a completed pullQuestionList.
 */
package com.pingan.course.module.practicepartner.presenters;

import android.content.Context;
import android.content.Intent;

import com.pingan.base.module.http.api.practicepartner.CommitAnswer;
import com.pingan.base.module.http.api.practicepartner.GetQuestionList;
import com.pingan.base.module.http.api.practicepartner.MakeScore;
import com.pingan.base.module.http.model.practice.QuesRecordItemEntity;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.course.module.practicepartner.activity.DialoguePracticeUploadQueue;
import com.pingan.course.module.practicepartner.record.AudioData;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

public interface IDialoguePracticeAP {
    boolean answerEditable();
    boolean autoFinishAfterCommit();
    Flowable<GenericResp<CommitAnswer.Entity>> commitAnswer(String text);
    Flowable<MakeScore.Entity> commitSingleAnswer(String text);
    Observable<Long> createTimer();
    void destroy();
    Flowable<ZNResp> finishPractice();
    AudioData getAudioData();
    AudioData getNewAudioData();
    GetQuestionList.Entity.Question getQuestion();
    int getQuestionSize();
    String getRecordPath();
    DialoguePracticeUploadQueue getUploadQueue();
    boolean hasAnswered();
    boolean hasCountdown();
    boolean hasNext();
    boolean isPracticeType();
    boolean isSingleMode();
    void moveToNext();
    Intent naviToDialoguePracticeResult(Context context, QuesRecordItemEntity recordItem);
    Intent naviToPracticeResult(Context context);
    boolean needHideAnswer();
    /**
     * Emits the loaded questions once; in single mode this is the question passed in at launch.
     */
    Flowable<List<GetQuestionList.Entity.Question>> pullQuestionList();
}
