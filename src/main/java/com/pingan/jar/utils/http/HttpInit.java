/*
 * Builds and holds the shared Apache HttpClient instances: a main client created by init or lazily
 * by getHttpClient, and a separate upload client created lazily by getUploadClient. Both come from
 * createHttpClient with the same settings. Each can be shut down and cleared on its own, after
 * which the next getter call builds a fresh client. The single HttpInit object lives in the static
 * httpInit field.
 */
package com.pingan.jar.utils.http;

import com.pingan.common.core.log.ZNLog;

import java.io.IOException;
import java.security.KeyStore;

import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HttpContext;

public class HttpInit {
	
	public HttpClient  httpClient = null;	
	public HttpClient  httpUploadClient = null;		
	public static final  HttpInit httpInit = new HttpInit() ;

	/**
	 * Configures HTTP/1.1 with UTF-8 content and Expect: 100-continue. It sets 30-second socket
	 * and connect timeouts and a 5-second wait for a pooled connection.
	 */
	private HttpClient createHttpClient(){
		
		HttpParams httpParameters = new BasicHttpParams();
		HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(httpParameters, true);
		HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
		ConnManagerParams.setTimeout(httpParameters, 5000);
		SSLSocketFactory sslSocketFactory = null;
		try {
			// An empty keystore of the default type is loaded from a null stream and handed to
			// HttpUtils.SSLSocketFactoryEx.
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			sslSocketFactory = new HttpUtils.SSLSocketFactoryEx(trustStore);
		} catch (Exception e) {
			ZNLog.printStacktrace(e) ;
		}
		// The strict verifier lets a wildcard certificate name match only one subdomain level.
		sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 43053));
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 43443));
		schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));

		// ThreadSafeClientConnManager lets several threads share this client, with each request
		// taking its own pooled connection.
		ClientConnectionManager cm = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
		DefaultHttpClient aHttpClient = new DefaultHttpClient(cm, httpParameters);
		// With no cookie store set, no cookies are kept between requests or sent with them.
		aHttpClient.setCookieStore(null);
		aHttpClient.setCookieSpecs(null);
		aHttpClient.setHttpRequestRetryHandler(new HttpRequestRetryHandler() {

			@Override
			public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
				// executionCount counts attempts made so far, starting at 1, so a request runs at
				// most three times. Only NoHttpResponseException triggers a retry; timeouts and
				// other I/O errors fail on the first attempt.
				if (executionCount >= 3) {
					// 如果超过最大重试次数,那么就不要继续了
					return false;
				}
				if (exception instanceof NoHttpResponseException) {// 如果服务器丢掉了连接，那么就重试
					return true;
				}
				return false;
			}

		});
		return aHttpClient ;
	}
	
	public static HttpInit getInstance(){
		return httpInit ;
	}
	
	/**
	 * 初始化httpclient
	 */
	public void init() {
			httpClient = createHttpClient();
	}
	
	/**
	 * 关闭httpclient
	 */
	public void shutdownHttpClient() {

		// Shutting down the connection manager closes its pooled connections. The field is then
		// cleared so that getHttpClient builds a new client.
		if (this.httpClient!=null && this.httpClient.getConnectionManager() != null) {
			 this.httpClient.getConnectionManager().shutdown();
		}
		this.httpClient = null;
		 
	}
	
	/**
	 * 关闭uploadClient
	 */
	public void closeUploadClient(){
		 
		// A failure during shutdown is logged, and the field is cleared regardless.
		if (this.httpUploadClient!=null && this.httpUploadClient.getConnectionManager() != null) {
			try {
				 this.httpUploadClient.getConnectionManager().shutdown();
	        } catch (Exception e1 ) {        	
	            ZNLog.d("HttpInit","http close:" + e1.getMessage()); 
	        }    
		}
		this.httpUploadClient=null;
	}
	
	
	public HttpClient getHttpClient(){		
		// Checks the field again inside the class lock, so threads that waited on the lock reuse
		// the client the first thread built.
		if (httpClient == null) {
			synchronized (HttpInit.class) {
				if (httpClient == null) {
					httpClient = createHttpClient();
				}
			}
		}
		return httpClient;
	}
	
	
	public HttpClient getUploadClient(){
		
		if (httpUploadClient == null) {
			httpUploadClient = createHttpClient();
		}
		
		return httpUploadClient;
		
	}
	
	
}
