/*
 * Checks the result, analysis and history screens reached from a taken paper. Most tests start
 * from openResult, which reuses ExamLabJobsTest's lab helpers and taps row 1, the joined paper
 * that the lab sends straight to its result. Other tests reach a survey result through the
 * "Surveys" shortcut, an attempt awaiting marking under a second account, and a course exercise
 * that is answered wrongly and retried. The class has no @Before, so the course test clears exam
 * 301's local cache itself.
 */
package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sylefen.saas_reconfiguration.modules.course.activity.CourseExercisesResultActivity;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity;

import app.audio.ExamPageItemHelper;
import app.ui.util.LocalDbHelper;
import app.ui.util.TimeUtils;

/** Results and analysis: the result of a taken exam, its answers question by question, its history. */
public class ExamResultJobsTest extends ExamTestBase {

    /** The joined practice paper of the library, opened from its row. */
    private ExamResultActivity openResult() throws Exception {
        ExamLabActivity lab = ExamLabJobsTest.openLab();
        tap(ExamLabJobsTest.labRow(lab, 1));
        ExamResultActivity page = next(lab, ExamResultActivity.class);
        // Returns only once examResult is loaded, so callers can read the score and button fields
        // at once.
        assertTrue(waitFor(() -> page.examResult != null));
        return page;
    }

    @Test
    public void showsTheScoreAndPassStateFromTheServer() throws Exception {
        ExamResultActivity page = openResult();
        assertEquals("100 points", page.scoreText.getText().toString());
        // The score text, the pass string exam_result_activity_004 and a visible analysis button
        // all come from the server's result for paper 302.
        assertEquals(page.getString(R.string.exam_result_activity_004), page.passText.getText().toString());
        assertEquals(View.VISIBLE, page.analysisButton.getVisibility());
    }

    @Test
    public void analysisMarksEachAnswerAndOpensItsDetail() throws Exception {
        ExamResultActivity page = openResult();
        tap(page.analysisButton);
        ExamAnalysisActivity analysis = next(page, ExamAnalysisActivity.class);
        // Waits for the adapter to be set and to hold one row, the single analysed question of
        // this attempt.
        assertTrue(waitFor(() -> analysis.listView.getAdapter() != null && analysis.listView.getAdapter().getCount() == 1));
        View row = row(analysis.listView, analysis.listView.getHeaderViewsCount());
        assertEquals(analysis.getString(R.string.exam_analysis_activity_004),
                ((TextView) row.findViewById(R.id.mTvResult)).getText().toString());
        tap(row);
        ExamAnalysisDetailActivity detail = next(analysis, ExamAnalysisDetailActivity.class);
        // The detail's first item must hold the user's answer with option id 30211, both options,
        // and the right answer "A" shown.
        ExamPageItemHelper item = detail.questionListView.getItems().get(0);
        assertTrue(item.getSubmitBean().getUserAnswer().contains(30211L));
        assertEquals(2, item.mOptionsHelper.optionViews.size());
        assertTrue(item.mTvAnswer.isShown());
        assertEquals(detail.getString(R.string.exam_page_item_helper_008) + "A", item.mTvAnswer.getText().toString());
    }

    @Test
    public void historyShowsTheBestScoreAndListsPastAttempts() throws Exception {
        ExamResultActivity page = openResult();
        tap(page.historyButton);
        ExamHistoryActivity history = next(page, ExamHistoryActivity.class);
        // Waits for both the one attempt and the visible best-score layout before reading them.
        assertTrue(waitFor(() -> history.mList.size() == 1 && history.mLayoutScore.getVisibility() == View.VISIBLE));
        assertEquals(100, history.mList.get(0).getScore());
        assertEquals("100", history.mTvScore.getText().toString());
        String shown = texts(row(history.mListView, history.mListView.getHeaderViewsCount()));
        // Passing shown as the message prints the row's text on failure; the expected date comes
        // from TimeUtils.formatDateTimeShort rather than a fixed string.
        assertTrue(shown, shown.contains("100") && shown.contains(TimeUtils.formatDateTimeShort(1765500000000L)));
    }

