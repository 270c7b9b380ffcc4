/*
 * Each dispatcher thread takes a task, skips it if canceled, and otherwise performs it through
 * Network. On a 200 for a caching task, the answer is put in the cache before the response is
 * posted, so the entry exists by the time the callback runs. An IOException becomes a posted error
 * with CODE_NETWORK_ERROR. Like the cache dispatcher, it is a daemon, and quit stops it through a
 * flag plus interrupt.
 */
package app.net.request.task;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import app.net.request.RequestLogger;

/**
 * A thread that takes tasks from the network queue, performs them and posts their answers; good
 * GET answers of caching tasks are kept in the cache.
 */
public class NetworkDispatcher extends Thread {

    /** Code given to onFailure when no answer came (no connection, timeout). */
    public static final int CODE_NETWORK_ERROR = -1;
    public static final String MSG_NETWORK_ERROR = "Network error. Please check your connection and try again.";

    public final BlockingQueue<BaseTask<?>> queue;
    public final QueueConfig.Network network;
    /**
     * The cache map is passed in, so the dispatcher stores into whatever map its creator supplies,
     * such as QueueConfig.cache.
     */
    public final Map<String, CacheEntry> cache;
    public final QueueConfig.Delivery delivery;
    public volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<BaseTask<?>> queue, QueueConfig.Network network,
                             Map<String, CacheEntry> cache, QueueConfig.Delivery delivery) {
        super("network-dispatcher");
        setDaemon(true);
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    public void quit() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            BaseTask<?> task;
            try {
                // take blocks; an interrupt ends the thread only once quit has set the flag.
                task = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            // Canceled tasks are finished without any network call, so their queue still learns of
            // their end.
            if (task.isCanceled()) {
                task.finish();
                continue;
            }
            try {
                QueueConfig.NetworkResponse response = network.perform(task, delivery);
                // Only status 200 is stored, not other 2xx codes such as 204, and only for tasks
                // whose shouldCache is true.
                if (task.shouldCache() && response.statusCode == 200) {
                    CacheEntry entry = new CacheEntry(task);
                    entry.data = response.data;
                    entry.headers = response.headers;
                    // serverDate records the local time of storing, not a date taken from the
                    // answer's headers.
                    entry.serverDate = System.currentTimeMillis();
                    cache.put(task.getCacheKey(), entry);
                }
                delivery.postResponse(task, response);
            } catch (IOException e) {
                if (QueueConfig.debug) {
                    RequestLogger.logFormatted("%s failed: %s", task, e);
                }
                delivery.postError(task, CODE_NETWORK_ERROR, MSG_NETWORK_ERROR);
            }
        }
    }
}
