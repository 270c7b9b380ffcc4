/*
 * Shows two pages of ReadUserListFragment for one submission, in a ViewPager with a tab selector.
 * Page 0 gets type 1 and page 1 gets type 0, and both get the same submission id and anonymous
 * flag. The two counts passed to start are formatted into the tab labels once, in initView;
 * nothing here updates them afterwards.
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
import app.workstation.fragment.ReadUserListFragment;
import app.workstation.listener.ReadUserListCallback;
import app.workstation.listener.ReadUserTabListener;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 已读列表页面
 */
public class ReadUserListActivity extends BaseActivity2 {
    public long              submitId;
    public int               readUserNum   = 0;
    public int               unReadUserNum = 0;
    @BindView(id = R.id.mHeader)
    public HeaderBar         header;
    @BindView(id = R.id.mViewPager)
    public ViewPager         viewPager;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    public List<BaseFragment3>       fragments;
    public boolean           anonymous = false;

    /**
     * The counts travel as int extras; when they are missing they default to 0, and the labels are
     * built with 0.
     */
    public static void start(Context context, long submitId, int readUserNum, int unReadUserNum, boolean anonymous) {
        Intent i = new Intent(context, ReadUserListActivity.class);
        i.putExtra("submitId", submitId);
        i.putExtra("readUserNum", readUserNum);
        i.putExtra("unReadUserNum", unReadUserNum);
        i.putExtra("isAnonymous", anonymous);

        context.startActivity(i);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.read_user_list_activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.submitId = getIntent().getLongExtra("submitId", 0);
        this.readUserNum = getIntent().getIntExtra("readUserNum", 0);
        this.unReadUserNum = getIntent().getIntExtra("unReadUserNum", 0);
        this.anonymous = getIntent().getBooleanExtra("isAnonymous", false);
        // initView must run after all four extras are read, because the page arguments and the tab
        // labels use them.
        initView();
    }

    public final void initView() {
        header.setup(getString(R.string.read_user_list_activity_001), new ReadUserListCallback(this));

        fragments = new ArrayList<>();
        final Bundle bundle = new Bundle();
        bundle.putLong("submitId", submitId);
        bundle.putInt("type", 1);
        bundle.putBoolean("isAnonymous", anonymous);
        // 此处需要分为2个Fragment
        Fragment readUserList = new ReadUserListFragment();
        readUserList.setArguments(bundle);

        // The second page needs its own Bundle, since the two pages differ only in the type value.
        final Bundle unReadBundle = new Bundle();
        unReadBundle.putLong("submitId", submitId);
        unReadBundle.putInt("type", 0);
        unReadBundle.putBoolean("isAnonymous", anonymous);
        Fragment unReadUserList = new ReadUserListFragment();
        unReadUserList.setArguments(unReadBundle);

        ((List) fragments).add(readUserList);
        ((List) fragments).add(unReadUserList);

        PagerAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();
        // A limit equal to the page count, 2, keeps both fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        // Both string resources take a count as a format argument; counts 3 and 5 would go into
        // the first label and the second label.
        tabSelector.setTabs(new String[]{getString(R.string.read_user_list_activity_002, readUserNum), getString(R.string.read_user_list_activity_003, unReadUserNum)}, viewPager, new ReadUserTabListener(this));
    }
}
