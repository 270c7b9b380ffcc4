/*
 * Queries the login host, rather than the main server host, with a user name, employee id and
 * enterprise id sent as GET parameters. It reads back a business unit and a success marker, both
 * as strings.
 */
package com.pingan.base.module.http.api.startup;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 注册
 */

public class EnterpriseIsActive extends ZNApi<GenericResp<EnterpriseIsActive.Entity>> {

    @ApiParam
    public String userName;

    @ApiParam
    public String empId;

    @ApiParam
    public String enterpriseId;

    /**
     * All three values are stored as given with no null or empty check, and are sent through
     * getRequestMap() by build().
     */
    public EnterpriseIsActive(String userName, String empId, String enterpriseId) {
        this.userName = userName;
        this.empId = empId;
        this.enterpriseId = enterpriseId;
    }

    @Override
    public Flowable<GenericResp<EnterpriseIsActive.Entity>> build() {
        // SERVER_HOST_LOGIN sends this request to a different base address from the startup calls
        // that use SERVER_HOST.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST_LOGIN, "/learn-login/enterpriseIsActive.do"), getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public String businessUnit;
        /**
         * isSuccess is text, not a boolean, so callers must compare strings. The values it can
         * hold are not defined in this class.
         */
        public String isSuccess;

        public String getBusinessUnit() {
            return businessUnit;
        }

        public String getIsSuccess() {
            return isSuccess;
        }
    }
}
