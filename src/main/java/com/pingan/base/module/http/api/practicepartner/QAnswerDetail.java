/*
 * Fetches the question-bank detail for one question, including its reference answer, analysis and
 * the recorded master answers. The constructor stores the question id, and build() pairs the
 * server-host URL for the detail endpoint with getRequestMap() and hands both to the Retrofit Api
 * interface. The JSON reply is read into Entity, which carries a list of MasterAnswers. Nothing is
 * sent until the returned Flowable is subscribed.
 */
package com.pingan.base.module.http.api.practicepartner;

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
 * 问题库模式:查看大师库的回复
 */

public class QAnswerDetail extends ZNApi<GenericResp<QAnswerDetail.Entity>> {

    @ApiParam
    public String questionId;


    public QAnswerDetail(String questionId) {
        this.questionId = questionId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/favorite/question/detail.do"), getRequestMap());
    }

    public static class Entity {

        public String npcName;//虚拟名字
        public String answerKeywords;//关键词
        public String questionName;//问题
        public String questionAnswer;//回答内容
        public String answerAnalyse;//解析
        public String questionId;
        public String imagePath;//背景图片
        public String photo;
        public List<MasterAnswers> masterAnswerRecordList;
        public boolean needHideAnswer;//是否需要隐藏问题答案


    }

    public static class MasterAnswers {
        public String masterName;
        public String masterSound;
        public String masterImage;
        public int audioTime;

    }

    public interface Api {

        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);

    }
}
