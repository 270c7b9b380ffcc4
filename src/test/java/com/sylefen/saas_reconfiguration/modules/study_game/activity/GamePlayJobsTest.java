/*
 * Robolectric tests of a study game played end to end against the backend server, for one user and
 * then another. openMap builds the game list, waits for the game row, taps it and builds the map
 * from the started intent, and it records that row in gameRow. openRound taps a map node and waits
 * for the round dialog. playExits starts "Exits" from that dialog, answers, confirms and checks
 * the result and certificate. State stays on the server between steps, so the second map, the
 * statistics screen and the second user's map all see the earlier play.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamQuestionVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.course.info.CourseInfoFragment;
import app.dialog.ConfirmDialog;
import app.study.dialog.CertificateDialog;
import stubserver.BackendServer;
import com.sylefen.saas_reconfiguration.modules.usercenter.UserCenterTestBase;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

/** Study game: a round is played from the map (its questions answered); its result and the map show what was played. */
public class GamePlayJobsTest extends UserCenterTestBase {

    /**
     * This is static and overwritten by every openMap call, so later reads refer to the row of the
     * most recently opened list, as with the second user's list.
     */
    static View gameRow; // the game's row in the list openMap went through

    /** The game list, and the map of its game opened by a tap on its row. */
    static GameMapActivity openMap() throws Exception {
        GameListActivity games = Robolectric.buildActivity(GameListActivity.class).setup().get();
        ListView list = games.findViewById(R.id.mListView);
        // gamePosition gives -1 until a GameInfoVo item exists, so waiting for a position of 0 or
        // more covers both the adapter being set and its data arriving.
        assertTrue(waitFor(() -> list.getAdapter() != null && StudyGameJobsTest.gamePosition(list.getAdapter()) >= 0));
        // getChildAt takes an index among visible children, so the first visible position is
        // subtracted; adapter position 3 with position 1 first visible is child 2.
        gameRow = list.getChildAt(StudyGameJobsTest.gamePosition(list.getAdapter()) - list.getFirstVisiblePosition());
        tap(gameRow);
        // The tap only records the started intent; the map has to be built from it by hand.
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> map.mapItems != null));
        return map;
    }

    /** Taps the round's node on the map and waits for its dialog. */
    static void openRound(GameMapActivity map, int node) throws Exception {
        tap(map.itemViews.get(node));
        // requestTask is the round's dialog, and it appears only after the round loads, so both
        // its presence and its showing state are polled.
        assertTrue(waitFor(() -> map.requestTask != null && map.requestTask.isShowing()));
    }

    @Test
    public void aRoundIsPlayedAndItsResultAndTheMapShowTheNewBest() throws Exception {
        GameMapActivity map = openMap();
        // The reference is kept so that the reload can be detected by identity: a fresh object
        // replaces this one.
        Object alarms = map.mapItems.get(2).getGameItem();
        openRound(map, 1); // "Exits": best 80, two stars
        GameResultActivity result = playExits(map);
        // The "beaten" text is formatted with 0, because no other player has a result for this
        // round.
        assertEquals(result.getString(R.string.game_result_activity_004, 0), result.beatView.getText().toString()); // no one else played it
        // the analysis is the server's, of this play: the option picked, full marks
        ExamQuestionVo played = result.resultPassVo.getAnswerAnalysisList().get(0).getExamPaperQuestionsVo().get(0).getExamQuestionVo();
        assertEquals(100, played.getUserScore());
        assertEquals("80221", played.getExamQuestionOptionVos().get(0).getResult());
        // the map, told of the play, reloads the round: three stars now
        assertTrue(waitFor(() -> map.mapItems.get(1).getGameItem().getBestQuestStarNum() == 3));
        // The score label is the label string with the number appended, so 100 gives the label
        // followed by "100".
        assertTrue(waitFor(() -> (map.getString(R.string.game_map_activity_007) + 100).equals(map.mTvScore.getText().toString())));
        // and the round after it, not played yet, loads as the map lists it
        assertTrue(waitFor(() -> map.mapItems.get(2).getGameItem() != alarms));
        assertEquals("Alarms", map.mapItems.get(2).getGameItem().getQuestName());
        assertEquals("0", map.mapItems.get(2).getGameItem().getLockFlag()); // the pass unlocked it
        // "Next round" leaves the result for the map, which loads the round after the one played
        assertEquals(result.getString(R.string.game_result_retry), result.retryButton.getText().toString());
        tap(result.nextButton);
        assertTrue(waitFor(result::isFinishing));
        // the map opened again counts the round passed and its best score, and opens the next round
        GameMapActivity again = openMap();
        // As on the score line, each counter is its label with the value appended.
        assertEquals(again.getString(R.string.game_map_activity_006) + 1, again.mTvPassCount.getText().toString());
        assertEquals(again.getString(R.string.game_map_activity_007) + 100, again.mTvScore.getText().toString());
        assertEquals(again.getString(R.string.game_map_activity_009) + 1, again.mTvRankNo.getText().toString());
        // The row belongs to the list that the latest openMap built, so it shows the refreshed
        // progress.
        assertEquals("1/2", text(gameRow, R.id.mTvProgress)); // her rounds passed of the game's two
        assertEquals("Alice", text(gameRow, R.id.mTvFirst)); // the ranking's first
        assertEquals("Fire Safety Certificate", text(gameRow, R.id.mTvCertificateName));
        assertTrue(gameRow.findViewById(R.id.mIvGetCertificate).isShown());
        assertEquals(again.getString(R.string.game_round_certificate_obtained), text(gameRow, R.id.mIvGetCertificate));
        openRound(again, 2);
        // "Alarms", started for the first time, opens on its first question
        tap(again.requestTask.findViewById(R.id.mTvRetry));
        assertTrue(waitFor(() -> shadowOf(again).peekNextStartedActivity() != null));
        GamingActivity alarmsGame = Robolectric.buildActivity(GamingActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        CourseInfoFragment alarmsPage = (CourseInfoFragment) alarmsGame.fragments.get(0);
        assertTrue(waitFor(() -> alarmsPage.getExamView() != null && alarmsPage.getExamView().getItems().size() == 1));
        assertTrue(alarmsPage.getExamView().getItems().get(0).mTvTitle.getText().toString().endsWith("What do you do when the alarm sounds?"));
        // and Me > Study statistics lists it among her certificates (beside the First Aid Certificate she held)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // home's Wi-Fi sign-in asks no more
        openMe();
        StudyStatisticalActivity stats = tapItem("Study statistics", StudyStatisticalActivity.class);
        // The certificate count loads after the screen opens, so it is polled; 2 includes the
        // certificate she held before.
        assertTrue(waitFor(() -> "2".equals(StudyStatisticalActivity.getCertificateText(stats).getText().toString())));
        assertTrue(texts(StudyStatisticalActivity.getCertificateGrid(stats)).contains("Fire Safety Certificate"));
        // bob, who never played, sees the game fresh: nothing passed, no stars, "Alarms" locked, no result of his own
        signIn("bob", "bob123");
        GameMapActivity bobs = openMap();
        assertEquals(bobs.getString(R.string.game_map_activity_006) + 0, bobs.mTvPassCount.getText().toString());
        assertEquals(bobs.getString(R.string.game_map_activity_007) + 0, bobs.mTvScore.getText().toString());
        assertEquals(bobs.getString(R.string.game_map_activity_008), bobs.mTvRankNo.getText().toString());
        assertEquals("0/2", text(gameRow, R.id.mTvProgress));
        assertEquals(bobs.getString(R.string.game_list_fragment_001) + bobs.getString(R.string.game_list_fragment_002), text(gameRow, R.id.mTvMyPosition));
        // shown compares the resource id a drawable came from, so the exact icon is checked rather
        // than the view merely being visible.
        assertEquals(R.drawable.v4_pic_game2_icon_unpass, shown(bobs.itemViews.get(1), R.id.mIvScore));
        assertEquals(R.drawable.v4_pic_game2_icon_map_star_nor, shown(bobs.itemViews.get(1), R.id.mIvStart1));
        assertEquals(R.drawable.v4_pic_game2_icon_lock, shown(bobs.itemViews.get(2), R.id.mIvScore));
        openRound(bobs, 1);
        // No result text appears in the dialog, because he has no play of his own for this round.
        assertEquals(View.GONE, bobs.requestTask.findViewById(R.id.mTvResult).getVisibility());
        assertEquals("Fire Safety Certificate", text(bobs.requestTask.findViewById(R.id.mLayoutCertificate), R.id.mTvCertificateDesc));
        assertEquals(View.GONE, bobs.requestTask.findViewById(R.id.mIvGetCertificate).getVisibility()); // not his
        assertEquals(View.GONE, gameRow.findViewById(R.id.mIvGetCertificate).getVisibility());
        // and he starts it from the dialog (his first start is built from the map's round), passes it and gets its certificate
        playExits(bobs);
    }

    /** Starts "Exits" from its open dialog, picks the stairs (right), submits, and reads the result: 100, three stars, the certificate shown. */
    static GameResultActivity playExits(GameMapActivity map) throws Exception {
        // mTvRetry also starts a first play; a first start is built from the map's round.
        tap(map.requestTask.findViewById(R.id.mTvRetry));
        assertTrue(waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
        GamingActivity gaming = Robolectric.buildActivity(GamingActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        CourseInfoFragment page = (CourseInfoFragment) gaming.fragments.get(0);
        assertTrue(waitFor(() -> page.getExamView() != null && page.getExamView().getItems().size() == 1));
        tap(page.getExamView().getItems().get(0).mOptionsHelper.optionViews.get(0)); // the stairs: right
        // The main looper's clock moves forward two seconds, which runs any delayed work due in
        // that time before the submit tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a moment before the next tap
        tap(gaming.mTvNext);
        // The loop keeps the last ConfirmDialog among all shown dialogs, because other dialogs may
        // have been shown after it.
        Dialog confirm = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            confirm = dialog instanceof ConfirmDialog ? dialog : confirm;
        }
        View big = confirm.findViewById(R.id.mTvSureBig);
        // The confirm dialog shows either its big or its small sure button, so whichever is
        // visible is tapped.
        tap(big.getVisibility() == View.VISIBLE ? big : confirm.findViewById(R.id.mTvSureSmall));
        assertTrue(waitFor(() -> shadowOf(gaming).peekNextStartedActivity() != null));
        GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class, shadowOf(gaming).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> result.resultPassVo != null));
        assertEquals("100", result.scoreView.getText().toString());
        // The best-score text is formatted with 100, the new best after this play.
        assertEquals(result.getString(R.string.game_result_activity_005, 100), result.bestScoreView.getText().toString());
        assertEquals(3, result.resultPassVo.getStarNum());
        // the pass gives the player the round's certificate: the result shows it, its picture the stand-in's
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificateDialog && ShadowDialog.getLatestDialog().isShowing()));
        CertificateDialog certificate = (CertificateDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, certificate.viewPager.getAdapter().getCount());
        // The picture path must be served from the backend's /files/ path.
        assertTrue(certificate.picPaths.get(0).startsWith(BackendServer.getBaseUrl() + "/files/"));
        tap(certificate.closeView);
        return result;
    }

    /**
     * The view found by the id is cast to TextView, so the id must name one in the given row.
     */
    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The picture a node's image view shows. */
    static int shown(View node, int id) {
        // The drawable's source resource id is read from its shadow and compared with an
        // R.drawable constant.
        return shadowOf(((android.widget.ImageView) node.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
