package com.sylefen.saas_reconfiguration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.concurrent.Callable;

import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.callbacks.HttpCallback;
import app.preferences.UserPrefs;
import stubserver.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in process, seeded afresh before each test, and the
 * app's hosts point at it. Answers arrive on background threads and are handed to the main looper, so a
 * test waits for what it expects with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static String backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start();
        ApiUrls.useBackend(backend);
    }

    @Before
    public void seedBackend() {
        BackendServer.reset();
        // a request left in flight by an earlier test (its finish never posted) would hold back later ones
        ApiClient.requestQueue = null;
    }

    /** Signs in as PasswordSubmitCallback does: the server's answer is saved by UserPrefs.saveLoginResult. */
    public static void signIn(String account, String password) throws Exception {
        final String[] answer = new String[2];
        ApiClient.loginWithPassword(account, password, "", new HttpCallback() {
            @Override
            public void onSuccess(String result, int total, String msg) {
                answer[0] = result;
            }

            @Override
            public void onFailure(int code, String msg) {
                answer[1] = String.valueOf(msg);
            }
        });
        assertTrue(waitFor(() -> answer[0] != null || answer[1] != null));
        assertNotNull(answer[1], answer[0]);
        UserPrefs.saveLoginResult(answer[0]);
    }

    /**
     * Taps the view as a finger does: it must be shown on the laid-out screen, with a width and a height above 0 and
     * a part of it inside its parents' bounds; then it is clicked. Frames due are run first, as on a phone.
     */
    public static void tap(View view) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Rect visible = new Rect();
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is " + view.getWidth() + " x " + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " lies outside its parents' bounds", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (20 s at most, for a loaded machine); returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * As waitFor, but each round moves the main looper's clock on by step too, so timed posts (animations,
     * timers, frames) run as on a phone; gives up after the given rounds. Returns whether the condition held.
     */
    public static boolean waitInTime(Duration step, int rounds, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < rounds; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(step);
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
