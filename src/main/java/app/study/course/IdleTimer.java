/*
 * Sends a course-watching heartbeat every 15 minutes while playback is active. startTimer queues
 * message 1001 with a delay of 900000 ms on an IdleTimerHandler. That handler re-queues the
 * message and reports through reportIdle, so heartbeats repeat until cancelTimer. Many methods
 * simply alias start or cancel. checkIdle is a separate path that reports only when 15 minutes
 * have passed since lastActivityTime.
 */
package app.study.course;

import android.os.Handler;

import com.sylefen.saas_reconfiguration.statistics.Behavior;

import app.ui.util.LocalDbHelper;
import app.http.callbacks.ApiClient;

/**
 * 每15分钟记录一次看课心跳
 */
public class IdleTimer {
    /**
     * Optional; when null, every 15-minute tick reports a heartbeat.
     */
    public IdleCheck callback;
    public Handler handler;
    // 课程id
    public String courseId;
    /**
     * Wall-clock milliseconds of the last activity; set in the constructor, in reset() and after
     * each report from checkIdle.
     */
    public long lastActivityTime = 0;

    public IdleTimer(String courseId) {
        this(courseId, null);
    }

    public IdleTimer(String courseId, IdleCheck callback) {
        this.courseId = courseId;
        this.callback = callback;
        lastActivityTime = System.currentTimeMillis();
        // A Handler built with the no-argument constructor binds to the creating thread's Looper,
        // so the timer must be constructed on a thread that has one.
        handler = new IdleTimerHandler(this);
    }

    /**
     * Static accessor that IdleTimerHandler uses to read the callback.
     */
    public static IdleCheck getCallback(IdleTimer timer) {
        return timer.callback;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void startTimer() {
        // Clearing first keeps exactly one pending message, so repeated play or resume calls do
        // not stack heartbeats.
        cancelTimer();
        // 15分钟
        handler.sendEmptyMessageDelayed(1001, 15 * 60 * 1000);
    }

    public void cancelTimer() {
        // A null token removes every pending message and callback of this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void reportIdle() {
        LocalDbHelper.saveBehavior(new Behavior("看课心跳", ""));
        ApiClient.sendCourseHeartbeat(courseId);
    }

    public void checkIdle() {
        long now = System.currentTimeMillis();
        // For example, with lastActivityTime 1000 a call at 601000 (10 minutes later) returns, and
        // a call at 901000 or later reports and restarts the window.
        if (now - lastActivityTime < 15 * 60 * 1000) {
            return;
        }
        lastActivityTime = System.currentTimeMillis();
        reportIdle();
    }

    /** Starts the heartbeat for the given course. */
    public void startTimer(String courseId) {
        setCourseId(courseId);
        startTimer();
    }

    /** Playing (or resuming) restarts the heartbeat window. */
    public void start() {
        startTimer();
    }

    public void play() {
        startTimer();
    }

    public void stop() {
        cancelTimer();
    }

    /** Marks the user as active now. */
    public void reset() {
        lastActivityTime = System.currentTimeMillis();
    }

    /**
     * Resets activity and restarts the 15-minute window.
     */
    public void trackPlayStart() {
        reset();
        startTimer();
    }

    public void trackResume() {
        startTimer();
    }

    public void trackPause() {
        cancelTimer();
    }

    /** Reports a heartbeat now. */
    public void upload() {
        reportIdle();
    }

    // 返回true时才上报心跳
    public interface IdleCheck {
        /**
         * Checked on each tick by IdleTimerHandler.
         */
        boolean isIdle();
    }

    public void pause() {
        cancelTimer();
    }
}
