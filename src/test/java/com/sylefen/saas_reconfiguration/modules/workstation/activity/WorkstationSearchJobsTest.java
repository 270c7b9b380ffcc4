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
    public void aKeywordFindsTheMatchingSubmission() throws Exception {
        WorkstationSearchActivity search = Robolectric.buildActivity(WorkstationSearchActivity.class).setup().get();
        search.searchEdit.setText("customers");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(WorkstationSearchResultActivity.class.getName(), next.getComponent().getClassName());

        WorkstationSearchResultActivity results = Robolectric.buildActivity(WorkstationSearchResultActivity.class, next).setup().get();
        assertTrue(waitFor(() -> results.appList.size() == 1));
        assertEquals(7301, results.appList.get(0).submitId);
    }

    @Test
    public void aSearchWithNothingToLookForOpensNothing() throws Exception {
        WorkstationSearchActivity search = Robolectric.buildActivity(WorkstationSearchActivity.class).setup().get();
        search.searchEdit.setText("  ");
        search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void aSummaryListsItsSubmissionsAndOneOpensItsDetail() throws Exception {
        WorkstationAppSummaryActivity summary = Robolectric.buildActivity(WorkstationAppSummaryActivity.class,
                new Intent().putExtra("appsVerInfoId", 701L).putExtra("summaryType", "WORK_APPROVAL")).setup().get();
        assertTrue(waitFor(() -> summary.appList.stream().anyMatch(a -> a.submitId == 7301)));
        int row = summary.appList.indexOf(summary.appList.stream().filter(a -> a.submitId == 7301).findFirst().get());
        tap(row(summary.listView, row + summary.listView.getHeaderViewsCount()));
        Intent next = shadowOf(summary).getNextStartedActivity();
        assertEquals(WorkstationAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7301, next.getLongExtra("submitId", 0));
    }

    @Test
    public void theHistoryListsWhatISent() throws Exception {
        WorkstationHistoryActivity history = Robolectric.buildActivity(WorkstationHistoryActivity.class).setup().get();
        history.viewPager.setCurrentItem(1);
        app.workstation.fragment.SendHistoryFragment sent = (app.workstation.fragment.SendHistoryFragment) history.fragments.get(1);
        assertTrue(waitFor(() -> sent.items.stream().anyMatch(a -> a.submitId == 7301)));
    }
}
