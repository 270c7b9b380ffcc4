/*
 * Applies one page of students to StudentListActivity. On success, page 1 clears the list first,
 * so a refresh replaces it while later pages are appended. On failure, a page above 1 is stepped
 * back so the next load-more asks for the same page again. Both paths end by completing the
 * refresh.
 */
package app.enterprise.classlist.listener;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.StudentListActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.StudentInfoVo;

import java.util.List;

public class StudentListRequestCallback extends HttpCallback {

    public final StudentListActivity activity;

    public StudentListRequestCallback(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t, int total, String toastMsg) {
        if (StudentListActivity.getPageIndex(activity) == 1) {
            StudentListActivity.getStudents(activity).clear();
        }
        List<StudentInfoVo> students = GsonUtils.fromJsonArray(t, StudentInfoVo[].class);
        // Load-more stays on only when a full page arrives: 20 or more students enable it, while
        // 13, for example, turns it off.
        StudentListActivity.getListView(activity).setLoadMoreAble(students.size() >= 20);
        StudentListActivity.getStudents(activity).addAll(students);
        StudentListActivity.getAdapter(activity).notifyDataSetChanged();
        StudentListActivity.completeRefresh(activity);
    }

    @Override
    public void onFailure(int errorCode, String strMsg) {
        // For example, a failed load-more at index 3 moves it back to 2, and the next load-more
        // asks for 3 again; page 1 is never decremented.
        if (StudentListActivity.getPageIndex(activity) > 1) {
            StudentListActivity.getAndDecrementPage(activity);
        }
        // The failure message is shown through updateTitle before the refresh is completed.
        StudentListActivity.updateTitle(activity, strMsg);
        StudentListActivity.completeRefresh(activity);
    }
}
