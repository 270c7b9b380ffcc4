/*
 * Sends a click on an image's delete button to the activity, together with the image position
 * given when the listener was made.
 */
package app.project.listener;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.project.activity.ClassPostVoteActivity;

/**
 * 点击删除图片回调
 */
public class ClassPostVoteDeleteClickListener implements View.OnClickListener {
    public final int position;
    public final ClassPostVoteActivity activity;

    public ClassPostVoteDeleteClickListener(ClassPostVoteActivity activity, int position) {
        this.activity = activity;
        // The position is fixed at construction, so it still points to the old slot if the image
        // list shifts before the click.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClassPostVoteActivity.invokeRemoveImage(activity, position);
    }
}
