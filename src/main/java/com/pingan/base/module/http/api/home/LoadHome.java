/*
 * Loads the home page layout (banners, columns, choices and links) with a GET to the loadHome
 * endpoint on the server host. The constructor turns its two boolean flags into "1" or "0" through
 * the TRUE and FALSE constants, and build() sends the request map as query parameters. The reply's
 * Entity holds a needUpdate flag and a nested Home whose lists use the shared model classes.
 */
package com.pingan.base.module.http.api.home;

import com.pingan.base.module.http.model.Banner;
import com.pingan.base.module.http.model.Choice;
import com.pingan.base.module.http.model.Column;
import com.pingan.base.module.http.model.HomeLink;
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

/**
 * 加载首页接口
 */
public class LoadHome extends ZNApi<GenericResp<LoadHome.Entity>> {

    /**
     * Flags are sent as one of these two strings, never as true or false; the two boolean fields
     * below are set only from these constants.
     */
    public static final String TRUE = "1";
    public static final String FALSE = "0";

    @ApiParam(required = false)
    public String homeId;

    @ApiParam(required = false)
    public String notVerifyAuthority;

    @ApiParam
    public String isFindHome;

    /**
     * homeId is stored as given and may be null; for example, LoadHome(null, true, false) sets
     * notVerifyAuthority to "1" and isFindHome to "0".
     */
    public LoadHome(String homeId, boolean notVerifyAuthority, boolean isFindHome) {
        this.homeId = homeId;
        this.notVerifyAuthority = notVerifyAuthority ? TRUE : FALSE;
        this.isFindHome = isFindHome ? TRUE : FALSE;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/home/loadHome.do"),
                getRequestMap());
    }

    public interface Api {

        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> requestMap);
    }

    public static class Entity {
        public boolean needUpdate;
        public Home home;

        public static class Home {
            public String id;
            public String title;
            public int choiceLineQuantity;
            public String homeId;
            public String headSkinColor;
            public String headBorderColor;
            public String logo;
            public String createdBy;
            public String createdDate;
            public String createdName;
            public String updatedBy;
            public String updatedDate;
            public String updatedName;

            public List<Banner> bannerList;
            public List<Column> columnList;
            public List<Choice> choiceList;
            public List<HomeLink> homeLinkList;
        }
    }
}
