/*
 * Robolectric tests that follow an evaluation report against the in-process backend, each screen
 * built from the intent the one before it started, so the steps must run in order. openFirstReport
 * opens the historical reports of evaluation 501, waits for its single report and taps it. The
 * first test goes from the result to the recommended courses, then to one ability's courses and
 * one course, and then checks the result's share link and the page served at it. The second test
 * changes the stored report's comType before opening, so the tap only shows a toast.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.examination.ExamTestBase;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.AbilityCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.RecommendCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity.EvaluationResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.share.ShareDialog;

import stubserver.BackendServer;

/** An evaluation's historical report, its result, the courses it recommends per ability, and an ability's courses. */
public class EvaluationResultJobsTest extends ExamTestBase {

    /** The historical reports of evaluation 501 (opened from its detail), the first one tapped. */
    private HistoricalReportActivity openFirstReport() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoricalReportActivity.class).putExtra("cpId", 501L);
        HistoricalReportActivity reports = Robolectric.buildActivity(HistoricalReportActivity.class, intent).setup().get();
        // The list fills asynchronously, so the size is polled; asserting it at once would see an
        // empty list.
        assertTrue(waitFor(() -> reports.reports.size() == 1));
        assertEquals("Team lead", reports.reports.get(0).getLevelItemName());
        // ListView positions count header views, so the first data row sits at the header count,
        // for example position 1 with one header.
        tapRow(reports.listView, reports.listView.getHeaderViewsCount());
        return reports;
    }

    @Test
    public void aHistoricalReportRecommendsCoursesForEachAbility() throws Exception {
        HistoricalReportActivity reports = openFirstReport();
        EvaluationResultActivity result = next(reports, EvaluationResultActivity.class);
        assertEquals("80", result.tvScore.getText().toString());
        assertEquals(result.getString(R.string.evaluation_recommend_course_activity_001), result.btnAdvise.getText().toString());
        tap(result.btnAdvise);

        RecommendCourseActivity recommend = next(result, RecommendCourseActivity.class);
        assertEquals(1, recommend.listView.getAdapter().getCount());
        tapRow(recommend.listView, recommend.listView.getHeaderViewsCount());

        AbilityCourseActivity ability = next(recommend, AbilityCourseActivity.class);
        // The tapped ability reaches its screen as the "itemId" extra; the default 0 would mean
        // the extra was never set.
        assertEquals(5011L, ability.getIntent().getLongExtra("itemId", 0));
        assertTrue(waitFor(() -> !ability.items.isEmpty()));
        // each course of the ability shows its title
        assertTrue(texts(row(ability.listView, ability.listView.getHeaderViewsCount())).contains("Selling Basics"));
        tapRow(ability.listView, ability.listView.getHeaderViewsCount());
        CourseInfoActivity course = next(ability, CourseInfoActivity.class);
        assertTrue(waitFor(() -> "Selling Basics".contentEquals(course.titleText.getText())));
        // the report's share icon: the share dialog with a link to the report
        tap(result.ivShare);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing()));
        assertEquals(backend + "/files/cpresult/5019.html", ((ShareDialog) ShadowDialog.getLatestDialog()).info.targetUrl);
        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // served page as one token.
        assertTrue(new java.util.Scanner(new java.net.URL(backend + "/files/cpresult/5019.html").openStream(), "UTF-8").useDelimiter("\\A").next().contains("Leadership check"));
        tap(result.ivBack);
        assertTrue(result.isFinishing());
    }

    @Test
    public void aReportOfAnotherKindIsOnlyToldAbout() throws Exception {
        // The first stored report is edited before the list loads, so the screen receives it with
        // comType 2.
        BackendServer.get().collection("userreports").get(0).getAsJsonObject().addProperty("comType", 2);
        HistoricalReportActivity reports = openFirstReport();
        assertTrue(waitFor(() -> lastToast() != null));
        assertEquals(reports.getString(R.string.evaluation_utils_001), lastToast());
        // A null next-started activity proves the tap opened no screen.
        assertNull(shadowOf(reports).peekNextStartedActivity());
    }
}
