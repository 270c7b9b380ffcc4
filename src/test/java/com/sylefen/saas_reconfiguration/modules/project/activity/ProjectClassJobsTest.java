/*
 * Drives the project class screens with Robolectric against the stub backend. It covers the class
 * home with its calendar, events and course filter, the member, info, notice and course screens,
 * and the class and sign-in statistics, by sign and by person. It also covers the event items
 * (video, exam, survey) and Wi-Fi sign-in from the class matters and from the Wi-Fi dialog. Tests
 * either walk in from the company tab or build a screen directly for class 502, and openEvent
 * keeps the class screen in project for doneAfterReopening and the exam test. connect fakes the
 * network before screens read it, and the sign-in checks compare its BSSID with the class's MAC
 * list.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import app.signdialog.SignSuccessDialog;
import project.calendar.CalendarDay;
import project.calendar.CalendarGrid;
import app.signdialog.SignTipDialog;
import app.signdialog.WifiCheckInDialog;
import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignMacVo;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignWifiVo;
import stubserver.BackendServer;

/** Project classes: members, courses, and the class matters with their Wi-Fi sign-in. */
public class ProjectClassJobsTest extends SignedIn {

    /** The class the event tests opened from the company tab. */
    private ProjectClassActivity project;

    /**
     * Class 502 is the seeded class whose info names it Sales Project Class, the one the company
     * tab opens.
     */
    private static Intent forClass() {
        return new Intent().putExtra("classId", 502L);
    }

