/*
 * Runs the same loop as NotificationThread, but for red points. For each queued signal, when an
 * access token exists, it requests red points after a per-user counter and then raises that
 * counter by one.
 */
package app.notice.push;

import android.text.TextUtils;

import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;

import java.util.concurrent.LinkedBlockingQueue;

public class RedPointThread extends Thread {
    public static LinkedBlockingQueue<Integer> pending;

    public long lastId;

    @Override
    public void run() {
        pending = new LinkedBlockingQueue<>();
        lastId = UserPrefs.getLong2("V4U044" + UserPrefs.getUserId(), -1);

        while (true) {
            try {
                pending.take();
                if (TextUtils.isEmpty(UserPrefs.getAccessToken())) {
                    continue;
                }

                ApiClient.fetchRedPoints(lastId, new RedPointCallback(this));
                // Its key prefix differs from NotificationThread's, so the two counters stay
                // separate.
                UserPrefs.putLong2("V4U044" + UserPrefs.getUserId(), ++lastId);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
