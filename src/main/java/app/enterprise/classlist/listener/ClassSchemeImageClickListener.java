/*
 * Click handler for an image item of a class scheme on the introduction screen. It keeps the
 * scheme it was built for, and a click opens ShowImgActivity with that scheme's image URL. The
 * starting context is the activity that ClassIntroductionActivity.activityOf returns.
 */
package app.enterprise.classlist.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.course.activity.ShowImgActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassIntroductionActivity;
import com.sylefen.saas_reconfiguration.modules.project.bean.ClassSchemeResVo;

public class ClassSchemeImageClickListener implements View.OnClickListener {

    public final ClassIntroductionActivity activity;
    public final ClassSchemeResVo scheme;

    public ClassSchemeImageClickListener(ClassIntroductionActivity activity, ClassSchemeResVo scheme) {
        this.activity = activity;
        this.scheme = scheme;
    }

    @Override
    public void onClick(View view) {
        ShowImgActivity.start(ClassIntroductionActivity.activityOf(activity), scheme.getImageUrl());
    }
}
