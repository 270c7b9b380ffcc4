/*
 * Shows a study-task list that first asks the server for task categories, then builds one list
 * page per category, or a single page when the result does not fit the two-tab layout. initData
 * reads the task type and year from the launching Intent, which launch and start fill in.
 * onDataReady sets up the header and calls loadClassifyList. TaskTypeLoadCallback is given this
 * activity and can reach it through the static helpers at the end. setupTabs reads classifyInfos,
 * so setClassifyInfos must store the received list before showClassifyInfos runs setupTabs.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskClassifyInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.supervise.taskuser.list.SuperviseStudyTaskFragment;
import app.supervise.study.listener.TaskTypeBackCallback;
import app.supervise.study.listener.TaskTypeLoadCallback;
import app.supervise.study.listener.TaskTypeTabListener;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 学习任务---任务列表
 */
public class SuperviseStudyTaskTypeActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;

    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    public List<Fragment> fragments;

    public int taskType = 0;

    public String yearValue = "";

    /**
     * Starts empty rather than null, so setupTabs falls back to the single-page layout if it runs
     * before a category list has been stored.
     */
    public List<TaskClassifyInfoVo> classifyInfos = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Defaults to -1 when the extra is missing. In single-page mode that -1 is passed on as
        // classifyValue, and in two-tab mode it matches no category, so the first tab stays
        // selected.
        taskType = getIntent().getIntExtra("taskType", -1);
        // Replaces the "" default with null when the extra is missing; the value goes to every
        // fragment unchanged.
        yearValue = getIntent().getStringExtra("yearValue");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_task_type_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.initWithIcon(getString(R.string.supervise_study_task_type_activity_001), R.drawable.v4_pic_theme_icon_search, new TaskTypeBackCallback(this));
        // Tabs are not built here; setupTabs runs only after the category request reports back
        // through showClassifyInfos.
        loadClassifyList();
    }


    //查询任务分类
    public final void loadClassifyList(){
        ApiClient.getTaskClassifyList(new TaskTypeLoadCallback(this));
    }

    public final void setupTabs(){
        List<String> tabs = new ArrayList<>();
        fragments = new ArrayList<>();
        int position = 0;
        // Only exactly two categories give the tabbed layout. Null, empty or any other count, for
        // example 1 or 3, gives one page titled with the screen title and hides the tab bar.
        if(CommonUtils.isCollectionEmpty(classifyInfos) || classifyInfos.size() != 2) {
            tabs.add(getString(R.string.supervise_study_task_type_activity_001));
                SuperviseStudyTaskFragment fragment = new SuperviseStudyTaskFragment();
                Bundle bundle = new Bundle();
                // The single page filters by the launch taskType, not by a category from the
                // server.
                bundle.putInt("classifyValue", taskType);
                bundle.putString("yearValue", this.yearValue);
                fragment.setArguments(bundle);
                fragments.add(fragment);

                tabSelector.setVisibility(View.GONE);

        } else {
            for (int i = 0; i < classifyInfos.size(); i++) {
                TaskClassifyInfoVo infoVo = classifyInfos.get(i);
                // Selects the tab whose classifyType equals the launch taskType, and the last
                // match wins. For example, types [1, 2] with taskType 2 give position 1; with no
                // match, position stays 0.
                if(taskType == infoVo.getClassifyType()) {
                    position = i;
                }
                SuperviseStudyTaskFragment fragment = new SuperviseStudyTaskFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("classifyValue", infoVo.getClassifyType());
                bundle.putString("yearValue", this.yearValue);
                fragment.setArguments(bundle);

                tabs.add(infoVo.getTitle());
                fragments.add(fragment);
            }
            tabSelector.setVisibility(View.VISIBLE);
        }

        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // The limit equals the page count (1 or 2), so every page stays alive and switching tabs
        // does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(tabs, viewPager, new TaskTypeTabListener(this));
        // The page is selected after the tabs are bound to the pager, so the tab selector follows
        // the selection.
        viewPager.setCurrentItem(position);
    }

    public static void launch(Context context, int taskType, String yearValue) {
        Intent intent = new Intent(context, SuperviseStudyTaskTypeActivity.class);
        intent.putExtra("taskType", taskType);
        intent.putExtra("yearValue", yearValue);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static SuperviseStudyTaskTypeActivity getSearchContext(SuperviseStudyTaskTypeActivity activity) {
        return activity;
    }

    public static void showLoadError(SuperviseStudyTaskTypeActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static String getYear(SuperviseStudyTaskTypeActivity activity) {
        return activity.yearValue;
    }

    public static void showClassifyInfos(SuperviseStudyTaskTypeActivity activity) {
        activity.setupTabs();
    }

    // Accessors used by this screen's helpers.
    public static void setClassifyInfos(SuperviseStudyTaskTypeActivity activity, List<TaskClassifyInfoVo> classifyInfos) {
        activity.classifyInfos = classifyInfos;
    }

    /**
     * Same as launch.
     */
    public static void start(Context context, int taskType, String yearValue) {
        launch(context, taskType, yearValue);
    }
}
