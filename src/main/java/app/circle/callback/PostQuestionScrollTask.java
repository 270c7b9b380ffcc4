/*
 * Scrolls the question post screen's image strip to its right end. It is a Runnable so it can be
 * posted and run later, once the strip's content is laid out.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 滚动到最右侧任务
 * 
 */
public class PostQuestionScrollTask implements Runnable {

    public final PostQuestionActivity activity;

    public PostQuestionScrollTask(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PostQuestionActivity.getContentImageScroll(activity).fullScroll(View.FOCUS_RIGHT);// 滚动到最右侧
    }

}
