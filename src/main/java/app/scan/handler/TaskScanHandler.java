package app.scan.handler;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.activity.TaskDetailInfoActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.bean.ToDoTaskVo;

import app.ui.util.GsonUtils;
import app.http.callbacks.HttpCallback;

public class TaskScanHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;

    public TaskScanHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        activity.dismissLoading();
        ToDoTaskVo taskVo = GsonUtils.fromJson(result, ToDoTaskVo.class);
        // A null parse result stops here with a fixed string resource instead of the server
        // message.
        if (taskVo == null) {
            ScanQRCodeActivity.showErrorMessage(activity, activity.getString(R.string.scan_qrcode_activity_013));
            return;
        }
        if (taskVo.getTaskExecuteState() == 1) {
            // The numeric task id is turned into a String by concatenation with an empty string
            // before it is passed to launch.
            TaskDetailInfoActivity.launch(ScanQRCodeActivity.getTaskInfoContext(activity), taskVo.getTaskId() + "", true);
            activity.finish();
            return;
        }

        Intent intent = new Intent(ScanQRCodeActivity.getTaskDetailContext(activity), TaskDetailActivity.class);
        intent.putExtra("taskVo", taskVo);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
