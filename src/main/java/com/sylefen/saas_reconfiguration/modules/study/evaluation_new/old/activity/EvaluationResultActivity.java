/*
 * Shows a self-assessment report from a serialized CpCpqResultVo passed in the launching Intent.
 * initData reads that result; onDataReady then binds the header views, fills the score texts and
 * takes the model results of the first relation entry. It feeds those results to the list adapter,
 * the pie ring, the animated seek bar and the radar chart. The radar chart is rebuilt from scratch
 * by updateRadarChart on every legend tap, and a selected legend view means its series is left
 * out. Share goes through ApiClient with an EvaluationResultCallback, course advice opens
 * RecommendCourseActivity, and the public fields and accessors serve the formatter, drawer and
 * callback objects that are handed this activity.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.old.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.RecommendCourseActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqExamRelationResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqModelResultVo;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpCpqResultVo;

import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.evaluation.adapter.ModelResultAdapter;
import app.evaluation.result.CpqLevelLabelsDrawer;
import app.evaluation.result.CpqModelAxisFormatter;
import app.evaluation.result.EvaluationResultCallback;
import app.evaluation.result.LabelAxisFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自测报告页
 */

public class EvaluationResultActivity extends BaseActivity2 {


    /**
     * Radar scale shared by the y-axis maximum, its label count and percentToValue. It is replaced
     * by the number of sub-item names when there are any, and it is never set back to 4
     * afterwards.
     */
    public int axisCount = 4;
    /**
     * Intent extra key for the serialized result. It is read in initData and reused unchanged when
     * forwarding the result to RecommendCourseActivity.
     */
    public static String resultVoExtra = "resultVo";

    /**
     * Names for the radar y-axis levels. They are replaced only when the result supplies a
     * non-empty list; otherwise the earlier contents stay.
     */
    public List<String> subItemNames = new ArrayList<>();

    /**
     * Reads the inherited activity field, whereas the instance getActivity returns this.
     */
    public static Activity getActivity(EvaluationResultActivity activity) {
        return activity.activity;
    }

    public static CpCpqResultVo getCpqResult(EvaluationResultActivity activity) {
        return activity.cpqResult;
    }

    public static RelativeLayout getLayoutLabelContainer(EvaluationResultActivity activity) {
        return activity.layoutLabelContainer;
    }

    public static Context getContext(EvaluationResultActivity activity) {
        return activity.context;
    }

    /**
     * Returns the inherited context field, whereas the instance getHostContext returns this.
     */
    public static Context getHostContext(EvaluationResultActivity activity) {
        return activity.context;
    }

    public static List getModelResultList(EvaluationResultActivity activity) {
        return activity.modelResultList;
    }

