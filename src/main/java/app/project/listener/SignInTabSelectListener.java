/*
 * Shows the text view returned by getMoreText only while the tab at position 1 is selected and
 * hides it for every other tab; reselecting a tab changes nothing.
 */
package app.project.listener;

import app.ui.util.CommonUtils;
import com.sylefen.saas_reconfiguration.modules.project.activity.SignInStatisticalActivity;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class SignInTabSelectListener implements V4_TabSelectorView_Second.OnTabSelectListener {
	public final SignInStatisticalActivity activity;

	public SignInTabSelectListener(SignInStatisticalActivity act) {
		activity = act;
	}

	@Override
	public void onTabSelected(int position) {
		CommonUtils.setVisible(SignInStatisticalActivity.getMoreText(activity), position == 1);
	}

	@Override
	public void onTabReselected(int position) {
	}
}
