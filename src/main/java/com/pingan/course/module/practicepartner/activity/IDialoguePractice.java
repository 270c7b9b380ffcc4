/*
 * Declares what a practice screen offers other code: finishing, time-up, saving an answer with a
 * success-or-failure listener, its presenter, and a callback that receives time values.
 */
package com.pingan.course.module.practicepartner.activity;

import com.pingan.course.module.practicepartner.presenters.DialoguePracticeActivityPresenter;

public interface IDialoguePractice {
    void complete();

    void timeUp();
    void saveAnswer(String questionId, OnSaveAnswerListener listener);
    DialoguePracticeActivityPresenter getPresenter();
    void setCallBack(CallBack callBack);

    interface CallBack {
        void onTime(long time);
    }
    interface OnSaveAnswerListener {
        void onResult(boolean succeed);
    }
}
