/*
 * Checks the current session with the login host by a form-encoded POST, unlike the GET calls
 * around it. Its six @ApiParam fields are each read from HttpDataSource or Utils when the object
 * is created. The request therefore carries the company, channel, version, platform, v and device
 * values current at that moment. The reply Entity holds session, user, enterprise and account-list
 * data, plus two helpers that turn the userStatus text into a bound check.
 */
package com.pingan.base.module.http.api.startup;

import com.pingan.base.module.http.model.UserInformation;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.Utils;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 登录接口
 *
 */
public class SidIsEffective extends ZNApi<GenericResp<SidIsEffective.Entity>> {

    /**
     * Field initializers run before the empty constructor body, so creating a new instance is what
     * refreshes these values. A reused instance keeps the values it was created with.
     */
    @ApiParam
    public String companyId = HttpDataSource.getInstance().getPacketId();

    @ApiParam
    public String channel = HttpDataSource.getInstance().getChannel();

    @ApiParam
    public String strVer = Utils.getRealAppVer();

    @ApiParam
    public String strOs = HttpDataSource.getInstance().getPlatform();

    @ApiParam
    public String v = HttpDataSource.getInstance().getV();

    @ApiParam
    public String deviceId = HttpDataSource.getInstance().getDeviceId();

    public SidIsEffective() {

    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/sidIsEffective.do"), getRequestMap());
    }

    public interface Api {
        @FormUrlEncoded
        @POST
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @FieldMap Map<String, String> params);
    }

    public static class Entity {

        /**
         * Only this exact text counts as bound. String.equals is case-sensitive and does not trim,
         * so " 1" or "01" do not match.
         */
        public static final String BOUND_STATUS_SUCCESS = "1";//绑定成功

        public String bodyCode;
        public String bodyMsg;
        public String userStatus; //是否绑定账号，是否激活账号
        public String sid;
        public String enterpriseId;
        public String enterpriseName;
        public String userId;
        public String loginStatus;//L1、B1、B2：三类人群的核心代码	Y:离线活动	N：非离线活动
        public String isEffective;//登陆是否有效
        public String mobilePhone;//手机号
        public ArrayList<UserInformation> userArr;//企业分配的账号列表：WEB_USER_ACTIVATE激活账号	WEB_ACCOUNT：绑定账号

        public String getBodyCode() {
            return bodyCode;
        }

        public String getBodyMsg() {
            return bodyMsg;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getEnterpriseId() {
            return enterpriseId;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getSid() {
            return sid;
        }

        public String getUserId() {
            return userId;
        }

        public String getLoginStatus() {
            return loginStatus;
        }

        public String getIsEffective() {
            return isEffective;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public ArrayList<UserInformation> getUserArr() {
            return userArr;
        }

        /**
         * The only setter here; it lets a caller replace the parsed account list after the reply
         * arrives.
         */
        public void setUserArr(ArrayList<UserInformation> userArr) {
            this.userArr = userArr;
        }

        /**
         * equals is called on the constant, so a null userStatus yields 0 instead of throwing. For
         * example, "1" gives 1, while "0", "01" or null give 0.
         */
        public int getBoundStatus() {
            return BOUND_STATUS_SUCCESS.equals(userStatus) ? 1 : 0;
        }

        /**
         * True only when getBoundStatus() is 1, which happens only when userStatus equals "1".
         */
        public boolean isBoundSuccess() {
            return getBoundStatus() == 1;
        }
    }
}
