package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Study supervision: the year's task progress, and a task opened to its members' states. */
public class SuperviseJobsTest extends SignedIn {

    @Test
    public void taskProgressIsListedForTheYearAndATaskOpensItsStates() throws Exception {
        SuperviseStudyActivity activity = Robolectric.buildActivity(SuperviseStudyActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.taskStats.size() == 1));
        assertEquals("Quarterly Safety Check", activity.taskStats.get(0).taskName);
        assertEquals(1, activity.summaryStats.size());

        activity.adapter.getView(0, null, activity.listView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperviseStudyTaskStateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(9001, next.getLongExtra("taskId", 0));
        assertEquals("2026", next.getStringExtra("yearValue"));
    }
}
