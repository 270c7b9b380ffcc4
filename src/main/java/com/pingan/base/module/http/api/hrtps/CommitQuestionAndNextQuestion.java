/*
 * Submits the candidate's answer to one question and receives the next question in the same call.
 * The constructor turns its int arguments into strings and stores every value in an @ApiParam
 * field. build() sends getRequestMap() as a @QueryMap POST to the insertAndGetNextTopic endpoint.
 * The reply's data is a NextQuestionEntity, which carries isFinish and leaveTime alongside the
 * next question's content and index.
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
 * 提交题目
 */
public class CommitQuestionAndNextQuestion extends ZNApi<GenericResp<CommitQuestionAndNextQuestion.Entity>> {

    @ApiParam
    public String positionId;

    /**
     * 候选人选项id
     */
    @ApiParam
    public String answerId;

    @ApiParam
    public String userNo;

    /**
     * 问题id
     */
    @ApiParam
    public String queId;

    @ApiParam
    public String content;

    @ApiParam
    public String count;


    @ApiParam
    public String queIndex;

    /**
     * 问卷编号
     */
    @ApiParam
    public String examId;
    @ApiParam
    public String resultId;
    /**
     * 类型
     */
    @ApiParam
    public String type;
    @ApiParam
    public String acceptId;
    /**
     * 过滤后的音频id，逗号分隔
     */
    @ApiParam
    public String fileIds;
    /**
     * BU编码
     */
    @ApiParam
    public String orgCode;
    /**
     * 用户昵称
     */
    @ApiParam
    public String userName;
    @ApiParam
    public String startTime;

    /**
     * examId and resultId, and then acceptId through startTime, are adjacent String parameters, so
     * two swapped arguments compile without warning. ForceCommitQuestion takes a similar list but
     * puts examId second to last, so check the order when moving a call between the two.
     */
    public CommitQuestionAndNextQuestion(String positionId,
                                         int answerId,
                                         String userNo,
                                         int queId,
                                         String content,
                                         int count,
                                         int queIndex,
                                         String examId,
                                         String resultId,
                                         int type,
                                         String acceptId,
                                         String fileIds,
                                         String orgCode,
                                         String userName,
                                         String startTime) {
        this.positionId = positionId;
        // Concatenating with "" gives the decimal text of the int, e.g. answerId 12 becomes "12".
        // There is no null case because the argument is a primitive.
        this.answerId = "" + answerId;
        this.userNo = userNo;
        this.queId = "" + queId;
        this.content = content;
        // count and queIndex are converted the same way, so 0 is sent as "0" rather than left out.
        this.count = "" + count;
        this.queIndex = "" + queIndex;
        this.examId = examId;
        this.resultId = resultId;
        this.type = "" + type;
        this.acceptId = acceptId;
        this.fileIds = fileIds;
        this.orgCode = orgCode;
        this.userName = userName;
        // startTime is passed through as text, unlike ForceCommitQuestion's lastTime, which
        // arrives as a long.
        this.startTime = startTime;
    }


    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/insertAndGetNextTopic"),
                getRequestMap()
        );
    }

    public interface Api {
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }


    /**
     * data stays null unless set, and its type differs from the Integer data of the other commit
     * calls.
     */
    public static class Entity {
        /**
         * data : 问题
         * msg : 提示
         */

        public NextQuestionEntity data;
        public String msg;
        /**
         * type : 是否成功
         */

        public boolean type;

        public NextQuestionEntity getData() {
            return data;
        }

        public void setData(NextQuestionEntity data) {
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
