/*
 * Shows study progress for a class: a header with compulsory and non-compulsory completion rings,
 * plus one row per stage with two progress bars. loadData and pull-to-refresh both request a stage
 * summary through StageSummaryCallback. That callback stores the summary and then runs
 * updateSummaryView, which fills the header, refills the shared stages list and settles the list
 * footer. The static helpers exist so the callback, the listener and the inner adapter can reach
 * this fragment's members.
 */
package app.classes.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.ui.util.CommonUtils;
import app.widget.refresh.ViewHolder;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageStatisticVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageSummaryStatisticVo;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理 - 班级数据统计 - 学习
 */
public class ClassStudyFragment extends BaseFragment3 {

    public String classId;
    /**
     * Holds the last summary reply. It may be null, and updateSummaryView then shows no stages.
     */
    public StageSummaryStatisticVo summary;
    /**
     * The adapter is built on this list instance, so it must be cleared and filled in place.
     */
    public List<StageStatisticVo> stages = new ArrayList<>();

    public RefreshListView listView;
    public StageAdapter adapter;


    public View headerLayout;
    /**
     * Divider under the header. updateFooterState shows it only while stage rows exist.
     */
    public View dividerView;
    public V4_RoundProgressView roundProgressLeft;
    public V4_RoundProgressView roundProgressRight;
    public TextView percentLeftText;
    public TextView percentRightText;

    @Override public int getLayoutId() {
        return R.layout.class_statistics_fragment_study;
    }

    @Override public void initView() {
        listView = findView(R.id.mXListView);
        classId = getArguments().getString("classId");

        // header view
        View headView = LayoutInflater.from(context).inflate(R.layout.class_statistics_fragment_study_head, null);
        headerLayout = headView.findViewById(R.id.mLayoutHeader);
        dividerView = headView.findViewById(R.id.mViewDivider);
        roundProgressLeft = (V4_RoundProgressView)headView.findViewById(R.id.mRoundProgressViewLeft);
        roundProgressRight = (V4_RoundProgressView)headView.findViewById(R.id.mRoundProgressViewRight);
        percentLeftText = (TextView)headView.findViewById(R.id.mTvPercentLeft);
        percentRightText = (TextView)headView.findViewById(R.id.mTvPercentRight);
        listView.addHeaderView(headView, null, false);

        // Refresh re-requests the summary through SignRefreshListener2. Load-more has no handler
        // there.
        listView.setRefreshListener(new SignRefreshListener2(this));

        adapter = new StageAdapter(context);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
    }

    @Override public void loadData() {
        loadSummary();
    }

    public final void loadSummary() {
        ApiClient.getStageSummary(classId, new StageSummaryCallback(this));
    }

    public final void updateSummaryView() {
        // Clears the stages first, so a null summary leaves an empty list and not the previous
        // stages. In that case the header's visibility is left as it was.
        stages.clear();
        if (null != summary) {
            StageStatisticVo summaryStage = summary.getSummary();
            if (null != summaryStage) {
                percentLeftText.setText(summaryStage.getCompulsoryCompletePercent());
                percentRightText.setText(summaryStage.getNoCompulsoryCompletePercent());
                // The rate is scaled to a percent and truncated by the int cast. For example,
                // 0.857 becomes 85, which falls in the 80+ colour band.
                setRoundProgressPercent(roundProgressLeft, (int)(summaryStage.getCompulsoryCompleteRate() * 100.0));
                setRoundProgressPercent(roundProgressRight, (int)(summaryStage.getNoCompulsoryCompleteRate() * 100.0));
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }

            List<StageStatisticVo> stageList = summary.getStages();
            if (null != stageList) {
                stages.addAll(stageList);
            }
        }
        adapter.notifyDataSetChanged();
        // The footer state depends on both the new header visibility and the stage count, so it
        // runs after both are set.
        updateFooterState();
    }

