/*
 * Runs after the collapsed content text has been laid out and stores its measured height on the
 * question activity. It then compares that height with the expanded height, which
 * CircleQuestionLayoutUpdateTask stores, to choose between showing the full text and showing the
 * short layout with its unfold control.
 */
package app.circle.callback;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleQuestionInfoActivity;

/**
 * 高度监听
 * 
 */
public class CircleQuestionLayoutTask implements Runnable {

    public final CircleQuestionInfoActivity activity;

    public CircleQuestionLayoutTask(CircleQuestionInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * 记录高度后比较两段文本的高度，决定显示哪种布局
     */
    @Override
    public void run() {
        // View.getHeight is 0 until the view has been laid out, which is why this work runs as a
        // posted task.
        CircleQuestionInfoActivity.setCollapsedHeight(activity, CircleQuestionInfoActivity.getCollapsedContentText(activity).getHeight());
        // A zero height leaves every visibility untouched, so an early run changes nothing.
        if (CircleQuestionInfoActivity.getCollapsedHeight(activity) > 0) {
            // If the expanded height is not above the collapsed height, the full text is shown and
            // the unfold control stays hidden.
            if (CircleQuestionInfoActivity.getExpandedHeight(activity) <= CircleQuestionInfoActivity.getCollapsedHeight(activity)) {
                CircleQuestionInfoActivity.getCollapsedLayout(activity).setVisibility(View.GONE);
                CircleQuestionInfoActivity.getContentText(activity).setVisibility(View.VISIBLE);
            } else {
                // Worked case: collapsed 120 and expanded 300 land here, while expanded 100 takes
                // the branch above.
                CircleQuestionInfoActivity.getUnfoldText(activity).setVisibility(View.VISIBLE);
                CircleQuestionInfoActivity.getCollapsedLayout(activity).setVisibility(View.VISIBLE);
                CircleQuestionInfoActivity.getContentText(activity).setVisibility(View.GONE);
            }
        }
    }

}
