/*
 * Base of the queue's requests. Method, URL, callback and the header map are fixed at
 * construction, while config, owning RequestQueue and sequence are filled in later through
 * setters. canceled and finished are volatile because dispatcher threads and the main thread both
 * read and write them. Subclasses supply parseResponse and may override getBody and
 * getBodyContentType.
 */
package app.net.request.task;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.lib.core.net.request.response.ResponseCallback;
import app.net.request.RequestQueue;

/**
 * One request of the app's request queue: method, URL, headers and body, the callback that hears of
 * it, and its state. Ordered by sequence number in the queue; cancel() stops its delivery.
 */
public abstract class BaseTask<T> implements Comparable<BaseTask<?>> {

    public static final int METHOD_GET = 0;
    public static final int METHOD_POST = 1;

    public final int method;
    public final String url;
    public final ResponseCallback callback;
    public final Map<String, String> headers = new HashMap<>();
    public QueueConfig config;
    public RequestQueue requestQueue;
    public int sequence;
    /**
     * Defaults to true, so a task is neither answered from nor stored in the cache until
     * setIgnoreCache(false) is called.
     */
    public boolean ignoreCache = true;
    public volatile boolean canceled;
    public volatile boolean finished;

    protected BaseTask(int method, String url, ResponseCallback callback) {
        this.method = method;
        this.url = url;
        this.callback = callback;
    }

    /** The request body, or null for none. */
    public byte[] getBody() {
        return null;
    }

    /** The content type of getBody(). */
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    /** Turns the raw answer into this task's result type. */
    public abstract T parseResponse(byte[] data);

    public String getMethodName() {
        // Any value other than METHOD_POST, not only METHOD_GET, maps to "GET".
        return method == METHOD_POST ? "POST" : "GET";
    }

    public void setConfig(QueueConfig config) {
        this.config = config;
    }

    public void setRequestQueue(RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setIgnoreCache(boolean ignoreCache) {
        this.ignoreCache = ignoreCache;
    }

    /** Only GETs that do not ignore the cache are answered from it. */
    public boolean shouldCache() {
        // Example: a GET with ignoreCache false is cached; a POST never is, whatever the flag.
        return !ignoreCache && method == METHOD_GET;
    }

    public String getCacheKey() {
        // Keys look like "GET:" followed by the URL, so the same URL under another method gets a
        // separate entry; query parameters count only if they are in the URL.
        return getMethodName() + ":" + url;
    }

    public String getUrl() {
        return url;
    }

    public ResponseCallback getCallback() {
        return callback;
    }

    public void setHeaders(Map<String, String> headers) {
        // Entries are merged into the existing map, with later values replacing same-named ones; a
        // null map throws.
        this.headers.putAll(headers);
    }

    public void addHeader(String name, String value) {
        // A null name or value is dropped silently rather than stored.
        if (name != null && value != null) {
            headers.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        // Callers get a read-only view; changes go through addHeader or setHeaders.
        return Collections.unmodifiableMap(headers);
    }

    public void cancel() {
        // onCancel fires at most once, and only for a task not already canceled or finished; the
        // flag is set even when no callback was told.
        if (!canceled && !finished && callback != null) {
            callback.onCancel();
        }
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Marks the task done and releases requests waiting on its cache key. */
    public void finish() {
        // The flag is set before the queue is told, so anything the queue checks afterwards sees
        // the task as finished.
        finished = true;
        if (requestQueue != null) {
            requestQueue.finishRequest(this);
        }
    }

    @Override
    public int compareTo(BaseTask<?> other) {
        // A lower sequence sorts first, so sorted tasks come out in the order their sequence
        // numbers were given.
        return Integer.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return getMethodName() + " " + url + " #" + sequence;
    }
}
