/*
 * Tests both sign-in tabs of LoginActivity against the stub backend, and holds the static helpers
 * the other login tests share. toast reads the text of the app's custom toast view, and toastIs
 * polls it until a server answer has arrived. tapItem and scrollFrames supply the touch and
 * drawing steps that Robolectric does not run, and codeSentTo reads the codes the stub has issued.
 * openSignIn stores the screen in login so the tests can wait on the activity it starts.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.base.FragmentListAdapter;
import app.login.password2.CheckNumberLoginFragment;
import app.login.password2.LoginWithPasswordFragment;
import app.preferences.UserPrefs;

/** Sign-in on LoginActivity's two tabs: account and password, phone and code. */
public class SignInTest extends AppTestBase {

    /**
     * The sign-in screen most recently built by openSignIn; tests pass it to nextScreen.
     */
    LoginActivity login;

    LoginActivity openSignIn() throws Exception {
        login = Robolectric.buildActivity(LoginActivity.class, StartFlowTest.startApp()).setup().get();
        return login;
    }

    LoginWithPasswordFragment passwordTab() throws Exception {
        return (LoginWithPasswordFragment) ((FragmentListAdapter) openSignIn().pager.getAdapter()).getItem(0);
    }

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String toast() {
        // getLatestToast returns null when no toast has been shown, and then this returns null.
        // Otherwise the text is read from the mTvToast view inside the toast.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    /** Taps a list's row as a finger does: the row shown on screen (tap's checks), then the list's item click. */
    public static void tapItem(android.widget.AbsListView list, int position) {
        // Only visible rows are children of the list, so the child index is the position minus the
        // first visible position; for example, position 1 with row 0 first on screen gives child
        // 1.
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        tap(row);
        // The item click listener is fired separately from the tap, and the main looper is then
        // idled so that any work it posts also runs before the helper returns.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Runs the frames of a pager's scroll, as a phone draws them (Robolectric draws none). */
    public static void scrollFrames(android.support.v4.view.ViewPager pager) {
        // Sixty 16 ms steps move the clock about 960 ms. computeScroll advances the pager's
        // scroller on each step, so the pager settles on its new page.
        for (int frame = 0; frame < 60; frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            pager.computeScroll();
        }
    }

    /** The code the server last sent to the phone, as its log shows it (kept in codes as {phone, code}). */
    public static String codeSentTo(String phone) {
        // Walks the stub's codes collection in order and returns the code of the first entry whose
        // phone matches, or null when no entry has that phone.
        for (com.google.gson.JsonElement sent : stubserver.BackendServer.get().collection("codes")) {
            if (phone.equals(sent.getAsJsonObject().get("phone").getAsString())) {
                return sent.getAsJsonObject().get("code").getAsString();
            }
        }
        return null;
    }

    static boolean toastIs(String text) throws Exception {
        // Polls through waitFor until the latest toast shows exactly this text, so a message that
        // arrives later still matches.
        return waitFor(() -> text.equals(toast()));
    }

    @Test
    public void passwordSignInOpensHome() throws Exception {
        LoginWithPasswordFragment tab = passwordTab();
        tab.accountEdit.setText("alice");
        tab.passwordEdit.setText("alice123");
        tap(tab.loginView);
        assertEquals(HomeActivity.class.getName(), StartFlowTest.nextScreen(login).getComponent().getClassName());
        assertEquals("alice", UserPrefs.getUsername());
        assertFalse(UserPrefs.getAccessToken().isEmpty());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        LoginWithPasswordFragment tab = passwordTab();
        tab.accountEdit.setText("alice");
        tab.passwordEdit.setText("");
        tap(tab.loginView);
        // Read at once, without waiting, so the empty-password message must come on the tap; the
        // token staying empty shows no sign-in was saved.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_with_password_fragment_002),
                toast());
        assertTrue(UserPrefs.getAccessToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginWithPasswordFragment tab = passwordTab();
        tab.accountEdit.setText("alice");
        tab.passwordEdit.setText("wrong");
        tap(tab.loginView);
        // The stub's refusal text arrives asynchronously, so it is polled; a refused sign-in must
        // leave the token empty.
        assertTrue(toastIs("Wrong account or password"));
        assertTrue(UserPrefs.getAccessToken().isEmpty());
    }

    @Test
    public void phoneCodeSignInTakesOnlyTheCodeSentAndOpensHome() throws Exception {
        CheckNumberLoginFragment tab = (CheckNumberLoginFragment) ((FragmentListAdapter) openSignIn().pager.getAdapter()).getItem(1);
        // Taps the second child of the tab container, which must switch the pager to item 1.
        // scrollFrames then completes the scroll before the fields are typed into.
        tap(((android.view.ViewGroup) login.tabSelector.findViewById(R.id.mTabLayoutContainer)).getChildAt(1)); // the phone-code tab
        assertEquals(1, login.pager.getCurrentItem());
        scrollFrames(login.pager);
        tab.mobileEdit.setText("13800000001");
        tap(tab.verifyCodeView); // the server sends a code
        assertTrue(waitFor(() -> !tab.verifyCodeView.isEnabled())); // countdown runs once it is sent
        // Reads the first code in the collection rather than searching by phone, which assumes
        // this test has caused the only code sent so far.
        String sent = stubserver.BackendServer.get().collection("codes").get(0).getAsJsonObject().get("code").getAsString();
        // Picks a code that differs from the one sent, in the same way as the forgot-password
        // test.
        tab.verifyCodeEdit.setText(sent.equals("000000") ? "111111" : "000000");
        tap(tab.getView().findViewById(R.id.mTvLogin));
        assertTrue(toastIs("Wrong verification code"));
        assertTrue(UserPrefs.getAccessToken().isEmpty());
        tab.verifyCodeEdit.setText(sent); // the code the phone received
        tap(tab.getView().findViewById(R.id.mTvLogin));
        Intent next = StartFlowTest.nextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", UserPrefs.getMobile());
    }

    @Test
    public void theCodeButtonStaysOffDuringTheCountdownWhenTheNumberIsEdited() throws Exception {
        CheckNumberLoginFragment tab = (CheckNumberLoginFragment) ((FragmentListAdapter) openSignIn().pager.getAdapter()).getItem(1);
        tap(((android.view.ViewGroup) login.tabSelector.findViewById(R.id.mTabLayoutContainer)).getChildAt(1)); // the phone-code tab
        scrollFrames(login.pager);
        tab.mobileEdit.setText("13800000001");
        tap(tab.verifyCodeView); // the server sends a code
        assertTrue(waitFor(() -> !tab.verifyCodeView.isEnabled())); // countdown runs once it is sent
        tab.mobileEdit.setText("13800000002"); // she corrects the number while she waits
        // Editing the number during the countdown must not re-enable the code button.
        assertEquals(false, tab.verifyCodeView.isEnabled());
    }
}
