/*
 * Sends a click on an image option to the activity so it can preview the image at the position
 * given when the listener was made.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 点击图片选项回调
 */
public class ClassPostVoteOptionClickListener implements View.OnClickListener {
    public final int position;
    public final ClassPostVoteActivity activity;

    public ClassPostVoteOptionClickListener(ClassPostVoteActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was fixed at construction, not read from the clicked view.
        ClassPostVoteActivity.invokePreviewImage(activity, position);
    }
}
