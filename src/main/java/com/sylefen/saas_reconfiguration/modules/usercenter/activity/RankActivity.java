/*
 * Shows a three-tab ranking screen whose first two tabs switch category on the first day of the
 * month and on Mondays, and that can be narrowed to one department. On startup, onDataReady sets
 * the month and week flags, sets up the header, and may show a tip line. It then asks ApiClient
 * for the department list through RankDataCallback. The callback classes read and write this
 * activity's state through the static accessors at the bottom. They store the departments and
 * selected index, rebuild the tabs with setupTabs, refresh the visible tab and open the department
 * popup.
 */
package com.sylefen.saas_reconfiguration.modules.usercenter.activity;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.DeptHierarchyVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.base.SimpleListAdapter;
import app.collection.ui.RankFragment;
import app.http.callbacks.ApiClient;
import app.preferences.UserPrefs;
import app.ui.util.PopupHelper;
import app.ui.util.TimeUtils;
import app.usercenter.callback.RankDeptItemClickListener;
import app.usercenter.callback.RankDataCallback;
import app.usercenter.callback.RankToolbarListener;
import app.usercenter.callback.RankTabListener;
import app.usercenter.callback.RankToggleClickListener;
import app.usercenter.callback.RankHeightAnimRunnable;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity2 {

    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mTvTips)
    public TextView tipsText;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    /**
     * Built lazily on the first showDepartmentPopup call and reused after that, so the popup keeps
     * the list and adapter it was created with.
     */
    public PopupWindow departmentPopup;
    public ListView departmentList;
    public List<DeptHierarchyVo> departments;
    public DeptFilterAdapter departmentAdapter;
    /**
     * -1 means no department is chosen: setupTabs then sends an empty keyword and the adapter
     * marks no row.
     */
    public int selectedDepartmentIndex = -1;

    /**
     * Holds the three pages in page order, so an index from the tab selector maps straight to an
     * entry here.
     */
    public List<RankFragment> tabs;

    /**
     * Set only in onDataReady from today's date; setupTabs reads both flags to pick each tab's
     * category and title, so they must be set before it runs.
     */
    public boolean isMonthRank = false;
    public boolean isWeekRank = false;

    @Override
    public void setLayout() {
        setContentView(R.layout.rank_activity);
    }

    /**
     * Each call builds new fragments and a new adapter, so rerunning it after the selected
     * department changes reloads all three pages with the new keyword.
     */
    public final void setupTabs() {
        this.tabs = new ArrayList<>();
        String topRankKeyword = "";
        // The department id becomes every page's keyword. For example, if index 2 is selected,
        // each fragment gets departments.get(2).getDeptId().
        if (departments != null && selectedDepartmentIndex >= 0) {
            topRankKeyword = departments.get(selectedDepartmentIndex).getDeptId();
        }

        // With isMonthRank true, page one uses category "002", otherwise "005". Page two uses
        // "001" or "004" from isWeekRank, and page three always uses "003".
        RankFragment fragment1 = new RankFragment();
        fragment1.setCategory(isMonthRank ? "002" : "005");
        fragment1.setKeyword(topRankKeyword);
        RankFragment fragment2 = new RankFragment();
        fragment2.setCategory(isWeekRank ? "001" : "004");
        fragment2.setKeyword(topRankKeyword);
        RankFragment fragment3 = new RankFragment();
        fragment3.setCategory("003");
        fragment3.setKeyword(topRankKeyword);

        tabs.add(fragment1);
        tabs.add(fragment2);
        tabs.add(fragment3);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(adapter);
        // The limit is higher than the three pages, so the ViewPager keeps every page alive
        // instead of rebuilding it on each swipe.
        viewPager.setOffscreenPageLimit(5);

        // The third title is fixed; the first two are filled in from the same flags that chose the
        // categories, so each title matches its page's category.
        String[] tabNames = {"", "", getString(R.string.rank_activity_004)};
        tabNames[0] = getString(isMonthRank ? R.string.rank_activity_005 : R.string.rank_activity_006);
        tabNames[1] = getString(isWeekRank ? R.string.rank_activity_007 : R.string.rank_activity_008);
        tabSelector.setTabs(tabNames, viewPager, new RankTabListener(this));
    }

    public final void refreshCurrentTab() {
        if (tabs != null) {
            // Checks the index against the list first, because the selector may report an index
            // outside the current tab list, or tabs may not be built yet.
            int currentIndex = tabSelector.getCurrentCheckIndex();
            if (currentIndex >= 0 && currentIndex < tabs.size()) {
                tabs.get(currentIndex).refresh();
            }
        }
    }

    public final void showDepartmentPopup() {
        if (departmentPopup == null) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.popup_switch_department, null);
            departmentList = (ListView) findChildView(contentView, R.id.mLvFilter);
            // The adapter gets the departments reference held at this moment. A list stored later
            // through setDepartments does not reach an existing popup.
            departmentAdapter = new DeptFilterAdapter(context, departments);
            departmentList.setAdapter(departmentAdapter);
            departmentList.setOnItemClickListener(new RankDeptItemClickListener(this));
            departmentPopup = PopupHelper.createPopupWindow(context, contentView, -1, -1);
        }
        // Anchored below the header, so the list drops down from the title bar.
        PopupHelper.showDropDownToBottom(context, departmentPopup, header);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        DateTime now = new DateTime();
        // In Joda-Time, getDayOfMonth is 1 on the first of the month and getDayOfWeek is 1 on
        // Monday, so a Monday that falls on the first sets both flags.
        if (now.getDayOfMonth() == 1) {
            isMonthRank = true;
        }
        if (now.getDayOfWeek() == 1) {
            isWeekRank = true;
        }

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.rank_activity_001);
        }
        header.setupWithRightImage(title, R.drawable.v4_pic_ranking_icon_select, new RankToolbarListener(this));

        // The tip shows only if the stored time under "V4U048" is not today and at least one flag
        // is set. When nothing is stored, 0 is compared, which is not today.
        if (!TimeUtils.isSameDay(now.getMillis(), UserPrefs.getLong2("V4U048", 0L)) && (isMonthRank || isWeekRank)) {
            String tips = "";
            if (isMonthRank) {
                tips += getString(R.string.rank_activity_002);
            }
            if (isWeekRank) {
                // Joins the two messages with "、" only when the month message is already there,
                // e.g. on a first-of-month Monday: month text, "、", week text.
                if (tips.length() > 0) {
                    tips += "、";
                }
                tips += getString(R.string.rank_activity_003);
            }
            tipsText.setText(tips);
            tipsText.setVisibility(View.VISIBLE);
            // Posted so the runnable runs after the now-visible tip view has been laid out.
            tipsText.post(new RankHeightAnimRunnable(this));
            tipsText.setOnClickListener(new RankToggleClickListener(this));
        }

        // Loading shows before the department request; the tabs are not built here, only after the
        // request returns through RankDataCallback.
        showLoading();
        ApiClient.fetchDepartments(new RankDataCallback(this));
    }

    public class DeptFilterAdapter extends SimpleListAdapter<DeptHierarchyVo> {

        public DeptFilterAdapter(Context context, List<DeptHierarchyVo> list) {
            super(context, list, R.layout.rank_activity_filter_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, DeptHierarchyVo item, int index) {
            viewHolder.setText2(R.id.mTvItem, item.getDeptName());
            // Compares the row index with the activity's current selection on every redraw, so
            // changing selectedDepartmentIndex moves the mark only after the list redraws.
            int resId = index == selectedDepartmentIndex ? R.drawable.v4_pic_course_icon_selected : R.drawable.v4_pic_course_icon_unselected;
            viewHolder.setImageResource2(R.id.mIvItem, resId);
        }
    }

    /*
     * Accessors for the callback classes.
     */
    public static PopupWindow getDepartmentPopup(RankActivity activity) {
        return activity.departmentPopup;
    }

    public static List<DeptHierarchyVo> getDepartments(RankActivity activity) {
        return activity.departments;
    }

    public static void setDepartments(RankActivity activity, List<DeptHierarchyVo> departments) {
        activity.departments = departments;
    }

    public static DeptFilterAdapter getFilterAdapter(RankActivity activity) {
        return activity.departmentAdapter;
    }

    public static int getSelectedIndex(RankActivity activity) {
        return activity.selectedDepartmentIndex;
    }

    public static void setSelectedIndex(RankActivity activity, int index) {
        // Changing the index alone does not change the pages; setupTabs must run again to apply
        // the new keyword.
        activity.selectedDepartmentIndex = index;
    }

    public static List<RankFragment> getTabList(RankActivity activity) {
        return activity.tabs;
    }

    public static TextView getTipsText(RankActivity activity) {
        return activity.tipsText;
    }

    public static void refreshCurrentTabFor(RankActivity activity) {
        activity.refreshCurrentTab();
    }

    public static void setupTabsFor(RankActivity activity) {
        activity.setupTabs();
    }

    public static void showDepartmentPopupFor(RankActivity activity) {
        activity.showDepartmentPopup();
    }

    public static void showToast(RankActivity activity, String message) {
        activity.showMessage(message);
    }
}
