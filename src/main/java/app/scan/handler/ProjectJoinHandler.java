/*
 * Handles the reply to a project class join made from a scan. On success it dismisses loading,
 * shows the join message, posts SerialFlagOne(true) on the default EventBus, opens
 * ProjectClassActivity for the class and closes the scanner. On failure it dismisses loading and
 * shows the server message.
 */
package app.scan.handler;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.project.activity.ProjectClassActivity;

import app.http.callbacks.HttpCallback;
import app.core.main.modules.project.event.SerialFlagOne;

import de.greenrobot.event.EventBus;

public class ProjectJoinHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;
    public final long classId;
    public final String className;

    public ProjectJoinHandler(ScanQRCodeActivity activity, long classId, String className) {
        this.activity = activity;
        this.classId = classId;
        this.className = className;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        activity.dismissLoading();
        // Uses the same string resource as the attendance success message in
        // AttendanceScanHandler.
        ScanQRCodeActivity.showJoinSuccess(activity, activity.getString(R.string.scan_qrcode_activity_012));
        EventBus.getDefault().post(new SerialFlagOne(true));
        ProjectClassActivity.start(ScanQRCodeActivity.getJoinContext(activity), classId, className);
        activity.finish();
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
