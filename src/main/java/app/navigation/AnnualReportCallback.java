/*
 * Handles the reply to an annual-report request. On success it parses the body and opens the
 * returned entrance address in a web-view screen titled by a string resource. On failure it shows
 * the server message as a toast.
 */
package app.navigation;

import android.content.Context;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.study.bean.AnnualReportVo;
import com.sylefen.saas_reconfiguration.modules.usercenter.activity.H5Activity;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import app.util.MessageUtils;

public final class AnnualReportCallback extends HttpCallback {
    public final Context context;

    public AnnualReportCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        // A null result, such as from an unparsable body, opens nothing and shows no message.
        AnnualReportVo data = GsonUtils.fromJson2(response, AnnualReportVo.class);
        if (data != null) {
            String url = data.getEntrance();
            H5Activity.startWithTitle(context, url, context.getString(R.string.recommend_fragment_007));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        MessageUtils.showToast(strMsg);
    }
}
