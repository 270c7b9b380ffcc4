/*
 * HTTP callback that receives the selected users. It moves users with locked ids to the front and
 * marks them locked. It then either returns the list to the caller or opens
 * WorkerSelectUserListActivity with it, chosen by finishWithResult. Both paths dismiss the loading
 * indicator first.
 */
package app.workstation.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.activity.WorkerSelectUserListActivity;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.UserInfoVo;

import app.http.callbacks.HttpCallback;
import app.ui.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkerSelectResultCallback  extends HttpCallback {
    private final WorkerSelectActivity activity;
    private final boolean finishWithResult;

    public WorkerSelectResultCallback(WorkerSelectActivity activity, boolean finishWithResult) {
        this.activity = activity;
        this.finishWithResult = finishWithResult;
    }

    @Override
    public void onSuccess(String result, int resultCount, String message) {
        List<UserInfoVo> vos = GsonUtils.fromJsonArray(result, UserInfoVo[].class);
        ArrayList<UserInfoVo> retVos = new ArrayList<>();
        // The order follows the locked id list. For locked ids [5, 2] and users [2, 3, 5], the
        // result is [5, 2, 3], with 5 and 2 marked locked. An id with no match is skipped, and
        // only the first match for each id is moved.
        for (Long lockedId : WorkerSelectActivity.getLockedIds(activity)) {
            for (int i = 0; i < vos.size(); i++) {
                if (vos.get(i).getId() == lockedId.longValue()) {
                    vos.get(i).setLocked(1);
                    // Breaking right after the remove keeps the index loop valid, since the list
                    // has just shrunk by one.
                    retVos.add(vos.remove(i));
                    break;
                }
            }
        }
        retVos.addAll(vos);
        activity.dismissLoading();
        if (finishWithResult) {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("result", retVos);
            data.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } else {
            // 7777 is the request code under which the result of that screen comes back to this
            // activity.
            WorkerSelectUserListActivity.launchForResult(WorkerSelectActivity.getActivityContext(activity), retVos, 7777);
        }
    }

    @Override
    public void onError(int code, String message) {
        activity.dismissLoading();
        WorkerSelectActivity.showToastReply(activity, message);
    }
}
