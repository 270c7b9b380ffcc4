/*
 * Scrolls the topic post screen's image strip to its right end. It is a Runnable so it can be
 * posted and run once the strip is laid out.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;

/**
 * 滚动到最右侧任务
 * 
 */
public class PostTopicScrollTask implements Runnable {

    public final PostTopicActivity activity;

    public PostTopicScrollTask(PostTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PostTopicActivity.getImageScroll(activity).fullScroll(View.FOCUS_RIGHT);// 滚动到最右侧
    }

}
