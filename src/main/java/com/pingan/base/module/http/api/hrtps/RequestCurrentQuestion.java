/*
 * Starts an exam for a user and fetches the current question by sending a GET to the beginExam
 * endpoint. The constructor stores its seven String arguments unchanged in @ApiParam fields.
 * build() passes getRequestMap() as a @QueryMap, so the values go in the URL query. The reply
 * wraps a CurrentQuestionEntity, whose answerId, count, examId and startTime have the same kinds
 * of values that the commit requests later take.
 */
package com.pingan.base.module.http.api.hrtps;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 开始考试，等待时间，请求第一题
 */
public class RequestCurrentQuestion extends ZNApi<GenericResp<RequestCurrentQuestion.Entity>> {

    @ApiParam
    public String buId;

    /**
     * 岗位id
     */
    @ApiParam
    public String positionId;

    /**
     * 用户号
     */
    @ApiParam
    public String userNo;
    @ApiParam
    public String userName;

    /**
     * 用户手机号
     */
    @ApiParam
    public String userPhone;

    @ApiParam
    public String userMail;

    @ApiParam
    public String acceptId;

    /**
     * All seven parameters are Strings, so an argument in the wrong slot, such as userPhone and
     * userMail swapped, still compiles.
     */
    public RequestCurrentQuestion(String buId, String positionId, String userNo, String userName, String userPhone, String userMail, String acceptId) {
        this.buId = buId;
        this.positionId = positionId;
        this.userNo = userNo;
        this.userName = userName;
        this.userPhone = userPhone;
        this.userMail = userMail;
        this.acceptId = acceptId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/beginExam"),
                getRequestMap());
    }

    public interface Api {
        /**
         * Unlike the commit requests this one is a GET, so Retrofit sends no request body.
         */
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }


    /**
     * data stays null unless set, so read type before relying on it.
     */
    public static class Entity {
        /**
         * data : 问题
         * msg : 提示
         */

        public CurrentQuestionEntity data;
        public String msg;
        /**
         * type : 是否成功
         */

        public boolean type;

        public CurrentQuestionEntity getData() {
            return data;
        }

        public void setData(CurrentQuestionEntity data) {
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
