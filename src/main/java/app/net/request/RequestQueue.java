/*
 * Queues network tasks and runs them on one cache dispatcher thread and a pool of network
 * dispatcher threads that share two priority queues. addRequest binds a task to this queue,
 * numbers it, and sends it either to the network queue or, if it is cacheable, to the cache queue.
 * Later tasks with the same cache key are held back until finishRequest releases them. The
 * current-request set and the waiting map are each guarded by locking on themselves. Construction
 * starts the dispatchers at once.
 */
package app.net.request;

import app.net.request.task.BaseTask;
import app.net.request.task.CacheDispatcher;
import app.net.request.task.CacheEntry;
import app.net.request.task.GetRequest;
import app.net.request.task.NetworkDispatcher;
import app.net.request.task.PostRequest;
import app.net.request.task.QueueConfig;
import app.net.request.task.RequestFuture;
import app.net.request.task.StringRequest;
import app.http.params.RequestParams;
import app.lib.core.net.request.response.ResponseCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {

    // 等待请求
    public final Map<String, Queue<BaseTask<?>>> waitingRequests = new HashMap<>();

    // 请求队列顺序产生器
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    // 当前请求
    public final Set<BaseTask<?>> currentRequests = new HashSet<>();

    // 缓存队列
    public final PriorityBlockingQueue<BaseTask<?>> cacheQueue = new PriorityBlockingQueue<>();

    // 网络队列
    public final PriorityBlockingQueue<BaseTask<?>> networkQueue = new PriorityBlockingQueue<>();

    /**
     * Sized from the static QueueConfig.networkThreadCount, so every queue gets the same pool
     * size. startDispatchers fills the slots.
     */
    public final NetworkDispatcher[] networkDispatchers;

    public CacheDispatcher cacheDispatcher;

    public QueueConfig config;

    public RequestQueue() {
        this(null);
    }

    public RequestQueue(QueueConfig config) {

        // A null config falls back to a default QueueConfig. The config's requestFuture is bound
        // to this queue before any dispatcher starts.
        this.config = config == null ? new QueueConfig() : config;
        this.config.requestFuture.bindQueue(this);//将缓存与RequestQueue进行绑定

        networkDispatchers = new NetworkDispatcher[QueueConfig.networkThreadCount];
        startDispatchers();
    }

    public void initRequest(BaseTask<?> request) {
        request.setConfig(config);//请求绑定队列配置参数信息
        addRequest(request);//加入到队列中
    }

    public BaseTask<byte[]> addGetRequest(String url, RequestParams params, boolean ignoreCache, ResponseCallback callback) {

        String addPrams = "";
        if (params != null) {
            addPrams = params.getParamString();
            // The parameter string is appended to the URL as returned, with no separator added
            // here. With null params the URL is used unchanged.
            url += addPrams;
        }

        BaseTask<byte[]> task = new GetRequest(BaseTask.METHOD_GET, url, params, callback);
        task.setIgnoreCache(ignoreCache);
        initRequest(task);
        return task;

    }

    public BaseTask<byte[]> addPostRequest(String url, RequestParams params, boolean ignoreCache, ResponseCallback callback) {
        BaseTask<byte[]> task = new PostRequest(BaseTask.METHOD_POST, url, params, callback);
        task.setIgnoreCache(ignoreCache);
        initRequest(task);
        return task;
    }

    public RequestFuture getString(String method, String url, ResponseCallback listener) {
        return getStringWithHeaders(method, url, null, listener);
    }

    public RequestFuture getStringWithHeaders(String method, String url, Map<String, String> headers,
                                              ResponseCallback listener) {

        // This task never goes through addRequest. It is handed to the single requestFuture held
        // by the config, which every call reuses.
        StringRequest request = new StringRequest(method, url, listener);
        request.setConfig(this.config);

        if (headers != null) {
            request.setHeaders(headers);
        }

        this.config.requestFuture.setRequest(request);
        return this.config.requestFuture;
    }

    /**
     * 执行完成时.
     */
    public void finishRequest(BaseTask<?> request) {

        synchronized (currentRequests) {//移除执行完成的请求
            currentRequests.remove(request);
        }

        if (request.shouldCache()) {
            synchronized (waitingRequests) {
                String cacheKey = request.getCacheKey();
                // Removing the key, even when its value is null, ends the in-flight mark, so the
                // next addRequest for this key goes straight to the cache queue.
                Queue<BaseTask<?>> waitingRequestsQuueue = waitingRequests.remove(cacheKey);
                if (waitingRequestsQuueue != null) {
                    if (QueueConfig.debug) {
                        RequestLogger.logFormatted("Releasing %d waiting requests for cacheKey=%s.", waitingRequestsQuueue.size(), cacheKey);
                    }
                    // All held tasks for the key re-enter the cache queue in one step. For
                    // example, if two tasks are held for key K, both are released when the first K
                    // task finishes.
                    cacheQueue.addAll(waitingRequestsQuueue);
                }
            }
        }
    }

    /**
     * 加入请求队列.
     */
    public <T> BaseTask<T> addRequest(BaseTask<T> request) {

        if (request.getCallback() != null) {
            // onStart runs on the caller's thread, before the task reaches any queue.
            request.getCallback().onStart();
        }

        request.setRequestQueue(this); //队列绑定
        synchronized (currentRequests) {
            currentRequests.add(request);//将当前请求加入到请求集合
        }
        request.setSequence(sequenceGenerator.incrementAndGet());//并分配请求序号

        // Tasks that do not cache skip the waiting map and are never held back.
        if (!request.shouldCache()) {//如果该请求不需要缓存，直接加入到网络队列
            networkQueue.add(request);
            return request;
        }

        synchronized (waitingRequests) {
            String cacheKey = request.getCacheKey();//如果请求需要缓存，首位放入缓存队列
            // Trace for three tasks with key K. The first finds no key, stores K with null and
            // enters the cache queue. The second finds K with null, so a new list [second] is
            // stored. The third is appended, giving [second, third].
            if (waitingRequests.containsKey(cacheKey)) {//复用缓存
                Queue<BaseTask<?>> stagedRequests = waitingRequests.get(cacheKey);
                if (stagedRequests == null) {
                    stagedRequests = new LinkedList<>();
                }
                stagedRequests.add(request);
                waitingRequests.put(cacheKey, stagedRequests);
                if (QueueConfig.debug) {
                    RequestLogger.logFormatted("Request for cacheKey=%s is in flight, putting on hold.", cacheKey);
                }
            } else {
                waitingRequests.put(cacheKey, null);
                cacheQueue.add(request);
            }
            return request;
        }
    }

    public final void startDispatchers() {

        // Stopping first means a repeated call replaces the running threads instead of adding
        // more. On the first call, every slot is still null.
        stopDispatchers();

        //启动缓存线程
        cacheDispatcher = new CacheDispatcher(cacheQueue, networkQueue, config);
        cacheDispatcher.start();

        //启动网络线程
        for (int i = 0; i < networkDispatchers.length; i++) {
            // Every network dispatcher takes from the same networkQueue that the cache dispatcher
            // also receives, and all of them share the static QueueConfig.cache.
            NetworkDispatcher networkDispatcher = new NetworkDispatcher(networkQueue, config.network, QueueConfig.cache, config.delivery);
            networkDispatchers[i] = networkDispatcher;
            networkDispatcher.start();
        }

    }

    /**
     * 通知停留所有的线程
     */
    public final void stopDispatchers() {

        if (cacheDispatcher != null) {
            cacheDispatcher.quit();
        }

        for (NetworkDispatcher networkDispatcher : networkDispatchers) {
            if (networkDispatcher != null) {
                networkDispatcher.quit();
            }
        }
    }

    public CacheEntry getCacheEntry(String method, String url) {
        return this.config.requestFuture.getCacheEntry(method, url);
    }

    public QueueConfig getConfig() {
        return config;
    }

}
