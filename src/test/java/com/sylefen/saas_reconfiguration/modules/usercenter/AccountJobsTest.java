/*
 * Drives the More screen's two account tasks, changing the password and binding a phone, against
 * the stub backend. The @Before step stores two menu items, opens Mine and keeps the opened More
 * screen in the field more. Each test taps a row and takes the started screen with startNext. It
 * then fills the fields and checks the toast, whether the screen finishes, its result, or a direct
 * ApiClient sign-in.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.BingingPhoneActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ChangePasswordActivity;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.MoreActivity;

import org.junit.Before;
import org.junit.Test;

import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;

/** Account: change password and bind phone, opened from Mine > More. */
public class AccountJobsTest extends UserCenterTestBase {

    MoreActivity more;

    @Before
    public void openMore() throws Exception {
        // Stored before openMine, so the two-item list is in place before any screen opens.
        ModulePrefs.putString("V4M086", "[{\"itemCode\":\"FUN_MINE_PAGE_MORE_MOD_PASSWORD\",\"itemName\":\"Password\"},"
                + "{\"itemCode\":\"FUN_MINE_PAGE_MORE_BIND_MOBILE\",\"itemName\":\"Phone\"}]");
        openMine("M", "");
        more = clickMenu(0, MoreActivity.class);
    }

    @Test
    public void changePasswordSavesTheNewOne() throws Exception {
        tap(more.changePasswordLayout);
        ChangePasswordActivity screen = startNext(more, ChangePasswordActivity.class);
        screen.password1Input.setText("newpass1");
        screen.password2Input.setText("newpass1");
        tap(screen.doneButton);
        // The screen closing shows the save went through; assertTrue fails if waitFor reports it
        // never closed.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(screen.getString(R.string.change_password_activity_005), lastToast());
        // A fresh sign-in with the new password finishing with no failure in the Answer proves the
        // server took the change.
        Answer login = new Answer();
        ApiClient.loginWithPassword("alice", "newpass1", "", login);
        assertTrue(waitFor(login::done));
        assertNull(login.failure);
    }

    @Test
    public void passwordsThatDifferOrAreEmptyAreRefused() throws Exception {
        tap(more.changePasswordLayout);
        ChangePasswordActivity screen = startNext(more, ChangePasswordActivity.class);
        // With both fields empty the refusal is change_password_activity_002; two differing
        // entries then give change_password_activity_004.
        tap(screen.doneButton);
        assertEquals(screen.getString(R.string.change_password_activity_002), lastToast());
        screen.password1Input.setText("newpass1");
        screen.password2Input.setText("newpass2");
        tap(screen.doneButton);
        assertEquals(screen.getString(R.string.change_password_activity_004), lastToast());
        // Drains the main looper so any queued finish would already have run before the screen is
        // checked as still open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(!screen.isFinishing());
        // The old password still signs in, so neither refused attempt reached the server.
        Answer login = new Answer();
        ApiClient.loginWithPassword("alice", "alice123", "", login);
        assertTrue(waitFor(login::done));
        assertNull(login.failure);
    }

    @Test
    public void bindPhoneSendsACodeAndReturnsTheNumber() throws Exception {
        tap(more.bindPhoneLayout);
        BingingPhoneActivity screen = startNext(more, BingingPhoneActivity.class);
        screen.phoneInput.setText("13900000009");
        tap(screen.getCodeButton);
        // The get-code button is disabled once the request is out, so waiting on it ensures a code
        // exists before codeSentTo reads it.
        assertTrue(waitFor(() -> !screen.getCodeButton.isEnabled()));
        screen.codeInput.setText(com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.codeSentTo("13900000009"));
        tap(screen.doneButton);
        assertTrue(waitFor(screen::isFinishing));
        // On success the screen finishes with result code 10009 and returns the bound number in
        // the mobilephone extra.
        assertEquals(10009, shadowOf(screen).getResultCode());
        assertEquals("13900000009", shadowOf(screen).getResultIntent().getStringExtra("mobilephone"));
        assertEquals("Your phone number is now 13900000009", lastToast());
    }

    @Test
    public void bindPhoneRefusesABadNumberAndAWrongCode() throws Exception {
        tap(more.bindPhoneLayout);
        BingingPhoneActivity screen = startNext(more, BingingPhoneActivity.class);
        // A five-digit number is refused with register_activity_008 before any code is requested.
        screen.phoneInput.setText("12345");
        tap(screen.getCodeButton);
        assertEquals(screen.getString(R.string.register_activity_008), lastToast());
        screen.phoneInput.setText("13900000009");
        tap(screen.getCodeButton);
        assertTrue(waitFor(() -> !screen.getCodeButton.isEnabled()));
        String sent = com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.codeSentTo("13900000009");
        // Types a code that surely differs from the sent one: if the sent code is 000000 it types
        // 111111, otherwise 000000.
        screen.codeInput.setText(sent.equals("000000") ? "111111" : "000000");
        tap(screen.doneButton);
        // Polled, because the refusal comes with the server's answer; the screen must stay open
        // after it.
        assertTrue(waitFor(() -> "Wrong phone number or verification code".equals(lastToast())));
        assertTrue(!screen.isFinishing());
    }
}
