/*
 * Resets a password with a GET to the login host's passwordReset path. It sends the user name,
 * OTP, device id, key version and the new password, with the password flagged for rsaEncrypt. The
 * reply parses into Entity, a ZNResp subclass whose isSuccess is returned as the raw string
 * without any comparison.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.ZNResp;
import com.pingan.jar.utils.encrypt.KeyUtil;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 密码重置
 */
public class PasswordReset extends ZNApi<PasswordReset.Entity> {

    @ApiParam
    public String userName;

    @ApiParam
    public String otp;

    @ApiParam(rsaEncrypt = true)
    public String password;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    /**
     * The key version comes from KeyUtil, not HttpDataSource.getV().
     */
    @ApiParam
    public String v = KeyUtil.getKeyVesion();

    /**
     * All three values are stored unchanged; unlike the login requests, userName is not
     * upper-cased.
     */
    public PasswordReset(String userName, String otp, String password) {
        this.userName = userName;
        this.otp = otp;
        this.password = password;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/passwordReset.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> options);
    }

    public static class Entity extends ZNResp {

        public String isSuccess;

        public String getIsSuccess() {
            return isSuccess;
        }
    }
}
