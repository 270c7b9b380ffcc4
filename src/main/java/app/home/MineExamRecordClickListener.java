/*
 * Click handler for MineFragment that reports the exam record event and then launches
 * ExamSubmitRecordActivity with the context from getHostContextB.
 */
package app.home;

import android.view.View;

import app.analytics.AnalyticsReporter;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordActivity;

/**
 * 
 * 交卷记录
 *
 */
public class MineExamRecordClickListener implements View.OnClickListener {

    public final MineFragment fragment;

    public MineExamRecordClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(fragment.getContext(), "我的_交卷记录");
        ExamSubmitRecordActivity.launch(MineFragment.getHostContextB(fragment));
    }
}
