/*
 * Plays the PK quiz through its screens under Robolectric. PKHomeActivity switches between its
 * home, match and result layouts by visibility, and playUntil lets the match clock run while
 * awaiting each layout or score. Review, rank and user info screens are built from the intents
 * home starts. The first test wins three matches and checks the level-up award against the home
 * and profile figures. The second checks ranking, the department filter, the user's seasons and
 * the first level of a newly registered user. The last leaves a match halfway and checks that the
 * match's record in the "pkmatches" collection changed.
 */
package com.sylefen.saas_reconfiguration.modules.pk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** PK: the season home, a match against the stand-in's opponent, its result, review, rank and user info. */
public class PkJobsTest extends SignedIn {

    /** Lets the screen's clock run (200 ms a step) while answers arrive, until the condition holds. */
    static boolean playUntil(Callable<Boolean> condition) throws Exception {
        // Unlike waitFor, this advances the screen's timers in 200 ms steps, with 300 passed as
        // the other bound to waitInTime, so question timeouts can fire.
        return waitInTime(Duration.ofMillis(200), 300, condition);
    }

    static PKHomeActivity home() throws Exception {
        PKHomeActivity home = Robolectric.buildActivity(PKHomeActivity.class, new Intent()).setup().get();
        // The home layout shows only after the season answer arrives, so its visibility is awaited
        // before fields are read.
        assertTrue(waitFor(() -> home.homeLayoutRoot.getVisibility() == View.VISIBLE));
        return home;
    }

