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
import app.circle.callback.MyDynamicCloseListener;
import app.circle.callback.MyDynamicTabListener;
import app.circle.fragment.BaseCircleListFragment;
import app.circle.fragment.CircleContentFragment;
import app.circle.fragment.MyCommentFragment;
import app.circle.fragment.SubjectListFragment;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three list fragments in a ViewPager; tab order must match the fragment order built in
 * onDataReady.
 */
public class MyDynamicActivity extends BaseActivity2 {

    @BindView(id = R.id.mTab)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;
    @BindView(id = R.id.mHeader)
    public HeaderBar header;

    public List<BaseCircleListFragment> fragments;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDynamicActivity.class));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.setup(getString(R.string.my_dynamic_activity_001), new MyDynamicCloseListener(this));
        // 绑定fragment
        fragments = new ArrayList<>();
        fragments.add(new SubjectListFragment());
        fragments.add(new CircleContentFragment());
        fragments.add(new MyCommentFragment());

        // A limit equal to the fragment count keeps all three pages alive, so their state survives
        // tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // 导航栏
        String[] tabs = new String[3];
        tabs[0] = getString(R.string.my_dynamic_activity_002);
        tabs[1] = getString(R.string.my_dynamic_activity_003);
        tabs[2] = getString(R.string.my_dynamic_activity_004);
        tabSelector.setTabs(tabs, viewPager, new MyDynamicTabListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.my_dynamic_activity);
    }

    /**
     * 选择对应的页面
     *
     * @param position 位置
     */
    public final void selectFragment(int position) {
        // The selected page is told it is shown and every other page that it is hidden; a position
        // outside the range just hides all pages.
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    fragments.get(i).onPageShown();
                }
                else {
                    fragments.get(i).onPageHidden();
                }
            }
        }
    }

    /**
     * 切换选中页
     *
     * @param position 位置
     */
    public final void activateFragment(int position) {
        // Out-of-range positions are ignored instead of throwing.
        if (fragments != null && position > -1 && position < fragments.size()) {
            fragments.get(position).onFirstVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            // The held fragments are torn down by the fragment manager during the activity's own
            // destroy; only the references are dropped here.
            fragments.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (fragments != null) {
            for (BaseCircleListFragment fragment : fragments) {
                // Every page is reset when the screen stops, so each one reloads once it becomes
                // visible again.
                fragment.onPageHidden();
            }
        }
    }

    /** A page became current: it loads, the others are reset. */
    public static void onPageSelected(MyDynamicActivity activity, int position) {
        activity.selectFragment(position);
    }

    /** A tab was tapped: its page is shown for the first time or again. */
    public static void onTabSelected(MyDynamicActivity activity, int position) {
        activity.activateFragment(position);
    }
}
