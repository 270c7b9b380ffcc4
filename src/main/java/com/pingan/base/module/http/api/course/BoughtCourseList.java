/*
 * Requests one page of the user's bought courses. numPerPage, curPage and queryDate are set in the
 * constructor, and the map from getRequestMap() is posted as a form-encoded body. Unlike the
 * GenericResp-based calls, the reply is parsed straight into Entity, which carries its own code
 * and message plus paging fields and a Body with the course rows.
 */
package com.pingan.base.module.http.api.course;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class BoughtCourseList extends ZNApi<BoughtCourseList.Entity>{
    @ApiParam
    public int numPerPage;
    @ApiParam
    public int curPage;
    @ApiParam
    public String queryDate;

    public BoughtCourseList(int numPerPage, int curPage, String queryDate) {
        this.numPerPage = numPerPage;
        this.curPage = curPage;
        this.queryDate = queryDate;
    }

    @Override
    public Flowable<Entity> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/course/pay/myBoughtCourseList.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @FormUrlEncoded
        @POST
        Flowable<Entity> of(@Url String url, @FieldMap Map<String, String> paramsRequest);
    }

    public static class Entity{

        public String code;
        public String message;
        public int total;
        public int pageNo;
        public int pageSize;
        public Body body;

        public static class Body {
            public int total;
            public Data[] data;
        }

        public static class Data {
            public String storeCourseId;
            public String courseTitle;
            /**
             * payPrice and payStatus are raw ints from the reply; no unit or status mapping is
             * applied here.
             */
            public int payPrice;
            public int payStatus;
            public String courseCoverImage;
        }
    }
}
