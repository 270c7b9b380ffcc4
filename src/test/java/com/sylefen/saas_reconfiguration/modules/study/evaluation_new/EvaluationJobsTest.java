/*
 * Walks the competency evaluation screens against the test server, each test starting from the
 * Evaluation shortcut through fromShortcut. The main test goes from the list to the detail to the
 * exam, answers its one choice question, and checks the report built from that answer and the
 * detail's historical reports. Another test adds a blank question to paper 304 to check that a
 * typed answer survives going back. The last opens a report and an ability's courses from the
 * history screen. Each screen is taken from the previous one with next, so every step needs the
 * tap before it to have started the following screen.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.ExamTestBase;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqModelResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Competency evaluation: list, detail, taking it, history and its reports. */
public class EvaluationJobsTest extends ExamTestBase {

    @Test
    public void anEvaluationIsChosenTakenAndItsReportComputedFromTheAnswers() throws Exception {
        EvaluationActivity list = fromShortcut("Evaluation", EvaluationActivity.class);
        // The server starts with one evaluation, in the Management class.
        assertTrue(waitFor(() -> list.vos.size() == 1));
        assertEquals("Management", list.classes.get(0).getName());
        // one published since the list loaded: a pull down reloads the list with it
        stubserver.BackendServer.get().collection("cps").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"502\", \"cpId\": \"502\", \"classId\": \"51\", \"name\": \"Coaching check\"}"));
        // The pull asks the list to refresh; the wait also needs headerLocked to be false, so the
        // refresh has ended before a row is tapped.
        pullDown(list.listView);
        assertTrue(waitFor(() -> list.vos.size() == 2 && !list.listView.headerLocked));
        // The first row's left item is Leadership check, not the evaluation just added.
        tap(row(list.listView, list.listView.getHeaderViewsCount()).findViewById(R.id.ll_left));
        EvaluationDetailActivity detail = next(list, EvaluationDetailActivity.class);
        assertTrue(waitFor(() -> detail.evaluation != null));
        assertEquals("Leadership check", detail.titleView.getText().toString());
        // Before any attempt the button shows the start string.
        assertEquals(detail.getString(R.string.evaluation_detail_start), detail.startButton.getText().toString());
        tap(detail.startButton);

        ZdExamDoingActivity exam = next(detail, ZdExamDoingActivity.class);
        // Two options means the first question's choices have been bound to the adapter.
        assertTrue(waitFor(() -> exam.questions != null && exam.optionAdapter.getCount() == 2));
        // Picks the first option row after the headers; with one question on the paper, the next
        // button then ends the exam.
        tapRow(exam.optionListView, exam.optionListView.getHeaderViewsCount());
        tap(exam.nextButton);
        NotExamResultActivity done = next(exam, NotExamResultActivity.class);
        assertEquals("Evaluation result", done.header.titleView.getText().toString());
        // This result screen shows a link to the report instead of a score.
        assertEquals(done.getString(R.string.not_exam_result_view), done.resultText.getText().toString());
        tap(done.resultText);

        // the report of this attempt: its score, level and dimensions from the answer given
        EvaluationResultActivity report = next(done, EvaluationResultActivity.class);
        // The report's data arrives as a serialized result object in the intent, so its level and
        // last scores are read from that object.
        CpCpqResultVo vo = (CpCpqResultVo) report.getIntent().getSerializableExtra(EvaluationResultActivity.resultVoExtra);
        assertEquals("100", report.tvScore.getText().toString());
        assertEquals("Team lead", vo.getCpqLevelName());
        assertTrue(vo.hasLastReport()); // her earlier report is the last score: 80, the platform's average 90
        assertEquals(View.VISIBLE, report.layoutLastScore.getVisibility());
        CpCpqModelResultVo ability = vo.getCpCpqExamRelationResultVos().get(0).getCpCpqModelResultVos().get(0);
        // Joining the three values into one string reports all of them in a single failed
        // assertion.
        assertEquals("80 90 Team lead", ability.getLastScore() + " " + ability.getAvgScorePercent() + " " + ability.getCpqLevelName());
        // The result screen finishes once the report is opened.
        assertTrue(done.isFinishing());

        // the detail's historical reports list it first, beside the earlier one
        assertEquals(detail.getString(R.string.evaluation_detail_activity_004), detail.header.rightTextView.getText().toString());
        tap(detail.header.rightTextView);
        HistoricalReportActivity reports = next(detail, HistoricalReportActivity.class);
        // Two reports: the earlier one and this attempt, which comes first with score 100.
        assertTrue(waitFor(() -> reports.reports.size() == 2));
        assertEquals("Team lead", reports.reports.get(0).getLevelItemName());
        assertEquals("100", reports.reports.get(0).getScore());
    }

    @Test
    public void aBlankTypedBeforeGoingBackIsStillThereOnReturn() throws Exception {
        // the paper ends with a blank after its choice question
        for (com.google.gson.JsonElement paper : stubserver.BackendServer.get().collection("exams")) {
            if ("304".equals(paper.getAsJsonObject().get("id").getAsString())) {
                paper.getAsJsonObject().getAsJsonArray("questions").add(com.google.gson.JsonParser.parseString(
                        "{\"id\": \"3042\", \"examQuestionVo\": {\"id\": 3042, \"content\": \"A lead $spaces$ first.\","
                        + " \"questionTypeId\": 6, \"quesType\": \"1\", \"score\": 0, \"refrence\": \"listens\"}}"));
            }
        }
        EvaluationActivity list = fromShortcut("Evaluation", EvaluationActivity.class);
        assertTrue(waitFor(() -> list.vos.size() == 1));
        tap(row(list.listView, list.listView.getHeaderViewsCount()).findViewById(R.id.ll_left));
        EvaluationDetailActivity detail = next(list, EvaluationDetailActivity.class);
        assertTrue(waitFor(() -> detail.evaluation != null));
        tap(detail.startButton);
        ZdExamDoingActivity exam = next(detail, ZdExamDoingActivity.class);
        assertTrue(waitFor(() -> exam.questions != null && exam.optionAdapter.getCount() == 2));
        tapRow(exam.optionListView, exam.optionListView.getHeaderViewsCount());
        // Choosing the option moves on to the blank question, which shows one edit.
        assertEquals(1, exam.blankEdits.size());
        exam.blankEdits.get(0).setText("listens");
        tap(exam.previousButton);
        // Index 0 is the choice question again.
        assertEquals(0, exam.currentIndex);
        // Choosing again moves forward, and the blank must still hold its text rather than being
        // rebuilt empty.
        tapRow(exam.optionListView, exam.optionListView.getHeaderViewsCount());
        assertEquals("listens", exam.blankEdits.get(0).getText().toString());
    }

    @Test
    public void historyOpensTheReportAndTheCoursesOfAnAbility() throws Exception {
        EvaluationActivity list = fromShortcut("Evaluation", EvaluationActivity.class);
        // The list header's right text opens the history.
        tap(list.header.rightTextView);
        EvaluationHistoryActivity history = next(list, EvaluationHistoryActivity.class);
        assertTrue(waitFor(() -> history.results.size() == 1));
        assertEquals("Leadership check", history.results.get(0).getCpqName());
        // the first group opens by itself: its first ability is the row below it
        View child = row(history.expandableListView, history.expandableListView.getHeaderViewsCount() + 1);
        tap(child.findViewById(R.id.mLayoutItem));
        AbilityCourseActivity ability = next(history, AbilityCourseActivity.class);
        // The ability's id 5011 is passed as the itemId extra; 0 is only the default for a missing
        // extra.
        assertEquals(5011L, ability.getIntent().getLongExtra("itemId", 0));
        // The same row's report button opens that evaluation's report, carried as a serialized
        // result object.
        tap(child.findViewById(R.id.mBtnCheckReport));
        EvaluationResultActivity report = next(history, EvaluationResultActivity.class);
        CpCpqResultVo vo = (CpCpqResultVo) report.getIntent().getSerializableExtra(EvaluationResultActivity.resultVoExtra);
        assertEquals("Leadership check", vo.getCpqName());
    }
}
