package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.ConfirmDialog;
import app.workstation.element.TextElementHolder;

/** Workbench: the apps list, and an app's form filled and sent. */
public class WorkstationJobsTest extends SignedIn {

    @Before
    public void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theAppsAreListedAndOneOpensItsForm() throws Exception {
        WorkstationActivity activity = Robolectric.buildActivity(WorkstationActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.apps.size() > 0));
        assertEquals("Daily Report", activity.apps.get(0).appsName);

        activity.adapter.getView(0, null, activity.listView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkstationAppEditorActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(701, next.getLongExtra("mainId", 0));
    }

    private WorkstationAppEditorActivity openEditor() throws Exception {
        WorkstationAppEditorActivity activity = Robolectric.buildActivity(WorkstationAppEditorActivity.class,
                new Intent().putExtra("mainId", 701L)).setup().get();
        assertTrue(waitFor(() -> activity.fieldViews.size() == 1));
        return activity;
    }

    @Test
    public void aFilledFormIsSentAndItsDetailOpens() throws Exception {
        WorkstationAppEditorActivity activity = openEditor();
        ((TextElementHolder) activity.fieldViews.get(0)).inputView.setText("Visited two customers");
        activity.submitButton.performClick();
        clickSure();
        assertTrue(waitFor(activity::isFinishing));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkstationAppDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(stubserver.BackendServer.get().collection("apps").toString().contains("Visited two customers"));
    }

    @Test
    public void aSubmissionShowsItsFilledForm() throws Exception {
        WorkstationAppDetailActivity activity = Robolectric.buildActivity(WorkstationAppDetailActivity.class,
                new Intent().putExtra("submitId", 7301L)).setup().get();
        assertTrue(waitFor(() -> activity.appsInfoVo != null && activity.layoutForm.getChildCount() > 0));
        assertEquals("Daily Report", activity.appsInfoVo.appsName);
        assertTrue(texts(activity.layoutForm).contains("Visited two customers"));
    }

    @Test
    public void aRequiredFieldLeftEmptyIsNotSent() throws Exception {
        WorkstationAppEditorActivity activity = openEditor();
        activity.submitButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertFalse(activity.isFinishing());
    }
}