    public static List getSubItemNames(EvaluationResultActivity activity) {
        return activity.subItemNames;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        // 绑定view
        View headerView = getLayoutInflater().inflate(R.layout.act_evaluation_result_new_old_header, null);
        // The header is inflated without a parent, and its views are bound before any listener is
        // attached, because most of the fields used below come only from this header.
        bindViews(headerView);
        // 点击事件
        ivBack.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        layoutPlatformAverage.setOnClickListener(this);
        layoutLastScore.setOnClickListener(this);
        layoutThisScore.setOnClickListener(this);
        btnAdvise.setOnClickListener(this);
        ViewColorUtils.setFillColorRes(btnAdvise, R.color.blue);

        // With no result, the listeners are still attached but nothing is filled in, the share
        // icon stays hidden and a message is shown instead.
        if (cpqResult == null) {
            showMessage(getString(R.string.evaluation_result_activity_001));
            return;
        }

        ivShare.setVisibility(View.VISIBLE);
        // 报告分数
        tvScore.setText(cpqResult.getScore());
        // 报告的说明
        tvScoreDesc.setText(getString(R.string.evaluation_result_activity_002,cpqResult.getCpqLevelName()));
        tvAverage.setText(getString(R.string.evaluation_result_activity_003,cpqResult.getAvgScore()));
        tvEvaluate.setText(cpqResult.getCpqLevelDesc());
        tvPlatformAverage.setText(cpqResult.getAvgType());
        // This visibility is also tested later by updateRadarChart, so the last-score series is
        // drawn only when a previous report exists.
        layoutLastScore.setVisibility(cpqResult.hasLastReport() ? View.VISIBLE : View.GONE);

        // 分析结果
        List<CpCpqExamRelationResultVo> cpCpqExamRelationResultVos = cpqResult.getCpCpqExamRelationResultVos();
        // Only the first relation entry's model results are used; later entries are ignored.
        if (cpCpqExamRelationResultVos != null && !cpCpqExamRelationResultVos.isEmpty()) {
            List<CpCpqModelResultVo> cpCpqModelResultVos = cpCpqExamRelationResultVos.get(0).getCpCpqModelResultVos();
            if (cpCpqModelResultVos != null && !cpCpqModelResultVos.isEmpty())
                modelResultList = cpCpqModelResultVos;
        }
        // Falls back to an empty list so that the adapter, the size checks in updateRadarChart and
        // addRadarDataSet never see null.
        if (modelResultList == null) {
            modelResultList = new ArrayList<>();
        }


        // The header is added before setAdapter and is not selectable, so it scrolls with the
        // model rows.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(new ModelResultAdapter(context, modelResultList, cpqResult.hasLastReport()));
        // 设置环形图、进度条、雷达图
        float wholeRate = cpqResult.getScorePercent() / 100f;
        if (wholeRate > 1)
            wholeRate = 1f;
        // 设置环形图
        setupPieChart(wholeRate);

        // 设置进度条
        animateSeekBar(wholeRate);

        // 设置蜘蛛网图
        updateRadarChart();
    }

