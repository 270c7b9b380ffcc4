/*
 * Receives a batch of push notifications for NotificationThread. A non-empty list wakes the screen
 * and is shown through the owning thread, while empty replies and failures do nothing.
 */
package app.notice.push;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.NotificationVo;

import app.http.callbacks.HttpCallback;
import app.push.PushRegistrar;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import java.util.List;

public class NotificationCallback extends HttpCallback {
    public final NotificationThread owner;

    public NotificationCallback(NotificationThread thread) {
        owner = thread;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        List<NotificationVo> notifications = GsonUtils.fromJsonArray(response, NotificationVo[].class);

        if (!CommonUtils.isCollectionEmpty(notifications)) {
            PushRegistrar.wakeScreen();
            // This call runs in the thread that delivers the callback; the owner's run loop is not
            // involved.
            NotificationThread.postNotifications(owner, notifications);
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    }
}
