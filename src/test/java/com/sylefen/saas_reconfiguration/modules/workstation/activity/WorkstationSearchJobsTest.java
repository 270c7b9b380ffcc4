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
}
