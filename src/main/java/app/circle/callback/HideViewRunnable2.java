/*
 * Posted runnable that hides the answer editor's keyboard spacer view. It reaches the activity
 * through the keyboard listener that posted it.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostAnswerActivity;

public class HideViewRunnable2 implements Runnable {

    private final SoftKeyboardListener parent;

    public HideViewRunnable2(SoftKeyboardListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // keyboardSpaceView.setVisibility(GONE)
        PostAnswerActivity.getKeyboardSpaceView(parent.activity)
                .setVisibility(View.GONE);
    }
}
