/*
 * Sends the logout request as a GET to the loginOut path on HttpCore.HostType.SERVER_HOST, not
 * SERVER_HOST_LOGIN. The class declares no @ApiParam fields of its own, so the query comes only
 * from getRequestMap(). The reply's Entity exposes an int status.
 */
package com.pingan.base.module.http.api.learlogin;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class LoginOut extends ZNApi<LoginOut.Entity> {
    @Override
    public Flowable<LoginOut.Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/loginOut.do"), getRequestMap());
    }

    public interface Api{
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<LoginOut.Entity> of(@Url String url, @QueryMap Map<String, String> options);
    }

    public static class Entity extends ZNResp{
        public int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
