/*
 * Runs the app as a user opening it would. It finds the launcher activity from the manifest,
 * grants every permission the app asks for and builds that activity. It then follows up to five
 * screen changes and prints the screen it ended on with its visible texts. Each hop waits on both
 * looper time and real time, because answers come on the app's network threads. main runs the
 * class through JUnitCore, so the Robolectric runner still applies, and turns the result into the
 * process's exit code.
 */
package com.sylefen.saas_reconfiguration;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.http.callbacks.ApiUrls;
import stubserver.BackendServer;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): runs the app in Robolectric from its launcher activity, created through
 * the app's Application class, against the backend stand-in (stubs/server), follows the screens that it opens and prints the screen it reached with
 * its visible texts. Not a test (its name is outside surefire's patterns): mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        ApiUrls.useBackend(BackendServer.start());
    }

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // The launch intent comes from the manifest's launcher entry for this package, so no class
        // is named in this code.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> screen;
        try {
            // A missing class ends the run with a message and no failure, so the command still
            // exits with 0.
            screen = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + launcher + " is not in the build yet: its files and the"
                    + " classes they use are still outside the compile list (mvn -Pall compile lists the gaps).");
            return;
        }
        // the phone's user allows what the app asks for (the launcher waits for the storage permission)
        String[] asked = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // setup runs create, start, resume and makes the activity visible, so the launcher is in
        // front before the hops begin.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        for (int hop = 0; hop < 5; hop++) {
            // answers come on the app's network threads: wait (10 s at most) for the next screen
            Intent next = null;
            // Each pass moves the looper clock on by 2 s and then sleeps 20 ms of real time, so
            // both timed splashes and network answers get their turn.
            for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
                next = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // If no screen was started within the wait, or the started one is implicit with no
            // component, the walk ends at the current screen.
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The next screen is built from the started intent, so it sees the same extras; the
            // previous screen is left as it is.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        // One more 2 s of looper time lets the last screen settle before its texts are read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        System.out.println("Screen: " + activity.getClass().getName());
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * Walks the view tree depth first. A view that is not VISIBLE skips its whole subtree, texts
     * are trimmed, and blank ones are left out.
     */
    public static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only if every test method passed; failure traces are printed first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
