/*
 * Opens the task list screen. onDataReady titles the header and hooks it to an
 * AllTaskActivityCallback, then builds a TaskTabFragment with its taskType argument and places it
 * in mLayoutContent.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.os.Bundle;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.base.BaseActivity2;
import app.enterprise.todo.TaskTabFragment;
import app.task.detail.AllTaskActivityCallback;

/**
 * 全部任务界面: hosts the task tabs (delivered and to-do). An optional int extra "taskType" is
 * handed to the tabs as their classify filter; without it every task type is listed.
 */
public class AllTaskActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark headerBar;

    public TaskTabFragment fragment;

    @Override
    public void setLayout() {
        setContentView(R.layout.act_fragment_host);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        headerBar.setup(getString(R.string.all_task_activity_001), new AllTaskActivityCallback(this));

        fragment = new TaskTabFragment();
        Bundle bundle = new Bundle();
        // The key is always written, so a missing extra reaches the fragment as 0 rather than as
        // an absent argument.
        bundle.putInt("taskType", getIntent().getIntExtra("taskType", 0));
        fragment.setArguments(bundle);
        // Uses replace rather than add, so a later call swaps out any fragment already in
        // mLayoutContent.
        getSupportFragmentManager().beginTransaction().replace(R.id.mLayoutContent, fragment).commit();
    }

    /**
     * Static reader of the given activity's header bar.
     */
    public static V4_HeaderViewDark getHeaderBar(AllTaskActivity activity) {
        return activity.headerBar;
    }
}
