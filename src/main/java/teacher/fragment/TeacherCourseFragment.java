/*
 * Shows a teacher's courses in a refreshable, pageable list. initView reads the teacher argument,
 * binds the adapter to the courses list and requests the first page. TeacherCourseRefreshListener
 * and TeacherCourseCallback drive later loads through the static accessors, sharing the page
 * counter and the courses list with this fragment. Requests go out through loadData3, and each
 * path that ends a load calls resetLoading.
 */
package teacher.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.base.BaseFragment3;
import app.course.adapter.CourseListAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class TeacherCourseFragment extends BaseFragment3 {
    public CourseListAdapter adapter;
    public RefreshListView listView;
    /**
     * 1-based page to request next; reset to 1 on pull-to-refresh and advanced by the callback
     * only after a full page.
     */
    public int page = 1;
    public final int pageSize = 20;
    public TeacherVo teacher;
    /**
     * The same list instance the adapter was built with, so the callback's clear and addAll appear
     * after notifyDataSetChanged.
     */
    public List<CourseItemBean> courses = new ArrayList();

    // Accessors used by the refresh listener and the request callback
    public static int getPage(TeacherCourseFragment fragment) {
        return fragment.page;
    }

    public static int nextPage(TeacherCourseFragment fragment) {
        // Post-increment: returns the old page, e.g. 1, while the field becomes 2.
        return fragment.page++;
    }

    public static void refresh(TeacherCourseFragment fragment) {
        fragment.loadData3();
    }

    public static List getCourses(TeacherCourseFragment fragment) {
        return fragment.courses;
    }

    public static RefreshListView getListView(TeacherCourseFragment fragment) {
        return fragment.listView;
    }

    public static CourseListAdapter getAdapter(TeacherCourseFragment fragment) {
        return fragment.adapter;
    }

    public static void finishRefresh(TeacherCourseFragment fragment) {
        fragment.resetLoading();
    }

    public static int setPage(TeacherCourseFragment fragment, int page) {
        fragment.page = page;
        return page;
    }

    public static void showError(TeacherCourseFragment fragment, String message) {
        fragment.showToast(message);
    }

    @Override // app.base.BaseFragment3
    public int getLayoutId() {
        return R.layout.frg_teacher_course_standard;
    }

    @Override // app.base.BaseFragment3
    public void initView() {
        // The teacher is expected under the "teacher" argument key; without it loadData3 only
        // shows a message.
        this.teacher = (TeacherVo) getArguments().getSerializable("teacher");
        this.listView = (RefreshListView) findView(R.id.mListView);
        this.adapter = new CourseListAdapter(getContext(), this.courses);
        this.listView.setAdapter(this.adapter);
        this.listView.setEmptyView(3);
        this.listView.setRefreshListener(new TeacherCourseRefreshListener(this));
        loadData3();
    }

    public final void loadData3() {
        if (this.teacher == null) {
            showToast(getString(R.string.teacher_course_fragment_001));
            resetLoading();
            return;
        }
        // The numeric id is sent as a string; the current page selects which block of courses
        // comes back.
        ApiClient.getTeacherCourses(this.teacher.getId() + "", this.page, new TeacherCourseCallback(this));
    }

    /**
     * Ends both pull-refresh and load-more states, since either gesture may have started the
     * request.
     */
    public final void resetLoading() {
        dismissProgressDialog();
        this.listView.finishRefresh();
        this.listView.finishLoadMore();
        this.listView.showFooter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until initView has run.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override // app.base.BaseFragment3
    public void loadData() {
    }

    @Override // app.base.BaseFragment3
    public void onFirstVisible() {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(this.listView);
    }
}
