/*
 * Shows the exam submission records of one type, taken from the "type" argument, in a paged
 * pull-to-refresh list. initView reads that type and wires an ExamSubmitRecordAdapter over records
 * and an ExamRefreshListener. loadData shows a progress dialog and calls loadRecords, which
 * requests page and pageSize for that type with a new ExamSubmitRecordCallback. The callback and
 * listener reach the fragment's state only through the static helpers, and finishRefresh closes
 * the dialog after each reply.
 */
package app.collection.ui;

import android.os.Bundle;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.function.list.RefreshListView;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ExamSubmitRecordVo;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment3;
import app.usercenter.adapter.ExamSubmitRecordAdapter;
import app.ui.util.CommonUtils;
import app.http.callbacks.ApiClient;

/**
 *  考试记录Fragment
 */
public class ExamSubmitRecordFragment extends BaseFragment3
{
    /**
     * initView does not look this view up; it carries a BindView annotation naming R.id.mListView.
     */
    @BindView(id = R.id.mListView)
    public RefreshListView         listView;
    /**
     * type stays 0 when no arguments are given, and both initView and loadData treat that as
     * invalid.
     */
    public int                     type, page = 1, pageSize = 20;
    public ExamSubmitRecordAdapter adapter;
    public List<ExamSubmitRecordVo>records = new ArrayList<>();


    public static void startLoadingOf(ExamSubmitRecordFragment fragment)
    {
        fragment.showProgressDialog();
    }


    public static int getPage(ExamSubmitRecordFragment fragment)
    {
        return fragment.page;
    }


    /**
     * Returns the old page; callers rely only on the increment.
     */
    public static int nextPage(ExamSubmitRecordFragment fragment)
    {
        return fragment.page++;
    }


    public static int previousPage(ExamSubmitRecordFragment fragment)
    {
        return fragment.page--;
    }


    public static int setPage(ExamSubmitRecordFragment fragment, int page)
    {
        fragment.page = page;
        return page;
    }


    public static void loadRecordsOf(ExamSubmitRecordFragment fragment)
    {
        fragment.loadRecords();
    }


    public static List getRecords(ExamSubmitRecordFragment fragment)
    {
        return fragment.records;
    }


    public static int getPageSize(ExamSubmitRecordFragment fragment)
    {
        return fragment.pageSize;
    }


    public static RefreshListView getListView(ExamSubmitRecordFragment fragment)
    {
        return fragment.listView;
    }


    public static ExamSubmitRecordAdapter getAdapter(ExamSubmitRecordFragment fragment)
    {
        return fragment.adapter;
    }


    public static void finishRefreshOf(ExamSubmitRecordFragment fragment)
    {
        fragment.finishRefresh();
    }


    public static void showErrorOf(ExamSubmitRecordFragment fragment, String errorMsg)
    {
        fragment.showToast(errorMsg);
    }


    @Override
    public int getLayoutId()
    {
        return R.layout.exam_submit_record_list_fragment;
    }


    @Override
    public void initView()
    {
        Bundle args = getArguments();
        if(args != null)
            type = args.getInt("type");

        // A missing or non-positive type shows a message and leaves the adapter and refresh
        // listener unset, so the list never loads.
        if(type < 1)
        {
            showToast(getString(R.string.exam_submit_record_list_fragment_001));
            return;
        }

        adapter = new ExamSubmitRecordAdapter(context, records);
        listView.setAdapter(adapter);
        listView.setEmptyView(3);
        listView.setRefreshListener(new ExamRefreshListener(this));
    }


    @Override
    public void loadData()
    {
        // Repeats the check from initView, so no request is sent for an invalid type.
        if(type < 1)
            return;
        showProgressDialog();
        loadRecords();
    }


    @Override
    public void onFirstVisible()
    {
        super.onFirstVisible();
        CommonUtils.scrollListToBottom(listView);
    }


    /**
     * Dismisses the dialog opened by loadData or by a pull-down refresh, then ends both list
     * animations.
     */
    public final void finishRefresh()
    {
        dismissProgressDialog();
        listView.finishRefresh();
        listView.finishLoadMore();
        listView.showFooter();
    }


    /**
     *  加载考试记录列表
     */
    public final void loadRecords()
    {
        ExamSubmitRecordCallback callback = new ExamSubmitRecordCallback(this);
        ApiClient.requestSubmitRecords(type, "", page, pageSize, callback);
    }

}
