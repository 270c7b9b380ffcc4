/*
 * Handles one page of historical reports. On success the array is parsed into CpqHistoryReportVo
 * objects, the list is reset when on page 1, the page counter advances only after a full page, and
 * the adapter is refreshed. A failure shows the server message, and finishing dismisses the
 * progress dialog and stops the list refresh.
 */
package app.study.evaluation.listener;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.activity.HistoricalReportActivity;
import com.sylefen.saas_reconfiguration.modules.study.evaluation_new.bean.CpqHistoryReportVo;

import java.util.List;

import org.json.JSONArray;

public class ReportCallback extends JsonResponseCallback{
    public final HistoricalReportActivity activity;

    public ReportCallback(HistoricalReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONArray jSONArray) {
        super.onSuccess(jSONArray);
        List<CpqHistoryReportVo> lst = GsonUtils.fromJsonArray(
            jSONArray.toString(), 
            CpqHistoryReportVo[].class);
        // Page 1 is set by ReportRefreshListener.onRefresh, so old reports are dropped and the new
        // page replaces them; on later pages the new reports are appended.
        if(HistoricalReportActivity.getPage(activity) == 1)
            HistoricalReportActivity.getReports(activity).clear();
    
        // a full page means more reports may follow
        if(lst.size() == 20){
            // The page is advanced here, so ReportRefreshListener.onLoadMore can call the loader
            // without touching the page. For example, 20 reports on page 1 move the list to page 2
            // and allow load-more, while 7 reports keep the page and turn load-more off.
            HistoricalReportActivity.nextPage(activity);
            HistoricalReportActivity.getListView(activity).setLoadMoreAble(true);
        } else
            HistoricalReportActivity.getListView(activity).setLoadMoreAble(false);
        
        // These are appended after the page 1 clear above, so a refresh replaces the list and a
        // later page extends it.
        HistoricalReportActivity.getReports(activity).addAll(lst);
        HistoricalReportActivity.getAdapter(activity).notifyDataSetChanged();
        HistoricalReportActivity.getListView(activity).setBackgroundResource(R.drawable.none);
        HistoricalReportActivity.getListView(activity).showFooter();
    }
    
    @Override
    public void onFailure(int errorCode, String msg) {
        super.onFailure(errorCode, msg);
        HistoricalReportActivity.showMessage(activity, msg);
    }
    
    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
        HistoricalReportActivity.invokeStopListRefresh(activity);
    }
}
