/*
 * Looks up another user's profile by user id: user name, name, verification status and whether a
 * face image was uploaded. The id passed to the constructor is stored as searchedUserId, which is
 * marked as an API parameter. build sends a GET through Api.of to the person detail path with the
 * base class's request map. The status constants let callers compare verifyStatus without using
 * bare numbers.
 */
package com.pingan.course.module.practicepartner.api;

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

/**
 * 获取被查询用户信息
 */
public class PersonDetailApi extends ZNApi<GenericResp<PersonDetailApi.Entity>> {

    /**
     * These four values match the codes documented on Entity.verifyStatus: -1 failed, 0 not
     * verified, 1 passed, 2 under manual review. For example, a verifyStatus of 2 equals
     * SUPERVISE_STATUS_ARTIFICIAL.
     */
    public static final int SUPERVISE_STATUS_FAIL = -1;
    public static final int SUPERVISE_STATUS_NULL = 0;
    public static final int SUPERVISE_STATUS_PASS = 1;
    public static final int SUPERVISE_STATUS_ARTIFICIAL = 2;

    @ApiParam
    public String searchedUserId;

    public PersonDetailApi(String userId) {
        this.searchedUserId = userId;
    }

    @Override
    public Flowable<GenericResp<Entity>> build() {
        return createApi(Api.class).of(getUrl(HttpCore.HostType.SERVER_HOST, "/learn/app/clientapi/user/personDetail.do"), getRequestMap());
    }

    public static class Entity {
        public String userName;
        public String name;
        /**
         * 验证信息状态，0：未验证；1：验证通过;-1：验证失败;2人工审核中
         */
        public int verifyStatus;
        /**
         * A plain boolean that reads false when the reply leaves it unset.
         */
        public boolean faceImgUploaded;

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public int getVerifyStatus() {
            return verifyStatus;
        }

        public boolean isFaceImgUploaded() {
            return faceImgUploaded;
        }

        public void setFaceImgUploaded(boolean faceImgUploaded) {
            this.faceImgUploaded = faceImgUploaded;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setVerifyStatus(int verifyStatus) {
            this.verifyStatus = verifyStatus;
        }
    }

    public interface Api {
        @Headers("Accept-Encoding:gzip")
        @GET()
        Flowable<GenericResp<Entity>> of(@Url String url, @QueryMap Map<String, String> params);
    }

}
