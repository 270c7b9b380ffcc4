/*
 * Removes the uploaded image at a fixed index from the post question screen when its remove
 * control is clicked.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostQuestionActivity;

/**
 * Click listener for removing uploaded images.
 */
public class PostQuestionOptionClickListener implements View.OnClickListener {

    public final PostQuestionActivity activity;
    public final int index;

    public PostQuestionOptionClickListener(PostQuestionActivity activity, int index) {
        this.activity = activity;
        // The index is fixed at construction, so it refers to the position the image had when the
        // listener was made.
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        PostQuestionActivity.removeImageAt(activity, index);
    }
}
