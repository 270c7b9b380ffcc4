package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.picture.activity.PictureSelectActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import app.home.CircleFragment;

/**
 * Circle tests start as the app does: signed in as alice, home opened from the start screen, the circle tab tapped.
 * Screens are reached from there through taps (AppTestBase.tap).
 */
public abstract class CircleTestBase extends SignedIn {

    /** Answers to what a test asked last (a list reloading after a post) arrive within it, not after the next reset. */
    @org.junit.After
    public void letAnswersArrive() throws Exception {
        settle();
    }

    /** The home screen of the last openCircleTab. */
    public static HomeActivity home;

    /**
     * Opens home from the app's start, taps its circle tab and waits for the circles and the first page's essence posts,
     * then taps that page's Latest tab, which lists every post (newest first), and waits for them.
     */
    public static CircleFragment openCircleTab() throws Exception {
        home = HomeTest.openHome();
        int tab = home.tabCodes.indexOf("B");
        tap(home.itemLayouts.get(tab));
        CircleFragment circle = (CircleFragment) home.fragments.get(tab);
        // the circles, then their posts: two answers in a row (given twice the time on a busy machine)
        Callable<Boolean> listed = () -> circle.mListFragment.size() > 1 && !circle.mListFragment.get(0).subjects.isEmpty();
        assertTrue(waitFor(listed) || waitFor(listed));
        app.circle.fragment.CircleFragment all = circle.mListFragment.get(0);
        tap(all.headerTabSelector.tabViews.get(2)); // Latest
        assertTrue(waitFor(() -> all.tabIndex == 2 && all.subjects.size() > 2));
        return circle;
    }

    /** The first page (All) of the circle tab opened last. */
    public static app.circle.fragment.CircleFragment allPage() {
        return ((CircleFragment) home.fragments.get(home.tabCodes.indexOf("B"))).mListFragment.get(0);
    }

    /** In the picture source list the app shows, picks the album and ticks new photos there (named as given), then confirms. */
    public static void pickPhotoFromAlbum(android.app.Activity host, String... names) throws Exception {
        tapItem((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem), 1); // the album
        Shadows.shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PictureSelectActivity album = Robolectric.buildActivity(PictureSelectActivity.class,
                Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        for (String name : names) {
            File photo = File.createTempFile(name, ".jpg");
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
            PictureSelectActivity.getSelectedImages(album).add(photo.getPath()); // the photo ticked
        }
        tap(album.findViewById(R.id.mHeaderTvRight));
    }

    /** The screen the app asked to start last (null if none). */
    public static Intent next() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the app asked to start last, as the system does. */
    public static <T extends android.app.Activity> T open(Class<T> type) {
        Intent intent = next();
        assertNotNull(type + " was not started", intent);
        assertTrue(intent + " is not " + type, type.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at that position of a list, scrolled into view and laid out. */
    public static View row(ListView list, int position) {
        list.setSelection(position);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a page sliding in, a frame
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row at that position of a list that listens on its rows (an item click), as a finger does. */
    public static void tapItem(ListView list, int position) {
        View row = row(list, position);
        Rect visible = new Rect();
        assertTrue(row + " is not shown", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
        assertTrue(row + " lies outside its parents' bounds", row.getGlobalVisibleRect(visible) && !visible.isEmpty());
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the circle tab's first page (All) with that title; returns the screen it starts. */
    public static Intent openFromCircleHome(String title) throws Exception {
        app.circle.fragment.CircleFragment page = openCircleTab().mListFragment.get(0);
        ListView list = page.listView;
        int found = -1;
        for (int i = 0; i < page.subjects.size(); i++) {
            found = title.equals(page.subjects.get(i).getTitle()) ? i : found;
        }
        assertTrue(title + " is not listed", found >= 0);
        tap(row(list, found + list.getHeaderViewsCount()));
        return next();
    }

    /** Taps the circle tab's post button, then the menu row with that id; returns the screen it starts. */
    public static Intent openFromPostMenu(int itemId) throws Exception {
        CircleFragment circle = openCircleTab();
        tap(circle.mIvPost);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof circle.dialog.PostMenuDialog);
        tap(menu.findViewById(itemId));
        return next();
    }

    /** Runs a second of frames as a phone does: the clock moves on and the screen is drawn (a page slides in). */
    public static void frames(android.app.Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The words of the toast shown last (MessageUtils shows them in its own view), or null. */
    public static String toast() {
        Toast shown = ShadowToast.getLatestToast();
        if (shown == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return shown.getView() == null ? null : words(shown.getView()).trim();
    }

    /** The texts of a view not on screen (a toast's), one a line. */
    static String words(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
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
