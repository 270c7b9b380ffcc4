package com.sylefen.saas_reconfiguration.modules.study.evaluation_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.examination.ExamTestBase;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.RecommendCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.ui.util.GsonUtils;

/** An evaluation's report, the courses it recommends per ability, and an ability's courses. */
public class EvaluationResultJobsTest extends ExamTestBase {

    /** A user report as EvaluationSubmitCallback reads it and hands it to the result screen. */
    static final String REPORT = "{\"cpqId\":501,\"cpqName\":\"Leadership check\",\"score\":\"80\",\"scorePercent\":80,"
            + "\"avgScore\":\"70\",\"avgType\":\"Platform\",\"comType\":1,\"comLevel\":1,\"cpqLevelName\":\"Team lead\","
            + "\"cpqLevelDesc\":\"Leads a small team\",\"cpCpqExamRelationResultVos\":[{\"examId\":304,\"cpCpqModelResultVos\":"
            + "[{\"id\":3049,\"cpqModelName\":\"Communication\",\"cpqLevelItemId\":5011,\"score\":\"80\",\"scorePercent\":80}]}]}";

    @Test
    public void theReportRecommendsCoursesForEachAbility() throws Exception {
        CpCpqResultVo report = GsonUtils.fromJson2(REPORT, CpCpqResultVo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationResultActivity.class)
                .putExtra(EvaluationResultActivity.resultVoExtra, report);
        EvaluationResultActivity result = Robolectric.buildActivity(EvaluationResultActivity.class, intent).setup().get();
        assertEquals("80", result.tvScore.getText().toString());
        result.btnAdvise.performClick();

        Intent recommendIntent = shadowOf(result).getNextStartedActivity();
        assertEquals(RecommendCourseActivity.class.getName(), recommendIntent.getComponent().getClassName());
        RecommendCourseActivity recommend = Robolectric.buildActivity(RecommendCourseActivity.class, recommendIntent).setup().get();
        assertEquals(1, recommend.listView.getAdapter().getCount());
        recommend.listView.performItemClick(null, recommend.listView.getHeaderViewsCount(), 0);

        Intent abilityIntent = shadowOf(recommend).getNextStartedActivity();
        assertEquals(5011L, abilityIntent.getLongExtra("itemId", 0));
        AbilityCourseActivity ability = Robolectric.buildActivity(AbilityCourseActivity.class, abilityIntent).setup().get();
        assertTrue(waitFor(() -> !ability.items.isEmpty()));
    }
}
