/*
 * Builds a tabbed collection screen from a code string stored in ModulePrefs under "V4M072". Each
 * 'A' to 'D' adds a matching collection fragment and a tab title, in string order. When the string
 * is empty, only the header is set and fragments stays null, so pauseOthers,
 * refreshCurrentFragment and onDestroy all check for null. Static accessors expose the code
 * string, context, pager and the pause and refresh actions to other classes.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.collection.ui.CourseCollectionFragment;
import app.collection.ui.DataCollectionFragment;
import app.collection.ui.QaCollectionFragment;
import app.collection.ui.TopicCollectionFragment;
import app.preferences.ModulePrefs;
import app.usercenter.callback.CollectionTabListener;
import app.usercenter.callback.MyCollectionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏菜单界面
 */
public class MyCollectionActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    public List<BaseFragment3> fragments;
    public String collectionCodes;

    @Override
    public void onDataReady() {
        super.onDataReady();

        String title = ModulePrefs.getString4("V4M056", getString(R.string.my_collection_activity_001));
        header.setupWithRightIcon(title, R.drawable.v4_pic_theme_icon_search, new MyCollectionCallback(this));

        collectionCodes = ModulePrefs.getString4("V4M072", "");

        if (TextUtils.isEmpty(collectionCodes)) {
            return;
        }
        int size = collectionCodes.length();
        fragments = new ArrayList<>();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Characters other than 'A' to 'D' are skipped, and a repeat adds another fragment.
            // For example, "ACX" gives a CourseCollectionFragment tab then a
            // TopicCollectionFragment tab, and "AA" gives two course tabs. Each title is read from
            // its own prefs key, with a string resource as the default.
            if ('A' == collectionCodes.charAt(i)) {
                fragments.add(new CourseCollectionFragment());
                list.add(ModulePrefs.getString4("V4M073", getString(R.string.my_collection_activity_002)));
            } else if ('B' == collectionCodes.charAt(i)) {
                fragments.add(new DataCollectionFragment());
                list.add(ModulePrefs.getString4("V4M074", getString(R.string.my_collection_activity_003)));
            } else if ('C' == collectionCodes.charAt(i)) {
                fragments.add(new TopicCollectionFragment());
                list.add(ModulePrefs.getString4("V4M075", getString(R.string.my_collection_activity_004)));
            } else if ('D' == collectionCodes.charAt(i)) {
                fragments.add(new QaCollectionFragment());
                list.add(ModulePrefs.getString4("V4M140", getString(R.string.my_collection_activity_005)));
            }
        }
        // fragments and the title list grow together in one loop, so tab i and page i refer to the
        // same fragment.
        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        tabSelector.setTabs(list, viewPager, new CollectionTabListener(this));
    }

    /**
     * Calls onPause directly on every held fragment except the one at position. A position outside
     * the list pauses all of them.
     */
    public final void pauseOthers(int position) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (i != position) {
                    fragments.get(i).onPause();
                }
            }
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.my_collection_activity);
    }

    /**
     * The tab selector's checked index picks the fragment. An index outside 0 to size minus 1 is
     * ignored; otherwise onFirstVisible runs on that one fragment only.
     */
    public final void refreshCurrentFragment() {
        if (fragments != null) {
            int index = tabSelector.getCurrentCheckIndex();
            if (index >= 0 && index < fragments.size()) {
                fragments.get(index).onFirstVisible();
            }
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

    public static String getCollectionCodes(MyCollectionActivity activity) {
        return activity.collectionCodes;
    }

    public static Context getActivityContext(MyCollectionActivity activity) {
        return activity.context;
    }

    public static ViewPager getViewPager(MyCollectionActivity activity) {
        return activity.viewPager;
    }

    public static void pauseOthersFrom(MyCollectionActivity activity, int position) {
        activity.pauseOthers(position);
    }

    public static void refreshCurrentPage(MyCollectionActivity activity) {
        activity.refreshCurrentFragment();
    }

}
