/*
 * Click handler for a resource item of a class scheme on the introduction screen. A click opens
 * the scheme's resource through ResourceLauncher.openClassResource, passing the host activity and
 * the resource id. The remaining arguments are always 0L, 0L and false.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;

import course.resource.ResourceLauncher;

public class ClassSchemeResourceClickListener implements View.OnClickListener {

    public final ClassIntroductionActivity activity;
    public final ClassSchemeResVo scheme;

    public ClassSchemeResourceClickListener(ClassIntroductionActivity activity, ClassSchemeResVo scheme) {
        this.activity = activity;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View view) {
        ResourceLauncher.openClassResource(ClassIntroductionActivity.hostActivity(activity), scheme.getResId(), 0L, 0L, false);
    }
}
