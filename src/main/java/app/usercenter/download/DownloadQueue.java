/*
 * Background thread that hands pending download items to a QueueListener one at a time. Dispatch
 * is gated by a queue of permit tokens and by a count of active items. Callers add work with
 * enqueue; when a download ends they call release and addPermits to give capacity back. run blocks
 * on a permit, then on a pending item, raises activeCount under countLock and calls onItemReady.
 * stopQueue clears the running flag and interrupts the thread, which then leaves run through the
 * InterruptedException handler.
 */
package app.usercenter.download;

import com.sylefen.saas_reconfiguration.modules.usercenter_download.bean.DownloadItem;

import java.util.concurrent.LinkedBlockingQueue;

public class DownloadQueue extends Thread {
    private QueueListener listener;
    private LinkedBlockingQueue<Integer> permits;
    private LinkedBlockingQueue<DownloadItem> pending;
    private boolean running = true;
    /**
     * run sets this to 1, so the check there lets three items through (1 to 2, 2 to 3, 3 to 4)
     * before a release is needed. release lowers it again and never lets it go below 0.
     */
    private volatile int activeCount = 0;
    private final Object countLock = new Object();

    public DownloadQueue(QueueListener listener) {
        this.listener = listener;
        this.permits = new LinkedBlockingQueue<>();
        this.pending = new LinkedBlockingQueue<>();
    }

    public void addPermits(int permits) {
        try {
            while (permits-- > 0) {
                this.permits.put(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void stopQueue() {
        running = false;
        interrupt();
    }

    public void enqueue(DownloadItem item) {
        try {
            pending.put(item);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        pending.clear();
    }

    public void cancel(DownloadItem item) {
        pending.remove(item);
    }

    public boolean isQueued(DownloadItem item) {
        return pending.contains(item);
    }

    @Override
    public void run() {
        super.run();
        try {
            running = true;
            activeCount = 1;
            // Seeds one permit, so the first pending item can be dispatched without any earlier
            // addPermits call.
            permits.put(1);
            while (running) {
                if (permits.take() <= 0) {
                    continue;
                }
                if (activeCount > 3) {
                    continue;
                }
                // This blocks until an item arrives; the permit taken above has already been used
                // up at this point.
                DownloadItem item = pending.take();
                synchronized (countLock) {
                    activeCount++;
                }
                if (listener != null) {
                    listener.onItemReady(item);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public void release(int count) {
        synchronized (countLock) {
            activeCount -= count;
            if (activeCount < 0) {
                activeCount = 0;
            }
        }
    }

    public interface QueueListener {
        void onItemReady(DownloadItem item);
    }
}
