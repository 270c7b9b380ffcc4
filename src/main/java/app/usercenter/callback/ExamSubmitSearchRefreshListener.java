/*
 * Pull-to-refresh and load-more listener for the exam record search list. Both paths change the
 * page index kept in the activity before they reload the records.
 */
package app.usercenter.callback;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.ExamSubmitRecordSearchActivity;

public class ExamSubmitSearchRefreshListener implements RefreshListView.RefreshListener {

    public final ExamSubmitRecordSearchActivity activity;

    public ExamSubmitSearchRefreshListener(ExamSubmitRecordSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so the load asks for the next page; for
        // example, page 1 becomes page 2.
        ExamSubmitRecordSearchActivity.getAndIncrementPageIndex(activity);
        ExamSubmitRecordSearchActivity.callLoadRecords(activity);
    }

    @Override
    public void onRefresh() {
        // A refresh shows the loading state and starts again from page 1, so the loaded records
        // begin from the first page.
        activity.showLoading();
        ExamSubmitRecordSearchActivity.setPageIndex(activity, 1);
        ExamSubmitRecordSearchActivity.callLoadRecords(activity);
    }
}
