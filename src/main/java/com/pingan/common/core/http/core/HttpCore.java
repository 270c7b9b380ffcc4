/*
 * Lazily builds one shared client stack. getInstance creates an OkHttpClient whose interceptor
 * adds the headers HttpDataSource holds to each request and maps transport and status failures to
 * its own exceptions, plus a Retrofit over it whose converter rejects envelopes with negative
 * codes. setBaseUrl drops the instance so the next getInstance rebuilds both for the new address,
 * while code still holding the old instance keeps using it. The instance also tracks the server
 * clock: updateTimeStamp fetches server time asynchronously, and getServerTime adds the stored
 * offset to the device clock.
 */
package com.pingan.common.core.http.core;

import com.pingan.common.core.http.core.exception.ConnectionException;
import com.pingan.common.core.http.core.exception.StatusCodeException;

import com.pingan.common.core.http.core.exception.ZNApiException;
import com.pingan.common.core.http.model.ZNResp;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The component framework's HTTP client: one OkHttp client that adds the common headers and turns
 * failures into ConnectionException (no answer) or StatusCodeException (HTTP status not 2xx), and
 * one Retrofit (Gson, RxJava 2) on it. Every host type points at baseUrl, which the system
 * property "backend.url" sets (as it does ApiUrls' hosts).
 */
public class HttpCore {

    public enum HostType {
        SERVER_HOST, SERVER_HOST_LOGIN, SERVER_HOST_EMPLOY
    }

    public static final String BACKEND_PROPERTY = "backend.url";
    /**
     * Read when an instance is built and by getHost on every call, so assigning it directly rather
     * than through setBaseUrl changes the hosts but not the Retrofit base URL.
     */
    public static String baseUrl = System.getProperty(BACKEND_PROPERTY, "https://learning.example");

    /**
     * Guarded by the class lock in getInstance and setBaseUrl.
     */
    private static HttpCore instance;

    public final OkHttpClient okHttpClient;
    public final Retrofit retrofit;
    /** Difference between the server's clock and this device's, in ms (see updateTimeStamp). */
    public long timeOffset;

    public HttpCore() {
        // 15 s to connect and 30 s between reads; the other timeouts keep OkHttp's defaults.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // Headers are read from HttpDataSource on every request, so a new sid or
                        // company takes effect on the next call without rebuilding the client;
                        // header() replaces any same-named header the caller set.
                        for (Map.Entry<String, String> header : HttpDataSource.getInstance().getHeaderMap().entrySet()) {
                            builder.header(header.getKey(), header.getValue());
                        }
                        Response response;
                        try {
                            response = chain.proceed(builder.build());
                        } catch (IOException e) {
                            // Any transport failure, such as a timeout or a reset, is wrapped with
                            // its message and cause, so callers can tell a missing answer apart
                            // from a bad status.
                            throw new ConnectionException(e.getMessage(), e);
                        }
                        if (!response.isSuccessful()) {
                            // Closed before throwing because the response is not returned; a 404
                            // therefore becomes StatusCodeException(404, message) and never
                            // reaches the converters.
                            response.close();
                            throw new StatusCodeException(response.code(), response.message());
                        }
                        return response;
                    }
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(okHttpClient)
                .addConverterFactory(new CheckedConverterFactory(GsonConverterFactory.create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Parses answers with Gson and turns an envelope with a code below 0 (a refusal for the whole
     * app, e.g. -4: signed in elsewhere) into a ZNApiException.
     */
    public static final class CheckedConverterFactory extends Converter.Factory {
        public final Converter.Factory gson;

        public CheckedConverterFactory(Converter.Factory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson's converter for the declared type does all the parsing; the wrapper only
            // inspects the result.
            final Converter<ResponseBody, ?> parser = gson.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    Object value = parser.convert(body);
                    // Only ZNResp results are checked, and only negative codes are rejected: code
                    // -4 throws ZNApiException(-4, message), while zero and positive codes pass
                    // through to the caller.
                    if (value instanceof ZNResp && ((ZNResp) value).getCode() < 0) {
                        throw new ZNApiException(((ZNResp) value).getCode(), ((ZNResp) value).getMessage());
                    }
                    return value;
                }
            };
        }

        @Override
        public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                      Annotation[] methodAnnotations, Retrofit retrofit) {
            // Request bodies are serialised by Gson unchanged.
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }

    public static synchronized HttpCore getInstance() {
        // Created on first use; after setBaseUrl, this call builds a fresh client and Retrofit.
        if (instance == null) {
            instance = new HttpCore();
        }
        return instance;
    }

    /** Points every host at url; the next getInstance() builds its client for it. */
    public static synchronized void setBaseUrl(String url) {
        baseUrl = url;
        // Dropping the instance also drops its timeOffset, so getServerTime gives plain device
        // time until updateTimeStamp runs on the new instance.
        instance = null;
    }

    public String getHost(HostType hostType) {
        return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /** Reads the server time and keeps its offset from the device clock. */
    public void updateTimeStamp() {
        // Runs asynchronously, so the offset keeps its previous value (0 on a new instance) until
        // the answer arrives.
        com.pingan.common.core.http.util.ZNApiExecutor.globalExecute(new com.pingan.common.core.http.model.GetGlobalTimeStamp().build(),
                new ZNApiSubscriber<com.pingan.common.core.http.model.GenericResp<com.pingan.common.core.http.model.GetGlobalTimeStamp.Entity>>() {
                    @Override
                    public void onNext(com.pingan.common.core.http.model.GenericResp<com.pingan.common.core.http.model.GetGlobalTimeStamp.Entity> resp) {
                        if (resp.isSuccess() && resp.getBody() != null && resp.getBody().timestamp != null) {
                            try {
                                // Offset is server ms minus device ms: server 1000500 and device
                                // 1000000 give 500, which getServerTime then adds to the device
                                // clock.
                                timeOffset = Long.parseLong(resp.getBody().timestamp) - System.currentTimeMillis();
                            } catch (NumberFormatException ignored) {
                                // a timestamp that is not a number leaves the offset as it was
                            }
                        }
                    }

                    // Errors are ignored and the previous offset is kept.
                    @Override
                    public void onError(Throwable t) {
                    }
                });
    }

    public long getServerTime() {
        // Device time shifted by the last measured offset; an offset of 0 means plain device time.
        return System.currentTimeMillis() + timeOffset;
    }
}
