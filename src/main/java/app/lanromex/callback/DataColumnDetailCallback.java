/*
 * Handles the column detail response for DataColumnInfoActivity. On success the parsed detail is
 * stored first, the header is then bound from it and only after that is the page data loaded, so
 * the header reads the new detail. On failure loading is hidden, the message is shown and the
 * whole header layout is hidden.
 */
package app.lanromex.callback;

import android.view.View;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataColumnInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.MaterialColumnDetailVo;

public class DataColumnDetailCallback extends HttpCallback {

    public final DataColumnInfoActivity activity;

    public DataColumnDetailCallback(DataColumnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response, int totalRecord, String message) {
        DataColumnInfoActivity.setDetail(activity, GsonUtils.fromJsonOrEmpty(response, MaterialColumnDetailVo.class));
        DataColumnInfoActivity.bindHeaderFrom(activity);
        DataColumnInfoActivity.loadPageData(activity);
    }

    @Override
    public void onFailure(int errorCode, String message) {
        activity.hideLoading();
        DataColumnInfoActivity.showMessage(activity, message);
        DataColumnInfoActivity.getHeaderLayout(activity).setVisibility(View.GONE);
    }
}
