/*
 * Tests the circle home and the circle manager, starting from CircleTestBase.openCircleTab. The
 * home tests read the All page's posts under its Essence and Latest tabs and play a voice note
 * from a row. The manager tests open CircleManagerActivity from the tab's more button and use its
 * two fragments: joined circles in a RecyclerView, not-joined ones in a ListView. Joining,
 * reordering and leaving are checked both on screen and in the BackendServer's collections. find
 * and has search loaded circle lists by name; rowOf lets the RecyclerView lay out before it
 * returns a row.
 */
package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;


import com.sylefen.manager_dhcx.R;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleManagerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.MyDynamicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import stubserver.BackendServer;

import app.circle.fragment.JoinedCircleFragment;
import app.circle.fragment.NotJoinedCircleFragment;
import app.home.CircleFragment;

/** Circles: the circle home lists the circles; the manager lists joined and not-joined ones, joins, reorders and leaves. */
public class CircleJobsTest extends CircleTestBase {

    /**
     * A null test on find, which returns the first circle with an equal name.
     */
    static boolean has(List<MyCircleVo> circles, String name) {
        return find(circles, name) != null;
    }

    @Test
    public void circleTabListsTheCirclesAndTheirPostsWithAuthorAndCircle() throws Exception {
        CircleFragment circle = openCircleTab();
        assertTrue(shows(circle.getView(), "Newcomers") && shows(circle.getView(), "Safety Circle"));
        app.circle.fragment.CircleFragment page = circle.mListFragment.get(0);
        assertTrue(page.subjects.stream().anyMatch(s -> "Where do I book a meeting room?".equals(s.getTitle()))); // Latest: every post
        assertTrue(shows(page.headerTabSelector, "Essence"));
        // Index 0 is Essence; openCircleTab left Latest, index 2, selected.
        tap(page.headerTabSelector.tabViews.get(0)); // Essence: the essence posts only
        assertTrue(waitFor(() -> page.subjects.size() == 2));
        assertEquals("Tips for new colleagues", page.subjects.get(0).getTitle());
        View row = row(page.listView, page.listView.getHeaderViewsCount());
        // A positive height shows the row was laid out, and the row must carry both the post title
        // and its circle's name.
        assertTrue(row.getHeight() > 0 && shows(row, "Tips for new colleagues") && shows(row, "Newcomers"));
        // Catches an author or circle field printed as the string "null".
        assertFalse(texts(row).contains("null"));
    }

    /** The phone's player knows the seeded voice note's clip (5 s) at the address the stand-in serves it. */
    static void voiceClipPlayable() {
        // Registers the clip with Robolectric's ShadowMediaPlayer at the backend address, with a
        // 5000 ms duration and no preparation delay, so the shadowed player has media for that
        // source.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(backend + "/files/circle/fire-drill.wav"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void aTopicWithAVoiceNotePlaysFromItsRowAndIsListedInMyPosts() throws Exception {
        CircleFragment circle = openCircleTab();
        app.circle.fragment.CircleFragment page = circle.mListFragment.get(0);
        // Finds the row by title in the loaded subjects; get() throws if the post is absent.
        int at = page.subjects.indexOf(page.subjects.stream().filter(s -> "Fire drill briefing".equals(s.getTitle())).findFirst().get());
        View row = row(page.listView, at + page.listView.getHeaderViewsCount());
        // Registered before the tap, because playback starts from it.
        voiceClipPlayable();
        tap(row.findViewById(R.id.mVoiceView2).findViewById(R.id.mVoicePlay)); // the idle voice bar's play
        // playerOf reaches the adapter's player, whose isPlaying turns true once playback starts.
        assertTrue(waitFor(() -> app.circle.adapter.DiscussAdapter.playerOf(page.adapter).isPlaying()));
        // The row is fetched again because the list may have rebound it on playback.
        assertTrue(row(page.listView, at + page.listView.getHeaderViewsCount()).findViewById(R.id.mVoiceView1).isShown()); // its playing bar
        tap(circle.mIvMine); // My posts lists it too
        MyDynamicActivity mine = open(MyDynamicActivity.class);
        app.circle.fragment.SubjectListFragment topics = (app.circle.fragment.SubjectListFragment) mine.fragments.get(0);
        assertTrue(waitFor(() -> topics.subjects.stream().anyMatch(s -> "Fire drill briefing".equals(s.getTitle()))));
        frames(mine);
        int mineAt = topics.subjects.indexOf(topics.subjects.stream().filter(s -> "Fire drill briefing".equals(s.getTitle())).findFirst().get());
        View mineRow = row(topics.listView, mineAt + topics.listView.getHeaderViewsCount());
        assertTrue(texts(mineRow), shows(mineRow, "Fire drill briefing") && mineRow.findViewById(R.id.mVoiceView2).isShown());
    }

