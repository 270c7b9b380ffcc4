/*
 * Lists exam activities of one lab type, optionally filtered by a category chosen in a horizontal
 * tab picker, with paged pull-to-refresh loading. onDataReady reads the type (default 1) and picks
 * a title and a module preference that decides whether the tabs show. It then either loads
 * categories first or loads the list straight away. loadActivities takes a category id from
 * classifyVos and the picker's current index, and sends it with pageIndex and a page size of 20.
 * The activity registers for event-bus events, and each non-null LongHolder event triggers an info
 * request for the value it carries.
 */
package com.sylefen.saas_reconfiguration.modules.examination.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamActivityBean;
import com.sylefen.saas_reconfiguration.modules.examination.bean.ExamPaperClassifyVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;
import com.sylefen.saas_reconfiguration.view.V4_HorizontalPickerView_First;

import app.base.BaseActivity2;
import app.http.callbacks.ApiClient;
import app.model.holder.LongHolder;
import app.preferences.ModulePrefs;
import app.audio.adapter.ExamLabAdapter;
import app.audio.exam.ClassifyLoadCallback;
import app.audio.exam.ExamLabActivityListCallback;
import app.audio.exam.ExamLabBackListener;
import app.audio.exam.ExamLabListCallback;
import app.audio.exam.ExamLabRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ExamLabActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark mHeader;
    @BindView(id = R.id.mTypeView)
    public V4_HorizontalPickerView_First mTypeView;
    @BindView(id = R.id.mTypeViewDivider)
    public View mTypeViewDivider;
    @BindView(id = R.id.mListView)
    public RefreshListView mListView;

    public List<ExamActivityBean> mList;
    public ExamLabAdapter mAdapter;
    private static final int PAGESIZE = 20;
    public int pageIndex = 1;

    // 页面类型
    public int type;
    // 考练分类信息
    public List<ExamPaperClassifyVo> classifyVos;

    @Override
    public void setLayout() {
        setContentView(R.layout.exam_lab_activity);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        // Registration lets onEventMainThread receive LongHolder events.
        registerEventBus();

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 1);

        String barTitle;
        boolean isShowTab;

        // 标题、是否有分类
        if (type == 2) {
            barTitle = getString(R.string.exam_lab_activity_001);
            // The preference defaults to true, so the tabs show unless the stored flag is false.
            isShowTab = ModulePrefs.getBoolean("V4M114", true);
        } else if (type == 3) {
            barTitle = getString(R.string.exam_lab_activity_002);
            isShowTab = ModulePrefs.getBoolean("V4M115", true);
        } else {
            barTitle = getString(R.string.exam_lab_activity_003);
            isShowTab = ModulePrefs.getBoolean("V4M113", true);
        }
        mHeader.initWithRightIcon(barTitle, R.drawable.v4_pic_theme_icon_search, new ExamLabBackListener(this));

        mList = new ArrayList<>();
        mAdapter = new ExamLabAdapter(context, mList, type);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(3);
        mListView.setRefreshListener(new ExamLabRefreshListener(this));

        showLoading();

        // With tabs, only the category request starts here and loadActivities is not called.
        // Without tabs, the list loads at once with no category.
        if (isShowTab) {
            mTypeView.setVisibility(View.VISIBLE);
            mTypeViewDivider.setVisibility(View.VISIBLE);
            // 显示分类tab，先加载分类
            loadClassifies();
        } else {
            mTypeView.setVisibility(View.GONE);
            mTypeViewDivider.setVisibility(View.GONE);
            // 不需要显示tab，直接加载列表
            loadActivities();
        }
    }

    // 加载分类
    public final void loadClassifies() {
        ApiClient.getExamClassifyList(type, new ClassifyLoadCallback(this));
    }

    public final void loadActivities() {
        // 0 means no category. For example, with three categories and a checked index of 3 or -1,
        // the bounds check fails and 0 is sent.
        long classificationId = 0L;
        if (classifyVos != null) {
            int position = mTypeView.getCurrentCheckIndex();
            if (position >= 0 && position < classifyVos.size()) {
                classificationId = classifyVos.get(position).getClassifyId();
            }
        }

        // The null argument is the keyword slot that the search screen fills with its search text.
        ApiClient.getExamActivityList(type, classificationId, pageIndex, PAGESIZE, null,
                new ExamLabListCallback(this));
    }

    public final void finishRefresh() {
        dismissProgressDialog();
        mListView.finishRefresh();
        mListView.finishLoadMore();
        mListView.showFooter();
    }

    /**
     * A null event is ignored; otherwise the carried long value is sent together with the current
     * type.
     */
    public void onEventMainThread(LongHolder event) {
        if (event == null) {
            return;
        }
        ApiClient.getExamActivityInfo(type, event.getValue(), new ExamLabActivityListCallback(this));
    }

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, ExamLabActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    public static ExamLabAdapter getAdapter(ExamLabActivity activity) {
        return activity.mAdapter;
    }

    public static android.content.Context getContext(ExamLabActivity activity) {
        return activity;
    }

    public static RefreshListView getListView(ExamLabActivity activity) {
        return activity.mListView;
    }

    public static int getPageIndex(ExamLabActivity activity) {
        return activity.pageIndex;
    }

    public static void setPageIndex(ExamLabActivity activity, int value) {
        activity.pageIndex = value;
    }

    /**
     * showError, showHint and showToast all forward to showMessage.
     */
    public static void showError(ExamLabActivity activity, String message) {
        activity.showMessage(message);
    }

    public static void showHint(ExamLabActivity activity, String message) {
        activity.showMessage(message);
    }

    public static List<ExamActivityBean> getActivities(ExamLabActivity activity) {
        return activity.mList;
    }

    public static List<ExamPaperClassifyVo> getClassifies(ExamLabActivity activity) {
        return activity.classifyVos;
    }

    public static void setClassifies(ExamLabActivity activity, List<ExamPaperClassifyVo> classifies) {
        activity.classifyVos = classifies;
    }

    public static V4_HorizontalPickerView_First getTypePicker(ExamLabActivity activity) {
        return activity.mTypeView;
    }

    /** 1 survey, 2 exam, 3 practice library. */
    public static int getLabType(ExamLabActivity activity) {
        return activity.type;
    }

    /**
     * Returns the current page, then increments it. With pageIndex 1 the call returns 1 and leaves
     * the field at 2.
     */
    public static int nextPageIndex(ExamLabActivity activity) {
        return activity.pageIndex++;
    }

    public static void reloadActivities(ExamLabActivity activity) {
        activity.loadActivities();
    }

    public static void stopRefresh(ExamLabActivity activity) {
        activity.finishRefresh();
    }

    public static void showToast(ExamLabActivity activity, String message) {
        activity.showMessage(message);
    }
}
