/*
 * Serializable holder for one user's id, nickname, avatar address and gender, with plain getters
 * and setters that store values as given and check nothing.
 */
package com.sylefen.saas_reconfiguration.modules.circle.bean;

import java.io.Serializable;

public class AwesomeUserVo implements Serializable {
    /**
     * Primitive fields, so an unset id or gender reads back as 0 rather than null.
     */
    private long userId;
    private String nickName;
    private String avatarUrl;
    private int gender;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
