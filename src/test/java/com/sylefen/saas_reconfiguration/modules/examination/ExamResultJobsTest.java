package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamAnalysisDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamHistoryActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamAnalysisActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ResearchHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.audio.ExamPageItemHelper;

/** Results and analysis: the result of a taken exam, its answers question by question, its history. */
public class ExamResultJobsTest extends ExamTestBase {

    /** Opened as ExamUtils.openExamOrResult opens a joined library exam. */
    private ExamResultActivity openResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamResultActivity.class)
                .putExtra("type", 3).putExtra("id", 302L);
        ExamResultActivity page = Robolectric.buildActivity(ExamResultActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> page.examResult != null));
        return page;
    }

    @Test
    public void showsTheScoreAndPassStateFromTheServer() throws Exception {
        ExamResultActivity page = openResult();
        assertEquals("80 points", page.scoreText.getText().toString());
        assertEquals(page.getString(R.string.exam_result_activity_004), page.passText.getText().toString());
        assertEquals(View.VISIBLE, page.analysisButton.getVisibility());
    }

    @Test
    public void analysisMarksEachAnswerAndOpensItsDetail() throws Exception {
        ExamResultActivity page = openResult();
        page.analysisButton.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamAnalysisActivity.class.getName(), intent.getComponent().getClassName());
        ExamAnalysisActivity analysis = Robolectric.buildActivity(ExamAnalysisActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> analysis.listView.getAdapter() != null && analysis.listView.getAdapter().getCount() == 1));
        View row = analysis.listView.getAdapter().getView(0, null, analysis.listView);
        assertEquals(analysis.getString(R.string.exam_analysis_activity_004),
                ((TextView) row.findViewById(R.id.mTvResult)).getText().toString());
        row.performClick();
        Intent detailIntent = shadowOf(analysis).getNextStartedActivity();
        ExamAnalysisDetailActivity detail = Robolectric.buildActivity(ExamAnalysisDetailActivity.class, detailIntent).setup().get();
        ExamPageItemHelper item = detail.questionListView.getItems().get(0);
        assertTrue(item.getSubmitBean().getUserAnswer().contains(30211L));
        assertEquals(2, item.mOptionsHelper.optionViews.size());
    }

    @Test
    public void historyShowsTheBestScoreAndListsPastAttempts() throws Exception {
        ExamResultActivity page = openResult();
        page.historyButton.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ExamHistoryActivity.class.getName(), intent.getComponent().getClassName());
        ExamHistoryActivity history = Robolectric.buildActivity(ExamHistoryActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> history.mList.size() == 1));
        assertEquals(80, history.mList.get(0).getScore());
        assertEquals("80", history.mTvScore.getText().toString());
        assertEquals(View.VISIBLE, history.mLayoutScore.getVisibility());
    }

    @Test
    public void researchHistoryOpensTheSurveyAnalysis() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResearchHistoryActivity.class).putExtra("examId", 303L);
        ResearchHistoryActivity history = Robolectric.buildActivity(ResearchHistoryActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> history.examResults.size() == 1));
        history.listView.performItemClick(null, history.listView.getHeaderViewsCount(), 0);
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(NotExamAnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(303L, next.getLongExtra("id", 0));
    }
}
