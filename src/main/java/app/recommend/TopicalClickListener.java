/*
 * Opens the course theme screen for the topic stored in the clicked view's tag, so one listener
 * can serve every topic view.
 */
package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import android.view.View;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.activity.CourseThemeActivity;
import com.sylefen.saas_reconfiguration.modules.study.bean.courestheme.NewTopicalVo;

public class TopicalClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public TopicalClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The view needs a NewTopicalVo tag under this key, set wherever the topic view is bound.
        NewTopicalVo topicBean = (NewTopicalVo) view.getTag(R.id.public_tag_001);
        CourseThemeActivity.start(owner.getViewContext(), topicBean.getTopicalId());

    }
}
