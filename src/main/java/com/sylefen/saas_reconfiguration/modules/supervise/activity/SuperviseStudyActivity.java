/*
 * Shows a study-supervision screen: a list of per-task completion stats, topped by up to two
 * summary cards that each show a completion percentage and finished and unfinished user counts.
 * Loading runs as a chain. onDataReady builds the views and requests the year options.
 * bindYearOptions takes the first option's value as the selected year and requests the summary
 * stats, and bindSummary fills the cards. Task pages are requested with the selected year,
 * pageIndex and pageSize. Outside listener and callback classes reach this state through the
 * static accessors, which read or replace the fields and run the load and bind steps. bindSummary
 * needs onDataReady to have run first, because it writes to the header views that onDataReady
 * looks up.
 */
package com.sylefen.saas_reconfiguration.modules.supervise.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskStatsVo;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.TaskSummaryStatsVo;
import com.sylefen.saas_reconfiguration.modules.supervise.bean.YearOptionVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_RoundProgressView;

import app.http.callbacks.ApiClient;
import app.preferences.ModulePrefs;
import app.ui.util.CommonUtils;
import app.dialog.StringPickerDialog;
import app.base.BaseActivity2;
import app.base.SimpleListAdapter;
import app.supervise.study.listener.SuperviseStudyBackCallback;
import app.supervise.study.listener.SuperviseStudyLoadCallback;
import app.supervise.study.listener.SuperviseStudyRefreshListener;
import app.supervise.study.listener.SuperviseStudyYearClickListener;
import app.supervise.study.listener.SuperviseStudyYearLoadCallback;
import app.supervise.study.listener.SuperviseStudySummaryLoadCallback;
import app.supervise.study.listener.TaskSummaryTipListener;
import app.supervise.study.listener.TaskSummaryClassifyListener;
import app.supervise.study.listener.TaskSummaryAltTipListener;
import app.supervise.study.listener.TaskSummaryAltClassifyListener;
import app.supervise.study.listener.TaskStatsItemClickListener;
import app.widget.refresh.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SuperviseStudyActivity extends BaseActivity2 {
    public StudyProgressAdapter adapter;
    public TextView finishNumText1;
    public TextView finishNumText2;
    public LinearLayout headerLayout1;
    public LinearLayout headerLayout2;
    public StringPickerDialog presenter;
    /**
     * Value of the chosen year option, sent with both the summary and the task-page requests. It
     * starts empty and is set from the first option by bindYearOptions, or through the setters.
     */
    public String selectedYearValue = "";

    @BindView(id = R.id.mListView)
    public RefreshListView listView;

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header;

    @BindView(id = R.id.mTvSelectYear)
    public TextView yearTextView;
    public TextView unFinishNumText1;
    public TextView unFinishNumText2;
    public String pageTitle;
    /**
     * 1-based page number read by loadTaskPage. Of the accessors that move it, incrementPageIndex
     * returns the old value and increasePageIndex returns the new one.
     */
    public int pageIndex = 1;
    public int pageSize = 20;
    /**
     * Year options from the service. bindYearOptions reverses this list in place, so after
     * binding, the option that arrived first is last.
     */
    public List<YearOptionVo> yearOptions = new ArrayList();
    /**
     * Display keys of yearOptions in reversed order, built as a new list on each bindYearOptions
     * call.
     */
    public List<String> yearLabels = new ArrayList();
    /**
     * Data for the header cards. Only lists of one or two entries are shown; see bindSummary.
     */
    public List<TaskSummaryStatsVo> summaryStats = new ArrayList();
    public List<TaskStatsVo> taskStats = new ArrayList();
    public ImageView tipIcon1;
    public ImageView tipIcon2;
    public TextView titleText1;
    public TextView titleText2;
    public V4_RoundProgressView progress1;
    public V4_RoundProgressView progress2;
    public TextView percentText1;
    public TextView percentText2;

    // Accessors used by the listener and callback classes
    public static RefreshListView getListView(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.listView;
    }

    public static int getPageIndex(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.pageIndex;
    }

    public static TextView getYearTextView(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.yearTextView;
    }

    /**
     * Post-increment: returns the index before the increase. For example, it returns 1 while the
     * field becomes 2. Compare increasePageIndex.
     */
    public static int incrementPageIndex(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.pageIndex++;
    }

    public static List getYearLabels(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.yearLabels;
    }

    public static void runBindSummary(SuperviseStudyActivity superviseStudyActivity) {
        superviseStudyActivity.bindSummary();
    }

    public static Context getYearPickerContext(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.context;
    }

    public static Context getFirstTipContext(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.context;
    }

    public static Context getFirstSummaryContext(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.context;
    }

    public static Context getSecondTipContext(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.context;
    }

    public static List getTaskStats(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.taskStats;
    }

    public static void runLoadSummaryStats(SuperviseStudyActivity superviseStudyActivity) {
        superviseStudyActivity.loadSummaryStats();
    }

    public static int getPageSize(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.pageSize;
    }

    public static StudyProgressAdapter getAdapter(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.adapter;
    }

    public static void runFinishRefresh(SuperviseStudyActivity superviseStudyActivity) {
        superviseStudyActivity.finishRefresh();
    }

    public static void runLoadTaskPage(SuperviseStudyActivity superviseStudyActivity) {
        superviseStudyActivity.loadTaskPage();
    }

    public static List getYearOptions(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.yearOptions;
    }

    public static void runBindYearOptions(SuperviseStudyActivity superviseStudyActivity) {
        superviseStudyActivity.bindYearOptions();
    }

    public static StringPickerDialog getPresenter(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.presenter;
    }

    public static Context getSecondSummaryContext(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.context;
    }

    public static String getSelectedYearValue(SuperviseStudyActivity superviseStudyActivity) {
        return superviseStudyActivity.selectedYearValue;
    }

    /**
     * Returns the assigned index so that callers can use the assignment as a value; the setters
     * below follow the same pattern.
     */
    public static int setPageIndex(SuperviseStudyActivity superviseStudyActivity, int index) {
        superviseStudyActivity.pageIndex = index;
        return index;
    }

    public static void showLoadMessage(SuperviseStudyActivity superviseStudyActivity, String message) {
        superviseStudyActivity.showMessage(message);
    }

    public static void showTaskMessage(SuperviseStudyActivity superviseStudyActivity, String message) {
        superviseStudyActivity.showMessage(message);
    }

    public static void showSummaryMessage(SuperviseStudyActivity superviseStudyActivity, String message) {
        superviseStudyActivity.showMessage(message);
    }

    public static String setSelectedYearValue(SuperviseStudyActivity superviseStudyActivity, String selectedYearValue) {
        superviseStudyActivity.selectedYearValue = selectedYearValue;
        return selectedYearValue;
    }

    /**
     * Replaces the list reference only; the cards change when bindSummary runs next.
     */
    public static List setSummaryStats(SuperviseStudyActivity superviseStudyActivity, List list) {
        superviseStudyActivity.summaryStats = list;
        return list;
    }

    /**
     * bindYearOptions later reads this new list and reverses it in place.
     */
    public static List setYearOptions(SuperviseStudyActivity superviseStudyActivity, List list) {
        superviseStudyActivity.yearOptions = list;
        return list;
    }

    public static StringPickerDialog setPresenter(SuperviseStudyActivity superviseStudyActivity, StringPickerDialog stringPickerDialog) {
        superviseStudyActivity.presenter = stringPickerDialog;
        return stringPickerDialog;
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.supervise_study_activity);
    }

    @Override
    public void initData() {
        super.initData();
        // The title is read from module preferences under key V4M119, with a string resource
        // passed as the default.
        this.pageTitle = ModulePrefs.getString4("V4M119", getString(R.string.supervise_study_activity_001));
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        this.header.setupHeader(this.pageTitle, new SuperviseStudyBackCallback(this));
        // This header holds the two summary cards. Its views are kept in fields because
        // bindSummary fills them after the summary request returns.
        View headerView = LayoutInflater.from(this.context).inflate(R.layout.lv_supervise_study_header, null);
        this.headerLayout1 = (LinearLayout) findChildView(headerView, R.id.mLayout1);
        this.titleText1 = (TextView) findChildView(headerView, R.id.mTvTitle1);
        this.tipIcon1 = (ImageView) findChildView(headerView, R.id.mIvTips1);
        this.progress1 = (V4_RoundProgressView) findChildView(headerView, R.id.mV4_RoundProgressView1);
        this.percentText1 = (TextView) findChildView(headerView, R.id.mTvPercent1);
        this.finishNumText1 = (TextView) findChildView(headerView, R.id.mTvFinishNum1);
        this.unFinishNumText1 = (TextView) findChildView(headerView, R.id.mTvUnFinishNum1);
        this.headerLayout2 = (LinearLayout) findChildView(headerView, R.id.mLayout2);
        this.titleText2 = (TextView) findChildView(headerView, R.id.mTvTitle2);
        this.tipIcon2 = (ImageView) findChildView(headerView, R.id.mIvTips2);
        this.progress2 = (V4_RoundProgressView) findChildView(headerView, R.id.mV4_RoundProgressView2);
        this.percentText2 = (TextView) findChildView(headerView, R.id.mTvPercent2);
        this.finishNumText2 = (TextView) findChildView(headerView, R.id.mTvFinishNum2);
        this.unFinishNumText2 = (TextView) findChildView(headerView, R.id.mTvUnFinishNum2);
        this.listView.addHeaderView(headerView);
        this.adapter = new StudyProgressAdapter(this.context, this.taskStats);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(3);
        this.listView.setRefreshListener(new SuperviseStudyRefreshListener(this));
        showLoading();
        // Starts the load chain. The summary stats are requested only after the year options are
        // bound, because they need selectedYearValue.
        loadYearOptions();
    }

    public final void loadYearOptions() {
        ApiClient.getYearOptions(new SuperviseStudyYearLoadCallback(this));
    }

    /**
     * Requests one page of task stats for the selected year. pageIndex is read at call time, so
     * callers set or advance it before calling.
     */
    public final void loadTaskPage() {
        ApiClient.getTaskStatsList(this.selectedYearValue, this.pageIndex, this.pageSize, new SuperviseStudyLoadCallback(this));
    }

    public final void loadSummaryStats() {
        ApiClient.getTaskSummaryStats(this.selectedYearValue, new SuperviseStudySummaryLoadCallback(this));
    }

    /**
     * Fills the two header cards from summaryStats. An empty list, or one with more than two
     * entries, hides both cards. With one entry only the first card can show; with two, each card
     * shows when its entry is non-null.
     */
    public final void bindSummary() {
        if (CommonUtils.isCollectionEmpty(this.summaryStats) || this.summaryStats.size() > 2) {
            this.headerLayout1.setVisibility(View.GONE);
            this.headerLayout2.setVisibility(View.GONE);
            return;
        }
        // The list background changes only when at least one card may be shown.
        this.listView.setBackgroundResource(R.drawable.none);
        TaskSummaryStatsVo summary1 = this.summaryStats.get(0);
        if (summary1 != null) {
            this.titleText1.setText(summary1.getClassifyName());
            // The tip icon shows only when the flag equals 1 and the tip text is non-empty; in
            // every other case it is hidden.
            if (summary1.getIsShowTip() != 1 || TextUtils.isEmpty(summary1.getTip())) {
                this.tipIcon1.setVisibility(View.GONE);
            } else {
                this.tipIcon1.setVisibility(View.VISIBLE);
                this.tipIcon1.setOnClickListener(new TaskSummaryTipListener(this, summary1));
            }
            // The percentage is floor(complete × 100 / total) in float. For example, 7 of 9 users
            // gives 700 / 9 = 77.7…, shown as 77. A total of zero or less keeps it at 0 and avoids
            // a division by zero.
            int roundProgress1 = 0;
            if (summary1.getTotalUserCount() > 0) {
                roundProgress1 = (int) Math.floor((((float) summary1.getCompleteUserCount()) * 100.0f) / ((float) summary1.getTotalUserCount()));
            }
            this.progress1.setRoundProgress(roundProgress1);
            this.percentText1.setText(roundProgress1 + "");
            this.finishNumText1.setText(summary1.getCompleteUserCount() + "");
            // Unfinished count is total minus complete; for example, 9 − 7 = 2.
            this.unFinishNumText1.setText((summary1.getTotalUserCount() - summary1.getCompleteUserCount()) + "");
            this.headerLayout1.setOnClickListener(new TaskSummaryClassifyListener(this, summary1));
            this.headerLayout1.setVisibility(View.VISIBLE);
        } else {
            this.headerLayout1.setVisibility(View.GONE);
        }
        // The second card is filled only when there are exactly two entries; with one entry it is
        // hidden at the end.
        if (this.summaryStats.size() == 2) {
            TaskSummaryStatsVo summary2 = this.summaryStats.get(1);
            if (summary2 != null) {
                this.titleText2.setText(summary2.getClassifyName());
                if (summary2.getIsShowTip() != 1 || TextUtils.isEmpty(summary2.getTip())) {
                    this.tipIcon2.setVisibility(View.GONE);
                } else {
                    this.tipIcon2.setVisibility(View.VISIBLE);
                    this.tipIcon2.setOnClickListener(new TaskSummaryAltTipListener(this, summary2));
                }
                int roundProgress2 = 0;
                if (summary2.getTotalUserCount() > 0) {
                    roundProgress2 = (int) Math.floor((((float) summary2.getCompleteUserCount()) * 100.0f) / ((float) summary2.getTotalUserCount()));
                }
                this.progress2.setRoundProgress(roundProgress2);
                this.percentText2.setText(roundProgress2 + "");
                this.finishNumText2.setText(summary2.getCompleteUserCount() + "");
                this.unFinishNumText2.setText((summary2.getTotalUserCount() - summary2.getCompleteUserCount()) + "");
                this.headerLayout2.setOnClickListener(new TaskSummaryAltClassifyListener(this, summary2));
                this.headerLayout2.setVisibility(View.VISIBLE);
                return;
            }
            this.headerLayout2.setVisibility(View.GONE);
            return;
        }
        this.headerLayout2.setVisibility(View.GONE);
    }

    /**
     * Selects the first received year option, builds the picker labels, then requests the summary
     * stats. An empty list or a null first entry instead dismisses the progress dialog, shows a
     * message and stops the chain, so no summary is loaded.
     */
    public final void bindYearOptions() {
        if (CommonUtils.isCollectionEmpty(this.yearOptions) || this.yearOptions.get(0) == null) {
            dismissProgressDialog();
            showMessage(getString(R.string.supervise_study_activity_002));
            return;
        }
        // The first option is chosen before the reverse. With options A, B, C, the selection is A,
        // while the labels read C, B, A.
        this.selectedYearValue = this.yearOptions.get(0).getValue();
        this.yearTextView.setText(this.yearOptions.get(0).getKey());
        Collections.reverse(this.yearOptions);
        // A fresh list is built on each call, so binding again does not append duplicate labels.
        this.yearLabels = new ArrayList();
        for (YearOptionVo yearOption : this.yearOptions) {
            this.yearLabels.add(yearOption.getKey());
        }
        this.yearTextView.setOnClickListener(new SuperviseStudyYearClickListener(this));
        this.yearTextView.setVisibility(View.VISIBLE);
        loadSummaryStats();
    }

    /**
     * Ends both the pull-to-refresh and the load-more states, so it can close either kind of
     * request. It also dismisses the progress dialog and shows the list footer.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        this.listView.showFooter();
    }

    /**
     * Binds one TaskStatsVo per row of lv_inspectors_task_progress_item, using the same floor
     * percentage as the summary cards.
     */
    public class StudyProgressAdapter extends SimpleListAdapter<TaskStatsVo> {
        /** The enclosing screen, for the helpers of this adapter. */
        public final SuperviseStudyActivity activity = SuperviseStudyActivity.this;

        public StudyProgressAdapter(Context context, List<TaskStatsVo> allTasks) {
            super(context, allTasks, R.layout.lv_inspectors_task_progress_item);
        }


        @Override
        public void convert(ViewHolder viewHolder, final TaskStatsVo taskStats, int position) {
            TextView title = (TextView) viewHolder.findView(R.id.mTvTitle);
            V4_RoundProgressView roundProgressView = (V4_RoundProgressView) viewHolder.findView(R.id.mV4_RoundProgressView);
            TextView percentText = (TextView) viewHolder.findView(R.id.mTvPercent);
            TextView percentMarkText = (TextView) viewHolder.findView(R.id.mTvPercentMark);
            TextView finishNumText = (TextView) viewHolder.findView(R.id.mTvFinishNum);
            TextView unFinishNumText = (TextView) viewHolder.findView(R.id.mTvUnFinishNum);
            TextView taskTypeNameText = (TextView) viewHolder.findView(R.id.mTvTaskTypeName);
            title.setText(taskStats.getTaskName());
            int roundProgress = 0;
            if (taskStats.getTotalUserCount() > 0) {
                roundProgress = (int) Math.floor((((float) taskStats.getCompleteUserCount()) * 100.0f) / ((float) taskStats.getTotalUserCount()));
            }
            roundProgressView.setRoundProgress(roundProgress);
            percentText.setText(roundProgress + "");
            // Both branches set the visibility because a row's views may be reused, and a hidden
            // label still holds its earlier text.
            if (TextUtils.isEmpty(taskStats.getClassifyName())) {
                taskTypeNameText.setVisibility(View.GONE);
            } else {
                taskTypeNameText.setText(taskStats.getClassifyName());
                taskTypeNameText.setVisibility(View.VISIBLE);
            }
            finishNumText.setText(taskStats.getCompleteUserCount() + "");
            unFinishNumText.setText((taskStats.getTotalUserCount() - taskStats.getCompleteUserCount()) + "");
            // A new listener is set on each bind and carries this row's item, replacing the
            // listener from the row's previous binding.
            viewHolder.getItemView().setOnClickListener(new TaskStatsItemClickListener(this, taskStats));
        }
    }

    /**
     * Starts the screen with no extras. The title comes from preferences and the year from the
     * service.
     */
    public static void openStudyActivity(Context context) {
        Intent intent = new Intent(context, SuperviseStudyActivity.class);
        context.startActivity(intent);
    }

    // Accessors used by this screen's helpers.
    public static SuperviseStudyActivity getAltClassifyContext(SuperviseStudyActivity activity) {
        return activity;
    }

    public static SuperviseStudyActivity getAltTipContext(SuperviseStudyActivity activity) {
        return activity;
    }

    public static SuperviseStudyActivity getClassifyContext(SuperviseStudyActivity activity) {
        return activity;
    }

    public static SuperviseStudyActivity getTipContext(SuperviseStudyActivity activity) {
        return activity;
    }

    public static SuperviseStudyActivity getYearDialogContext(SuperviseStudyActivity activity) {
        return activity;
    }

    public static TextView getYearText(SuperviseStudyActivity activity) {
        return activity.yearTextView;
    }

    /**
     * These wrappers call showToast, whereas showLoadMessage and the other show*Message accessors
     * above call the instance showMessage.
     */
    public static void showListError(SuperviseStudyActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showSummaryLoadError(SuperviseStudyActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void showYearLoadError(SuperviseStudyActivity activity, String msg) {
        activity.showToast(msg);
    }

    public static void completeLoading(SuperviseStudyActivity activity) {
        activity.finishRefresh();
    }

    public static String getSelectedYear(SuperviseStudyActivity activity) {
        return activity.selectedYearValue;
    }

    public static List<TaskStatsVo> getTaskStatsList(SuperviseStudyActivity activity) {
        return activity.taskStats;
    }

    public static StringPickerDialog getYearDialog(SuperviseStudyActivity activity) {
        return activity.presenter;
    }

    public static List<String> getYearNames(SuperviseStudyActivity activity) {
        return activity.yearLabels;
    }

    /**
     * Pre-increment: unlike incrementPageIndex, returns the value after the increase.
     */
    public static int increasePageIndex(SuperviseStudyActivity activity) {
        return ++activity.pageIndex;
    }

    public static void loadSummary(SuperviseStudyActivity activity) {
        activity.loadSummaryStats();
    }

    public static void loadTaskStats(SuperviseStudyActivity activity) {
        activity.loadTaskPage();
    }

    public static void setSelectedYear(SuperviseStudyActivity activity, String selectedYearValue) {
        activity.selectedYearValue = selectedYearValue;
    }

    public static void setYearDialog(SuperviseStudyActivity activity, StringPickerDialog presenter) {
        activity.presenter = presenter;
    }

    public static void showSummaryStats(SuperviseStudyActivity activity) {
        activity.bindSummary();
    }

    public static void showYearOptions(SuperviseStudyActivity activity) {
        activity.bindYearOptions();
    }
}
