/*
 * Handles the reply to an attendance sign request made from the scan screen. Both outcomes first
 * dismiss the loading indicator. On success it shows a message, opens AttenHistoryActivity for the
 * class id stored at construction and closes the scanner; on failure it passes the server message
 * to the scan screen and leaves it open.
 */
package app.scan.handler;

import android.content.Intent;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;

import app.http.callbacks.HttpCallback;

public class AttendanceScanHandler extends HttpCallback {

    public final ScanQRCodeActivity activity;
    public final String classId;

    public AttendanceScanHandler(ScanQRCodeActivity activity, String classId) {
        this.activity = activity;
        this.classId = classId;
    }

    @Override
    public void onSuccess(String result, int totalPage, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showSignSuccess(activity, activity.getString(R.string.scan_qrcode_activity_012));
        Intent intent = new Intent(ScanQRCodeActivity.getSignContext(activity), AttenHistoryActivity.class);
        intent.putExtra("classId", classId);
        // The history screen receives the same fromType the scan screen was given.
        intent.putExtra("fromType", ScanQRCodeActivity.getFromType(activity));
        activity.startActivity(intent);
        // Finishing after startActivity removes the scanner, so pressing back from history does
        // not return to it.
        activity.finish();
    }

    @Override
    public void onFailure(int resultCode, String message) {
        activity.dismissLoading();
        ScanQRCodeActivity.showErrorMessage(activity, message);
    }
}
