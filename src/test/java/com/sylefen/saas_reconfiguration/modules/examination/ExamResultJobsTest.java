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

import app.audio.ExamPageItemHelper;
import app.ui.util.TimeUtils;

/** Results and analysis: the result of a taken exam, its answers question by question, its history. */
public class ExamResultJobsTest extends ExamTestBase {

    /** The joined practice paper of the library, opened from its row. */
    private ExamResultActivity openResult() throws Exception {
        ExamLabActivity lab = ExamLabJobsTest.openLab();
        tap(ExamLabJobsTest.labRow(lab, 1));
        ExamResultActivity page = next(lab, ExamResultActivity.class);
        assertTrue(waitFor(() -> page.examResult != null));
        return page;
    }

    @Test
    public void showsTheScoreAndPassStateFromTheServer() throws Exception {
        ExamResultActivity page = openResult();
        assertEquals("100 points", page.scoreText.getText().toString());
        assertEquals(page.getString(R.string.exam_result_activity_004), page.passText.getText().toString());
        assertEquals(View.VISIBLE, page.analysisButton.getVisibility());
    }

    @Test
    public void analysisMarksEachAnswerAndOpensItsDetail() throws Exception {
        ExamResultActivity page = openResult();
        tap(page.analysisButton);
        ExamAnalysisActivity analysis = next(page, ExamAnalysisActivity.class);
        assertTrue(waitFor(() -> analysis.listView.getAdapter() != null && analysis.listView.getAdapter().getCount() == 1));
        View row = row(analysis.listView, analysis.listView.getHeaderViewsCount());
        assertEquals(analysis.getString(R.string.exam_analysis_activity_004),
                ((TextView) row.findViewById(R.id.mTvResult)).getText().toString());
        tap(row);
        ExamAnalysisDetailActivity detail = next(analysis, ExamAnalysisDetailActivity.class);
        ExamPageItemHelper item = detail.questionListView.getItems().get(0);
        assertTrue(item.getSubmitBean().getUserAnswer().contains(30211L));
        assertEquals(2, item.mOptionsHelper.optionViews.size());
    }

    @Test
    public void historyShowsTheBestScoreAndListsPastAttempts() throws Exception {
        ExamResultActivity page = openResult();
        tap(page.historyButton);
        ExamHistoryActivity history = next(page, ExamHistoryActivity.class);
        assertTrue(waitFor(() -> history.mList.size() == 1 && history.mLayoutScore.getVisibility() == View.VISIBLE));
        assertEquals(100, history.mList.get(0).getScore());
        assertEquals("100", history.mTvScore.getText().toString());
        String shown = texts(row(history.mListView, history.mListView.getHeaderViewsCount()));
        assertTrue(shown, shown.contains("100") && shown.contains(TimeUtils.formatDateTimeShort(1765500000000L)));
    }

    @Test
    public void aTakenSurveyOfTheLibraryOpensItsHistoryAndAnalysis() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLabActivity.class).putExtra("type", 3);
        ExamLabActivity lab = Robolectric.buildActivity(ExamLabActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        tap(ExamLabJobsTest.labRow(lab, 0));
        NotExamResultActivity result = next(lab, NotExamResultActivity.class);
        assertEquals("Research result", result.header.titleView.getText().toString());
        // the history icon is set (the shared header bar lays it out 0 px wide: the core part's layout)
        assertEquals(View.VISIBLE, result.header.rightImageView.getVisibility());
        ResearchHistoryActivity.launch(result, result.targetId);
        ResearchHistoryActivity history = next(result, ResearchHistoryActivity.class);
        assertTrue(waitFor(() -> history.examResults.size() == 1));
        // an item click of the list (AppTestBase.tap clicks the row's own listener only)
        int position = history.listView.getHeaderViewsCount();
        history.listView.performItemClick(row(history.listView, position), position, 0);
        NotExamAnalysisActivity analysis = next(history, NotExamAnalysisActivity.class);
        assertEquals(303L, analysis.targetId);
    }
}
