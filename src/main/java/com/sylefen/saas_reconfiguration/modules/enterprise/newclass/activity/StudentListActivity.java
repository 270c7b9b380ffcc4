/*
 * Shows the students of one class in a refreshable list, 20 per page. initData reads the class id
 * from the launching Intent; onDataReady sets the title bar, attaches StudentListAdapter to the
 * shared students list and loads the first page. StudentListRefreshListener and
 * StudentListRequestCallback change pageIndex, reload and end the refresh through the static
 * helpers, so pageIndex and students are shared between this screen and those classes.
 */
package com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StudentInfoVo;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.http.callbacks.ApiClient;
import app.base.BaseActivity2;
import app.enterprise.classlist.listener.StudentListCloser;
import app.enterprise.classlist.listener.StudentListRefreshListener;
import app.enterprise.classlist.listener.StudentListRequestCallback;
import app.classes.adapter.StudentListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级学员列表
 */

public class StudentListActivity extends BaseActivity2 {

    @BindView(id = R.id.ll_header)
    public V4_HeaderViewDark header;
    @BindView(id = R.id.lv_announcement)
    public RefreshListView   listView;

    public StudentListAdapter  adapter;
    /**
     * Page number for the next request, starting at 1; callers move it with the increment,
     * decrement and set helpers.
     */
    public int                 pageIndex = 1;
    /**
     * The same list object is given to the adapter, so the callback updates the shown rows by
     * changing this list.
     */
    public List<StudentInfoVo> students = new ArrayList<>();

    public String              classId;

    public static int getPageIndex(StudentListActivity activity) {
        return activity.pageIndex;
    }

    // Returns the page index before it is incremented
    public static int incrementPageIndex(StudentListActivity activity) {
        return activity.pageIndex++;
    }

    // Returns the page index before it is decremented
    public static int decrementPageIndex(StudentListActivity activity) {
        return activity.pageIndex--;
    }

    public static void requestStudents(StudentListActivity activity) {
        activity.loadStudents();
    }

    public static List getStudents(StudentListActivity activity) {
        return activity.students;
    }

    public static RefreshListView getListView(StudentListActivity activity) {
        return activity.listView;
    }

    public static StudentListAdapter getAdapter(StudentListActivity activity) {
        return activity.adapter;
    }

    public static void stopRefreshing(StudentListActivity activity) {
        activity.finishRefresh();
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        header.init(getString(R.string.student_list_activity_001), new StudentListCloser(this));

        // The adapter must wrap this same students list for later changes to appear.
        adapter = new StudentListAdapter(this, students);
        listView.setAdapter(adapter);
        listView.setRefreshListener(new StudentListRefreshListener(this));
        // The loading dialog is closed in finishRefresh.
        showLoading();
        loadStudents();
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.student_list_activity);
    }

    public final void loadStudents() {
        // Requests page pageIndex with 20 rows for classId; the reply goes to
        // StudentListRequestCallback.
        ApiClient.getClassStudentList(pageIndex, 20, classId, new StudentListRequestCallback(this));
    }

    /**
     * Ends every loading state at once: the dialog, the pull-to-refresh and the load-more footer.
     */
    public final void finishRefresh() {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
    }

    @Override
    public void initData() {
        super.initData();

        // The class id comes from the "ClassId" extra and is used by every page request.
        classId = getIntent().getStringExtra("ClassId");
    }

    /**
     * Sets the page, for example back to 1 before a refresh, and returns the new value.
     */
    public static int setPageIndex(StudentListActivity activity, int pageIndex) {
        activity.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void toast(StudentListActivity activity, String message) {
        activity.showToast(message);
    }

    // Accessors used by this screen's helpers.
    public static void completeRefresh(StudentListActivity activity) {
        activity.finishRefresh();
    }

    public static int getAndDecrementPage(StudentListActivity activity) {
        return activity.pageIndex--;
    }

    public static int getAndIncrementPage(StudentListActivity activity) {
        return activity.pageIndex++;
    }

    public static void reloadStudents(StudentListActivity activity) {
        activity.loadStudents();
    }

    /**
     * Lets a helper change the header title after data arrives.
     */
    public static void updateTitle(StudentListActivity activity, String title) {
        activity.header.setTitle(title);
    }
}
