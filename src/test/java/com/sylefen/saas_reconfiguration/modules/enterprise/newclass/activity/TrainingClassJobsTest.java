/*
 * Covers the training class screens one by one against the stub backend, mostly for class 501. It
 * checks the my-classes list and the notice centre's class notice, which both lead to the class
 * detail. It also covers joined classes, stages in the detail, attendance history, search,
 * notifications and students, joining from an introduction, and a classmate's info. Most tests
 * build a screen with Robolectric and the intent extras it reads, then poll the screen's list
 * field until the stub data arrives. Where a tap starts another screen, the started intent is
 * taken from the shadow activity, or the started activity is fetched with next. Extra keys are
 * case-sensitive and spelt differently per screen: "classId", "classid" and "ClassId".
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.classes.fragment.ClassFragment;
import app.classes.fragment.ClassListFragment2;

/** Training classes: my classes, a class's detail with its course stages, the attendance history. */
public class TrainingClassJobsTest extends SignedIn {

    @Test
    public void myClassesAreListedAndAJoinedOneOpensItsDetail() throws Exception {
        MyClassActivity activity = Robolectric.buildActivity(MyClassActivity.class).setup().get();
        // MyClassActivity hosts a ClassFragment in fl_myclass; its first page, at index 0, is the
        // caller's own class list.
        ClassFragment host = (ClassFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_myclass);
        ClassListFragment2 mine = (ClassListFragment2) host.fragments.get(0);
        // The class is looked up by name rather than by position, so other seeded classes may come
        // before it.
        assertTrue(waitFor(() -> mine.classList.stream().anyMatch(c -> "Onboarding Class 2026".equals(c.className))));
        // Searches the list for the class's index. The loop ends because the wait above already
        // proved the name is present.
        int training = 0;
        while (!"Onboarding Class 2026".equals(mine.classList.get(training).className)) {
            training++;
        }

        // The tapped row is offset by the header count, since list positions count headers first.
        tap(row(mine.listView, training + mine.listView.getHeaderViewsCount()));
        // getNextStartedActivity removes the intent it returns, so it can be read only once per
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("classid"));
    }

    @Test
    public void aClassNoticeOpensItsJoinedClass() throws Exception {
        com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity home = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openHome();
        app.home.MessageFragment page = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openTab(home, "G");
        // The message page must hold exactly one page before its first one is cast to the notice
        // centre.
        assertTrue(waitFor(() -> page.pageList != null && page.pageList.size() == 1));
        app.notice.ui.NoticeCenterFragment centre = (app.notice.ui.NoticeCenterFragment) page.pageList.get(0);
        // The class badge is created only after the notice centre loads, so the test waits for it
        // before tapping its parent, which takes the click.
        assertTrue(waitFor(() -> centre.badgeClass != null));
        tap((android.view.View) centre.badgeClass.getParent());
        com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity notices = next(home,
                com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity.class);
        // One class notice is seeded, so exactly one row is expected.
        assertTrue(waitFor(() -> notices.recyclerView.getChildCount() == 1));
        android.view.View row = notices.recyclerView.getChildAt(0);
        assertTrue(texts(row), texts(row).contains("Welcome\nYour onboarding class starts on 1 December."));
        // The tap goes to the notice's class layout, not the whole row, because that view opens
        // the class.
        tap(row.findViewById(R.id.mLayoutClassNotice));
        ClassDetailActivity detail = next(notices, ClassDetailActivity.class); // a class alice joined opens its detail
        assertEquals("501", detail.getIntent().getStringExtra("classid"));
    }

    @Test
    public void joinedClassesAreListed() throws Exception {
        JoinedClassListActivity activity = Robolectric.buildActivity(JoinedClassListActivity.class,
                new Intent().putExtra("year", "2026")).setup().get();
        // joinedClasses starts null, so the check guards against null before streaming it.
        assertTrue(waitFor(() -> activity.joinedClasses != null
                && activity.joinedClasses.stream().anyMatch(c -> "Onboarding Class 2026".equals(c.className))));
    }

    @Test
    public void classDetailShowsItsStagesAndKeepsANotStartedOneLocked() throws Exception {
        app.home.CompanyFragment company = tapClass("Onboarding Class 2026");
        ClassDetailActivity activity = next(company.getActivity(), ClassDetailActivity.class);
        // The class has two stages, so two course groups are expected before rows are tapped.
        assertTrue(waitFor(() -> activity.courseGroups.size() == 2));
        assertEquals("Onboarding Class 2026", activity.header.titleView.getText().toString());

        // Group row 0 is the first stage; tapping it expands it.
        tapRow(activity.listView, 0);
        assertTrue(activity.listView.isGroupExpanded(0));
        // With the first group expanded, the second group's row sits after its header and all its
        // course rows: 1 + its course count. For example, two courses put it at position 3.
        tapRow(activity.listView, 1 + activity.courseGroups.get(0).courseItems.size()); // the second stage, below the first one's courses
        // The second stage has not started, so tapping it must leave it collapsed.
        assertFalse(activity.listView.isGroupExpanded(1));
    }

    @Test
    public void attendanceHistoryListsTheClassSignIns() throws Exception {
        AttenHistoryActivity activity = Robolectric.buildActivity(AttenHistoryActivity.class,
                new Intent().putExtra("classId", "501")).setup().get();
        // One sign-in definition is seeded for class 501.
        assertTrue(waitFor(() -> activity.history.size() == 1));
        assertEquals("Morning sign-in", activity.history.get(0).signDefineName);
    }

    @Test
    public void searchFindsClassesByName() throws Exception {
        ClassSearchActivity activity = Robolectric.buildActivity(ClassSearchActivity.class).setup().get();
        activity.editKeyword.setText("Onboarding");
        // Fires the keyboard's search action, the same path a user's search key takes.
        activity.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> activity.classList.size() == 1));
        assertEquals("Onboarding Class 2026", activity.classList.get(0).className);
    }

    @Test
    public void anEmptySearchSendsNothing() throws Exception {
        ClassSearchActivity activity = Robolectric.buildActivity(ClassSearchActivity.class).setup().get();
        // Whitespace alone must not start a search: keyword stays null and the list stays empty.
        activity.editKeyword.setText("   ");
        activity.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The wait's result is ignored; it gives a wrongly sent search time to fill the list.
        waitFor(() -> false);
        assertEquals(null, activity.keyword);
        assertTrue(activity.classList.isEmpty());
    }

    @Test
    public void theClassNotificationsAndStudentsAreListed() throws Exception {
        // Reads the class id under "classId".
        NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class,
                new Intent().putExtra("classId", "501")).setup().get();
        assertTrue(waitFor(() -> notices.notices.stream().anyMatch(n -> "Welcome".equals(n.title))));

        // Reads the class id under "ClassId"; the key's case matters.
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class,
                new Intent().putExtra("ClassId", "501")).setup().get();
        // Class 501 has two seeded students, and the first one's name is checked as returned.
        assertTrue(waitFor(() -> students.students.size() == 2));
        assertEquals("Bob Li", students.students.get(0).name);
    }

    @Test
    public void joiningAClassFromItsIntroductionOpensItsDetail() throws Exception {
        // Class 503 is one the user has not joined yet, so the join button shows.
        ClassIntroductionActivity activity = Robolectric.buildActivity(ClassIntroductionActivity.class,
                new Intent().putExtra("classid", "503")).setup().get();
        assertTrue(waitFor(() -> activity.classVo != null));
        assertEquals("Customer Care Class", activity.courseTitle.getText().toString());
        tap(activity.tvJoinBig);
        // Joining closes the introduction and starts the detail with the same class id.
        assertTrue(waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClassDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("503", next.getStringExtra("classid"));
        ClassIntroductionActivity again = Robolectric.buildActivity(ClassIntroductionActivity.class, // she is a member now
                new Intent().putExtra("classid", "503")).setup().get();
        assertTrue(waitFor(() -> again.classVo != null));
        // Reopened after joining, the big join button is hidden because membership is now stored.
        assertEquals(android.view.View.GONE, again.tvJoinBig.getVisibility());
    }

    @Test
    public void aClassmatesPersonInfoShowsTheirStudy() throws Exception {
        PersonInfoActivity activity = Robolectric.buildActivity(PersonInfoActivity.class,
                new Intent().putExtra("userId", "1002")).setup().get();
        // Waits until the name is loaded for user 1002 before reading the counts: 1 course and 2
        // classes.
        assertTrue(waitFor(() -> "Bob".equals(activity.tvName.getText().toString())));
        assertEquals("1", activity.tvCourseCount.getText().toString());
        assertEquals("2", activity.tvMyClass.getText().toString());
    }
}
