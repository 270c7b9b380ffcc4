/*
 * Tests the viewer side of lives against the backend stub: the list, watching a live with its chat
 * and tasks, reminders and follows, the followed hosts, and screens that open nothing or close
 * themselves. openLives reaches the list through the home page's "more" link, and LiveHostJobsTest
 * reuses it. lastToastText reads a toast whether it has a custom view or plain text. touchPicture
 * taps the player to bring back its hidden bars. The unreachable-backend test points ApiUrls at a
 * closed port and restores backend in a finally block, so later tests still reach the stub.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.sylefen.manager_dhcx.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveSimpleVo;

import app.http.callbacks.ApiUrls;
import app.live.floatwindow.LiveEntry;
import app.modules.recommend.fragment.HomeFragment;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import io.rong.imlib.RongIMClient;
import stubserver.BackendServer;
import org.robolectric.shadows.ShadowToast;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Live jobs: the list, my followed lives, watching a live or its replay. */
public class LiveJobsTest extends SignedIn {

    /** The lives as the home's recommended page opens them ("more" beside the recommended live). */
    static LiveListActivity openLives(HomeActivity home) throws Exception {
        HomeFragment recommended = HomeTest.recommendedPage(home);
        // The "more" link shows only once the recommended live card has loaded.
        assertTrue(waitFor(() -> recommended.liveMoreView.isShown()));
        tap(scrolledTo(recommended.liveMoreView));
        return next(home, LiveListActivity.class);
    }

    @Test
    public void watchingALiveFromHomeShowsItsHostItsTasksAndSignsIntoItsChat() throws Exception {
        HomeActivity home = HomeTest.openHome();
        HomeFragment recommended = HomeTest.recommendedPage(home);
        // the card shows the live on air, not the ended one with more watchers
        assertTrue(waitFor(() -> texts(recommended.recommendLiveView).contains("Product Launch Live\n")));
        LiveListActivity lives = openLives(home);
        // Five lives in the seed. Rows are read by offset from the header count.
        assertTrue(waitFor(() -> lives.items.size() == 5));
        View ended = row(lives.listView, lives.listView.getHeaderViewsCount() + 1);
        assertTrue(texts(ended), texts(ended).contains("Ended"));
        // Scrolled first, because the ListView builds views only for rows in view.
        lives.listView.setSelection(lives.listView.getHeaderViewsCount() + 3);
        View replay = row(lives.listView, lives.listView.getHeaderViewsCount() + 3); // a live kept to watch again (state 3)
        assertTrue(texts(replay), texts(replay).contains("Replay"));
        // Scrolled back so the first row exists again for the tap.
        lives.listView.setSelection(0);
        tapRow(lives.listView, lives.listView.getHeaderViewsCount());
        clickSure(); // on mobile data the app asks first; the user goes on
        LiveShowActivity show = next(lives, LiveShowActivity.class);
        assertTrue(waitFor(() -> show.liveDetail != null));
        assertEquals("Product Launch Live", show.tvTitle.getText().toString());
        assertEquals("Bob", show.tvName.getText().toString());
        // The chat connection must report CONNECTED before the room checks below.
        assertTrue(waitFor(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED));
        assertTrue(!show.getString(R.string.live_basic_activity_001).equals(lastToastText())); // no "chat sign-in failed"
        assertTrue(waitFor(() -> show.myUuid != null)); // she is in its chat room: at the counts' next refresh she is online
        assertTrue(waitFor(() -> show.tvOnlineNum.length() > 0)); // the counts as she came in, refreshed 30 s on
        // Moves the main looper's clock 30 s ahead to run the scheduled counts refresh, which now
        // includes this viewer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        touchPicture(show); // the bars hid themselves: her finger on the picture brings them back
        assertTrue(show.tvOnlineNum.isShown() && waitFor(() -> "1 online".equals(show.tvOnlineNum.getText().toString())));
        tap(show.layoutTaskTips);
        // live_show_activity_042 formatted with 2, this live's task count.
        assertEquals(show.getString(R.string.live_show_activity_042, 2), show.tvTaskTitle.getText().toString());
        View task = row(show.taskListView, 0);
        assertTrue(texts(task), texts(task).contains("Exam\nSafety Quiz")); // an exam (objType 1), opened as one
        assertTrue(texts(row(show.taskListView, 1)), texts(row(show.taskListView, 1)).contains("Research\nCanteen Survey"));
        assertEquals(2, show.taskListView.getCount()); // this live's tasks, not another's
        tapRow(show.taskListView, 0);
        // Delivered directly with the helper's own request code and result 0, the value of
        // PERMISSION_GRANTED, so the screen treats the overlay permission as granted.
        show.onRequestPermissionsResult(show.permissionHelper.requestCode, new String[]{android.Manifest.permission.SYSTEM_ALERT_WINDOW}, new int[]{0}); // the live keeps playing in its floating window while the quiz opens
        assertTrue(app.live.floatwindow.FloatWindow.isShowing());
        com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity start =
                next(show, com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity.class);
        // Completes the quiz in the task screen that just opened.
        com.sylefen.saas_reconfiguration.modules.examination.ExamDoingJobsTest.passSafetyQuiz(start);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(show);
        // Pause then resume makes the screen reload its tasks' states.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(show); // back in the live: the quiz is Done, the survey not
        assertTrue(waitFor(() -> show.taskListView.getCount() == 2 && row(show.taskListView, 0).findViewById(R.id.mTvDone).isShown()));
        assertTrue(!row(show.taskListView, 1).findViewById(R.id.mTvDone).isShown());
        touchPicture(show); // the bars hid while she was away: her finger brings them back
        tap(show.tvSend);
        assertTrue(show.inputDialog.isShowing());
        tap(show.inputDialog.findViewById(R.id.mBtnSend));
        // live_show_activity_039 is the toast shown when sending with nothing typed.
        assertEquals(show.getString(R.string.live_show_activity_039), lastToastText());
        // the viewer goes back out of the live: it stays listed, and its host still goes on air with it
        show.inputDialog.onBackPressed();
        tap(show.ivBack);
        assertTrue(show.isFinishing());
        // Under Robolectric, finishing does not run the later lifecycle steps, so they are driven
        // here. That way whatever the screen releases on destroy is released before the list
        // reopens and the host goes on air.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(show);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnStop(show);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(show);
        LiveListActivity again = openLives(home);
        assertTrue(waitFor(() -> again.items.size() == 5));
        // Signs in as the host within the same test and checks he can still go on air.
        LiveHostJobsTest.openHostScreen();
    }

