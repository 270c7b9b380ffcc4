/*
 * Uploads the device id and a registration id as GET query parameters to the device-id path on the
 * server host. The platform string is filled in automatically, and the reply is a plain ZNResp.
 */
package com.pingan.base.module.http.api.startup;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 上传设备id
 *
 */
public class DeviceId extends ZNApi<ZNResp> {

    @ApiParam
    public String deviceID;

    /**
     * Read from HttpDataSource when the object is created, because field initializers run before
     * the constructor body. Each new request therefore picks up the platform value current at that
     * moment.
     */
    @ApiParam
    public String os = HttpDataSource.getInstance().getPlatform();

    @ApiParam
    public String registrationId;    //极光ID


    public DeviceId(String deviceID, String registrationId) {
        this.deviceID = deviceID;
        this.registrationId = registrationId;
    }

    @Override
    public Flowable<ZNResp> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/deviceid.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<ZNResp> of(@Url String url, @QueryMap Map<String, String> params);
    }
}
