/*
 * A blocking queue with a fixed capacity, backed by a LinkedList, whose element count sits in an
 * AtomicInteger so that size checks need no lock. Producers serialize on putLock and wait on
 * notFull, and consumers serialize on takeLock and wait on notEmpty. put, offer, take and poll
 * also take operateLock around each insert or removal, so a producer and a consumer do not change
 * the list at the same moment. clear, remove, contains, drainTo, toArray, toString and writeObject
 * hold both locks through fullyLock. Elements are added at the tail, and take, poll and peek also
 * work at the tail, so consumers get the newest element first, while drainTo removes from the
 * head.
 */
package com.pingan.jar.utils.executor.queue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractQueue;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class LinkedBlockingQueue<E> extends AbstractQueue<E> implements LockBlockingQueue<E>,java.io.Serializable {

	public static final long serialVersionUID = -6903933977591709194L;
	/**
	 * Upper bound on count, always positive as the constructor checks; once count reaches it, put
	 * blocks and offer waits or fails.
	 */
	public final int capacity;
	/**
	 * Shared by both sides and changed only through getAndIncrement or getAndDecrement, whose
	 * returned old value drives the signals: an old value of 0 on insert wakes a consumer, and an
	 * old value of capacity on removal wakes a producer.
	 */
	public final AtomicInteger count = new AtomicInteger(0);
	public final ReentrantLock takeLock = new ReentrantLock();
	public final Condition notEmpty = takeLock.newCondition();
	public final ReentrantLock putLock = new ReentrantLock();
	public final Condition notFull = putLock.newCondition();
	/**
	 * Each side holds only its own lock, so this lock serializes the actual LinkedList change
	 * between one producer and one consumer; LinkedList itself is not thread-safe.
	 */
	public final ReentrantLock operateLock = new ReentrantLock();
	public LinkedList<E> linkList;

	/**
	 * Removes from the tail, the same end that enqueue appends to; an empty list gives null.
	 */
	private E dequeue() {
		if (linkList.size() == 0)
			return null;
		return linkList.removeLast();
	}

	private void enqueue(E element) {
		linkList.addLast(element);
	}

	/**
	 * Clears the list that defaultReadObject restored and resets count, then re-adds each element
	 * up to the null marker through add, which goes through offer; this rebuilds count and the
	 * signals without doubling any element.
	 */
	private void readObject(ObjectInputStream stream)throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
		this.linkList.clear();
		this.count.set(0);
		while (true) {
			Object object = stream.readObject();
			if (object == null)
				break;
			add((E) object);
		}
	}

	/**
	 * notEmpty belongs to takeLock, so that lock must be held to signal it; producers call this
	 * only after releasing putLock.
	 */
	private void signalNotEmpty() {
		ReentrantLock lock = this.takeLock;
		lock.lock();
		try {
			this.notEmpty.signal();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Counterpart for producers: takes putLock, because notFull belongs to it.
	 */
	private void signalNotFull() {
		ReentrantLock lock = this.putLock;
		lock.lock();
		try {
			this.notFull.signal();
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Holds both locks so the written snapshot stays consistent, and ends with a null as the end
	 * marker that readObject stops at; null elements are refused on insert, so a null cannot
	 * appear inside the element sequence.
	 */
	private void writeObject(ObjectOutputStream stream)
			throws IOException {
		fullyLock();
		try {
			stream.defaultWriteObject();
			for (E element : linkList) {
				stream.writeObject(element);
			}
			stream.writeObject(null);
		} finally {
			fullyUnlock();
		}
	}

	/**
	 * The list is emptied and count is reset to 0.
	 */
	public void clear() {
		fullyLock();
		try {
			linkList.clear();
			// getAndSet returns the old count; only a queue that was full can have producers
			// blocked on notFull, and just one of them is signalled.
			if (count.getAndSet(0) == capacity)
				notFull.signal();
		} finally {
			fullyUnlock();
		}
	}

	public boolean contains(Object o) {
		if (o == null)
			return false;
		fullyLock();
		try {
			return linkList.contains(o);
		} finally {
			fullyUnlock();
		}
	}

	/**
	 * Moves every element oldest first, because LinkedList.remove takes the head. The return value
	 * is the collection's total size, which includes anything the collection held before the call.
	 */
	public int drainTo(Collection<? super E> collection) {
		fullyLock();
		try {
			while (linkList.size() > 0) {
				collection.add(linkList.remove());
				if (count.getAndDecrement() == capacity)
					notFull.signal();
			}
			return collection.size();
		} finally {
			fullyUnlock();
		}
	}

	@Override
	public void fullyLock() {
		this.putLock.lock();
		this.takeLock.lock();
	}

	@Override
	public void fullyUnlock() {
		this.takeLock.unlock();
		this.putLock.unlock();
	}

	/**
	 * Returns the backing list's own iterator, oldest element first, without taking a lock.
	 */
	public Iterator<E> iterator() {
		return linkList.iterator();
	}

	public LinkedBlockingQueue() {
		this(Integer.MAX_VALUE);
	}

	/**
	 * Zero or a negative capacity throws IllegalArgumentException.
	 */
	public LinkedBlockingQueue(int capacity) {
		if (capacity <= 0)
			throw new IllegalArgumentException();
		this.capacity = capacity;
		linkList = new LinkedList<E>();
	}

	/**
	 * Fills from the collection in iteration order while holding putLock, and sets count once at
	 * the end. A null element throws NullPointerException.
	 */
	public LinkedBlockingQueue(Collection<? extends E> collection) {
		this(Integer.MAX_VALUE);
		ReentrantLock lock = this.putLock;
		lock.lock();
		int i = 0;
		try {
			Iterator<? extends E> iterator = collection.iterator();
			while (iterator.hasNext()) {
				E element = iterator.next();
				if (element == null)
					throw new NullPointerException();
				if (i == this.capacity) {
					throw new IllegalStateException("Queue full");
				}
				enqueue(element);
				++(i);
			}
			this.count.set(i);
		} finally {
			lock.unlock();
		}
	}

	@SuppressWarnings("unchecked")
	public boolean offer(E element, long timeout, TimeUnit unit)
			throws InterruptedException {
		if (element == null)
			throw new NullPointerException();
		// awaitNanos returns the time still left, so each loop pass waits only for what remains.
		// For example, with a 100 ms timeout and a wake-up after 30 ms while the queue is still
		// full, it waits about 70 ms more; false comes once nanos reaches 0.
		long nanos = unit.toNanos(timeout);
		int i = -1;
		ReentrantLock lock = this.putLock;
		AtomicInteger counter = this.count;
		lock.lockInterruptibly();
		try {
			while (counter.get() == this.capacity) {
				if (nanos <= 0L)
					return false;
				nanos = this.notFull.awaitNanos(nanos);
			}
			this.operateLock.lock();
			try {
				enqueue( element);
				// i is the old count. If i + 1 < capacity, room remains and the next waiting
				// producer is woken. With capacity 2 and an empty queue, i = 0, and 1 < 2 signals
				// notFull.
				i = counter.getAndIncrement();
				if (i + 1 < this.capacity)
					this.notFull.signal();
			} finally {
				this.operateLock.unlock();
			}
		} finally {
			lock.unlock();
		}
		// Only the insert that takes the queue from empty to one element wakes a consumer; after
		// that, consumers pass the signal on to each other.
		if (i == 0)
			signalNotEmpty();
		return true;
	}

	/**
	 * Checks count first without a lock, then checks the list again under takeLock. It returns the
	 * tail, which is the element poll and take would remove next.
	 */
	public E peek() {
		if (count.get() == 0)
			return null;
		ReentrantLock lock = this.takeLock;
		lock.lock();
		try {

			if (linkList.size() == 0)
				return null;
			return linkList.getLast();
		} finally {
			lock.unlock();
		}
	}

	@SuppressWarnings("unchecked")
	public E poll(long timeout, TimeUnit unit)
			throws InterruptedException {
		Object item = null;
		long nanos = unit.toNanos(timeout);
		AtomicInteger counter = this.count;
		ReentrantLock lock = this.takeLock;
		lock.lockInterruptibly();
		int i = -1;
		try {
			while (counter.get() == 0) {
				if (nanos <= 0L)
					return null;
				nanos = this.notEmpty.awaitNanos(nanos);
			}
			this.operateLock.lock();
			try {
				item = dequeue();
				// An old count above 1 means elements remain, so another waiting consumer is
				// signalled. An old count equal to capacity means this removal freed the first
				// slot, so a producer is woken after takeLock is released.
				i = counter.getAndDecrement();
				if (i > 1)
					this.notEmpty.signal();
			} finally {
				this.operateLock.unlock();
			}
		} finally {
			lock.unlock();
		}
		if (i == this.capacity)
			signalNotFull();
		return (E) item;
	}

	@SuppressWarnings("unchecked")
	public void put(E element) throws InterruptedException {
		if (element == null)
			throw new NullPointerException();
		int i = -1;
		ReentrantLock lock = this.putLock;
		AtomicInteger counter = this.count;
		lock.lockInterruptibly();
		try {
			// Waits with no time limit. An interrupt while waiting throws InterruptedException,
			// and nothing is added.
			while (counter.get() == this.capacity)
				this.notFull.await();
			this.operateLock.lock();
			try {
				enqueue( element);
			} finally {
				this.operateLock.unlock();
			}
			i = counter.getAndIncrement();
			if (i + 1 < this.capacity)
				this.notFull.signal();
		} finally {
			lock.unlock();
		}
		if (i == 0)
			signalNotEmpty();
	}

	public int remainingCapacity() {
		// Read without a lock, so the value may already be out of date when the caller uses it.
		return (this.capacity - this.count.get());
	}

	public boolean remove(Object o) {
		// A null argument returns false rather than throwing. Otherwise only the first equal
		// element is removed.
		if (o == null)
			return false;
		fullyLock();
		try {
			if (linkList.remove(o)) {
				if (count.getAndDecrement() == capacity)
					notFull.signal();
				return true;
			}
			return false;
		} finally {
			fullyUnlock();
		}
	}

	public int size() {
		return this.count.get();
	}

	@SuppressWarnings("unchecked")
	public E take() throws InterruptedException {
		E item = null;
		AtomicInteger counter = this.count;
		ReentrantLock lock = this.takeLock;
		int i = -1;
		lock.lockInterruptibly();
		try {
			// Blocks until an element exists, then wakes other consumers and a producer by the
			// same rules as the timed poll.
			while (counter.get() == 0)
				this.notEmpty.await();
			this.operateLock.lock();
			try {
				item = dequeue();
				i = counter.getAndDecrement();
			} finally {
				this.operateLock.unlock();
			}
			if (i > 1)
				this.notEmpty.signal();
		} finally {
			lock.unlock();
		}
		if (i == this.capacity)
			signalNotFull();
		return item;
	}

	public Object[] toArray() {
		fullyLock();
		try {
			return linkList.toArray();
		} finally {
			fullyUnlock();
		}
	}

	public String toString() {
		fullyLock();
		try {
			return linkList.toString();
		} finally {
			fullyUnlock();
		}
	}

	public <T> T[] toArray(T[] array) {
		fullyLock();
		try {
			return linkList.toArray(array);
		} finally {
			fullyUnlock();
		}
	}

	/**
	 * A maxElements of zero or less moves nothing. As in drainTo(Collection), the result is the
	 * collection's total size.
	 */
	public int drainTo(Collection<? super E> collection, int maxElements) {
		fullyLock();
		int i = 0;
		try {
			while (linkList.size() > 0) {
				// The post-increment makes the loop move at most maxElements elements; with
				// maxElements 3, three elements move.
				if (i++ < maxElements) {
					collection.add(linkList.remove());
					if (count.getAndDecrement() == capacity)
						notFull.signal();
					continue;
				}
				break;
			}
			return collection.size();
		} finally {
			fullyUnlock();
		}
	}

	public boolean offer(E element) {
		if (element == null)
			throw new NullPointerException();
		AtomicInteger counter = this.count;
		// Exits early without a lock when the queue is full. Count is checked again under the
		// locks, because consumers may remove, or another producer may add, in between.
		if (counter.get() == this.capacity)
			return false;
		int i = -1;
		ReentrantLock lock = this.putLock;
		lock.lock();
		this.operateLock.lock();
		try {
			if (counter.get() < this.capacity) {
				enqueue(element);
				i = counter.getAndIncrement();
				if (i + 1 < this.capacity)
					this.notFull.signal();
			}
		} finally {
			lock.unlock();
			this.operateLock.unlock();
		}
		if (i == 0)
			signalNotEmpty();
		// i stays -1 when the second check found the queue full, which gives false.
		return (i >= 0);
	}

	@SuppressWarnings("unchecked")
	public E poll() {
		Object item = null;
		Object dequeued;
		AtomicInteger counter = this.count;
		// Exits early without a lock when the queue is empty. Count is checked again under
		// takeLock before anything is removed.
		if (counter.get() == 0)
			return null;
		int i = -1;
		ReentrantLock lock = this.takeLock;
		lock.lock();
		this.operateLock.lock();
		try {
			if (counter.get() > 0) {
				dequeued = dequeue();
				i = counter.getAndDecrement();
				if (i > 1)
					this.notEmpty.signal();
				item = dequeued;
			}
		} finally {
			lock.unlock();
			this.operateLock.unlock();
		}
		if (i == this.capacity)
			signalNotFull();
		return (E) item;
	}
}
