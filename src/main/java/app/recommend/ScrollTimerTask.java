package app.recommend;

import app.modules.recommend.fragment.HomeFragment;

import java.util.TimerTask;

/**
 * TimerTask used in HomeFragment to trigger the todo scrolling handler.
 */
public class ScrollTimerTask extends TimerTask {

    public final HomeFragment fragment;

    public ScrollTimerTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // TimerTask runs on a background thread, so it only posts message 0 and the handler
        // changes the views.
        HomeFragment.getHandler(fragment).sendEmptyMessage(0);
    }
}
