/*
 * Handles the response that loads a multiple-form definition for TaskMultipleFormDetailActivity.
 * An empty JSON object shows a toast and closes the screen. Otherwise the body is parsed with Gson
 * into a TaskFormDefinitionBean, stored on the activity and rendered by populateForm. Errors go to
 * showLoadError, and onFinish hides the progress dialog.
 */
package app.task.detail;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskMultipleFormDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskFormDefinitionBean;

import org.json.JSONObject;

import app.http.callbacks.JsonResponseCallback;
import app.ui.util.GsonUtils;

public class TaskMultipleFormLoadCallback extends JsonResponseCallback {

    public final TaskMultipleFormDetailActivity activity;

    public TaskMultipleFormLoadCallback(final TaskMultipleFormDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgressDialog();
    }

    @Override
    public void onJsonSuccess(final JSONObject response, String msg) {

        if (response.length() <= 0) {
            TaskMultipleFormDetailActivity.showToast(activity,
                    activity.getString(R.string.task_multiple_form_detail_activity_004));

            activity.finish();
            return;
        }

        // Stored before populateForm, so the later submit in TaskMultipleFormActionListener, which
        // reads getFormDefinition, works on this same bean.
        TaskMultipleFormDetailActivity.setFormDefinition(activity,
                GsonUtils.fromJson2(response.toString(), TaskFormDefinitionBean.class));
        TaskMultipleFormDetailActivity.populateForm(activity);
    }

    @Override
    public void onError(int statusCode, String msg) {
        super.onError(statusCode, msg);
        TaskMultipleFormDetailActivity.showLoadError(activity, msg);
    }

}
