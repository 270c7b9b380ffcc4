/*
 * Posts a user number, a time and a result id to the syncTime endpoint and reads back an Entity
 * whose data is an Integer. The three @ApiParam fields are held as strings. build() passes
 * getRequestMap() as a @QueryMap, so the values travel in the URL query of the POST.
 */
package com.pingan.base.module.http.api.hrtps;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 上传开始时间
 */
public class CommitDownTime extends ZNApi<GenericResp<CommitDownTime.Entity>> {
    @ApiParam
    public String userNo;
    @ApiParam
    public String time;
    @ApiParam
    public String resultId;

    public CommitDownTime(String userNo, long time, String resultId) {
        this.userNo = userNo;
        // The long becomes its decimal text, e.g. 1500 becomes "1500", and a negative value keeps
        // its minus sign.
        this.time = String.valueOf(time);
        this.resultId = resultId;
    }


    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/syncTime"),
                getRequestMap()
        );
    }

    public interface Api {
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }


    /**
     * data is boxed and stays null unless set, whereas the primitive type defaults to false.
     */
    public static class Entity {
        /**
         * data : 倒计时
         * msg : 提示
         */

        public Integer data;
        public String msg;
        /**
         * type : 是否成功
         */

        public boolean type;

        public Integer getData() {
            return data;
        }

        public void setData(Integer data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public boolean isType() {
            return type;
        }

        public void setType(boolean type) {
            this.type = type;
        }
    }
}
