/*
 * Serializable summary of one live session for list-style display: name, cover, tag, planned
 * times, state, host info and watch count. All fields are public with plain getters and setters
 * and no other logic. The name and tag fields are called liveName and liveTag here, where
 * LiveDetailVo uses name and tag, so code copying between the two must map them by hand.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

public class LiveSimpleVo implements Serializable {

    /**
     * A long id that stays 0 until set.
     */
    public long liveId;            //直播ID
    public String liveName;        //直播名称
    public String reviewUrl;       //回放地址
    public String imageUrl;        //直播封面
    public long beginTime;         //预计开始时间
    public long endTime;           //预计结束时间
    /**
     * A plain int with no check here; the LIVE_STATE_ constants in LiveDetailVo list the state
     * values.
     */
    public int state;              //状态
    public int timeLimit;          //时间限制
    public String liveTag;         //直播标签
    /**
     * Kept apart from liveUserId below, which holds the host's user id.
     */
    public long userId;            //用户Id
    public String liveUserName;    //主播名称
    public String liveUserImageUrl;//主播头像
    public long liveUserId;        //主播用户Id
    /**
     * An int count that stays 0 until set.
     */
    public int watchCount;         //观看人数

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getLiveTag() {
        return liveTag;
    }

    public void setLiveTag(String liveTag) {
        this.liveTag = liveTag;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }

    public String getLiveUserImageUrl() {
        return liveUserImageUrl;
    }

    public void setLiveUserImageUrl(String liveUserImageUrl) {
        this.liveUserImageUrl = liveUserImageUrl;
    }

    public long getLiveUserId() {
        return liveUserId;
    }

    public void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }
}
