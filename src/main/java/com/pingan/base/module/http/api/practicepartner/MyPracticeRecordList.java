/*
 * Fetches one page of the user's practice records via GET, sending curPage and numPerPage. Unlike
 * the other list calls, its Entity receives the paging totals as strings and converts fullListSize
 * on demand. Each Record exposes helpers for its stage type and its pass flag.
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

//我的练习记录列表
public class MyPracticeRecordList extends ZNApi<GenericResp<MyPracticeRecordList.Entity>> {

    @ApiParam(required = false)
    public int curPage;//必须大于0
    @ApiParam(required = false)
    public int numPerPage;

    public MyPracticeRecordList(int curPage, int numPerPage) {
        this.curPage = curPage;
        this.numPerPage = numPerPage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/quesbank/myQuesBankRecordList.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity {
        public String objectsPerPage;//	每页多少条数据
        public String pageNumber;// 当前页数
        public String fullListSize;//共多少条记录
        public List<Record> list;

        public int getFullListSize(){
            // Integer.valueOf parses the string and the result is auto-unboxed: "25" gives 25,
            // while null or non-numeric text throws NumberFormatException.
            return Integer.valueOf(fullListSize);
        }

        public static class Record {
            public String studyRecordId;
            public String quesBankId;
            public String quesBankName;
            public double scoreTotal;
            public int stageType; // 1:任务 0:练习
            public String completedDate;
            public int isPass;// 0:未通过
            public double passScore;// 通过分数
            public int itrainType;
            public int timeLimited;// 时限
            public String exercisesId;// 课程编号

            public boolean isMissionType() {
                // stageType 1 is a mission and 0 a practice; other values make both helpers false.
                return 1 == stageType;
            }

            public boolean isPracticeType(){
                return stageType == 0;
            }

            public boolean isPass(){
                // Shares its name with the int field, which Java allows; true only when isPass is
                // 1, and per the field note 0 means not passed.
                return isPass == 1;
            }
        }
    }
}
