/*
 * Sends a course id and a favourite flag to the server's add-to-favourites endpoint as GET query
 * parameters built by getRequestMap(). The reply is a GenericResp holding a single success
 * boolean. The constructor fills both @ApiParam fields, so they are set before build() runs.
 */
package com.pingan.base.module.http.api.course;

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

public class AddCourseToMyFavorite extends ZNApi<GenericResp<AddCourseToMyFavorite.Entity>> {
    @ApiParam
    public String courseId;
    @ApiParam
    public String isFav;

    public AddCourseToMyFavorite(String courseId, String isFav) {
        this.courseId = courseId;
        this.isFav = isFav;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/course/addCourseToMyFavorite.do"),
                getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String>
                paramsRequest);
    }

    public static class Entity {
        /**
         * The bean-style accessors below read and write this same public field.
         */
        public boolean isSuccess;

        public boolean isIsSuccess() {
            return this.isSuccess;
        }

        public void setIsSuccess(
                boolean isSuccess) {
            this.isSuccess = isSuccess;
        }
    }
}
