/*
 * Keeps a process-wide singleton that builds and caches Apache HttpClient instances for HTTPS and
 * plain HTTP. createHttpClient sets HTTP/1.1, UTF-8, a thread-safe connection pool, no cookie
 * store and a retry rule. getHttpsClient lazily creates the shared client that the GET and POST
 * helpers use; a separate upload client is created and closed on its own. Shutting a client down
 * nulls its field, so the next getter call builds a new one.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.log.ZNLog;

import java.io.IOException;

import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public class HttpsInit {

    public static final String TAG = "HttpsInit";
    public static final HttpsInit httpInit = new HttpsInit();
    public HttpClient httpsClient = null;
    public HttpClient httpsUploadClient = null;

    private HttpClient createHttpClient() {
        BasicHttpParams params = new BasicHttpParams();
        // 设置一些参数
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // With Expect: 100-continue, a request body waits for the server's go-ahead before it is
        // sent.
        HttpProtocolParams.setUseExpectContinue(params, true);
        // 读取与连接超时均为30秒，从连接池取连接超时5秒
        HttpConnectionParams.setSoTimeout(params, 1000 * 30);
        HttpConnectionParams.setConnectionTimeout(params, 1000 * 30);
        ConnManagerParams.setTimeout(params, 1000 * 5);
        // 设置我们的HttpClient支持HTTP和HTTPS两种模式
        ZNSSLSocketFactory factory = new ZNSSLSocketFactory();
        SchemeRegistry schReg = new SchemeRegistry();
        // SchemeRegistry keys schemes by name, so each https registration replaces the previous
        // one and the port-443 entry remains. All three use the same socket factory.
        schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schReg.register(new Scheme("https", factory, 43053));
        schReg.register(new Scheme("https", factory, 43443));
        schReg.register(new Scheme("https", factory, 443));
        // 使用线程安全的连接管理来创建HttpClient
        ThreadSafeClientConnManager conMgr = new ThreadSafeClientConnManager(params, schReg);
        // One pool serves every thread that uses the singleton, which is why a thread-safe manager
        // is used.
        DefaultHttpClient client = new DefaultHttpClient(conMgr, params);
        // 不持久化Cookie
        client.setCookieStore(null);
        client.setCookieSpecs(null);
        // 无响应时最多重试，执行次数达到3次后不再重试
        client.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {
            public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
                // executionCount counts attempts already made, so a request runs at most three
                // times. Only NoHttpResponseException triggers a retry; timeouts and other IO
                // errors fail at once.
                if (executionCount >= 3) {
                    return false;
                }
                if (exception instanceof NoHttpResponseException) {
                    return true;
                }
                return false;
            }
        });
        return client;
    }

    public static HttpsInit getInstance() {
        return httpInit;
    }

    /**
     * Shutdown errors are only logged. The field is nulled in every case, so getUploadClient
     * builds a new client next time.
     */
    public void closeUploadClient() {
        if (httpsUploadClient != null) {
            if (httpsUploadClient.getConnectionManager() != null)
                try {
                    httpsUploadClient.getConnectionManager().shutdown();
                } catch (Exception e) {
                    ZNLog.d("HttpInit", "http close:" + e.getMessage());
                }
        }
        httpsUploadClient = null;

    }

    /**
     * A double-checked lock on the class makes concurrent first calls create a single client.
     */
    public HttpClient getHttpsClient() {
        if (httpsClient == null) {
            synchronized (HttpsInit.class) {
                if (httpsClient == null) {
                    httpsClient = createHttpClient();
                }
            }
        }
        return httpsClient;
    }

    /**
     * The upload client is created lazily with its own connection pool, separate from the shared
     * client.
     */
    public HttpClient getUploadClient() {
        if (httpsUploadClient == null) {
            httpsUploadClient = createHttpClient();
        }
        return httpsUploadClient;
    }

    /**
     * Replaces the shared client unconditionally, without shutting down the old one.
     */
    public void init() {
        ZNLog.e(TAG, "HttpsInit init in");
        httpsClient = createHttpClient();
    }

    /**
     * Closes all pooled connections and nulls the field, so the next getHttpsClient call creates a
     * new client.
     */
    public void shutdownHttpsClient() {
        if (httpsClient != null) {
            if (httpsClient.getConnectionManager() != null) {
                httpsClient.getConnectionManager().shutdown();
            }
        }
        httpsClient = null;
    }
}
