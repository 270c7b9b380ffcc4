/*
 * Robolectric tests for the course detail screen, which is reached the way a user reaches it: the
 * home study tab's search, a keyword, then a tap on the one result. Before opening, tests seed or
 * rewrite the stub backend's collections (comments, marks, courses) so the first load already
 * serves that data. They then check what the page shows, likes, favourites and comments, and which
 * viewer each resource type opens. Where study time matters, the tests drive ActivityControllers
 * by hand in the platform's lifecycle order and check the seconds that CourseReadTimeUtils
 * records. serve203As rewrites course 203 in place, so the same course can be opened as a picture,
 * a document or a video.
 */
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

    /** The course the study tab's search finds for the keyword, opened by tapping its row (CourseStudyClickListener). */
    static CourseInfoActivity open(String keyword) throws Exception {
        // Each screen is built from the intent the previous one started, so the order of taps
        // below is the order of screens.
        com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity home = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openHome();
        app.home.StudyFragment study = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openTab(home, "A");
        tap(study.searchText);
        com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity search = next(home, com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity.class);
        // as a user waits for the screen's loading (its course browser: the competency classes, then the first one's
        // competencies) to be over before she types; else its late loading dialog comes after the course page's dialogs
        assertTrue(waitFor(() -> search.layoutContentContainer.getChildCount() > 0));
        search.keywordEdit.setText(keyword);
        // Sends the keyboard's search action, which starts the search as the search key would.
        search.keywordEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // Waits for exactly one match, so the tapped row is the intended course.
        assertTrue(waitFor(() -> search.courses.size() == 1));
        // The first result row comes after the list's header rows.
        tap(row(search.listView, search.listView.getHeaderViewsCount()));
        return next(search, CourseInfoActivity.class);
    }

    @Test
    public void showsTheCourseAndItsComments() throws Exception {
        // Seeded before the page opens, so the first comment load includes it.
        BackendServer.get().collection("comments").add(com.google.gson.JsonParser.parseString("{\"id\": \"461\", \"commentId\": \"461\", \"subjectId\": \"201\","
                + " \"userId\": \"1002\", \"userName\": \"Bob\", \"commentRemark\": \"The office tour video helped a lot.\", \"createTime\": 1765100000000}"));
        // Two ratings, 4 and 5, so the expected average below is (4 + 5) / 2 = 4.5.
        for (String rating : new String[]{"\"userId\": \"1002\", \"score\": \"4\"", "\"userId\": \"1003\", \"score\": \"5\""}) { // as markStar keeps them
            BackendServer.get().collection("marks").add(com.google.gson.JsonParser.parseString("{\"objType\": \"1\", \"courseId\": \"201\", " + rating + "}"));
        }
        CourseInfoActivity info = open("welcome");
        assertTrue(waitFor(() -> "Welcome to the Company".contentEquals(info.titleText.getText())));
        assertEquals("4.5", info.courseScore.getText().toString()); // the average of its ratings
        assertTrue(waitFor(() -> !info.comments.isEmpty()));
        assertTrue(info.comments.stream().anyMatch(c -> "The office tour video helped a lot.".equals(c.getCommentRemark())));
        assertEquals("Comments (1)", info.commentTitleText.getText().toString()); // counted from its comments
        assertTrue(info.comments.stream().noneMatch(c -> "Ask your buddy for a tour.".equals(c.getCommentRemark()))); // a circle topic's
        tap(scrolledTo(info.zanLayout)); // a like on the course, and on Bob's comment
        assertTrue(waitFor(() -> info.zanIcon.isSelected()));
        // Scrolls the first comment row into view so that row() finds it laid out.
        info.commentList.setSelection(info.commentList.getHeaderViewsCount());
        tap(scrolledTo(row(info.commentList, info.commentList.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mUpView)));
        // The seeded comment is the only one, so it sits at index 0.
        assertTrue(waitFor(() -> info.comments.get(0).isHasAppraised()));
        CourseInfoActivity again = open("welcome"); // reopened: both shown liked
        assertTrue(waitFor(() -> again.course != null && !again.comments.isEmpty()));
        assertTrue(again.zanIcon.isSelected());
        again.commentList.setSelection(again.commentList.getHeaderViewsCount());
        android.widget.ImageView liked = row(again.commentList, again.commentList.getHeaderViewsCount()).findViewById(com.sylefen.manager_dhcx.R.id.mIvUp);
        // The liked state shows only as an image, so the check compares the drawable's source
        // resource with the highlighted like icon.
        assertEquals(com.sylefen.manager_dhcx.R.drawable.v4_pic_circle_icon_like_hl, shadowOf(liked.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCommentIsPostedAndListed() throws Exception {
        CourseInfoActivity info = open("welcome");
        assertTrue(waitFor(() -> "Welcome to the Company".contentEquals(info.titleText.getText())));
        // Counted before posting; after the list is reloaded it must hold exactly one more.
        int shown = info.comments.size();
        tap(info.commentInput);
        // The comment input opens a dialog, which is taken as the latest one shown.
        CommentDialog dialog = (CommentDialog) ShadowDialog.getLatestDialog();
        dialog.contentEdit.setText("Great start, thanks");
        tap(dialog.sendView);
        // The latest toast becomes the failure message, so an error the app reported shows up in
        // the test output.
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast(),
                waitFor(() -> BackendServer.get().collection("comments").toString().contains("Great start, thanks")));
        // the list is read again and holds the new comment
        assertTrue(waitFor(() -> info.comments.size() == shown + 1));
    }

    @Test
    public void aFavouriteIsShownOnReopeningAndRemovedForGood() throws Exception {
        CourseInfoActivity info = open("welcome"); // among alice's favourites
        assertTrue(waitFor(() -> "Favourited".contentEquals(info.collectText.getText())));
        tap(scrolledTo(info.collectLayout));
        clickSure(); // remove it from the favourites
        assertTrue(waitFor(() -> "Favourite".contentEquals(info.collectText.getText())));
        CourseInfoActivity again = open("welcome");
        assertTrue(waitFor(() -> again.course != null));
        assertEquals("Favourite", again.collectText.getText().toString());
        tap(scrolledTo(again.collectLayout));
        assertTrue(waitFor(() -> "Favourited".contentEquals(again.collectText.getText())));
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // match: one entry gives 2 pieces, and 1. The removal and the re-add must leave one entry,
        // not two or none.
        assertEquals(1, BackendServer.get().collection("collections").toString().split("\"courseId\":\"201\"", -1).length - 1);
    }

    @Test
    public void anHtmlItemOpenedFromItsCourseCountsTheTimeSpentInIt() throws Exception {
        com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity home = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openHome();
        app.home.StudyFragment study = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openTab(home, "A");
        tap(study.searchText);
        com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity search = next(home, com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity.class);
        // Unlike open(), this does not wait for the search screen's browser to load before typing.
        search.keywordEdit.setText("selling");
        search.keywordEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.courses.size() == 1));
        tap(row(search.listView, search.listView.getHeaderViewsCount()));
        // Keeps the controller so that the lifecycle steps below can be driven by hand.
        ActivityController<CourseInfoActivity> controller = Robolectric.buildActivity(CourseInfoActivity.class, shadowOf(search).getNextStartedActivity()).setup();
        CourseInfoActivity info = controller.get();
        assertTrue(waitFor(() -> "Selling Basics".contentEquals(info.titleText.getText())));
        tap(info.thumbLayout);
        Intent item = shadowOf(info).getNextStartedActivity();
        assertEquals(DisplayHtmlActivity.class.getName(), item.getComponent().getClassName());
        // The item page gets the course page's record id under startReadCourseTime, which is the
        // id its time is counted against.
        assertEquals(info.recordId, item.getLongExtra("startReadCourseTime", -1));
        // as Android does: the course page pauses, the item's page comes up, then the course page stops behind it
        controller.pause();
        // The moment the item page starts, which gives the upper bound for the first count.
        long shown = System.currentTimeMillis();
        ActivityController<DisplayHtmlActivity> page = Robolectric.buildActivity(DisplayHtmlActivity.class, item).setup();
        controller.stop();
        // the clock's first second is counted once the item's content is shown (a busy machine may hand over its first seconds at once)
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("202", info.recordId) != null));
        int first = CourseReadTimeUtils.getReadTime("202", info.recordId).getDuration();
        // The first count cannot be more than the whole seconds elapsed plus one: 2.4 s elapsed
        // allows up to 3.
        assertTrue(first + " s counted at first", first <= (System.currentTimeMillis() - shown) / 1000 + 1);
        // Counts back from now by the seconds already recorded, so that the elapsed time is
        // measured from the counter's own start: with first = 1, opened is one second ago.
        long opened = System.currentTimeMillis() - first * 1_000L;
        assertTrue(waitFor(() -> System.currentTimeMillis() - opened > 4_000)); // reading
        long spent = (System.currentTimeMillis() - opened) / 1000; // until she leaves: the clock stops as the page pauses
        page.get().onBackPressed();
        page.pause().stop().destroy();
        // The course page comes back to the front, as after the back press.
        controller.restart().start().resume();
        int counted = CourseReadTimeUtils.getReadTime("202", info.recordId).getDuration();
        // One second of slack either way for rounding to whole seconds.
        assertTrue(counted + " s counted of " + spent, counted >= spent - 1 && counted <= spent + 1);
        // leaving the course sends the time studied
        controller.pause().stop().destroy();
        assertTrue(waitFor(() -> BackendServer.get().collection("readtimes").toString().contains("\"courseId\":\"202\"")));
        com.google.gson.JsonArray readTimes = BackendServer.get().collection("readtimes"); // after the seeded ones
        // The last entry is the one just sent, as the seeded entries come before it.
        assertTrue(readTimes.get(readTimes.size() - 1).getAsJsonObject().get("duration").getAsLong() >= spent - 1);
    }

    /** Course 203 served as a resource of this type at this address. */
    static void serve203As(String resTypeId, String resUrl, String pages) {
        // Changes the objects inside the live collection, so the next fetch serves the new fields.
        // If course 203 is missing, nothing changes.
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
        // Resource type "2" opens the picture viewer. Type "3" further down, with pages "2", opens
        // the page viewer.
        serve203As("2", backend + "/files/courses/203/poster.png", "");
        CourseInfoActivity info = open("safety");
        assertTrue(waitFor(() -> info.course != null));
        tap(info.thumbLayout);
        Intent picture = shadowOf(info).getNextStartedActivity();
        assertEquals(ShowImgActivity.class.getName(), picture.getComponent().getClassName());
        ShowImgActivity pictureView = Robolectric.buildActivity(ShowImgActivity.class, picture).setup().get();
        // The study timer must be running while the picture is shown.
        assertTrue(pictureView.timer != null && !pictureView.timer.isDisposed());
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("203", info.recordId) != null));
        tap(pictureView.closeButton); // the picture closes by its Close button
        assertTrue(pictureView.isFinishing());

        // The next open reads course 203 again and gets the rewritten fields.
        serve203As("3", backend + "/files/courses/203/slides", "2");
        CourseInfoActivity docInfo = open("safety");
        assertTrue(waitFor(() -> docInfo.course != null));
        tap(docInfo.thumbLayout);
        Intent document = shadowOf(docInfo).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), document.getComponent().getClassName());
        DisplayImageActivity pages = Robolectric.buildActivity(DisplayImageActivity.class, document).setup().get();
        // Page URLs are built as resUrl/N.jpg, so index 1 is the second page, 2.jpg.
        assertEquals(backend + "/files/courses/203/slides/2.jpg", pages.imageUrls.get(1));
        assertTrue(waitFor(() -> CourseReadTimeUtils.getReadTime("203", docInfo.recordId) != null));
    }

    @Test
    public void aVideoPlaysInThePageAndTimesTheStudy() throws Exception {
        CourseInfoActivity info = playTheOneMinuteClip();
        // The player must be visible, a record id given and a read time stored for course 203.
        assertTrue(waitFor(() -> info.videoPlayer.getVisibility() == android.view.View.VISIBLE && info.recordId > 0
                && CourseReadTimeUtils.getReadTime("203", info.recordId) != null));
        assertEquals(backend + "/files/courses/203/talk.mp4", info.videoPlayer.getVideoResourcesUrl());
    }

    @Test
    public void aSwipeFromTheVideosStartSkipsAhead() throws Exception {
        CourseInfoActivity info = playTheOneMinuteClip();
        // Waits for playback to start, so the swipes act on a playing clip.
        assertTrue(waitFor(() -> info.videoPlayer.started));
        swipe(info.videoPlayer, 0.9f, 0.1f); // back to the start
        swipe(info.videoPlayer, 0.1f, 0.6f); // then half the clip ahead
        // 30 s is half of the 60-second clip registered in playTheOneMinuteClip.
        assertTrue(info.videoPlayer.vodPlayer.getCurrentPlaybackTime() >= 30);
    }

    /** Course 203 as a one-minute video (as the platform's media reader tells it), opened and its play tapped. */
    CourseInfoActivity playTheOneMinuteClip() throws Exception {
        serve203As("1", backend + "/files/courses/203/talk.mp4", "");
        // Registers a 60000 ms duration for this exact URL, so the media reader reports a
        // one-minute clip.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(backend + "/files/courses/203/talk.mp4", new java.util.HashMap<>()),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        CourseInfoActivity info = open("safety");
        assertTrue(waitFor(() -> info.course != null));
        tap(info.thumbLayout);
        // Only a dialog that is actually showing is confirmed; when none appears, the tap has
        // already started playback.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickSure(); // on mobile data the app asks before playing online
        }
        return info;
    }

    /** A finger drawn across the view's middle from one share of its width to another. */
    static void swipe(android.view.View view, float from, float to) {
        // All events share one down time t, with move times 50 ms apart and the release at t +
        // 300.
        long t = android.os.SystemClock.uptimeMillis();
        // The gesture runs along the view's vertical middle.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Five evenly spaced steps: on a 1000-px-wide view, 0.1 to 0.6 moves through 200, 300,
            // 400, 500 and 600 px.
            float x = view.getWidth() * (from + (to - from) * i / 5);
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50 * i, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300, android.view.MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
    }

    @Test
    public void theCoursesExamStartsFromItsEntry() throws Exception {
        CourseInfoActivity info = open("safety");
        assertTrue(waitFor(() -> info.examEntry.getVisibility() == android.view.View.VISIBLE));
        tap(scrolledTo(info.examEntry)); // below the course's picture and texts: scrolled to first
        // Peeks first without taking the intent, as the exam may start only after a load; the
        // intent is then taken for the checks.
        assertTrue(waitFor(() -> shadowOf(info).peekNextStartedActivity() != null));
        Intent exam = shadowOf(info).getNextStartedActivity();
        assertEquals(com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity.class.getName(), exam.getComponent().getClassName());
        // The default of 0 makes a missing exam id fail the check.
        assertEquals(301L, exam.getLongExtra("_id", 0));
        assertEquals("Safety Quiz", exam.getStringExtra("examTitle"));
    }

    @Test
    public void anExercisesResultShowsTheAnswers() throws Exception {
        Intent intent = new Intent().putExtra("examId", 301L).putExtra("courseId", 201L);
        // The exercise result is opened directly with exam 301 and course 201, without going
        // through the course page.
        CourseExercisesResultActivity result = Robolectric.buildActivity(CourseExercisesResultActivity.class, intent).setup().get();
        // nothing submitted yet: the result is still to be marked
        assertTrue(waitFor(() -> texts(result.getWindow().getDecorView()).contains(result.getString(com.sylefen.manager_dhcx.R.string.course_exercises_result_activity_002))));
    }

    @Test
    public void withoutACourseTheScreenCloses() throws Exception {
        // The intent has a flag but no course, which is what makes the screen finish during setup.
        CourseInfoActivity info = Robolectric.buildActivity(CourseInfoActivity.class, new Intent().putExtra("flag", "study")).setup().get();
        assertTrue(info.isFinishing());
        // The message is read from the toast's own view through mTvToast, and String.valueOf turns
        // its CharSequence into a String for the comparison.
        assertEquals(info.getString(com.sylefen.manager_dhcx.R.string.course_info_activity_021), String.valueOf(((android.widget.TextView)
                org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(com.sylefen.manager_dhcx.R.id.mTvToast)).getText()));
    }
}
