/*
 * Holds one cached answer together with the task that produced it. isRunning reads that task's
 * volatile flags, so it can be polled from any thread.
 */
package app.net.request.task;

import java.util.HashMap;
import java.util.Map;

/**
 * An answer kept for a cache key (body, headers, time stored), and the handle of the task that
 * fills it: stop()/cancel() end that task, isRunning() tells whether it is still going.
 */
public class CacheEntry {

    public byte[] data;
    public Map<String, String> headers = new HashMap<>();
    public long serverDate;
    public BaseTask<?> task;

    public CacheEntry() {
    }

    public CacheEntry(BaseTask<?> task) {
        this.task = task;
    }

    public boolean isRunning() {
        // False when there is no task, e.g. an entry made with the no-argument constructor.
        return task != null && !task.isFinished() && !task.isCanceled();
    }

    public void stop() {
        // stop is only an alias of cancel, so the task's callback hears onCancel at most once.
        cancel();
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }
}
