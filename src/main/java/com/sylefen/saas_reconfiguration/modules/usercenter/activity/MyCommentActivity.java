/*
 * Builds a tabbed comment screen in the same way: the code string under "V4M076" adds one fragment
 * and tab title per 'A', 'B' or 'C', in string order, and skips other characters. An empty string
 * leaves fragments null, so refreshCurrentFragment checks for null before using the tab selector's
 * index.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.collection.ui.CommentListFragment;
import app.collection.ui.MyCommentFragment;
import app.collection.ui.MyCommentsFragment;
import app.preferences.ModulePrefs;
import app.usercenter.callback.CommentTabListener;
import app.usercenter.callback.MyCommentCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论界面
 */
public class MyCommentActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    public List<BaseFragment3> fragments;

    @Override
    public void onDataReady() {
        super.onDataReady();

        String title = ModulePrefs.getString4("V4M057", getString(R.string.my_comment_activity_001));
        header.setup(title, new MyCommentCallback(this));

        String commentCodes = ModulePrefs.getString4("V4M076", "");
        if (TextUtils.isEmpty(commentCodes)) {
            return;
        }
        int size = commentCodes.length();
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Repeated codes add repeated tabs. For example, "CA" gives CommentListFragment then
            // MyCommentFragment, each title read from its prefs key with a string resource as the
            // default.
            if ('A' == commentCodes.charAt(i)) {
                fragments.add(new MyCommentFragment());
                list.add(ModulePrefs.getString4("V4M077", getString(R.string.my_comment_activity_002)));
            } else if ('B' == commentCodes.charAt(i)) {
                fragments.add(new MyCommentsFragment());
                list.add(ModulePrefs.getString4("V4M078", getString(R.string.my_comment_activity_003)));
            } else if ('C' == commentCodes.charAt(i)) {
                fragments.add(new CommentListFragment());
                list.add(ModulePrefs.getString4("V4M079", getString(R.string.my_comment_activity_004)));
            }
        }
        // Pages and titles are added in the same loop, so the tab selector's index lines up with
        // the fragments list.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        tabSelector.setTabs(list, viewPager, new CommentTabListener(this));
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.my_comment_activity);
    }

    /**
     * Static entry point that forwards to refreshCurrentFragment on the given instance.
     */
    public static void refreshFragment(MyCommentActivity activity) {
        activity.refreshCurrentFragment();
    }

    /**
     * Reruns onFirstVisible on the fragment under the checked tab. An index outside the list is
     * ignored.
     */
    public final void refreshCurrentFragment() {
        if (fragments != null) {
            int index = tabSelector.getCurrentCheckIndex();
            if (index >= 0 && index < fragments.size()) {
                fragments.get(index).onFirstVisible();
            }
        }
    }

}
