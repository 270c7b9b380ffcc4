/*
 * Records an uploaded audio file against an answer by posting exam, question and result ids, two
 * recording indexes and the file id to the insertAnswerFile endpoint. Each value is stored as
 * given in an @ApiParam string field. build() hands getRequestMap() to Retrofit as a @QueryMap, so
 * the values go in the URL query. The response is an Entity with a boxed Integer data, a message
 * and a success flag.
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
 * 上传文件
 */
public class CommitFileId extends ZNApi<GenericResp<CommitFileId.Entity>> {

    /**
     * 问卷编号
     */
    @ApiParam
    public String examId;
    /**
     * 问题id
     */
    @ApiParam
    public String queId;
    /**
     * 答题记录id
     */
    @ApiParam
    public String resultId;
    /**
     * 过滤mp3录音的序号
     */
    @ApiParam
    public String voiceIndex;
    /**
     * 过滤wav录音的序号
     */
    @ApiParam
    public String voiceScrapIndex;
    /**
     * 录音文件唯一编号
     */
    @ApiParam
    public String fileId;

    /**
     * All six parameters are Strings in the same order as the fields, so the compiler cannot catch
     * two swapped arguments and callers must keep this order.
     */
    public CommitFileId(String examId, String queId, String resultId, String voiceIndex, String voiceScrapIndex, String fileId) {
        this.examId = examId;
        this.queId = queId;
        this.resultId = resultId;
        this.voiceIndex = voiceIndex;
        this.voiceScrapIndex = voiceScrapIndex;
        // This is the same name as CommitAudioFile.Entity.fileId, the value that the upload call
        // returns.
        this.fileId = fileId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(
                getUrl(HttpCore.HostType.SERVER_HOST_EMPLOY, "/recruitment-web-app/insertAnswerFile"),
                getRequestMap()
        );
    }

    public interface Api {
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> options);
    }


    public static class Entity {
        /**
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
