/*
 * Checks that fetched notifications are posted and that tapping one leads where its top-level type
 * says. NotificationHandleActivity reads the tapped intent, starts the matching screen and
 * finishes, or starts nothing for an unknown type. A screen of the app is built first in the tap
 * tests, so the handler runs with the app in front. The last test runs the push service by hand,
 * adds a live notice to the backend's "notices" collection while the live notice list is open, and
 * expects the list to gain the row after returning from the live list.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

import com.google.gson.JsonObject;
import com.sylefen.saas_reconfiguration.modules.enterprise.SignedIn;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeTest;
import com.sylefen.saas_reconfiguration.modules.live.activity.LiveListActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.LiveNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.http.callbacks.ApiClient;
import app.notice.push.NotificationCallback;
import app.notice.push.NotificationThread;
import app.home.MessageFragment;
import app.notice.ui.NoticeCenterFragment;
import stubserver.BackendServer;

/** Push: a fetched notification is shown, and tapping it opens the screen its type names. */
public class PushJobsTest extends AppTestBase {

    @Test
    public void aReceivedNotificationOpensTheScreenItNames() throws Exception {
        signIn("alice", "alice123");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationCallback with a new NotificationThread posts what the fetch returns to the
        // system's notification manager, which the shadow then lists.
        ApiClient.fetchNotifications(-1, new NotificationCallback(new NotificationThread()));
        assertTrue(waitFor(() -> shadowOf(manager).getAllNotifications().size() > 0));
        Notification shown = null;
        // The loop has no break, so the last notification titled "Welcome" is kept. If none
        // matches, shown stays null and reading its intent below throws.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Welcome".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                shown = n;
            }
        }
        // the app is in front (one of its screens is open) when the user taps the notification
        Robolectric.buildActivity(WorkNoticeActivity.class).setup();
        // The shadow of the PendingIntent gives back the intent it wraps, the one the system would
        // deliver on a tap.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        NotificationHandleActivity handler = Robolectric.buildActivity(NotificationHandleActivity.class, tap).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
        // A notification titled "Welcome" must lead to the class notices screen, and the handler
        // finishes itself.
        assertEquals(ClassNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void aNotificationOfAnUnknownTypeOpensNothing() throws Exception {
        signIn("alice", "alice123");
        Robolectric.buildActivity(WorkNoticeActivity.class).setup();
        NotificationVo notice = new NotificationVo();
        notice.setTitle("Hello");
        notice.setTopLevelType("SOMETHING_NEW");
        // Clearing the application's started screens keeps earlier starts from being read by the
        // assertion below.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The handler reads an "id" and the notice under "data", here with a top-level type the
        // app does not list.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationHandleActivity.class).putExtra("id", 1).putExtra("data", notice);
        NotificationHandleActivity handler = Robolectric.buildActivity(NotificationHandleActivity.class, tap).setup().get();
        // No screen is started for the unknown type, and the handler still finishes, so nothing is
        // left open.
        assertEquals(null, shadowOf(handler).getNextStartedActivity());
        assertTrue(handler.isFinishing());
    }

    @Test
    public void aMessageAddedWhileTheAppRunsReachesTheOpenMessageList() throws Exception {
        HomeActivity home = HomeTest.openHome();
        // the system runs the push job that home queued: its workers pick up what is waiting
        Robolectric.buildService(SchoPushService.class).create().get().onHandleWork(new Intent());
        // onHandleWork on the built push service picks up the queued work, and some notification
        // must be posted before the live list is opened.
        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(manager).getAllNotifications().size() > 0));
        MessageFragment page = HomeTest.openTab(home, "G");
        assertTrue(waitFor(() -> page.pageList != null && page.pageList.size() == 1));
        NoticeCenterFragment centre = (NoticeCenterFragment) page.pageList.get(0);
        assertTrue(waitFor(() -> centre.badgeLive != null));
        tap((View) centre.badgeLive.getParent());
        LiveNoticeActivity live = SignedIn.next(home, LiveNoticeActivity.class);
        // One live notice exists before the new one is added.
        assertTrue(waitFor(() -> live.recyclerView.getChildCount() == 1));
        // The record's fields follow the shape of the backend's notice records. It is for the
        // signed-in user, as a live start notice tied to task 901.
        JsonObject message = new JsonObject(); // the platform sends alice a new live notice
        message.addProperty("id", "690");
        message.addProperty("userId", "1001");
        message.addProperty("topLevelType", "LIVE_NOTICE");
        message.addProperty("secondLevelType", "LIVE_START_STU_NOTICE");
        message.addProperty("sendTime", System.currentTimeMillis());
        message.addProperty("msgTitle", "Evening Q&A has started");
        message.addProperty("msgContent", "Join now.");
        message.addProperty("taskId", 901);
        // Adding straight into the backend's "notices" collection makes the notice wait on the
        // server without any request from the app.
        BackendServer.get().collection("notices").add(message);
        tap(live.header.rightImageView); // the live list: its answers say that messages wait
        SignedIn.next(live, LiveListActivity.class).finish();
        // Back from the live list, the notices list must hold the earlier notice and the new one,
        // two rows in all.
        assertTrue(waitFor(() -> live.recyclerView.getChildCount() == 2));
        assertTrue(SignedIn.texts(live.recyclerView), SignedIn.texts(live.recyclerView).contains("Evening Q&A has started\nJoin now.\n"));
    }
}
