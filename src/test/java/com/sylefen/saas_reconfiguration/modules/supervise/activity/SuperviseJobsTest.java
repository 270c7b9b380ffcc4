package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.supervise.taskuser.list.SuperviseStudyTaskFragment;
import stubserver.BackendServer;

/** Study supervision: task progress by year, a task's members by state and type, search, a member's task info and detail, a sub-task handed to a member. */
public class SuperviseJobsTest extends SignedIn {

    @Test
    public void taskProgressIsListedForTheYearAndATaskOpensItsStates() throws Exception {
        SuperviseStudyActivity activity = Robolectric.buildActivity(SuperviseStudyActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.taskStats.size() == 1));
        assertEquals("Quarterly Safety Check", activity.taskStats.get(0).taskName);
        assertEquals(1, activity.summaryStats.size());

        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperviseStudyTaskStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, next.getLongExtra("taskId", 0));
        assertEquals("2026", next.getStringExtra("yearValue"));
    }

    @Test
    public void aTaskStateTabListsItsMembersAndOneOpensTheirTaskInfo() throws Exception {
        SuperviseStudyTaskStateActivity states = Robolectric.buildActivity(SuperviseStudyTaskStateActivity.class, new Intent()
                .putExtra("taskId", 9001L).putExtra("taskName", "Quarterly Safety Check").putExtra("yearValue", "2026")).setup().get();
        assertTrue(waitFor(() -> states.fragments != null && states.fragments.size() == 2));
        SuperviseStudyTaskFragment first = (SuperviseStudyTaskFragment) states.fragments.get(0);
        assertTrue(waitFor(() -> first.inspectors.size() == 1));
        assertEquals("Bob Li", first.inspectors.get(0).realName);

        tap(row(first.listView, first.listView.getHeaderViewsCount()));
        Intent next = shadowOf(states).getNextStartedActivity();
        assertEquals(SuperviseStudyTaskInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1002, next.getLongExtra("studentId", 0));
        assertEquals(9001, next.getLongExtra("taskId", 0));
    }

    @Test
    public void aTaskTypeListsTheMembersOfItsTasks() throws Exception {
        SuperviseStudyTaskTypeActivity types = Robolectric.buildActivity(SuperviseStudyTaskTypeActivity.class,
                new Intent().putExtra("taskType", 1).putExtra("yearValue", "2026")).setup().get();
        assertTrue(waitFor(() -> types.fragments != null && types.classifyInfos.size() == 1));
        SuperviseStudyTaskFragment list = (SuperviseStudyTaskFragment) types.fragments.get(0);
        assertTrue(waitFor(() -> list.inspectors.size() == 1));
    }

    @Test
    public void aMemberIsFoundBySearch() throws Exception {
        SuperviseStudySearchActivity search = Robolectric.buildActivity(SuperviseStudySearchActivity.class,
                new Intent().putExtra("yearValue", "2026").putExtra("taskId", 9001L)).setup().get();
        search.keywordEdit.setText("bob");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.users.size() == 1));
        search.keywordEdit.setText("nobody");
        search.keywordEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> search.users.isEmpty() && search.notDataText.getVisibility() == android.view.View.VISIBLE));
    }

    private SuperviseStudyTaskInfoActivity openInfo() throws Exception {
        SuperviseStudyTaskInfoActivity info = Robolectric.buildActivity(SuperviseStudyTaskInfoActivity.class,
                new Intent().putExtra("studentId", 1002L).putExtra("taskId", 9001L)).setup().get();
        assertTrue(waitFor(() -> info.relateTask != null && info.subTaskLayout.getVisibility() == android.view.View.VISIBLE));
        return info;
    }

    @Test
    public void aMembersTaskInfoShowsProgressAndOpensTheTaskDetail() throws Exception {
        SuperviseStudyTaskInfoActivity info = openInfo();
        assertEquals("Bob Li", info.userNameView.getText().toString());
        assertEquals("50", info.percentView.getText().toString());
        assertEquals("Site follow-up", info.subTaskNameView.getText().toString());

        tap(info.header.rightImageView);
        Intent next = shadowOf(info).getNextStartedActivity();
        SuperviseStudyTaskDetailActivity detail = Robolectric.buildActivity(SuperviseStudyTaskDetailActivity.class, next).setup().get();
        assertTrue(waitFor(() -> "Quarterly Safety Check".contentEquals(detail.titleView.getText())));
    }

    @Test
    public void aSubTaskIsHandedToAChosenMember() throws Exception {
        SuperviseStudyTaskInfoActivity info = openInfo();
        info.subTaskContentLayout.performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        SuperviseStudyMemberActivity members = Robolectric.buildActivity(SuperviseStudyMemberActivity.class, next).setup().get();
        assertTrue(waitFor(() -> members.users.size() == 2));
        int bob = members.users.get(0).getId() == 1002 ? 0 : 1;
        tap(members.header.rightTextView);
        assertTrue(!members.isFinishing());
        members.listView.performItemClick(null, bob + members.listView.getHeaderViewsCount(), 0);
        tap(members.header.rightTextView);
        assertTrue(waitFor(members::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        String stored = BackendServer.get().collection("taskrelates").toString();
        assertTrue(stored, stored.contains("\"subTaskId\":\"9002\"") && stored.contains("\"userId\":\"1002\""));
    }
}