    @Test
    public void historyTellsAnAttemptAwaitingMarking() throws Exception {
        // bob's Compliance Exam attempt, its essay not yet marked (markState 1)
        ExamLabActivity lab = fromShortcut("bob", "bob123", "Exams", ExamLabActivity.class);
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        tap(ExamLabJobsTest.labRow(lab, 0));
        ExamResultActivity result = next(lab, ExamResultActivity.class);
        tap(result.historyButton);
        ExamHistoryActivity history = next(result, ExamHistoryActivity.class);
        assertTrue(waitFor(() -> history.mList.size() == 1));
        TextView marking = row(history.mListView, history.mListView.getHeaderViewsCount()).findViewById(R.id.mTvNoScore);
        assertTrue(marking.isShown());
        // The attempt awaiting marking shows mTvNoScore with the text "Marking" in place of a
        // score.
        assertEquals("Marking", marking.getText().toString());
    }

    @Test
    public void aTakenSurveyOfTheLibraryOpensItsHistoryAndAnalysis() throws Exception {
        // In the survey library, row 0 is a taken survey, and it opens NotExamResultActivity
        // instead of a start page.
        ExamLabActivity lab = fromShortcut("Surveys", ExamLabActivity.class);
        assertTrue(waitFor(() -> lab.mList.size() == 2));
        tap(ExamLabJobsTest.labRow(lab, 0));
        NotExamResultActivity result = next(lab, NotExamResultActivity.class);
        assertEquals("Research result", result.header.titleView.getText().toString());
        // The header's right icon opens the research history.
        tap(result.header.rightImageView);
        ResearchHistoryActivity history = next(result, ResearchHistoryActivity.class);
        assertTrue(waitFor(() -> history.examResults.size() == 1));
        String shown = texts(row(history.listView, history.listView.getHeaderViewsCount()));
        // The expected time is formatted with joda's yyyy-MM-dd HH:mm pattern, and the row must
        // also carry the not_exam_result_view link text.
        assertTrue(shown, shown.contains(new org.joda.time.DateTime(1765500000000L).toString("yyyy-MM-dd HH:mm"))
                && shown.contains(history.getString(R.string.not_exam_result_view)));
        tapRow(history.listView, history.listView.getHeaderViewsCount());
        NotExamAnalysisActivity analysis = next(history, NotExamAnalysisActivity.class);
        // Tapping the history row opens the analysis for target 303.
        assertEquals(303L, analysis.targetId);
    }

    @Test
    public void aCourseExerciseAnsweredWrongIsNotPassedAndIsTakenAgain() throws Exception {
        // Nothing else in this class clears exam 301's cache, so this test does it before
        // starting.
        LocalDbHelper.deleteExamCache(301L);
        // the course page as the course lists open it (CourseStudyClickListener)
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, new Intent()
                .putExtra("courseId", 203L).putExtra("state", -1).putExtra("flag", "study")).setup().get();
        assertTrue(waitFor(() -> info.examEntry.getVisibility() == View.VISIBLE));
        // scrolledTo brings examEntry on screen before the tap.
        tap(scrolledTo(info.examEntry));
        ExamDoingActivity exam = next(info, ExamDoingActivity.class);
        assertTrue(waitFor(() -> exam.questionCount == 4 && exam.examHelper.getItems().size() == 1));
        // The answers given here, including the blank "nobody", do not all match the key, so the
        // result must read not passed.
        ExamDoingJobsTest.answerAndSubmit(exam, 1, new int[]{0, 2}, 0, "nobody");

        CourseExercisesResultActivity result = next(exam, CourseExercisesResultActivity.class);
        assertTrue(waitFor(() -> result.gridView.getAdapter() != null));
        assertEquals(result.getString(R.string.course_exercises_result_activity_004), result.tvResult.getText().toString());
        // The grid has one cell per question, four in all, and its first cell is laid out and
        // shown.
        assertEquals(4, result.gridView.getAdapter().getCount());
        assertTrue(row(result.gridView, 0).isShown());
        assertEquals(result.getString(R.string.course_exercises_retry), result.tvRetry.getText().toString());
        tap(result.tvRetry);
        ExamDoingActivity again = next(result, ExamDoingActivity.class);
        // Retry starts a new attempt with fromWhere 7 and finishes the result page, so Back does
        // not return to the old result.
        assertEquals(7, again.getIntent().getIntExtra("fromWhere", 0));
        assertTrue(result.isFinishing());
    }
}
