/*
 * Handles the reply to the index request. The JSON text is parsed into a PkIndexVo, stored on the
 * activity, and then season info is bound. If the parse leaves no index, or the request fails, the
 * activity is closed. On failure the error message is first shown as an info toast.
 */
package pk.alrevo.callback;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;
import com.sylefen.saas_reconfiguration.modules.pk.activity.PKHomeActivity;
import com.sylefen.saas_reconfiguration.modules.pk.bean.PkIndexVo;

public class IndexLoadCallback extends HttpCallback {

    public final PKHomeActivity activity;

    public IndexLoadCallback(final PKHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String responseText, final int urlTab, final String message) {
        // The parsed value is stored before it is checked, so the activity's index info is
        // replaced even when the parse gives null.
        PKHomeActivity.setIndexInfo(this.activity, GsonUtils.fromJson2(responseText, PkIndexVo.class));

        // A null index leaves nothing to bind, so the screen is closed instead of calling
        // bindSeasonInfo.
        if (PKHomeActivity.getIndexInfo(this.activity) == null) {
            this.activity.finish();
            return;
        }
        
        PKHomeActivity.bindSeasonInfo(this.activity, false);
    }

    @Override
    public void onFailure(final int errorCode, final String errorMessage) {
        PKHomeActivity.showInfoToast(this.activity, errorMessage);
        this.activity.finish();
    }
}
