package com.sylefen.saas_reconfiguration.modules.enterprise.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.base.BaseActivity2;
import app.base.BaseFragment3;
import app.base.FragmentListAdapter;
import app.task.detail.TaskDetailCallback;
import app.task.detail.TaskDetailTabListener;
import app.enterprise.todo.TaskItemFragment;
import app.enterprise.todo.TaskListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务详情界面
 *
 */
public class TaskDetailActivity extends BaseActivity2 {

    // 头部
    @BindView(id = R.id.mV4_HeaderView_Dark)
    public V4_HeaderViewDark headerView;
    // 选项卡
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    // viewPager
    @BindView(id = R.id.mViewPager)
    public ViewPager viewPager;

    public ToDoTaskVo taskVo;

    public List<BaseFragment3> fragments;

    @Override
    public void initData() {
        super.initData();
        taskVo = (ToDoTaskVo) getIntent().getSerializableExtra("taskVo");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_todotask_detail);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // A missing taskVo extra leaves the field null, and the screen then closes before any view
        // is set up.
        if (taskVo == null) {
            finish();
            return;
        }

        String taskName = getIntent().getStringExtra("taskName");
        // The header title comes from the taskName extra; a null or empty value falls back to a
        // default string.
        if (TextUtils.isEmpty(taskName)) {
            taskName = getString(R.string.task_detail_activity_001);
        }
        headerView.initHeaderWithRightImage(taskName, R.drawable.v4_pic_mission_icon_details, new TaskDetailCallback(this));

        // 初始化两个子界面列表
        fragments = new ArrayList<>();
        // A single Bundle carrying taskVo is shared by both fragments as their arguments.
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskVo", taskVo);

        BaseFragment3 taskListFragment = new TaskListFragment();
        taskListFragment.setArguments(bundle);

        BaseFragment3 taskItemFragment = new TaskItemFragment();
        taskItemFragment.setArguments(bundle);

        fragments.add(taskListFragment);
        fragments.add(taskItemFragment);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, 2, so both fragments stay alive when
        // switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(new String[]{getString(R.string.task_detail_activity_002), getString(R.string.task_detail_activity_003)}, viewPager, new TaskDetailTabListener(this));

        // Task state 1 opens the first tab; any other state, for example 2, opens the second.
        if (taskVo.getState() == 1) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }
    }

    public void refreshCurrentFragment() {
        if (fragments != null && tabSelector != null) {
            // The index comes from the tab selector, not the ViewPager. A valid index reruns
            // onFirstVisible on that fragment, while an out-of-range index or a call before the
            // pages exist does nothing.
            int currentIndex = tabSelector.getCurrentCheckIndex();
            if (currentIndex >= 0 && currentIndex < fragments.size()) {
                fragments.get(currentIndex).onFirstVisible();
            }
        }
    }

    public void setTabTitle(int position, String title) {
        if (fragments != null && tabSelector != null) {
            // Only positions 0 and 1 are accepted. Other positions, or a call before onDataReady
            // built the pages, are ignored.
            if (position > -1 && position < fragments.size()) {
                tabSelector.setTabText(position, title);
            }
        }
    }

    // Accessors used by this screen's helpers.
    public static ToDoTaskVo getTaskVo(TaskDetailActivity activity) {
        return activity.taskVo;
    }
}
