/*
 * Serializable holder for the full details of one live session: ids, host profile, cover and tag,
 * planned and actual times, play and replay addresses, chat room ids and per-viewer flags. All
 * fields are public with plain getters and setters. The only logic is in the four is-methods,
 * which turn the int flags into booleans by comparing them with 1. Since it is Serializable it can
 * travel in an Intent or Bundle, and renaming or retyping a field changes that serialized form.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

public class LiveDetailVo implements Serializable {
    /**
     * Values meant for the state field; state is a plain int with no check, so setState stores any
     * other number unchanged.
     */
    public static final int LIVE_STATE_DELETE = -1;// 已删除
    public static final int LIVE_STATE_TRAILER = 1;// 直播预告
    public static final int LIVE_STATE_LIVING = 2;// 直播中
    public static final int LIVE_STATE_PLAYBACK = 3;// 直播回放
    public static final int LIVE_STATE_END = 4;// 直播结束

    /**
     * A long id that stays 0 until set.
     */
    public long liveId;             // 直播id
    public long resourceId;         // 资源id
    public String originalName;     // 原始名称
    public String name;             // 名称
    public String description;      // 直播描述
    public long orgId;              // 机构id

    public long userId;             // 用户id
    public String userUuid;         // 用户uuid

    public String liveUserImageUrl; // 主播头像
    public String liveUserName;     // 主播姓名
    public String avatarUrl;        // 头像
    public String imageUrl;         // 直播封面
    public String tag;              // 直播标签
    public int gender;              // 性别
    /**
     * The planned times are kept apart from realBeginTime and realEndTime, which hold when the
     * session actually started and ended.
     */
    public long beginTime;          // 预计开始时间
    public long endTime;            // 预计结束时间
    public long realBeginTime;      // 实际开始时间
    public long realEndTime;        // 实际结束时间
    public String playUrl;          // 播放地址
    /**
     * Expected to hold one of the LIVE_STATE_ constants above.
     */
    public int state;               // 直播状态
    public int timeLimit;           // 时间限制
    public long liveUserId;         // 主播用户id

    // 直播聊天室相关
    public long chatRoomId;
    public String chatRoomUuid;
    public String liveRoomId; // 直播间id

    /**
     * Each of these flags means yes only when it is exactly 1; the default 0 or any other number
     * reads as no in the is-methods.
     */
    public int sendNotice;  // 是否发送提醒 1发送
    public int hadReservation;  // 是否已预约 1预约
    public int hadFollow;  // 是否已关注主播 1关注
    /**
     * Works with reviewUrl below, which holds the replay address when this flag is 1.
     */
    public int canReview;  // 是否有回放 1有
    public String reviewUrl;   // 回放URL

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getBeginTime() {
        return beginTime;
    }

    /**
     * Returns the raw int flag; use isCanReview for a yes/no answer.
     */
    public int getCanReview() {
        return canReview;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public String getChatRoomUuid() {
        return chatRoomUuid;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGender() {
        return gender;
    }

    public int getHadFollow() {
        return hadFollow;
    }

    public int getHadReservation() {
        return hadReservation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getLiveId() {
        return liveId;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public long getLiveUserId() {
        return liveUserId;
    }

    public String getLiveUserImageUrl() {
        return liveUserImageUrl;
    }

    public String getLiveUserName() {
        return liveUserName;
    }

    public String getName() {
        return name;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public long getRealBeginTime() {
        return realBeginTime;
    }

    public long getRealEndTime() {
        return realEndTime;
    }

    public long getResourceId() {
        return resourceId;
    }

    public String getReviewUrl() {
        return reviewUrl;
    }

    public int getSendNotice() {
        return sendNotice;
    }

    public int getState() {
        return state;
    }

    public String getTag() {
        return tag;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    /**
     * For example, canReview 1 gives true, while 0 or 2 give false.
     */
    public boolean isCanReview() {
        return canReview == 1;
    }

    /**
     * True only when hadFollow is exactly 1.
     */
    public boolean isHadFollow() {
        return hadFollow == 1;
    }

    /**
     * True only when hadReservation is exactly 1.
     */
    public boolean isHadReservation() {
        return hadReservation == 1;
    }

    /**
     * True only when sendNotice is exactly 1.
     */
    public boolean isSendNotice() {
        return sendNotice == 1;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setCanReview(int canReview) {
        this.canReview = canReview;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public void setChatRoomUuid(String chatRoomUuid) {
        this.chatRoomUuid = chatRoomUuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHadFollow(int hadFollow) {
        this.hadFollow = hadFollow;
    }

    public void setHadReservation(int hadReservation) {
        this.hadReservation = hadReservation;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setLiveUserId(long liveUserId) {
        this.liveUserId = liveUserId;
    }

    public void setLiveUserImageUrl(String liveUserImageUrl) {
        this.liveUserImageUrl = liveUserImageUrl;
    }

    public void setLiveUserName(String liveUserName) {
        this.liveUserName = liveUserName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public void setOriginalName(String originalName) {
        this.originalName = originalName;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRealBeginTime(long realBeginTime) {
        this.realBeginTime = realBeginTime;
    }

    public void setRealEndTime(long realEndTime) {
        this.realEndTime = realEndTime;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public void setReviewUrl(String reviewUrl) {
        this.reviewUrl = reviewUrl;
    }

    public void setSendNotice(int sendNotice) {
        this.sendNotice = sendNotice;
    }

    /**
     * No range check; callers should pass a LIVE_STATE_ constant.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
