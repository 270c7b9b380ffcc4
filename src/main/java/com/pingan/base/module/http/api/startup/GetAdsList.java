/*
 * Fetches the launch-screen ad list by a GET with no fields of its own. Unlike the other requests
 * here, the reply payload is an array of Entity. Each entry holds a name, a link, a detail id and
 * its own array of sized images.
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
 * 获取启动页广告列表
 *
 */
public class GetAdsList extends ZNApi<GenericResp<GetAdsList.Entity[]>> {

    public GetAdsList() {
    }

    @Override
    public Flowable<GenericResp<Entity[]>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/ads/getAdsList.do"), getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity[]>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        public String adsName;//广告名称
        public String adsUrl;//广告url
        public String nativeAdsId;//广告详情id
        public AdImage[] imageList;//广告图片集合
        /**
         * AdImage is a non-static inner class, so each instance is tied to an enclosing Entity and
         * cannot be created on its own.
         */
        public class AdImage {
            public String adsImageUrl;//图片url
            public int width;//图片宽度
            public int height;//图片高度
        }
    }
}
