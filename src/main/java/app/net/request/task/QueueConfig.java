/*
 * Holds static settings read by every queue (thread count, debug logging, timeouts) and the static
 * answer cache, plus per-instance Network, Delivery and RequestFuture objects. Network runs on a
 * dispatcher thread: it opens an HttpURLConnection, sends the headers and, for POST, the body,
 * then reads the answer while posting progress. Delivery moves every callback onto the main thread
 * through a Handler and calls task.finish afterwards. Because of that, a task's end reaches its
 * RequestQueue even when the callback throws or the task was canceled.
 */
package app.net.request.task;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import app.lib.core.net.request.response.ResponseCallback;

/**
 * Settings and parts of a request queue: how many network threads, the network that performs a
 * task over HttpURLConnection, the delivery that hands results to callbacks on the main thread, the
 * shared answer cache and the queue's RequestFuture.
 */
public class QueueConfig {

    public static int networkThreadCount = 4;
    /**
     * Read by NetworkDispatcher to decide whether to log failed tasks.
     */
    public static boolean debug = false;
    /**
     * Both timeouts are read on every perform call, so a change applies to the next connection;
     * for HttpURLConnection, 0 means no timeout.
     */
    public static int connectTimeoutMillis = 15000;
    public static int readTimeoutMillis = 30000;

    /** Answers kept by cache key, shared by every queue. */
    public static final Map<String, CacheEntry> cache = new ConcurrentHashMap<>();

    public final Network network = new Network();
    public final Delivery delivery = new Delivery();
    public final RequestFuture requestFuture = new RequestFuture();

    /** The answer to one task: HTTP status, headers and body. */
    public static class NetworkResponse {
        public final int statusCode;
        public final Map<String, String> headers;
        public final byte[] data;

        public NetworkResponse(int statusCode, Map<String, String> headers, byte[] data) {
            this.statusCode = statusCode;
            this.headers = headers;
            this.data = data;
        }
    }

    /** Performs a task over HttpURLConnection, reporting download progress to its callback. */
    public static class Network {

        public NetworkResponse perform(BaseTask<?> task, Delivery delivery) throws IOException {
            // The URL must be http or https for the cast to HttpURLConnection to hold.
            HttpURLConnection connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            try {
                connection.setConnectTimeout(connectTimeoutMillis);
                connection.setReadTimeout(readTimeoutMillis);
                connection.setRequestMethod(task.getMethodName());
                for (Map.Entry<String, String> header : task.getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = task.getBody();
                // getBody is called for every task but written only for POST; a GET never opens
                // the output stream, so its body is ignored.
                if (task.method == BaseTask.METHOD_POST) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", task.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        // A null body is sent as zero bytes, so a POST always writes its output
                        // stream.
                        out.write(body == null ? new byte[0] : body);
                    }
                }
                // getResponseCode sends the request and waits for the status, so it can block up
                // to the connect and read timeouts.
                int status = connection.getResponseCode();
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER); // header names are case-insensitive
                for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                    // HttpURLConnection reports the status line under a null key, which is
                    // skipped; for a repeated header only its first value is kept.
                    if (field.getKey() != null && !field.getValue().isEmpty()) {
                        headers.put(field.getKey(), field.getValue().get(0));
                    }
                }
                // Answers of 400 and up carry their body in the error stream; when that stream is
                // null, data becomes an empty array.
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                // getContentLength returns -1 when the length is unknown, and that -1 is passed
                // through as the progress total.
                byte[] data = in == null ? new byte[0] : read(task, in, connection.getContentLength(), delivery);
                return new NetworkResponse(status, headers, data);
            } finally {
                connection.disconnect();
            }
        }

        /**
         * Reads in 8 KB chunks and posts the running total after each one; e.g. a 20000-byte
         * answer reports 8192, 16384 and then 20000.
         */
        private static byte[] read(BaseTask<?> task, InputStream in, long total, Delivery delivery) throws IOException {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                long done = 0;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    // Checked after each read, so cancellation takes effect at the next chunk;
                    // throwing IOException sends the task down the dispatcher's error path, where
                    // a canceled task hears nothing.
                    if (task.isCanceled()) {
                        throw new IOException("canceled");
                    }
                    out.write(buffer, 0, count);
                    done += count;
                    delivery.postProgress(task, done, total);
                }
                return out.toByteArray();
            } finally {
                // The stream is closed whether reading completes or throws.
                in.close();
            }
        }
    }

    /** Hands a task's events to its callback on the main thread; a canceled task hears nothing. */
    public static class Delivery {

        /**
         * The handler uses the main looper, so every runnable below runs on the UI thread,
         * whichever thread posts it.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        public void postProgress(final BaseTask<?> task, final long current, final long total) {
            final ResponseCallback callback = task.getCallback();
            // No progress runnable is posted at all when the task has no callback.
            if (callback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancellation is checked when the runnable runs, not when it is posted, so a
                    // task canceled in between hears no more progress.
                    if (!task.isCanceled()) {
                        // onLoading and onProgress receive the same values, one after the other.
                        callback.onLoading(current, total);
                        callback.onProgress(current, total);
                    }
                }
            });
        }

        public void postResponse(final BaseTask<?> task, final NetworkResponse response) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ResponseCallback callback = task.getCallback();
                    try {
                        if (callback != null && !task.isCanceled()) {
                            // Any 2xx counts as success, e.g. 204 goes to onResponse; every other
                            // code goes to onFailure, with the body decoded as UTF-8 as the
                            // message.
                            if (response.statusCode >= 200 && response.statusCode < 300) {
                                callback.onResponse(response.headers, response.data);
                            } else {
                                callback.onFailure(response.statusCode, new String(response.data, ResponseCallback.UTF_8));
                            }
                            // onFinish follows either outcome and is skipped together with them
                            // when the task is canceled or has no callback.
                            callback.onFinish();
                        }
                    } finally {
                        // Runs in finally, so a throwing callback or a canceled task still marks
                        // the task finished and reaches its queue.
                        task.finish();
                    }
                }
            });
        }

        public void postError(final BaseTask<?> task, final int code, final String message) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ResponseCallback callback = task.getCallback();
                    try {
                        if (callback != null && !task.isCanceled()) {
                            // Transport errors pass the code and message they were given, e.g. -1
                            // and the connection message from NetworkDispatcher.
                            callback.onFailure(code, message);
                            callback.onFinish();
                        }
                    } finally {
                        task.finish();
                    }
                }
            });
        }
    }
}
