/*
 * Circle management screen with two swipeable tabs: joined circles first, not-joined circles
 * second. onDataReady fills the header, the fragment list, the ViewPager adapter and the tab
 * selector. The tab selector is tied to the pager, and callbacks receive this activity. onStop
 * passes the stop call on to every fragment in the list.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.circle.callback.CircleManagerCloseCallback;
import app.circle.callback.CircleTabSelectListener;
import app.circle.fragment.JoinedCircleFragment;
import app.circle.fragment.NotJoinedCircleFragment;
import app.ui.util.CommonUtils;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * @Description 圈子管理页
 */
public class CircleManagerActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mTab)
    public V4_TabSelectorView_Second tab;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    /**
     * Stays null until onDataReady runs; its order (joined, then not joined) sets the page index
     * of each tab.
     */
    public List<Fragment> fragments;

    /**
     * Static accessor that lets outside code such as the callbacks read the list. It returns null
     * if onDataReady has not run yet.
     */
    public static List getFragments(CircleManagerActivity activity) {
        return activity.fragments;
    }

    /**
     * Starts the screen with no extras, because all of its state is built in onDataReady.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CircleManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.circle_manager_activity_001), new CircleManagerCloseCallback(this));

        fragments = new ArrayList<>();

        fragments.add(new JoinedCircleFragment());
        fragments.add(new NotJoinedCircleFragment());

        // With the limit set to the list size (2), the ViewPager keeps both pages loaded, so
        // switching tabs does not destroy the other fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));

        // Title order must match the fragments list: index 0 is the joined tab, index 1 the
        // not-joined tab.
        String[] mTitles = new String[]{getString(R.string.circle_manager_activity_002), getString(R.string.circle_manager_activity_003)};

        tab.setTabs(mTitles, viewPager, new CircleTabSelectListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.circle_manager_activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        // This check covers a stop that happens before onDataReady has created the list, since
        // fragments would still be null then.
        if (!CommonUtils.isCollectionEmpty((Collection) fragments)) {
            for (Fragment fragment : fragments) {
                fragment.onStop();
            }
        }
    }

}
