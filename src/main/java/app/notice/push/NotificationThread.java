/*
 * Runs a loop that fetches new push notifications each time a signal is queued and turns the
 * results into notifications in the tray. run waits on the static queue and skips signals while no
 * access token is stored. Otherwise it asks the server for notices after a stored per-user counter
 * and then advances that counter. The reply reaches showNotifications through
 * NotificationCallback.
 */
package app.notice.push;

import android.app.PendingIntent;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;
import com.sylefen.saas_reconfiguration.modules.notice.push.NotificationHandleActivity;
import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.http.callbacks.ApiClient;
import app.notice.channel.NotificationHelper;
import app.preferences.UserPrefs;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class NotificationThread extends Thread {
    /**
     * The queue is created inside run, so signals can be offered only after the thread has
     * started. The queued value itself is never read.
     */
    public static LinkedBlockingQueue<Integer> pending;

    public long lastId;

    public static void postNotifications(NotificationThread thread, List<NotificationVo> list) {
        thread.showNotifications(list);
    }

    @Override
    public void run() {
        pending = new LinkedBlockingQueue<>();
        // The counter is kept per user under a fixed prefix plus the user id, and starts at -1
        // when none is stored.
        lastId = UserPrefs.getLong2("V4U043" + UserPrefs.getUserId(), -1);

        while (true) {
            try {
                pending.take();
                if (TextUtils.isEmpty(UserPrefs.getAccessToken())) {
                    continue;
                }

                ApiClient.fetchNotifications(lastId, new NotificationCallback(this));
                // The counter rises by one as soon as the request is issued, before its reply
                // arrives.
                UserPrefs.putLong2("V4U043" + UserPrefs.getUserId(), ++lastId);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void showNotifications(List<NotificationVo> notifications) {
        SaasApplication context = SaasApplication.instance;
        for (NotificationVo notice : notifications) {
            // One fresh id serves as the notification id, the id extra and the PendingIntent
            // request code.
            int noticeId = NotificationHelper.nextId();

            Intent intent = new Intent(context, NotificationHandleActivity.class);
            intent.putExtra("id", noticeId);
            intent.putExtra("data", notice);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "dhcx")
                    .setContentTitle(notice.getTitle())
                    .setContentText(notice.getContent())
                    .setSmallIcon(R.drawable.icon)
                    .setAutoCancel(true);
            // each notification gets its own request code so its extras are not overwritten by later ones
            builder.setContentIntent(PendingIntent.getActivity(context, noticeId, intent, PendingIntent.FLAG_UPDATE_CURRENT));

            NotificationHelper.show(builder.build(), noticeId);
        }
    }
}
