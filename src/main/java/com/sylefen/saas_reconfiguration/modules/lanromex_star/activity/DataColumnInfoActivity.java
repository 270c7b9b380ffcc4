/*
 * Shows one material column as a header card (cover, name, description) above an expandable list
 * whose groups are stages and whose children are courses. onDataReady inflates the header, builds
 * the adapter over the shared stages list, attaches the helper listeners and requests the column
 * detail. Stage pages and per-stage course pages are requested by loadStagePage and fetchCourses,
 * and their responses come back through onStagesLoaded and appendCourses. The static accessors at
 * the bottom let code outside the class read and set this state. Stage paging follows the page
 * field, while the course page number is worked out from how many courses a stage already holds.
 */
package com.sylefen.saas_reconfiguration.modules.lanromex_star.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.base.view.PullToRefreshView;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnCourseVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnDetailVo;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnStageVo;

import app.ui.util.GsonUtils;
import app.ui.util.ImageLoader;
import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.library.ui.CourseThemeAdapter;
import app.lanromex.callback.DataColumnChildClickListener;
import app.lanromex.callback.DataColumnDetailCallback;
import app.lanromex.callback.DataColumnGroupClickListener;
import app.lanromex.callback.DataColumnListCallback;
import app.lanromex.callback.DataColumnLoadMoreListener;
import app.lanromex.callback.DataColumnNavCallback;
import app.lanromex.callback.DataColumnRefreshCallback;
import app.lanromex.callback.DataColumnRefreshListener;
import app.ui.widget.HeaderBar;

import java.util.ArrayList;
import java.util.List;

public class DataColumnInfoActivity extends BaseActivity2 {
    @BindView(id = R.id.mHeader)
    public HeaderBar header;
    @BindView(id = R.id.mPullToRefreshView)
    public PullToRefreshView refreshView;
    @BindView(id = R.id.mListView)
    public ExpandableListView listView;
    public CourseThemeAdapter adapter;
    public LinearLayout headerLayout;
    public ImageView coverImage;
    public TextView nameText;
    public TextView descText;
    /**
     * Read from the "columnId" extra in initData and is 0 when the extra is absent; every request
     * in this class passes it.
     */
    public long columnId;
    public MaterialColumnDetailVo detail;
    /**
     * The adapter is built on this same list instance, so it is cleared and appended in place and
     * never reassigned.
     */
    public List<MaterialColumnStageVo> stages = new ArrayList<>();
    /**
     * The next stage page to request, starting at 1. onStagesLoaded clears the list only when this
     * is 1 and then increments it, so a reload has to set it back to 1 (setPage) before calling
     * loadStagePage.
     */
    public int page = 1;
    /**
     * Shared by stage and course paging: a response with fewer items than this marks the end of
     * the data.
     */
    public int pageSize = 20;
    public boolean firstLoad = true;
    /**
     * One-shot flag: the next onStagesLoaded collapses every group and clears it.
     */
    public boolean collapseAll = false;

