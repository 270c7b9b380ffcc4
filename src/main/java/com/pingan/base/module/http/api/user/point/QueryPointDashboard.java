/*
 * Fetches the point dashboard for the current user in one GET: points, level, points needed for
 * the next level, medals, certificates, upgrade details and two rank positions. build() resolves
 * the path on the server host and passes getRequestMap() to the Retrofit Api proxy. Entity is a
 * plain field holder with a hand-written toString.
 */
package com.pingan.base.module.http.api.user.point;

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

public class QueryPointDashboard extends ZNApi<GenericResp<QueryPointDashboard.Entity>> {

    @ApiParam
    public String needGzip = "true";

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/point/queryPointDashboard.do"), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {


        /**
         * Points, level and upgrade values are typed as String, while upgradeStatus, showPoint and
         * the two ranks are int. Callers must parse the strings before any arithmetic or
         * comparison.
         */
        public String userPoint;
        public String userLevel;
        public String nextLevelPoint;
        public String medals;
        public String certificates;
        public int upgradeStatus;
        public String upgradeName;
        public String upgradeIco;
        public String upgradeDesc;
        public String upgradeGiftPoint;
        public int showPoint;
        public String obtainedPoint;
        public String checkStatus;
        public int totalPointRank;
        public int studyPointRank;

        @Override
        public String toString() {
            // Each String field is quoted except userPoint, which is printed without quotes; int
            // fields are printed without quotes.
            return "Entity{" +
                    "userPoint=" + userPoint +
                    ", userLevel='" + userLevel + '\'' +
                    ", nextLevelPoint='" + nextLevelPoint + '\'' +
                    ", medals='" + medals + '\'' +
                    ", certificates='" + certificates + '\'' +
                    ", upgradeStatus=" + upgradeStatus +
                    ", upgradeName='" + upgradeName + '\'' +
                    ", upgradeIco='" + upgradeIco + '\'' +
                    ", upgradeDesc='" + upgradeDesc + '\'' +
                    ", upgradeGiftPoint='" + upgradeGiftPoint + '\'' +
                    ", showPoint=" + showPoint +
                    ", obtainedPoint='" + obtainedPoint + '\'' +
                    ", checkStatus='" + checkStatus + '\'' +
                    '}';
        }
    }
}
