/*
 * UI tests for the study supervision screens, each starting from a signed-in home screen and
 * moving by taps from the Me tab's supervision entry. The list screen leads to a task's state
 * tabs, then to a member's task info, the search screen, the task detail and the member picker.
 * The helpers chain: openInfo builds on openStates, which builds on openSupervision. Each helper
 * waits until the screen has filled the fields a test reads before returning it. Some tests first
 * add copies of rows to the stub backend's collections, so the screens opened afterwards load
 * longer lists.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.junit.Test;

import app.home.MineFragment;
import app.supervise.taskuser.list.SuperviseStudyTaskFragment;

/** Study supervision from the Me tab: task progress by year, a task's members by state and type, search, a member's task info and detail, a sub-task handed to a member. */
public class SuperviseJobsTest extends SignedIn {

    /** The supervision screen as the Me tab's "Supervision" opens it. */
    private static SuperviseStudyActivity openSupervision() throws Exception {
        // Expects exactly one task row, which is what the stub data holds; a test that adds tasks
        // must call the int form with the number its first page should show.
        return openSupervision(1);
    }

    /** The supervision screen, once it lists its first page of rows. */
    private static SuperviseStudyActivity openSupervision(int rows) throws Exception {
        HomeActivity home = HomeTest.openHome();
        MineFragment mine = HomeTest.openTab(home, "D");
        assertTrue(waitFor(() -> mine.mLayoutRoot.isShown()));
        int entry = 0;
        // Finds the action item by its text; the layout at the same index is the one tapped, so
        // the texts and layouts lists must line up by index.
        while (!"Supervision".contentEquals(mine.mActionItemTexts.get(entry).getText())) {
            entry++;
        }
        tap(mine.mActionItemLayouts.get(entry));
        SuperviseStudyActivity activity = next(home, SuperviseStudyActivity.class);
        // Waiting for an exact count shows both that the load has finished and that the page has
        // that size. With 25 stub tasks only 20 arrive at first, so that test passes 20.
        assertTrue(waitFor(() -> activity.taskStats.size() == rows));
        return activity;
    }

    /** The supervised task's states, opened by its row. */
    private static SuperviseStudyTaskStateActivity openStates() throws Exception {
        SuperviseStudyActivity activity = openSupervision();
        // List rows are indexed after any header views, so index getHeaderViewsCount() is the
        // first data row.
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        SuperviseStudyTaskStateActivity states = next(activity, SuperviseStudyTaskStateActivity.class);
        // Two pages are expected, the in-progress tab and the finished tab, whose titles the first
        // test checks.
        assertTrue(waitFor(() -> states.fragments != null && states.fragments.size() == 2));
        return states;
    }

    @Test
    public void taskProgressIsListedForTheYearAndATaskOpensItsStates() throws Exception {
        SuperviseStudyActivity activity = openSupervision();
        assertEquals("Quarterly Safety Check", activity.taskStats.get(0).taskName);
        assertEquals(1, activity.summaryStats.size());
        assertEquals("2026", activity.yearTextView.getText().toString());

        // openStates opens a fresh supervision screen of its own rather than reusing activity
        // above.
        SuperviseStudyTaskStateActivity states = openStates();
        assertEquals(9001, states.taskId);
        assertEquals("2026", states.yearValue);
        // the task's own members by state: Alice still at it, Bob done
        assertEquals("In progress(1)", states.tabSelector.tabTitles.get(0).getText().toString());
        assertEquals("Finished(1)", states.tabSelector.tabTitles.get(1).getText().toString());
    }

