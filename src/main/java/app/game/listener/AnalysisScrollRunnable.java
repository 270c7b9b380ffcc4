/*
 * A runnable that smoothly scrolls the analysis activity's scroll view until the view of the item
 * at a given adapter position sits at the top.
 */
package app.game.listener;

import com.sylefen.saas_reconfiguration.modules.study_game.activity.GameResultAnalysisActivity;

public class AnalysisScrollRunnable implements Runnable {

    public final GameResultAnalysisActivity activity;
    /**
     * Index into the adapter's item list; it must be in range when run executes, or get throws.
     * The item view's top is read at that moment, so layout must already have placed it.
     */
    public final int position;

    public AnalysisScrollRunnable(GameResultAnalysisActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        /**
         * 滚动到指定位置
         */
        activity.scrollView.smoothScrollTo(0, activity.getAnalysisAdapter().getItems().get(position).getItemView().getTop());

    }


}
