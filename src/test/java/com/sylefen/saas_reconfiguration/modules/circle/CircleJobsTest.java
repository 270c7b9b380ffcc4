package com.sylefen.saas_reconfiguration.modules.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.sylefen.manager_dhcx.R;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleManagerActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import stubserver.BackendServer;

import app.circle.fragment.JoinedCircleFragment;
import app.circle.fragment.NotJoinedCircleFragment;
import app.home.CircleFragment;

/** Circles: the circle home lists the circles; the manager lists joined and not-joined ones, joins, reorders and leaves. */
public class CircleJobsTest extends CircleTestBase {

    static boolean has(List<MyCircleVo> circles, String name) {
        return find(circles, name) != null;
    }

    @Test
    public void circleHomeListsTheCirclesAndTheirTopics() throws Exception {
        CircleActivity activity = Robolectric.buildActivity(CircleActivity.class).setup().get();
        CircleFragment home = (CircleFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(waitFor(() -> has(home.mListCircle, "Newcomers") && shows(home.getView(), "Newcomers")));
        assertTrue(waitFor(() -> !home.mListFragment.get(0).subjects.isEmpty()
                && "Tips for new colleagues".equals(home.mListFragment.get(0).subjects.get(0).getTitle())));
    }

    @Test
    public void managerListsJoinedAndNotJoinedCirclesAndJoinsOne() throws Exception {
        CircleManagerActivity activity = Robolectric.buildActivity(CircleManagerActivity.class).setup().get();
        JoinedCircleFragment joined = (JoinedCircleFragment) activity.fragments.get(0);
        NotJoinedCircleFragment notJoined = (NotJoinedCircleFragment) activity.fragments.get(1);
        assertTrue(waitFor(() -> has(joined.displayedCircles, "Newcomers")));
        activity.tab.tabViews.get(1).performClick();
        assertTrue(waitFor(() -> has(notJoined.getCircleList(), "Safety Circle")));

        int row = notJoined.getCircleList().indexOf(find(notJoined.getCircleList(), "Safety Circle"));
        ListView list = notJoined.getListView();
        View item = list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
        item.findViewById(R.id.mTvJoin).performClick();
        // the first member of a circle waits for approval: the row turns to "applied"
        assertTrue(waitFor(() -> find(notJoined.getCircleList(), "Safety Circle").getJoinStatus() == 1));
        assertEquals(1, BackendServer.get().collection("members").size());
    }

    JoinedCircleFragment openJoined() throws Exception {
        CircleManagerActivity activity = Robolectric.buildActivity(CircleManagerActivity.class).setup().get();
        JoinedCircleFragment joined = (JoinedCircleFragment) activity.fragments.get(0);
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 2));
        layOut(joined.listView);
        return joined;
    }

    /** A frame: the list lays its rows out. */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 480);
    }

    @Test
    public void managerReordersTheJoinedCircles() throws Exception {
        JoinedCircleFragment joined = openJoined();
        joined.adjustText.performClick(); // edit
        RecyclerView list = joined.listView;
        layOut(list);
        // the first row dragged below the second by its handle
        joined.touchCallback.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        assertEquals("Safety Circle", joined.displayedCircles.get(0).getName());
        joined.adjustText.performClick(); // save
        assertTrue(waitFor(() -> !joined.touchCallback.isDragEnabled()));
        assertTrue(BackendServer.get().collection("groupsorders").toString().contains("\"ids\":[\"42\",\"41\"]"));
    }

    @Test
    public void managerLeavesAJoinedCircle() throws Exception {
        JoinedCircleFragment joined = openJoined();
        joined.listView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mTvExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall).performClick();
        assertTrue(waitFor(() -> joined.displayedCircles.size() == 1));
        assertEquals("Safety Circle", joined.displayedCircles.get(0).getName());
    }

    static MyCircleVo find(List<MyCircleVo> circles, String name) {
        for (MyCircleVo circle : circles) {
            if (name.equals(circle.getName())) {
                return circle;
            }
        }
        return null;
    }
}
