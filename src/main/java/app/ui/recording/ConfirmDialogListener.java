/*
 * Dialog callback for the recording widget. Confirming passes the widget's host context to
 * CommonUtils.openAppSettings, and cancelling does nothing.
 */
package app.ui.recording;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import app.ui.util.CommonUtils;
import app.dialog.ConfirmDialog;

public class ConfirmDialogListener implements ConfirmDialog.ConfirmCallback {
    public final RecordingWidget widget;

    public ConfirmDialogListener(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSure() {
        CommonUtils.openAppSettings(RecordingWidget.getHostContext(widget));
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
