/*
 * Drives the company-code screen and the trial form in Robolectric against the stub backend, then
 * checks the activity started next, the values saved in CompanyPrefs and UserPrefs, and the toasts
 * shown. enterCode and fillTrialForm each build a fresh, set-up activity and fill its fields. The
 * tests tap its buttons and read the outcome through helpers shared from SignInTest and
 * StartFlowTest. No state is kept between tests in fields; each test starts from its own activity.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.text.TextUtils;

import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;

/** The company code check (CheckCompanyActivity) and the trial form (ExperienceActivity). */
public class CompanyTest extends AppTestBase {

    /**
     * Builds and sets up a new screen, types the code and taps next, then returns the screen so
     * the caller can wait for the activity it starts or the toast it shows.
     */
    CheckCompanyActivity enterCode(String code) {
        CheckCompanyActivity screen = Robolectric.buildActivity(CheckCompanyActivity.class).setup().get();
        screen.orgCodeInput.setText(code);
        tap(screen.nextButton);
        return screen;
    }

    @Test
    public void companyCodeLoadsItsConfigAndOpensSignIn() throws Exception {
        CheckCompanyActivity screen = enterCode("dhcx");
        // nextScreen keeps moving the clock until the screen starts something, so the stub's
        // answer has arrived before the saved company id and config value are read.
        assertEquals(LoginActivity.class.getName(), StartFlowTest.nextScreen(screen).getComponent().getClassName());
        assertEquals("dhcx", CompanyPrefs.getCompanyId());
        assertEquals("Demo Learning Co.", CompanyPrefs.getString("V4C003", ""));
    }

    @Test
    public void unknownCodeShowsTheServersMessage() throws Exception {
        CheckCompanyActivity screen = enterCode("nosuch");
        // toastIs polls because the server's message arrives asynchronously; a refused code must
        // leave no activity started.
        assertTrue(SignInTest.toastIs("No company has this code"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void emptyCodeIsRefused() {
        // The toast is read at once, without waitFor, so the refusal has to be shown on the tap
        // itself.
        enterCode("");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_company_activity_001), SignInTest.toast());
    }

    @Test
    public void trialFormNeedsAValidEmail() {
        ExperienceActivity trial = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        trial.companyEdit.setText("Acme");
        trial.nameEdit.setText("Carol");
        trial.emailEdit.setText("not-an-email");
        trial.phoneEdit.setText("13800000003");
        // With every other field valid, only the malformed email can produce
        // experience_activity_005 when the code button is tapped.
        tap(trial.verifyCodeButton);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.experience_activity_005), SignInTest.toast());
    }

    /**
     * Fills the trial form with valid values and a fixed code; this code is never requested from
     * the stub, so submitting it is expected to fail until the real code is typed in.
     */
    ExperienceActivity fillTrialForm() {
        ExperienceActivity trial = Robolectric.buildActivity(ExperienceActivity.class).setup().get();
        trial.companyEdit.setText("Acme");
        trial.nameEdit.setText("Carol");
        trial.emailEdit.setText("carol@acme.example");
        trial.phoneEdit.setText("13800000003");
        trial.verifyCodeEdit.setText("123456");
        return trial;
    }

    @Test
    public void trialWithTheSentCodeSignsInAndOpensHome() throws Exception {
        ExperienceActivity trial = fillTrialForm();
        tap(trial.verifyCodeButton);
        assertTrue(waitFor(() -> !trial.verifyCodeButton.isEnabled())); // code sent: the countdown runs
        tap(trial.submitButton); // the form's code is not the one sent
        assertTrue(SignInTest.toastIs("Wrong phone number or verification code"));
        // codeSentTo looks the code up in the stub's codes collection, so the second submit
        // carries the code the server actually issued.
        trial.verifyCodeEdit.setText(SignInTest.codeSentTo("13800000003"));
        tap(trial.submitButton);
        android.content.Intent next = StartFlowTest.nextScreen(trial);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(TextUtils.isEmpty(UserPrefs.getAccessToken()));
        // Home is built from the intent the trial screen started, and HomeTest.openTab selects the
        // tab named "D" to reach the MineFragment.
        app.home.MineFragment me = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openTab(
                Robolectric.buildActivity(HomeActivity.class, next).setup().get(), "D");
        assertTrue(waitFor(() -> "Carol".equals(me.mTvUserName.getText().toString()))); // the Me tab shows the trial user's name
    }

    @Test
    public void trialWithoutASentCodeIsRefused() throws Exception {
        // The code button is never tapped, so the stub has no code for this phone and the submit
        // must be refused with nothing started.
        ExperienceActivity trial = fillTrialForm();
        tap(trial.submitButton);
        assertTrue(SignInTest.toastIs("Wrong phone number or verification code"));
        assertNull(shadowOf(trial).getNextStartedActivity());
    }
}
