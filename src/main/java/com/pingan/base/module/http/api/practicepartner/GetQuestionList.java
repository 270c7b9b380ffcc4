/*
 * Fetches one page of questions for a question bank, along with flags that steer the answering
 * screen. The constructor fills paging, the bank id and an optional voice type, and build() sends
 * them as GET query parameters. The response Entity carries the questions plus integer flags that
 * its helpers turn into booleans.
 */
package com.pingan.base.module.http.api.practicepartner;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 问题列表
 */
public class GetQuestionList extends ZNApi<GenericResp<GetQuestionList.Entity>> {

    @ApiParam(required = false)
    public int curPage;
    @ApiParam(required = false)
    public int numPerPage;
    @ApiParam
    public String quesBankId;
    @ApiParam(required = false)
    public int voiceType;

    public GetQuestionList(int curPage, int numPerPage, String quesBankId, int unVerifiedListVoiceType) {
        this.curPage = curPage;
        this.numPerPage = numPerPage;
        this.quesBankId = quesBankId;
        // A negative value skips the assignment, so voiceType keeps the int default 0; passing -1
        // and passing 0 both leave 0 in the field.
        if (unVerifiedListVoiceType > -1) {
            this.voiceType = unVerifiedListVoiceType;
        }
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/question/getQuestionList.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity {
        public int questionSize;
        public List<Question> list;
        public int needEditAnswer;
        public boolean needHideAnswer;// false:不隐藏问题解析, true:隐藏解析信息
        public int needCheckVoice;//0:不需要认证 1:需要认证

        /**
         * Only the exact value 1 counts; 0 or any other value gives false, and answerEditable
         * applies the same rule to needEditAnswer.
         */
        public boolean needVerifyVP() {
            return 1 == needCheckVoice;
        }

        public boolean answerEditable() {
            return 1 == needEditAnswer;
        }

        /**
         * Serializable, so every field added here must itself be serializable or Java
         * serialization of a Question fails.
         */
        public static class Question implements Serializable {
            public String questionId;
            public int voiceType; // 0：单人2：多人
            public int questionType; // 1：点击式 2：输入式
            public String questionName;
            public String questionAnswer;
            public String photo;
            public String answerAnalyse;// 解析
            public String answerKeywords;
            public String npcName;
            public String voiceUrl;
            public String imagePath;

            public String[] getKeywords() {
                // For "a;b;" this yields ["a","b"], because String.split drops trailing empty
                // strings; "" yields one empty element, and null yields null rather than an empty
                // array.
                return answerKeywords == null ? null : answerKeywords.split(";");
            }

            public boolean isQuestionType() {
                // Only questionType 1 gives true; 2 and any other value give false.
                return 1 == questionType;
            }
        }
    }
}
