package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.game.listener.DiscussSubmitListener;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import stubserver.BackendServer;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Study games: the list, the map of rounds, the game's info. */
public class StudyGameJobsTest extends SignedIn {

    static int gamePosition(ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GameInfoVo) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void gameListShowsTheGamesAndATapOpensTheMap() throws Exception {
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.mListView);
        assertTrue(waitFor(() -> list.getAdapter() != null && gamePosition(list.getAdapter()) >= 0));
        int position = gamePosition(list.getAdapter());
        assertEquals("Safety Adventure", ((GameInfoVo) list.getAdapter().getItem(position)).getName());
        list.getAdapter().getView(position, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameMapActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("801", next.getStringExtra("gameId"));
    }

    @Test
    public void mapShowsTheRoundsAndOpensTheGameInfo() throws Exception {
        Intent intent = new Intent().putExtra("gameId", "801");
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> map.mapItems != null));
        assertEquals(3, map.mapItems.size());
        assertTrue(map.mTvScore.getText().toString().endsWith("80"));
        map.openGameInfo();
        Intent next = shadowOf(map).getNextStartedActivity();
        GameInfoActivity info = Robolectric.buildActivity(GameInfoActivity.class, next).setup().get();
        assertEquals("Safety Adventure", info.mTvTitle.getText().toString());
        assertEquals("Learn the safety rules round by round.", info.mTvInfo.getText().toString());
    }

    @Test
    public void discussionPostsACommentAndRefusesAnEmptyOne() throws Exception {
        Intent intent = new Intent().putExtra("gameId", "801").putExtra("questId", "8011");
        GameDiscussActivity activity = Robolectric.buildActivity(GameDiscussActivity.class, intent).setup().get();
        int before = BackendServer.get().collection("comments").size();
        new DiscussSubmitListener(activity, null).onSend("", null, null, null, false);
        assertEquals(before, BackendServer.get().collection("comments").size());
        assertTrue(waitFor(() -> !activity.comments.isEmpty()));
        int shown = activity.comments.size();
        new DiscussSubmitListener(activity, null).onSend("Great round, I learned the exits.", null, null, null, false);
        // the list is reloaded with the new comment, stored for this round
        assertTrue(waitFor(() -> activity.comments.size() == shown + 1));
        assertTrue(BackendServer.get().collection("comments").toString().contains("\"objId\":\"8011\""));
    }

    @Test
    public void anOpenRoundShowsItsDetailAndALockedOneIsRefused() throws Exception {
        Intent intent = new Intent().putExtra("gameId", "801");
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> map.mapItems != null));
        map.itemViews.get(2).performClick(); // "Alarms", still locked
        android.widget.TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.mTvToast);
        assertEquals(map.getString(R.string.game_map_activity_010), toast.getText().toString());
        assertEquals(null, map.requestTask);
        map.itemViews.get(1).performClick(); // "Exits", open
        assertTrue(waitFor(() -> map.requestTask != null && map.requestTask.isShowing()));
        assertEquals("8012", map.requestTask.gameItem.getQuestId());
    }

    @Test
    public void aPlayedRoundShowsItsResultAndItsAnalysis() throws Exception {
        Intent intent = new Intent().putExtra("gameId", "801");
        GameMapActivity map = Robolectric.buildActivity(GameMapActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> map.mapItems != null));
        map.itemViews.get(1).performClick();
        assertTrue(waitFor(() -> map.requestTask != null && map.requestTask.isShowing()));
        map.requestTask.findViewById(R.id.mTvResult).performClick();
        GameResultActivity result = Robolectric.buildActivity(GameResultActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> result.analysisList.size() == 1));
        assertEquals("80", result.scoreView.getText().toString());
        // a tap on the round's questions opens their analysis
        result.listView.getAdapter().getView(1, null, result.listView).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        GameResultAnalysisActivity analysis = Robolectric.buildActivity(GameResultAnalysisActivity.class, next).setup().get();
        assertEquals(1, analysis.adapter.getItems().size());
    }

    @Test
    public void aRoundIsChosenAndQueuedForDownload() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, DownloadService.class), service.onBind(null));
        GameDownloadActivity activity = Robolectric.buildActivity(GameDownloadActivity.class,
                new Intent().putExtra("gameId", "801")).setup().get();
        assertTrue(waitFor(() -> activity.visibleRounds != null && activity.visibleRounds.size() == 1));
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.mLayoutRoot).performClick();
        assertEquals(1, activity.selectedRounds.size());
        activity.actionText.performClick();
        assertTrue(waitFor(() -> activity.downloadItems.get(8031) != null));
        assertEquals(0, activity.selectedRounds.size());
    }
}