    @Test
    public void homeShowsTheSeasonAndAMatchIsWonAgainstTheClock() throws Exception {
        PKHomeActivity home = home();
        assertEquals("Alice Chen", home.homeNameText.getText().toString());
        assertEquals("Coins: 10 Points: 20", home.homeScoreText.getText().toString());
        tap(home.startPkButton);
        // matched: the first question's options show; the right one scores 20
        assertTrue(playUntil(() -> home.pkOptionList.getVisibility() == View.VISIBLE && home.pkOptionList.getCount() == 2));
        assertEquals("Which extinguisher is for electrical fires?", home.pkQuestionTitle.getText().toString());
        // Option 1 is the right answer, and it must raise the left score to 20.
        tapRow(home.pkOptionList, 1);
        assertTrue(playUntil(() -> "20".equals(home.pkLeftScore.getText().toString())));
        // the second question is left unanswered until the clock runs out; then the match ends
        assertTrue(playUntil(() -> home.currentQuestion == 1));
        assertTrue(playUntil(() -> home.resultLayoutRoot.getVisibility() == View.VISIBLE));
        // The user scored 20 and the opponent 0, and the tip string for this result must show.
        assertEquals("20", home.resultScoreLeft.getText().toString());
        assertEquals("0", home.resultScoreRight.getText().toString());
        assertEquals(home.getString(com.sylefen.manager_dhcx.R.string.pk_home_activity_036), home.resultLevelTips.getText().toString());

        // the review of this match
        tap(home.resultReviewButton);
        Intent next = shadowOf(home).getNextStartedActivity();
        PKReviewActivity review = Robolectric.buildActivity(PKReviewActivity.class, next).setup().get();
        assertTrue(waitFor(() -> review.questions.size() == 2));
        assertEquals("20", review.scoreView.getText().toString());
        // One of two questions was answered correctly, so the correct rate reads 50.
        assertEquals("50", review.correctRateView.getText().toString());
        tap(review.backView);
        assertTrue(review.isFinishing());

        // two more wins raise her to Silver: its award shows and is added to her coins and points at home and in her profile
        for (int win = 2; win <= 3; win++) {
            tap(home.resultAgainButton);
            assertTrue(playUntil(() -> home.pkOptionList.getVisibility() == View.VISIBLE && home.pkOptionList.getCount() == 2));
            tapRow(home.pkOptionList, 1);
            assertTrue(playUntil(() -> home.resultLayoutRoot.getVisibility() == View.VISIBLE));
        }
        assertTrue(playUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.pk.dialog.UpgradeDialog));
        app.pk.dialog.UpgradeDialog upgrade = (app.pk.dialog.UpgradeDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The award text adds points+20 and coins+5 to the starting Coins: 10 Points: 20, giving
        // the Coins: 15 Points: 40 checked on home and in the profile.
        assertEquals("points+20 Coins+5", upgrade.awardText.getText().toString());
        tap(upgrade.doneButton);
        tap(home.backButton);
        assertEquals("Coins: 15 Points: 40", home.homeScoreText.getText().toString());
        tap(home.homeUserInfoLayout);
        PKUserInfoActivity info = Robolectric.buildActivity(PKUserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Three matches are played here, so 6 implies a starting count of three, the count the
        // rank test sees before any match.
        assertTrue(waitFor(() -> "6".equals(info.totalNumView.getText().toString())));
        assertEquals("Coins: 15 Points: 40", info.coinView.getText().toString());
    }

    @Test
    public void rankAndUserInfoOpenFromTheHome() throws Exception {
        PKHomeActivity home = home();
        tap(home.homeRankButton);
        PKRankActivity rank = Robolectric.buildActivity(PKRankActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Two users are ranked and this user stands second, below the other user, who is first in
        // the list.
        assertTrue(waitFor(() -> rank.users.size() == 2 && "2".equals(rank.positionView.getText().toString())));
        assertEquals("Bob Li", rank.users.get(0).getRealName());
        // the department picker drops its departments down under it; the one picked names the rank
        assertTrue(waitFor(() -> rank.depts != null && rank.depts.size() > 2));
        tap(rank.selectView);
        android.widget.ListView picker = rank.filterPopup.getContentView().findViewById(com.sylefen.manager_dhcx.R.id.mListView);
        tapRow(picker, 2);
        // The picked department's name replaces the select view's text, and the ranking reloads to
        // this user alone.
        assertEquals(rank.depts.get(2).getName(), rank.selectView.getText().toString());
        assertTrue(waitFor(() -> rank.users.size() == 1 && "Alice Chen".equals(rank.users.get(0).getRealName())));

        tap(home.homeUserInfoLayout);
        PKUserInfoActivity info = Robolectric.buildActivity(PKUserInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> "3".equals(info.totalNumView.getText().toString())));
        assertEquals("Alice Chen", info.nameView.getText().toString());
        assertTrue(waitFor(() -> info.seasonList.size() == 1));
        assertEquals("Spring League", info.seasonList.get(0).getSeasonInfo().getTitle());
        tap(info.backView);
        assertTrue(info.isFinishing());

        // a user registered since opens PK at the season's first level, with nothing played yet
        boolean[] registered = new boolean[1];
        // Registration sends the items as a JSON array of code and value pairs: user name,
        // password and real name.
        app.http.callbacks.ApiClient.submitRegisterItems("[{\"code\": \"USER_NAME\", \"value\": \"carol\"}, {\"code\": \"PASSWORD\", \"value\": \"carol123\"},"
                + " {\"code\": \"REAL_NAME\", \"value\": \"Carol King\"}]", new app.http.callbacks.HttpCallback() {
            @Override
            public void onSuccess(String result, int total, String msg) {
                registered[0] = true;
            }
        });
        assertTrue(waitFor(() -> registered[0]));
        signIn("carol", "carol123");
        PKHomeActivity carol = home();
        assertEquals("Carol King", carol.homeNameText.getText().toString());
        // A newly registered user starts PK at Lv.1.
        assertEquals("Lv.1", carol.homeLevelText.getText().toString());
    }

    @Test
    public void leavingAMatchOnTheWayEndsItAndReturnsHome() throws Exception {
        PKHomeActivity home = home();
        tap(home.startPkButton);
        assertTrue(playUntil(() -> home.pkOptionList.getVisibility() == View.VISIBLE && home.pkOptionList.getCount() == 2));
        // Going back mid-match asks for confirmation instead of leaving at once.
        home.onBackPressed();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View big = confirm.findViewById(com.sylefen.manager_dhcx.R.id.mTvSureBig);
        // The dialog shows either a big or a small confirm button, and the visible one is tapped.
        tap(big.getVisibility() == View.VISIBLE ? big : confirm.findViewById(com.sylefen.manager_dhcx.R.id.mTvSureSmall));
        assertTrue(playUntil(() -> home.homeLayoutRoot.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.pkRootLayout.getVisibility());
        // Leaving must reach the server. The record at index 8 of "pkmatches" must hold state 99
        // afterwards.
        assertEquals(99, stubserver.BackendServer.get().collection("pkmatches").get(8).getAsJsonObject().get("state").getAsInt());
    }
}
