package com.sylefen.saas_reconfiguration.modules.notice.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sylefen.saas_reconfiguration.AppTestBase;
import com.sylefen.saas_reconfiguration.modules.notice.activity.ClassNoticeActivity;
import com.sylefen.saas_reconfiguration.modules.notice.activity.WorkNoticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.http.callbacks.ApiClient;
import app.notice.push.NotificationCallback;
import app.notice.push.NotificationThread;

/** Push: a fetched notification is shown, and tapping it opens the screen its type names. */
public class PushJobsTest extends AppTestBase {

    @Test
    public void aReceivedNotificationOpensTheScreenItNames() throws Exception {
        signIn("alice", "alice123");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        ApiClient.fetchNotifications(-1, new NotificationCallback(new NotificationThread()));
        assertTrue(waitFor(() -> shadowOf(manager).getAllNotifications().size() > 0));
        Notification shown = null;
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Welcome".equals(String.valueOf(shadowOf(n).getContentTitle()))) {
                shown = n;
            }
        }
        // the app is in front (one of its screens is open) when the user taps the notification
        Robolectric.buildActivity(WorkNoticeActivity.class).setup();
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        NotificationHandleActivity handler = Robolectric.buildActivity(NotificationHandleActivity.class, tap).setup().get();
        Intent next = shadowOf(handler).getNextStartedActivity();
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), NotificationHandleActivity.class).putExtra("id", 1).putExtra("data", notice);
        NotificationHandleActivity handler = Robolectric.buildActivity(NotificationHandleActivity.class, tap).setup().get();
        assertEquals(null, shadowOf(handler).getNextStartedActivity());
        assertTrue(handler.isFinishing());
    }
}
