/*
 * Two-tab history screen: a ViewPager holds a ReceiveHistoryFragment and a SendHistoryFragment,
 * and a tab selector is bound to it. onDataReady builds the whole screen through initView,
 * including a header with a search image handled by WorkstationHistoryCallback. refreshCurrentTab
 * finds the fragment at the selected tab index and calls its onFirstVisible again. Helpers reach
 * it through refreshCurrentTabFor.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.ui.widget.HeaderBar;
import app.workstation.fragment.ReceiveHistoryFragment;
import app.workstation.fragment.SendHistoryFragment;
import app.workstation.listener.WorkstationHistoryCallback;
import app.workstation.listener.WorkstationHistoryTabListener;

import java.util.ArrayList;
import java.util.List;

public class WorkstationHistoryActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar                  header;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second  tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager                  viewPager;
    public List<BaseFragment3>        fragments;

    @Override
    public void setLayout() {
        setContentView(R.layout.workstation_history_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        initView();
    }

    public final void initView() {

        header.setupWithRightImage(getString(R.string.workstation_history_activity_001), R.drawable.v4_pic_theme_icon_search,
                new WorkstationHistoryCallback(this));

        // The fragment order here must match the tab titles built below: index 0 is receive and
        // index 1 is send, because refreshCurrentTab uses the tab index to pick a fragment.
        fragments = new ArrayList<>();
        fragments.add(new ReceiveHistoryFragment());
        fragments.add(new SendHistoryFragment());
        PagerAdapter fragmentAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(fragmentAdapter);
        viewPager.setCurrentItem(0);
        fragmentAdapter.notifyDataSetChanged();
        // The offscreen limit equals the fragment count (2), so the pager keeps both pages alive
        // while either tab is showing.
        viewPager.setOffscreenPageLimit(fragments.size());

        String[] tabs = new String[] { getString(R.string.workstation_history_activity_002), getString(R.string.workstation_history_activity_003) };

        // The pager is passed to the selector so the tabs and pages can stay in step.
        // WorkstationHistoryTabListener receives this activity.
        tabSelector.setTabs(tabs, viewPager, new WorkstationHistoryTabListener(this));
    }

    public static void start(Context context) {
        Intent i = new Intent(context, WorkstationHistoryActivity.class);
        context.startActivity(i);
    }

    public final void refreshCurrentTab() {
        // fragments and tabSelector are null until initView has run, so an early call returns
        // without doing anything.
        if (fragments == null || tabSelector == null) {
            return;
        }

        int currCheckIndex = tabSelector.getCurrentCheckIndex();
        // A selected index outside 0..size-1, for example -1 when no tab is checked, is ignored
        // instead of indexing the list.
        if (currCheckIndex < 0 || currCheckIndex >= fragments.size()) {
            return;
        }

        BaseFragment3 currFragment = fragments.get(currCheckIndex);
        // The fragment's first-visible hook is reused as the refresh action for the selected tab.
        currFragment.onFirstVisible();

    }

    // Accessors used by this screen's helpers.
    public static WorkstationHistoryActivity getContext(WorkstationHistoryActivity activity) {
        return activity;
    }

    public static void refreshCurrentTabFor(WorkstationHistoryActivity activity) {
        activity.refreshCurrentTab();
    }
}
