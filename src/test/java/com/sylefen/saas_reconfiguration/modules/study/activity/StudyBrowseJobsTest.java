/*
 * Opens the study screens the way a user reaches them, either from the home screen's study tab and
 * recommended page or by building an activity with the extras its shortcut passes. Each test
 * checks the screen's lists against the test server's collections. Several tests first add or
 * remove records in those collections to set up a case, such as more kinds than the picker shows
 * inline or a company with no public class. The helpers build on each other: openSearch goes
 * through openAllCourses, which goes through the home screen.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.home.StudyFragment;

/** Browsing courses from the study tab: search, courses in a type, themes, opening a course. */
public class StudyBrowseJobsTest extends SignedIn {

    /** All courses as the study tab's button opens it. */
    static AllCourseActivity openAllCourses() throws Exception {
        HomeActivity home = HomeTest.openHome();
        StudyFragment study = HomeTest.openTab(home, "A");
        tap(study.allCourseButton);
        return next(home, AllCourseActivity.class);
    }

    /** All courses' header search icon. */
    static SearchCourseActivity openSearch() throws Exception {
        AllCourseActivity all = openAllCourses();
        // The search screen opens from the right icon of the all-courses header.
        tap(all.findViewById(R.id.mHeaderIvRight));
        return next(all, SearchCourseActivity.class);
    }

    /** The text of the app's last toast (MessageUtils shows its own toast view). */
    static String toast() {
        // The toast uses its own view, so its text is read from that view's text view; with no
        // toast shown yet, getLatestToast gives null and this line throws.
        return String.valueOf(((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast)).getText());
    }

