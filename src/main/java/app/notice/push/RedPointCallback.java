/*
 * Handles a batch of red-point notices. Each item prepares its extra data, the list is saved
 * through RedPointManager, and what saveNotices returns is posted on the default EventBus inside a
 * RedPointListVo.
 */
package app.notice.push;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import app.http.callbacks.HttpCallback;
import app.navigation.RedPointManager;
import app.notice.event.RedPointListVo;
import app.ui.util.CommonUtils;
import app.ui.util.GsonUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class RedPointCallback extends HttpCallback {
    public final RedPointThread owner;

    public RedPointCallback(RedPointThread thread) {
        owner = thread;
    }

    @Override
    public void onSuccess(String response, int total, String params) {
        List<RedPointVo> notifications = GsonUtils.fromJsonArray(response, RedPointVo[].class);

        if (!CommonUtils.isCollectionEmpty(notifications)) {
            for (RedPointVo item : notifications) {
                // initExtrasData runs on every item before saveNotices, so the saved and posted
                // items have already been through it.
                item.initExtrasData();
            }

            EventBus.getDefault().post(new RedPointListVo(RedPointManager.saveNotices(notifications)));
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
    }
}
