/*
 * Public-field profile of a class member: id, real name and nickname, avatar link and an int
 * gender code, read through getters.
 */
package com.sylefen.saas_reconfiguration.modules.project.bean;

import java.io.Serializable;

public class ClassUserVo implements Serializable {

    public String userId;
    public String realName;
    public String nickName;
    public String avatarUrl;
    /**
     * Raw int code; no mapping is made here.
     */
    public int gender;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }
}
