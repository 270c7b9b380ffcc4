/*
 * Logs in with a user name and verification code by posting form fields to the login host's
 * loginWithVerCode path. Besides the two caller values, it sends the device id, key version,
 * channel, company id (from getPacketId), blackBox, app version and platform, all captured when
 * the object is constructed. The reply is a GenericResp of LoginZhiNiao.Entity.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.Utils;
import com.pingan.jar.utils.encrypt.KeyUtil;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 验证码登录
 */
public class LoginWithVerCode extends ZNApi<GenericResp<LoginZhiNiao.Entity>> {

    @ApiParam
    public String userName;

    @ApiParam
    public String verCode;

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    /**
     * Taken from KeyUtil.getKeyVesion() rather than HttpDataSource.getV().
     */
    @ApiParam
    public String v = KeyUtil.getKeyVesion();

    @ApiParam
    public String channel = HttpDataSource.getInstance().getChannel();

    @ApiParam
    public String companyId = HttpDataSource.getInstance().getPacketId();

    @ApiParam
    public String blackBox = HttpDataSource.getInstance().getBlackBox();

    @ApiParam
    public String strVer = Utils.getRealAppVer();

    @ApiParam
    public String strOs = HttpDataSource.getInstance().getPlatform();


    public LoginWithVerCode(String userName, String verCode) {
        // Unlike the password and face logins, the user name is stored as given, without
        // upper-casing.
        this.userName = userName;
        this.verCode = verCode;
    }

    @Override
    public Flowable<GenericResp<LoginZhiNiao.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/loginWithVerCode.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<LoginZhiNiao.Entity>> of(@Url String url, @FieldMap Map<String, String> options);
    }

}