    @Override
    public void initData() {
        super.initData();
        // Null when the extra is absent, which onDataReady handles by showing a message.
        cpqResult = (CpCpqResultVo) getIntent().getSerializableExtra(resultVoExtra);
        enterObjectType = getIntent().getStringExtra("raffleEnterObjectType");
        enterObjectId = getIntent().getStringExtra("raffleEnterObjectId");
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_evaluation_result_new_old);
    }

    /**
     * 更新蜘蛛网图
     */
    public final void updateRadarChart() {
        // Called again on each legend toggle, and a radar chart needs at least three axes to form
        // a polygon, so with 0 to 2 model results the whole block is hidden.
        if (modelResultList.size() < 3) {// 少于3个维度时不显示蜘蛛网图
            layoutRadar.setVisibility(View.GONE);
            return;
        }

        layoutRadar.setVisibility(View.VISIBLE);

        radarChart.setNoDataText("");
        // 关闭图例
        radarChart.getLegend().setEnabled(false);

        radarChart.getDescription().setEnabled(false);

        // 不能旋转
        radarChart.setRotationEnabled(false);
        // 布局修正
        radarChart.setExtraOffsets(10, 10, 10, 10);
        // 设置雷达的网格的样式；外围的
        // 外边
        radarChart.setWebLineWidth(1f);
        // The outer and inner web lines share one colour and width.
        radarChart.setWebColor(Color.parseColor("#BBD3E2"));
        // 内边
        radarChart.setWebLineWidthInner(1f);
        radarChart.setWebColorInner(Color.parseColor("#BBD3E2"));
        // 内部的透明度
        radarChart.setWebAlpha(100);
        // 设置x轴的标示
        {
            XAxis xAxis = radarChart.getXAxis();
            // The formatter receives this activity, through which it can reach the model results
            // and sub-item names.
            xAxis.setValueFormatter(new CpqModelAxisFormatter(this));
            xAxis.setTextSize(13f);
            xAxis.setTextColor(Color.parseColor("#333333"));
        }

        {
            // Sub-item names from the result become the level names and set the axis scale; for
            // example, 5 names give a y-axis running from 0 to 5 with 5 labels.
            List<String> subItems = cpqResult.getModelSubItems();
            if (subItems != null && !subItems.isEmpty()) {
                subItemNames.clear();
                subItemNames.addAll(subItems);
            }

            int subSize = subItemNames.size();
            if (subSize > 0) {
                axisCount = subSize;
            }
        }

        // 设置y轴的标示
        {
            YAxis yAxis = radarChart.getYAxis();
            yAxis.setAxisMaximum(axisCount);
            yAxis.setAxisMinimum(0);
            // The label count is forced to match axisCount, so the number of level labels equals
            // the number of sub-item names.
            yAxis.setLabelCount(axisCount, true);
            yAxis.setValueFormatter(new LabelAxisFormatter(this));
            yAxis.setTextColor(Color.parseColor("#6a90a5"));
            yAxis.setTextSize(9f);
        }

        // 数据，4 组
        List<IRadarDataSet> dataSets = new ArrayList<>();
        // 设置维度的数据
        addRadarDataSet(dataSets, 0);
        // 设置：平台平均分
        if (!viewPlatformAverage.isSelected())
            addRadarDataSet(dataSets, 1);

        // 设置 上次分数
        if (!viewLastScore.isSelected() && layoutLastScore.getVisibility() == View.VISIBLE)
            addRadarDataSet(dataSets, 2);
        // 设置 本次分数
        if (!viewThisScore.isSelected())
            addRadarDataSet(dataSets, 3);
        // 加载数据
        RadarData radarData = new RadarData(dataSets);
        // The series above are, in order: a zero baseline, platform average, last score and this
        // score. A selected legend view removes its series, and last score also needs its legend
        // to be visible.
        radarData.setDrawValues(false);
        radarChart.setData(radarData);
        radarChart.invalidate();
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first; any id not listed falls through to default and does nothing
        // here.
        switch (v.getId()) {
            // 分享结果
            case R.id.mIvShare:
                shareResult();
                break;
            // 返回上个页面
            case R.id.mIvBack:
                finish();
                break;
            // 打开课程推荐页面
            case R.id.mBtnAdvise:
                openRecommendCourse();
                break;
            // 平台平均分的点击
            case R.id.mLayoutPlatformAverage:
                togglePlatformAverage();
                break;
            // 上次分数
            case R.id.mLayoutLastScore:
                toggleLastScore();
                break;
            // 本次分数
            case R.id.mLayoutThisScore:
                toggleThisScore();
                break;

            default:
                break;
        }

    }

    /**
     * 分享
     */
    public final void shareResult() {
        // Loading is shown before the request; the response goes to the EvaluationResultCallback
        // built around this activity.
        showLoading();
        ApiClient.getCpqShareInfo(cpqResult.getCpqId(), 0L, new EvaluationResultCallback(this));
    }

    /**
     * 打开课程推荐页面
     */
    public final void openRecommendCourse() {
        Intent intentRecommend = new Intent(context, RecommendCourseActivity.class);
        // The same serializable result is forwarded under the same key this screen was opened
        // with.
        intentRecommend.putExtra(resultVoExtra, cpqResult);
        startActivity(intentRecommend);
    }

    /**
     * 上次分数显示/隐藏折线
     */
    public final void toggleLastScore() {
        // Each toggle flips the legend's selected flag, where selected means hidden, and then
        // rebuilds the whole radar chart.
        viewLastScore.setSelected(!viewLastScore.isSelected());
        updateRadarChart();
    }

    /**
     * 平台平均显示/隐藏折线
     */
    public final void togglePlatformAverage() {
        viewPlatformAverage.setSelected(!viewPlatformAverage.isSelected());
        updateRadarChart();
    }

    /**
     * 本次分数显示/隐藏折线
     */
    public final void toggleThisScore() {
        viewThisScore.setSelected(!viewThisScore.isSelected());
        updateRadarChart();
    }

    /**
     * 展示信息，弹层消息
     */
    public static void displayMessage(EvaluationResultActivity activity, String errText) {
        activity.showMessage(errText);
    }

    /**
     * 提示错误信息
     */
    public static void showErrorMessage(EvaluationResultActivity activity, String errText) {
        activity.showMessage(errText);
    }

    /**
     * 根据百分比计算对应的value
     */
    public final float percentToValue(int percent) {
        // Maps a percentage onto the radar scale. For example, with axisCount 4, 75 gives 3.0,
        // while 150 gives 6.0, which is capped at 4.
        float value = percent / 100f * axisCount;
        if (value > axisCount)
            value = axisCount;
        return value;
    }

    /**
     * 添加雷达图维度对应的数据
     *
     * @param dataType 0 基准（全为0），1 平台平均，2 上次分数，3 本次分数
     */
    public final void addRadarDataSet(List<IRadarDataSet> dataSetList, int dataType) {
        List<RadarEntry> entries = new ArrayList<>();
        // Draws one point per model result, in list order, so every series has the same number of
        // axes as the x-axis formatter.
        int size = modelResultList.size();
        if (size == 0)
            return;
        // The baseline keeps white; each other type picks its own line colour.
        String colorType = "#FFFFFF";
        //基准数据：每个点的值都为0
        if (dataType == 0) {
            for (int i = 0; i < size; i++) {
                entries.add(new RadarEntry(0));
            }
        }
        //平台平均的折线的y值:橙色的线
        else if (dataType == 1) {
            colorType = "#FFA55C";
            for (int i = 0; i < size; i++) {
                float value = percentToValue(modelResultList.get(i).getAvgScorePercent());
                entries.add(new RadarEntry(value));
            }
        }
        //上次的分数的折现点的y值:紫色的线
        else if (dataType == 2) {
            colorType = "#A585E6";
            for (int i = 0; i < size; i++) {
                float value = percentToValue(modelResultList.get(i).getLastScorePercent());
                entries.add(new RadarEntry(value));
            }

        }
        //本次分数折线点 的y值:蓝色的线
        else if (dataType == 3) {
            colorType = "#42CCCE";
            for (int i = 0; i < size; i++) {
                float value = percentToValue(modelResultList.get(i).getScorePercent());
                entries.add(new RadarEntry(value));
            }
        }

        // Only a dataType outside 0 to 3 leaves entries empty, in which case nothing is added.
        if (entries.isEmpty())
            return;

        // The fill uses the line colour, so overlapping series tint each other.
        int color = Color.parseColor(colorType);
        RadarDataSet dataSet = new RadarDataSet(entries, "");
        dataSet.setColor(color);
        dataSet.setFillColor(color);
        dataSet.setDrawFilled(true);
        dataSet.setLineWidth(1f);
        dataSet.setDrawValues(false);
        dataSet.setDrawHighlightIndicators(false);
        dataSetList.add(dataSet);
    }

    /**
     * 进度条动画
     */
    public final void animateSeekBar(float wholeRate) {
        {
            // Disabled so that the bar acts only as a display and cannot be dragged.
            seekBar.setEnabled(false);
        }
        ObjectAnimator anim =
                ObjectAnimator.ofInt(seekBar, "progress", 0, (int) (seekBar.getMax() * wholeRate));
        anim.setDuration(1000);
        anim.start();

        // Posted to the container's queue rather than run now, so the label drawer runs after the
        // current pass, when the header has been laid out.
        layoutLabelContainer.post(new CpqLevelLabelsDrawer(this));
    }

    /**
     * 设置环形图
     */
    public final void setupPieChart(float wholeRate) {
        //没有数据时显示文字
        pieChart.setNoDataText("");
        //关闭图例
        pieChart.getLegend().setEnabled(false);
        //描述
        pieChart.getDescription().setEnabled(false);
        //圆盘与四周的填充
        pieChart.setExtraOffsets(0, 0, 0, 0);
        pieChart.setDrawCenterText(false);

        // A 270 degree start angle begins the first slice at the top of the ring.
        pieChart.setRotationAngle(270f);
        pieChart.setRotationEnabled(false);
        pieChart.setDrawHoleEnabled(false);
        //点击选中效果取消
        pieChart.setHighlightPerTapEnabled(false);
        pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);

        //图表、饼
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        //单列
        entries.add(new PieEntry(wholeRate));
        // Two slices make a progress ring; for example, a rate of 0.85 gives a slice of 0.85 and a
        // remainder of 0.15.
        entries.add(new PieEntry(1 - wholeRate));

        PieDataSet dataSet = new PieDataSet(entries, "Pie");
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0f);
        dataSet.setDrawValues(false);
        // The first slice is light blue, and the remainder uses colour 0, which is fully
        // transparent, so only the score part shows.
        dataSet.setColors(Color.parseColor("#b5e0fe"), 0);

        PieData data = new PieData(dataSet);

        pieChart.setData(data);
        pieChart.invalidate();
    }

    /**
     * 绑定view
     */
    public final void bindViews(View headerView) {
        // Only header views are looked up here; the fields marked with @BindView are not assigned
        // anywhere in this class.
        pieChart = findChildView(headerView, R.id.mPieChart);
        tvScore = findChildView(headerView, R.id.mTvScore);
        tvScoreDesc = findChildView(headerView, R.id.mTvScoreDesc);
        tvAverage = findChildView(headerView, R.id.mTvAverage);
        seekBar = findChildView(headerView, R.id.mSeekBar);
        layoutLabelContainer = findChildView(headerView, R.id.mLayoutLabelContainer);
        tvEvaluate = findChildView(headerView, R.id.mTvEvaluate);
        layoutRadar = findChildView(headerView, R.id.mLayoutRadar);
        radarChart = findChildView(headerView, R.id.mRadarChart);
        layoutPlatformAverage = findChildView(headerView, R.id.mLayoutPlatformAverage);
        viewPlatformAverage = findChildView(headerView, R.id.mViewPlatformAverage);
        tvPlatformAverage = findChildView(headerView, R.id.mTvPlatformAverage);
        layoutLastScore = findChildView(headerView, R.id.mLayoutLastScore);
        viewLastScore = findChildView(headerView, R.id.mViewLastScore);
        layoutThisScore = findChildView(headerView, R.id.mLayoutThisScore);
        viewThisScore = findChildView(headerView, R.id.mViewThisScore);
    }

    public TextView tvAverage;// 平台平均分
    public SeekBar seekBar;// 进度条
    public RelativeLayout layoutLabelContainer;// 文字区域
    public PieChart pieChart;// 环形图
    public TextView tvScore;// 报告分数
    public TextView tvScoreDesc;// 报告分数描述
    @BindView(id = R.id.mListView)
    public ListView listView;
    @BindView(id = R.id.mIvBack)
    public ImageView ivBack;
    @BindView(id = R.id.mIvShare)
    public ImageView ivShare;
    public TextView tvEvaluate;// 等级描述
    public LinearLayout layoutRadar;// 雷达图的容器
    public RadarChart radarChart;// 雷达图
    @BindView(id = R.id.mBtnAdvise)
    public TextView btnAdvise;// 推荐课程

    /**
     * Tap target for the platform-average legend, and viewPlatformAverage's selected state hides
     * that series.
     */
    public LinearLayout layoutPlatformAverage;
    public View viewPlatformAverage;// 平台平均的图例，折现的颜色

    public TextView tvPlatformAverage;// 平台平均

    public LinearLayout layoutLastScore;
    public View viewLastScore;// 上次分数的图例

    public LinearLayout layoutThisScore;
    public View viewThisScore;// 本次分数的图例

    /**
     * Set only from the Intent in initData and may be null.
     */
    public CpCpqResultVo cpqResult;
    /**
     * Null until onDataReady runs; after that it is never null, though it may be empty.
     */
    public List<CpCpqModelResultVo> modelResultList;
    public String enterObjectType;
    public String enterObjectId;

    public List<CpCpqModelResultVo> getModelResultList() {
        return modelResultList;
    }

    public CpCpqResultVo getCpqResult() {
        return cpqResult;
    }

    /**
     * Returns this activity itself, unlike the static overload.
     */
    public Activity getActivity() {
        return this;
    }

    public RelativeLayout getLayoutLabelContainer() {
        return layoutLabelContainer;
    }

    public Context getHostContext() {
        return this;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    public List<String> getSubItemNames() {
        return subItemNames;
    }

    /**
     * Delegates to the static overload, which calls showMessage.
     */
    public void showErrorMessage(String errText) {
        showErrorMessage(this, errText);
    }
}
