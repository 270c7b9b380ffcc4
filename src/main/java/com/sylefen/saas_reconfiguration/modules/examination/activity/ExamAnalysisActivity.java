/*
 * Lists every question of the latest submitted paper, each row marked right, wrong, pending or
 * with the score gained. onDataReady reads the "id" and "studentUserId" extras, hides the hint,
 * shows loading and sends the request through loadLatestQuestions, which NotExamAnalysisActivity
 * also reuses with its own callback. The static accessors hand views, context and message display
 * to code that holds only the activity. QuestionAdapter works out each row's state from eqrState,
 * ExamUtils.checkCorrectness and the scores.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import java.util.List;

import app.audio.ExamUtils;
import app.audio.exam.ExamAnalysisCallback;
import app.audio.exam.ExamAnalysisExitCallback;
import app.audio.exam.ExamAnalysisFinishCallback;
import app.audio.exam.QuestionDetailClickListener;
import app.base.BaseActivity2;
import app.base.BaseListAdapter;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.callbacks.HttpCallback;
import app.http.params.RequestParams;
import app.ui.widget.HeaderBar;

/**
 * 答案解析: every question of the user's latest paper (or a student's, when "studentUserId" is
 * given) with whether it was answered right; a row opens the question in ExamAnalysisDetailActivity.
 */
public class ExamAnalysisActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Light)
    public HeaderBar header;
    /** Shown when some answers still wait for a teacher to mark them. */
    @BindView(id = R.id.mTvTips)
    public TextView hintView;
    @BindView(id = R.id.mListView)
    public ListView listView;

    public long examId;
    /**
     * Null or empty picks the user's own paper in loadLatestQuestions; any other value asks for
     * that student's paper.
     */
    public String studentUserId;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_analysis_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        examId = getIntent().getLongExtra("id", 0);
        studentUserId = getIntent().getStringExtra("studentUserId");
        header.setup(getString(R.string.exam_analysis_activity_001), new ExamAnalysisFinishCallback(this));
        // The hint starts hidden; nothing in this class turns it on, and getHintView hands it to
        // code that can.
        hintView.setVisibility(View.GONE);
        showLoading();
        loadLatestQuestions(examId, studentUserId, new ExamAnalysisCallback(this));
    }

    /**
     * The questions of the latest submitted paper, with the user's answers and scores; a teacher
     * asks for one student's paper of a task item.
     */
    public static void loadLatestQuestions(long examId, String studentUserId, HttpCallback callback) {
        RequestParams params = new RequestParams();
        ApiClient.put(params, "examId", examId);
        // TextUtils.isEmpty treats null and "" alike, so a missing extra and an empty one both use
        // the own-paper URL; examId is put in both branches.
        if (TextUtils.isEmpty(studentUserId)) {
            ApiClient.get(ApiUrls.getLatestQuestionsByActivityUrl(), params, callback);
        } else {
            ApiClient.put(params, "studentUserId", studentUserId);
            ApiClient.get(ApiUrls.getTaskItemLatestQuestionsByActivityUrl(), params, callback);
        }
    }

    /** Called when loading failed: with nothing to show the user is offered to leave. */
    public void updateViews() {
        dismissProgressDialog();
        // A null adapter and one with no rows count the same; when rows are already shown, only
        // the progress dialog closes and the user stays.
        if (listView.getAdapter() == null || listView.getAdapter().getCount() == 0) {
            new ConfirmDialog(this, getString(R.string.exam_analysis_activity_002), new ExamAnalysisExitCallback(this)).show();
        }
    }

    public static View getHintView(ExamAnalysisActivity activity) {
        return activity.hintView;
    }

    public static ListView getListView(ExamAnalysisActivity activity) {
        return activity.listView;
    }

    public static Context getActivityContext(ExamAnalysisActivity activity) {
        return activity;
    }

    public static Context getHostContext(ExamAnalysisActivity activity) {
        return activity;
    }

    public static void showErrorMessage(ExamAnalysisActivity activity, String message) {
        activity.showMessage(message);
    }

    /** One row per question: number, text and right / wrong / not marked. */
    public class QuestionAdapter extends BaseListAdapter<ExamQuestionVo> {
        public final ExamAnalysisActivity activity = ExamAnalysisActivity.this;

        public QuestionAdapter(Context context, List<ExamQuestionVo> items) {
            super(context, items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.exam_analysis_activity_item, parent, false);
            }
            // Numbering comes from the position, so row 0 reads "1. " followed by the content.
            ExamQuestionVo question = getItem(position);
            ((TextView) convertView.findViewById(R.id.mTvTitle)).setText((position + 1) + ". " + question.getContent());
            TextView stateText = (TextView) convertView.findViewById(R.id.mTvResult);
            // Pending questions (eqrState 1) skip ExamUtils.checkCorrectness and keep -1; the
            // branches below read the value as 1 right, 0 wrong, -1 undecided.
            int correct = question.getEqrState() == 1 ? -1 : ExamUtils.checkCorrectness(question);
            // An undecided question of any type but 4 and 5 is judged by score: score 10 with
            // userScore 10 gives 1, userScore 6 gives 0, and a score of 0 always gives 0.
            if (correct == -1 && question.getQuestionTypeId() != 4 && question.getQuestionTypeId() != 5) {
                // Types 1 to 3 and 6 are marked by the app; the others by their score.
                correct = question.getUserScore() >= question.getScore() && question.getScore() > 0 ? 1 : 0;
            }
            if (question.getEqrState() == 1) {
                stateText.setText(R.string.exam_analysis_activity_003);
            } else if (correct == 1) {
                stateText.setText(R.string.exam_analysis_activity_004);
            } else if (correct == 0) {
                stateText.setText(R.string.exam_analysis_activity_005);
            } else {
                // Reached for an undecided type 4 or 5 question that is not pending; the text is
                // formatted with userScore.
                stateText.setText(getString(R.string.exam_analysis_activity_006, question.getUserScore()));
            }
            // A new listener on every bind, so a recycled row never keeps the click target of the
            // question it showed before.
            convertView.setOnClickListener(new QuestionDetailClickListener(this, question));
            return convertView;
        }
    }
}
