/*
 * Pages through the user's point history between two times, optionally narrowed by point type. The
 * constructor sets the time range, type and page number, while the page size stays at 15 and
 * needGzip stays at "true". build() sends the request as a GET on the server host. Entity returns
 * the page's rows as PointItemDetail, plus check-point summary strings.
 */
package com.pingan.base.module.http.api.user.point;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class QueryPointDetail extends ZNApi<GenericResp<QueryPointDetail.Entity>> {

    /**
     * The constructor does not take a page size, so this stays at 15 unless the field is changed
     * on the instance.
     */
    @ApiParam
    public String pageSize = "15";
    @ApiParam
    public String needGzip = "true";
    @ApiParam
    public String startTime;
    @ApiParam
    public String endTime;
    @ApiParam
    public String pageNo;
    @ApiParam
    public String pointType;

    /**
     * The arguments are assigned in a different order from the signature, but each goes to its
     * matching field. All four are strings stored as given, with no format check on the times.
     */
    public QueryPointDetail(String startTime, String endTime, String pointType, String pageNo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.pageNo = pageNo;
        this.pointType = pointType;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/point/queryPointDetail.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        /**
         * Rows of one page. Each row carries its time, behaviour text and point value, all as
         * strings.
         */
        public List<PointItemDetail> list;

        public String fetchPoint;
        public String checkPoint;
        public String checkPointDiff;
        public String checkStatus;
    }

    public static class PointItemDetail {
        public String receiveTime;
        public String behavior;
        public String point;
    }
}
