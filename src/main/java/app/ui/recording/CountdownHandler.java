/*
 * Handler that updates the recording clock on each message and does nothing while the widget has
 * no recorder. While the last stored record time is below the time limit, it recomputes elapsed
 * time as now minus the start time and shows it as minutes and seconds. After that, if
 * hasRecording is false, it stops recording and shows a dialog with only a confirm button, whose
 * message wraps the formatted limit in two string resources.
 */
package app.ui.recording;

import android.os.Handler;
import android.os.Message;

import com.sylefen.manager_dhcx.R;
import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import app.ui.util.TimeUtils;
import app.dialog.ConfirmDialog;

import org.joda.time.DateTime;

public class CountdownHandler extends Handler {
    public final RecordingWidget widget;

    public CountdownHandler(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (RecordingWidget.getRecorder(widget) == null) {
            return;
        }
        // The check uses the time stored by the previous message. With a limit of 60000 ms and a
        // stored time of 59500, this message may store 60400, and only the next message stops the
        // recording.
        if (RecordingWidget.getTimeLimit(widget) > RecordingWidget.getRecordTime(widget)) {
            RecordingWidget.setRecordTime(widget, new DateTime().getMillis() - RecordingWidget.getStartTime(widget));

            RecordingWidget.getTimeView(widget).setText(TimeUtils.formatMinuteSecond(RecordingWidget.getRecordTime(widget)));
        } else {
            if (!RecordingWidget.hasRecording(widget)) {
                widget.stopRecording();
                String message = RecordingWidget.getHostContext(widget).getString(R.string.recording_widget_011)
                        + RecordingWidget.formatDuration(widget, RecordingWidget.getTimeLimit(widget))
                        + RecordingWidget.getHostContext(widget).getString(R.string.recording_widget_012);
                // The callback is null, so confirming only closes the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(RecordingWidget.getHostContext(widget), message, null);
                confirmDialog.setOnlySure();
                confirmDialog.show();
            }
        }
    }
}
