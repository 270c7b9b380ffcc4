/*
 * Pages through large-class live sessions for a search date and parses the reply into Entity, a
 * list of LargeLiveBean rooms with their LargeLiveAuthor anchors. The constructor stores the date,
 * page number, page size and month-end flag unchanged. build sends them as GET query parameters to
 * URL on the server host. getLongValue backs getBrowsePerson, which turns the raw viewer-count
 * string into display text.
 */
package com.pingan.base.module.http.api.live;

import com.pingan.base.util.StringUtils;
import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.jar.utils.common.CommonUtil;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 大课堂预约的视频课堂
 */
public class QueryLargeLive extends ZNApi<GenericResp<QueryLargeLive.Entity>> {

    private static final String URL = "/learn/app/clientapi/live/appointment/queryLargeLive.do";

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String shortUrl, @QueryMap Map<String, String> map);
    }

    @ApiParam
    public String searchDate;
    @ApiParam
    public int pageNo;
    @ApiParam
    public int pageSize;
    @ApiParam
    public int isEndOfMonth;//是否是月底请求,(0:否,1:是)

    public QueryLargeLive(String searchDate, int pageNo, int pageSize, int isEndOfMonth) {
        this.searchDate = searchDate;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.isEndOfMonth = isEndOfMonth;
    }

    /**
     * 返回
     */
    public static class Entity {

        public ArrayList<LargeLiveBean> data;

        public static class LargeLiveBean implements Cloneable {
            public String roomId;
            public String roomName;
            public String startTime;/**直播开始时间**/
            public String startTimeStr;/**直播开始时间**/
            public String orgName;/**公司名**/
            public String roomPic;
            public String nowPerson;
            public String status;
            public ArrayList<LargeLiveAuthor> anchors;
            public String averageRating;
            public boolean isSelectedDay = false;
            public boolean isShowDate = false;

            /**
             * There are three outcomes. An empty nowPerson gives "". A value that parses to zero
             * or below, or that fails to parse (such as "abc", which getLongValue turns into 0),
             * gives "0". A positive value such as "1500" is passed to CommonUtil.formatAllNumber.
             */
            public String getBrowsePerson() {
                long browse_person = getLongValue(nowPerson, 0);
                if (!StringUtils.isEmpty(nowPerson))
                    return browse_person > 0 ? CommonUtil.formatAllNumber(browse_person) : "0";
                return "";
            }

            /**
             * Object.clone makes a shallow copy. Primitive and String fields are copied, but the
             * anchors list is shared with the original, so editing it through either object
             * changes both. The catch cannot fire because the class implements Cloneable.
             */
            @Override
            public Object clone() {
                LargeLiveBean person = null;
                try {
                    person = (LargeLiveBean) super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return person;
            }
        }
    }

    /**
     * 大课堂视频课堂作者实体类
     */
    public static class LargeLiveAuthor {
        public String name;
        public String companyId;
        public String createdDate;
        public String createdBy;
        public String createdDateStr;
        public String avatar;
    }

    /**
     * Returns the parsed value, or defaultValue for null, empty, non-numeric or out-of-range
     * input. For example, ("42", 0) gives 42, and ("4.2", 0) gives 0 because Long.parseLong
     * accepts no decimal point.
     */
    public static long getLongValue(String value, long defaultValue) {
        try {
            defaultValue = Long.parseLong(value);
            return defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST, URL),
                getRequestMap());
    }

}
