/*
 * Covers surveys and other non-exam papers: taking paper 303 in ExamDoingActivity, confirming the
 * submit, the result screen, and the analysis of everyone's answers. startSurvey builds the intent
 * the start page would send, so the tests skip the library. @Before clears exam 303's local cache
 * so every test starts with an unanswered paper. The offline test points ApiUrls at a closed local
 * port and restores the shared backend in finally.
 */
package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.http.callbacks.ApiUrls;
import app.ui.util.LocalDbHelper;

/** Surveys and practice (not exams): answer, submit, result. */
public class NotExamJobsTest extends ExamTestBase {

    @Before
    public void forgetCachedAnswers() {
        LocalDbHelper.deleteExamCache(303L);
    }

    /** A research paper of the practice library, opened as TaskAndClassDetailActivity opens it (fromWhere 11). */
    private ExamDoingActivity startSurvey() throws Exception {
        // Paper 303 is opened with fromWhere 11 and limitType 0.
        Intent intent = ExamDoingJobsTest.examIntent(303, 4, 0).putExtra("fromWhere", 11).putExtra("limitType", 0);
        return ExamDoingJobsTest.start(intent, 1);
    }

    @Test
    public void aSurveyIsAnsweredSubmittedAndShowsItsResult() throws Exception {
        ExamDoingActivity survey = startSurvey();
        ExamDoingJobsTest.choose(survey, 0);
        tap(survey.nextButton);
        ExamDoingJobsTest.clickSure(ExamDoingJobsTest.latestConfirm());
        // The submit is asynchronous, so the test waits for a started activity before taking its
        // intent.
        assertTrue(waitFor(() -> shadowOf(survey).peekNextStartedActivity() != null));
        Intent intent = shadowOf(survey).getNextStartedActivity();
        assertEquals(NotExamResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("type", 0));

        // The result screen is built from the captured intent, so it receives exactly the extras
        // the survey sent, including type 4.
        NotExamResultActivity result = Robolectric.buildActivity(NotExamResultActivity.class, intent).setup().get();
        // The tips text nests not_exam_result_activity_002 inside not_exam_result_activity_005.
        assertEquals(result.getString(R.string.not_exam_result_activity_005, result.getString(R.string.not_exam_result_activity_002)),
                result.tipsText.getText().toString());
        assertEquals(View.VISIBLE, result.retryButton.getVisibility());
        // the survey lets its takers see the result: the answers of everyone, and how many took part
        assertTrue(waitFor(() -> result.resultText.isShown()));
        assertEquals(result.getString(R.string.not_exam_result_view), result.resultText.getText().toString());
        tap(result.resultText);
        NotExamAnalysisActivity analysis = next(result, NotExamAnalysisActivity.class);
        // The analysis counts one participant, this submission.
        assertTrue(waitFor(() -> "1".equals(analysis.countText.getText().toString())));
    }

    @Test
    public void anUnansweredSurveyQuestionIsNotSubmitted() throws Exception {
        ExamDoingActivity survey = startSurvey();
        // Tapping Next with nothing chosen shows exam_page_item_helper_011 and opens no
        // confirmation, so nothing is submitted.
        tap(survey.nextButton);
        assertEquals(survey.getString(R.string.exam_page_item_helper_011), lastToast());
        assertNull(ExamDoingJobsTest.latestConfirm());
    }

    @Test
    public void aVoteResultOpensTheAnswersOfEveryone() throws Exception {
        // A type 5 result for id 303 shows its view link at once, without waiting for a load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotExamResultActivity.class)
                .putExtra("type", 5).putExtra("id", 303L);
        NotExamResultActivity result = Robolectric.buildActivity(NotExamResultActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, result.resultText.getVisibility());
        tap(result.resultText);
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(NotExamAnalysisActivity.class.getName(), next.getComponent().getClassName());
        NotExamAnalysisActivity analysis = Robolectric.buildActivity(NotExamAnalysisActivity.class, next).setup().get();
        assertTrue(waitFor(() -> analysis.contentView.getVisibility() == View.VISIBLE));
        // The analysis lists one question with two options.
        assertEquals(1, analysis.adapter.getItems().size());
        assertEquals(2, analysis.adapter.getItems().get(0).mOptionsHelper.optionViews.size());
    }

    @Test
    public void aFailedSubmitLeavesTheAnswersToSendAgain() throws Exception {
        ExamDoingActivity survey = startSurvey();
        ExamDoingJobsTest.choose(survey, 0);
        tap(survey.nextButton);
        // Only the submit runs against the closed port. The test waits until the next button is
        // enabled again and a toast has appeared.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        ApiUrls.useBackend("http://127.0.0.1:" + port);
        try {
            ExamDoingJobsTest.clickSure(ExamDoingJobsTest.latestConfirm());
            assertTrue(waitFor(() -> survey.nextButton.isEnabled() && lastToast() != null));
        } finally {
            ApiUrls.useBackend(backend);
        }
        // No result screen is started and the survey stays open, so the same answers can be sent
        // again.
        assertNull(shadowOf(survey).peekNextStartedActivity());
        assertTrue(!survey.isFinishing());
    }
}
