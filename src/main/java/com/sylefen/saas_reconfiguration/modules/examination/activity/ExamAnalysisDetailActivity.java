/*
 * Shows one question of the answer analysis in a QuestionListView with answer and explanation
 * turned on. onDataReady reads the serialized question, turns it (or, for type 8, each
 * sub-question) into an ExamSubmitBean through answerOf and binds question and answers together;
 * onDestroy resets the list view's items.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionOptionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.audio.QuestionListView;
import app.audio.exam.ExamDetailFinishCallback;
import app.base.BaseActivity2;
import app.ui.widget.HeaderBar;

/**
 * One question of the answer analysis ("questionBean"), read only: the user's answer, the right
 * answer and the explanation.
 */
public class ExamAnalysisDetailActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Light)
    public HeaderBar header;
    @BindView(id = R.id.mLayoutContainer)
    public LinearLayout container;

    public QuestionListView questionListView;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_analysis_detail_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.exam_analysis_activity_007), new ExamDetailFinishCallback(this));
        ExamQuestionVo question = (ExamQuestionVo) getIntent().getSerializableExtra("questionBean");
        questionListView = new QuestionListView(this, container);
        questionListView.setReadOnly(false);
        questionListView.setShowAnalysis(true);
        questionListView.setShowAnswer(true);
        // A missing extra still binds the view, with null question and answers, and returns before
        // setItemsEnabled.
        if (question == null) {
            questionListView.bindQuestion(null, null);
            return;
        }
        // Type 8 answers come from its sub-questions in list order; type 8 with a null list, and
        // every other type, get one answer for the question itself.
        List<ExamQuestionVo> questions = question.getQuestionTypeId() == 8 && question.getExamQuestionVos() != null
                ? question.getExamQuestionVos() : java.util.Collections.singletonList(question);
        List<ExamSubmitBean> answers = new ArrayList<>();
        for (ExamQuestionVo vo : questions) {
            answers.add(answerOf(vo));
        }
        questionListView.bindQuestion(question, answers);
        questionListView.setItemsEnabled(true);
    }

    /** The user's answer as the question carries it: chosen options or the written text. */
    public static ExamSubmitBean answerOf(ExamQuestionVo vo) {
        // The id given to the constructor is always 0 here; the bean carries the answer for
        // display.
        ExamSubmitBean bean = new ExamSubmitBean(0L);
        bean.setProbId(vo.getId());
        bean.setQuestionTypeId(vo.getQuestionTypeId());
        bean.setProbResult(vo.getResult());
        HashSet<Long> chosen = new HashSet<>();
        if (vo.getExamQuestionOptionVos() != null) {
            for (ExamQuestionOptionVo option : vo.getExamQuestionOptionVos()) {
                // An option counts as chosen when its result string is non-empty: options 11 with
                // "1", 12 with "" and 13 with null give {11}; a null option list gives an empty
                // set, never null.
                if (!TextUtils.isEmpty(option.getResult())) {
                    chosen.add(option.getId());
                }
            }
        }
        bean.setUserAnswer(chosen);
        return bean;
    }

    @Override
    public void onDestroy() {
        // Null when onDataReady never ran before the screen is destroyed.
        if (questionListView != null) {
            questionListView.resetItems();
        }
        super.onDestroy();
    }
}