    CircleManagerActivity openManager() throws Exception {
        tap(openCircleTab().mIvMoreCircle);
        return open(CircleManagerActivity.class);
    }

    @Test
    public void managerListsJoinedAndNotJoinedCirclesApartAndJoinsOne() throws Exception {
        CircleManagerActivity activity = openManager();
        JoinedCircleFragment joined = (JoinedCircleFragment) activity.fragments.get(0);
        NotJoinedCircleFragment notJoined = (NotJoinedCircleFragment) activity.fragments.get(1);
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 2 && has(joined.displayedCircles, "Newcomers")));
        // rowOf takes an adapter position, so the circle's index in displayedCircles is looked up
        // first.
        assertTrue(shows(rowOf(joined, joined.displayedCircles.indexOf(find(joined.displayedCircles, "Newcomers"))), "Posts 3")); // its three posts
        tap(activity.tab.tabViews.get(1));
        frames(activity);
        assertTrue(waitFor(() -> has(notJoined.getCircleList(), "Sales Circle")));
        assertFalse(has(notJoined.getCircleList(), "Newcomers"));

        int position = notJoined.getCircleList().indexOf(find(notJoined.getCircleList(), "Sales Circle"));
        // The row is scrolled into view and laid out first, adding the header count to the list
        // index.
        TextView join = row(notJoined.getListView(), position + notJoined.getListView().getHeaderViewsCount()).findViewById(R.id.mTvJoin);
        assertEquals("Join", join.getText().toString());
        tap(join);
        // joined: it leaves this list and the circle has alice as a member
        assertTrue(waitFor(() -> !has(notJoined.getCircleList(), "Sales Circle")));
        // The members collection is matched as JSON text, so key order and spacing must be exactly
        // as shown.
        assertTrue(BackendServer.get().collection("members").toString().contains("{\"groupId\":\"43\",\"userId\":\"1001\"}"));
        // and the Joined page lists it
        tap(activity.tab.tabViews.get(0));
        // The joined list grows from 2 to 3, with the new circle appended at position 2.
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 3));
        assertTrue(shows(rowOf(joined, 2), "Sales Circle"));
    }

    JoinedCircleFragment openJoined() throws Exception {
        JoinedCircleFragment joined = (JoinedCircleFragment) openManager().fragments.get(0);
        // Returns only once both joined circles are listed, which the reorder and leave tests rely
        // on.
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 2));
        return joined;
    }

    /** The row view of a joined circle, laid out. */
    static View rowOf(JoinedCircleFragment joined, int position) {
        // Idling the main looper for 50 ms lets the RecyclerView run pending layout;
        // findViewHolderForAdapterPosition returns null for an unbound position, and reading
        // itemView would then throw.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return joined.listView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void managerReordersTheJoinedCircles() throws Exception {
        JoinedCircleFragment joined = openJoined();
        tap(joined.adjustText); // edit
        RecyclerView list = joined.listView;
        // Edit mode shows the drag handle on each row.
        assertEquals(View.VISIBLE, rowOf(joined, 0).findViewById(R.id.mIvAdjust).getVisibility());
        // the first row dragged below the second by its handle
        joined.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("Safety Circle", joined.displayedCircles.get(0).getName());
        tap(joined.adjustText); // save
        assertTrue(waitFor(() -> !joined.touchCallback.isDragEnabled()));
        // Saving sends the new order; the groupsorders collection must hold the two ids in that
        // swapped order.
        assertTrue(BackendServer.get().collection("groupsorders").toString().contains("\"ids\":[\"42\",\"41\"]"));
    }

    @Test
    public void managerLeavesAJoinedCircle() throws Exception {
        JoinedCircleFragment joined = openJoined();
        // Leaves the first listed circle, then confirms in the dialog the tap opens.
        tap(rowOf(joined, 0).findViewById(R.id.mTvExit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall));
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 1));
        assertEquals("Safety Circle", joined.displayedCircles.get(0).getName());
        assertEquals("You left the circle", toast());
        // The membership pair is gone from the backend, not just from the list.
        assertFalse(BackendServer.get().collection("members").toString().contains("{\"groupId\":\"41\",\"userId\":\"1001\"}"));
    }

    /**
     * A linear scan returning the first circle with that name, or null; name must not be null,
     * since equals is called on it.
     */
    static MyCircleVo find(List<MyCircleVo> circles, String name) {
        for (MyCircleVo circle : circles) {
            if (name.equals(circle.getName())) {
                return circle;
            }
        }
        return null;
    }
}
