/*
 * Records the full content text's measured height as the expanded height and applies the same
 * visibility choice as CircleQuestionLayoutTask. Both tasks read and write the two heights stored
 * on the activity, and whichever runs later with a non-zero height sets the final visibility.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

/**
 * 高度监听
 * 
 */
public class CircleQuestionLayoutUpdateTask implements Runnable {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionLayoutUpdateTask(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CircleQuestionInfoActivity.setExpandedHeight(activity, CircleQuestionInfoActivity.getContentText(activity).getHeight());
        // Zero means the view has no layout yet, so nothing is changed.
        if (CircleQuestionInfoActivity.getExpandedHeight(activity) > 0) {
            // Equal heights count as fitting: expanded 80 and collapsed 80 show the full text with
            // no unfold control.
            if (CircleQuestionInfoActivity.getExpandedHeight(activity) <= CircleQuestionInfoActivity.getCollapsedHeight(activity)) {
                CircleQuestionInfoActivity.getCollapsedLayout(activity).setVisibility(View.GONE);
                CircleQuestionInfoActivity.getContentText(activity).setVisibility(View.VISIBLE);
            } else {
                CircleQuestionInfoActivity.getUnfoldText(activity).setVisibility(View.VISIBLE);
                CircleQuestionInfoActivity.getCollapsedLayout(activity).setVisibility(View.VISIBLE);
                CircleQuestionInfoActivity.getContentText(activity).setVisibility(View.GONE);
            }
        }
    }

}
