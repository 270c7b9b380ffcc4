/*
 * Closes the sign-in statistics screen when the header bar's left button is clicked; other header
 * actions are not overridden.
 */
package app.project.listener;

import app.ui.widget.HeaderBar;
import com.sylefen.saas_reconfiguration.modules.project.activity.SignInStatisticalActivity;

public class SignInFinishListener extends HeaderBar.HeaderClickListener {
	public final SignInStatisticalActivity activity;

	public SignInFinishListener(SignInStatisticalActivity act) {
		activity = act;
	}

	@Override
	public void onLeftClick() {
		activity.finish();
	}

}
