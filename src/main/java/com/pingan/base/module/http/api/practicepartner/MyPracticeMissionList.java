/*
 * Requests one page of exercises pushed to the user as tasks, via GET with curPage and numPerPage,
 * both tagged as required parameters here. The response Entity holds paging totals and Exercise
 * items. Each item carries progress counts, an end date and a status string that three helpers
 * classify.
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
 * 我的练习任务列表
 */
public class MyPracticeMissionList extends ZNApi<GenericResp<MyPracticeMissionList.Entity>> {

    @ApiParam
    public int curPage;//必须大于0
    @ApiParam
    public int numPerPage;

    public MyPracticeMissionList(int curPage, int numPerPage) {
        // Values are kept as given; per the field note, curPage must be greater than 0.
        this.curPage = curPage;
        this.numPerPage = numPerPage;
    }

    // The string argument is not used.
    public MyPracticeMissionList(int curPage, int numPerPage, String ignored) {
        // This body is identical to the two-argument constructor, so both forms build the same
        // request.
        this.curPage = curPage;
        this.numPerPage = numPerPage;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/exercise/myPushedExerciseList.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> args);
    }

    public static class Entity{
        public int fullListSize;//	共多少条记录
        public int objectsPerPage;//	每页多少条数据
        public int pageNumber;// 当前页数
        public List<Exercise> list;

        public static class Exercise {
            public String exerciseId;
            public String exerciseName;
            public String finishCount;// 已完成闯关数
            public ItrainRobotBasicInfo itrainRobotBasicInfo;
            public int remainTrainNum;
            /**
             * Kept as text, so anything that compares end dates must parse it first.
             */
            public String endDate; // 截止日期 格式yyyymmdd
            public String status;// 任务状态
            public String coverPath; // 封面图片地址
            public String count;// 闯关总数
            public String totalCount;
            public String notFinishCount;
            public String bestScore;
            public boolean hasPassed;
            public int itrainType; // 是否是中高端练习 1：中高端 0：普通

            public boolean isProcessing() {
                // Compares the literal with equals, so a null status yields false; only "1", "2"
                // and "3" match, and any other code makes all three helpers false.
                return "1".equals(status);
            }

            public boolean isPracticeComplete() {
                return "2".equals(status);
            }

            public boolean isMissionComplete() {
                return "3".equals(status);
            }

            /**
             * Same shape as MyExerciseList's ItrainRobotBasicInfo but a separate type, so values
             * cannot be assigned across the two.
             */
            public static class ItrainRobotBasicInfo {
                public String exerciseName;
                public String job;
                public String ageRange;
                public String customerName;// 客户名
            }
        }
    }
}
