/*
 * Receives the material detail response and stores it on the detail page. Depending on its OSS
 * state it then either sets up the player or shows a message and closes the page. The loading
 * indicator is dismissed in onFinish, after success or failure alike.
 */
package app.lanromex.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.DataInfoActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UserLibraryDetailVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.JsonResponseCallback;
import app.util.MessageUtils;

import org.json.JSONObject;

/**
 * === 资料详情加载回调 ===
 * 加载资料详情后按状态初始化播放器，或提示后关闭页面。
 * 触发原因：获取资料详情后。
 */
public class DataInfoLoadCallback extends JsonResponseCallback {
    public final DataInfoActivity activity;

    public DataInfoLoadCallback(DataInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        super.onSuccess(jsonObject);
        // The detail must be stored before anything below reads it back through getDetail.
        // DataInfoPlayListener and AudioPlayListener also read this stored detail later.
        DataInfoActivity.setDetail(activity, GsonUtils.fromJson2(jsonObject.toString(), UserLibraryDetailVo.class));
        DataInfoActivity.trackBehavior(activity, "资料详情", "拿到ID：" + DataInfoActivity.getDetail(activity).getLibraryId());
        int ossState = DataInfoActivity.getDetail(activity).getOssState();
        // State 1 prepares the player and state 2 shows the server's display reason. State 3 shows
        // an error and state 4 a warning, both with the same string resource. States 2 to 4 then
        // finish the page, while any other value does neither and leaves the page open without a
        // player.
        if (ossState == 1) {
            DataInfoActivity.initPlayer(activity);
        } else if (ossState == 2) {
            DataInfoActivity.showMessage(activity, DataInfoActivity.getDetail(activity).getDisplayReason());
            activity.finish();
        } else if (ossState == 3) {
            DataInfoActivity.showError(activity, activity.getString(R.string.data_info_activity_007));
            activity.finish();
        } else if (ossState == 4) {
            DataInfoActivity.showWarning(activity, activity.getString(R.string.data_info_activity_007));
            activity.finish();
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        MessageUtils.dismissLoading();
    }
}
