/*
 * Click handler for MineFragment that reports the study statistics event and then starts
 * StudyStatisticalActivity from the fragment's context.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.StudyStatisticalActivity;

/**
 * 
 * 学习统计
 *
 */
public class MineStudyStatClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineStudyStatClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_学习统计");
        Intent intent = new Intent(fragment.getContext(), StudyStatisticalActivity.class);
        fragment.startActivity(intent);
    }
}