    @Test
    public void aLiveNotStartedOffersToFollowItsHostAndARemindWhichTogglesOnTheServer() throws Exception {
        HomeActivity home = HomeTest.openHome();
        LiveListActivity lives = openLives(home);
        assertTrue(waitFor(() -> lives.items.size() == 5));
        // Offset 2 is the live not yet started, scrolled into view before the tap.
        lives.listView.setSelection(lives.listView.getHeaderViewsCount() + 2); // scrolled down to it
        tapRow(lives.listView, lives.listView.getHeaderViewsCount() + 2);
        clickSure();
        LiveShowActivity show = next(lives, LiveShowActivity.class);
        assertTrue(waitFor(() -> show.reserveDialog != null && show.reserveDialog.isShowing()));
        android.widget.TextView follow = show.reserveDialog.findViewById(R.id.mFocusState);
        android.widget.TextView remind = show.reserveDialog.findViewById(R.id.mReserveButton);
        assertEquals("Follow", follow.getText().toString()); // carol is not followed
        assertEquals("Remind me", remind.getText().toString()); // and no reminder is set
        tap(remind);
        assertTrue(lastToastText() + " " + remind.getText(), waitFor(() -> "Reminder set".equals(remind.getText().toString())));
        // Each tap toggles the reservation on the stub: the first adds one record and the second
        // removes it.
        assertEquals(1, BackendServer.get().collection("reservations").size());
        tap(remind);
        assertTrue(waitFor(() -> "Remind me".equals(remind.getText().toString())));
        assertEquals(0, BackendServer.get().collection("reservations").size());
        tap(show.reserveDialog.findViewById(R.id.mFocusLayout));
        assertTrue(waitFor(() -> "Following".equals(follow.getText().toString())));
        // Two follows: the seeded one plus the host of this live.
        assertEquals(2, BackendServer.get().collection("follows").size()); // bob, as seeded, and carol
        LiveMyFocusActivity focus = Robolectric.buildActivity(LiveMyFocusActivity.class).setup().get();
        assertTrue(waitFor(() -> focus.liveUsers.size() == 2));
        tap(row(focus.listView, focus.listView.getHeaderViewsCount() + 1)); // carol, followed after bob
        // Built from the intent the follows list started, so the host page gets that row's extras.
        LiveManageActivity carol = Robolectric.buildActivity(LiveManageActivity.class, shadowOf(focus).getNextStartedActivity()).setup().get();
        assertTrue(waitFor(() -> carol.liveUser != null));
        assertTrue(waitFor(() -> carol.items.size() == 2));
        // The page header for the second followed host: two lives, and the follow state.
        assertEquals("2\nLives\nFollowing\n", texts((View) carol.focusNumLayout.getParent())); // her page: her lives, followed by the caller
    }

