/*
 * Drives paging for the Q/A comment list. Pull to refresh resets the page index to 1 and reloads,
 * while load more advances the index before loading.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQaActivity;

/**
 * 刷新回调
 */
public class ClassQaRefreshListener implements RefreshListView.RefreshListener {

    public final ClassQaActivity activity;

    public ClassQaRefreshListener(ClassQaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page is advanced here rather than in QaListHandler, which only uses the index to
        // decide whether to clear the list when it is 1.
        ClassQaActivity.nextPage(this.activity);
        ClassQaActivity.loadComments(this.activity);
    }

    @Override
    public void onRefresh() {
        ClassQaActivity.setPageIndex(this.activity, 1);
        ClassQaActivity.loadComments(this.activity);
    }
}
