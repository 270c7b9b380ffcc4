/*
 * Fetches the robot-customer card for an exercise: the customer's persona, media, feature
 * switches, training limits and a short ranking list. build() sends getRequestMap() as GET query
 * parameters to the irobot endpoint, and the reply fills Entity. Entity exposes each field both
 * publicly and through plain getters and setters that do no checking or conversion, so either way
 * of reading gives the same value. RankListBean follows the same pattern for ranking entries.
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

public class RobotCardInfo extends ZNApi<GenericResp<RobotCardInfo.Entity>> {
    /**
     * 默认是在上页传入的原始exerciseId
     */
    @ApiParam
    public String exerciseId;

    public RobotCardInfo(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/getIrobotByExerciseId.do"), getRequestMap());
    }

    /**
     * Holds the card as returned; the setters only overwrite fields in this object and send
     * nothing back to the server.
     */
    public static class Entity {
        public String sourceUrl;// 资源类型为图片地址
        public long sourceTimestamp;// 毫秒
        public String defaultEmotion;// 表情ID
        public String background; //故事背景
        public String job;//客户岗位
        public String customerName;// 客户名字
        public String imageUrl; //客户头像
        public String idItrainIrobotInfo;// 任务ID
        public String ageRange; //年龄
        public String exerciseName; //品类
        public boolean hasDrawNode;
        /**
         * openMicroEmotion and openSupervisionModel are int switches taken as is; no helper in
         * this class maps their values to meanings.
         */
        public int openMicroEmotion;
        public int openSupervisionModel;
        /**
         * Read together with remainTrainNumType: a value of 5 means five runs per day only when
         * the type is 1; with any other type the number is not a limit.
         */
        public int remainTrainNum; // 训练上限 留空时，显示"无上限"字样
        public int remainTrainNumType;//1:按天 其他:无上限
        public String sex;//客户性别
        public List<RankListBean> rankList;
        /**
         * Unlike QuesBankRecord.Entity, this class has no isMissionType helper, so callers compare
         * getStageType() with 1 themselves.
         */
        public int stageType;// 该值为1，当前关卡是闯关类型

        /**
         * The getters and setters from here down return or assign the matching field directly,
         * with no null handling or defaults.
         */
        public int getStageType() {
            return stageType;
        }

        public void setStageType(int stageType) {
            this.stageType = stageType;
        }

        public int getOpenSupervisionModel() {
            return openSupervisionModel;
        }

        public void setOpenSupervisionModel(int openSupervisionModel) {
            this.openSupervisionModel = openSupervisionModel;
        }

        public String getAgeRange() {
            return ageRange;
        }

        public void setAgeRange(String ageRange) {
            this.ageRange = ageRange;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getDefaultEmotion() {
            return defaultEmotion;
        }

        public void setDefaultEmotion(String defaultEmotion) {
            this.defaultEmotion = defaultEmotion;
        }

        public String getExerciseName() {
            return exerciseName;
        }

        public void setExerciseName(String exerciseName) {
            this.exerciseName = exerciseName;
        }

        public String getIdItrainIrobotInfo() {
            return idItrainIrobotInfo;
        }

        public void setIdItrainIrobotInfo(String idItrainIrobotInfo) {
            this.idItrainIrobotInfo = idItrainIrobotInfo;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public int getOpenMicroEmotion() {
            return openMicroEmotion;
        }

        public void setOpenMicroEmotion(int openMicroEmotion) {
            this.openMicroEmotion = openMicroEmotion;
        }

        /**
         * Returns the list object held in the field, so changes made through it affect this
         * Entity; it returns null whenever the field holds null.
         */
        public List<RankListBean> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankListBean> rankList) {
            this.rankList = rankList;
        }

        public int getRemainTrainNum() {
            return remainTrainNum;
        }

        public void setRemainTrainNum(int remainTrainNum) {
            this.remainTrainNum = remainTrainNum;
        }

        public int getRemainTrainNumType() {
            return remainTrainNumType;
        }

        public void setRemainTrainNumType(int remainTrainNumType) {
            this.remainTrainNumType = remainTrainNumType;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public boolean isHasDrawNode() {
            return hasDrawNode;
        }

        public void setHasDrawNode(boolean hasDrawNode) {
            this.hasDrawNode = hasDrawNode;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public void setSourceUrl(String sourceUrl) {
            this.sourceUrl = sourceUrl;
        }

        public long getSourceTimestamp() {
            return sourceTimestamp;
        }

        public void setSourceTimestamp(long sourceTimestamp) {
            this.sourceTimestamp = sourceTimestamp;
        }


        /**
         * One ranked user shown on the card, with avatar, nickname and id, each having a plain
         * getter and setter.
         */
        public static class RankListBean {

            public String headImgUrl;
            public String userNickName;
            public String userId;

            public String getHeadImgUrl() {
                return headImgUrl;
            }

            public void setHeadImgUrl(String headImgUrl) {
                this.headImgUrl = headImgUrl;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserNickName() {
                return userNickName;
            }

            public void setUserNickName(String userNickName) {
                this.userNickName = userNickName;
            }
        }
    }

    public interface Api {

        @Headers({"Accept-Encoding:gzip"})
        @GET
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);

    }
}
