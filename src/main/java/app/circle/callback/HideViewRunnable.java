/*
 * Hides the post-topic screen's spacer view. KeyboardHeightListener2 posts it to the root layout
 * when the keyboard height drops to zero.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

public class HideViewRunnable implements Runnable {

    public final KeyboardHeightListener2 outer;

    public HideViewRunnable(KeyboardHeightListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        PostTopicActivity.getViewSpace(outer.activity).setVisibility(View.GONE);
    }

}
