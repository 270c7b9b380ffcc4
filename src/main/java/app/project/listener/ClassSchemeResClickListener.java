/*
 * Click handler for a class scheme resource: it hands the resource id to ResourceLauncher with
 * zero for both long arguments and false for the flag, using the class info screen as host.
 */
package app.project.listener;

import android.view.View;

import course.resource.ResourceLauncher;

import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;

public class ClassSchemeResClickListener implements View.OnClickListener {
    public final ProjectClassInfoActivity activity;
    public final ClassSchemeResVo resVo;

    public ClassSchemeResClickListener(ProjectClassInfoActivity activity, ClassSchemeResVo resVo) {
        this.activity = activity;
        this.resVo = resVo;
    }

    @Override
    public void onClick(View v) {
        ResourceLauncher.openClassResource(ProjectClassInfoActivity.getHostActivity(this.activity), this.resVo.getResId(), 0L, 0L, false);
    }
}
