/*
 * Holds one chat room member in mutable fields: room and user ids as longs, a uuid string, display
 * name, avatar, sex code, remark and state.
 */
package com.sylefen.saas_reconfiguration.modules.live.bean;

import java.io.Serializable;

/**
 * A member of a live chat room; state 2 means banned from posting.
 */
public class ChatRoomUserVo implements Serializable {

    private long chatRoomId;
    /**
     * A member is identified both by this numeric id and by userUuid. The class does not keep the
     * two consistent.
     */
    private long userId;
    private String userUuid;
    private String nickName;
    private String avatarUrl;
    /**
     * An int code whose values this class does not limit.
     */
    private int sex;
    private String remark;
    /**
     * Values other than the one named in the class comment are stored as set, without checks.
     */
    private int state;

    public long getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(long chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getState() {
        return state;
    }

    /**
     * Changes only this object. Nothing here notifies the room or any other holder of the member.
     */
    public void setState(int state) {
        this.state = state;
    }
}
