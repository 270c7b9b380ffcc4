package app.recommend;

import java.util.TimerTask;

/**
 * TimerTask used in RecommendFragment to trigger the todo scrolling handler.
 */
public class ScrollTimerTask extends TimerTask {

    public final RecommendFragment fragment;

    public ScrollTimerTask(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TimerTask runs on a background thread, so it only posts message 0 and the handler
        // changes the views.
        RecommendFragment.getHandler(fragment).sendEmptyMessage(0);
    }
}
