/*
 * One thread loops on the cache queue. A canceled task is finished at once, a task whose key has
 * stored data is answered through the delivery as a 200, and any other task moves to the network
 * queue. It runs as a daemon, so it does not keep the process alive; quit sets a flag and then
 * interrupts the blocking take.
 */
package app.net.request.task;

import java.util.concurrent.BlockingQueue;

/**
 * A thread that answers caching tasks from the cache when it holds their key, and passes the
 * others on to the network queue.
 */
public class CacheDispatcher extends Thread {

    public final BlockingQueue<BaseTask<?>> cacheQueue;
    public final BlockingQueue<BaseTask<?>> networkQueue;
    public final QueueConfig config;
    public volatile boolean quit;

    public CacheDispatcher(BlockingQueue<BaseTask<?>> cacheQueue, BlockingQueue<BaseTask<?>> networkQueue, QueueConfig config) {
        super("cache-dispatcher");
        setDaemon(true);
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.config = config;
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
                task = cacheQueue.take();
            } catch (InterruptedException e) {
                // An interrupt without quit is treated as spurious, and the loop keeps waiting.
                if (quit) {
                    return;
                }
                continue;
            }
            if (task.isCanceled()) {
                task.finish();
                continue;
            }
            // Reads the static shared cache rather than one held by config, so entries stored by
            // any network dispatcher writing there are found.
            CacheEntry entry = QueueConfig.cache.get(task.getCacheKey());
            if (entry == null || entry.data == null) {
                networkQueue.add(task);
            } else {
                // The stored headers and body are replayed with status 200, whatever the original
                // answer's code was.
                config.delivery.postResponse(task, new QueueConfig.NetworkResponse(200, entry.headers, entry.data));
            }
        }
    }
}
