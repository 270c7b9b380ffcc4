/*
 * Handles the reply to a course page request made by TeacherCourseFragment, changing the
 * fragment's state only through its static accessors. On success it updates the course tab title
 * with the server total, replaces or extends the course list depending on the page, and decides
 * whether more can be loaded. Both outcomes end the fragment's loading indicators.
 */
package teacher.fragment;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.CourseItemBean;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import java.util.List;

public class TeacherCourseCallback extends HttpCallback {
    public final TeacherCourseFragment fragment;

    public TeacherCourseCallback(TeacherCourseFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.http.callbacks.HttpCallback
    public void onSuccess(String data, int total, String context) {
        TeacherDetailInfoActivity activity = (TeacherDetailInfoActivity) this.fragment.getActivity();
        if (activity != null) {
            // Tab 2 gets the label plus the total, e.g. total 7 gives "<label> (7)"; skipped when
            // the fragment has no activity.
            activity.setTabTitle(2, this.fragment.getString(R.string.teacher_detail_info_activity_005) + " (" + total + ")");
        }
        List<CourseItemBean> courseLst = GsonUtils.fromJsonArray(data, CourseItemBean[].class);
        // Page 1 means a first load or a pull-to-refresh, so old rows are dropped before
        // appending.
        if (TeacherCourseFragment.getPage(this.fragment) == 1) {
            TeacherCourseFragment.getCourses(this.fragment).clear();
        }
        // A full page means there may be more to load
        if (courseLst.size() >= 20) {
            TeacherCourseFragment.getListView(this.fragment).setLoadMoreAble(true);
            // The page moves on only after a full page: 20 rows on page 1 move it to 2 for the
            // next load-more, while 5 rows leave it and turn load-more off.
            TeacherCourseFragment.nextPage(this.fragment);
        } else {
            TeacherCourseFragment.getListView(this.fragment).setLoadMoreAble(false);
        }
        TeacherCourseFragment.getCourses(this.fragment).addAll(courseLst);
        TeacherCourseFragment.getAdapter(this.fragment).notifyDataSetChanged();
        TeacherCourseFragment.finishRefresh(this.fragment);
    }

    @Override // app.http.callbacks.HttpCallback
    public void onFailure(int errCode, String errMsg) {
        TeacherCourseFragment.showError(this.fragment, errMsg);
        TeacherCourseFragment.finishRefresh(this.fragment);
    }
}
