/*
 * Logs in by face image: the upper-cased user name and a Base64 face image are posted as form
 * fields to the login host's loginByFaceCmp path. Device id, channel and blackBox, read from
 * HttpDataSource at construction, go with them. The result is a GenericResp of
 * LoginZhiNiao.Entity, read the same way as a password login.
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

public class LoginWithFace extends ZNApi<GenericResp<LoginZhiNiao.Entity>> {
    @ApiParam
    public String userName;

    @ApiParam
    public String faceImgBase64;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String channel = HttpDataSource.getInstance().getChannel();

    @ApiParam
    public String blackBox = HttpDataSource.getInstance().getBlackBox();

    public LoginWithFace(String userName, String faceImgBase64) {
        // Upper-casing with Locale.ENGLISH gives the same result whatever the device locale. A
        // null userName throws NullPointerException before any request is built.
        this.userName = userName.toUpperCase(Locale.ENGLISH);
        this.faceImgBase64 = faceImgBase64;
    }


    @Override
    public Flowable<GenericResp<LoginZhiNiao.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/clientapi/login/loginByFaceCmp.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<LoginZhiNiao.Entity>> of(@Url String url, @FieldMap Map<String, String> options);
    }
}
