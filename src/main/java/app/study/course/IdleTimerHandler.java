/*
 * Handles every message with the same logic, without checking its what code. It re-queues the next
 * 15-minute message before anything else, then reports a heartbeat when no IdleCheck is set or the
 * check returns true.
 */
package app.study.course;

import android.os.Handler;

public class IdleTimerHandler extends Handler {
    public final IdleTimer timer;

    public IdleTimerHandler(IdleTimer timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        timer.startTimer();
        if (IdleTimer.getCallback(timer) == null || IdleTimer.getCallback(timer).isIdle()) {
            timer.reportIdle();
        }
    }
}
