/*
 * Holds one pending StringRequest at a time and a bound RequestQueue; execute hands the pending
 * request to the queue once and clears it. It also keeps its own map of entries keyed
 * "METHOD:url", separate from QueueConfig.cache, whose get and put are synchronized on this
 * instance.
 */
package app.net.request.task;

import java.util.HashMap;
import java.util.Map;

import app.net.request.RequestQueue;

/**
 * Shared by one queue's config: holds the last prepared string request and the entries the queue
 * keeps by method and URL.
 */
public class RequestFuture {

    public RequestQueue queue;
    public StringRequest request;
    public final Map<String, CacheEntry> entries = new HashMap<>();

    public void bindQueue(RequestQueue queue) {
        this.queue = queue;
    }

    public void setRequest(StringRequest request) {
        this.request = request;
    }

    public StringRequest getRequest() {
        return request;
    }

    /** Queues the prepared request and returns it, or null when none is prepared. */
    public StringRequest execute() {
        StringRequest pending = request;
        // With no queue bound, the request is kept and still returned, so a later call after
        // bindQueue can send it.
        if (pending != null && queue != null) {
            // Cleared before queueing, so a second execute on the same thread does not send the
            // same request again.
            request = null;
            queue.initRequest(pending);
        }
        return pending;
    }

    public synchronized CacheEntry getCacheEntry(String method, String url) {
        // The method is upper-cased, so "get" and "GET" find the same entry; putCacheEntry takes
        // its key as given, so callers must build it in the same form, e.g. "GET:" + url.
        return entries.get(method.toUpperCase() + ":" + url);
    }

    public synchronized void putCacheEntry(String key, CacheEntry entry) {
        entries.put(key, entry);
    }
}
