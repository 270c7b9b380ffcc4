/*
 * Shows a class's study completion: a header with two round progress rings, for compulsory and
 * non-compulsory completion, then one row per stage with two line bars. loadData and
 * pull-to-refresh both call loadStudyList. StudyDataCallback stores the reply through setSummary
 * and shows it with bindSummary, which refills stageList, sets the header, notifies the adapter
 * and calls updateListState. Rings and bars take their colors from the same five rate bands.
 */
package app.classes.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageStatisticVo;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StageSummaryStatisticVo;
import com.sylefen.saas_reconfiguration.view.V4_LineProgressView;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.base.BaseFragment3;
import app.base.SimpleListAdapter;
import app.http.callbacks.ApiClient;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StudyStatisticsFragment extends BaseFragment3 {

    public RefreshListView listView;

    public View headerLayout;
    public View divider;
    public V4_RoundProgressView leftProgressView;
    public V4_RoundProgressView rightProgressView;
    public TextView percentLeftView;
    public TextView percentRightView;

    public String classId;
    public StudyAdapter adapter;
    public StageSummaryStatisticVo summary;
    /**
     * Rows for StudyAdapter, which is constructed over this same list object, so the list is
     * refilled in place rather than reassigned.
     */
    public List<StageStatisticVo> stageList = new ArrayList<>();

    public static void refreshStudyList(StudyStatisticsFragment fragment) {
        fragment.loadStudyList();
    }

    public static View getHeaderLayout(StudyStatisticsFragment fragment) {
        return fragment.headerLayout;
    }

    public static void refreshListState(StudyStatisticsFragment fragment) {
        fragment.updateListState();
    }

    public static void showMessage(StudyStatisticsFragment fragment, String msg) {
        fragment.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.personal_statistics_fragment_study;
    }

    /**
     * The arguments must hold a "classId" string. The header is added to the list before the
     * adapter is set.
     */
    @Override
    public void initView() {
        listView = (RefreshListView) findView(R.id.mXListView);
        classId = getArguments().getString("classId");
        View header = LayoutInflater.from(context).inflate(R.layout.personal_statistics_fragment_study_head, null);
        headerLayout = header.findViewById(R.id.mLayoutHeader);
        divider = header.findViewById(R.id.mViewDivider);
        leftProgressView = (V4_RoundProgressView) header.findViewById(R.id.mRoundProgressViewLeft);
        rightProgressView = (V4_RoundProgressView) header.findViewById(R.id.mRoundProgressViewRight);
        percentLeftView = (TextView) header.findViewById(R.id.mTvPercentLeft);
        percentRightView = (TextView) header.findViewById(R.id.mTvPercentRight);
        listView.addHeaderView(header, null, false);

        listView.setRefreshListener(new StudyRefreshListener(this));
        adapter = new StudyAdapter(context);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
    }

    @Override
    public void loadData() {
        loadStudyList();
    }

    public final void loadStudyList() {
        ApiClient.getStageStatistics(classId, new StudyDataCallback(this));
    }

    /**
     * Stores the parsed summary, which may be null, and returns that same object; bindSummary must
     * run afterwards to show it.
     */
    public static StageSummaryStatisticVo setSummary(StudyStatisticsFragment statisticsFragment, StageSummaryStatisticVo summary) {
        statisticsFragment.summary = summary;
        return summary;
    }

    public static void refreshSummary(StudyStatisticsFragment statisticsFragment) {
        statisticsFragment.bindSummary();
    }

    /**
     * Clears stageList first, so a null summary or a null stage list leaves the table empty. With
     * a null summary the header visibility is left as it was; a summary without overall statistics
     * hides the header. Rates are fractions scaled to percent and truncated, so 0.657 becomes 65.
     */
    public final void bindSummary() {
        stageList.clear();
        if (summary != null) {
            StageStatisticVo statisticVo = summary.getSummary();
            if (statisticVo != null) {
                percentLeftView.setText(statisticVo.getCompulsoryCompletePercent());
                percentRightView.setText(statisticVo.getNoCompulsoryCompletePercent());
                bindRoundProgress(leftProgressView, (int) (statisticVo.getCompulsoryCompleteRate() * 100.0));
                bindRoundProgress(rightProgressView, (int) (statisticVo.getNoCompulsoryCompleteRate() * 100.0));
                headerLayout.setVisibility(View.VISIBLE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }
            List<StageStatisticVo> stages = summary.getStages();
            if (stages != null) {
                stageList.addAll(stages);
            }
        }
        // The adapter and list state are updated on every path, a null summary included.
        adapter.notifyDataSetChanged();
        updateListState();
    }

    /**
     * Colors the ring by band: 80 and up, 60 to 79, 40 to 59, 20 to 39, and below 20 (negative
     * values included). For example, 65 takes the second color. The parameter serves both rings
     * despite its name. The progress is then set and a redraw posted.
     */
    public final void bindRoundProgress(V4_RoundProgressView leftProgressView, int rate) {
        if (rate >= 80) {
            leftProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_00CC82));//绿
        } else if (rate >= 60) {
            leftProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_4AB5F2));//蓝
        } else if (rate >= 40) {
            leftProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_FEB518));//黄
        } else if (rate >= 20) {
            leftProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.V3_FF8C38));//橙
        } else {
            leftProgressView.setRoundForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));//红
        }
        leftProgressView.setRoundProgress(rate);
        leftProgressView.postInvalidate();
    }

    /**
     * Uses the same five bands as bindRoundProgress, applied to a line bar in a stage row.
     */
    public final void bindLineProgress(V4_LineProgressView progressView, int rate) {
        if (rate >= 80) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_00CC82));//绿
        } else if (rate >= 60) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_4AB5F2));//蓝
        } else if (rate >= 40) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_FEB518));//黄
        } else if (rate >= 20) {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.V3_FF8C38));//橙
        } else {
            progressView.setLineForegroundColor(ContextCompat.getColor(context, R.color.v4_sup_fb4e4e));//红
        }
        progressView.setLineProgress(rate);
        progressView.postInvalidate();
    }

    /**
     * Stops refresh and load-more and disables load-more. The divider changes only while the
     * header is visible: hidden with no stages, shown otherwise. A hidden header therefore keeps
     * its last divider state. showFooter runs on every call.
     */
    public final void updateListState() {
        listView.finishLoadMore();
        listView.finishRefresh();
        listView.setLoadMoreAble(false);
        if (stageList.isEmpty()) {
            if (headerLayout.getVisibility() == View.VISIBLE) {
                divider.setVisibility(View.GONE);
            }
        } else if (headerLayout.getVisibility() == View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
        listView.showFooter();
    }

    private class StudyAdapter extends SimpleListAdapter<StageStatisticVo> {

        public StudyAdapter(Context context) {
            super(context, stageList, R.layout.personal_statistics_fragment_study_item);
        }

        /**
         * Each row shows the stage name, both completion bars scaled from fractions to whole
         * percent, and the percent texts supplied by the item.
         */
        @Override
        public void convert(ViewHolder holder, StageStatisticVo item, int position) {
            holder.setText2(R.id.mTvTitle, item.getStageName());
            V4_LineProgressView topView = (V4_LineProgressView) holder.findView(R.id.mLineProgressViewTop);
            V4_LineProgressView bottomView = (V4_LineProgressView) holder.findView(R.id.mLineProgressViewBottom);
            bindLineProgress(topView, (int) (item.getCompulsoryCompleteRate() * 100.0));
            bindLineProgress(bottomView, (int) (item.getNoCompulsoryCompleteRate() * 100.0));
            holder.setText2(R.id.mTvPercentTop, item.getCompulsoryCompletePercent());
            holder.setText2(R.id.mTvPercentBottom, item.getNoCompulsoryCompletePercent());
        }
    }
}
