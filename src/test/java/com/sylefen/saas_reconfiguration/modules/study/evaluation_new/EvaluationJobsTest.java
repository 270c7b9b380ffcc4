package com.sylefen.saas_reconfiguration.modules.study.evaluation_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.ExamTestBase;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationDetailActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.EvaluationHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Competency evaluation: list, detail, taking it, history and historical reports. */
public class EvaluationJobsTest extends ExamTestBase {

    @Test
    public void anEvaluationIsChosenTakenAndSubmitted() throws Exception {
        EvaluationActivity list = Robolectric.buildActivity(EvaluationActivity.class).setup().get();
        assertTrue(waitFor(() -> list.vos.size() == 1));
        assertEquals("Management", list.classes.get(0).getName());
        list.adapter.getView(0, null, list.listView).findViewById(R.id.ll_left).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(501L, detailIntent.getLongExtra("cpId", 0));

        EvaluationDetailActivity detail = Robolectric.buildActivity(EvaluationDetailActivity.class, detailIntent).setup().get();
        assertTrue(waitFor(() -> detail.evaluation != null));
        assertEquals("Leadership check", detail.titleView.getText().toString());
        detail.startButton.performClick();
        Intent examIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZdExamDoingActivity.class.getName(), examIntent.getComponent().getClassName());

        ZdExamDoingActivity exam = Robolectric.buildActivity(ZdExamDoingActivity.class, examIntent).setup().get();
        assertTrue(waitFor(() -> exam.questions != null && exam.optionAdapter.getCount() == 2));
        exam.optionListView.performItemClick(null, 0, 0);
        exam.findViewById(R.id.btn_next).performClick();
        assertTrue(waitFor(() -> shadowOf(exam).peekNextStartedActivity() != null));
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(NotExamResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(6, result.getIntExtra("type", 0));
        assertEquals(501L, result.getLongExtra("id", 0));
    }

    @Test
    public void historyListsEarlierEvaluations() throws Exception {
        EvaluationHistoryActivity history = Robolectric.buildActivity(EvaluationHistoryActivity.class).setup().get();
        assertTrue(waitFor(() -> history.results.size() > 0));
        assertEquals("Leadership check", history.results.get(history.results.size() - 1).getCpqName());
    }

    @Test
    public void historicalReportsOfOneEvaluation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalReportActivity.class).putExtra("cpId", 501L);
        HistoricalReportActivity reports = Robolectric.buildActivity(HistoricalReportActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> reports.reports.size() == 1));
        assertEquals("Team lead", reports.reports.get(0).getLevelItemName());
    }
}
