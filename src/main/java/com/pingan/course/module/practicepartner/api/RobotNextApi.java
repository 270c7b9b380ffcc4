/*
 * Asks the server for the next dialogue node after an answer and maps the reply into nested beans.
 * The constructor fixes the three annotated fields. build then posts to the next.do path on the
 * server host, passing getRequestMap() as query parameters through the Api interface obtained from
 * createApi. The reply is a GenericResp wrapping Entity, which carries score fields, drawing data
 * and a DialogueNodeBean; that bean in turn holds a list of DrawStep items. getPreviousStepScore
 * is the only getter that converts its field rather than returning it as stored.
 */
package com.pingan.course.module.practicepartner.api;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.model.ZNResp;

import io.reactivex.Flowable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 *
 * ai机器人对话及打分
 */
public class RobotNextApi extends ZNApi<GenericResp<RobotNextApi.Entity>> {
    @ApiParam
    public String dialogueNodeId;
    @ApiParam
    public String userAnswer;
    @ApiParam
    public String idItrainQuesbankRecord;



    /**
     * Stores the arguments as given, with no null or empty check. build never reads these fields
     * itself.
     */
    public RobotNextApi(String dialogueNodeId, String userAnswer,String idItrainQuesbankRecord) {
        this.dialogueNodeId = dialogueNodeId;
        this.userAnswer = userAnswer;
        this.idItrainQuesbankRecord = idItrainQuesbankRecord;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        // Calls createApi on every build and returns a new Flowable. The absolute URL from getUrl
        // is passed through @Url, so it replaces any base URL.
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/intellitrain/irobot/next.do"), getRequestMap());
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @POST
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

    /**
     * Fields are public and also have getters and setters, so values can be read or written either
     * way.
     */
    public static class Entity extends ZNResp {

        public String description;
        public RobotNextApi.Entity.DialogueNodeBean dialogueNode;
        public String drawExtId;
        public String feedbackEmotion;
        public String imgUrl;           //绘图步骤 图片url
        public int isSuccess;
        public int scoreTotal;
        public String scoreTotalStr;


        public String getDescription() {
            return description;
        }

        public DialogueNodeBean getDialogueNode() {
            return dialogueNode;
        }

        public String getDrawExtId() {
            return drawExtId;
        }

        public String getFeedbackEmotion() {
            return feedbackEmotion;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsSuccess() {
            return isSuccess;
        }

        public int getScoreTotal() {
            return scoreTotal;
        }

        public String getScoreTotalStr() {
            return scoreTotalStr;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDialogueNode(DialogueNodeBean dialogueNode) {
            this.dialogueNode = dialogueNode;
        }

        public void setDrawExtId(String drawExtId) {
            this.drawExtId = drawExtId;
        }

        public void setFeedbackEmotion(String feedbackEmotion) {
            this.feedbackEmotion = feedbackEmotion;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsSuccess(int isSuccess) {
            this.isSuccess = isSuccess;
        }

        public void setScoreTotal(int scoreTotal) {
            this.scoreTotal = scoreTotal;
        }

        public void setScoreTotalStr(String scoreTotalStr) {
            this.scoreTotalStr = scoreTotalStr;
        }

        /**
         * Only dialogueNode, isSuccess, scoreTotal and scoreTotalStr appear in the text, and
         * dialogueNode is printed through its own toString.
         */
        @Override
        public String toString() {
            return "Entity{" +
                    "dialogueNode=" + dialogueNode +
                    ", isSuccess=" + isSuccess +
                    ", scoreTotal=" + scoreTotal +
                    ", scoreTotalStr='" + scoreTotalStr + '\'' +
                    '}';
        }

        /**
         * Dialogue node nested in the reply. previousStepScore stays raw text and becomes a number
         * only in its getter; unlike the other fields, it has no setter.
         */
        public static class DialogueNodeBean {

            public String analysis;
            public String answer;
            public String dialogueNodeId;
            public int dialogueType;
            public String emotionFileName;
            public String speakerText;
            public int speakerType;
            public String title;
            public String voiceUrl;
            public String previousStepScore;
            /**
             * Nothing in this class creates the list, so it holds whatever is assigned and is null
             * by default.
             */
            public List<RobotNextApi.Entity.DrawStep> drawStepList;





            public String getAnalysis() {
                return analysis;
            }

            public String getAnswer() {
                return answer;
            }

            public String getDialogueNodeId() {
                return dialogueNodeId;
            }

            public int getDialogueType() {
                return dialogueType;
            }


            public List<RobotNextApi.Entity.DrawStep> getDrawStepList() {
                return drawStepList;
            }

            public String getEmotionFileName() {
                return emotionFileName;
            }

            // 四舍五入为整数，无法解析时返回 -1
            public int  getPreviousStepScore() {
                int result ;
                try {
                    // Double.valueOf throws NullPointerException for a null field and
                    // NumberFormatException for text that is not a number, such as "abc". Both are
                    // caught below and yield -1.
                    Double data = Double.valueOf(previousStepScore);
                    // new BigDecimal(double) takes the exact binary value. It rejects NaN and
                    // infinities with NumberFormatException, which the catch also turns into -1.
                    BigDecimal bigData = new BigDecimal(data);
                    // HALF_UP rounds halves away from zero: "87.5" becomes 88, "87.4" becomes 87
                    // and "-2.5" becomes -3.
                    BigDecimal result_string = bigData.setScale(0, BigDecimal.ROUND_HALF_UP);
                    // At scale 0 the string has no decimal point, so parseInt accepts it unless
                    // the value exceeds the int range. For example, "1e10" gives 10000000000,
                    // whose NumberFormatException is caught and returns -1.
                    result = Integer.parseInt(result_string.toString());
                } catch (NumberFormatException | NullPointerException e) {
                    result = -1;
                }
                return result;
            }

            public String getSpeakerText() {
                return speakerText;
            }

            public int getSpeakerType() {
                return speakerType;
            }

            public String getTitle() {
                return title;
            }

            public String getVoiceUrl() {
                return voiceUrl;
            }

            public void setAnalysis(String analysis) {
                this.analysis = analysis;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setDialogueNodeId(String dialogueNodeId) {
                this.dialogueNodeId = dialogueNodeId;
            }

            public void setDialogueType(int dialogueType) {
                this.dialogueType = dialogueType;
            }

            public void setDrawStepList(List<RobotNextApi.Entity.DrawStep> drawStepList) {
                this.drawStepList = drawStepList;
            }

            public void setEmotionFileName(String emotionFileName) {
                this.emotionFileName = emotionFileName;
            }

            public void setSpeakerText(String speakerText) {
                this.speakerText = speakerText;
            }

            public void setSpeakerType(int speakerType) {
                this.speakerType = speakerType;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setVoiceUrl(String voiceUrl) {
                this.voiceUrl = voiceUrl;
            }

            /**
             * Leaves out previousStepScore and drawStepList, so text built from this does not show
             * them.
             */
            @Override
            public String toString() {
                return "DialogueNodeBean{" +
                        "analysis='" + analysis + '\'' +
                        ", answer='" + answer + '\'' +
                        ", dialogueNodeId='" + dialogueNodeId + '\'' +
                        ", dialogueType=" + dialogueType +
                        ", emotionFileName='" + emotionFileName + '\'' +
                        ", speakerText='" + speakerText + '\'' +
                        ", speakerType=" + speakerType +
                        ", title='" + title + '\'' +
                        ", voiceUrl='" + voiceUrl + '\'' +
                        '}';
            }
        }

        /**
         * One drawing step. It implements Serializable, so a step, or a serializable list of
         * steps, can go through Java serialization along with its three String fields.
         */
        public static class DrawStep implements Serializable {
            public String description;
            public String drawExtId;
            public String imgUrl;

            public String getDescription() {
                return description;
            }

            public String getDrawExtId() {
                return drawExtId;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setDrawExtId(String drawExtId) {
                this.drawExtId = drawExtId;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }

    }
}
