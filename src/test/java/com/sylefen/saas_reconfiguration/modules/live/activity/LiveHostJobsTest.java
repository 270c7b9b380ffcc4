package com.sylefen.saas_reconfiguration.modules.live.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Hosting a live: the host screen loads its room, ending shows the results. */
public class LiveHostJobsTest extends AppTestBase {

    @Before
    public void signedIn() throws Exception {
        LiveJobsTest.signIn();
    }

    static LivePlayActivity openHostScreen() throws Exception {
        Intent intent = new Intent().putExtra("liveId", 901L).putExtra("liveUserId", 1002L).putExtra("presentName", "Bob");
        LivePlayActivity activity = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.liveRelate != null));
        return activity;
    }

    @Test
    public void hostScreenLoadsTheRoomAndEndingShowsTheResults() throws Exception {
        LivePlayActivity activity = openHostScreen();
        assertEquals("rtmp://127.0.0.1/publish/901", activity.publishUrl);
        activity.finishLive();
        assertTrue(waitFor(activity::isFinishing));
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveEndActivity.class.getName(), end.getComponent().getClassName());
        LiveEndActivity endScreen = Robolectric.buildActivity(LiveEndActivity.class, end).setup().get();
        assertEquals("Bob", endScreen.userNameView.getText().toString());
        assertEquals("12", endScreen.watchNumView.getText().toString());
    }
}
