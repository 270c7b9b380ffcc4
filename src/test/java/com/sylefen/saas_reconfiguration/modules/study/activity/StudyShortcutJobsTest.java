/*
 * Reaches each study shortcut screen by tapping its labelled cell in the recommended page's
 * shortcut grid, then follows one list row and checks which screen that tap starts. tapShortcut
 * returns the home activity, since the shortcut's screen is started from it. Each test takes that
 * screen from home and waits for its list to load from the test server before reading rows.
 */
package com.sylefen.saas_reconfiguration.modules.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.course.activity.CourseInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherActivity;

import org.junit.Test;

/** The study page's shortcuts as a user taps them: themes, series, every shortcut. */
public class StudyShortcutJobsTest extends SignedIn {

    /** Home from the login fields, then the study page's shortcut of that label. */
    static HomeActivity tapShortcut(String label) throws Exception {
        HomeActivity home = HomeTest.openHome();
        android.view.ViewGroup grid = HomeTest.recommendedPage(home).shortcutGrid;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Matches a cell by the exact text of its label view, so every child in the grid is
            // expected to hold that text view.
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.mTvItem)).getText().toString())) {
                tap(grid.getChildAt(i));
                return home;
            }
        }
        // With no match the test fails at once and names the label, instead of going on without a
        // tap.
        throw new AssertionError("no shortcut " + label);
    }

    /**
     * Reads the title text of a list row; the theme and series rows both use it.
     */
    static String title(View row) {
        return ((TextView) row.findViewById(R.id.mTvTitle)).getText().toString();
    }

    @Test
    public void aThemeOpensFromThemesWithItsCoursesAndACourseFromIt() throws Exception {
        HomeActivity home = tapShortcut("Themes");
        ThemeActivity themes = next(home, ThemeActivity.class);
        assertTrue(waitFor(() -> !themes.topicals.isEmpty()));
        // Themes come two to a row, and the row's left half holds the first topical.
        View pair = row(themes.listView, themes.listView.getHeaderViewsCount());
        assertEquals("First-time managers", ((TextView) pair.findViewById(R.id.tv_desc_left)).getText().toString());
        tap(pair.findViewById(R.id.ll_left));

        CourseThemeActivity theme = next(themes, CourseThemeActivity.class);
        assertTrue(waitFor(() -> !theme.courses.isEmpty()));
        assertEquals("First-time managers", theme.titleText.getText().toString());
        // The filter label counts the theme's courses, two here, under all stages.
        assertEquals("All stages (2)", theme.filterText.getText().toString());
        View course = row(theme.listView, theme.listView.getHeaderViewsCount());
        assertEquals("Welcome to the Company", title(course));
        // Each course row also shows the group it belongs to within the theme.
        assertEquals("First week", ((TextView) course.findViewById(R.id.mTvGroupName)).getText().toString());
        tap(course.findViewById(R.id.mLayoutItem));
        assertEquals(CourseInfoActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void seriesListTheirTopicalsWithTheirCourseCountsAndOpenOne() throws Exception {
        HomeActivity home = tapShortcut("Series");
        SeriesActivity series = next(home, SeriesActivity.class);
        assertTrue(waitFor(() -> !series.topicals.isEmpty()));
        View topical = row(series.listView, series.listView.getHeaderViewsCount());
        assertEquals("First-time managers", title(topical));
        // The count label shows the topical's course count, 2 for this one.
        assertEquals("2 courses", ((TextView) topical.findViewById(R.id.mTvCount)).getText().toString());
        tap(topical);
        assertEquals(CourseThemeActivity.class.getName(), shadowOf(series).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void moreShowsEveryShortcutWithItsWordAndOpensThem() throws Exception {
        HomeActivity home = tapShortcut("More");
        ShortcutActivity all = next(home, ShortcutActivity.class);
        assertTrue(waitFor(() -> all.allGrid.getAdapter() != null));
        assertEquals("Shortcuts", ((TextView) all.findViewById(R.id.mHeaderTvTitle)).getText().toString());
        // Position 3 of the full grid is expected to be the teachers cell; checking its label
        // before the tap means a change in order fails on the label, not on the screen opened.
        View teachers = row(all.allGrid, 3);
        assertEquals("Teachers", ((TextView) teachers.findViewById(R.id.mTvItem)).getText().toString());
        tap(teachers);
        assertEquals(TeacherActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
    }
}
