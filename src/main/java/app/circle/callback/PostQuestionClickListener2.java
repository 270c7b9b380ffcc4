/*
 * Starts the post-question screen from the encyclopedia screen. A click passes the encyclopedia
 * activity's context and its current group id to PostQuestionActivity.start.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.EncyclopediasActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

public class PostQuestionClickListener2 implements View.OnClickListener {

    public final EncyclopediasActivity activity;

    public PostQuestionClickListener2(EncyclopediasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostQuestionActivity.start(EncyclopediasActivity.getActivityContext(activity),
                EncyclopediasActivity.getGroupId(activity));
    }

}
