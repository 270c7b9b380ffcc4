/*
 * Header bar handler for the sign-in statistics screen of a class: a tap on the left header button
 * finishes that activity, and no other header button is handled here.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;

import com.sylefen.saas_reconfiguration.modules.project.activity.SignInClassStatisticalInfoActivity;

public class SignInStatisticalFinishListener extends HeaderBar.HeaderClickListener {
    public final SignInClassStatisticalInfoActivity activity;

    public SignInStatisticalFinishListener(SignInClassStatisticalInfoActivity signInClassStatisticalInfoActivity) {
        this.activity = signInClassStatisticalInfoActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.finish();
    }
}
