/*
 * A click on the bound view starts image picking on the post question screen; it does not submit
 * anything.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * 发帖页按钮点击监听器。
 */
public class PostQuestionSubmitListener implements View.OnClickListener {
    public final PostQuestionActivity activity;

    public PostQuestionSubmitListener(PostQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PostQuestionActivity.pickImageOf(activity);
    }
}
