/*
 * Updates DataInfoActivity after a successful appraise request. The count text, the selection of
 * the text and icon, and the data's flag all move to the appraised state, and a success message is
 * shown. Failure only shows the error and leaves the view unchanged.
 */
package app.lanromex.callback;

import app.http.callbacks.HttpCallback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

/**
 * Appraise(zan) callback.
 */
public class DataInfoAppraiseCallback extends HttpCallback {
    public final DataInfoActivity activity;

    public DataInfoAppraiseCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String resultObject, int totalRecord, String message) {
        // The stored appraise number is not changed; the text shows it plus one, so a stored count
        // of 4 displays 5.
        DataInfoActivity.getAppraiseText(activity).setText(activity.getString(R.string.data_info_activity_008, DataInfoActivity.getDataVo(activity).getAppraiseNum() + 1L));
        DataInfoActivity.getAppraiseText(activity).setSelected(true);
        DataInfoActivity.getDataVo(activity).setAppraiseFlag(true);
        DataInfoActivity.getAppraiseIcon(activity).setSelected(true);
        DataInfoActivity.showAppraiseSuccess(activity, activity.getString(R.string.data_info_activity_014));
    }

    @Override
    public void onFailure(int errorCode, String message) {
        DataInfoActivity.showAppraiseError(activity, message);
    }
}
