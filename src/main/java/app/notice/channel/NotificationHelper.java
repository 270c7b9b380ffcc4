/*
 * Posts system notifications and tracks the ids it hands out in one static list. nextId issues
 * increasing ids, and show posts a notification under an id on the dhcx channel. cancelAll later
 * removes every tracked id from the notification tray.
 */
package app.notice.channel;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.SaasApplication;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {
    public static List<Integer> activeIds;

    public static void show(Notification notification, int id) {
        NotificationManager service = (NotificationManager) SaasApplication.instance
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (service != null) {
            // Notification channels exist only from Android O on. The id dhcx must match the
            // channel id given to NotificationCompat.Builder, and recreating an existing channel
            // on each call does not duplicate it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String title = SaasApplication.instance.getString(R.string.scho_notify);
                NotificationChannel channel = new NotificationChannel("dhcx", title, NotificationManager.IMPORTANCE_HIGH);
                service.createNotificationChannel(channel);
            }
            service.notify(id, notification);
        }
    }

    public static int idCounter = 0;

    public static int nextId() {
        if (activeIds == null) {
            activeIds = new ArrayList<>();
        }

        // Pre-increment makes the first id 1, then 2, 3 and so on, and each id is also recorded
        // for cancelAll.
        activeIds.add(++idCounter);
        return idCounter;
    }

    public static void cancel(int id) {
        if (activeIds != null) {
            for (Integer i : activeIds) {
                if (id == i) {
                    // Passing the boxed Integer calls remove(Object), so the matching value is
                    // removed, not the item at that index. The break stops the loop before the
                    // changed list is iterated again.
                    activeIds.remove(i);
                    break;
                }
            }
        }
    }

    public static void cancelAll() {
        if (activeIds != null && !activeIds.isEmpty()) {
            NotificationManager service = (NotificationManager) SaasApplication.instance
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (service != null) {
                for (Integer id : activeIds) {
                    service.cancel(id);
                }
            }
        }
    }
}
