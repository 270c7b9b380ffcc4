/*
 * Runnable that animates the bound scroll view back to its top-left origin with smoothScrollTo(0,
 * 0), rather than jumping there at once.
 */
package app.ui.util;

import android.widget.ScrollView;

/**
 * 平滑滚动到顶部
 */
public final class ScrollViewTopRunnable implements Runnable {

    // 滚动视图
    public final ScrollView scrollView;

    /**
     * @param scrollView 滚动视图
     */
    public ScrollViewTopRunnable(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        scrollView.smoothScrollTo(0, 0);
    }
}
