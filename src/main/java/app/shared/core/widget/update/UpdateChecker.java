/*
 * Reports changes in the device's external image store to a listener while started. start
 * registers a ContentObserver and stop unregisters it. Every change is passed to the listener as
 * the TYPE_SCREEN_CAPTURE message, whatever image changed. The listener may be set or replaced at
 * any time, because it is read only when a change arrives.
 */
package app.shared.core.widget.update;

import android.app.Activity;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.client.core.components.message.MessageDispatcher;

/**
 * Watches the device's image store while started, for the home screen's screen-capture switch:
 * each change of the external images (a screenshot being saved) is reported to the listener as a
 * {@link #TYPE_SCREEN_CAPTURE} message.
 */
public class UpdateChecker {

    /**
     * The only message this class sends.
     */
    public static final String TYPE_SCREEN_CAPTURE = "SCREEN_CAPTURE";

    public final Activity activity;
    /**
     * Read when each change arrives; while it is null, changes are dropped.
     */
    public MessageDispatcher.MessageListener listener;
    /**
     * Non-null exactly while registered; start and stop use it as the started flag.
     */
    public ContentObserver observer;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * Same as the constructor.
     */
    public static UpdateChecker create(Activity activity) {
        return new UpdateChecker(activity);
    }

    public void setListener(MessageDispatcher.MessageListener listener) {
        this.listener = listener;
    }

    public void start() {
        // A second start while already started does nothing, so the observer is never registered
        // twice.
        if (observer != null) {
            return;
        }
        // The handler is on the main looper, so onChange, and with it the listener, runs on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (listener != null) {
                    listener.onMessage(TYPE_SCREEN_CAPTURE);
                }
            }
        };
        // The true flag also reports changes under child URIs of the image collection. The
        // observer stays registered until stop is called.
        activity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /**
     * Call this before the activity is finished, because the resolver holds the observer until it
     * is unregistered.
     */
    public void stop() {
        if (observer != null) {
            activity.getContentResolver().unregisterContentObserver(observer);
            // Cleared so that a later start registers again.
            observer = null;
        }
    }
}
