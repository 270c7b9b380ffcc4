/*
 * Hosts two child list fragments, all activities and the user's own, in a ViewPager driven by a
 * two-tab selector. loadData builds the pages and tabs. On first visibility and on every tab
 * selection, refreshCurrentFragment calls the selected child's onFirstVisible.
 */
package activity.fragment;

import android.support.v4.view.ViewPager;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的Fragment
 */
public class ActivityTabFragment extends BaseFragment3 {
	public List<BaseFragment3> fragments;
	public V4_TabSelectorView_Second tabSelector;

	@Override
	public int getLayoutId() {
		return R.layout.frg_activitys;
	}

	@Override
	public void initView() {
	}

	@Override
	public void loadData() {
		tabSelector = (V4_TabSelectorView_Second) findView(R.id.mV4_TabSelectorView_Second);
		ViewPager viewPager = (ViewPager) findView(R.id.activity_viewpager);
		fragments = new ArrayList<BaseFragment3>();
		fragments.add(new AllActivitiesFragment());
		fragments.add(new MyParticipateFragment());
		FragmentListAdapter fragmentAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(fragmentAdapter);
		viewPager.setCurrentItem(0);
		fragmentAdapter.notifyDataSetChanged();
		// A limit equal to the page count keeps both children alive when swiped away, so their
		// loaded lists persist.
		viewPager.setOffscreenPageLimit(fragments.size());

		String[] titles = new String[] { getString(R.string.activities_fragment_001),
				getString(R.string.activities_fragment_002) };
		tabSelector.setTabs(titles, viewPager, new TabSelectListener(this));
	}

	@Override
	public void onFirstVisible() {
		super.onFirstVisible();
		refreshCurrentFragment();
	}

	/**
	 * 根据当前选中的Tab，刷新该Fragment的数据
	 */
	public final void refreshCurrentFragment() {
		// Guards calls that arrive before loadData has created the page list and the selector.
		if (fragments == null || tabSelector == null) {
			return;
		}

		int currentIndex = tabSelector.getCurrentCheckIndex();
		// An index outside the page list is ignored rather than indexing fragments.
		if (currentIndex < 0 || currentIndex >= fragments.size()) {
			return;
		}

		BaseFragment3 fragment = fragments.get(currentIndex);
		// Uses the child's onFirstVisible as a refresh hook; both children shown here hide the
		// keyboard there.
		fragment.onFirstVisible();
	}

	/**
	 * Static entry point used by TabSelectListener.
	 */
	public static void refreshCurrentTab(ActivityTabFragment fragment) {
		fragment.refreshCurrentFragment();
	}

}
