/*
 * Permission callback for starting a recording. Once permission is granted, it starts recording
 * and sets the widget's stopped flag to true. It then acquires the wake lock, shows the recording
 * image and both side layouts, and hides the start image and the click hint. It then starts the
 * progress timer. Denial shows the widget's permission dialog, and a pending request changes
 * nothing.
 */
package app.ui.recording;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import app.permission.PermissionHelper;

public class RecordingStartListener implements PermissionHelper.PermissionCallback {
    public final RecordingWidget widget;

    public RecordingStartListener(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onPermissionGranted(){
        RecordingWidget.invokeStartRecording(widget);

        RecordingWidget.setStopped(widget, true);

        RecordingWidget.getWakeLock(widget).acquire();
        RecordingWidget.getRecordingImage(widget).setVisibility(View.VISIBLE);
        RecordingWidget.getLeftLayout(widget).setVisibility(View.VISIBLE);
        RecordingWidget.getRightLayout(widget).setVisibility(View.VISIBLE);
        RecordingWidget.getStartImage(widget).setVisibility(View.GONE);

        RecordingWidget.getClickHintView(widget).setVisibility(View.GONE);

        // The timer starts only after the recorder and the UI are switched over.
        RecordingWidget.startProgressTimerOf(widget);
    }

    @Override
    public void onPermissionRequesting() {
        // do nothing
    }

    @Override
    public void onPermissionDenied() {
        RecordingWidget.showPermissionDialogFor(widget);
    }
}
