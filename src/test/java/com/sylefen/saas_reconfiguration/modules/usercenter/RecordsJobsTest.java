package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCollectionActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCommentActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyCreditsDescActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MyIntegralActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.RankActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

import org.junit.Test;

import app.collection.ui.CourseCollectionFragment;
import app.collection.ui.ExamSubmitRecordFragment;
import app.collection.ui.MyCommentFragment;
import app.http.callbacks.ApiClient;
import stubserver.BackendServer;
import app.preferences.ModulePrefs;

/** Records opened from the Mine tab: courses learned, rank, points, exam submit records. */
public class RecordsJobsTest extends UserCenterTestBase {

    @Test
    public void coursesLearnedListTheReadingHistory() throws Exception {
        openMine("M", "AB");
        HadLearnCourseActivity learned = clickStudy(0, HadLearnCourseActivity.class);
        assertTrue(waitFor(() -> learned.adapter.getCount() == 1));
        assertEquals(learned.getString(R.string.had_learn_course_activity_002, 1), learned.tvCount.getText().toString());
    }

    @Test
    public void rankListsTheDepartments() throws Exception {
        openMine("M", "AB");
        RankActivity rank = clickStudy(1, RankActivity.class);
        assertTrue(waitFor(() -> RankActivity.getDepartments(rank) != null && RankActivity.getDepartments(rank).size() == 3));
        assertEquals("Head Office", RankActivity.getDepartments(rank).get(0).deptName);
    }

    @Test
    public void pointsShowTheUsersScoreAndLevel() throws Exception {
        openMine("H", "");
        MyIntegralActivity points = clickMenu(0, MyIntegralActivity.class);
        assertTrue(waitFor(() -> "120".equals(points.scoreView.getText().toString())));
        assertEquals("Lv. 2", points.levelView.getText().toString());
        assertEquals("120/200", points.progressTextView.getText().toString());
    }

    @Test
    public void examSubmitRecordsListTheSubmissions() throws Exception {
        ModulePrefs.putString("V4M127", "A");
        openMine("O", "");
        ExamSubmitRecordActivity records = clickMenu(0, ExamSubmitRecordActivity.class);
        ExamSubmitRecordFragment first = (ExamSubmitRecordFragment) records.fragments.get(0);
        assertTrue(waitFor(() -> first.adapter != null && first.adapter.getCount() == 2));
    }

    @Test
    public void studyStatisticsShowTheUsersSummary() throws Exception {
        openMine("M", "C");
        StudyStatisticalActivity stats = clickStudy(0, StudyStatisticalActivity.class);
        assertTrue(waitFor(() -> "Alice Chen".equals(StudyStatisticalActivity.getNameText(stats).getText().toString())));
        assertEquals("3", StudyStatisticalActivity.getCourseCountText(stats).getText().toString());
    }

    @Test
    public void creditsListTheScoreDetailsAndTheirRules() throws Exception {
        ModulePrefs.putString("V4M142", "One credit per finished course");
        openMine("M", "C");
        StudyStatisticalActivity stats = clickStudy(0, StudyStatisticalActivity.class);
        stats.creditsLayout.performClick();
        MyCreditsActivity credits = startNext(stats, MyCreditsActivity.class);
        assertTrue(waitFor(() -> MyCreditsActivity.getScoreAdapter(credits).getCount() == 1));
        assertEquals("Safety Quiz", MyCreditsActivity.getScoreList(credits).get(0).source);
        credits.descView.performClick();
        MyCreditsDescActivity rules = startNext(credits, MyCreditsDescActivity.class);
        assertEquals("One credit per finished course", rules.textView.getText().toString());
    }

    @Test
    public void aCollectedCourseIsListedInMyCollections() throws Exception {
        Answer collect = new Answer();
        ApiClient.addFavorite("203", "1", collect);
        assertTrue(waitFor(collect::done));
        ModulePrefs.putString("V4M072", "A");
        openMine("C", "");
        MyCollectionActivity collections = clickMenu(0, MyCollectionActivity.class);
        CourseCollectionFragment courses = (CourseCollectionFragment) collections.fragments.get(0);
        assertTrue(waitFor(() -> courses.adapter != null && courses.adapter.getCount() > 0
                && courses.adapter.getItem(courses.adapter.getCount() - 1).getCourseId() == 203));
    }

    @Test
    public void myCommentsListTheServersComments() throws Exception {
        ModulePrefs.putString("V4M076", "A");
        openMine("D", "");
        MyCommentActivity comments = clickMenu(0, MyCommentActivity.class);
        MyCommentFragment first = (MyCommentFragment) comments.fragments.get(0);
        int stored = (int) java.util.stream.StreamSupport.stream(BackendServer.get().collection("comments").spliterator(), false)
                .filter(c -> "1001".equals(c.getAsJsonObject().get("userId").getAsString())).count(); // alice's own
        assertTrue(stored > 0);
        assertTrue(waitFor(() -> MyCommentFragment.getComments(first).size() == stored));
    }
}
