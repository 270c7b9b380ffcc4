/*
 * Drives the lottery against the test server. drawCard opens an activity from the activity list,
 * opens its lottery, turns one card and waits for the result dialog. The tests then read the
 * prize, follow the history button, or count the server's awards. Every draw depends on the paused
 * frames and moving clock that drawCard sets up first, and every wait goes through until so the
 * clock keeps advancing while answers arrive.
 */
package com.sylefen.saas_reconfiguration.modules.raffle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivitiesActivity;
import com.sylefen.saas_reconfiguration.modules.activitys.activity.ActivityInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.activity.launch.ActivityNavigator;
import raffle.lottery.ui.LotteryDialog;
import raffle.lottery.ui.ResultDialog;
import stubserver.BackendServer;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Lottery: a draw from an activity shows the prize; the award history lists what the user has won. */
public class RaffleJobsTest extends SignedIn {

    /**
     * Walks every dialog shown so far and returns the first one of the given type that is still
     * showing, so a dismissed dialog is passed over. It returns null when there is none, and the
     * waits poll for that.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** Lets the clock run (50 ms a step, frames included) while answers arrive, until the condition holds. */
    static boolean until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        return waitInTime(Duration.ofMillis(50), 200, condition);
    }

    /** Opens the lottery of the "Lucky Draw Week" activity and turns over the card at that index. */
    static ActivityInfoActivity drawCard(int card) throws Exception {
        // the lottery entry bobs forever: frames run only as the clock moves, as on a phone (from here on only: a wait
        // that does not move the clock, as a sign-in's, would keep an answer behind a frame's traversal for ever)
        ShadowChoreographer.setPaused(true);
        // With the choreographer paused, a frame runs each time the clock passes 16 ms, so each 50
        // ms step of until lets about three frames through.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ActivitiesActivity list = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
        // The info screen is started only after the activity is fetched, which is why the next
        // line waits for a queued intent.
        ActivityNavigator.fetchAndOpen(list, "1103", "ACTLIST", "");
        assertTrue(until(() -> shadowOf(list).peekNextStartedActivity() != null));
        // The wait only peeked, so the intent is still queued, and getNextStartedActivity now
        // takes it to build the info screen from exactly what the navigator sent.
        ActivityInfoActivity info = Robolectric.buildActivity(ActivityInfoActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The raffle entry only gets a click listener once the activity's details have loaded, so
        // an earlier tap would do nothing.
        assertTrue(until(() -> info.raffleLayout.hasOnClickListeners()));
        tap(info.raffleLayout);
        assertTrue(until(() -> shown(LotteryDialog.class) != null));
        LotteryDialog lottery = shown(LotteryDialog.class);
        // card is a zero-based index into the dialog's card layouts, and the test server decides
        // what each index wins: index 2 a notebook, index 1 a blank in these tests.
        tap(lottery.itemLayouts.get(card));
        // the card turns over frame by frame, then the prize shows
        assertTrue(until(() -> shown(ResultDialog.class) != null));
        // Returns the info screen rather than the dialog, so callers can take the next activity it
        // starts from its shadow.
        return info;
    }


    @Test
    public void aDrawShowsThePrizeAndTheHistoryListsIt() throws Exception {
        ActivityInfoActivity info = drawCard(2);
        ResultDialog result = shown(ResultDialog.class);
        assertEquals("Notebook", result.contentView.getText().toString());
        tap(result.historyButton);
        RaffleHistoryActivity history = Robolectric.buildActivity(RaffleHistoryActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        // Two rows, so the history holds more than the award just drawn.
        assertTrue(until(() -> history.awardHistories.size() == 2));
        // both prizes are rows the user reads in full on the list
        android.view.View last = row(history.listView, history.listView.getHeaderViewsCount() + 1);
        assertTrue(last.getBottom() <= history.listView.getHeight());
        assertTrue(texts(history.listView).contains("Notebook\n"));
    }

    @Test
    public void aBlankCardWinsNothingAndAddsNoAward() throws Exception {
        // Counts the server's awards before the draw so the blank draw can be shown to add none,
        // whatever the fixture already holds.
        int before = BackendServer.get().collection("awards").size();
        ActivityInfoActivity info = drawCard(1);
        ResultDialog result = shown(ResultDialog.class);
        // A blank card shows the app's own no-prize string instead of a prize name.
        assertEquals(info.getString(R.string.raffle_result_dialog_004), result.contentView.getText().toString());
        assertEquals(before, BackendServer.get().collection("awards").size());
    }

    @Test
    public void awardHistoryListsTheAwards() throws Exception {
        // the prizes are each user's own: Bob's list holds the notebook he draws, not Alice's coffee voucher
        signIn("bob", "bob123");
        ActivityInfoActivity info = drawCard(2);
        tap(shown(ResultDialog.class).historyButton);
        RaffleHistoryActivity activity = Robolectric.buildActivity(RaffleHistoryActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        // Waits for any entry first and then checks the exact count, so a list that is still
        // loading fails the wait rather than the size assertion.
        assertTrue(until(() -> !activity.awardHistories.isEmpty()));
        assertEquals(1, activity.awardHistories.size());
        assertEquals("Notebook", activity.awardHistories.get(0).getAwardName());
    }
}
