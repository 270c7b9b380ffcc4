/*
 * Provides the signed-in starting point and the gestures the job tests share. A @Before signs in
 * before each test. Static helpers open home for an account, switch to the company tab or its
 * class page, and build the screen a previous one started. Others find, scroll to and tap rows and
 * buttons. Most helpers drive Robolectric's main looper (idle, idleFor), so that posted work and
 * layout run before they return. Their results feed each other: row feeds tapRow, and scrolledTo
 * feeds tap. texts flattens a view tree into lines, so a whole label set can be compared as one
 * string.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;

import app.home.CompanyFragment;

/** Base of the tests that run signed in as alice, the way PasswordSubmitCallback signs in. */
public abstract class SignedIn extends AppTestBase {

    @org.junit.Before
    public void signIn() throws Exception {
        // Runs before each subclass's own @Before methods, so data they seed is added after
        // sign-in.
        signIn("alice", "alice123");
    }

    /** Home as the app opens it, with the company tab tapped: its pages are shown. */
    public static CompanyFragment company() throws Exception {
        return company("alice", "alice123");
    }

    /** Home as the app opens it for that account, with the company tab tapped. */
    public static CompanyFragment company(String account, String password) throws Exception {
        // A fresh home is opened on each call, so calling company twice with different accounts
        // gives two separate home screens.
        HomeActivity home = HomeTest.openHome(account, password);
        // tabCodes, itemLayouts and fragments are read with the same index, so the tab's button
        // and its fragment are taken to sit at one position in each list. indexOf gives -1 if
        // there is no "C" tab, and get then throws.
        int company = home.tabCodes.indexOf("C");
        tap(home.itemLayouts.get(company));
        return (CompanyFragment) home.fragments.get(company);
    }

    /** The company tab's class page, opened by its tab, with the row of the class named tapped; answers the company tab. */
    public static CompanyFragment tapClass(String name) throws Exception {
        // Always signs in through the default account, since this calls the no-argument company().
        CompanyFragment company = company();
        int page = company.codeList.indexOf("B");
        tap(company.tab.tabViews.get(page));
        // Lets the view pager's page change run through its frames, so the class page exists and
        // is attached before its list is read.
        com.sylefen.saas_reconfiguration.modules.login.activity.SignInTest.scrollFrames(company.viewPager);
        app.classes.fragment.ClassListFragment2 mine = (app.classes.fragment.ClassListFragment2)
                ((app.classes.fragment.ClassFragment) company.pageList.get(page)).fragments.get(0);
        // The wait guarantees a row with that name exists. Otherwise, the linear search below
        // would run past the end of the list and throw.
        assertTrue(waitFor(() -> mine.classList.stream().anyMatch(c -> name.equals(c.className))));
        int row = 0;
        while (!name.equals(mine.classList.get(row).className)) {
            row++;
        }
        // The row index found in the data list is offset by the header views to get the list's
        // position.
        tap(row(mine.listView, row + mine.listView.getHeaderViewsCount()));
        return company;
    }

