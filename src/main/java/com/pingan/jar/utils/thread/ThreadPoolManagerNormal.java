/*
 * Runs tasks on four shared threads and records each Future under the task's toString() until the
 * task finishes, so removeTask can cancel it by that key.
 */
package com.pingan.jar.utils.thread;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A shared pool of background threads; a task can be removed (cancelled) by the key it was run
 * under, its toString().
 */
public final class ThreadPoolManagerNormal {

    /**
     * Extra tasks wait in the pool's unbounded queue.
     */
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4);
    private static final Map<String, Future<?>> TASKS = new ConcurrentHashMap<>();

    private ThreadPoolManagerNormal() {
    }

    public static void execute(final Runnable task) {
        // Tasks with equal toString() share one entry; the later one replaces the earlier, which
        // removeTask can then no longer reach.
        final String key = task.toString();
        TASKS.put(key, POOL.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    TASKS.remove(key);
                }
            }
        }));
    }

    public static void removeTask(String key) {
        Future<?> future = TASKS.remove(key);
        if (future != null) {
            // Interrupts a running task; a task not yet started never runs.
            future.cancel(true);
        }
    }
}
