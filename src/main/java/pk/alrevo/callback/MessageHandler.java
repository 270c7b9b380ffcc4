/*
 * A Handler that runs the base Handler's handling for each message, then passes the message to the
 * activity's handleMessage.
 */
package pk.alrevo.callback;

import android.os.Handler;
import android.os.Message;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class MessageHandler extends Handler {

    public final PKHomeActivity activity;

    public MessageHandler(final PKHomeActivity activity) {
        // The no-argument Handler constructor binds to the calling thread's looper, so this must
        // be built on a thread that has one.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
        PKHomeActivity.handleMessage(this.activity, message);
    }
}
