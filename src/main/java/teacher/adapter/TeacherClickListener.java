/*
 * Opens the teacher detail screen when a teacher row is tapped, using the adapter's context and
 * the id of the teacher captured when that row was bound.
 */
package teacher.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

public class TeacherClickListener implements View.OnClickListener {
    public final TeacherAdapter adapter;
    public final TeacherVo teacher;

    public TeacherClickListener(TeacherAdapter adapter, TeacherVo teacher) {
        this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TeacherDetailInfoActivity.start(TeacherAdapter.contextOf(this.adapter), this.teacher.getId());
    }
}
