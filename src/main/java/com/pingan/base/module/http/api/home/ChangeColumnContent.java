/*
 * Fetches one page of a column's content elements with a GET request whose query string comes from
 * getRequestMap(). The constructor turns the page number and page size into strings. The ver field
 * is filled from HttpDataSource when the object is created, and build() targets the
 * changeColumnContent endpoint on the server host.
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

public class ChangeColumnContent extends ZNApi<GenericResp<ChangeColumnContent.Entity>> {

    @ApiParam
    public String id;

    @ApiParam(required = false)
    public String pageNo;

    @ApiParam(required = false)
    public String pageSize;

    /**
     * Field initializers run before the constructor body, so the version is read once per instance
     * at construction, not when build() is called.
     */
    @ApiParam
    public String ver = HttpDataSource.getInstance().getVer();

    /**
     * An int is never null, so pageNo 2 and pageSize 20 always become the strings "2" and "20",
     * even though both fields are marked optional.
     */
    public ChangeColumnContent(String id, int pageNo, int pageSize) {
        this.id = id;
        this.pageNo = String.valueOf(pageNo);
        this.pageSize = String.valueOf(pageSize);
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/changeColumnContent.do"), getRequestMap());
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