    @Test
    public void aTaskStateTabListsItsMembersAndOneOpensTheirTaskInfo() throws Exception {
        SuperviseStudyTaskStateActivity states = openStates();
        SuperviseStudyTaskFragment doing = (SuperviseStudyTaskFragment) states.fragments.get(0);
        assertTrue(waitFor(() -> doing.inspectors.size() == 1));
        assertEquals("Alice Chen", doing.inspectors.get(0).realName);

        // Switches to the second tab and lets the pager settle before the finished fragment's list
        // is read.
        tapFinishedTab(states);
        SuperviseStudyTaskFragment finished = (SuperviseStudyTaskFragment) states.fragments.get(1);
        assertTrue(waitFor(() -> finished.inspectors.size() == 1));
        assertEquals("Bob Li", finished.inspectors.get(0).realName);
        tap(row(finished.listView, finished.listView.getHeaderViewsCount()));
        SuperviseStudyTaskInfoActivity info = next(states, SuperviseStudyTaskInfoActivity.class);
        assertEquals(1002, info.studentId);
        assertEquals(9001, info.taskId);
    }

    @Test
    public void aFailedLoadOfMoreTasksLoadsThatPageAgain() throws Exception {
        com.google.gson.JsonArray stats = stubserver.BackendServer.get().collection("taskstats");
        for (int i = 0; i < 24; i++) { // 25 tasks: a full first page of 20, then 5 more
            com.google.gson.JsonObject copy = stats.get(0).getAsJsonObject().deepCopy();
            // Ids run from "9410" to "9433", apart from the original task's 9001, so each copy is
            // a distinct row.
            copy.addProperty("id", String.valueOf(9410 + i));
            copy.addProperty("taskName", "Check " + i);
            stats.add(copy);
        }
        SuperviseStudyActivity activity = openSupervision(20);
        com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationJobsTest.loadMoreOffline(activity.listView);
        // The failed page leaves the list at the 20 rows it already had.
        assertEquals(20, activity.taskStats.size());
        com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkstationJobsTest.loadMore(activity.listView); // back online, the page that failed comes
        assertTrue(waitFor(() -> activity.taskStats.size() == 25));
    }

    /** Taps the state screen's second tab; its page slides in. */
    private static void tapFinishedTab(SuperviseStudyTaskStateActivity states) throws Exception {
        tap(states.tabSelector.tabViews.get(1));
        // Scrolling frames lets the pager's slide finish, so the second page is in place when it
        // is read.
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(states.viewPager);
    }

    @Test
    public void aTaskTypeListsTheMembersOfItsTasks() throws Exception {
        SuperviseStudyActivity activity = openSupervision();
        tap(activity.headerLayout1); // the Compulsory card over the list
        SuperviseStudyTaskTypeActivity types = next(activity, SuperviseStudyTaskTypeActivity.class);
        // The type screen is ready once its fragments exist and it lists one classification.
        assertTrue(waitFor(() -> types.fragments != null && types.classifyInfos.size() == 1));
        SuperviseStudyTaskFragment list = (SuperviseStudyTaskFragment) types.fragments.get(0);
        assertTrue(waitFor(() -> list.inspectors.size() == 1));
    }

