/*
 * Task run on a new thread by LiveEndAnimationListener that restarts the player of that listener's
 * play activity.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class PlayerStartRunnable implements Runnable {
    public final LiveEndAnimationListener owner;

    public PlayerStartRunnable(final LiveEndAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LivePlayActivity.restartPlayer(this.owner.activity);
    }
}
