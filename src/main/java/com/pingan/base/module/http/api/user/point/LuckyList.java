/*
 * Pages through the lucky reward list for a given reward date on behalf of the logged-in user. The
 * constructor stores the date and page, reads the user id from LoginBusiness at that moment, and
 * fixes the page size. build() then sends these values through a Retrofit GET on the server host.
 * Entity carries the paging counters and the ScoreItem rows, and each row can build its reward
 * label and hold a view type.
 */
package com.pingan.base.module.http.api.user.point;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.common.LoginBusiness;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class LuckyList extends ZNApi<GenericResp<LuckyList.Entity>> {

    public static final String URI = "/learn/app/clientapi/liveschool/point/lucky/list.do";
    /**
     * The page size is a string so it can go straight into the query map; every request from this
     * class asks for 15 rows.
     */
    public static final String PAGE_NUM = "15";

    @ApiParam
    public String rewardDateStr;
    @ApiParam
    public String userId;
    @ApiParam
    public String curPage;
    @ApiParam
    public String numPerPage;

    /**
     * The user id is read from the current login item when the object is built, so an instance
     * created before a login change keeps the old id; create a new instance instead of reusing
     * one.
     */
    public LuckyList(String rewardDateStr, String curPage) {
        this.rewardDateStr = rewardDateStr;
        this.userId = LoginBusiness.getInstance().getLoginItem().getUmId();
        this.curPage = curPage;
        numPerPage = PAGE_NUM;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, URI), getRequestMap());
    }

    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> pairs);
    }

    public static class Entity {
        public int fullListSize;
        public int pageNumber;
        public List<ScoreItem> list;
        public int startRowNum;
        public int endRowNum;
        public int objectsPerPage;
    }

    public static class ScoreItem {
        public int rewardNum;
        public String rewardDate;
        public String pointCount;
        public String rewardName;
        public String userId;
        public String userName;
        public String orgName;

        public static final int TYPE_DEF = 0;
        public static final int TYPE_ALL = 1;
        /**
         * Starts at TYPE_DEF; setType can switch it, for example to TYPE_ALL, and getType returns
         * it.
         */
        public int mType = TYPE_DEF;

        public ScoreItem() {
        }

        /**
         * Starts from rewardName and appends the count plus the "次" suffix only when rewardNum is
         * positive. For example, name "A" with rewardNum 3 gives "A3次", and with 0 it gives just
         * "A". rewardName must not be null, because the StringBuilder constructor rejects a null
         * string.
         */
        public String getRewardFrom() {
            StringBuilder sb = new StringBuilder(rewardName);
            if (rewardNum > 0) {
                sb.append(rewardNum);
                sb.append("次");
            }
            return sb.toString();
        }

        public int getType() {
            return mType;
        }

        public void setType(int type) {
            mType = type;
        }
    }
}
