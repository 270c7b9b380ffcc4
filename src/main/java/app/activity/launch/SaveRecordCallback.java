/*
 * Completes the request started by ActivityNavigator.fetchActivity. On success it writes a local
 * record for the target object, then tells the optional caller callback whether the request
 * succeeded or hit a network error.
 */
package app.activity.launch;

import app.http.callbacks.JsonResponseCallback;
import app.preferences.CompanyPrefs;
import app.preferences.UserPrefs;
import app.ui.util.DbHelper;
import com.lidroid.xutils.exception.DbException;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.RecordVo;

public final class SaveRecordCallback extends JsonResponseCallback {
    public final String objectId;
    public final ActivityNavigator.NavigationCallback callback;

    public SaveRecordCallback(String objectId, ActivityNavigator.NavigationCallback callback) {
        this.objectId = objectId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String returnCode, String returnMsg) {
        super.onSuccess(returnCode, returnMsg);
        // 保存一条活动记录
        RecordVo activity = new RecordVo();
        // Each record ties the current user and company setting to objectId with state 2.
        activity.setUserId(UserPrefs.getUserId());
        activity.setOrgId(CompanyPrefs.getCompanyStatus());
        activity.setObjectId(objectId);
        activity.setState(2);
        // A database failure is only printed; the callback below still reports success.
        try {
            DbHelper.getDb().saveOrUpdate(activity);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // callback may be null, as fetchActivity allows.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void showNetworkError(int statusCode, String content) {
        super.showNetworkError(statusCode, content);
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
