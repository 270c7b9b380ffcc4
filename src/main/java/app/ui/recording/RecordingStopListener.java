/*
 * Confirm-dialog callback that resets the widget's UI when the user confirms. Cancelling leaves
 * the widget unchanged.
 */
package app.ui.recording;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import app.dialog.ConfirmDialog;

public class RecordingStopListener implements ConfirmDialog.ConfirmCallback {
    public final RecordingWidget widget;

    public RecordingStopListener(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSure() {
        widget.resetUi();
    }

    @Override
    public void onCancel() {
        // do nothing
    }
}
