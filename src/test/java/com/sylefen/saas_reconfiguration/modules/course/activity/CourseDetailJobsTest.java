package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;

import app.study.course.CourseReadTimeUtils;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.comment.dialog.CommentDialog;
import stubserver.BackendServer;

/** The course detail screen: info and comments, commenting, starting an item, exercise results. */
public class CourseDetailJobsTest extends SignedIn {

    static CourseInfoActivity open(long courseId) {
        // as the course lists open it (CourseStudyClickListener): the course id, state and flag
        Intent intent = new Intent().putExtra("courseId", courseId).putExtra("state", -1).putExtra("flag", "study");
        return Robolectric.buildActivity(CourseInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCourseAndItsComments() throws Exception {
        CourseInfoActivity info = open(201);
        assertTrue(waitFor(() -> "Welcome to the Company".contentEquals(info.titleText.getText())));
        assertTrue(waitFor(() -> !info.comments.isEmpty()));
        assertTrue(info.comments.stream().anyMatch(c -> "Ask your buddy for a tour.".equals(c.getCommentRemark())));
    }

    @Test
    public void aCommentIsPostedAndListed() throws Exception {
        CourseInfoActivity info = open(201);
        assertTrue(waitFor(() -> !info.comments.isEmpty()));
        int shown = info.comments.size();
        info.commentInput.performClick();
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.contentEdit.setText("Great start, thanks");
        dialog.sendView.performClick();
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                waitFor(() -> BackendServer.get().collection("comments").toString().contains("Great start, thanks")));
        // the list is read again and holds the new comment
        assertTrue(waitFor(() -> info.comments.size() == shown + 1));
    }

    @Test
    public void anHtmlItemIsStudiedAndItsStudyTimeRecorded() throws Exception {
        ActivityController<CourseInfoActivity> controller = Robolectric.buildActivity(CourseInfoActivity.class,
                new Intent().putExtra("courseId", 202L).putExtra("state", -1).putExtra("flag", "study")).setup();
        CourseInfoActivity info = controller.get();
        assertTrue(waitFor(() -> "Selling Basics".contentEquals(info.titleText.getText())));
        info.thumbLayout.performClick();
        Intent item = shadowOf(info).getNextStartedActivity();
        assertEquals(DisplayHtmlActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("courses/202/index.html", item.getStringExtra("resUrl"));
        assertEquals("202", item.getStringExtra("courseId"));
        assertEquals(info.recordId, item.getLongExtra("startReadCourseTime", -1));
        controller.pause().stop();
        DisplayHtmlActivity page = Robolectric.buildActivity(DisplayHtmlActivity.class, item).setup().get();
        assertTrue(page.disposable != null && !page.disposable.isDisposed()); // the page's clock runs
        // the course's study clock counts the time read
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("202", info.recordId) != null));
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // leaving the course sends the time studied
        controller.restart().resume().pause().stop().destroy();
        assertTrue(waitFor(() -> BackendServer.get().collection("readtimes").toString().contains("\"courseId\":\"202\"")));
        assertTrue(BackendServer.get().collection("readtimes").get(0).getAsJsonObject().get("duration").getAsLong() >= 1);
    }

    /** Course 203 served as a resource of this type at this address. */
    static void serve203As(String resTypeId, String resUrl, String pages) {
        for (JsonElement course : BackendServer.get().collection("courses")) {
            if ("203".equals(course.getAsJsonObject().get("courseId").getAsString())) {
                course.getAsJsonObject().addProperty("resTypeId", resTypeId);
                course.getAsJsonObject().addProperty("resUrl", resUrl);
                course.getAsJsonObject().addProperty("pages", pages);
            }
        }
    }

    @Test
    public void picturesAndDocumentsOpenInTheirViewersAndTimeTheStudy() throws Exception {
        serve203As("2", backend + "/files/courses/203/poster.png", "");
        CourseInfoActivity info = open(203);
        assertTrue(waitFor(() -> info.course != null));
        info.thumbLayout.performClick();
        Intent picture = shadowOf(info).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), picture.getComponent().getClassName());
        ShowImgActivity pictureView = Robolectric.buildActivity(ShowImgActivity.class, picture).setup().get();
        assertTrue(pictureView.timer != null && !pictureView.timer.isDisposed());
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("203", info.recordId) != null));

        serve203As("3", backend + "/files/courses/203/slides", "2");
        CourseInfoActivity docInfo = open(203);
        assertTrue(waitFor(() -> docInfo.course != null));
        docInfo.thumbLayout.performClick();
        Intent document = shadowOf(docInfo).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), document.getComponent().getClassName());
        DisplayImageActivity pages = Robolectric.buildActivity(DisplayImageActivity.class, document).setup().get();
        assertEquals(backend + "/files/courses/203/slides/2.jpg", pages.imageUrls.get(1));
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("203", docInfo.recordId) != null));
    }

    @Test
    public void aVideoPlaysInThePageAndTimesTheStudy() throws Exception {
        serve203As("1", backend + "/files/courses/203/talk.mp4", "");
        // a one-minute clip, as the platform's media reader tells it
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(backend + "/files/courses/203/talk.mp4", new java.util.HashMap<>()),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        CourseInfoActivity info = open(203);
        assertTrue(waitFor(() -> info.course != null));
        info.thumbLayout.performClick();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickSure(); // on mobile data the app asks before playing online
        }
        assertTrue(waitFor(() -> info.videoPlayer.getVisibility() == android.view.View.VISIBLE && info.recordId > 0
                && CourseReadTimeUtils.getReadTime("203", info.recordId) != null));
        assertEquals(backend + "/files/courses/203/talk.mp4", info.videoPlayer.getVideoResourcesUrl());
    }

    @Test
    public void theCoursesExamStartsFromItsEntry() throws Exception {
        CourseInfoActivity info = open(203);
        assertTrue(waitFor(() -> info.examEntry.getVisibility() == android.view.View.VISIBLE));
        info.examEntry.performClick();
        assertTrue(waitFor(() -> shadowOf(info).peekNextStartedActivity() != null));
        Intent exam = shadowOf(info).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(301L, exam.getLongExtra("_id", 0));
        assertEquals("Safety Quiz", exam.getStringExtra("examTitle"));
    }

    @Test
    public void anExercisesResultShowsTheAnswers() throws Exception {
        Intent intent = new Intent().putExtra("examId", 301L).putExtra("courseId", 201L);
        CourseExercisesResultActivity result = Robolectric.buildActivity(CourseExercisesResultActivity.class, intent).setup().get();
        // nothing submitted yet: the result is still to be marked
        assertTrue(waitFor(() -> texts(result.getWindow().getDecorView()).contains(result.getString(com.sylefen.manager_dhcx.R.string.course_exercises_result_activity_002))));
    }

    @Test
    public void withoutACourseTheScreenCloses() throws Exception {
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, new Intent().putExtra("flag", "study")).setup().get();
        assertTrue(info.isFinishing());
        assertEquals(info.getString(com.sylefen.manager_dhcx.R.string.course_info_activity_021), String.valueOf(((android.widget.TextView)
                org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(com.sylefen.manager_dhcx.R.id.mTvToast)).getText()));
    }
}
