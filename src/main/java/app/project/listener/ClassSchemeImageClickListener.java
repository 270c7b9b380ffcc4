/*
 * Click handler for an image resource in the class scheme: it opens the full-screen image viewer
 * with the image URL of the resource it was built with, so each row needs its own instance.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassInfoActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;

public class ClassSchemeImageClickListener implements View.OnClickListener {
    public final ProjectClassInfoActivity activity;
    public final ClassSchemeResVo resVo;

    public ClassSchemeImageClickListener(ProjectClassInfoActivity activity, ClassSchemeResVo resVo) {
        this.activity = activity;
        this.resVo = resVo;
    }

    @Override
    public void onClick(View v) {
        ShowImgActivity.start(ProjectClassInfoActivity.getActivity(this.activity), this.resVo.getImageUrl());
    }
}
