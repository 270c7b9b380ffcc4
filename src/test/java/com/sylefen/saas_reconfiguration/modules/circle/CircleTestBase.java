package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;
import android.widget.ListView;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.home.CircleFragment;

import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Circle tests start signed in as alice, the way PasswordSubmitCallback saves the server's answer. */
public abstract class CircleTestBase extends SignedIn {

    /** Opens the circle home, clicks the row of the post with that title and returns the screen it starts. */
    public static Intent openFromCircleHome(String title) throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // the circles, then their posts: two answers in a row (given twice the time on a busy machine)
        java.util.concurrent.Callable<Boolean> listed = () -> !home.mListFragment.isEmpty() && home.mListFragment.get(0).subjects.size() > 2;
        assertTrue(waitFor(listed) || waitFor(listed));
        app.circle.fragment.CircleFragment page = home.mListFragment.get(0);
        ListView list = page.listView;
        for (int i = 0; i < page.subjects.size(); i++) {
            if (title.equals(page.subjects.get(i).getTitle())) {
                list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list).performClick();
            }
        }
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Opens the circle home, taps the post button and the menu item with that id; returns the screen it starts. */
    public static Intent openFromPostMenu(int itemId) throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> home.mListCircle.size() > 1));
        home.mIvPost.performClick();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog instanceof circle.dialog.PostMenuDialog) {
                dialog.findViewById(itemId).performClick();
            }
        }
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Lets answers that should not come arrive (a second). */
    public static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Whether a visible text in the view tree contains the given text. */
    public static boolean shows(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
