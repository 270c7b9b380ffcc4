/*
 * Connects the exam record list's gestures to ExamSubmitRecordFragment. A refresh shows the
 * progress dialog, resets page to 1 and reloads. A load-more advances page and reloads without a
 * dialog. The fragment's finishRefresh dismisses that dialog once the reply arrives.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.function.list.RefreshListView;

/**
 *  考试记录刷新加载回调
 */
public class ExamRefreshListener implements RefreshListView.RefreshListener
{
    public final ExamSubmitRecordFragment fragment;


    public ExamRefreshListener(ExamSubmitRecordFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onRefresh()
    {
        ExamSubmitRecordFragment.startLoadingOf(this.fragment);
        ExamSubmitRecordFragment.setPage(this.fragment, 1);
        ExamSubmitRecordFragment.loadRecordsOf(this.fragment);
    }


    @Override
    public void onLoadMore()
    {
        ExamSubmitRecordFragment.nextPage(fragment);
        ExamSubmitRecordFragment.loadRecordsOf(fragment);
    }

}
