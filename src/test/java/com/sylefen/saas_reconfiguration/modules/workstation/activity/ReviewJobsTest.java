package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.BackendServer;

/** Review of a submitted form: scoring it, and refusing it with a reason. */
public class ReviewJobsTest extends SignedIn {

    private WorkScoreActivity openScore() {
        AppsInfoVo submitted = new AppsInfoVo();
        submitted.submitId = 7301;
        submitted.appsName = "Daily Report";
        submitted.isRequireToContent = 1;
        return Robolectric.buildActivity(WorkScoreActivity.class, new Intent().putExtra("appsInfoVo", submitted)).setup().get();
    }

    @Test
    public void aScoreIsSentAndHandedBack() throws Exception {
        WorkScoreActivity activity = openScore();
        activity.scoreInput.setText("85");
        activity.contentInput.setText("Clear and complete");
        activity.submitButton.performClick();
        clickSure();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String stored = BackendServer.get().collection("scores").toString();
        assertTrue(stored, stored.contains("7301") && stored.contains("Clear and complete"));
    }

    @Test
    public void aSentScoreShowsAmongTheRemarks() throws Exception {
        WorkScoreActivity score = openScore();
        score.scoreInput.setText("70");
        score.contentInput.setText("Add the visit times");
        score.submitButton.performClick();
        clickSure();
        assertTrue(waitFor(score::isFinishing));

        WorkRemarkActivity remarks = Robolectric.buildActivity(WorkRemarkActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertTrue(waitFor(() -> remarks.remarks.stream().anyMatch(r -> "Add the visit times".equals(r.content) && r.score == 70)));
    }

    @Test
    public void aScoreOver100OrWithoutTheRequiredCommentIsNotSent() throws Exception {
        WorkScoreActivity activity = openScore();
        int stored = BackendServer.get().collection("scores").size();
        activity.scoreInput.setText("101");
        activity.contentInput.setText("Too generous");
        activity.submitButton.performClick();
        clickSure();
        activity.scoreInput.setText("90");
        activity.contentInput.setText(" ");
        activity.submitButton.performClick();
        clickSure();
        waitFor(() -> false);
        assertFalse(activity.isFinishing());
        assertEquals(stored, BackendServer.get().collection("scores").size());
    }

    @Test
    public void aRefusalNeedsAReasonAndSendsIt() throws Exception {
        RefuseReasonEditorActivity activity = Robolectric.buildActivity(RefuseReasonEditorActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertFalse(activity.submitView.isEnabled());
        activity.contentEdit.setText("  Please add the customer names  ");
        assertTrue(activity.submitView.isEnabled());
        activity.submitView.performClick();
        assertTrue(waitFor(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(BackendServer.get().collection("refusals").toString().contains("\"Please add the customer names\""));
    }
}
