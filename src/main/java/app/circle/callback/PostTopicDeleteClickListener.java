/*
 * Click handler bound to one image slot of the topic post screen; each click asks the activity to
 * show the image at the stored position.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

/**
 * 图片点击监听
 * 
 */
public class PostTopicDeleteClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so it is only correct while the image order stays the same.
     */
    public final int position;
    public final PostTopicActivity activity;

    public PostTopicDeleteClickListener(PostTopicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PostTopicActivity.showImageFrom(activity, position);
    }

}
