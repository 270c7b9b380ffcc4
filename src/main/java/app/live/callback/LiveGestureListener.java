/*
 * Maps gestures on the play screen to activity actions: a double tap hides the controls, a single
 * tap shows them, and a swipe switches the player.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;
import com.sylefen.saas_reconfiguration.modules.live.view.GestureView;

public class LiveGestureListener implements GestureView.GestureListener {
    public final LivePlayActivity activity;

    public LiveGestureListener(final LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDoubleTap() {
        LivePlayActivity.hideControls(this.activity);
    }

    @Override
    public void onSingleTap() {
        LivePlayActivity.showControls(this.activity);
    }

    @Override
    public void onSwipe() {
        LivePlayActivity.switchPlayer(this.activity);
    }
}