    @Test
    public void aMemberIsFoundBySearch() throws Exception {
        SuperviseStudyTaskStateActivity states = openStates();
        tap(states.header.rightImageView);
        SuperviseStudySearchActivity search = next(states, SuperviseStudySearchActivity.class);
        search.keywordEdit.setText("bob");
        // The search runs on the editor's search action, so each keyword is followed by an
        // explicit action instead of relying on the text change.
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.users.size() == 1));
        search.keywordEdit.setText("nobody");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty result must both clear the list and show the no-data text.
        assertTrue(waitFor(() -> search.users.isEmpty() && search.notDataText.getVisibility() == android.view.View.VISIBLE));
    }

    /** Bob's task info, from the finished tab of the task's states. */
    private SuperviseStudyTaskInfoActivity openInfo() throws Exception {
        SuperviseStudyTaskStateActivity states = openStates();
        tapFinishedTab(states);
        SuperviseStudyTaskFragment finished = (SuperviseStudyTaskFragment) states.fragments.get(1);
        tap(row(finished.listView, finished.listView.getHeaderViewsCount()));
        SuperviseStudyTaskInfoActivity info = next(states, SuperviseStudyTaskInfoActivity.class);
        // The aSubTaskIsHandedToAChosenMember test taps the sub-task layout, so openInfo waits
        // until the related task has loaded and that layout is visible.
        assertTrue(waitFor(() -> info.relateTask != null && info.subTaskLayout.getVisibility() == android.view.View.VISIBLE));
        return info;
    }

    @Test
    public void aMembersTaskInfoShowsProgressAndOpensTheTaskDetail() throws Exception {
        SuperviseStudyTaskInfoActivity info = openInfo();
        assertEquals("Bob Li", info.userNameView.getText().toString());
        // The percent view holds the bare number, without a percent sign.
        assertEquals("50", info.percentView.getText().toString());
        assertEquals("Finished", info.doingTagView.getText().toString());
        assertEquals("Site follow-up", info.subTaskNameView.getText().toString());
        // none of the items is done by Bob yet (as his own task page counts): his Finished tab lists none
        assertTrue(waitFor(() -> info.getString(com.sylefen.manager_dhcx.R.string.supervise_study_end_task_item_fragment_002, 0).equals(texts(info.tabSelector).split("\n")[1])));

        tap(info.header.rightImageView);
        SuperviseStudyTaskDetailActivity detail = next(info, SuperviseStudyTaskDetailActivity.class);
        assertTrue(waitFor(() -> "Quarterly Safety Check".contentEquals(detail.titleView.getText())));
    }

    @Test
    public void aMembersFinishedTabOpensAtItsFirstItem() throws Exception {
        com.google.gson.JsonArray items = stubserver.BackendServer.get().collection("taskitems");
        for (int i = 0; i < 15; i++) { // fifteen items of the task, each finished
            com.google.gson.JsonObject copy = items.get(1).getAsJsonObject().deepCopy();
            copy.addProperty("id", String.valueOf(9110 + i));
            copy.addProperty("objName", "Site Feedback " + i);
            copy.addProperty("state", 2);
            items.add(copy);
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true); // a screen her finger touches
        SuperviseStudyTaskInfoActivity info = openInfo();
        app.supervise.taskuser.list.EndTaskItemFragment finished = (app.supervise.taskuser.list.EndTaskItemFragment) info.fragments.get(1);
        // The finished fragment at index 1 has loaded all 15 items before its tab is selected.
        assertTrue(waitFor(() -> finished.taskItems.size() == 15));
        tap(info.tabSelector.tabViews.get(1));
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(info.viewPager);
        assertTrue(finished.listView.getFirstVisiblePosition() <= finished.listView.getHeaderViewsCount()); // at its top, not its end
        // The first data row holds the first copy added above, "Site Feedback 0".
        assertTrue(texts(row(finished.listView, finished.listView.getHeaderViewsCount())).contains("Site Feedback 0"));
    }

    @Test
    public void aSubTaskIsHandedToAChosenMember() throws Exception {
        SuperviseStudyTaskInfoActivity info = openInfo();
        tap(info.subTaskContentLayout);
        SuperviseStudyMemberActivity members = next(info, SuperviseStudyMemberActivity.class);
        assertTrue(waitFor(() -> members.users.size() == 2));
        // Members may arrive in either order, so the test picks the index of the member whose id
        // is 1002.
        int bob = members.users.get(0).getId() == 1002 ? 0 : 1;
        tap(members.header.rightTextView);
        // Confirming before any member is chosen must leave the picker open.
        assertTrue(!members.isFinishing());
        // Adds the header count to the chosen index to get that member's list row.
        tapRow(members.listView, bob + members.listView.getHeaderViewsCount());
        assertTrue(members.selectedIds.contains(1002L));
        tap(members.header.rightTextView);
        assertTrue(waitFor(members::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        // Robolectric does not pass a finished activity's result back on its own, so the test
        // hands the picker's result code and intent to the info screen itself.
        shadowOf(info).receiveResult(members.getIntent(), shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        assertTrue(waitFor(() -> "Bob Li".contentEquals(info.subTaskPersonNameView.getText()))); // the task's page shows him as its sub task's
    }
}
