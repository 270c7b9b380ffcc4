/*
 * Click handler for MineFragment that reports the learned course event and then starts
 * HadLearnCourseActivity with the context from getHostContextC.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.HadLearnCourseActivity;

/**
 * 
 * 已学课程
 *
 */
public class MineLearnedCourseClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineLearnedCourseClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_已学课程");
        HadLearnCourseActivity.start(MineFragment.getHostContextC(fragment));
    }
}
