/*
 * Builds the account-registration request for the login host from a user name, an OTP, and device
 * id, version and blackBox values read from HttpDataSource when the object is created. build()
 * creates the Retrofit Api proxy and sends getRequestMap() as GET query parameters to the
 * registration path. The reply is read through Entity's success flag.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class AccountRegistration extends ZNApi<GenericResp<AccountRegistration.Entity>> {

    @ApiParam
    public String userName;

    @ApiParam
    public String otp;

    /**
     * This initializer runs at construction, before the constructor body, so a later change in
     * HttpDataSource is not seen by this instance.
     */
    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String v = HttpDataSource.getInstance().getV();

    @ApiParam
    public String blackBox = HttpDataSource.getInstance().getBlackBox();

    public AccountRegistration(String userName, String otp) {
        this.userName = userName;
        this.otp = otp;
    }

    @Override
    public Flowable<GenericResp<AccountRegistration.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/accountRegistration.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<AccountRegistration.Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }

    public static class Entity{
        public static final String SUCCESS = "1";
        public String isSuccess;
        /**
         * True only when isSuccess is exactly "1"; null or any other value, such as "0", gives
         * false.
         */
        public boolean getIsSuccess(){return SUCCESS.equals(isSuccess);}
    }
}
