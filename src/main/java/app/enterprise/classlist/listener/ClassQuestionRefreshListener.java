/*
 * Drives paging for the class question list. Refresh resets the page index to 1 before loading,
 * while load more requests the current index as it stands.
 */
package app.enterprise.classlist.listener;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.ClassQuestionActivity;

/**
 * 刷新回调
 */
public class ClassQuestionRefreshListener implements RefreshListView.RefreshListener {

    public final ClassQuestionActivity activity;

    public ClassQuestionRefreshListener(ClassQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // No page step here; ClassQuestionHandler already moved the index forward after the last
        // full page.
        ClassQuestionActivity.loadQuestions(this.activity);
    }

    @Override
    public void onRefresh() {
        ClassQuestionActivity.setPageIndex(this.activity, 1);
        ClassQuestionActivity.loadQuestions(this.activity);
    }
}
