/*
 * Opens the teacher detail screen for one teacher when its row is tapped, using the adapter's
 * Context and the teacher's id.
 */
package app.classes.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.valdetia.activity.TeacherDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.valdetia.bean.TeacherVo;

public class TeacherClickListener implements View.OnClickListener {

    public final TeacherListAdapter adapter;
    public final TeacherVo teacherVo;

    public TeacherClickListener(TeacherListAdapter parent, TeacherVo teacherVo) {
        this.adapter = parent;
        this.teacherVo = teacherVo;
    }

    @Override
    public void onClick(View v) {
    	TeacherDetailInfoActivity.start(adapter.getContext(), teacherVo.getId());
    }
}
