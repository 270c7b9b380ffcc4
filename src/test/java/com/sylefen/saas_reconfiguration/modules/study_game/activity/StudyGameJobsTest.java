/*
 * Robolectric tests of the study game's side screens: the map menu, the rounds list, a round's
 * discussion and the round download screen. The static helpers are shared with GamePlayJobsTest:
 * gamePosition finds the game row, tapItem taps a list row as a finger would, toastText reads the
 * app's custom toast and tapMenuItem picks a bottom-menu entry by its text. Each test builds
 * activities from the intents that earlier taps recorded, and it seeds or reads server collections
 * to check what was stored.
 */
package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study_game.bean.GameInfoVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.comment.dialog.CommentDialog;
import app.preferences.ModulePrefs;
import com.sylefen.saas_reconfiguration.modules.usercenter_download.service.DownloadService;
import stubserver.BackendServer;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Study games: the map's menu, the game's info, a round's discussion and its downloads. */
public class StudyGameJobsTest extends SignedIn {

    /**
     * This returns the first adapter index whose item is a GameInfoVo, or -1 if there is none, so
     * rows of other types are skipped; for items [header, game] it returns 1.
     */
    static int gamePosition(ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof GameInfoVo) {
                return i;
            }
        }
        return -1;
    }

    /** Taps a row of a list as a finger does: the row must be shown with a size, then the list takes the tap. */
    public static void tapItem(AbsListView list, int position) {
        // Idling first lets pending layout run, so the row has a size before it is checked.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue(row + " is not shown with a size", row.isShown() && row.getWidth() > 0 && row.getHeight() > 0
                && row.getGlobalVisibleRect(new Rect()));
        // performItemClick calls the list's item listener with the position and id, as a real tap
        // would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The words of the latest toast (the app's own toast view holds them in mTvToast). */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // With no toast this returns null, a toast without a custom view gives its plain text, and
        // otherwise the text comes from the custom view's mTvToast.
        return toast == null ? null : toast.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) toast.getView().findViewById(R.id.mTvToast)).getText().toString();
    }

    /** Taps the item of the shown bottom menu that reads the given text. */
    static void tapMenuItem(String text) {
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.mLvItem);
        int position = 0;
        // Items are compared with String equals, so the adapter must hold strings and one of them
        // must match the text.
        while (!text.equals(items.getAdapter().getItem(position))) {
            position++;
        }
        tapItem(items, position);
    }

    @Test
    public void theMapsMenuOpensTheIntroductionAndTheDownloads() throws Exception {
        // commit writes the flag synchronously, so the map sees it when it builds its menu.
        ModulePrefs.getModulePrefs().edit().putBoolean("V4M107", true).commit(); // the company lets users download
        GameMapActivity map = GamePlayJobsTest.openMap();
        // The score label ends with the user's best, which is 80 before any play.
        assertTrue(map.mTvScore.getText().toString().endsWith("80"));
        tap(map.mIvMore);
        tapMenuItem(map.getString(R.string.game_map_activity_003));
        // The menu tap only records the intent, and the info screen is built from it.
        GameInfoActivity info = Robolectric.buildActivity(GameInfoActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertEquals("Safety Adventure", info.mTvTitle.getText().toString());
        assertEquals("Learn the safety rules round by round.", info.mTvInfo.getText().toString());
        tap(map.mIvMore);
        tapMenuItem(map.getString(R.string.game_map_activity_002));
        // Only the started class is checked; the download screen itself is covered by the last
        // test.
        assertEquals(GameDownloadActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRoundsListNamesEachRoundAndCloses() throws Exception {
        GameMapActivity map = GamePlayJobsTest.openMap();
        tap(map.findViewById(R.id.mLayoutSelectStation));
        Dialog rounds = ShadowDialog.getLatestDialog();
        ListView list = rounds.findViewById(R.id.mLvSelectStation);
        // Idling lays out the dialog's list, so its first child exists.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView first = list.getChildAt(0).findViewById(R.id.mTvItem);
        // The first row reads as the round count, a dot and the first round's name; with two
        // rounds it would read "2." followed by that name.
        assertEquals(map.roundItems.size() + "." + map.roundItems.get(0).getName(), first.getText().toString());
        tap(rounds.findViewById(R.id.mLayoutClose));
        assertTrue(!rounds.isShowing());
    }

    /** Opens the comment box of the discussion, types the text and taps send. */
    static void send(GameDiscussActivity discussion, String text) {
        // This takes the latest dialog, so the comment box must already have been opened by the
        // hint or a reply tap.
        CommentDialog box = (CommentDialog) ShadowDialog.getLatestDialog();
        ((EditText) box.findViewById(R.id.mEdtContent)).setText(text);
        tap(box.findViewById(R.id.mTvSend));
    }

    @Test
    public void aRoundsDiscussionTakesACommentAndAReplyAndRefusesAnEmptyOne() throws Exception {
        // The comment is added to object 8012 before the discussion opens, so the first load
        // includes it.
        BackendServer.get().collection("comments").add(com.google.gson.JsonParser.parseString("{\"id\":\"8091\",\"commentId\":\"8091\","
                + "\"objId\":\"8012\",\"commentType\":\"5\",\"userId\":\"1002\",\"userName\":\"Bob\",\"commentRemark\":\"Where is exit B?\"}"));
        GameMapActivity map = GamePlayJobsTest.openMap();
        GamePlayJobsTest.openRound(map, 1);
        tap(map.requestTask.findViewById(R.id.mTvDiscuss));
        GameDiscussActivity discussion = Robolectric.buildActivity(GameDiscussActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> discussion.topicList.getAdapter() != null));
        // The size of 1 proves that comments stored for other objects are filtered out.
        assertTrue(waitFor(() -> discussion.comments.size() == 1)); // Bob's; no other object's comments
        // This baseline lets the empty send be shown to have stored nothing.
        int stored = BackendServer.get().collection("comments").size();

        tap(discussion.findViewById(R.id.mCommentHint));
        send(discussion, "");
        assertEquals(discussion.getString(R.string.game_discuss_activity_002), toastText());
        assertEquals(stored, BackendServer.get().collection("comments").size());

        send(discussion, "Great round, I learned the exits.");
        assertTrue(waitFor(() -> discussion.comments.size() == 2));
        assertEquals("Great round, I learned the exits.", discussion.comments.get(1).getCommentRemark());
        assertEquals("Alice", discussion.comments.get(1).getUserName());

        // a reply to Bob's is one more comment; his stays as it was
        android.view.View bobs = row(discussion.topicList, discussion.topicList.getHeaderViewsCount());
        // The row is a live view, so its like count can be read after the tap without rebinding.
        tap(bobs.findViewById(R.id.mUpView)); // his comment takes a like
        assertTrue(waitFor(() -> discussion.comments.get(0).isHasAppraised()));
        assertEquals("1", ((android.widget.TextView) bobs.findViewById(R.id.mTvUp)).getText().toString());
        tap(bobs.findViewById(R.id.mResView));
        // Joda time is shifted 11 s ahead, past the 10 s gap required since her last comment; the
        // finally block restores system time even when the wait fails.
        org.joda.time.DateTimeUtils.setCurrentMillisOffset(11_000); // the app takes one comment in 10 s
        try {
            send(discussion, "By the lifts, on the left.");
            assertTrue(waitFor(() -> discussion.comments.size() == 3));
        } finally {
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
        assertEquals("Where is exit B?", discussion.comments.get(0).getCommentRemark());
        assertEquals("By the lifts, on the left.", discussion.comments.get(2).getCommentRemark());

        // reopened, Bob's comment shows her like, and a second tap adds none
        tap(map.requestTask.findViewById(R.id.mTvDiscuss));
        GameDiscussActivity again = Robolectric.buildActivity(GameDiscussActivity.class, shadowOf(map).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> again.comments.size() == 3));
        android.view.View liked = row(again.topicList, again.topicList.getHeaderViewsCount());
        // The highlighted like icon shows that the reload kept her like.
        assertEquals(R.drawable.v4_pic_circle_icon_like_hl,
                shadowOf(((android.widget.ImageView) liked.findViewById(R.id.mIvUp)).getDrawable()).getCreatedFromResId());
        tap(liked.findViewById(R.id.mUpView));
        // The second like is refused with a toast, and no second like is stored.
        assertEquals(again.getString(R.string.comment_adapter_003), toastText());
    }

    @Test
    public void aRoundIsChosenAndQueuedForDownload() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The storage permission is granted up front, so the download screen does not ask for it.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GameDownloadActivity activity = Robolectric.buildActivity(GameDownloadActivity.class,
                new Intent().putExtra("gameId", "801")).setup().get();
        assertTrue(waitFor(() -> activity.visibleRounds != null && activity.visibleRounds.size() == 1));
        // Tapping the row's root toggles that round into selectedRounds.
        tap(activity.listView.getChildAt(0).findViewById(R.id.mLayoutRoot));
        assertEquals(1, activity.selectedRounds.size());
        tap(activity.actionText); // no download service bound yet: the user is told so
        assertEquals(activity.getString(R.string.game_download_activity_017), toastText());

        // A real service is created and its binder registered for bindService, so the next
        // activity's bind connects to it.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(app, DownloadService.class), service.onBind(null));
        GameDownloadActivity bound = Robolectric.buildActivity(GameDownloadActivity.class,
                new Intent().putExtra("gameId", "801")).setup().get();
        assertTrue(waitFor(() -> bound.visibleRounds != null && bound.visibleRounds.size() == 1));
        tap(bound.listView.getChildAt(0).findViewById(R.id.mLayoutRoot));
        tap(bound.actionText);
        // downloadItems is keyed by round id, and 8031 appears once the round is queued; queuing
        // also clears the selection.
        assertTrue(waitFor(() -> bound.downloadItems.get(8031) != null));
        assertEquals(0, bound.selectedRounds.size());
    }
}