    @Test
    public void aProjectClassOpensFromTheCompanyTabWithTheDaysEventsAndItsOwnNotices() throws Exception {
        app.home.CompanyFragment company = tapClass("Sales Project Class");
        ProjectClassActivity activity = next(company.getActivity(), ProjectClassActivity.class);
        // waitInTime with its own step and bound is used instead of waitFor, since the events load
        // only after the type picker has laid out and chosen its first tab.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> activity.eventRefs.size() == 3));
        activity.listView.setSelection(activity.listView.getHeaderViewsCount()); // scrolled past the month, as a finger does
        // The first event sits right after the header views, which hold the month and the filters.
        android.view.View event = row(activity.listView, activity.listView.getHeaderViewsCount());
        assertTrue(texts(event), texts(event).contains("Day 1 sign-in"));
        // a sign-in event says so, as its type and on its button
        assertEquals("Sign in", ((android.widget.TextView) event.findViewById(R.id.mTvType)).getText().toString());
        assertEquals("Sign in", ((android.widget.TextView) event.findViewById(R.id.mTvStart)).getText().toString());
        // Before a course is picked the filter reads All.
        assertEquals("All", activity.courseNameText.getText().toString());
        activity.listView.scrollListBy(-activity.listView.getHeight()); // scrolled back up to the filters, as a finger does
        tap(activity.courseNameText); // the course filter: "Choose a course"
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.dialog.BottomSelectDialog));
        android.widget.ListView courses = ShadowDialog.getLatestDialog().findViewById(R.id.mListView);
        // Row 1 of the course dialog is the class's one course; texts ends each text with a
        // newline.
        assertEquals("Selling Basics\n", texts(row(courses, 1)));
        tapRow(courses, 1);
        // Picking the row closes the dialog and writes the course into the filter label.
        assertEquals("Selling Basics", activity.courseNameText.getText().toString());

        tap(activity.noticeLayout);
        ClassNotificationActivity notices = next(activity, ClassNotificationActivity.class);
        // Waiting for any notice first and then checking the size keeps the exact count from
        // racing the load.
        assertTrue(waitFor(() -> !notices.notices.isEmpty()));
        assertEquals(1, notices.notices.size());
        assertTrue(texts(row(notices.listView, notices.listView.getHeaderViewsCount())).contains("Bring your sales log"));
    }

    @Test
    public void membersAreListed() throws Exception {
        ClassMemberListActivity activity = Robolectric.buildActivity(ClassMemberListActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.members.size() == 2));
        // The two seeded members come in the backend's order.
        assertEquals("Alice Chen", activity.members.get(0).realName);
    }

    @Test
    public void theClassInfoIsShownAndOpensItsMembersForAStudent() throws Exception {
        ProjectClassInfoActivity activity = Robolectric.buildActivity(ProjectClassInfoActivity.class, forClass()).setup().get();
        // The members link is awaited too, since it is tapped next and must be showing.
        assertTrue(waitFor(() -> activity.classInfo != null
                && activity.allPeopleText.getVisibility() == android.view.View.VISIBLE));
        assertEquals("Sales Project Class", activity.classInfo.name);
        tap(activity.allPeopleText);
        // Robolectric records the started intent instead of running it, so its component names the
        // next screen.
        assertEquals(ClassMemberListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPendingApplicationCancelledIsGoneWhenTheClassOpensAgain() throws Exception {
        // Class 504 is seeded with her application pending, so its info shows the checking layout.
        Intent pending = new Intent().putExtra("classId", 504L);
        ProjectClassInfoActivity activity = Robolectric.buildActivity(ProjectClassInfoActivity.class, pending).setup().get();
        assertTrue(waitFor(() -> activity.checkingLayout.isShown()));
        tap(activity.checkingCancelButton);
        assertTrue(waitFor(() -> activity.joinClassBigButton.isShown()));
        // A fresh screen loads from the backend, so its join state and big join button show that
        // the cancel was stored.
        ProjectClassInfoActivity again = Robolectric.buildActivity(ProjectClassInfoActivity.class, pending).setup().get();
        assertTrue(waitFor(() -> again.classInfo != null));
        assertEquals(0, again.classInfo.getJoinState());
        assertTrue(again.joinClassBigButton.isShown());
    }

    @Test
    public void signInStatisticsListTheSignInsAndWhoSigned() throws Exception {
        // Wi-Fi with location granted, so tapping the day's sign-in signs at once instead of
        // showing the tip dialog.
        connect(true);
        app.home.CompanyFragment company = tapClass("Sales Project Class");
        ProjectClassActivity project = next(company.getActivity(), ProjectClassActivity.class);
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> project.eventRefs.size() == 3));
        project.listView.setSelection(project.listView.getHeaderViewsCount());
        tapRow(project.listView, project.listView.getHeaderViewsCount()); // the day's sign-in: the caller signs
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));
        // mTvSure closes the success dialog before the header is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSure));
        tap(project.header.rightTextView); // Statistics
        ClassStatisticalListActivity list = next(project, ClassStatisticalListActivity.class);
        // Both entries are read as text, one line each, so their order is checked too.
        assertEquals("Sign-in statistics\nStudy statistics\n", texts(list.signStatisticalLayout) + texts(list.studyStatisticalLayout));
        tap(list.signStatisticalLayout);
        SignInStatisticalActivity activity = next(list, SignInStatisticalActivity.class);
        // fragments holds the tabs in order: index 0 is by sign, index 1 by person, used below.
        app.classroom.stats.SignInStatisticsFragment signIns = (app.classroom.stats.SignInStatisticsFragment) activity.fragments.get(0);
        assertTrue(waitFor(() -> signIns.items.size() == 1));
        String counted = texts(row(signIns.listView, signIns.listView.getHeaderViewsCount()));
        // two members, the caller signed: total, signed, late, not signed, rate, and the time it was counted
        assertTrue(counted, counted.startsWith("Day 1 sign-in\n")
                && counted.contains("Total\n2\nSigned in\n1\nLate\n0\nNot signed in\n1\nSign-in rate: \n50%\n") && !counted.contains("1970"));

        tap(row(signIns.listView, signIns.listView.getHeaderViewsCount()));
        SignInClassStatisticalInfoActivity info = next(activity, SignInClassStatisticalInfoActivity.class);
        tap(info.tabSelector.tabViews.get(0)); // All, under the counts
        // The fragment comes from the pager's adapter; item 0 is the All list.
        app.classroom.stats.ClassSignUserFragment all = (app.classroom.stats.ClassSignUserFragment)
                ((app.base.FragmentListAdapter) info.viewPager.getAdapter()).getItem(0);
        assertTrue(waitFor(() -> all.users.size() == 2));
        android.widget.ListView people = all.getView().findViewById(R.id.mListView);
        String shown = texts(row(people, people.getHeaderViewsCount()));
        people.setSelection(people.getHeaderViewsCount() + 1); // scrolled on, as a finger does
        // Each row is read after it is scrolled in, since only laid-out rows can be read.
        shown += texts(row(people, people.getHeaderViewsCount() + 1));
        assertTrue(shown, shown.startsWith("Alice Chen\n") && shown.endsWith("\nBob Li\n")); // she with her sign-in's time, Bob not signed

        // Back on the statistics screen, whose by-person tab is in the same activity.
        info.onBackPressed();
        tap(activity.tabSelector.tabViews.get(1)); // By person: the caller's own sign-ins, today's under the calendar
        app.classroom.stats.PersonStatisticsFragment person = (app.classroom.stats.PersonStatisticsFragment) activity.fragments.get(1);
        assertTrue(waitFor(() -> person.signList.size() == 1));
        // centerHolder is the month grid shown now.
        CalendarGrid month = person.calendarView.centerHolder;
        String marked = "";
        // Days of neighbouring months that fill the grid are skipped by inMonth, so a day number
        // showing twice is counted once.
        for (int i = 0; i < CalendarGrid.getDays(month).size(); i++) {
            if (CalendarGrid.getDays(month).get(i).inMonth && month.dayMarkers.get(i).getVisibility() == android.view.View.VISIBLE) {
                marked += texts(CalendarGrid.getDayCells(month).get(i));
            }
        }
        assertEquals(new org.joda.time.DateTime().getDayOfMonth() + "\n", marked); // the day she signed
        person.listView.setSelection(person.listView.getHeaderViewsCount()); // scrolled under the calendar
        String mine = texts(row(person.listView, person.listView.getHeaderViewsCount()));
        // Her one entry ends with the Signed in status, and no 1970 means its time is real.
        assertTrue(mine, mine.startsWith("Day 1 sign-in\n") && mine.endsWith("\nSigned in\n") && !mine.contains("1970"));

        tap(activity.moreText); // More: the month's days she signed
        MoreSignInPersonStatisticalActivity more = next(activity, MoreSignInPersonStatisticalActivity.class);
        assertTrue(waitFor(() -> more.dateList.size() == 1));
        // One signed day gives this text as shown, plural and all.
        assertEquals("Signed in on 1 days", more.signedDayCount.getText().toString());
        String day = texts(row(more.listView, more.listView.getHeaderViewsCount()));
        // The day row starts with today's date as yyyy.MM.dd and counts her one sign-in.
        assertTrue(day, day.startsWith(new org.joda.time.DateTime().toString("yyyy.MM.dd ")) && day.endsWith("\n1 sign-ins\n"));
    }

    @Test
    public void aClassEventsVideoWatchedToHalfIsListedDone() throws Exception {
        connect(true); // on Wi-Fi the video plays at once
        ClassTaskListActivity tasks = openEvent(1); // "Read before day 1"
        app.classroom.stats.TodoClassTaskFragment todo = (app.classroom.stats.TodoClassTaskFragment) tasks.fragments.get(0);
        assertTrue(waitFor(() -> todo.taskList.size() == 4)); // the course, the video, a survey and a vote
        // The video is the second item, one row after the headers.
        android.view.View video = row(todo.listView, todo.listView.getHeaderViewsCount() + 1);
        assertEquals("Handling objections\nCompulsory\nMaterial\n", texts(video));
        // The URL is built from the inherited backend address and must match the one the item
        // opens, or the length is not found.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(backend + "/files/classes/handling-objections.mp4",
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "1000"); // the clip's length, as the phone reads it
        tap(video);
        com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity viewer =
                next(tasks, com.sylefen.saas_reconfiguration.modules.course.activity.ShowVideoActivity.class);
        assertTrue(waitFor(() -> viewer.mVideoPlayer.vodPlayer.getCurrentPlaybackTime() >= 0.5f)); // played to half
        tap(viewer.mIvBack);
        assertTrue(waitFor(viewer::isFinishing));
        // After reopening, the watched video is the one item on the Done tab.
        assertEquals("Handling objections\nCompulsory\nMaterial\n", doneAfterReopening(tasks, 1));
    }

    @Test
    public void aClassExamEventOpensItsExam() throws Exception {
        connect(true); // location allowed: the home's Wi-Fi sign-in check asks nothing in between
        ClassTaskListActivity tasks = openEvent(2); // "Day 1 quiz"
        // Reads the project field that openEvent set: the class row at index 2 is typed Exam.
        assertEquals("Exam", ((android.widget.TextView) row(project.listView, project.listView.getHeaderViewsCount() + 2).findViewById(R.id.mTvType)).getText().toString());
        app.classroom.stats.TodoClassTaskFragment todo = (app.classroom.stats.TodoClassTaskFragment) tasks.fragments.get(0);
        assertTrue(waitFor(() -> todo.taskList.size() == 2)); // the exam and a practice
        android.view.View exam = row(todo.listView, todo.listView.getHeaderViewsCount());
        assertTrue(texts(exam), texts(exam).startsWith("Safety Quiz\n"));
        tap(exam);
        com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity start =
                next(tasks, com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity.class);
        // passSafetyQuiz from the exam tests runs the quiz from this start screen to a pass.
        com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.passSafetyQuiz(start);
        assertTrue(doneAfterReopening(tasks, 2).startsWith("Safety Quiz\n"));
    }

    @Test
    public void aClassEventsSurveySubmittedIsListedDone() throws Exception {
        connect(true);
        ClassTaskListActivity tasks = openEvent(1); // "Read before day 1"
        app.classroom.stats.TodoClassTaskFragment todo = (app.classroom.stats.TodoClassTaskFragment) tasks.fragments.get(0);
        assertTrue(waitFor(() -> todo.taskList.size() == 4));
        // The survey is the third item, two rows after the headers.
        android.view.View item = row(todo.listView, todo.listView.getHeaderViewsCount() + 2);
        assertEquals("Canteen Survey\nSurvey\n", texts(item));
        tap(item);
        com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity start =
                next(tasks, com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity.class);
        // The start button is tapped only after examActivityBean has loaded.
        assertTrue(waitFor(() -> start.examActivityBean != null));
        tap(start.startButton);
        com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity doing =
                next(start, com.sylefen.saas_reconfiguration.modules.examination.activity.ExamDoingActivity.class);
        assertTrue(waitFor(() -> doing.examHelper.getItems().size() == 1));
        // Picks the first answer of the one question, moves on, confirms the submit prompt and
        // expects the result screen for a non-exam.
        com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.choose(doing, 0);
        tap(doing.nextButton);
        com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.clickSure(
                com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.latestConfirm());
        next(doing, com.sylefen.saas_reconfiguration.modules.examination.activity.NotExamResultActivity.class);
        assertEquals("Canteen Survey\nSurvey\n", doneAfterReopening(tasks, 1));
    }

    /** The Sales Project Class opened from the company tab, and its event at this row: the event's items. */
    private ClassTaskListActivity openEvent(int index) throws Exception {
        app.home.CompanyFragment company = tapClass("Sales Project Class");
        // Kept in the field, so doneAfterReopening and the exam test can reach the class screen
        // that is still open under the items.
        project = next(company.getActivity(), ProjectClassActivity.class);
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> project.eventRefs.size() == 3));
        // Scrolling first brings the event row among the laid-out rows so it can be tapped.
        project.listView.setSelection(project.listView.getHeaderViewsCount() + index);
        tap(row(project.listView, project.listView.getHeaderViewsCount() + index));
        return next(project, ClassTaskListActivity.class);
    }

    /** Back from the event's items to the class, the event at this row opened again: the first row of its Done tab. */
    private String doneAfterReopening(ClassTaskListActivity tasks, int index) throws Exception {
        // Back returns to the class screen kept in project, so this is valid only after openEvent.
        tasks.onBackPressed();
        // The row is still laid out from openEvent's scroll, so no new scroll is needed.
        tap(row(project.listView, project.listView.getHeaderViewsCount() + index));
        ClassTaskListActivity again = next(project, ClassTaskListActivity.class);
        tap(again.tabSelector.tabViews.get(1)); // Done
        app.classroom.stats.ClassTaskFragment done = (app.classroom.stats.ClassTaskFragment) again.fragments.get(1);
        // Exactly one done item is expected: the one the test has just finished.
        assertTrue(waitFor(() -> done.items.size() == 1));
        return texts(row(done.listView, done.listView.getHeaderViewsCount()));
    }

    @Test
    public void theClassStatisticsListTheEventsProgress() throws Exception {
        ClassStatisticalActivity activity = Robolectric.buildActivity(ClassStatisticalActivity.class, forClass()).setup().get();
        activity.viewPager.setCurrentItem(1); // the class statistics tab, as the user opens it
        // Gives the pager a pass, so the tab's fragment is attached before the search below.
        waitFor(() -> true);
        app.classroom.stats.ClassStatisticsFragment events = null;
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof app.classroom.stats.ClassStatisticsFragment) {
                events = (app.classroom.stats.ClassStatisticsFragment) fragment;
            }
        }
        // Copied into a final local, since the lambda cannot capture events, which is assigned in
        // the loop.
        app.classroom.stats.ClassStatisticsFragment tab = events;
        assertTrue(waitFor(() -> tab.items.size() == 1));
        assertEquals("Read before day 1", tab.items.get(0).eventObjName);
    }

    @Test
    public void coursesAreListed() throws Exception {
        ClassCourseListActivity activity = Robolectric.buildActivity(ClassCourseListActivity.class, forClass()).setup().get();
        assertTrue(waitFor(() -> activity.courses.size() == 1));
        assertEquals("Selling Basics", activity.courses.get(0).name);
    }

    @Test
    public void aDayPickedAfterMoreSignInsLoadedListsThatDaysOwn() throws Exception {
        // she signed 21 sign-ins of the class today (a full page of 20, then one more) and one on another day of the month
        org.joda.time.DateTime today = new org.joda.time.DateTime();
        // Noon of the 1st, or of the 2nd when today is the 1st, so the other day is always in this
        // month and never today.
        org.joda.time.DateTime other = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1).withTimeAtStartOfDay().plusHours(12);
        // i runs from 0 to 21: sign-ins 0 to 20 are today's and fill a page of 20 plus one, and 21
        // is the other day's.
        for (int i = 0; i <= 21; i++) {
            // Each sign gets its own id 6100 + i, and her sign-in record 6200 + i points at it, so
            // every sign has one sign-in.
            BackendServer.get().collection("signstats").add(com.google.gson.JsonParser.parseString("{\"id\": \"" + (6100 + i)
                    + "\", \"classId\": 502, \"signId\": " + (6100 + i) + ", \"signName\": \"" + (i == 21 ? "Other day sign-in" : "Sign-in " + i)
                    + "\", \"beginTime\": 1764547200000, \"endTime\": 4102444800000}"));
            BackendServer.get().collection("signs").add(com.google.gson.JsonParser.parseString("{\"id\": \"" + (6200 + i)
                    + "\", \"signId\": " + (6100 + i) + ", \"classId\": 502, \"userId\": \"1001\", \"signTime\": "
                    + (i == 21 ? other : today).getMillis() + "}"));
        }
        ProjectClassActivity project = next(tapClass("Sales Project Class").getActivity(), ProjectClassActivity.class);
        tap(project.header.rightTextView); // Statistics
        ClassStatisticalListActivity list = next(project, ClassStatisticalListActivity.class);
        tap(list.signStatisticalLayout);
        SignInStatisticalActivity activity = next(list, SignInStatisticalActivity.class);
        tap(activity.tabSelector.tabViews.get(1)); // By person
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(activity.viewPager);
        app.classroom.stats.PersonStatisticsFragment person = (app.classroom.stats.PersonStatisticsFragment) activity.fragments.get(1);
        // The first page holds 20 of today's 21.
        assertTrue(waitFor(() -> person.signList.size() == 20));
        // The footer follows the headers and the loaded rows: with one header and 20 rows it sits
        // at 21.
        int footer = person.listView.getHeaderViewsCount() + person.signList.size();
        person.listView.setSelection(footer - 1); // scrolled to the last row: the footer under it loads more
        row(person.listView, footer);
        tap(person.listView.footerLayout);
        // The next page adds the one remaining sign-in of today.
        assertTrue(waitFor(() -> person.signList.size() == 21));

        // Bounded to ten screens, so the loop ends even if the list never reaches the top.
        for (int up = 0; up < 10 && person.listView.getFirstVisiblePosition() > 0; up++) {
            person.listView.scrollListBy(-person.listView.getHeight()); // back up to the calendar, where she picks the other day
        }
        CalendarGrid month = person.calendarView.centerHolder;
        for (int i = 0; i < CalendarGrid.getDays(month).size(); i++) {
            // Only the in-month cell for the other day is tapped, never a neighbouring month's
            // cell with the same number.
            if (CalendarGrid.getDays(month).get(i).inMonth && CalendarGrid.getDays(month).get(i).day == other.getDayOfMonth()) {
                tap(scrolledTo(CalendarGrid.getDayCells(month).get(i)));
            }
        }
        // Picking the day replaces the 21 loaded rows with that day's own single sign-in.
        assertTrue(waitFor(() -> person.signList.size() == 1));
        assertEquals("Other day sign-in", person.signList.get(0).getSignName());
    }

    @Test
    public void theClassNotificationsAreListed() throws Exception {
        ClassNotificationActivity activity = Robolectric.buildActivity(ClassNotificationActivity.class, forClass()).setup().get();
        // Searches every notice for the title, so extra notices do not fail the check.
        assertTrue(waitFor(() -> activity.notices.stream().anyMatch(n -> "Bring your sales log".equals(n.title))));
    }

    @Test
    public void theClassCalendarMarksItsDaysAndAPickedDayIsShown() throws Exception {
        app.home.CompanyFragment company = tapClass("Sales Project Class");
        ProjectClassActivity activity = next(company.getActivity(), ProjectClassActivity.class);
        // the type picker selects its first tab once laid out, and the day's events load
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> activity.eventRefs.size() == 3));
        assertEquals("Day 1 sign-in", activity.eventRefs.get(0).eventObjName);
        // The marked days come as yyyyMMdd strings in order.
        assertEquals(java.util.Arrays.asList("20261201", "20261215", "20261231"), activity.dateList);

        CalendarGrid month = activity.calendarView.centerHolder;
        // Picks the 15th unless the current date is already the 15th, then the 1st, so the pick
        // always moves the date.
        int pick = activity.currentDate.getDayOfMonth() == 15 ? 1 : 15;
        for (int i = 0; i < CalendarGrid.getDays(month).size(); i++) {
            CalendarDay day = CalendarGrid.getDays(month).get(i);
            if (day.inMonth && day.day == pick) {
                assertEquals(pick + "\n", texts(CalendarGrid.getDayCells(month).get(i)));
                tap(scrolledTo(CalendarGrid.getDayCells(month).get(i)));
            }
        }
        assertEquals(pick, activity.currentDate.getDayOfMonth());
        // After the pick, eventDefineId is back at 0 and the three events load again.
        assertTrue(waitInTime(java.time.Duration.ofMillis(20), 500, () -> activity.eventDefineId == 0 && activity.eventRefs.size() == 3));
    }

    private ClassMatterActivity openMatters(boolean onWifi) throws Exception {
        // connect runs before the screen is built, so the screen sees the faked network from the
        // start.
        connect(onWifi);
        ClassMatterActivity activity = Robolectric.buildActivity(ClassMatterActivity.class, forClass()).setup().get();
        // Three seeded matters; the first one, right after the headers, is the sign-in the Wi-Fi
        // tests tap.
        assertTrue(waitFor(() -> activity.data.size() == 3));
        return activity;
    }

    private static void connect(boolean onWifi) {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted, which Android requires before an app may read Wi-Fi details
        // such as the BSSID.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Connected and available either way; only the connection type differs between Wi-Fi and
        // mobile.
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                onWifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
        // The same BSSID is set even on mobile, so the Wi-Fi tests differ only in the connection
        // type.
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /** The Wi-Fi sign-in dialog the home screen shows for the signs open now, on a screen of the class. */
    private WifiCheckInDialog showWifiDialog(String classMac) {
        // One sign of class 502 with a single access point carrying the given MAC.
        ClassSignMacVo mac = new ClassSignMacVo();
        mac.macAddress = classMac;
        mac.macName = "Room5-WiFi";
        ClassSignWifiVo sign = new ClassSignWifiVo();
        sign.classId = 502;
        sign.className = "Sales Project Class";
        sign.signId = 5211;
        sign.signName = "Day 1 sign-in";
        sign.macList = java.util.Collections.singletonList(mac);
        // The dialog compares the faked BSSID with the MAC list of each sign it gets.
        connect(true);
        // A class screen is needed only as the dialog's host; the notifications screen serves.
        ClassNotificationActivity host = Robolectric.buildActivity(ClassNotificationActivity.class, forClass()).setup().get();
        WifiCheckInDialog dialog = new WifiCheckInDialog(host, new java.util.ArrayList<>(java.util.Collections.singletonList(sign)));
        dialog.show();
        return dialog;
    }

    @Test
    public void theWifiDialogSignsInOnTheClassWifi() throws Exception {
        // This MAC equals the BSSID connect sets, so the sign matches.
        WifiCheckInDialog dialog = showWifiDialog("aa:bb:cc:dd:ee:ff");
        tap(dialog.sureButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignSuccessDialog));
        android.widget.TextView hint = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast);
        assertEquals("Signed in", hint.getText().toString());
        String signs = BackendServer.get().collection("signs").toString();
        // The stored sign-in carries both the sign id and the matched MAC.
        assertTrue(signs, signs.contains("5211") && signs.contains("aa:bb:cc:dd:ee:ff"));
    }

    @Test
    public void theWifiDialogCannotConfirmOnAnotherWifi() throws Exception {
        // Any other MAC leaves no match, so confirm stays disabled.
        WifiCheckInDialog dialog = showWifiDialog("11:22:33:44:55:66");
        assertFalse(dialog.sureButton.isEnabled());
        assertTrue(dialog.matchedSigns.isEmpty());
    }

    @Test
    public void aSignInOnTheClassWifiIsSent() throws Exception {
        ClassMatterActivity activity = openMatters(true);
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        // Waits for the first matter's finishFlag to reach 2 once the sign-in is sent.
        assertTrue(waitFor(() -> activity.data.get(0).finishFlag == 2));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignSuccessDialog);
        assertTrue(BackendServer.get().collection("signs").toString().contains("aa:bb:cc:dd:ee:ff"));
    }

    @Test
    public void withoutWifiTheSignInTipShowsAndNothingIsSent() throws Exception {
        // On a mobile connection the tip replaces the sign-in.
        ClassMatterActivity activity = openMatters(false);
        int signs = BackendServer.get().collection("signs").size();
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        // The result is ignored: the whole wait runs out, so a request, had one been started,
        // would have reached the store.
        waitFor(() -> false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SignTipDialog);
        // texts reads every text in the dialog's window in order, each followed by a newline.
        assertEquals("Please connect to WiFi first\nScan to sign in\nCancel\nOK\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertEquals(signs, BackendServer.get().collection("signs").size());
    }
}
