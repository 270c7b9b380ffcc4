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
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.ZdExamDoingActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Competency evaluation: list, detail, taking it, history and its reports. */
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

        // the result screen asks for the user's report and opens it
        NotExamResultActivity done = Robolectric.buildActivity(NotExamResultActivity.class, result).setup().get();
        done.resultText.performClick();
        assertTrue(waitFor(() -> shadowOf(done).peekNextStartedActivity() != null));
        Intent report = shadowOf(done).getNextStartedActivity();
        assertEquals(EvaluationResultActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(done.isFinishing());
    }

    @Test
    public void historyOpensTheReportAndTheCoursesOfAnAbility() throws Exception {
        EvaluationHistoryActivity history = Robolectric.buildActivity(EvaluationHistoryActivity.class).setup().get();
        assertTrue(waitFor(() -> history.results.size() > 0));
        int group = history.results.size() - 1;
        assertEquals("Leadership check", history.results.get(group).getCpqName());
        View child = history.adapter.getChildView(group, 0, true, null, history.expandableListView);
        child.findViewById(R.id.mLayoutItem).performClick();
        Intent ability = shadowOf(history).getNextStartedActivity();
        assertEquals(AbilityCourseActivity.class.getName(), ability.getComponent().getClassName());
        assertEquals(5011L, ability.getLongExtra("itemId", 0));
        child.findViewById(R.id.mBtnCheckReport).performClick();
        assertTrue(waitFor(() -> shadowOf(history).peekNextStartedActivity() != null));
        CpCpqResultVo report = (CpCpqResultVo) shadowOf(history).getNextStartedActivity()
                .getSerializableExtra(EvaluationResultActivity.resultVoExtra);
        assertEquals("Leadership check", report.getCpqName());
    }
}
