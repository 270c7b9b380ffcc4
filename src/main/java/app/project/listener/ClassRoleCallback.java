/*
 * Handles the role lookup for the current user in a class and decides whether the all-people entry
 * on the class info screen is shown and clickable. If any one of the teacher, manager or student
 * flags is 1, the entry is shown and ClassMemberClickListener is wired to it. When no flag is 1,
 * or when the request fails, the entry is hidden.
 */
package app.project.listener;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassRoleVo;

public class ClassRoleCallback extends HttpCallback {
    public final ProjectClassInfoActivity activity;

    public ClassRoleCallback(ProjectClassInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String bodyContent, int tag, String extra) {
        ClassRoleVo vo = GsonUtils.fromJsonOrEmpty(bodyContent, ClassRoleVo.class);
        if (vo.getTeacherFlag() == 1 || vo.getManagerFlag() == 1 || vo.getStudentFlag() == 1) {
            // A failed role check also hides the entry.
            ProjectClassInfoActivity.getAllPeopleText(this.activity).setVisibility(View.VISIBLE);
            ProjectClassInfoActivity.getAllPeopleText(this.activity).setOnClickListener(new ClassMemberClickListener(this));
            return;
        }
        ProjectClassInfoActivity.getAllPeopleText(this.activity).setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int code, String msg) {
        ProjectClassInfoActivity.showLoadFailure(this.activity, msg);
        // A failed lookup both reports the error and hides the entry.
        ProjectClassInfoActivity.getAllPeopleText(this.activity).setVisibility(View.GONE);
    }
}
