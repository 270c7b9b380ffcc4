/*
 * Tests a course package end to end: a package found by search, its section list, the courses
 * reached from it, likes and star ratings. Before each test, publishAPackage adds package 206 and
 * one section of four items to the backend server's collections. openPackage goes from home
 * through search to the package screen, and openSectionCourse goes on from there to one course of
 * a section. Each test then drives the real screens, waits for the backend's answers and checks
 * what they show or what the server stored. Any test that adds more sections must do so before it
 * opens the package, because the section list is fetched when the package opens.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.study.activity.SearchCourseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import app.home.StudyFragment;
import stubserver.BackendServer;
import syrofen.ui.SyroFenChapterFragment;

/** A course package found by search: its sections and their courses, a like and a rating. */
public class CoursePackageJobsTest extends SignedIn {

    /** A package course with one section of four courses, as the company publishes it. */
    @org.junit.Before
    public void publishAPackage() {
        // The course collection is changed in place, so the package and course 207 are in it
        // before any screen asks for courses.
        com.google.gson.JsonArray courses = BackendServer.get().collection("courses");
        courses.add(com.google.gson.JsonParser.parseString("{\"id\": \"206\", \"courseId\": \"206\", \"title\": \"Sales Academy\", \"courseType\": 2,"
                + " \"type\": \"package\", \"description\": \"Four steps from first call to close.\"}"));
        // Course 207 is added here so that it can stand as the fourth item of the section; items
        // 201 to 203 are referred to only by objId and name.
        courses.add(com.google.gson.JsonParser.parseString("{\"id\": \"207\", \"courseId\": \"207\", \"title\": \"Negotiation Skills\", \"type\": \"html\"}"));
        // The section's totalItem of 4 matches the four items added below. The package's section
        // list is built from this record joined with the items that carry sectionId 241.
        BackendServer.get().collection("sections").add(com.google.gson.JsonParser.parseString(
                "{\"sectionId\": 241, \"courseId\": \"206\", \"sectionName\": \"Getting started\", \"objType\": 1, \"totalItem\": 4}"));
        // Order matters: the items are added in this order, and the tests expect the row to show
        // them as courses 1 to 3, with "Safety at Work" third and "Negotiation Skills" fourth.
        String[][] items = {{"201", "Welcome to the Company"}, {"202", "Selling Basics"}, {"203", "Safety at Work"}, {"207", "Negotiation Skills"}};
        for (String[] item : items) {
            // Each item is built by string concatenation; objId goes in unquoted, so it is a JSON
            // number, while courseId stays a string.
            BackendServer.get().collection("sectionitems").add(com.google.gson.JsonParser.parseString("{\"objId\": " + item[0] + ", \"objName\": \"" + item[1]
                    + "\", \"objType\": 1, \"sectionId\": 241, \"courseId\": \"206\", \"sectionName\": \"Getting started\"}"));
        }
    }

    /**
     * Opens the study tab, types "academy" into the search and fires the search action as the
     * keyboard would. It then waits for exactly one result and taps it. The result row sits after
     * the list's headers, so its position is getHeaderViewsCount(), not 0.
     */
    static SyroFenInfoActivity openPackage(HomeActivity home) throws Exception {
        StudyFragment study = HomeTest.openTab(home, "A");
        tap(study.searchText);
        SearchCourseActivity search = next(home, SearchCourseActivity.class);
        search.keywordEdit.setText("academy");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // If the search matched more than one course, this wait would fail before any row is
        // tapped.
        assertTrue(waitFor(() -> search.courses.size() == 1));
        tap(row(search.listView, search.listView.getHeaderViewsCount()));
        return next(search, SyroFenInfoActivity.class);
    }

    /** The package's course that the section's row shows in that layout, opened by a tap, once loaded. */
    static CourseInfoActivity openSectionCourse(int courseLayout) throws Exception {
        return openSectionCourse(0, courseLayout);
    }

