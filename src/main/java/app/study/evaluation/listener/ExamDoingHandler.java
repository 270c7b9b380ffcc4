/*
 * Prepares the exam screen when a message with what == 1 arrives; other codes do nothing beyond
 * the base handler. activity.paperQuestions must already be filled by then, because every later
 * step is derived from it.
 */
package app.study.evaluation.listener;

import android.os.Handler;
import android.os.Message;

import app.audio.ExamUtils;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

public class ExamDoingHandler extends Handler{
    public final ZdExamDoingActivity activity;

    public ExamDoingHandler(ZdExamDoingActivity activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1){
            activity.totalCount = ExamUtils.countQuestions(activity.paperQuestions);
            // The question count is computed first because the progress bar maximum and the answer
            // array size both depend on it.
            ZdExamDoingActivity.progressViewOf(activity).setLineMaxProgress(activity.totalCount);
            activity.questions = ExamUtils.flattenQuestionsInOrder(activity.paperQuestions);
            activity.answers = new ExamSubmitBean[activity.totalCount];
            activity.showQuestion(activity.currentIndex);
            ZdExamDoingActivity.examTypeOf(activity);
            // The start time is recorded after the first question is shown, so the setup work is
            // not counted.
            activity.startTime = System.currentTimeMillis();
        }
    }
}
