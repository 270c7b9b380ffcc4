/*
 * Reacts to page changes. When a change involved scrolling, it updates the pager and, if the page
 * is not yet loaded, loads both neighbouring pages.
 */
package app.live.callback;

import com.sylefen.saas_reconfiguration.modules.live.activity.LivePlayActivity;

import app.listener.PageSelectedListener;

public class PlayerStateCallback extends PageSelectedListener {
    public final LivePlayActivity activity;

    public PlayerStateCallback(final LivePlayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void dispatchPageChange(final int currentPageIndex, final boolean hasScrolled) {
        if (hasScrolled) {
            LivePlayActivity.updatePager(this.activity);
            // load adjacent pages
            if (!LivePlayActivity.isPageLoaded(this.activity)) {
                // On page 3 this loads pages 2 and 4. On page 0 it asks for -1, because no range
                // check happens here.
                LivePlayActivity.loadPage(this.activity, currentPageIndex - 1);
                LivePlayActivity.loadPage(this.activity, currentPageIndex + 1);
            }
        }
    }
}
