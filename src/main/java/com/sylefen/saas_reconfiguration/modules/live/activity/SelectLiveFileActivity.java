/*
 * Hosts a two-page picker of files for one live session. initData reads the live id and host user
 * id from the launching intent and fills the fragment list with the upload page and then the
 * course library page. onDataReady puts that list in a ViewPager, links the pager to the tab bar
 * and wires the close button, so the list must be filled before onDataReady builds the adapter.
 */
package com.sylefen.saas_reconfiguration.modules.live.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.picker.CourseLibraryFragment;
import app.picker.LiveResourceUploadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播文件选择页面，包含两个标签页
 * <p>1.LiveResourceUploadFragment</p>
 * <p>2.CourseLibraryFragment</p>
 */
public class SelectLiveFileActivity extends BaseActivity2 {

    // data
    public List<Fragment> fragments = new ArrayList<>();
    public String liveId = "";
    public long liveUserId = 0;

    // view
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelectorView;

    @BindView(id = R.id.mClose)
    public ImageView closeView;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    /*初始化*/
    //============================================================================================|

    @Override
    public void initData() {
        super.initData();

        // The id is read as a long with default 0 and then turned into text, so a missing extra
        // gives "0", not the empty initial value.
        liveId = getIntent().getLongExtra("liveId", 0) + "";
        liveUserId = getIntent().getLongExtra("liveUserId", 0);

        initFragment();
    }

    public final void initFragment() {
        // List order sets page order: index 0 is the upload page, which matches the first tab
        // title and is the page shown at start.
        fragments.add(new LiveResourceUploadFragment(liveId, liveUserId));
        fragments.add(new CourseLibraryFragment());

    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_live_select_file);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        PagerAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();

        String[] tabsText = new String[]{getString(R.string.select_live_file_activity_001),
                getString(R.string.select_live_file_activity_002)};
        // A limit equal to the fragment count (2 here) keeps both pages alive while switching
        // tabs, so neither is rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelectorView.setTabs(tabsText, viewPager, null);

        // Clicks go to onClick below, which passes them to the base class first and then closes
        // the screen for the close button.
        closeView.setOnClickListener(this);
    }

    /*点击事件*/
    //============================================================================================|

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.mClose:
                finish();
                break;
        }
    }
}
