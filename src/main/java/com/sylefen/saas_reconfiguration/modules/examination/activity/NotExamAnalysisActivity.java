/*
 * Shows research or vote results read only: the participant count and every question with its
 * answers. onDataReady sets the title, builds an AnswerAdapter on the container, hides the content
 * and starts two independent requests: the result through NotExamResultCallback and the latest
 * questions through ExamAnalysisActivity.loadLatestQuestions with NotExamQuestionsCallback. The
 * static accessors let callbacks store the questions and reach the adapter, the count view and
 * messages; showAnalysis reveals the content and warns when no questions came back.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamSubmitBean;

import java.util.List;

import app.audio.QuestionListView;
import app.audio.exam.NotExamCloseCallback;
import app.audio.exam.NotExamDialogListener;
import app.audio.exam.NotExamQuestionsCallback;
import app.audio.exam.NotExamResultCallback;
import app.base.BaseActivity2;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.ui.widget.HeaderBar;

/**
 * 问卷 / 调研分析 (types 4 research and 5 vote): how many people took part and every question with
 * the answers given, read only. "studentUserId" shows one student's answers to a teacher.
 */
public class NotExamAnalysisActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Light)
    public HeaderBar header;
    /** 参与人数 */
    @BindView(id = R.id.mTvCount)
    public TextView countText;
    @BindView(id = R.id.mLayoutContainer)
    public LinearLayout container;
    @BindView(id = R.id.mScrollView)
    public View contentView;

    public int type;
    public long targetId;
    public String studentUserId;
    public List<ExamQuestionVo> questions;
    public AnswerAdapter adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.not_exam_analysis_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Default 4; every value but 5 gets the research title.
        type = getIntent().getIntExtra("type", 4);
        targetId = getIntent().getLongExtra("id", 0);
        studentUserId = getIntent().getStringExtra("studentUserId");
        header.setup(getString(type == 5 ? R.string.not_exam_analysis_activity_002 : R.string.not_exam_analysis_activity_001),
                new NotExamCloseCallback(this));
        adapter = new AnswerAdapter(this, container);
        // INVISIBLE keeps the scroll view's space while the data loads; showAnalysis makes it
        // visible.
        contentView.setVisibility(View.INVISIBLE);
        // Placeholder count until a result arrives.
        countText.setText("0");
        // studentUserId is not passed to this request; only the question request below uses it.
        ApiClient.getExamResult(targetId, new NotExamResultCallback(this));
        loadQuestions();
    }

    public void loadQuestions() {
        // Returns without request or loading once the screen has finished, so a late caller cannot
        // start one.
        if (isActivityFinished()) {
            return;
        }
        showLoading();
        ExamAnalysisActivity.loadLatestQuestions(targetId, studentUserId, new NotExamQuestionsCallback(this));
    }

    public void showAnalysis() {
        contentView.setVisibility(View.VISIBLE);
        // Null and empty lists are treated the same; the content is made visible first, so the
        // dialog sits over an empty list.
        if (questions == null || questions.isEmpty()) {
            ConfirmDialog dialog = new ConfirmDialog(this, getString(R.string.not_exam_analysis_activity_003),
                    new NotExamDialogListener(this));
            // OK button only, so the user can just acknowledge; what follows is up to
            // NotExamDialogListener.
            dialog.setOnlySure();
            dialog.show();
        }
    }

    public static List<ExamQuestionVo> getQuestions(NotExamAnalysisActivity activity) {
        return activity.questions;
    }

    public static void setQuestions(NotExamAnalysisActivity activity, List<ExamQuestionVo> questions) {
        activity.questions = questions;
    }

    public static AnswerAdapter getAdapter(NotExamAnalysisActivity activity) {
        return activity.adapter;
    }

    public static TextView getCountText(NotExamAnalysisActivity activity) {
        return activity.countText;
    }

    public static void showError(NotExamAnalysisActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showToast(NotExamAnalysisActivity activity, String message) {
        activity.showMessage(message);
    }

    /** Shows the questions with the answers given and the share of each option, read only. */
    public static class AnswerAdapter extends QuestionListView {

        public AnswerAdapter(Context context, LinearLayout container) {
            super(context, container);
            // Same flags as the answer detail screen except that scores are shown instead of the
            // analysis.
            setReadOnly(false);
            setShowScore(true);
            setShowAnswer(true);
        }

        public void bindAnswers(List<ExamQuestionVo> questions, List<ExamSubmitBean> answers) {
            // Only forwards to bindQuestions; both lists go through unchanged.
            bindQuestions(questions, answers);
        }
    }
}
