/*
 * Runnable that sets the bound list view's selection to position 0, jumping to the first item
 * without animation.
 */
package app.ui.util;

import android.widget.ListView;

/**
 * 滚动到顶部
 */
public final class ListScrollTopRunnable implements Runnable {

    // 列表显示
    public final ListView listView;

    /**
     * @param listView 列表显示
     */
    public ListScrollTopRunnable(ListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.setSelection(0);
    }
}
