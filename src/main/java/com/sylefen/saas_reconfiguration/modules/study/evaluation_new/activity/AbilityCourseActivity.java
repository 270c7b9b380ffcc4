/*
 * Shows the courses of one competency study task as a paged list, optionally topped by a level
 * picker, and offers entry points to an exam or exercise and to retaking the evaluation. initData
 * reads the task, result and model ids from the launching Intent. onDataReady wires the views and
 * branches: a compulsory task (comLevel 2) first requests the result detail so handleResults can
 * build one picker tab per level and switch itemId to the first level; any other task calls
 * loadCourseItems straight away. Each course page is merged by handleCourseItems, which then
 * requests the item status. The listener and callback classes read and change page, selectedIndex,
 * itemId and exam through the static accessors at the end.
 */
package com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskAndClassDetailActivity;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpSimResultComVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_Second;

import app.base.BaseActivity2;
import app.evaluation.adapter.CourseListAdapter;
import app.study.evaluation.listener.AbilityCourseBackCallback;
import app.study.evaluation.listener.AbilityCourseCourseCallback;
import app.study.evaluation.listener.AbilityCourseInfoCallback;
import app.study.evaluation.listener.AbilityCourseItemClickListener;
import app.study.evaluation.listener.AbilityCourseLevelCallback;
import app.study.evaluation.listener.AbilityCourseLoadCallback;
import app.study.evaluation.listener.AbilityCourseRefreshListener;
import app.study.evaluation.listener.AbilityLevelSelectListener;
import app.ui.util.GsonUtils;
import app.ui.util.ViewColorUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 胜任力学习任务
 */
