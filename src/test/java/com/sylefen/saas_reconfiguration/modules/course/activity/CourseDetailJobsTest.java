package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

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
        assertTrue(texts(info.commentList).contains("Ask your buddy for a tour."));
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
    public void startingAnHtmlItemOpensItAndTimesTheStudy() throws Exception {
        CourseInfoActivity info = open(202);
        assertTrue(waitFor(() -> "Selling Basics".contentEquals(info.titleText.getText())));
        info.thumbLayout.performClick();
        Intent item = shadowOf(info).getNextStartedActivity();
        assertEquals(DisplayHtmlActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("courses/202/index.html", item.getStringExtra("resUrl"));
        assertEquals("202", item.getStringExtra("courseId"));
        assertTrue(item.getLongExtra("startReadCourseTime", -1) > 0);
        DisplayHtmlActivity page = Robolectric.buildActivity(DisplayHtmlActivity.class, item).setup().get();
        assertTrue(page.disposable != null && !page.disposable.isDisposed()); // the study clock runs
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void anExercisesResultShowsTheAnswers() throws Exception {
        Intent intent = new Intent().putExtra("examId", 301L).putExtra("courseId", 201L);
        CourseExercisesResultActivity result = Robolectric.buildActivity(CourseExercisesResultActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> texts(result.getWindow().getDecorView()).contains("All answers correct")));
    }

    @Test
    public void withoutACourseTheScreenCloses() throws Exception {
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, new Intent().putExtra("flag", "study")).setup().get();
        assertTrue(info.isFinishing());
        assertEquals(info.getString(com.sylefen.manager_dhcx.R.string.course_info_activity_021), String.valueOf(((android.widget.TextView)
                org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(com.sylefen.manager_dhcx.R.id.mTvToast)).getText()));
    }
}
