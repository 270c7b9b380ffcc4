/*
 * Shared helpers for the exam tests, built on SignedIn. lastToast reads the text of the app's
 * custom toast. fromShortcut signs in through HomeTest.openHome, looks for a label in the
 * recommended page's shortcut grid, and otherwise taps the grid's last tile to search
 * ShortcutActivity's full grid; it throws an AssertionError when no tile matches. row converts an
 * adapter position into a laid-out child and is how every test fetches list rows.
 */
package com.sylefen.saas_reconfiguration.modules.examination;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.study.activity.ShortcutActivity;

import java.time.Duration;

/** Exam screens run signed in as alice, saved the way PasswordSubmitCallback saves a sign-in. */
public abstract class ExamTestBase extends SignedIn {

    /** The text of the app's last toast (MessageUtils shows it in its own view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown yet, which lets callers wait for a message;
        // otherwise it reads mTvToast from the toast's own view.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    /** Home's shortcut of that label tapped (from "more" when home's grid does not hold it): the screen it opens. */
    public static <T extends Activity> T fromShortcut(String label, Class<T> type) throws Exception {
        // Uses the default account and password.
        return fromShortcut("alice", "alice123", label, type);
    }

    /** The same, signed in through the login fields as that account. */
    public static <T extends Activity> T fromShortcut(String account, String password, String label, Class<T> type) throws Exception {
        // a user who let the app know the location: home's Wi-Fi sign-in check asks no permission in between
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Home opens signed in as the given account.
        HomeActivity home = HomeTest.openHome(account, password);
        ViewGroup grid = HomeTest.recommendedPage(home).shortcutGrid;
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.mTvItem)).getText().toString())) {
                tap(grid.getChildAt(i));
                return next(home, type);
            }
        }
        // Falls back to the grid's last tile, which opens ShortcutActivity.
        tap(grid.getChildAt(grid.getChildCount() - 1));
        ShortcutActivity all = next(home, ShortcutActivity.class);
        for (int i = 0; i < all.allGrid.getAdapter().getCount(); i++) {
            // Fetching each tile through row() waits until that tile is laid out before its label
            // is read.
            View tile = row(all.allGrid, i);
            if (label.equals(((TextView) tile.findViewById(R.id.mTvItem)).getText().toString())) {
                tap(tile);
                return next(all, type);
            }
        }
        throw new AssertionError("no shortcut " + label);
    }

    /** The shown row of a list at an adapter position (headers counted), once the list has laid it out. */
    public static View row(AdapterView<?> list, int position) throws Exception {
        // Polls up to 100 times, 50 ms apart, for the child to exist. The child index is the
        // position minus the first visible position; for example, position 3 with position 1 first
        // visible is child 2. A position outside the laid-out window fails the assertion.
        assertTrue(waitInTime(Duration.ofMillis(50), 100, () -> list.getChildCount() > position - list.getFirstVisiblePosition()));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