public class AbilityCourseActivity extends BaseActivity2 implements View.OnClickListener {
    @BindView(id = R.id.mNormalHeader)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.mIvExercise)
    public ImageView exerciseImage;
    @BindView(id = R.id.mLayoutPicker)
    public LinearLayout pickerLayout;
    @BindView(id = R.id.mHorizontalPickerView)
    public V4_HorizontalPickerView_Second horizontalPicker;
    @BindView(id = R.id.mListView)
    public RefreshListView listView;
    @BindView(id = R.id.mBtnRetry)
    public TextView retryButton;

    /**
     * 1-based page sent by loadCourseItems; handleCourseItems clears items when it is 1 and
     * advances it only after a full page, so a refresh must set it back to 1 before loading.
     */
    public int page = 1;
    /**
     * Static, so shared by every instance; a returned page holding at least this many items is
     * taken to mean more may follow.
     */
    public static int pageSize = 20;
    /**
     * Stays -1 until handleResults fills the picker, then starts at 0.
     */
    public int selectedIndex = -1;                         // 当前选择的胜任力等级
    public long cpId;                                      // 胜任力模型id
    public long resultId;                                  // 测评结果id
    /**
     * Starts as the Intent's value and is replaced by the chosen level's item id in handleResults
     * or through setItemId.
     */
    public long itemId;                                    // 学习任务id
    /**
     * True only when the comLevel extra is exactly 2; a missing extra reads as 0 and gives false.
     */
    public boolean isCompulsory = false;                   // 是否是固定任务

    /**
     * One picker tab is added per entry in list order, so a picker index is also an index into
     * this list.
     */
    public List<CpSimResultComVo> results = new ArrayList<>();
    public List<CourseItemBean> items = new ArrayList<>();
    public CourseListAdapter adapter;

    /**
     * startExamDetail reads this without a null check, so it must be set through setExam before
     * the exercise image is tapped.
     */
    public ExamActivityBean exam;              // 考试or练习

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra gives 0 here and 0L for each of the ids below.
        isCompulsory = intent.getIntExtra("comLevel", 0) == 2;
        itemId = intent.getLongExtra("itemId", 0L);
        resultId = intent.getLongExtra("resultId", 0L);
        cpId = intent.getLongExtra("cpId", 0L);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.act_ablility_course);
    }

    /**
     * 开始考试或者测试
     */
    public final void startExamDetail() {
        Intent intent = new Intent(context, TaskAndClassDetailActivity.class);
        // examType is 2 when exam.isExam() is true, otherwise 3.
        intent.putExtra("examType", exam.isExam() ? 2 : 3);
        intent.putExtra("objId", exam.getId());
        intent.putExtra("fromWhere", 5);
        intent.putExtra("examTitle", exam.getName());
        startActivity(intent);
    }

    /**
     * 开始胜任力测评
     */
    public final void startEvaluationDetail() {
        // EvaluationDetailActivity reads the same "cpId" key in loadDetail, defaulting to 0.
        Intent intent = new Intent(context, EvaluationDetailActivity.class);
        intent.putExtra("cpId", cpId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the exercise image and the retry button are registered with this listener in
        // onDataReady.
        switch (v.getId()) {
            case R.id.mIvExercise:
                startExamDetail();
                break;
            case R.id.mBtnRetry:
                startEvaluationDetail();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until onDataReady, so the check keeps an early resume from failing;
        // afterwards the rows are redrawn on every return to this screen.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * 获取学习任务
     */
    public final void loadCourseItems() {
        // Requests the current page for the current itemId, so both fields must be set before
        // calling; AbilityCourseLevelCallback receives the response.
        ApiClient.getCourseItems(itemId, page, pageSize, new AbilityCourseLevelCallback(this));
    }

    /**
     * 获取单个课程状态
     */
    public final void loadItemStatus() {
        ApiClient.getItemStatus(itemId, new AbilityCourseInfoCallback(this));
    }

    public final void loadResultDetail() {
        // The returned levels become picker tabs in handleResults.
        ApiClient.getResultDetail(resultId, new AbilityCourseLoadCallback(this));
    }

    public final void stopListRefresh() {
        // Ends both the pull-down and the load-more indicator, whichever one is running.
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // 设置标题
        header.initHeader(getString(R.string.ability_course_activity_001),new AbilityCourseBackCallback(this));
        exerciseImage.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // 重试按钮设置颜色
        ViewColorUtils.setDefaultFillColor(retryButton);
        // 选择竞聘等级
        horizontalPicker.setOnItemClickListener(new AbilityLevelSelectListener(this));
        listView.setRefreshListener(new AbilityCourseRefreshListener(this));
        adapter = new CourseListAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        // Load-more stays off until handleCourseItems sees a full page.
        listView.setLoadMoreAble(false);
        listView.setOnItemClickListener(new AbilityCourseItemClickListener(this));

        // A compulsory task must load the result detail first, because the item id of each level
        // is only known once handleResults has run.
        showLoading();
        // 固定课程展示竞岗等级选择器
        if (!isCompulsory) {
            pickerLayout.setVisibility(View.GONE);
            loadCourseItems();
        } else {
            pickerLayout.setVisibility(View.VISIBLE);
            loadResultDetail();
        }
    }

    /**
     * Example with pageSize 20: on page 1 a reply of 20 items clears the list, appends 20, moves
     * page to 2 and enables load-more; a following reply of 7 items appends to 27, leaves page at
     * 2 and disables load-more.
     */
    public final void handleCourseItems(String source) {
        // 解析数据
        List<CourseItemBean> moreItems = GsonUtils.fromJsonArray(source, CourseItemBean[].class);
        // 是否是刷新
        if (page == 1) {
            items.clear();
        }
        if (moreItems.size() >= pageSize) {
            page++;
            listView.setLoadMoreAble(true);
        } else {
            listView.setLoadMoreAble(false);
        }
        items.addAll(moreItems);
        adapter.notifyDataSetChanged();
        listView.showFooter();
        // The status request follows every merged page and uses the same itemId.
        loadItemStatus();
    }

    /**
     * 装载数据
     *
     * @param source 数据源
     */
    public final void handleResults(String source) {
        // 解析数据
        results.addAll(GsonUtils.fromJsonArray(source, CpSimResultComVo[].class));
        // With no levels the picker is hidden and courses load for the itemId taken from the
        // Intent.
        if (results.isEmpty()) {
            pickerLayout.setVisibility(View.GONE);
            loadCourseItems();
        } else {
            String name;
            String suffix;
            for (int i = 0; i < results.size(); i++) {
                name = results.get(i).getName();
                suffix = "";
                // A levelIsCompulsory of 1 or 2 adds a second label line to the tab; any other
                // value gives a single-line tab.
                if (results.get(i).getLevelIsCompulsory() == 1) {
                    suffix = getString(R.string.ability_course_activity_002);
                } else if (results.get(i).getLevelIsCompulsory() == 2) {
                    suffix = getString(R.string.ability_course_activity_003);
                }
                if (TextUtils.isEmpty(suffix)) {
                    horizontalPicker.addTab(new String[]{name});
                } else {
                    horizontalPicker.addTab(new String[]{name, suffix});
                }
            }
            selectedIndex = 0;
            pickerLayout.setVisibility(View.VISIBLE);
            horizontalPicker.selectIndex(selectedIndex, false);
            // The first level's item id replaces the Intent's value before the course request, so
            // the first page belongs to the selected level.
            itemId = results.get(selectedIndex).getLevelItemId();
            loadCourseItems();
        }
    }

    /**
     * 获取考试or测试
     *
     * @param examId 考试or测试id
     */
    public final void loadExam(long examId) {
        // AbilityCourseCourseCallback receives the exam; setExam is the accessor that stores one
        // for startExamDetail.
        showLoading();
        ApiClient.getExam(examId, new AbilityCourseCourseCallback(this));
    }

    // Accessors for the listeners and callbacks in app.study.evaluation.listener
    public static android.content.Context getContext(AbilityCourseActivity activity) { return activity.context; }
    public static ImageView getExerciseImage(AbilityCourseActivity activity) { return activity.exerciseImage; }
    public static RefreshListView getListView(AbilityCourseActivity activity) { return activity.listView; }
    public static CourseListAdapter getAdapter(AbilityCourseActivity activity) { return activity.adapter; }
    public static List<CourseItemBean> getItems(AbilityCourseActivity activity) { return activity.items; }
    public static List<CpSimResultComVo> getResults(AbilityCourseActivity activity) { return activity.results; }
    public static ExamActivityBean getExam(AbilityCourseActivity activity) { return activity.exam; }
    public static void setExam(AbilityCourseActivity activity, ExamActivityBean exam) { activity.exam = exam; }
    public static int getSelectedIndex(AbilityCourseActivity activity) { return activity.selectedIndex; }
    public static void setSelectedIndex(AbilityCourseActivity activity, int index) { activity.selectedIndex = index; }
    /**
     * loadCourseItems reads page and itemId, so these setters decide what the next
     * invokeLoadCourseItems requests.
     */
    public static void setPage(AbilityCourseActivity activity, int page) { activity.page = page; }
    public static void setItemId(AbilityCourseActivity activity, long itemId) { activity.itemId = itemId; }
    public static void invokeLoadCourseItems(AbilityCourseActivity activity) { activity.loadCourseItems(); }
    public static void invokeLoadExam(AbilityCourseActivity activity, long examId) { activity.loadExam(examId); }
    public static void invokeHandleCourseItems(AbilityCourseActivity activity, String source) { activity.handleCourseItems(source); }
    public static void invokeHandleResults(AbilityCourseActivity activity, String source) { activity.handleResults(source); }
    public static void invokeStopListRefresh(AbilityCourseActivity activity) { activity.stopListRefresh(); }
}
