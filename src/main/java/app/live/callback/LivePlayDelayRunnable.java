/*
 * A Runnable handed to runOnUiThread by LivePlayErrorCallback. It runs the activity's check-passed
 * step and reaches the activity through that callback's field.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayDelayRunnable implements Runnable {
    public final LivePlayErrorCallback owner;

    public LivePlayDelayRunnable(LivePlayErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LivePlayActivity.callOnCheckPassed(owner.activity);
    }
}
