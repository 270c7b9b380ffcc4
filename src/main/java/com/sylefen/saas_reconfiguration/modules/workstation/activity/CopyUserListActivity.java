/*
 * Shows two pages of users for one submission, in a ViewPager driven by a tab selector. start
 * passes the submission id and an anonymous flag as extras, and onCreate reads them back. initView
 * then builds two CopyReadUserListFragment pages whose arguments carry the id and the flag, with
 * type 1 for the first page and type 0 for the second. setTabText lets other code change a tab's
 * label after setup.
 */
package com.sylefen.saas_reconfiguration.modules.workstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.workstation.fragment.CopyReadUserListFragment;
import app.workstation.listener.CopyUserListCallback;
import app.workstation.listener.CopyUserTabListener;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄送列表页面
 */
public class CopyUserListActivity extends BaseActivity2 {
    public long              submitId;
    @BindView(id = R.id.mHeader)
    public HeaderBar         header;
    @BindView(id = R.id.mViewPager)
    public ViewPager         viewPager;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    public List<BaseFragment3>       fragments;
    public boolean           anonymous   = false;

    public static void start(Context context, long submitId, boolean anonymous) {
        Intent i = new Intent(context, CopyUserListActivity.class);
        i.putExtra("submitId", submitId);
        i.putExtra("isAnonymous", anonymous);
        context.startActivity(i);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.copy_user_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to id 0 and not anonymous; both values must be read before
        // initView copies them into the page arguments.
        this.submitId = getIntent().getLongExtra("submitId", 0);
        this.anonymous = getIntent().getBooleanExtra("isAnonymous", false);
        initView();
    }

    public final void initView() {
        header.setup(getString(R.string.copy_user_list_activity_001), new CopyUserListCallback(this));

        fragments = new ArrayList<>();
        final Bundle bundle = new Bundle();
        bundle.putLong("submitId", submitId);
        bundle.putInt("type", 1);
        bundle.putBoolean("isAnonymous", anonymous);
        // 此处需要分为2个Fragment
        Fragment readUserList = new CopyReadUserListFragment();
        readUserList.setArguments(bundle);

        // Each page gets its own Bundle because the two sets of arguments differ in the type
        // value.
        final Bundle unReadBundle = new Bundle();
        unReadBundle.putLong("submitId", submitId);
        unReadBundle.putInt("type", 0);
        unReadBundle.putBoolean("isAnonymous", anonymous);
        Fragment unReadUserList = new CopyReadUserListFragment();
        unReadUserList.setArguments(unReadBundle);

        ((List) fragments).add(readUserList);
        ((List) fragments).add(unReadUserList);

        PagerAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // With two pages the limit is 2, so neither fragment is destroyed while the other page is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabSelector.setTabs(new String[]{getString(R.string.copy_user_list_activity_002), getString(R.string.copy_user_list_activity_003)}, viewPager, new CopyUserTabListener(this));
    }

    public void setTabText(int index, String text) {
        // Does nothing while the tab selector is not bound.
        if (tabSelector != null) {
            tabSelector.setTabText(index, text);
        }
    }
}