    /** Waits for the screen that from starts (startedScreen) and opens it as the system would, from the intent it sent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array lets the lambda store the intent it found, since a local captured by
        // a lambda must be effectively final.
        Intent[] next = {null};
        waitFor(() -> (next[0] = startedScreen(from)) != null);
        // If no screen was started, the comparison is against null and fails as a plain mismatch
        // instead of a NullPointerException.
        assertEquals(type.getName(), next[0] == null ? null : next[0].getComponent().getClassName());
        // setup() takes the new screen through create, start, post-create, resume and visible. The
        // idle that follows runs the work those steps posted to the main thread.
        T screen = Robolectric.buildActivity(type, next[0]).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The row a list shows for position, once laid out (frames go on until it is there). */
    public static View row(AbsListView list, int position) throws Exception {
        // The list index is relative to the first visible row. For example, position 5 with first
        // visible position 3 is child 2. A child of zero height has not been laid out yet, so it
        // counts as absent.
        assertTrue("no row " + position + " in " + list, waitInTime(Duration.ofMillis(20), 500, () ->
                list.getChildAt(position - list.getFirstVisiblePosition()) != null && list.getChildAt(position - list.getFirstVisiblePosition()).getHeight() > 0));
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps a list's row with a finger (down and up on the list where the row is shown), as its item click listener hears it. */
    public static void tapRow(AbsListView list, int position) throws Exception {
        View row = row(list, position);
        Rect visible = new Rect();
        // The row must have a non-empty visible rectangle on screen. Otherwise the finger would
        // land where the list shows nothing, so the helper fails rather than tapping blindly.
        assertTrue(row + " is not shown", row.isShown() && row.getGlobalVisibleRect(visible) && !visible.isEmpty());
        // Row bounds are in the list's coordinates, which are also the coordinates of touches
        // dispatched to the list, so the row's centre is where the finger lands.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Time is advanced by 300 ms rather than only idling, so click handling delayed past the
        // up event gets to run.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Pulls a list down from its top row and lets go, as a finger asks a pull-down list to refresh. */
    public static void pullDown(android.widget.ListView list) throws Exception {
        // Starts at the first data row, below any headers.
        View top = row(list, list.getHeaderViewsCount());
        float x = top.getLeft() + top.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, top.getTop(), 0));
        // Ten moves of 50 px, 20 ms apart, pull the finger 500 px down in 200 ms. The up at +500
        // px and 250 ms releases it where the last move left it.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x, top.getTop() + step * 50, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 250, MotionEvent.ACTION_UP, x, top.getTop() + 500, 0));
        // Time is advanced by 400 ms so the release and the refresh it starts can run before the
        // caller checks the list.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Scrolls the view's scrolling parent until the view is on screen, as a finger does before tapping it. */
    public static View scrolledTo(View view) {
        Rect visible = new Rect();
        // Gives up after 20 s of wall-clock time and returns the view either way, so the caller's
        // tap decides whether an unshown view is a failure.
        long end = System.currentTimeMillis() + 20_000;
        do { // again while the page still moves (its later answers laid out), as a finger follows it
            // The rectangle is in the view's own coordinates and covers the whole view. The final
            // true asks for the scroll to happen at once, with no animation.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        } while (!(view.getGlobalVisibleRect(visible) && !visible.isEmpty()) && System.currentTimeMillis() < end && pause());
        return view;
    }

    /** Presses "sure" on the confirm dialog (app.dialog.ConfirmDialog), once it is the one showing. */
    public static void clickSure() throws Exception {
        // Polling is needed because the dialog may be raised by work that runs after the tap that
        // caused it.
        assertTrue("no confirm dialog is showing", waitFor(() -> sure() != null));
        tap(sure());
    }

    /** The confirm dialog's "sure" button, when that dialog is the latest and is showing; else null. */
    private static android.view.View sure() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        android.view.View big = dialog.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvSureBig);
        // The big button is used when it is visible. Otherwise the small one is returned, which
        // can itself be null if the dialog has neither, and clickSure then keeps waiting.
        return big != null && big.getVisibility() == android.view.View.VISIBLE ? big
                : dialog.findViewById(com.sylefen.saas_reconfiguration.R.id.mTvSureSmall);
    }

    /** The texts shown in a view and its children, one a line. */
    public static String texts(android.view.View view) {
        StringBuilder out = new StringBuilder();
        // Only shown text views count, so hidden labels do not appear in the output. Buttons and
        // edit texts are text views too, so their labels and typed text are included.
        if (view instanceof android.widget.TextView && view.isShown()) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are visited depth first in child order. The output for a tab strip is
            // therefore its labels from left to right, each ending in a newline.
            for (int i = 0; i < group.getChildCount(); i++) {
                out.append(texts(group.getChildAt(i)));
            }
        }
        return out.toString();
    }
}
