/*
 * Adds one course to the user's study list with a gzip-accepting GET to the study-list endpoint,
 * sending the map from getRequestMap() as query parameters. The only @ApiParam field, courseId, is
 * set in the constructor with no check on its value.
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

public class AddCourseToStudyList extends ZNApi<GenericResp<AddCourseToStudyList.Entity>> {
    @ApiParam
    public String courseId;

    public AddCourseToStudyList(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/course/addCourseToStudyList.do"),
                getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String>
                paramsRequest);
    }

    /**
     * Reply body inside GenericResp; isSuccess is a plain boolean, so it reads false unless set.
     */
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
