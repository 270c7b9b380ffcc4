/*
 * Finishes the sign-in statistics screen when the header's left button is clicked. The right
 * button keeps the base behaviour.
 */
package app.project.listener;

import com.sylefen.saas_reconfiguration.modules.project.activity.MoreSignInPersonStatisticalActivity;

import app.ui.widget.HeaderBar;

public class SignInStatsFinishCallback extends HeaderBar.HeaderClickListener {

    public final MoreSignInPersonStatisticalActivity activity;

    public SignInStatsFinishCallback(MoreSignInPersonStatisticalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

}
