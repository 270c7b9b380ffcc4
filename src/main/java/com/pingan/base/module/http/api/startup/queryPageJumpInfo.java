/*
 * Fetches the jump configuration of a live school page by GET. The school page id is the only
 * @ApiParam field and is sent to the server host. The reply's Entity wraps one JumpInfoBean with
 * the item's id, title, type, image, link, school page image and display size.
 */
package com.pingan.base.module.http.api.startup;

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

/**
 * 获取直播学校配置
 *
 */
public class queryPageJumpInfo extends ZNApi<GenericResp<queryPageJumpInfo.Entity>> {


    @ApiParam
    public String schoolPageId;//学校ID 如5

    /**
     * The id is kept as a String even when it is numeric, such as "5", and is sent unchanged with
     * no null or empty check.
     */
    public queryPageJumpInfo(String schoolPageId) {
        this.schoolPageId = schoolPageId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // getRequestMap() supplies schoolPageId as a query parameter on the SERVER_HOST path.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/live/school/queryPageJumpInfo.do"),
                getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public JumpInfoBean info;

        public static class JumpInfoBean {
            public String itemId;
            public String itemTitle;
            public String itemType;
            public String itemImg;
            public String itemLink;
            public String schoolPageImg;
            /**
             * width and height stay 0, the int default, when the reply leaves them unset. Check
             * for 0 before using them as an aspect ratio, since a 0 height would divide by zero.
             */
            public int width;
            public int height;

        }
    }
}
