/*
 * Deferred step in the post screen's layout-height handling: when run, it hides the spacer view of
 * the ClassPostActivity held by the given KeyboardHeightListener.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassPostActivity;

public class HidePanelRunnable implements Runnable {

    /**
     * Holds the listener itself; the screen is reached through that listener's activity field.
     */
    public final KeyboardHeightListener activity;

    public HidePanelRunnable(KeyboardHeightListener activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClassPostActivity.getSpaceView(activity.activity).setVisibility(View.GONE);
    }
}
