/*
 * Handles the response of the final material submit. A non-empty result posts an upload event on
 * the default EventBus and offers a dialog to open the new material, using the returned data as
 * its library id. An empty result, an error or a failure cancels the progress dialog and shows a
 * message. onFinish resets the form.
 */
package app.lanromex.callback;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.activity.UploadDataActivity;
import com.sylefen.saas_reconfiguration.modules.lanromex_star.bean.UploadDataEvent;

import de.greenrobot.event.EventBus;

import app.ui.util.CommonUtils;
import app.http.callbacks.JsonResponseCallback;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;

/**
 * === 上传资料结果回调 ===
 * 上传成功后发送事件并弹窗询问是否查看详情，失败时提示，结束时重置表单。
 * 触发原因：上传接口返回后。
 */
public class UploadResultCallback extends JsonResponseCallback {
    public final UploadDataActivity activity;

    public UploadResultCallback(UploadDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errorNo, String strMsg) {
        super.onError(errorNo, strMsg);
        UploadDataActivity.getProgressDialog(activity).cancel();
        // Errors show the server's message, while onFailure below shows a fixed string.
        UploadDataActivity.showStatus(activity, strMsg);
    }

    @Override
    public void onSuccessData(String data) {
        UploadDataActivity.getProgressDialog(activity).cancel();
        // Empty data is treated as a failure even though onSuccessData ran, so no event is posted
        // and no dialog is shown.
        if (CommonUtils.isNullOrEmptyText(data)) {
            UploadDataActivity.showWarning(activity, activity.getString(R.string.upload_data_activity_012));
        } else {
            UploadDataEvent event = new UploadDataEvent(true);
            // The event is posted before the dialog, so subscribers learn of the upload whichever
            // choice the user makes.
            EventBus.getDefault().post(event);
            // The returned data goes to UploadDialogListener as the library id for the detail
            // page; passing this callback gives it access to the activity.
            BaseDialog<ConfirmDialog> customDialog = new ConfirmDialog(UploadDataActivity.getContext(activity), activity.getString(R.string.upload_data_activity_013), new UploadDialogListener(this, data));
            customDialog.setForceDismiss(true);
            ((ConfirmDialog) customDialog).setSureText(activity.getString(R.string.upload_data_activity_014));
            ((ConfirmDialog) customDialog).show();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        UploadDataActivity.resetFormStatic(activity);
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        super.onFailure(errorNo, strMsg);
        UploadDataActivity.getProgressDialog(activity).cancel();
        UploadDataActivity.showAlert(activity, activity.getString(R.string.upload_data_activity_012));
    }
}
