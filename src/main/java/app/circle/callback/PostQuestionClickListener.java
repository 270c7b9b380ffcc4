/*
 * Opens a preview of the image at a fixed index on the post question screen when its view is
 * clicked.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 发帖页图片点击监听器。
 */
public class PostQuestionClickListener implements View.OnClickListener {
    public final PostQuestionActivity activity;
    /**
     * The index is captured when the listener is built and is final.
     */
    public final int index;

    public PostQuestionClickListener(PostQuestionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PostQuestionActivity.previewImageOf(activity, index);
    }
}
