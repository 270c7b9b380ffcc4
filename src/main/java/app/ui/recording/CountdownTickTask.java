/*
 * Timer task that sends empty message 0 to the widget's progress handler on each run, so the
 * handling runs on that handler's looper thread rather than the timer thread.
 */
package app.ui.recording;

import com.sylefen.saas_reconfiguration.modules.base.view.RecordingWidget;

import java.util.TimerTask;

public class CountdownTickTask extends TimerTask {
    public final RecordingWidget widget;

    public CountdownTickTask(RecordingWidget widget) {
        this.widget = widget;
    }


    @Override
    public void run() {
        RecordingWidget.getProgressHandler(widget).sendEmptyMessage(0);
    }
}