    /**
     * Section is the zero-based position of the section's row in the recycler view, and
     * courseLayout is the id of the course slot inside that row. The method fails if the list has
     * no more than section rows.
     */
    static CourseInfoActivity openSectionCourse(int section, int courseLayout) throws Exception {
        SyroFenInfoActivity pack = openPackage(HomeTest.openHome());
        // The fragment is only searched for once courseVo is loaded, since the chapter fragment's
        // data follows the package's details.
        assertTrue(waitFor(() -> pack.courseVo != null));
        SyroFenChapterFragment chapters = (SyroFenChapterFragment) pack.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SyroFenChapterFragment).findFirst().get();
        // getChildCount() > section makes sure the row for that section is laid out before
        // getChildAt is used on it.
        assertTrue(waitFor(() -> !chapters.adapter.itemsBySection.isEmpty() && chapters.recyclerView.getChildCount() > section));
        // Section 0 shows its courses without a tap; any later section must first be expanded, and
        // its course slot only becomes shown after that.
        if (section > 0) {
            tap(scrolledTo(chapters.recyclerView.getChildAt(section).findViewById(R.id.mSectionLayout))); // a later section opens at a tap
            assertTrue(waitFor(() -> chapters.recyclerView.getChildAt(section).findViewById(courseLayout).isShown()));
        }
        tap(scrolledTo(chapters.recyclerView.getChildAt(section).findViewById(courseLayout)));
        CourseInfoActivity course = next(pack, CourseInfoActivity.class);
        // The course screen is returned only after its course has loaded, so callers can read
        // course.course at once.
        assertTrue(waitFor(() -> course.course != null));
        return course;
    }

    @Test
    public void aSectionShowsItsFirstCoursesAndLookMoreAndACourseOfItOpens() throws Exception {
        HomeActivity home = HomeTest.openHome();
        SyroFenInfoActivity pack = openPackage(home);
        assertTrue(waitFor(() -> pack.courseVo != null));
        SyroFenChapterFragment chapters = (SyroFenChapterFragment) pack.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SyroFenChapterFragment).findFirst().get();
        assertTrue(waitFor(() -> !chapters.adapter.itemsBySection.isEmpty() && chapters.recyclerView.getChildCount() > 0));
        View section = chapters.recyclerView.getChildAt(0);
        // The third course slot becomes shown only after the section's items arrive, so this polls
        // for a while rather than checking once.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 200, () -> section.findViewById(R.id.mCourse3Layout).isShown()));
        assertEquals("Getting started", ((TextView) section.findViewById(R.id.mSectionTitle)).getText().toString());
        // The row shows the section's first three courses in item order: slot 3 holds the third
        // item, "Safety at Work", and the fourth is left to "look more".
        assertEquals("Safety at Work", ((TextView) section.findViewById(R.id.mCourse3Title)).getText().toString());
        assertTrue(section.findViewById(R.id.mLookMoreCourse).isShown());
        tap(scrolledTo(section.findViewById(R.id.mLookMoreCourse)));
        MoreSectionCourseActivity more = next(pack, MoreSectionCourseActivity.class);
        assertTrue(waitFor(() -> more.sections.size() == 4));
        // Header count + 3 is the fourth data row, that is the last of the four items, numbered
        // "04." with a leading zero.
        View last = row(more.listView, more.listView.getHeaderViewsCount() + 3);
        assertEquals("04.", ((TextView) last.findViewById(R.id.mCourseNum)).getText().toString());
        assertEquals("Negotiation Skills", ((TextView) last.findViewById(R.id.mCourse1Title)).getText().toString());
        // Adapter count minus headers and footers leaves only the data rows: exactly the four
        // items of the section.
        assertEquals(4, more.listView.getAdapter().getCount() - more.listView.getHeaderViewsCount() - more.listView.getFooterViewsCount());

        // The section row taken before "look more" is still held, so this tap opens its second
        // slot. That is item 202, and its sectionIndex of 2 shows the index counts from 1 within
        // the section.
        tap(scrolledTo(section.findViewById(R.id.mCourse2Layout)));
        CourseInfoActivity course = next(pack, CourseInfoActivity.class);
        assertTrue(waitFor(() -> course.course != null));
        assertEquals("202", course.course.getCourseId());
        assertEquals(2, course.sectionIndex);
    }

    @Test
    public void aLikeShowsTheNewCountAndARatingKeepsTheStarsGiven() throws Exception {
        HomeActivity home = HomeTest.openHome();
        SyroFenInfoActivity pack = openPackage(home);
        assertTrue(waitFor(() -> pack.courseVo != null));
        tap(pack.zanLayout);
        assertTrue(waitFor(() -> "Liked (1)".equals(pack.zanNum.getText().toString())));
        // In the default mode the like is shown and the star view stays hidden.
        assertTrue(!pack.gradeView.isShown()); // the default mode offers the like, not the stars

        app.preferences.ModulePrefs.putString("V4M012", "M"); // the company's simple mode: the stars in place of the like
        SyroFenInfoActivity simple = openPackage(home);
        assertTrue(waitFor(() -> simple.courseVo != null));
        assertTrue(!simple.zanLayout.isShown());
        View stars = simple.gradeView;
        assertTrue(stars.isShown());
        assertTrue(!simple.submitGrade.isEnabled()); // no star chosen yet
        // With five stars spread evenly over the width, 0.7 of the width falls in the fourth fifth
        // (0.6 to 0.8), so the touch gives 4 stars. The stored score "4" and the shown "4.0" below
        // check this.
        float x = stars.getWidth() * 0.7f; // the fourth of five stars
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, act as one tap on the star view.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, stars.getHeight() / 2f, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, stars.getHeight() / 2f, 0));
        assertEquals("Submit", simple.submitGrade.getText().toString());
        tap(simple.submitGrade);
        // Exactly one mark must be stored, so a second submit would fail this check.
        assertTrue(waitFor(() -> BackendServer.get().collection("marks").size() == 1));
        assertTrue(waitFor(() -> simple.gradingText.isShown() && "Graded".contentEquals(simple.gradingText.getText())));
        JsonObject mark = BackendServer.get().collection("marks").get(0).getAsJsonObject();
        assertEquals("4", mark.get("score").getAsString());
        assertEquals("206", mark.get("courseId").getAsString());
        // Reopening loads the stored mark, so the screen shows "Graded" and the average score
        // instead of a submit button.
        SyroFenInfoActivity again = openPackage(home); // reopened: her stars are kept, not offered again
        assertTrue(waitFor(() -> again.courseVo != null && again.gradingText.isShown()));
        assertTrue(!again.submitGrade.isShown());
        assertEquals("4.0", again.courseScore.getText().toString());
    }

    @Test
    public void theNextCourseOfTheSectionStopsTheVideoPlayingBeforeIt() throws Exception {
        // The course 203 is served with a video file, and the retriever is given a duration of
        // 60000 ms for that address so the player can report a length.
        CourseDetailJobsTest.serve203As("1", backend + "/files/courses/203/talk.mp4", "");
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(backend + "/files/courses/203/talk.mp4", new java.util.HashMap<>()),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        CourseInfoActivity course = openSectionCourse(R.id.mCourse3Layout);
        tap(course.thumbLayout);
        // The confirmation only appears on some network types, so it is clicked only when a dialog
        // is open.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickSure(); // on mobile data the app asks before playing online
        }
        assertTrue(waitFor(() -> course.videoPlayer.isPlaying()));
        assertTrue(waitFor(() -> course.relatedLayout.isShown() && course.recommendLayout.isShown())); // as below
        // Course 203 is the third item, so "next" leads to 207, the fourth. The video must be
        // stopped and hidden after the move.
        tap(scrolledTo(course.nextPageButton));
        clickSure(); // she goes on, the video's course not finished
        assertTrue(waitFor(() -> "207".equals(course.course.getCourseId())));
        assertTrue(!course.videoPlayer.isShown() && !course.videoPlayer.isPlaying());
    }

    @Test
    public void theFirstCourseOfTheSecondSectionGoesBackToTheLastCourseOfTheFirst() throws Exception {
        // A second section, 242, with one item (201) is added before the package opens, so the
        // list fetched on opening has two section rows.
        BackendServer.get().collection("sections").add(com.google.gson.JsonParser.parseString(
                "{\"sectionId\": 242, \"courseId\": \"206\", \"sectionName\": \"Going further\", \"objType\": 1, \"totalItem\": 1}"));
        BackendServer.get().collection("sectionitems").add(com.google.gson.JsonParser.parseString("{\"objId\": 201, \"objName\": \"Welcome to the Company\","
                + " \"objType\": 1, \"sectionId\": 242, \"courseId\": \"206\", \"sectionName\": \"Going further\"}"));
        // Section 1 is the second row, which must be tapped open before its first course slot can
        // be tapped.
        CourseInfoActivity course = openSectionCourse(1, R.id.mCourse1Layout);
        assertEquals(1, course.sectionIndex);
        // as she waits for the page: its activities and recommended courses come in above the buttons and move them
        assertTrue(waitFor(() -> course.relatedLayout.isShown() && course.recommendLayout.isShown()));
        // "Previous" from the first course of section 242 crosses back to the first section and
        // lands on its last item, 207, at index 4.
        tap(scrolledTo(course.previousPageButton));
        assertTrue(waitFor(() -> "207".equals(course.course.getCourseId())));
        assertEquals(4, course.sectionIndex);
    }

    @Test
    public void goingOnCancelledKeepsTheStudySoLeavingAsksFirst() throws Exception {
        CourseInfoActivity course = openSectionCourse(R.id.mCourse2Layout);
        tap(course.thumbLayout); // her study of it starts
        tap(scrolledTo(course.nextPageButton));
        // The latest dialog is the "go on?" question raised by the next button.
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        tap(ask.findViewById(R.id.mTvCancel)); // she stays
        course.onBackPressed();
        assertTrue(!course.isFinishing());
        // After cancelling, Back does not close the screen. It raises a new dialog, different from
        // the one cancelled, because the started study is kept.
        assertTrue(ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
    }
}
