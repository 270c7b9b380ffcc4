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
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;

/** Live jobs: the list, my followed lives, watching a live or its replay. */
public class LiveJobsTest extends SignedIn {

    @Test
    public void liveListShowsTheLivesAndATapOpensTheLive() throws Exception {
        LiveListActivity activity = Robolectric.buildActivity(LiveListActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.items.size() == 2));
        assertEquals("Product Launch Live", activity.items.get(0).getLiveName());
        View row = activity.adapter.getView(0, null, new FrameLayout(activity));
        row.performClick();
        // on mobile data the app asks first; the user confirms
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvSureSmall).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(901L, next.getLongExtra("liveId", 0));
    }

    @Test
    public void myFocusListShowsTheFollowedHosts() throws Exception {
        LiveMyFocusActivity activity = Robolectric.buildActivity(LiveMyFocusActivity.class).setup().get();
        assertTrue(waitFor(() -> activity.liveUsers.size() == 1));
        assertEquals("Bob", activity.liveUsers.get(0).getName());
        activity.adapter.getView(0, null, new FrameLayout(activity)).performClick();
        Intent host = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveManageActivity.class.getName(), host.getComponent().getClassName());
        assertEquals(1002L, host.getLongExtra("LiveUserId", 0));
        LiveManageActivity hostPage = Robolectric.buildActivity(LiveManageActivity.class, host).setup().get();
        assertTrue(waitFor(() -> hostPage.liveUser != null));
        assertEquals("Bob", hostPage.headerTitle.getText().toString());
        assertEquals(View.VISIBLE, hostPage.focusMenu.getVisibility()); // followed: the menu offers to unfollow
    }

    @Test
    public void watchingALiveShowsItsDetail() throws Exception {
        Intent intent = new Intent().putExtra("liveId", 901L);
        LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.liveDetail != null));
        assertEquals("Product Launch Live", activity.tvTitle.getText().toString());
        assertEquals("rtmp://127.0.0.1/live/901", activity.playUrl);
    }

    @Test
    public void anEndedLiveShowsTheEndPanel() throws Exception {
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
        assertEquals(false, LiveEntry.enterByState(activity, deleted));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aLiveWhoseDetailCannotBeLoadedClosesItsScreen() throws Exception {
        java.net.ServerSocket closed = new java.net.ServerSocket(0);
        int port = closed.getLocalPort();
        closed.close();
        ApiUrls.useBackend("http://127.0.0.1:" + port);
        try {
            Intent intent = new Intent().putExtra("liveId", 901L);
            LiveShowActivity activity = Robolectric.buildActivity(LiveShowActivity.class, intent).setup().get();
            assertTrue(waitFor(activity::isFinishing));
            assertEquals(null, activity.liveDetail);
        } finally {
            ApiUrls.useBackend(backend);
        }
    }
}
