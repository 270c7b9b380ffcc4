/*
 * Applies the result of a collect request to DataInfoActivity. On success, a non-empty response is
 * parsed as JSON and its msg is shown. The data is then flagged as collected, and the collect icon
 * and text are set from that flag. An empty response changes nothing beyond the superclass
 * handling, and failure only shows the error.
 */
package app.lanromex.callback;

import android.text.TextUtils;

import app.lib.core.net.request.response.ResponseCallback;
import app.ui.util.GsonUtils;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collect(add) callback.
 */
public class DataInfoCollectAddCallback extends ResponseCallback {
    public final DataInfoActivity activity;

    public DataInfoCollectAddCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);

        if (!TextUtils.isEmpty(message)) {
            JSONObject mJSONObject = GsonUtils.parseJsonObject(message);
            try {
                // getString throws JSONException when msg is missing, which skips the flag and
                // view updates below, so the success message must come first for them to run.
                DataInfoActivity.showCollectSuccess(activity, mJSONObject.getString("msg"));
                DataInfoActivity.getDataVo(activity).setCollectFlag(true);

                // A selected icon with string 010 shows the collected state; an unselected icon
                // with string 011 shows the uncollected state.
                if (DataInfoActivity.getDataVo(activity).isCollectFlag()) {
                    DataInfoActivity.getCollectIcon(activity).setSelected(true);
                    DataInfoActivity.getCollectText(activity).setText(activity.getString(R.string.data_info_activity_010));
                } else {
                    DataInfoActivity.getCollectIcon(activity).setSelected(false);
                    DataInfoActivity.getCollectText(activity).setText(activity.getString(R.string.data_info_activity_011));
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the data flag and the view keep their previous
                // collect state.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The data's collect flag is left unchanged on failure.
        DataInfoActivity.showCollectError(activity, message);
    }
}
