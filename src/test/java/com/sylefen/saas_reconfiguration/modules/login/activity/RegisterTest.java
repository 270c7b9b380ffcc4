/*
 * Tests registration as it is reached from the password tab of the sign-in screen. The form loads
 * the company's registration items, and a department is chosen on a separate list screen whose
 * result is handed back by hand. After a successful registration, the new account signs in.
 * passwordTab stores the sign-in screen in login, so openForm and the tests can read what that
 * screen started. Each call to passwordTab runs the whole start again and replaces the stored
 * screen.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.base.FragmentListAdapter;
import app.login.password2.LoginWithPasswordFragment;
import app.preferences.UserPrefs;

/** Registering from the sign-in screen with the company's fields, then signing in with the new account. */
public class RegisterTest extends AppTestBase {

    /**
     * Set by every passwordTab call to the newest sign-in screen; nextScreen and
     * getNextStartedActivity are read from whichever screen was stored last.
     */
    LoginActivity login;

    LoginWithPasswordFragment passwordTab() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class, StartFlowTest.startApp()).setup().get();
        // The cast depends on the pager's adapter being a FragmentListAdapter whose item 0 is the
        // password fragment.
        return (LoginWithPasswordFragment) ((FragmentListAdapter) login.pager.getAdapter()).getItem(0);
    }

    /**
     * Opens the form from the register link and waits until the registration items have loaded and
     * the content is shown; filling fields earlier could race the layout the load produces. The
     * real name and department are left empty for the callers.
     */
    RegisterActivity openForm() throws Exception {
        tap(passwordTab().registerView);
        Intent next = shadowOf(login).getNextStartedActivity();
        RegisterActivity form = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        assertTrue(waitFor(() -> form.registerItems != null && form.mLayoutContent.isShown()));
        form.mEdtUserName.setText("carol");
        form.mEdtPassword1.setText("carol123");
        form.mEdtPassword2.setText("carol123");
        return form;
    }

    @Test
    public void registeredUserSignsIn() throws Exception {
        RegisterActivity form = openForm();
        form.mEdtRealName.setText("Carol King");
        tap(form.mLayoutDepartment); // the company asks for the department
        Intent pick = shadowOf(form).getNextStartedActivity();
        DepartmentPositionListActivity list = Robolectric.buildActivity(DepartmentPositionListActivity.class, pick).setup().get();
        ListView rows = list.listView;
        // Waits until the adapter has all three departments and the list has laid out three child
        // rows, since tapItem needs the row's view on screen.
        assertTrue(waitFor(() -> rows.getAdapter().getCount() == 3 && rows.getChildCount() == 3));
        SignInTest.tapItem(rows, 1); // Sales
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // Robolectric does not return results between the two screens by itself, so the list's
        // result intent is delivered to the form through receiveResult.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("Sales", form.mTvDepartment.getText().toString());

        tap(form.mTvDone);
        assertTrue(waitFor(form::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_activity_029), SignInTest.toast());

        // A fresh sign-in screen replaces login, so nextScreen below watches the screen where
        // carol signs in.
        LoginWithPasswordFragment tab = passwordTab();
        tab.accountEdit.setText("carol");
        tab.passwordEdit.setText("carol123");
        tap(tab.loginView);
        assertEquals(HomeActivity.class.getName(), StartFlowTest.nextScreen(login).getComponent().getClassName());
        assertEquals("carol", UserPrefs.getUsername());
    }

    @Test
    public void missingRequiredFieldIsRefusedAndATakenAccountToo() throws Exception {
        RegisterActivity form = openForm();
        // With the real name and department still empty, done must show register_activity_018 and
        // keep the form open.
        tap(form.mTvDone);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.register_activity_018), SignInTest.toast());
        assertFalse(form.isFinishing());

        form.mEdtUserName.setText("alice");
        form.mEdtRealName.setText("Another Alice");
        // The department id is set directly instead of through the picker. With all fields filled,
        // the remaining refusal comes from the server, because the account "alice" is already
        // taken.
        form.departmentId = 11;
        tap(form.mTvDone);
        assertTrue(SignInTest.toastIs("This account is already registered"));
        assertFalse(form.isFinishing());
    }
}