    @Override
    public void initData() {
        super.initData();
        columnId = getIntent().getLongExtra("columnId", 0);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.data_column_info_activity);
    }

    public final void loadColumnDetail() {
        ApiClient.getMaterialColumnDetail(columnId, new DataColumnDetailCallback(this));
    }

    public final void loadStagePage() {
        ApiClient.getMaterialColumnStages(columnId, page, pageSize, new DataColumnListCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is assigned only in onDataReady; this guard covers a resume that comes before
        // that.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Needs detail set through setDetail and the header views created in onDataReady; the header
     * layout is made visible only here, after its texts are filled.
     */
    public final void bindHeader() {
        ImageLoader.loadPlaceholderImage(coverImage, detail.getSmallIcon());
        nameText.setText(detail.getColumnName());
        descText.setText(detail.getDescription());
        headerLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
        header.setup(getString(R.string.data_column_info_activity_001), new DataColumnNavCallback(this));

        View headerView = LayoutInflater.from(this).inflate(R.layout.lv_data_column_info_header, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.mLayoutHeader);
        coverImage = (ImageView) headerView.findViewById(R.id.mIvCover);
        nameText = (TextView) headerView.findViewById(R.id.mTvName);
        descText = (TextView) headerView.findViewById(R.id.mTvDesc);

        // Passing false makes the header row unselectable. It is added before setAdapter so it is
        // part of the list when the adapter is attached.
        listView.addHeaderView(headerView, null, false);
        adapter = new CourseThemeAdapter(this, stages, new DataColumnChildClickListener(this));
        listView.setOnGroupClickListener(new DataColumnGroupClickListener(this));
        listView.setAdapter(adapter);

        refreshView.setOnHeaderRefreshListener(new DataColumnRefreshListener(this));
        refreshView.setOnFooterRefreshListener(new DataColumnLoadMoreListener(this));
        // Load-more stays off until onStagesLoaded sees a full page of stages.
        refreshView.setEnableFoot(false);

        showLoading();
        loadColumnDetail();
    }

    public final void appendCourses(MaterialColumnStageVo stage, String json) {
        // A course page belongs to the stage it was asked for. If a refresh replaced that stage, or
        // the user collapsed it before the response came back, the page is dropped and the stage's
        // course list is left as it was.
        int stageIndex = stages.indexOf(stage);
        if (stageIndex < 0 || !listView.isGroupExpanded(stageIndex))
            return;
        List<MaterialColumnCourseVo> courses = GsonUtils.fromJsonArray(json, MaterialColumnCourseVo[].class);
        // getCourseLs is non-null here because onStagesLoaded gives every stage it adds an empty
        // list in place of null.
        stage.getCourseLs().addAll(courses);
        // With pageSize 20, a page of 13 courses marks the stage complete, but a page of exactly
        // 20 does not, so one more request may return nothing.
        stage.set_isAllDataLoaded(courses.size() < pageSize);
        adapter.notifyDataSetChanged();
    }

    public final void onStagesLoaded(String json) {
        List<MaterialColumnStageVo> list = GsonUtils.fromJsonArray(json, MaterialColumnStageVo[].class);
        // Page 1 means a first load or a reload, so old stages are dropped; later pages are
        // appended.
        if (page == 1)
            stages.clear();
        for (MaterialColumnStageVo stage : list) {
            // ensureCourses, fetchCourses and appendCourses all call methods on getCourseLs
            // without a null check.
            if (stage.getCourseLs() == null)
                stage.setCourseLs(new ArrayList<MaterialColumnCourseVo>());
        }
        // Advanced even when the page is empty.
        page++;
        stages.addAll(list);
        adapter.notifyDataSetChanged();
        // A full page (20 of 20) keeps load-more on; a short one (7 of 20) turns it off.
        refreshView.setEnableFoot(list.size() >= pageSize);
        if (collapseAll) {
            collapseAll = false;
            // Runs after notifyDataSetChanged, so it covers every stage now in the list, including
            // the ones just added.
            for (int i = 0; i < stages.size(); i++) {
                listView.collapseGroup(i);
            }
        }
    }

    public static void start(Context ctx, long columnId) {
        Intent i = new Intent(ctx, DataColumnInfoActivity.class);
        i.putExtra("columnId", columnId);
        ctx.startActivity(i);
    }

    /**
     * pos must be a valid index into stages; the null check only covers a null entry. A request
     * goes out only when the stage has no courses yet, so reopening a filled stage does not fetch
     * again.
     */
    public final void ensureCourses(int pos) {
        MaterialColumnStageVo stage = stages.get(pos);
        if (stage == null)
            return;
        if (stage.getCourseLs().isEmpty()) {
            showLoading();
            fetchCourses(pos);
        }
    }

    public final void fetchCourses(int pos) {
        MaterialColumnStageVo stage = stages.get(pos);
        if (stage == null) {
            showMessage(getString(R.string.data_column_info_activity_002));
            dismissProgressDialog();
            return;
        }
        // 根据已加载的课程数量计算要请求的页码
        List<MaterialColumnCourseVo> courses = stage.getCourseLs();
        // With pageSize 20: 0 courses gives 20/20 = 1 with no remainder, so page 1; 20 courses
        // gives 40/20 = 2, so page 2; 25 courses gives 45/20 = 2 with remainder 5, so page 3.
        int currentPage = (courses.size() + pageSize) / pageSize;
        if ((courses.size() + pageSize) % pageSize != 0)
            currentPage++;

        // The callback gets the stage object itself. appendCourses receives a stage and drops the
        // page when that object is no longer in stages.
        ApiClient.getMaterialColumnCourses(stage.getStageId(), currentPage, pageSize, new DataColumnRefreshCallback(this, stage));
    }

    // ---- accessors used by the helper classes ----

    public static CourseThemeAdapter getAdapter(DataColumnInfoActivity activity) { return activity.adapter; }
    public static LinearLayout getHeaderLayout(DataColumnInfoActivity activity) { return activity.headerLayout; }
    public static ExpandableListView getListView(DataColumnInfoActivity activity) { return activity.listView; }
    public static PullToRefreshView getRefreshView(DataColumnInfoActivity activity) { return activity.refreshView; }
    public static List<MaterialColumnStageVo> getStages(DataColumnInfoActivity activity) { return activity.stages; }
    public static boolean isFirstLoad(DataColumnInfoActivity activity) { return activity.firstLoad; }
    /**
     * Each setter below returns the value it has just assigned.
     */
    public static boolean setCollapseAll(DataColumnInfoActivity activity, boolean v) { return activity.collapseAll = v; }
    public static MaterialColumnDetailVo setDetail(DataColumnInfoActivity activity, MaterialColumnDetailVo v) { return activity.detail = v; }
    public static boolean setFirstLoad(DataColumnInfoActivity activity, boolean v) { return activity.firstLoad = v; }
    public static int setPage(DataColumnInfoActivity activity, int v) { return activity.page = v; }
    public static Context contextOf(DataColumnInfoActivity activity) { return activity; }
    public static Context getActivityContext(DataColumnInfoActivity activity) { return activity; }
    public void hideLoading() { this.dismissProgressDialog(); }
    public static void showError(DataColumnInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void showWarning(DataColumnInfoActivity activity, String msg) { activity.showMessage(msg); }
    public static void ensureCourses(DataColumnInfoActivity activity, int pos) { activity.ensureCourses(pos); }
    public static void fetchCourses(DataColumnInfoActivity activity, int pos) { activity.fetchCourses(pos); }
    public static void onStagesLoaded(DataColumnInfoActivity activity, String json) { activity.onStagesLoaded(json); }
    public static void bindHeaderFrom(DataColumnInfoActivity activity) { activity.bindHeader(); }
    public static void loadPageData(DataColumnInfoActivity activity) { activity.loadStagePage(); }
    public static void onCoursesLoaded(DataColumnInfoActivity activity, MaterialColumnStageVo stage, String json) { activity.appendCourses(stage, json); }
    public static void showMessage(DataColumnInfoActivity activity, String msg) { activity.showMessage(msg); }
}
