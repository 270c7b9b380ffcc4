/*
 * Timer task that sends empty message 0 to the widget's record handler on each run, so the
 * handling happens on that handler's thread.
 */
package app.ui.recording;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import java.util.TimerTask;

public class TimeTickTask extends TimerTask {
    public final RecordingWidget widget;

    public TimeTickTask(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        RecordingWidget.getRecordHandler(widget).sendEmptyMessage(0);
    }
}
