package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sylefen.manager_dhcx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.course.info.CourseInfoFragment;
import app.dialog.ConfirmDialog;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Study game: a round is played from the map (its questions answered) and its result shows the new score. */
public class GamePlayJobsTest extends SignedIn {

    @Test
    public void aRoundIsPlayedAndItsResultShowsTheNewScore() throws Exception {
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class, new Intent().putExtra("gameId", "801")).setup().get();
        assertTrue(waitFor(() -> map.mapItems != null));
        map.itemViews.get(1).performClick();
        assertTrue(waitFor(() -> map.requestTask != null && map.requestTask.isShowing()));
        map.requestTask.findViewById(R.id.mTvRetry).performClick();
        assertTrue(waitFor(() -> shadowOf(map).peekNextStartedActivity() != null));
        GamingActivity gaming = Robolectric.buildActivity(GamingActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        CourseInfoFragment page = (CourseInfoFragment) gaming.fragments.get(0);
        assertTrue(waitFor(() -> page.getExamView() != null && page.getExamView().getItems().size() == 1));
        page.getExamView().getItems().get(0).mOptionsHelper.optionViews.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // a moment before the next tap
        gaming.mTvNext.performClick();
        Dialog confirm = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            confirm = dialog instanceof ConfirmDialog ? dialog : confirm;
        }
        View big = confirm.findViewById(R.id.mTvSureBig);
        (big.getVisibility() == View.VISIBLE ? big : confirm.findViewById(R.id.mTvSureSmall)).performClick();
        assertTrue(waitFor(() -> shadowOf(gaming).peekNextStartedActivity() != null));
        GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class, shadowOf(gaming).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> result.resultPassVo != null));
        assertEquals("100", result.scoreView.getText().toString());
    }
}
