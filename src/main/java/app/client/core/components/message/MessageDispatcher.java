/*
 * Holds only the listener type through which message type strings are passed on; the class itself
 * cannot be instantiated.
 */
package app.client.core.components.message;

/**
 * Hands typed messages (a short type string) from a watcher to whoever listens.
 */
public final class MessageDispatcher {

    private MessageDispatcher() {
    }

    /**
     * Receives one message type per event.
     */
    public interface MessageListener {
        void onMessage(String type);
    }
}