    @Test
    public void searchFindsACourseAndOpensIt() throws Exception {
        SearchCourseActivity search = openSearch();
        app.study.course.CourseUtils.saveCourseCompletion("203"); // as the read time's count does once the course is read
        search.keywordEdit.setText("safety");
        // Fires the keyboard's search action directly, the same action a user's search key sends.
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.courses.size() == 1));
        CourseItemBean found = search.courses.get(0);
        assertEquals("Safety at Work", found.getTitle());

        android.view.View row = row(search.listView, search.listView.getHeaderViewsCount());
        // The row must carry the completed-course label, which the completion saved above should
        // bring; the row's texts become the failure message.
        assertTrue(texts(row), texts(row).contains(search.getString(R.string.lv_course_item_001)));
        tap(row);
        Intent course = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("203", String.valueOf(course.getExtras().get("courseId")));
    }

    @Test
    public void allCoursesShowTheCompetenciesAndListTheCoursesOfOne() throws Exception {
        // Four kinds, ids 63 to 66, are added under parent 61, enough that the type picker needs
        // its full panel.
        for (int id = 63; id <= 66; id++) { // Selling's kinds: past five types (with "All") the list shows them all in a panel
            stubserver.BackendServer.get().collection("competencies").get(0).getAsJsonObject().getAsJsonArray("subCompetency4SearchLs").add(
                    com.google.gson.JsonParser.parseString("{\"competencyId\": " + id + ", \"competencyName\": \"Kind " + id + "\", \"parentModelId\": 61}"));
        }
        // Cold Calls belongs to competency 61 and kind 63, so it only appears once All is chosen
        // for that competency.
        stubserver.BackendServer.get().collection("courses").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"204\", \"courseId\": \"204\", \"title\": \"Cold Calls\", \"firstCompetencyId\": \"61\", \"secondCompetencyId\": \"63\"}"));
        AllCourseActivity all = openAllCourses();
        // Waits on the competency names, which appear only after the list has loaded.
        assertTrue(waitFor(() -> texts(all.contentContainer).contains("Prospecting")));
        assertTrue(texts(all.contentContainer).contains("Selling"));
        // The first left item found in the container is the first competency's entry.
        tap(all.contentContainer.findViewById(R.id.mLayoutItemLeft));
        CourseListInTypeActivity courses = next(all, CourseListInTypeActivity.class);
        assertTrue(waitFor(() -> !courses.list.isEmpty()));
        assertEquals(1, courses.list.size()); // Prospecting lists its own course only
        assertTrue(texts(row(courses.listView, courses.listView.getHeaderViewsCount())).contains("Selling Basics"));
        // Opens the full panel of types, then picks its first entry.
        tap(courses.showAllTypeIcon);
        tap(courses.allTypeViews.get(0)); // "All", chosen in the panel
        // Choosing in the panel closes it and moves the horizontal picker to the same index, 0.
        assertTrue(!courses.allTypeLayout.isShown() && courses.horizontalPickerFirst.getCurrentCheckIndex() == 0);
        // Two courses once All is chosen; Cold Calls is the second row, at header count plus one.
        assertTrue(waitFor(() -> courses.list.size() == 2)); // Selling's courses, of each of its kinds
        assertTrue(texts(row(courses.listView, courses.listView.getHeaderViewsCount() + 1)).contains("Cold Calls"));
    }

    @Test
    public void anEmptySearchAsksForAKeyword() throws Exception {
        SearchCourseActivity search = openSearch();
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.scho_search_input_hint), toast());
        assertTrue(search.courses.isEmpty());
    }

    @Test
    public void coursesInAType() throws Exception {
        // the recommended page's "more" beside its new courses (CourseTypeClickListener)
        HomeActivity home = HomeTest.openHome();
        app.modules.recommend.fragment.HomeFragment recommended = HomeTest.recommendedPage(home);
        tap(scrolledTo(recommended.moreView));
        CourseTypeActivity types = next(home, CourseTypeActivity.class);
        assertTrue(waitFor(() -> !types.items.isEmpty()));
        // Searches every text in the window rather than one list, so the course only has to appear
        // somewhere on the screen.
        assertTrue(texts(types.getWindow().getDecorView()).contains("Welcome to the Company"));
    }

    @Test
    public void ranksShowTheConfiguredTabsAndTheirCourses() throws Exception {
        // as the study shortcut opens it (CourseRankShortcutListener): the tab config and title
        Intent intent = new Intent().putExtra("tabShowConfig", "read:Most read;comment:Most discussed;bad").putExtra("title", "Ranks");
        CourseRankActivity rank = Robolectric.buildActivity(CourseRankActivity.class, intent).setup().get();
        assertEquals(java.util.Arrays.asList("Most read", "Most discussed"), rank.tabTitles); // the bad entry adds no tab
        // The first fragment is the read ranking, matching the config's first entry.
        app.recommend.ReadCourseRankFragment read = (app.recommend.ReadCourseRankFragment) rank.fragments.get(0);
        assertTrue(waitFor(() -> read.items != null && !read.items.isEmpty()));
        assertEquals("Welcome to the Company", read.items.get(0).getTitle());
    }

    @Test
    public void publicClassesListTheCoursesOfTheFirstClass() throws Exception {
        // as the study shortcut opens it (PublicClassShortcutClick)
        PublicClassActivity classes = Robolectric.buildActivity(PublicClassActivity.class, new Intent().putExtra("title", "Open classes")).setup().get();
        // Waits for the classes, then for the courses of the first one, since the courses come
        // after the classes.
        assertTrue(waitFor(() -> classes.competencyClasses != null && !classes.competencyClasses.isEmpty()));
        assertTrue(waitFor(() -> !classes.courseItems.isEmpty()));
        assertEquals(1, classes.courseItems.size()); // Management's own course (Selling Basics), not every course
        assertTrue(texts(classes.getWindow().getDecorView()).contains("Management"));
    }

    @Test
    public void publicClassesWithNoClassOpenNoneFromTheHeader() throws Exception {
        stubserver.BackendServer.get().collection("competencyclasses").remove(0); // the company has no public class
        PublicClassActivity classes = Robolectric.buildActivity(PublicClassActivity.class, new Intent().putExtra("title", "Open classes")).setup().get();
        // Waits only for non-null, since the class list is expected to load empty.
        assertTrue(waitFor(() -> classes.competencyClasses != null));
        tap(classes.findViewById(R.id.mHeaderIvRight)); // the class picker's button
        // No screen is started, because the picker has no class to show.
        assertEquals(null, startedScreen(classes));
    }

    @Test
    public void recommendedTopicsAreListed() throws Exception {
        // the recommended page's "more" beside its topics (MoreRecommendClickListener), shown once there are more than four
        for (int i = 2; i <= 5; i++) {
            stubserver.BackendServer.get().collection("topicals").add(com.google.gson.JsonParser.parseString(
                    "{\"id\": 91" + i + ", \"topicalId\": 91" + i + ", \"topicalName\": \"Topic " + i + "\", \"title\": \"Topic " + i + "\", \"courseCount\": 0}"));
        }
        HomeActivity home = HomeTest.openHome();
        app.modules.recommend.fragment.HomeFragment recommended = HomeTest.recommendedPage(home);
        tap(scrolledTo(recommended.topicMoreView));
        MoreRecommendActivity more = next(home, MoreRecommendActivity.class);
        assertTrue(waitFor(() -> !more.mRecommendList.isEmpty()));
        // The server's own topic, not one of the added ones, must appear in the list.
        assertTrue(texts(more.mListView).contains("First-time managers"));
    }
}
