/*
 * Removes one course from the user's study list with a gzip-accepting GET to the delete endpoint,
 * sending getRequestMap() as query parameters. courseId is the single @ApiParam field and is set
 * only through the constructor. The result is a GenericResp whose Entity holds one success
 * boolean.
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

public class DelectCourseFromStudyList extends ZNApi<GenericResp<DelectCourseFromStudyList.Entity>> {
    @ApiParam
    public String courseId;

    public DelectCourseFromStudyList(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/course/deleteCourseFromStudyList.do"),
                getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String>
                paramsRequest);
    }

    public static class Entity {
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
