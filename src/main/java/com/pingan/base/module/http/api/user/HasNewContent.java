/*
 * Asks the server with a GET whether new content is waiting, and models the reply. The caller
 * fills the two @ApiParam fields through the constructor. build() resolves the path against the
 * server host with getUrl and hands getRequestMap() to a Retrofit proxy of the nested Api
 * interface. The resulting Flowable carries a GenericResp wrapping one Entity, which holds the
 * reply's counters and flags as public fields with accessors.
 */
package com.pingan.base.module.http.api.user;

import com.pingan.common.core.http.api.ZNApi;
import com.pingan.common.core.http.core.HttpCore;
import com.pingan.common.core.http.core.annotation.ApiParam;
import com.pingan.common.core.http.model.GenericResp;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public class HasNewContent extends ZNApi<GenericResp<HasNewContent.Entity>> {

    /**
     * Marked required = false, unlike messageLv, which relies on the annotation's default setting.
     */
    @ApiParam(required = false)
    public String lv;
    @ApiParam
    public String messageLv;

    /**
     * Both values are stored exactly as given, with no null or format check.
     */
    public HasNewContent(String LV, String msgLv) {
        this.lv = LV;
        this.messageLv = msgLv;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/message/hasNewContent.do") , getRequestMap());
    }

    public interface Api
    {
        @GET
        @Headers("Accept-Encoding:gzip")
        Flowable<GenericResp<HasNewContent.Entity>> of(@Url String url, @QueryMap Map<String, String> map);
    }

    public static class Entity {
        public long rv;
        public int activity;
        public int liveUpdate;
        public String pushMessage;
        /**
         * These four counts are kept as strings, not numbers, so any arithmetic on them needs
         * parsing first.
         */
        public String courseCount;
        public String questionCount;
        public String classCount;
        public String examCount;
        public int pushMessageCount;
        public boolean hasFeedbackReply;

        public int getActivity() {
            return activity;
        }

        public String getClassCount() {
            return classCount;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public String getExamCount() {
            return examCount;
        }

        public int getLiveUpdate() {
            return liveUpdate;
        }

        /**
         * Maps the raw flag to a boolean without regard to case: "Y" or "y" gives true, while "N",
         * any other text or null gives false. Null is safe because the literal is the receiver of
         * equalsIgnoreCase.
         */
        public boolean getPushMessage() {
            return "Y".equalsIgnoreCase(pushMessage) ? true : false;
        }

        public int getPushMessageCount() {
            return pushMessageCount;
        }

        public String getQuestionCount() {
            return questionCount;
        }

        public long getRv() {
            return rv;
        }

        /**
         * Returns hasFeedbackReply, although the getter's name differs from both the field and its
         * setter setHasFeedbackReply.
         */
        public boolean hasFeedbackRecord() {
            return hasFeedbackReply;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public void setClassCount(String classCount) {
            this.classCount = classCount;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public void setExamCount(String examCount) {
            this.examCount = examCount;
        }

        public void setHasFeedbackReply(boolean hasFeedbackReply) {
            this.hasFeedbackReply = hasFeedbackReply;
        }

        public void setLiveUpdate(int liveUpdate) {
            this.liveUpdate = liveUpdate;
        }

        public void setPushMessage(String pushMessage) {
            this.pushMessage = pushMessage;
        }

        public void setQuestionCount(String questionCount) {
            this.questionCount = questionCount;
        }

        public void setRv(long rv) {
            this.rv = rv;
        }

        /**
         * Prints only activity, rv, liveUpdate and the raw pushMessage string, under the label
         * NewContentReceivePacket; the counts and the feedback flag are left out.
         */
        @Override
        public String toString() {
            return "NewContentReceivePacket [activity=" + activity + ", rv=" + rv + ", liveUpdate=" + liveUpdate + ", pushMessage=" + pushMessage
                        + "]";
        }

    }

}