    /** The text a toast shows (MessageUtils shows it in its own view). */
    static String lastToastText() {
        // A toast with a custom view carries its text in mTvToast. Otherwise the code falls back
        // to the toast's plain text.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        android.widget.TextView text = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.mTvToast);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myFocusListShowsTheFollowedHosts() throws Exception {
        LiveMyFocusActivity activity = Robolectric.buildActivity(LiveMyFocusActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.liveUsers.size() == 1));
        assertEquals("Bob", activity.liveUsers.get(0).getName());
        tap(row(activity.listView, activity.listView.getHeaderViewsCount()));
        Intent host = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveManageActivity.class.getName(), host.getComponent().getClassName());
        // The row starts the host page with the host's id, 1002, as a long extra.
        assertEquals(1002L, host.getLongExtra("LiveUserId", 0));
        LiveManageActivity hostPage = Robolectric.buildActivity(LiveManageActivity.class, host).setup().get();
        assertTrue(waitFor(() -> hostPage.liveUser != null));
        assertEquals("Bob", hostPage.headerTitle.getText().toString());
        // Visible because the host is followed.
        assertEquals(View.VISIBLE, hostPage.focusMenu.getVisibility()); // followed: the menu offers to unfollow
        assertTrue(hostPage.focusState.isShown());
        assertEquals("Following", hostPage.focusState.getText().toString()); // the button says the state
    }

    @Test
    public void watchingALiveShowsItsDetail() throws Exception {
        // The liveId extra is a long, and 901 is the live on air in the seed.
        Intent intent = new Intent().putExtra("liveId", 901L);
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.liveDetail != null));
        assertEquals("Product Launch Live", activity.tvTitle.getText().toString());
        assertEquals("rtmp://127.0.0.1/live/901", activity.playUrl);
    }

    @Test
    public void anEndedLiveShowsTheEndPanel() throws Exception {
        // 902 is the seeded live that the test expects to show the end panel.
        Intent intent = new Intent().putExtra("liveId", 902L);
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.liveDetail != null));
        assertEquals(View.VISIBLE, activity.layoutEnd.getVisibility());
        assertEquals(View.GONE, activity.layoutCommentInput.getVisibility());
    }

    @Test
    public void aDeletedLiveOpensNothing() throws Exception {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        LiveSimpleVo deleted = new LiveSimpleVo();
        deleted.setLiveId(903);
        deleted.setState(LiveDetailVo.LIVE_STATE_DELETE);
        // enterByState returns false for the delete state, and no screen is started.
        assertEquals(false, LiveEntry.enterByState(activity, deleted));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLiveWhoseDetailCannotBeLoadedClosesItsScreen() throws Exception {
        // Port 0 asks the system for a free port. Closing the socket leaves a port with nothing
        // listening on it.
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        // Every request then fails to connect, so the detail can never load.
        ApiUrls.useBackend("http://127.0.0.1:" + port);
        try {
            Intent intent = new Intent().putExtra("liveId", 901L);
            LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
            assertTrue(waitFor(activity::isFinishing));
            assertEquals(null, activity.liveDetail);
        } finally {
            // Restores the stub's address even if an assertion fails, so later tests in the class
            // are unaffected.
            ApiUrls.useBackend(backend);
        }
    }

    /** Her finger down and up on the live's picture, as a tap on it that brings back the hidden bars. */
    private static void touchPicture(LiveShowActivity show) {
        // Down then up at (20, 20), 50 ms apart, well under the long-press time, so it counts as a
        // tap.
        long now = android.os.SystemClock.uptimeMillis();
        show.livePlayer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 20, 20, 0));
        show.livePlayer.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 20, 20, 0));
        // Idles 400 ms so the bars' show work runs before callers check them.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }
}
