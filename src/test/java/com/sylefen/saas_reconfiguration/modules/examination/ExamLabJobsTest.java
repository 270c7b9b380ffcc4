package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamLabSearchActivity;
import com.sylefen.saas_reconfiguration.modules.examination.activity.ExamResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Exam lab: list, search and open exams. */
public class ExamLabJobsTest extends ExamTestBase {

    private ExamLabActivity openLab() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLabActivity.class).putExtra("type", 2);
        ExamLabActivity lab = Robolectric.buildActivity(ExamLabActivity.class, intent).setup().get();
        // the practice papers only: not the survey (type 3) nor the evaluation paper (type 6)
        assertTrue(waitFor(() -> lab.mList.size() == 2 && lab.classifyVos != null));
        return lab;
    }

    private View row(ExamLabActivity lab, int index) {
        return lab.mAdapter.getView(index, null, lab.mListView);
    }

    @Test
    public void listsExamsAndOpensANewOneInItsDetail() throws Exception {
        ExamLabActivity lab = openLab();
        assertEquals("Safety Quiz", lab.mList.get(0).getName());
        assertEquals("Safety", lab.classifyVos.get(1).getName());
        row(lab, 0).performClick();
        Intent next = shadowOf(lab).getNextStartedActivity();
        assertEquals(TaskAndClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301L, next.getLongExtra("objId", 0));
        assertEquals(3, next.getIntExtra("examType", 0));
    }

    @Test
    public void aClassifyTabListsOnlyItsExams() throws Exception {
        ExamLabActivity lab = openLab();
        assertEquals("Drills", lab.classifyVos.get(2).getName());
        lab.mTypeView.container.getChildAt(2).performClick();
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        assertEquals("Fire Drill Review", lab.mList.get(0).getName());
        lab.mTypeView.container.getChildAt(0).performClick();
        assertTrue(waitFor(() -> lab.mList.size() == 2));
    }

    @Test
    public void theSurveyLabListsSurveys() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamLabActivity.class).putExtra("type", 3);
        ExamLabActivity lab = Robolectric.buildActivity(ExamLabActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> lab.mList.size() == 1));
        assertEquals("Canteen Survey", lab.mList.get(0).getName());
    }

    @Test
    public void aJoinedExamOpensItsResult() throws Exception {
        ExamLabActivity lab = openLab();
        row(lab, 1).performClick();
        Intent next = shadowOf(lab).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(302L, next.getLongExtra("id", 0));
    }

    @Test
    public void searchFindsExamsByKeyword() throws Exception {
        ExamLabSearchActivity search = Robolectric.buildActivity(ExamLabSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        search.mEdtKeyword.setText("drill");
        search.mEdtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.mList.size() == 1));
        assertEquals("Fire Drill Review", search.mList.get(0).getName());
        assertEquals("1", search.mTvSearchResultSize.getText().toString());
    }

    @Test
    public void anEmptyKeywordIsNotSearched() throws Exception {
        ExamLabSearchActivity search = Robolectric.buildActivity(ExamLabSearchActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        search.mEdtKeyword.setText("   ");
        search.mEdtKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, search.mList.size());
        assertEquals(null, search.searchContent);
    }
}
