/*
 * Fetches one page of a column's detail elements with a GET to the queryColumnDetailByPage
 * endpoint, using the same parameters and reply shape as ChangeColumnContent. The constructor
 * stores the id and turns the page number and page size into strings, while ver is read from the
 * HttpDataSource singleton as the object is created. build() sends all of these as the query map.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.base.module.http.model.ColumnElement;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.HttpDataSource;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 查询专栏内容
 */
public class QueryColumnDetailByPage extends ZNApi<GenericResp<QueryColumnDetailByPage.Entity>> {

    @ApiParam
    public String id;

    @ApiParam(required = false)
    public String pageNo;

    @ApiParam(required = false)
    public String pageSize;

    /**
     * As a field initializer this runs before the constructor, so a version change after
     * construction is not seen by this instance.
     */
    @ApiParam
    public String ver = HttpDataSource.getInstance().getVer();

    /**
     * pageNo 1 and pageSize 10 become "1" and "10"; an int always yields a value, so these
     * optional fields are never null.
     */
    public QueryColumnDetailByPage(String id, int pageNo, int pageSize) {
        this.id = id;
        this.pageNo = String.valueOf(pageNo);
        this.pageSize = String.valueOf(pageSize);
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/queryColumnDetailByPage.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }


    public static class Entity {

        public int pageNo;

        public int pageSize;

        public int total;

        public int pageQuantity;

        public boolean haveMore;

        public int haveMoreAsInt;

        public List<ColumnElement> data;

    }

}
