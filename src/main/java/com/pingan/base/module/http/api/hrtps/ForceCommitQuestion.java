/*
 * Submits an answer and ends the exam through the setAnswerEnd endpoint. It carries the same kind
 * of answer data as CommitQuestionAndNextQuestion, plus a lastTime value. The constructor turns
 * its int and long arguments into strings and stores every value in an @ApiParam field. build()
 * posts getRequestMap() as a @QueryMap, and the reply's data is a boxed Integer rather than a next
 * question.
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
 * 强制提交题目
 */
public class ForceCommitQuestion extends ZNApi<GenericResp<ForceCommitQuestion.Entity>> {

    @ApiParam
    public String positionId;

    /**
     * 问卷编号
     */
    @ApiParam
    public String examId;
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
     * 回答时间
     */
    @ApiParam
    public String lastTime;

    /**
     * 答题记录id
     */
    @ApiParam
    public String resultId;

    /**
     * 考试类型
     */
    @ApiParam
    public String type;

    @ApiParam
    public String acceptId;
    /**
     * 语音id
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
     * examId is the second-to-last parameter here but follows queIndex in
     * CommitQuestionAndNextQuestion. Most neighbouring Strings could also be swapped without a
     * compile error, so check the order when switching a caller between the two classes.
     */
    public ForceCommitQuestion(String positionId,
                               int answerId,
                               String userNo,
                               int queId,
                               String content,
                               int count,
                               int queIndex,
                               long lastTime,
                               String resultId,
                               int type,
                               String acceptId,
                               String fileIds,
                               String orgCode,
                               String userName,
                               String examId,
                               String startTime
    ) {
        // Assignments follow field order, not parameter order, which is why examId is set second.
        this.positionId = positionId;
        this.examId = examId;
        // "" + int yields decimal text, e.g. queId 7 becomes "7"; because the argument is a
        // primitive, 0 is sent as "0" rather than dropped.
        this.answerId = "" + answerId;
        this.userNo = userNo;
        this.queId = "" + queId;
        this.content = content;
        this.count = "" + count;
        this.queIndex = "" + queIndex;
        // String.valueOf keeps the full long, e.g. 90000 becomes "90000", and no unit conversion
        // happens here.
        this.lastTime = String.valueOf(lastTime);
        this.resultId = resultId;
        this.type = "" + type;
        this.acceptId = acceptId;
        this.fileIds = fileIds;
        this.orgCode = orgCode;
        this.userName = userName;
        this.startTime = startTime;
    }


    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/setAnswerEnd"),
                getRequestMap()
        );
    }

    public interface Api {
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }


    public static class Entity {

        /**
         * Boxed, so it stays null unless set, while the primitive type below falls back to false.
         */
        public Integer data;
        /**
         * 提示
         */
        public String msg;
        /**
         * 是否成功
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
