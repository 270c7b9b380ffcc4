/*
 * Records the option the user taps for the current exam question, then moves on to the next
 * question. The answer entry for the current index is created on first use, including the question
 * type id. It is then updated according to the option list's choice mode. Elapsed time is stamped
 * as in the text watcher, the adapter receives the updated answers, and the next question is
 * shown.
 */
package app.study.evaluation.listener;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.audio.ExamUtils;

import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

/**
 * 选择进入下一题&提交下一题
 */

public class ZdExamOptionClickListener implements AdapterView.OnItemClickListener {

    public final ZdExamDoingActivity activity;

    public ZdExamOptionClickListener(ZdExamDoingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 题库提交项内容

        ExamSubmitBean item = activity.answers[activity.currentIndex];
        if (item == null) {
            // 第一次初始化
            item = new ExamSubmitBean(ExamUtils.firstExamResultId(activity.paperQuestions), activity.submitType);
            item.setProbId(activity.currentQuestion.getId());
            item.setGroupId(activity.currentQuestion.getSuitId());
            item.setQuestionTypeId(activity.currentQuestion.getQuestionTypeId());
        }

        // 选择模式中用户点击的选项id存储
        final int choiceMode = ZdExamDoingActivity.optionListOf(activity).getChoiceMode();

        // Single choice passes true to addUserAnswer and multiple choice passes false. Any other
        // mode records no option, but time is still stamped and the question still advances.
        switch (choiceMode) {
            case AbsListView.CHOICE_MODE_SINGLE: {
                // The option's row id, not its position, is stored as the answer.
                item.addUserAnswer(id, true);
                break;
            }
            case AbsListView.CHOICE_MODE_MULTIPLE: {
                item.addUserAnswer(id, false);
                break;
            }
        }

        activity.usedSeconds = (System.currentTimeMillis() - activity.startTime) / 1000;
        item.setUsedTime((int) (activity.usedSeconds > 0 ? activity.usedSeconds : 1));
        activity.answers[activity.currentIndex] = item;

        activity.optionAdapter.setUserAnswer(item.getUserAnswer());

        // 进入下一题
        activity.goToNextQuestion();
    }
}
