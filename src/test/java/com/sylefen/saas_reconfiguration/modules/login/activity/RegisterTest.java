package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendServer;

/** Registering with the company's fields, picking the department from DepartmentPositionListActivity. */
public class RegisterTest extends AppTestBase {

    RegisterActivity openForm() throws Exception {
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        assertTrue(waitFor(() -> form.registerItems != null));
        assertEquals(0, form.mLayoutDepartment.getVisibility()); // the company asks for the department
        form.mEdtUserName.setText("carol");
        form.mEdtPassword1.setText("carol123");
        form.mEdtPassword2.setText("carol123");
        return form;
    }

    @Test
    public void registerWithAPickedDepartment() throws Exception {
        RegisterActivity form = openForm();
        form.mEdtRealName.setText("Carol King");
        form.mLayoutDepartment.performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        DepartmentPositionListActivity list = Robolectric.buildActivity(DepartmentPositionListActivity.class, pick).setup().get();
        ListView rows = list.listView;
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 3));
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1); // Sales
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Sales", form.mTvDepartment.getText().toString());

        form.mTvDone.performClick();
        assertTrue(waitFor(form::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_activity_029), SignInTest.toast());
        assertTrue(BackendServer.get().collection("registrations").toString().contains("Carol King"));
    }

    @Test
    public void missingRequiredFieldIsRefused() throws Exception {
        RegisterActivity form = openForm();
        form.mTvDone.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_activity_018), SignInTest.toast());
        assertFalse(form.isFinishing());
    }
}
