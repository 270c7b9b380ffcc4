/*
 * Button click handler on the topic post screen whose only action is to ask the activity to start
 * picking images.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

/**
 * 按钮点击监听
 * 
 */
public class PostTopicSendClickListener implements View.OnClickListener {

    public final PostTopicActivity activity;

    public PostTopicSendClickListener(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PostTopicActivity.pickImagesFrom(activity);// 选择图片
    }

}
