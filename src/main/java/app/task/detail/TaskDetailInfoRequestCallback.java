package app.task.detail;

import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class TaskDetailInfoRequestCallback extends JsonResponseCallback {

    public final TaskDetailInfoActivity activity;

    public TaskDetailInfoRequestCallback(TaskDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        super.onResult(jsonObject);
        TaskDetailInfoActivity.setTaskVo(activity, GsonUtils.parseObject(jsonObject.toString(), ToDoTaskVo.class));
        TaskDetailInfoActivity.refreshViewsFor(activity);
    }

    @Override
    public void showNetworkError(int code, String msg) {
        super.showNetworkError(code, msg);
        // The base class handles the error first, then the message is shown as a toast on the
        // activity.
        TaskDetailInfoActivity.showToast(activity, msg);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // The dialog is dismissed here, not in onResult or showNetworkError, so it is closed in a
        // single place.
        activity.dismissProgressDialog();
    }
}
