/*
 * Shows the student tasks under one supervision task, split into one tab per task state.
 * `initData` reads the task id, name and year from the intent, and `onDataReady` sets the header
 * and requests the state list. The request hands this activity to a callback, which can store the
 * states with `setTaskStates` and build the tabs with `showTaskStates`. `setupTabs` creates one
 * `SuperviseStudyTaskFragment` per state, each given the state value, year and task id. An empty
 * list yields a single page for state 0 with the tab bar hidden.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskStateVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.supervise.taskuser.list.SuperviseStudyTaskFragment;
import app.supervise.study.listener.TaskStateBackCallback;
import app.supervise.study.listener.TaskStateLoadCallback;
import app.supervise.study.listener.TaskStateTabListener;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class SuperviseStudyTaskStateActivity extends BaseActivity2 {
    public long taskId = 0;
    /**
     * These "" defaults are overwritten in `initData`, where `getStringExtra` returns null for an
     * absent extra.
     */
    public String taskName = "";
    public String yearValue = "";
    public List<Fragment> fragments;
    /**
     * Starts empty, so calling `setupTabs` before any states are stored takes the single-page
     * fallback.
     */
    public List<TaskStateVo> taskStates = new ArrayList<>();
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    @Override
    public void initData() {
        super.initData();
        // A missing task id becomes 0 and is passed on to the request and every fragment.
        taskId = getIntent().getLongExtra("taskId", 0L);
        taskName = getIntent().getStringExtra("taskName");
        yearValue = getIntent().getStringExtra("yearValue");
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.init(taskName, R.drawable.v4_pic_theme_icon_search, new TaskStateBackCallback(this));
        loadTaskStates();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_task_state_activity);
    }

    public final void loadTaskStates() {
        // The year and task id select the states. The callback receives this activity so results
        // can be stored and the tabs built through the static helpers.
        ApiClient.getTaskStateList(yearValue, taskId, 0, new TaskStateLoadCallback(this));
    }

    public final void setupTabs() {
        List<String> titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // With no states, one fixed-title page for state 0 is created and the selector is hidden,
        // since there is nothing to switch between.
        if (CommonUtils.isCollectionEmpty(taskStates)) {
            titles.add(getString(R.string.supervise_study_task_state_activity_001));
            Fragment fragment = new SuperviseStudyTaskFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("taskState", 0);
            bundle.putString("yearValue", yearValue);
            bundle.putLong("taskId", taskId);
            fragment.setArguments(bundle);
            fragments.add(fragment);
            tabSelector.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < taskStates.size(); i++) {
                TaskStateVo taskState = taskStates.get(i);
                // When `isShowNumber` is 1 and a number is present, it is appended in parentheses:
                // a state named A with number "3" becomes "A(3)". An empty number leaves just the
                // name.
                if (taskState.getIsShowNumber() == 1) {
                    titles.add(taskState.getName() + (TextUtils.isEmpty(taskState.getNumber()) ? "" : "(" + taskState.getNumber() + ")"));
                } else {
                    titles.add(taskState.getName());
                }
                Fragment fragment = new SuperviseStudyTaskFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its own `Bundle`, whose state value decides which tasks that
                // page shows, plus the shared year and task id.
                bundle.putInt("taskState", taskState.getValue());
                bundle.putString("yearValue", yearValue);
                bundle.putLong("taskId", taskId);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            tabSelector.setVisibility(View.VISIBLE);
        }
        FragmentListAdapter fragmentListAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentListAdapter);
        // Keeping as many offscreen pages as there are fragments keeps every tab page alive once
        // created.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Titles were added in the same loop as the fragments, so tab i always matches page i.
        tabSelector.setTabs(titles, viewPager, new TaskStateTabListener(this));
    }

    public static void start(Context context, long taskId, String taskName, String yearValue) {
        Intent intent = new Intent(context, SuperviseStudyTaskStateActivity.class);
        // The extra keys must match those read in `initData`.
        intent.putExtra("taskId", taskId);
        intent.putExtra("taskName", taskName);
        intent.putExtra("yearValue", yearValue);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static SuperviseStudyTaskStateActivity getSearchContext(SuperviseStudyTaskStateActivity activity) {
        return activity;
    }

    public static void showLoadError(SuperviseStudyTaskStateActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static String getYear(SuperviseStudyTaskStateActivity activity) {
        return activity.yearValue;
    }

    public static void showTaskStates(SuperviseStudyTaskStateActivity activity) {
        activity.setupTabs();
    }

    public static long getTaskId(SuperviseStudyTaskStateActivity activity) {
        return activity.taskId;
    }

    // Accessors used by this screen's helpers.
    public static void setTaskStates(SuperviseStudyTaskStateActivity activity, List<TaskStateVo> taskStates) {
        // Only stores the list. `showTaskStates` must be called afterwards to rebuild the tabs
        // from it.
        activity.taskStates = taskStates;
    }
}
