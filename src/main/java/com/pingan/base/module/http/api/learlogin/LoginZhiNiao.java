/*
 * Performs the password login. The constructor packs the upper-cased user name and the password
 * into one loginInfo string flagged with rsaEncrypt, and reads channel and company id from
 * HttpDataSource. build() posts loginInfo as form fields to the loginZhiNiao path on the login
 * host, together with the version, blackBox, device id, app version and platform. Entity is the
 * shared login result, also used by the verification-code, face and comparison logins, and turns
 * the loginStatus and userStatus strings into checks.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.base.module.http.model.UserInformation;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.Utils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录
 */
public class LoginZhiNiao extends ZNApi<GenericResp<LoginZhiNiao.Entity>> {

    @ApiParam(rsaEncrypt = true)
    public String loginInfo;

    @ApiParam
    public String v = HttpDataSource.getInstance().getV();

    @ApiParam
    public String blackBox = HttpDataSource.getInstance().getBlackBox();

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    @ApiParam
    public String channel;

    @ApiParam
    public String companyId;

    @ApiParam
    public String strVer = Utils.getRealAppVer();

    @ApiParam
    public String strOs = HttpDataSource.getInstance().getPlatform();

    public LoginZhiNiao(String userName, String passWord) {
        // For example, userName "ab1" and passWord "x" give "AB1,pwd=x". Only the name is
        // upper-cased, and Locale.ENGLISH keeps the result independent of the device locale. A
        // null userName throws NullPointerException.
        this.loginInfo = String.format("%s,pwd=%s", userName.toUpperCase(Locale.ENGLISH), passWord);
        this.channel = HttpDataSource.getInstance().getChannel();
        this.companyId = HttpDataSource.getInstance().getPacketId();
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/loginZhiNiao.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<LoginZhiNiao.Entity>> of(@Url String url, @FieldMap Map<String, String> options);
    }

    public static class Entity {

        /**
         * These are the loginStatus values tested by isLoginNotActive and isLoginSuccess; SUCCESS
         * is also the userStatus value that getBoundStatus looks for.
         */
        public static final String LOGIN_NOT_ACTIVE = "2";
        public static final String SUCCESS = "1";
        public String bodyCode;
        public String bodyMsg;
        public String enterpriseId;
        public String enterpriseName;
        public String loginStatus;
        public String mobilePhone;
        public String sid;
        public ArrayList<UserInformation> userArr;
        public String userId;
        public String userStatus;

        public String getBodyCode() {
            return bodyCode;
        }

        public String getBodyMsg() {
            return bodyMsg;
        }

        /**
         * Maps userStatus to an int: 1 when it is exactly "1", and 0 for any other value or null.
         */
        public int getBoundStatus() {
            return SUCCESS.equals(userStatus) ? 1 : 0;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getLoginStatus() {
            return loginStatus;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public String getSid() {
            return sid;
        }

        public ArrayList<UserInformation> getUserArr() {
            return userArr;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserStatus() {
            return userStatus;
        }

        /**
         * Both this and isLoginSuccess are false when loginStatus is null or any value other than
         * "1" or "2".
         */
        public boolean isLoginNotActive() {
            return LOGIN_NOT_ACTIVE.equals(loginStatus);
        }

        public boolean isLoginSuccess() {
            return SUCCESS.equals(loginStatus);
        }

        public void setUserArr(ArrayList<UserInformation> userArr) {
            this.userArr = userArr;
        }
    }
}
