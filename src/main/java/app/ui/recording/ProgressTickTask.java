/*
 * Timer task that sends empty message 0 to the widget's play handler on each run, so the work
 * happens on that handler's thread.
 */
package app.ui.recording;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import java.util.TimerTask;

public class ProgressTickTask extends TimerTask {
    public final RecordingWidget widget;

    public ProgressTickTask(RecordingWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        RecordingWidget.getPlayHandler(widget).sendEmptyMessage(0);
    }

}
