/*
 * Asks the server host, by a GET with no fields of its own, whether to show a notice pop-up. The
 * reply's Entity holds the alert code and an AlertInfo with the notice's title, content,
 * signature, id, publish flag and validity dates.
 */
package com.pingan.base.module.http.api.startup;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 提示弹框
 *
 */

public class QueryAppAlert extends ZNApi<GenericResp<QueryAppAlert.Entity>> {

    public QueryAppAlert() {
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/notice/queryAppAlert.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public int alert;//是否弹框标示，业务标示，1：弹框	0：不弹框
        public AlertInfo alertInfo;//公告信息

        /**
         * Returns the raw code unchanged. Per the field note, 1 means show and 0 means do not; any
         * other value is passed through unchecked.
         */
        public int getAlert() {
            return alert;
        }

        /**
         * A non-static inner class, so each AlertInfo is tied to an enclosing Entity instance.
         */
        public class AlertInfo{
            /**
             * The start and end dates are kept as strings, so any check against the validity
             * window has to parse them first.
             */
            public String endDate;//公告有效截止日期
            public int isPublish;//公告是否生效
            public String noticContent;//公告内容
            public String noticeId;//公告id
            public String noticeInscribe;//公告落款
            public String noticeTitle;//公告标题
            public String startDate;//公告有效始日期
        }
    }
}
