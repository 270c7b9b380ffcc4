/*
 * Click handler for one image slot on the topic post screen that removes the image at the stored
 * position through the activity.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

/**
 * 图片按钮点击监听
 * 
 */
public class PostTopicEditClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so it is only correct while the image order stays the same.
     */
    public final int position;
    public final PostTopicActivity activity;

    public PostTopicEditClickListener(PostTopicActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PostTopicActivity.removeImageFrom(activity, position);
    }

}
