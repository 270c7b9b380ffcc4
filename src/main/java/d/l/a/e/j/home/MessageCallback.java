/*
 * Passes each message type from the message dispatcher on as a string event through EventPoster.
 */
package d.l.a.e.j.home;

import app.ui.util.EventPoster;
import app.client.core.components.message.MessageDispatcher;
import com.sylefen.saas_reconfiguration.modules.home.activity.HomeActivity;

public class MessageCallback implements MessageDispatcher.MessageListener {
    public final HomeActivity activity;

    public MessageCallback(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * 收到消息后发送事件
     */
    @Override
    public void onMessage(String type) {
        EventPoster.postEventStr(type);
    }
}
