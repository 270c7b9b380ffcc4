/*
 * Shows the user's points screen. A header holds the score, the level and a progress bar, and
 * below it four pages sit in a ViewPager switched by a tab selector. onDataReady sends the info
 * request first, passing the activity to its callback, then builds the pages and tabs. The static
 * getters at the end give the callback classes access to the header views, the tab selector and
 * the page list.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.usercenter.callback.MyIntegralBackClickListener;
import app.usercenter.callback.MyIntegralInfoCallback;
import app.usercenter.callback.MyIntegralTabListener;
import app.collection.ui.IntegralAccountingFragment;
import app.collection.ui.IntegralEventFragment;
import app.collection.ui.IntegralRankFragment;
import app.collection.ui.IntegralRewardFragment;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class MyIntegralActivity extends BaseActivity2 {
    @BindView(id = R.id.mTvScore)
    public TextView scoreView;
    @BindView(id = R.id.mTvLevel)
    public TextView levelView;
    @BindView(id = R.id.mPvProgress)
    public V4_LineProgressView progressView;
    @BindView(id = R.id.mTvProgress)
    public TextView progressTextView;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelectorView;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;
    /**
     * The order of this list sets which tab title each fragment gets.
     */
    public List<BaseFragment3> fragments;

    @Override
    public void setLayout() {
        setContentView(R.layout.my_integral_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        findViewById(R.id.mIvBack).setOnClickListener(new MyIntegralBackClickListener(this));
        // The info request goes out with a callback holding this activity, before the fragment
        // list is created.
        ApiClient.getIntegralInfo(new MyIntegralInfoCallback(this));
        this.fragments = new ArrayList();
        this.fragments.add(new IntegralRewardFragment());
        this.fragments.add(new IntegralAccountingFragment());
        this.fragments.add(new IntegralRankFragment());
        this.fragments.add(new IntegralEventFragment());
        // The limit equals the page count, 4, which covers the 3 pages beside the current one. The
        // pager therefore keeps every fragment alive instead of recreating them on swipes.
        this.viewPager.setOffscreenPageLimit(this.fragments.size());
        this.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), this.fragments));
        // Titles pair with fragments by index: string 002 with the reward page, 003 with
        // accounting, 004 with rank and 005 with event. A new page needs both a fragment and a
        // title in the same position.
        this.tabSelectorView.setTabs(new String[]{getString(R.string.my_integral_activity_002), getString(R.string.my_integral_activity_003), getString(R.string.my_integral_activity_004), getString(R.string.my_integral_activity_005)}, this.viewPager, new MyIntegralTabListener(this));
    }

    public static void start(Context context) {
        // Takes no extras, since the screen requests its own data.
        context.startActivity(new Intent(context, MyIntegralActivity.class));
    }

    /*
     * Accessors for the callback classes.
     */
    public static List<BaseFragment3> getFragments(MyIntegralActivity activity) {
        return activity.fragments;
    }

    public static TextView getLevelView(MyIntegralActivity activity) {
        return activity.levelView;
    }

    public static TextView getProgressTextView(MyIntegralActivity activity) {
        return activity.progressTextView;
    }

    public static V4_LineProgressView getProgressView(MyIntegralActivity activity) {
        return activity.progressView;
    }

    public static TextView getScoreView(MyIntegralActivity activity) {
        return activity.scoreView;
    }

    public static V4_TabSelectorView_Second getTabSelectorView(MyIntegralActivity activity) {
        return activity.tabSelectorView;
    }

    public static void showError(MyIntegralActivity activity, String message) {
        activity.showMessage(message);
    }
}
