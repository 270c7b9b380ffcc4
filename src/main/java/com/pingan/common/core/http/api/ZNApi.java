/*
 * Base for one request: subclasses declare parameter fields and implement build to return a
 * Flowable. The helpers here create Retrofit services on the shared HttpCore instance, and they
 * turn those fields into text maps, multipart bodies or file parts through ZNApiParseFactory.
 */
package com.pingan.common.core.http.api;

import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.UploadFileEntity;
import com.pingan.common.core.http.util.ZNApiParseFactory;

import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * One request of the component framework: its @ApiParam fields are the parameters, build() makes
 * the Retrofit call (see ZNApiExecutor to run it) answering with T.
 */
public abstract class ZNApi<T> {

    public abstract Flowable<T> build();

    /** The Retrofit service of interface api on the shared client. */
    public <A> A createApi(Class<A> api) {
        return HttpCore.getInstance().getRetrofit().create(api);
    }

    /** The Retrofit service of interface api on the given client (e.g. longer timeouts). */
    public <A> A createApiCustomClient(Class<A> api, OkHttpClient client) {
        // newBuilder keeps the shared converters, call adapters and base URL and replaces only the
        // client; a new Retrofit is built on every call.
        return HttpCore.getInstance().getRetrofit().newBuilder().client(client).build().create(api);
    }

    /** The full URL of path on the host of the given type. */
    public String getUrl(HttpCore.HostType hostType, String path) {
        return HttpCore.getInstance().getHost(hostType) + path;
    }

    /** The @ApiParam fields and the default parameters, as text. */
    public Map<String, String> getRequestMap() {
        return ZNApiParseFactory.parseRequestMap(this);
    }

    /** The multipart part of a file; its type comes from the content resolver. */
    public MultipartBody.Part createPart(UploadFileEntity file) {
        // With no uri, fileName serves as the path; otherwise the uri's path is used, and the
        // factory also gets the uri itself.
        String path = file.uri == null ? file.fileName : file.uri.getPath();
        return ZNApiParseFactory.prepareFilePart(file.partName, path, file.uri);
    }

    /** The @ApiParam fields and the default parameters, as multipart bodies. */
    public Map<String, RequestBody> getRequestBodyMap() {
        return ZNApiParseFactory.getRequestBodyMap(this);
    }
}
