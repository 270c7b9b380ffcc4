/*
 * Loads the current page of LivePlayActivity's ViewPager and then the pages on either side of it.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

public class LivePlayPageRunnable implements Runnable {
    public final LivePlayActivity activity;

    public LivePlayPageRunnable(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int current = LivePlayActivity.getViewPager(activity).getCurrentItem();
        LivePlayActivity.callLoadPage(activity, current);
        LivePlayActivity.callLoadPage(activity, current + 1);
        // At item 0 this also requests page -1, so callLoadPage receives out-of-range indices. At
        // item 3 the calls are 3, 4, then 2.
        LivePlayActivity.callLoadPage(activity, current - 1);
    }
}
