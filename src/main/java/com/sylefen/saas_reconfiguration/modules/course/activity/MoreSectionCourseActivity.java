/*
 * Lists the courses of one course section in a pull-to-refresh list, fetching them from the server
 * page by page. launch checks the course id and passes the course id, section name, section id,
 * total and index as extras, and initData reads them back. onDataReady sets up the header, adapter
 * and listeners and makes the first request. Requests send pageNumber and pageSize, and callback
 * classes in another package change the page number, page count and list through the static
 * accessors at the bottom. Those classes can also end the list's refresh state through
 * invokeFinishRefreshing.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.course.bean.CourseSectionItemVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.util.MessageUtils;
import app.base.BaseActivity2;
import app.course.adapter.CourseSectionItemAdapter;
import app.course.callback.MoreSectionCloseCallback;
import app.course.callback.MoreSectionItemClickListener;
import app.course.callback.MoreSectionLoadCallback;
import app.course.callback.MoreSectionRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MoreSectionCourseActivity extends BaseActivity2 {

    public long courseId = 0L; // 课程Id
    public String sectionName = ""; // 课程目录名称
    public long sectionId = 0L; // 课程目录Id
    public int sectionTotal; // 说明：目录总数
    public int sectionIndex; // 说明：目录索引

    public List<CourseSectionItemVo> sections = new ArrayList<CourseSectionItemVo>(); // 说明：数据源
    /**
     * loadSections sends whatever value this holds, and helpers step it with
     * getAndIncrementPageNumber and getAndDecrementPageNumber.
     */
    public int pageNumber = 1; // 说明：分页加载，默认开始页
    public int pageSize = 20; // 说明：分页加载，默认每页数据量
    public int sectionPageCount; // 说明：分页加载，总共的页码

    @BindView(id = R.id.mHeader)
    public V4_HeaderViewDark header; // 说明：标题栏
    @BindView(id = R.id.mLvCourse)
    public RefreshListView listView; // 说明：数据列表栏

    public CourseSectionItemAdapter courseAdapter; // 说明：课程列表适配器

    @Override
    public void setLayout() {
        setContentView(R.layout.act_more_section_course);

    }

    @Override
    public void initData() {
        super.initData();

        courseId = getIntent().getLongExtra("courseId", 0L);
        // getStringExtra returns null when the extra is absent, which replaces the "" default, and
        // the header is then initialised with null.
        sectionName = getIntent().getStringExtra("sectionName");
        sectionId = getIntent().getLongExtra("sectionId", 0L);
        sectionTotal = getIntent().getIntExtra("sectionTotal", 0);
        sectionIndex = getIntent().getIntExtra("sectionIndex", 0);
    }

    /**
     * Sends the current courseId, sectionId, pageNumber and pageSize. The reply goes to
     * MoreSectionLoadCallback, which holds this activity.
     */
    public final void loadSections() {
        ApiClient.getSectionCourses(courseId, sectionId, pageNumber, pageSize, new MoreSectionLoadCallback(this));
    }

    /**
     * Ends both the pull-to-refresh and the load-more states and shows the footer, so it can
     * follow either kind of load.
     */
    public final void finishRefreshing() {
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.initHeader(sectionName, new MoreSectionCloseCallback(this));

        // 初始化列表
        courseAdapter = new CourseSectionItemAdapter(MoreSectionCourseActivity.this, sections);
        // Load-more starts off here. Any later change is left to code that holds the list through
        // getListView.
        listView.setLoadMoreAble(false);
        listView.setAdapter(courseAdapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new MoreSectionRefreshListener(this));
        listView.setOnItemClickListener(new MoreSectionItemClickListener(this));

        // Without a positive course id, no request is made and the list stays empty behind a
        // message.
        if (courseId > 0L) {
            showLoading();
            loadSections();
        } else {
            showMessage(getString(R.string.more_section_course_activity_001));
        }
    }

    /**
     * 静态启动器
     *
     * @param context       应用上下文Context
     * @param courseId      课程id
     * @param sectionName   目录名
     * @param sectionId     目录id
     * @param sectionTotal  目录总数
     * @param sectionIndex  目录索引
     */
    public static void launch(Context context, long courseId, String sectionName, long sectionId,
                              int sectionTotal, int sectionIndex) {
        // Refuses to open the screen for a non-positive course id and shows the same message
        // string that onDataReady would use.
        if (courseId > 0) {
            Intent intent = new Intent(context, MoreSectionCourseActivity.class);
            intent.putExtra("courseId", courseId);
            intent.putExtra("sectionName", sectionName);
            intent.putExtra("sectionId", sectionId);
            intent.putExtra("sectionTotal", sectionTotal);
            intent.putExtra("sectionIndex", sectionIndex);
            context.startActivity(intent);
        } else {
            MessageUtils.showToast(context.getString(R.string.more_section_course_activity_001));
        }
    }

    // ---- accessors used by the helper classes ----

    public static CourseSectionItemAdapter getCourseAdapter(MoreSectionCourseActivity activity) { return activity.courseAdapter; }
    /**
     * Static accessors used by the callback classes. The setters return the value they just
     * assigned.
     */
    public static RefreshListView getListView(MoreSectionCourseActivity activity) { return activity.listView; }
    public static int getPageNumber(MoreSectionCourseActivity activity) { return activity.pageNumber; }
    public static int getPageSize(MoreSectionCourseActivity activity) { return activity.pageSize; }
    public static int getSectionIndex(MoreSectionCourseActivity activity) { return activity.sectionIndex; }
    public static int getSectionPageCount(MoreSectionCourseActivity activity) { return activity.sectionPageCount; }
    public static int getSectionTotal(MoreSectionCourseActivity activity) { return activity.sectionTotal; }
    public static List<CourseSectionItemVo> getSections(MoreSectionCourseActivity activity) { return activity.sections; }
    public static int setPageNumber(MoreSectionCourseActivity activity, int v) { return activity.pageNumber = v; }
    public static int setSectionPageCount(MoreSectionCourseActivity activity, int v) { return activity.sectionPageCount = v; }
    public static Context getContext(MoreSectionCourseActivity activity) { return activity; }
    public static void invokeFinishRefreshing(MoreSectionCourseActivity activity) { activity.finishRefreshing(); }
    public static void invokeLoadSections(MoreSectionCourseActivity activity) { activity.loadSections(); }
    /**
     * Returns the old value and then subtracts one, so 3 is returned and the field becomes 2.
     */
    public static int getAndDecrementPageNumber(MoreSectionCourseActivity activity) { return activity.pageNumber--; }
    public static int getAndIncrementPageNumber(MoreSectionCourseActivity activity) { return activity.pageNumber++; }
    public static void showMessage(MoreSectionCourseActivity activity, String msg) { activity.showMessage(msg); }
    /**
     * Shows the text through showMessage, exactly as the method above does.
     */
    public static void showToast(MoreSectionCourseActivity activity, String msg) { activity.showMessage(msg); }
}
