/*
 * On exit from a game round, pauses and releases every page fragment in list order, then finishes
 * the activity.
 */
package app.game.listener;

import app.study.dialog.GamingStopDialog;
import app.course.info.CourseInfoFragment;
import com.sylefen.saas_reconfiguration.modules.study_game.activity.GamingActivity;

public class GamingExitListener implements GamingStopDialog.ExitCallback {

    public final GamingActivity activity;

    public GamingExitListener(GamingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {

        CourseInfoFragment fragment;

        for (int i = 0; i < activity.fragments.size(); i++) {
            // Each entry must be a CourseInfoFragment; otherwise the cast throws, and finish is
            // never reached.
            fragment = (CourseInfoFragment) activity.fragments.get(i);
            fragment.pauseStudy();
            fragment.releaseData();
        }
        activity.finish();
    }


}
