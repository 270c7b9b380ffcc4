/*
 * Adjusts the post-topic screen when the user picks a target circle. Circles whose publish type is
 * OPB01 or OPV02 show the @-mention row. Any other type hides the mention container, its input
 * panel and the row, and deselects the @ icon. Invitees are cleared in every case, so none carry
 * over from the previous circle.
 */
package app.circle.callback;

import android.view.View;

import app.circle.picker.CirclePicker;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.MyCircleVo;

public class PublishTypeListener implements CirclePicker.OnCircleSelectedListener {

    public final PostTopicActivity activity;

    public PublishTypeListener(PostTopicActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onCircleSelected(MyCircleVo selected) {
        // getPublishType must not return null here, because equals is called on it.
        if (selected.getPublishType().equals("OPB01") || selected.getPublishType().equals("OPV02")) {
            if (PostTopicActivity.getAtLayout(activity).getVisibility() == View.GONE) {
                PostTopicActivity.getAtLayout(activity).setVisibility(View.VISIBLE);
            }
        } else {
            if (PostTopicActivity.getAtContainer(activity).getVisibility() == View.VISIBLE) {
                PostTopicActivity.getAtContainer(activity).setVisibility(View.GONE);
                PostTopicActivity.getInputContent(activity).setVisibility(View.GONE);
            }
            if (PostTopicActivity.getAtLayout(activity).getVisibility() == View.VISIBLE) {
                PostTopicActivity.getAtLayout(activity).setVisibility(View.GONE);
                PostTopicActivity.getAtIcon(activity).setSelected(false);
            }
        }
        PostTopicActivity.clearInviteesFrom(activity);
    }

}
