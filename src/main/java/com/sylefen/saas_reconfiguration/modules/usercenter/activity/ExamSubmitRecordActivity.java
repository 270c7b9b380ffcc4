/*
 * Lists submitted exams in tabs set by the "V4M127" entry from ModulePrefs, where each letter
 * gives one tab. 'A' to 'D' map to types 1 to 4, and each title comes from its own ModulePrefs key
 * with a string resource as fallback. Each tab is an ExamSubmitRecordFragment given its type under
 * "type". currentType starts as the first tab's type. The toolbar and tab listeners receive this
 * activity and use the static accessors for fragments, types and currentType.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.preferences.ModulePrefs;
import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.collection.ui.ExamSubmitRecordFragment;
import app.usercenter.callback.ExamSubmitRecordToolbarListener;
import app.usercenter.callback.ExamSubmitRecordTabListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 我的考试----已交卷
 */
public class ExamSubmitRecordActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    public int currentType = 0;

    /**
     * Built in onDataReady in tab order; stays null when the tab config is empty.
     */
    public List<BaseFragment3> fragments;

    /**
     * Runs parallel to fragments: index i holds the type of page i.
     */
    public List<Integer> types;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_submit_record_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.initWithIcon(ModulePrefs.getString4("V4M132", getString(R.string.exam_submit_record_activity_001)),
                R.drawable.v4_pic_theme_icon_search, new ExamSubmitRecordToolbarListener(this));

        // 每个字母代表一个tab
        String scanTab = ModulePrefs.getString4("V4M127", "");
        // With no tab config, the method returns before building the pager, so fragments and types
        // stay null.
        if(TextUtils.isEmpty(scanTab)) {
            return;
        }

        int tabs = scanTab.length();

        fragments = new ArrayList<>();
        types = new ArrayList<>();
        List<String> tabList = new ArrayList<>();
        // Example: "AC" gives types [1, 3] with two titles, and currentType 1.
        for(int i=0;i<tabs;i++) {
            int type = 0;
            Bundle bundle = new Bundle();
            ExamSubmitRecordFragment fragment = new ExamSubmitRecordFragment();
            if('A' == scanTab.charAt(i)) {
                type = 1;
                tabList.add(ModulePrefs.getString4("V4M128", getString(R.string.exam_submit_record_activity_002)));
            } else if('B' == scanTab.charAt(i)) {
                type = 2;
                tabList.add(ModulePrefs.getString4("V4M129", getString(R.string.exam_submit_record_activity_003)));
            } else if('C' == scanTab.charAt(i)) {
                type = 3;
                tabList.add(ModulePrefs.getString4("V4M130", getString(R.string.exam_submit_record_activity_004)));
            } else if('D' == scanTab.charAt(i)) {
                type = 4;
                tabList.add(ModulePrefs.getString4("V4M131", getString(R.string.exam_submit_record_activity_005)));
            }
            // The first tab's type is the starting currentType, which matches setCurrentItem(0)
            // below.
            if(i == 0) {
                currentType = type;
            }
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            types.add(type);
        }

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // The limit equals the page count, so every tab's fragment stays alive while switching.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(tabList, viewPager, new ExamSubmitRecordTabListener(this));
        viewPager.setCurrentItem(0);

    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExamSubmitRecordActivity.class);
        context.startActivity(intent);
    }

    /*
     * Accessors for the callback classes.
     */
    public static Context getActivityContext(ExamSubmitRecordActivity activity) {
        return activity;
    }

    public static int getCurrentType(ExamSubmitRecordActivity activity) {
        return activity.currentType;
    }

    public static void setCurrentType(ExamSubmitRecordActivity activity, int type) {
        activity.currentType = type;
    }

    public static List<BaseFragment3> getFragments(ExamSubmitRecordActivity activity) {
        return activity.fragments;
    }

    public static List<Integer> getTypes(ExamSubmitRecordActivity activity) {
        return activity.types;
    }
}
