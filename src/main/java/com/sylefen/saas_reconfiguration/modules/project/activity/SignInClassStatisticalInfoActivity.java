/*
 * Shows the figures for a single sign-in session, passed in whole through the intent, and a pager
 * of four member lists. initView reads the class id and the ClassSignStatisticsVo and stops with a
 * message when the statistics object is missing. Otherwise it sets the header title, calls
 * bindStatistics and builds the pager. bindStatistics turns each count into a percentage of the
 * user count for its progress bar. Each page is a ClassSignUserFragment whose arguments hold the
 * class id, the sign id and a signState from 0 to 3, and the tab labels are given in the same
 * order as the pages.
 */
package com.sylefen.saas_reconfiguration.modules.project.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSignStatisticsVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_TabSelectorView_Second;

import app.ui.util.TimeUtils;
import app.base.BaseActivity2;
import app.base.FragmentListAdapter;
import app.project.listener.SignInStatisticalFinishListener;
import app.classroom.stats.ClassSignUserFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 单次签到统计详情界面
 */
public class SignInClassStatisticalInfoActivity extends BaseActivity2 {

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark        header;
    // 时间
    @BindView(id = R.id.mTvTime)
    public TextView                 timeText;
    // 人数
    @BindView(id = R.id.mProgressBarTotal)
    public ProgressBar              totalProgress;
    @BindView(id = R.id.mTvTotalNum)
    public TextView                 totalNumText;
    // 已签
    @BindView(id = R.id.mProgressBarSigned)
    public ProgressBar              signedProgress;
    @BindView(id = R.id.mTvSignedNum)
    public TextView                 signedNumText;
    // 迟到
    @BindView(id = R.id.mProgressBarLate)
    public ProgressBar              lateProgress;
    @BindView(id = R.id.mTvLateNum)
    public TextView                 lateNumText;
    // 未签
    @BindView(id = R.id.mProgressBarNotSign)
    public ProgressBar              notSignProgress;
    @BindView(id = R.id.mTvNotSignNum)
    public TextView                 notSignNumText;
    // 签到率
    @BindView(id = R.id.mTvSignInRate)
    public TextView                 signInRateText;

    // 统计时间
    @BindView(id = R.id.mTvStatisticalTime)
    public TextView                 statisticalTimeText;

    // 签到 Tabs
    @BindView(id = R.id.mV4_TabSelectorView_Second)
    public V4_TabSelectorView_Second tabSelector;
    @BindView(id = R.id.mViewPager)
    public ViewPager                viewPager;

    /**
     * Read with getSerializableExtra in initView. When it is null, the screen shows only a
     * message.
     */
    public ClassSignStatisticsVo statisticsVo;
    // 班级 id
    public long                  classId;

