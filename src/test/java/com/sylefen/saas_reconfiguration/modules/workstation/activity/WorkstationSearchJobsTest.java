/*
 * Drives the workstation screens under Robolectric as a signed-in user and checks what each screen
 * lists and opens. Each test builds its first activity directly. Where a screen starts another,
 * the test passes the current activity to next to reach the started one. Every read of a list
 * waits first through waitFor. The ids, names and counts asserted are those of the data the
 * signed-in tests run against.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Workbench search: a keyword opens the results, which list the matching submissions. */
public class WorkstationSearchJobsTest extends SignedIn {

    @Test
    public void aKeywordFindsTheMatchingSubmissionWhichOpensItsDetail() throws Exception {
        WorkstationActivity bench = Robolectric.buildActivity(WorkstationActivity.class).setup().get(); // as the study page's shortcut starts it
        // The header's right icon leads from the workbench to the history, and the history's right
        // icon leads to the search screen.
        tap(bench.header.rightImageView);
        WorkstationHistoryActivity history = next(bench, WorkstationHistoryActivity.class);
        tap(history.header.rightImageView);
        WorkstationSearchActivity search = next(history, WorkstationSearchActivity.class);
        search.searchEdit.setText("customers");
        // The keyboard's search action submits the keyword; no button is pressed.
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        WorkstationSearchResultActivity results = next(search, WorkstationSearchResultActivity.class);
        assertTrue(waitFor(() -> results.appList.size() == 1));
        // The first submission row comes after any list headers, so its position equals the header
        // count; with one header it is row 1.
        android.view.View row = row(results.listView, results.listView.getHeaderViewsCount());
        assertTrue(texts(row), texts(row).contains("Alice Chen") && texts(row).contains("Daily Report"));
        tap(row);
        WorkstationAppDetailActivity detail = next(results, WorkstationAppDetailActivity.class);
        // The detail screen receives the submission's id in the submitId extra; a missing extra
        // reads as 0 and the assertion fails.
        assertEquals(7301, detail.getIntent().getLongExtra("submitId", 0));
    }

    @Test
    public void aSearchWithNothingToLookForOpensNothing() throws Exception {
        WorkstationSearchActivity search = Robolectric.buildActivity(WorkstationSearchActivity.class).setup().get();
        // Spaces alone count as no keyword, so the search screen starts no activity at all.
        search.searchEdit.setText("  ");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aSummaryListsItsSubmissionsAndOneOpensItsDetail() throws Exception {
        WorkstationAppSummaryActivity summary = Robolectric.buildActivity(WorkstationAppSummaryActivity.class,
                new Intent().putExtra("appsVerInfoId", 701L).putExtra("summaryType", "WORK_APPROVAL")).setup().get();
        assertTrue(waitFor(() -> summary.appList.stream().anyMatch(a -> a.submitId == 7301)));
        assertEquals(4, summary.appList.size()); // the Daily Report's submissions only, each with its sender
        assertTrue(texts(summary.listView), !texts(summary.listView).contains("Unknown sender"));
        // Maps submission 7301 to its list row: its index in appList plus the header count, so
        // index 2 with one header is row 3.
        int row = summary.appList.indexOf(summary.appList.stream().filter(a -> a.submitId == 7301).findFirst().get());
        tap(row(summary.listView, row + summary.listView.getHeaderViewsCount()));
        // Here the started intent is read from the shadow instead of being followed, so both its
        // target class and its extra are checked.
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkstationAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7301, next.getLongExtra("submitId", 0));
    }

    @Test
    public void theHistoryListsWhatISent() throws Exception {
        WorkstationHistoryActivity history = Robolectric.buildActivity(WorkstationHistoryActivity.class).setup().get();
        tap(history.tabSelector.tabViews.get(1)); // Sent
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(history.viewPager);
        app.workstation.fragment.SendHistoryFragment sent = (app.workstation.fragment.SendHistoryFragment) history.fragments.get(1);
        assertTrue(waitFor(() -> sent.items.size() == 3)); // the caller's own forms: neither the apps nor another's form
        String first = texts(row(sent.listView, sent.listView.getHeaderViewsCount()));
        assertTrue(first, first.startsWith("Alice Chen\n2025-") && first.endsWith("\nDaily Report\n")); // sender, sent time, app
        // The refused tab narrows the sent forms to the single refused one, submission 7302, still
        // shown with its sender.
        tap(sent.refuseTab);
        assertTrue(waitFor(() -> sent.items.size() == 1 && sent.items.get(0).submitId == 7302));
        assertTrue(texts(sent.listView), texts(sent.listView).contains("Alice Chen\n2025-"));
    }
}