    public final void updateFooterState() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.setLoadMoreAble(false);
        // The divider is changed only while the header is visible. It is hidden when no rows
        // follow and shown when stages exist. With a hidden header the divider keeps its previous
        // state.
        if (stages.isEmpty()) {
            if (headerLayout.getVisibility() == View.VISIBLE) {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            if (headerLayout.getVisibility() == View.VISIBLE) {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
        listView.showFooter();
    }

    /**
     * Picks the bar colour from the percent bands 80+, 60–79, 40–59, 20–39 and below 20. For
     * example, 65 takes the second colour and 19 takes the last. It then sets the progress value
     * and requests a redraw.
     */
    public final void setLineProgressPercent(V4_LineProgressView progressView, int progress) {
        if (progress >= 80) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_00CC82));
        } else if (progress >= 60) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_4AB5F2));
        } else if (progress >= 40) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_FEB518));
        } else if (progress >= 20) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_FF8C38));
        } else {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
        }
        progressView.setLineProgress(progress);
        progressView.postInvalidate();
    }

    /**
     * Uses the same colour bands as setLineProgressPercent, but for the round header rings.
     */
    public final void setRoundProgressPercent(V4_RoundProgressView progressView, int progress) {
        if (progress >= 80) {
            progressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_00CC82));
        } else if (progress >= 60) {
            progressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_4AB5F2));
        } else if (progress >= 40) {
            progressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_FEB518));
        } else if (progress >= 20) {
            progressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_FF8C38));
        } else {
            progressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));
        }
        progressView.setRoundProgress(progress);
        progressView.postInvalidate();
    }

    public static void refreshData(ClassStudyFragment fragment) {
        fragment.loadSummary();
    }

    public static void stopLoading(ClassStudyFragment fragment) {
        // Despite its name, this rebuilds the whole view from the stored summary. It is the
        // success path of StageSummaryCallback.
        fragment.updateSummaryView();
    }

    /**
     * Stores the summary, which may be null, and returns the same value.
     */
    public static StageSummaryStatisticVo setSummary(ClassStudyFragment fragment,
            StageSummaryStatisticVo stageSummaryStatisticVo) {
        fragment.summary = stageSummaryStatisticVo;
        return stageSummaryStatisticVo;
    }

    public static View getHeaderLayout(ClassStudyFragment fragment) {
        return fragment.headerLayout;
    }

    public static void updateListState(ClassStudyFragment fragment) {
        fragment.updateFooterState();
    }

    /**
     * Returns the live stages list, as a raw List, for the adapter to bind to.
     */
    public static List getStages(ClassStudyFragment fragment) {
        return fragment.stages;
    }

    public static void showError(ClassStudyFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    public static void applyLineProgress(ClassStudyFragment fragment, V4_LineProgressView progressView, int progress) {
        fragment.setLineProgressPercent(progressView, progress);
    }

    /**
     * Binds each stage to a title and two coloured progress bars with their percent texts, using
     * the fragment's shared stages list.
     */
    private class StageAdapter extends SimpleListAdapter<StageStatisticVo> {

        public StageAdapter(Context context) {
            super(context,
                    ClassStudyFragment.getStages(ClassStudyFragment.this),
                    R.layout.class_statistics_fragment_study_item);
        }

        @Override
        public void convert(ViewHolder viewHolder, StageStatisticVo stageStatisticVo, int position) {
            String stageName = stageStatisticVo.getStageName();
            viewHolder.setText2(R.id.mTvTitle, stageName);
            V4_LineProgressView compulsoryProgressView = (V4_LineProgressView)viewHolder.findView(R.id.mLineProgressViewTop);
            V4_LineProgressView noCompulsoryProgressView = (V4_LineProgressView)viewHolder.findView(R.id.mLineProgressViewBottom);
            // Rates are scaled to percent and truncated, then routed through the fragment so the
            // colour bands match the header rings.
            ClassStudyFragment.applyLineProgress(ClassStudyFragment.this, compulsoryProgressView, (int)(stageStatisticVo.getCompulsoryCompleteRate() * 100.0));
            ClassStudyFragment.applyLineProgress(ClassStudyFragment.this, noCompulsoryProgressView, (int)(stageStatisticVo.getNoCompulsoryCompleteRate() * 100.0));
            viewHolder.setText2(R.id.mTvPercentTop, CommonUtils.concat(stageStatisticVo.getCompulsoryCompletePercent()));
            viewHolder.setText2(R.id.mTvPercentBottom, CommonUtils.concat(stageStatisticVo.getNoCompulsoryCompletePercent()));
        }
    }
}
