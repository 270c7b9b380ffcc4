/*
 * Handles header bar clicks on the scan screen. A left click closes the screen; a right click
 * opens AttenHistoryActivity with the "classId" extra taken from ScanQRCodeActivity.getClassId.
 */
package app.scan.handler;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.commonUtils.zxing.activity.ScanQRCodeActivity;
import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.activity.AttenHistoryActivity;

import app.ui.widget.HeaderBar;

public class AttendanceHistoryHandler extends HeaderBar.HeaderClickListener {

    public final ScanQRCodeActivity activity;

    public AttendanceHistoryHandler(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        activity.finish();
    }

    @Override
    public void onRightClick() {
        // Runs the base listener's right-click behaviour before opening the history screen.
        super.onRightClick();
        Intent intent = new Intent(ScanQRCodeActivity.getHistoryContext(activity), AttenHistoryActivity.class);
        intent.putExtra("classId", ScanQRCodeActivity.getClassId(activity));
        activity.startActivity(intent);
    }
}
