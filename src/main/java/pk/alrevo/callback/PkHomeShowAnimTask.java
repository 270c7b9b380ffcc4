/*
 * Runnable that reveals four parts of the match-done view: the left and right names and the left
 * and right stars. Each one is made visible and gets an animation from createScaleInAnimation with
 * 300 as its argument. It returns early if the activity is finished.
 */
package pk.alrevo.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;

public class PkHomeShowAnimTask implements Runnable {
    public final PKHomeActivity activity;

    public PkHomeShowAnimTask(PKHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PKHomeActivity.isFinished(this.activity)) {
            return;
        }

        // Visibility is set before the animation starts, so the view is on screen while it scales
        // in. clearAnimation first stops anything the view was still playing.
        PKHomeActivity.getMatchDoneNameLeft(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getMatchDoneNameLeft(this.activity).clearAnimation();
        PKHomeActivity.getMatchDoneNameLeft(this.activity).startAnimation(PKHomeActivity.createScaleInAnimation(this
                .activity, 300));
        PKHomeActivity.getMatchDoneStarLeft(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getMatchDoneStarLeft(this.activity).clearAnimation();
        PKHomeActivity.getMatchDoneStarLeft(this.activity).startAnimation(PKHomeActivity.createScaleInAnimation(this
                .activity, 300));
        // The right-hand name and star repeat the same three steps. createScaleInAnimation is
        // called once for each view.
        PKHomeActivity.getMatchDoneNameRight(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getMatchDoneNameRight(this.activity).clearAnimation();
        PKHomeActivity.getMatchDoneNameRight(this.activity).startAnimation(PKHomeActivity.createScaleInAnimation(this
                .activity, 300));
        PKHomeActivity.getMatchDoneStarRight(this.activity).setVisibility(View.VISIBLE);
        PKHomeActivity.getMatchDoneStarRight(this.activity).clearAnimation();
        PKHomeActivity.getMatchDoneStarRight(this.activity).startAnimation(PKHomeActivity.createScaleInAnimation(this
                .activity, 300));
    }
}
