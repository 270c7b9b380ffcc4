/*
 * Adds a fullyLock and fullyUnlock pair to BlockingQueue, which callers pair around work that
 * needs both sides held.
 */
package com.pingan.jar.utils.executor.queue;

import java.util.concurrent.BlockingQueue;

/**
 * A blocking queue whose both locks (put and take side) can be held together.
 */
public interface LockBlockingQueue<E> extends BlockingQueue<E> {

    void fullyLock();

    void fullyUnlock();
}
