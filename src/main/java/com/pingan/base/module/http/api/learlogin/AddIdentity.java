/*
 * Sends an identity code to the login host's addIdentity path as a form-encoded POST, together
 * with a needSetToCurIdentity flag passed through as a string. build() pairs getUrl with
 * getRequestMap(). The reply's Entity carries only a bodyCode and bodyMsg pair for the caller to
 * inspect.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class AddIdentity extends ZNApi<GenericResp<AddIdentity.Entity>> {

    @ApiParam
    public String identifyCode;

    @ApiParam
    public String needSetToCurIdentity;

    /**
     * Both values are stored exactly as given; no null or empty check is made here.
     */
    public AddIdentity(String identifyCode, String needSetToCurIdentity) {
        this.identifyCode = identifyCode;
        this.needSetToCurIdentity = needSetToCurIdentity;
    }

    @Override
    public Flowable<GenericResp<AddIdentity.Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/userIdentity/addIdentity.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<GenericResp<AddIdentity.Entity>> of(@Url String url, @FieldMap Map<String, String> options);
    }

    public static class Entity{

        public String bodyCode;
        public String bodyMsg;

        public String getBodyCode() {
            return bodyCode;
        }

        public String getBodyMsg() {
            return bodyMsg;
        }
    }
}
