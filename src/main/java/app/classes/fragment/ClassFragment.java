/*
 * Hosts two class-list tabs in a ViewPager and keeps a red dot on each tab in step with the
 * notices from RedPointManager. initView registers with EventBus and finds the views. loadData
 * then builds the child fragments, wires the pager and tabs, and selects tab 0; onDestroy
 * unregisters. Selecting a tab clears that tab's notice mask and posts a RedPointBundle, and
 * incoming red-point events recompute both dots. onFirstVisible, tab reselection and title taps
 * are all forwarded to the child fragment on the current tab.
 */
package app.classes.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.navigation.RedPointManager;
import app.notice.event.RedPointBundle;
import app.notice.event.RedPointListVo;
import app.ui.util.CommonUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ClassFragment extends BaseFragment3 {
    public ViewPager viewPager;
    public V4_TabSelectorView_Second tabSelector;
    /**
     * List index equals tab index: 0 is ClassListFragment2 and 1 is ClassListFragment. Both
     * selectTab and onFirstVisible depend on that order.
     */
    public List<BaseFragment3> fragments;

    @Override
    public void loadData() {
        // Runs after initView, because it needs viewPager and tabSelector to have been found
        // already.
        fragments = new ArrayList<>();
        fragments.add(new ClassListFragment2());
        fragments.add(new ClassListFragment());

        PagerAdapter pagerAdapter = new FragmentListAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();

        String[] titles = new String[]{getString(R.string.class_fragment_001), getString(R.string.class_fragment_002)};
        tabSelector.setTabs(titles, viewPager, new TabSelectListener(this));

        // The dots are computed first, and then selectTab(0) hides tab 0's dot and clears its
        // mask, so the opening tab never shows a dot.
        updateRedPoints();
        selectTab(0);
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
        // Covers calls that arrive before loadData has built the list or initView has found the
        // tab view.
        if (fragments == null || tabSelector == null) {
            return;
        }

        int currentCheckIndex = tabSelector.getCurrentCheckIndex();
        // An index outside 0 to size-1 is ignored.
        if (currentCheckIndex >= 0 && currentCheckIndex < fragments.size()) {
            fragments.get(currentCheckIndex).onFirstVisible();
        }
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy. EventBus calls the onEventMainThread handlers
        // below on the main thread.
        EventBus.getDefault().register(this);
        tabSelector = findView(R.id.mV4_TabSelectorView_Second);
        viewPager = findView(R.id.classviewpager);
    }

    public final void updateRedPoints() {
        // A tab's dot shows when at least one notice matches its mask: 4096L for tab 0 and 8192L
        // for tab 1.
        tabSelector.setRedPointVisible(0, RedPointManager.getNoticesByMask(4096L).size() > 0);
        tabSelector.setRedPointVisible(1, RedPointManager.getNoticesByMask(8192L).size() > 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.class_fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(RedPointListVo bundle) {
        if (bundle != null && !CommonUtils.isCollectionEmpty(bundle.getRedPoints())) {
            updateRedPoints();
        }
    }

    public void onEventMainThread(RedPointBundle bundle) {
        // Only bundles whose unread count is exactly 1 trigger a recompute.
        if (bundle != null && bundle.getUnreadCount() == 1) {
            updateRedPoints();
        }
    }

    public final void selectTab(int position) {
        // Needs fragments to be built already; positions outside the list are ignored.
        if (position < 0 || position > fragments.size() - 1) {
            return;
        }

        // Hides the dot, clears the tab's mask on every stored notice, and posts RedPointBundle(1,
        // null) so other subscribers can update.
        tabSelector.setRedPointVisible(position, false);
        if (position == 0) {
            RedPointManager.clearMaskForAll(4096L);
            EventBus.getDefault().post(new RedPointBundle(1, null));
        } else if (position == 1) {
            RedPointManager.clearMaskForAll(8192L);
            EventBus.getDefault().post(new RedPointBundle(1, null));
        }
    }

    /**
     * A tap on the hosting screen's title reloads the tab currently shown.
     */
    public void onTitleClick() {
        onFirstVisible();
    }
}
