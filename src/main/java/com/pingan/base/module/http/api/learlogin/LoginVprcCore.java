/*
 * Posts a login-by-comparison request as form fields to the login host's loginVprcCore path. It
 * sends the upper-cased user name, a compareId, the device id and channel, and fixed vprcAppId and
 * scene values. The reply reuses LoginZhiNiao.Entity inside GenericResp, so the same login-result
 * checks apply to it.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Locale;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class LoginVprcCore extends ZNApi<GenericResp<LoginZhiNiao.Entity>> {

    /**
     * These are fixed defaults, but because they are public and non-final, a caller may overwrite
     * them before build().
     */
    @ApiParam
    public String vprcAppId = "10011";

    @ApiParam
    public String scene = "text_cll";

    @ApiParam
    public String userName;

    @ApiParam
    public String compareId;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String channel = HttpDataSource.getInstance().getChannel();

    public LoginVprcCore(String userName, String compareId) {
        // Locale.ENGLISH keeps the case mapping the same on every device locale, so "abc" becomes
        // "ABC". A null userName throws NullPointerException here.
        this.userName = userName.toUpperCase(Locale.ENGLISH);
        this.compareId = compareId;
    }

    @Override
    public Flowable<GenericResp<LoginZhiNiao.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/loginVprcCore.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<LoginZhiNiao.Entity>> of(@Url String url, @FieldMap Map<String, String> options);
    }
}
