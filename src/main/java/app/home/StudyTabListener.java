/*
 * Listens to the study tab selector. Selecting a tab does nothing; reselecting one reruns
 * StudyFragment.onFirstVisible for the checked child.
 */
package app.home;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

public class StudyTabListener implements V4_TabSelectorView_Second.OnTabSelectListener {

	/**
	 * 宿主Fragment
	 */
	public final StudyFragment fragment;

	public StudyTabListener(StudyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(int index) {
	}

	@Override
	public void onTabReselected(int index) {
		fragment.onFirstVisible();
	}
}
