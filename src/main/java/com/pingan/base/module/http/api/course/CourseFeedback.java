/*
 * Submits a feedback entry for a course and one of its courseware items with a GET to the feedback
 * endpoint, sending getRequestMap() as query parameters. Unlike most calls here, its Api sets no
 * Accept-Encoding header. The reply is a bare Entity that reports success when code is "0".
 */
package com.pingan.base.module.http.api.course;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class CourseFeedback extends ZNApi<CourseFeedback.Entity> {
    @ApiParam
    public String courseId;
    @ApiParam
    public String courseWareId;
    /**
     * Kept as a String and sent as given; the allowed values are not defined here.
     */
    @ApiParam
    public String feedBackType;

    public CourseFeedback(String courseId, String courseWareId, String feedBackType) {

        this.courseId = courseId;
        this.courseWareId = courseWareId;
        this.feedBackType = feedBackType;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/course/feedBack/addFeedBack.do"), getRequestMap());
    }

    public interface Api {
        @GET
        Flowable<Entity> of(@Url String url, @QueryMap Map<String, String> paramsRequest);
    }

    public static class Entity{

        public String code;
        public String message;

        public String getMsg() {
            return message;
        }

        public boolean isSuccess(){
            return  "0".equals(code);
        }
    }
}
