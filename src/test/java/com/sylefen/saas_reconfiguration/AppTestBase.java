/*
 * Gives every Robolectric test of the app one backend for the whole class, a freshly seeded
 * backend per test, and helpers that drive the main looper while the app's network threads answer.
 * A lifecycle listener added before each test records every screen and its last step. The teardown
 * reads that record to close the screens newest first, then cancels network work and resets
 * EventBus, so nothing from one test reaches the next. The helpers tap, waitFor, waitInTime and
 * pause all poll in 20 ms steps, so their waits depend on both looper time and real time.
 */
package com.sylefen.saas_reconfiguration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import app.http.callbacks.ApiClient;
import app.http.callbacks.ApiUrls;
import app.http.callbacks.HttpCallback;
import app.net.request.RequestQueue;
import app.net.request.task.BaseTask;
import app.net.request.task.QueueConfig;
import app.preferences.UserPrefs;
import de.greenrobot.event.EventBus;
import stubserver.BackendServer;

/**
 * Base of the app's tests: the backend stand-in runs in process, seeded afresh before each test, and the
 * app's hosts point at it. Answers arrive on background threads and are handed to the main looper, so a
 * test waits for what it expects with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Address returned by BackendServer.start, set once per test class and read by subclasses to
     * build URLs such as backend + "/files/a.jpg".
     */
    protected static String backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start();
        ApiUrls.useBackend(backend);
    }

    /** The screens this test's app has created and not destroyed, each with its last lifecycle step. */
    private final Map<Activity, String> screens = new LinkedHashMap<>();

    @Before
    public void seedBackend() {
        // The reset comes first so every test starts from the same seeded data; the listener is
        // then added to the application of this test.
        BackendServer.reset();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Each callback stores the step the screen is in afterwards, so pausing goes back to
            // "started" and stopping back to "created". A LinkedHashMap put on an existing key
            // keeps its first place, so the map stays in creation order.
            public void onActivityCreated(Activity activity, Bundle state) { screens.put(activity, "created"); }
            public void onActivityStarted(Activity activity) { screens.put(activity, "started"); }
            public void onActivityResumed(Activity activity) { screens.put(activity, "resumed"); }
            public void onActivityPaused(Activity activity) { screens.put(activity, "started"); }
            public void onActivityStopped(Activity activity) { screens.put(activity, "created"); }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            // Removing on destroy limits screens to those that closeApp still has to close.
            public void onActivityDestroyed(Activity activity) { screens.remove(activity); }
        });
    }

    /**
     * Ends what the test left running, as the end of the app's process would, so that it cannot answer in the next
     * test (test methods share the JVM and the app's static state): the screens still open are closed (paused,
     * stopped, destroyed), the requests of the app's queue and the component's OkHttp client are cancelled, their
     * answer cache dropped, and EventBus starts afresh (no subscribers, no sticky events).
     */
    @After
    public void closeApp() {
        // The keys are copied because destroying a screen calls onActivityDestroyed, which removes
        // it from screens; iterating the map itself would then throw
        // ConcurrentModificationException. Walking from the end closes the newest screen first.
        List<Activity> open = new ArrayList<>(screens.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity screen = open.get(i);
            String step = screens.get(screen);
            try {
                // Only the steps still ahead are run: a "resumed" screen is paused, stopped and
                // destroyed, a "started" one is stopped and destroyed, and a "created" one is only
                // destroyed.
                if ("resumed".equals(step)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
                }
                if (!"created".equals(step)) {
                    InstrumentationRegistry.getInstrumentation().callActivityOnStop(screen);
                }
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            } catch (RuntimeException | LinkageError e) {
                System.err.println("closing " + screen + ": " + e); // the test's own checks are done
            }
        }
        RequestQueue queue = ApiClient.requestQueue;
        if (queue != null) {
            // Iterating under the list's own lock keeps other threads that synchronize on it from
            // changing it during the loop.
            synchronized (queue.currentRequests) {
                for (BaseTask<?> task : queue.currentRequests) {
                    task.cancel();
                }
            }
            queue.stopDispatchers();
            // Clearing the static reference means the next test never finds this stopped queue in
            // ApiClient.requestQueue.
            ApiClient.requestQueue = null;
        }
        QueueConfig.cache.clear();
        // Cancels calls still queued or in flight in the shared OkHttp client's dispatcher, whose
        // callbacks could otherwise land in the next test.
        com.pingan.common.core.http.core.HttpCore.getInstance().getOkHttpClient().dispatcher().cancelAll();
        try {
            // With the static default instance set to null, the next EventBus.getDefault() builds
            // a new bus. A missing field fails the teardown with AssertionError rather than
            // leaving the old bus in place.
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in as PasswordSubmitCallback does: the server's answer is saved by UserPrefs.saveLoginResult. */
    public static void signIn(String account, String password) throws Exception {
        // Slot 0 holds the success result and slot 1 the failure message; String.valueOf turns a
        // null message into "null", so a failure with no message still ends the wait.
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
        // Fails if neither callback arrived within waitFor's 20 s.
        assertTrue(waitFor(() -> answer[0] != null || answer[1] != null));
        // Fails when no success result arrived, using the failure message as the assertion's text.
        assertNotNull(answer[1], answer[0]);
        UserPrefs.saveLoginResult(answer[0]);
    }

    /**
     * Taps the view as a finger does: it must be shown on the laid-out screen, with a width and a height above 0 and
     * a part of it inside its parents' bounds; then it is clicked. As a user waits for what she taps, frames are run
     * until it is so (20 s at most, as waitFor gives).
     */
    public static void tap(View view) {
        Rect visible = new Rect();
        long end = System.currentTimeMillis() + 20_000;
        // Each round moves the main looper's clock on by 20 ms so layout and posted frames run.
        // The condition ends the loop as soon as the view is ready; otherwise pause sleeps 20 ms
        // of real time and always returns true, so only the deadline stops an unready view. On
        // timeout, the asserts below name which requirement failed.
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                && !visible.isEmpty()) && System.currentTimeMillis() < end && pause());
        assertTrue(view + " is not shown", view.isShown());
        assertTrue(view + " is " + view.getWidth() + " x " + view.getHeight() + " px", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(view + " lies outside its parents' bounds", view.getGlobalVisibleRect(visible) && !visible.isEmpty());
        view.performClick();
        // Runs whatever the click posted to the main looper, such as a started screen or a shown
        // dialog, before the caller checks it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next intent started that names a screen of the app's, or null; the system's permission screen (an intent
     * naming none), asked for at any time, is passed over.
     */
    public static Intent startedScreen(Activity activity) {
        Intent next;
        do {
            // Each call takes the next intent off the shadow's list, so skipped intents are used
            // up. An intent with no component is implicit, like the permission request, and is
            // passed over.
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Lets the app's threads go on for 20 ms of real time (true, so a wait loop can go on). */
    protected static boolean pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared, while still returning true.
            Thread.currentThread().interrupt();
        }
        return true;
    }

    /** Runs the main looper until the condition holds (20 s at most, for a loaded machine); returns whether it held. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks that are already due, without moving the clock; the 20 ms sleep
            // gives background threads time to post their answers.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // An exception thrown by the condition propagates to the test rather than counting as
            // false.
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
        // The limit is a number of rounds, not real time: a step of 100 ms with 30 rounds moves
        // the looper clock by at most 3 s, plus about 0.6 s of real sleep.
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
