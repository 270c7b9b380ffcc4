/*
 * Starts the notification and red point workers if they are not already running, waits briefly for
 * their queues to exist, then signals each queue once. Every call to onHandleWork repeats this,
 * and startWorkers reuses workers that are still alive, so repeated runs only add signals.
 */
package com.sylefen.saas_reconfiguration.modules.notice.push;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import app.notice.push.NotificationThread;
import app.notice.push.RedPointThread;
import app.push.PushRegistrar;

/**
 * The app's own push channel: starts, once per process, the two workers that fetch status-bar
 * notifications and red points from the server, and has each fetch what arrived while the app was
 * away. Later fetches are signalled by the notification headers of server replies
 * (PushRegistrar.handleNotificationHeaders).
 */
public class SchoPushService extends JobIntentService {

    /**
     * enqueueWork needs a single job id per service class, so every enqueue for this service uses
     * this constant.
     */
    private static final int JOB_ID = 1;

    /**
     * Static, so the workers outlive any single service instance; only the synchronized
     * startWorkers replaces them.
     */
    private static NotificationThread notificationThread;
    private static RedPointThread redPointThread;

    /**
     * Queues the service's work.
     */
    public static void a(Context context, Intent intent) {
        enqueueWork(context, SchoPushService.class, JOB_ID, intent);
    }

    @Override
    public void onHandleWork(@NonNull Intent intent) {
        startWorkers();
        waitForQueues();
        // One fetch of each kind on start.
        PushRegistrar.signalNtfQueue();
        PushRegistrar.signalRpmQueue();
    }

    private static synchronized void startWorkers() {
        // A worker that has ended fails isAlive and is replaced on the next run; daemon threads do
        // not keep the process alive.
        if (notificationThread == null || !notificationThread.isAlive()) {
            notificationThread = new NotificationThread();
            notificationThread.setDaemon(true);
            notificationThread.start();
        }
        if (redPointThread == null || !redPointThread.isAlive()) {
            redPointThread = new RedPointThread();
            redPointThread.setDaemon(true);
            redPointThread.start();
        }
    }

    /**
     * Each worker creates its queue when it starts running; signals sent before that are lost.
     */
    private static void waitForQueues() {
        // At most 50 sleeps of 20 ms, about one second; the loop stops early once both pending
        // queues exist, and after the time runs out it goes on even if a queue is still null.
        for (int i = 0; i < 50 && (NotificationThread.pending == null || RedPointThread.pending == null); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and skips the rest of the wait; the signals in
                // onHandleWork are still sent.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
