/*
 * Gives the user-centre tests their shared steps on top of the signed-in setup. openMine hosts a
 * MineFragment in a bare FragmentActivity after writing its menu config, openMe reaches the same
 * tab through the home screen, and tapItem, clickMenu and clickStudy tap an entry and return the
 * screen it started. startNext builds that screen from the recorded intent, and Answer collects
 * one HTTP callback so that tests can wait on it. The fields host, mine and home are set by the
 * open methods and read by the tap helpers, so an open method must run first.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.home.MineFragment;
import app.http.callbacks.HttpCallback;
import app.preferences.ModulePrefs;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Signs alice in as the password login does, and opens the user centre's screens from the Mine tab. */
public abstract class UserCenterTestBase extends SignedIn {

    /**
     * Only openMine sets this; clickMenu and clickStudy look for the started screen here, so they
     * need openMine and not openMe.
     */
    protected FragmentActivity host;
    protected MineFragment mine;

    /** What a request answered: the result, or the failure code and message. */
    public static class Answer extends HttpCallback {
        public String result;
        public Integer failure;
        public String message;

        @Override
        public void onSuccess(String result, int total, String msg) {
            this.result = result;
        }

        @Override
        public void onFailure(int code, String msg) {
            failure = code;
            message = msg;
        }

        /**
         * Becomes true once either callback has run; a success that delivers a null result leaves
         * it false, so a wait on it would run out.
         */
        public boolean done() {
            return result != null || failure != null;
        }
    }

    /**
     * The Mine tab as the home screen shows it, with the menu codes its module config stores
     * (V4M051: menu slots, V4M067: study slots), after the user info it loads has arrived.
     */
    protected MineFragment openMine(String menuCodes, String studyCodes) throws Exception {
        ModulePrefs.putString("V4M051", menuCodes);
        // commit writes synchronously, so the fragment created next reads the new values; the
        // study flag is true only for a non-empty code string.
        ModulePrefs.getModulePrefs().edit().putBoolean("V4M053", studyCodes.length() > 0).putString("V4M067", studyCodes).commit();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        mine = new MineFragment();
        // commitNow attaches the fragment at once, so its loading has already started when the
        // wait below begins.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        assertTrue(waitFor(() -> MineFragment.getUserInfo(mine) != null));
        return mine;
    }

    protected com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity home;

    /** Home as the app opens it from the login fields, with the Me tab tapped, once its user info is shown. */
    protected MineFragment openMe() throws Exception {
        home = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openHome();
        mine = com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest.openTab(home, "D");
        assertTrue(waitFor(() -> MineFragment.getUserInfo(mine) != null));
        return mine;
    }

    /** Taps the Me tab's study or menu item that shows this word and opens the screen it starts. */
    protected <T extends Activity> T tapItem(String word, Class<T> screen) throws Exception {
        java.util.List<TextView> texts = new java.util.ArrayList<>(mine.mStudyItemTexts);
        texts.addAll(mine.mActionItemTexts);
        for (int i = 0; i < texts.size(); i++) {
            // Only a visible item counts, and contentEquals compares the word with the shown
            // CharSequence directly.
            if (texts.get(i).isShown() && word.contentEquals(texts.get(i).getText())) {
                // The text list holds the study items followed by the action items, so an index
                // past the study count maps back to an action layout: with three study items,
                // index 4 is action layout 1.
                tap(scrolledTo(i < mine.mStudyItemTexts.size() ? mine.mStudyItemLayouts.get(i) : mine.mActionItemLayouts.get(i - mine.mStudyItemTexts.size())));
                return next(home, screen);
            }
        }
        throw new AssertionError("no item " + word + " on the Me tab");
    }

    /** Clicks menu slot i of the Mine tab and starts the screen it asks for. */
    protected <T extends Activity> T clickMenu(int slot, Class<T> screen) {
        tap(mine.mActionItemLayouts.get(slot));
        return startNext(host, screen);
    }

    protected <T extends Activity> T clickStudy(int slot, Class<T> screen) {
        tap(mine.mStudyItemLayouts.get(slot));
        return startNext(host, screen);
    }

    /** Starts the screen that from asked for last, with the intent it passed; checks its class. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> screen) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so each started
        // screen can be taken only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().equals(screen.getName()));
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The text of the last toast (MessageUtils.showToast shows it in a custom view). */
    protected static String lastToast() {
        if (ShadowToast.getLatestToast() == null || ShadowToast.getLatestToast().getView() == null) {
            return null;
        }
        // The toast uses a custom view, so its text is read from mTvToast; null comes back when
        // there is no toast, no custom view or no such text view.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast);
        return text == null ? null : text.getText().toString();
    }
}
