/*
 * Covers the password-recovery path and the forced sign-out path, running each screen in
 * Robolectric against the stub backend. openForgot reaches the forgot-password screen the way a
 * user does: start the app, open the password tab and tap its link. A code sent to the phone leads
 * to ResetPasswordActivity, whose new password must then work for sign-in. A separate test calls
 * ApiClient.onAuthError directly and follows the tips screen back to sign-in, checking that the
 * saved token is cleared.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.base.FragmentListAdapter;
import app.dialog.ConfirmDialog;
import app.http.callbacks.ApiClient;
import app.login.password2.LoginWithPasswordFragment;
import app.preferences.UserPrefs;

/** Forgot password (code to the phone), reset password, and the tips when signed out elsewhere. */
public class ForgotPasswordTest extends AppTestBase {

    /** The forgot-password screen as "Forgot password?" on the sign-in screen opens it. */
    static ForgetPasswordActivity openForgot() throws Exception {
        // startApp runs the launcher and returns the intent for LoginActivity; item 0 of its pager
        // adapter is the password fragment that holds the forgot link.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, StartFlowTest.startApp()).setup().get();
        LoginWithPasswordFragment tab = (LoginWithPasswordFragment) ((FragmentListAdapter) login.pager.getAdapter()).getItem(0);
        tap(tab.forgotPasswordView);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, next).setup().get();
    }

    @Test
    public void codeToThePhoneLetsTheUserSetANewPassword() throws Exception {
        ForgetPasswordActivity forgot = openForgot();
        forgot.numberEdit.setText("13800000001");
        tap(forgot.verifyCodeButton);
        assertTrue(waitFor(() -> !forgot.verifyCodeButton.isEnabled())); // sent: the resend countdown runs
        String sent = SignInTest.codeSentTo("13800000001");
        // Picks a code that is sure to differ from the one sent: if the stub sent "000000",
        // "111111" is typed, otherwise "000000".
        forgot.verifyCodeEdit.setText(sent.equals("000000") ? "111111" : "000000");
        tap(forgot.doneButton);
        assertTrue(SignInTest.toastIs("Wrong verification code"));
        forgot.verifyCodeEdit.setText(sent); // the code the phone received
        tap(forgot.doneButton);
        Intent next = StartFlowTest.nextScreen(forgot);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        reset.mEdtPassword1.setText("newpass1");
        // The two passwords differ, so done must show reset_password_activity_004 and keep the
        // screen open.
        reset.mEdtPassword2.setText("newpass2");
        tap(reset.mTvDone);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_password_activity_004), SignInTest.toast());
        assertFalse(reset.isFinishing());
        reset.mEdtPassword2.setText("newpass1");
        tap(reset.mTvDone);
        // The matching passwords go to the server, so the test waits for the screen to finish
        // before reading the success toast.
        assertTrue(waitFor(reset::isFinishing));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.reset_password_activity_005), SignInTest.toast());
        // Signing in as alice with the new password confirms that the reset reached the stub's
        // account.
        signIn("alice", "newpass1");
    }

    @Test
    public void unknownPhoneGetsNoCode() throws Exception {
        ForgetPasswordActivity forgot = openForgot();
        // A number the stub does not know gets the tip dialog instead of a code, and the button
        // stays enabled because no countdown starts.
        forgot.numberEdit.setText("13900000009");
        tap(forgot.verifyCodeButton);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog)); // the "call the service line" tip
        assertTrue(forgot.verifyCodeButton.isEnabled());
    }

    @Test
    public void signedOutElsewhereTipsLeadToSignIn() throws Exception {
        signIn("alice", "alice123");
        ApiClient.onAuthError("Signed in on another phone"); // what a refused token (HTTP 401) leads to
        // onAuthError starts the tips screen from the application, not from an activity, so the
        // application's shadow records the intent together with its "msg" extra.
        Intent tips = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OfflineTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("Signed in on another phone", tips.getStringExtra("msg"));
        OfflineTipsActivity screen = Robolectric.buildActivity(OfflineTipsActivity.class, tips).setup().get();
        // OfflineTipsActivity shows a ConfirmDialog on start. Tapping its mTvSureBig button must
        // open sign-in and leave the access token empty.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        tap(dialog.findViewById(R.id.mTvSureBig));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(UserPrefs.getAccessToken().isEmpty());
    }
}
