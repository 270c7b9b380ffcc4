/*
 * Relays selector events to CelebrityFragment: selecting a tab updates its buttons, and
 * reselecting one reruns onFirstVisible for the checked child.
 */
package app.home;

import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_First;

public class CelebrityTabListener implements V4_TabSelectorView_First.OnTabSelectListener {

	/**
	 * 宿主Fragment
	 */
	public final CelebrityFragment fragment;

	public CelebrityTabListener(CelebrityFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTabSelected(int index) {
		this.fragment.onTabChanged(index);
	}

	@Override
	public void onTabReselected(int index) {
		fragment.onFirstVisible();
	}
}
