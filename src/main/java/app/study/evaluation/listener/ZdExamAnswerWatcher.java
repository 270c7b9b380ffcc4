/*
 * Records a typed answer for the current exam question each time the text changes. The answer
 * entry for the current index is created on first use with the first exam result id, the submit
 * type, the question id and the group id. It then gets the full text and the elapsed seconds since
 * the activity's start time.
 */
package app.study.evaluation.listener;

import android.text.Editable;
import android.text.TextWatcher;

import app.audio.ExamUtils;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 输入答案自定义输入框
 */

public class ZdExamAnswerWatcher implements TextWatcher {
    public final ZdExamDoingActivity activity;

    public ZdExamAnswerWatcher(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 记录用户填写的信息
        ExamSubmitBean item = activity.answers[activity.currentIndex];
        if (item == null) {
            // 第一次初始化
            item = new ExamSubmitBean(ExamUtils.firstExamResultId(activity.paperQuestions), activity.submitType);
            item.setProbId(activity.currentQuestion.getId());
            item.setGroupId(activity.currentQuestion.getSuitId());
        }
        item.setProbResult(s.toString());

        activity.usedSeconds = (System.currentTimeMillis() - activity.startTime) / 1000;
        // Times under one second are stored as 1. Example: a start 2500 ms ago gives 2, and 400 ms
        // gives 0, which becomes 1.
        item.setUsedTime((int) (activity.usedSeconds > 0 ? activity.usedSeconds : 1));
        activity.answers[activity.currentIndex] = item;
    }
}
