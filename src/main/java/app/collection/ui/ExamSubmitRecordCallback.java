/*
 * Applies the reply for one page of exam submission records to ExamSubmitRecordFragment. On
 * success it clears the list for page 1, appends the parsed records and sets load-more. On failure
 * it steps back a load-more page, ends the refresh and shows errorMsg.
 */
package app.collection.ui;

import com.sylefen.saas_reconfiguration.modules.usercenter.bean.ExamSubmitRecordVo;

import java.util.List;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

/**
 *  考试记录回调
 */
public class ExamSubmitRecordCallback extends HttpCallback
{
    public final ExamSubmitRecordFragment fragment;


    public ExamSubmitRecordCallback(ExamSubmitRecordFragment fragment)
    {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String result, int errorCode, String errorMsg)
    {
        if(ExamSubmitRecordFragment
                .getPage(fragment) == 1)
            ExamSubmitRecordFragment
                    .getRecords(fragment)
                    .clear();

        List<ExamSubmitRecordVo> recordList = GsonUtils.fromJsonArray(result, ExamSubmitRecordVo[].class);
        // Load-more stays on only when a full page came back: with pageSize 20, 20 items enable it
        // and 15 disable it.
        ExamSubmitRecordFragment
                .getListView(fragment)
                .setLoadMoreAble(recordList.size() < ExamSubmitRecordFragment.getPageSize(fragment) ? false : true);
        ExamSubmitRecordFragment.getRecords(fragment).addAll(recordList);
        ExamSubmitRecordFragment.getAdapter(fragment).notifyDataSetChanged();
        ExamSubmitRecordFragment.finishRefreshOf(fragment);
    }


    @Override
    public void onFailure(int errorCode, String errorMsg)
    {
        // Only pages after the first are stepped back, so a failed refresh keeps page at 1 and a
        // failed move to page 3 returns to 2.
        if(ExamSubmitRecordFragment.getPage(fragment) > 1)
            ExamSubmitRecordFragment.previousPage(fragment);

        ExamSubmitRecordFragment.finishRefreshOf(fragment);
        ExamSubmitRecordFragment.showErrorOf(fragment, errorMsg);
    }

}