    /**
     * @param c            上下文
     * @param classId      班级 id
     * @param statisticsVo 签到统计信息
     */
    public static void start(Context c, long classId, ClassSignStatisticsVo statisticsVo) {
        Intent intent = new Intent(c, SignInClassStatisticalInfoActivity.class);
        intent.putExtra("classId", classId);
        // The statistics object travels whole under "classSignStatisticsVo" and is read back in
        // initView under the same key.
        intent.putExtra("classSignStatisticsVo", statisticsVo);
        c.startActivity(intent);
    }
    @Override
    public void setLayout() {
        setContentView(R.layout.sign_in_class_statistical_info_activity);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
    public final void initView() {
        // A missing "classId" extra gives 0, which is then passed to every page.
        classId = getIntent().getLongExtra("classId", 0);
        statisticsVo = (ClassSignStatisticsVo) getIntent().getSerializableExtra("classSignStatisticsVo");

        // Returning here skips the header, the figures and the pager, so those views keep their
        // layout defaults.
        if (statisticsVo == null) {
            showMessage(getString(R.string.sign_in_class_statistical_info_activity_001));
            return;
        }

        header.init(statisticsVo.getSignName(), new SignInStatisticalFinishListener(this));

        bindStatistics();

        List<Fragment> fragments = new ArrayList<Fragment>();
        Fragment f1 = new ClassSignUserFragment();
        Fragment f2 = new ClassSignUserFragment();
        Fragment f3 = new ClassSignUserFragment();
        Fragment f4 = new ClassSignUserFragment();

        // This bundle holds only the shared class id and sign id. It is the template copied with
        // putAll into the four page bundles, and it is never given to a fragment itself.
        Bundle noSignStatusParams = new Bundle();
        noSignStatusParams.putLong("classId", classId);
        noSignStatusParams.putLong("signId", statisticsVo.getSignId());

        Bundle allStatusParams = new Bundle();
        allStatusParams.putAll(noSignStatusParams);
        // The pages get signState 0, 1, 2 and 3 in pager order, which matches the order of the
        // four tab labels below.
        allStatusParams.putInt("signState", 0);

        Bundle signedStatusParams = new Bundle();
        signedStatusParams.putAll(noSignStatusParams);
        signedStatusParams.putInt("signState", 1);

        Bundle lateStatusParams = new Bundle();
        lateStatusParams.putAll(noSignStatusParams);
        lateStatusParams.putInt("signState", 2);

        Bundle noSignStatusNewParams = new Bundle();
        noSignStatusNewParams.putAll(noSignStatusParams);
        noSignStatusNewParams.putInt("signState", 3);

        f1.setArguments(allStatusParams);
        f2.setArguments(signedStatusParams);
        f3.setArguments(lateStatusParams);
        f4.setArguments(noSignStatusNewParams);

        fragments.add(f1);
        fragments.add(f2);
        fragments.add(f3);
        fragments.add(f4);

        viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the page count keeps all four fragments alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabSelector.setTabs(new String[] { getString(R.string.sign_in_class_statistical_info_activity_002),
        getString(R.string.sign_in_class_statistical_info_activity_003), getString(R.string.sign_in_class_statistical_info_activity_004),
                getString(R.string.sign_in_class_statistical_info_activity_005) }, viewPager,null);

        // Opens on index 1, the page with signState 1, without a scroll animation.
        viewPager.setCurrentItem(1, false);
    }
    public final void bindStatistics() {
        timeText.setText(TimeUtils.formatDateTime(statisticsVo.getBeginTime()) + "-" + TimeUtils.formatDateTime(statisticsVo.getEndTime()));
        // The total bar is always full, and the other bars are measured against the same user
        // count.
        totalProgress.setProgress(100);
        totalNumText.setText(statisticsVo.getUserCount() + "");
        // The percentage is the count times 100, divided by the user count in float, then rounded:
        // 17 of 40 gives 42.5, which Math.round makes 43. Because the division is in float, a user
        // count of 0 does not throw; 0 of 0 gives NaN, which Math.round turns into 0.
        signedProgress.setProgress(Math.round(
                (statisticsVo.getSignCount() * 100f) / statisticsVo.getUserCount()));
        signedNumText.setText(statisticsVo.getSignCount() + "");
        lateProgress.setProgress(Math.round(
                (statisticsVo.getLateCount() * 100f) / statisticsVo.getUserCount()));
        lateNumText.setText(statisticsVo.getLateCount() + "");
        notSignProgress.setProgress(Math.round(
                (statisticsVo.getUnSignCount() * 100f) / statisticsVo.getUserCount()));
        notSignNumText.setText(statisticsVo.getUnSignCount() + "");

        // Uses the same formula as the signed bar, so the rate text always matches that bar, for
        // example 43% for 17 of 40.
        signInRateText.setText(
                Math.round((statisticsVo.getSignCount() * 100f) / statisticsVo.getUserCount()) + "%");

        // Shows when the statistics were last updated, using the same formatter as the session
        // times.
        statisticalTimeText.setText(TimeUtils.formatDateTime(statisticsVo.getLastUpdateTime()));
    }

}
