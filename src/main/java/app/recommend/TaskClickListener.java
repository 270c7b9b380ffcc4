/*
 * On click, reports an analytics event and starts AllTaskActivity. The Intent is built with one
 * HomeFragment context getter and started through another.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.AllTaskActivity;

/**
 * Click listener for task in HomeFragment.<br/>
 * Jump to all task list page.
 */
public class TaskClickListener implements View.OnClickListener {

    public final HomeFragment fragment;

    public TaskClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The event is reported before the Intent is built, so each click is counted even if the
        // activity launch then fails.
        AnalyticsReporter.reportEvent(fragment.getContext(), "首页_学习任务");
        Intent intent = new Intent(HomeFragment.getAppContext(fragment), AllTaskActivity.class);
        HomeFragment.getAppContextTwo(fragment).startActivity(intent);
    }
}
