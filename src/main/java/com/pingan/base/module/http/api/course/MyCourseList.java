/*
 * Loads one page of the user's courses with a gzip-accepting GET to the course list endpoint,
 * sending getRequestMap() as query parameters. The constructor sets the paging, sort and required
 * filters. The constants give named values for required ("1" or "0") and for sortType ("1" or
 * "2"). The reply is a GenericResp whose Entity has count strings and an array of Course rows.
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

public class MyCourseList extends ZNApi<GenericResp<MyCourseList.Entity>> {

    public static final String REQUIRED_COURSE = "1";
    public static final String ELECTIVE_COURSE = "0";
    public static final String SORT_LATEST = "1";
    public static final String SORT_HOT = "2";

    @ApiParam
    public String lv = "";
    @ApiParam
    public String curPage;
    @ApiParam
    public String numPerPage;
    @ApiParam
    public String sortType;
    @ApiParam
    public String required;

    public MyCourseList(String curPage, String numPerPage, String sortType, String required) {

        this.curPage = curPage;
        this.numPerPage = numPerPage;
        this.sortType = sortType;
        this.required = required;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST,
                "/learn/app/clientapi/course/myCoursesList.do"),
                getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> paramsRequest);
    }

    public static class Entity {

        public String totalNum;
        public String totalPage;
        public String courseNum;
        public String rv;
        public Course[] courseArr;

        /**
         * Non-static inner class, so each instance is tied to an enclosing Entity.
         */
        public class Course {

            public static final String COMPLETED = "1";

            public String isCompleted;
            public String courseId;
            public String courseName;
            public String courseImg;
            public String deadline;
            public String rating;
            public String totalLike;
            public String totalComments;
            public String expirationDate;
            public String hornName;
            public String courseLab;

            /**
             * True only when isCompleted is "1"; "0", any other text or null gives false.
             */
            public boolean isCompleted() {
                return COMPLETED.equals(isCompleted);
            }
        }
    }
}
