/*
 * Fetches a range of pages of marked questions. The two page bounds are the only @ApiParam fields,
 * and build() sends them through getRequestMap() as GET query parameters. The reply's Entity wraps
 * a list of Question rows, each naming its exercise, theme and course.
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
 * 获取标记题目列表
 */
public class SignQuestionList extends ZNApi<GenericResp<SignQuestionList.Entity>> {

    @ApiParam
    public int pageStart;    //起始页

    @ApiParam
    public int pageEnd;    //末页页码

    /**
     * Both bounds are stored unchecked, and nothing here keeps pageStart at or below pageEnd. For
     * example, (1, 3) and (3, 1) are both sent exactly as given.
     */
    public SignQuestionList(int pageStart, int pageEnd) {
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/favorite/question/list.do"), getRequestMap());
    }


    public interface Api {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    public static class Entity {
        /**
         * Stays null, the field default, unless the reply fills it, so check it before iterating.
         */
        public List<Question> data;

        public static class Question {
            public String exerciseId; //练习id
            public String exerciseName; //练习名称
            /**
             * The score is held as a String rather than a number, so parse it before comparing or
             * sorting scores.
             */
            public String historyHighScore; //历史最高分
            public String questionBankId; //主题id
            public String questionBankName; //主题名称
            public String questionId; //课程id
            public String questionName; //课程名称
        }

    }
}
